/*
 * Feeds a read-only table of ItemPlanejProdSobEncPrevConsProd rows in four columns: the product's
 * identifier and name and the colour name, all reached through the row's GradeCor, then the row's
 * quantity.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.ItemPlanejProdSobEncPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPlanejProdSobEncPrevConsProdTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column, so they must stay four long to match getColumnCount and
     * the column model; every cell is read-only.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class};

    public ItemPlanejProdSobEncPrevConsProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must carry a GradeCor with its ProdutoGrade and Produto, since columns 0 to 2
        // read through them with no null checks.
        ItemPlanejProdSobEncPrevConsProd vo = (ItemPlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getQuantidade();
            default:
                return null;
        }
    }
}
