/*
 * Gathers data for vacation forecasts: it picks eligible collaborators, works out each one's next
 * acquisition period, vacation due date and payment date, and reads stored forecast items as maps
 * for reports. findDatasPrevisaoFerias tries the latest PeriodoAqFeriasColab first, then the
 * latest ColaboradorDadosFerias, and finally falls back to the admission date. The chosen record
 * and the days already taken travel in a HashMap under "resul" and "diasGozados", and
 * getDatasPrevisaoFerias then adds the date keys to that same map.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOPrevisaoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PrevisaoFerias.class;
    }

    /**
     * Selects active collaborators of empresa with tipoColaborador 0 who were admitted by
     * dataFinal and not dismissed before it; a centroCusto of 0 turns off the cost-centre filter,
     * and setLong unboxes centroCusto, so it must not be null. It also drops anyone with an open
     * leave (no dataRetorno) that began before dataInicial, unless the leave's SEFIP code is one
     * of the three bound codes.
     */
    public List findColaboradoresPrevisaoFeriasSemAfastados(Date dataInicial, Date dataFinal, Long centroCusto, Empresa empresa) {
        String hql
                = " select c "
                + " from Colaborador c "
                + " where  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) and "
                + " c.ativo = 1 "
                + " and c.empresa = :empresa and "
                + " (c.tipoColaborador.identificador = 0 "
                + " and  c.dataAdmissao <= :dataFinal ) "
                + " and "
                + " (c.dataDemissao is null"
                + " or c.dataDemissao >= :dataFinal ) "
                + " and "
                + " not exists ( "
                + "select af.colaborador "
                + "              from AfastamentoColaborador af "
                + "              where "
                + "            af.dataAfastamento != null "
                + "             and "
                + "              af.colaborador = c "
                + "              and "
                + "              af.dataRetorno is null "
                + "              and "
                + "              af.dataAfastamento < :dataInicial "
                + "              and "
                + "              (af.afastamentoSefip.codigo != :cod1 "
                + "              and "
                + "                af.afastamentoSefip.codigo != :cod2 and af.afastamentoSefip.codigo != :cod3) )";

        List colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setLong("centroCusto", centroCusto)
                .setEntity("empresa", empresa)
                .setString("cod1", "Q1")
                .setString("cod2", "Z1")
                .setString("cod3", "U1")
                .list();

        return colaboradores;
    }

    /**
     * Applies the same filters as the method above but without the leave check, so collaborators
     * on leave are included.
     */
    public List findColaboradoresPrevisaoFeriasComAfastados(Date dataInicial, Date dataFinal, Long centroCusto, Empresa empresa) {
        String hql
                = " select distinct c "
                + " from Colaborador c "
                + " where  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) and "
                + " c.ativo = 1 "
                + " and c.empresa = :empresa and "
                + " (c.tipoColaborador.identificador = 0 "
                + " and  c.dataAdmissao <= :dataFinal ) "
                + " and "
                + " (c.dataDemissao is null"
                + " or c.dataDemissao >= :dataFinal ) ";

        List colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataFinal", dataFinal)
                .setLong("centroCusto", centroCusto)
                .setEntity("empresa", empresa)
                .list();

        return colaboradores;
    }

    /**
     * Returns a map holding "resul", "diasGozados" and, through getDatasPrevisaoFerias, the keys
     * inicioFerias, fimFerias, periodoInicial, periodoFinal, vencimentoFerias and pagamentoFerias.
     */
    public HashMap findDatasPrevisaoFerias(Colaborador c) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        HashMap h = new HashMap();

        Object resul = null;
        Query q;
        List l = new ArrayList();
        Integer diasGozados = 0;

        // Takes the acquisition periods with the collaborator's largest dataFinal; ties return
        // several rows.
        q = s.createQuery(
                "from PeriodoAqFeriasColab p "
                + "where p.colaborador.identificador = :idcolaborador and "
                + "p.dataFinal = "
                + "(select max(pp.dataFinal) "
                + "               from PeriodoAqFeriasColab pp "
                + "               where pp.colaborador.identificador = :idcolaborador )");

        q.setLong("idcolaborador", c.getIdentificador());
        l = q.list();
        // With one row, that row becomes resul. With tied rows, the last row in list order is
        // used, but the days taken are summed over all of them.
        if (l.size() == 1) {
            diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l);
            resul = l.get(0);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);

        } else if (l.size() > 1) {
            diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l);
            resul = l.get(l.size() - 1);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);

        }

        // An acquisition-period record ends the search, so ColaboradorDadosFerias is read only
        // when the collaborator has no PeriodoAqFeriasColab.
        if (resul != null) {
            h.put("resul", resul);
            h = getDatasPrevisaoFerias(h, c);
            return h;
        }

        String hql = "from ColaboradorDadosFerias a"
                + " where a.colaborador.identificador = :idcolaborador and a.dataFimPeriodo = "
                + "(select max(aa.dataFimPeriodo) from ColaboradorDadosFerias aa where "
                + "aa.colaborador.identificador = :idcolaborador)";
        Query q2 = s.createQuery(hql);
        q2.setLong("idcolaborador", c.getIdentificador());
        l = q2.list();
        if (l.size() == 1) {
            diasGozados = fechouPeriodoDadosColaborador(l);
            resul = l.get(0);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);

        } else if (l.size() > 1) {
            diasGozados = fechouPeriodoDadosColaborador(l);
            resul = l.get(l.size() - 1);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);

        }

        if (resul != null) {
            h.put("resul", resul);
            h = getDatasPrevisaoFerias(h, c);
            return h;
        }

        // Fallback: storing the collaborator itself with 0 days sends getDatasPrevisaoFerias into
        // its admission-date branch.
        h.put("resul", c);
        h.put("diasGozados", 0);
        h = getDatasPrevisaoFerias(h, c);
        return h;
    }

    /**
     * Adds one year only when diasGozados is 0 or 30; any other count returns the date unchanged.
     * Example: a date D with 30 days taken gives D plus one year, and with 20 days gives D.
     */
    private Object getPeriodoInicial(Date dataFinal, Integer diasGozados) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        if (diasGozados == 0 || diasGozados == 30) {
            g.add(GregorianCalendar.YEAR, 1);
        }
        return g.getTime();
    }

    /**
     * Applies the same 0-or-30 rule as getPeriodoInicial to the end of the period.
     */
    private Object getPeriodoFinal(Date dataFinal, Integer diasGozados) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        if (diasGozados == 0 || diasGozados == 30) {
            g.add(GregorianCalendar.YEAR, 1);
        }
        return g.getTime();
    }

    /**
     * The payment date falls 11 calendar months after the given date.
     */
    private Object getPagamentoFerias(Date dataFinal) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        g.add(GregorianCalendar.MONTH, 11);
        return g.getTime();
    }

    /**
     * ordenacao is appended raw after the where clause, so it must be empty or a valid trailing
     * clause such as an order by. Each row becomes a map keyed by alias; the cost-centre aliases
     * are listed twice and fill the same two keys.
     */
    public List findPrevisoesFeriasPorColaborador(
            PrevisaoFerias previsao, String ordenacao, Short quebrarCentroCusto
    ) {
        String hql
                = "select distinct item.colaborador.centroCusto.codigo as codigoCentroCusto, "
                + " item.colaborador.centroCusto.nome as nomeCentroCusto, "
                + " item.colaborador.centroCusto.codigo as codigoCentroCusto, "
                + " item.colaborador.centroCusto.nome as nomeCentroCusto, "
                + " item.colaborador.numeroRegistro as Registro, "
                + " item.colaborador.pessoa.nome  as Colaborador, "
                + " item.colaborador.dataAdmissao as admissao, "
                + " item.gozoFeriasInicial as gozoInicial, "
                + " item.gozoFeriasFinal as gozoFinal, "
                + "item.numeroAvos as avos, "
                + " item.inicioPeriodoAquisitivo as inicioPeriodo, "
                + " item.fimPeriodoAquisitivo as fimPeriodo, "
                + " item.vencFerias as vencimento, "
                + " item.pagFerias as pagamento, "
                + " item.aVencer as aVencer, "
                + " item.previsao.periodo as periodo, "
                + " item.diasGozados as DiasGozados "
                + " from ItemPrevisaoFerias item "
                + " where item.previsao = :previsao "
                + ordenacao;

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("previsao", previsao)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

    }

    /**
     * For each period with fechado equal to 0, adds diasGozoFerias plus diasAbonoPecuniario from
     * its FeriasColaborador, and a period with no vacation adds nothing. The first period whose
     * fechado is null or non-zero returns 30 at once. Example: an open period with 20 days taken
     * and 10 sold gives 30.
     */
    private Integer fechouPeriodoDadosPeriodoAquisitivo(List l) throws ExceptionService {

        Integer diasGozados = 0;
        for (Object obj : l) {
            PeriodoAqFeriasColab periodoFerias = (PeriodoAqFeriasColab) obj;

            if (periodoFerias.getFechado() != null && periodoFerias.getFechado().equals((short) 0)) {
                FeriasColaborador ferias = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFeriasColaboradorDAO(),
                        "periodoAqFeriasColab", periodoFerias, 0);

                if (ferias != null) {
                    diasGozados = (ferias.getDiasGozoFerias() + ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario()) + diasGozados;
                }

            } else {
                return 30;

            }
        }
        return diasGozados;
    }

    /**
     * For each record, adds dataDiff between the start and end of the days taken, plus one.
     */
    private Integer fechouPeriodoDadosColaborador(List l) {
        Integer diasGozados = 0;
        for (Object obj : l) {
            ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;
            diasGozados = (CalculoEventoUtilities.dataDiff(dados.getInicioGozoFerias(), dados.getFimGozoFerias()) + 1) + diasGozados;
        }
        return diasGozados;
    }

    /**
     * Chooses the dates by the type of resul. For an acquisition period, the date keys are filled
     * only when a FeriasColaborador exists; otherwise the map is returned without them.
     */
    private HashMap getDatasPrevisaoFerias(HashMap h, Colaborador c) throws ExceptionService {
        Object obj = h.get("resul");
        Integer diasGozados = (Integer) h.get("diasGozados");
        if (obj instanceof PeriodoAqFeriasColab) {
            PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) obj;
            FeriasColaborador ferias = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFeriasColaboradorDAO(),
                    "periodoAqFeriasColab", p, 0);
            if (ferias != null) {
                h.put("inicioFerias", ferias.getDataGozoInicial());
                h.put("fimFerias", ferias.getDataGozoFinal());
                h.put("periodoInicial", getPeriodoInicial(p.getDataInicial(), diasGozados));
                h.put("periodoFinal", getPeriodoFinal(p.getDataFinal(), diasGozados));
                // vencimentoFerias uses the same calculation as periodoFinal, so the two values
                // are equal.
                h.put("vencimentoFerias", getPeriodoFinal(p.getDataFinal(), diasGozados));
                h.put("pagamentoFerias", getPagamentoFerias(p.getDataFinal()));

            }
            return h;
        } else if (obj instanceof ColaboradorDadosFerias) {
            ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;
            /*Periodo gozado pelo colaborador*/
            h.put("inicioFerias", dados.getInicioGozoFerias());
            h.put("fimFerias", dados.getFimGozoFerias());
            h.put("periodoInicial", getPeriodoInicial(dados.getDataInicioPeriodo(), diasGozados));
            h.put("periodoFinal", getPeriodoFinal(dados.getDataFimPeriodo(), diasGozados));
            h.put("vencimentoFerias", getPeriodoFinal(dados.getDataFimPeriodo(), diasGozados));
            h.put("pagamentoFerias", getPagamentoFerias(dados.getDataFimPeriodo()));

            return h;

        } else {
            /*Periodo gozado colaborador*/
            h.put("inicioFerias", null);
            h.put("fimFerias", null);
            // Here periodoInicial always becomes admission plus one year. vencimentoFerias starts
            // from admission plus 365 days and then applies the diasGozados rule, which is 0 on
            // the fallback path and adds one more year.
            h.put("periodoInicial", getPeriodoInicial(c.getDataAdmissao(), 0));
            h.put("periodoFinal", getPeriodoFinal(c.getDataAdmissao(), diasGozados));
            h.put("vencimentoFerias", getPeriodoFinal(getDataAdmissao(c.getDataAdmissao()), diasGozados));
            h.put("pagamentoFerias", getPagamentoFerias(c.getDataAdmissao()));

            return h;
        }

    }

    /**
     * Adds 365 days rather than one calendar year, so the result differs from a YEAR add whenever
     * a 29 February falls in between.
     */
    private Date getDataAdmissao(Date dataAdmissao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAdmissao);
        g.add(GregorianCalendar.DAY_OF_YEAR, 365);
        return g.getTime();
    }

    /**
     * Counts licence days inclusively for every licence that starts or ends inside periodoInicial
     * to periodoFinal. When the total reaches 31, all four dates move forward one year. Example:
     * licences of 20 and 15 days give 35, so the dates shift; a total of 30 leaves the map
     * unchanged.
     */
    private HashMap verificarLicencaRemunerada(HashMap h, Colaborador c) {
        Date periodoInicial = (Date) h.get("periodoInicial");
        Date periodoFinal = (Date) h.get("periodoFinal");
        Date vencimentoFerias = (Date) h.get("vencimentoFerias");
        Date pagamentoFerias = (Date) h.get("pagamentoFerias");

        String hql
                = " select distinct(l) "
                + " from LicencaRemuneradaColaborador l "
                + " where  (l.dataInicial between :dataInicio and :dataFinal "
                + " or l.dataFinal between :dataInicio and :dataFinal) "
                + " and "
                + " l.colaborador = :colaborador ";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", periodoInicial)
                .setDate("dataFinal", periodoFinal)
                .setEntity("colaborador", c).list();

        Integer diasLicenca = 0;
        for (Object o : ret) {
            LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) o;
            diasLicenca = diasLicenca + (DateUtil.diferenceDayBetweenDates(l.getDataInicial(), l.getDataFinal()).intValue() + 1);
        }

        if (diasLicenca < 31) {
            return h;

        }

        h.put("periodoInicial", DateUtil.nextYear(periodoInicial, 1));
        h.put("periodoFinal", DateUtil.nextYear(periodoFinal, 1));
        h.put("vencimentoFerias", DateUtil.nextYear(vencimentoFerias, 1));
        h.put("pagamentoFerias", DateUtil.nextYear(pagamentoFerias, 1));
        return h;

    }

}
