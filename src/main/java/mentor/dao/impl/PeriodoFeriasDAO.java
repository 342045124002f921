/*
 * Runs HQL over collaborator events and payroll items to collect, per event, the REFERENCIA and
 * VALOR figures used to average pay into a FeriasColaborador and its PeriodoAqFeriasColab.
 * findMediaFerias, findMediaDecFerias and findMediaFeriasFixas each return maps keyed by the query
 * aliases ID_EVENTO, REFERENCIA, VALOR, TIPO_MEDIA and ID_EVENTO_COLABORADOR, and each map also
 * gets a tipoCalculo entry holding the TipoCalculoEvento loaded by ID_EVENTO, so callers can treat
 * the three lists alike. findMediaFerias calls existePeriodoAquisitivoAnterior first and uses its
 * answer to choose between two date windows. All queries run on the session returned by
 * CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PeriodoFeriasDAO extends BaseDAO {

    /**
     * Names PeriodoFerias as this DAO's entity, yet the queries below read EventoColaborador,
     * ItemMovimentoFolha and FeriasColaborador.
     */
    @Override
    public Class getVOClass() {
        return PeriodoFerias.class;
    }

    /**
     * Lists the collaborator's fixed events (eventoFixo bound to 1) whose TipoCalculoEvento has a
     * mediaFerias other than 0, for the collaborator of the given vacation's acquisition period.
     */
    public List findMediaFeriasFixas(FeriasColaborador ferias) throws ExceptionService {
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
        String hql =
                " select  evt.tipoCalculoEvento.identificador as ID_EVENTO, "
                        + " evt.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, evt.identificador as ID_EVENTO_COLABORADOR "
                        + " from EventoColaborador evt "
                        + " where "
                        + " evt.eventoFixo = :sim "
                        + " and "
                        + " evt.tipoCalculoEvento.mediaFerias <> :nao "
                        + " and "
                        + " evt.colaborador = :colaborador ";
        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
            .setShort("sim", (short) 1)
            .setShort("nao", (short) 0)
            .setEntity("colaborador", colaborador)
            .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        // Fixed events have no summed payroll amounts in this query, so VALOR and REFERENCIA are
        // set to 0.0 to give these maps the same keys as the maps from findMediaFerias and
        // findMediaDecFerias.
        for (Object o : ret) {
            HashMap hash = (HashMap) o;
            hash.put("VALOR", 0.0);
            hash.put("REFERENCIA", 0.0);
        }
        List retorno = new ArrayList();
        for (Object o : ret) {
            HashMap h = (HashMap) o;
            Long id = (Long) h.get("ID_EVENTO");
            // One extra lookup runs per row to attach the full TipoCalculoEvento; an id with no
            // match leaves whatever the lookup returns under tipoCalculo.
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Looks for an acquisition period of the same collaborator whose start and end dates equal the
     * given dates shifted through DateUtil.nextYear with offset -1; both dates must match exactly,
     * not just overlap.
     */
    private boolean existePeriodoAquisitivoAnterior(Colaborador c, Date dataInicial, Date dataFinal) throws ExceptionService {
        if (c != null && dataInicial != null && dataFinal != null) {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPeriodoAqFeriasColabDAO().getVOClass());
            bc.and().equal("dataInicial", DateUtil.nextYear(dataInicial, -1));
            bc.and().equal("dataFinal", DateUtil.nextYear(dataFinal, -1));
            bc.and().equal("colaborador", c);
            PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) Service.executeSearchUniqueResult(bc);
            if (p != null) {
                return true;
            }
            return false;
        }
        // With a missing collaborator or date the method answers true, which sends findMediaFerias
        // down its first, boundary-aware query.
        return true;
    }

    /**
     * Reads the FeriasColaborador stored in the request context under FERIAS_COLABORADOR, so the
     * caller must set that attribute first; both branches sum only non-fixed events (nao bound to
     * 0) with mediaFerias 1 or 2 (referencia and valor), from payroll periods whose tipoFolha is
     * 0.
     */
    public List findMediaFerias(CoreRequestContext r) throws ExceptionService {
        FeriasColaborador ferias = (FeriasColaborador) r.getAttribute("FERIAS_COLABORADOR");
        // When an earlier acquisition period exists, payroll periods that cross the start or end
        // of this period can also count; otherwise only periods inside a month-aligned window
        // count.
        if (existePeriodoAquisitivoAnterior(ferias.getPeriodoAqFeriasColab().getColaborador(), ferias.getPeriodoAqFeriasColab().getDataInicial(), ferias.getPeriodoAqFeriasColab().getDataFinal())) {
            // Besides periods lying fully inside the acquisition dates, a period crossing the end
            // date counts when its last day-of-month minus the end day is at most 15 and the days
            // left in the start month are under 15; a period crossing the start date counts when
            // its last day-of-month minus the start day is at least 14.
            String query =
                    " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                            + "        sum(item.referencia) as REFERENCIA , "
                            + "        sum(item.valor) as VALOR,"
                            + "       item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                            + "       item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                            + "        from ItemMovimentoFolha item "
                            + "        where "
                            + "        item.eventoColaborador.eventoFixo = :nao "
                            + "        and "
                            + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
                            + "        and "
                            + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                            + "       and "
                            + "        item.movimentoFolha.colaborador = :colaborador "
                            + "        and "
                            + "       "
                            + "((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "
                            + "       and "
                            + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                            + "        or  "
                            + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim "
                            + "        and "
                            + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim "
                            + "        and "
                            + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 ) "
                            + "       and "
                            + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 ) "
                            + "        or "
                            + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                            + "        and "
                            + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio  "
                            + "        and "
                            + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 14 ))) "
                            + "       and "
                            + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                            + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                            + "         order by item.eventoColaborador.identificador desc ";
            List listEventos;
            // dataFimInicioPeriodo is an integer, the number of days in the start date's month.
            // Example: start on day 20 of a 31-day month gives 31 - 20 + 1 = 12, under 15; with
            // end day 19, a period ending on day 30 gives 30 - 19 = 11, at most 15, so it is
            // included. A period crossing a start on day 10 and ending on day 31 gives 31 - 10 =
            // 21, at least 14, so it counts; with start day 20 it gives 11 and is left out.
            listEventos = CoreBdUtil.getInstance().getSession().createQuery(query).setDate("dataInicio", ferias.getPeriodoAqFeriasColab().getDataInicial()).setDate("dataFim", ferias.getPeriodoAqFeriasColab().getDataFinal()).setInteger("diaPeriodoFinal", DateUtil.dayFromDate(ferias.getPeriodoAqFeriasColab().getDataFinal())).setInteger("diaPeriodoInicial", DateUtil.dayFromDate(ferias.getPeriodoAqFeriasColab().getDataInicial())).setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador()).setShort("folhaPagamento", Short.valueOf("0")).setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(ferias.getPeriodoAqFeriasColab().getDataInicial()).getActualMaximum(Calendar.DAY_OF_MONTH)).setShort("valor", Short.valueOf("2")).setShort("referencia", Short.valueOf("1")).setShort("provento", Short.valueOf("0")).setShort("nao", Short.valueOf("0")).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
            List retorno = new ArrayList();
            for (Object o : listEventos) {
                HashMap h = (HashMap) o;
                Long id = (Long) h.get("ID_EVENTO");
                TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance()
                        .getTipoCalculoEventoDAO(), "identificador", id, 0);
                h.put("tipoCalculo", tipo);
                retorno.add(h);
            }
            return retorno;
        }
        // Fallback with no earlier acquisition period: the same sums, limited to payroll periods
        // that lie wholly inside the window.
        String query =
                " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                        + "        sum(item.referencia) as REFERENCIA , "
                        + "        sum(item.valor) as VALOR,"
                        + "       item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                        + "       item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                        + "        from ItemMovimentoFolha item "
                        + "        where "
                        + "        item.eventoColaborador.eventoFixo = :nao "
                        + "        and "
                        + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
                        + "        and "
                        + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                        + "       and "
                        + "        item.movimentoFolha.colaborador = :colaborador "
                        + "        and "
                        + "       "
                        + "((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "
                        + "       and "
                        + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) ) "
                        + "       and "
                        + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                        + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                        + "         order by item.eventoColaborador.identificador desc ";
        // The window's start and end are passed through DateUtil.getDateFirstMonthDay and
        // getDateLastMonthDay, so payroll periods are compared against whole months rather than
        // the exact acquisition dates.
        List listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
            .setDate("dataInicio", DateUtil.getDateFirstMonthDay(ferias.getPeriodoAqFeriasColab().getDataInicial()))
            .setDate("dataFim", DateUtil.getDateLastMonthDay(ferias.getPeriodoAqFeriasColab().getDataFinal()))
            .setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador())
            .setShort("folhaPagamento", Short.valueOf("0"))
            .setShort("valor", Short.valueOf("2"))
            .setShort("referencia", Short.valueOf("1"))
            .setShort("provento", Short.valueOf("0"))
            .setShort("nao", Short.valueOf("0"))
            .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        List retorno = new ArrayList();
        for (Object o : listEventos) {
            HashMap h = (HashMap) o;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Returns EventoColaborador entities, not maps: the collaborator's fixed events with a
     * mediaFerias other than 0 that have no end date or end on or after periodoFinal, so events
     * still running at that date are kept.
     */
    public List findMediaFixaDecFerias(Colaborador colaborador, Date periodoFinal) {
        String hql = "  select event "
                + " from EventoColaborador event "
                + " where  "
                + " event.colaborador = :colaborador "
                + " and  "
                + " (event.dataFinal is null or event.dataFinal >= :periodoFinal) and "
                + " event.eventoFixo = :sim  "
                + " and "
                + " event.tipoCalculoEvento.mediaFerias <> :nao ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
            .setEntity("colaborador", colaborador)
            .setDate("periodoFinal", periodoFinal)
            .setShort("sim", (short) 1)
            .setShort("nao", (short) 0).list();
    }

    /**
     * Sums non-fixed events whose media13Salario is 1 or 2 over payroll periods of tipoFolha 0
     * that start in the year of the vacation's first gozo day. Unlike findMediaFerias, it applies
     * no tipoEvento filter, and TIPO_MEDIA still reports mediaFerias.
     */
    public List findMediaDecFerias(FeriasColaborador ferias) throws ExceptionService {
        String hql =
                " select  item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                        + " sum(item.referencia) as REFERENCIA , sum(item.valor) as VALOR , item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
                        + " item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                        + " from ItemMovimentoFolha item "
                        + " where "
                        + " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia "
                        + " or "
                        + " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor)"
                        + ") and "
                        + " item.movimentoFolha.colaborador = :colaborador"
                        + " and "
                        + " item.eventoColaborador.eventoFixo = :nao "
                        + " and "
                        + " (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano)"
                        + " and "
                        + " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento"
                        + " group by item.eventoColaborador.tipoCalculoEvento.identificador, "
                        + "item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador ";
        // ano is only the year of getDataGozoInicial, so every matching period from January to
        // December of that year counts, whatever the acquisition dates are.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
            .setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador())
            .setShort("referencia", Short.valueOf("1"))
            .setShort("valor", Short.valueOf("2"))
            .setInteger("ano", DateUtil.yearFromDate(ferias.getDataGozoInicial()))
            .setShort("nao", Short.valueOf("0"))
            .setShort("folhaPagamento", Short.valueOf("0"))
            .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        List retorno = new ArrayList();
        for (Object o : l) {
            HashMap h = (HashMap) o;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance()
                    .getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Lists every FeriasColaborador whose acquisition period belongs to the collaborator; a null
     * or empty result is returned as a new empty list.
     */
    public List findFeriasPorColaborador(Colaborador colaborador) {
        String hql =
                " select ferias "
                        + " from FeriasColaborador ferias "
                        + " where ferias.periodoAqFeriasColab.colaborador = :colaborador ";

        List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).list();
        if ((retorno == null) || (retorno.isEmpty())) {
            return new ArrayList();
        }
        return retorno;
    }
}
