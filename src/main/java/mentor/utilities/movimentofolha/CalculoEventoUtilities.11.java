package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Static helpers for payroll event values. Salary-type codes come from the collaborator's
 * TipoSalario as numeric strings: 1 monthly, 2 weekly, 3 fortnightly, 4 daily value, 5 hourly
 * value, 6 commission, 7 piecework.
 */
public class CalculoEventoUtilities {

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
}
