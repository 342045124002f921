package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemCompSalarioEventoPeriodo;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class CalculoEventoUtilities {

    private final static Integer LANC_MOV_MANUTAL = 0;

    // APONTAMENTO ABONO E ATESTADOS PARA MOVIMENTOS INDIVIDUAIS
    private static void getHorasAtestadoMovimentoFolha(MovimentoFolha vo) throws ExceptionService {
        if (vo.getHorasAtestado() > 0) {
            TipoCalculoEvento horasAtestado = StaticObjects.getEmpresaRh().getTpAtestadoHoras();
            // Hours are cleared before throwing, so the movement is not left holding certificate
            // hours that no event carries.
            if (horasAtestado == null) {
                vo.setHorasAtestado(0.0);
                throw new ExceptionService("Primeiro, informe o evento de Atestado Horas na Empresa RH.");
            }
            boolean achou = false;
            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                // Matches by TipoCalculoEvento. Only the first matching item is updated; any later
                // item of the same type keeps its value.
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(horasAtestado)) {
                    item.setInformarReferencia((short) 1);
                    item.setReferencia(vo.getHorasAtestado());
                    // The reference is set before the call because the item itself is passed to
                    // calcularEvento.
                    Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(), item);
                    item.setValor(valor);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, StaticObjects.getEmpresaRh().getTpAtestadoHoras());
                ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0.0, vo.getDiasAtestado(), 0);
                item.setInformarReferencia((short) 1);
                // Overrides the reference given at creation with the hours.
                item.setReferencia(vo.getHorasAtestado());
                Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(), item);
                item.setValor(valor);
                vo.getItensMovimentoFolha().add(item);
            }

            // The subtraction below starts from the days set by calcularDiasTrabalhados.
            calcularDiasTrabalhados(vo);
            Double diasTrab = 0.0;
            // colaborador por hora
            if (vo.getColaborador().getTipoSalario().getCodigo().equals("5")) {
                diasTrab = vo.getDiasTrabalhados() - vo.getHorasAtestado() - (vo.getDiasAtestado() * vo.getColaborador().getHorasTrabDia());
                vo.setDiasTrabalhados(diasTrab);
            } else {
                // Converts to hours, subtracts the certificate hours, then converts back and
                // subtracts certificate days. Example: 22 days at 8 h, 4 h and 1 day off gives
                // (176 - 4) / 8 - 1 = 20.5. A horasTrabDia of 0 yields NaN or an infinite value.
                Double horasMes = (vo.getDiasTrabalhados() * vo.getColaborador().getHorasTrabDia()) - vo.getHorasAtestado();
                diasTrab = (horasMes / vo.getColaborador().getHorasTrabDia()) - (vo.getDiasAtestado());
                vo.setDiasTrabalhados(diasTrab);
            }
        }
    }

    /**
     * Processa uma folha participante para tipo de folha especifico
     *
     * @param mov Movimento de Folha
     * @return
     * @throws ExceptionService
     */
    public static MovimentoFolha reprocessarFolhaIndividual(MovimentoFolha mov) throws ExceptionService {
        // Folha types other than 0 and 6 return the movement unchanged.
        if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
            //FOLHA MENSAL
            findItensMovimentoRecisao(mov);
            if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
                return mov;
            }
            // Category 111 skips the day count but is still processed.
            if (!mov.getColaborador().getEsocCategoriaTrabalhador().getCodigo().equals("111")) {
                if (!verificarMesAdmissao(mov)) {
                    calcularDiasTrabalhados(mov);
                } else {
                    calcularDiasTrabalhadosAdmissao(mov);
                }
            }
            // The returned movement replaces mov and is what the caller receives.
            mov = processarFolhaIndividual(mov, mov.getAberturaPeriodo());
        } else if (mov.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
            processarFolhaComplementarIndividual(mov);
        }
        return mov;
    }

    private static void findItensMovimentoRecisao(MovimentoFolha mov) throws ExceptionService {
        List itensMovimentoFolha = new ArrayList();
        List itens = (List) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance()
                .setAttribute("movimentoFolha", mov)
                .setAttribute("dataInicial", mov.getAberturaPeriodo().getDataInicio())
                .setAttribute("dataFinal", mov.getAberturaPeriodo().getDataFinal()), "findItemMovRecisao");
        List itensF = setarItensMovimentosRescisoes(itens);
        // Without rescission items of positive value the movement is left untouched.
        if (itensF == null || itensF.isEmpty()) {
            return;
        }
        for (Object ob : itensF) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
            item.setMovimentoFolha(mov);
            itensMovimentoFolha.add(item);
        }
        mov.setItensMovimentoFolha(new ArrayList());
        // Existing items are dropped in favour of the rescission-derived ones.
        mov.setItensMovimentoFolha(itensF);
        // Status 3 makes reprocessarFolhaIndividual return early on later runs.
        mov.setStatusFolha(getStatusFolha((short) 3));
        mov.setFinalizado((short) 1);
        mov.setArredondamentoMesSeguinte((short) 0);
        // Taxes are computed before the net salary is summed from the items.
        calcularImpostosRecisao(mov);
        mov.setVrSalarioLiquido(getSalarioLiquido(mov.getItensMovimentoFolha()));
    }

    /**
     * Only rescission items with a value above 0 are copied. Each copy is linked both ways to its
     * source, and the source is flagged as lancado 1. Zero or negative items stay unflagged.
     */
    private static List setarItensMovimentosRescisoes(List itens) {
        List itensFolhas = new ArrayList();
        for (Object obj : itens) {
            ItemMovimentoRescisao itemRescisao = (ItemMovimentoRescisao) obj;
            if (itemRescisao.getValor() > 0) {
                ItemMovimentoFolha item = new ItemMovimentoFolha();
                item.setValor(itemRescisao.getValor());
                item.setReferencia(itemRescisao.getReferencia());
                item.setInformarValor(itemRescisao.getInformarValor());
                item.setGeraFeriDecRec((short) 3);
                item.setEventoColaborador(itemRescisao.getEventoColaborador());
                item.setItemMovRescisao(itemRescisao);
                itensFolhas.add(item);
                itemRescisao.setItemOrigem(item);
                itemRescisao.setLancado((short) 1);
            }
        }
        return itensFolhas;
    }

    /**
     * Calcula Base de Calculo para o décimo Terceiro.
     *
     * @param vo
     */
    private static HashMap calcularBaseDecimoTerceiro(MovimentoFolha vo, HashMap h) {
        Double bcInssSalarioProvento = 0.0;
        Double bcInssSalarioDesconto = 0.0;
        Double bcInssFeriasProvento = 0.0;
        Double bcInssFeriasDesconto = 0.0;
        Double bcInss13SalProvento = 0.0;
        Double bcInss13SalDesconto = 0.0;
        for (Object ob : vo.getItensMovimentoFolha()) {
            ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
            if (i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) {
                if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                    bcInss13SalDesconto = bcInss13SalDesconto + i.getValor();
                } else if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    bcInss13SalProvento = bcInss13SalProvento + i.getValor();
                }
            }
        } //Fim do For.
        h.put("BC_INSS_SALARIO", bcInssSalarioProvento - bcInssSalarioDesconto);
        h.put("BC_INSS_FERIAS", bcInssFeriasProvento - bcInssFeriasDesconto);
        h.put("BC_INSS_13SAL", bcInss13SalProvento - bcInss13SalDesconto);
        h.put("BC_IRRF_SALARIO", 0.0);
        h.put("BC_IRRF_FERIAS", 0.0);
        h.put("BC_IRRF_13SAL", 0.0);
        h.put("BC_IRRF_RECISAO", 0.0);

        return h;
    }//Fim do Método calcularBaseDecimoTereceiro().

    /**
     * Calcula a Base de IRRF do Decimo Terceiro.
     *
     * @param m
     */
    private static HashMap calcularBaseIRRFDecimoTerceiro(MovimentoFolha m, HashMap h, TabelaIRRF tabelaIrrf) {
        Double bcIrrf13SalProvento = 0.0;
        Double bcIrrf13SalDesconto = 0.0;
        Double bcIrrfRecisaoProvento = 0.0;
        Double bcIrrfRecisaoDesconto = 0.0;
        Double bcIrrfRecisao = (Double) h.get("BC_IRRF_RECISAO");
        for (Object ob : m.getItensMovimentoFolha()) {
            ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
            if (i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)) {
                if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    bcIrrf13SalProvento = bcIrrf13SalProvento + i.getValor();
                } else if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                    bcIrrf13SalDesconto = bcIrrf13SalDesconto + i.getValor();
                }
            }
        } //Fim do For.
        if (m.getColaborador().getTipoColaborador().getIdentificador() == 2) {
            h.put("BC_IRRF_SALARIO", 0.0);
        } else {
            h.put("BC_IRRF_SALARIO", 0.0);
        }//Fim do If.
        h.put("BC_IRRF_FERIAS", 0.0);

        h.put("BC_IRRF_13SAL", (bcIrrf13SalProvento - bcIrrf13SalDesconto) - m.getVrInss13Sal());
        h.put("BC_IRRF_RECISAO", (bcIrrfRecisao + bcIrrfRecisaoProvento) - bcIrrfRecisaoDesconto);
        return h;
    }//Fim de calcularBaseIRRFDecimoTerceiro().

    /**
     * Calcula Base de FGTS do Décimo Terceiro.
     *
     * @param vo
     */
    private static HashMap calcularBaseFGTSDecimoTerceiro(MovimentoFolha vo, HashMap h) {
        Double bcSalarioProvento = 0.0;
        Double bcFeriasProvento = 0.0;
        Double bcCalculo13Provento = 0.0;
        Double bcRecisaoProvento = 0.0;
        Double bcSalarioDesconto = 0.0;
        Double bcFeriasDesconto = 0.0;
        Double bcCalculo13Desconto = 0.0;
        Double bcRecisaoDesconto = 0.0;
        for (Object obj : vo.getItensMovimentoFolha()) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)
                    && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals((short) 1)) {
                bcCalculo13Provento += item.getValor();
            } else if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals((short) 1)) {
                bcCalculo13Desconto += item.getValor();
            }
        } //Fim do For.
        h.put("BC_SALARIO_FGTS", bcSalarioProvento - bcSalarioDesconto);
        h.put("BC_FERIAS_FGTS", bcFeriasProvento - bcFeriasDesconto);
        h.put("BC_13_FGTS", bcCalculo13Provento - bcCalculo13Desconto);
        h.put("BC_RECISAO_FGTS", bcRecisaoProvento - bcRecisaoDesconto);
        return h;
    }//Fim do Método calcularBaseFGTSDecimoTereceiro().

    /**
     * Rule 0 returns the fixed value from the event. Rule 1 returns diasJornada for salary code 1,
     * otherwise horasTrabDia * diasJornada, for example 8 * 22 = 176. Any other rule returns 0.0.
     */
    private static Double getTipoReferencia(Evento evento, Colaborador colaborador) {
        if (evento.getTipoReferenciaPadrao().equals((short) 0)) {
            return evento.getValorReferenciaPadrao();
        } else if (evento.getTipoReferenciaPadrao().equals((short) 1)) {
            if (colaborador.getTipoSalario().getCodigo().equals("1")) {
                return colaborador.getDiasJornada();
            } else {
                return colaborador.getHorasTrabDia() * colaborador.getDiasJornada();
            }
        }
        return 0.0;
    }

    /**
     * Integra os complementos salariais de décimo terceiro nos movimentos da
     * abertura; sem complemento, lança os eventos de rescisão complementar.
     */
    private static void calcularEventosFolhaComplementoDecimoTerceiro(AberturaPeriodo ab) throws ExceptionService {
        List movs = new ArrayList();
        List itensLancamentos = null;
        boolean achou = false;
        for (MovimentoFolha vo : ab.getMovimentoFolha()) {
            vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
            Double vlrTotalEventos = 0.0;
            Colaborador c = vo.getColaborador();
            itensLancamentos = new ArrayList();
            List itens = (List) CoreServiceFactory.getServiceComplementoSalario().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute("dataPagamento", ab.getDataPagamento()), "integrarComplementoSalarioDec");
            if ((itens != null) && (!itens.isEmpty())) {
                for (Object obj : itens) {
                    ItemCompSalarioEventoPeriodo it = (ItemCompSalarioEventoPeriodo) obj;
                    if (it.getValorComplemento() > 0) {
                        for (Object objj : itensLancamentos) {
                            ItemMovimentoFolha item = (ItemMovimentoFolha) objj;
                            if (item.getEventoColaborador().getTipoCalculoEvento().equals(it.getItemEvento().getTipoCalculo())) {
                                achou = true;
                                item.setValor(item.getValor() + it.getValorComplemento());
                                break;
                            }
                        }
                        if (!achou) {
                            ItemMovimentoFolha item = new ItemMovimentoFolha();
                            EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(it.getItemEvento().getTipoCalculo(), c, ab.getDataInicio(), ab.getDataFinal());
                            // The event created for the complement is stored inactive (ativo 0).
                            // It exists only to carry the item.
                            evt.setAtivo((short) 0);
                            item.setEventoColaborador(evt);
                            item.setGeraFeriDecRec((short) 6);//Gera Complemento
                            item.setInformarValor((short) 1);
                            item.setReferencia(it.getAvos());
                            item.setValor(it.getValorComplemento());
                            item.setMovimentoFolha(vo);

                            itensLancamentos.add(item);
                        }
                        vlrTotalEventos = vlrTotalEventos + it.getValorComplemento();
                        achou = false;
                    }
                }

                // Replaces all of the movement's items with the complement items. The steps then
                // run in order: taxes, previous-month rounding, next-month rounding, removal of
                // zero entries, and last the net salary from what remains.
                vo.setItensMovimentoFolha(itensLancamentos);
                calcularImpostos(vo);
                getMovimentoArredondamentoMesAnterior(vo);
                getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);
                deleteLancamentosZerados(vo);
                vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));

            } else {
                // With no complement, the movement is filled from the complementary rescission
                // events and closed with status 3.
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", vo.getColaborador());
                request.setAttribute("dataInicio", vo.getAberturaPeriodo().getDataInicio());
                request.setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal());
                itens = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findEventosRecisaoComplementar");

                vo.setItensMovimentoFolha(setarItensMovimentosRescisoes(itens, vo));
                vo.setStatusFolha(getStatusFolha((short) 3));
                vo.setFinalizado((short) 1);
                vo.setArredondamentoMesSeguinte((short) 0);
                calcularImpostosRecisaoComplementar(vo);
                vo.setVrSalarioLiquido(getSalarioLiquido(vo.getItensMovimentoFolha()));
            }
            vo.setFinalizado((short) 1);
            movs.add(vo);
        } //Fim do For
        // The period's movement list is replaced with the same movements, in the same order.
        ab.setMovimentoFolha(movs);
    }//Fim do Método calcularEventosFolhaComplementoDecimoTerceiro().

    /**
     * Calcula Imposto INSS.
     *
     * @param vo
     * @throws ExceptionService
     */
    private static void calcularImpostoINSSComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h) throws ExceptionService {
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal());
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("movimentoFolha", vo);
        request.setAttribute("periodo", vo.getAberturaPeriodo().getDataInicio());

        List movimentos = (List) ServiceFactory.getMovimentoFolhaService()
                .execute(request, "findMovimentoFolhaDecimoTerceiro");
        calcularInssADescontar(movimentos, h);
        movimentos.add(vo);

        calcularBaseInssComplementoDecimoTerceiro(vo, h);
        calcularValorInssComplementoSalario(vo, h, tabelaInss);
    }//Fim do Método calcularImpostoINSSComplementoDecimoTerceiro().

    /**
     * VR_INSS_DESCONTAR is the sum of vrInss13Sal over the movements. BC_INSS_ANTERIOR takes the
     * base of the last movement in list order, not a sum. With an empty list both are 0.
     */
    private static void calcularInssADescontar(List movimentos, HashMap h) {
        Double vlrInssDescontar = 0.0;
        Double bcInssFolhaAnterior = 0.00;
        for (Object object : movimentos) {
            MovimentoFolha mov = (MovimentoFolha) object;

            vlrInssDescontar += mov.getVrInss13Sal();
            bcInssFolhaAnterior = mov.getBcInss13Sal();
        }

        h.put("VR_INSS_DESCONTAR", vlrInssDescontar);
        h.put("BC_INSS_ANTERIOR", bcInssFolhaAnterior);
    }

    private static void calcularBaseInssComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h) {
        Double bcInssProvento = 0.00;
        Double bcInssDesconto = 0.00;
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                bcInssProvento += item.getValor();
            } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                    && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                bcInssDesconto += item.getValor();
            }
            // The key is rewritten on every item, so only the total after the last item counts.
            // With no items the key is never written.
            h.put("BC_INSS_ATUAL", bcInssProvento - bcInssDesconto);
        }
    }

    /**
     * Caps the combined base (earlier 13th movements plus this one) at the INSS ceiling. A single
     * flat rate is then applied to the whole capped base, and the INSS already withheld is
     * subtracted. Example: 2000 + 1000 = 3000 at 9% gives 270, minus 180 already withheld, so 90
     * is charged.
     */
    private static void calcularValorInssComplementoSalario(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInssAtual = (Double) h.get("BC_INSS_ATUAL");
        Double vrInssDescontar = (Double) h.get("VR_INSS_DESCONTAR");
        Double bcInssAnterior = (Double) h.get("BC_INSS_ANTERIOR");
        Double bcInss = bcInssAnterior + bcInssAtual;
        Double bcInssCalculo = 0.0;
        Double aliquotaInss = 0.0;
        if (bcInss > tabelaInss.getVrLimiteMaximoInss()) {
            bcInssCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
        } else {
            bcInssCalculo = bcInss;
        }
        if (vo.getColaborador().getTipoColaborador().getIdentificador() == 0L
                || vo.getColaborador().getTipoColaborador().getIdentificador() == 3L
                || vo.getColaborador().getTipoColaborador().getIdentificador() == 5L
                || vo.getColaborador().getTipoColaborador().getIdentificador() == 6L) {
            // Uses the first table item, in the table's own order, whose valorAte is at least the
            // base. Only tipo colaborador 0, 3, 5 and 6 get a rate; all others keep 0.
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() >= bcInssCalculo) {
                    aliquotaInss = i.getAliquotaInss().doubleValue();
                    break;
                }
            }
            // A rate of 0.0 here means no band matched, or the matched band's own rate is zero.
            // Either way the highest band is fetched from the service.
            if (aliquotaInss.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss().doubleValue();
            }
        }
        // Tipo colaborador 2 never gets its 13th INSS fields written. VR_INSS_DESC_IRRF below then
        // uses whatever vrInss13Sal it already had.
        if (vo.getColaborador().getTipoColaborador().getIdentificador() != 2) {
            vo.setBcInss13Sal(bcInssAtual);
            vo.setAliqInss13Sal(aliquotaInss);
            vo.setVrInss13Sal(ContatoFormatUtil.arrredondarNumero(
                    ((bcInssCalculo * (aliquotaInss / 100)) - vrInssDescontar), 2));
        }
        h.put("VR_INSS_DESC_IRRF", (vrInssDescontar + vo.getVrInss13Sal()));
    }

    /**
     * Calcula o Imposto IRRF para a folha do Décimo Terceiro.
     *
     * @param vo
     * @throws ExceptionService
     */
    private static void calcularImpostoIRRFComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("movimentoFolha", vo);
        request.setAttribute("periodo", vo.getAberturaPeriodo().getDataInicio());
        // The IRRF table is chosen by payment date, while the earlier 13th movements are looked up
        // by the period start.
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getAberturaPeriodo().getDataPagamento());

        List movimentos = (List) ServiceFactory.getMovimentoFolhaService()
                .execute(request, "findMovimentoFolhaDecimoTerceiro");
        calcularValorIrrfDescontar(movimentos, h);

        calcularBaseIrrfComplementoDecimoTerceiro(vo, h);
        calcularValorIrrfComplementoDecimoTerceiro(vo, h, tabelaIrrf);
    }

}
