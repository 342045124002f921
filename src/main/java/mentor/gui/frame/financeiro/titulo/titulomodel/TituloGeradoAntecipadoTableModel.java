/*
 * Table model over Titulo objects that lets a user adjust the vencimento, competência, valor,
 * observação, tipo doc and carteira of each título. Editability is decided once per row and cached
 * in hash, keyed by row index; addRows resets that cache so flags from a previous list are not
 * reused. Changing valor copies it to every gerencial entry of the título, and changing vencimento
 * also sets the base date and calls updateLancGerencial.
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
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TituloGeradoAntecipadoTableModel extends StandardTableModel {

    /**
     * Maps a row index to its cached Boolean editability; isCellEditable fills it lazily.
     */
    private HashMap hash = new HashMap();
    private static final Logger logger = Logger.getLogger(TituloGeradoAntecipadoTableModel.class);

    public TituloGeradoAntecipadoTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    /**
     * Identifier and parcela are never editable; the other six columns depend on the row's cached
     * flag.
     */
    boolean[] canEdit = {false, false, true, true, true, true, true, true};
    Class[] types = new Class[]{Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class};

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        // The row check runs only on the first call for a row, so its info dialog appears once per
        // row until addRows clears the cache.
        Boolean b = (Boolean) hash.get(rowIndex);
        if (b == null) {
            // && binds before ||, so a título with an identifier is locked when antecipado is 1,
            // or, only when it is not, when existeBaixaOrBordero answers true. A título without an
            // identifier is always unlocked here.
            if (vo.getIdentificador() != null && (vo.getAntecipado() != null && vo.getAntecipado() == 1 || existeBaixaOrBordero(vo))) {
                b = false;
            } else {
                b = true;
            }
            hash.put(rowIndex, b);
            if (b == false) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }
        // When the faturamento option is 1, vencimento (2) and valor (4) are also locked. This
        // result is not cached, so a change to the option takes effect on the next call.
        if (b == true && (columnIndex == 2 || columnIndex == 4)
                && StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == 1) {
            b = false;
        }
        return b && canEdit[columnIndex];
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
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2:
                // Expects the edited value as text and parses it with DateUtil.strToDate; a past
                // date only raises a notice and is still stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base date is set equal to the new vencimento before updateLancGerencial
                // receives the título.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                vo.setValor((Double) aValue);
                // Example: setting valor to 300 on a título with two gerencial entries gives each
                // entry 300, not 150.
                calcularValorLancamentosGerenciais(vo);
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
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Copies the full título value to each gerencial entry. A null list is skipped, and a null
     * valor is copied as null.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo) {
        Double vlrTotal = vo.getValor();
        if (vo.getLancCtbGerencial() != null) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vlrTotal);
            }
        }
    }

    private boolean existeBaixaOrBordero(Titulo vo) {
        boolean exists = false;
        exists = existeDependenciasTitulos(vo);
        return exists;
    }

    private boolean existeDependenciasTitulos(Titulo vo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
