/*
 * Gives the rest of the program one shared object per service class, built on first request and
 * reused for as long as the class stays loaded. Most getters go through the private get, which
 * looks the class up in SERVICES, builds it through its no-argument constructor when absent, and
 * stores it. The others pass straight to CoreServiceFactory and never touch that map, so how often
 * those objects are created is up to that factory. Because the map key is the exact Class, two
 * getters naming the same class share one object. Getters with similar names may name different
 * classes. Any getter may be called first.
 */
package mentor.service;

import mentor.service.impl.AberturaPeriodoService;
import mentor.service.impl.AdiantamentoViagemService;
import mentor.service.impl.AgenciaValoresService;
import mentor.service.impl.BloqueioContabilService;
import mentor.service.impl.BorderoTitulosService;
import mentor.service.impl.CalculoFreteService;
import mentor.service.impl.CancelamentoNFeService;
import mentor.service.impl.CentroCustoService;
import mentor.service.impl.ChequeService;
import mentor.service.impl.ClienteService;
import mentor.service.impl.ColaboradorSalarioService;
import mentor.service.impl.ColaboradorService;
import mentor.service.impl.CompendioService;
import mentor.service.impl.ComunicadoProducaoService;
import mentor.service.impl.ConjuntoTransportadorService;
import mentor.service.impl.ControleEntregaService;
import mentor.service.impl.DepreciacaoCiapService;
import mentor.service.impl.EmbalagemProducaoService;
import mentor.service.impl.EmpresaService;
import mentor.service.impl.EncerProducaoSobEncService;
import mentor.service.impl.EventoService;
import mentor.service.impl.ExpedicaoService;
import mentor.service.impl.FornecedorService;
import mentor.service.impl.GeracaoArquivoSpedContabilService;
import mentor.service.impl.GradeCotacaoVendasService;
import mentor.service.impl.GradeItemComunicadoProducaoService;
import mentor.service.impl.GradeItemPedidoService;
import mentor.service.impl.GradeItemRequisicaoService;
import mentor.service.impl.ItemDiasGozoFeriasService;
import mentor.service.impl.ItemProdNFCteService;
import mentor.service.impl.LancamentoService;
import mentor.service.impl.LivroFiscalService;
import mentor.service.impl.LogCteService;
import mentor.service.impl.LoginService;
import mentor.service.impl.LoteContabilService;
import mentor.service.impl.LoteFaturamentoService;
import mentor.service.impl.ManifestoCteService;
import mentor.service.impl.MenuService;
import mentor.service.impl.ModeloReciboService;
import mentor.service.impl.MovimentoBancarioService;
import mentor.service.impl.MovimentoFolhaService;
import mentor.service.impl.NaturezaOperacaoService;
import mentor.service.impl.PerguntasRespostasService;
import mentor.service.impl.PeriodoAqFeriasColabService;
import mentor.service.impl.PessoaService;
import mentor.service.impl.PlanejTempoTrabalhoService;
import mentor.service.impl.ProcedimentoTriggerBDService;
import mentor.service.impl.ProdutoService;
import mentor.service.impl.RelPessoaContatoService;
import mentor.service.impl.RemetenteDestinatarioFreteService;
import mentor.service.impl.RepresentanteService;
import mentor.service.impl.RoteiroProducaoService;
import mentor.service.impl.SaldoContaAnoService;
import mentor.service.impl.ScriptVersoesService;
import mentor.service.impl.ServiceControleEntregaNotasPropria;
import mentor.service.impl.ServiceFechamentoPeriodo;
import mentor.service.impl.ServiceGradeItemCupomFiscal;
import mentor.service.impl.ImportarImplantacaoSaldoService;
import mentor.service.impl.exportarimportarbi.ServiceImportarDadosBI;
import mentor.service.impl.ServiceGradeItemImpSaldo;
import mentor.service.impl.ServiceGradeItemNotaTerceiros;
import mentor.service.impl.ServiceHorarioTrabalho;
import mentor.service.impl.ServiceIntegracaoMovimentoFolha;
import mentor.service.impl.ServiceLancamentoExcelFolha;
import mentor.service.impl.ServicePrevisaoFerias;
import mentor.service.impl.ServiceRecisaoNova;
import mentor.service.impl.ServiceTransferenciaContaValor;
import mentor.service.impl.SituacaoPedidosService;
import mentor.service.impl.TabelaINSSService;
import mentor.service.impl.TabelaIRRFService;
import mentor.service.impl.TabelaPrecoPessoaService;
import mentor.service.impl.TabelaPrecoService;
import mentor.service.impl.TipoCalculoService;
import mentor.service.impl.TituloService;
import mentor.service.impl.TransportadorService;
import mentor.service.impl.TributacaoItemService;
import mentor.service.impl.VersaoNFeService;
import mentor.service.impl.VersaoSistemaService;
import mentor.service.impl.VersoesMentorService;
import mentor.service.impl.acuracidadeestoque.ServiceAcuracidadeEstoque;
import mentor.service.impl.aidf.ServiceAidf;
import mentor.service.impl.alocadortomadorservico.ServiceAlocadorTomadorServico;
import mentor.service.impl.analiseprecovendaproduto.ServiceAnalisePrecoVendaProduto;
import mentor.service.impl.apuracaolocacao.ServiceApuracaoLocacao;
import mentor.service.impl.apuracaopontosrelcontato.ServiceApuracaoPontosRelContato;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.service.impl.borderochequesterceiros.ServiceBorderoChequesTerceiros;
import mentor.service.impl.cadastroeventoconsignado.ServiceCadastroEventoConsignado;
import mentor.service.impl.cadastronaoconformidade.ServiceCadastroNaoConformidade;
import mentor.service.impl.calculoferias.ServiceCalculoFerias;
import mentor.service.impl.celulaprodutiva.ServiceCelulaProdutiva;
import mentor.service.impl.chequeterceiros.ServiceChequeTerceiros;
import mentor.service.impl.cnab.ServiceRetornoCnab;
import mentor.service.impl.coletordadosestoque.ServiceColetorDadosEstoque;
import mentor.service.impl.confconexaocteuf.ConfConexaoCTeUFService;
import mentor.service.impl.confconexaognreuf.ServiceConfConexaoGnreUF;
import mentor.service.impl.consultanfedest.ServiceConsultaNFeDest;
import mentor.service.impl.consumoativo.ServiceConsumoAtivo;
import mentor.service.impl.controlecaixafiscal.ServiceControleCaixaFiscal;
import mentor.service.impl.controleentregaequipamento.ServiceControleEntregaEquipamento;
import mentor.service.impl.controleentregapedidocomercio.ServiceControleEntregaPedidoComercio;
import mentor.service.impl.cte.CteService;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;
import mentor.service.impl.defensivo.ServiceDefensivo;
import mentor.service.impl.deparaitemestfornecedor.ServiceDeParaItemEstFornecedor;
import mentor.service.impl.diagnosticoos.ServiceDiagnosticoOS;
import mentor.service.impl.embalagemproducaoos.ServiceEmbalagemProducaoOS;
import mentor.service.impl.encerramentocontabil.EncerramentoContabilService;
import mentor.service.impl.equipamento.EquipamentoService;
import mentor.service.impl.estoque.EstoqueService;
import mentor.service.impl.eventoosprodlinhaprod.EventoOSProdLinhaProdService;
import mentor.service.impl.eventoossobencomenda.ServiceEventoOSProdSobEnc;
import mentor.service.impl.evidenciaobjetiva.ServiceEvidenciaObjetiva;
import mentor.service.impl.exclusaonotapropria.ServiceExclusaoNotaPropria;
import mentor.service.impl.exportararquivoconvenio.ServiceExportacaoArquivoConvenios;
import mentor.service.impl.faturamentonfe.FaturamentoNFeService;
import mentor.service.impl.faturatitulos.ServiceFaturaTitulos;
import mentor.service.impl.fechamentoordemservico.ServiceFechamentoOrdemServico;
import mentor.service.impl.formulacaofases.ServiceFormulacaoFases;
import mentor.service.impl.geracaodapi.ServiceGeracaoDAPI;
import mentor.service.impl.geracaofaturamento.ServiceGeracaoFaturamento;
import mentor.service.impl.geracaoreciborps.ServiceGeracaoReciboRPA;
import mentor.service.impl.geracaotitulo.ServiceGeracaoTitulo;
import mentor.service.impl.gradeformulaproduto.ServiceGradeFormulaProduto;
import mentor.service.impl.grupoapuracaoosinspecao.ServiceGrupoApuracaoOsInspecao;
import mentor.service.impl.grupocompensacao.ServiceGrupoCompensacao;
import mentor.service.impl.grupodebaixa.ServiceGrupoDeBaixa;
import mentor.service.impl.grupousuarios.GrupoUsuarioService;
import mentor.service.impl.guiagnre.GNREService;
import mentor.service.impl.importarcte.ServiceImportarCte;
import mentor.service.impl.incidenciaicms.ServiceIncidenciaIcms;
import mentor.service.impl.integracaobaixatitulos.ServiceIntegracaoBaixaTitulos;
import mentor.service.impl.integracaocustoprodvendido.ServiceIntegracaoCustoProdVendido;
import mentor.service.impl.integracaomovimentobancario.ServiceIntegracaoMovimentoBancario;
import mentor.service.impl.integracaonotafiscalpropria.ServiceIntegracaoNotaFiscalPropria;
import mentor.service.impl.integracaonotafiscalterceiros.ServiceIntegracaoNotaFiscalTerceiros;
import mentor.service.impl.integracaorequisicao.ServiceIntegracaoRequisicao;
import mentor.service.impl.lancamentoatestado.ServiceLancamentoAtestado;
import mentor.service.impl.manifestoCteSefaz.ServiceSefazManifestoCte;
import mentor.service.impl.mensagemmural.ServiceMensagemMural;
import mentor.service.impl.modelofiscalcte.ServiceModeloFiscalCte;
import mentor.service.impl.modelorps.ServiceModeloRPS;
import mentor.service.impl.naoconformidade.ServiceNaoConformidade;
import mentor.service.impl.nfse.ServiceNFSE;
import mentor.service.impl.notafiscalpropria.ServiceNotaFiscalPropria;
import mentor.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceiros;
import mentor.service.impl.lotefaturamentocte.ServiceLoteFaturamentoCte;
import mentor.service.impl.ordemcoleta.ServiceOrdemColeta;
import mentor.service.impl.ordemcompra.OrdemCompraService;
import mentor.service.impl.ordemservicoprodlinhaprod.ServiceOrdemServicoProdLinhaProd;
import mentor.service.impl.ordemservicoprodsobenc.OrdemServicoProdSobEncService;
import mentor.service.impl.parametrizacaoctbcomprod.ServiceParametrizacaoCtbComProd;
import mentor.service.impl.pedido.PedidoService;
import mentor.service.impl.pedidoalmoxarifado.ServicePedidoAlmoxarifado;
import mentor.service.impl.periodoemissaocte.ServicePeriodoEmissaoCTe;
import mentor.service.impl.periodoproducao.ServicePeriodoProducao;
import mentor.service.impl.previsaoimpostosncmnbm.ServicePrevisaoImpostosNCMNBM;
import mentor.service.impl.proprietario.ServiceProprietario;
import mentor.service.impl.rais.ServiceRais;
import mentor.service.impl.recepcaomercadorias.RecepcaoMercadoriasService;
import mentor.service.impl.reducaoz.ServiceReducaoZ;
import mentor.service.impl.relatoriosfinanceiro.ServiceRelatoriosFinanceiro;
import mentor.service.impl.relatoriosgerenciais.ServiceRelatoriosGerenciais;
import mentor.service.impl.requisicao.ServiceRequisicao;
import mentor.service.impl.rnc.ServiceRNC;
import mentor.service.impl.sintegra.ServiceSintegra;
import mentor.service.impl.tabeladescontofinanc.ServiceTabelaDescontoFinanc;
import mentor.service.impl.tabelairrfplr.ServiceTabelaIRRFPlr;
import mentor.service.impl.testequeries.ServiceRunQueriesTests;
import mentor.service.impl.tiporecursopcp.ServiceTipoRecursoPCP;
import mentor.service.impl.trocahorariocolaborador.ServiceTrocaHorarioColaborador;
import mentor.service.impl.trocasubcomponenteativo.ServiceTrocaSubComponenteAtivo;
import mentor.service.impl.unidadefaturamentofornecedor.ServiceUnidadeFaturamentoFornecedor;
import mentor.service.impl.usuario.ServiceUsuario;
import mentor.service.impl.veiculo.ServiceVeiculo;
import mentor.service.impl.viradatrocamedidor.ServiceViradaTrocaMedidor;
import mentorcore.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;

