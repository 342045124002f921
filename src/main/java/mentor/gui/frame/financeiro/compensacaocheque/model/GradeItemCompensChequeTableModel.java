/*
 * Presents a list of CompensacaoCheque records as a seven-column table: six read-only columns
 * drawn from each record's cheque and one editable compensation date. Rows are read by position
 * from the list given to the constructor, and every read and write casts the row to
 * CompensacaoCheque, so the list must hold only that type. Date edits are checked against the
 * current time and the cheque's issue date before being stored on the record.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import com.touchcomp.basementor.model.vo.CompensacaoCheque;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class GradeItemCompensChequeTableModel extends StandardTableModel {

    public GradeItemCompensChequeTableModel(List objects) {
        super(objects);
    }

    public GradeItemCompensChequeTableModel(List objects, boolean showColunsCompCheque) {
        super(objects);
    }

    /**
     * Column classes by index, returned unchanged by getColumnClass; an index above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{Long.class, String.class, Integer.class, Date.class, Date.class, Double.class, Date.class};

    /**
     * Only column 6, the compensation date, accepts edits; every other index, including unknown
     * ones, is read-only.
     */
    @Override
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

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CompensacaoCheque vo = (CompensacaoCheque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCheque().getIdentificador();
            case 1:
                // Shows the name of the person linked to the agency of the cheque's account; a
                // null anywhere in that chain throws NullPointerException.
                return vo.getCheque().getConta().getAgenciaValor().getPessoa().getNome();
            case 2:
                return vo.getCheque().getNumero();
            case 3:
                return vo.getCheque().getDataEmissao();
            case 4:
                return vo.getCheque().getDataValidade();
            case 5:
                return vo.getCheque().getValor();
            case 6:
                return vo.getDataCompensacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CompensacaoCheque vo = (CompensacaoCheque) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 6:
                // A null edit value leaves the stored date as it was.
                if (aValue != null) {
                    // The edit value is cast to String, so the cell editor must hand over text; a
                    // Date here would throw ClassCastException.
                    Date data = DateUtil.strToDate((String) aValue);
                    Date dataAtual = new Date();

                    // When the text parses to null only an error is shown; unlike the two later
                    // checks, the stored date is not cleared.
                    if (data == null) {
                        ContatoDialogsHelper.showError("A data não pode ser vazia!");
                    } else if (data.after(dataAtual)) {
                        ContatoDialogsHelper.showError("A data deve ser menor ou igual à data atual!");
                        vo.setDataCompensacao(null);
                    } else if (data.before(vo.getCheque().getDataEmissao())) {
                        ContatoDialogsHelper.showError("A data deve ser maior ou igual à data do cheque!");
                        vo.setDataCompensacao(null);
                    } else {
                        vo.setDataCompensacao(data);
                    }
                }
                break;
        }
    }
}
