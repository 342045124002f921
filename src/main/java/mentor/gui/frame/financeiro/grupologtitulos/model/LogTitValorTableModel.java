/*
 * Lists LogTitulos records so the user can enter a new amount for each title. Columns 0 to 4 come
 * from the Titulo, column 5 is the due date from ItemLogDadosTitulo, and column 6 is the editable
 * new amount stored in that same item. setValueAt first passes the entered value through
 * isValidSaldoTitulo. That check compares the value with the amount already settled on the title
 * and shows an error dialog when it is smaller. A rejected entry clears the new amount instead of
 * keeping the earlier one. The caller reads the edited valorNovo fields back from the list it
 * passed in.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.ContatoFormatUtil;

import org.apache.log4j.Logger;

public class LogTitValorTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private Logger logger = Logger.getLogger(this.getClass());

    public LogTitValorTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 6, the new amount, can be edited.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 7;
    }

    /**
     * Column 6 reports Double, so the editor hands setValueAt a Double, which it casts directly.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                // Unlike the due-date models, columns 1 to 4 do not guard against a null Titulo,
                // so every row here must have one.
                return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0l;
            case 2:
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                return vo.getTitulo().getValor();
            case 4:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 5:
                // Column 5 is filled even though LogTitValorColumnModel shows no column for model
                // index 5.
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 6:
                return vo.getItemLogDadosTitulo().getValorNovo();
            default: {
                return null;
            }
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        LogTitulos vo = (LogTitulos) getObjects().get(row);
        switch (column) {
            case 6:
                // A value accepted by isValidSaldoTitulo becomes the new amount, and a null entry
                // is accepted too. A rejected value sets the new amount to null, discarding
                // whatever was there. For example, with 600 already settled, typing 500 leaves the
                // cell empty after the error dialog.
                if (isValidSaldoTitulo((Double) aValue, vo)) {
                    vo.getItemLogDadosTitulo().setValorNovo((Double) aValue);
                } else {
                    vo.getItemLogDadosTitulo().setValorNovo(null);
                }
                break;
        }
    }

    private Object getNumeroNota(Titulo t) {
        if ((t != null)
                && (((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null))
                || ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)))) {
            if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                return t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
            } else if ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
                return t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Computes valor minus valorSaldo, rounded to two decimals, as the amount already settled.
     * Rejection happens only when that difference is positive and the new value is non-null and
     * smaller. Example: a title of 1000.00 with 400.00 still open gives 600.00, so 500.00 fails
     * and shows the dialog, while 600.00 or more passes. A title with nothing settled gives 0, and
     * any new value passes.
     */
    private boolean isValidSaldoTitulo(Double novoValor, LogTitulos vo) {
        Double diferenca = ContatoFormatUtil.arrredondarNumero(vo.getTitulo().getValor() - vo.getTitulo().getValorSaldo(), 2);
        if ((diferenca > 0) && (novoValor != null) && (novoValor < diferenca)) {
            DialogsHelper.showError("Operação não permitida. O título " + vo.getTitulo().toString() + " possui uma liquidação no valor de " + diferenca + " . Sendo assim o novo valor deve ser maior ou igual ao valor liquidado!");
            return false;
        }
        return true;
    }
}
