/*
 * Schedules production subdivisions onto productive cells automatically. montarDadosCelulas loads
 * every cell with its working days and time slots for the period. processarEscalonamentoAutomatico
 * builds that data once, then walks orders, subdivisions and active route phases, turning each
 * phase into hours for distribuirOcupacao. Because the slot data is shared and consumed front to
 * back, earlier orders in the list take the earliest free time and later ones get what is left.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class UtilCronogramaProducao {

    /**
     * Asks the planning-time service for the cell's planned days between the period's start and
     * end dates, then wraps each day with a back-reference to the cell wrapper, its slot list and
     * its available hour count.
     */
    private List<DiaTrabalhoCelPlanejProd> montarDiasTrabalhoPeriodo(CelulaProdutivaPlanejProd celulaProdutiva, PeriodoProducao p) throws ExceptionService {
        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("celulaProdutiva", celulaProdutiva.getCelulaProdutiva());
        contexto.setAttribute("dataInicial", p.getDataInicial());
        contexto.setAttribute("dataFinal", p.getDataFinal());
        List<DiaPlanejTempoTrabalhoPCP> dias = (List<DiaPlanejTempoTrabalhoPCP>) ServiceFactory.getPlanejTempoTrabalhoService().execute(contexto, "findDiasPlanejamento");
        List ret = new LinkedList();
        for (DiaPlanejTempoTrabalhoPCP d : dias) {
            DiaTrabalhoCelPlanejProd diaTrabalho = new DiaTrabalhoCelPlanejProd();
            diaTrabalho.setCelProdPlanejProd(celulaProdutiva);
            diaTrabalho.setDiaPlanejamento(d.getDia());
            diaTrabalho.setHorariosDisponiveis(d.getDiaPlanejHorarios());
            diaTrabalho.setNumeroHorasDisponiveis(d.getNumeroHorasTrab());
            ret.add(diaTrabalho);
        }
        return ret;
    }

    /**
     * Returns one CelulaProdutivaPlanejProd per cell found, each with its own day list; this runs
     * one service query per cell.
     */
    public List montarDadosCelulas(PeriodoProducao per) throws ExceptionService {
        List celulas = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCelulaProdutiva());
        List temp = new LinkedList();
        for (Object o : celulas) {
            CelulaProdutivaPlanejProd aux = new CelulaProdutivaPlanejProd();
            aux.setCelulaProdutiva((CelulaProdutiva) o);
            aux.setDiasTrabalho(montarDiasTrabalhoPeriodo(aux, per));
            temp.add(aux);
        }
        return temp;
    }

    public void processarEscalonamentoAutomatico(List ordens, PeriodoProducao per) throws ExceptionService {
        List celulasPorTempo = montarDadosCelulas(per);
        for (Object o : ordens) {
            OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) o;
            for (SubdivisaoOSProdLinhaProd s : os.getSubDivisoesOS()) {
                double tot = 0;
                // Occupations from an earlier run are discarded before the subdivision is
                // rescheduled.
                s.getOcupacoesCelulaProd().clear();
                for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(s.getRoteiroProducao())) {
                    // Phase hours are the order's planned quantity over the phase rate, e.g. 120
                    // pieces at 40 per hour gives 3.0 hours; the subdivision total sums its active
                    // phases.
                    double use = s.getOrdemServicoProdLinhaProd().getQuantidadePrevProd() / f.getQtdePorHora();
                    tot = tot + use;
                    distribuirOcupacao(f.getCelulaProdutiva(), use, s, celulasPorTempo);
                }
                s.setHorasPrevistas(tot);
            }
        }

    }

    /**
     * Matches by equals; a phase whose cell was not loaded by montarDadosCelulas aborts scheduling
     * with a RuntimeException.
     */
    private CelulaProdutivaPlanejProd getCelulaProdPlanejamento(CelulaProdutiva celula, List celDiaTrab) {
        for (Object o : celDiaTrab) {
            CelulaProdutivaPlanejProd c = (CelulaProdutivaPlanejProd) o;
            if (c.getCelulaProdutiva().equals(celula)) {
                return c;
            }
        }
        throw new RuntimeException("Erro ao processar planejamento automatico.");
    }

    /**
     * Books tempo hours on the first remaining slot of the first remaining day. With 3 hours and
     * slots 08:00-10:00 and 13:00-17:00, the first slot is used whole (2 hours, slot removed, 1
     * left), then 13:00-14:00 is booked and that slot now starts at 14:00 for the next caller.
     */
    private void distribuirOcupacao(CelulaProdutiva cel, Double tempo, SubdivisaoOSProdLinhaProd sub, List celDiaTrab) {
        CelulaProdutivaPlanejProd celPlan = this.getCelulaProdPlanejamento(cel, celDiaTrab);
        while ((tempo > 0) && !celPlan.getDiasTrabalho().isEmpty()) {
            DiaTrabalhoCelPlanejProd d = (DiaTrabalhoCelPlanejProd) celPlan.getDiasTrabalho().get(0);
            while ((tempo > 0) && !d.getHorariosDisponiveis().isEmpty()) {
                DiaPlanejTempoTrabalhoPCPHor hor = (DiaPlanejTempoTrabalhoPCPHor) d.getHorariosDisponiveis().get(0);
                // Only slots of type 1 take work; any other slot is dropped from the day without
                // booking.
                if (hor.getTipoTempo() == 1) {
                    Date begin = hor.getDataInicio();
                    Date end = somaHora(begin, tempo);
                    if (end.after(hor.getDataTermino())) {
                        end = hor.getDataTermino();
                        tempo = tempo - difHora(begin, end);
                        d.getHorariosDisponiveis().remove(0);
                    } else {
                        hor.setDataInicio(end);
                        tempo = 0.0;
                    }
                    PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
                    p.setCelulaProdutiva(celPlan.getCelulaProdutiva());
                    p.setDataFinal(end);
                    p.setDataInicial(begin);
                    p.setNumeroHoras(difHora(begin, end));
                    p.setNumeroHorasEficEsperada(difHora(begin, end));
                    p.setSubdivisaoOsLinProd(sub);
                    p.setPeriodoProducao(sub.getOrdemServicoProdLinhaProd().getPeriodoProducao());
                    sub.getOcupacoesCelulaProd().add(p);
                } else {
                    d.getHorariosDisponiveis().remove(0);
                }
            }
            // A day leaves the list only when all its slots are used, so a partly used day is
            // offered to the next phase or order.
            if (d.getHorariosDisponiveis().isEmpty()) {
                celPlan.getDiasTrabalho().remove(0);
            }
        }
        // When the cell runs out of days, the remaining hours are added to the subdivision's last
        // occupation, which may belong to an earlier phase; with no occupation at all they are not
        // recorded.
        if ((tempo > 0) && (!sub.getOcupacoesCelulaProd().isEmpty())) {
            PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) sub.getOcupacoesCelulaProd().get(sub.getOcupacoesCelulaProd().size() - 1);
            p.setNumeroHoras(p.getNumeroHoras() + tempo);
            p.setNumeroHorasEficEsperada(p.getNumeroHoras());
            p.setDataFinal(somaHora(p.getDataFinal(), tempo));
        }

    }

    /**
     * Passes the hour count to DateUtil.nextDays; callers treat the result as the time reached
     * after tempo hours.
     */
    private Date somaHora(Date base, double tempo) {
        return DateUtil.nextDays(base, tempo);
    }

    private double difHora(Date base, Date end) {
        return DateUtil.calcularDifHoras(base, end);
    }

}
