package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CalculoEventoUtilities {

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

}
