/*
 * Builds an automatic production schedule in memory by filling each cell's free time slots with
 * occupation records for order subdivisions. It first loads every productive cell and asks the
 * working-time service for that cell's planned days and slots within the period. For each
 * subdivision of each order, it then turns every active phase of the routing into hours and places
 * them in order into the slots of the phase's cell. The days and slots are used up from shared
 * lists, so later phases and subdivisions start where earlier ones stopped, and the order of the
 * given orders sets their priority.
 */
package mentor.gui.frame.manufatura.cronogramaproducao.auxiliar;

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
     * Sends the cell and the period's two dates to the service's "findDiasPlanejamento" operation
     * and wraps each returned day, keeping the service's order, which is the order slots are later
     * used in.
     */
    private List<DiaTrabalhoCelPlanejProd> montarDiasTrabalhoPeriodo(CelulaProdutivaPlanejProd celulaProdutiva, PeriodoProducao p) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("celulaProdutiva", celulaProdutiva.getCelulaProdutiva());
        c.setAttribute("dataInicial", p.getDataInicial());
        c.setAttribute("dataFinal", p.getDataFinal());
        List<DiaPlanejTempoTrabalhoPCP> dias = (List<DiaPlanejTempoTrabalhoPCP>) ServiceFactory.getPlanejTempoTrabalhoService().execute(c, "findDiasPlanejamento");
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

    //Montar os objeto que ficam na arve de planejamento (Células | Datas )
    public List montarDadosCelulas(PeriodoProducao per) throws ExceptionService {
        // Makes one service query per cell, and each cell node gets its own day list.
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
        // Built once for the whole run, so slot use carries over across all orders.
        List celulasPorTempo = montarDadosCelulas(per);
        for (Object o : ordens) {
            OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) o;
            for (SubdivisaoOSProdLinhaProd s : os.getSubDivisoesOS()) {
                double tot = 0d;
                // Earlier occupations of the subdivision are cleared so a rerun replaces them
                // instead of adding to them.
                s.getOcupacoesCelulaProd().clear();
                for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(s.getRoteiroProducao())) {
                    /*Quantidade de horas para fazer o que está em processamento.
                     * Quantidade previsata do subItem levando em consideração o rateio.*/
                    double use = s.getQuantidadePrevista() / f.getQtdePorHora();
                    // For example, a planned quantity of 120 at 40 per hour gives 3 hours; the
                    // hours of all active phases add up to the subdivision's planned hours.
                    tot += use;
                    distribuirOcupacao(f.getCelulaProdutiva(), use, os.getPeriodoProducao(), s, celulasPorTempo);
                }
                s.setHorasPrevistas(tot);
            }
        }
    }

    /**
     * Linear search by equals; a phase whose cell is not among the loaded cells stops the whole
     * run with a runtime exception.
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
     * Places tempo hours into the cell's earliest remaining slots, adding one occupation to the
     * subdivision for each slot used. Example: 3 hours with a slot of 08:00 to 10:00 and then one
     * of 13:00 to 17:00 gives 08:00 to 10:00 (the slot is removed and 1 hour is left) and 13:00 to
     * 14:00 (that slot now starts at 14:00).
     */
    private void distribuirOcupacao(CelulaProdutiva cel, Double tempo, PeriodoProducao periodo, SubdivisaoOSProdLinhaProd sub, List celDiaTrab) {
        CelulaProdutivaPlanejProd celPlan = getCelulaProdPlanejamento(cel, celDiaTrab);
        while (tempo > 0 && !celPlan.getDiasTrabalho().isEmpty()) {//Enquanto tiverem dias de trabalho e o tempo for maior que 0 ou diferente
            DiaTrabalhoCelPlanejProd d = celPlan.getDiasTrabalho().get(0);
            while (tempo > 0 && !d.getHorariosDisponiveis().isEmpty()) {//Enquanto tiver horários de trabalho e o tempo for maior que 0 ou diferente
                DiaPlanejTempoTrabalhoPCPHor hor = d.getHorariosDisponiveis().get(0);
                Date begin = hor.getDataInicio();
                // The end is worked out as if all remaining time fit in this slot, then clamped to
                // the slot's end below.
                Date end = somaHora(begin, tempo);
                if (end.after(hor.getDataTermino())) {
                    end = hor.getDataTermino();
                    //Calcula o tempo da diferença do tamanho da hora aram ate o final e quevai para a proxima hora.
                    tempo -= difHora(begin, end);
                    // A fully used slot is removed so the next pass reads the following slot at
                    // index 0.
                    d.getHorariosDisponiveis().remove(0);
                } else {
                    // A partly used slot keeps its remainder by moving its start in place, so the
                    // next phase on this cell begins right after this one.
                    hor.setDataInicio(end);
                    tempo = 0d;
                }
                PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
                p.setCelulaProdutiva(celPlan.getCelulaProdutiva());
                p.setDataFinal(end);
                p.setDataInicial(begin);
                p.setPeriodoProducao(sub.getOrdemServicoProdLinhaProd().getPeriodoProducao());
                p.setNumeroHoras(difHora(begin, end));
                p.setNumeroHorasEficEsperada(difHora(begin, end));
                p.setPeriodoProducao(periodo);
                p.setSubdivisaoOsLinProd(sub);
                sub.getOcupacoesCelulaProd().add(p);
            }
            // The day is removed only once all its slots are gone; a day that still has time left
            // stays at the head for the next call.
            if (d.getHorariosDisponiveis().isEmpty()) {//Se o dia está vazio Remove ele. Isso não altera a referencia que está em outro lugar!
                celPlan.getDiasTrabalho().remove(0);
            }
        }
        // Time that no slot could hold is added to the subdivision's last occupation, which may
        // come from an earlier phase if this cell placed none. If the subdivision has no
        // occupation at all, that time is not recorded.
        if (tempo > 0 && !sub.getOcupacoesCelulaProd().isEmpty()) {
            //A ultima previsão que terminou de alocar colocar o tempo que faltou nele.
            PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) sub.getOcupacoesCelulaProd().get(sub.getOcupacoesCelulaProd().size() - 1);
            p.setNumeroHoras(p.getNumeroHoras() + tempo);
            p.setNumeroHorasEficEsperada(p.getNumeroHoras());
            p.setDataFinal(somaHora(p.getDataFinal(), tempo));
        }
    }

    /**
     * Derives the end date from the base date and an hour count through DateUtil.
     */
    private Date somaHora(Date base, double tempo) {
        return DateUtil.nextDays(base, tempo);
    }

    /**
     * Hours between two dates, used both to shorten the remaining time and to fill each
     * occupation's hour fields.
     */
    private double difHora(Date base, Date end) {
        return DateUtil.calcularDifHoras(base, end);
    }

}
