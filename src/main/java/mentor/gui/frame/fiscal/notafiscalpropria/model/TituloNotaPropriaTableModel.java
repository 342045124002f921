/*
 * Table model over the Titulo installments of a note. It reads eight columns and writes due date,
 * competence date, value, note, document type and portfolio back into each Titulo. A value change
 * spreads the new amount over the management entries and refreshes the commission base and daily
 * interest. Whether a row can be edited is decided the first time it is queried and cached by row
 * index. That cache is cleared when addRows replaces the rows. A global billing option can further
 * lock the due date and value columns.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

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
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TituloNotaPropriaTableModel extends StandardTableModel {

    /**
     * Caches, per row index, whether the row's title may be edited, so the dependency service is
     * asked at most once per row. It must be reset whenever rows change, or indexes would point at
     * stale answers.
     */
    private HashMap hash = new HashMap();
    private static final Logger logger = Logger.getLogger(TituloNotaPropriaTableModel.class);

    public TituloNotaPropriaTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    boolean[] canEdit = new boolean[]{
            false, false, true, true, true, true, true, true, false
    };

    /**
     * getColumnClass indexes this array directly, so it needs one entry for each of the 8 columns.
     */
    Class[] types = new Class[]{
            Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class
    };

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // A new cache is needed because the row indexes now refer to different titles.
        this.hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        Boolean b = (Boolean) this.hash.get(Integer.valueOf(rowIndex));
        // The title number and installment number are never editable.
        if ((columnIndex == 0) || (columnIndex == 1))
            return false;
        if (b == null) {
            // A row is editable when its title has no identifier yet, or when it is not marked
            // antecipado (1) and has no dependencies. Short-circuiting means the service is called
            // only for saved, non-antecipado titles. A saved title with antecipado 1 is locked
            // without any call.
            if ((vo.getIdentificador() == null) || (((vo.getAntecipado() == null) || (vo.getAntecipado().shortValue() != 1)) && (!existeBaixaOrBordero(vo)))) {
                b = Boolean.valueOf(true);
            } else {
                b = Boolean.valueOf(false);
            }
            // The result is cached before the notice, so the message shows only once per row until
            // the rows are reloaded.
            this.hash.put(Integer.valueOf(rowIndex), b);
            if (!b.booleanValue()) {
                DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
            }
        }
        // Checked on every call and never cached. When the billing option equals 1, the due date
        // (2) and value (4) are locked even on editable rows.
        if ((b.booleanValue()) && ((columnIndex == 2) || (columnIndex == 4)) &&
                (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento().shortValue() == 1)) {
            b = Boolean.valueOf(false);
        }

        return b.booleanValue();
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
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) getObject(row);
        switch (column) {
            case 2:
                // The editor delivers the date as text, which is parsed here before it is stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                // A past date only raises a notice and is still kept.
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date is kept equal to the edited due date.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 4:
                // The old value must be captured before it is overwritten, because the split of
                // the management entries is proportional to it.
                Double valorOld = vo.getValor();
                Double valorNew = (Double) aValue;
                vo.setValor(valorNew);

                // Derived amounts are recomputed only when the value really changed, so
                // re-entering the same number leaves the entries as they were.
                if (!valorNew.equals(valorOld)) {
                    calcularValorLancamentosGerenciais(vo, valorOld);

                    setBcComissao(vo);
                    setVrJurosDiaAndMultaEmbutida(vo);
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
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return this.types[columnIndex];
    }

    /**
     * With one entry, that entry takes the new value rounded to 2 places. With several, each keeps
     * its share of the old value (percentage rounded to 4 places, amount to 2). For example,
     * 30/30/30 of an old 90, with a new value of 100, gives 33.33 each for a total of 99.99. The
     * missing 0.01 goes to the first entry, giving 33.34. With an old value of zero, the whole new
     * value goes to the first entry.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo, Double valorOld) {
        Double vrNew = ContatoFormatUtil.arrredondarNumero(vo.getValor(), 2);

        // With a null or empty entry list there is nothing to redistribute.
        if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() == 1)) {
            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                l.setValor(vrNew);
            }
        } else if ((vo.getLancCtbGerencial() != null) && (!vo.getLancCtbGerencial().isEmpty())) {

            Double valorTotalLanc = Double.valueOf(0.0D);

            for (Object o : vo.getLancCtbGerencial()) {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;

                Double valorLancOld = l.getValor();
                // Each entry's share of the old value is rounded to 4 places; for example, 30 of
                // 90 gives 33.3333.
                Double percLancOld = valorOld.doubleValue() == 0.0D ? Double.valueOf(0.0D) : ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorLancOld.doubleValue() * 100.0D / valorOld.doubleValue()), 4);
                Double valorLancNew = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vrNew.doubleValue() * (percLancOld.doubleValue() / 100.0D)), 2);

                l.setValor(valorLancNew);

                valorTotalLanc = Double.valueOf(valorTotalLanc.doubleValue() + valorLancNew.doubleValue());
            }
            valorTotalLanc = ContatoFormatUtil.arrredondarNumero(valorTotalLanc, 2);

            // the signed difference is applied to the first entry so the total matches the new value
            if (!vrNew.equals(valorTotalLanc)) {
                Double dif = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vrNew.doubleValue() - valorTotalLanc.doubleValue()), 2);
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) vo.getLancCtbGerencial().get(0);
                l.setValor(Double.valueOf(l.getValor().doubleValue() + dif.doubleValue()));
            }
        }
    }


    private boolean existeBaixaOrBordero(Titulo vo) {

        return existeDependenciasTitulos(vo);
    }

    /**
     * If the service call fails, a notice is shown and true is returned. The title then counts as
     * having dependencies.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            // Asks the title service, under the "verificaDependenciasTitulo" operation, whether
            // the title has dependencies. The service returns a Boolean.
            boolean b = ((Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo")).booleanValue();
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
        }
        return true;
    }

    /**
     * The commission base follows the new value only when there is exactly one representative;
     * with none or several it is left unchanged.
     */
    private void setBcComissao(Titulo vo) {
        if ((vo.getRepresentantes() != null) && (vo.getRepresentantes().size() == 1)) {
            ((TituloRepresentante) vo.getRepresentantes().get(0)).setVrBCComissao(vo.getValor());
        }
    }

    /**
     * Only the daily interest is set here: monthly percent / 100 / 30 times the value. For
     * example, 1000 at 3% a month gives 1.0 per day. With no positive rate it is set to 0.
     */
    private void setVrJurosDiaAndMultaEmbutida(Titulo vo) {
        if ((vo.getPercJurosMes() != null) && (vo.getPercJurosMes().doubleValue() > 0.0D)) {
            vo.setVrJurosDia(Double.valueOf(vo.getValor().doubleValue() * (vo.getPercJurosMes().doubleValue() / 100.0D) / 30.0D));
        } else
            vo.setVrJurosDia(Double.valueOf(0.0D));
    }
}
