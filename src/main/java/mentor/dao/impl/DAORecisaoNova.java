/*
 * Runs HQL queries for Recisao processing on the Hibernate session from CoreBdUtil and returns
 * summed payroll figures, flags and dates for a Colaborador. The averaging finders share getQuery,
 * which picks one of three HQL strings by tipoMedia. They then turn each row into a HashMap keyed
 * by the select aliases and add the TipoCalculoEvento found by ID_EVENTO under "tipoCalculo". The
 * fixed-event finders build maps with the same keys but zero VALOR and REFERENCIA, so a caller can
 * combine both kinds of list. Other methods sum absences, INSS and IRRF bases, check earlier
 * Recisao rows and run two bulk updates on Colaborador; the class declares no fields of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO bound to Recisao through getVOClass. Its query helpers pass short flag values as named
 * parameters, with 0 bound to the nao parameters and 1 to the sim parameters throughout.
 */
public class DAORecisaoNova extends BaseDAO {
    @Override
    public Class getVOClass() {
        return Recisao.class;
    }

    /**
     * Sums ItemMovimentoFolha referencia and valor per event for the Recisao's Colaborador. When
     * both ferias vencidas dates are set, it uses getQuery(tipoMedia) with dataInicio and dataFim
     * as given. Otherwise it uses an inline query that keeps only opening periods lying wholly
     * inside the range, after the bounds pass through the DateUtil month helpers. Either way each
     * row map gains a tipoCalculo entry. tipoMedia is dereferenced only in the first branch.
     */
    @SuppressWarnings("unchecked")
    public List findMediasFeriasRecisaoVariavel(Date dataInicio, Date dataFim, Short tipoMedia, Recisao recisao) throws ExceptionService {
        String hql = null;
        if (recisao.getDataInicialFeriasVencidas() != null && recisao.getDataFinalFeriasVencidas() != null) {
            hql = getQuery(tipoMedia);
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery(hql);

            // These bindings match the parameters shared by all three getQuery strings: referencia
            // and valor are the two accepted media codes, nao keeps only non-fixed events, and
            // folhaPagamento selects tipoFolha 0.
            q.setShort("referencia", (short) 1);
            q.setShort("valor", (short) 2);
            q.setEntity("colaborador", recisao.getColaborador());
            q.setDate("dataInicio", dataInicio);
            q.setDate("dataFim", dataFim);
            q.setShort("nao", (short) 0);
            q.setShort("folhaPagamento", (short) 0);

            // The type 2 string has no day-based parameters, so the three day values are bound
            // only for the other types. Example: dataInicio on day 20 of a 30-day month gives
            // diaPeriodoInicial 20 and dataFimInicioPeriodo 30, so the partial-period test
            // computes 30 - 20 + 1 = 11, which is below 15.
            if (!tipoMedia.equals((short) 2)) {
                q.setInteger("diaPeriodoFinal", DateUtil.dayFromDate(dataFim));
                q.setInteger("diaPeriodoInicial", DateUtil.dayFromDate(dataInicio));
                q.setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(dataInicio).getActualMaximum(Calendar.DATE));
            }

            // The transformer makes each row a map from alias (ID_EVENTO, REFERENCIA, VALOR,
            // TIPO_MEDIA, ID_EVENTO_COLABORADOR) to value.
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
            List<HashMap<String, Object>> l = q.list();
            List<HashMap<String, Object>> retorno = new ArrayList<HashMap<String, Object>>();
            // Each row triggers one lookup of TipoCalculoEvento by identificador, so the number of
            // extra queries equals the number of rows. The same map objects are returned, with
            // tipoCalculo added.
            for (Object obj : l) {
                HashMap h = (HashMap) obj;
                Long id = (Long) h.get("ID_EVENTO");
                TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
                h.put("tipoCalculo", tipo);
                retorno.add(h);
            }
            return retorno;
        }
        // Fallback query: unlike getQuery it has no partial-period clauses, and it binds
        // tipoEvento through :provento. An opening period counts only if it starts on or after the
        // lower bound and ends on or before the upper bound.
        String query = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                + "        sum(item.referencia) as REFERENCIA ,"
                + "        sum(item.valor) as VALOR,"
                + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                + "        from ItemMovimentoFolha item "
                + "        where "
                + "        item.eventoColaborador.eventoFixo = :nao "
                + "        and "
                + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
                + "        and "
                + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                + "       and "
                + "        item.movimentoFolha.colaborador = :colaborador "
                + "        and"
                + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                + "       and"
                + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                + "        )"
                + "       and "
                + "item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                + "         order by item.eventoColaborador.identificador desc ";

