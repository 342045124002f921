/*
 * Table model for choosing which items of a sales order go into a return. Each row is a HashMap
 * holding the item under "ITEM" and a Boolean under "SELECIONAR". The item's columns are
 * read-only, and only the last column, the selection flag, is written back into the row map.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of an item of a sales order ("ITEM") and whether it is picked for the return ("SELECIONAR").
 */
public class ItemPedidoComercioTableModel extends StandardTableModel {

    /**
     * Only column 7, the selection checkbox, can be edited; the other seven columns are read-only.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Double.class, Double.class, Double.class, Boolean.class};

    public ItemPedidoComercioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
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
        // Every row must be a HashMap whose "ITEM" entry is an ItemPedidoComercio, or this cast
        // fails.
        ItemPedidoComercio vo = (ItemPedidoComercio) ((HashMap) getObject(rowIndex)).get("ITEM");
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                // An item without a grade shows an empty color cell instead of failing.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getValorTotal();
            case 7:
                // The flag is read back from the row map, so it shows whatever setValueAt stored
                // last.
                return (Boolean) ((HashMap) getObject(rowIndex)).get("SELECIONAR");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPedidoComercio vo = (ItemPedidoComercio) ((HashMap) getObject(rowIndex)).get("ITEM");
        switch (columnIndex) {
            // Only column 7 is written, and the value goes into the row map rather than the item;
            // edits to any other column are ignored.
            case 7:
                ((HashMap) getObject(rowIndex)).put("SELECIONAR", aValue);
                break;
        }
    }
}
