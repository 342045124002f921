/*
 * Read-only table model of transfer reading items. Each TransfProdAtivosLeiItem row shows its
 * identifier, its operation code turned into a label, the removed and restocked products with
 * their quantities, and its note.
 */
package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import com.touchcomp.basementor.model.vo.TransfProdAtivosLeiItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a machine transfer: operation 0 restocks, 1 swaps, 2 removes without restocking, 3
 * does not restock; any other code is undefined.
 */
public class TransfProdAtivosLeiItemTableModel extends StandardTableModel {

    public TransfProdAtivosLeiItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0, 3 and 5 are numbers (identifier and the two quantities); all the others are
        // text.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TransfProdAtivosLeiItem vo = (TransfProdAtivosLeiItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1: {
                // The null test must come first, because switching on a null boxed code throws a
                // NullPointerException during unboxing; this way a missing code shows as
                // Indefinido, like an unknown one.
                if (vo.getTipoOperacao() == null) {
                    return "Indefinido";
                }
                switch (vo.getTipoOperacao()) {
                    case 0:
                        return "Reposição";
                    case 1:
                        return "Troca";
                    case 2:
                        return "Não repor retirar Item";
                    case 3:
                        return "Não repor";
                    // Any code outside 0 to 3 lands here, so a code of 7 also reads Indefinido.
                    default:
                        return "Indefinido";
                }
            }
            case 2:
                // Each product cell is empty when its grade colour is missing; otherwise the name
                // is read through the product grade and the product.
                return vo.getGradeCorRetira() != null ? vo.getGradeCorRetira().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return vo.getQuantidadeRetira();
            case 4:
                return vo.getGradeCorRepoe() != null ? vo.getGradeCorRepoe().getProdutoGrade().getProduto().getNome() : null;
            case 5:
                return vo.getQuantidadeRepoe();
            case 6:
                return vo.getObservacao();
        }
        return null;
    }
}
