package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemIntegracaoAutonomoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;

public class CalculoEventoUtilities {
    

    
    /**
     * Merges the collaborator's RPAs found from the period start into the sheet's items, then
     * links each RPA to the sheet and marks it as lancado. Only collaborator types 1 and 2 are
     * handled; any other type leaves vo unchanged.
     */
    private static void getValorRPALancado(MovimentoFolha vo) throws ExceptionService {
        Long tipoColaborador = vo.getColaborador().getTipoColaborador().getIdentificador();
        System.err.println(vo.toString());
        List<GeracaoReciboRpa> rpas = new ArrayList<GeracaoReciboRpa>();        
        if (tipoColaborador.equals(1L) || tipoColaborador.equals(2L)) {
            boolean achou = false;
            //GET RPAS
            List l = (List) ServiceFactory.getServiceGeracaoReciboRPA().execute(CoreRequestContext.newInstance().setAttribute("colaborador", vo.getColaborador()).setAttribute("dataInicio", vo.getAberturaPeriodo().getDataInicio()), "findRpaPorColaborador");
            // Each row is a map with keys EVENTO, RPA and VALOR_RPA. VALOR_RPA is unboxed in the
            // sum below, so a null value throws.
            for (Object obj : l) {
                // Reset for each row so that a match from an earlier row does not stop a new item
                // from being created.
                achou = false;
                HashMap h = (HashMap) obj;
                Long evento = (Long) h.get("EVENTO");
                TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", evento, 0);
                Double valor = (Double) h.get("VALOR_RPA");
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    // Only the first item with the same event type takes the value. Rows sharing
                    // an event type add up on it: an item at 200.0 plus rows of 100.0 and 50.0
                    // ends at 350.0.
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                        item.setValor(valor+item.getValor());
                        item.setInformarValor((short) 1);
                        achou = true;
                        break;
                    }
                }
                // No item has this event type, so a new item is created with the RPA value as its
                // starting value.
                if (!achou) {
                        EventoColaborador eventoC = createEventoColaboradorDescontoFaltas(vo, tipo);
                        ItemMovimentoFolha item = createItemMovimentoFolha(vo, eventoC, valor, 0.0,1);
                        item.setInformarValor((short) 1);
                        vo.getItensMovimentoFolha().add(item);
                }                
                Long idrpa = (Long) h.get("RPA");
                GeracaoReciboRpa rpa = (GeracaoReciboRpa) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA(), "identificador", idrpa, 0);
                rpas.add(rpa);
            }
            // Runs only after every row is merged, so the RPAs are marked lancado only once all
            // values are on the sheet. One integration item is added per row, so an RPA returned
            // in several rows is linked once per row.
            for (Object obj : rpas) {
                ItemIntegracaoAutonomoFolha i = new ItemIntegracaoAutonomoFolha();
                GeracaoReciboRpa r = (GeracaoReciboRpa) obj;
                r.setLancado((short) 1);
                i.setReciboRpa(r);
                i.setMovimentoFolha(vo);
                vo.getRps().add(i);
            }

        }
    }

    /**
     * Status 12 clears the items before the FGTS lookup. It does not match the condition below, so
     * the lookup runs only once.
     */
    private static void setarAfastamentosComFGTSAberturaPeriodoFolha(MovimentoFolha vo) throws ExceptionService {
        if (vo.getStatusFolha().getCodigo().equals((short) 12)) {
            zerarFolhaPorAberturaPeriodo(vo);
        }
        // The && binds tighter than ||. Status 11 runs the FGTS lookup only when taxes are not
        // entered manually (flag null or 0), while status 10 always runs it.
        if ((vo.getInformarImpostosManualmente() == null || vo.getInformarImpostosManualmente() == 0)
                && vo.getStatusFolha().getCodigo().equals((short) 11)
                || vo.getStatusFolha().getCodigo().equals((short) 10)) {
            getLancamentosEventosFGTS(vo);
        }
    }

    private static void setarAfastamentosComFGTSMovimentoFolha(MovimentoFolha vo) throws ExceptionService {
        if (vo.getStatusFolha().getCodigo().equals((short) 12)) {
        }
        // Same precedence as the abertura variant: status 10 always runs the FGTS lookup, and
        // status 11 runs it only without manual taxes. The items are kept here.
        if ((vo.getInformarImpostosManualmente() == null || vo.getInformarImpostosManualmente() == 0)
                && vo.getStatusFolha().getCodigo().equals((short) 11)
                || vo.getStatusFolha().getCodigo().equals((short) 10)) {
            getLancamentosEventosFGTS(vo);
        }

    }


    /**
     * The item list is replaced before the FGTS lookup, so the lookup starts from an empty list.
     * After that, the INSS and IRRF bases, rates and values for salary, vacation and 13th salary
     * are set to zero, along with the net salary. FGTS fields are not set here.
     */
    private static void zerarFolhaPorAberturaPeriodo(MovimentoFolha vo) throws ExceptionService {
        Double zero = 0.0;
        vo.setItensMovimentoFolha(new ArrayList<ItemMovimentoFolha>());
        getLancamentosEventosFGTS(vo);
        vo.setBcInss13Sal(zero);
        vo.setBcInssFerias(zero);
        vo.setBcInssSalario(zero);
        vo.setAliqInss13Sal(zero);
        vo.setAliqInssFerias(zero);
        vo.setAliqInssSalario(zero);
        vo.setVrInss13Sal(zero);
        vo.setVrInssFerias(zero);
        vo.setVrInssSalario(zero);
        vo.setBcIrrf13Sal(zero);
        vo.setBcIrrfFerias(zero);
        vo.setBcIrrfSalario(zero);
        vo.setAliqIrrf13Sal(zero);
        vo.setAliqIrrfFerias(zero);
        vo.setAliqIrrfSalario(zero);
        vo.setVrIrrf13Sal(zero);
        vo.setVrIrrfFerias(zero);
        vo.setVrIrrfSalario(zero);
        vo.setVrSalarioLiquido(zero);
    }

    /**
     * Same zeroing as zerarFolhaPorAberturaPeriodo, but the existing items are kept before the
     * FGTS lookup.
     */
    private static void zerarFolhaPorMovimentoFolha(MovimentoFolha vo) throws ExceptionService {
        Double zero = 0.0;
        getLancamentosEventosFGTS(vo);
        vo.setBcInss13Sal(zero);
        vo.setBcInssFerias(zero);
        vo.setBcInssSalario(zero);
        vo.setAliqInss13Sal(zero);
        vo.setAliqInssFerias(zero);
        vo.setAliqInssSalario(zero);
        vo.setVrInss13Sal(zero);
        vo.setVrInssFerias(zero);
        vo.setVrInssSalario(zero);
        vo.setBcIrrf13Sal(zero);
        vo.setBcIrrfFerias(zero);
        vo.setBcIrrfSalario(zero);
        vo.setAliqIrrf13Sal(zero);
        vo.setAliqIrrfFerias(zero);
        vo.setAliqIrrfSalario(zero);
        vo.setVrIrrf13Sal(zero);
        vo.setVrIrrfFerias(zero);
        vo.setVrIrrfSalario(zero);
        vo.setVrSalarioLiquido(zero);
    }




    /**
     * Rebuilds every MovimentoFolha of the period from the collaborator's complement records for
     * the period payment date. If there are none and the collaborator is dismissed, the
     * termination complement events are used instead. If there are none and the collaborator is
     * not dismissed, the sheet is kept as it is, with only the IRRF dependents updated.
     */
    private static void calcularEventosFolhaComplementarSalario(AberturaPeriodo ab) throws ExceptionService {
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();
        List<ItemMovimentoFolha> itensLancamentos = null;
        // Declared outside the loops and reset after each positive complement, so each item search
        // starts as not found.
        boolean achou = false;
        for (MovimentoFolha vo : ab.getMovimentoFolha()) {
            vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
            Double vlrTotalEventos = 0.0;
            Date dataPagamento = ab.getDataPagamento();
            Colaborador c = vo.getColaborador();
            itensLancamentos = new ArrayList<ItemMovimentoFolha>();
            PagamentoFolhaCompColaborador pagFolhaComp = null;
            Double valorInss = 0.0;
            Double valorInssDec = 0.0;
            Double valorIrrf = 0.0;
            Double valorIrrfDec = 0.0;
            Double valorFgts = 0.0;
            Double baseInss = 0.0;
            Double baseFgts = 0.0;
            Double baseInssDec = 0.0;
            Double baseIrrf = 0.0;
            Double baseIrrfDec = 0.0;
            List itens = (List) CoreServiceFactory.getServiceComplementoSalario().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute("dataPagamento", dataPagamento), "integrarComplementoSalario");
            if (itens == null || itens.isEmpty()) {
                if (c.getDataDemissao() != null) {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaborador", vo.getColaborador());
                    request.setAttribute("dataInicio", vo.getAberturaPeriodo().getDataInicio());
                    request.setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal());
                    // The termination lookup uses the period start and end dates, not the payment
                    // date.
                    itens = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findEventosRecisaoComplementar");
                    vo.setItensMovimentoFolha(setarItensMovimentosRescisoes(itens, vo));
                    vo.setFinalizado((short) 1);
                    vo.setArredondamentoMesSeguinte((short) 0);
                    calcularImpostosRecisaoComplementar(vo);
                    vo.setVrSalarioLiquido(getSalarioLiquido(vo.getItensMovimentoFolha()));
                }
            } else {
                // Each term goes through arrredondarNumero(...,2) before it is added, and the
                // running total goes through it again after each addition. The totals are
                // therefore built from per-record rounded values.
                for (Object obj : itens) {
                    FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) obj;
                    // Overwritten on each record, so the sheet keeps the payment of the last
                    // record in the list.
                    pagFolhaComp = folhaComp.getPagamentoComplementar();
                    valorInss = valorInss + ContatoFormatUtil.arrredondarNumero(folhaComp.getVrInss(), 2);
                    valorInss = ContatoFormatUtil.arrredondarNumero(valorInss, 2);
                    valorFgts = valorFgts + ContatoFormatUtil.arrredondarNumero(folhaComp.getVrFgts(), 2);
                    valorFgts = ContatoFormatUtil.arrredondarNumero(valorFgts, 2);
                    valorInssDec = valorInssDec + ContatoFormatUtil.arrredondarNumero(folhaComp.getVrInssDec(), 2);
                    valorInssDec = ContatoFormatUtil.arrredondarNumero(valorInssDec, 2);
                    valorIrrf = valorIrrf + ContatoFormatUtil.arrredondarNumero(folhaComp.getVrIrrf(), 2);
                    valorIrrf = ContatoFormatUtil.arrredondarNumero(valorIrrf, 2);
                    valorIrrfDec = valorIrrfDec + ContatoFormatUtil.arrredondarNumero(folhaComp.getVrIrrfDec(), 2);
                    valorIrrfDec = ContatoFormatUtil.arrredondarNumero(valorIrrfDec, 2);
                    baseInss = baseInss + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseInss(), 2);
                    baseInss = ContatoFormatUtil.arrredondarNumero(baseInss, 2);
                    baseFgts = baseFgts + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseFgts(), 2);
                    baseFgts = ContatoFormatUtil.arrredondarNumero(baseFgts, 2);
                    baseInssDec = baseInssDec + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseInssDec(), 2);
                    baseInssDec = ContatoFormatUtil.arrredondarNumero(baseInssDec, 2);
                    baseIrrf = baseIrrf + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseIrrf(), 2);
                    baseIrrf = ContatoFormatUtil.arrredondarNumero(baseIrrf, 2);
                    baseIrrfDec = baseIrrfDec + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseIrrfDec(), 2);
                    baseIrrfDec = ContatoFormatUtil.arrredondarNumero(baseIrrfDec, 2);
                    for (FolhaComplementarPeriodoItem it : folhaComp.getFolhaComplementarPeriodoItem()) {
                        // Only positive complements create or increase an item. Zero and negative
                        // complements are ignored and do not count in vlrTotalEventos.
                        if (it.getValorComplemento() > 0) {

                            //Se o evento ja foi lancado, soma o complemento no item existente
                            for (Object objj : itensLancamentos) {
                                ItemMovimentoFolha item = (ItemMovimentoFolha) objj;
                                // Complements with the same event type, even from different
                                // records, merge into one item. For example, 80.0 and 20.0 become
                                // a single item of 100.0.
                                if (item.getEventoColaborador().getTipoCalculoEvento().equals(it.getTipoCalculoEvento())) {
                                    achou = true;
                                    item.setValor(item.getValor() + it.getValorComplemento());
                                    break;
                                }
                            }
                            if (!achou) {
                                ItemMovimentoFolha item = new ItemMovimentoFolha();
                                EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(it.getTipoCalculoEvento(), c, ab.getDataInicio(), ab.getDataFinal());
                                evt.setAtivo((short) 0);
                                item.setEventoColaborador(evt);
                                item.setGeraFeriDecRec((short) 6);
                                item.setInformarValor((short) 1);
                                item.setReferencia(0.0);
                                item.setValor(it.getValorComplemento());
                                item.setMovimentoFolha(vo);
                                itensLancamentos.add(item);
                            }
                            vlrTotalEventos = vlrTotalEventos + it.getValorComplemento();
                            achou = false;
                        }
                    }
                }
                vo.setPagamentoFolhaComplementar(pagFolhaComp);
                vo.setItensMovimentoFolha(itensLancamentos);
                //SETAR OS VALORES DE FGTS... BASE E AS BASES DE IRRF E INSS...SOMA DOS VALORES DOS ITENS
                vo.setVrInssSalario(valorInss);
                vo.setVrInss13Sal(valorInssDec);
                vo.setVrIrrfSalario(valorIrrf);
                vo.setVrIrrf13Sal(valorIrrfDec);
                vo.setVrFgtsSalario(valorFgts);
                vo.setBcInssSalario(baseInss);
                vo.setBcInss13Sal(baseInssDec);
                vo.setBcFgtsSalario(baseFgts);
                // The IRRF salary base is baseInss minus valorInss, not the summed baseIrrf. For
                // example, a base of 3000.00 with INSS of 330.00 gives 2670.00.
                vo.setBcIrrfSalario(baseInss - valorInss); //BASE DE IRRF ESTA SENDO CALCULADO PELA DIFERENCA ENTRE A BASE INSS E O INSS
                vo.setBcIrrf13Sal(baseIrrfDec);
                // Order matters here. Roundings from the previous and next month are applied
                // first, zeroed items are removed next, and the net salary is computed last from
                // the remaining items.
                getMovimentoArredondamentoMesAnterior(vo);
                getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);
                deleteLancamentosZerados(vo);
                vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));
                vo.setFinalizado((short) 1);
            }
            movs.add(vo);
        }
        // Replaces the period list with the same sheets, in the same order, including ones left
        // untouched.
        ab.setMovimentoFolha(movs);
    }


    
    /**
     * Sets the days worked (or hours, for salary types other than "1") for the period, net of
     * vacation, leave and maternity days.
     */
    private static void calcularDiasTrabalhados(MovimentoFolha vo) throws ExceptionService {

        TipoCalculo tipoCalculo = vo.getAberturaPeriodo().getTipoCalculo();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        // These service calls receive vo and run before the day counts and period dates are read
        // below.
        CoreServiceFactory.getServiceFeriasColaborador().execute(CoreRequestContext.newInstance().setAttribute("DATA_INICIO_ABERTURA", vo.getAberturaPeriodo().getDataInicio()).setAttribute("MOVIMENTO_FOLHA", vo).setAttribute("DATA_FINAL_ABERTURA", vo.getAberturaPeriodo().getDataFinal()).setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha()).setAttribute("EMPRESA_RH", empresaRh),"findDiasTrabalhadoFerias");
        // The maternity lookup is skipped for tipoFolha 4 and for status 13 and 14.
        if (!tipoCalculo.getTipoFolha().equals((short) 4) && !vo.getStatusFolha().getCodigo().equals((short) 13)
                && !vo.getStatusFolha().getCodigo().equals((short) 14)) {
            CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance()
                    .setAttribute("MOVIMENTO_FOLHA", vo)
                    .setAttribute("DATA_INICIO", vo.getAberturaPeriodo().getDataInicio())
                    .setAttribute("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal()), "findDiasAfastamentosMaternidade");
        }
        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance()
                .setAttribute("MOVIMENTO_FOLHA", vo)
                .setAttribute("DATA_INICIO", vo.getAberturaPeriodo().getDataInicio())
                .setAttribute("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal()), "findDiasAfastados");

        // With no vacation, maternity or leave days, the result is the month days minus days off
        // and holidays: 30 - 4 - 1 = 25.
        if (vo.getDiasFerias() == 0 && vo.getDiasAfastamentoMaternidade() == 0 && vo.getDiasAfastamentos() == 0) { //Ninguem de ferias/Maternidade/Afastamento
            vo.setDiasTrabalhados(vo.getDiasMes() - vo.getDiasFolgas() - vo.getDiasFeriados());            
        } else {
            Double folgasFerias=0.0; Double feriadosFerias=0.0; Double uteisFerias=0.0;
            Double folgasSegundaFerias=0.0; Double feriadoSegundaFerias=0.0; Double uteisSegundaFerias=0.0;
            Double folgasAfastamento=0.0; Double feriadosAfastamento=0.0; Double uteisAfastamento=0.0;
            Double folgasSegundoAfastamento=0.0; Double feriadosSegundoAfastamento=0.0; Double uteisSegundoAfastamento=0.0;
            Double folgasMaternidade=0.0; Double feriadosMaternidade=0.0; Double uteisMaternidade=0.0;
            Double folgasMes=0.0; Double feriadosMes=0.0; Double uteisMes=0.0;
            // A period is counted only when both its start and end dates are set. Up to two
            // vacation periods, two leave periods and one maternity period are subtracted.
            if (vo.getDataInicialFerias()!= null && vo.getDataFinalFerias()!= null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(),vo.getColaborador().toString());
                folgasFerias = (Double) hash.get("DIAS_FOLGA");
                uteisFerias = (Double) hash.get("DIAS_UTEIS");
                feriadosFerias = (Double) hash.get("DIAS_FERIADOS");                
            }
            if (vo.getDataInicialSegundaFerias()!= null && vo.getDataFinalSegundaFerias() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(), StaticObjects.getLogedEmpresa().getIdentificador(),vo.getColaborador().toString());
                folgasSegundaFerias = (Double) hash.get("DIAS_FOLGA");
                uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
                feriadoSegundaFerias = (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialAfastamento()!= null && vo.getDataFinalAfastamento() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(),vo.getColaborador().toString());
                folgasAfastamento = (Double) hash.get("DIAS_FOLGA");
                uteisAfastamento = (Double) hash.get("DIAS_UTEIS");
                feriadosAfastamento = (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialSegundoAfastamento()!= null && vo.getDataFinalSegundoAfastamento() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(),vo.getColaborador().toString());
                folgasSegundoAfastamento = (Double) hash.get("DIAS_FOLGA");
                uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
                feriadosSegundoAfastamento = (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialMaternidade()!= null && vo.getDataFinalMaternidade() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa().getIdentificador(),vo.getColaborador().toString());
                folgasMaternidade = (Double) hash.get("DIAS_FOLGA");
                uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
                feriadosMaternidade = (Double) hash.get("DIAS_FERIADOS");
            }
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal(), StaticObjects.getLogedEmpresa().getIdentificador(),vo.getColaborador().toString());
            folgasMes = (Double) hash.get("DIAS_FOLGA");
            uteisMes = (Double) hash.get("DIAS_UTEIS");
            feriadosMes = (Double) hash.get("DIAS_FERIADOS");
            
            Double diasFolgas = folgasMes - (folgasFerias+folgasAfastamento+folgasMaternidade+folgasSegundaFerias+folgasSegundoAfastamento);
            // Working days of each period are subtracted from the month's working days. For
            // example, 22 days in the month minus 10 on vacation leaves 12.
            Double diasUteis = uteisMes - (uteisFerias+uteisAfastamento+uteisMaternidade+uteisSegundaFerias+uteisSegundoAfastamento);
            Double diasFeriados = feriadosMes - (feriadosFerias+feriadosMaternidade+feriadosAfastamento+feriadoSegundaFerias+feriadosSegundoAfastamento);
                       
            // Tipo salario "1" keeps the values in days. Any other code multiplies them by
            // horasTrabDia, so 12 days at 8 hours becomes 96.
            if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
                vo.setDiasTrabalhados(diasUteis);
                vo.setDiasFolgas(diasFolgas);
                vo.setDiasFeriados(diasFeriados);
            } else {
                vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
            }                       
        }           
    }

    /**
     * Sums the 13th-salary averages, rounds the total once to 2 decimals and returns
     * Double.toString. A total of 1500 therefore gives "1500.0", and an empty list gives "0.0". A
     * null media value throws on unboxing.
     */
    private static String getValorMedia13(Salario13oColaborador sal13) {
        Double valorMedia = 0.0;
        for (Media13oSalarioColaborador media : sal13.getMedia13salario()) {
            valorMedia = valorMedia + media.getValor();
        }
        valorMedia = ContatoFormatUtil.arrredondarNumero(valorMedia,2);
        return valorMedia.toString();
    }
}
