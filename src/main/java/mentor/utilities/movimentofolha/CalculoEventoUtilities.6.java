package mentor.utilities.movimentofolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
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
import mentorcore.tools.DateUtil;
import org.nfunk.jep.JEP;

public class CalculoEventoUtilities {

    private static final Integer LANC_MOV_MANUTAL = 0;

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
}
