package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import org.nfunk.jep.JEP;

/**
 * Static helpers that calculate payroll events and FGTS values, writing the results directly onto
 * the given MovimentoFolha and AberturaPeriodo objects.
 */
public class CalculoEventoUtilities {

    private static final Integer LANC_MOV_MANUTAL = 0;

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

}
