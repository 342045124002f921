package mentor.utilities.movimentofolha;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.BeneficiarioPensaoFolha;
import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

// Helpers for payroll event calculation: DSR on commissions, PIS, alimony, hourly value with
// additions, family allowance, INSS base, absence certificates, multiple employment links,
// transfers and dependants' deductions.
public class CalculoEventoUtilities {
    private static final Integer LANC_MOV_MANUTAL = 0;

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
}