import java.util.HashMap;
import java.util.Map;

import mentorcore.service.CoreService;
import mentorcore.service.impl.lancamento.ServiceLancamento;
import mentorcore.service.impl.pedido.ServicePedido;
import mentorcore.service.CoreServiceFactory;

/**
 * Hands out the services of the program, one instance of each class, created on first use. The
 * services that the core also offers under the same name are the core's.
 */
public class ServiceFactory {

    /**
     * Cache of built services keyed by their exact Class. Nothing here ever clears or shrinks it,
     * so each object lives as long as ServiceFactory does. HashMap is not thread-safe; every read
     * and write happens inside the synchronized get, and any new code touching this map must hold
     * the same ServiceFactory class lock. A subclass and its parent are separate keys, so asking
     * for each yields two unrelated objects.
     */
    private static final Map<Class, Object> SERVICES = new HashMap<Class, Object>();

    /**
     * Being static synchronized, each call locks ServiceFactory.class for the whole lookup and
     * construction. Two threads asking for the same class at its first use therefore cannot build
     * two instances. The cost is that a slow constructor holds up every other getter that routes
     * here until it finishes. The lock is reentrant, so a service constructor that calls another
     * getter of this class on the same thread proceeds without deadlock.
     */
    private static synchronized <T> T get(Class<T> classe) {
        // Null means the class has never been built. Put only ever stores the non-null result of
        // newInstance, so a stored entry is never mistaken for a missing one.
        Object service = SERVICES.get(classe);
        if (service == null) {
            try {
                // Needs a no-argument constructor. A missing one gives NoSuchMethodException, an
                // abstract class gives InstantiationException and an inaccessible constructor
                // gives IllegalAccessException. An exception thrown inside the constructor arrives
                // wrapped in InvocationTargetException. All of these are
                // ReflectiveOperationException and land in the catch below.
                service = classe.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Rethrown unchecked, so the public getters need no throws clause. Nothing was
                // stored, so the map is unchanged and the next call for the same class tries
                // construction again from scratch instead of returning a half-built object.
                throw new IllegalStateException(e);
            }
            // Stored only after construction succeeded. From here on every call for this class
            // returns this exact object, so any state a service keeps in its fields is shared by
            // all callers on all threads.
            SERVICES.put(classe, service);
        }
        // Class.cast checks the type at runtime. It cannot fail here, because each entry is put
        // under the very Class it was created from, and it spares the getters an unchecked cast.
        return classe.cast(service);
    }

