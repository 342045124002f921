package mentorcore.service;

import mentorcore.service.impl.aberturaperiodo.ServiceAberturaPeriodo;
import mentorcore.service.impl.afastamentocolaborador.ServiceAfastamentoColaborador;
import mentorcore.service.impl.aliquotast.ServiceAliquotaSt;
import mentorcore.service.impl.alteracaoestoqueterceiros.ServiceAlteracaoEstoqueTerceiros;
import mentorcore.service.impl.analisecredito.ServiceAnaliseCredito;
import mentorcore.service.impl.analiseprecovendaprod.ServiceAnalisePrecoVendaProd;
import mentorcore.service.impl.analisecustoproducao.ServiceAnaliseCustoProducao;
import mentorcore.service.impl.apuracaocomissaorep.ServiceApuracaoComissaoRep;
import mentorcore.service.impl.apuracaoicmsdifalorigemdestino.ServiceApuracaoIcmsDifalOrigemDestino;
import mentorcore.service.impl.apuracaoleituraprodutosativos.ServiceApuracaoLeituraProdutosAtivos;
import mentorcore.service.impl.apuracaopiscofins.ServiceApuracaoPisCofins;
import mentorcore.service.impl.apuracaovalorescooperado.CoreServiceApuracaoValoresCooperado;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;
import mentorcore.service.impl.atualizacaoctps.ServiceAtualizacaoCTPS;
import mentorcore.service.impl.baixabem.ServiceBaixaBem;
import mentorcore.service.impl.boletotitulo.ServiceBoletoTitulo;
import mentorcore.service.impl.businessintelligence.ServiceBusinessIntelligence;
import mentorcore.service.impl.campanhapontvendas.ServiceCampanhaPontVendas;
import mentorcore.service.impl.centralcobranca.ServiceCentralCobranca;
import mentorcore.service.impl.centroestoque.ServiceCentroEstoque;
import mentorcore.service.impl.cfop.ServiceCFOP;
import mentorcore.service.impl.cipp.ServiceCipp;
import mentorcore.service.impl.civ.ServiceCiv;
import mentorcore.service.impl.cliente.ServiceCliente;
import mentorcore.service.impl.clienterepositoriobi.ServiceClienteRepositorioBi;
import mentorcore.service.impl.cnab.ServiceCnab;
import mentorcore.service.impl.colaborador.colaborador.ServiceColaborador;
import mentorcore.service.impl.colaboradorcentrocusto.ServiceColaboradorCentroCusto;
import mentorcore.service.impl.coleta.ServiceColeta;
import mentorcore.service.impl.compensacaochequeterceiros.ServiceCompensacaoChequeTerceiros;
import mentorcore.service.impl.complementosalario.ServiceComplementoSalario;
import mentorcore.service.impl.condicoespagamento.ServiceCondicoesPagamento;
import mentorcore.service.impl.confconexaomanifestocteuf.ServiceConfConexaoManifestoCteUF;
import mentorcore.service.impl.conferencianfterceiros.ServiceConferenciaNFTerceiros;
import mentorcore.service.impl.consultaprecoestoque.ServiceConsultaPrecoEstoque;
import mentorcore.service.impl.controleentreganotapropria.ServiceControleEntregaNotaPropria;
import mentorcore.service.impl.convocacaocontratointermitente.ServiceConvocacaoContratoInterminente;
import mentorcore.service.impl.cooperado.ServiceCooperado;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.service.impl.cotacaocompra.ServiceCotacaoCompra;
import mentorcore.service.impl.cotacaofrete.ServiceCotacaoFrete;
import mentorcore.service.impl.dadosfiscaisuf.ServiceDadosFiscaisUF;
import mentorcore.service.impl.depreciacaociap.ServiceDepreciacaoCiap;
import mentorcore.service.impl.descontaminacao.ServiceDescontaminacao;
import mentorcore.service.impl.devolucaopedcomercio.ServiceDevolucaoPedComercio;
import mentorcore.service.impl.devolucaovendas.ServiceDevolucaoVendas;
import mentorcore.service.impl.distribuicaosobracooperado.ServiceDistribuicaoSobraCooperado;
import mentorcore.service.impl.emissaoavisotrabalhado.ServiceEmissaoAvisoTrabalhado;
import mentorcore.service.impl.endereco.ServiceEndereco;
import mentorcore.service.impl.esocfechamentofolha.ServiceEsocFechamentoFolha;
import mentorcore.service.impl.esocialaux.ServiceESocialAux;
import mentorcore.service.impl.exclusaoesocialaux.ServiceExclusaoESocialAux;
import mentorcore.service.impl.exportdadosestncmrest.ServiceExportDadosEstNCMRest;
import mentorcore.service.impl.fechamentopedidocomercio.ServiceFechamentoPedidoComercio;
import mentorcore.service.impl.feriado.ServiceFeriado;
import mentorcore.service.impl.feriascolaborador.ServiceFeriasColaborador;
import mentorcore.service.impl.folhaleite.CoreServiceFolhaLeite;
import mentorcore.service.impl.fornecedor.ServiceFornecedor;
import mentorcore.service.impl.geracaoarquivoperdcomp.ServiceGeracaoArquivoPerdComp;
import mentorcore.service.impl.geracaoboletoenviomassa.ServiceGeracaoBoletoEnvioMassa;
import mentorcore.service.impl.geracaocaged.ServiceGeracaoCaged;
import mentorcore.service.impl.geracaooutrostitulosfolha.ServiceGeracaoOutrosTitulosFolha;
import mentorcore.service.impl.gradecor.ServiceGradeCor;
import mentorcore.service.impl.importarnotapropria.CoreServiceImportarNotaPropria;
import mentorcore.service.impl.integracaocomunicadoproducao.CoreServiceIntegracaoComunicadoProducao;
import mentorcore.service.impl.itemordemservico.ServiceItemOrdemServico;
import mentorcore.service.impl.lancamento.ServiceLancamento;
import mentorcore.service.impl.laudotecnico.ServiceLaudoTecnico;
import mentorcore.service.impl.leituraprodutosativos.ServiceLeituraProdutosAtivos;
import mentorcore.service.impl.liberacaoordemcompra.ServiceLiberacaoOrdemCompra;
import mentorcore.service.impl.listagembasecalculo.ServiceListagemBaseCalculo;
import mentorcore.service.impl.listagemcteporfatura.ServiceListagemCtePorFatura;
import mentorcore.service.impl.listageminspecaorealizadas.ServiceListagemInspecaoRealizadas;
import mentorcore.service.impl.listagensFinanceiro.ServiceListagensFinanceiro;
import mentorcore.service.impl.listagensrh.ServiceListagensRH;
import mentorcore.service.impl.locacaobens.contratolocacao.ServiceContratoLocacao;
import mentorcore.service.impl.lotefabricacao.ServiceLoteFabricacao;
import mentorcore.service.impl.manutencaoeventoscolaborador.ServiceManutencaoEventosColaborador;
import mentorcore.service.impl.manutencaorotinasperiodicas.ServiceManutencaoRotinasPeriodicas;
import mentorcore.service.impl.migracaodados.ServiceMigracaoDados;
import mentorcore.service.impl.modelofiscal.ServiceModeloFiscal;
import mentorcore.service.impl.movimentobancario.ServiceMovimentoBancario;
import mentorcore.service.impl.movimentocentrocustocolaborador.ServiceMovimentoCentroCustoColaborador;
import mentorcore.service.impl.movimentofolha.ServiceMovimentoFolha;
import mentorcore.service.impl.movimentopneu.ServiceMovimentoPneu;
import mentorcore.service.impl.necessidadecompra.ServiceNecessidadeCompra;
import mentorcore.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaCore;
import mentorcore.service.impl.opcoescontabeisfiscal.ServiceOpcoesContabeisFiscal;
import mentorcore.service.impl.opcoesinspecao.ServiceOpcoesInspecao;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;
import mentorcore.service.impl.ordemservico.ServiceOrdemServico;
import mentorcore.service.impl.ordemservicoinspecao.ServiceOrdemServicoInspecao;
import mentorcore.service.impl.paramcodauxproduto.ServiceParamCodAuxProduto;
import mentorcore.service.impl.parametrizacaoctbgerencial.ServiceParametrizacaoCtbRequisicao;
import mentorcore.service.impl.pedido.ServicePedido;
import mentorcore.service.impl.pedidocomercio.ServicePedidoComercio;
import mentorcore.service.impl.periodoemissaonfe.ServicePeriodoEmissaoNFe;
import mentorcore.service.impl.planoconta.ServicePlanoConta;
import mentorcore.service.impl.planomanutencaoativo.ServicePlanoManutencaoAtivo;
import mentorcore.service.impl.preferenciapesquisa.ServicePreferenciaPesquisa;
import mentorcore.service.impl.produto.ServiceProduto;
import mentorcore.service.impl.produtossimilares.ServiceProdutosSimilares;
import mentorcore.service.impl.recepcaomercadorias.ServiceRecepcaoMercadorias;
import mentorcore.service.impl.relatorioscontabilidade.ServiceRelatoriosContabilidade;
import mentorcore.service.impl.relpessoacontato.ServiceRelPessoaContato;
import mentorcore.service.impl.rotaclientepedido.ServiceRotaClientePedido;
import mentorcore.service.impl.saldocontagerencial.ServiceSaldoContaGerencial;
import mentorcore.service.impl.saldoestproprio.ServiceSaldoEstProprio;
import mentorcore.service.impl.saneamentocolaboradoresocial.ServiceSaneamentoColaboradorEsocial;
import mentorcore.service.impl.saneamentoesocial.ServiceSaneamentoEsocial;
import mentorcore.service.impl.search.ServiceSearch;
import mentorcore.service.impl.sefaznfe.ServiceSefazNFe;
import mentorcore.service.impl.seguroctecliente.ServiceSeguroCTeCliente;
import mentorcore.service.impl.situacaocotacaocompra.ServiceSituacaoCotacaoCompra;
import mentorcore.service.impl.situacaodocumento.ServiceSituacaoDocumento;
import mentorcore.service.impl.spedcontabil.ServiceSpedContabil;
import mentorcore.service.impl.spedecf.ServiceSpedEcf;
import mentorcore.service.impl.substituicaotitulos.ServiceSubstituicaoTitulos;
import mentorcore.service.impl.tabelaprecocupomfiscalproduto.ServiceTabelaPrecoCupomFiscalProduto;
import mentorcore.service.impl.ticketfiscal.ServiceTicketFiscal;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.service.impl.tomadorprestadorrps.ServiceTomadorPrestadorRPS;
import mentorcore.service.impl.transfcentroestoque.ServiceTransfCentroEstoque;
import mentorcore.service.impl.transfprodativos.ServiceTransfProdAtivos;
import mentorcore.service.impl.uf.ServiceUF;
import mentorcore.service.impl.unificacaopedido.ServiceUnificacaoPedido;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;

