package mentor.utilities.movimentofolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.nfunk.jep.JEP;

/**
 * Static helpers that evaluate event formulas and IRRF values for a MovimentoFolha and write the
 * results into it.
 */
public class CalculoEventoUtilities {

    private static Logger logger = Logger.getLogger(CalculoEventoUtilities.class);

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
     * acquisition period, 3 a fixed 12. Any other op, a null item, or no matching
     * FeriasColaborador yields "0".
     */
    private static String getDadosFeriasColaborador(Colaborador c, Date periodoInicial, Date periodoFinal, Integer op, ItemMovimentoFolha item) throws ExceptionService {
        if (item != null) {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getFeriasColaboradorDAO().getVOClass());
            bc.and().equal("periodoAqFeriasColab.colaborador", c);
            bc.and().equal("itemMovimentoFolha", item);
            FeriasColaborador ferias = (FeriasColaborador) Service.executeSearch(bc);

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
}
