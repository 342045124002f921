/*
 * Table model for the LancamentoCtbGerencial rows of a title, showing entry id, managerial plan
 * account id, code and description, cost center id and name, value and a credit flag, with columns
 * 4 and 7 declared as button columns. Typing an id into column 1 or 5 runs a lookup through
 * setValueAt, while pressing a button runs action, which calls the same lookups with a null id.
 * Only analytic plan accounts and cost centers are accepted, and a cost center must also belong to
 * the logged company. Each failure is logged and shown in a dialog; typed lookups then store null
 * in the entry, whereas button lookups leave it unchanged.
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

public class TituloLancCtbGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(this.getClass());

    public TituloLancCtbGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by model column. Columns 4 and 7 are typed as button columns.
     */
    boolean[] canEdit = new boolean[]{false, true, false, false, true, true, false, true, true, true};

    /**
     * Column classes by model index; Boolean at 9 gives the credit column JTable's default
     * checkbox renderer, and the button columns are typed ContatoButtonColumn.
     */
    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, String.class, ContatoButtonColumn.class,
        String.class, String.class, ContatoButtonColumn.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability depends only on the column, so every row shares the same rules.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are read from the backing list by position.
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // An entry without an id shows 0 instead of an empty cell.
                if (lanc.getIdentificador() != null) {
                    return lanc.getIdentificador();
                }
                return 0l;
            case 1:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                }
                return 0;
            case 2:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                }
                return "";
            case 3:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                }
                return "";
            // A missing cost center leaves the id column empty.
            case 5:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                }
                return null;
            case 6:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                }
                return 0;
            // A null value is shown as 0.
            case 8:
                if (lanc.getValor() != null) {
                    return lanc.getValor();
                }
                return 0;
            case 9:
                // Checked only when debCred is exactly 1; null or any other number shows
                // unchecked.
                return (lanc.getDebCred() != null) && (lanc.getDebCred().shortValue() == 1);
        }
        // Button columns 4 and 7 carry no value, so they fall through to null.
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) this.getObject(row);
        // Column 7 searches a cost center; any other button column, which in this model is 4,
        // searches a plan account.
        if (column == 7) {
            setCentroCustoFinder(vo);
        } else {
            setPlanoContaGerencialFinder(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        PlanoContaGerencial plano = null;
        switch (columnIndex) {
            // Typed id for the plan account: null input is ignored, but a failed lookup returns
            // null and clears the account already on the entry.
            case 1:
                if (aValue != null) {
                    vo.setPlanoContaGerencial(getPlanoContaGer(aValue));
                }
                break;
            case 5:
                if (aValue != null) {
                    vo.setCentroCusto(getCentroCusto(aValue));
                }
                break;
            case 8:
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
                break;
            case 9:
                if (aValue != null) {
                    // Inverse of getValueAt column 9: checking the box stores 1, and unchecking
                    // stores 0.
                    vo.setDebCred(((Boolean) aValue).booleanValue() ? (short) 1 : (short) 0);
                }
                break;
        }
    }

    private PlanoContaGerencial getPlanoContaGer(Object aValue) {
        PlanoContaGerencial plano;
        String aux = aValue.toString();
        final Long id = Long.parseLong(aux);

        // Ids of 0 or below return null without a lookup or message, so typing 0 clears the
        // account.
        if (id > 0) {
            try {
                // Not-found and synthetic accounts arrive as exceptions, and each is logged, shown
                // and turned into null.
                plano = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(id);
                return plano;
            } catch (PlanoContaGerencialNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (PlanoContaGerencialSinteticoException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    private CentroCusto getCentroCusto(Object aValue) {
        CentroCusto cc;
        String aux = aValue.toString();
        final Long id;
        try {
            // Text that is not a number is logged and shown, and null is returned, which clears
            // the entry's cost center.
            id = Long.parseLong(aux);
        } catch (NumberFormatException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }

        if (id > 0) {
            try {
                cc = CentroCustoUtilities.findCentroCustoAnalitico(id);
                // A cost center that exists and is analytic is still refused unless it belongs to
                // the logged company; the refusal returns null and clears the entry's cost center.
                if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                    return cc;
                }
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return null;
            } catch (CentroCustoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (CentroCustoSinteticoException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    private void setCentroCustoFinder(LancamentoCtbGerencial vo) {
        CentroCusto cc;
        try {
            // Same lookup with a null id; the entry keeps its current cost center when the company
            // check fails or any exception is caught.
            cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.setCentroCusto(cc);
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
    }

    private void setPlanoContaGerencialFinder(LancamentoCtbGerencial vo) {
        PlanoContaGerencial plano;
        try {
            // Lookup with a null id; the result is stored with no company check, and on any caught
            // exception the entry keeps its current account.
            plano = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico((Long) null);
            vo.setPlanoContaGerencial(plano);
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
    }

}
