/*
 * Builds one vacation record per collaborator for a given vacation reference date. For each
 * collaborator, the open acquisition-period lookup returns a map; the type of its "resul" entry
 * decides whether the record reuses an open period, continues from holiday data, or starts from
 * the admission date. Days already taken are reset to zero once they reach the collaborator's
 * entitlement, which moves the record to the next acquisition period. After every record exists,
 * two payroll queries overwrite and then add to its absence count, in that order.
 */
package mentor.service.impl.calculoferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.ferias.CalculoFeriasUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.ferias.UtilityCalculoPeriodoAqLicencaRemunerada;
import mentorcore.tools.DateUtil;

/**
 * Keeps no state; every method works only on its arguments and the service results.
 */
class CalculoFeriasColaborador {

    /**
     * Collaborators whose lookup result is of none of the three handled types get no record, so
     * the returned list can be shorter than the input.
     */
    public List<FeriasColaborador> preencherFeriasPorColaborador(List colaboradores, Date periodoFerias) throws ExceptionService {
        List<FeriasColaborador> addFerias = new ArrayList<FeriasColaborador>();
        FeriasColaborador ferias = new FeriasColaborador();
        for (Object object : colaboradores) {
            Colaborador c = (Colaborador) object;
            HashMap h = (HashMap) ServiceFactory.getPeriodoAqFeriasColabService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c), "findPeriodoAquisitivoAbertoColaborador");
            Object obj = h.get("resul");
            Integer diasGozados = (Integer) h.get("diasGozados");
            // Done before the branches, so an exhausted entitlement already reads as zero when the
            // period is chosen.
            diasGozados = getDiasGozados(diasGozados, c);
            if (obj instanceof PeriodoAqFeriasColab) {
                PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) obj;
                Integer diasPeriodo = DateUtil.diferenceDayBetweenDates(periodo.getDataInicial(), periodo.getDataFinal());
                // An open period shorter than 363 days is kept as it stands, with its own dates. A
                // closed period, or one spanning about a full year, goes to
                // createFeriasColaborador, which starts a new period when the days taken are zero.
                if ((diasPeriodo < 363) && (!periodo.getFechado().equals((short) 1))) {
                    ferias = createFeriasRestanteColetiva(periodo, diasGozados.doubleValue(), periodoFerias);
                } else {
                    ferias = createFeriasColaborador(periodo.getColaborador(), 0l, diasGozados.doubleValue(), periodo.getDataFinal(), periodoFerias, periodo.getDataInicial());
                }
                addFerias.add(ferias);
            } else if (obj instanceof ColaboradorDadosFerias) {
                ColaboradorDadosFerias colaboradorDados = (ColaboradorDadosFerias) obj;
                ferias = createFeriasColaborador(colaboradorDados.getColaborador(), colaboradorDados.getNumeroFaltas().longValue(),
                        diasGozados.doubleValue(), colaboradorDados.getDataFimPeriodo(), periodoFerias, colaboradorDados.getDataInicioPeriodo());
                addFerias.add(ferias);
            } else if (obj instanceof Colaborador) {
                ferias = createFeriasColaborador(c, 0l, 0.0, getDataAdmissao(c.getDataAdmissao()), periodoFerias, c.getDataAdmissao());
                addFerias.add(ferias);
            }
        }
        // Absences are filled only now, and the day query runs before the hour query because the
        // hour query adds to the count the day query leaves.
        for (FeriasColaborador feriasColaborador : addFerias) {
            buscarNumeroFaltasDia(feriasColaborador);
            buscarNumeroFaltasHoras(feriasColaborador);
        }
        return addFerias;
    }

    /**
     * Looks up the entitled days for the collaborator's weekly workload. Example: with 30 days
     * entitled, 30 taken returns 0 and 12 taken returns 12.
     */
    private Integer getDiasGozados(Integer diasGozados, Colaborador c) throws ExceptionService {
        Integer diasDireitoFerias = (Integer) ServiceFactory.getItemDiasGozoFeriasService().execute(CoreRequestContext.newInstance().setAttribute("diasJornada", c.getJornadaSemanal()),
                "findDiasDireitoFerias");
        if (diasGozados >= diasDireitoFerias) {
            return 0;
        }
        return diasGozados;
    }

    /**
     * Attaches a fresh period object with the found period's collaborator and dates rather than
     * the found object itself. Unlike createFeriasColaborador, it runs no leave or paid-licence
     * checks.
     */
    private FeriasColaborador createFeriasRestanteColetiva(PeriodoAqFeriasColab periodo, Double diasGozados, Date periodoFerias) throws ExceptionService {
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setDiasFaltosos(0l);
        ferias.setDiasJaGozadosFerias(diasGozados);
        PeriodoAqFeriasColab periodoNovo = new PeriodoAqFeriasColab(periodo.getColaborador(), periodo.getDataInicial(), periodo.getDataFinal());
        ferias.setPeriodoAqFeriasColab(periodoNovo);
        // Runs after the period is attached, since the partly filled record is passed to the
        // salary lookup.
        ferias.setMaiorSalario(ColaboradorUtilities.atualizarMaiorSalarioFerias(ferias, periodo.getColaborador(), periodoFerias));
        return ferias;
    }

    /**
     * The absence count set here is overwritten later in preencherFeriasPorColaborador whenever a
     * day-absence event type is configured.
     */
    private FeriasColaborador createFeriasColaborador(Colaborador c, Long numeroFaltas, Double diasGozados, Date dataFinalPeriodo, Date periodo, Date dataInicialPeriodo) throws ExceptionService {
        FeriasColaborador fr = new FeriasColaborador();
        fr.setDiasFaltosos(numeroFaltas);
        setarPeriodoAquisitivo(c, fr, dataFinalPeriodo, diasGozados, dataInicialPeriodo);
        fr.setMaiorSalario(ColaboradorUtilities.atualizarMaiorSalarioFerias(fr, c, periodo));
        return fr;
    }

    /**
     * Zero days taken means the period before dataFinalPeriodo is finished, so the new period
     * starts the next day and ends one year after dataFinalPeriodo. Example: an end on day 9 gives
     * a period from day 10 to day 9 a year later. Otherwise the period is rebuilt from
     * dataInicialPeriodo as one year less a day.
     */
    private void setarPeriodoAquisitivo(Colaborador c, FeriasColaborador vo, Date dataFinalPeriodo, Double diasGozados, Date dataInicialPeriodo) throws ExceptionService {
        PeriodoAqFeriasColab periodoAq = new PeriodoAqFeriasColab();
        if (diasGozados == 0) {
            periodoAq = CalculoFeriasUtilities.createPeriodoAquisitivo(DateUtil.nextDays(dataFinalPeriodo, 1), setarDataFinalPeriodoGozado(dataFinalPeriodo), c);
        } else {
            periodoAq = CalculoFeriasUtilities.createPeriodoAquisitivo(dataInicialPeriodo, setarDataFinal(dataInicialPeriodo), c);
        }
        // Both checks get the period before it is attached to the record; their return values are
        // not used.
        verificarExistenciaAfastamentoPeriodoAquisitivo(periodoAq);
        verificarExistenciaLicencaRemunerada(periodoAq);
        vo.setDiasJaGozadosFerias(diasGozados);
        vo.setPeriodoAqFeriasColab(periodoAq);
    }

    private Date setarDataFinalPeriodoGozado(Date extrairData) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(extrairData);
        g.add(Calendar.YEAR, 1);
        return g.getTime();
    }

    private Date setarDataInicialPeriodoGozado(Date dataInicialPeriodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataInicialPeriodo);
        g.add(Calendar.YEAR, 1);
        return g.getTime();
    }

    /**
     * Example: a start on day 10 gives an end on day 9 of the same month next year.
     */
    private Date setarDataFinal(Date dataInicioPeriodo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataInicioPeriodo);
        g.add(Calendar.YEAR,1);
        g.add(Calendar.DAY_OF_YEAR, -1);
        return g.getTime();
    }

    private Date getDataAdmissao(Date dataAdmissao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAdmissao);
        g.add(Calendar.DAY_OF_MONTH, -1);
        return g.getTime();
    }

    /**
     * Runs only when the RH company has a day-absence event type. It then always replaces the
     * absence count, with the summed reference or with 0 when the sum is null or not positive.
     */
    private void buscarNumeroFaltasDia(FeriasColaborador feriasColaborador) {
        if (StaticObjects.getEmpresaRh().getTpFaltas() != null) {
            Colaborador c = feriasColaborador.getPeriodoAqFeriasColab().getColaborador();
            Date periodoInicial = feriasColaborador.getPeriodoAqFeriasColab().getDataInicial();
            Date periodoFina = feriasColaborador.getPeriodoAqFeriasColab().getDataFinal();
            TipoCalculoEvento evtFaltas = StaticObjects.getEmpresaRh().getTpFaltas();
            // Sums the collaborator's payroll items of the absence event type over payroll periods
            // in three cases. The first case is a period lying wholly inside the acquisition
            // dates. The second is a period straddling the acquisition end, when its end day minus
            // the acquisition end day is at most 15 and the days left in the start month are under
            // 15. The third is a period straddling the acquisition start, when its end day minus
            // the start day is at least 15. Example for the third: start day 5 and a period ending
            // on day 31 gives 26, so it counts.
            String query = " select "
                    + "        sum(item.referencia) as REFERENCIA "
                    + "         "
                    + "from ItemMovimentoFolha item "
                    + "        "
                    + "where "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        "
                    + "and        "
                    + "((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                    + "        and        item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim"
                    + "        ) "
                    + "        or"
                    + "       (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim"
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim"
                    + "        and "
                    + "        ("
                    + "        extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal"
                    + " <= 15 ) "
                    + "       and "
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 15 )"
                    + "       ) "
                    + "       )"
                    + "       and "
                    + "        item.eventoColaborador.tipoCalculoEvento = :evtFaltas";

            // The dataFimInicioPeriodo parameter is the number of days in the month of the
            // acquisition start. A sum over no rows comes back as null, which the check below
            // turns into 0.
            Double referenciaFaltas = (Double) CoreBdUtil.getInstance().getSession().createQuery(query).setEntity("colaborador", c).setDate("dataInicio", periodoInicial).setDate("dataFim", periodoFina).setInteger("diaPeriodoFinal", DateUtil.dayFromDate(periodoFina)).setInteger("diaPeriodoInicial", DateUtil.dayFromDate(periodoInicial)).setInteger("dataFimInicioPeriodo",
                    DateUtil.getCalendar(periodoInicial).getActualMaximum(GregorianCalendar.DAY_OF_MONTH)).setEntity("evtFaltas", evtFaltas).uniqueResult();
            // A fractional sum is cut to its whole part by longValue, so 3.7 becomes 3.
            if (referenciaFaltas != null && referenciaFaltas > 0) {
                feriasColaborador.setDiasFaltosos(referenciaFaltas.longValue());
            } else {
                feriasColaborador.setDiasFaltosos(0l);
            }
        }
    }

    private void verificarExistenciaAfastamentoPeriodoAquisitivo(PeriodoAqFeriasColab periodoAquisitivo) throws ExceptionService {
        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance().setAttribute("periodoAquisitivo", periodoAquisitivo), "verificarAfastamentoPeriodoAquisitivo");
    }

    /**
     * Uses the hour-absence event type and the same period rules as buscarNumeroFaltasDia. Instead
     * of replacing the count, it converts hours to days and adds them.
     */
    private void buscarNumeroFaltasHoras(FeriasColaborador feriasColaborador) {
        if (StaticObjects.getEmpresaRh().getTpFaltaHoras() != null) {
            Colaborador c = feriasColaborador.getPeriodoAqFeriasColab().getColaborador();
            Date periodoInicial = feriasColaborador.getPeriodoAqFeriasColab().getDataInicial();
            Date periodoFina = feriasColaborador.getPeriodoAqFeriasColab().getDataFinal();
            TipoCalculoEvento evtFaltas = StaticObjects.getEmpresaRh().getTpFaltaHoras();
            String query = " select "
                    + "        sum(item.referencia) as REFERENCIA "
                    + "         "
                    + "from ItemMovimentoFolha item "
                    + "        "
                    + "where "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        "
                    + "and        "
                    + "((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio"
                    + "        and        item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim"
                    + "        ) "
                    + "        or"
                    + "       (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim"
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim"
                    + "        and "
                    + "        ("
                    + "        extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal"
                    + " <= 15 ) "
                    + "       and "
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) -"
                    + " :diaPeriodoInicial >= 15 )"
                    + "       ) "
                    + "       )"
                    + "       and "
                    + "        item.eventoColaborador.tipoCalculoEvento = :evtFaltas";

            Double referenciaFaltasHoras = (Double) CoreBdUtil.getInstance().getSession().createQuery(query).setEntity("colaborador", c).setDate("dataInicio", periodoInicial).setDate("dataFim", periodoFina).setInteger("diaPeriodoFinal", DateUtil.dayFromDate(periodoFina)).setInteger("diaPeriodoInicial", DateUtil.dayFromDate(periodoInicial)).setInteger("dataFimInicioPeriodo",
                    DateUtil.getCalendar(periodoInicial).getActualMaximum(GregorianCalendar.DAY_OF_MONTH)).setEntity("evtFaltas", evtFaltas).uniqueResult();
            if (referenciaFaltasHoras != null
                    && referenciaFaltasHoras > 0) {
                // Example: 16 hours at 8 hours per day gives 2 days, so an existing count of 3
                // becomes 5. The quotient is rounded to zero decimals before it is added.
                Double referencia = ContatoFormatUtil.arrredondarNumero(referenciaFaltasHoras / c.getHorasTrabDia(), 0);
                referencia = feriasColaborador.getDiasFaltosos() + referencia;
                feriasColaborador.setDiasFaltosos(referencia.longValue());
            }
        }
    }

    /**
     * Hands the period to the paid-licence utility and ignores any result; its effects can reach
     * the record only through the period object or an exception.
     */
    private void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodoAq) throws ExceptionService {
        new UtilityCalculoPeriodoAqLicencaRemunerada().verificarExistenciaLicencaRemunerada(periodoAq);
    }
}
