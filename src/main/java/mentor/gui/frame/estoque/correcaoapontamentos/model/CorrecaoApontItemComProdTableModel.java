/*
 * Maps each CorrecaoApontItemComProd to five cells. The report number, product name and reported
 * total are read through its ItemComunicadoProducao, and the correction quantity and flag are read
 * from the correction itself. Edits either toggle the flag or, while the flag is set, change the
 * correction quantity.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProd;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProdGr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The produced items of the production reports under correction: the report, the product, the
 * quantity reported, the corrected one and whether to correct it. The corrected quantity is
 * spread over the item's grades when it has one grade; otherwise the grades keep theirs.
 */
public class CorrecaoApontItemComProdTableModel extends StandardTableModel {

    public CorrecaoApontItemComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 4:
                return Boolean.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        CorrecaoApontItemComProd vo = (CorrecaoApontItemComProd) getObject(rowIndex);
        // The quantity cell opens only while the row's flag is 1, so ticking Corrigir unlocks it.
        // Unticking locks it again but keeps a quantity already typed.
        return columnIndex == 4 || (columnIndex == 3 && vo.getCorrigirQuantidade() == 1);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CorrecaoApontItemComProd vo = (CorrecaoApontItemComProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemComunicado().getComunicadoProducao().getIdentificador();
            case 1:
                return vo.getItemComunicado().getProduto().getNome();
            case 2:
                return vo.getItemComunicado().getQuantidadeTotal();
            case 3:
                return vo.getQuantidadeCorrecao();
            default:
                // Column 4, like any index not matched above, returns the flag as a Boolean.
                return vo.getCorrigirQuantidade() == 1;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CorrecaoApontItemComProd vo = (CorrecaoApontItemComProd) getObject(rowIndex);
        if (columnIndex == 4) {
            vo.setCorrigirQuantidade(Boolean.TRUE.equals(aValue) ? 1 : 0);
        } else if (columnIndex == 3) {
            vo.setQuantidadeCorrecao((Double) aValue);
            // Example: for an item with one grade, typing 12.0 sets both the item and that grade
            // to 12.0. For an item with two grades, only the item's quantity becomes 12.0.
            if (vo.getCorrecaoApontItemComProdGr().size() == 1) {
                for (CorrecaoApontItemComProdGr gr : vo.getCorrecaoApontItemComProdGr()) {
                    gr.setQuantidadeCorrecao((Double) aValue);
                }
            }
        }
    }
}
