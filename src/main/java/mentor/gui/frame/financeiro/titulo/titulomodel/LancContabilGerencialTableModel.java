/*
 * Edits a list of LancamentoCtbGerencial entries in an 11-column table. Columns 0 to 3 cover the
 * entry's plano de conta gerencial (id, code, description, search button), 4 to 7 do the same for
 * its centro de custo, and then come histórico, valor and a read-only credit flag. Typing an id in
 * column 0 or 4 runs a lookup through findPcGerencial or findCentroCusto, and the search buttons
 * reach the same lookups through action with a null id. A lookup that fails shows a dialog and
 * returns null, which the caller stores, clearing the entry's previous plano or centro.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class LancContabilGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(LancContabilGerencialTableModel.class);

    public LancContabilGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by model column. The editable columns are the two id columns 0 and 4, the button
     * columns 3 and 7, histórico 8 and valor 9. An index of 11 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = {true, false, false, true, true, false, false, true, true, true, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButtonColumn.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // With no plano set, the id shows 0L and the text columns an empty string; the
                // centro de custo columns below use the same fallback.
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                }
                return 0L;
            case 1:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                }
                return "";
            case 2:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                }
                return "";
            // Button columns carry no value of their own.
            case 3:
                return null;
            case 4:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                }
                return 0L;
            case 5:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
                return "";
            case 6:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                }
                return "";
            case 7:
                return null;
            case 8:
                return lanc.getHistorico();
            case 9:
                return lanc.getValor();
            case 10:
                // Checked only when debCred is exactly 1; null or any other value shows unchecked.
                return (lanc.getDebCred() != null) && (lanc.getDebCred() == 1);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);

        // Columns 3, 7 and 10 are not handled here: the buttons go through action, and this model
        // never writes the credit flag.
        switch (columnIndex) {
            case 0:
                // A failed lookup returns null, so this clears the plano rather than keeping the
                // old one.
                lanc.setPlanoContaGerencial(findPcGerencial((Long) aValue));
                break;
            case 4:
                lanc.setCentroCusto(findCentroCusto((Long) aValue));
                break;
            case 8:
                lanc.setHistorico((String) aValue);
                break;
            case 9:
                // Valor is stored as the edited Double with no check or rounding.
                lanc.setValor((Double) aValue);
                break;
        }
    }

    /**
     * Looks up the plano through findPlanoContaGerencialAnalitico. Each of its three failures (not
     * found, sintético, service error) is logged, shown to the user and turned into a null return.
     */
    private PlanoContaGerencial findPcGerencial(Long aValue) {
        try {
            PlanoContaGerencial pc = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(aValue);
            return pc;
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    private CentroCusto findCentroCusto(Long aLong) {
        try {
            CentroCusto c = CentroCustoUtilities.findCentroCustoAnalitico(aLong);
            // Besides the lookup failures, a centro de custo that containsEmpresa does not link to
            // the logged company is rejected with an info dialog and a null return.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(c, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return null;
            }
            return c;
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) getObject(row);
        if (column == 3) {
            l.setPlanoContaGerencial(findPcGerencial(null));
        } else if (column == 7) {
            l.setCentroCusto(findCentroCusto(null));
        }
    }

}