    /**
     * The lazy path, traced: the first call builds AberturaPeriodoService and stores it, and a
     * second call finds it at the map lookup and returns the same reference. This object is
     * unrelated to the CoreService that getServiceAberturaPeriodo obtains from CoreServiceFactory.
     */
    public static AberturaPeriodoService getAberturaPeriodoService() {
        return get(AberturaPeriodoService.class);
    }

    public static AdiantamentoViagemService getAdiantamentoViagemService() {
        return get(AdiantamentoViagemService.class);
    }

    public static AgenciaValoresService getAgenciaValoresService() {
        return get(AgenciaValoresService.class);
    }

    /**
     * The settlements' service that holds both the save and the reprocessing of a period that the
     * callers of this getter reach by name.
     */
    public static ServiceGrupoDeBaixa getBaixaTituloService() {
        // Keyed by ServiceGrupoDeBaixa.class, not ServiceBaixaTitulo.class. Despite their similar
        // names, this getter and getServiceBaixaTitulo hand out two unrelated objects, and
        // switching a caller from one to the other changes which class's methods it reaches.
        return get(ServiceGrupoDeBaixa.class);
    }

    public static BloqueioContabilService getBloqueioContabilService() {
        return get(BloqueioContabilService.class);
    }

    public static BorderoTitulosService getBorderoTitulosService() {
        return get(BorderoTitulosService.class);
    }

    public static CalculoFreteService getCalculoFreteService() {
        return get(CalculoFreteService.class);
    }

    public static CentroCustoService getCentroCustoService() {
        return get(CentroCustoService.class);
    }

    public static ChequeService getChequeService() {
        return get(ChequeService.class);
    }

    public static ClienteService getClienteService() {
        return get(ClienteService.class);
    }

    public static ColaboradorSalarioService getColaboradorSalarioService() {
        return get(ColaboradorSalarioService.class);
    }

    public static ColaboradorService getColaboradorService() {
        return get(ColaboradorService.class);
    }

    public static CompendioService getCompendioService() {
        return get(CompendioService.class);
    }

    public static ComunicadoProducaoService getComunicadoProducaoService() {
        return get(ComunicadoProducaoService.class);
    }

    public static ConfConexaoCTeUFService getConfConexaoCTeUFService() {
        return get(ConfConexaoCTeUFService.class);
    }

    public static ConjuntoTransportadorService getConjuntoTransportadorService() {
        return get(ConjuntoTransportadorService.class);
    }

    public static ControleEntregaService getControleEntregaService() {
        return get(ControleEntregaService.class);
    }

    public static CteService getCteService() {
        return get(CteService.class);
    }

