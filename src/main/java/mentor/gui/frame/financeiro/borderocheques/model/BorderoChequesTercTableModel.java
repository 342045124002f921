/*
 * Shows bordereau entries that link third-party cheques to bank movements
 * (BorderoChequeTerceirosMovBancario). Every column reads from the linked cheque rather than from
 * the entry itself, and no cell can be edited.
 */
package mentor.gui.frame.financeiro.borderocheques.model;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BorderoChequesTercTableModel extends StandardTableModel {

    public BorderoChequesTercTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // The cheque number is typed Integer, the same class ChequeTerceirosTableModel
                // declares for its number column.
                return Integer.class;
            case 5:
                return Date.class;
            case 6:
                return String.class;
            case 7:
                return Double.class;
        }
        // Indexes outside 0 to 7 report Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each entry must carry a cheque. Every case calls getChequeTerceiros again and reads from
        // it directly.
        BorderoChequeTerceirosMovBancario vo = (BorderoChequeTerceirosMovBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getChequeTerceiros().getIdentificador();
            case 1:
                return vo.getChequeTerceiros().getBanco();
            case 2:
                return vo.getChequeTerceiros().getAgencia();
            case 3:
                return vo.getChequeTerceiros().getContaCorrente();
            case 4:
                return vo.getChequeTerceiros().getNumero();
            case 5:
                return vo.getChequeTerceiros().getDataVencimento();
            case 6:
                // Only the person is checked for null. A cheque without one shows an empty cell.
                return vo.getChequeTerceiros().getPessoa() != null ? vo.getChequeTerceiros().getPessoa().getNome() : null;
            case 7:
                return vo.getChequeTerceiros().getValor();
        }
        // Indexes outside 0 to 7 give null.
        return null;
    }
}
