package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.ApuracaoQuantidadeBancoHoras;
import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.BeneficiarioPensaoFolha;
import com.touchcomp.basementor.model.vo.BeneficiarioPlanoSaudeFolha;
import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConvocacaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemCompSalarioEventoPeriodo;
import com.touchcomp.basementor.model.vo.ItemIntegracaoAutonomoFolha;
import com.touchcomp.basementor.model.vo.ItemIntegracaoBdHoras;
import com.touchcomp.basementor.model.vo.ItemIntegracaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.PreEventoColaborador;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import mentorcore.tools.DateUtil;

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


    /**
     * Builds a holiday item for one collaborator event. Values are marked as informed only when
     * the event carries a non-null, non-zero value.
     */
    public static ItemMovimentoFerias createItemMovimentoFerias(FeriasColaborador ferias, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) {
        ItemMovimentoFerias i = new ItemMovimentoFerias();
        Short ratearValores = StaticObjects.getEmpresaRh().getRatearEventosFerias();

        i.setFerias(ferias);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        if (e.getValor() != null && e.getValor() != 0) {
            i.setInformarValor((short) 1);
        } else {
            i.setInformarValor((short) 0);
        }
        // The company-wide holiday apportion setting takes precedence. Otherwise the item is
        // apportioned only when the event's calculation type has INSS incidence equal to 1.
        if (ratearValores.equals((short) 1)) {
            i.setRatearValores((short) 1);
        } else if (e.getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) {
            i.setRatearValores((short) 1);
        } else {
            i.setRatearValores((short) 0);
        }
        i.setEventoColaborador(e);
        return i;
    }

    public static ItemMovimentoFolha createItemMovimentoFolhaSalario13o(EventoColaborador e, Double valorItem, Double referencia, Short infomarValor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor(infomarValor);
        i.setEventoColaborador(e);
        return i;
    }

    public static String clearArrobas(String formula) {
        char[] aux = formula.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aux.length; i++) {
            if (aux[i] != '@') {
                sb.append(aux[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first event whose key matches, ignoring case, or null if none matches. Every
     * element must be an EventoColaborador, or the cast throws ClassCastException.
     */
    public static EventoColaborador findEventoColaborador(String chave, List eventos) throws ExceptionService {
        Iterator it = eventos.iterator();
        while (it.hasNext()) {
            EventoColaborador i = (EventoColaborador) it.next();
            if (i.getTipoCalculoEvento().getEvento().getChave().equalsIgnoreCase(chave)) {
                return i;
            }
        }
        return null;
    }

    public static Evento findEventoFormula(String chave) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("chave", chave);
        Evento e = (Evento) ServiceFactory.getEventoService().execute(request, "pegarEventoPorChave");
        return e;
    }

    /**
     * The salary type code is parsed from a string, so a non-numeric code throws
     * NumberFormatException. Codes 1 to 3 divide the salary by the working days (3000 / 30 =
     * "100.0"). Code 4 returns the salary unchanged, and code 5 multiplies it by the daily hours.
     * Codes 6, 7 and any other code return "0.0" without querying the salary.
     */
    public static String getValorDia(
            Colaborador colaborador,
            Date periodoInicial) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor / colaborador.getDiasJornada();
                return valor.toString();
            case 2:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor / colaborador.getDiasJornada();
                return valor.toString();
            case 3:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor / colaborador.getDiasJornada();
                return valor.toString();
            case 4:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor.toString();
            case 5:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * colaborador.getHorasTrabDia();
                return valor.toString();
            case 6:
                return valor.toString();
            case 7:
                return valor.toString();
            default:
                return valor.toString();
        }
    }

    /**
     * Codes 1 to 3 return the working days, and code 4 always returns "1.0". Code 5 returns daily
     * hours times working days (8 * 30 = "240.0"). Any other code returns "0.0".
     */
    public static String getDiasLiquidos(
            Colaborador colaborador,
            Date periodoInicial,
            Date periodoFinal) {
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1:
                valor = colaborador.getDiasJornada();
                return valor.toString();
            case 2:
                valor = colaborador.getDiasJornada();
                return valor.toString();
            case 3:
                valor = colaborador.getDiasJornada();
                return valor.toString();
            case 4:
                valor = 1.0;
                return valor.toString();
            case 5: {
                dataDiff(periodoInicial, periodoFinal);
                valor = colaborador.getHorasTrabDia() * colaborador.getDiasJornada();
                return valor.toString();
            }
            case 6:
                return valor.toString();
            case 7:
                return valor.toString();
            default:
                return valor.toString();
        }
    }

    /**
     * Only active dependents are counted. Dependency type 1 always counts. Any other type counts
     * only if it has no drop date or is dropped after the period end, starts on or before the
     * period, and has an end date after the period end.
     */
    private static Short getNrDependentesIrrf(AberturaPeriodo ab, Colaborador colaborador) throws ExceptionService {
        Short nrDep = 0;
        List dependentes = findDependentesColaborador(colaborador);
        if (dependentes != null) {
            Iterator it = dependentes.iterator();
            while (it.hasNext()) {
                DependenteColaborador d = (DependenteColaborador) it.next();
                if (d.getAtivo().equals((short) 1)) {
                    if (d.getCondicaoDependente().getTipoDependencia().equals((short) 1)) {
                        nrDep++;
                    } else if ((d.getAtivo() == 1)
                            && ((d.getDataBaixa() == null)
                            || ((d.getDataBaixa() != null) && (d.getDataBaixa().after(ab.getDataFinal()))))
                            && ((d.getDataInicial().equals(ab.getDataInicio())) || (d.getDataInicial().before(ab.getDataFinal())))
                            && (d.getDataFinal()).after(ab.getDataFinal())) {
                        nrDep++;
                    }
                }
            }
        }
        return nrDep;
    }

    /**
     * The children count from the family-allowance lookup is narrowed to short.
     */
    private static Short getNrQuota(MovimentoFolha mov) throws ExceptionService {
        Integer filhos = findFilhosSalarioFamilia(mov);
        return filhos.shortValue();
    }

    /**
     * The initial 0.0 is always replaced by the service result, so this can return whatever the
     * service returns, including null.
     */
    public static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador c, Date periodoInicial) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("periodo", periodoInicial);
        Double vrSalario = 0.0;
        vrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
        return vrSalario;
    }

    /**
     * Codes 1 to 3 give salary / days / hours (2200 / 30 / 8 ≈ 9.1667). Code 4 divides only by the
     * daily hours, and code 5 returns the salary as is. Other codes return "0.0".
     */
    public static String getValorHora(
            Colaborador colaborador,
            Date periodoInicial) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
                return valor.toString();
            case 2:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
                return valor.toString();
            case 3:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
                return valor.toString();
            case 4:
                valor = (findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial)) / (colaborador.getHorasTrabDia());
                return valor.toString();
            case 5:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor.toString();
            case 6:
                return valor.toString();
            case 7:
                return valor.toString();
            default:
                return valor.toString();
        }
    }

    /**
     * Codes 1 to 3 return the salary unchanged, and code 4 multiplies it by the working days. Code
     * 5 multiplies it by days and hours and rounds to 2 places (10.0 * 30 * 8 = "2400.0"). Other
     * codes return "0.0".
     */
    public static String getSalarioNominal(
            Colaborador colaborador,
            Date periodoInicial) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        System.err.println(colaborador.toString() + "Metodo");
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor.toString();
            case 2:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor.toString();
            case 3:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                return valor.toString();
            case 4:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * (colaborador.getDiasJornada());
                return valor.toString();
            case 5:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * (colaborador.getDiasJornada() * colaborador.getHorasTrabDia());
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                return valor.toString();
            case 6:
                return valor.toString();
            case 7:
                return valor.toString();
            default:
                return valor.toString();
        }
    }

    /**
     * The salary is fetched before the code is checked, so the service is queried for every code.
     * Code 2 (weekly) divides by 7 (700 gives "100.0"), and code 3 (fortnightly) divides by 15.
     */
    public static String getSalario(
            Colaborador colaborador,
            Date periodoInicial) throws ExceptionService {
        Double valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        switch (codigo) {
            case 1:
                return valor.toString();
            case 2:
                valor = valor / (7);
                return valor.toString();
            case 3:
                valor = valor / (15);
                return valor.toString();
            case 4:
                return valor.toString();
            case 5:
                return valor.toString();
            case 6:
                return valor.toString();
            case 7:
                return valor.toString();
            default:
                return valor.toString();
        }
    }

    /**
     * Requires an INSS table covering the period. Without one, this throws instead of returning a
     * minimum wage.
     */
    public static String getSalarioMinimo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", periodoInicial);
        request.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(request, "findTabelaPorPeriodo");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS.");
        }
        return t.getVrSalarioMinimo().toString();
    }

    /**
     * With type 0 the percentage applies to the nominal salary and is rounded to 2 places, so 40%
     * of 2500 gives 1000.0. Any other type returns the stored figure unchanged as the amount.
     */
    public static Double getValorAdiantamento(
            Colaborador colaborador,
            Date periodoInicial) throws ExceptionService {
        if (colaborador.getTipoAdiantamento().equals((short) 0)) {
            String vr = getSalarioNominal(colaborador, periodoInicial);
            Double vrSalarioNominal = new Double(vr);
            Double valor = colaborador.getPercValorAdiantamento() * vrSalarioNominal / 100;
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            return valor;
        } else {
            return colaborador.getPercValorAdiantamento();
        }
    }

    //Calculos de INSS
    private static void calcularImpostoINSSDecimoTerceiro(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        // The base must be computed before the 13th-salary INSS, which reads it from the returned
        // map.
        h = calcularBaseDecimoTerceiro(vo, h);
        calcularInss13Salario(vo, h, tabelaInss);
    }

    private static void calcularImpostosINSS(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        // The current movement is appended so its items count in the base together with the
        // fetched movements. This mutates the list the service returned.
        List movimentos = findMovimentosParaCalculoBCINSS(vo);
        movimentos.add(vo);
        h = calcularBcInss(movimentos, h);
        // The value query uses the period index unchanged, while the base query uses index + 1.
        movimentos = findMovimentosParaCalculoVrINSS(vo);
        h = calcularVrInss(movimentos, h);
        calcularInssSalarioFerias(vo, h, tabelaInss);
        // After the holiday INSS is calculated, the base is recomputed from the current movement
        // alone. The stored salary and 13th bases therefore exclude the other movements.
        movimentos.clear();
        movimentos.add(vo);
        h = calcularBcInss(movimentos, h);
        // Collaborator type identifier 2 keeps its existing stored bases.
        if (!vo.getColaborador().getTipoColaborador().getIdentificador().equals(2l)) {
            vo.setBcInssSalario((Double) h.get("BC_INSS_SALARIO"));
            vo.setBcInss13Sal((Double) h.get("BC_INSS_13SAL"));
        }
        // The 13th-salary INSS runs last, using the map from the recomputed base.
        calcularInss13Salario(vo, h, tabelaInss);
    }

    //Calculos de IRRF
    private static void calcularImpostoIRRFTerceiro(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        h = calcularBaseIRRFDecimoTerceiro(vo, h, tabelaIrrf);
        calcularIrrf13Salario(vo, h, tabelaIrrf);
    }

    private static void calcularImpostosIRRF(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        List movimentos = findMovimentosParaCalculoBCIRRF(vo);
        movimentos.add(vo);
        h = calcularBcIrrf(movimentos, h);
        movimentos = findMovimentosParaCalculoVrIrrf(vo);
        h = calcularVrIrrf(movimentos, h);

        // The order is salary, then holidays, then 13th salary, all sharing the same map.
        calcularIrrfSalario(vo, h, tabelaIrrf);
        calcularIrrfItensFerias(vo, tabelaIrrf);
        calcularIrrfFerias(vo, h, tabelaIrrf);
        calcularIrrf13Salario(vo, h, tabelaIrrf);
    }

    /**
     * The IRRF of the holidays the period opening brought into the sheet, given once, on the
     * sheet's first calculation, when their INSS is known: on their pay with IRRF incidence less
     * their share of the holidays' INSS and the dependents' deduction, by the sheet's IRRF table,
     * nothing under its minimum. It is kept on the links of their items (read by
     * calcularIrrfFerias), which the sheet withholds, and on the holidays.
     */
    private static void calcularIrrfItensFerias(MovimentoFolha vo, TabelaIRRF tabelaIrrf) {
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getItemFeriasFolha() != null && item.getItemFeriasFolha().getVlrIrrf() == null) {
                FeriasColaborador ferias = item.getItemFeriasFolha().getItemFerias().getFerias();
                Double bcIrrf = -((Number) vo.getNrDepIrrf()).doubleValue() * tabelaIrrf.getVrDeducaoPorDependente();
                Double bcInss = 0.0;
                for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
                    if (i.getItemFeriasFolha() != null && i.getItemFeriasFolha().getItemFerias().getFerias().equals(ferias)) {
                        Double valor = i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0) ? i.getValor() : -i.getValor();
                        bcIrrf += i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1) ? valor : 0.0;
                        bcInss += i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1) ? valor : 0.0;
                    }
                }
                bcIrrf = ContatoFormatUtil.arrredondarNumero(bcIrrf - (vo.getBcInssFerias() > 0 ? vo.getVrInssFerias() * bcInss / vo.getBcInssFerias() : 0.0), 2);
                // The first bracket above the base, or the last one.
                ItemTabelaIRRF faixa = null;
                for (ItemTabelaIRRF i : tabelaIrrf.getItensTabela()) {
                    if (faixa == null || faixa.getValorAte() <= bcIrrf) {
                        faixa = i;
                    }
                }
                Double vrIrrf = ContatoFormatUtil.arrredondarNumero(bcIrrf * faixa.getAliquota() / 100 - faixa.getVrDeducao(), 2);
                vrIrrf = vrIrrf < tabelaIrrf.getVrMinimoADescontar() ? 0.0 : vrIrrf;
                for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
                    if (i.getItemFeriasFolha() != null && i.getItemFeriasFolha().getItemFerias().getFerias().equals(ferias)) {
                        i.getItemFeriasFolha().setBcIrrfFerias(bcIrrf);
                        i.getItemFeriasFolha().setAliquotaIrrfFerias(faixa.getAliquota());
                        i.getItemFeriasFolha().setVlrIrrf(vrIrrf);
                    }
                }
                ferias.setVrIrrfFerias(vrIrrf);
            }
        }
    }

    private static List findMovimentosParaCalculoBCINSS(MovimentoFolha vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        // Integer arithmetic on the short index is narrowed back to short, so an index of
        // Short.MAX_VALUE wraps to -32768.
        Integer indice = vo.getAberturaPeriodo().getIndice().shortValue() + 1;
        r.setAttribute("indice", indice.shortValue());
        r.setAttribute("periodo", vo.getAberturaPeriodo().getDataInicio());
        r.setAttribute("movimentoFolha", vo);
        List movimentos = (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentosPorPeriodoIndice");
        return movimentos;
    }

    /**
     * Movements are selected by payment date rather than by period start.
     */
    private static List findMovimentosParaCalculoBCIRRF(MovimentoFolha vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", vo.getAberturaPeriodo().getDataPagamento());
        r.setAttribute("movimentoFolha", vo);
        Integer indice = vo.getAberturaPeriodo().getIndice().shortValue() + 1;
        r.setAttribute("indice", indice.shortValue());
        List movimentos = (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentosPorDataPagamentoIndice");
        return movimentos;
    }

    private static List findMovimentosParaCalculoVrINSS(MovimentoFolha vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("indice", vo.getAberturaPeriodo().getIndice());
        r.setAttribute("periodo", vo.getAberturaPeriodo().getDataInicio());
        r.setAttribute("movimentoFolha", vo);
        List movimentos = (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentosPorPeriodoIndice");
        return movimentos;
    }

    private static List findMovimentosParaCalculoVrIrrf(MovimentoFolha vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", vo.getAberturaPeriodo().getDataPagamento());
        // Sends the same payment date and index + 1 as the IRRF base query, so both queries select
        // by identical criteria.
        Integer indice = vo.getAberturaPeriodo().getIndice().shortValue() + 1;
        r.setAttribute("indice", indice.shortValue());
        r.setAttribute("movimentoFolha", vo);
        List movimentos = (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentosPorDataPagamentoIndice");
        return movimentos;
    }

    /**
     * Static helpers that sum payroll movement values into a shared map keyed by names such as
     * BC_INSS_SALARIO. Several helpers read keys that earlier ones wrote, so their call order matters.
     */
    /**
     * Builds the INSS bases for salary, vacation and 13th salary from items with INSS incidence 1.
     * Event type 0 adds to a base and event type 1 subtracts from it. The same map is returned,
     * with the IRRF bases reset.
     */
    private static HashMap calcularBcInss(
            List movimentos,
            HashMap valores) {
        Double bcInssSalarioProvento = 0.0;
        Double bcInssSalarioDesconto = 0.0;
        Double bcInssFeriasProvento = 0.0;
        Double bcInssFeriasDesconto = 0.0;
        Double bcInss13SalProvento = 0.0;
        Double bcInss13SalDesconto = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            // Movements of tipo folha 6 and 2 are summed by their own branches below, without
            // looking at the item's tipo folha. Tipo folha 5 movements add nothing.
            if (!movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)
                    && !movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 2)
                    && !movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 5)) {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInssSalarioProvento = bcInssSalarioProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInssSalarioDesconto = bcInssSalarioDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInssFeriasProvento = bcInssFeriasProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInssFeriasDesconto = bcInssFeriasDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 5)
                            || (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 7)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))) {
                        bcInss13SalProvento = bcInss13SalProvento + item.getValor();
                    } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 7))
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInss13SalDesconto = bcInss13SalDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInss13SalProvento = bcInss13SalProvento + item.getValor();
                    }
                }
            } else if (movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInssSalarioProvento = bcInssSalarioProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInssSalarioDesconto = bcInssSalarioDesconto + item.getValor();
                    }
                }
            } else if (movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(Short.valueOf("2"))) {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcInss13SalProvento = bcInss13SalProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcInss13SalDesconto = bcInss13SalDesconto + item.getValor();
                    }
                }
            }
        }
        // Each base is proventos minus descontos. It is negative when descontos are larger.
        valores.put("BC_INSS_SALARIO", bcInssSalarioProvento - bcInssSalarioDesconto);
        valores.put("BC_INSS_FERIAS", bcInssFeriasProvento - bcInssFeriasDesconto);
        valores.put("BC_INSS_13SAL", bcInss13SalProvento - bcInss13SalDesconto);
        // The IRRF bases are reset to zero here because calcularBcIrrf reads them back and adds
        // its sums on top. Running this after calcularBcIrrf would discard those results.
        valores.put("BC_IRRF_SALARIO", 0.0);
        valores.put("BC_IRRF_FERIAS", 0.0);
        valores.put("BC_IRRF_13SAL", 0.0);
        valores.put("BC_IRRF_RECISAO", 0.0);
        return valores;
    }

    /**
     * Builds the IRRF bases from items with IRRF incidence 1 and deducts the INSS already
     * withheld. It writes into and returns the given map.
     */
    private static HashMap calcularBcIrrf(
            List movimentos,
            HashMap valores) {
        Double bcIrrfSalarioProvento = 0.0;
        Double bcIrrfSalarioDesconto = 0.0;
        Double bcIrrfFeriasProvento = 0.0;
        Double bcIrrfFeriasDesconto = 0.0;
        Double bcIrrf13SalProvento = 0.0;
        Double bcIrrf13SalDesconto = 0.0;
        Double bcIrrfRecisaoProvento = 0.0;
        Double bcIrrfRecisaoDesconto = 0.0;
        Double bcIrrfSalario = (Double) valores.get("BC_IRRF_SALARIO");
        Double bcIrrfFerias = (Double) valores.get("BC_IRRF_FERIAS");
        Double bcIrrf13Sal = (Double) valores.get("BC_IRRF_13SAL");
        Double bcIrrfRecisao = (Double) valores.get("BC_IRRF_RECISAO");
        Double vrInssSalario = (Double) valores.get("VR_INSS_SALARIO");
        Double vrInssFerias = (Double) valores.get("VR_INSS_FERIAS");
        Double vrInss13Sal = (Double) valores.get("VR_INSS_13SAL");
        Double vrInssRecisao = (Double) valores.get("VR_INSS_RECISAO");
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            // Only regular movements (tipo folha 0 or 4) split items by the item's own tipo folha.
            // Of the other movements, only tipo folha 6 counts, and all of its items go to the
            // salary base.
            if (!movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)
                    && !movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 4)) {
                if (movimento.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)) {
                    for (Object ob : movimento.getItensMovimentoFolha()) {
                        ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                        if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                                && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                            bcIrrfSalarioProvento = bcIrrfSalarioProvento + item.getValor();
                        } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                                && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                            bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + item.getValor();
                        }
                    }
                }
            } else {
                for (Object ob : movimento.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) ob;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrfSalarioProvento = bcIrrfSalarioProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 0)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrfFeriasProvento = bcIrrfFeriasProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrfFeriasDesconto = bcIrrfFeriasDesconto + item.getValor();
                    } else if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            || item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 7))
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrf13SalProvento = bcIrrf13SalProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 2)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrf13SalDesconto = bcIrrf13SalDesconto + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 3)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcIrrfRecisaoProvento = bcIrrfRecisaoProvento + item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals((short) 3)
                            && item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                            && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        bcIrrfRecisaoDesconto = bcIrrfRecisaoDesconto + item.getValor();
                    }
                }
            }
        }
        // INSS already withheld reduces the salary and 13th salary IRRF bases
        bcIrrfSalario = 0.0;
        // Salary INSS, 13th salary INSS and 13th salary IRRF are taken from what each movement
        // already holds, not from the map.
        Double bcIrrfDec = 0.0;
        Double vlrIrrfDec = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            bcIrrfSalario = bcIrrfSalario + movimento.getVrInssSalario();
            bcIrrfDec = bcIrrfDec + movimento.getVrInss13Sal();
            vlrIrrfDec = vlrIrrfDec + movimento.getVrIrrf13Sal();
        }
        // Negated so that adding these totals deducts the INSS from the IRRF bases.
        bcIrrfSalario = bcIrrfSalario * -1.0;
        bcIrrfDec = bcIrrfDec * -1.0;
        // Every movement is assumed to belong to one collaborator: the first movement's
        // collaborator type decides the salary base rule for all of them, and an empty list throws
        // here.
        MovimentoFolha primeiro = (MovimentoFolha) movimentos.get(0);
        if (primeiro.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // Collaborator type 2 has only 10% of the net salary base taxed, and the INSS already
            // withheld is then deducted from that. For example, proventos 5000 and descontos 0
            // with INSS 300 give 500 - 300 = 200.
            valores.put("BC_IRRF_SALARIO", (bcIrrfSalarioProvento - bcIrrfSalarioDesconto) * 0.1 + bcIrrfSalario);
        } else {
            valores.put("BC_IRRF_SALARIO", (bcIrrfSalario + bcIrrfSalarioProvento - bcIrrfSalarioDesconto));
        }
        // VR_INSS_FERIAS, BC_IRRF_FERIAS and BC_IRRF_RECISAO must already be in the map, or
        // unboxing throws. So calcularBcInss and calcularVrInss have to run before this method.
        valores.put("BC_IRRF_FERIAS", bcIrrfFerias + bcIrrfFeriasProvento - bcIrrfFeriasDesconto - vrInssFerias);
        valores.put("BC_IRRF_13SAL", bcIrrfDec + bcIrrf13SalProvento - bcIrrf13SalDesconto);
        // This overwrites any VR_IRRF_13SAL already in the map with the sum over all movements.
        valores.put("VR_IRRF_13SAL", vlrIrrfDec);
        valores.put("BC_IRRF_RECISAO", bcIrrfRecisao + bcIrrfRecisaoProvento - bcIrrfRecisaoDesconto);
        return valores;
    }

    /**
     * Totals the INSS amounts already stored on the movements. A null amount on any movement fails
     * unboxing.
     */
    private static HashMap calcularVrInss(
            List movimentos,
            HashMap valores) {
        Double vrInssSalario = 0.0;
        Double vrInssFerias = 0.0;
        Double vrInss13Sal = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            vrInssSalario = vrInssSalario + movimento.getVrInssSalario();
            vrInssFerias = vrInssFerias + movimento.getVrInssFerias();
            vrInss13Sal = vrInss13Sal + movimento.getVrInss13Sal();
        }
        valores.put("VR_INSS_SALARIO", vrInssSalario);
        valores.put("VR_INSS_FERIAS", vrInssFerias);
        valores.put("VR_INSS_13SAL", vrInss13Sal);
        return valores;
    }

    /**
     * Totals the IRRF amounts already stored on the movements. A null amount on any movement fails
     * unboxing.
     */
    private static HashMap calcularVrIrrf(
            List movimentos,
            HashMap valores) {
        Double vrIrrfSalario = 0.0;
        Double vrIrrfFerias = 0.0;
        Double vrIrrf13Sal = 0.0;
        for (Object o : movimentos) {
            MovimentoFolha movimento = (MovimentoFolha) o;
            vrIrrfSalario = vrIrrfSalario + movimento.getVrIrrfSalario();
            vrIrrfFerias = vrIrrfFerias + movimento.getVrIrrfFerias();
            vrIrrf13Sal = vrIrrf13Sal + movimento.getVrIrrf13Sal();
        }
        valores.put("VR_IRRF_SALARIO", vrIrrfSalario);
        valores.put("VR_IRRF_FERIAS", vrIrrfFerias);
        valores.put("VR_IRRF_13SAL", vrIrrf13Sal);
        return valores;
    }

    private static void calcularInssSalarioFerias(
            MovimentoFolha vo,
            HashMap valores,
            TabelaINSS tabelaInss) throws ExceptionService {
        // The calculation path depends on whether the movement has other employment links.
        if (vo.getMultiplosVinculos().isEmpty()) {
            calcularInssSemMultiplosVinculos(vo, valores, tabelaInss);
        } else {
            calcularInssComMultiplosVinculos(vo, valores, tabelaInss);
        }
    }

    /**
     * Calculates the 13th salary INSS for one movement and stores the base, amount and rate on it.
     * It also updates the 13th salary keys in the map.
     */
    private static void calcularInss13Salario(
            MovimentoFolha vo,
            HashMap valores,
            TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInss13Sal = (Double) valores.get("BC_INSS_13SAL");
        Double vrInss13Sal = 0.0;
        Double aliquotaInss = 0.0;
        Double BcInss13SalCalculo = 0.0;
        if (bcInss13Sal > 0.0
                && vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)
                && !vo.getStatusFolha().getCodigo().equals(Short.valueOf("3"))) {
            // In a regular payroll, earlier 13th salary values are merged so the rate is chosen on
            // the combined base. This does not happen when status code is 3 or the base is not
            // positive.
            MovimentoFolha movDec = getValoresFolhaDec(vo);
            if (movDec != null) {
                BcInss13SalCalculo = bcInss13Sal + movDec.getBcInss13Sal();
                vrInss13Sal = movDec.getVrInss13Sal();
            } else {
                BcInss13SalCalculo = bcInss13Sal;
            }
        }
        // A 13th salary movement (tipo folha 2) always uses its own base alone, so merging with
        // earlier values never applies there.
        if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(Short.valueOf("2"))) {
            BcInss13SalCalculo = bcInss13Sal;
        }
        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // For collaborator type 2 the base is scaled by the company's percBcFrete. For
            // example, 2000 at 20 gives 400. The scaled base is also the one stored on the
            // movement.
            bcInss13Sal = bcInss13Sal * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
            BcInss13SalCalculo = bcInss13Sal;
        }
        // Only the base used for the rate and amount is capped at the ceiling. The base stored on
        // the movement at setBcInss13Sal stays uncapped.
        if (BcInss13SalCalculo > tabelaInss.getVrLimiteMaximoInss()) {
            BcInss13SalCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
        }
        if (BcInss13SalCalculo > 0.0) {
            if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 0L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 3L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 5L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 6L) {
                // The first bracket whose upper value is strictly above the base wins. Items must
                // come in ascending order of valorAte for this to pick the right bracket.
                for (Object itemTabela : tabelaInss.getItensTabelaINSS()) {
                    ItemTabelaINSS tabela = (ItemTabelaINSS) itemTabela;
                    if (tabela.getValorAte() > BcInss13SalCalculo) {
                        aliquotaInss = tabela.getAliquotaInss().doubleValue();
                        break;
                    }
                }
                // base above every range: use the highest bracket
                if (aliquotaInss.equals(0.0)) {
                    CoreRequestContext requestContext = new CoreRequestContext();
                    requestContext.setAttribute("tabelaINSS", tabelaInss);
                    ItemTabelaINSS item = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(requestContext, "findItemTabelaMaiorIndice");
                    aliquotaInss = item.getAliquotaInss().doubleValue();
                }
            } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 1L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L
                    || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 7L) {
                CoreRequestContext requestContext = new CoreRequestContext();
                requestContext.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS item = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(requestContext, "findItemTabelaMaiorIndice");
                aliquotaInss = item.getAliquotaInss().doubleValue();
            }
        }
        vo.setBcInss13Sal(bcInss13Sal);
        // Only the difference is charged when earlier 13th salary values exist. For example,
        // combined base 3000 at 9% is 270, and with 150 already withheld this movement records
        // 120.
        vo.setVrInss13Sal(getTruncarInss(BcInss13SalCalculo * (aliquotaInss / 100.0) - vrInss13Sal));
        vo.setAliqInss13Sal(aliquotaInss);
        // The INSS is stored negated, so adding this key to the 13th salary IRRF base deducts it.
        valores.put("BC_IRRF_13SAL", vo.getVrInss13Sal() * -1.0);
        valores.put("VR_INSS_13SAL", vo.getVrInss13Sal());
    }

    /**
     * Static helpers that evaluate event formulas and IRRF values for a MovimentoFolha and write the
     * results into it.
     */
    /**
     * Metodo PRIVADO que calcula o IRRF de Salário e seta os valores no VO passado como parametro
     * @param vo
     * @param h
     * @param tabelaIrrf
     * @throws ExceptionService
     */
    private static void calcularIrrfSalario(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        // h must hold Doubles under BC_IRRF_SALARIO and VR_IRRF_SALARIO, or unboxing fails.
        // Example: a base of 3000.00 with 2 dependents at 189.59 each gives 3000.00 - 379.18 =
        // 2620.82.
        Double bcIrrfSalario = ((Double) h.get("BC_IRRF_SALARIO")) - ((Number) vo.getNrDepIrrf().shortValue()).doubleValue() * tabelaIrrf.getVrDeducaoPorDependente();
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double vlrIrrfFolhaAnterior = (Double) h.get("VR_IRRF_SALARIO");
        if (bcIrrfSalario > 0) {
            // The first item in list order whose valorAte exceeds the base supplies the rate and
            // deduction, so the items must be ordered by ascending limit.
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrfSalario) {
                    aliquotaIrrf = i.getAliquota().doubleValue();
                    vrDeducao = i.getVrDeducao().doubleValue();
                    break;
                }
            }
            // A zero rate triggers the lookup of the lowest-index item. This happens both when no
            // item matched and when the matched item is itself zero-rated. A null result leaves
            // rate and deduction at zero.
            if (aliquotaIrrf.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMenorIndice");
                if (item != null) {
                    aliquotaIrrf = item.getAliquota().doubleValue();
                    vrDeducao = item.getVrDeducao().doubleValue();
                }
            }
        }

        // The base is stored as computed, so it is negative when the dependent deduction exceeds
        // it. The rate then stays zero.
        vo.setBcIrrfSalario(bcIrrfSalario);
        vo.setAliqIrrfSalario(aliquotaIrrf);

        // Tax already withheld on an earlier payroll is subtracted. Example: 2620.82 at 7.5% is
        // 196.56; minus a 142.80 deduction and 0.00 withheld, it gives 53.76 after rounding.
        Double valorIrrfSalario = (bcIrrfSalario * (aliquotaIrrf / 100)) - vrDeducao - vlrIrrfFolhaAnterior;
        // Amounts below the table minimum are not withheld at all.
        if (valorIrrfSalario < tabelaIrrf.getVrMinimoADescontar()) {
            vo.setVrIrrfSalario(0.0);
        } else {
            vo.setVrIrrfSalario(ContatoFormatUtil.arrredondarNumero(valorIrrfSalario, 2));
        }
    }

    /**
     * Metodo PRIVADO que calcula o IRRF de Ferias e seta os valores no VO passado como parametro
     * @param vo
     * @param h
     * @param tabelaIrrf
     * @throws ExceptionService
     */
    private static void calcularIrrfFerias(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {

        // BC_IRRF_FERIAS and VR_IRRF_FERIAS must be Doubles in h, or unboxing fails.
        Double bcIrrfFerias = ((Double) h.get("BC_IRRF_FERIAS")) - ((Number) vo.getNrDepIrrf().shortValue()).doubleValue() * tabelaIrrf.getVrDeducaoPorDependente();
        Double vrIrrfFeriasAnterior = (Double) h.get("VR_IRRF_FERIAS");
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double vlrFerias = 0.0;
        Double vrIrrfFerias = 0.0;

        boolean achou = false;

        // This gate tests the base from the map before the dependent deduction. The salary and
        // 13th calculations test the reduced base instead.
        Double bcIrrfAnalise = (Double) h.get("BC_IRRF_FERIAS");

        if (bcIrrfAnalise > 0) {

            // Os valores vem dos itens de ferias do movimento; soma no maximo um segundo periodo de ferias distinto.
            Long idFerias = null;
            // The first item with vacation data replaces the base, rate and tax outright, so the
            // dependent deduction applied above is lost whenever such an item exists. One later
            // item from a different Ferias identifier is added, and then the loop stops. Further
            // items of the first Ferias are ignored.
            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                if (item.getItemFeriasFolha() != null && idFerias == null) {
                    bcIrrfFerias = item.getItemFeriasFolha().getBcIrrfFerias();
                    aliquotaIrrf = item.getItemFeriasFolha().getAliquotaIrrfFerias();
                    vrIrrfFerias = item.getItemFeriasFolha().getVlrIrrf();
                    achou = true;
                    idFerias = item.getItemFeriasFolha().getItemFerias().getFerias().getIdentificador();
                } else {
                    if (item.getItemFeriasFolha() != null) {
                        if (achou && !item.getItemFeriasFolha().getItemFerias().getFerias().getIdentificador().equals(idFerias)) {
                            bcIrrfFerias += item.getItemFeriasFolha().getBcIrrfFerias();
                            // Rates are summed here. The sum is kept only when no table item has
                            // valorAte above the base and the sum is not zero.
                            aliquotaIrrf += item.getItemFeriasFolha().getAliquotaIrrfFerias();
                            vrIrrfFerias += item.getItemFeriasFolha().getVlrIrrf();
                            achou = true;
                            break;
                        }
                    }
                }
            }

            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrfFerias) {
                    vrDeducao = i.getVrDeducao().doubleValue();
                    aliquotaIrrf = i.getAliquota().doubleValue();
                    break;
                }
            }
            if (aliquotaIrrf.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMenorIndice");
                aliquotaIrrf = item.getAliquota().doubleValue();
                vrDeducao = item.getVrDeducao().doubleValue();
            }
        }


        vo.setBcIrrfFerias(bcIrrfFerias);
        vo.setAliqIrrfFerias(aliquotaIrrf);

        // The computed tax only decides whether anything is withheld. At or above the table
        // minimum, the stored amount is vrIrrfFerias taken from the vacation items, not this
        // computed figure.
        Double verifica = (bcIrrfFerias * (aliquotaIrrf / 100)) - vrDeducao - vrIrrfFeriasAnterior;

        if (verifica < tabelaIrrf.getVrMinimoADescontar()) {
            vo.setVrIrrfFerias(0.0);
        } else {
            vo.setVrIrrfFerias(ContatoFormatUtil.arrredondarNumero(vrIrrfFerias, 2));
        }

    }

    /**
     * Metodo PRIVADO que calcula o IRRF de 13º Salario e seta os valores no VO passado como parametro
     * @param vo
     * @param h
     * @param tabelaIrrf
     * @throws ExceptionService
     */
    private static void calcularIrrf13Salario(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {

        // Only VR_IRRF_13SAL defaults to zero when absent; BC_IRRF_13SAL must be present.
        Double bcIrrf13Sal = ((Double) h.get("BC_IRRF_13SAL")) - ((Number) vo.getNrDepIrrf().shortValue()).doubleValue() * tabelaIrrf.getVrDeducaoPorDependente();
        Double vrIrrf13FolhaAnterior = (Double) h.get("VR_IRRF_13SAL") == null ? 0.0 : ((Double) h.get("VR_IRRF_13SAL")).doubleValue();
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        Double vrIrrf13Sal = 0.0;

        if (bcIrrf13Sal > 0) {
            // For tipoFolha 0, the movement returned by getValoresFolhaDec is folded in. Its 13th
            // INSS base minus its INSS withheld is added, and the dependent deduction is
            // subtracted a second time. Its 13th IRRF then replaces the amount withheld earlier.
            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                MovimentoFolha movDec = getValoresFolhaDec(vo);
                if (movDec != null) {
                    bcIrrf13Sal += (movDec.getBcInss13Sal() - movDec.getVrInss13Sal()) - (((Number) vo.getNrDepIrrf().shortValue()).doubleValue() * tabelaIrrf.getVrDeducaoPorDependente());
                    vrIrrf13FolhaAnterior = movDec.getVrIrrf13Sal();
                }
            }

            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrf13Sal) {
                    vrDeducao = i.getVrDeducao().doubleValue();
                    aliquotaIrrf = i.getAliquota().doubleValue();
                    break;
                }
            }
            if (aliquotaIrrf.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMenorIndice");
                aliquotaIrrf = item.getAliquota().doubleValue();
                vrDeducao = item.getVrDeducao().doubleValue();
            }
        }

        vo.setAliqIrrf13Sal(aliquotaIrrf);
        vo.setBcIrrf13Sal(bcIrrf13Sal);

        Double valorIrrf = ((bcIrrf13Sal * aliquotaIrrf) / 100) - vrDeducao - vrIrrf13FolhaAnterior;

        // No minimum-to-discount threshold applies here; only negative results become zero.
        if (valorIrrf >= 0) {
            vo.setVrIrrf13Sal(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2));
        } else {
            valorIrrf = 0.0;
            vo.setVrIrrf13Sal(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2));
        }
    }

    /**
     * Metodo PRIVADO que realiza busca uma tabela INSS pelo Periodo inicial e Período Final
     * @param periodoInicial
     * @param periodoFinal
     * @return
     * @throws ExceptionService
     */
    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        // A missing table shows an error dialog and then throws an unchecked RuntimeException with
        // no message, so callers never receive null.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela INSS neste período");
            throw new RuntimeException();
        }
        return t;
    }

    /**
     * Metodo PRIVADO que realiza busca uma tabela IRRF pelo Periodo data de pagamento
     * @param dataPagamento
     * @return
     * @throws ExceptionService
     */
    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        // A missing table shows an error dialog and then throws an unchecked RuntimeException with
        // no message, so callers never receive null.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela IRRF neste período");
            throw new RuntimeException();
        }
        return t;
    }

    /**
     * Metodo PRIVADO que retorna o numero de filhos que contam para o salario familia
     * @param mov 
     * @return
     * @throws ExceptionService
     */
    private static Integer findFilhosSalarioFamilia(MovimentoFolha mov) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", mov.getColaborador());
        r.setAttribute("dataPagamento", mov.getAberturaPeriodo().getDataPagamento());
        Integer filhos = (Integer) ServiceFactory.getColaboradorService().execute(r, "findFilhoSalarioFamiliaColaborador");
        return filhos;
    }

    /**
     * Metodo PRIVADO que retorna uma lista de dependentes do colaborador
     * @param colaborador
     * @return
     */
    private static List findDependentesColaborador(Colaborador colaborador) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", colaborador);

        // On a service error the failure is logged and shown, and null is returned instead of a
        // list.
        try {
            List dependentes = (List) ServiceFactory.getColaboradorService().execute(r, "findDependentesColaborador");
            return dependentes;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar Dependentes.");
            return null;
        }
    }

    /**
     * Metodo que calcula a expressao de referencia do evento para o periodo do movimento.
     * @param c
     * @param e
     * @param vo
     * @param tipo
     * @param eventos
     * @return
     * @throws ExceptionService
     */
    public static Double calcularReferencia(Colaborador c, Evento e, MovimentoFolha vo, Integer tipo, List eventos) throws ExceptionService {
        // A null movement or an empty reference expression gives 0.0 without evaluating anything.
        if (vo != null) {
            Date periodoInicial = vo.getAberturaPeriodo().getDataInicio();
            Date periodoFinal = vo.getAberturaPeriodo().getDataFinal();
            JEP myParser = new JEP();
            if ((e.getReferencia() == null) || (e.getReferencia().isEmpty())) {
                return 0.0;
            }
            List tokens = ToolString.getReplaceTokens(e.getReferencia());
            String formulaFinal = e.getReferencia();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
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
                	s.setValor(vo.getDiasTrabalhados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                    s.setValor(getDiasFaltosos(vo));
                } else if (s.getChave().equalsIgnoreCase("dias_descontos_dsr")) {
                    s.setValor(vo.getDiasDescontoDSR().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(vo.getDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(vo.getDiasFeriados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                    s.setValor(vo.getDiasUteis().toString());
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(getSalarioMinimo(periodoInicial, periodoFinal));
        	} else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
        		s.setValor(getValorAdiantamento(c, periodoInicial).toString());
                } else if (s.getChave().equalsIgnoreCase("dias_atestado")) {
                    s.setValor(getDiasAtestado(vo));
                } else if (s.getChave().equalsIgnoreCase("horas_atestado_folha")) {
                    s.setValor(getHorasAtestado(vo));
                } else if (s.getChave().equalsIgnoreCase("faltas_horas_folha")) {
                    s.setValor(getHorasFaltas(vo));
                } else if (s.getChave().equalsIgnoreCase("maior_salario")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 0, null));
                } else if (s.getChave().equals("referencia_consignado")) {
                    s.setValor(getReferenciaConsignado(vo));
                } else if (s.getChave().equalsIgnoreCase("dias_maternidade")) {
                    s.setValor(vo.getDiasAfastamentoMaternidade().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_afastamento")) {
                    s.setValor(vo.getDiasAfastamentos().toString());
                } else if(s.getChave().equalsIgnoreCase("dias_gozo_ferias")){
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 1,null));
                } else if(s.getChave().equalsIgnoreCase("dias_abono_pecuniario_ferias")){
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 2,null));
                } else if(s.getChave().equalsIgnoreCase("numero_avos")){
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 3,null));
                } else {
                    // Any other token is treated as an event code. With tipo 0, the event comes
                    // from findEventoFormula and is evaluated recursively. Otherwise it must be in
                    // eventos and is evaluated with tipo 1, using the movement's colaborador and
                    // that colaborador's own events. Codes not found count as 0.0. Event formulas
                    // must not refer to each other in a cycle, or the recursion never ends.
                    if (tipo == 0) {
                        Evento ev = findEventoFormula(s.getChave());
                        if (ev != null) {
                            // Every @code@ occurrence is wrapped in parentheses. replaceAll reads
                            // the code as a regular expression.
                            formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                            Double vr = calcularEvento(c, ev, vo, tipo, eventos, null);
                            s.setValor(vr.toString());
                        } else {
                            s.setValor("0.0");
                        }
                    } else {
                        EventoColaborador aux = findEventoColaborador(s.getChave(), eventos);
                        if (aux != null) {
                            formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                            Double vr = calcularEvento(vo.getColaborador(), aux.getTipoCalculoEvento().getEvento(), vo, 1, vo.getColaborador().getEventos(), null);
                            s.setValor(vr.toString());
                        } else {
                            s.setValor("0.0");
                        }
                    }
                }
                // Every resolved value must parse as a number, or new Double throws
                // NumberFormatException.
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }

            myParser.parseExpression(clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            // A division by zero or similar yields Infinity or NaN, which returns 0.0 before the
            // percentage is applied.
            if (valor.isInfinite() || valor.isNaN()) {
                valor = 0.0;
                return valor;
            }
            // percCalculo scales the full value as a percentage. Example: a formula result of 30
            // with percCalculo 50 returns 15.
            valor = valor * (vo.getAberturaPeriodo().getPercCalculo() / 100);
            return valor;
        } else return 0.0;
    }

    /**
     * Signed day count from dataLow to dataHigh, negative when dataLow is later. Only year, month
     * and day fields count; the time of day is ignored. Month lengths come from the calendar, so
     * leap years are covered. Example: 15 January to 10 March of a non-leap year gives 31 + 28 =
     * 59, plus 10 - 15, so 54. Swapping the dates gives -54.
     */
    public static int dataDiff(Date dataLow, Date dataHigh) {

        GregorianCalendar startTime = new GregorianCalendar();

        GregorianCalendar endTime = new GregorianCalendar();

        GregorianCalendar curTime = new GregorianCalendar();

        GregorianCalendar baseTime = new GregorianCalendar();



        startTime.setTime(dataLow);

        endTime.setTime(dataHigh);



        int dif_multiplier = 1;



        // Verifica a ordem de inicio das datas

        if (dataLow.compareTo(dataHigh) < 0) {

            baseTime.setTime(dataHigh);

            curTime.setTime(dataLow);

            dif_multiplier = 1;

        } else {

            baseTime.setTime(dataLow);

            curTime.setTime(dataHigh);

            dif_multiplier = -1;

        }



        int result_years = 0;

        int result_months = 0;

        int result_days = 0;



        // Para cada mes e ano, vai de mes em mes pegar o ultimo dia para import acumulando
        // no total de dias. Ja leva em consideracao ano bissesto

        while (curTime.get(GregorianCalendar.YEAR) < baseTime.get(GregorianCalendar.YEAR)

                || curTime.get(GregorianCalendar.MONTH) < baseTime.get(GregorianCalendar.MONTH)) {

            // Walks month by month from the earlier date's month up to, but not including, the
            // later date's month, adding each whole month's length. Dates in the same month skip
            // this loop.
            int max_day = curTime.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

            result_months += max_day;

            curTime.add(GregorianCalendar.MONTH, 1);

        }



        // Marca que é um saldo negativo ou positivo

        result_months = result_months * dif_multiplier;



        // Retirna a diferenca de dias do total dos meses

        result_days += (endTime.get(GregorianCalendar.DAY_OF_MONTH) - startTime.get(GregorianCalendar.DAY_OF_MONTH));



        return result_years + result_months + result_days;



    }


    /**
     * op selects the field: 0 maiorSalario, 1 diasGozoFerias, 2 diasAbonoPecuniario of the
     * acquisition period, 3 a fixed 12. Any other op, a null item or one not saved yet (typed on
     * the sheet, no holidays are linked to it), or no matching FeriasColaborador yields "0".
     */
    private static String getDadosFeriasColaborador(Colaborador c, Date periodoInicial, Date periodoFinal, Integer op, ItemMovimentoFolha item) throws ExceptionService {
        if (item != null && item.getIdentificador() != null) {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getFeriasColaboradorDAO().getVOClass());
            bc.and().equal("periodoAqFeriasColab.colaborador", c);
            bc.and().equal("itemMovimentoFolha", item);
            FeriasColaborador ferias = (FeriasColaborador) Service.executeSearchUniqueResult(bc);

            if (ferias == null) { //indica que nao houve ferias para este colaborador.
                return "0";
            }

            if (op == 0) {
                return ferias.getMaiorSalario().toString();
            } else if (op == 1) {
                return ferias.getDiasGozoFerias().toString();
            } else if (op == 2) {
                return ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().toString();
            } else if (op == 3){
                Long avos = 12l;
                return avos.toString();
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }

    /**
     * Metodo que calcula a formula do evento para as ferias do colaborador.
     * @param c
     * @param e
     * @param tipo
     * @param eventos
     * @param ferias
     * @return
     * @throws ExceptionService
     */
    public static Double calcularEventoSalarioFerias(Colaborador c, Evento e, int tipo, List eventos, FeriasColaborador ferias) throws ExceptionService {
        // Evaluates formula tokens against the given FeriasColaborador. Unlike calcularReferencia,
        // no percentage is applied, and Infinity or NaN is returned as is.
        JEP myParser = new JEP();
        if ((e.getFormula() == null) || (e.getFormula().isEmpty())) {
            return 0.0;
        }
        List tokens = ToolString.getReplaceTokens(e.getFormula());
        String formulaFinal = e.getFormula();
        for (Object o : tokens) {
            StringToken s = (StringToken) o;
            if (s.getChave().equalsIgnoreCase("maior_salario")) {
                // A null maiorSalario counts as 0.0; the other ferias fields are read without a
                // null check.
                if (ferias.getMaiorSalario() != null) {
                    s.setValor(ferias.getMaiorSalario().toString());
                } else {
                    Double valor = 0.0;
                    s.setValor(valor.toString());
                }
            } else if (s.getChave().equalsIgnoreCase("dias_gozo_ferias")) {
                s.setValor(ferias.getDiasGozoFerias().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_ab_pec_ferias")) {
                s.setValor(ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().toString());
            } else if (s.getChave().equalsIgnoreCase("numero_avos")) {
                    s.setValor(ferias.getNumeroAvos().toString());
            } else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
                    s.setValor(getValorMedia13Ferias(ferias));
            } else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
                    s.setValor(ferias.getAvosDec().toString());
            } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(getSalarioNominal(c, ferias.getDataPagamento()));
            } else if (s.getChave().equalsIgnoreCase("salario_mes")) {
                    s.setValor(getSalarioNominal(c, ferias.getDataPagamento()));
            } else if (s.getChave().equals("dias_licenca_remunerada")) {
                s.setValor(ferias.getDiaslicencaRemunerada().toString());
            } else if (s.getChave().equals("valor_dia")){
                s.setValor(getValorDia(c, ferias.getDataPagamento()));
            } else {
                if (tipo == 0) {
                    Evento ev = findEventoFormula(s.getChave());
                    if (ev != null) {
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventoSalarioFerias(c, ev, tipo, eventos, ferias);
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                } else {
                    // With a nonzero tipo, codes are looked up among the events of the acquisition
                    // period's colaborador, not in eventos. They are evaluated with that
                    // colaborador instead of c.
                    EventoColaborador aux = findEventoColaborador(s.getChave(), ferias.getPeriodoAqFeriasColab().getColaborador().getEventos());
                    if (aux != null) {
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventoSalarioFerias(ferias.getPeriodoAqFeriasColab().getColaborador(), aux.getTipoCalculoEvento().getEvento(), 1, ferias.getPeriodoAqFeriasColab().getColaborador().getEventos(), ferias);
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                }
            }
            myParser.addVariable(s.getChave(), new Double(s.getValor()));
        }
        myParser.parseExpression(clearArrobas(formulaFinal));
        Double valor = myParser.getValue();
        return (valor * 1);
    }


	public static Double calcularReferenciaFerias(Colaborador c, Evento e, Integer tipo, List eventos, FeriasColaborador ferias) throws ExceptionService {
		Date periodoInicial = ferias.getPeriodoAqFeriasColab().getDataInicial();
		Date periodoFinal = ferias.getPeriodoAqFeriasColab().getDataFinal();
		JEP myParser = new JEP();
		// A null or empty reference formula gives 0.
		if (e.getReferencia() != null && !e.getReferencia().isEmpty()) {
			List tokens = ToolString.getReplaceTokens(e.getReferencia());
			String formulaFinal = e.getReferencia();
			for (Object o : tokens) {
				StringToken s = (StringToken) o;
				if (s.getChave().equalsIgnoreCase("maior_salario")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 0, null));
				} else if (s.getChave().equalsIgnoreCase("dias_gozo_ferias")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 1, null));
				} else if (s.getChave().equalsIgnoreCase("dias_abono_pecuniario_ferias")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 2, null));
				} else if (s.getChave().equalsIgnoreCase("numero_avos")) {
					s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 3, null));
				} else if (tipo == 0) {
					Evento ev = findEventoFormula(s.getChave());
					if (ev != null) {
						// The reference is wrapped in parentheses before the @ markers are
						// cleared, so the referenced value is parsed as one operand.
						formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
						Double vr = calcularEventoSalarioFerias(c, ev, tipo, eventos, ferias);
						s.setValor(vr.toString());
					} else {
						s.setValor("0.0");
					}
				} else {
					EventoColaborador aux = findEventoColaborador(s.getChave(), eventos);
					if (aux != null) {
						formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
						Double vr = calcularEventoSalarioFerias(ferias.getPeriodoAqFeriasColab().getColaborador(),
								aux.getTipoCalculoEvento().getEvento(), 1, ferias.getPeriodoAqFeriasColab().getColaborador().getEventos(), ferias);
						s.setValor(vr.toString());
					} else {
						s.setValor("0.0");
					}
				}
				// Every token becomes a JEP variable, so each value set above must parse as a
				// number. Tokens that are not resolved are set to 0.0.
				myParser.addVariable(s.getChave(), new Double(s.getValor()));
			}
			myParser.parseExpression(clearArrobas(formulaFinal));
			Double valor = myParser.getValue();
			return valor * 1D;
		} else {
			return 0D;
		}
	}

	public static Double calcularEventoSalario13(Colaborador c, Evento e, Integer tipo, List eventos, Salario13oColaborador sal13) throws ExceptionService {
		JEP myParser = new JEP();
		if (e.getFormula() != null && !e.getFormula().isEmpty()) {
			List tokens = ToolString.getReplaceTokens(e.getFormula());
			String formulaFinal = e.getFormula();
			// Referenced events are evaluated by recursion, so formulas must not reference each
			// other in a cycle.
			for (Object o : tokens) {
				StringToken s = (StringToken) o;
				if (s.getChave().equalsIgnoreCase("maior_salario")) {
					s.setValor(sal13.getValorMaiorSalario().toString());
				} else if (s.getChave().equalsIgnoreCase("numero_avos")) {
					s.setValor(sal13.getNrAvos().toString());
				} else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
					s.setValor(getSalarioNominal(c, sal13.getDataPagamento()));
				} else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
					s.setValor(sal13.getNrAvos().toString());
				} else if (s.getChave().equalsIgnoreCase("valor_media_decimo_terceiro")) {
					s.setValor(getValorMedia13(sal13));
				} else {

					EventoColaborador aux = findEventoColaborador(s.getChave(), sal13.getColaborador().getEventos());
					if (aux != null) {
						formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
						Double vr = calcularEventoSalario13(sal13.getColaborador(), aux.getTipoCalculoEvento().getEvento(), 1, sal13.getColaborador().getEventos(), sal13);
						s.setValor(vr.toString());
					} else {
						s.setValor("0.0");
					}
				}
				myParser.addVariable(s.getChave(), new Double(s.getValor()));
			}
			myParser.parseExpression(clearArrobas(formulaFinal));
			Double valor = myParser.getValue();
			return valor * 1D;
		} else {
			return 0D;
		}
	}

	public static Double calculoEventoDesconto13(Integer ano, Colaborador colaborador) throws ExceptionService {
		HashMap h = new HashMap();
		h.put("ano", ano);
		h.put("colaborador", colaborador);
		Double valor = (Double) ServiceFactory.getEventoService().execute(CoreRequestContext.newInstance().setAttribute("hash", h), "findValorAdiantamento13");
		return valor;
	}

	private static void getMovimentoArrendondamentoMesSeguinte(List itemMovimentos, MovimentoFolha vo) throws ExceptionService {
		Double valorSalario = 0D;
		// Runs only when the divisor factor is positive and both the movement and the period's
		// calculation type ask for rounding into the next month.
		if (StaticObjects.getEmpresaRh().getFatorDivisor() > 0D && vo.getArredondamentoMesSeguinte().equals((short) 1)
				&& vo.getAberturaPeriodo().getTipoCalculo().getGerarArrendondamento().equals((short) 1)) {
			valorSalario = getSalarioLiquido(itemMovimentos);
			// A negative net gets no complement. The rounding item is reset to 0.
			if (valorSalario < 0D) {
				atualizarValorItem(vo, 0D);
				return;
			}
			// Complement needed to reach the next multiple of the company's divisor factor
			Double vlr = valorSalario % StaticObjects.getEmpresaRh().getFatorDivisor();
			vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
			vlr = StaticObjects.getEmpresaRh().getFatorDivisor() - vlr;
			vlr = ContatoFormatUtil.arrredondarNumero(vlr, 2);
			// When the net pay is already a multiple of the factor, the remainder is 0 and the
			// complement equals the factor itself, so this test turns that case into a zero item.
			// Example: factor 10 and net 1234.56 give remainder 4.56 and complement 5.44, which
			// brings the net to 1240.00.
			if (vlr > 0D && !StaticObjects.getEmpresaRh().getFatorDivisor().equals(vlr)) {
				atualizarValorItem(vo, vlr);
			} else {
				atualizarValorItem(vo, 0D);
			}
		}
	}

	private static PreEventoColaborador createPreEvento(MovimentoFolha vo, double vlr1, EventoColaborador eventoC, ItemMovimentoFolha itemMovimentoOrigem) {
		PreEventoColaborador preEvento = new PreEventoColaborador();
		preEvento.setEventoColaborador(eventoC);
		preEvento.setItemOrigem(itemMovimentoOrigem);
		preEvento.setValor(vlr1);
		return preEvento;
	}

	private static EventoColaborador createEventoColaboradorEventoArred(MovimentoFolha vo) {
		EventoColaborador eventoC = new EventoColaborador();
		eventoC.setColaborador(vo.getColaborador());
		eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
		eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
		eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred());
		// Occurrence type 2 ties the event to the period's start and end dates.
		eventoC.setTipoOcorrencia((short) 2);
		eventoC.setValor(0D);
		return eventoC;
	}

	private static Double getSalarioLiquido(List itensMovimentos) {
		Double vrProventos = 0D;
		Double vrDescontos = 0D;
		Double vrFgts = 0D;
		Double vrIrrf = 0D;
		Double vrInss = 0D;
		for (Object o : itensMovimentos) {
			ItemMovimentoFolha i = (ItemMovimentoFolha) o;
			// Only items with eSocial rubric code "1" or "2" count, and the rounding item itself
			// is skipped, so recomputing does not stack the previous rounding on top of the new
			// one.
			if ((i.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1")
					|| i.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2"))
					&& !i.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred())) {
				if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
					vrProventos = vrProventos + i.getValor();
				} else {
					vrDescontos = vrDescontos + i.getValor();
				}

				// These totals come from the item's movement and are overwritten on each pass, so
				// the values from the last matching item are the ones used. With no matching item
				// they stay 0.
				vrFgts = i.getMovimentoFolha().getVrFgts13Sal() + i.getMovimentoFolha().getVrFgtsFerias() + i.getMovimentoFolha().getVrFgtsSalario();
				vrInss = i.getMovimentoFolha().getVrInss13Sal() + i.getMovimentoFolha().getVrInssFerias() + i.getMovimentoFolha().getVrInssSalario();
				vrIrrf = i.getMovimentoFolha().getVrIrrf13Sal() + i.getMovimentoFolha().getVrIrrfFerias() + i.getMovimentoFolha().getVrIrrfSalario();
			}

		}
		vrProventos = ContatoFormatUtil.arrredondarNumero(vrProventos, 2);
		vrDescontos = ContatoFormatUtil.arrredondarNumero(vrDescontos, 2);
		vrInss = ContatoFormatUtil.arrredondarNumero(vrInss, 2);
		vrIrrf = ContatoFormatUtil.arrredondarNumero(vrIrrf, 2);
		// Net is proventos minus descontos minus INSS minus IRRF, each rounded to 2 places first.
		// An empty list gives 0.
		return ContatoFormatUtil.arrredondarNumero(vrProventos - vrDescontos - vrInss - vrIrrf, 2);

	}

	public static ItemMovimentoFolha createItemMovimentoFolhaArredondamento(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Short infomarValor)
			throws ExceptionService {
		ItemMovimentoFolha i = new ItemMovimentoFolha();
		i.setMovimentoFolha(vo);
		// The value is stored rounded to 2 decimal places.
		valorItem = ContatoFormatUtil.arrredondarNumero(valorItem, 2);
		i.setValor(valorItem);
		i.setReferencia(referencia);
		i.setInformarValor(infomarValor);
		i.setEventoColaborador(e);
		return i;
	}

	private static void getMovimentoArredondamentoMesAnterior(MovimentoFolha vo) throws ExceptionService {

		if (StaticObjects.getEmpresaRh().getGerarArredondamento() != null
				&& StaticObjects.getEmpresaRh().getGerarArredondamento().equals((short) 1)
				&& vo.getAberturaPeriodo().getTipoCalculo().getGerarArrendondamento().equals((short) 1)) {

			PreEventoColaborador pre = new PreEventoColaborador();
			System.err.println(vo.getColaborador().toString());
			boolean achou = false;
			// Only a new movement (no identifier yet) picks up the value left by the previous
			// month.
			if (vo.getIdentificador() == null) {
				pre = (PreEventoColaborador) ServiceFactory.getAberturaPeriodoService().execute(criaRequestMovimentoFolha(vo), "findPreEventoColaborador");
				if (pre != null) {
					for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
						if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior())) {
							item.setValor(pre.getItemOrigem().getValor());
							achou = true;
							break;
						}
					}
					// A new item is linked both ways to the pre-event: the item points to it as
					// its generator, and the pre-event points to the item as its destination.
					if (!achou) {
						EventoColaborador e = createEventoColaboradorMesAnterior(vo);
						ItemMovimentoFolha itemMovDestino = createItemMovimentoFolhaArredondamento(vo, e, pre.getItemOrigem().getValor(), 0D, (short) 1);
						itemMovDestino.setPreEventoGer(pre);
						pre.setItemDestino(itemMovDestino);
						vo.getItensMovimentoFolha().add(itemMovDestino);
					}
				}
			}
		}
	}

	private static CoreRequestContext criaRequestMovimentoFolha(MovimentoFolha vo) {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("movimentoFolha", vo);
		return r;
	}

	private static EventoColaborador createEventoColaboradorMesAnterior(MovimentoFolha vo) {
		EventoColaborador eventoC = new EventoColaborador();
		eventoC.setColaborador(vo.getColaborador());
		eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
		eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
		eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior());
		eventoC.setTipoOcorrencia((short) 2);
		eventoC.setValor(0D);
		return eventoC;
	}

	private static void atualizarValorItem(MovimentoFolha vo, Double vlr) throws ExceptionService {
		boolean achou = false;
		for (Object obj : vo.getItensMovimentoFolha()) {
			ItemMovimentoFolha itemM = (ItemMovimentoFolha) obj;
			// Only the first rounding item is updated. Its pre-event is created on first use so
			// the value can be carried into the next month.
			if (itemM.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred())) {
				itemM.setValor(vlr);
				if (itemM.getPreEventoOri() != null) {
					itemM.getPreEventoOri().setValor(vlr);
				} else {
					PreEventoColaborador preEvento = createPreEvento(vo, vlr, itemM.getEventoColaborador(), itemM);
					itemM.setPreEventoOri(preEvento);
				}
				achou = true;
				return;
			}
		}
		// With no rounding item in the movement, a new one is appended together with its
		// pre-event.
		if (!achou) {
			EventoColaborador eventoColaborador = createEventoColaboradorEventoArred(vo);
			ItemMovimentoFolha itemMovOrigemArred = createItemMovimentoFolhaArredondamento(vo, eventoColaborador, vlr, 0D, (short) 1);
			PreEventoColaborador preEvento = createPreEvento(vo, vlr, itemMovOrigemArred.getEventoColaborador(), itemMovOrigemArred);
			itemMovOrigemArred.setPreEventoOri(preEvento);

			vo.getItensMovimentoFolha().add(itemMovOrigemArred);
		}
	}

	private static boolean verificarEventoColaboradorPorPeriodo(EventoColaborador event, MovimentoFolha vo, List<ItemMovimentoFolha> eventos) throws ExceptionService {
		if (vo != null) {
			if (!event.getTipoCalculoEvento().getTipoCalculo().equals(vo.getAberturaPeriodo().getTipoCalculo())) {
				return false;
			}
			// A null active flag counts as inactive.
			if (event.getAtivo() == null || event.getAtivo().equals((short) 0)) {
				return false;
			}

			if (vo.getItensMovimentoFolha() != null && !vo.getItensMovimentoFolha().isEmpty()) {
				for (Object obj : vo.getItensMovimentoFolha()) {
					ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
					// Side effect: an item that already exists for this calculation type is
					// recalculated in place, unless its value was typed in (informarValor 1).
					// False is returned so no duplicate item is created.
					if (item.getEventoColaborador().getTipoCalculoEvento().equals(event.getTipoCalculoEvento())) {
						if (item.getInformarValor().equals((short) 0)) {
							item.setValor(calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, 0, vo.getColaborador().getEventos(),
									item));
						}
						return false;
					}
				}
			}
		}
		// Type 1 occurs once a year, in the month stored on the event.
		if (event.getTipoOcorrencia().equals((short) 1)) {
			Integer mesAbertura = buscarMesAbertura(vo.getAberturaPeriodo());
			if (mesAbertura.equals(event.getMes().intValue())) {
				return getContemEventos(eventos, event);
			}
			return false;
		} else if (event.getTipoOcorrencia().equals((short) 2)) {
			// A null company setting for salary advance, previous-month rounding, maternity or
			// negative-salary discount makes this whole test false, so no type 2 event passes. A
			// null hours-absence or hours-certificate setting does not block.
			if ((StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario() != null && !StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior() != null && !StaticObjects.getEmpresaRh().getTipoCalculoEventoArredMesAnterior().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTipoCalculoMaternidade() != null && !StaticObjects.getEmpresaRh().getTipoCalculoMaternidade().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTpAtestadoHoras() == null || !StaticObjects.getEmpresaRh().getTpAtestadoHoras().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTpFaltaHoras() == null || !StaticObjects.getEmpresaRh().getTpFaltaHoras().equals(event.getTipoCalculoEvento()))
					&& (StaticObjects.getEmpresaRh().getTipoCalculoDescSalarioNeg() != null && !StaticObjects.getEmpresaRh().getTipoCalculoDescSalarioNeg().equals(event.getTipoCalculoEvento()))) {
				return verificarIntervaloDeDatas(event, vo) && getContemEventos(eventos, event);
			} else {
				return false;
			}
		} else {
			// Any other occurrence type is always generated.
			return true;
		}
	}

	private static Integer buscarMesAbertura(AberturaPeriodo aberturaPeriodo) {
		GregorianCalendar gr = new GregorianCalendar();
		gr.setTime(aberturaPeriodo.getDataInicio());
		// Calendar months start at 0, so this gives 1 to 12, the same scale as the event's month.
		return gr.get(GregorianCalendar.MONTH) + 1;
	}

	private static boolean verificarIntervaloDeDatas(EventoColaborador event, MovimentoFolha vo) {
		// An event with no end date always matches, even if it starts after the period.
		if (event.getDataFinal() == null) {
			return true;
		}
		Integer dataInicialAbertura = new Integer(DateUtil.dateToStr(vo.getAberturaPeriodo().getDataInicio(), "yyyyMMdd"));
		Integer dataInicialEvento = new Integer(DateUtil.dateToStr(event.getDataInicial(), "yyyyMMdd"));
		Integer dataFinalAbertura = new Integer(DateUtil.dateToStr(vo.getAberturaPeriodo().getDataFinal(), "yyyyMMdd"));
		Integer dataFinalEvento = new Integer(DateUtil.dateToStr(event.getDataFinal(), "yyyyMMdd"));
		// The event must lie inside the period or cover all of it. A partial overlap returns
		// false. Dates are compared as yyyyMMdd integers, so the time of day is ignored.
		if ((dataInicialEvento >= dataInicialAbertura && dataFinalEvento <= dataFinalAbertura) ||
				(dataInicialEvento <= dataInicialAbertura && dataFinalEvento >= dataFinalAbertura)) {
			return true;
		}
		return false;
	}

	private static ItemMovimentoFolha criarEventoFolha(EventoColaborador eventoColaborador, MovimentoFolha vo) throws ExceptionService {
		Double valor = 0D;
		Double referencia = 0D;
		int informarValor = 0;
		ItemMovimentoFolha item = null;
		// With no typed reference, a positive fixed value wins over the formula. Otherwise the
		// value is computed from the event.
		if (eventoColaborador.getInformarReferencia().equals((short) 0)) {

			if (eventoColaborador.getValor() != null && eventoColaborador.getValor() > 0D) {
				valor = eventoColaborador.getValor();
			} else {
				valor = calcularEvento(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), null);
			}

			referencia = calcularReferencia(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos());
			item = createItemMovimentoFolha(vo, eventoColaborador, valor, referencia, informarValor);
		} else {
			// The item is created with the typed reference before the value is computed, and it is
			// passed to calcularEvento.
			item = createItemMovimentoFolha(vo, eventoColaborador, valor, eventoColaborador.getReferencia(), informarValor);
			item.setInformarReferencia((short) 1);
			valor = calcularEvento(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), item);
			item.setValor(valor);
		}
		item.setGeraFeriDecRec((short) 0);
		return item;
	}

	public static void deleteLancamentosZerados(MovimentoFolha vo) {
		List listaLancamentos = new ArrayList();
		for (Object obj : vo.getItensMovimentoFolha()) {
			ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
			// Items with a zero, negative or null value are dropped unless verificarEventoFixo
			// keeps them for the period's end date. The movement gets a new list.
			if ((item.getValor() != null && item.getValor() > 0D) || verificarEventoFixo(item.getEventoColaborador(), vo.getAberturaPeriodo().getDataFinal())) {
				listaLancamentos.add(item);
			}
		}
		vo.setItensMovimentoFolha(listaLancamentos);
	}

    public static Double calcularEventoFerias(Colaborador c, Evento e, MovimentoFolha vo, Double referencia, Date periodoInicial, Date periodoFinal) throws ExceptionService {
        Date periodoInicialMovFolha = null;
        Date periodoFinalMovFolha = null;
        if (vo != null) {
            periodoInicialMovFolha = vo.getAberturaPeriodo().getDataInicio();
            periodoFinalMovFolha = vo.getAberturaPeriodo().getDataFinal();
        } else {
            periodoInicialMovFolha = periodoInicial;
            periodoFinalMovFolha = periodoFinal;
        }

        JEP myParser = new JEP();
        if ((e.getFormula() != null) && (!e.getFormula().isEmpty())) {
            List tokens = ToolString.getReplaceTokens(e.getFormula());
            String formulaFinal = e.getFormula();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                if (s.getChave().equalsIgnoreCase("valor_dia")) {
                    // The salary and value-per-day/hour tokens use the periodoInicial argument,
                    // not the payroll period chosen above.
                    s.setValor(getValorDia(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_horas_por_jornada")) {
                    s.setValor(getDiasLiquidos(c, periodoInicialMovFolha, periodoFinalMovFolha));
                } else if (s.getChave().equalsIgnoreCase("valor_hora")) {
                    s.setValor(getValorHora(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(getSalarioNominal(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("salario")) {
                    s.setValor(getSalario(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("remuneracao_mensal")) {
                    s.setValor(getSalario(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                    // The dias_* tokens read vo directly and throw NullPointerException when vo is
                    // null. They are only usable when a MovimentoFolha is supplied.
                    s.setValor(vo.getDiasTrabalhados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_faltosos")) {
                    s.setValor(vo.getDiasFaltosos().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_desconto_dsr")) {
                    s.setValor(vo.getDiasDescontoDSR().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(vo.getDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(vo.getDiasFeriados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_uteis")) {
                    s.setValor(vo.getDiasUteis().toString());
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(getSalarioMinimo(periodoInicial, periodoFinal));
                } else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
                    s.setValor(getValorAdiantamento(c, periodoInicial).toString());
                } else if (s.getChave().equalsIgnoreCase("dias_horas_efetivo")) {
                    s.setValor(getDiasLiquidos(c, periodoInicialMovFolha, periodoFinalMovFolha));
                } else if (s.getChave().equalsIgnoreCase("valor_dia_efetivo")) {
                    s.setValor(getValorDia(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("valor_hora_efetivo")) {
                    s.setValor(getValorHora(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("horas_mes")) {
                    // The worker's monthly hours come from vo's collaborator first, then from c,
                    // and fall back to 0.
                    if (vo != null) {
                        s.setValor(vo.getColaborador().getHorasMesColaborador().toString());
                    } else if (c != null) {
                        s.setValor(c.getHorasMesColaborador().toString());
                    } else {
                        s.setValor("0");
                    }
                } else if (s.getChave().equalsIgnoreCase("valor_hora_com_adicionais")) {
                    s.setValor(getValorHora(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("total_valores_eventos_fixos")) {
                    s.setValor("0");
                } else if (s.getChave().equalsIgnoreCase("referencia")) {
                    // A null or zero referencia is recomputed once with LANC_MOV_MANUTAL and an
                    // empty item list. The result replaces the parameter for the rest of this
                    // call.
                    if ((referencia == null) || (referencia == 0.0d)) {
                        referencia = calcularReferencia(c, e, vo, LANC_MOV_MANUTAL, new ArrayList<ItemMovimentoFolha>());
                    }
                    s.setValor(referencia.toString());
                } else if (s.getChave().equalsIgnoreCase("maior_salario")) {
                    // maior_salario uses the period arguments, while the other ferias tokens use
                    // the payroll period. The fourth argument (0 to 3) selects which ferias figure
                    // is returned.
                    s.setValor(getDadosFeriasColaborador(c, periodoInicial, periodoFinal, 0, null));
                } else if (s.getChave().equalsIgnoreCase("dias_gozo_ferias")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicialMovFolha, periodoFinalMovFolha, 1, null));
                } else if (s.getChave().equalsIgnoreCase("dias_abono_pecuniario_ferias")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicialMovFolha, periodoFinalMovFolha, 2, null));
                } else if (s.getChave().equalsIgnoreCase("salario_mes")) {
                    s.setValor(getSalarioNominal(c, periodoInicial));
                } else if (s.getChave().equalsIgnoreCase("numero_avos")) {
                    s.setValor(getDadosFeriasColaborador(c, periodoInicialMovFolha, periodoFinalMovFolha, 3, null));
                } else {
                    // Token naming another event: evaluate that event's formula recursively
                    Evento ev = findEventoFormula(s.getChave());
                    if (ev != null) {
                        // The key goes into replaceAll as a regular expression, so a key with
                        // regex metacharacters will not match literally. The wrap keeps the nested
                        // event's result as one operand inside the outer expression.
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double referenciaPadrao = getTipoReferencia(ev, c);
                        // Recursion stops only when a nested formula has no event tokens, so event
                        // formulas must not refer to each other in a cycle. The nested call gets
                        // vo as null and the payroll period as its own period, so it skips the
                        // percentage scaling, and any vo-based day token in it fails.
                        Double vr = calcularEventoFerias(c, ev, null, referenciaPadrao, periodoInicialMovFolha, periodoFinalMovFolha);
                        s.setValor(vr.toString());
                    } else {
                        // A token that is neither a known key nor an event counts as 0.0, so the
                        // formula still evaluates.
                        s.setValor("0.0");
                    }
                }

                // Every token value must be a decimal string; a non-numeric value makes the Double
                // constructor throw NumberFormatException.
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            Double retornoValor = 0.0;
            if (vo != null) {
                // percCalculo is a percentage applied only at the top level. For example, a value
                // of 1500 with percCalculo 50 gives 1500 * 0.5 = 750.00.
                retornoValor = ContatoFormatUtil.arrredondarNumero((valor * (vo.getAberturaPeriodo().getPercCalculo() / 100)), 2);
            } else {
                retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            }

            return retornoValor;
        }

        // A null or empty formula yields 0.0.
        return 0.0;
    }

    public static EventoColaborador createEventoColaboradorFeriasInterligacaoRecisao(TipoCalculoEvento tipoCalculo, Colaborador colaborador, Date initialDate,
            Date finalDate) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(colaborador);
        eventoC.setDataInicial(initialDate);
        eventoC.setDataFinal(finalDate);
        eventoC.setTipoCalculoEvento(tipoCalculo);
        // The EventoColaborador builders here all use tipoOcorrencia 2 and a zero value.
        eventoC.setTipoOcorrencia((short) 2);
        eventoC.setValor(0.0);
        return eventoC;
    }

    public static EventoColaborador createEventoColaboradorFerias(String chave) {
        EventoColaborador eventoColaborador = new EventoColaborador();
        return eventoColaborador;
    }

    /**
     * Each block runs only when its count is positive and throws if the matching TipoCalculoEvento
     * is not configured in EmpresaRh. It then updates the first item of that type or appends a new
     * one.
     */
    private static void setEventoDiasFaltasDSR(MovimentoFolha vo) throws ExceptionService {
        boolean achou = false;
        if (vo.getDiasFaltosos() > 0) {
            TipoCalculoEvento tipo = StaticObjects.getEmpresaRh().getTpFaltas();
            if (tipo == null) {
                throw new ExceptionService("Primeiro, cadastre um evento de Faltas.");
            }
            for (ItemMovimentoFolha itens : vo.getItensMovimentoFolha()) {
                if (itens.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                    // The reference is set before calcularEvento so the calculation reads the days
                    // just stored on this item.
                    itens.setReferencia(vo.getDiasFaltosos());
                    itens.setInformarReferencia((short) 1);
                    Double valor = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), tipo.getEvento(), vo,
                            2, new ArrayList<ItemMovimentoFolha>(), itens);
                    itens.setValor(valor);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                EventoColaborador evento = createEventoColaboradorDescontoFaltas(vo, tipo);
                ItemMovimentoFolha item = createItemMovimentoFolhaDescontoFaltas(vo, evento, 0.0, 0.0, (short) 0);
                item.setInformarReferencia((short) 1);
                item.setReferencia(vo.getDiasFaltosos());
                Double valor = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), tipo.getEvento(), vo,
                        2, new ArrayList<ItemMovimentoFolha>(), item);
                item.setValor(valor);
                vo.getItensMovimentoFolha().add(item);
            }

        }

        // The flag is reset so each block searches for its own type independently.
        achou = false;
        if (vo.getDiasDescontoDSR() > 0) {
            TipoCalculoEvento tipo = StaticObjects.getEmpresaRh().getTpDescontoDSR();
            if (tipo == null) {
                throw new ExceptionService("Primeiro, cadastre um evento de Desconto de DSR.");
            }
            for (ItemMovimentoFolha itens : vo.getItensMovimentoFolha()) {
                if (itens.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                    // The existing DSR item is recalculated without passing the item, and its
                    // referencia is left as it was.
                    Double valor = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), tipo.getEvento(), vo,
                            2, new ArrayList<ItemMovimentoFolha>(), null);
                    itens.setValor(valor);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                EventoColaborador evento = createEventoColaboradorDescontoFaltas(vo, tipo);
                Double valor = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), tipo.getEvento(), vo,
                        2, new ArrayList<ItemMovimentoFolha>(), null);
                ItemMovimentoFolha item = createItemMovimentoFolhaDescontoFaltas(vo, evento, valor, 0.0, (short) 0);
                // Only a newly created DSR item gets its reference from calcularReferencia.
                Double referencia = CalculoEventoUtilities.calcularReferencia(vo.getColaborador(), tipo.getEvento(), vo,
                        0, new ArrayList<ItemMovimentoFolha>());
                item.setReferencia(referencia);
                vo.getItensMovimentoFolha().add(item);
            }
        }

        achou = false;
        if (vo.getHorasFaltas() > 0) {
            TipoCalculoEvento tipo = StaticObjects.getEmpresaRh().getTpFaltaHoras();
            if (tipo == null) {
                throw new ExceptionService("Primeiro, cadastre um evento de Faltas Horas na empresa RH.");
            }
            for (ItemMovimentoFolha itens : vo.getItensMovimentoFolha()) {
                if (itens.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                    itens.setReferencia(vo.getHorasFaltas());
                    itens.setInformarReferencia((short) 1);
                    Double valor = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), tipo.getEvento(), vo,
                            2, new ArrayList<ItemMovimentoFolha>(), itens);
                    itens.setValor(valor);
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                EventoColaborador evento = createEventoColaboradorDescontoFaltas(vo, tipo);
                ItemMovimentoFolha item = createItemMovimentoFolhaDescontoFaltas(vo, evento, 0.0, 0.0, (short) 0);
                item.setInformarReferencia((short) 1);
                item.setReferencia(vo.getHorasFaltas());
                Double valor = CalculoEventoUtilities.calcularEvento(vo.getColaborador(), tipo.getEvento(), vo,
                        2, new ArrayList<ItemMovimentoFolha>(), item);
                item.setValor(valor);
                vo.getItensMovimentoFolha().add(item);
            }
        }
    }

    private static EventoColaborador createEventoColaboradorDescontoFaltas(MovimentoFolha vo, TipoCalculoEvento tipo) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
        eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        eventoC.setTipoCalculoEvento(tipo);
        eventoC.setTipoOcorrencia((short) 2);
        eventoC.setValor(0.0);
        return eventoC;
    }

    /**
     * The NAO argument becomes informarValor; callers here always pass 0.
     */
    private static ItemMovimentoFolha createItemMovimentoFolhaDescontoFaltas(MovimentoFolha vo, EventoColaborador evento, Double valor, Double referencia, Short NAO) {
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setEventoColaborador(evento);
        item.setInformarValor(NAO);
        item.setMovimentoFolha(vo);
        item.setReferencia(referencia);
        item.setValor(valor);
        return item;
    }

    private static boolean validarItensNoMovimentoFolha(MovimentoFolha vo) {

        // Returns true when the movement has no items, whether the list is null or empty.
        if ((vo.getItensMovimentoFolha() == null) || (vo.getItensMovimentoFolha().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Applies only when tipoFolha is 4. Returns 1 when an advance value was written to an item,
     * otherwise 0.
     */
    private static Integer getPagamentoAdiantamentoSalario(MovimentoFolha vo) throws ExceptionService {

        if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 4)) {
            Double diasCompetencia = 30.0;
            if ((StaticObjects.getEmpresaRh().getRatearDiasAdiantamentoCompetencia() != null) && (StaticObjects.getEmpresaRh().getRatearDiasAdiantamentoCompetencia().equals((short) 1))) {

                // With rateio enabled, an admission after the period start or a return from leave
                // replaces the 30-day base with the day of month of the period end. A period
                // ending on the 28th gives 28.
                if (vo.getColaborador().getDataAdmissao().after(vo.getAberturaPeriodo().getDataInicio())) {
                    diasCompetencia = DateUtil.dayFromDate(vo.getAberturaPeriodo().getDataFinal()).doubleValue();
                } else {
                    if (retornoAfastamento(vo)) {
                        diasCompetencia = DateUtil.dayFromDate(vo.getAberturaPeriodo().getDataFinal()).doubleValue();
                    }
                }
            }

            for (Object obj : vo.getItensMovimentoFolha()) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                // Only the first item of the configured advance type is handled. If its value is
                // not positive, the item is left unchanged and 0 is returned.
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoPagAdiantamentoSalario())) {
                    Double valorAdiantamento = getValorAdiantamento(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal());
                    // Prorated advance is advance / diasCompetencia * days. For example, 1200 / 30
                    // * 15 = 600.00.
                    valorAdiantamento = (valorAdiantamento / diasCompetencia);
                    valorAdiantamento = valorAdiantamento * getDiasTrabFolgas(vo);
                    valorAdiantamento = ContatoFormatUtil.arrredondarNumero(valorAdiantamento, 2);
                    if (valorAdiantamento > 0) {
                        item.setValor(valorAdiantamento);
                        System.err.println(vo.getColaborador().getNumeroRegistro() + " " + vo.getColaborador().toString() + " - " + valorAdiantamento.toString());
                        item.setInformarValor((short) 1);
                        return 1;
                    }
                    return 0;
                }
            }

        }
        return 0;
    }

    private static Double getDiasTrabFolgas(MovimentoFolha mov) {
        Double diasDireitoAdd = StaticObjects.getEmpresaRh().getDiasDireitoAdd();
        Double diasAdd = mov.getDiasFolgas() + mov.getDiasTrabalhados() + mov.getDiasFeriados();
        // Fewer days than diasDireitoAdd means no advance at all.
        if (diasAdd < diasDireitoAdd) {
            return 0.0;
        }
        // With integral advance on, the full month counts: 30, or the period end's day of month
        // for salary type code "5".
        if (StaticObjects.getEmpresaRh().getGerarAdiantamentoIntegral().equals((short) 1)) {
            if (mov.getColaborador().getTipoSalario().getCodigo().equals("5")) {
                return DateUtil.dayFromDate(mov.getAberturaPeriodo().getDataFinal()).doubleValue();
            }
            return 30.0;
        }
        if (mov.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            // For salary type code "5" the sum is divided by horasTrabDia. For example, 88 / 8 =
            // 11.
            diasAdd = (mov.getDiasFolgas() + mov.getDiasTrabalhados() + mov.getDiasFeriados()) / mov.getColaborador().getHorasTrabDia();
        }
        return diasAdd;
    }

    private static void getDescontoAdiantamentoSalario(MovimentoFolha vo) throws ExceptionService {
        boolean achou = false;
        // Applies only when tipoFolha is 0. A null or non-positive amount from the service leaves
        // the items untouched.
        if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
            Double valorPagAdiantamento = (Double) ServiceFactory.getAberturaPeriodoService()
                    .execute(requestMovimentoFolha(vo), "buscarValorPagamentoAdiantamento");
            if ((valorPagAdiantamento != null) && (valorPagAdiantamento > 0)) {
                for (ItemMovimentoFolha itens : vo.getItensMovimentoFolha()) {
                    // Only the first matching item is overwritten. Otherwise a new item with
                    // informarValor 1 is appended.
                    if (itens.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario())) {
                        itens.setValor(valorPagAdiantamento);
                        achou = true;
                        break;
                    }

                }
                if (!achou) {
                    EventoColaborador event = createEventoColaboradorDescAdiantSalario(vo);
                    ItemMovimentoFolha itemM = criarEventoFolha(event, vo);
                    itemM.setValor(valorPagAdiantamento);
                    itemM.setInformarValor((short) 1);
                    vo.getItensMovimentoFolha().add(itemM);
                }
            }
        }

    }

    private static EventoColaborador createEventoColaboradorDescAdiantSalario(MovimentoFolha vo) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
        eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoDescAdiantamentoSalario());
        eventoC.setTipoOcorrencia((short) 2);
        eventoC.setValor(0.0);
        return eventoC;
    }

    private static CoreRequestContext requestMovimentoFolha(MovimentoFolha vo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("movimentoFolha", vo);
        return request;
    }

    private static void calcularEventoPagamentoAdiantamentoSalario(MovimentoFolha mov) throws ExceptionService {
        List itensM = new ArrayList();
        List itens = (List) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", mov),
                "findItemMovPagamentoAdiantamento13");
        for (Object ob : itens) {
            ItemMovimentoFolhaDec itemDec = (ItemMovimentoFolhaDec) ob;
            if ((itemDec.getValor() != null) && (itemDec.getValor() > 0)) {
                ItemMovimentoFolha item = createItemMovimentoFolha(mov, itemDec.getEventoColaborador(), itemDec.getValor(), itemDec.getReferencia(), 0);
                item.setInformarValor((short) 1);
                item.setItemMovDec(itemDec);
                // Marks the dec item as lancado and links it both ways to the new item, so the
                // same dec item is tied to this movement.
                itemDec.setLancado((short) 1);
                itemDec.setItemOrigem(item);
                itensM.add(item);
            }
        }
        // This replaces the whole item list. Items already on the movement are dropped, and only
        // dec items with a positive value are carried over.
        mov.setItensMovimentoFolha(itensM);
    }

    private static void calcularImpostosAdiantamentoSalario13(MovimentoFolha mov) throws ExceptionService {
        HashMap h = new HashMap();
        // The INSS table is chosen by the period dates, while the IRRF table is chosen by the
        // payment date.
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(mov.getAberturaPeriodo().getDataPagamento());
        // INSS and IRRF receive the same map h, in this order.
        calcularImpostosINSS(mov, h, tabelaInss);
        calcularImpostosIRRF(mov, h, tabelaIrrf);
        calcularImpostosFGTS(mov);
    }

    public static Double calcularValorLiquidoDecO(List itens) {
        Double valorProvento = 0.0;
        Double valorDesconto = 0.0;
        for (Object obj : itens) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
            // Items whose event code is "1010" are left out. tipoEvento 0 adds and 1 subtracts,
            // and any other type is ignored. For example, 2000 - 300 = 1700. An empty list gives
            // 0.0, and each counted item needs a non-null valor.
            if (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals("1010")) {
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    valorProvento += item.getValor();
                } else if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                    valorDesconto += item.getValor();
                }
            }
        }
        return valorProvento - valorDesconto;
    }

    /**
     * Static helpers that calculate payroll events and FGTS values, writing the results directly onto
     * the given MovimentoFolha and AberturaPeriodo objects.
     */
    private static void calcularEventosPagamentoAdiantamentoSalario(AberturaPeriodo ab) throws ExceptionService {
        List movimentos = new ArrayList();
        for (Object obj : ab.getMovimentoFolha()) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            mov.setNrDepIrrf(getNrDependentesIrrf(ab, mov.getColaborador()));
            mov.setValorHora(getValorHoraValor(mov.getColaborador(), mov.getAberturaPeriodo().getDataFinal()));
            mov.setValorDia(getValorDiaValor(mov.getColaborador(), mov.getAberturaPeriodo().getDataFinal()));
            mov.setValorSalarioNominal(getSalarioNominalValor(mov.getColaborador(), mov.getAberturaPeriodo().getDataFinal()));
            System.err.println(mov.getColaborador().toString());
            if (validarItensNoMovimentoFolha(mov)) {
                ItemMovimentoFolha item = setarItensAdiantamentoSalario(mov);
                item.setMovimentoFolha(mov);
                List itensM = new ArrayList();
                itensM.add(item);
                // This replaces any items the movement already had with the single advance item,
                // so the taxes and net salary below see only that item.
                mov.setItensMovimentoFolha(itensM);
                Integer result = getPagamentoAdiantamentoSalario(mov);
                // A movement whose result is not 1 is never added to the list, so the assignment
                // after the loop drops it from the period entirely. Only movements that fail the
                // validation above are kept without being recalculated.
                if (result.equals(1)) {
                    calcularImpostos(mov);
                    getMovimentoArredondamentoMesAnterior(mov);
                    getMovimentoArrendondamentoMesSeguinte(mov.getItensMovimentoFolha(), mov);
                    mov.setVrSalarioLiquido(getSalarioLiquidoSalario(mov));
                    // Marks the movement as finished only after the taxes, roundings and net
                    // salary have been calculated.
                    mov.setFinalizado(new Integer(1).shortValue());
                    movimentos.add(mov);
                }
                continue;
            }
            movimentos.add(mov);
        }
        ab.setMovimentoFolha(movimentos);
    }

    private static ItemMovimentoFolha setarItensAdiantamentoSalario(MovimentoFolha mov) {
        EventoColaborador e;
        e = createEventoColaboradorPagAdiantamento(mov);
        // Value and reference start at 0.0. The event's value is 0.0 here, so informarValor ends
        // up 0.
        ItemMovimentoFolha item = createItemMovimentoFolha(mov, e, 0.0, 0.0, 0);
        return item;
    }

    private static EventoColaborador createEventoColaboradorPagAdiantamento(MovimentoFolha vo) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
        eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        eventoC.setTipoCalculoEvento(StaticObjects.getEmpresaRh().getTipoCalculoPagAdiantamentoSalario());
        eventoC.setTipoOcorrencia(new Integer(2).shortValue());
        eventoC.setValor(0.0);
        return eventoC;
    }

    private static void calcularImpostoFGTSDecimoTerceiro(MovimentoFolha vo) {
        HashMap h = new HashMap();
        // calcularImpostoFGTS13 reads "BC_13_FGTS" from this map and unboxes it, so the key must
        // be set here. Unlike calcularImpostosFGTS, collaborator types 4 and 7 are not skipped.
        h = calcularBaseFGTSDecimoTerceiro(vo, h);
        calcularImpostoFGTS13(vo, h);
    }

    private static void calcularImpostosFGTS(MovimentoFolha vo) {
        HashMap h = new HashMap();
        // tipos de colaborador 4 e 7 nao geram FGTS
        if (vo.getColaborador().getTipoColaborador().getIdentificador().equals(4l) ||
                vo.getColaborador().getTipoColaborador().getIdentificador().equals(7l)) {
            // These types return before any FGTS field is written, so values set earlier on the
            // movement are left as they were, not zeroed.
            return;
        }
        // One map carries all four bases, so the salary/férias step and the 13º step read from the
        // same pass over the items.
        h = baseCalculoFGTS(h, vo);
        calcularImpostoFGTSSalarioFerias(h, vo);
        calcularImpostoFGTS13(vo, h);
    }

    private static void calcularImpostoFGTSSalarioFerias(HashMap h, MovimentoFolha vo) {
        // All three keys must be present in the map. A missing key unboxes null and throws a
        // NullPointerException in the comparisons below.
        Double bcSalarioFgts = (Double) h.get("BC_SALARIO_FGTS");
        Double bcFgtsFerias = (Double) h.get("BC_FERIAS_FGTS");
        Double bcFgtsRecisao = (Double) h.get("BC_RECISAO_FGTS");

        Double aliquotaFgtsSalario = 8.0;
        Double aliquotaFgtsFerias = 8.0;
        Double vlrFgtsSalario = 0.0;
        Double vlrFgtsFerias = 0.0;

        // The salary base includes the rescission base. A sum that is zero or negative sets both
        // the value and the rate to 0. Example: base 2500.00 at 8% gives 200.00; for collaborator
        // type 3 at 2% it gives 50.00.
        if (bcSalarioFgts + bcFgtsRecisao > 0.0) {
            if (!vo.getColaborador().getTipoColaborador().getIdentificador().equals(3l)) { // DIFERENTE DE JOVEM APRENDIZ
                vlrFgtsSalario = ContatoFormatUtil.arrredondarNumero((bcSalarioFgts + bcFgtsRecisao) * (aliquotaFgtsSalario / 100), 2);
            } else {
                aliquotaFgtsSalario = 2.0;
                vlrFgtsSalario = ContatoFormatUtil.arrredondarNumero(bcSalarioFgts * (aliquotaFgtsSalario / 100), 2);
            }
        } else {
            vlrFgtsSalario = 0.0;
            aliquotaFgtsSalario = 0.0;
        }

        if (bcFgtsFerias > 0.0) {
            if (!vo.getColaborador().getTipoColaborador().getIdentificador().equals(3l)) { // DIFERENTE DE JOVEM APRENDIZ
                vlrFgtsFerias = ContatoFormatUtil.arrredondarNumero(bcFgtsFerias * (aliquotaFgtsFerias / 100), 2);
            } else {
                aliquotaFgtsFerias = 2.0;
                vlrFgtsFerias = ContatoFormatUtil.arrredondarNumero(bcFgtsFerias * (aliquotaFgtsFerias / 100), 2);
            }
        } else {
            vlrFgtsFerias = 0.0;
            aliquotaFgtsFerias = 0.0;
        }

        // The stored base is the net sum even when it is negative, while the rate and value stay
        // at 0.
        vo.setBcFgtsSalario(bcSalarioFgts + bcFgtsRecisao);
        vo.setAliqFgtsSalario(aliquotaFgtsSalario);
        vo.setVrFgtsSalario(vlrFgtsSalario);

        vo.setBcFgtsFerias(bcFgtsFerias);
        vo.setAliqFgtsFerias(aliquotaFgtsFerias);
        vo.setVrFgtsFerias(vlrFgtsFerias);
    }

    private static HashMap baseCalculoFGTS(HashMap h, MovimentoFolha vo) {
        Double bcSalarioProvento = 0.0;
        Double bcFeriasProvento = 0.0;
        Double bcCalculo13Provento = 0.0;

        Double bcRecisaoProvento = 0.0;

        Double bcSalarioDesconto = 0.0;
        Double bcFeriasDesconto = 0.0;
        Double bcCalculo13Desconto = 0.0;

        Double bcRecisaoDesconto = 0.0;
        //SOMATORIO DAS INCIDENCIAS DE FGTS SOBRE OS PROVENTOS E DESCONTOS

        for (Object obj : vo.getItensMovimentoFolha()) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
            // Only items with incidenciaFgts 1 count. tipoEvento 0 adds and 1 subtracts. The
            // bucket is chosen by tipoFolha: 0 salary, 1 férias, 2 or 7 13º, 3 rescisão. Any other
            // tipoFolha is ignored.
            if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("0")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("0")))) {
                bcSalarioProvento = bcSalarioProvento + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("0")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("1")))) {
                bcFeriasProvento = bcFeriasProvento + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("0")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("2"))) || (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("7"))))) {
                bcCalculo13Provento = bcCalculo13Provento + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("1"))) // DESCONTO - BASE DE CALCULO NEGATIVA
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("0")))) {
                bcSalarioDesconto = bcSalarioDesconto + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("1"))) // DESCONTO - BASE DE CALCULO NEGATIVA
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("1")))) {
                bcFeriasDesconto = bcFeriasDesconto + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("1"))) // DESCONTO - BASE DE CALCULO NEGATIVA
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("2"))) || (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("7"))))) {
                bcCalculo13Desconto = bcCalculo13Desconto + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("0")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("3")))) {
                bcRecisaoProvento = bcRecisaoProvento + item.getValor();
            } else if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(new Short("1"))) // DESCONTO - BASE DE CALCULO NEGATIVA
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals(new Short("1")))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(new Short("3")))) {
                bcRecisaoDesconto = bcRecisaoDesconto + item.getValor();
            }
        }

        // Each base is proventos minus descontos and may be negative. Example: 3000.00 in
        // proventos and 200.00 in descontos gives 2800.00. The four keys in the given map are
        // overwritten.
        h.put("BC_SALARIO_FGTS", bcSalarioProvento - bcSalarioDesconto);
        h.put("BC_FERIAS_FGTS", bcFeriasProvento - bcFeriasDesconto);
        h.put("BC_13_FGTS", bcCalculo13Provento - bcCalculo13Desconto);
        h.put("BC_RECISAO_FGTS", bcRecisaoProvento - bcRecisaoDesconto);

        return h;

    }

    private static void calcularImpostoFGTS13(MovimentoFolha vo, HashMap h) {
        Double bc13Fgts = (Double) h.get("BC_13_FGTS");
        Double vlr13Fgts = 0.0;
        Double aliquota = 8.0;

        if (vo.getColaborador().getTipoColaborador().getIdentificador().equals(3l)) {
            aliquota = 2.0;
        }

        // Example: a 13º base of 1500.00 gives 120.00 at 8%, or 30.00 for type 3. A base of zero
        // or less stores the base with a rate and value of 0.
        if (bc13Fgts > 0.0) {
            vlr13Fgts = ContatoFormatUtil.arrredondarNumero(bc13Fgts * (aliquota / 100), 2);
        } else {
            vlr13Fgts = 0.0;
            aliquota = 0.0;
        }

        vo.setBcFgts13Sal(bc13Fgts);
        vo.setAliqFgts13Sal(aliquota);
        vo.setVrFgts13Sal(vlr13Fgts);

    }

    //CALCULAR EVENTOS DA RECISAO (TIPO DE CALCULO)
    public static Double calcularEventoRecisao(Evento e, Date dataDemissao, Colaborador c, Recisao r) {
        JEP myParser = new JEP();

        // VALIDAR SE A FORMULA É VALIDA
        if ((e.getFormula() == null) || (e.getFormula().isEmpty()) || (e.getFormula().length() == 0)) {
            // A null or empty formula yields 0.0 without building any variables.
            return 0.0;
        }

        List tokens = ToolString.getReplaceTokens(e.getFormula());
        String formulaFinal = e.getFormula();
        for (Object o : tokens) {
            StringToken s = (StringToken) o;
            //SUBSTITUIR OS VALORES TOKEN PELO VALOR REAL
            if (s.getChave().equals("dias_aviso_indenizado")) {
                s.setValor(getDiasAvisoInidenzado(dataDemissao, c));
            } else if (s.getChave().equals("maior_salario")) {
                // The rescission's largest salary is read only when the formula uses this token.
                s.setValor(r.getMaiorSalario().toString());
            } else if (s.getChave().equals("dias_trabalhados")) {
                s.setValor(getDiasTrabalhados(dataDemissao));
            }
            // Every token must hold a numeric string at this point. Tokens other than the three
            // keys above keep their existing value, and a non-numeric value throws a
            // NumberFormatException.
            myParser.addVariable(s.getChave(), new Double(s.getValor()));
        }
        myParser.parseExpression(clearArrobas(formulaFinal));
        Double valor = myParser.getValue();

        // The evaluated result is rounded to 2 decimal places.
        Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        return retornoValor;
    }

    private static String getDiasAvisoInidenzado(Date dataDemissao, Colaborador c) {
        Integer anos = 0;
        GregorianCalendar demissao = new GregorianCalendar();
        GregorianCalendar admissao = new GregorianCalendar();

        demissao.setTime(dataDemissao);
        admissao.setTime(c.getDataAdmissao());

        // Three days per whole year of service, plus 30. Whole years are the day count divided by
        // 365, with the remainder dropped. Example: if dataDiff returns 1825, that gives 1826
        // days, 5 years, and 45 days. Dismissal in the admission year always gives 30, as does a
        // span under 365 days that crosses a year boundary.
        if (demissao.get(GregorianCalendar.YEAR) > admissao.get(GregorianCalendar.YEAR)) {
            Date dataAdmissao = c.getDataAdmissao();
            Integer numeroDias = dataDiff(dataAdmissao, dataDemissao) + 1;
            anos = numeroDias / 365;
            anos = (anos * 3) + 30;
        } else {
            anos = 30;
        }
        return anos.toString();
    }

    public static String getDiasTrabalhados(Date dataDemissao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataDemissao);
        // This is the day of the month of the dismissal date in the default time zone. Example:
        // dismissal on the 17th gives "17".
        Integer diasTrabalhados = g.get(GregorianCalendar.DAY_OF_MONTH);
        return diasTrabalhados.toString();
    }

    private static void setarItensRecisao(List itensRecisao, MovimentoFolha vo) throws ExceptionService {
        for (Object obj : itensRecisao) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
            // Only items whose collaborator equals the movement's collaborator are taken. Those
            // item objects themselves get informarValor 1, so the change is also visible in the
            // input list. The movement's item list must be non-null and accept additions.
            if (item.getEventoColaborador().getColaborador().equals(vo.getColaborador())) {
                item.setInformarValor(new Integer(1).shortValue());
                vo.getItensMovimentoFolha().add(item);
            }
        }

    }

    public static ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha mov, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(mov);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        // informarValor depends only on the event's own value: it is 1 when that value is non-null
        // and non-zero, otherwise 0. The infomarValor argument does not affect it.
        if (((e.getValor() != null) && (e.getValor() != 0.0))) {
            i.setInformarValor(new Integer(1).shortValue());
        } else {
            i.setInformarValor(new Integer(0).shortValue());
        }
        i.setEventoColaborador(e);
        return i;
    }

    private static MovimentoFolha setarItensMovimentoFolha(MovimentoFolha vo, List dados) {
        // When the current list is null or empty, dados itself becomes the movement's list. Later
        // additions to either one therefore affect both.
        if ((vo.getItensMovimentoFolha() == null) || (vo.getItensMovimentoFolha().isEmpty())) {
            vo.setItensMovimentoFolha(dados);
        } else {
            vo.getItensMovimentoFolha().addAll(dados);
        }
        return vo;
    }

    // CALCULO DA DSR HORA EXTRA
    private static void getCalcularDSSRHoraExtra(MovimentoFolha vo) throws ExceptionService {
        boolean achou = true;
        Double valor = 0.0;
        List aux = new ArrayList();

        if (StaticObjects.getEmpresaRh().getGerarDSRHoraExtra() != null
                && StaticObjects.getEmpresaRh().getGerarDSRHoraExtra().equals(new Short("1"))
                && vo.getColaborador().getHoraExtraHabitual().equals(new Short("1"))
                && StaticObjects.getEmpresaRh().getCalcularDsrPorDiasRestantes().equals(new Short("0"))) {
            for (Object obj : vo.getItensMovimentoFolha()) {
                valor = 0.0;
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                if ((item.getEventoColaborador().getTipoCalculoEvento().getCompeDRSHoraExtra() != null)
                        && (item.getEventoColaborador().getTipoCalculoEvento().getCompeDRSHoraExtra().equals(new Short("1")))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra() != null)) {

                    // achou is reset to true after every item, so a DSR item is created only when
                    // setarValorDSR returns false for the current item. Items without the flag
                    // never produce one.
                    achou = setarValorDSR(vo, item, item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra());
                }

                System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
                if (!achou && item.getValor() > 0.0) {

                    EventoColaborador eventoColaborador = createEventoColaboradorFeriasInterligacaoRecisao(item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra(), vo.getColaborador(),
                            vo.getAberturaPeriodo().getDataInicio(),
                            vo.getAberturaPeriodo().getDataFinal());

                    ItemMovimentoFolha itemDSR = createItemMovimentoFolha(vo, eventoColaborador, 0.0, 0.0, 1);

                    //CALCULAR O VALOR DE REFERENCIA
                    itemDSR.setReferencia(ContatoFormatUtil.arrredondarNumero(item.getReferencia() / vo.getAberturaPeriodo().getNumeroDiasUteis()
                            * (vo.getAberturaPeriodo().getNumeroFolgas() + vo.getAberturaPeriodo().getNumeroFeriados()), 2));
                    itemDSR.setInformarReferencia(new Short("1"));

                    valor = calcularEvento(vo.getColaborador(), (Evento) itemDSR.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), itemDSR);
                    itemDSR.setValor(valor);
                    aux.add(itemDSR);
                }
                achou = true;
            }
            // New DSR items are collected in aux and added only after the loop. Adding them to the
            // list being iterated would break the for-each on the usual java.util lists.
            for (Object obj : aux) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                vo.getItensMovimentoFolha().add(item);
            }
            // DSR hora extra calculado por dias restantes
        } else if (StaticObjects.getEmpresaRh().getGerarDSRHoraExtra() != null
                && StaticObjects.getEmpresaRh().getGerarDSRHoraExtra().equals(new Short("1"))
                && vo.getColaborador().getHoraExtraHabitual().equals(new Short("1"))
                && StaticObjects.getEmpresaRh().getCalcularDsrPorDiasRestantes().equals(new Short("1"))) {

            for (Object obj : vo.getItensMovimentoFolha()) {
                valor = 0.0;
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                if ((item.getEventoColaborador().getTipoCalculoEvento().getCompeDRSHoraExtra() != null)
                        && (item.getEventoColaborador().getTipoCalculoEvento().getCompeDRSHoraExtra().equals(new Short("1")))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra() != null)) {

                    achou = setarValorDSRDiasMes(vo, item, item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra());
                }

                System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
                if (!achou && item.getValor() > 0.0) {

                    EventoColaborador eventoColaborador = createEventoColaboradorFeriasInterligacaoRecisao(item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra(), vo.getColaborador(),
                            vo.getAberturaPeriodo().getDataInicio(),
                            vo.getAberturaPeriodo().getDataFinal());

                    ItemMovimentoFolha itemDSR = createItemMovimentoFolha(vo, eventoColaborador, 0.0, 0.0, 1);

                    //CALCULAR O VALOR DE REFERENCIA
                    itemDSR.setReferencia(ContatoFormatUtil.arrredondarNumero(item.getReferencia() / vo.getDiasUteis()
                            * (vo.getDiasFolgas() + vo.getDiasFeriados()), 2));

                    itemDSR.setInformarReferencia(new Short("1"));

                    valor = calcularEvento(vo.getColaborador(), (Evento) itemDSR.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), itemDSR);
                    itemDSR.setValor(valor);
                    aux.add(itemDSR);
                }
                achou = true;
            }
            for (Object obj : aux) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                vo.getItensMovimentoFolha().add(item);
            }
        }
    }

    // soma os valores dos itens que compoem a DSR de hora extra
    private static String getValorHoraExtraComEventoFixo(MovimentoFolha vo) throws ExceptionService {
        Double vlr = 0.0;
        if ((vo.getItensMovimentoFolha() != null) && (!vo.getItensMovimentoFolha().isEmpty())) {
            for (Object obj : vo.getItensMovimentoFolha()) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                // Every item must have a non-null compeDRSHoraExtra, because equals is called on
                // it directly. With no items, the result is "0.0".
                if (item.getEventoColaborador().getTipoCalculoEvento().getCompeDRSHoraExtra().equals(new Short("1"))) {
                    vlr += item.getValor();
                }
            }
        }
        return vlr.toString();
    }

    private static void getSalarioNegativoMesAnterior(MovimentoFolha mov) throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getPermitirSalarioNegativo().equals((short) 1)) {
            PreEventoSaldoNegativo p = (PreEventoSaldoNegativo) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance()
                    .setAttribute("MOVIMENTO_FOLHA", mov), "findPreEvtSalarioNeg");
            if (p != null) {
                boolean achou = false;
                for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoDescSalarioNeg())) {
                        // An existing discount item is overwritten with the origin value, not
                        // added to.
                        item.setValor(p.getItemOrigem().getValor());
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    EventoColaborador event = createEventoColaboradorFeriasInterligacaoRecisao(StaticObjects.getEmpresaRh().getTipoCalculoDescSalarioNeg(), mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
                    ItemMovimentoFolha itemDestino = createItemMovimentoFolhaArredondamento(mov, event, p.getItemOrigem().getValor(), 0.0, (short) 1);
                    // The discount item and the pending record are linked in both directions.
                    itemDestino.setPreEvtSaldoSalDest(p);
                    p.setItemDestino(itemDestino);
                    mov.getItensMovimentoFolha().add(itemDestino);
                }
            }
        }
    }

    public static void gerarEventoSaldoSalarioNegativo(MovimentoFolha mov) {
        if (StaticObjects.getEmpresaRh().getPermitirSalarioNegativo().equals((short) 1)) {
            // Only a negative net pay is carried over. Its absolute value becomes a payment item,
            // so -150.25 becomes 150.25. Net pay is recomputed from the items, which brings it
            // back up by that amount.
            if (mov.getVrSalarioLiquido() < 0) {
                boolean achou = false;
                Double vlr = Math.abs(mov.getVrSalarioLiquido().doubleValue());
                for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoPagSalarioNeg())) {
                        // The shortfall is added to an existing payment item rather than replacing
                        // it, so repeated runs in the same period accumulate.
                        item.setValor(ContatoFormatUtil.arrredondarNumero(item.getValor() + vlr, 2));
                        mov.setVrSalarioLiquido(getSalarioLiquido(mov.getItensMovimentoFolha()));
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(StaticObjects.getEmpresaRh().getTipoCalculoPagSalarioNeg(), mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
                    ItemMovimentoFolha item = createItemMovimentoFolha(mov, evt, vlr, 0.0, 1);
                    // The new payment item becomes the origin of a PreEventoSaldoNegativo.
                    // getSalarioNegativoMesAnterior later looks that record up to create the
                    // matching discount.
                    PreEventoSaldoNegativo pre = createPreEventoSalarioNegativo(evt, item, mov, vlr);
                    item.setPreEvtSaldoSalOrig(pre);
                    mov.getItensMovimentoFolha().add(item);
                    mov.setVrSalarioLiquido(getSalarioLiquido(mov.getItensMovimentoFolha()));
                }
            }
        }
    }

    private static PreEventoSaldoNegativo createPreEventoSalarioNegativo(EventoColaborador evt, ItemMovimentoFolha item, MovimentoFolha mov, Double vlr) {
        PreEventoSaldoNegativo p = new PreEventoSaldoNegativo();
        p.setEvento(evt);
        p.setItemOrigem(item);
        p.setValor(vlr);
        return p;
    }

    /*
     * Método que calcula o salário do funcionário
     */
    private static Double getSalarioLiquidoSalario(MovimentoFolha vo) {
        Double vrProventos = 0.0;
        Double vrDescontos = 0.0;
        Double vrFgts = 0.0;
        Double vrIrrf = 0.0;
        Double vrInss = 0.0;
        Iterator i = vo.getItensMovimentoFolha().iterator();
        while (i.hasNext()) {
            ItemMovimentoFolha o = (ItemMovimentoFolha) i.next();
            // Only items whose rubric code is "1" or "2" enter the net pay. Event type 0 counts as
            // a provento and any other type as a desconto. Each running total is rounded to 2
            // places after every addition.
            // The holidays' items, paid with the holidays, are not paid again.
            if ((o.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1") || o.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) && o.getItemFeriasFolha() == null) {
                if (o.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    vrProventos += o.getValor();
                    vrProventos = ContatoFormatUtil.arrredondarNumero(vrProventos, 2);
                } else {
                    vrDescontos += o.getValor();
                    vrDescontos = ContatoFormatUtil.arrredondarNumero(vrDescontos, 2);
                }
            }
        }
        vrFgts = vo.getVrFgts13Sal() + vo.getVrFgtsFerias() + vo.getVrFgtsSalario();
        vrInss = vo.getVrInss13Sal() + vo.getVrInssFerias() + vo.getVrInssSalario();
        vrIrrf = vo.getVrIrrf13Sal() + vo.getVrIrrfFerias() + vo.getVrIrrfSalario();

        vrProventos = ContatoFormatUtil.arrredondarNumero(vrProventos, 2);
        vrDescontos = ContatoFormatUtil.arrredondarNumero(vrDescontos, 2);
        vrInss = ContatoFormatUtil.arrredondarNumero(vrInss, 2);
        vrIrrf = ContatoFormatUtil.arrredondarNumero(vrIrrf, 2);

        // Net pay is proventos minus descontos minus INSS and IRRF, where each tax is the sum of
        // its 13th-salary, vacation and salary parts. For example, 3000.00 − 200.00 − 250.00 −
        // 80.00 = 2470.00.
        return ContatoFormatUtil.arrredondarNumero(vrProventos - vrDescontos - vrInss - vrIrrf, 2);
    }

    /*
     * Método para calcular o valor do evento salário família no intermédio de
     * buscar o valor da quota de salário.
     */
    private static void getValorSalarioFamilia(MovimentoFolha vo) throws ExceptionService {
        boolean achou = false;
        // Nothing happens unless the company enables family allowance and the movement has at
        // least one quota.
        if ((StaticObjects.getEmpresaRh().getGerarSalarioFamilia().equals((short) 1)) && (vo.getNrQuota() > 0)) {
            Double valorSalarioFamilia = getBaseSalarioFamilia(vo);
            if (valorSalarioFamilia > 0.0) {

                //Busca a tabela para o pagamento da folha através da data de pagamento.
                TabelaINSS tabela = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(CoreRequestContext.newInstance().setAttribute("dataPagamento", vo.getAberturaPeriodo().getDataPagamento()), "findTabelaPorDataPagamento");
                for (Object obj : tabela.getItensTabelaINSSSalarioFamilia()) {
                    ItemTabelaINSSSalarioFamilia itemSalarioFamilia = (ItemTabelaINSSSalarioFamilia) obj;
                    // The first table row whose valorAte is strictly greater than the base wins,
                    // so the row order of the table matters. A base exactly equal to valorAte
                    // falls through to the next row.
                    if (itemSalarioFamilia.getValorAte() > valorSalarioFamilia) {
                        for (Object ob : vo.getItensMovimentoFolha()) {
                            ItemMovimentoFolha itemMovimento = (ItemMovimentoFolha) ob;
                            if (itemMovimento.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoSalarioFamilia())) {
                                //Se o valor não foi informado
                                if ((itemMovimento.getInformarValor() == null) || (itemMovimento.getInformarValor().equals((short) 0))) {
                                    // The full amount is the row's quota value times the number of
                                    // quotas. For example, 2 quotas at 50.00 give 100.00 before
                                    // calcularValorSalarioFamilia adjusts it.
                                    Double valorIntegral = (itemSalarioFamilia.getValorSalarioFamilia() * vo.getNrQuota());
                                    itemMovimento.setValor(calcularValorSalarioFamilia(vo, valorIntegral));
                                    itemMovimento.setReferencia(vo.getNrQuota().doubleValue());
                                }
                                achou = true;
                                break;
                            }
                        }
                        // Both branches stop at the first matching table row, so at most one row
                        // is ever applied.
                        if (!achou) {
                            EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(StaticObjects.getEmpresaRh().getTipoCalculoSalarioFamilia(), vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal());
                            Double valorIntegral = (itemSalarioFamilia.getValorSalarioFamilia() * vo.getNrQuota());
                            ItemMovimentoFolha itemFolha = createItemMovimentoFolha(vo, evt, calcularValorSalarioFamilia(vo, valorIntegral), vo.getNrQuota().doubleValue(), 0);
                            vo.getItensMovimentoFolha().add(itemFolha);
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    private static Double getBaseSalarioFamilia(MovimentoFolha vo) {
        Double valor = 0.0;
        Iterator i = vo.getItensMovimentoFolha().iterator();
        while (i.hasNext()) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) i.next();
            // Only proventos marked as family-allowance incidence count. The sum is not rounded
            // here.
            if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaSalarioFamilia().equals((short) 1)) {
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    valor = valor + item.getValor();
                }
            }
        }
        return valor;
    }

    /*
     * Soma os valores dos itens que compõem o DSR do adicional noturno.
     */
    private static String getTotalEventosAddNoturno(MovimentoFolha vo) {
        Double vlr = 0.0;
        // A null or empty item list returns "0.0".
        if (vo.getItensMovimentoFolha() != null) {
            if (!vo.getItensMovimentoFolha().isEmpty()) {
                for (Object obj : vo.getItensMovimentoFolha()) {
                    ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                    if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeDSRAddNoturno().equals((short) 1)) {
                        vlr += item.getValor();
                    }
                }
            }
        }
        return vlr.toString();
    }

    /*
     * Metodo faz o calculo para gerar o DSR do Add Noturno em cima dos Eventos
     * existentes na folha de pagamento.
     */
    private static void getCalcularDSRAddNoturno(MovimentoFolha vo) throws ExceptionService {
        // achou starts true and is reset to true after every item. Only an item that composes the
        // night-shift DSR and names a DSR calculation type can turn it false, and then only when
        // no item of that DSR type exists yet.
        boolean achou = true;
        List aux = new ArrayList();
        if (StaticObjects.getEmpresaRh().getGerarDsrAdiconalNoturno() != null && StaticObjects.getEmpresaRh().getGerarDsrAdiconalNoturno().equals((short) 1) && vo.getColaborador().getAddNoturnoHabitual().equals((short) 1)) {
            for (Object obj : vo.getItensMovimentoFolha()) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeDSRAddNoturno().equals((short) 1) && item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRAddNoturno() != null) {
                    achou = setarDSRAddNoturno(vo, item, item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRAddNoturno());
                }
                if (!achou) {
                    if (item.getValor() > 0.0) {
                        EventoColaborador eventoColaborador = createEventoColaboradorFeriasInterligacaoRecisao(item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRAddNoturno(), vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal());
                        ItemMovimentoFolha itemDsr = createItemMovimentoFolha(vo, eventoColaborador, 0.0, 0.0, 1);
                        //Seta o evento e a referência
                        itemDsr.setReferencia(ContatoFormatUtil.arrredondarNumero(((item.getReferencia() / vo.getAberturaPeriodo().getNumeroDiasUteis())
                                * (vo.getAberturaPeriodo().getNumeroFolgas() + vo.getAberturaPeriodo().getNumeroFeriados())), 2));
                        itemDsr.setInformarReferencia((short) 1);
                        Double vlr = calcularEvento(vo.getColaborador(), itemDsr.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), itemDsr);
                        itemDsr.setValor(vlr);
                        aux.add(itemDsr);
                    }
                }
                achou = true;
            }
            //Faz um for para setar o a nova lista de itens de movimento.
            for (Object obj : aux) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) obj;
                vo.getItensMovimentoFolha().add(item);
            }
        }
    }

    private static String getValoresFixosSalario(MovimentoFolha mov) throws ExceptionService {
        Double valoresEventos = 0.0;
        for (Object obj : mov.getColaborador().getEventos()) {
            EventoColaborador evento = (EventoColaborador) obj;
            // Only events with ocorrência type 0 that are proventos count, and event codes 1, 2
            // and 3 are left out. A fixed value above zero is used as is; otherwise the event is
            // calculated.
            if (evento.getTipoOcorrencia().equals((short) 0)) {
                if ((evento.getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
                        && (!evento.getTipoCalculoEvento().getEvento().getCodigo().equals(1L))
                        && (!evento.getTipoCalculoEvento().getEvento().getCodigo().equals(2L))
                        && (!evento.getTipoCalculoEvento().getEvento().getCodigo().equals(3L))) {
                    if (evento.getValor() > 0.0) {
                        valoresEventos = valoresEventos + evento.getValor();
                    } else {
                        valoresEventos = valoresEventos + calcularEvento(mov.getColaborador(), evento.getTipoCalculoEvento().getEvento(), mov, LANC_MOV_MANUTAL, null, null);
                    }
                }
            }
        }
        // Worked example: fixed proventos totalling 4400.00 give 4400.00 / 220.0 = 20.0. The
        // result is rounded to 2 places and returned as text, as in "20.0".
        valoresEventos = (valoresEventos / 220.0);
        valoresEventos = ContatoFormatUtil.arrredondarNumero(valoresEventos, 2);
        return valoresEventos.toString();
    }

    private static boolean setarValorDSR(MovimentoFolha vo, ItemMovimentoFolha itemHoraExtra, TipoCalculoEvento tipoCalculo) throws ExceptionService {
        boolean achou = false;
        Double vlr = 0.0;
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tipoCalculo)) {
                item.setReferencia(ContatoFormatUtil.arrredondarNumero(((itemHoraExtra.getReferencia() / vo.getAberturaPeriodo().getNumeroDiasUteis())
                        * (vo.getAberturaPeriodo().getNumeroFolgas() + vo.getAberturaPeriodo().getNumeroFeriados())), 2));
                item.setInformarReferencia((short) 1);
                vlr = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), item);
                // The reference is always recomputed, but a manually informed value is left
                // untouched.
                if ((item.getInformarValor() == null) || (item.getInformarValor().equals((short) 0))) {
                    item.setValor(vlr);
                }
                achou = true;
                break;
            }
        }
        // False means no item of this DSR type exists, so the caller has to create one.
        return achou;
    }

    private static boolean setarDSRAddNoturno(MovimentoFolha vo, ItemMovimentoFolha itemAddNoturno, TipoCalculoEvento tipoCalculoDSRAddNoturno) throws ExceptionService {
        Double vlr;
        for (ItemMovimentoFolha obj : vo.getItensMovimentoFolha()) {
            if (obj.getEventoColaborador().getTipoCalculoEvento().equals(tipoCalculoDSRAddNoturno)) {
                obj.setReferencia(ContatoFormatUtil.arrredondarNumero(((itemAddNoturno.getReferencia() / vo.getAberturaPeriodo().getNumeroDiasUteis())
                        * (vo.getAberturaPeriodo().getNumeroFolgas() + vo.getAberturaPeriodo().getNumeroFeriados())), 2));
                obj.setInformarReferencia((short) 1);
                vlr = calcularEvento(vo.getColaborador(), obj.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), obj);
                if ((obj.getInformarValor() == null) || (obj.getInformarValor().equals((short) 0))) {
                    obj.setValor(vlr);
                }
                return true;
            }
        }
        // False means no item of this DSR type exists, so the caller has to create one.
        return false;
    }

    private static void calcularImpostosRecisao(MovimentoFolha vo) throws ExceptionService {
        vo.setNrDepIrrf(getNrDependentesIrrf(vo.getAberturaPeriodo(), vo.getColaborador()));

        //Seta a base de calculo
        calcularImpostosINSSREciso(vo);

        //Seta a base de calculo irrf
        calcularImpostosIRRFREcisao(vo);

        // Tipo folha 8 always takes the regular FGTS path. Otherwise, when FGTS was already
        // collected through GRRF, the salary, vacation and 13th-salary FGTS bases, rates and
        // values are zeroed before the GRRF calculation runs.
        if (fgtsRecolhidoGrrf(vo.getColaborador()) && (!vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 8))) {
            vo.setBcFgtsSalario(0.0);
            vo.setAliqFgtsSalario(0.0);
            vo.setVrFgtsSalario(0.0);

            vo.setBcFgtsFerias(0.0);
            vo.setAliqFgtsFerias(0.0);
            vo.setVrFgtsFerias(0.0);

            vo.setBcFgts13Sal(0.0);
            vo.setAliqFgts13Sal(0.0);
            vo.setVrFgts13Sal(0.0);
            calcularImpostoFgtsGRRF(vo);
        } else {
            calcularImpostosFGTS(vo);
        }
    }

    private static void calcularImpostosRecisaoComplementar(MovimentoFolha vo) throws ExceptionService {
        vo.setNrDepIrrf(getNrDependentesIrrf(vo.getAberturaPeriodo(), vo.getColaborador()));

        //Seta a base de calculo
        calcularImpostosINSSREcisoComplementar(vo);

        //Seta a base de calculo irrf
        calcularImpostosIRRFREcisaoComplementar(vo);

        if (fgtsRecolhidoGrrf(vo.getColaborador()) && (!vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 8))) {
            vo.setBcFgtsSalario(0.0);
            vo.setAliqFgtsSalario(0.0);
            vo.setVrFgtsSalario(0.0);

            vo.setBcFgtsFerias(0.0);
            vo.setAliqFgtsFerias(0.0);
            vo.setVrFgtsFerias(0.0);

            vo.setBcFgts13Sal(0.0);
            vo.setAliqFgts13Sal(0.0);
            vo.setVrFgts13Sal(0.0);
            calcularImpostoFgtsGRRF(vo);
        } else {
            calcularImpostosFGTS(vo);
        }
    }

    private static boolean fgtsRecolhidoGrrf(Colaborador colaborador) throws ExceptionService {
        Short result = (Short) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", colaborador), "fgtsRecolhidoGrrf");
        // A null result, or any value other than 1, means not collected through GRRF.
        if (result != null) {
            if (result.equals((short) 1)) {
                return true;
            }
        }
        return false;
    }

    /*
     * Metodo para calcular o dia de atestado do funcionário. O evento de atestado
     * é tratado no momento do cálculo do funcionário. E ele possui uma regra
     * da soma de dias trabalhados, ou seja, descontar os dias de atestado do
     * funcionário.
     */
    private static void getCalcularDiasAtestado(MovimentoFolha vo) throws ExceptionService {
        if ((vo.getDiasAtestado() != null) && (vo.getDiasAtestado() > 0.0)) {
            boolean achou = false;
            Double valor = 0.0;
            Double diasAtestado = getReferenciaDiasAtestado(vo);
            List l = new ArrayList();
            if (StaticObjects.getEmpresaRh().getTipoCalculoAtestado() != null) {
                if (vo.getItensMovimentoFolha() != null) {
                    if (!vo.getItensMovimentoFolha().isEmpty()) {
                        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                            // The first item flagged with alterarEventoAtestado = 1, or of the
                            // configured sick-note type, takes the days as its reference.
                            // alterarEventoAtestado must not be null for items checked here.
                            if (item.getAlterarEventoAtestado().equals((short) 1) || item.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoAtestado())) {
                                item.setReferencia(vo.getDiasAtestado());
                                valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, l, item);
                                item.setValor(valor);
                                achou = true;
                                break;
                            }
                        }
                    }
                }
                if (!achou) {
                    EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, StaticObjects.getEmpresaRh().getTipoCalculoAtestado());
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0.0, vo.getDiasAtestado(), 0);
                    item.setInformarReferencia((short) 1);
                    item.setReferencia(vo.getDiasAtestado());
                    valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, l, item);
                    item.setValor(valor);
                    l.add(item);
                    // A newly created sick-note item receives the raw number of days as its
                    // reference, whatever the salary type.
                    vo = setarItensMovimentoFolha(vo, l);
                }
                // Worked days are recomputed first, so the subtraction below applies to fresh
                // values and not to a previous result.
                calcularDiasTrabalhados(vo);
                // The amount subtracted comes from getReferenciaDiasAtestado. Depending on the
                // salary type, that is days or hours, and it can differ from the item's reference.
                vo.setDiasTrabalhados(vo.getDiasTrabalhados() - diasAtestado);
            } else {
                // Without a configured sick-note calculation type, only this error is shown. No
                // item is created and worked days are left unchanged.
                DialogsHelper.showError("Informe o Evento de Atestado para a proxima abertura.");
            }
        }
    }

    private static Double getReferenciaDiasAtestado(MovimentoFolha vo) {
        String cod = vo.getColaborador().getTipoSalario().getCodigo();
        Double valor = vo.getDiasAtestado();
        if (cod.equals("1")) {
            //Tipo de salário "1": a referência são os próprios dias de atestado.
            return valor;
        } else {
            // Any other salary type converts days to hours. For example, 2 days × 8 hours per day
            // = 16.0.
            return (vo.getColaborador().getHorasTrabDia()) * (valor);
        }
    }


    /**
     * Sets or creates one SENAT item and one SEST item, each valued at its Empresa RH percentage
     * of bcInssCalculo rounded to 2 places. Example: base 2000.00 with percentage 1.5 gives
     * 2000.00 * 0.015 = 30.00. Throws when either event type is missing from Empresa RH, before
     * any item is touched.
     */
    private static void getSestSenac(MovimentoFolha vo, Double bcInssCalculo) throws ExceptionService {
        boolean achou = false;
        TipoCalculoEvento sest = StaticObjects.getEmpresaRh().getTipoCalculoSestSenac();
        TipoCalculoEvento senat = StaticObjects.getEmpresaRh().getTpSenat();
        //Verifica lançamento de evento SEST/SENAT conforme informado no cadastro de Empresa RH
        if (sest != null && senat != null) {

            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(senat)) {
                    Double valorSestSenac = 0d;
                    // The percentage is stored as a whole number, so 1.5 means 1.5%, hence the
                    // division by 100.
                    Double aliqSestSenac = StaticObjects.getEmpresaRh().getPercSENAT() / 100.0;
                    valorSestSenac = ContatoFormatUtil.arrredondarNumero(bcInssCalculo * aliqSestSenac, 2);
                    item.setValor(valorSestSenac);
                    achou = true;
                    // Only the first matching item is updated; any later duplicates keep their old
                    // value.
                    break;
                }
            }

            // New items are added only after the loop has ended, so the list is never changed
            // while it is being iterated, which would throw ConcurrentModificationException.
            if (!achou) {
                Double valorSestSenac = 0d;
                Double aliqSestSenac = StaticObjects.getEmpresaRh().getPercSENAT() / 100.0;
                valorSestSenac = ContatoFormatUtil.arrredondarNumero(bcInssCalculo * aliqSestSenac, 2);
                EventoColaborador eventC = createEventoColaboradorDescontoFaltas(vo, senat);
                ItemMovimentoFolha item = createItemMovimentoFolha(vo, eventC, valorSestSenac, 0d, 1);
                item.setMovimentoFolha(vo);
                vo.getItensMovimentoFolha().add(item);
            }

            // Must be reset here, or a SENAT item that was found would stop the SEST item from
            // being created.
            achou = false;
            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(sest)) {
                    Double valorSestSenac = 0d;
                    Double aliqSestSenac = StaticObjects.getEmpresaRh().getPercSEST() / 100.0;
                    valorSestSenac = ContatoFormatUtil.arrredondarNumero(bcInssCalculo * aliqSestSenac, 2);
                    item.setValor(valorSestSenac);
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                Double valorSestSenac = 0d;
                Double aliqSestSenac = StaticObjects.getEmpresaRh().getPercSEST() / 100.0;
                valorSestSenac = ContatoFormatUtil.arrredondarNumero(bcInssCalculo * aliqSestSenac, 2);
                EventoColaborador eventC = createEventoColaboradorDescontoFaltas(vo, sest);
                ItemMovimentoFolha item = createItemMovimentoFolha(vo, eventC, valorSestSenac, 0d, 1);
                item.setMovimentoFolha(vo);
                vo.getItensMovimentoFolha().add(item);
            }
        } else {
            throw new ExceptionService(" Nao Foi Informado o Evento de SEST e/ou SENAT na Empresa RH \n "
                    + " Insira o Evento, Verifique os Percentuais de Autonomo Frete e Refa\u00e7a a Abertura ");
        }
    }

    /**
     * Same steps as processarFolha, but returns the movement directly instead of passing it
     * through verificarRetornoFolha. Results by state: not finalized with a status accepted by
     * getVerificaAfastamentoMaternidade gives a full recalculation. Finalized with such a status
     * returns it unchanged. Finalized with status 3 recalculates only the termination taxes.
     * Anything else, including status 2 and a not finalized status 3, returns null.
     */
    public static MovimentoFolha processarFolhaIndividual(MovimentoFolha vo, AberturaPeriodo ab) throws ExceptionService {
        System.err.println(vo.getColaborador().toString());
        if (vo.getFinalizado().equals((short) 0) && getVerificaAfastamentoMaternidade(vo)) {
            vo.setValorHora(getValorHoraValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorDia(getValorDiaValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorSalarioNominal(getSalarioNominalValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));

            //Copia dados do colaborador para a folha
            vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
            getMultiplosVinculos(vo);
            getBeneficioPensao(vo);
            getBeneficioPlanoSaude(vo);
            vo.setLotacaoTributaria(vo.getColaborador().getLotacaoTributaria());
            vo.setEstabelecimento(vo.getColaborador().getEstabelecimento());
            vo.setTransferenciaColaborador(getTransferenciaColaborador(vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorDeducaoDependenteIrrf(getValorDeducaoDependente(vo.getAberturaPeriodo().getDataPagamento()));

            vo.setCategoriaSefip(vo.getColaborador().getCategoriaSefip());
            vo.setTipoSalario(vo.getColaborador().getTipoSalario());
            vo.setCentroCusto(vo.getColaborador().getCentroCusto());

            vo.setFuncao(vo.getColaborador().getFuncao());
            vo.setNrQuota(getNrQuota(vo));

            setEventoDiasFaltasDSR(vo);

            verificarLancamentoAtestado2230(vo);

            if (vo.getInformarAtestadoManual().equals((short) 1)) {
                getCalcularDiasAtestado(vo);
                getHorasAtestadoMovimentoFolha(vo);
            }

            // Keeps this order: events first, then leave, bank hours, union dues, maternity, RPA,
            // intermittent pay and advance, then taxes. Deductions and alimony come after taxes,
            // then rounding carry-overs. The net salary is taken last, after zero-value items are
            // removed.
            calcularEventoFolhaColaborador(vo);
            setarAfastamentosComFGTSAberturaPeriodoFolha(vo);
            verificarApuracaoBancoHoras(vo);
            verificarContribuicaoSindical(vo);
            getValorSalarioMaternidade(vo);
            getValorRPALancado(vo);
            getValorPagamentoIntermitente(vo);
            getDescontoAdiantamentoSalario(vo);

            // Family allowance, deductions and alimony apply only when the calculation type's
            // folha type is 0.
            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                getValorSalarioFamilia(vo);
            }

            calcularImpostos(vo);
            getSalarioNegativoMesAnterior(vo);

            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                getCalcularEventosComDeducaoImposto(vo);
            }

            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {

                if (vo.getColaborador().getPossuiDescontoPensao().equals((short) 1) && StaticObjects.getEmpresaRh().getTpPensaoAlimenticia() != null) {
                    getCalcularValorPensaoAlimenticia(vo);
                }
            }

            getMovimentoArredondamentoMesAnterior(vo);
            getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);

            deleteLancamentosZerados(vo);
            vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));
            return vo;
        } else if (vo.getFinalizado().equals((short) 1) && getVerificaAfastamentoMaternidade(vo)) {
            return vo;
        } else if (vo.getFinalizado().equals((short) 1) && vo.getStatusFolha().getCodigo().equals((short) 3)) {

            calcularImpostosRecisao(vo);
            vo.setVrSalarioLiquido(getSalarioLiquido(vo.getItensMovimentoFolha()));
            return vo;
        } else {
            return null;
        }
    }

    /**
     * Full recalculation entry point. Its branches match processarFolhaIndividual; only the first
     * branch differs, returning through verificarRetornoFolha.
     */
    public static MovimentoFolha processarFolha(MovimentoFolha vo, AberturaPeriodo ab) throws ExceptionService {
        System.err.println(vo.getColaborador().toString());
        if (vo.getFinalizado().equals((short) 0) && getVerificaAfastamentoMaternidade(vo)) {
            vo.setValorHora(getValorHoraValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorDia(getValorDiaValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorSalarioNominal(getSalarioNominalValor(vo.getColaborador(), vo.getAberturaPeriodo().getDataFinal()));

            //Copia dados do colaborador para a folha
            vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
            getMultiplosVinculos(vo);
            getBeneficioPensao(vo);
            getBeneficioPlanoSaude(vo);
            vo.setLotacaoTributaria(vo.getColaborador().getLotacaoTributaria());
            vo.setEstabelecimento(vo.getColaborador().getEstabelecimento());
            vo.setTransferenciaColaborador(getTransferenciaColaborador(vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal()));
            vo.setValorDeducaoDependenteIrrf(getValorDeducaoDependente(vo.getAberturaPeriodo().getDataPagamento()));

            vo.setCategoriaSefip(vo.getColaborador().getCategoriaSefip());
            vo.setTipoSalario(vo.getColaborador().getTipoSalario());
            vo.setCentroCusto(vo.getColaborador().getCentroCusto());

            vo.setFuncao(vo.getColaborador().getFuncao());
            vo.setNrQuota(getNrQuota(vo));

            setEventoDiasFaltasDSR(vo);

            verificarLancamentoAtestado2230(vo);

            if (vo.getInformarAtestadoManual().equals((short) 1)) {
                getCalcularDiasAtestado(vo);
                getHorasAtestadoMovimentoFolha(vo);
            }

            calcularEventoFolhaColaborador(vo);
            setarAfastamentosComFGTSAberturaPeriodoFolha(vo);
            verificarApuracaoBancoHoras(vo);
            verificarContribuicaoSindical(vo);
            getValorSalarioMaternidade(vo);
            getValorRPALancado(vo);
            getValorPagamentoIntermitente(vo);
            getDescontoAdiantamentoSalario(vo);

            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                getValorSalarioFamilia(vo);
            }

            calcularImpostos(vo);

            getSalarioNegativoMesAnterior(vo);

            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
                getCalcularEventosComDeducaoImposto(vo);
            }

            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {

                if (vo.getColaborador().getPossuiDescontoPensao().equals((short) 1) && StaticObjects.getEmpresaRh().getTpPensaoAlimenticia() != null) {
                    getCalcularValorPensaoAlimenticia(vo);
                }
            }

            getMovimentoArredondamentoMesAnterior(vo);
            getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);

            deleteLancamentosZerados(vo);
            vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));
            return CalculoEventoUtilities.verificarRetornoFolha(vo);
        } else if (vo.getFinalizado().equals((short) 1) && getVerificaAfastamentoMaternidade(vo)) {
            return vo;
        } else if (vo.getFinalizado().equals((short) 1) && vo.getStatusFolha().getCodigo().equals((short) 3)) {

            calcularImpostosRecisao(vo);
            vo.setVrSalarioLiquido(getSalarioLiquido(vo.getItensMovimentoFolha()));
            return vo;
        } else {
            return null;
        }
    }

    /**
     * True for status codes 1 and 4 to 15, false for 2, 3 and any other code. A null status code
     * throws NullPointerException.
     */
    private static boolean getVerificaAfastamentoMaternidade(MovimentoFolha vo) {
        if (vo.getStatusFolha().getCodigo().equals((short) 8) || vo.getStatusFolha().getCodigo().equals((short) 7)
                || vo.getStatusFolha().getCodigo().equals((short) 6) || vo.getStatusFolha().getCodigo().equals((short) 5)
                || vo.getStatusFolha().getCodigo().equals((short) 4) || vo.getStatusFolha().getCodigo().equals((short) 9)
                || vo.getStatusFolha().getCodigo().equals((short) 10) || vo.getStatusFolha().getCodigo().equals((short) 11)
                || vo.getStatusFolha().getCodigo().equals((short) 12) || vo.getStatusFolha().getCodigo().equals((short) 1)
                || vo.getStatusFolha().getCodigo().equals((short) 14) || vo.getStatusFolha().getCodigo().equals((short) 13)
                || vo.getStatusFolha().getCodigo().equals((short) 15)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs for every status accepted by getVerificaAfastamentoMaternidade. The missing-event check
     * throws even for statuses with no branch below, such as 1, 4, 5, 10, 11, 12 and 15. Those
     * statuses otherwise leave the items untouched.
     */
    private static void getValorSalarioMaternidade(MovimentoFolha vo) throws ExceptionService {
        if (getVerificaAfastamentoMaternidade(vo)) {
            Double referencia = 0.0;
            Double valor = 0.0;
            boolean achou = false;
            TipoCalculoEvento evtMaternidade = StaticObjects.getEmpresaRh().getTipoCalculoMaternidade();

            if (evtMaternidade == null) {
                throw new ExceptionService(" Favor informar o Evento de Salario Maternidade na Empresa RH. ");
            }
            if (vo.getStatusFolha().getCodigo().equals((short) 8)) {
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(evtMaternidade)) {
                        // An existing item is recalculated only when informarValor is 0. A null or
                        // other value keeps the value that was entered. Either way no second item
                        // is created.
                        if (item.getInformarValor() != null) {
                            if (item.getInformarValor().equals((short) 0)) {
                                item.setReferencia(vo.getDiasAfastamentoMaternidade());
                                valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                                item.setValor(valor);
                            }
                        }
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    // Unlike the other statuses, status 8 takes its reference from getDataFinal,
                    // which may also lower the stored maternity days by one.
                    referencia = getDataFinal(vo);
                    EventoColaborador e = createEventoColaboradorDescontoFaltas(vo, evtMaternidade);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, e, 0.0, referencia, 0);
                    valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                    item.setValor(valor);
                    vo.getItensMovimentoFolha().add(item);
                }
            } else if (vo.getStatusFolha().getCodigo().equals((short) 7)) {
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(evtMaternidade)) {
                        if (item.getInformarValor() != null) {
                            if (item.getInformarValor().equals((short) 0)) {
                                item.setReferencia(vo.getDiasAfastamentoMaternidade());
                                valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                                item.setValor(valor);
                            }
                        }
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    referencia = vo.getDiasAfastamentoMaternidade();
                    EventoColaborador e = createEventoColaboradorDescontoFaltas(vo, evtMaternidade);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, e, 0.0, referencia, 0);
                    valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                    item.setValor(valor);
                    vo.getItensMovimentoFolha().add(item);
                }
            } else if (vo.getStatusFolha().getCodigo().equals((short) 14) || vo.getStatusFolha().getCodigo().equals((short) 13)) {
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(evtMaternidade)) {
                        if (item.getInformarValor() != null) {
                            if (item.getInformarValor().equals((short) 0)) {
                                item.setReferencia(vo.getDiasAfastamentoMaternidade());
                                valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                                item.setValor(valor);
                            }
                        }
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    referencia = vo.getDiasAfastamentoMaternidade();
                    EventoColaborador e = createEventoColaboradorDescontoFaltas(vo, evtMaternidade);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, e, 0.0, referencia, 0);
                    valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                    item.setValor(valor);
                    vo.getItensMovimentoFolha().add(item);
                }
            } else if (vo.getStatusFolha().getCodigo().equals((short) 6)) {
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(evtMaternidade)) {
                        if (item.getInformarValor() != null) {
                            if (item.getInformarValor().equals((short) 0)) {
                                item.setReferencia(vo.getDiasAfastamentoMaternidade());
                                valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                                item.setValor(valor);
                            }
                        }
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    referencia = vo.getDiasAfastamentoMaternidade();
                    EventoColaborador e = createEventoColaboradorDescontoFaltas(vo, evtMaternidade);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, e, 0.0, referencia, 0);
                    valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                    item.setValor(valor);
                    vo.getItensMovimentoFolha().add(item);
                }
            } else if (vo.getStatusFolha().getCodigo().equals((short) 9)) {
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(evtMaternidade)) {
                        if (item.getInformarValor() != null) {
                            if (item.getInformarValor().equals((short) 0)) {
                                item.setReferencia(vo.getDiasAfastamentoMaternidade());
                                valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                                item.setValor(valor);
                            }
                        }
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    referencia = vo.getDiasAfastamentoMaternidade();
                    EventoColaborador e = createEventoColaboradorDescontoFaltas(vo, evtMaternidade);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, e, 0.0, referencia, 0);
                    // Only status 9 marks a new item with informarReferencia = 1, and it does so
                    // before calculating, so calcularEvento sees the flag.
                    item.setInformarReferencia((short) 1); //Setando no item da mov. folha o campo informar referencia
                    valor = calcularEvento(vo.getColaborador(), evtMaternidade.getEvento(), vo, 2, new ArrayList(), item);
                    item.setValor(valor);
                    vo.getItensMovimentoFolha().add(item);
                }
            }
        }
    }

    /**
     * For salary type "1" with thirty-day monthly pay enabled, removes one maternity day when the
     * month's day total reaches 31. Example: 21 worked + 4 rest + 1 holiday + 0 vacation + 5
     * maternity = 31 leaves 4 maternity days. A total of 32 still removes only one day. The change
     * is written back to vo, not just returned.
     */
    private static Double getDataFinal(MovimentoFolha vo) throws ExceptionService {
        if (vo.getColaborador().getTipoSalario().getCodigo().equals("1") && StaticObjects.getEmpresaRh().getCalcularMensalistasTrintaDias().equals((short) 1)) {
            if (((vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados() + vo.getDiasFerias() + vo.getDiasAfastamentoMaternidade())) >= 31
                    && vo.getDiasAfastamentoMaternidade() > 0) {
                vo.setDiasAfastamentoMaternidade(vo.getDiasAfastamentoMaternidade() - 1);
            }
        }
        return vo.getDiasAfastamentoMaternidade();
    }

    private static void calcularImpostoFgtsGRRF(MovimentoFolha vo) {
        HashMap h = new HashMap();
        h = baseCalculoFGTS(h, vo);
    }

    /**
     * For salary type "1", the daily value times (worked + rest + holiday days), rounded to 2
     * places and returned as Double.toString. Example: 100.50 * 30 gives "3015.0".
     */
    private static String getSalarioMes(MovimentoFolha vo) throws ExceptionService {
        Double valor = 0.0;
        if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
            valor = new Double(getValorDia(vo.getColaborador(), vo.getAberturaPeriodo().getDataPagamento())) * (vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados());
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            return valor.toString();
        } else {
            valor = new Double(getValorHora(vo.getColaborador(), vo.getAberturaPeriodo().getDataPagamento())) * (vo.getDiasTrabalhados() + vo.getDiasFeriados() + vo.getDiasFolgas());
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            return valor.toString();
        }

    }

    /**
     * Returns false as soon as an item has the same calculation type as event, and true when none
     * does or the list is empty. True therefore means the event is not present yet.
     */
    private static boolean getContemEventos(List<ItemMovimentoFolha> eventos, EventoColaborador event) {
        for (ItemMovimentoFolha item : eventos) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(event.getTipoCalculoEvento())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sum of the 13th-salary averages of the vacation, rounded to 2 places and returned as text.
     * An empty list gives "0.0". A null value in the list throws NullPointerException on unboxing.
     */
    private static String getValorMedia13Ferias(FeriasColaborador ferias) throws ExceptionService {
        Double valorMedia13 = 0.0;
        for (Media13oSalarioColaborador media : ferias.getMedia13ferias()) {
            valorMedia13 = valorMedia13 + media.getValor();
        }
        return ContatoFormatUtil.arrredondarNumero(valorMedia13, 2).toString();
    }

    private static String getReferenciaConsignado(MovimentoFolha vo) throws ExceptionService {
        Double ultimaReferencia = (Double) ServiceFactory.getServiceCadastroEventoConsignado().execute(CoreRequestContext.newInstance().setAttribute("movFolha", vo),
                "findUltimaReferenciaEventoConsignado");
        // lança uma exception se o método retornar valor negativo
        System.err.println(vo.getColaborador().toString() + " " + ultimaReferencia.toString().toUpperCase());
        // A negative result from the service is treated as a failure. Zero and positive values are
        // returned as text.
        if (ultimaReferencia < 0) {
            throw new ExceptionService("Erro ao Calcular Refer\u00eancia de Empr\u00e9stimo Consignado.");
        }
        return ultimaReferencia.toString();

    }

    

    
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

    /**
     * Static helpers for payroll event values. Salary-type codes come from the collaborator's
     * TipoSalario as numeric strings: 1 monthly, 2 weekly, 3 fortnightly, 4 daily value, 5 hourly
     * value, 6 commission, 7 piecework.
     */
    /**
     * Hourly value of the highest salary found for the period. Example: monthly 3000.00, 30
     * journey days, 8 hours a day gives 3000 / 30 / 8 = 12.50. Commission, piecework and unknown
     * codes return 0.0.
     */
    public static Double getValorHoraValor(Colaborador colaborador, Date periodoInicial) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        // A non-numeric code makes this throw NumberFormatException.
        Integer codigo = new Integer(cod);
        Double valor = 0.0;

        // Either divisor at zero returns 0.0 for every salary type, including the hourly type,
        // which divides by neither.
        if (((colaborador.getDiasJornada() == 0.0) || (colaborador.getHorasTrabDia() == 0.0))) {
            return 0.0;
        }
        switch (codigo) {
            case 1://SALARIO MENSAL
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
                break;
            case 2://SALARIO SEMANAL
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
                break;
            case 3://SALARIO QUINZENAL
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
                break;
            case 4://SALARIO VALOR DIA
                // The stored amount is already per day, so only the hours divisor applies.
                // Example: 100.00 / 8 = 12.50.
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial) / colaborador.getHorasTrabDia();
                break;
            case 5://SALARIO VALOR HORA
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                break;
            case 6://SALARIO A COMISSAO

                break;

            case 7://SALARIO A TAREFA

                break;
            default:
                break;
        }
        return valor;
    }

    /**
     * Daily value of the highest salary for the period. Example: monthly 3000.00 over 30 days
     * gives 100.00. The same zero guard and 0.0 cases apply as for the hourly value.
     */
    public static Double getValorDiaValor(Colaborador colaborador, Date periodoInicial) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        if (((colaborador.getDiasJornada() == 0.0) || (colaborador.getHorasTrabDia() == 0.0))) {
            return 0.0;
        }
        switch (codigo) {
            case 1://SALARIO MENSAL
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor / colaborador.getDiasJornada();
                break;
            case 2://SALARIO SEMANAL
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor / colaborador.getDiasJornada();
                break;
            case 3://SALARIO QUINZENAL
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor / colaborador.getDiasJornada();
                break;
            case 4://SALARIO VALOR DIA
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                break;
            case 5://SALARIO VALOR HORA 
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // An hourly rate of 12.50 with 8 hours a day gives 100.00.
                valor = valor * colaborador.getHorasTrabDia();
                break;
            case 6://SALARIO A COMISSAO

                break;

            case 7://SALARIO A TAREFA

                break;

            default:
                break;
        }
        return valor;
    }

    /**
     * Nominal salary for the period. There is no zero guard here, so zero days or hours give 0.0
     * for daily and hourly types rather than failing.
     */
    public static Double getSalarioNominalValor(Colaborador colaborador, Date periodoInicial) throws ExceptionService {
        String cod = colaborador.getTipoSalario().getCodigo();
        System.err.println(colaborador.toString() + "Metodo");
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        switch (codigo) {
            case 1://SALARIO MENSAL                
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                break;
            case 2://SALARIO SEMANAL 
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                break;
            case 3://SALARIO QUINZENAL                
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                break;
            case 4://SALARIO VALOR DIA                
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                // A daily rate of 100.00 over 30 days gives 3000.00.
                valor = valor * colaborador.getDiasJornada();
                break;
            case 5://SALARIO VALOR HORA                
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
                valor = valor * colaborador.getDiasJornada() * colaborador.getHorasTrabDia();
                // Only the hourly result is rounded to 2 places. Example: 12.50 * 30 * 8 =
                // 3000.00.
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                break;
            case 6://SALARIO A COMISSAO

                break;

            case 7://SALARIO A TAREFA

                break;

            default:
                break;
        }
        return valor;
    }

    /**
     * Copies rescission INSS bases and values from the service result into the movement. Only the
     * first item linked to a rescission is used, and the loop stops there.
     */
    private static void calcularImpostosINSSREciso(MovimentoFolha vo) throws ExceptionService {
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getItemMovRescisao() != null) {
                Recisao recisao = item.getItemMovRescisao().getRecisao();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", recisao.getColaborador());
                request.setAttribute("dataInicial", vo.getAberturaPeriodo().getDataInicio());
                request.setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal());

                HashMap hash = (HashMap) ServiceFactory.getAberturaPeriodoService().execute(request, "findValorImpostoRescisao");
                vo.setBcInssSalario((Double) hash.get("BC_INSS"));
                vo.setBcInss13Sal((Double) hash.get("BC_INSS_DEC"));
                vo.setAliqInssSalario(recisao.getAliquotaInss());
                vo.setAliqInss13Sal(recisao.getAliquotaInss13());
                vo.setVrInssSalario((Double) hash.get("VLR_INSS"));
                vo.setVrInss13Sal((Double) hash.get("VLR_INSS_DEC"));
                break;
            }
        }
    }

    /**
     * Copies IRRF bases, rates and values for the first rescission-linked item only. Rates come
     * from the Recisao and amounts come from the service map.
     */
    private static void calcularImpostosIRRFREcisao(MovimentoFolha vo) throws ExceptionService {
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getItemMovRescisao() != null) {
                Recisao recisao = item.getItemMovRescisao().getRecisao();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", recisao.getColaborador());
                request.setAttribute("dataInicial", vo.getAberturaPeriodo().getDataInicio());
                request.setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal());

                HashMap hash = (HashMap) ServiceFactory.getAberturaPeriodoService().execute(request, "findValorImpostoRescisao");
                vo.setBcIrrfSalario((Double) hash.get("BC_IRRF"));
                vo.setBcIrrf13Sal((Double) hash.get("BC_IRRF_DEC"));
                vo.setBcIrrfFerias((Double) hash.get("BC_IRRF_FERIAS"));
                vo.setAliqIrrfSalario(recisao.getAliquotaIrrf());
                vo.setAliqIrrf13Sal(recisao.getAliquotaIrrf13());
                vo.setAliqIrrfFerias(recisao.getAliqIrrfFerias());
                vo.setVrIrrfSalario((Double) hash.get("VLR_IRRF"));
                vo.setVrIrrf13Sal((Double) hash.get("VLR_IRRF_DEC"));
                // Holiday IRRF is the sum of two map entries. Both keys must be present, because a
                // missing one fails when unboxed.
                vo.setVrIrrfFerias((Double) hash.get("VLR_IRRF_FERIAS") + (Double) hash.get("VLR_IRRF_FERIAS_GOZADAS"));
                break;
            }
        }
    }

    /**
     * Complementary rescission: the stored figures are taken from the Recisao itself, not from the
     * service result.
     */
    private static void calcularImpostosINSSREcisoComplementar(MovimentoFolha vo) throws ExceptionService {
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getItemMovRescisao() != null) {
                Recisao recisao = item.getItemMovRescisao().getRecisao();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", recisao.getColaborador());
                request.setAttribute("dataInicial", vo.getAberturaPeriodo().getDataInicio());
                request.setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal());

                HashMap hash = (HashMap) ServiceFactory.getAberturaPeriodoService().execute(request, "findValorImpostoRescisaoComplementar");

                vo.setBcInssSalario(recisao.getBcInssSalario());
                vo.setBcInss13Sal(recisao.getBcInss13());
                vo.setAliqInssSalario(recisao.getAliquotaInss());
                vo.setAliqInss13Sal(recisao.getAliquotaInss13());
                vo.setVrInssSalario(recisao.getVlrInssSalario());
                vo.setVrInss13Sal(recisao.getVlrInss13());

                break;
            }
        }
    }

    private static void calcularImpostosIRRFREcisaoComplementar(MovimentoFolha vo) throws ExceptionService {
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getItemMovRescisao() != null) {
                Recisao recisao = item.getItemMovRescisao().getRecisao();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", recisao.getColaborador());
                request.setAttribute("dataInicial", vo.getAberturaPeriodo().getDataInicio());
                request.setAttribute("dataFinal", vo.getAberturaPeriodo().getDataFinal());

                HashMap hash = (HashMap) ServiceFactory.getAberturaPeriodoService().execute(request, "findValorImpostoRescisaoComplementar");
                vo.setBcIrrfSalario(recisao.getBcIrrf());
                vo.setBcIrrf13Sal(recisao.getBcIrrf13());
                vo.setBcIrrfFerias(recisao.getBcIrrfFerias());
                vo.setAliqIrrfSalario(recisao.getAliquotaIrrf());
                vo.setAliqIrrf13Sal(recisao.getAliquotaIrrf13());
                vo.setAliqIrrfFerias(recisao.getAliqIrrfFerias());
                vo.setVrIrrfSalario(recisao.getVrlIrrf());
                vo.setVrIrrf13Sal(recisao.getVlrIrrf13());
                // Holiday IRRF adds the holiday and taken-holiday amounts from the Recisao.
                vo.setVrIrrfFerias(recisao.getVlrIrrfFerias() + recisao.getVlrIrrfFeriasGozadas());
                break;
            }
        }
    }

    /**
     * Adds the union contribution event only when the company flag is 1, an event type is
     * configured, the service count is exactly 1, and the movement does not already hold that
     * event type. This keeps the event from being added twice.
     */
    private static void verificarContribuicaoSindical(MovimentoFolha vo) throws ExceptionService {
        if ((StaticObjects.getEmpresaRh().getBuscarContribuicaoSindical().equals((short) 1)) && (StaticObjects.getEmpresaRh().getTipoCalculoContSind() != null)) {
            TipoCalculoEvento contribuicaoSindical = StaticObjects.getEmpresaRh().getTipoCalculoContSind();
            boolean achou = false;
            Double valor;
            int informarValor = 0;
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("colaborador", vo.getColaborador());
            request.setAttribute("dataFolha", vo.getAberturaPeriodo().getDataInicio());
            Long countMovFolha = (Long) CoreServiceFactory.getServiceColaborador().execute(request, "findQuantidadeMovFolhaSindical");

            if (countMovFolha.equals(1L)) {
                for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(contribuicaoSindical)) {
                        achou = true;
                        break;
                    }
                }

                if (achou == false) {
                    EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(contribuicaoSindical, vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal());
                    valor = calcularEvento(vo.getColaborador(), evt.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), null);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, evt, valor, 0.0, 0);
                    vo.getItensMovimentoFolha().add(item);
                }
            }
        }
    }

    /**
     * A fixed event has occurrence type 2 and either no end date or an end date strictly after
     * dataFinal. An end date equal to dataFinal does not count.
     */
    private static boolean verificarEventoFixo(EventoColaborador evento, Date dataFinal) {
        if (evento.getTipoOcorrencia().equals((short) 2)) {
            if ((evento.getDataFinal() == null) || (evento.getDataFinal().after(dataFinal))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Net balance that leaves out the given type and the company's rounding type. Type 0 events
     * count as earnings and all other types count as deductions.
     */
    private static Double getSalarioLiquidoSaldoNegativo(List itensMovimentos, TipoCalculoEvento tp) {
        Double vrProventos = 0.0;
        Double vrDescontos = 0.0;
        Double vrFgts = 0.0;
        Double vrIrrf = 0.0;
        Double vrInss = 0.0;
        ItemMovimentoFolha i;
        for (Object o : itensMovimentos) {
            i = (ItemMovimentoFolha) o;
            if (!(i.getEventoColaborador().getTipoCalculoEvento().equals(tp))
                    && (!(i.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTipoCalculoEventoArred())))) {
                if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    vrProventos = vrProventos + i.getValor();
                } else {
                    vrDescontos = vrDescontos + i.getValor();
                }
                // These are assigned, not accumulated, so the totals of the movement of the last
                // counted item are used. With no counted item they stay 0.0.
                vrFgts = i.getMovimentoFolha().getVrFgts13Sal() + i.getMovimentoFolha().getVrFgtsFerias() + i.getMovimentoFolha().getVrFgtsSalario();
                vrInss = i.getMovimentoFolha().getVrInss13Sal() + i.getMovimentoFolha().getVrInssFerias() + i.getMovimentoFolha().getVrInssSalario();
                vrIrrf = i.getMovimentoFolha().getVrIrrf13Sal() + i.getMovimentoFolha().getVrIrrfFerias() + i.getMovimentoFolha().getVrIrrfSalario();
            }

        }

        vrProventos = ContatoFormatUtil.arrredondarNumero(vrProventos, 2);
        vrDescontos = ContatoFormatUtil.arrredondarNumero(vrDescontos, 2);
        vrInss = ContatoFormatUtil.arrredondarNumero(vrInss, 2);
        vrIrrf = ContatoFormatUtil.arrredondarNumero(vrIrrf, 2);

        // Each total is rounded to 2 places before subtracting, and the result is rounded again.
        return ContatoFormatUtil.arrredondarNumero(vrProventos - vrDescontos - vrInss - vrIrrf, 2);
    }

    /**
     * Only for hourly salary (code 5) are sick-leave days turned into hours. Example: 2 days * 8
     * hours = 16.0.
     */
    private static String getDiasAtestado(MovimentoFolha vo) {

        if (!vo.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            return vo.getDiasAtestado().toString();

        }
        Double ret = ContatoFormatUtil.arrredondarNumero(vo.getDiasAtestado() * vo.getColaborador().getHorasTrabDia(), 2);
        return ret.toString();
    }

    /**
     * Only for monthly salary (code 1) are sick-leave hours turned into days. Example: 12 hours /
     * 8 = 1.5.
     */
    private static String getHorasAtestado(MovimentoFolha vo) {
        if (!vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
            return vo.getHorasAtestado().toString();
        }
        Double ret = ContatoFormatUtil.arrredondarNumero(vo.getHorasAtestado() / vo.getColaborador().getHorasTrabDia(), 2);
        return ret.toString();
    }

    /**
     * Monthly salary turns absence hours into days, as with the sick-leave hours.
     */
    private static String getHorasFaltas(MovimentoFolha vo) {
        if (!vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
            return vo.getHorasFaltas().toString();
        }
        Double ret = ContatoFormatUtil.arrredondarNumero(vo.getHorasFaltas() / vo.getColaborador().getHorasTrabDia(), 2);
        return ret.toString();
    }

    /**
     * Hourly salary turns absent days into hours, as with the sick-leave days.
     */
    private static String getDiasFaltosos(MovimentoFolha vo) {
        if (!vo.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            return vo.getDiasFaltosos().toString();
        }
        Double ret = ContatoFormatUtil.arrredondarNumero(vo.getDiasFaltosos() * vo.getColaborador().getHorasTrabDia(), 2);
        return ret.toString();
    }

    /**
     * For each movement, the rescission items are loaded and converted first. The tax and
     * net-salary steps that follow read those items, so this order must be kept.
     */
    private static void buscarEventosRescisaoComplementar(AberturaPeriodo ab) throws ExceptionService {
        for (MovimentoFolha mov : ab.getMovimentoFolha()) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("colaborador", mov.getColaborador());
            request.setAttribute("dataInicio", mov.getAberturaPeriodo().getDataInicio());
            request.setAttribute("dataFinal", mov.getAberturaPeriodo().getDataFinal());
            List itens = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findEventosRecisaoComplementar");
            mov.setItensMovimentoFolha(setarItensMovimentosRescisoes(itens, mov));
            // Status 3 marks the movement as finished, and no rounding is carried to the next
            // month.
            mov.setStatusFolha(CalculoEventoUtilities.getStatusFolha((short) 3));
            mov.setFinalizado((short) 1);
            mov.setArredondamentoMesSeguinte((short) 0);
            calcularImpostosRecisaoComplementar(mov);
            mov.setVrSalarioLiquido(getSalarioLiquido(mov.getItensMovimentoFolha()));
        }
    }

    /**
     * Builds payroll items from rescission items. Only values above zero are carried over, so zero
     * and negative items are dropped.
     */
    private static List setarItensMovimentosRescisoes(List itens, MovimentoFolha mov) {
        List itensFolhas = new ArrayList();
        ItemMovimentoRescisao itemRescisao;
        ItemMovimentoFolha item;
        for (Object obj : itens) {
            itemRescisao = (ItemMovimentoRescisao) obj;
            if (itemRescisao.getValor() > 0) {
                item = new ItemMovimentoFolha();

                item.setValor(itemRescisao.getValor());
                item.setReferencia(itemRescisao.getReferencia());
                item.setInformarValor(itemRescisao.getInformarValor());
                item.setGeraFeriDecRec((short) 3);
                item.setEventoColaborador(itemRescisao.getEventoColaborador());
                item.setItemMovRescisao(itemRescisao);
                itensFolhas.add(item);
                // Each rescission item is linked back to its new payroll item and flagged as
                // posted.
                itemRescisao.setItemOrigem(item);
                itemRescisao.setLancado((short) 1);
                item.setMovimentoFolha(mov);
            }
        }
        return itensFolhas;
    }

    /**
     * PLR income tax runs only when the company flag is 1. The base is earnings (type 0) minus
     * deductions (type 1) over events flagged compoeIrrfPPL 1. Other event types are ignored.
     */
    private static void calcularImpostosIRRFPLR(MovimentoFolha vo) throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getCalcularIrrfPlr().equals((short) 1)) {
            Double bcPlr = 0.0;
            Double aliquota = 0.0;
            Double vrIrrfPlr = 0.0;
            Double deducao = 0.0;
            boolean achou = false;
            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeIrrfPPL().equals((short) 1)) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        bcPlr += item.getValor();
                    } else if (item.getEventoColaborador().getTipoCalculoEvento().getCompoeIrrfPPL().equals((short) 1)) {
                        if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                            bcPlr -= item.getValor();
                        }
                    }
                }
            }
            // A zero or negative base skips the whole calculation, including the table lookup.
            if (bcPlr > 0.0) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataPagamento", vo.getAberturaPeriodo().getDataPagamento());
                TabelaIRRFPlr tabela = (TabelaIRRFPlr) ServiceFactory.getServiceTabelaIRRFPlr().execute(request, "findTabelaPorDataPagamento");
                if (tabela == null) {
                    // A positive base with no table for the payment date stops the calculation.
                    throw new ExceptionService("Primeiro, cadastre uma Tabela de IRRF para participaçao de Lucro");
                } else {
                    // The first band in list order whose upper limit reaches the base is used, so
                    // bands must be in ascending order. If no band matches, the rate and deduction
                    // stay 0.0 and no tax results.
                    for (ItemTabelaIRRFPlr base : tabela.getItensTabela()) {
                        if (base.getValorAte() >= bcPlr) {
                            aliquota = base.getAliquota();
                            deducao = base.getVrDeducao();
                            break;
                        }
                    }
                }

                // Example: a base of 10000.00 at 15% with a deduction of 500.00 gives 1500.00 -
                // 500.00 = 1000.00.
                vrIrrfPlr = ContatoFormatUtil.arrredondarNumero((bcPlr * (aliquota / 100)) - deducao, 2);
                // The tax must be strictly above the table minimum before an event is needed.
                if ((vrIrrfPlr > 0) && (vrIrrfPlr > tabela.getVrMinimoADescontar())) {
                    if (StaticObjects.getEmpresaRh().getTpIrrfPlr() == null) {
                        throw new ExceptionService("Primeiro, cadastre um evento para IRRF da Participação de Lucro, no recurso da Empresa RH.");
                    } else {
                        TipoCalculoEvento tpIrrf = StaticObjects.getEmpresaRh().getTpIrrfPlr();

                        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpIrrf)) {
                                achou = true;
                                // A value entered by hand (informarValor other than 0) is kept as
                                // it is.
                                if (item.getInformarValor().equals((short) 0)) {
                                    item.setValor(vrIrrfPlr);
                                }
                                break;
                            }
                        }
                        // When no item of the configured type exists, a new one is created with
                        // the computed tax.
                        if (!achou) {
                            EventoColaborador evtColaborador = CalculoEventoUtilities.createEventoColaboradorDescontoFaltas(vo, tpIrrf);
                            ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolhaDescontoFaltas(vo, evtColaborador, vrIrrfPlr, 0.0, (short) 0);
                            vo.getItensMovimentoFolha().add(item);
                        }
                    }

                }
            }
        }

    }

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

	/**
	 * Sums the 13th-salary IRRF, IRRF base and INSS of every movement given, so
	 * calcularValorIrrfComplementoDecimoTerceiro can charge only the difference. An empty list
	 * stores zeros. This must run before that method, which unboxes these keys.
	 */
	private static void calcularValorIrrfDescontar(List movimentos, HashMap h) {
		Double vlrIrrfAnterior = 0d;
		Double bcIrrfAnterior = 0d;
		Double vlrInssAnterior = 0d;

		for (Object obj : movimentos) {
			MovimentoFolha mov = (MovimentoFolha) obj;

			// dados da competencia anterior
			vlrIrrfAnterior = vlrIrrfAnterior + mov.getVrIrrf13Sal();
			bcIrrfAnterior = bcIrrfAnterior + mov.getBcIrrf13Sal();
			vlrInssAnterior = vlrInssAnterior + mov.getVrInss13Sal();
		}

		h.put("VR_IRRF_ANTERIOR", vlrIrrfAnterior);
		h.put("BC_IRRF_ANTERIOR", bcIrrfAnterior);
		h.put("VR_INSS_ANTERIOR", vlrInssAnterior);
	}

	private static void calcularBaseIrrfComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h) {
		Double bcIrrfProvento = 0d;
		Double bcIrrfDesconto = 0d;
		for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {

			if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
					&& item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
				bcIrrfProvento = bcIrrfProvento + item.getValor();
			} else if ((item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
					&& item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
				bcIrrfDesconto = bcIrrfDesconto + item.getValor();
			}
		}

		// Only events with IRRF incidence 1 count: tipoEvento 0 adds to the base and tipoEvento 1
		// subtracts from it. Example: 5000 - 200 - 400 INSS = 4400.
		h.put("BC_IRRF_ATUAL", bcIrrfProvento - bcIrrfDesconto - vo.getVrInss13Sal());

	}

	private static void calcularValorIrrfComplementoDecimoTerceiro(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
		// Needs BC_IRRF_ATUAL and BC_IRRF_ANTERIOR already in h. Example: 4400 + 1000 - 2
		// dependents * 200 = 5000.
		Double bcIrrf13Sal = (Double) h.get("BC_IRRF_ATUAL") + (Double) h.get("BC_IRRF_ANTERIOR") - (vo.getNrDepIrrf() * tabelaIrrf.getVrDeducaoPorDependente());

		Double vrIrrf13FolhaAnterior = (Double) h.get("VR_IRRF_ANTERIOR");

		Double vrDeducao = 0d;
		Double aliquotaIrrf = 0d;
		Double valorIrrf = 0d;

		if (bcIrrf13Sal > 0) {
			// Encontrar os dados da tabela IRRF, conforme base de cálculo IRRF
			for (Object o : tabelaIrrf.getItensTabela()) {
				ItemTabelaIRRF i = (ItemTabelaIRRF) o;
				// The first item whose upper limit exceeds the base wins, so the order of
				// getItensTabela decides the bracket.
				if (i.getValorAte() > bcIrrf13Sal) {
					vrDeducao = i.getVrDeducao().doubleValue();
					aliquotaIrrf = i.getAliquota().doubleValue();
					break;
				}
			}
			// Reached when no limit exceeded the base or the matched bracket has a zero rate. The
			// rate and deduction then come from the item returned by findItemTabelaMenorIndice.
			if (aliquotaIrrf.equals(0d)) {
				CoreRequestContext r = new CoreRequestContext();
				r.setAttribute("tabelaIRRF", tabelaIrrf);
				ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMenorIndice");
				aliquotaIrrf = item.getAliquota().doubleValue();
				vrDeducao = item.getVrDeducao().doubleValue();
			}

		}

		vo.setAliqIrrf13Sal(aliquotaIrrf);
		// The base is stored even when it is zero or negative. In that case the rate and deduction
		// stay 0.
		vo.setBcIrrf13Sal(bcIrrf13Sal);

		// Example: 5000 * 27.5 / 100 - 900 = 475.
		valorIrrf = ((bcIrrf13Sal * aliquotaIrrf) / 100) - vrDeducao - 0d;

		// Subtracts the IRRF already withheld in earlier movements, so only the complement is
		// charged. Example: 475 - 300 = 175.
		valorIrrf = valorIrrf - vrIrrf13FolhaAnterior;

		// A negative complement is stored as 0, never as a refund.
		if (valorIrrf >= 0) {
			vo.setVrIrrf13Sal(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2));
		} else {
			valorIrrf = 0d;
			vo.setVrIrrf13Sal(ContatoFormatUtil.arrredondarNumero(valorIrrf, 2));
		}
	}

	/**
	 * Handles hour totals first, then day totals. For each one it recalculates the existing item
	 * of the configured TipoCalculoEvento, or creates and adds one when none exists. A null map
	 * changes nothing.
	 */
	private static void buscarDadosAtestados(MovimentoFolha vo) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("movimentoFolha", vo);
		request.setAttribute("atestadoDia", StaticObjects.getEmpresaRh().getTipoCalculoAtestado());
		request.setAttribute("atestadoHora", StaticObjects.getEmpresaRh().getTpAtestadoHoras());
		HashMap hashAtestado = (HashMap) ServiceFactory.getServiceLancamentoAtestado().execute(request, "findBuscarLancamentoAtestado");
		if (hashAtestado != null) {
			Double totalHoras = (Double) hashAtestado.get("TOTAL_HORAS_ATESTADO");
			Double totalDias = (Double) hashAtestado.get("TOTAL_DIA_ATESTADO");
			TipoCalculoEvento tp = null;
			boolean achou = false;
			if (totalHoras > 0) {
				tp = StaticObjects.getEmpresaRh().getTpAtestadoHoras();
				for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
					if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
						item.setReferencia(totalHoras);
						vo.setHorasAtestado(totalHoras);
						Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(),
								item);
						item.setValor(valor);
						achou = true;
						break;
					}
				}
				if (!achou) {
					EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, tp);
					// The reference passed here is replaced by totalHoras on the next lines.
					ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0d, vo.getDiasAtestado(), LANC_MOV_MANUTAL.intValue());
					item.setInformarReferencia((short) 1);
					item.setReferencia(totalHoras);
					// The total is written to vo before calcularEvento, the same order used when
					// the item already exists.
					vo.setHorasAtestado(totalHoras);
					Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(), item);
					item.setValor(valor);
					vo.getItensMovimentoFolha().add(item);
				}
			}
			if (totalDias > 0) {
				tp = StaticObjects.getEmpresaRh().getTipoCalculoAtestado();
				// Reset so a match in the hours search does not suppress the days search.
				achou = false;
				for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
					if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
						item.setReferencia(totalDias);
						vo.setDiasAtestado(totalDias);
						Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(),
								item);
						item.setValor(valor);
						achou = true;
						break;
					}
				}
				if (!achou) {
					EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, tp);
					ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0d, vo.getDiasAtestado(), LANC_MOV_MANUTAL.intValue());
					item.setInformarReferencia((short) 1);
					item.setReferencia(totalDias);
					vo.setDiasAtestado(totalDias);
					Double valor = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, new ArrayList<>(), item);
					item.setValor(valor);
					vo.getItensMovimentoFolha().add(item);
				}
			}

		}
	}

	/**
	 * Returns false and leaves the counts untouched when admission precedes the period start.
	 * Otherwise it counts from the admission date to the period end.
	 */
	private static boolean verificarMesAdmissao(MovimentoFolha vo) throws ExceptionService {
		if (vo.getColaborador().getDataAdmissao().before(vo.getAberturaPeriodo().getDataInicio())) {
			return false;
		}

		HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getColaborador().getDataAdmissao(), vo.getAberturaPeriodo().getDataFinal(),
				StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());

		Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
		Double diasUteis = (Double) hash.get("DIAS_UTEIS");
		Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");

		// Salary type "1" keeps day counts. Other types store hours instead, e.g. 10 useful days *
		// 8 = 80.
		if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
			vo.setDiasTrabalhados(diasUteis);
			vo.setDiasFolgas(diasFolgas);
			vo.setDiasFeriados(diasFeriados);
			verificarTotalizadoresDias(vo);
		} else {
			vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
		}
		return true;
	}

	/**
	 * Removes at most one worked day, so a total of 31 becomes 30 and 32 becomes 31. Called only
	 * for salary type "1".
	 */
	private static void verificarTotalizadoresDias(MovimentoFolha vo) {
		if (vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados() > 30) {
			vo.setDiasTrabalhados(vo.getDiasTrabalhados() - 1);
		}
	}

	/**
	 * Working days from admission to the period end, minus the useful days, rest days and holidays
	 * that fall in vacation, leave and maternity ranges held on vo.
	 */
	private static void calcularDiasTrabalhadosAdmissao(MovimentoFolha vo) throws ExceptionService {

		TipoCalculo tipoCalculo = vo.getAberturaPeriodo().getTipoCalculo();
		EmpresaRh empresaRh = StaticObjects.getEmpresaRh();

		// The results of these service calls are not read. Only vo is passed, and the ranges are
		// read from vo afterwards, so these calls stay before the date checks.
		CoreServiceFactory.getServiceFeriasColaborador().execute(
				CoreRequestContext.newInstance().setAttribute("DATA_INICIO_ABERTURA", vo.getColaborador().getDataAdmissao())
						.setAttribute("MOVIMENTO_FOLHA", vo)
						.setAttribute("DATA_FINAL_ABERTURA", vo.getAberturaPeriodo().getDataFinal())
						.setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha())
						.setAttribute("EMPRESA_RH", empresaRh),
				"findDiasTrabalhadoFerias");

		// Afastamento Maternidade
		if (!tipoCalculo.getTipoFolha().equals((short) 4) && !vo.getStatusFolha().getCodigo().equals((short) 13)
				&& !vo.getStatusFolha().getCodigo().equals((short) 14)) {
			// Skipped for folha type 4 and status codes 13 and 14.
			CoreServiceFactory.getServiceAfastamentoColaborador().execute(
					CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo)
							.setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao())
							.setAttribute("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal()),
					"findDiasAfastamentosMaternidade");
		}

		// Afastamentos Normais
		CoreServiceFactory.getServiceAfastamentoColaborador().execute(
				CoreRequestContext.newInstance().setAttribute("MOVIMENTO_FOLHA", vo)
						.setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao())
						.setAttribute("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal()),
				"findDiasAfastados");

		Double folgasFerias = 0d;
		Double feriadosFerias = 0d;
		Double uteisFerias = 0d;

		Double folgasAfastamento = 0d;
		Double feriadosAfastamento = 0d;
		Double uteisAfastamento = 0d;

		Double folgasSegundoAfastamento = 0d;
		Double feriadosSegundoAfastamento = 0d;
		Double uteisSegundoAfastamento = 0d;

		Double folgasSegundaFerias = 0d;
		Double feriadoSegundaFerias = 0d;
		Double uteisSegundaFerias = 0d;

		Double folgasMaternidade = 0d;
		Double feriadosMaternidade = 0d;
		Double uteisMaternidade = 0d;

		Double folgasMes = 0d;
		Double feriadosMes = 0d;
		Double uteisMes = 0d;

		// A range counts only when both ends are set; otherwise its counts stay 0.
		if (vo.getDataInicialFerias() != null && vo.getDataFinalFerias() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(),
					vo.getColaborador().toString());
			folgasFerias = (Double) hash.get("DIAS_FOLGA");
			uteisFerias = (Double) hash.get("DIAS_UTEIS");
			feriadosFerias = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialSegundaFerias() != null && vo.getDataFinalSegundaFerias() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(),
					StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
			folgasSegundaFerias = (Double) hash.get("DIAS_FOLGA");
			uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
			feriadoSegundaFerias = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialAfastamento() != null && vo.getDataFinalAfastamento() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(),
					StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
			folgasAfastamento = (Double) hash.get("DIAS_FOLGA");
			uteisAfastamento = (Double) hash.get("DIAS_UTEIS");
			feriadosAfastamento = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialSegundoAfastamento() != null && vo.getDataFinalSegundoAfastamento() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(),
					StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
			folgasSegundoAfastamento = (Double) hash.get("DIAS_FOLGA");
			uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
			feriadosSegundoAfastamento = (Double) hash.get("DIAS_FERIADOS");
		}

		if (vo.getDataInicialMaternidade() != null && vo.getDataFinalMaternidade() != null) {
			HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa()
					.getIdentificador(), vo.getColaborador().toString());
			folgasMaternidade = (Double) hash.get("DIAS_FOLGA");
			uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
			feriadosMaternidade = (Double) hash.get("DIAS_FERIADOS");
		}

		// The admission date is taken from the collaborator reloaded by identificador, not from
		// the instance on vo.
		Colaborador c = (Colaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOColaborador(), "identificador", vo.getColaborador().getIdentificador(), 0);
		HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(c.getDataAdmissao(), vo.getAberturaPeriodo().getDataFinal(), StaticObjects.getLogedEmpresa()
				.getIdentificador(), vo.getColaborador().toString());
		folgasMes = (Double) hash.get("DIAS_FOLGA");
		uteisMes = (Double) hash.get("DIAS_UTEIS");
		feriadosMes = (Double) hash.get("DIAS_FERIADOS");

		// Example: 20 useful days since admission - 5 in vacation - 3 in leave = 12.
		Double diasFolgas = folgasMes - (folgasFerias + folgasAfastamento + folgasMaternidade + folgasSegundaFerias + folgasSegundoAfastamento);
		Double diasUteis = uteisMes - (uteisFerias + uteisAfastamento + uteisMaternidade + uteisSegundaFerias + uteisSegundoAfastamento);
		Double diasFeriados = feriadosMes - (feriadosFerias + feriadosMaternidade + feriadosAfastamento + feriadoSegundaFerias + feriadosSegundoAfastamento);

		if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
			vo.setDiasTrabalhados(diasUteis);
			vo.setDiasFolgas(diasFolgas);
			vo.setDiasFeriados(diasFeriados);
			verificarTotalizadoresDias(vo);
		} else {
			vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
			vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
		}

	}

	/**
	 * Recalculates only events flagged to use tax discount in their formula and not given a fixed
	 * value (informarValor 0). Each uses the collaborator's own event list.
	 */
	private static void getCalcularEventosComDeducaoImposto(MovimentoFolha vo) throws ExceptionService {
		for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
			System.err.println(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
			if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getUtilizarDescontoImpostoFormula().equals((short) 1) && i.getInformarValor().equals((short) 0)) {
				Double valor = calcularEvento(vo.getColaborador(), i.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), i);
				i.setValor(valor);
			}
		}
	}

	private static String getInss(MovimentoFolha vo) {
		// Double.toString gives the shortest form, e.g. 123.4 rather than "123.40".
		Double valor = ContatoFormatUtil.arrredondarNumero(vo.getVrInssSalario() + vo.getVrInssFerias(), 2);
		return valor.toString();
	}

	private static String getIrrf(MovimentoFolha vo) {
		Double valor = ContatoFormatUtil.arrredondarNumero(vo.getVrIrrfSalario() + vo.getVrIrrfFerias(), 2);
		return valor.toString();
	}

	/**
	 * Recalculates the FGTS complement and discount items, creating and adding each one when it is
	 * missing. Both calculations pass 2 where the other calculations here pass LANC_MOV_MANUTAL.
	 */
	private static void getLancamentosEventosFGTS(MovimentoFolha mov) throws ExceptionService {
		TipoCalculoEvento tpPagamentoFgts = StaticObjects.getEmpresaRh().getComplementoFgts();
		TipoCalculoEvento descontoFgts = StaticObjects.getEmpresaRh().getDescontoFgts();
		boolean achou = false;
		for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
			if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpPagamentoFgts)) {
				Double valor = calcularEvento(mov.getColaborador(), tpPagamentoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
				item.setValor(valor);
				achou = true;
				break;
			}
		}
		if (!achou) {
			EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(tpPagamentoFgts, mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo()
					.getDataFinal());
			ItemMovimentoFolha item = createItemMovimentoFolhaSalario13o(evt, 0d, 0d, (short) 0);
			Double valor = calcularEvento(mov.getColaborador(), tpPagamentoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
			item.setValor(valor);
			mov.getItensMovimentoFolha().add(item);
			// A new item gets its movement reference here; an item found in the list keeps its
			// own.
			item.setMovimentoFolha(mov);
		}
		// Reset so the discount search runs regardless of the complement result.
		achou = false;
		for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
			if (item.getEventoColaborador().getTipoCalculoEvento().equals(descontoFgts)) {
				Double valor = calcularEvento(mov.getColaborador(), descontoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
				item.setValor(valor);
				achou = true;
				break;
			}
		}
		if (!achou) {
			EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(descontoFgts, mov.getColaborador(), mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo()
					.getDataFinal());
			ItemMovimentoFolha item = createItemMovimentoFolhaSalario13o(evt, 0d, 0d, (short) 0);
			Double valor = calcularEvento(mov.getColaborador(), descontoFgts.getEvento(), mov, 2, new ArrayList<>(), item);
			item.setValor(valor);
			mov.getItensMovimentoFolha().add(item);
			item.setMovimentoFolha(mov);
		}
	}

    /**
     * Only the first item with the given calculation type is updated. Returns false when none
     * matches, leaving all items untouched.
     */
    private static boolean setarValorDSRDiasMes(MovimentoFolha vo, ItemMovimentoFolha itemHoraExtra, TipoCalculoEvento tipoCalculo) throws ExceptionService {
	boolean achou = false;
	Double vlr = 0.0;
	for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
	    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tipoCalculo)) {
		// The DSR reference spreads the overtime over the working days and applies it to rest days
		// and holidays. For example, 10 hours / 25 working days * (4 rest + 1 holiday) = 2.00.
		item.setReferencia(ContatoFormatUtil.arrredondarNumero(itemHoraExtra.getReferencia() / vo.getDiasUteis() * (vo.getDiasFolgas() + vo.getDiasFeriados()), 2));
		item.setInformarReferencia(Short.valueOf("1"));
		vlr = calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL, vo.getColaborador().getEventos(), item);
		// An item whose informarValor is anything other than 0 keeps its stored value; only its
		// reference is replaced.
		if ((item.getInformarValor() == null) || (item.getInformarValor().equals(Short.valueOf("0")))) {
		    item.setValor(vlr);
		}
		achou = true;
		break;
	    }
	}
	return achou;
    }

    /**
     * Bases must be computed before the withheld IRRF and the salary tax, since each step reads
     * keys the previous one wrote into h.
     */
    private static void calcularImpostosIRRFAdiantamentoSalario(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
	List movimentos = findMovimentosParaCalculoBCIRRF(vo);
	movimentos.add(vo);
	h = calcularBcIrrfAddSalario(movimentos, h);
	movimentos = findMovimentosParaCalculoVrIrrf(vo);
	h = calcularVrIrrf(movimentos, h);
	calcularIrrfSalario(vo, h, tabelaIrrf);
    }

    /**
     * The base is the incident proventos (tipoEvento 0) minus the incident discounts (tipoEvento
     * 1) from salary items (tipoFolha 0), less the INSS salary withheld across all movements.
     * Other tipoEvento values are ignored.
     */
    private static HashMap calcularBcIrrfAddSalario(List movimentos, HashMap h) {
	Double bcIrrfSalarioProvento = 0.0;
	Double bcIrrfSalarioDesconto = 0.0;

	Double bcIrrfSalario = 0.0;

	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    for (Object ob : m.getItensMovimentoFolha()) {
		ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0")))) {
		    bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();
		} else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1")))) {
		    bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
		}
	    }
	}

	bcIrrfSalario = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    bcIrrfSalario += m.getVrInssSalario();
	}
	bcIrrfSalario = ContatoFormatUtil.arrredondarNumero(bcIrrfSalario * -1.0, 2);

	// The first movement's collaborator decides the branch; callers always add vo, so the list is
	// never empty here.
	MovimentoFolha m = (MovimentoFolha) movimentos.get(0);
	//se for autonomo, somente retira 10% do calculo de bases
	if (m.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
	    // For example, proventos 3000.00, discounts 200.00 and INSS 300.00 give -20.00 here,
	    // against 2500.00 in the other branch.
	    h.put("BC_IRRF_SALARIO", ((bcIrrfSalarioProvento - bcIrrfSalarioDesconto) * 0.10 + bcIrrfSalario));
	} else {
	    h.put("BC_IRRF_SALARIO", bcIrrfSalario + bcIrrfSalarioProvento - bcIrrfSalarioDesconto);
	}

	return h;
    }

    // <editor-fold defaultstate="collapsed" desc="BASE CALCULO FOLHA COMPLEMENTAR">
    private static List findMovimentosParaCalculoInssComplementar(MovimentoFolha vo) throws ExceptionService {
	CoreRequestContext r = new CoreRequestContext();
	r.setAttribute("movimentoFolha", vo);
	return (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentoPorPeriodoIncideComplementar");
    }

    /**
     * Order matters: the base is built from the earlier movements plus vo, but the INSS already
     * withheld is summed over a fresh query without vo. Then the list is cleared so the bases
     * stored on vo come from vo's own items only.
     */
    private static void calcularImpostoInssFolhaComplementar(MovimentoFolha vo, TabelaINSS tabelaInss, HashMap h) throws ExceptionService {
	List movimentos = findMovimentosParaCalculoInssComplementar(vo);
	movimentos.add(vo);
	h = calcularBaseInssComplementar(movimentos, h);
	movimentos = findMovimentosParaCalculoInssComplementar(vo);
	h = calcularInssADescontar(h, movimentos);
	calcularInssSalarioFerias(vo, h, tabelaInss);
	calcularInss13Salario(vo, h, tabelaInss);

	//ZERA A LISTA PARA RECALCULAR AS BASES SOMENTE DA FOLHA COMPLEMENTAR
	movimentos.clear();
	movimentos.add(vo);
	h = calcularBaseInssComplementar(movimentos, h);

	vo.setBcInssSalario((Double) h.get("BC_INSS_SALARIO"));
	// calcularBaseInssComplementar always puts 0.0 under BC_INSS_13SAL, so this always stores 0.0.
	vo.setBcInss13Sal((Double) h.get("BC_INSS_13SAL"));

    }

    /**
     * Unlike the IRRF bases, no tipoFolha filter applies here. It also resets the IRRF salary,
     * 13th and rescission bases in h to 0.0, overwriting whatever a previous step left there.
     */
    private static HashMap calcularBaseInssComplementar(List movimentos, HashMap h) {
	Double bcInssSalarioProvento = 0.0;
	Double bcInssSalarioDesconto = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    for (Object ob : m.getItensMovimentoFolha()) {
		ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0")))) {
		    bcInssSalarioProvento = bcInssSalarioProvento + i.getValor();
		} else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1")))) {
		    bcInssSalarioDesconto = bcInssSalarioDesconto + i.getValor();
		}
	    }
	}
	h.put("BC_INSS_SALARIO", bcInssSalarioProvento - bcInssSalarioDesconto);
	h.put("BC_INSS_13SAL", 0.0);
	h.put("BC_IRRF_SALARIO", 0.0);
	h.put("BC_IRRF_13SAL", 0.0);
	h.put("BC_IRRF_RECISAO", 0.0);
	return h;
    }

    /**
     * Holiday INSS is folded into the salary total and the holiday entries are zeroed. For
     * example, salary 250.00 plus holiday 100.00 gives VR_INSS_SALARIO 350.00.
     */
    private static HashMap calcularInssADescontar(HashMap h, List movimentos) {
	Double vrInssSalario = 0.0;
	Double vrInssFerias = 0.0;
	Double vrInss13Sal = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    vrInssSalario = vrInssSalario + m.getVrInssSalario();
	    vrInssFerias = vrInssFerias + m.getVrInssFerias();
	    vrInss13Sal = vrInss13Sal + m.getVrInss13Sal();
	}
	h.put("VR_INSS_SALARIO", ContatoFormatUtil.arrredondarNumero(vrInssFerias + vrInssSalario, 2));
	h.put("VR_INSS_13SAL", ContatoFormatUtil.arrredondarNumero(vrInss13Sal, 2));
	h.put("VR_INSS_FERIAS", 0.0);
	h.put("BC_INSS_FERIAS", 0.0);
	return h;
    }

    // </editor-fold>
    private static HashMap calcularBcIrrfComplementar(List movimentos, HashMap h) {
	Double bcIrrfSalarioProvento = 0.0;
	Double bcIrrfSalarioDesconto = 0.0;

	Double bcIrrfFeriasProvento = 0.0;
	Double bcIrrfFeriasDesconto = 0.0;

	Double bcIrrf13SalProvento = 0.0;
	Double bcIrrf13SalDesconto = 0.0;

	Double bcIrrfRecisaoProvento = 0.0;
	Double bcIrrfRecisaoDesconto = 0.0;

	Double bcIrrfSalario = (Double) h.get("BC_IRRF_SALARIO");
	// h must already hold BC_IRRF_FERIAS, BC_IRRF_RECISAO and VR_INSS_FERIAS as numbers, or
	// unboxing them in the sums below throws NullPointerException.
	Double bcIrrfFerias = (Double) h.get("BC_IRRF_FERIAS");
	Double bcIrrfRecisao = (Double) h.get("BC_IRRF_RECISAO");
	Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");

	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    if (!m.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0"))) {
		for (Object ob : m.getItensMovimentoFolha()) {
		    ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		    if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0")))) {
			bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();
		    } else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1")))) {
			bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
		    }
		}
	    } else {
		for (Object ob : m.getItensMovimentoFolha()) {
		    ItemMovimentoFolha i = (ItemMovimentoFolha) ob;
		    if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("0"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0")))) {
			bcIrrfSalarioProvento = bcIrrfSalarioProvento + i.getValor();
		    } else if ((i.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(Short.valueOf("1"))) && (i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(Short.valueOf("0")))) {
			bcIrrfSalarioDesconto = bcIrrfSalarioDesconto + i.getValor();
		    }
		}
	    }
	}

	bcIrrfSalario = 0.0;
	Double bcIrrfDec = 0.0;
	Double vlrIrrfDec = 0.0;
	for (Object o : movimentos) {
	    MovimentoFolha m = (MovimentoFolha) o;
	    bcIrrfDec += m.getVrInss13Sal();
	    vlrIrrfDec += m.getVrIrrf13Sal();
	    bcIrrfSalario += m.getVrInssSalario();
	}
	// The 13th base is the negated INSS withheld on the 13th, left unrounded, while the salary
	// part is rounded to 2 places.
	bcIrrfDec = bcIrrfDec * -1.0;
	bcIrrfSalario = ContatoFormatUtil.arrredondarNumero(bcIrrfSalario * -1.0, 2);

	MovimentoFolha m = (MovimentoFolha) movimentos.get(0);
	//se for autonomo, somente retira 10% do calculo de bases
	if (m.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
	    h.put("BC_IRRF_SALARIO", ((bcIrrfSalarioProvento - bcIrrfSalarioDesconto) * 0.10 + bcIrrfSalario));
	} else {
	    h.put("BC_IRRF_SALARIO", bcIrrfSalario + bcIrrfSalarioProvento - bcIrrfSalarioDesconto);
	}

	h.put("BC_IRRF_FERIAS", bcIrrfFerias + bcIrrfFeriasProvento - bcIrrfFeriasDesconto - vrInssFerias);
	h.put("BC_IRRF_13SAL", bcIrrfDec + bcIrrf13SalProvento - bcIrrf13SalDesconto);
	h.put("VR_IRRF_13SAL", vlrIrrfDec);
	h.put("BC_IRRF_RECISAO", bcIrrfRecisao + bcIrrfRecisaoProvento - bcIrrfRecisaoDesconto);
	return h;
    }

    /**
     * Same order as the salary-advance flow, then the holiday and 13th taxes reuse the same h.
     */
    private static void calcularImpostosIRRFComplementar(MovimentoFolha vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
	List movimentos = findMovimentosParaCalculoBCIRRF(vo);
	movimentos.add(vo);
	h = calcularBcIrrfComplementar(movimentos, h);
	movimentos = findMovimentosParaCalculoVrIrrf(vo);
	h = calcularVrIrrf(movimentos, h);
	calcularIrrfSalario(vo, h, tabelaIrrf);
	calcularIrrfFerias(vo, h, tabelaIrrf);
	calcularIrrf13Salario(vo, h, tabelaIrrf);
    }