/**
 * The core services. Each call returns a new service; its methods are reached with
 * execute(request, "methodName").
 */
public class CoreServiceFactory {

    public static CoreReportService getCoreReportService() {
        return new CoreReportService();
    }

    public static CoreServiceApuracaoValoresCooperado getCoreServiceApuracaoValoresCooperado() {
        return new CoreServiceApuracaoValoresCooperado();
    }

    public static CoreServiceFolhaLeite getCoreServiceFolhaLeite() {
        return new CoreServiceFolhaLeite();
    }

    public static CoreServiceImportarNotaPropria getCoreServiceImportarNotaPropria() {
        return new CoreServiceImportarNotaPropria();
    }

    public static CoreServiceIntegracaoComunicadoProducao getCoreServiceIntegracaoComunicadoProducao() {
        return new CoreServiceIntegracaoComunicadoProducao();
    }

    public static ServiceAberturaPeriodo getServiceAberturaPeriodo() {
        return new ServiceAberturaPeriodo();
    }

    public static ServiceAfastamentoColaborador getServiceAfastamentoColaborador() {
        return new ServiceAfastamentoColaborador();
    }

    public static ServiceAliquotaSt getServiceAliquotaSt() {
        return new ServiceAliquotaSt();
    }

    public static ServiceAlteracaoEstoqueTerceiros getServiceAlteracaoEstoqueTerceiros() {
        return new ServiceAlteracaoEstoqueTerceiros();
    }