    /**
     * The getter name puts Service last while the class is ServiceCupomFiscal. The entry is still
     * keyed by that class, so any other getter for ServiceCupomFiscal would return this same
     * object.
     */
    public static ServiceCupomFiscal getCupomFiscalService() {
        return get(ServiceCupomFiscal.class);
    }

    public static DepreciacaoCiapService getDepreciacaoCiapService() {
        return get(DepreciacaoCiapService.class);
    }

    public static EmbalagemProducaoService getEmbalagemProducaoService() {
        return get(EmbalagemProducaoService.class);
    }

    /**
     * Named without the Service suffix, yet it returns the cached EmpresaService like the other
     * getters. Renaming it means changing each caller that uses this name.
     */
    public static EmpresaService getEmpresa() {
        return get(EmpresaService.class);
    }

    public static EncerProducaoSobEncService getEncerProducaoSobEncService() {
        return get(EncerProducaoSobEncService.class);
    }

    public static EncerramentoContabilService getEncerramentoContabilService() {
        return get(EncerramentoContabilService.class);
    }

    public static EquipamentoService getEquipamentoService() {
        return get(EquipamentoService.class);
    }

    public static EstoqueService getEstoqueService() {
        return get(EstoqueService.class);
    }

    public static EventoOSProdLinhaProdService getEventoOSProdLinhaProdService() {
        return get(EventoOSProdLinhaProdService.class);
    }

    public static ServiceEventoOSProdSobEnc getEventoOSProdSobEncService() {
        return get(ServiceEventoOSProdSobEnc.class);
    }

    public static EventoService getEventoService() {
        return get(EventoService.class);
    }

    public static ExpedicaoService getExpedicaoService() {
        return get(ExpedicaoService.class);
    }

    public static FaturamentoNFeService getFaturamentoNFeService() {
        return get(FaturamentoNFeService.class);
    }

    public static FornecedorService getFornecedorService() {
        return get(FornecedorService.class);
    }

    public static GNREService getGNREService() {
        return get(GNREService.class);
    }

    public static GeracaoArquivoSpedContabilService getGeracaoArquivoSpedContabilService() {
        return get(GeracaoArquivoSpedContabilService.class);
    }

    public static GradeCotacaoVendasService getGradeCotacaoVendasService() {
        return get(GradeCotacaoVendasService.class);
    }

    public static GradeItemComunicadoProducaoService getGradeItemComunicadoProducaoService() {
        return get(GradeItemComunicadoProducaoService.class);
    }

    public static GradeItemPedidoService getGradeItemPedidoService() {
        return get(GradeItemPedidoService.class);
    }

    public static GradeItemRequisicaoService getGradeItemRequisicaoService() {
        return get(GradeItemRequisicaoService.class);
    }

    public static GrupoUsuarioService getGrupoUsuarioService() {
        return get(GrupoUsuarioService.class);
    }

    /**
     * This and the next four getIntegrando getters each map to their own Integracao class and
     * cache key. The getServiceIntegracao getters further down name other classes, so they return
     * other objects.
     */
    public static ServiceIntegracaoBaixaTitulos getIntegrandoBaixaTituloService() {
        return get(ServiceIntegracaoBaixaTitulos.class);
    }

    public static ServiceIntegracaoMovimentoBancario getIntegrandoMovimentoBancarioService() {
        return get(ServiceIntegracaoMovimentoBancario.class);
    }

    public static ServiceIntegracaoNotaFiscalPropria getIntegrandoNfPropriasService() {
        return get(ServiceIntegracaoNotaFiscalPropria.class);
    }

    public static ServiceIntegracaoNotaFiscalTerceiros getIntegrandoNfTerceirosService() {
        return get(ServiceIntegracaoNotaFiscalTerceiros.class);
    }

    public static ServiceIntegracaoRequisicao getIntegrandoRequisicaoService() {
        return get(ServiceIntegracaoRequisicao.class);
    }

    public static ItemDiasGozoFeriasService getItemDiasGozoFeriasService() {
        return get(ItemDiasGozoFeriasService.class);
    }

    public static ItemProdNFCteService getItemProdNFCteService() {
        return get(ItemProdNFCteService.class);
    }

    /**
     * LancamentoService from mentor.service.impl is built and cached here. getServiceLancamento
     * returns mentorcore's ServiceLancamento from CoreServiceFactory instead, a different class,
     * so the getter chosen decides which implementation runs.
     */
    public static LancamentoService getLancamentoService() {
        return get(LancamentoService.class);
    }

    public static LivroFiscalService getLivroFiscalService() {
        return get(LivroFiscalService.class);
    }

    public static LogCteService getLogCteService() {
        return get(LogCteService.class);
    }

    public static LoginService getLoginService() {
        return get(LoginService.class);
    }

    public static LoteContabilService getLoteContabilService() {
        return get(LoteContabilService.class);
    }

    public static LoteFaturamentoService getLoteFaturamentoService() {
        return get(LoteFaturamentoService.class);
    }

    /**
     * ManifestoCteService is a different class from the ServiceSefazManifestoCte returned by
     * getServiceSefazManifestoCte, so the two manifest getters keep separate objects.
     */
    public static ManifestoCteService getManifestoCteService() {
        return get(ManifestoCteService.class);
    }

    public static MenuService getMenuService() {
        return get(MenuService.class);
    }

    public static ModeloReciboService getModeloReciboService() {
        return get(ModeloReciboService.class);
    }

    public static MovimentoBancarioService getMovimentoBancarioService() {
        return get(MovimentoBancarioService.class);
    }

    public static MovimentoFolhaService getMovimentoFolhaService() {
        return get(MovimentoFolhaService.class);
    }

    public static NaturezaOperacaoService getNaturezaOperacaoService() {
        return get(NaturezaOperacaoService.class);
    }

