/*
 * Estimates a collaborator's next vacation dates and returns them in a HashMap keyed by
 * inicioFerias, fimFerias, inicioPeriodo, fimPeriodo, vencimentoFerias, pagamentoFerias and
 * aVencer. gerarPrevisaoColaborador asks the vacation-forecast service for the current record and
 * builds the dates from whichever kind of object comes back. The private helpers derive the due,
 * payment and period-end dates by calendar arithmetic. Every branch then goes through
 * verificarLicencaRemunerada, which pushes the period dates forward a year when paid leave in the
 * period adds up to 31 days or more.
 */
package mentor.utilities.provisaoprevisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class PrevisaoFeriasUtilities {

    public static HashMap gerarPrevisaoColaborador(Colaborador c, Date dataInicio, Date dataFim) throws ExceptionService {
        HashMap h = new HashMap();
        // Only dataFim is sent, as the reference period; the reply holds the record under resul
        // and the days already taken under diasGozados.
        h = (HashMap) ServiceFactory.getServicePrevisaoFerias().execute(
                CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute(
                        "periodo", dataFim), "findDatasPrevisaoFerias");
        Object obj = h.get("resul");
        // The branches below compare diasGozados with 30 by unboxing it, so it must be present
        // whenever one of them runs that comparison.
        Integer diasGozados = (Integer) h.get("diasGozados");

        if (obj instanceof PeriodoAqFeriasColab) {
            PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) obj;
            // A vacation record linked to the acquisitive period supplies the real leave dates;
            // when there is none, the paid leave tied to the same period is used instead.
            FeriasColaborador ff = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFeriasColaboradorDAO(), "periodoAqFeriasColab", p, 0);
            if (ff != null) {
                h.put("inicioFerias", ff.getDataGozoInicial());
                h.put("fimFerias", ff.getDataGozoFinal());
                h.put("inicioPeriodo", p.getDataInicial());
                h.put("fimPeriodo", p.getDataFinal());
                // Thirty days taken means the period is fully used, so the due date moves to one
                // year after the period end; otherwise the period end itself is the due date.
                h.put("vencimentoFerias", diasGozados == 30 ? getVencimentoFerias(p.getDataFinal()) : p.getDataFinal());
                // Payment is derived from the period end when the period is fully used and from
                // the period start otherwise; getPagamentoFerias adds the offset.
                h.put("pagamentoFerias", diasGozados == 30 ? getPagamentoFerias(p.getDataFinal()) : getPagamentoFerias(p.getDataInicial()));
                h.put("aVencer", diasGozados == 30 ? getAVencer(getVencimentoFerias(p.getDataFinal()), dataFim) : getAVencer(p.getDataFinal(), dataFim));
            } else { //lic remunerada
                LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLicencaRemuneradaColaborador(), "periodoAquisitivo", p, 0);
                h.put("inicioFerias", l.getDataInicial());
                h.put("fimFerias", l.getDataFinal());
                h.put("inicioPeriodo", p.getDataInicial());
                h.put("fimPeriodo", p.getDataFinal());
                h.put("vencimentoFerias", diasGozados == 30 ? getVencimentoFerias(p.getDataFinal()) : p.getDataFinal());
                h.put("pagamentoFerias", diasGozados == 30 ? getPagamentoFerias(p.getDataFinal()) : getPagamentoFerias(p.getDataInicial()));
                h.put("aVencer", diasGozados == 30 ? getAVencer(getVencimentoFerias(p.getDataFinal()), dataFim) : getAVencer(p.getDataFinal(), dataFim));
            }
        } else if (obj instanceof HashMap) {
            // The inner map replaces the outer one, so resul and diasGozados are dropped and the
            // inner map must already hold vencimentoFerias.
            h = (HashMap) obj;
            h.put("aVencer", getAVencer((Date) h.get("vencimentoFerias"), dataFim));
        } else if (obj instanceof ColaboradorDadosFerias) {
            ColaboradorDadosFerias co = (ColaboradorDadosFerias) obj;
            h.put("inicioFerias", co.getInicioGozoFerias());
            h.put("fimFerias", co.getFimGozoFerias());
            h.put("inicioPeriodo", co.getDataInicioPeriodo());
            h.put("fimPeriodo", co.getDataFimPeriodo());
            // A closed record, with fechado equal to 1, is treated like a fully used period of 30
            // days taken.
            h.put("vencimentoFerias", (diasGozados == 30 || co.getFechado().equals(Short.valueOf((short) 1))) ? getVencimentoFerias(co.getDataFimPeriodo()) : co.getDataFimPeriodo());
            h.put("pagamentoFerias", (diasGozados == 30 || co.getFechado().equals(Short.valueOf((short) 1))) ? getPagamentoFerias(co.getDataFimPeriodo()) : getPagamentoFerias(co.getDataInicioPeriodo()));
            h.put("aVencer", (diasGozados == 30 || co.getFechado().equals(Short.valueOf((short) 1))) ? getAVencer(getVencimentoFerias(co.getDataFimPeriodo()), dataFim) : getAVencer(co.getDataFimPeriodo(), dataFim));
            // The taken-day count restarts at 0 once the period is closed or full; otherwise the
            // partial count is carried forward.
            h.put("diasGozados", (diasGozados == 30 || co.getFechado().equals(Short.valueOf((short) 1))) ? 0 : diasGozados);
        } else if (obj instanceof Colaborador) {
            // Uses the parameter c, not obj: with no vacation history the first period starts at
            // admission, and the due date is that period's end with no extra year.
            Date fimPeriodo = getFimPeriodo(c.getDataAdmissao());
            h.put("inicioFerias", null);
            h.put("fimFerias", null);
            h.put("inicioPeriodo", c.getDataAdmissao());
            h.put("fimPeriodo", fimPeriodo);
            h.put("vencimentoFerias", fimPeriodo);
            h.put("pagamentoFerias", getPagamentoFerias(c.getDataAdmissao()));
            h.put("aVencer", getAVencer(fimPeriodo, dataFim));
        }
        return verificarLicencaRemunerada(h, c);
    }

    /**
     * Sums the inclusive days of the collaborator's paid leaves found by the search on the period
     * dates. When the total reaches 31 it moves the period, due and payment dates one year
     * forward. The leave dates and aVencer keep their values.
     */
    private static HashMap verificarLicencaRemunerada(HashMap h, Colaborador c) throws ExceptionService {
        Date periodoInicial = (Date) h.get("inicioPeriodo");
        Date periodoFinal = (Date) h.get("fimPeriodo");
        Date vencimentoFerias = (Date) h.get("vencimentoFerias");
        Date pagamentoFerias = (Date) h.get("pagamentoFerias");
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLicencaRemuneradaColaborador().getVOClass());
        bc.and().equal("colaborador", c);
        bc.or().between("dataInicial", periodoInicial, periodoFinal);
        bc.or().between("dataFinal", periodoInicial, periodoFinal);
        List ret = Service.executeSearch(bc);
        Integer diasLicenca = 0;
        for (Object obj : ret) {
            LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) obj;
            // Both ends count, so a leave from day 1 to day 10 has a difference of 9 and adds 10.
            diasLicenca = diasLicenca + (DateUtil.diferenceDayBetweenDates(l.getDataInicial(), l.getDataFinal()).intValue() + 1);
        }
        // Leaves of 20 and 15 days total 35 and trigger the shift; a single 30-day leave does not.
        if (diasLicenca < 31) {
            return h;
        }
        h.put("inicioPeriodo", DateUtil.nextYear(periodoInicial, 1));
        h.put("fimPeriodo", DateUtil.nextYear(periodoFinal, 1));
        h.put("vencimentoFerias", DateUtil.nextYear(vencimentoFerias, 1));
        h.put("pagamentoFerias", DateUtil.nextYear(pagamentoFerias, 1));
        return h;
    }

    /**
     * Returns 1 when the due date is strictly before the reference date, else 0; equal dates give
     * 0.
     */
    private static Short getAVencer(Date dataVencimentoFerias, Date periodo) {
        if (dataVencimentoFerias.before(periodo)) {
            return (short) 1;
        } else {
            return (short) 0;
        }
    }

    /**
     * Adds two years and then takes away one month, so a date in month 3 of one year becomes a
     * date in month 2 two years later.
     */
    private static Object getPagamentoFerias(Date dataFimPeriodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFimPeriodo);
        g.add(GregorianCalendar.YEAR, 2);
        g.add(GregorianCalendar.MONTH, -1);
        return g.getTime();
    }

    /**
     * Returns the date one year after the given one, which is the deadline used for a fully used
     * period.
     */
    private static Date getVencimentoFerias(Date dataFim) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFim);
        g.add(GregorianCalendar.YEAR, 1);
        return g.getTime();
    }

    /**
     * Adding to DAY_OF_WEEK moves the date by whole days, so the result is admission plus 364
     * days, the last day of a 365-day first period.
     */
    private static Date getFimPeriodo(Date dataAdmissao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAdmissao);
        g.add(GregorianCalendar.DAY_OF_WEEK, 364);
        return g.getTime();
    }

}