    public static ServiceAnaliseCredito getServiceAnaliseCredito() {
        return new ServiceAnaliseCredito();
    }

    public static ServiceAnaliseCustoProducao getServiceAnaliseCustoProducao() {
        return new ServiceAnaliseCustoProducao();
    }

    public static ServiceApuracaoComissaoRep getServiceApuracaoComissaoRep() {
        return new ServiceApuracaoComissaoRep();
    }

    public static ServiceApuracaoIcmsDifalOrigemDestino getServiceApuracaoIcmsDifalOrigemDestino() {
        return new ServiceApuracaoIcmsDifalOrigemDestino();
    }

    public static ServiceApuracaoLeituraProdutosAtivos getServiceApuracaoLeituraProdutosAtivos() {
        return new ServiceApuracaoLeituraProdutosAtivos();
    }

    public static ServiceApuracaoPisCofins getServiceApuracaoPisCofins() {
        return new ServiceApuracaoPisCofins();
    }

    public static ServiceArquivamentoDoc getServiceArquivamentoDoc() {
        return new ServiceArquivamentoDoc();
    }

    public static ServiceAtualizacaoCTPS getServiceAtualizacaoCTPS() {
        return new ServiceAtualizacaoCTPS();
    }

    public static ServiceBaixaBem getServiceBaixaBem() {
        return new ServiceBaixaBem();
    }

