/*
 * Table model for CteOrdemColeta rows. Series, number, date and issuer id are edited in place,
 * while name and CNPJ are read-only and derived from the issuer Pessoa. The issuer is set by
 * typing an id in column 3, which looks it up, or through action, which calls the lookup with a
 * null id. findPessoa turns service, not-found and inactive errors into a log entry and a dialog,
 * then returns null.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class CteOColetaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(CteOColetaTableModel.class);

    public CteOColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:return String.class;
            case 1:return Long.class;
            // setValueAt expects the edited value for this column as a String and converts it with
            // DateUtil.strToDate.
            case 2:return Date.class;
            case 3:return Long.class;
            case 4:return String.class;
            case 5:return String.class;
            // The search column, index 6, falls back to Object.
            default:return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:return true;
            case 1:return true;
            case 2:return true;
            case 3:return true;
            case 4:return false;
            case 5:return false;
            case 6:return true;
            default:return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CteOrdemColeta q = (CteOrdemColeta) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return q.getSerie();
            case 1: return q.getNumeroOC();
            case 2: return q.getDataEmissaoOC();
            case 3:
                if(q.getEmissorOC() != null){
                    return q.getEmissorOC().getIdentificador();
                }else{
                    // Without an issuer, columns 3–5 read as null, not as 0 or an empty string.
                    return null;
                }
            case 4:
                if(q.getEmissorOC() != null){
                    return q.getEmissorOC().getNome();
                }else{
                    return null;
                }
            case 5:
                if(q.getEmissorOC() != null){
                    // Assumes every issuer has a complemento, because the CNPJ is read from it
                    // without a check.
                    return q.getEmissorOC().getComplemento().getCnpj();
                }else{
                    return null;
                }
            default:return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CteOrdemColeta q = (CteOrdemColeta) getObject(row);
        switch(column){
            case 0:
                // Values are stored by direct cast: column 0 expects a String and column 1 expects
                // a Long. A null value clears the field.
                q.setSerie((String) aValue);
                break;
            case 1:
                q.setNumeroOC((Long) aValue);
                break;
            case 2:
                q.setDataEmissaoOC(DateUtil.strToDate((String) aValue));
                break;
            case 3:
                // Through getPessoa, an id that is null, zero or negative clears the issuer
                // without searching. For example, typing 0 sets the issuer to null, while typing
                // 15 looks up person 15.
                q.setEmissorOC(getPessoa((Long)aValue));
                break;
        }
    }

    private Pessoa getPessoa(Long aLong) {
        // Only positive ids reach findPessoa. Any other value short-circuits to null.
        if(aLong != null && aLong > 0){
            return findPessoa(aLong);
        }else{
            return null;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The column is not checked, so a click on any button column the listener is attached to
        // resets the issuer. The lookup gets a null id, and its result, null included, replaces
        // the issuer.
        CteOrdemColeta q = (CteOrdemColeta) getObject(row);
        q.setEmissorOC(findPessoa(null));
    }

    /**
     * Each of the three checked exceptions gets its own message. Every caught path ends with null,
     * so a failed lookup clears the row's issuer.
     */
    private Pessoa findPessoa(Long aLong) {
        try {
            return PessoaUtilities.findPessoa(aLong);
        } catch(ExceptionService ex){
            logger.error(ex.getClass(),ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch(ExceptionNotFound ex){
            logger.error(ex.getClass(),ex);
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch(ExceptionNotActive ex){
            logger.error(ex.getClass(),ex);
            DialogsHelper.showError("Pessoa inativa.");
        }
        return null;
    }
}
