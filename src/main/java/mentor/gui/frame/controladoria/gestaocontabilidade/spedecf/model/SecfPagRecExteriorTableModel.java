/*
 * Adapts SecfPagRecExterior rows to three editable columns (country name, payment/receipt type as
 * a Short, and value) and reads and writes each row object directly.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfPagRecExterior;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The payments and receipts abroad of the SPED ECF (register Y520): country, kind and value, all typed in the table.
 */
public class SecfPagRecExteriorTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{true, true, true};
    /**
     * Must stay aligned with canEdit and with the column cases in getValueAt and setValueAt.
     */
    Class[] types = new Class[]{String.class, Short.class, Double.class};

    public SecfPagRecExteriorTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfPagRecExterior r = (SecfPagRecExterior) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getNomePais();
            case 1:
                return r.getTipoPagRec();
            case 2:
                return r.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SecfPagRecExterior r = (SecfPagRecExterior) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                r.setNomePais((String) aValue);
                break;
            case 1:
                // The type can arrive as any Number and is narrowed to short, so an Integer 2 is
                // stored as (short) 2, while null clears the field.
                r.setTipoPagRec(aValue != null ? ((Number) aValue).shortValue() : null);
                break;
            case 2:
                // A cleared value is stored as null, unlike the cash book, which turns a cleared
                // amount into 0.0.
                r.setValor((Double) aValue);
                break;
            default:
                break;
        }
    }
}
