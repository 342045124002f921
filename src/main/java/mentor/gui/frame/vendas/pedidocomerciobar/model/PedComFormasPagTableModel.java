/*
 * Shows an order's payment forms with the form's description read-only and the value editable. An
 * edit is written straight into the row's PedComercioFormasPag.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import com.touchcomp.basementor.model.vo.PedComercioFormasPag;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PedComFormasPagTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{String.class, Double.class};

    public PedComFormasPagTableModel(List objects) {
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
        PedComercioFormasPag vo = (PedComercioFormasPag) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a payment form shows an empty description.
                return vo.getFormasPagCupomFiscal() != null ? vo.getFormasPagCupomFiscal().getDescricao() : null;
            case 1:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PedComercioFormasPag vo = (PedComercioFormasPag) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The value arriving from the editor must be a Double or null, or the cast throws.
                // Edits to column 0 are ignored.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
