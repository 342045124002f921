/*
 * The grades received for one item are listed, each pairing the quantity the purchase order asked
 * for that grade with the quantity received. Only the received quantity can be edited, and the
 * edit is written back to the row's object.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemRecepcaoTableModel extends StandardTableModel {

    /**
     * Editability and class for each column index; only index 2 is true, and both arrays must keep
     * the length that getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, Double.class, Double.class};

    public GradeItemRecepcaoTableModel(List objects) {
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
        GradeItemRecepcaoMercadorias vo = (GradeItemRecepcaoMercadorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The chain from the order grade to its colour is read without checks, so every
                // row needs those links set.
                return vo.getGradeItemOrdemCompra().getGradeCor().getCor().getNome();
            case 1:
                return vo.getGradeItemOrdemCompra().getQuantidade();
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRecepcaoMercadorias vo = (GradeItemRecepcaoMercadorias) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }
}
