/*
 * Shows each ItemImportaPedidoExcel as its description, line and column. The user's edits to line
 * and column are written straight into the item objects, so after editing, the list given to the
 * constructor carries the cell positions.
 */
package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ItemImportaPedidoExcel;

/**
 * The data an order import reads, with the line and column of each, which the user sets.
 */
public class ItemImpPedTableModel extends StandardTableModel {

    public ItemImpPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 is a String and the other two are Integer, which is the type setValueAt casts
        // edited values to.
        return columnIndex == 0 ? String.class : Integer.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The description is fixed; only line and column can be edited.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemImportaPedidoExcel item = (ItemImportaPedidoExcel) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getDescricao();
            case 1:
                return item.getLinha();
            default:
                return item.getColuna();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ItemImportaPedidoExcel item = (ItemImportaPedidoExcel) getObject(rowIndex);
        // Edits to column 0 are ignored, and a null value clears the position.
        if (columnIndex == 1) {
            item.setLinha((Integer) value);
        } else if (columnIndex == 2) {
            item.setColuna((Integer) value);
        }
    }
}
