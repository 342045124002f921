/*
 * Adapts ItemNotaTerceiros rows to a read-only six-column table, taking the ids and name from the
 * item and its product, and the quantity and values from the item.
 */
package mentor.gui.frame.patrimonio.bem.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaBemTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * Parallel to the getValueAt cases: the two ids are Long and the last three columns are
     * Double.
     */
    Class[] types = new Class[]{Long.class, Long.class, String.class, Double.class, Double.class, Double.class};

    public ItemNotaBemTableModel(List objects) {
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
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorUnitario();
            case 5:
                // The total column shows the item's getVrProduto; it is not worked out here as
                // quantity times unit value.
                return vo.getVrProduto();
            default:
                return null;
        }
    }
}
