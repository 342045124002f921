/*
 * Each received item is shown as four read-only cells. The product id, the name and the ordered
 * total come from the linked purchase order item, and the received total comes from the item
 * itself, so the two quantities sit side by side.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRecepcaoTableModel extends StandardTableModel {

    /**
     * All four flags are false, so no cell can be edited; the index order matches the column
     * model.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public ItemRecepcaoTableModel(List objects) {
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
        ItemRecepcaoMercadorias vo = (ItemRecepcaoMercadorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The order item and its product are read without checks, so each row needs both.
                return vo.getItemOrdemCompra().getProduto().getIdentificador();
            case 1:
                return vo.getItemOrdemCompra().getProduto().getNome();
            case 2:
                return vo.getItemOrdemCompra().getQuantidadeTotal();
            case 3:
                return vo.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
