/*
 * Table model for the manufacturing lots of an order item grade, one GradeItemPedidoLoteFab per
 * row. The lot is shown read-only, and the quantity column writes the typed value straight into
 * the lot record.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteFabricacaoTableModel extends StandardTableModel {

    /**
     * Only the quantity in column 1 can be edited.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{Object.class, Double.class};

    public LoteFabricacaoTableModel(List objects) {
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
        GradeItemPedidoLoteFab vo = (GradeItemPedidoLoteFab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getLoteFabricacao();
            case 1:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits change the row's lot object itself, so they are seen by anything else holding that
        // object.
        GradeItemPedidoLoteFab vo = (GradeItemPedidoLoteFab) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The value is cast to Double, so the cell editor must supply a Double or null.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