    /**
     * Same key as getServiceNotaTerceiros. Whichever of the two is called first constructs
     * ServiceNotaFiscalTerceiros, and the other then returns that very object, so state set
     * through one getter is visible through the other.
     */
    public static ServiceNotaFiscalTerceiros getNotaFiscalTerceirosService() {
        return get(ServiceNotaFiscalTerceiros.class);
    }

    public static OrdemCompraService getOrdemCompraService() {
        return get(OrdemCompraService.class);
    }

    public static ServiceOrdemServicoProdLinhaProd getOrdemServicoProdLinhaProdService() {
        return get(ServiceOrdemServicoProdLinhaProd.class);
    }

    public static OrdemServicoProdSobEncService getOrdemServicoProdSobEncService() {
        return get(OrdemServicoProdSobEncService.class);
    }

    /**
     * PedidoService is cached in this map. getServicePedido instead passes through to
     * CoreServiceFactory and returns mentorcore's ServicePedido, a different type.
     */
    public static PedidoService getPedidoService() {
        return get(PedidoService.class);
    }

    public static PerguntasRespostasService getPerguntasRespostasService() {
        return get(PerguntasRespostasService.class);
    }

    public static PeriodoAqFeriasColabService getPeriodoAqFeriasColabService() {
        return get(PeriodoAqFeriasColabService.class);
    }

    public static PessoaService getPessoaService() {
        return get(PessoaService.class);
    }

    public static PlanejTempoTrabalhoService getPlanejTempoTrabalhoService() {
        return get(PlanejTempoTrabalhoService.class);
    }

    public static ProcedimentoTriggerBDService getProcedimentoTriggerBDService() {
        return get(ProcedimentoTriggerBDService.class);
    }

    public static ProdutoService getProdutoService() {
        return get(ProdutoService.class);
    }

    public static RecepcaoMercadoriasService getRecepcaoMercadoriasService() {
        return get(RecepcaoMercadoriasService.class);
    }

    /**
     * RelPessoaContatoService is built here, whereas getServiceRelPessoaContato returns whatever
     * CoreService CoreServiceFactory provides. The two are not interchangeable.
     */
    public static RelPessoaContatoService getRelPessoaContatoService() {
        return get(RelPessoaContatoService.class);
    }

    public static RemetenteDestinatarioFreteService getRemetenteDestinatarioFreteService() {
        return get(RemetenteDestinatarioFreteService.class);
    }

    public static RepresentanteService getRepresentanteService() {
        return get(RepresentanteService.class);
    }

    /**
     * Returns the imported mentor.service.impl.requisicao.ServiceRequisicao. getServiceRequisicao
     * returns the mentorcore class of the same simple name, cached under a separate key.
     */
    public static ServiceRequisicao getRequisicaoService() {
        return get(ServiceRequisicao.class);
    }

    public static RoteiroProducaoService getRoteiroProducaoService() {
        return get(RoteiroProducaoService.class);
    }

    public static SaldoContaAnoService getSaldoContaAnoService() {
        return get(SaldoContaAnoService.class);
    }

    public static ScriptVersoesService getScriptVersoesService() {
        return get(ScriptVersoesService.class);
    }

    /**
     * First of the getters that bypass SERVICES. The object comes from CoreServiceFactory and is
     * typed only as CoreService, so callers must cast it or reach its methods by name. Whether
     * repeated calls give the same instance is decided by that factory, not by get.
     */
    public static CoreService getServiceAberturaPeriodo() {
        return CoreServiceFactory.getServiceAberturaPeriodo();
    }

    public static ServiceAcuracidadeEstoque getServiceAcuracidadeEstoque() {
        return get(ServiceAcuracidadeEstoque.class);
    }

    public static ServiceAidf getServiceAidf() {
        return get(ServiceAidf.class);
    }

    public static ServiceAlocadorTomadorServico getServiceAlocadorTomadorServico() {
        return get(ServiceAlocadorTomadorServico.class);
    }

    public static ServiceAnalisePrecoVendaProduto getServiceAnalisePrecoVendaProduto() {
        return get(ServiceAnalisePrecoVendaProduto.class);
    }

    /**
     * Core-backed like getServiceAberturaPeriodo. A failure inside CoreServiceFactory surfaces
     * here unchanged, not as the IllegalStateException that get produces.
     */
    public static CoreService getServiceApuracaoComissaoRep() {
        return CoreServiceFactory.getServiceApuracaoComissaoRep();
    }

    public static ServiceApuracaoLocacao getServiceApuracaoLocacao() {
        return get(ServiceApuracaoLocacao.class);
    }

    public static ServiceApuracaoPontosRelContato getServiceApuracaoPontosRelContato() {
        return get(ServiceApuracaoPontosRelContato.class);
    }

    public static CoreService getServiceBaixaBem() {
        return CoreServiceFactory.getServiceBaixaBem();
    }

    /**
     * ServiceBaixaTitulo from the baixatitulo subpackage, cached under its own key. It is not the
     * ServiceGrupoDeBaixa that getBaixaTituloService returns.
     */
    public static ServiceBaixaTitulo getServiceBaixaTitulo() {
        return get(ServiceBaixaTitulo.class);
    }

    public static ServiceBorderoChequesTerceiros getServiceBorderoChequesTerceiros() {
        return get(ServiceBorderoChequesTerceiros.class);
    }

    public static CoreService getServiceBusinessIntelligence() {
        return CoreServiceFactory.getServiceBusinessIntelligence();
    }

    public static ServiceCadastroEventoConsignado getServiceCadastroEventoConsignado() {
        return get(ServiceCadastroEventoConsignado.class);
    }

    public static ServiceCadastroNaoConformidade getServiceCadastroNaoConformidade() {
        return get(ServiceCadastroNaoConformidade.class);
    }

    public static ServiceCelulaProdutiva getServiceCelulaProdutiva() {
        return get(ServiceCelulaProdutiva.class);
    }

    public static CoreService getServiceCentroEstoque() {
        return CoreServiceFactory.getServiceCentroEstoque();
    }

    public static ServiceChequeTerceiros getServiceChequeTerceiros() {
        return get(ServiceChequeTerceiros.class);
    }

