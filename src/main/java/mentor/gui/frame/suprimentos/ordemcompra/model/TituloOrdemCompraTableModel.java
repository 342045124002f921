/*
 * Table model that shows a purchase order's titles and writes edits back into each Titulo. Columns
 * 0 and 1, identifier and installment number, are read-only and the other six are editable.
 * setValueAt also applies side effects: a due-date change resets the base due date and updates the
 * management accounting entries, and a value change is copied into those entries.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TituloOrdemCompraTableModel extends StandardTableModel {

    private HashMap hash = new HashMap();

    private static final Logger logger = Logger.getLogger(TituloOrdemCompraTableModel.class);

    public TituloOrdemCompraTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true};
    Class[] types = new Class[]{Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class};

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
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
            case 7:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are expected to be non-null; a column index past 7 yields null.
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
        // Columns 0 and 1 have no case here, so any value set there is ignored.
        switch (column) {
            case 2:
                // Date columns arrive as text and are parsed with DateUtil.strToDate, so aValue
                // must be a String here or the cast throws.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                // A past due date only triggers an informational message; the date is still kept.
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date follows the edited date before the titles utility updates the
                // title's management entries.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                // aValue must be a Double here.
                vo.setValor((Double) aValue);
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
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Gives each linked entry the whole title value rather than a share: a 300.0 title with two
     * entries leaves both at 300.0. A null entry collection is skipped.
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
}
