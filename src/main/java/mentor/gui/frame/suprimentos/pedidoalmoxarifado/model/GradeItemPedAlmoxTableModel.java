/*
 * Each grade of a warehouse request item is one row. The colour name comes through the grade's
 * colour, and an edited quantity is written straight back to the row's object; no other cell takes
 * input.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the GradeItemPedidoAlmoxarifado of one item: the colour and the quantity asked, which
 * is the only editable column.
 */
public class GradeItemPedAlmoxTableModel extends StandardTableModel {

    public GradeItemPedAlmoxTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Index 1 is Double so the quantity gets a numeric editor; every other index, out-of-range
        // ones included, reports String.
        return columnIndex == 1 ? Double.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null when the grade has no colour grade, or that colour grade has no colour.
                return vo.getGradeCor() != null && vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 1:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObject(rowIndex);
        if (columnIndex == 1) {
            // The cast expects the Double that the column class asks the editor for.
            vo.setQuantidade((Double) aValue);
        }
    }
}
