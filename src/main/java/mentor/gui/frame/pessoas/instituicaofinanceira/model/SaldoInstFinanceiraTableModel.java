/*
 * Presents a list of SaldoContaValores rows as five read-only columns: the linked account's id,
 * the description, the account number, the balance date and the balance value. The declared column
 * classes, Date and Double for the last two, let a JTable choose matching renderers.
 */
package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.model.impl.SaldoContaValores;

public class SaldoInstFinanceiraTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, Double.class};

    public SaldoInstFinanceiraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        SaldoContaValores vo = (SaldoContaValores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no linked account shows an empty id cell instead of throwing; the
                // other columns read fields of the row itself.
                return vo.getConta() != null ? vo.getConta().getIdentificador() : null;
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getNrConta();
            case 3:
                return vo.getDataSaldo();
            case 4:
                return vo.getValor();
            default:
                return null;
        }
    }
}
