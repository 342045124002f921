/*
 * Adapts a list of SecfLivroCaixa rows to a six-column table: index, date, history, amount in,
 * amount out and final balance. Only the date, history and the two amounts can be edited. Edits
 * are written straight into the row object, and the index and balance are read back exactly as
 * stored.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfLivroCaixa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The cash book of the ECF (register Q100): date, history and the amounts in and out are typed in the table; the balance is the running one the screen computes.
 */
public class LivroCaixaTableModel extends StandardTableModel {

    /**
     * Indexed by column, so this array must stay aligned with types and with the switch cases in
     * getValueAt and setValueAt.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, true, false};
    Class[] types = new Class[]{Integer.class, Date.class, String.class, Double.class, Double.class, Double.class};

    public LivroCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfLivroCaixa r = (SecfLivroCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getIndice();
            case 1:
                return r.getData();
            case 2:
                return r.getHistorico();
            case 3:
                return r.getValorEntrada();
            case 4:
                return r.getValorSaida();
            case 5:
                return r.getSaldoFinal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SecfLivroCaixa r = (SecfLivroCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                r.setData((Date) aValue);
                break;
            case 2:
                r.setHistorico((String) aValue);
                break;
            case 3:
                // A cleared amount is stored as 0.0 rather than null, so erasing an entry of
                // 150.00 leaves 0.0 in the row.
                r.setValorEntrada(aValue != null ? (Double) aValue : 0.0);
                break;
            case 4:
                r.setValorSaida(aValue != null ? (Double) aValue : 0.0);
                break;
            // Columns 0 and 5 are not editable, so writes to them are dropped and the balance is
            // not recomputed here.
            default:
                break;
        }
    }
}