        // The bounds here come from DateUtil.getDateFirstMonthDay and getDateLastMonthDay rather
        // than from the raw dates, unlike the getQuery branch above.
        List listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
                .setDate("dataInicio", DateUtil.getDateFirstMonthDay(dataInicio))
                .setDate("dataFim", DateUtil.getDateLastMonthDay(dataFim))
                .setEntity("colaborador", recisao.getColaborador())
                .setShort("folhaPagamento", (short) 0)
                .setShort("valor", (short) 2)
                .setShort("referencia", (short) 1)
                .setShort("provento", (short) 0)
                .setShort("nao", (short) 0)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        // Same enrichment as the first branch, so both branches return maps with identical keys.
        List<HashMap<String, Object>> retorno = new ArrayList<HashMap<String, Object>>();
        for (Object obj : listEventos) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Same as the getQuery branch of findMediasFeriasRecisaoVariavel, but for a Colaborador passed
     * in directly and with no condition on ferias dates. tipoMedia 1, 2 or 3 selects the string
     * that filters on mediaFerias, media13Salario or mediaAvisoPrevio.
     */
    public List findMediasRecisao(Date dataInicio, Date dataFim, Colaborador c, Short tipoMedia) throws ExceptionService {
        String hql = getQuery(tipoMedia);
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);

        q.setShort("referencia", (short) 1);
        q.setShort("valor", (short) 2);
        q.setEntity("colaborador", c);
        q.setDate("dataInicio", dataInicio);
        q.setDate("dataFim", dataFim);
        q.setShort("nao", (short) 0);
        q.setShort("folhaPagamento", (short) 0);

