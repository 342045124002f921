/*
 * Lets the user tick which order items to print. Column 0 shows the item's product name and is
 * read-only. Column 1 is typed Boolean, which JTable shows as a checkbox, and it is bound to the
 * map's IMPRIMIR entry.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of an order item ("ITEM") and whether it is printed ("IMPRIMIR").
 */
public class ImpressaoItemPedidoComercioTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{String.class, Boolean.class};

    public ImpressaoItemPedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        // Each row must be a HashMap holding an ItemPedidoComercio under ITEM, with its product
        // set.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((ItemPedidoComercio) vo.get("ITEM")).getProduto().getNome();
            case 1:
                return vo.get("IMPRIMIR");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only the IMPRIMIR entry is written, straight into the row's own map, so the choice is
        // kept in the row object itself. Writes to column 0 are ignored.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.put("IMPRIMIR", aValue);
                break;
        }
    }
}
