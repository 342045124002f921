/*
 * Shows a list of Titulo objects as eight table columns and writes edits back into them. Whether a
 * row can be edited is decided the first time that row is asked about. A saved title that is
 * prepaid, or that the title service reports as having dependencies, is locked, and the user is
 * told once. That answer is cached by row index until rows are added again. Edits to the due date
 * and to the value also update the title's management accounting entries.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.model;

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
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TituloOrdemServicoInspecaoTableModel extends StandardTableModel {

    /**
     * Maps a row index to its cached editability Boolean. It is rebuilt on construction and
     * whenever rows are added, because after that the same index may point to a different title.
     */
    private HashMap hash = new HashMap();
    private static final Logger logger = Logger.getLogger(TituloOrdemServicoInspecaoTableModel.class);

    public TituloOrdemServicoInspecaoTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }
    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, false};
    Class[] types = new Class[]{Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class};

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean b = (Boolean) hash.get(rowIndex);
        // Columns 0 and 1 are never editable and are answered before any lookup or message.
        if (columnIndex == 0 || columnIndex == 1) {
            return false;
        }
        // On the first check for a row, a title that has an identifier (already saved) is locked
        // when antecipado equals 1 or when the service reports dependencies. A title without an
        // identifier skips the service call through short-circuit evaluation and stays editable.
        // The message appears only when the lock is first computed, so later calls for the same
        // row are silent.
        if (b == null) {
            if ((vo.getIdentificador() != null) && ((vo.getAntecipado() != null && vo.getAntecipado() == (short) 1) || (existeBaixaOrBordero(vo)))) {
                b = false;
            } else {
                b = true;
            }
            hash.put(rowIndex, b);
            if (!b) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }
        // When the billing option blocking title changes equals 1, the due date (2) and value (4)
        // columns are also locked. This check runs on every call and is not cached, so the other
        // columns of that row stay editable.
        if (b && (columnIndex == 2 || columnIndex == 4)
                && StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == 1) {
            b = false;
        }
        return b;
    }

    @Override
    public int getColumnCount() {
        // Fixed at eight, matching the eight columns built by the column model and the eight
        // entries in types.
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
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2:
                // The editor delivers the due date as text, which is parsed before it is stored. A
                // date earlier than today is accepted, and the user is only informed. The base due
                // date is then set to the new date, and the linked management entries are updated
                // through the titles utility.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate()))
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                // Entries are recalculated only when the value actually changes. For example,
                // editing 100.0 to 100.0 leaves them untouched, while editing 100.0 to 150.0 sets
                // each entry to 150.0.
                Double valorOld = vo.getValor();
                Double valorNew = (Double) aValue;
                vo.setValor(valorNew);
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo);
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
            default:
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Reads types directly by column index, so columnIndex must stay below eight.
        return types[columnIndex];
    }

    /**
     * Copies the title's full value into every linked management accounting entry. Nothing happens
     * when the title has no entry collection.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo) {
        if (vo.getLancCtbGerencial() != null) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vo.getValor());
            }
        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        return existeDependenciasTitulos(vo);
    }

    /**
     * Asks the title service for dependencies. If the call fails, a message is shown and true is
     * returned, so the title is treated as having some and is not editable.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean b = (boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
        }
        return true;
    }
}
