/*
 * Presents a list of CompensacaoChequeTerceiros records as an eleven-column table for compensating
 * or returning third-party cheques. Most columns are read from the record's cheque, while
 * setValueAt writes the compensation date and compensation type back to the record. Column 7
 * always returns the fixed label Pesquisar and has no write path here. Each row of the
 * constructor's list is cast to CompensacaoChequeTerceiros on every read and write.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ChequeTercCompensTableModel extends StandardTableModel {

    /**
     * Column classes indexed by model column, eleven entries to match getColumnCount.
     */
    Class[] types = new Class[]{Long.class, Date.class, Date.class, String.class, Double.class, Date.class, String.class, String.class, String.class,
            String.class, Long.class};

    public ChequeTercCompensTableModel(List objects) {
        super(objects);
    }

    public ChequeTercCompensTableModel(List objects, boolean showColunsCompCheque) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }


    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }


    /**
     * Columns 5, 6 and 7 are editable, but setValueAt stores only 5 and 6, so a value entered in
     * column 7 is dropped.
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
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getIdentificador();
            case 1:
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getDataEntrada();
            case 2:
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getDataVencimento();
            case 3:
                // Joins bank, agency, account and number with slashes; for example bank 1, agency
                // 22, account 333 and number 4 give 1 / 22 / 333 / 4, and a null part appears as
                // the text null.
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getBanco() + " / " + ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getAgencia() + " / " + ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getContaCorrente() + " / " + ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getNumero();
            case 4:
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getValor();
            case 5:
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getDataCompensacao();
            case 6:
                return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getTipoCompensacaoChTerceiros();
            case 7:
                return "Pesquisar";
            case 8:
                // Person shown as identifier and name, or an empty string when the cheque has no
                // person.
                if (((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getPessoa() != null) {
                    return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getPessoa().getIdentificador() + " - " + ((CompensacaoChequeTerceiros) getObject(rowIndex)).getCheque().getPessoa().getNome();
                }
                return "";
            case 9:
                // Chart-of-accounts entry shown as code and description, empty when absent.
                if (((CompensacaoChequeTerceiros) getObject(rowIndex)).getPlanoConta() != null) {
                    return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getPlanoConta().getCodigo() + " - " + ((CompensacaoChequeTerceiros) getObject(rowIndex)).getPlanoConta().getDescricao();
                }
                return "";
            case 10:
                if (((CompensacaoChequeTerceiros) getObject(rowIndex)).getTitulo() != null) {
                    return ((CompensacaoChequeTerceiros) getObject(rowIndex)).getTitulo().getIdentificador();
                }
                // Returns null rather than an empty string here, in line with the Long class
                // declared for column 10.
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CompensacaoChequeTerceiros vo = (CompensacaoChequeTerceiros) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 5:
                // The edit value is cast to String; a null parse result skips the entry-date check
                // and clears the stored compensation date.
                Date data = DateUtil.strToDate((String) aValue);
                // Example: a cheque entered on day 10 rejects day 9 with an error and clears the
                // date, while day 10 or later is stored.
                if (data != null && data.before(vo.getCheque().getDataEntrada())) {
                    ContatoDialogsHelper.showError("A data deve ser maior ou igual a data do Cheque!");
                    vo.setDataCompensacao(null);
                } else {
                    vo.setDataCompensacao(data);
                }
                break;
            case 6:
                // The value is the type object chosen in the combo editor of
                // ChequeTercCompensColumnModel, stored without further checks.
                vo.setTipoCompensacaoChTerceiros((TipoCompensacaoChTerceiros) aValue);
                break;
        }
    }


}