    public static ServiceBoletoTitulo getServiceBoletoTitulo() {
        return new ServiceBoletoTitulo();
    }

    public static ServiceBusinessIntelligence getServiceBusinessIntelligence() {
        return new ServiceBusinessIntelligence();
    }

    public static ServiceCFOP getServiceCFOP() {
        return new ServiceCFOP();
    }

    public static ServiceCampanhaPontVendas getServiceCampanhaPontVendas() {
        return new ServiceCampanhaPontVendas();
    }

    public static ServiceCentralCobranca getServiceCentralCobranca() {
        return new ServiceCentralCobranca();
    }

    public static ServiceCentroEstoque getServiceCentroEstoque() {
        return new ServiceCentroEstoque();
    }

    public static ServiceCipp getServiceCipp() {
        return new ServiceCipp();
    }

    public static ServiceCiv getServiceCiv() {
        return new ServiceCiv();
    }

    public static ServiceCliente getServiceCliente() {
        return new ServiceCliente();
    }

    public static ServiceClienteRepositorioBi getServiceClienteRepositorioBi() {
        return new ServiceClienteRepositorioBi();
    }

    public static ServiceCnab getServiceCnab() {
        return new ServiceCnab();
    }

    public static ServiceColaborador getServiceColaborador() {
        return new ServiceColaborador();
    }

    public static ServiceColaboradorCentroCusto getServiceColaboradorCentroCusto() {
        return new ServiceColaboradorCentroCusto();
    }

    public static ServiceColeta getServiceColeta() {
        return new ServiceColeta();
    }

    public static ServiceCompensacaoChequeTerceiros getServiceCompensacaoChequeTerceiros() {
        return new ServiceCompensacaoChequeTerceiros();
    }

    public static ServiceComplementoSalario getServiceComplementoSalario() {
        return new ServiceComplementoSalario();
    }

    public static ServiceAnalisePrecoVendaProd getServiceAnalisePrecoVendaProd() {
        return new ServiceAnalisePrecoVendaProd();
    }

    public static ServiceCondicoesPagamento getServiceCondicoesPagamento() {
        return new ServiceCondicoesPagamento();
    }

    public static ServiceConfConexaoManifestoCteUF getServiceConfConexaoManifestoCteUF() {
        return new ServiceConfConexaoManifestoCteUF();
    }

