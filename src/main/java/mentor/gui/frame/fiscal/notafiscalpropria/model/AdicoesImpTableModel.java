/*
 * Table model over the import additions of an invoice. It shows the addition and sequence numbers,
 * the manufacturer's id and name, a button column and the discount. Typing a manufacturer id looks
 * up that person and stores it on the row, and pressing the button runs the same lookup with no
 * id. A failed lookup is logged, shown in a dialog and leaves the manufacturer null.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class AdicoesImpTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(AdicoesImpTableModel.class);

    public AdicoesImpTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column except the identifier is editable, including the button column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Short.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getNrDaAdicao();
            case 2:
                return g.getNrSeqDaAdicao();
            case 3:
                if (g.getFabricante() != null) {
                    return g.getFabricante().getIdentificador();
                }
                return null;
            case 4:
                if (g.getFabricante() != null) {
                    return g.getFabricante().getNome();
                }
                return null;
            // The button column holds no value; its click is handled by action.
            case 5:
                return null;
            case 6:
                if (g.getValorDesconto() != null) {
                    return g.getValorDesconto();
                }
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(row);
        switch (column) {
            case 0:
            case 1:
                g.setNrDaAdicao((Short) aValue);
                break;
            case 2:
                g.setNrSeqDaAdicao((Short) aValue);
                break;
            case 3:
                // The lookup result replaces the current manufacturer, so a failed or unknown id
                // clears it to null.
                g.setFabricante(findFabricante((Long) aValue));
                break;
            // Edits to the name or button columns fall through to the discount case. Because only
            // Double values are stored, those edits have no effect.
            case 4:
            case 5:
            case 6:
                if (aValue instanceof Double) {
                    g.setValorDesconto((Double) aValue);
                }
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * Returns the person found, or null after logging any of the three service exceptions and
     * showing a dialog. The service error gets a fixed message, while the other two show the
     * exception's own message.
     */
    private Pessoa findFabricante(Long idPessoa) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(idPessoa);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Called when the button in column 5 is clicked. It runs the lookup without an id and stores
     * the result, or null after a failure, as the row's manufacturer.
     */
    @Override
    public void action(JTable table, int row, int column) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(row);
        g.setFabricante(findFabricante(null));
    }
}
