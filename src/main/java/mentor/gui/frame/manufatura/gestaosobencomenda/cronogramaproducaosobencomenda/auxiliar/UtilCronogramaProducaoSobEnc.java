/*
 * Builds an in-memory schedule of each productive cell's free work slots from a start date, then
 * uses it to fill the predicted cell occupations of work-order subdivisions.
 * processarEscalonamentoAutomatico loads every cell once through montarDadosCelulas, which asks
 * the planning service for each cell's days. It then works out the hours each subdivision needs
 * and passes them to distribuirOcupacao. Slots are used up as they are booked, so the cell lists
 * are state shared by all subdivisions in one call: orders and subdivisions earlier in the list
 * get the earlier slots.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

public class UtilCronogramaProducaoSobEnc {

    /**
     * Asks the work-time planning service (operation findDiasPlanejamento) for the cell's planned
     * days from dataInicial. Each day is wrapped with its time slots and available hours, kept in
     * the order the service returns them; distribuirOcupacao relies on that order because it
     * always takes the first day and the first slot.
     */
    private List<DiaTrabalhoCelPlanejProdSobEnc> montarDiasTrabalhoPeriodo(CelulaProdutivaPlanejProdSobEnc celulaProdutiva, Date dataInicial) throws ExceptionService {
        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("celulaProdutiva", celulaProdutiva.getCelulaProdutiva());
        contexto.setAttribute("dataInicial", dataInicial);
        List<DiaPlanejTempoTrabalhoPCP> dias = (List<DiaPlanejTempoTrabalhoPCP>) ServiceFactory.getPlanejTempoTrabalhoService().execute(contexto, "findDiasPlanejamento");
        List ret = new LinkedList<>();
        for (DiaPlanejTempoTrabalhoPCP d : dias) {
            DiaTrabalhoCelPlanejProdSobEnc diaTrabalho = new DiaTrabalhoCelPlanejProdSobEnc();
            diaTrabalho.setCelProdPlanejProd(celulaProdutiva);
            diaTrabalho.setDiaPlanejamento(d.getDia());
            diaTrabalho.setHorariosDisponiveis(d.getDiaPlanejHorarios());
            diaTrabalho.setNumeroHorasDisponiveis(d.getNumeroHorasTrab());
            ret.add(diaTrabalho);
        }
        return ret;
    }

    /**
     * Loads all productive cells and attaches each cell's working days, making one service call
     * per cell.
     */
    public List montarDadosCelulas(Date dataInicial) throws ExceptionService {
        List celulas = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCelulaProdutiva());
        List temp = new LinkedList<>();
        for (Object item : celulas) {
            CelulaProdutivaPlanejProdSobEnc celulaProd = new CelulaProdutivaPlanejProdSobEnc();
            celulaProd.setCelulaProdutiva((CelulaProdutiva) item);
            celulaProd.setDiasTrabalho(montarDiasTrabalhoPeriodo(celulaProd, dataInicial));
            temp.add(celulaProd);
        }
        return temp;
    }

    /**
     * The hours a subdivision needs are the order's planned quantity divided by the phase's pieces
     * per hour, rounded to two decimals: 100 pieces at 30 per hour gives 3.33. Earlier occupations
     * are cleared first, so running this again replaces them instead of adding to them.
     */
    public void processarEscalonamentoAutomatico(List ordens, Date dataInicial) throws ExceptionService {
        List celulasPorTempo = montarDadosCelulas(dataInicial);
        for (Object o : ordens) {
            OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) o;
            for (SubdivisaoOSProdSobEnc s : os.getSubDivisoesOS()) {
                double tot = 0;
                s.getPrevOcupCelProdutiva().clear();
                double use = ContatoFormatUtil.arrredondarNumero(s.getOrdemServicoProdSobEnc().getQuantidadePrevProd() / s.getFaseProdutiva().getQtdePorHora(), 2);
                tot += use;
                distribuirOcupacao(s.getFaseProdutiva().getCelulaProdutiva(), use, s, celulasPorTempo);

                // horasPrevistas takes the computed hours whether or not every hour found a slot.
                s.setHorasPrevistas(tot);
            }
        }
    }

    /**
     * Finds the planning wrapper for the phase's cell by equals; if the cell is not in the loaded
     * list, the whole run stops with a RuntimeException.
     */
    private CelulaProdutivaPlanejProdSobEnc getCelulaProdPlanejamento(CelulaProdutiva celula, List celDiaTrab) {
        for (Object o : celDiaTrab) {
            CelulaProdutivaPlanejProdSobEnc c = (CelulaProdutivaPlanejProdSobEnc) o;
            if (c.getCelulaProdutiva().equals(celula)) {
                return c;
            }
        }
        throw new RuntimeException("Erro ao processar planejamento automatico.");
    }

    /**
     * Books tempo hours on the cell by always taking its first day and first slot, trimming both
     * lists as slots are used. Example: with 3.33 hours and a first usable slot of 08:00-10:00,
     * the slot is booked in full and removed, and tempo drops by difHora, to 1.33 if that returns
     * 2. The rest goes into the next slot, whose start is moved to the end of the booking so the
     * next subdivision carries on from there.
     */
    private void distribuirOcupacao(CelulaProdutiva cel, Double tempo, SubdivisaoOSProdSobEnc sub, List celDiaTrab) {
        CelulaProdutivaPlanejProdSobEnc celPlan = getCelulaProdPlanejamento(cel, celDiaTrab);
        while (tempo > 0 && !celPlan.getDiasTrabalho().isEmpty()) {
            DiaTrabalhoCelPlanejProdSobEnc d = celPlan.getDiasTrabalho().get(0);
            while (tempo > 0 && !d.getHorariosDisponiveis().isEmpty()) {
                DiaPlanejTempoTrabalhoPCPHor hor = d.getHorariosDisponiveis().get(0);
                // A slot is usable only if its tipoTempo is 1 and it starts on or after the
                // order's planned start. Any other slot is removed, so later subdivisions in the
                // same run cannot use it either.
                if (hor.getTipoTempo().shortValue() == (short) 1 && (hor.getDataInicio().after(sub.getOrdemServicoProdSobEnc().getDataPrevInicio()) || hor.getDataInicio().equals(sub.getOrdemServicoProdSobEnc().getDataPrevInicio()))) {
                    Date begin = hor.getDataInicio();
                    Date end = somaHora(begin, tempo);
                    if (end.after(hor.getDataTermino())) {
                        end = hor.getDataTermino();
                        tempo = (tempo - difHora(begin, end));
                        d.getHorariosDisponiveis().remove(0);
                    } else {
                        hor.setDataInicio(end);
                        tempo = 0d;
                    }
                    PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
                    p.setCelulaProdutiva(celPlan.getCelulaProdutiva());
                    p.setDataFinal(end);
                    p.setDataInicial(begin);
                    p.setNumeroHoras(difHora(begin, end));                   
                    p.setNumeroHorasEficEsperada(difHora(begin, end));            
                    p.setPeriodoProducao(sub.getOrdemServicoProdSobEnc().getPeriodoProducao());
                    p.setSubdivisaoOsSobEnc(sub);
                    sub.getPrevOcupCelProdutiva().add(p);
                } else {
                    d.getHorariosDisponiveis().remove(0);
                }
            }
            // A day is dropped only when all its slots are gone; a day that still has slots keeps
            // its free time for the next subdivision.
            if (d.getHorariosDisponiveis().isEmpty()) {
                celPlan.getDiasTrabalho().remove(0);
            }
        }
        // Hours that found no slot are added to the last booking, which raises its hours and moves
        // its end date past the slot. If nothing was booked at all, these hours go into no
        // occupation.
        if (tempo > 0 && (!sub.getPrevOcupCelProdutiva().isEmpty())) {
            PrevOcupCelulaProdutiva p = sub.getPrevOcupCelProdutiva().get(sub.getPrevOcupCelProdutiva().size() - 1);
            p.setNumeroHoras(ContatoFormatUtil.arrredondarNumero(p.getNumeroHoras() + tempo, 2));
            p.setNumeroHorasEficEsperada(ContatoFormatUtil.arrredondarNumero(p.getNumeroHorasEficEsperada() + tempo, 2));
            p.setDataFinal(somaHora(p.getDataFinal(), tempo));
        }

    }

    /**
     * One helper offsets a date by a duration, used both to find where a booking ends and to
     * extend the last booking with leftover hours.
     */
    private Date somaHora(Date base, double tempo) {
        return DateUtil.nextDays(base, tempo);
    }

    private double difHora(Date base, Date end) {
        return DateUtil.calcularDifHoras(base, end);
    }
}
