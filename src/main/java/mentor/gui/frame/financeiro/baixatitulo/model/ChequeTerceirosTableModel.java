/*
 * Shows a list of third-party cheques as read-only rows whose seven cells line up with
 * ChequeTerceirosColunaModel.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Third-party cheques (ChequeTerceiros) of a settlement, read only: bank, agency, account,
 * number, issuer, due date and value.
 */
public class ChequeTerceirosTableModel extends StandardTableModel {

    /**
     * Column classes by index. The array length also sets the column count, so adding a column
     * means extending this array and the switch in getValueAt together.
     */
    private static final Class[] TIPOS = {String.class, String.class, String.class, Integer.class, String.class, Date.class, Double.class};

    public ChequeTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TIPOS.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a ChequeTerceiros, or this cast throws ClassCastException.
        ChequeTerceiros c = (ChequeTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getBanco();
            case 1:
                return c.getAgencia();
            case 2:
                return c.getContaCorrente();
            case 3:
                return c.getNumero();
            case 4:
                // A cheque with no issuer shows an empty cell instead of reaching getNome.
                return c.getPessoa() != null ? c.getPessoa().getNome() : null;
            case 5:
                return c.getDataVencimento();
            // Column 6, the value, is reached through default rather than through its own case.
            default:
                return c.getValor();
        }
    }
}
