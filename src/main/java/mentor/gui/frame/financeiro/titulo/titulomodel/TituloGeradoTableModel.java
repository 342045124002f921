/*
 * Backs a Swing table of Titulo rows, mapping eleven columns to the title's id, lot number,
 * installment number, due, issue and competence dates, value, note, document type, collection
 * portfolio and person. isCellEditable decides lazily whether a row may be edited. The first check
 * on a saved title asks the title service for dependencies and caches the answer in hash by row
 * index, and addRows empties that cache. setValueAt writes edits straight into the Titulo. A new
 * due date also resets the base due date and refreshes the managerial entries, and a changed value
 * is pushed to a lone managerial entry.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TituloGeradoTableModel extends StandardTableModel {

    /**
     * Per-row editability cache keyed by row index; a missing key means the row has not been
     * checked yet, and true or false is the stored answer.
     */
    private HashMap hash = new HashMap();
    private static final Logger logger = Logger.getLogger(TituloGeradoAntecipadoTableModel.class);

    public TituloGeradoTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    boolean[] canEdit = new boolean[]{false, false, false, true, true, true, true, true, true, true, false};

    /**
     * Column classes by model index, returned by getColumnClass; the array must keep the same
     * eleven positions as getColumnCount and getValueAt.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.Short.class, java.util.Date.class, java.util.Date.class,
        java.util.Date.class, java.lang.Double.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
        java.lang.String.class
    };

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // Cached flags refer to row positions, so they are dropped after the list changes and each
        // row is checked again on its next edit attempt.
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean b = (Boolean) hash.get(rowIndex);
        // Id and lot columns are refused before the cache or the service is touched, so clicking
        // them never triggers a dependency check.
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        // First check for this row: a title with no identificador is editable without calling the
        // service, and a saved one is editable only when no dependency is found. The answer is
        // cached, so the dialog appears once per row. For example, row 3 holding title 150 with a
        // baixa returns false and shows the message, and later checks of row 3 return false
        // silently.
        if (b == null) {
            if ((vo.getIdentificador() != null) && (existeBaixaOrBordero(vo))) {
                b = false;
            } else {
                b = true;
            }
            hash.put(rowIndex, b);
            if (!b) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele.");
            }
        }

        return b;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A title not attached to a lot shows an empty lot cell.
                if (vo.getLoteAdLancamentos() != null) {
                    return vo.getLoteAdLancamentos().getNumeroLote();
                }
                return null;
            case 2:
                return vo.getNumParcTituloEstnota();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getDataCompetencia();
            case 6:
                return vo.getValor();
            case 7:
                return vo.getObservacao();
            case 8:
                return vo.getTipoDoc();
            case 9:
                return vo.getCarteiraCobranca();
            case 10:
                return vo.getPessoa().toString();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Columns 0, 1 and 10 have no case here, so values set on them are dropped.
        Titulo vo = (Titulo) getObject(row);
        Double valorOld, valorNew;
        switch (column) {
            case 2:
                vo.setNumParcTituloEstnota((Short) aValue);
                break;
            case 3:
                // Date columns arrive as text and are parsed with DateUtil.strToDate before being
                // stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                // A due date before today is only reported; the date is still kept.
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date is updated before updateLancGerencial runs, so the managerial
                // entries are refreshed from the title's new dates.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 4:
                vo.setDataEmissao(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                valorOld = vo.getValor();
                valorNew = (Double) aValue;
                vo.setValor(valorNew);
                // Recalculation happens only on a real change: 100.0 to 100.0 leaves the entries
                // alone, while 100.0 to 120.0 sets a lone managerial entry to 120.0.
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo);
                }
                break;
            case 7:
                vo.setObservacao((String) aValue);
                break;
            case 8:
                vo.setTipoDoc((TipoDoc) aValue);
                break;
            case 9:
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Quando o título possui um único lançamento gerencial, o valor do título
     * é repassado para esse lançamento, para que o valor não fique
     * inconsistente.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo) {
        Double vrNew = vo.getValor();
        // With no entries, or with two or more, nothing changes; for example, entries of 60 and 40
        // stay at 60 and 40 when the title moves to 120.
        if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() == 1)) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vrNew);
            }
        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        return existeDependenciasTitulos(vo);

    }

    /**
     * If the service fails, a message is shown and true is returned, so the row is treated as
     * not editable.
     */
    private boolean existeDependenciasTitulos(Titulo vo) {
        try {
            // The service reads the title from the request attribute "titulo" and answers the
            // operation "verificaDependenciasTitulo" with a Boolean, which is unboxed into the
            // result.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", vo);
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
            return true;
        }
    }
}
