/*
 * Table model over ItemComposicaoCusto rows. It shows each cost item's id, its product's id, name
 * and unit, the reference date, the productive cell, the collaborator, other costs, and four
 * numeric values. Optional links (grid colour, phase, collaborator, other costs) show an empty
 * string instead of null when absent.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCompCustoTableModel extends StandardTableModel {

    public ItemCompCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Twelve columns, in step with ItemCompCustoColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * isCellEditable returns false for every row and column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComposicaoCusto vo = (ItemComposicaoCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 to 3 walk from GradeCor to ProdutoGrade to Produto. Only GradeCor is
                // checked for null, so ProdutoGrade and Produto (and, for column 3, UnidadeMedida)
                // must be set.
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                } else {
                    return "";
                }
            case 2:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                } else {
                    return "";
                }
            case 3:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
                } else {
                    return "";
                }
            case 4:
                return vo.getDataReferencia();
            case 5:
                // Shows the description of the phase's CelulaProdutiva, which must be non-null
                // whenever a phase is set.
                if (vo.getFaseProdutiva() != null) {
                    return vo.getFaseProdutiva().getCelulaProdutiva().getDescricao();
                } else {
                    return "";
                }
            case 6:
                if (vo.getColaborador() != null) {
                    // Example: identificador 12 with person name "Name" gives "12 - Name".
                    // getPessoa() must be non-null.
                    return (vo.getColaborador().getIdentificador() + " - " + vo.getColaborador().getPessoa().getNome());
                } else {
                    return "";
                }
            case 7:
                if (vo.getItemOutrosCustos() != null) {
                    // The object itself is returned, so the cell shows whatever its toString
                    // gives.
                    return vo.getItemOutrosCustos();
                } else {
                    return "";
                }
            case 8:
                // Columns 8 to 11 return the stored values unchanged, including null.
                return vo.getValorInicial();
            case 9:
                return vo.getValorReal();
            case 10:
                return vo.getQuantidadeRef();
            case 11:
                return vo.getPrecoMedio();
            default:
                return null;
        }
    }

}
