package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ItemImportaPedidoExcel;

public class ItemImpPedTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, true, true};
    Class[] types = new Class[]{String.class, Integer.class, Integer.class};

    public ItemImpPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        ItemImportaPedidoExcel vo = (ItemImportaPedidoExcel) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getLinha();
            case 2:
                return vo.getColuna();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemImportaPedidoExcel vo = (ItemImportaPedidoExcel) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setLinha((Integer) aValue);
                break;
            case 2:
                vo.setColuna((Integer) aValue);
                break;
        }
    }
}