    public static ServiceConferenciaNFTerceiros getServiceConferenciaNFTerceiros() {
        return new ServiceConferenciaNFTerceiros();
    }

    public static ServiceConsultaPrecoEstoque getServiceConsultaPrecoEstoque() {
        return new ServiceConsultaPrecoEstoque();
    }

    public static ServiceContratoLocacao getServiceContratoLocacao() {
        return new ServiceContratoLocacao();
    }

    public static ServiceControleEntregaNotaPropria getServiceControleEntregaNotaPropria() {
        return new ServiceControleEntregaNotaPropria();
    }

    public static ServiceConvocacaoContratoInterminente getServiceConvocacaoContratoInterminente() {
        return new ServiceConvocacaoContratoInterminente();
    }

    public static ServiceCooperado getServiceCooperado() {
        return new ServiceCooperado();
    }

    public static ServiceCotacaoCompra getServiceCotacaoCompra() {
        return new ServiceCotacaoCompra();
    }

    public static ServiceCotacaoFrete getServiceCotacaoFrete() {
        return new ServiceCotacaoFrete();
    }

    public static ServiceDadosFiscaisUF getServiceDadosFiscaisUF() {
        return new ServiceDadosFiscaisUF();
    }

    public static ServiceDepreciacaoCiap getServiceDepreciacaoCiap() {
        return new ServiceDepreciacaoCiap();
    }

    public static ServiceDescontaminacao getServiceDescontaminacao() {
        return new ServiceDescontaminacao();
    }

    public static ServiceDevolucaoPedComercio getServiceDevolucaoPedComercio() {
        return new ServiceDevolucaoPedComercio();
    }

    public static ServiceDevolucaoVendas getServiceDevolucaoVendas() {
        return new ServiceDevolucaoVendas();
    }

    public static ServiceDistribuicaoSobraCooperado getServiceDistribuicaoSobraCooperado() {
        return new ServiceDistribuicaoSobraCooperado();
    }

    public static ServiceESocialAux getServiceESocialAux() {
        return new ServiceESocialAux();
    }

    public static ServiceEmissaoAvisoTrabalhado getServiceEmissaoAvisoTrabalhado() {
        return new ServiceEmissaoAvisoTrabalhado();
    }

    public static ServiceEndereco getServiceEndereco() {
        return new ServiceEndereco();
    }

    public static ServiceEsocFechamentoFolha getServiceEsocFechamentoFolha() {
        return new ServiceEsocFechamentoFolha();
    }

    public static ServiceExclusaoESocialAux getServiceExclusaoESocialAux() {
        return new ServiceExclusaoESocialAux();
    }

    public static ServiceExportDadosEstNCMRest getServiceExportDadosEstNCMRest() {
        return new ServiceExportDadosEstNCMRest();
    }

    public static ServiceFechamentoPedidoComercio getServiceFechamentoPedidoComercio() {
        return new ServiceFechamentoPedidoComercio();
    }

    public static ServiceFeriado getServiceFeriado() {
        return new ServiceFeriado();
    }

    public static ServiceFeriasColaborador getServiceFeriasColaborador() {
        return new ServiceFeriasColaborador();
    }

    public static ServiceFornecedor getServiceFornecedor() {
        return new ServiceFornecedor();
    }

    public static ServiceGeracaoArquivoPerdComp getServiceGeracaoArquivoPerdComp() {
        return new ServiceGeracaoArquivoPerdComp();
    }

    public static ServiceGeracaoBoletoEnvioMassa getServiceGeracaoBoletoEnvioMassa() {
        return new ServiceGeracaoBoletoEnvioMassa();
    }

    public static ServiceGeracaoCaged getServiceGeracaoCaged() {
        return new ServiceGeracaoCaged();
    }

    public static ServiceGeracaoOutrosTitulosFolha getServiceGeracaoOutrosTitulosFolha() {
        return new ServiceGeracaoOutrosTitulosFolha();
    }

    public static ServiceGradeCor getServiceGradeCor() {
        return new ServiceGradeCor();
    }

