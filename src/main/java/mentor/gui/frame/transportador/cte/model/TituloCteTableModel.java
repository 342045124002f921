/*
 * Backs an editable grid of Titulo rows for a CTe. Each title's due date, competence date, value,
 * notes, document type and collection portfolio can be changed. Editability is decided once per
 * row and kept in a map by row index: titles that are saved and either advanced or tied to a
 * payment or borderô, as reported by the title service, are locked. Due date and value are also
 * locked by a billing option. Changing the due or competence date refreshes the managerial
 * accounting entries. Changing the value scales those entries and, when there is a single
 * representative, sets that representative's commission base.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TituloCteTableModel extends StandardTableModel {

    /**
     * Maps a row index to a cached Boolean editability. Because the keys are positions, the map is
     * rebuilt whenever rows are replaced, so a new row never inherits an old row's answer.
     */
    private HashMap hash = new HashMap();
    private static final Logger logger = Logger.getLogger(TituloCteTableModel.class);

    public TituloCteTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }
    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, false};
    /**
     * Gives the classes for the eight columns reported by getColumnCount, indexed directly by
     * getColumnClass.
     */
    @SuppressWarnings("rawtypes")
    Class[] types = new Class[]{
        Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class,
    };

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        hash = new HashMap();
    }

    /**
     * Column 0, the identifier, is never editable. For the other columns, the first call for a row
     * runs the dependency check and caches the result. For example, if row 3 is locked, the info
     * dialog is shown once, and later calls for row 3 return false with no service call or dialog.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean editable = (Boolean) hash.get(rowIndex);

        if (columnIndex == 0) {
            return false;
        }
        if (editable == null) {
            // Unsaved titles, with no identifier, are always editable. Saved ones are locked when
            // antecipado equals 1 or the service reports dependencies.
            if ((vo.getIdentificador() != null)
                    && ((vo.getAntecipado() != null && vo.getAntecipado() == 1)
                            || existeBaixaOrBordero(vo))) {
                editable = false;
            } else {
                editable = true;
            }
            hash.put(rowIndex, editable);
            if (!editable) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }
        // The billing option is read on every call and never cached, and it can only lock an
        // otherwise editable row's due date and value.
        if (editable && (columnIndex == 2 || columnIndex == 4)) {
            if ((StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null)
                    && (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == 1)) {
                editable = false;
            }
        }
        return editable;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumParcTituloEstnota();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getDataCompetencia();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getObservacao();
            case 6:
                return vo.getTipoDoc();
            case 7:
                return vo.getCarteiraCobranca();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Date cells arrive as text and are parsed with DateUtil.strToDate.
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2:
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                // A past due date only produces a warning and is still accepted.
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date is kept equal to the edited due date, and then the managerial
                // entries are updated from the title.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 4:
                final Double valorOld = vo.getValor();
                final Double valorNew = (Double) aValue;
                vo.setValor((Double) aValue);
                // The entry and commission updates run only when the value really changes, because
                // calcularValorLancamentosGerenciais needs the old value for its proportions.
                // Re-entering the same number has no side effects.
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo, valorOld);
                    setBcComissao(vo);
                }
                break;
            case 5:
                vo.setObservacao((String) aValue);
                break;
            case 6:
                vo.setTipoDoc((TipoDoc) aValue);
                break;
            case 7:
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
        }
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    private void calcularValorLancamentosGerenciais(Titulo vo, Double valorOld) {
        final Double vrNew = vo.getValor();
        // A single entry takes the full title value. With two or more entries, each one keeps its
        // share of the old value (equal shares when the old value was 0.0); for example, entries of
        // 60.0 and 40.0 of a value of 100.0 become 90.0 and 60.0 for 150.0. An empty list changes
        // nothing.
        if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() == 1)) {
            for (Object lancamento : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial lancamentoCtbGerencial = (LancamentoCtbGerencial) lancamento;
                lancamentoCtbGerencial.setValor(vrNew);
            }
        } else if (vo.getLancCtbGerencial() != null) {
            for (Object lancamento : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial lancamentoCtbGerencial = (LancamentoCtbGerencial) lancamento;
                lancamentoCtbGerencial.setValor(valorOld == 0.0 ? vrNew / vo.getLancCtbGerencial().size() : lancamentoCtbGerencial.getValor() * vrNew / valorOld);
            }
        }
    }

    /**
     * Asks the title service whether the title already has dependents such as a payment or
     * borderô.
     */
    private boolean existeBaixaOrBordero(Titulo vo) {
        return existeDependenciasTitulos(vo);
    }

    /**
     * Sends the title in a request context under the key "titulo" and returns the Boolean result
     * of the service operation "verificaDependenciasTitulo".
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        boolean result = false;
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("titulo", titulo);
            // On a service error the result is true, so the title is treated as having
            // dependencies and is not editable.
            result = (Boolean) ServiceFactory.getServiceTitulo().execute(requestContext, "verificaDependenciasTitulo");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            result = true;
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
        }
        return result;
    }

    /**
     * Updates the commission base only when there is exactly one representative, who gets the full
     * new value. With none or several representatives, nothing changes.
     */
    private void setBcComissao(Titulo vo) {
        if ((vo.getRepresentantes() != null) && (vo.getRepresentantes().size() == 1)) {
            ((TituloRepresentante) vo.getRepresentantes().get(0)).setVrBCComissao(vo.getValor());
        }
    }
}
