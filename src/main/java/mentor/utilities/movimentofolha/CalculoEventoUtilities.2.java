package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import contatocore.util.ContatoFormatUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CalculoEventoUtilities {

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
     * Code 2 divides by 15 (3000 gives "200.0"), and code 3 divides by 7.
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
                valor = valor / (15);
                return valor.toString();
            case 3:
                valor = valor / (7);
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
        calcularIrrfFerias(vo, h, tabelaIrrf);
        calcularIrrf13Salario(vo, h, tabelaIrrf);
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

}
