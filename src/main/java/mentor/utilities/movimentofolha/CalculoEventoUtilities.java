package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.nfunk.jep.JEP;

/**
 * Computes payroll event values and taxes for movimentos de folha. It either works per movimento
 * or over all movimentos of an abertura de período.
 */
public class CalculoEventoUtilities {

    /**
     * Passed as the tipo argument of calcularEvento and calcularReferencia, selecting the branch
     * that reads values from existing items.
     */
    private static final Integer LANC_MOV_MANUTAL = 0;

    private static Logger logger = Logger.getLogger(CalculoEventoUtilities.class);

    public static MovimentoFolha calcularEventosPorMovimentoFolhaFrame(MovimentoFolha vo) throws ExceptionService {
        // The whole calculation runs only when this check is true. Otherwise vo is returned
        // unchanged.
        if (getVerificaAfastamentoMaternidade(vo)) {
            AberturaPeriodo ab = vo.getAberturaPeriodo();
            vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
            vo.setTransferenciaColaborador(getTransferenciaColaborador(vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorDeducaoDependenteIrrf(getValorDeducaoDependente(vo.getAberturaPeriodo().getDataPagamento()));
            vo.setNrQuota(getNrQuota(vo));
            vo.setValorHora(getValorHoraValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorDia(getValorDiaValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorSalarioNominal(getSalarioNominalValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            if (vo.getInformarAtestadoManual().equals((short) 1)) {
                if (vo.getDiasAtestado() > 0) {
                    getCalcularDiasAtestado(vo);
                }
                if (vo.getHorasAtestado() > 0) {
                    getHorasAtestadoMovimentoFolha(vo);
                }

            }
            //EVENTOS SEM IMPOSTOS
            for (Object o : vo.getItensMovimentoFolha()) {
                ItemMovimentoFolha i = (ItemMovimentoFolha) o;
                // Only items with informarValor 0 and geraFeriDecRec null or 0 are recalculated.
                // All other items keep their stored valor.
                if (i.getInformarValor().equals((short) 0) && (i.getGeraFeriDecRec() == null || i.getGeraFeriDecRec().equals((short) 0))) {
                    Evento ev = i.getEventoColaborador().getTipoCalculoEvento().getEvento();
                    Double valor = calcularEvento(vo.getColaborador(), ev, vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), i);
                    i.setValor(valor);
                    // a referencia is only calculated when not yet set and the event has a referencia formula
                    if ((i.getReferencia() != null && i.getReferencia() != 0) || ev.getReferencia() == null || ev.getReferencia().isEmpty()) {
                        continue;
                    }
                    valor = calcularReferencia(vo.getColaborador(), ev, vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos());
                    i.setReferencia(valor);
                }
            }
            setEventoDiasFaltasDSR(vo);
            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                getCalcularDSSRHoraExtra(vo);
                getCalcularDSRAddNoturno(vo);
                getCalcularDSRComissao(vo);
                getValorSalarioFamilia(vo);
                getValorSalarioMaternidade(vo);
                setarAfastamentosComFGTSMovimentoFolha(vo);
            }
            // Null and 0 both mean taxes are calculated automatically. Any other value keeps the
            // manually entered taxes.
            if (vo.getInformarImpostosManualmente() == null || vo.getInformarImpostosManualmente() == 0) {
                // Taxes run between the two event passes marked by the surrounding comments.
                // Moving this call changes which events are computed before the tax values and
                // which after.
                calcularImpostos(vo);
            }
            //EVENTOS COM IMPOSTOS
            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                getCalcularEventosComDeducaoImposto(vo);
            }
            // Pensão is calculated only for tipo folha 0, for a colaborador with
            // possuiDescontoPensao 1, and when the empresa RH has a tpPensaoAlimenticia
            // configured.
            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)
                    && vo.getColaborador().getPossuiDescontoPensao().equals((short) 1)
                    && StaticObjects.getEmpresaRh().getTpPensaoAlimenticia() != null) {
                getCalcularValorPensaoAlimenticia(vo);
            }
            // Carry-over rounding runs before the net salary is taken, so the liquido reflects it.
            getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);
            vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));
        }
        return vo;
    }

    /**
     * Uses the movimento's own abertura as the period.
     */
    public static final MovimentoFolha calcularFolhaFolhaPagamento(MovimentoFolha movimentoFolha) throws ExceptionService {
        return processarFolha(movimentoFolha, movimentoFolha.getAberturaPeriodo());
    }

    /**
     * Dispatches on tipo folha. Codes not listed here leave the abertura untouched.
     */
    public static void calcularEventosPorAberturaPeriodo(AberturaPeriodo ab) throws ExceptionService {
        if (ab.getTipoCalculo().getTipoFolha().equals((short) 0)) {
            calcularEventosFolhaPagamentoPorAberturaPeriodoFrame(ab);
        } else if (ab.getTipoCalculo().getTipoFolha().equals((short) 5)) {
            calcularEventosAdiantamentoSalario13PorAberturaPeriodo(ab);
        } else if (ab.getTipoCalculo().getTipoFolha().equals((short) 2)) {
            calcularEventosPagamentoDec13PorAberturaPeriodo(ab);
        } else if (ab.getTipoCalculo().getTipoFolha().equals((short) 4)) {
            calcularEventosPagamentoAdiantamentoSalario(ab);
        } else if (ab.getTipoCalculo().getTipoFolha().equals((short) 6)) {
            calcularEventosFolhaComplementarSalario(ab);
        } else if (ab.getTipoCalculo().getTipoFolha().equals((short) 8)) {
            buscarEventosRescisaoComplementar(ab);
        } else if (ab.getTipoCalculo().getTipoFolha().equals((short) 7)) {
            calcularEventosFolhaComplementoDecimoTerceiro(ab);
        }
    }

    private static void calcularEventosPagamentoDec13PorAberturaPeriodo(AberturaPeriodo ab) throws ExceptionService {
        List salvarMovimentoFolha = new ArrayList();
        for (Object obj : ab.getMovimentoFolha()) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            mov.setNrDepIrrf(getNrDependentesIrrf(ab, mov.getColaborador()));
            getMultiplosVinculos(mov);
            getBeneficioPensao(mov);
            mov.setTransferenciaColaborador(getTransferenciaColaborador(mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal()));
            mov.setValorDeducaoDependenteIrrf(getValorDeducaoDependente(mov.getAberturaPeriodo().getDataPagamento()));
            calcularEventoPagamentoAdiantamentoSalario(mov);
            // A movimento for which validarItensNoMovimentoFolha returns true is left out of the
            // saved list.
            if (!validarItensNoMovimentoFolha(mov)) {
                calcularImpostos(mov);
                getMovimentoArredondamentoMesAnterior(mov);
                getMovimentoArrendondamentoMesSeguinte(mov.getItensMovimentoFolha(), mov);
                mov.setVrSalarioLiquido(getSalarioLiquidoSalario(mov));
                mov.setFinalizado((short) 1);
                salvarMovimentoFolha.add(mov);
            } else {
                System.err.println("Alguns movimentos foram deletedados pelo fato de não haver itens para eles.");
            }
            ab.setMovimentoFolha(salvarMovimentoFolha);
        }
    }

    private static void calcularEventosAdiantamentoSalario13PorAberturaPeriodo(AberturaPeriodo ab) throws ExceptionService {
        List salvarMovimentoFolha = new ArrayList();
        for (Object obj : ab.getMovimentoFolha()) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            mov.setNrDepIrrf(getNrDependentesIrrf(ab, mov.getColaborador()));
            calcularEventoPagamentoAdiantamentoSalario(mov);
            // In this path, the rounding steps run before calcularImpostos, the reverse of the
            // décimo terceiro payment path.
            if (!validarItensNoMovimentoFolha(mov)) {
                getMovimentoArredondamentoMesAnterior(mov);
                getMovimentoArrendondamentoMesSeguinte(mov.getItensMovimentoFolha(), mov);
                calcularImpostos(mov);
                mov.setVrSalarioLiquido(getSalarioLiquidoSalario(mov));
                mov.setFinalizado((short) 1);
                salvarMovimentoFolha.add(mov);
            } else {
                System.err.println("Alguns movimentos foram deletedados pelo fato de não haver itens para eles.");
            }
            ab.setMovimentoFolha(salvarMovimentoFolha);
        }
    }

    /**
     * Movimentos for which processarFolha returns null are dropped. The abertura's list is
     * replaced by the ones kept.
     */
    private static void calcularEventosFolhaPagamentoPorAberturaPeriodoFrame(AberturaPeriodo ab) throws ExceptionService {
        List salvarMovimentoFolha = new ArrayList();
        for (Object o : ab.getMovimentoFolha()) {
            MovimentoFolha vo = (MovimentoFolha) o;
            vo = processarFolha(vo, ab);
            if (vo != null) {
                salvarMovimentoFolha.add(vo);
            }
        }
        ab.setMovimentoFolha(salvarMovimentoFolha);
    }

    /**
     * The branch is chosen by tipo folha. Every code other than 5, 2, 7, 4 and 6 gets the full
     * INSS, IRRF, FGTS and PIS calculation. Code 5 gets only the décimo terceiro FGTS. The PLR
     * IRRF step runs for every code.
     */
    public static void calcularImpostos(MovimentoFolha vo) throws ExceptionService {
        // h is shared by the INSS and IRRF calls of the same branch, and INSS always runs first.
        HashMap h = new HashMap();
        System.err.println(vo.getColaborador().toString());
        // Both tables are looked up on every call, including branches that do not use them.
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getAberturaPeriodo().getDataPagamento());
        if (!vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 5)
                && !vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 2)
                && !vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 7)
                && !vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 4)
                && !vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
            calcularImpostosINSS(vo, h, tabelaInss);
            calcularImpostosIRRF(vo, h, tabelaIrrf);
            calcularImpostosFGTS(vo);
            calcularImpostoPIS(vo, StaticObjects.getLogedEmpresa());
        } else if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 2)) {
            calcularImpostoINSSDecimoTerceiro(vo, h, tabelaInss);
            calcularImpostoIRRFTerceiro(vo, h, tabelaIrrf);
            calcularImpostoFGTSDecimoTerceiro(vo);
        } else if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 5)) {
            calcularImpostoFGTSDecimoTerceiro(vo);
        } else if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 7)) {
            calcularImpostoINSSComplementoDecimoTerceiro(vo, h);
            calcularImpostoIRRFComplementoDecimoTerceiro(vo, h);
            calcularImpostoFGTSDecimoTerceiro(vo);
        } else if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 4)) {
            calcularImpostosIRRFAdiantamentoSalario(vo, h, tabelaIrrf);
        } else if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
            calcularImpostoInssFolhaComplementar(vo, tabelaInss, h);
            calcularImpostosIRRFComplementar(vo, h, tabelaIrrf);
            calcularImpostosFGTS(vo);
        }
        calcularImpostosIRRFPLR(vo);
    }

    private static void calcularEventoFolhaColaborador(MovimentoFolha vo) throws ExceptionService {
        // Only movimentos not yet finalized, and only colaboradores whose eSocial category code is
        // not "111", are recalculated.
        if (vo.getFinalizado().equals((short) 0) && !vo.getColaborador().getEsocCategoriaTrabalhador().getCodigo().equals("111")) {
            List dados = new ArrayList();
            calcularEventos(vo);
            // Events are fetched for the colaborador within the abertura's start and end dates.
            List eventosColaboradores = (List) ServiceFactory.getEventoService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", vo.getColaborador()).setAttribute("dataInicial", vo.getAberturaPeriodo().getDataInicio()).setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal()), "findEventoColaboradorFolha");
            for (Object o : eventosColaboradores) {
                EventoColaborador eventoColaborador = (EventoColaborador) o;
                System.err.println(eventoColaborador.getTipoCalculoEvento().getEvento().getDescricao());
                // The events accepted so far are passed in, so the decision for one event can
                // depend on those before it in the result order.
                if (verificarEventoColaboradorPorPeriodo(eventoColaborador, vo, dados)) {
                    dados.add(criarEventoFolha(eventoColaborador, vo));
                }
            }
            vo = setarItensMovimentoFolha(vo, dados);
        }
    }

    public static Double calcularEvento(Colaborador c, Evento e, MovimentoFolha vo, int tipo, List eventos, ItemMovimentoFolha item) throws ExceptionService {
        if (c.getNumeroRegistro().equals("306")) {
        }
        Date periodoInicial = vo.getAberturaPeriodo().getDataInicio();
        Date periodoFinal = vo.getAberturaPeriodo().getDataFinal();
        JEP myParser = new JEP();
        if (e.getFormula() != null && !e.getFormula().isEmpty()) {
            List tokens = ToolString.getReplaceTokens(e.getFormula());
            String formulaFinal = e.getFormula();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                // Keys are matched case-insensitively, but the variable is registered under the
                // key exactly as written in the formula.
                if (s.getChave().equalsIgnoreCase("valor_dia")) {
                    s.setValor(getValorDia(c, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("dias_horas_por_jornada")) {
                    s.setValor(getDiasLiquidos(c, periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("valor_hora")) {
                    s.setValor(getValorHora(c, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(getSalarioNominal(c, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("salario")) {
                    s.setValor(getSalario(c, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                    // This token and the vo-field tokens below call toString on the stored value.
                    // The corresponding field must be non-null whenever the formula uses the key.
                    s.setValor(vo.getDiasTrabalhados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                    s.setValor(vo.getDiasFaltosos().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_descontos_dsr")) {
                    s.setValor(vo.getDiasDescontoDSR().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(vo.getDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(vo.getDiasFeriados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                    s.setValor(vo.getDiasUteis().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_atestado")) {
                    s.setValor(vo.getDiasAtestado().toString());
                } else if (s.getChave().equalsIgnoreCase("horas_atestado_folha")) {
                    s.setValor(vo.getHorasAtestado().toString());
                } else if (s.getChave().equalsIgnoreCase("faltas_horas_folha")) {
                    s.setValor(vo.getHorasFaltas().toString());
                } else if (s.getChave().equalsIgnoreCase("salario_mes")) {
                    s.setValor(getSalarioMes(vo));
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(getSalarioMinimo(periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("dias_maternidade")) {
                    s.setValor(vo.getDiasAfastamentoMaternidade().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_afastamento")) {
                    s.setValor(vo.getDiasAfastamentos().toString());
                } else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
                    s.setValor(getValorAdiantamento(c, periodoInicial).toString());
                } else if (s.getChave().equalsIgnoreCase("referencia")) {
                    // When an item is given and its informarReferencia is 0, the referencia is
                    // computed and also stored on the item as a side effect. Otherwise the item's
                    // manual referencia is used. Without an item, it is computed but stored
                    // nowhere.
                    if (item != null) {
                        if (item.getInformarReferencia().equals((short) 0)) {
                            Double valorS = calcularReferencia(c, e, vo, LANC_MOV_MANUTAL, eventos);
                            s.setValor(valorS.toString());
                            item.setReferencia(valorS);
                        } else {
                            s.setValor(item.getReferencia().toString());
                        }
                    } else {
                        Double valorS = calcularReferencia(c, e, vo, LANC_MOV_MANUTAL, eventos);
                        s.setValor(valorS.toString());
                    }
                } else if (s.getChave().equalsIgnoreCase("maior_salario")) {
                    // The last integer argument selects which datum getDadosFeriasColaborador
                    // returns: 0, 1, 2 or 3 for the four keys using it.
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 0, item));
                } else if (s.getChave().equalsIgnoreCase("dias_gozo_ferias")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 1, item));
                } else if (s.getChave().equalsIgnoreCase("dias_abono_pecuniario_ferias")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 2, item));
                } else if (s.getChave().equalsIgnoreCase("base_afastamento")) {
                    s.setValor(vo.getBcAfastamento().toString());
                } else if (s.getChave().equalsIgnoreCase("calculo_pensao_por_cadastro")) {
                    s.setValor(getCalculoPensaoPorCadastro(vo));
                } else if (s.getChave().equalsIgnoreCase("numero_avos")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 3, item));
                } else if (s.getChave().equalsIgnoreCase("total_eventos_dsr_hora_extra")) {
                    // This key always contributes zero in this method.
                    s.setValor("0");
                } else if (s.getChave().equalsIgnoreCase("valor_hora_com_adicionais")) {
                    s.setValor(getValorHoraComAdicionais(vo));
                } else if (s.getChave().equalsIgnoreCase("total_valores_add_noturno")) {
                    s.setValor(getTotalEventosAddNoturno(vo));
                } else if (s.getChave().equalsIgnoreCase("total_valores_eventos_fixos")) {
                    s.setValor(getValoresFixosSalario(vo));
                } else if (s.getChave().equalsIgnoreCase("valor_inss")) {
                    s.setValor(getInss(vo));
                } else if (s.getChave().equalsIgnoreCase("valor_irrf")) {
                    s.setValor(getIrrf(vo));
                } else if (s.getChave().equalsIgnoreCase("dias_horas_efetivo")) {
                    s.setValor(getDiasHorasEfetivo(vo));
                } else if (s.getChave().equalsIgnoreCase("valor_dia_efetivo")) {
                    s.setValor(getValorDiaEfetivo(vo));
                } else if (s.getChave().equalsIgnoreCase("valor_hora_efetivo")) {
                    s.setValor(getValorHoraEfetivo(vo));
                } else if (s.getChave().equalsIgnoreCase("horas_mes")) {
                    s.setValor(vo.getColaborador().getHorasMesColaborador().toString());
                } else if (s.getChave().equalsIgnoreCase("remuneracao_mensal")) {
                    // With an item, the INSS base comes from getBaseInss. Without one, it is
                    // bcInssSalario plus bcInssFerias, and both must be non-null.
                    if (vo != null && item != null) {
                        Double baseCalculo = getBaseInss(vo, item);
                        s.setValor(baseCalculo.toString());
                    } else {
                        Double baseCalculo = vo.getBcInssSalario() + vo.getBcInssFerias();
                        s.setValor(baseCalculo.toString());
                    }
                } else {
                    // With tipo 0, referenced events are read from the items already on the
                    // movimento. With any other tipo, they are recalculated from the colaborador's
                    // eventos, and nested calls always pass tipo 1.
                    if (tipo == 0) {
                        Evento ev = findEventoFormula(s.getChave());
                        if (ev != null) {
                            if (vo != null) {
                                boolean achou = false;
                                // The first item whose event matches supplies the value. That
                                // value is whatever the item holds right now, so a referenced
                                // event must already have been calculated earlier in the item
                                // loop. Otherwise its older stored valor is used.
                                for (ItemMovimentoFolha itemLista : vo.getItensMovimentoFolha()) {
                                    if (itemLista.getEventoColaborador().getTipoCalculoEvento().getEvento().equals(ev)) {
                                        achou = true;
                                        s.setValor(itemLista.getValor().toString());
                                        achou = true;
                                        break;
                                    }
                                }
                                if (!achou) {
                                    s.setValor("0");
                                }
                            } else {
                                formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                                // A referenced event is evaluated by recursing into this method.
                                // Event formulas must not reference each other in a cycle, since
                                // every reference recurses again.
                                Double vr = calcularEvento(c, ev, vo, tipo, eventos, null);
                                s.setValor(vr.toString());
                            }
                        } else {
                            s.setValor("0.0");
                        }
                    } else {
                        EventoColaborador aux = findEventoColaborador(s.getChave(), vo.getColaborador().getEventos());
                        if (aux != null) {
                            formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                            Double vr = calcularEvento(vo.getColaborador(), aux.getTipoCalculoEvento().getEvento(), vo, 1, vo.getColaborador().getEventos(), null);
                            s.setValor(vr.toString());
                        } else {
                            s.setValor("0.0");
                        }
                    }
                }
                // Every branch must leave a numeric string in the token, because new
                // Double(s.getValor()) throws NumberFormatException otherwise. Unknown event keys
                // therefore get "0" or "0.0" instead of staying unset.
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            // An infinite or NaN result, as from a division by zero days, yields 0.0 rather than
            // propagating.
            if (!valor.isInfinite() && !valor.isNaN()) {
                if (!valor.isInfinite() && !valor.isNaN()) {
                    // The parsed result is scaled by the period's percCalculo percentage and
                    // rounded to 2 decimals. For example, 1500.0 with percCalculo 50 gives 750.00,
                    // and percCalculo 100 leaves the value unchanged.
                    Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor * (vo.getAberturaPeriodo().getPercCalculo() / 100), 2);
                    if (!retornoValor.isInfinite() && !retornoValor.isNaN()) {
                        return retornoValor;
                    }
                    return 0.0;
                }
                return 0.0;
            }
            return 0.0;
        }
        return 0.0;
    }

}
