/*
 * Read-only table model that shows each transfer item in four columns: the product's identifier,
 * auxiliary code and name, then the item's total quantity. getValueAt takes the row object from
 * getObject and picks the field by column index. getColumnClass declares Long for column 0, Double
 * for column 3 and String for the rest.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the ItemTransfCentroEstoque of a transfer, read only, in the columns of
 * ItemTransfEstColumnModel.
 */
public class ItemTransfEstTableModel extends StandardTableModel {

    public ItemTransfEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires the constructor's list to hold ItemTransfCentroEstoque; any other
        // element throws ClassCastException here. An item without a product shows empty cells in
        // columns 0 to 2.
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 3:
                return vo.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