    public static ServiceColetorDadosEstoque getServiceColetorDadosEstoque() {
        return get(ServiceColetorDadosEstoque.class);
    }

    public static ServiceConfConexaoGnreUF getServiceConfConexaoGnreUF() {
        return get(ServiceConfConexaoGnreUF.class);
    }

    public static CoreService getServiceConferenciaNFTerceiros() {
        return CoreServiceFactory.getServiceConferenciaNFTerceiros();
    }

    public static ServiceConsultaNFeDest getServiceConsultaNFeDest() {
        return get(ServiceConsultaNFeDest.class);
    }

    public static ServiceConsumoAtivo getServiceConsumoAtivo() {
        return get(ServiceConsumoAtivo.class);
    }

    public static ServiceControleCaixaFiscal getServiceControleCaixaFiscal() {
        return get(ServiceControleCaixaFiscal.class);
    }

    public static ServiceControleEntregaEquipamento getServiceControleEntregaEquipamento() {
        return get(ServiceControleEntregaEquipamento.class);
    }

    /**
     * Core-backed and typed CoreService. The next getter, with Notas in its name, instead builds
     * ServiceControleEntregaNotasPropria locally, so that one-letter difference in the name
     * selects a different class and caching path.
     */
    public static CoreService getServiceControleEntregaNotaPropria() {
        return CoreServiceFactory.getServiceControleEntregaNotaPropria();
    }

    public static ServiceControleEntregaNotasPropria getServiceControleEntregaNotasPropria() {
        return get(ServiceControleEntregaNotasPropria.class);
    }

    public static ServiceControleEntregaPedidoComercio getServiceControleEntregaPedidoComercio() {
        return get(ServiceControleEntregaPedidoComercio.class);
    }

    public static CoreService getServiceCotacaoCompra() {
        return CoreServiceFactory.getServiceCotacaoCompra();
    }

    public static CoreService getServiceCotacaoFrete() {
        return CoreServiceFactory.getServiceCotacaoFrete();
    }

    public static ServiceDeParaItemEstFornecedor getServiceDeParaItemEstFornecedor() {
        return get(ServiceDeParaItemEstFornecedor.class);
    }

    public static ServiceDefensivo getServiceDefensivo() {
        return get(ServiceDefensivo.class);
    }

    public static ServiceDiagnosticoOS getServiceDiagnosticoOS() {
        return get(ServiceDiagnosticoOS.class);
    }

    public static ServiceEmbalagemProducaoOS getServiceEmbalagemProducaoOS() {
        return get(ServiceEmbalagemProducaoOS.class);
    }

    public static CoreService getServiceEndereco() {
        return CoreServiceFactory.getServiceEndereco();
    }

    public static ServiceEvidenciaObjetiva getServiceEvidenciaObjetiva() {
        return get(ServiceEvidenciaObjetiva.class);
    }

    /**
     * Sits among the getService getters but uses the Service-suffixed name. Its object is cached
     * under CancelamentoNFeService.class like any other local getter.
     */
    public static CancelamentoNFeService getCancelamentoNFeService() {
        return get(CancelamentoNFeService.class);
    }

    public static ServiceExclusaoNotaPropria getServiceExclusaoNotaPropria() {
        return get(ServiceExclusaoNotaPropria.class);
    }

    public static ServiceExportacaoArquivoConvenios getServiceExportacaoArquivoConvenios() {
        return get(ServiceExportacaoArquivoConvenios.class);
    }

    public static ServiceFaturaTitulos getServiceFaturaTitulos() {
        return get(ServiceFaturaTitulos.class);
    }

    public static ServiceFechamentoOrdemServico getServiceFechamentoOrdemServico() {
        return get(ServiceFechamentoOrdemServico.class);
    }

    public static ServiceFechamentoPeriodo getServiceFechamentoPeriodo() {
        return get(ServiceFechamentoPeriodo.class);
    }

    public static ServiceFormulacaoFases getServiceFormulacaoFases() {
        return get(ServiceFormulacaoFases.class);
    }

    public static CoreService getServiceGeracaoCaged() {
        return CoreServiceFactory.getServiceGeracaoCaged();
    }

    public static ServiceGeracaoDAPI getServiceGeracaoDAPI() {
        return get(ServiceGeracaoDAPI.class);
    }

    public static ServiceGeracaoFaturamento getServiceGeracaoFaturamento() {
        return get(ServiceGeracaoFaturamento.class);
    }

    public static ServiceGeracaoReciboRPA getServiceGeracaoReciboRPA() {
        return get(ServiceGeracaoReciboRPA.class);
    }

    public static ServiceGeracaoTitulo getServiceGeracaoTitulo() {
        return get(ServiceGeracaoTitulo.class);
    }

    public static CoreService getServiceGradeCor() {
        return CoreServiceFactory.getServiceGradeCor();
    }

    public static ServiceGradeFormulaProduto getServiceGradeFormulaProduto() {
        return get(ServiceGradeFormulaProduto.class);
    }

    public static ServiceGradeItemCupomFiscal getServiceGradeItemCupomFiscal() {
        return get(ServiceGradeItemCupomFiscal.class);
    }

    public static ServiceGradeItemImpSaldo getServiceGradeItemImpSaldo() {
        return get(ServiceGradeItemImpSaldo.class);
    }

    public static ImportarImplantacaoSaldoService getImportarImplantacaoSaldoService() {
        return get(ImportarImplantacaoSaldoService.class);
    }

    /**
     * Comes from the exportarimportarbi subpackage. It is unrelated to
     * getServiceBusinessIntelligence, which delegates to CoreServiceFactory and is not cached
     * here.
     */
    public static ServiceImportarDadosBI getServiceImportarDadosBI() {
        return get(ServiceImportarDadosBI.class);
    }

    public static ServiceGradeItemNotaTerceiros getServiceGradeItemNotaTerceiros() {
        return get(ServiceGradeItemNotaTerceiros.class);
    }

