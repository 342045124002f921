/*
 * Recomputes the cost composition of a production communication attached to a line-production OS
 * event, then saves the event and updates related state. Before saving, processarSalvarEvento sets
 * the event's estimated hours from the routing capacity. It then rebuilds, for each communicated
 * item, a list of cost entries: productive-phase hours, other costs, requisitioned stock and
 * collaborator labour. Next it spreads the total over the item's grade lines as a unit value.
 * Labour is split into normal hours, priced without uplift, and overtime, priced through the
 * percentage bands that apply on the event's closing day. After the save it may close the OS
 * subdivision, flushes the session and moves order situations from the old to the new value.
 */
package mentor.service.impl.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class UtilEventoOSCustoProdLinhaProd {

    /*Origem os custos: Evento OS, Apontamento OS, Comunicado Produção.*/
    private Object getItemComposicaoCustoFaseProd(FaseProdutiva faseProdutiva, ItemComunicadoProducao it, Date data, Double qtdHoras, Short tipoCusto) throws ExceptionService {
        // Values the phase entry as the cell's hourly cost for the date and cost type times the
        // event hours, e.g. 40.0 per hour × 2.5 h = 100.0.
        ItemComposicaoCusto io = new ItemComposicaoCusto();
        io.setFaseProdutiva(faseProdutiva);
        io.setDataReferencia(data);
        io.setValorInicial(getValorHora(faseProdutiva.getCelulaProdutiva(), data, tipoCusto) * qtdHoras);
        io.setQuantidadeRef(qtdHoras);
        io.setItemComProducao(it);
        return io;
    }

    /**
     * A null requisition yields an empty list.
     */
    private Collection getItemCompCustoRequisicao(Requisicao requisicao, ItemComunicadoProducao it, Date data) throws ExceptionService {
        List result = new ArrayList();
        if (requisicao != null) {
            for (Object ob : requisicao.getItensRequisicao()) {
                ItemRequisicao ir = (ItemRequisicao) ob;
                if (ir.getCentroEstoque() != null) {
                    // Items whose stock centre has tipoEstProprioTerceiros equal to 2 are left
                    // out, as are items with no centre.
                    if (ir.getCentroEstoque().getTipoEstProprioTerceiros() != 2) {
                        // One cost entry per grade line, valued at the product's average price on
                        // the requisition date times the line quantity, e.g. 12.5 × 4 units =
                        // 50.0.
                        for (GradeItemRequisicao g : ir.getGradeItemRequisicao()) {
                            ItemComposicaoCusto io = new ItemComposicaoCusto();
                            io.setGradeCor(g.getGradeCor());
                            io.setCentroEstoque(ir.getCentroEstoque());
                            io.setLoteFabricacao(g.getLoteFabricacao());
                            io.setQuantidadeRef(g.getQuantidade());
                            Double valor = SaldoEstoqueUtilities.findPrecoMedioPorProduto(requisicao.getDataRequisicao(), g.getGradeCor().getProdutoGrade().getProduto(), requisicao.getEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
                            io.setValorInicial(valor * g.getQuantidade());
                            io.setItemComProducao(it);
                            io.setDataReferencia(data);
                            result.add(io);
                        }
                    }
                }
            }
        }
        return result;

    }

    private void avaliarValorCustoLinhaProducao(EventoOsProducaoLinhaProd evt, Short tipoCusto) throws ExceptionService, ExceptionDatabase {
        /*Rotina para avaliar os custos conforme os insumos*/
        ComunicadoProducao com1 = evt.getComunicadoProducao();
        if (com1 == null) {
            return;
        }
        // getItemCompCusto returns the item's own cost list, refilled in place, so the setter
        // stores that same list back after getSetValorCusto has priced the grades from it.
        for (ItemComunicadoProducao it : com1.getItemComunicadoProducao()) {
            List result = getItemCompCusto(evt, it, tipoCusto);
            getSetValorCusto(result, it);
            it.setItemComposicaoCusto(result);
        }
    }

    /**
     * All entries are summed, the item's extra cost is added, and the total is spread over the
     * quantity of all grade lines. Entries 100 + 20 with extra 30 give 150, so grades of 20 and 30
     * units get 3.0 each. Returns the total.
     */
    private double getSetValorCusto(List result, ItemComunicadoProducao it) {
        /*Setar o valor na grade*/
        double valorCusto = 0;
        for (Object o : result) {
            ItemComposicaoCusto itc = (ItemComposicaoCusto) o;
            valorCusto += itc.getValorInicial();
        }
        valorCusto += it.getValorAdCusto();
        double quantidadeTotal = 0;
        for (GradeItemComunicadoProducao gi : it.getGradeItemComunicadoProducao()) {
            quantidadeTotal += gi.getQuantidade();
        }
        for (GradeItemComunicadoProducao gi : it.getGradeItemComunicadoProducao()) {
            gi.setValorUnitario(valorCusto / quantidadeTotal);
        }
        return valorCusto;
    }

    /**
     * Compares only day, month and year in the default calendar, so two instants on the same date
     * but at different times count as equal.
     */
    private boolean isDiaIgual(Date d1, Date d2) {
        GregorianCalendar g1 = new GregorianCalendar();
        g1.setTime(d1);
        GregorianCalendar g2 = new GregorianCalendar();
        g2.setTime(d2);
        return g1.get(Calendar.DAY_OF_MONTH) == g2.get(Calendar.DAY_OF_MONTH)
                && g1.get(Calendar.MONTH) == g2.get(Calendar.MONTH)
                && g1.get(Calendar.YEAR) == g2.get(Calendar.YEAR);
    }

    /**
     * Adds labour entries to base for each collaborator on the event, keyed by collaborator and
     * the event's opening date without time. If a matching entry is already in the list, its hours
     * and value are accumulated there instead of adding a new one. The same collaborator listed
     * twice therefore ends up in one entry.
     */
    private void getItemComposicaoCustoColaborador(List base, EventoOsProducaoLinhaProd e, ItemComunicadoProducao it) throws ExceptionService {
        for (Object o : e.getColaboradoresEvtProd()) {
            ColabEvtOsProdLinhaProd c = (ColabEvtOsProdLinhaProd) o;
            ItemComposicaoCusto io = null;
            for (Object ob : base) {
                ItemComposicaoCusto aux = (ItemComposicaoCusto) ob;
                if ((aux.getColaborador() != null) && (aux.getColaborador().equals(c.getColaborador())) && (isDiaIgual(aux.getDataReferencia(), DateUtil.dataSemHora(e.getDataAbertura())))) {
                    io = aux;
                    break;
                }
            }
            if (io == null) {
                io = new ItemComposicaoCusto();
                io.setItemComProducao(it);
                io.setColaborador(c.getColaborador());
                io.setDataReferencia(DateUtil.dataSemHora(e.getDataAbertura()));
                // New entries start at zero so the accumulation below adds to a defined value.
                io.setValorInicial(0.0);
                io.setValorReal(0.0);
                base.add(io);

            }

            io.setQuantidadeRef(io.getQuantidadeRef() + e.getHoraEvento());
            // Collaborators with no hourly rate still get their hours counted, but add no value.
            if (c.getColaborador().getValorPorHora() != null) {
                io.setValorInicial(io.getValorInicial() + calcularValoresHoras(c.getColaborador(), e));
                if (it.getQuantidadeTotal() > 0) {
                    io.setValorInicial(io.getValorInicial());
                }
            }
        }
    }

    /**
     * Picks the pricing route. With a work schedule, it finds that schedule's day matching the
     * event's opening date and splits the event hours into normal and overtime. Without a
     * schedule, it prices all event hours at the base rate with perc 1, i.e. a factor of 1.01.
     */
    private Double calcularValoresHoras(Colaborador colaborador, EventoOsProducaoLinhaProd e) throws ExceptionService {
        //Buscar o horário de trabalho do funcionário
        if (colaborador.getHorarioTrabalho() != null) {
            HorarioTrabalho h = colaborador.getHorarioTrabalho();
            if (h != null) {

                // Formatting to dd/MM/yyyy and parsing back drops the time, so the equals test
                // below only matches schedule days stored at midnight.
                Date dtAbert = DateUtil.strToDate(DateUtil.dateToStr(e.getDataAbertura(), "dd/MM/yyyy")); //data abertura
                DiaHorarioTrabalho found = null;
                // Localizar a data dentro do horário de trabalho...
                Service.initialize(BaseDAO.GENERIC_DAO, h, Integer.valueOf(1));
                for (DiaHorarioTrabalho d : h.getDiaHorarioTrabalho()) {
                    System.out.println(d.getDataHorTrab());
                    if (dtAbert.equals(d.getDataHorTrab())) {
                        found = d;
                        break;
                    }
                }
                // Hours the collaborator has already worked are looked up for the event's closing
                // date, while the schedule day above comes from the opening date.
                double horasTrabColab = getHorasTrabColab(colaborador, e.getDataFechamento());
                return calcularValoresHoras(colaborador, horasTrabColab, found, e);
            }
        }
        //Calcular o preço simples.
        return calculaValorHora(colaborador, e.getHoraEvento(), 1);
    }

    private double getHorasTrabColab(Colaborador colaborador, Date dataFechamento) throws ExceptionService {
        //rotina para pegar as horas do funcionário na data.
        return DAOFactory.getInstance().getColaboradorDAO().getHorasTrabDiaEvt(colaborador, dataFechamento);
    }

    /**
     * Normal hours are whatever is left of the day's scheduled total after the hours already
     * worked; the rest of the event is overtime. Example: an 8 h day with 6 h worked and a 3 h
     * event gives 2 h normal and 1 h overtime. With no matching day the total is 0, so every event
     * hour is overtime.
     */
    private Double calcularValoresHoras(Colaborador colaborador, double horasTrabColab, DiaHorarioTrabalho found, EventoOsProducaoLinhaProd evt) throws ExceptionService {
        double horaNormal = 0, horaExtra = 0, totalHorasDia = 0;
        if (found != null) {
            totalHorasDia = found.getTotalHorasDia();
        }
        if (horasTrabColab < totalHorasDia) {
            double difHoras = totalHorasDia - horasTrabColab;
            if ((difHoras - evt.getHoraEvento()) < 0) {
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
            // Normal hours use perc 0, i.e. the plain hourly rate plus taxes.
            soma += calculaValorHora(colaborador, horaNormal, 0);
        }
        if (horaExtra > 0) {
            soma += calcularHoraExtraHor(colaborador, horaExtra, evt.getDataFechamento());
        }
        return soma;
    }

    /**
     * Only the hourly rate gets the percentage; the per-hour taxes are added flat. Example: rate
     * 20, perc 50, taxes 5, 2 h gives (20 × 1.5 + 5) × 2 = 70.
     */
    private Double calculaValorHora(Colaborador colaborador, double horas, double perc) {
        return (colaborador.getValorPorHora() * ((perc / 100) + 1) + colaborador.getValorTributosPorHora()) * horas;
    }

    /**
     * Consumes overtime across the bands valid for the day, in list order, each at its own
     * percentage. Example: 3 h against bands of 2 h at 50% and 2 h at 100% gives 2 h at 50% plus 1
     * h at 100%. Hours beyond the sum of all bands add nothing, and with no band for the day the
     * result is 0.
     */
    private Double calcularHoraExtraHor(Colaborador colaborador, double horaExtra, Date data) throws ExceptionService {
        double total = 0;
        double acumulado = 0;
        List<HoraExtraHorTrab> horas = getFilterDayHoras(colaborador.getHorarioTrabalho().getHorasExtras(), data, colaborador.getEmpresa());
        if (horas.isEmpty()) {
            return 0.0;
        }
        for (HoraExtraHorTrab h : horas) {
            if ((horaExtra - acumulado - h.getNumeroHoras()) < 0) {
                total += calculaValorHora(colaborador, (horaExtra - acumulado), h.getPercentualHoraExtra());
                break;
            } else {
                total += calculaValorHora(colaborador, h.getNumeroHoras(), h.getPercentualHoraExtra());
                acumulado += h.getNumeroHoras();
            }
        }
        return total;
    }

    private boolean isFeriado(Date data, Empresa emp) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dia", DateUtil.dayFromDate(data));
        cq.setAttribute("mes", DateUtil.monthFromDate(data));
        cq.setAttribute("ano", DateUtil.yearFromDate(data));
        cq.setAttribute("empresa", emp);
        return (Boolean) CoreServiceFactory.getServiceFeriado().execute(cq, "dataEFeriado");
    }

    /**
     * Keeps the overtime bands that apply to the date. On a holiday, bands flagged feriado = 1 are
     * taken at once. Otherwise a band is kept when its flag for the weekday equals 1. The numbers
     * tested are Calendar.DAY_OF_WEEK values, 1 = Sunday through 7 = Saturday.
     */
    private List getFilterDayHoras(List<HoraExtraHorTrab> horasExtras, Date data, Empresa emp) throws ExceptionService {
        List result = new ArrayList();
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        int day = g.get(Calendar.DAY_OF_WEEK);
        for (HoraExtraHorTrab h : horasExtras) {
            // The holiday service is queried again for every band; a non-holiday band on a holiday
            // still falls through to the weekday test.
            if (isFeriado(data, emp) && h.getFeriado() != null && h.getFeriado() == 1) {
                result.add(h);
                continue;
            }

            if (day == 1) {
                if (h.getDomingo() != null) {
                    if (h.getDomingo() == 1) {
                        result.add(h);
                    }
                }
                continue;
            }
            if (day == 2) {
                if (h.getSegunda() != null) {
                    if (h.getSegunda() == 1) {
                        result.add(h);
                    }
                }
                continue;
            }
            if (day == 3) {
                if (h.getTerca() != null) {
                    if (h.getTerca() == 1) {
                        result.add(h);
                    }
                }
                continue;
            }
            if (day == 4) {
                if (h.getQuarta() != null) {
                    if (h.getQuarta() == 1) {
                        result.add(h);
                    }
                }
                continue;
            }
            if (day == 5) {
                if (h.getQuinta() != null) {
                    if (h.getQuinta() == 1) {
                        result.add(h);
                    }
                }
                continue;
            }
            if (day == 6) {
                if (h.getSexta() != null) {
                    if (h.getSexta() == 1) {
                        result.add(h);
                    }
                }
                continue;
            }
            if (day == 7) {
                if (h.getSabado() != null) {
                    if (h.getSabado() == 1) {
                        result.add(h);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds the entries in a fixed order: phase, other costs, event requisition, collaborators,
     * then each requisition linked to the item. Reuse below is by position, so this order decides
     * which stored entry receives which data.
     */
    private List getItemCompCusto(EventoOsProducaoLinhaProd evt, ItemComunicadoProducao it, Short tipoCusto) throws ExceptionService, ExceptionDatabase {
        List aux = new ArrayList();
        aux.add(getItemComposicaoCustoFaseProd(evt.getFaseProdutiva(), it, evt.getDataAbertura(), evt.getHoraEvento(), tipoCusto));
        aux.addAll(getItemComposicaoCustoOutrosCustos(it));
        aux.addAll(getItemCompCustoRequisicao(evt.getRequisicao(), it, evt.getDataAbertura()));
        getItemComposicaoCustoColaborador(aux, evt, it);
        for (Requisicao r : it.getRequisicoes()) {
            aux.addAll(getItemCompCustoRequisicao(r, it, evt.getDataAbertura()));
        }

        // The item's existing list is cleared and refilled, and a copy keeps the old entries.
        // Position i reuses the old object i with the new phase, grade, collaborator, values and
        // quantity copied in, so existing records keep their identity. Extra new entries are
        // appended, and old entries beyond the new count are no longer in the list.
        List toRet = it.getItemComposicaoCusto();
        List tmp = new ArrayList(it.getItemComposicaoCusto());
        toRet.clear();
        for (int i = 0; i < aux.size(); i++) {
            ItemComposicaoCusto ic = (ItemComposicaoCusto) aux.get(i);
            if (i < tmp.size()) {
                ItemComposicaoCusto icc = (ItemComposicaoCusto) tmp.get(i);
                icc.setFaseProdutiva(ic.getFaseProdutiva());
                icc.setGradeCor(ic.getGradeCor());
                icc.setColaborador(ic.getColaborador());
                icc.setValorInicial(ic.getValorInicial());
                icc.setValorReal(ic.getValorReal());
                icc.setQuantidadeRef(ic.getQuantidadeRef());
                toRet.add(icc);
            } else {
                toRet.add(ic);
            }
        }

        return toRet;
    }

    private void finalizarComunicado(EventoOsProducaoLinhaProd evt) {

    }

    /**
     * Acts only when the PCP option for closing the OS on line-production posting equals 1. If the
     * quantity posted for the subdivision reaches its forecast, the subdivision gets the event's
     * closing date. Example: forecast 100 and 100 posted closes it. A null posted quantity leaves
     * it open.
     */
    public void verificarFecharOs(EventoOsProducaoLinhaProd evt) {
        if (StaticObjects.getOpcoesPCP().getFecharOSQndoApontadoLP() != 1) {
            return;
        }
        Double qtdApontada = DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO().getQuantidadeApontada((short) 3, evt.getSubdivisaoOSProd());
        if (qtdApontada != null) {
            if (evt.getSubdivisaoOSProd().getQuantidadePrevista() <= qtdApontada) {
                evt.getSubdivisaoOSProd().setDataFechamento(evt.getDataFechamento());
            }
        }
    }

    /**
     * Mutates the event and its communication's items before persistence; called from
     * processarSalvarEvento before the save.
     */
    public void beforeSaveEventoOS(EventoOsProducaoLinhaProd evt, Short tipoCusto) throws ExceptionService, ExceptionDatabase {
        //alterar os custos do comunicado de produção e da composição de custo
        avaliarTempoEstimadoConfRoteiro(evt);
        avaliarValorCustoLinhaProducao(evt, tipoCusto);
    /*Rotina para finalizar o comunicado de produção.*/
        finalizarComunicado(evt);
    }

    /**
     * The event is replaced by the instance saveOrUpdate returns, and that instance is used for
     * the closing check and returned. The session is flushed before the order-situation update
     * runs through the DAO.
     */
    Object processarSalvarEvento(EventoOsProducaoLinhaProd evt, SituacaoPedidos sitOld, SituacaoPedidos sitNew, Short tipoCusto) throws ExceptionDatabase, ExceptionService {
        beforeSaveEventoOS(evt, tipoCusto);
        evt = (EventoOsProducaoLinhaProd) DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().saveOrUpdate(evt);
        //Verificar se a OS deve ser fechada
        verificarFecharOs(evt);
        CoreBdUtil.getInstance().getSession().flush();
        //Atualizar os pedidos de venda

        atualizarSituacaoPedApontado(sitOld, sitNew);
        return evt;
    }

    /**
     * Runs the single-event path for each event the DAO returns for the period, so the
     * order-situation update is repeated once per event. With no events nothing is saved and true
     * is still returned.
     */
    Object processarSalvarEvento(java.util.Date dataIn, java.util.Date dataFinal, SituacaoPedidos sitOld, SituacaoPedidos sitNew,
                                 short tipoCusto) throws ExceptionDatabase, ExceptionService {
        List eventos = DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().getEventosEntrePeriodo(dataIn, dataFinal);
        for (Object o : eventos) {
            EventoOsProducaoLinhaProd e = (EventoOsProducaoLinhaProd) o;
            System.out.println("Data: " + e.getDataFechamento());
            processarSalvarEvento(e, sitOld, sitNew, tipoCusto);
        }
        return true;
    }

    private void atualizarSituacaoPedApontado(SituacaoPedidos sitOld, SituacaoPedidos sitNew) {
        DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().atualizarSituacaoPedApontado(sitOld, sitNew);
    }

    /**
     * Hourly cost of the productive cell comes from the CelulaProdutiva service operation
     * "pesquisaValorCustoHora" for the date and cost type.
     */
    private Double getValorHora(CelulaProdutiva celulaProdutiva, Date data, Short tipoCusto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("celulaProdutiva", celulaProdutiva);
        cq.setAttribute("data", data);
        cq.setAttribute("tipoCusto", tipoCusto);
        return (Double) ServiceFactory.getServiceCelulaProdutiva().execute(cq, "pesquisaValorCustoHora");
    }

    /**
     * Needs a communication and a positive phase rate. It takes the first communicated item whose
     * product matches the product of the subdivision's grade. Capacity is the phase's quantity per
     * hour, replaced by the sum of the equipment capacities when the event lists equipment.
     * Estimated hours are item quantity ÷ capacity, e.g. 120 units at 30 + 10 per hour gives 3.0
     * h.
     */
    private void avaliarTempoEstimadoConfRoteiro(EventoOsProducaoLinhaProd evt) {
        if (evt.getComunicadoProducao() == null) {
            return;
        }
        if (evt.getFaseProdutiva().getQtdePorHora() <= 0) {
            return;
        }
        List<ItemComunicadoProducao> itens = evt.getComunicadoProducao().getItemComunicadoProducao();
        Optional<ItemComunicadoProducao> aux = itens.stream().filter(i -> i.getProduto().equals(evt.getSubdivisaoOSProd().getGradeCor().getProdutoGrade().getProduto())).findFirst();
        if (!aux.isPresent()) {
            return;
        }
        ItemComunicadoProducao found = aux.get();
        Double capacidade = evt.getFaseProdutiva().getQtdePorHora();
        if (evt.getEquipamentos().size() > 0) {
            capacidade = 0.0;
            for (EventoOsProdLinProdEquip equipamento : evt.getEquipamentos()) {
                capacidade = capacidade + equipamento.getFaseProdutivaEquip().getCapacidadeProdutiva();
            }
        }

        evt.setHoraEventoRoteiro(found.getQuantidadeTotal() / capacidade);
    }

    /**
     * One entry per other-cost line, with both initial and real value set to the line's value and
     * its date and quantity carried over.
     */
    private List<ItemComposicaoCusto> getItemComposicaoCustoOutrosCustos(ItemComunicadoProducao it) {
        List<ItemComposicaoCusto> aux = new LinkedList<>();
        for (ItemComProdOutrosCustos item : it.getItensOutrosCustos()) {
            ItemComposicaoCusto io = new ItemComposicaoCusto();
            io.setItemOutrosCustos(item);
            io.setItemComProducao(it);
            io.setValorInicial(item.getValor());
            io.setValorReal(item.getValor());
            io.setDataReferencia(item.getDataReferencia());
            io.setQuantidadeRef(item.getQuantidade());
            aux.add(io);
        }
        return aux;
    }
}