// <editor-fold defaultstate="collapsed" desc="TRATAMENTO JORNADA EFETIVO">
    private static String getDiasHorasEfetivo(MovimentoFolha vo) {
	Colaborador colaborador = vo.getColaborador();
	String cod = colaborador.getTipoSalario().getCodigo();
	Integer codigo = new Integer(cod);
	Double valor = 0.0;
	switch (codigo) {
	    case 1:
		Integer diaFinalFolha = DateUtil.dayFromDate(vo.getAberturaPeriodo().getDataFinal());
		Integer diaAdmissao = DateUtil.dayFromDate(vo.getColaborador().getDataAdmissao());
		Integer mesAdmissao = DateUtil.monthFromDate(vo.getColaborador().getDataAdmissao());
		Integer anoAdmissao = DateUtil.yearFromDate(vo.getColaborador().getDataAdmissao());
		Integer mesFolha = DateUtil.monthFromDate(vo.getAberturaPeriodo().getPeriodoApuracao());
		Integer anoFolha = DateUtil.yearFromDate(vo.getAberturaPeriodo().getPeriodoApuracao());
		// Verificando se colaborador foi admitido no mesmo periodo do calculo da folha
		if (mesAdmissao.equals(mesFolha) && anoAdmissao.equals(anoFolha)) {
		    if (diaAdmissao == 1) // Admitido dia 1 até dia final da folha
		    {
			return "30";
		    } else // Admitido depois do primeiro dia até dia final da folha
		    {
			return diaFinalFolha.toString();
		    }
		} else if (diaFinalFolha == 30) // Calculo padrão dia final da folha é 30
		{
		    return diaFinalFolha.toString();
		} else // Calculo da folha não possui 30 dias.
		{
		    // Applies when the period's final day is not 30.
		    Double diasOcupados = vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados();
		    if (diasOcupados == 30) {
			// A Double prints as "30.0", not "30".
			return diasOcupados.toString();
		    } else // Alguma falta succedeu, esta falta deve ser descontado do total (30);  
		    {
			return diaFinalFolha.toString();
		    }
		}
		/*
		 * Demais jornadas permanece o mesmo calculo!
		 */
	    case 2:
		valor = colaborador.getDiasJornada();
		return valor.toString();
	    case 3:
		valor = colaborador.getDiasJornada();
		return valor.toString();
	    case 4:
		valor = 1.0;
		return valor.toString();
	    case 5:
		diaFinalFolha = DateUtil.dayFromDate(vo.getAberturaPeriodo().getDataFinal());
		return diaFinalFolha.toString();
	    case 6:
		return valor.toString();
	    case 7:
		return valor.toString();
	    default:
		return valor.toString();
	}
    }

    /**
     * Value per day. For code 1, 3000.00 over "30" days gives 100.0. Codes 6, 7 and any other code
     * return "0.0".
     */
    private static String getValorDiaEfetivo(MovimentoFolha vo) throws ExceptionService {
	Colaborador colaborador = vo.getColaborador();
	String cod = colaborador.getTipoSalario().getCodigo();
	Integer codigo = new Integer(cod);
	Double valor = 0.0;
	switch (codigo) {
	    case 1:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor / new Double(getDiasHorasEfetivo(vo));
		return valor.toString();
	    case 2:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor / colaborador.getDiasJornada();
		return valor.toString();
	    case 3:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor / colaborador.getDiasJornada();
		return valor.toString();
	    case 4:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		return valor.toString();
	    case 5:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = valor * colaborador.getHorasTrabDia();
		return valor.toString();

	    case 6:
		return valor.toString();
	    case 7:
		return valor.toString();
	    default:
		return valor.toString();
	}
    }

    /**
     * Value per hour. For code 1, 3000.00 / 30 days / 8 hours gives 12.5. Code 5 returns the
     * salary unchanged.
     */
    private static String getValorHoraEfetivo(MovimentoFolha vo) throws ExceptionService {
	Colaborador colaborador = vo.getColaborador();
	String cod = colaborador.getTipoSalario().getCodigo();
	Integer codigo = new Integer(cod);
	Double valor = 0.0;
	switch (codigo) {
	    case 1:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = (valor / new Double(getDiasHorasEfetivo(vo))) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 2:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 3:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		valor = (valor / colaborador.getDiasJornada()) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 4:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal()) / colaborador.getHorasTrabDia();
		return valor.toString();
	    case 5:
		valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, vo.getAberturaPeriodo().getDataFinal());
		return valor.toString();
	    case 6:
		return valor.toString();
	    case 7:
		return valor.toString();
	    default:
		return valor.toString();
	}
    }

    /**
     * Runs only when the company sets a positive number of months. Each apuração adds its quantity
     * to the first item of the same calculation type, for example 10 + 2.5 = 12.5, and records the
     * link. Without a match it creates an item with value 0.0 and the quantity as reference.
     */
    private static void verificarApuracaoBancoHoras(MovimentoFolha vo) throws ExceptionService {
	if ((StaticObjects.getEmpresaRh().getMesesApuracaoBancoHoras() != null) && (StaticObjects.getEmpresaRh().getMesesApuracaoBancoHoras() > 0)) {
	    Short numeroMesesHoras = StaticObjects.getEmpresaRh().getMesesApuracaoBancoHoras();
	    Colaborador colaborador = vo.getColaborador();
	    Date periodo = vo.getAberturaPeriodo().getPeriodoApuracao();
	    CoreRequestContext request = new CoreRequestContext();
	    request.setAttribute("numeroMeses", numeroMesesHoras);
	    request.setAttribute("colaborador", colaborador);
	    request.setAttribute("periodoFolha", periodo);
	    List horas = (List) CoreServiceFactory.getServiceMovimentoFolha().execute(request, "apurarQuantidadeHorasBdHoras");
	    if (!horas.isEmpty()) {
		for (Object obj : horas) {
		    boolean achou = false;
		    ApuracaoQuantidadeBancoHoras ap = (ApuracaoQuantidadeBancoHoras) obj;
		    TipoCalculoEvento tpExtra = ap.getTpCalculo();
		    Double quantidade = ap.getReferencia();
		    for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
			if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpExtra)) {
			    item.setReferencia(item.getReferencia() + quantidade);
			    ItemIntegracaoBdHoras i = createIntegHoras(ap, item);
			    item.getIntegracoes().add(i);
			    achou = true;
			    break;
			}
		    }
		    if (!achou) {
			EventoColaborador event = createEventoColaboradorDescontoFaltas(vo, tpExtra);
			ItemMovimentoFolha item = createItemMovimentoFolha(vo, event, 0.0, quantidade, 0);
			item.setInformarReferencia(Short.valueOf("1"));
			ItemIntegracaoBdHoras i = createIntegHoras(ap, item);
			item.getIntegracoes().add(i);
			vo.getItensMovimentoFolha().add(item);
		    }
		}
	    }
	}
    }

    // </editor-fold>
    private static ItemIntegracaoBdHoras createIntegHoras(ApuracaoQuantidadeBancoHoras ap, ItemMovimentoFolha item) {
	ItemIntegracaoBdHoras i = new ItemIntegracaoBdHoras(item, ap);
	return i;
    }

    // Helpers for payroll event calculation: DSR on commissions, PIS, alimony, hourly value with
    // additions, family allowance, INSS base, absence certificates, multiple employment links,
    // transfers and dependants' deductions.
    /**
     * Only items with informarValor 0 are recomputed. A null or empty item list leaves the
     * movement untouched.
     */
    private static void calcularEventos(MovimentoFolha vo) throws ExceptionService {
        if ((vo.getItensMovimentoFolha() != null) && (!(vo.getItensMovimentoFolha().isEmpty()))) {
            for (Iterator it = vo.getItensMovimentoFolha().iterator(); it.hasNext();) {
                ItemMovimentoFolha item = (ItemMovimentoFolha) it.next();
                if (item.getInformarValor().equals((short) 0)) {
                    item.setValor(calcularEvento(vo.getColaborador(),
                                    item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, 0,
                                    vo.getColaborador().getEventos(), item));
                }
            }
        }
    }

    /**
     * Each item with compoeDSRComissao 1 and a positive value feeds its DSR item. An existing DSR
     * item is updated in place. If the movement has none, a new item is built and queued in aux.
     * Example: 1000.00 over 25 working days with 4 holidays and 1 rest day gives 1000 / 25 * 5 =
     * 200.00.
     */
    private static void getCalcularDSRComissao(MovimentoFolha vo) {
        boolean achou = true;

        List aux = new ArrayList<>();
        for (Iterator localIterator = vo.getItensMovimentoFolha().iterator(); localIterator.hasNext();) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) localIterator.next();
            if ((item.getEventoColaborador().getTipoCalculoEvento().getCompoeDSRComissao() != null) && (item
                            .getEventoColaborador().getTipoCalculoEvento().getCompoeDSRComissao().equals((short) 1))
                            && (item.getValor().doubleValue() > 0.0D)) {
                achou = setarDSRComissao(vo, item);
            }

            if (!achou) {
                EventoColaborador eventoColaborador = createEventoColaboradorFeriasInterligacaoRecisao(
                                item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRComissao(),
                                vo.getColaborador(), vo.getAberturaPeriodo().getDataInicio(),
                                vo.getAberturaPeriodo().getDataFinal());

                ItemMovimentoFolha itemDsr = createItemMovimentoFolha(vo, eventoColaborador, 0.0D, 0.0D, 1);
                itemDsr.setReferencia(Double.valueOf(0.0D));
                itemDsr.setInformarReferencia(Short.valueOf((short) 0));
                // informarValor 1 marks the value as informed, so calcularEventos, which
                // recomputes only items with informarValor 0, leaves this value alone.
                itemDsr.setInformarValor(Short.valueOf((short) 1));

                Double vlr = Double
                                .valueOf(item.getValor().doubleValue() / vo.getAberturaPeriodo().getNumeroDiasUteis()
                                                .doubleValue()
                                                * (vo.getAberturaPeriodo().getNumeroFeriados().doubleValue()
                                                                + vo.getAberturaPeriodo().getNumeroFolgas().doubleValue()));

                itemDsr.setValor(ContatoFormatUtil.arrredondarNumero(vlr, 2));
                aux.add(itemDsr);
            }
            // Reset on every pass, so a failed lookup creates a DSR item for the current item
            // only.
            achou = true;
        }

        // The DSR items are appended only after the main loop ends. Adding them to the list while
        // it is being iterated would break that iteration.
        for (Iterator localIterator = aux.iterator(); localIterator.hasNext();) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) localIterator.next();
            vo.getItensMovimentoFolha().add(item);
        }
    }

    /**
     * Returns true when no DSR calculation type is configured, or when the first item using that
     * type has been updated. Returns false only when a type is configured but no item in the
     * movement uses it; the caller then creates the item.
     */
    private static boolean setarDSRComissao(MovimentoFolha vo, ItemMovimentoFolha item) {
        if (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRComissao() == null) {
            return true;
        }
        for (ItemMovimentoFolha itemMov : vo.getItensMovimentoFolha()) {
            if (itemMov.getEventoColaborador().getTipoCalculoEvento()
                            .equals(item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRComissao())) {

                Double valor = ContatoFormatUtil.arrredondarNumero(Double.valueOf(item.getValor().doubleValue()
                                / vo.getAberturaPeriodo().getNumeroDiasUteis().doubleValue() * (vo.getAberturaPeriodo()
                                                .getNumeroFeriados().doubleValue() + vo.getAberturaPeriodo()
                                                                .getNumeroFolgas().doubleValue())),
                                2);
                itemMov.setValor(valor);
                return true;
            }
        }
        return false;
    }

    private static StatusFolhaPagamento getStatusFolha(Short status) throws ExceptionService {
        return (StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                        CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", status, 0);
    }

    /**
     * Runs only when the company's legal nature code is "02". A missing or non-positive PIS rate
     * is only logged, and the calculation still proceeds. Example: a base of 3000.00 at a rate of
     * 1 gives 30.00.
     */
    private static void calcularImpostoPIS(MovimentoFolha vo, Empresa empresa) {
        if ((empresa.getEmpresaDados().getIndicadorNaturezaJuridica() != null)
                        && (empresa.getEmpresaDados().getIndicadorNaturezaJuridica().getCodigo().equals("02"))) {
            if ((StaticObjects.getEmpresaRh().getAliquotaPis() == null)
                            || (StaticObjects.getEmpresaRh().getAliquotaPis().doubleValue() <= 0.0D)) {
                System.err.println("Verifique o Cadastro da Empresa RH da Aliquota PIS");
            }
            Double valorBasePis = Double.valueOf(0.0D);
            Double valorNaoBasePis = Double.valueOf(0.0D);
            Double aliquotaPis = Double.valueOf(0.0D);
            for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
                // Events without a PIS incidence are logged and skipped, so they count toward
                // neither base.
                if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaPis() == null) {
                    System.err.println(
                                    "Verificque o cadastro do Evento: " + item.getEventoColaborador()
                                                    .getTipoCalculoEvento().getEvento().getDescricao().toUpperCase());
                    continue;
                }
                // Type 0 items with incidence 1 add to the base, and type 1 items with incidence 1
                // subtract from it. Type 0 items with incidence 0 go to the non-base total. Every
                // other combination is ignored.
                if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
                                && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaPis()
                                                .equals((short) 1))) {
                    valorBasePis = Double.valueOf(valorBasePis.doubleValue() + item.getValor().doubleValue());
                    continue;
                }
                if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1))
                                && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaPis()
                                                .equals((short) 1))) {
                    valorBasePis = Double.valueOf(valorBasePis.doubleValue() - item.getValor().doubleValue());
                    continue;
                }
                if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
                                && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaPis()
                                                .equals((short) 0))) {
                    valorNaoBasePis = Double.valueOf(valorNaoBasePis.doubleValue() + item.getValor().doubleValue());
                }
            }
            // Deductions can push the base below zero, so both totals are floored at zero before
            // the rate is applied.
            valorBasePis = Double.valueOf(valorBasePis.doubleValue() < 0.0D ? 0.0D : valorBasePis.doubleValue());
            valorNaoBasePis = Double
                            .valueOf(valorNaoBasePis.doubleValue() < 0.0D ? 0.0D : valorNaoBasePis.doubleValue());
            aliquotaPis = StaticObjects.getEmpresaRh().getAliquotaPis();

            Double valorPis = ContatoFormatUtil
                            .arrredondarNumero(Double.valueOf(valorBasePis.doubleValue()
                                            * (aliquotaPis.doubleValue() / 100.0D)), 2);

            vo.setBasePis(valorBasePis);
            vo.setBaseNaoPis(valorNaoBasePis);
            vo.setAliquotaPis(aliquotaPis);
            vo.setValorPis(valorPis);
        }
    }

    /**
     * The movement is passed under the "movPagamento" key to the "findFolhaDecComplemento"
     * command. Both names must match what the service reads.
     */
    private static MovimentoFolha getValoresFolhaDec(MovimentoFolha vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("movPagamento", vo);
        return (MovimentoFolha) CoreServiceFactory.getServiceMovimentoFolha().execute(r, "findFolhaDecComplemento");
    }

    /**
     * Only the first item whose calculation type equals the company's alimony type is
     * recalculated. If there is none, an item is created with zero values, calculated and
     * appended. The list is no longer being iterated at that point.
     */
    private static void getCalcularValorPensaoAlimenticia(MovimentoFolha vo) throws ExceptionService {
        boolean achou = false;
        TipoCalculoEvento tp = StaticObjects.getEmpresaRh().getTpPensaoAlimenticia();
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                Double valor = calcularEvento(vo.getColaborador(),
                                item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL,
                                vo.getColaborador().getEventos(), item);

                item.setValor(valor);
                achou = true;
                break;
            }
        }
        if (!achou) {
            EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(tp, vo.getColaborador(),
                            vo.getAberturaPeriodo().getDataInicio(), vo.getAberturaPeriodo().getDataFinal());

            ItemMovimentoFolha itemFolha = createItemMovimentoFolha(vo, evt, Double.valueOf(0.0D), Double.valueOf(0.0D),
                            0);

            Double valor = calcularEvento(vo.getColaborador(),
                            itemFolha.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, LANC_MOV_MANUTAL,
                            vo.getColaborador().getEventos(), itemFolha);

            itemFolha.setValor(valor);
            vo.getItensMovimentoFolha().add(itemFolha);
        }
    }

    /**
     * Returns the alimony amount as a string, chosen by payment type. Code 1 is the fixed value.
     * Code 2 is a percentage of the minimum wage. Code 3 is a percentage of total earnings, and
     * code 5 is the same net of taxes. Code 4 is a percentage of nominal salary net of taxes. Any
     * other code yields "0".
     */
    private static String getCalculoPensaoPorCadastro(MovimentoFolha vo) throws ExceptionService {
        Short tipoPagamentoPensao = vo.getColaborador().getTipoPagamentoPensao().getCodigo();

        if (tipoPagamentoPensao.equals((short) 1)) {
            return vo.getColaborador().getValorFixoPensao().toString();
        }
        if (tipoPagamentoPensao.equals((short) 4)) {
            // Taxes here are INSS and IRRF on both salary and vacation. Example for code 4: salary
            // 3000.00 minus 500.00 in taxes at 25% gives 625.00. Rounding happens after the
            // subtraction and again after the percentage.
            Double valorImposto = Double.valueOf(vo.getVrInssSalario() + vo.getVrInssFerias() + vo.getVrIrrfFerias()
                            + vo.getVrIrrfSalario());

            Double valor = ContatoFormatUtil
                            .arrredondarNumero(Double.valueOf(vo.getValorSalarioNominal().doubleValue()
                                            - valorImposto.doubleValue()), 2);

            valor = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valor.doubleValue()
                            * (vo.getColaborador().getPercentualPensao().doubleValue() / 100.0D)), 2);

            return valor.toString();
        }
        if (tipoPagamentoPensao.equals((short) 2)) {
            Double valor = new Double(getSalarioMinimo(vo.getAberturaPeriodo().getDataInicio(),
                            vo.getAberturaPeriodo().getDataFinal()));

            valor = ContatoFormatUtil.arrredondarNumero(
                            Double.valueOf(valor.doubleValue() * (vo.getColaborador().getPercentualPensao().doubleValue()
                                            / 100.0D)),
                            2);

            return valor.toString();
        }
        if (tipoPagamentoPensao.equals((short) 3)) {
            return getTotalProventos(vo);
        }
        if (tipoPagamentoPensao.equals((short) 5)) {
            return getTotalProventosDeduzindoImposto(vo);
        }
        return "0";
    }

    /**
     * Sums type 0 items whose eSocial rubric code is "1", rounds the total, then applies the
     * employee's alimony percentage. Example: 2000.00 at 20% gives 400.00.
     */
    private static String getTotalProventos(MovimentoFolha vo) {
        Double valorProvento = Double.valueOf(0.0D);
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
                            && (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo()
                                            .equals("1"))) {
                valorProvento = Double.valueOf(valorProvento.doubleValue() + item.getValor().doubleValue());
            }
        }
        valorProvento = ContatoFormatUtil.arrredondarNumero(valorProvento, 2);

        valorProvento = ContatoFormatUtil
                        .arrredondarNumero(Double.valueOf(valorProvento.doubleValue()
                                        * (vo.getColaborador().getPercentualPensao().doubleValue() / 100.0D)), 2);

        return valorProvento.toString();
    }

    /**
     * Same earnings sum as getTotalProventos, minus the four INSS and IRRF values, before the
     * percentage is applied.
     */
    private static String getTotalProventosDeduzindoImposto(MovimentoFolha vo) {
        Double valorProvento = Double.valueOf(0.0D);
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if ((item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0))
                            && (item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo()
                                            .equals("1"))) {
                valorProvento = Double.valueOf(valorProvento.doubleValue() + item.getValor().doubleValue());
            }
        }
        valorProvento = ContatoFormatUtil.arrredondarNumero(valorProvento, 2);

        Double valorImposto = Double.valueOf(vo.getVrInssSalario() + vo.getVrInssFerias() + vo.getVrIrrfFerias()
                        + vo.getVrIrrfSalario());

        Double valor = ContatoFormatUtil
                        .arrredondarNumero(Double.valueOf(valorProvento.doubleValue() - valorImposto.doubleValue()), 2);

        valor = ContatoFormatUtil.arrredondarNumero(
                        Double.valueOf(valor.doubleValue() * (vo.getColaborador().getPercentualPensao().doubleValue()
                                        / 100.0D)),
                        2);

        return valor.toString();
    }

    /**
     * True when at least one absence of the employee has a return date after the period start and
     * before the period end.
     */
    private static boolean retornoAfastamento(MovimentoFolha vo) throws ExceptionService {
        List retorno = new ArrayList<>();
        BaseCriteria bc = BaseCriteria
                        .create(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador().getVOClass());
        bc.and().greater("dataRetorno", vo.getAberturaPeriodo().getDataInicio());
        bc.and().less("dataRetorno", vo.getAberturaPeriodo().getDataFinal());
        bc.and().equal("colaborador", vo.getColaborador());
        retorno = Service.executeSearch(bc);
        if ((retorno != null) && (!(retorno.isEmpty()))) {
            return true;
        }
        return false;
    }

    /**
     * Adds the values of fixed events, except the event with code 1, to the nominal salary at the
     * period end. The sum is rounded, then divided by journey days and by daily hours. Example:
     * (2000.00 + 200.00) / 30 / 8 = 9.1666…, and this last result is not rounded.
     */
    private static String getValorHoraComAdicionais(MovimentoFolha mov) throws ExceptionService {
        Double valorSalarioAdicional = Double.valueOf(0.0D);

        for (Iterator localIterator = mov.getItensMovimentoFolha().iterator(); localIterator.hasNext();) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) localIterator.next();
            System.out.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
            if ((item.getEventoColaborador().getEventoFixo().equals((short) 1))
                            && (!(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo()
                                            .equals(Long.valueOf(1L))))) {
                Evento ev = item.getEventoColaborador().getTipoCalculoEvento().getEvento();
                Double valor = calcularEventoFerias(mov.getColaborador(), ev, mov,
                                ev.getValorReferenciaPadrao(), mov.getAberturaPeriodo().getDataInicio(),
                                mov.getAberturaPeriodo().getDataFinal());

                valorSalarioAdicional = Double.valueOf(valorSalarioAdicional.doubleValue() + valor.doubleValue());
            }
        }
        Double salarioNominal = new Double(getSalarioNominal(mov.getColaborador(), mov.getAberturaPeriodo().getDataFinal()));

        Double result = ContatoFormatUtil.arrredondarNumero(
                        Double.valueOf(valorSalarioAdicional.doubleValue() + salarioNominal.doubleValue()), 2);

        result = Double.valueOf(result.doubleValue() / mov.getColaborador().getDiasJornada().doubleValue());
        result = Double.valueOf(result.doubleValue() / mov.getColaborador().getHorasTrabDia().doubleValue());
        return result.toString();
    }

    /**
     * Full value when admission is on or before the period start. Otherwise the value is prorated
     * from the admission day to the last day of the period, inclusive. Example: 100.00, admitted
     * on the 11th, period ending on the 30th gives 20 days, so 100 / 30 * 20 = 66.67.
     */
    private static Double calcularValorSalarioFamilia(MovimentoFolha mov, Double valorIntegral) {
        if ((mov.getColaborador().getDataAdmissao().before(mov.getAberturaPeriodo().getDataInicio()))
                        || (mov.getColaborador().getDataAdmissao().equals(mov.getAberturaPeriodo().getDataInicio()))) {
            return valorIntegral;
        }

        // Only day-of-month numbers are compared, so the admission date and the period end are
        // taken to fall in the same month.
        Integer diaAdmissao = DateUtil.dayFromDate(mov.getColaborador().getDataAdmissao());

        Integer diaFinalCompetencia = DateUtil.dayFromDate(mov.getAberturaPeriodo().getDataFinal());

        Integer diaCalculo = Integer
                        .valueOf(diaFinalCompetencia.intValue() - diaAdmissao.intValue() + 1);

        return ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorIntegral.doubleValue()
                        / diaFinalCompetencia.intValue() * diaCalculo.intValue()), 2);
    }

    /**
     * Items are compared by identity, so the item being calculated never counts toward its own
     * INSS base.
     */
    private static Double getBaseInss(MovimentoFolha vo, ItemMovimentoFolha itemP) {
        Double valor = Double.valueOf(0.0D);
        for (ItemMovimentoFolha item : vo.getItensMovimentoFolha()) {
            if ((item != itemP)
                            && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))) {
                valor = Double.valueOf(valor.doubleValue() + item.getValor().doubleValue());
            }
        }
        return valor;
    }

    /**
     * Runs only when descartarAtestado2230 is 0. Each absence is clipped to the period and its
     * days are counted inclusively. Example: an absence from the 10th to the 14th inside the
     * period counts 5 days.
     */
    private static void verificarLancamentoAtestado2230(MovimentoFolha vo) throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getDescartarAtestado2230().equals((short) 0)) {
            Date dataInicio = vo.getAberturaPeriodo().getDataInicio();

            Date dataFinal = vo.getAberturaPeriodo().getDataFinal();

            Date dataInicioAux = null;
            Date dataFinalAux = null;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("colaborador", vo.getColaborador());
            r.setAttribute("dataInicio", dataInicio);
            r.setAttribute("dataFinal", dataFinal);
            List afs = (List) CoreServiceFactory.getServiceAfastamentoColaborador().execute(r,
                            "buscarDiasAtestado2230");

            Double diasAfastamento = Double.valueOf(0.0D);
            for (Iterator localIterator = afs.iterator(); localIterator.hasNext();) {
                AfastamentoColaborador af = (AfastamentoColaborador) localIterator.next();
                // Absences whose start equals their dataAfastamento are left out of the count.
                if (af.getDataInicio().equals(af.getDataAfastamento())) {
                    continue;
                }
                if (af.getDataInicio().before(dataInicio)) {
                    dataInicioAux = dataInicio;
                }
                else {
                    dataInicioAux = af.getDataInicio();
                }
                // When dataAfastamento is set, the count stops the day before it. Otherwise it
                // stops at the absence's own end. Either way it is capped at the period end.
                if (af.getDataAfastamento() != null) {
                    if (af.getDataAfastamento().after(dataFinal)) {
                        dataFinalAux = dataFinal;
                    }
                    else {
                        dataFinalAux = DateUtil.nextDays(af.getDataAfastamento(), -1);
                    }
                }
                else if (af.getDataFinal().after(dataFinal)) {
                    dataFinalAux = dataFinal;
                }
                else {
                    dataFinalAux = af.getDataFinal();
                }

                diasAfastamento = Double.valueOf(diasAfastamento.doubleValue()
                                + (DateUtil.diferenceDayBetweenDates(dataInicioAux, dataFinalAux).intValue() + 1));
            }

            // The movement is changed only when at least one day was counted. Otherwise any
            // earlier diasAtestado and manual flag stay as they were.
            if (diasAfastamento.doubleValue() > 0.0D) {
                vo.setDiasAtestado(diasAfastamento);
                vo.setInformarAtestadoManual(Short.valueOf((short) 1));
            }
        }
    }

    /**
     * Returns early only when both lists are empty. Active registered links whose CNPJ is not yet
     * on the movement are added. Existing entries are never removed or updated.
     */
    private static void getMultiplosVinculos(MovimentoFolha m) {
        if ((m.getMultiplosVinculos().isEmpty()) && (m.getColaborador().getMultiplosVinculos().isEmpty())) {
            return;
        }
        // The indicator is cleared first and set again only inside the loop. It ends null when the
        // employee has no registered links.
        m.setEsocIndInssMv(null);
        for (CadastroMultiplosVinculos cadMult : m.getColaborador().getMultiplosVinculos()) {
            m.setEsocIndInssMv(m.getColaborador().getEsocIndicativoInss());
            boolean achou = false;
            for (MultiplosVinculosFolha mm : m.getMultiplosVinculos()) {
                if (mm.getCnpj().equals(cadMult.getCnpj())) {
                    achou = true;
                }
            }
            if ((!(achou)) && (cadMult.getAtivo().equals((short) 1))) {
                MultiplosVinculosFolha mult = new MultiplosVinculosFolha();
                mult.setAtivo(Short.valueOf((short) 1));
                mult.setCnpj(cadMult.getCnpj());
                mult.setDataCadastro(new Date());
                mult.setEsocCategoria(cadMult.getEsocCategoria());
                mult.setMovimentoFolha(m);
                mult.setNome(cadMult.getNome());
                mult.setValorRemuneracaoRecebida(cadMult.getValorRemuneracaoRecebida());
                m.getMultiplosVinculos().add(mult);
            }
        }
    }

    /**
     * Copies each registered beneficiary whose CPF is not yet on the movement, together with its
     * ativo flag. Beneficiaries already present are left unchanged.
     */
    private static void getBeneficioPensao(MovimentoFolha vo) {
        if ((vo.getColaborador().getBeneficiarioPensao().isEmpty()) && (vo.getBeneficiosPensao().isEmpty())) {
            return;
        }
        if (!(vo.getColaborador().getBeneficiarioPensao().isEmpty())) {
            for (BeneficiarioPensaoAlimenticia b : vo.getColaborador().getBeneficiarioPensao()) {
                boolean achou = false;
                for (BeneficiarioPensaoFolha ben : vo.getBeneficiosPensao()) {
                    if (ben.getCpf().equals(b.getCpf())) {
                        achou = true;
                        break;
                    }
                }
                if (achou) {
                    continue;
                }
                BeneficiarioPensaoFolha pensaoFolha = new BeneficiarioPensaoFolha();
                pensaoFolha.setNome(b.getNome());
                pensaoFolha.setCpf(b.getCpf());
                pensaoFolha.setDataCadastro(b.getDataCadastro());
                pensaoFolha.setDataNascimento(b.getDataNascimento());
                pensaoFolha.setDependenciaPensao(b.getDependenciaPensao());
                pensaoFolha.setAtivo(b.getAtivo());
                pensaoFolha.setPercentualPensao(b.getPercentualPensao());
                pensaoFolha.setTipoPagamentoPensao(b.getTipoPagamentoPensao());
                pensaoFolha.setValorFixoPensao(b.getValorFixoPensao());
                pensaoFolha.setBanco(b.getBanco());
                pensaoFolha.setAgencia(b.getAgencia());
                pensaoFolha.setConta(b.getConta());
                pensaoFolha.setOperacao(b.getOperacao());
                pensaoFolha.setMovimentoFolha(vo);
                vo.getBeneficiosPensao().add(pensaoFolha);
            }
        }
    }

    /**
     * Returns the first transfer whose entry date falls within the period, or null when there is
     * none.
     */
    private static TransferenciaColaborador getTransferenciaColaborador(Colaborador colaborador, Date dataInicio,
                    Date dataFinal) throws ExceptionService {
        BaseCriteria bc = BaseCriteria
                        .create(DAOFactory.getInstance().getDAOTransferenciaColaborador().getVOClass());
        bc.and().between("dataTransferenciaEntrada", dataInicio, dataFinal);
        bc.and().equal("colaborador", colaborador);
        List retorno = Service.executeSearch(bc);
        if ((retorno != null) && (!(retorno.isEmpty()))) {
            return (TransferenciaColaborador) retorno.get(0);
        }
        return null;
    }

    private static Double getValorDeducaoDependente(Date dataPagamento) throws ExceptionService {
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(dataPagamento);
        return tabelaIrrf.getVrDeducaoPorDependente();
    }


    /**
     * Adds a beneficiary for each plan dependent whose CPF is not already on the movement.
     * Existing beneficiaries are kept, so repeated calls add no duplicates.
     */
    private static void getBeneficioPlanoSaude(MovimentoFolha vo) {

        if (vo.getColaborador().getDependentesPlanoSaude().isEmpty() && vo.getBeneficiarioPlanoSaude().isEmpty()) {
            return;
        }

        for (DependentePlanoSaude dep : vo.getColaborador().getDependentesPlanoSaude()) {
            boolean achou = false;

            for (BeneficiarioPlanoSaudeFolha pla : vo.getBeneficiarioPlanoSaude()) {
                // Matching is by CPF only. Names and other fields are not compared.
                if (pla.getCpf().equals(dep.getCpf())) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                BeneficiarioPlanoSaudeFolha ben = new BeneficiarioPlanoSaudeFolha();
                ben.setDataCadastro(vo.getDataCadastro());
                ben.setNome(dep.getNome());
                ben.setCpf(dep.getCpf());
                ben.setDataNascimnento(dep.getDataNascimnento());
                ben.setTipoDependenteEsoc(dep.getTipoDependenteEsoc());
                ben.setValorPago(dep.getValorPago());
                ben.setMovimentoFolha(vo);
                vo.getBeneficiarioPlanoSaude().add(ben);
            }
        }

    }

    /**
     * Truncates to two decimals toward zero rather than rounding. For example, 123.4567 becomes
     * 123.45 and -1.239 becomes -1.23.
     */
    private static Double getTruncarInss(Double valor) {
        BigDecimal bd = BigDecimal.valueOf(valor);
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return bd.doubleValue();
    }

    private static void getValorPagamentoIntermitente(MovimentoFolha vo) throws ExceptionService {
        // Only category code "111" is processed. Any other category leaves vo unchanged.
        if (vo.getColaborador().getEsocCategoriaTrabalhador().getCodigo().equals("111")) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            List ret = (List) CoreServiceFactory.getServiceConvocacaoContratoInterminente().execute(r, "buscarValoresContrato");
            // Existing items are replaced only when the service returned rows. With no rows, they
            // remain.
            if (ret != null && !ret.isEmpty() && !vo.getItensMovimentoFolha().isEmpty()) {
                vo.setItensMovimentoFolha(new ArrayList<ItemMovimentoFolha>());
            }

            for (Object object : ret) {
                HashMap h = (HashMap) object;
                Double valor = (Double) h.get("VALOR");
                TipoCalculoEvento tipo = (TipoCalculoEvento) h.get("ID_EVENTO");
                boolean achou = false;
                // Rows with the same TipoCalculoEvento add into one item. For example, 100.0 and
                // 50.0 give one item of 150.0.
                for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
                    if (i.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                        Double aux = i.getValor();
                        aux = aux + valor;
                        i.setValor(aux);
                        achou = true;
                        break;
                    }
                }

                if (!achou) {
                    EventoColaborador eventoC = createEventoColaboradorDescontoFaltas(vo, tipo);
                    ItemMovimentoFolha item = createItemMovimentoFolha(vo, eventoC, valor, Double.valueOf(0), 1);
                    item.setInformarValor((short) 1);
                    vo.getItensMovimentoFolha().add(item);
                }

            }

            // Holds one link per distinct convocation, since several rows may share a convocation.
            List<ItemIntegracaoContratoIntermitente> convocacoes = new ArrayList<>();
            // Previous links are always discarded, so the list is rebuilt from the current rows
            // only.
            if (!vo.getContratoIntermitente().isEmpty()) {
                vo.setContratoIntermitente(new ArrayList<ItemIntegracaoContratoIntermitente>());
            }

            for (Object object : ret) {
                HashMap h = (HashMap) object;
                ConvocacaoContratoIntermitente conv = (ConvocacaoContratoIntermitente) h.get("CONVOCACAO");
                boolean achou = false;
                for (ItemIntegracaoContratoIntermitente c : convocacoes) {
                    if (c.getConvocacao().equals(conv)) {
                        achou = true;
                        break;
                    }
                }

                if (!achou) {
                    ItemIntegracaoContratoIntermitente i = new ItemIntegracaoContratoIntermitente();
                    i.setMovimentoFolha(vo);
                    i.setConvocacao(conv);
                    convocacoes.add(i);
                    vo.getContratoIntermitente().add(i);
                }

            }

            // Sums worked, holiday and rest days over the distinct convocations only, so a
            // convocation spread over several event rows counts once. For example, 10+1+2 and
            // 5+0+1 give 19.0.
            Double diasIntermitente = 0.0;
            for (ItemIntegracaoContratoIntermitente i : vo.getContratoIntermitente()) {
                diasIntermitente = diasIntermitente + (i.getConvocacao().getDiasTrabalhados() + i.getConvocacao().getDiasFeriados() + i.getConvocacao().getDiasFolgas());
            }
            vo.setNumeroDiasIntermitente(diasIntermitente);

        }
    }

    /**
     * Reads the INSS bases and prior values from h, caps them at the table ceiling, writes the
     * resulting bases, rates and values to vo, then puts the IRRF deductions back into h.
     */
    private static void calcularInssSemMultiplosVinculos(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        Double bcInssFerias = (Double) h.get("BC_INSS_FERIAS");
        Double vrInssSalario = (Double) h.get("VR_INSS_SALARIO");
        Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");
        Double aliquotaInss = 0.0;
        Double bcInssSalarioCalculo = 0.0;
        Double bcInssFeriasCalculo = 0.0;

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // For type 2 the salary base is scaled by the company's percBcFrete and no ceiling
            // applies. For example, 5000 at 20 gives 1000.
            bcInssSalario = bcInssSalario * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
            bcInssFeriasCalculo = bcInssFerias;
            bcInssSalarioCalculo = bcInssSalario;
        } else {
            // Ceiling rule. If salary alone is over the limit, it takes the whole limit and
            // vacation gets 0. If vacation alone is over, it takes the limit and salary gets 0. If
            // only the sum is over, salary gets what the vacation base leaves. For example, limit
            // 7000, vacation 3000 and salary 5000 give salary 4000 and vacation 3000.
            if (bcInssSalario.doubleValue() > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
                bcInssFeriasCalculo = 0.0;
            } else if (bcInssFerias.doubleValue() > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssFeriasCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue();
                bcInssSalarioCalculo = 0.0;
            } else if (((bcInssFerias.doubleValue() + bcInssSalario.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue())) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - bcInssFerias;
                bcInssFeriasCalculo = bcInssFerias;
            } else {
                bcInssFeriasCalculo = bcInssFerias;
                bcInssSalarioCalculo = bcInssSalario;
            }
        }

        bcInssFeriasCalculo = ContatoFormatUtil.arrredondarNumero(bcInssFeriasCalculo, 2);
        bcInssSalarioCalculo = ContatoFormatUtil.arrredondarNumero(bcInssSalarioCalculo, 2);

        // The first item whose valorAte covers the combined capped base gives the rate, so the
        // table items must come in ascending valorAte order.
        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 0L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 3L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 5L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 6L) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() >= bcInssSalarioCalculo + bcInssFeriasCalculo) {
                    aliquotaInss = i.getAliquotaInss();
                    break;
                }
            }

            // If no item covered the base, or the item found has a rate of 0.0, the rate falls
            // back to the item returned by findItemTabelaMaiorIndice.
            if (aliquotaInss.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss();
            }

            //Autonomo
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 1L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 7L) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss = i.getAliquotaInss();
            //Frete
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            // Type 2 sets its salary fields here, and the block below skips type 2, so nothing
            // overwrites them. Its vacation fields are left as they were.
            aliquotaInss = StaticObjects.getEmpresaRh().getPercFrete();
            vo.setBcInssSalario(bcInssSalario);
            vo.setAliqInssSalario(aliquotaInss);
            vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * (aliquotaInss / 100.0)));
            getSestSenac(vo, bcInssSalarioCalculo);
        }

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() != 2) {
            // With only a vacation base, the value is that base times the rate minus the amount
            // already in VR_INSS_FERIAS. For example, 3000 at 9% with 100 already in the map gives
            // 170.00.
            if (bcInssSalario.doubleValue() == 0.0) {
                vo.setBcInssSalario(0.0);
                vo.setAliqInssSalario(0.0);
                vo.setVrInssSalario(0.0);

                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * aliquotaInss / 100.0 - vrInssFerias));

            } else if (bcInssFerias.doubleValue() == 0.0) {
                vo.setBcInssFerias(0.0);
                vo.setAliqInssFerias(0.0);
                vo.setVrInssFerias(0.0);

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * aliquotaInss / 100.0 - vrInssSalario));
            } else {
                Double vlrInssTotal = getTruncarInss((bcInssFeriasCalculo + bcInssSalarioCalculo) * (aliquotaInss / 100.0));
                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * (aliquotaInss / 100.0)));

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(ContatoFormatUtil.arrredondarNumero(vlrInssTotal - vo.getVrInssFerias(), 2));

            }
        }

        // The IRRF bases get the INSS values negated, so they act as deductions. The VR_INSS_ keys
        // are put back with the amounts read at the start, not the newly computed ones.
        h.put("BC_IRRF_SALARIO", vo.getVrInssSalario() * -1);
        h.put("BC_IRRF_FERIAS", vo.getVrInssFerias() * -1);
        h.put("VR_INSS_SALARIO", vrInssSalario);
        h.put("VR_INSS_FERIAS", vrInssFerias);
    }

    /**
     * Same calculation as the single-employment version, except that the ceiling is reduced by the
     * remuneration already received in the other employments.
     */
    private static void calcularInssComMultiplosVinculos(MovimentoFolha vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        Double bcInssFerias = (Double) h.get("BC_INSS_FERIAS");
        Double vrInssSalario = (Double) h.get("VR_INSS_SALARIO");
        Double vrInssFerias = (Double) h.get("VR_INSS_FERIAS");
        Double aliquotaInss = 0.0;
        Double bcInssSalarioCalculo = 0.0;
        Double bcInssFeriasCalculo = 0.0;

        EsocCategoriaTrabalhador cat = vo.getColaborador().getEsocCategoriaTrabalhador();

        Double baseOutrosVinc = 0.0;
        Double baseOutrosVincCatIgual = 0.0;
        // The total from the other employments is summed before the ceiling checks below, which
        // depend on it.
        for (MultiplosVinculosFolha m : vo.getMultiplosVinculos()) {
            baseOutrosVinc = baseOutrosVinc + m.getValorRemuneracaoRecebida();
            if (m.getEsocCategoria().equals(cat)) {
                baseOutrosVincCatIgual = baseOutrosVincCatIgual + m.getValorRemuneracaoRecebida();
            }
        }

        // Code "3" zeroes every INSS field and returns before the map is written, so
        // BC_IRRF_SALARIO and BC_IRRF_FERIAS are not set in this case.
        if (vo.getEsocIndInssMv().getCodigo().equals("3")) {
            vo.setBcInssSalario(0.0);
            vo.setAliqInssSalario(0.0);
            vo.setVrInssSalario(0.0);
            vo.setBcInssFerias(0.0);
            vo.setAliqInssFerias(0.0);
            vo.setVrInssFerias(0.0);
            return;
        }

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            bcInssSalario = bcInssSalario * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0);
            bcInssFeriasCalculo = bcInssFerias;
            bcInssSalarioCalculo = bcInssSalario;
        } else {
            // Same ceiling, reduced by what the other employments already received. For example,
            // limit 7000, other bonds 4000 and salary 5000 give a salary base of 3000.
            if ((bcInssSalario.doubleValue() + baseOutrosVinc.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - baseOutrosVinc;
                bcInssFeriasCalculo = 0.0;
            } else if ((bcInssFerias.doubleValue() + baseOutrosVinc.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue()) {
                bcInssFeriasCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - baseOutrosVinc;
                bcInssSalarioCalculo = 0.0;
            } else if (((bcInssFerias.doubleValue() + bcInssSalario.doubleValue() + baseOutrosVinc.doubleValue()) > tabelaInss.getVrLimiteMaximoInss().doubleValue())) {
                bcInssSalarioCalculo = tabelaInss.getVrLimiteMaximoInss().doubleValue() - bcInssFerias - baseOutrosVinc;
                bcInssFeriasCalculo = bcInssFerias;
            } else {
                bcInssFeriasCalculo = bcInssFerias;
                bcInssSalarioCalculo = bcInssSalario;
            }
        }

        bcInssFeriasCalculo = ContatoFormatUtil.arrredondarNumero(bcInssFeriasCalculo, 2);
        bcInssSalarioCalculo = ContatoFormatUtil.arrredondarNumero(bcInssSalarioCalculo, 2);

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 0L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 3L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 5L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 6L) {
            for (Object o : tabelaInss.getItensTabelaINSS()) {
                ItemTabelaINSS i = (ItemTabelaINSS) o;
                if (i.getValorAte() >= bcInssSalario + bcInssFerias) {
                    aliquotaInss = i.getAliquotaInss();
                    break;
                }
            }

            if (aliquotaInss.equals(0.0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaINSS", tabelaInss);
                ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaInss = i.getAliquotaInss();
            }

            //Autonomo
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 1L || vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 7L) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss = i.getAliquotaInss();
            //Frete
        } else if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() == 2L) {
            aliquotaInss = StaticObjects.getEmpresaRh().getPercFrete();
            vo.setBcInssSalario(bcInssSalario);
            vo.setAliqInssSalario(aliquotaInss);
            vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * (aliquotaInss / 100.0)));
            getSestSenac(vo, bcInssSalarioCalculo);

        }

        if (vo.getColaborador().getTipoColaborador().getIdentificador().longValue() != 2) {
            if (bcInssSalario.doubleValue() == 0.0) {
                vo.setBcInssSalario(0.0);
                vo.setAliqInssSalario(0.0);
                vo.setVrInssSalario(0.0);

                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * aliquotaInss / 100.0 - vrInssFerias));

            } else if (bcInssFerias.doubleValue() == 0.0) {
                vo.setBcInssFerias(0.0);
                vo.setAliqInssFerias(0.0);
                vo.setVrInssFerias(0.0);

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(getTruncarInss(bcInssSalarioCalculo * aliquotaInss / 100.0 - vrInssSalario));
            } else {
                Double vlrInssTotal = getTruncarInss((bcInssFeriasCalculo + bcInssSalarioCalculo) * (aliquotaInss / 100.0));
                vo.setBcInssFerias(bcInssFerias);
                vo.setAliqInssFerias(aliquotaInss);
                vo.setVrInssFerias(getTruncarInss(bcInssFeriasCalculo * (aliquotaInss / 100.0)));

                vo.setBcInssSalario(bcInssSalario);
                vo.setAliqInssSalario(aliquotaInss);
                vo.setVrInssSalario(ContatoFormatUtil.arrredondarNumero(vlrInssTotal - vo.getVrInssFerias(), 2));
            }
        }

        h.put("BC_IRRF_SALARIO", vo.getVrInssSalario() * -1);
        h.put("BC_IRRF_FERIAS", vo.getVrInssFerias() * -1);
        h.put("VR_INSS_SALARIO", vrInssSalario);
        h.put("VR_INSS_FERIAS", vrInssFerias);
    }

    /**
     * Returns null for types 1 and 2 when the company flag is not 0 and the movement has neither
     * an identifier nor any RPS, so callers must handle null. Every other case returns vo
     * unchanged.
     */
    private static MovimentoFolha verificarRetornoFolha(MovimentoFolha vo) {
        TipoColaborador tipo = vo.getColaborador().getTipoColaborador();

        if (tipo.getIdentificador().equals(2L) || tipo.getIdentificador().equals(1L)) {
            if (StaticObjects.getEmpresaRh().getBuscarApenasAutonomoRPA().equals(Short.valueOf("0"))) {
                return vo;
            }
            if (vo.getIdentificador() == null && vo.getRps().isEmpty()) {
                return null;
            }
            return vo;
        }

        return vo;
    }

    /**
     * Static helpers that fill a payroll movement from calculated events; this part builds it from the
     * employee's complementary salary periods.
     */
	/*
	 * Sums the complementary salary periods of the employee and creates one
	 * movement item per calculation type with the complementary amounts.
	 */
	private static void processarFolhaComplementarIndividual(final MovimentoFolha vo) throws ExceptionService {
		AberturaPeriodo ab = vo.getAberturaPeriodo();

		// The dependant count is set before the early return, so it is kept even when no
		// complementary period is found.
		vo.setNrDepIrrf(getNrDependentesIrrf(ab, vo.getColaborador()));
		Double vlrTotalEventos = 0.0;
		Date dataPagamento = ab.getDataPagamento();
		Colaborador c = vo.getColaborador();
		List itensLancamentos = new ArrayList();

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

		List itens = (List) CoreServiceFactory.getServiceComplementoSalario().
				execute(
						CoreRequestContext
								.newInstance()
								.setAttribute("colaborador", c)
								.setAttribute("dataPagamento", dataPagamento),
						"integrarComplementoSalario");

		// With no periods returned, the method leaves the movement's items, totals and finalized
		// flag untouched.
		if ((itens != null) && (!itens.isEmpty())) {
			for (Object obj : itens) {
				FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) obj;
				// Only the last period's complementary payment is kept on the movement.
				pagFolhaComp = folhaComp.getPagamentoComplementar();
				// Each amount is rounded to two places before it is added, and the running sum is
				// rounded again, so binary drift does not build up: 0.1 + 0.2 gives
				// 0.30000000000000004, which stores as 0.3.
				valorInss = valorInss	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrInss(), 2);
				valorInss = ContatoFormatUtil.arrredondarNumero(valorInss, 2);
				valorFgts = valorFgts	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrFgts(), 2);
				valorFgts = ContatoFormatUtil.arrredondarNumero(valorFgts, 2);

				valorInssDec = valorInssDec	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrInssDec(), 2);
				valorInssDec = ContatoFormatUtil.arrredondarNumero(valorInssDec, 2);

				valorIrrf = valorIrrf	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrIrrf(), 2);
				valorIrrf = ContatoFormatUtil.arrredondarNumero(valorIrrf, 2);

				valorIrrfDec = valorIrrfDec	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getVrIrrfDec(), 2);
				valorIrrfDec = ContatoFormatUtil.arrredondarNumero(valorIrrfDec, 2);

				baseInss = baseInss	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseInss(), 2);
				baseInss = ContatoFormatUtil.arrredondarNumero(baseInss, 2);

				baseFgts = baseFgts	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseFgts(), 2);
				baseFgts = ContatoFormatUtil.arrredondarNumero(baseFgts, 2);

				baseInssDec = baseInssDec	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseInssDec(), 2);
				baseInssDec = ContatoFormatUtil.arrredondarNumero(baseInssDec, 2);

				baseIrrf = baseIrrf	+ ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseIrrf(), 2);
				baseIrrf = ContatoFormatUtil.arrredondarNumero(baseIrrf, 2);

				baseIrrfDec = baseIrrfDec + ContatoFormatUtil.arrredondarNumero(folhaComp.getBaseIrrfDec(), 2);
				baseIrrfDec = ContatoFormatUtil.arrredondarNumero(baseIrrfDec, 2);

				for (FolhaComplementarPeriodoItem it : folhaComp.getFolhaComplementarPeriodoItem()) {
					// Skips complements that are zero, negative or NaN.
					if (!(it.getValorComplemento() > 0.0))
						continue;
					boolean achou = false;
					// Items are keyed by calculation type, so two periods with the same type add
					// into one item instead of creating duplicates.
					for (Object objj : itensLancamentos) {
						ItemMovimentoFolha item = (ItemMovimentoFolha) objj;
						if (item.getEventoColaborador().getTipoCalculoEvento().equals(it.getTipoCalculoEvento())) {
							achou = true;
							item.setValor(item.getValor() + it.getValorComplemento());
							break;
						}
					}
					if (!achou) {
						ItemMovimentoFolha item = new ItemMovimentoFolha();
						EventoColaborador evt = createEventoColaboradorFeriasInterligacaoRecisao(	it.getTipoCalculoEvento(), c,
								ab.getDataInicio(), ab.getDataFinal());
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
				}
			}
		} else {
			return;
		}

		vo.setPagamentoFolhaComplementar(pagFolhaComp);
		vo.setItensMovimentoFolha(itensLancamentos);
		vo.setVrInssSalario(valorInss);
		vo.setVrInss13Sal(valorInssDec);
		vo.setVrIrrfSalario(valorIrrf);
		vo.setVrIrrf13Sal(valorIrrfDec);
		vo.setVrFgtsSalario(valorFgts);
		vo.setBcInssSalario(baseInss);
		vo.setBcInss13Sal(baseInssDec);
		vo.setBcFgtsSalario(baseFgts);
		vo.setBcIrrfSalario(baseInss - valorInss);
		vo.setBcIrrf13Sal(baseIrrfDec);
		// Rounding carried from the previous and next month is applied to the final item list.
		// Zero-value items are removed afterwards. Net salary is computed only then, so it
		// reflects what remains.
		getMovimentoArredondamentoMesAnterior(vo);

		getMovimentoArrendondamentoMesSeguinte(vo.getItensMovimentoFolha(), vo);

		deleteLancamentosZerados(vo);

		vo.setVrSalarioLiquido(getSalarioLiquidoSalario(vo));
		vo.setFinalizado((short) 1);
	}

}
