/*
 * Shows CondPagVarTabPrecoEsc entries as a two-column table in which only the commission
 * percentage can be edited. getValueAt shows the payment condition name and the percentage.
 * setValueAt writes an edited percentage back into the same row object, so the change is held by
 * that entry itself.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada.model;

import com.touchcomp.basementor.model.vo.CondPagVarTabPrecoEsc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CondPagamentoTableModel extends StandardTableModel {

    public CondPagamentoTableModel(List objects) {
        super(objects);
    }
    /**
     * Only column 1, the percentage, accepts edits, and setValueAt ignores every other column.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{
        String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        CondPagVarTabPrecoEsc vo = (CondPagVarTabPrecoEsc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Assumes each entry has a payment condition, since a null one would throw
                // NullPointerException when the row is drawn.
                return vo.getCondicaoPagamento().getNome();
            case 1:
                return vo.getPercComissao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        switch (column) {
            case 1:
                CondPagVarTabPrecoEsc g = (CondPagVarTabPrecoEsc) getObject(row);
                try {
                    g.setPercComissao((Double) aValue);
                } catch (NumberFormatException e) {
                    g.setPercComissao(0d);
                }
                break;
        }
    }
}