    public static ServiceGrupoApuracaoOsInspecao getServiceGrupoApuracaoOsInspecao() {
        return get(ServiceGrupoApuracaoOsInspecao.class);
    }

    public static ServiceGrupoCompensacao getServiceGrupoCompensacao() {
        return get(ServiceGrupoCompensacao.class);
    }

    public static ServiceHorarioTrabalho getServiceHorarioTrabalho() {
        return get(ServiceHorarioTrabalho.class);
    }

    public static ServiceImportarCte getServiceImportarCte() {
        return get(ServiceImportarCte.class);
    }

    public static ServiceIncidenciaIcms getServiceIncidenciaIcms() {
        return get(ServiceIncidenciaIcms.class);
    }

    public static ServiceIntegracaoCustoProdVendido getServiceIntegracaoCustoProdVendido() {
        return get(ServiceIntegracaoCustoProdVendido.class);
    }

    public static ServiceIntegracaoMovimentoFolha getServiceIntegracaoMovimentoFolha() {
        return get(ServiceIntegracaoMovimentoFolha.class);
    }

    /**
     * Unlike most core-backed getters, this one is declared with the concrete ServiceLancamento
     * type, so callers reach its methods without a cast. The object still comes from
     * CoreServiceFactory and is never stored in SERVICES.
     */
    public static ServiceLancamento getServiceLancamento() {
        return CoreServiceFactory.getServiceLancamento();
    }

    public static ServiceLancamentoAtestado getServiceLancamentoAtestado() {
        return get(ServiceLancamentoAtestado.class);
    }

    public static ServiceLancamentoExcelFolha getServiceLancamentoExcelFolha() {
        return get(ServiceLancamentoExcelFolha.class);
    }

    public static CoreService getServiceLoteFabricacao() {
        return CoreServiceFactory.getServiceLoteFabricacao();
    }

    public static ServiceMensagemMural getServiceMensagemMural() {
        return get(ServiceMensagemMural.class);
    }

    public static CoreService getServiceModeloFiscal() {
        return CoreServiceFactory.getServiceModeloFiscal();
    }

    public static ServiceModeloFiscalCte getServiceModeloFiscalCte() {
        return get(ServiceModeloFiscalCte.class);
    }

    public static ServiceModeloRPS getServiceModeloRPS() {
        return get(ServiceModeloRPS.class);
    }

    public static ServiceNFSE getServiceNFSE() {
        return get(ServiceNFSE.class);
    }

    public static ServiceNaoConformidade getServiceNaoConformidade() {
        return get(ServiceNaoConformidade.class);
    }

    public static CoreService getServiceNecessidadeCompra() {
        return CoreServiceFactory.getServiceNecessidadeCompra();
    }

    public static ServiceNotaFiscalPropria getServiceNotaFiscalPropria() {
        return get(ServiceNotaFiscalPropria.class);
    }

    /**
     * Second getter for ServiceNotaFiscalTerceiros. It shares the cached object with
     * getNotaFiscalTerceirosService, so only the first of the two calls constructs anything.
     */
    public static ServiceNotaFiscalTerceiros getServiceNotaTerceiros() {
        return get(ServiceNotaFiscalTerceiros.class);
    }

    public static CoreService getServiceOpcoesRelatorio() {
        return CoreServiceFactory.getServiceOpcoesRelatorio();
    }

    public static ServiceLoteFaturamentoCte getServiceLoteFaturamentoCte() {
        return get(ServiceLoteFaturamentoCte.class);
    }

    public static ServiceOrdemColeta getServiceOrdemColeta() {
        return get(ServiceOrdemColeta.class);
    }

    public static CoreService getServiceOrdemServico() {
        return CoreServiceFactory.getServiceOrdemServico();
    }

    public static ServiceParametrizacaoCtbComProd getServiceParametrizacaoCtbComProd() {
        return get(ServiceParametrizacaoCtbComProd.class);
    }

    public static CoreService getServiceParametrizacaoCtbRequisicao() {
        return CoreServiceFactory.getServiceParametrizacaoCtbRequisicao();
    }

    /**
     * Declared as mentorcore's ServicePedido rather than CoreService, so no cast is needed. Its
     * instance comes from CoreServiceFactory, not from this class's map.
     */
    public static ServicePedido getServicePedido() {
        return CoreServiceFactory.getServicePedido();
    }

    public static ServicePedidoAlmoxarifado getServicePedidoAlmoxarifado() {
        return get(ServicePedidoAlmoxarifado.class);
    }

    public static ServicePeriodoEmissaoCTe getServicePeriodoEmissaoCTe() {
        return get(ServicePeriodoEmissaoCTe.class);
    }

    public static ServicePeriodoProducao getServicePeriodoProducao() {
        return get(ServicePeriodoProducao.class);
    }

    public static CoreService getServicePlanoConta() {
        return CoreServiceFactory.getServicePlanoConta();
    }

    public static ServicePrevisaoFerias getServicePrevisaoFerias() {
        return get(ServicePrevisaoFerias.class);
    }

    public static ServicePrevisaoImpostosNCMNBM getServicePrevisaoImpostosNCMNBM() {
        return get(ServicePrevisaoImpostosNCMNBM.class);
    }

    public static CoreService getServiceProdutosSimilares() {
        return CoreServiceFactory.getServiceProdutosSimilares();
    }

    public static ServiceProprietario getServiceProprietario() {
        return get(ServiceProprietario.class);
    }

    public static ServiceRNC getServiceRNC() {
        return get(ServiceRNC.class);
    }

    public static ServiceRais getServiceRais() {
        return get(ServiceRais.class);
    }

    public static ServiceReducaoZ getServiceReducaoZ() {
        return get(ServiceReducaoZ.class);
    }

    public static CoreService getServiceRelPessoaContato() {
        return CoreServiceFactory.getServiceRelPessoaContato();
    }

