/*
 * Imports payroll entries into the pay movements of a period opening and keeps benefit deductions
 * in line with them. Each import reads its inputs from request attributes and finds the pay
 * movement for each employee. It then adds or updates the movement's items, recalculates the
 * events through CalculoEventoUtilities and persists the movement through the movement DAO.
 * Movements with status code 3 are skipped by every path that checks status. Most imports collect
 * problems into a VOProcessResult, but the multi-event spreadsheet import stops with an exception,
 * and the small save and lookup methods only pass request attributes to DAOs.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.ItemIntegracaoPontoFolha;
import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorexceptions.exceptions.impl.processerro.ExceptionProcessError;
import com.touchcomp.touchvomodel.VOProcessResult;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.rh.movimentofolha.exception.MovimentoFolhaNotFound;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.beneficio.UtilityAtualizarValoresBeneficios;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.apuracaoponto.leituraplanilha.UtilityGeracaoLancamentos;
import mentorcore.service.impl.rh.importacaoexcel.UtilImportacaoExcelMultiplosEventos;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ServiceLancamentoExcelFolha extends Service {

    /**
     * Each value equals the name of a public method of this class, the kind of operation name a
     * service's execute call takes, as this class does with findMovimentofolhaAbertura.
     */
    public static final String VERIFICAR_LANC_EXCEL = "verificarLancamentosExcel";
    public static final String FIND_LANCAMENTO_INTERLIGADO_MOV_FOLHA = "findLancamentoInterligadoMovFolha";
    public static final String SALVAR_LANCAMENTO = "salvarLancamento";
    public static final String SALVAR_FOLHA = "salvarFolha";
    public static final String ATUALIZAR_LANCAMENTO = "atualizarLancamento";
    public static final String ATUALIZAR_FOLHA = "atualizarFolha";
    public static final String IMPORT_RUBRICA_FOLHA_PAG = "importRubricaFolhaPag";
    public static final String IMPORT_PLANILHA_APURACAO_PONTO = "importPlanilhaPonto";
    public static final String IMPORTAR_PLANILHA_MULTIPLOS_EVENTOS = "importarPlanilhaMultiplosEventos";
    public static final String ATUALIZAR_BENEFICIO_FOLHA_PAGAMENTO = "atualizarBeneficioFolhaPagamento";
    public static final String IMPORTAR_EVENTOS_CONVENCAO_FOLHA = "importarEventosConvencaoFolha";

    /**
     * The whole request context goes to the DAO, so the attributes it reads are defined there, not
     * here.
     */
    public List verificarLancamentosExcel(CoreRequestContext r) {
        return DAOFactory.getInstance().getLancamentoExcelDAO().verificarInterligacaoEvento(r);
    }

    /**
     * Looks up the item of the movement in attribute mov whose event has the code in attribute
     * codigoEvento; the DAO decides what comes back when there is none.
     */
    public ItemMovimentoFolha findLancamentoInterligadoMovFolha(CoreRequestContext r) {
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("mov");
        Long codigoEvento = (Long) r.getAttribute("codigoEvento");
        return DAOFactory.getInstance().getLancamentoExcelDAO().getVerificarExistenciaLancamento(mov, codigoEvento);
    }

    /**
     * Returns the instance given back by saveOrUpdate rather than the one read from the request,
     * so callers should go on with the returned object.
     */
    public ItemMovimentoFolha salvarLancamento(CoreRequestContext r) throws ExceptionDatabase {
        ItemMovimentoFolha i = (ItemMovimentoFolha) r.getAttribute("item");
        i = (ItemMovimentoFolha) DAOFactory.getInstance().getItemMovimentoFolhaDAO().saveOrUpdate(i);
        return i;
    }

    /**
     * Same pattern as salvarLancamento, applied to a whole movement read from attribute m.
     */
    public MovimentoFolha salvarFolha(CoreRequestContext r) throws ExceptionDatabase {
        MovimentoFolha m = (MovimentoFolha) r.getAttribute("m");
        m = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(m);
        return m;
    }

    /**
     * Like salvarLancamento, but the saved instance is discarded.
     */
    public void atualizarLancamento(CoreRequestContext r) throws ExceptionDatabase {
        ItemMovimentoFolha i = (ItemMovimentoFolha) r.getAttribute("item");
        DAOFactory.getInstance().getItemMovimentoFolhaDAO().saveOrUpdate(i);
    }

    /**
     * Attribute folhas is a list of maps. Only each map's folha entry is saved, one saveOrUpdate
     * per entry, and any other keys are ignored.
     */
    public void atualizarFolha(CoreRequestContext r) throws ExceptionDatabase {
        List folhas = (List) r.getAttribute("folhas");
        for (Object obj : folhas) {
            HashMap h = (HashMap) obj;
            MovimentoFolha mov = (MovimentoFolha) h.get("folha");
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    /**
     * Applies one rubric number per employee from a LancamentoRubricaEmFolha to the movements of
     * the given period opening. Event type 1 writes the number as the item reference and type 2
     * writes it as the item value. With any other type no item changes, but the movement is still
     * recalculated and saved. A missing movement only adds an error, so the other employees are
     * still saved at the end.
     */
    public VOProcessResult importRubricaFolhaPag(CoreRequestContext request) throws ExceptionService, ColaboradorNotFoundException, ExceptionDatabase {
        VOProcessResult res = new VOProcessResult();
        LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) request.getAttribute("vo");
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        Short tipoEvento = vo.getTipoEvento();
        List movs = new ArrayList();
        // The target event is fixed for the whole import and comes from the rubric's calculation
        // type.
        Long codigoEvento = vo.getTipoCalculoEvento().getEvento().getCodigo();
        for (ItemLancamentoRubrica item : vo.getLancamentos()) {
            MovimentoFolha mov = null;
            // Linear search over the period's movements by colaborador equality; the first match
            // wins.
            for (MovimentoFolha movimentoFolha : aberturaPeriodo.getMovimentoFolha()) {
                if (movimentoFolha.getColaborador().equals(item.getColaborador())) {
                    mov = movimentoFolha;
                    break;
                }
            }
            if (mov == null) {
                VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                erro.setDescricao("Movimento Folha Não encontrado para o Colaborador: " + item.getColaborador().toString());
                res.addErro(erro);
            }
            // Movements with status code 3 are skipped without an error, so those employees are
            // neither changed nor saved.
            if (mov != null && !mov.getStatusFolha().getCodigo().equals((short) 3)) {
                if (tipoEvento.equals((short) 1)) {
                    boolean achou = false;
                    // There is no break here, so every item whose event has this code gets the
                    // reference, including duplicate items for the same event.
                    for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
                        if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(codigoEvento)) {
                            i.setReferencia(item.getValorReferencia());
                            achou = true;
                        }
                    }
                    if (!achou) {
                        // When the movement has no item for the event, a new employee event and
                        // item are built with the reference set and value 0.0, and the item is
                        // flagged as an informed reference.
                        EventoColaborador evt = createEventoColaboradorEventoArred(mov, vo.getTipoCalculoEvento());
                        ItemMovimentoFolha ii = createItemMovimentoFolha(mov, evt, 0.0, item.getValorReferencia(), (short) 0);
                        ii.setInformarReferencia((short) 1);
                        mov.getItensMovimentoFolha().add(ii);
                    }
                } else if (tipoEvento.equals((short) 2)) {
                    boolean achou = false;
                    for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
                        if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(codigoEvento)) {
                            i.setValor(item.getValorReferencia());
                            achou = true;
                        }
                    }
                    if (!achou) {
                        EventoColaborador evt = createEventoColaboradorEventoArred(mov, vo.getTipoCalculoEvento());
                        // Mirrors the reference case: the value holds the imported number, rounded
                        // to two places by createItemMovimentoFolha, the reference is 0.0 and
                        // informarValor is flagged.
                        ItemMovimentoFolha ii = createItemMovimentoFolha(mov, evt, item.getValorReferencia(), 0.0, (short) 0);
                        ii.setInformarValor((short) 1);
                        mov.getItensMovimentoFolha().add(ii);
                    }
                }
                // Each movement is recalculated before anything is saved, so the stored movement
                // holds the recalculated totals.
                CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                movs.add(mov);
            }
            if (res.hasErrors()) {
            }
        }
        // Saving happens only after every row has been processed, in the order the movements were
        // matched.
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        return res;
    }
    //Informar Referencia = 1    Informar Valor = 2

    public static ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Short infomarValor) throws ExceptionService {
        // Only the value is rounded to two decimal places; the reference is stored as given. The
        // last argument goes to informarValor, so callers that want the reference flag set it
        // themselves afterwards.
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        valorItem = ContatoFormatUtil.arrredondarNumero(valorItem, 2);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor(infomarValor);
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Builds an employee event valid for exactly the dates of the movement's period opening, with
     * occurrence type 2 and zero value. It is not persisted here.
     */
    private EventoColaborador createEventoColaboradorEventoArred(MovimentoFolha vo, TipoCalculoEvento tp) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
        eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        eventoC.setTipoCalculoEvento(tp);
        eventoC.setTipoOcorrencia((short) 2);
        eventoC.setValor(0.0);
        return eventoC;
    }

    /**
     * Imports per-employee time-sheet rows, where each map carries NR_REGISTRO and an EVENTOS
     * list. The employee is found by registration number within the empresaRh company, then the
     * movement for the given opening through the movement service. Unlike the rubric import, any
     * error cancels saving for all employees, whether a missing movement or an exception while
     * building items. Later rows are still processed so that every error gets reported.
     */
    public VOProcessResult importPlanilhaPonto(CoreRequestContext request) throws ExceptionService, MovimentoFolhaNotFound, ExceptionDatabase, ColaboradorNotFoundException, ExceptionProcessError {
        VOProcessResult res = new VOProcessResult();
        List<HashMap> maps = (List<HashMap>) request.getAttribute("maps");
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        List movs = new ArrayList();
        for (HashMap h : maps) {
            Long nrRegistro = (Long) h.get("NR_REGISTRO");
            Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro.toString(), empresaRh.getEmpresa().getIdentificador());
            MovimentoFolha mov = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(
                    CoreRequestContext.newInstance().setAttribute("colaborador", c)
                    .setAttribute("abertura", aberturaPeriodo),
                    "findMovimentofolhaAbertura");
            // The missing movement is recorded and the row continues; the null check below keeps
            // it out of processing.
            if (mov == null) {
                VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                erro.setDescricao("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
                res.addErro(erro);
            }
            if (mov != null && !mov.getStatusFolha().getCodigo().equals((short) 3)) {
                // Exceptions here become errors so the remaining rows are still processed; the
                // stack trace is printed as well.
                try {
                    List<HashMap> hashEventos = (List<HashMap>) h.get("EVENTOS");
                    (new UtilityGeracaoLancamentos()).criarLancamentosImportados(mov, hashEventos, empresaRh);
                    // Recalculation comes before the split so that getRatearValores uses the
                    // values the calculation leaves in the items.
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                    //Rateia os valores dos itens
                    getRatearValores(mov);
                    movs.add(mov);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Erro ao processar o Colaborador: " + ex.getMessage());
                    res.addErro(erro);
                }
            }
        }
        // Saving is all-or-nothing: with any error, no movement of this import is saved, though
        // items already added remain in the in-memory objects.
        if (res.hasErrors()) {
            return res;
        }
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        return res;
    }

    /**
     * Follows the same lookup flow as importPlanilhaPonto, but uses the multi-event item builder
     * and collects no errors. The first employee without a movement throws MovimentoFolhaNotFound
     * before anything is saved, and exceptions from item building propagate too. Movements with
     * status code 3 are skipped silently, and the method always returns null.
     */
    public AberturaPeriodo importarPlanilhaMultiplosEventos(CoreRequestContext request) throws ExceptionService, ColaboradorNotFoundException, MovimentoFolhaNotFound, ExceptionDatabase {
        List<HashMap> maps = (List<HashMap>) request.getAttribute("maps");
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        List movs = new ArrayList();
        for (HashMap h : maps) {
            Long nrRegistro = (Long) h.get("NR_REGISTRO");
            Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro.toString(), empresaRh.getEmpresa().getIdentificador());
            MovimentoFolha mov = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(
                    CoreRequestContext.newInstance().setAttribute("colaborador", c)
                    .setAttribute("abertura", aberturaPeriodo),
                    "findMovimentofolhaAbertura");
            if (mov != null) {
                if (!mov.getStatusFolha().getCodigo().equals((short) 3)) {
                    List<HashMap> hashEventos = (List<HashMap>) h.get("EVENTOS");
                    (new UtilImportacaoExcelMultiplosEventos()).criarLancamentosImportados(mov, hashEventos, empresaRh);
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                    movs.add(mov);
                }
            } else {
                throw new MovimentoFolhaNotFound("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
            }
        }

        // Reached only when every row had a movement; all collected movements are then saved in
        // row order.
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        return null;
    }

    /**
     * For each item linked to time-sheet entries, splits the item value among those entries in
     * proportion to their rateio reference. Example: an item with reference 10 and value 200.00,
     * and an entry with reference 4, give perc 40 and 200.00 × 40 / 100 = 80.00. Each share is
     * rounded to two places on its own, so the shares may not sum exactly to the item value.
     */
    private void getRatearValores(MovimentoFolha mov) {
        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getItensPontoFolha().size() > 0) {
                for (ItemIntegracaoPontoFolha itemPonto : item.getItensPontoFolha()) {
                    Double perc = (itemPonto.getReferenciaRateio() * 100) / item.getReferencia();
                    Double valor = item.getValor() * perc / 100;
                    valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                    itemPonto.setValorRateio(valor);
                }
            }
        }
    }

    /**
     * Rewrites the transport and meal voucher items of each movement in the opening from the
     * benefit closings at its apuração date. Company settings come from
     * StaticObjects.getEmpresaRh(), not from the request. Movements with status codes 3 or 12 are
     * skipped. Only movements where a helper returned 1 are recalculated and saved.
     */
    public void atualizarBeneficioFolhaPagamento(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        Date dataApuracao = abertura.getPeriodoApuracao();
        List folhasProcessadas = new ArrayList();
        for (MovimentoFolha movFolha : abertura.getMovimentoFolha()) {
            if (!movFolha.getStatusFolha().getCodigo().equals((short) 3) && !movFolha.getStatusFolha().getCodigo().equals((short) 12)) {
                Integer recalcularFolhaVT = 0;
                Integer recalcularFolhaVA = 0;
                // The transport voucher step runs only when the company has a transport
                // calculation type configured.
                if (StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes() != null) {
                    recalcularFolhaVT = calcularValeTransporte(movFolha, dataApuracao);
                }
                // The meal voucher step needs both the meal-deduction type and the food voucher
                // type configured, though each closing uses only one pair, chosen by its ticket
                // type.
                if ((StaticObjects.getEmpresaRh().getTpDescontoRefeicao() != null) && (StaticObjects.getEmpresaRh().getTpValeAlimentacao() != null)) {
                    recalcularFolhaVA = calcularValeAlimentacao(movFolha, dataApuracao);
                }
                // Both helpers run first, so a change from either benefit is covered by a single
                // recalculation.
                if (recalcularFolhaVT.equals(1) || recalcularFolhaVA.equals(1)) {
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movFolha);
                    folhasProcessadas.add(movFolha);
                }
            }
        }
        // Saving waits until after the loop, so nothing is persisted if a recalculation throws
        // partway through.
        for (Object obj : folhasProcessadas) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    /**
     * Writes the transport voucher items for one movement and returns 1 when it wrote them, 0 when
     * nothing changed. Items are matched by calculation type with equals, and only the first match
     * is updated. Without a match, a new employee event and item for the opening's dates are
     * appended. Both paths flag the item as an informed value.
     */
    private Integer calcularValeTransporte(MovimentoFolha movFolha, Date dataApuracao) {
        // ############ Vale Transporte
        boolean achou = false;
        TipoCalculoEvento tpValeTransporte = StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes();
        TipoCalculoEvento tpPEVT = StaticObjects.getEmpresaRh().getEventoParteEmpresaVT();
        FechamentoColaboradorVT fechamento = (new UtilityAtualizarValoresBeneficios()).buscarValoresBeneficiosVT(movFolha.getColaborador(), dataApuracao);
        if (fechamento != null) {
            // valor starts as the full credit; in the deduction branch it becomes the company part
            // left after the employee deduction.
            Double valor = fechamento.getTotalCredito();
            // With descontar 0 nothing is deducted from the employee and the whole credit goes to
            // the company-part event. When that event is not configured, nothing changes and 0 is
            // returned.
            if (fechamento.getDescontar().equals((short) 0)) {
                if (tpPEVT != null) {
                    achou = false;
                    for (ItemMovimentoFolha item : movFolha.getItensMovimentoFolha()) {
                        if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpPEVT)) {
                            achou = true;
                            item.setInformarValor((short) 1);
                            item.setValor(fechamento.getTotalCredito());
                            break;
                        }
                    }
                    if (!achou) {
                        EventoColaborador evtColaborador = CalculoEventoUtilities.createEventoColaboradorFeriasInterligacaoRecisao(tpPEVT, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                        ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, fechamento.getTotalCredito(), 0.0, 1);
                        item.setInformarValor((short) 1);
                        movFolha.getItensMovimentoFolha().add(item);
                    }
                } else {
                    return 0;
                }
            } else {
                if (fechamento.getTotalCredito() <= 0) {
                    return 0;
                }
                // The employee deduction is capped at 6% of the nominal salary, prorated on a
                // 30-day base by worked, holiday and rest days, with rounding at both steps.
                // Example: a salary of 3000.00 gives 180.00, then 180.00 / 30 × (20 + 2 + 8) =
                // 180.00, while 15 counted days give 90.00.
                Double seisPorCento = ContatoFormatUtil.arrredondarNumero(((movFolha.getValorSalarioNominal() * 6) / 100), 2);
                seisPorCento = ContatoFormatUtil.arrredondarNumero(((seisPorCento / 30) * (movFolha.getDiasTrabalhados() + movFolha.getDiasFeriados() + movFolha.getDiasFolgas())), 2);
                Double valorFolha = 0.0;
                // Example: a credit of 250.00 against a ceiling of 180.00 puts 180.00 on the
                // transport event and 70.00 on the company part. A credit of 100.00 puts all
                // 100.00 on the transport event and 0.00 on the company part.
                if (valor > seisPorCento) {
                    valorFolha = seisPorCento;
                } else {
                    valorFolha = valor;
                }
                valor = valor - valorFolha;
                if (valor <= 0) {
                    valor = 0.0;
                }
                achou = false;
                for (ItemMovimentoFolha item : movFolha.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpValeTransporte)) {
                        achou = true;
                        item.setInformarValor((short) 1);
                        item.setValor(valorFolha);
                        break;
                    }
                }
                if (!achou) {
                    EventoColaborador evtColaborador = CalculoEventoUtilities.createEventoColaboradorFeriasInterligacaoRecisao(tpValeTransporte, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                    ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valorFolha, 0.0, 1);
                    item.setInformarValor((short) 1);
                    movFolha.getItensMovimentoFolha().add(item);
                }
                // The company-part item is written only when that event is configured; the
                // employee transport item above is written either way.
                if (tpPEVT != null) {
                    achou = false;
                    for (ItemMovimentoFolha item : movFolha.getItensMovimentoFolha()) {
                        if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpPEVT)) {
                            achou = true;
                            item.setInformarValor((short) 1);
                            item.setValor(valor);
                            break;
                        }
                    }
                    if (!achou) {
                        EventoColaborador evtColaborador = CalculoEventoUtilities.createEventoColaboradorFeriasInterligacaoRecisao(tpPEVT, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                        ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valor, 0.0, 1);
                        item.setInformarValor((short) 1);
                        movFolha.getItensMovimentoFolha().add(item);
                    }
                }

            }
            return 1;
        }
        return 0;
    }

    /**
     * Uses the same find-or-create pattern for the meal or food voucher. Only a closing with a
     * positive payroll deduction is applied; the deduction goes to the discount event and the rest
     * of the total to the informative company-part event. Ticket type 0 selects the company's meal
     * pair of events and any other type selects the food pair. Example: a total of 500.00 with a
     * deduction of 100.00 writes 100.00 and 400.00, and a deduction above the total leaves the
     * informative item at 0.0.
     */
    private Integer calcularValeAlimentacao(MovimentoFolha movFolha, Date dataApuracao) {
        TipoCalculoEvento tpDesconto = null;
        TipoCalculoEvento tpInformativa = null;
        boolean achou = false;
        {
            //########### Vale Alimentacao
            FechamentoVAColaborador fechamento = (new UtilityAtualizarValoresBeneficios()).buscarValoresBeneficiosVA(movFolha.getColaborador(), dataApuracao);
            if ((fechamento != null) && (fechamento.getValorDescontoFolha() > 0)) {
                Double valorDesconto = fechamento.getValorDescontoFolha();
                Double valorInformatico = fechamento.getValorTotal();
                valorInformatico = valorInformatico - valorDesconto;
                if (valorInformatico <= 0) {
                    valorInformatico = 0.0;
                }
                if (fechamento.getTipoTicket().equals((short) 0)) {
                    tpDesconto = StaticObjects.getEmpresaRh().getTpDescontoRefeicao();
                    tpInformativa = StaticObjects.getEmpresaRh().getEventoParteEmpresaVR();
                } else {
                    tpDesconto = StaticObjects.getEmpresaRh().getTpValeAlimentacao();
                    tpInformativa = StaticObjects.getEmpresaRh().getEventoParteEmpresaVA();
                }
                achou = false;
                for (ItemMovimentoFolha item : movFolha.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpDesconto)) {
                        achou = true;
                        item.setInformarValor((short) 1);
                        item.setValor(valorDesconto);
                        break;
                    }
                }
                if (!achou) {
                    EventoColaborador evtColaborador = CalculoEventoUtilities.createEventoColaboradorFeriasInterligacaoRecisao(tpDesconto, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                    ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valorDesconto, 0.0, 1);
                    item.setInformarValor((short) 1);
                    movFolha.getItensMovimentoFolha().add(item);
                }
                //## PE
                achou = false;
                for (ItemMovimentoFolha item : movFolha.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpInformativa)) {
                        achou = true;
                        item.setInformarValor((short) 1);
                        item.setValor(valorInformatico);
                        break;
                    }
                }
                if (!achou) {
                    EventoColaborador evtColaborador = CalculoEventoUtilities.createEventoColaboradorFeriasInterligacaoRecisao(tpInformativa, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                    ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valorInformatico, 0.0, 1);
                    item.setInformarValor((short) 1);
                    movFolha.getItensMovimentoFolha().add(item);
                }
                return 1;
            }
            return 0;
        }
    }

    /**
     * Reads a collective agreement and a payroll date from the request. It then imports the
     * agreement's salary-complement totals into each employee's movement for that date, as events
     * of the agreement's event type.
     */
    public VOProcessResult importarEventosConvencaoFolha(CoreRequestContext r) throws ExceptionService {
        CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) r.getAttribute("vo");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        List<HashMap> hashs = getDados(vo.getComplementoSalario());
        return importarEventosConvencao(hashs, periodoFolha, vo.getTpEvento());
    }

    /**
     * Sums valorComplemento per employee over the complement's period items, ordered by employee
     * name. The name is also grouped so the query can order by it. The result transformer turns
     * each row into a map keyed by the aliases ID_COLABORADOR and VALOR, and each map then gets
     * the loaded Colaborador under COLABORADOR, which importarEventosConvencao reads.
     */
    private List<HashMap> getDados(CalculoComplementoSalario complemento) throws ExceptionService {
        String hql = " select "
                + "  distinct item.colaborador.identificador as ID_COLABORADOR , "
                + "  sum(item.valorComplemento) as VALOR "
                + " from ItemCompSalarioEventoPeriodo item "
                + " where "
                + " item.itemEvento.complementoSalario.identificador = :complemento "
                + " group by item.colaborador.identificador,item.colaborador.pessoa.nome "
                + " order by item.colaborador.pessoa.nome ";
        List hash = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("complemento", complemento.getIdentificador()).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        List newHash = new ArrayList();
        for (Object object : hash) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            // Loads each employee by identificador, one query per row.
            Colaborador c = (Colaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "identificador", idColaborador, 0);
            h.put("COLABORADOR", c);
            newHash.add(h);
        }
        return newHash;
    }

    /**
     * Unlike the other imports, each movement is saved as soon as it is processed, so an error for
     * one employee does not stop the saves of the others. Empty input only yields the "no events"
     * error. A movement whose opening the DAO reports as blocked is recorded as an error and
     * skipped. Status code 3 is skipped silently.
     */
    private VOProcessResult importarEventosConvencao(List<HashMap> hashs, Date periodoFolha, TipoCalculoEvento tpEvento) {
        VOProcessResult res = new VOProcessResult();
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();
        if (hashs.isEmpty()) {
            VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
            erro.setDescricao("Não existem Eventos a serem Importados ");
            res.addErro(erro);
        }
        for (HashMap hash : hashs) {
            Double valor = (Double) hash.get("VALOR");
            Colaborador colaborador = (Colaborador) hash.get("COLABORADOR");
            MovimentoFolha movimentoFolha = getMovimentoFolha(colaborador, periodoFolha);
            if (movimentoFolha == null) {
                VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                erro.setDescricao("Movimento Folha Não encontrado para o Colaborador: " + colaborador.toString());
                res.addErro(erro);
            } else {
                // A true result is reported as a finished payroll, and nulling the movement keeps
                // it out of the processing below.
                boolean r = DAOFactory.getInstance().getMovimentoFolhaDAO().verificarBloqueioMovFolha(movimentoFolha.getAberturaPeriodo());
                if (r) {
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Folha de Pagamento já finalizada para o colaborador: " + colaborador.toString());
                    res.addErro(erro);
                    movimentoFolha = null;
                }
            }
            if (movimentoFolha != null && !movimentoFolha.getStatusFolha().getCodigo().equals((short) 3)) {
                // Building, recalculating and saving share one try, so a failure at any step
                // becomes an error for that employee and the loop continues.
                try {
                    (new UtilityGeracaoLancamentos()).importarEventosConvencao(movimentoFolha, tpEvento, valor);
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimentoFolha);
                    DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(movimentoFolha);
                    movs.add(movimentoFolha);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Erro ao processar o Colaborador: " + ex.getMessage());
                    res.addErro(erro);
                }
            }
        }
        return res;
    }

    /**
     * Finds the employee's movement whose opening ends on periodoFolha and whose calculation type
     * has payroll type 0. setDate binds the value as a date. uniqueResult returns null when
     * nothing matches and throws when more than one row matches.
     */
    private MovimentoFolha getMovimentoFolha(Colaborador colaborador, Date periodoFolha) {
        String hql = " from MovimentoFolha mov "
                + " where "
                + " mov.colaborador = :colaborador "
                + " and "
                + " mov.aberturaPeriodo.dataFinal = :periodoFolha and "
                + " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha";
        MovimentoFolha mov = (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery(hql).setEntity("colaborador", colaborador)
                .setDate("periodoFolha", periodoFolha)
                .setShort("tipoFolha", (short) 0)
                .uniqueResult();
        return mov;
    }
}