    public static ServiceItemOrdemServico getServiceItemOrdemServico() {
        return new ServiceItemOrdemServico();
    }

    public static ServiceLancamento getServiceLancamento() {
        return new ServiceLancamento();
    }

    public static ServiceLaudoTecnico getServiceLaudoTecnico() {
        return new ServiceLaudoTecnico();
    }

    public static ServiceLeituraProdutosAtivos getServiceLeituraProdutosAtivos() {
        return new ServiceLeituraProdutosAtivos();
    }

    public static ServiceLiberacaoOrdemCompra getServiceLiberacaoOrdemCompra() {
        return new ServiceLiberacaoOrdemCompra();
    }

    public static ServiceListagemBaseCalculo getServiceListagemBaseCalculo() {
        return new ServiceListagemBaseCalculo();
    }

    public static ServiceListagemCtePorFatura getServiceListagemCtePorFatura() {
        return new ServiceListagemCtePorFatura();
    }

    public static ServiceListagemInspecaoRealizadas getServiceListagemInspecaoRealizadas() {
        return new ServiceListagemInspecaoRealizadas();
    }

    public static ServiceListagensFinanceiro getServiceListagensFinanceiro() {
        return new ServiceListagensFinanceiro();
    }

    public static ServiceListagensRH getServiceListagensRH() {
        return new ServiceListagensRH();
    }

    public static ServiceLoteFabricacao getServiceLoteFabricacao() {
        return new ServiceLoteFabricacao();
    }

    public static ServiceManutencaoEventosColaborador getServiceManutencaoEventosColaborador() {
        return new ServiceManutencaoEventosColaborador();
    }

    public static ServiceManutencaoRotinasPeriodicas getServiceManutencaoRotinasPeriodicas() {
        return new ServiceManutencaoRotinasPeriodicas();
    }

    public static ServiceMigracaoDados getServiceMigracaoDados() {
        return new ServiceMigracaoDados();
    }

    public static ServiceModeloFiscal getServiceModeloFiscal() {
        return new ServiceModeloFiscal();
    }

    public static ServiceMovimentoBancario getServiceMovimentoBancario() {
        return new ServiceMovimentoBancario();
    }

    public static ServiceMovimentoCentroCustoColaborador getServiceMovimentoCentroCustoColaborador() {
        return new ServiceMovimentoCentroCustoColaborador();
    }

    public static ServiceMovimentoFolha getServiceMovimentoFolha() {
        return new ServiceMovimentoFolha();
    }

    public static ServiceMovimentoPneu getServiceMovimentoPneu() {
        return new ServiceMovimentoPneu();
    }

    public static ServiceNecessidadeCompra getServiceNecessidadeCompra() {
        return new ServiceNecessidadeCompra();
    }

    public static ServiceNotaFiscalPropriaCore getServiceNotaFiscalPropriaCore() {
        return new ServiceNotaFiscalPropriaCore();
    }

    public static ServiceOpcoesContabeisFiscal getServiceOpcoesContabeisFiscal() {
        return new ServiceOpcoesContabeisFiscal();
    }