        // Only the strings for types other than 2 contain diaPeriodoFinal, diaPeriodoInicial and
        // dataFimInicioPeriodo.
        if (!tipoMedia.equals((short) 2)) {
            q.setInteger("diaPeriodoFinal", DateUtil.dayFromDate(dataFim));
            q.setInteger("diaPeriodoInicial", DateUtil.dayFromDate(dataInicio));
            q.setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(dataInicio).getActualMaximum(Calendar.DATE));
        }

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        List<HashMap<String, Object>> l = q.list();
        List<HashMap<String, Object>> retorno = new ArrayList<HashMap<String, Object>>();
        // Each map is enriched in place with its TipoCalculoEvento, with one lookup per row.
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Lists fixed EventoColaborador rows (eventoFixo 1) of the Colaborador whose tipoCalculoEvento
     * has a mediaAvisoPrevio other than 0, with no date filter. These rows carry no movement sums,
     * so VALOR and REFERENCIA are set to 0.0, giving the same keys as the getQuery results.
     */
    public List findEventosMediaFixaAviso(Colaborador colaborador) throws ExceptionService {
        String hql = " select  "
                + "evt.tipoCalculoEvento.identificador as ID_EVENTO, "
                + "evt.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
                + "evt.identificador as ID_EVENTO_COLABORADOR "
                + " from EventoColaborador evt "
                + " where "
                + " evt.eventoFixo = :sim "
                + " and "
                + " evt.tipoCalculoEvento.mediaAvisoPrevio <> :nao "
                + " and "
                + " evt.colaborador = :colaborador";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("sim", (short) 1)
                .setShort("nao", (short) 0)
                .setEntity("colaborador", colaborador)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        for (Object obj : ret) {
            @SuppressWarnings("rawtypes")
			HashMap hash = (HashMap) obj;
            hash.put("VALOR", 0.0);
            hash.put("REFERENCIA", 0.0);
        }

        List<HashMap<String, Object>> retorno = new ArrayList<HashMap<String, Object>>();
        // Second pass adds tipoCalculo; the maps already hold the zeroed values from the loop
        // above.
        for (Object obj : ret) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Same as findEventosMediaFixaAviso, except that the filter is a mediaFerias other than 0.
     */
    public List findEventosMediaFixaFerias(Colaborador colaborador) throws ExceptionService {
        String hql = " select  "
                + "evt.tipoCalculoEvento.identificador as ID_EVENTO, "
                + "evt.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
                + "evt.identificador as ID_EVENTO_COLABORADOR "
                + " from EventoColaborador evt "
                + " where "
                + " evt.eventoFixo = :sim "
                + " and "
                + " evt.tipoCalculoEvento.mediaFerias <> :nao "
                + " and "
                + " evt.colaborador = :colaborador";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("sim", (short) 1)
                .setShort("nao", (short) 0)
                .setEntity("colaborador", colaborador)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        for (Object obj : ret) {
            @SuppressWarnings("rawtypes")
			HashMap hash = (HashMap) obj;
            hash.put("VALOR", 0.0);
            hash.put("REFERENCIA", 0.0);
        }

        List<HashMap<String, Object>> retorno = new ArrayList<HashMap<String, Object>>();
        for (Object obj : ret) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }
    
    /**
     * Returns EventoColaborador entities rather than maps. They are fixed events with a
     * media13Salario other than 0 that are still open at periodoFinal, meaning dataFinal is null
     * or on or after it. Example: an event whose dataFinal equals periodoFinal is kept, and one
     * ending the day before is left out.
     */
    public List findEventosMediaFixaDec(Colaborador colaborador, Date periodo, Date periodoFinal) {
        String hql = " select event "
                + " from EventoColaborador event "
                + " where "
                + " event.colaborador = :colaborador "
                + " and "
                + " (event.dataFinal is null or event.dataFinal >= :periodoFinal)"
                + " and "
                + " event.eventoFixo = :sim "
                + " and "
                + " event.tipoCalculoEvento.media13Salario <> :nao";

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setDate("periodoFinal", periodoFinal)
                .setShort("sim", (short) 1)
                .setShort("nao", (short) 0)
                .list();
    }

    /**
     * Picks the HQL for tipoMedia 1, 2 or 3; any other value gets an empty string. All three
     * select the same aliases and group by tipoCalculoEvento identificador, mediaFerias and
     * eventoColaborador identificador. All three order by eventoColaborador identificador
     * descending and keep only non-fixed events in tipoFolha :folhaPagamento.
     */
    @SuppressWarnings("rawtypes")
    private String getQuery(Short tipoMedia) {
        // Type 1 filters on mediaFerias and tipoEvento 0. A period counts in three cases. First,
        // it lies wholly inside the range. Second, it straddles dataFim, its end day-of-month
        // minus dataFim's day is at most 15, and fewer than 15 days run from dataInicio to its
        // month end. Third, it straddles dataInicio and its end day minus dataInicio's day is at
        // least 14. Example: with a period ending on day 31, dataInicio on day 10 gives 21, so it
        // counts; dataInicio on day 20 gives 11, so it does not.
        if (tipoMedia.equals((short) 1)) {
            return " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                    + "        sum(item.referencia) as REFERENCIA ,"
                    + "        sum(item.valor) as VALOR,"
                    + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                    + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                    + "        from ItemMovimentoFolha item "
                    + "        where "
                    + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = 0 "
                    + "        and "
                    + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                    + "       and "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and"
                    + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                    + "       and"
                    + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or"
                    + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim"
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim"
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                    + "        and "
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 14 ))"
                    + "       )"
                    + "       and "
                    + "item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                    + "        and "
                    + "        item.eventoColaborador.eventoFixo = :nao "
                    + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                    + "         order by item.eventoColaborador.identificador desc ";
        }
        // Type 2 filters on media13Salario, with no tipoEvento filter and no day thresholds. A
        // period counts if its start or end lies between dataInicio and dataFim inclusive, or if
        // it lies strictly inside them.
        if (tipoMedia.equals((short) 2)) {
            return " select  item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                    + "sum(item.referencia) as REFERENCIA , "
                    + "sum(item.valor) as VALOR, "
                    + "item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
                    + "item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                    + " from ItemMovimentoFolha item "
                    + " where "
                    + " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                    + " and "
                    + " item.eventoColaborador.eventoFixo = :nao "
                    + " and "
                    + " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia or (item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor))"
                    + " and "
                    + " item.movimentoFolha.colaborador = :colaborador "
                    + " and "
                    + " ((item.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicio and :dataFim or"
                    + "(item.movimentoFolha.aberturaPeriodo.dataFinal between :dataInicio and :dataFim)) "
                    + " or "
                    + " (item.movimentoFolha.aberturaPeriodo.dataInicio > :dataInicio and item.movimentoFolha.aberturaPeriodo.dataFinal < :dataFim))"
                    + " group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador  "
                    + " order by item.eventoColaborador.identificador desc ";

        }

        // Same shape as type 1, but it filters on mediaAvisoPrevio. In the clause for periods
        // straddling dataInicio it needs a day difference of at least 15 rather than 14.
        if (tipoMedia.equals((short) 3)) {
            return " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                    + "        sum(item.referencia) as REFERENCIA ,"
                    + "        sum(item.valor) as VALOR,"
                    + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                    + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                    + "        from ItemMovimentoFolha item "
                    + "        where "
                    + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = 0"
                    + "        and "
                    + "        (item.eventoColaborador.tipoCalculoEvento.mediaAvisoPrevio = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaAvisoPrevio = :valor))"
                    + "       and "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and"
                    + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                    + "       and"
                    + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or"
                    + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim"
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim"
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                    + "        and "
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 ))"
                    + "       )"
                    + "       and "
                    + "item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                    + "       and "
                    + "       item.eventoColaborador.eventoFixo = :nao "
                    + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                    + "         order by item.eventoColaborador.identificador desc ";
        }


        return "";
    }

    /**
     * First looks in Salario13oColaborador for the Colaborador, in the year of dataAfastamento,
     * with ano13Salario.tipoCalculo 1, and returns its vrLiquido. If none exists, it reads the
     * valor of the ItemMovimentoFolha for event codigo 1009 whose opening period starts in that
     * year. If that is also absent it returns 0.0. Both reads use uniqueResult, so each expects at
     * most one row.
     */
    public Double findValorAddDecRescisao(Recisao r) throws ExceptionDatabase {
        String hql = " select salario.vrLiquido "
                + " from Salario13oColaborador salario "
                + " where "
                + " salario.colaborador = :colaborador "
                + " and "
                + " salario.ano13Salario.ano = :ano "
                + " and "
                + " salario.ano13Salario.tipoCalculo = :AddDec ";

        // r.getDataAfastamento() supplies the year for both queries, so it must be set on the
        // Recisao.
        Double valorDesconto = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", r.getColaborador())
                .setShort("AddDec", (short) 1)
                .setInteger("ano", DateUtil.yearFromDate(r.getDataAfastamento()))
                .uniqueResult();

        if (valorDesconto == null) {
            hql = " select item.valor "
                    + " from ItemMovimentoFolha item "
                    + " where "
                    + " item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009 "
                    + " and "
                    + " item.movimentoFolha.colaborador = :colaborador and "
                    + " extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano ";

            valorDesconto = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setEntity("colaborador", r.getColaborador())
                    .setInteger("ano", DateUtil.yearFromDate(r.getDataAfastamento()))
                    .uniqueResult();

            return (valorDesconto == null ? 0.0d : valorDesconto);

        }

        return valorDesconto;
    }

    /**
     * Returns Recisao entities with recisaoComplementar 1 and a dataPagamento inside the inclusive
     * range, for one empresa by identificador, ordered by the Colaborador's numeroPis. idEmpresa
     * goes through setLong, which takes a primitive long, so it must be non-null.
     */
    public List getRecisaoComplementar(Date dataInicio, Date dataFim, Long idEmpresa) {
        String hql = " from Recisao r "
                + " where "
                + " r.dataPagamento between :dataInicio and :dataFim "
                + " and "
                + " r.recisaoComplementar = :sim "
                + " and "
                + " r.empresa.identificador = :idEmpresa "
                + " order by r.colaborador.numeroPis ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFim", dataFim)
                .setShort("sim", (short) 1)
                .setLong("idEmpresa", idEmpresa).list();
        return l;
    }

    /**
     * Counts absences between two dates by summing ItemMovimentoFolha referencia for two
     * TipoCalculoEvento taken from StaticObjects.getEmpresaRh(). getTpFaltas is read as days;
     * getTpFaltaHoras is read as hours and converted with the Colaborador's horasTrabDia. Either
     * event may be unset, and an unset one adds nothing. The period-matching clauses are the same
     * as in getQuery type 3.
     */
    public Double buscarNumeroFaltas(Colaborador c, Date periodoInicial, Date periodoFinal) {
        TipoCalculoEvento evtFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
        Double faltasDia = 0.0;
        String query = "";
        // Without a configured getTpFaltas event, faltasDia stays 0.0 and only the hours query can
        // add to the result.
        if (evtFaltas != null) {
            query = " select "
                    + "        coalesce(sum(item.referencia),0) as REFERENCIA "
                    + "         from ItemMovimentoFolha item "
                    + "        where"
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and"
                    + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                    + "       and"
                    + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or"
                    + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim"
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim"
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                    + "        and "
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 ))"
                    + "       )"
                    + "       and "
                    + "        item.eventoColaborador.tipoCalculoEvento = :evtFaltas ";
            // coalesce makes the sum 0 rather than null when no items match, so faltasDia holds a
            // number for the addition further down.
            faltasDia =
                    (Double) CoreBdUtil
                            .getInstance()
                            .getSession()
                            .createQuery(query)
                            .setEntity("colaborador", c)
                            .setDate("dataInicio", periodoInicial)
                            .setDate("dataFim", periodoFinal)
                            .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(periodoFinal))
                            .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(periodoInicial))
                            .setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(periodoInicial).getActualMaximum(Calendar.DATE))
                            .setEntity("evtFaltas", evtFaltas)
                            .uniqueResult();
        }
        // Returning here skips the hours query when no getTpFaltaHoras event is configured.
        if (StaticObjects.getEmpresaRh().getTpFaltaHoras() == null) {
            return faltasDia;
        }
        evtFaltas = StaticObjects.getEmpresaRh().getTpFaltaHoras();
        query = " select "
                + "        coalesce(sum(item.referencia),0) as REFERENCIA "
                + "         from ItemMovimentoFolha item "
                + "        where"
                + "        item.movimentoFolha.colaborador = :colaborador "
                + "        and"
                + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                + "       and"
                + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                + "        or"
                + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim"
                + "        and "
                + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim"
                + "        and "
                + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                + "        and "
                + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                + "        or "
                + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                + "        and "
                + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                + "         and "
                + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 ))"
                + "       )"
                + "       and "
                + "        item.eventoColaborador.tipoCalculoEvento = :evtFaltas ";

        Double referenciaFaltasHoras = (Double) CoreBdUtil.getInstance().getSession().createQuery(query)
                .setEntity("colaborador", c)
                .setDate("dataInicio", periodoInicial)
                .setDate("dataFim", periodoFinal)
                .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(periodoFinal))
                .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(periodoInicial))
                .setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(periodoInicial).getActualMaximum(Calendar.DATE))
                .setEntity("evtFaltas", evtFaltas)
                .uniqueResult();
        // Hours are converted to days. For example, 20 hours with horasTrabDia 8 gives 2.5, which
        // ContatoFormatUtil.arrredondarNumero rounds to zero decimal places before it is added to
        // the day count. c.getHorasTrabDia() must be non-null here.
        if (referenciaFaltasHoras != null && referenciaFaltasHoras > 0.0) {
            Double referencia = ContatoFormatUtil.arrredondarNumero(Double.valueOf(referenciaFaltasHoras.doubleValue() / c.getHorasTrabDia().doubleValue()), 0);
            return (faltasDia + referencia);
        }
        return faltasDia;
    }

    /**
     * Takes the most recent finalized MovimentoFolha, by opening-period dataFinal, in tipoFolha 0
     * with statusFolha codigo 1, and returns the sum of its bcInssSalario, bcInssFerias and
     * bcInss13Sal. If any of the three is null the SQL sum is null, and coalesce turns it into 0.
     * With no matching movement the method returns null. setMaxResults(1) keeps uniqueResult to
     * one row.
     */
    public Double findUltimaRemuneracaoColaborador(Colaborador colaborador) {
        String hql = " select coalesce(mov.bcInssSalario + mov.bcInssFerias + mov.bcInss13Sal,0) "
                + " from MovimentoFolha mov "
                + " where "
                + " mov.colaborador = :colaborador "
                + " and "
                + " mov.finalizado = :sim "
                + " and "
                + " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaDePagamento "
                + " and "
                + " mov.statusFolha.codigo = :folhaNormal "
                + " order by mov.aberturaPeriodo.dataFinal "
                + " DESC ";

        return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setShort("folhaDePagamento", (short) 0)
                .setShort("sim", (short) 1)
                .setShort("folhaNormal", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Bulk HQL update that clears dataDemissao for the given Colaborador directly in the database.
     * A Colaborador instance already loaded in the session keeps its old value until it is
     * refreshed.
     */
    public void updateDataDemissaoColaborador(Colaborador c) {
        String hql = " update Colaborador c "
                + " set c.dataDemissao = null where "
                + " c = :colaborador ";
        CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", c)
                .executeUpdate();
    }

    /**
     * Bulk update that sets situacaoColaborador to 1. As with the update above, instances already
     * loaded in the session are not changed in memory.
     */
    public void updateSituacaoColaborador(Colaborador c) {
        String hql = " update Colaborador c "
                + " set c.situacaoColaborador = 1 "
                + " where c = :colaborador ";
        CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", c)
                .executeUpdate();
    }

    /**
     * Returns 1 when three conditions all hold: the Colaborador has another Recisao with
     * recisaoComplementar 0, the given Recisao's own recisaoComplementar is 0, and no
     * EsocCadastroReintegracao2298 refers to a rescisao of that Colaborador. Otherwise it returns
     * 0. Because of the :recisaoNova = 0 clause, a complementary Recisao always yields 0, whatever
     * rows exist.
     */
    public Integer existeRecisaoColaborador(Recisao r) {
		// An unsaved Recisao has no identificador, so a fallback value is bound to keep the
		// inequality parameter non-null.
		Long idRecisao = 0L;
		if (r.getIdentificador() != null) {
			idRecisao = r.getIdentificador();
		}
		
		String hql = " select  r.identificador "
				+ " from Recisao r "
				+ " where "
				+ " r.colaborador = :colaborador "
				+ " and "
				+ " r.identificador != :idRecisao "
				+ " and "
				+ " r.recisaoComplementar = :nao "
				+ " and "
				+ " :recisaoNova = 0 "
				//NAO EXISTIR UM REGISTRO DE REINTEGRACAO (S-2298) DO COLABORADOR
				+ " and not exists (from EsocCadastroReintegracao2298 e where e.rescisao.colaborador = :colaborador )";
				

		// getRecisaoComplementar() goes through setShort, which takes a primitive short, so it
		// must be set on r.
		Session s = CoreBdUtil.getInstance().getSession();
		List l = s.createQuery(hql)
				.setEntity("colaborador", r.getColaborador())
				.setLong("idRecisao", idRecisao)
				.setShort("nao", (short) 0)
				.setShort("recisaoNova", r.getRecisaoComplementar()).list();
		
		if (l.isEmpty()) {
			return 0;
		}
		return 1;
	}

    /**
     * Prefers the latest dataRetorno among FeriasColaborador rows whose dataGozoFinal falls in the
     * inclusive range. Only when there is none does it look for an AfastamentoColaborador of the
     * Colaborador whose dataRetorno is in that range. The second query has no max and uses
     * uniqueResult, so it expects at most one such absence. null means neither source matched.
     */
    public Date findDataRetornoFerias(Date dataInicio, Date dataFinal, Colaborador colaborador) {
        String hql = " select max(f.dataRetorno) "
                + " from FeriasColaborador f"
                + " where "
                + " f.periodoAqFeriasColab.colaborador = :colaborador "
                + "and "
                + " f.dataGozoFinal between :dataInicio and :dataFinal ";

        Date dataRetorno = (Date) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal).uniqueResult();

        // max over no rows yields null, which sends control on to the absence lookup.
        if (dataRetorno != null) {
            return dataRetorno;
        }

        hql = " select a.dataRetorno "
                + " from AfastamentoColaborador a"
                + " where "
                + " a.dataAfastamento != null "
                + " and "
                + " a.colaborador = :colaborador "
                + " and "
                + " a.dataRetorno between :dataInicio and :dataFinal ";

        return (Date) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal).uniqueResult();
    }

    /**
     * Returns 1 when any 13th-salary movement (tipoFolha 2) exists in the year of dataAfastamento,
     * otherwise 0. Only the first matching movement is read.
     */
    public Integer findPagamentoDecimoTerceiro(Colaborador colaborador, Date dataAfastamento) {
        // The year test uses the opening period's dataInicio, so a movement is matched by the year
        // in which its period starts.
        String hql = " select mov.identificador "
                + " from MovimentoFolha mov "
                + " where "
                + " mov.colaborador = :colaborador "
                + " and "
                + " extract(year from mov.aberturaPeriodo.dataInicio) = :anoAfastamento "
                + " and "
                + " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :decTer ";

        Long result = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setInteger("anoAfastamento", DateUtil.yearFromDate(dataAfastamento))
                .setShort("decTer", (short) 2)
                .setMaxResults(1)
                .uniqueResult();

        if (result != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Sums bcInss, vlrInss, bcIrrf and vrlIrrf over non-complementary Recisao rows of the
     * Colaborador paid between dataInicial and dataFinal and not after dataPagamento. The
     * effective upper bound is the earlier of dataPagamento and dataFinal. The map keys are
     * BC_INSS, VLR_INSS, BC_IRRF and VLR_IRRF. An aggregate with no matching rows still returns
     * one row, with null sums.
     */
    @SuppressWarnings("rawtypes")
	public HashMap getValoresRescisoesAnterior(Colaborador colaborador, Date dataPagamento, Date dataInicial, Date dataFinal) {
        String hql = " select "
                + " sum(r.bcInss) as BC_INSS, "
                + " sum(r.vlrInss) as VLR_INSS, "
                + " sum(r.bcIrrf) as BC_IRRF, "
                + " sum(r.vrlIrrf) as VLR_IRRF "
                + " from Recisao r "
                + " where "
                + " r.colaborador = :colaborador "
                + " and "
                + " r.recisaoComplementar = :nao "
                + " and "
                + " r.dataPagamento <= :dataPagamento "
                + " and "
                + " r.dataPagamento between :dataInicial and :dataFinal ";

        return (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setShort("nao", (short) 0)
                .setDate("dataPagamento", dataPagamento)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).uniqueResult();
    }

    /**
     * Loads the Colaborador's absences that overlap the period and totals their days inside it. An
     * absence overlaps if it started on or before the period's end and either has no dataRetorno
     * or returned on or after the period's start. Absences with afastamentoSefip codes Q1 and U1
     * are excluded. Returns 1 when the total exceeds 180 and 0 otherwise, so exactly 180 days
     * gives 0.
     */
    public Short verificarAfastamentoDeducaoFerias(Colaborador colaborador, Date dataInicioPeriodo, Date dataFinalPeriodo) {
        String hql = " select distinct(af) "
                + " from AfastamentoColaborador af "
                + " where af.dataAfastamento != null "
                + " and af.afastamentoSefip.codigo != :maternidade and af.afastamentoSefip.codigo != :aposentadoria "
                + " and ( af.dataAfastamento <= :dataFinal "
                + " and "
                + " ( af.dataRetorno is null or af.dataRetorno >= :dataInicio ) ) "
                + " and "
                + " af.colaborador = :colaborador "
                + " order by af.dataAfastamento ";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicioPeriodo)
                .setDate("dataFinal", dataFinalPeriodo)
                .setEntity("colaborador", colaborador)
                .setString("aposentadoria", "U1")
                .setString("maternidade", "Q1")
                .list();

        Integer dias = 0;
        Date inicio = null;
        Date fim = null;
        // Each absence is clipped to the period: a start before dataInicioPeriodo is moved to it,
        // and an open or later return is moved to dataFinalPeriodo. One is then added to the
        // difference between the clipped ends, so both ends count. Example: a difference of 30
        // adds 31 days.
        for (Object obj : ret) {
            AfastamentoColaborador afastamento = (AfastamentoColaborador) obj;
            if (afastamento.getDataAfastamento().before(dataInicioPeriodo)) {
                inicio = dataInicioPeriodo;
            } else {
                inicio = afastamento.getDataAfastamento();
            }
            if (afastamento.getDataRetorno() == null || afastamento.getDataRetorno().after(dataFinalPeriodo)) {
                fim = dataFinalPeriodo;
            } else {
                fim = afastamento.getDataRetorno();
            }
            dias += DateUtil.diferenceDayBetweenDates(inicio, fim).intValue() + 1;
        }
        return (dias <= 180 ? (short) 0 : (short) 1);
    }
}
