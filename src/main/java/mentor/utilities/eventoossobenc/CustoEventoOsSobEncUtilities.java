/*
 * Works out the cost breakdown of a made-to-order production event and pushes the summed cost into
 * the matching production report item. avaliarValorCustoSobEncomenda rebuilds the event's
 * ItemCompCustoEvtEnc list in place. It zeroes the non-manual lines, adds cost for the productive
 * phase, for requisitioned stock by grade color and date, and for each collaborator, then drops
 * non-manual lines left with no quantity. The avaliarFinal flag chooses the column written
 * throughout: false fills valorInicial and true fills valorReal. atualizarValorCustoComProd
 * separately reads a service order's summed event costs through the DAO and spreads them over the
 * grade lines of its report item.
 */
package mentor.utilities.eventoossobenc;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemCompCustoEvtEnc;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class CustoEventoOsSobEncUtilities {

    /**
     * The list is built and filtered in place, then set back on the event, so the event's existing
     * lines are reused rather than replaced.
     */
    public void avaliarValorCustoSobEncomenda(EventoOsProdSobEnc evt, boolean avaliarFinal) throws ExceptionService, ExceptionDatabase {
        List result = getItemCompCusto(evt, avaliarFinal);
        result = filtrarItensCompCusto(result, evt);
        evt.setItemCompCustoEvtEnc(result);
    }

    /*
     * Rotina utilizada para verificar os itens do evento. Deve ser executada na inclusão e no fechamento do evento.
     */
    private List getItemCompCusto(EventoOsProdSobEnc evt, boolean avaliarFinal) throws ExceptionService, ExceptionDatabase {
        // The event's own list is mutated and returned, so the caller receives the same list
        // object.
        List aux = evt.getItemCompCustoEvtEnc();
        for (Object o : aux) {
            ItemCompCustoEvtEnc item = (ItemCompCustoEvtEnc) o;
            // Only lines not flagged as manual are reset, and only in the column being evaluated.
            // Recomputing then starts from zero for that column instead of adding onto an earlier
            // run, while manual values survive.
            if ((item.getInformadoManual() == null) || (item.getInformadoManual().shortValue() == (short) 0)) {
                if (!avaliarFinal) {
                    item.setValorInicial(0.0);
                } else {
                    item.setValorReal(0.0);
                }
                item.setQuantidadeRef(0.0);
            }
        }
        // Lines are added in a fixed order: productive phase first, then each linked requisition,
        // then the collaborators.
        getItemComposicaoCustoFaseProd(aux, evt, evt.getDataAbertura(), avaliarFinal);
        for (ItemEventoOsProdSobEnc itemEventoOsProdSobEnc : evt.getItemEventoOsProdSobEnc()) {
            if (itemEventoOsProdSobEnc.getRequisicao() != null) {
                getItemCompCustoRequisicao(aux, itemEventoOsProdSobEnc.getRequisicao(), avaliarFinal);
            }
        }
        getItemComposicaoCustoColaborador(aux, evt, avaliarFinal);
        return aux;
    }

    /*
     * Rotina utilizada para encontrar os itens da requisicao relacionada. Obs.: Só foram considerados os itens de requisicoes de centro de estoque PROPRIO
     */
    private void getItemCompCustoRequisicao(List base, Requisicao requisicao, boolean avaliarFinal) throws ExceptionService {
        if (requisicao == null) {
            return;
        }
        for (Object ob : requisicao.getItensRequisicao()) {
            ItemRequisicao ir = (ItemRequisicao) ob;
            // Only requisition items whose stock center has tipoEstProprioTerceiros equal to 1
            // contribute cost.
            if (ir.getCentroEstoque().getTipoEstProprioTerceiros() == (short) 1) {
                for (GradeItemRequisicao g : ir.getGradeItemRequisicao()) {
                    ItemCompCustoEvtEnc io = null;
                    // An existing line is reused when its grade color matches and its reference
                    // date falls on the same calendar day as the requisition, with both times
                    // cleared. Two requisitions of one color on the same day therefore add into a
                    // single line.
                    for (Object oc : base) {
                        ItemCompCustoEvtEnc aux = (ItemCompCustoEvtEnc) oc;
                        if ((aux.getGradeCor() != null) && aux.getGradeCor().equals(g.getGradeCor())) {
                            if (getDataHoraZerada(aux.getDataReferencia()).equals(getDataHoraZerada(requisicao.getDataRequisicao()))) {
                                io = aux;
                                break;
                            }
                        }
                    }
                    if (io == null) {
                        io = new ItemCompCustoEvtEnc();
                        io.setGradeCor(g.getGradeCor());
                        io.setDataReferencia(requisicao.getDataRequisicao());
                        base.add(io);
                    }
                    // Quantity accumulates across grade lines. Value adds average price times
                    // quantity: an average price of 4.5 for 10 units adds 45 to the chosen column.
                    io.setQuantidadeRef(io.getQuantidadeRef() + g.getQuantidade());
                    if (!avaliarFinal) {
                        // The average-price lookup is called with identical arguments in both
                        // branches. Only the target column differs.
                        Double valor = SaldoEstoqueUtilities.findPrecoMedioPorProduto(requisicao.getDataRequisicao(), g.getGradeCor().getProdutoGrade().getProduto(), requisicao.getEmpresa(),
                                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                                (short) 9, (short) 1, null);
                        io.setValorInicial(io.getValorInicial() + (valor * g.getQuantidade()));
                    } else {
                        Double valor = SaldoEstoqueUtilities.findPrecoMedioPorProduto(requisicao.getDataRequisicao(), g.getGradeCor().getProdutoGrade().getProduto(), requisicao.getEmpresa(),
                                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                                (short) 9, (short) 1, null);
                        io.setValorReal(io.getValorReal() + (valor * g.getQuantidade()));
                    }
                }
            }
        }
    }

    private Object getItemComposicaoCustoFaseProd(List base, EventoOsProdSobEnc evt, Date dataReferencia, boolean avaliarFinal) {
        ItemCompCustoEvtEnc io = null;
        for (Object oc : base) {
            ItemCompCustoEvtEnc aux = (ItemCompCustoEvtEnc) oc;
            // A phase line is matched by the event's productive phase and by the day of the
            // event's opening date.
            if ((aux.getFaseProdutiva() != null) && aux.getFaseProdutiva().equals(evt.getFaseProdutiva())) {
                if (isDiaIgual(aux.getDataReferencia(), dataReferencia)) {
                    io = aux;
                    break;
                }
            }
        }
        if (io == null) {
            io = new ItemCompCustoEvtEnc();
            io.setFaseProdutiva(evt.getFaseProdutiva());
            io.setDataReferencia(getFirstDayOfMont(dataReferencia));
            base.add(io);
        }
        // Unlike the other line types, the quantity is set to the event's hours rather than added
        // to them.
        io.setQuantidadeRef(evt.getHoraEvento());
        if (!avaliarFinal) {
            // The phase cost is the cell's hourly cost times the event hours. A rate of 30 over
            // 2.5 hours adds 75.
            io.setValorInicial(io.getValorInicial() + (evt.getFaseProdutiva().getCelulaProdutiva().getValorCustoHora() * evt.getHoraEvento()));
        } else {
            io.setValorReal(io.getValorReal() + (evt.getFaseProdutiva().getCelulaProdutiva().getValorCustoHora() * evt.getHoraEvento()));
        }
        return io;
    }

    /**
     * Compares only day, month and year in the default calendar, so times of day are ignored.
     */
    private boolean isDiaIgual(Date d1, Date d2) {
        GregorianCalendar g1 = new GregorianCalendar();
        g1.setTime(d1);
        GregorianCalendar g2 = new GregorianCalendar();
        g2.setTime(d2);
        return (g1.get(Calendar.DAY_OF_MONTH) == g2.get(Calendar.DAY_OF_MONTH) && g1.get(Calendar.MONTH) == g2.get(Calendar.MONTH) && g1.get(Calendar.YEAR) == g2.get(Calendar.YEAR));
    }

    private Date getFirstDayOfMont(Date aux) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(aux);
        g.set(Calendar.DAY_OF_MONTH, 1);
        return DateUtil.strToDate(DateUtil.dateToStr(aux));
    }

    /**
     * Formatting the date to text and parsing it back drops the time-of-day part.
     */
    private Date getDataHoraZerada(Date aux) {
        return DateUtil.strToDate(DateUtil.dateToStr(aux));
    }

    /**
     * Every line gets the event set as its owner. Lines with quantidadeRef of zero or less that
     * are not manual are collected and then removed from the original list, which is returned.
     */
    private List filtrarItensCompCusto(List result, EventoOsProdSobEnc evt) {
        List res = new ArrayList();
        for (Object o : result) {
            ItemCompCustoEvtEnc itc = (ItemCompCustoEvtEnc) o;
            if ((itc.getQuantidadeRef()) <= 0 && ((itc.getInformadoManual() == null) || (itc.getInformadoManual().shortValue() == (short) 0))) {
                itc.setEvtOsSobEncomenda(evt);
                res.add(itc);
            } else {
                itc.setEvtOsSobEncomenda(evt);
            }
        }
        result.removeAll(res);
        return result;
    }

    private void getItemComposicaoCustoColaborador(List base, EventoOsProdSobEnc e, boolean avaliarFinal) throws ExceptionService {
        // One line per collaborator and opening day. The same collaborator listed twice on the
        // event accumulates into one line.
        for (Object o : e.getColaboradoresEvtProd()) {
            ColaboradorEvtOsProdSobEnc c = (ColaboradorEvtOsProdSobEnc) o;
            ItemCompCustoEvtEnc io = null;
            for (Object ob : base) {
                ItemCompCustoEvtEnc aux = (ItemCompCustoEvtEnc) ob;
                if ((aux.getColaborador() != null) && aux.getColaborador().equals(c.getColaborador())) {
                    if (isDiaIgual(aux.getDataReferencia(), getDataHoraZerada(e.getDataAbertura()))) {
                        io = aux;
                        break;
                    }
                }
            }
            if (io == null) {
                io = new ItemCompCustoEvtEnc();
                io.setColaborador(c.getColaborador());
                io.setDataReferencia(getDataHoraZerada(e.getDataAbertura()));
                io.setValorInicial(0.0);
                io.setValorReal(0.0);
                base.add(io);
            }
            // Hours are added to the quantity even when the collaborator has no hourly value. In
            // that case the value columns stay unchanged.
            io.setQuantidadeRef(io.getQuantidadeRef() + e.getHoraEvento());
            if (c.getColaborador().getValorPorHora() != null) {
                if (!avaliarFinal) {
                    io.setValorInicial(io.getValorInicial() + calcularValoresHoras(c.getColaborador(), e));
                } else {
                    io.setValorReal(io.getValorReal() + calcularValoresHoras(c.getColaborador(), e));
                }
            }
        }
    }

    /**
     * With a work schedule, the hours are split into normal and overtime against that day's
     * scheduled total. Without a schedule, all event hours are priced directly by
     * calculaValorHora.
     */
    private Double calcularValoresHoras(Colaborador colaborador, EventoOsProdSobEnc e) throws ExceptionService {
        if (colaborador.getHorarioTrabalho() != null) {
            HorarioTrabalho h = colaborador.getHorarioTrabalho();
            if (h != null) {
                // The opening date is cut to day precision through the dd/MM/yyyy format so it can
                // be compared with the schedule day's date.
                Date dtAbert = DateUtil.strToDate(DateUtil.dateToStr(e.getDataAbertura(), "dd/MM/yyyy"));
                DiaHorarioTrabalho found = null;
                // The schedule's associations are loaded before its day list is iterated.
                Service.initialize(BaseDAO.GENERIC_DAO, h, 1);
                for (DiaHorarioTrabalho d : h.getDiaHorarioTrabalho()) {
                    System.out.println(d.getDataHorTrab());
                    if (dtAbert.equals(d.getDataHorTrab())) {
                        found = d;
                        break;
                    }
                }
                // Hours already worked are looked up for the closing date, while the schedule day
                // is matched on the opening date.
                double horasTrabColab = getHorasTrabColab(colaborador, e.getDataFechamento());
                return calcularValoresHoras(colaborador, horasTrabColab, found, e);
            }
        }
        return calculaValorHora(colaborador, e.getHoraEvento(), 1);
    }

    private double getHorasTrabColab(Colaborador colaborador, Date dataFechamento) throws ExceptionService {
        return DAOFactory.getInstance().getColaboradorDAO().getHorasTrabDiaEvt(colaborador, dataFechamento);
    }

    /**
     * Normal hours fill the gap between the scheduled daily total and the hours already worked,
     * and the rest is overtime. With 8 scheduled hours, 6 worked and a 3-hour event, the gap is 2:
     * 2 hours are normal and 1 is overtime. When no schedule day was found the total is 0, so
     * every event hour counts as overtime.
     */
    private Double calcularValoresHoras(Colaborador colaborador, double horasTrabColab, DiaHorarioTrabalho found, EventoOsProdSobEnc evt) throws ExceptionService {
        double horaNormal = 0;
        double horaExtra = 0;
        double totalHorasDia = 0;
        if (found != null) {
            totalHorasDia = found.getTotalHorasDia();
        }
        if (horasTrabColab < totalHorasDia) {
            double difHoras = totalHorasDia - horasTrabColab;
            if (difHoras - evt.getHoraEvento() < 0) {
                horaNormal = difHoras;
                horaExtra = evt.getHoraEvento() - difHoras;
            } else {
                horaNormal = evt.getHoraEvento();
                horaExtra = 0;
            }
        } else {
            horaExtra = evt.getHoraEvento();
        }
        double soma = 0;
        if (horaNormal > 0) {
            // Normal hours use a percentage of 0, so they are priced at the plain hourly value
            // plus taxes.
            soma += calculaValorHora(colaborador, horaNormal, 0.0);
        }
        if (horaExtra > 0) {
            // Overtime pricing uses the tiers that apply to the event's closing date.
            soma += calcularHoraExtraHor(colaborador, horaExtra, evt.getDataFechamento());
        }
        return soma;
    }

    /**
     * The hourly value is raised by the percentage, then the hourly taxes are added, and the
     * result is multiplied by the hours. With a value of 20, 50 percent, taxes of 5 and 2 hours,
     * this gives (20*1.5+5)*2 = 70.
     */
    private Double calculaValorHora(Colaborador colaborador, double horas, double perc) {
        return (((colaborador.getValorPorHora() * ((perc / 100) + 1.0)) + (colaborador.getValorTributosPorHora())) * horas);
    }

    /**
     * Overtime is priced through the filtered tiers in list order, each tier taking up to its
     * numeroHoras at its own percentage. With tiers of 2 hours at 50% and 2 hours at 100%, 3
     * overtime hours price 2 at 50% and the remaining 1 at 100%.
     */
    private Double calcularHoraExtraHor(Colaborador colaborador, double horaExtra, Date data) throws ExceptionService {
        double total = 0;
        double acumulado = 0;
        List<HoraExtraHorTrab> horas = getFilterDayHoras(colaborador.getHorarioTrabalho().getHorasExtras(), data, colaborador.getEmpresa());
        /*
         * Verifica se deve possuir horas extras definidas.
         */
        if (horas.isEmpty()) {
            // An empty tier list for that day stops the whole cost evaluation with an error naming
            // the collaborator.
            throw new ExceptionService("N\u00e3o foi poss\u00edvel calcular a hora extra do colaborador. N\u00e3o foi definidio no hor\u00e1rio de trabalho  os dias e percentuais de hora extra para c\u00e1lculo.\n "
                    + "Verifique o cadastro de hor\u00e1rio de trabalho para o colaborador " + colaborador.getPessoa().getNome());
        }
        for (HoraExtraHorTrab h : horas) {
            // The current tier only partly fits, so the remaining hours are priced at its
            // percentage and the loop ends.
            if (horaExtra - acumulado - h.getNumeroHoras() < 0) {
                total += calculaValorHora(colaborador, horaExtra - acumulado, h.getPercentualHoraExtra());
                break;
            }
            total += calculaValorHora(colaborador, h.getNumeroHoras(), h.getPercentualHoraExtra());
            acumulado += h.getNumeroHoras();
        }
        return total;
    }

    /**
     * Keeps each tier flagged for the date's weekday, or flagged for holidays when the date is a
     * company holiday. The continue statements add a tier at most once even when several flags
     * match.
     */
    private List getFilterDayHoras(List<HoraExtraHorTrab> horasExtras, Date data, Empresa emp) throws ExceptionService {
        List result = new ArrayList();
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        // Calendar weekday constants run from SUNDAY to SATURDAY, matched one by one against the
        // domingo through sabado flags below.
        int day = g.get(Calendar.DAY_OF_WEEK);
        for (HoraExtraHorTrab h : horasExtras) {
            // The holiday service is queried once per tier, not once per call.
            if (isFeriado(data, emp) && ((h.getFeriado() != null) && (h.getFeriado() == (short) 1))) {
                result.add(h);
                continue;
            }
            if (day == Calendar.SUNDAY && (h.getDomingo() != null && h.getDomingo() == (short) 1)) {
                result.add(h);
                continue;
            }
            if (day == Calendar.MONDAY && (h.getSegunda() != null && h.getSegunda() == (short) 1)) {
                result.add(h);
                continue;
            }
            if (day == Calendar.TUESDAY && (h.getTerca() != null && h.getTerca() == (short) 1)) {
                result.add(h);
                continue;
            }
            if (day == Calendar.WEDNESDAY && (h.getQuarta() != null && h.getQuarta() == (short) 1)) {
                result.add(h);
                continue;
            }
            if (day == Calendar.THURSDAY && (h.getQuinta() != null && h.getQuinta() == (short) 1)) {
                result.add(h);
                continue;
            }
            if (day == Calendar.FRIDAY && (h.getSexta() != null && h.getSexta() == (short) 1)) {
                result.add(h);
                continue;
            }
            if (day == Calendar.SATURDAY && (h.getSabado() != null && h.getSabado() == (short) 1)) {
                result.add(h);
            }
        }
        return result;
    }

    /**
     * The total cost is the event cost of the service order plus the item's additional cost plus
     * its other costs. The total over the item's total quantity is stored as the unit value of
     * each grade line.
     */
    public void atualizarValorCustoComProd(OrdemServicoProdSobEnc sub, boolean avaliarFinal) throws ExceptionService {
        ComunicadoProducao com1 = sub.getComunicadoProducao();
        // Nothing is changed or saved when there is no production report or no matching item.
        ItemComunicadoProducao it = getItemComProducao(com1, sub);
        if (it != null) {
            try {
                double valorCusto = 0;
                if (!avaliarFinal) {
                    valorCusto += getValorTotalCustoInicial(sub);
                } else {
                    valorCusto += getValorTotalCustoReal(sub);
                }
                // The item's additional cost and the sum of its other-cost lines are added to the
                // event total, whichever column was read.
                valorCusto += it.getValorAdCusto();
                valorCusto += getOutrosCustosNF(it);
                for (GradeItemComunicadoProducao gi : it.getGradeItemComunicadoProducao()) {
                    // Unit values are left as they are when the total cost or the total quantity
                    // is not positive, which also avoids dividing by zero.
                    if (valorCusto > 0 && it.getQuantidadeTotal() > 0) {
                        // Each grade line gets the whole total divided by the item's total
                        // quantity, so a cost of 300 and a total quantity of 10 gives 30.
                        gi.setValorUnitario(valorCusto / it.getQuantidadeTotal());
                    }
                }
                // The item is saved even if no grade line was updated. A database failure is
                // rethrown wrapped in ExceptionService.
                DAOFactory.getInstance().getItemComunicadoProducaoDAO().saveOrUpdate(it);
            } catch (ExceptionDatabase ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    private Double getOutrosCustosNF(ItemComunicadoProducao it) {
        double aux = 0;
        for (ItemComProdOutrosCustos item : it.getItensOutrosCustos()) {
            aux += item.getValor();
        }
        return aux;
    }

    /**
     * Returns the first report item whose production type identifier is 3 and whose product equals
     * the product of the order's grade color.
     */
    private ItemComunicadoProducao getItemComProducao(ComunicadoProducao com1, OrdemServicoProdSobEnc sub) {
        if (com1 != null) {
            for (Object o : com1.getItemComunicadoProducao()) {
                ItemComunicadoProducao it = (ItemComunicadoProducao) o;
                Produto p = null;
                p = sub.getGradeCor().getProdutoGrade().getProduto();
                if ((it.getTipoProducao().getIdentificador() == 3) && it.getProduto().equals(p)) {
                    return it;
                }
            }
        }
        return null;
    }

    private Double getValorTotalCustoInicial(OrdemServicoProdSobEnc sub) throws ExceptionService {
        // The sum of the initial values across the order's events comes from a DAO query, not from
        // the in-memory lines.
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().getValorTotalCustoInicialOs(sub);
    }

    private Double getValorTotalCustoReal(OrdemServicoProdSobEnc sub) throws ExceptionService {
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO().getValorTotalCustoRealOs(sub);
    }

    /**
     * Passes day, month, year and company to the holiday service's dataEFeriado operation and
     * casts its result to Boolean.
     */
    private boolean isFeriado(Date data, Empresa emp) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dia", DateUtil.dayFromDate(data));
        cq.setAttribute("mes", DateUtil.monthFromDate(data));
        cq.setAttribute("ano", DateUtil.yearFromDate(data));
        cq.setAttribute("empresa", emp);
        return (Boolean) CoreServiceFactory.getServiceFeriado().execute(cq, "dataEFeriado");
    }
}