    public static ServiceOpcoesInspecao getServiceOpcoesInspecao() {
        return new ServiceOpcoesInspecao();
    }

    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return new ServiceOpcoesRelatorio();
    }

    public static ServiceOrdemServico getServiceOrdemServico() {
        return new ServiceOrdemServico();
    }

    public static ServiceOrdemServicoInspecao getServiceOrdemServicoInspecao() {
        return new ServiceOrdemServicoInspecao();
    }

    public static ServiceParamCodAuxProduto getServiceParamCodAuxProduto() {
        return new ServiceParamCodAuxProduto();
    }

    public static ServiceParametrizacaoCtbRequisicao getServiceParametrizacaoCtbRequisicao() {
        return new ServiceParametrizacaoCtbRequisicao();
    }

    public static ServicePedido getServicePedido() {
        return new ServicePedido();
    }

    public static ServicePedidoComercio getServicePedidoComercio() {
        return new ServicePedidoComercio();
    }

    public static ServicePeriodoEmissaoNFe getServicePeriodoEmissaoNFe() {
        return new ServicePeriodoEmissaoNFe();
    }

    public static ServicePlanoConta getServicePlanoConta() {
        return new ServicePlanoConta();
    }

    public static ServicePlanoManutencaoAtivo getServicePlanoManutencaoAtivo() {
        return new ServicePlanoManutencaoAtivo();
    }

    public static ServicePreferenciaPesquisa getServicePreferenciaPesquisa() {
        return new ServicePreferenciaPesquisa();
    }

    public static ServiceProduto getServiceProduto() {
        return new ServiceProduto();
    }

    public static ServiceProdutosSimilares getServiceProdutosSimilares() {
        return new ServiceProdutosSimilares();
    }

    public static ServiceRecepcaoMercadorias getServiceRecepcaoMercadorias() {
        return new ServiceRecepcaoMercadorias();
    }

    public static ServiceRelPessoaContato getServiceRelPessoaContato() {
        return new ServiceRelPessoaContato();
    }

    public static ServiceRelatoriosContabilidade getServiceRelatoriosContabilidade() {
        return new ServiceRelatoriosContabilidade();
    }

    public static ServiceRotaClientePedido getServiceRotaClientePedido() {
        return new ServiceRotaClientePedido();
    }

    public static ServiceSaldoContaGerencial getServiceSaldoContaGerencial() {
        return new ServiceSaldoContaGerencial();
    }

    public static ServiceSaldoEstProprio getServiceSaldoEstProprio() {
        return new ServiceSaldoEstProprio();
    }

    public static ServiceSaneamentoColaboradorEsocial getServiceSaneamentoColaboradorEsocial() {
        return new ServiceSaneamentoColaboradorEsocial();
    }

    public static ServiceSaneamentoEsocial getServiceSaneamentoEsocial() {
        return new ServiceSaneamentoEsocial();
    }

    public static ServiceSearch getServiceSearch() {
        return new ServiceSearch();
    }

    public static ServiceSefazNFe getServiceSefazNFe() {
        return new ServiceSefazNFe();
    }

    public static ServiceSeguroCTeCliente getServiceSeguroCTeCliente() {
        return new ServiceSeguroCTeCliente();
    }

    public static ServiceSituacaoCotacaoCompra getServiceSituacaoCotacaoCompra() {
        return new ServiceSituacaoCotacaoCompra();
    }

    public static ServiceSituacaoDocumento getServiceSituacaoDocumento() {
        return new ServiceSituacaoDocumento();
    }

    public static ServiceSpedContabil getServiceSpedContabil() {
        return new ServiceSpedContabil();
    }

    public static ServiceSpedEcf getServiceSpedEcf() {
        return new ServiceSpedEcf();
    }

    public static ServiceSubstituicaoTitulos getServiceSubstituicaoTitulos() {
        return new ServiceSubstituicaoTitulos();
    }

    public static ServiceTabelaPrecoBase getServiceTabelaPrecoBase() {
        return new ServiceTabelaPrecoBase();
    }

    public static ServiceTabelaPrecoCupomFiscalProduto getServiceTabelaPrecoCupomFiscalProduto() {
        return new ServiceTabelaPrecoCupomFiscalProduto();
    }

    public static ServiceTicketFiscal getServiceTicketFiscal() {
        return new ServiceTicketFiscal();
    }

    public static ServiceTitulo getServiceTitulo() {
        return new ServiceTitulo();
    }

    public static ServiceTomadorPrestadorRPS getServiceTomadorPrestadorRPS() {
        return new ServiceTomadorPrestadorRPS();
    }

    public static ServiceTransfCentroEstoque getServiceTransfCentroEstoque() {
        return new ServiceTransfCentroEstoque();
    }

    public static ServiceTransfProdAtivos getServiceTransfProdAtivos() {
        return new ServiceTransfProdAtivos();
    }

    public static ServiceUF getServiceUF() {
        return new ServiceUF();
    }

    public static ServiceUnificacaoPedido getServiceUnificacaoPedido() {
        return new ServiceUnificacaoPedido();
    }
}