    /**
     * ServiceRelacionamentoPessoa is a mentorcore class, yet it is constructed and cached by this
     * class's own map rather than requested from CoreServiceFactory. The object returned here is
     * the one held in SERVICES.
     */
    public static ServiceRelacionamentoPessoa getServiceRelacionamentoPessoa() {
        return get(ServiceRelacionamentoPessoa.class);
    }

    public static ServiceRelatoriosFinanceiro getServiceRelatoriosFinanceiro() {
        return get(ServiceRelatoriosFinanceiro.class);
    }

    public static ServiceRelatoriosGerenciais getServiceRelatoriosGerenciais() {
        return get(ServiceRelatoriosGerenciais.class);
    }

    /**
     * Fully qualified because the simple name ServiceRequisicao is already imported from
     * mentor.service.impl.requisicao. The two classes are separate map keys and separate objects.
     */
    public static mentorcore.service.impl.requisicao.ServiceRequisicao getServiceRequisicao() {
        return get(mentorcore.service.impl.requisicao.ServiceRequisicao.class);
    }

    public static ServiceRetornoCnab getServiceRetornoCnab() {
        return get(ServiceRetornoCnab.class);
    }

    /**
     * Cached like any other local service: once built, it stays in SERVICES for as long as
     * ServiceFactory does.
     */
    public static ServiceRunQueriesTests getServiceRunQueriesTests() {
        return get(ServiceRunQueriesTests.class);
    }

    /**
     * Another mentorcore class built through the local map. getServiceSaldoContaGerencial below,
     * by contrast, delegates to CoreServiceFactory.
     */
    public static ServiceSaldoConta getServiceSaldoConta() {
        return get(ServiceSaldoConta.class);
    }

    public static CoreService getServiceSaldoContaGerencial() {
        return CoreServiceFactory.getServiceSaldoContaGerencial();
    }

    public static ServiceSefazManifestoCte getServiceSefazManifestoCte() {
        return get(ServiceSefazManifestoCte.class);
    }

    public static CoreService getServiceSefazNFe() {
        return CoreServiceFactory.getServiceSefazNFe();
    }

    public static ServiceSintegra getServiceSintegra() {
        return get(ServiceSintegra.class);
    }

    public static ServiceTabelaDescontoFinanc getServiceTabelaDescontoFinanc() {
        return get(ServiceTabelaDescontoFinanc.class);
    }

    /**
     * ServiceTabelaIRRFPlr is a separate class from the TabelaIRRFService returned by
     * getTabelaIRRFService, so the two IRRF table getters keep separate objects.
     */
    public static ServiceTabelaIRRFPlr getServiceTabelaIRRFPlr() {
        return get(ServiceTabelaIRRFPlr.class);
    }

    public static CoreService getServiceTabelaPrecoCupomFiscalProduto() {
        return CoreServiceFactory.getServiceTabelaPrecoCupomFiscalProduto();
    }

    public static ServiceTipoRecursoPCP getServiceTipoRecursoPCP() {
        return get(ServiceTipoRecursoPCP.class);
    }

    /**
     * Core-backed and typed CoreService, while getTituloService returns the locally cached
     * TituloService. Code that needs TituloService's typed methods must use that getter instead.
     */
    public static CoreService getServiceTitulo() {
        return CoreServiceFactory.getServiceTitulo();
    }

    public static ServiceTransferenciaContaValor getServiceTransferenciaContaValor() {
        return get(ServiceTransferenciaContaValor.class);
    }

    public static ServiceTrocaHorarioColaborador getServiceTrocaHorarioColaborador() {
        return get(ServiceTrocaHorarioColaborador.class);
    }

    public static ServiceTrocaSubComponenteAtivo getServiceTrocaSubComponenteAtivo() {
        return get(ServiceTrocaSubComponenteAtivo.class);
    }

    public static ServiceUnidadeFaturamentoFornecedor getServiceUnidadeFaturamentoFornecedor() {
        return get(ServiceUnidadeFaturamentoFornecedor.class);
    }

    public static ServiceUsuario getServiceUsuario() {
        return get(ServiceUsuario.class);
    }

    public static ServiceVeiculo getServiceVeiculo() {
        return get(ServiceVeiculo.class);
    }

    public static ServiceViradaTrocaMedidor getServiceViradaTrocaMedidor() {
        return get(ServiceViradaTrocaMedidor.class);
    }

    public static SituacaoPedidosService getSituacaoPedidosService() {
        return get(SituacaoPedidosService.class);
    }

    public static TabelaINSSService getTabelaINSSService() {
        return get(TabelaINSSService.class);
    }

    public static TabelaIRRFService getTabelaIRRFService() {
        return get(TabelaIRRFService.class);
    }

    public static TabelaPrecoPessoaService getTabelaPrecoPessoaService() {
        return get(TabelaPrecoPessoaService.class);
    }

    public static TabelaPrecoService getTabelaPrecoService() {
        return get(TabelaPrecoService.class);
    }

    public static TipoCalculoService getTipoCalculoService() {
        return get(TipoCalculoService.class);
    }

    public static TituloService getTituloService() {
        return get(TituloService.class);
    }

    public static TransportadorService getTransportadorService() {
        return get(TransportadorService.class);
    }

    public static TributacaoItemService getTributacaoItemService() {
        return get(TributacaoItemService.class);
    }

    public static VersaoNFeService getVersaoNFeService() {
        return get(VersaoNFeService.class);
    }

    public static VersaoSistemaService getVersaoSistemaService() {
        return get(VersaoSistemaService.class);
    }

    public static VersoesMentorService getVersoesMentorService() {
        return get(VersoesMentorService.class);
    }

    /**
     * Placed after the alphabetical run. Placement has no effect, since each getter only resolves
     * its own class key.
     */
    public static ServiceRecisaoNova getServiceRecisaoNova() {
        return get(ServiceRecisaoNova.class);
    }

    /**
     * After the first call, this returns the cached ServiceCalculoFerias, so any values that
     * service keeps in fields between calls are shared with every other caller.
     */
    public static ServiceCalculoFerias getServiceCalculoFerias() {
        return get(ServiceCalculoFerias.class);
    }
}
