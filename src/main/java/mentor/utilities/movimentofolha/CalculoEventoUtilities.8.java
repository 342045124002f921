package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CalculoEventoUtilities {

    private static final Integer LANC_MOV_MANUTAL = 0;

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
            if (o.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1") || o.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {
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

}
