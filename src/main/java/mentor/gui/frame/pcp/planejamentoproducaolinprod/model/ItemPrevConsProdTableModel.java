/*
 * Editable table model for the forecast consumption rows of a planned item: six numeric measures
 * read from and written directly to the row object. Column types and editability come from the two
 * arrays below, indexed by column.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanejProdLinProdPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPrevConsProdTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column, so each needs at least getColumnCount entries; every
     * column is editable.
     */
    boolean[] canEdit = new boolean[]{true, true, true, true, true, true};
    Class[] types = new Class[]{Double.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public ItemPrevConsProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        ItemPlanejProdLinProdPrevConsProd vo = (ItemPlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getQuantidade();
            case 1:
                return vo.getQtdReferencia();
            case 2:
                return vo.getComprimento();
            case 3:
                return vo.getAltura();
            case 4:
                return vo.getLargura();
            case 5:
                return vo.getVolume();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPlanejProdLinProdPrevConsProd vo = (ItemPlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Editors must deliver a Double or null; null is stored as is, and any other type
                // fails the cast. Nothing is derived from the new value here, so, for example,
                // volume is not recomputed from length, height and width.
                vo.setQuantidade((Double) aValue);
                break;
            case 1:
                vo.setQtdReferencia((Double) aValue);
                break;
            case 2:
                vo.setComprimento((Double) aValue);
                break;
            case 3:
                vo.setAltura((Double) aValue);
                break;
            case 4:
                vo.setLargura((Double) aValue);
                break;
            case 5:
                vo.setVolume((Double) aValue);
                break;
        }
    }
}
