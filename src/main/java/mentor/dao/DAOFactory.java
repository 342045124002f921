/*
 * Hands out data-access objects through one shared factory object. A caller first obtains the
 * factory from getInstance(), which builds it on the first call and returns that same object
 * afterwards, and then calls one of the getters. Each getter builds a new DAO with its no-argument
 * constructor and returns it. The only state the factory keeps is that single instance, so the
 * getters can be called in any order and any number of times, and each call yields a distinct
 * object. Three getters override CoreDAOFactory methods, and several declare BaseDAO or a type
 * whose name differs from the getter's name, so check what is constructed before casting.
 */
package mentor.dao;

import mentor.dao.impl.AberturaPeriodoDAO;
import mentor.dao.impl.AdiantamentoTranspAgregadoDAO;
import mentor.dao.impl.AdiantamentoViagemDAO;
import mentor.dao.impl.AdicoesImportacaoDAO;
import mentor.dao.impl.AfastamentoCagedDAO;
import mentor.dao.impl.AgenciaValoresDAO;
import mentor.dao.impl.Ano13oSalarioDAO;
import mentor.dao.impl.ApuracaoIcmsDAO;
import mentor.dao.impl.AtualizacaoSalarialColaboradorSalarioDAO;
import mentor.dao.impl.AtualizacaoSalarialDAO;
import mentor.dao.impl.BaixaTituloDAO;
import mentor.dao.impl.BalancaPesagemDAO;
import mentor.dao.impl.BemDAO;
import mentor.dao.impl.BloqueioBaixaTitulosDAO;
import mentor.dao.impl.BloqueioContabilDAO;
import mentor.dao.impl.BloqueioLancamentoContabilDAO;
import mentor.dao.impl.BloqueioLancamentoCtrcCteDAO;
import mentor.dao.impl.BloqueioMovimentoBancarioDAO;
import mentor.dao.impl.BloqueioMovimentoFolhaDAO;
import mentor.dao.impl.BloqueioNotaFiscalPropriaDAO;
import mentor.dao.impl.BloqueioNotaFiscalTerceirosDAO;
import mentor.dao.impl.BloqueioRequisicaoDAO;
import mentor.dao.impl.BorderoChequeTerceirosDAO;
import mentor.dao.impl.BorderoFinanceiroDAO;
import mentor.dao.impl.BorderoTitulosDAO;
import mentor.dao.impl.BusinessIntelligenceDAO;
import mentor.dao.impl.CTeInfoDAO;
import mentor.dao.impl.CTeSeguroDAO;
import mentor.dao.impl.CaixaFiscalDAO;
import mentor.dao.impl.CalculoFreteDAO;
import mentor.dao.impl.CancelamentoCTeDAO;
import mentor.dao.impl.CancelamentoNFeDAO;
import mentor.dao.impl.CartaCorrecaoDAO;
import mentor.dao.impl.CartaoValePedagioDAO;
import mentor.dao.impl.CartorioRegistroDAO;
import mentor.dao.impl.CategoriaStDAO;
import mentor.dao.impl.CboDAO;
import mentor.dao.impl.CboFamiliaDAO;
import mentor.dao.impl.CboGrandeGrupoDAO;
import mentor.dao.impl.CboSubGrupoDAO;
import mentor.dao.impl.CboSubGrupoPrincipalDAO;
import mentor.dao.impl.CentroCustoDAO;
import mentor.dao.impl.ChequeDAO;
import mentor.dao.impl.CiapBemDAO;
import mentor.dao.impl.ClasProdutosPerigososDAO;
import mentor.dao.impl.ClassProdPerigDeParaDAO;
import mentor.dao.impl.ClassProdutosPerigososDAO;
import mentor.dao.impl.ClasseEnquadramentoIpiDAO;
import mentor.dao.impl.ClassificacaoClientesDAO;
import mentor.dao.impl.ClassificacaoProdutosDAO;
import mentor.dao.impl.ClassificacaoVendasDAO;
import mentor.dao.impl.ClienteContatoSistemasDAO;
import mentor.dao.impl.ClienteDAO;
import mentor.dao.impl.ClienteFaturamentoDAO;
import mentor.dao.impl.ClienteFinanceiroDAO;
import mentor.dao.impl.CodigoAjusteIPIDAO;
import mentor.dao.impl.CodigoBaixaDevolucaoDAO;
import mentor.dao.impl.CodigoBarrasDAO;
import mentor.dao.impl.CodigoMoedaDAO;
import mentor.dao.impl.ColaboradorDAO;
import mentor.dao.impl.ColaboradorSalarioDAO;
import mentor.dao.impl.CompendioDAO;
import mentor.dao.impl.CompensacaoChequeDAO;
import mentor.dao.impl.CompensacaoChequeTerceirosDAO;
import mentor.dao.impl.ComplementoDAO;
import mentor.dao.impl.ComunicadoProducaoDAO;
import mentor.dao.impl.CondPagVarTabPrecoEscDAO;
import mentor.dao.impl.CondicaoDependenciaDAO;
import mentor.dao.impl.CondicaoUsoEvtNFeDAO;
import mentor.dao.impl.ConjuntoTranspVeiculoDAO;
import mentor.dao.impl.ConjuntoTransportadorDAO;
import mentor.dao.impl.ConsultaPosicaoEstoqueDAO;
import mentor.dao.impl.ContaFGTSColaboradorDAO;
import mentor.dao.impl.ContaSalarioColaboradorDAO;
import mentor.dao.impl.ContasBaixaDAO;
import mentor.dao.impl.ContraPartMovimentoBancarioDAO;
import mentor.dao.impl.ContratoDAO;
import mentor.dao.impl.ControleViaCegaDAO;
import mentor.dao.impl.ConvenioClienteCupomDAO;
import mentor.dao.impl.ConvenioCupomFiscalDAO;
import mentor.dao.impl.CorDAO;
import mentor.dao.impl.CteCargaDAO;
import mentor.dao.impl.CteDAO;
import mentor.dao.impl.CteNfDAO;
import mentor.dao.impl.CteNfPagtoTranspAgregadoDAO;
import mentor.dao.impl.CulturaDAO;
import mentor.dao.impl.CupomConvenioDAO;
import mentor.dao.impl.CupomFiscalDAO;
import mentor.dao.impl.CupomFiscalNotaDAO;
import mentor.dao.impl.DAOAfastamentoRais;
import mentor.dao.impl.DAOAlocadorTomadorServico;
import mentor.dao.impl.DAOAlteracaoEstoqueProprio;
import mentor.dao.impl.DAOAnalisePrecoVendaProduto;
import mentor.dao.impl.DAOApuracaoLocacao;
import mentor.dao.impl.DAOApuracaoLocacaoIndividual;
import mentor.dao.impl.DAOApuracaoPontosRelContato;
import mentor.dao.impl.DAOAtualizaPrecosRemDest;
import mentor.dao.impl.DAOAtualizaValoresEntradaEst;
import mentor.dao.impl.DAOAutorizacaoRetirada;
import mentor.dao.impl.DAOBloqueioAdiantamentoViagem;
import mentor.dao.impl.DAOBloqueioAlteracaoEstoque;
import mentor.dao.impl.DAOBloqueioCTePeriodo;
import mentor.dao.impl.DAOBloqueioComunicadoProducao;
import mentor.dao.impl.DAOBloqueioCte;
import mentor.dao.impl.DAOApuracaoComissaoCupomFiscal;
import mentor.dao.impl.DAOBloqueioCupomFiscal;
import mentor.dao.impl.DAOBloqueioTransfContaValor;
import mentor.dao.impl.DAOCadastroEventoConsignado;
import mentor.dao.impl.DAOCadastroRateioPlanoSaude;
import mentor.dao.impl.DAOCadastroRecisao;
import mentor.dao.impl.DAOCadastroRubricasRecisao;
import mentor.dao.impl.DAOCalcPremioProdTransp;
import mentor.dao.impl.DAOCalculoInssEmpresa;
import mentor.dao.impl.DAOCancelamentoNFSERPS;
import mentor.dao.impl.DAOCancelamentoOrdemServico;
import mentor.dao.impl.DAOCategoriaTrabalhador;
import mentor.dao.impl.DAOCausa;
import mentor.dao.impl.DAOLiberacaoPedidoPed;
import mentor.dao.impl.DAOClasProdPredominanteCte;
import mentor.dao.impl.DAOClassificacaoProdutoANP;
import mentor.dao.impl.DAOColetorDadosEstoque;
import mentor.dao.impl.DAOConfConexaoCTeUF;
import mentor.dao.impl.DAOConfConexaoGnreUF;
import mentor.dao.impl.DAOConfiguracaoImpCteXML;
import mentor.dao.impl.DAOConjPergRec;
import mentor.dao.impl.DAOControleEntregaPedidoComercio;
import mentor.dao.impl.DAOControleSolicitacaoServico;
import mentor.dao.impl.DAOControleValeTransportes;
import mentor.dao.impl.DAOConversaoProdutos;
import mentor.dao.impl.DAOCreditoValorTouch;
import mentor.dao.impl.DAODadosTransNfPropria;
import mentor.dao.impl.DAODeParaItemFornecedorCte;
import mentor.dao.impl.DAODeParaUnidMedidaRPS;
import mentor.dao.impl.DAODelecaoCte;
import mentor.dao.impl.DAODesligamentoCaged;
import mentor.dao.impl.DAODesligamentoRais;
import mentor.dao.impl.DAODirf;
import mentor.dao.impl.DAOEmbalagemProducaoOS;
import mentor.dao.impl.DAOEvtNFeManifestoDest;
import mentor.dao.impl.DAOExclusaoColeta;
import mentor.dao.impl.DAOExclusaoNotaPropria;
import mentor.dao.impl.DAOExecutante;
import mentor.dao.impl.DAOExportacaoImportacaoDados;
import mentor.dao.impl.DAOExportarImportarDadosBI;
import mentor.dao.impl.DAOFaturaTitulos;
import mentor.dao.impl.DAOFechamentoContratoLocacao;
import mentor.dao.impl.DAOFechamentoItemOS;
import mentor.dao.impl.DAOFechamentoPeriodo;
import mentor.dao.impl.DAOFreteCombTranspAgreg;
import mentor.dao.impl.DAOGeracaoDiariasCte;
import mentor.dao.impl.DAOGradeItemCupomFiscal;
import mentor.dao.impl.DAOGradeItemNotaFiscalPropria;
import mentor.dao.impl.DAOGradeItemNotaTerceiros;
import mentor.dao.impl.DAOGrupoBaixaAutorizacaoRetirada;
import mentor.dao.impl.DAOGrupoFaturaTitulos;
import mentor.dao.impl.DAOIntegracaoCustoProdVendido;
import mentor.dao.impl.DAOIntegracaoImpostoFolhaPagamento;
import mentor.dao.impl.DAOIntegracaoProvisaoDec;
import mentor.dao.impl.DAOIntegracaoProvisaoFerias;
import mentor.dao.impl.DAOItemAlocadorTomadorServico;
import mentor.dao.impl.DAOItemAlteracaoEstoqueProprio;
import mentor.dao.impl.DAOItemCadastroDependentePlanoSaude;
import mentor.dao.impl.DAOItemCadastroRateioPlanoSaude;
import mentor.dao.impl.DAOItemColetorDadosEstoque;
import mentor.dao.impl.DAOItemControleEntregaPedidoComercio;
import mentor.dao.impl.DAOItemMovimentoFerias;
import mentor.dao.impl.DAOItemMovimentoFolhaDec;
import mentor.dao.impl.DAOItemMovimentoRescisao;
import mentor.dao.impl.DAOItemNotaFiscalPropria;
import mentor.dao.impl.DAOItemNotaTerceiros;
import mentor.dao.impl.DAOItemPrevisaoFerias;
import mentor.dao.impl.DAOItemProvisaoDec;
import mentor.dao.impl.DAOItemProvisaoFerias;
import mentor.dao.impl.DAOItemRubricasRecisao;
import mentor.dao.impl.DAOLancamentoExcel;
import mentor.dao.impl.DAOLocalizacaoAtivo;
import mentor.dao.impl.DAOManutencaoDadosCte;
import mentor.dao.impl.DAOMediaRecisao;
import mentor.dao.impl.DAOMedidaConsumoAtivo;
import mentor.dao.impl.DAOMensagemMural;
import mentor.dao.impl.DAOModCalcPremioProdTransp;
import mentor.dao.impl.DAOModeloRPS;
import mentor.dao.impl.DAONecessidadeProducao;
import mentor.dao.impl.DAOObservacaoIntFiscalNotaFiscalPropria;
import mentor.dao.impl.DAOObservacaoIntFiscoNFTerceiros;
import mentor.dao.impl.DAOObservacaoNotaPropria;
import mentor.dao.impl.DAOObservacaoNotaTerceiros;
import mentor.dao.impl.DAOOcorrencia;
import mentor.dao.impl.DAOOutrosPontRelPessoaContato;
import mentor.dao.impl.DAOPlanejamentoProdSobEnc;
import mentor.dao.impl.DAOPlanoContaImpostoFolha;
import mentor.dao.impl.DAOPlanoManutencaoAtivo;
import mentor.dao.impl.DAOPorteEstabelecimento;
import mentor.dao.impl.DAOPreEventoColaborador;
import mentor.dao.impl.DAOPreEventoSaldoNegativo;
import mentor.dao.impl.DAOPreRpsTransporte;
import mentor.dao.impl.DAOPrevisaoFerias;
import mentor.dao.impl.DAOPrevisaoRescisao;
import mentor.dao.impl.DAOProcedimento;
import mentor.dao.impl.DAOProdutoPredominante;
import mentor.dao.impl.DAOProdutoPrevManutencao;
import mentor.dao.impl.DAORecisao;
import mentor.dao.impl.DAORecisaoNova;
import mentor.dao.impl.DAORegimeEspecialTributacaoRPS;
import mentor.dao.impl.DAORelPessoaContatoLog;
import mentor.dao.impl.DAORoteiroProducaoGrCor;
import mentor.dao.impl.DAOServicoProcedimento;
import mentor.dao.impl.DAOSetorExecutante;
import mentor.dao.impl.DAOSetorUsuario;
import mentor.dao.impl.DAOSolicitacaoServico;
import mentor.dao.impl.DAOTipoConjuntoTransportador;
import mentor.dao.impl.DAOTipoEventoManifestoNFe;
import mentor.dao.impl.DAOTipoOperacaoCte;
import mentor.dao.impl.DAOTipoPontoControle;
import mentor.dao.impl.DAOTipoPontoControleAtivo;
import mentor.dao.impl.DAOTipoRecisao;
import mentor.dao.impl.DAOTomadorServicoRh;
import mentor.dao.impl.DAOTransferenciaColaborador;
import mentor.dao.impl.DAOTransferenciaEstoque;
import mentor.dao.impl.DAOTranspAgregadoVeiculo;
import mentor.dao.impl.DAOTrocaSubComponenteAtivo;
import mentor.dao.impl.DAOTurnoDeTrabalho;
import mentor.dao.impl.DAOUnidadeFatTomPrestRPS;
import mentor.dao.impl.DAOUsuarioClienteContSistemas;
import mentor.dao.impl.DAOValoresNfPropria;
import mentor.dao.impl.DAOVendaServicosTouch;
import mentor.dao.impl.DAOViradaTrocaMedidor;
import mentor.dao.impl.DAOopcoesFaturamentoNFSE;
import mentor.dao.impl.DeParaUnidMedidaCTeDAO;
import mentor.dao.impl.DeducoesDiversasDAO;
import mentor.dao.impl.DeducoesDiversasSpedPisCofinsDAO;
import mentor.dao.impl.DependenteColaboradorDAO;
import mentor.dao.impl.DepreciacaoBemDAO;
import mentor.dao.impl.DespesaViagemDAO;
import mentor.dao.impl.DetImportacaoItemDAO;
import mentor.dao.impl.DiariasCteDAO;
import mentor.dao.impl.DiasGozoFeriasDAO;
import mentor.dao.impl.DocFiscalBemDAO;
import mentor.dao.impl.DocumentoTipoDocumentoDAO;
import mentor.dao.impl.DpecNFeDAO;
import mentor.dao.impl.DuplicataTransporteDAO;
import mentor.dao.impl.EmailPessoaDAO;
import mentor.dao.impl.EmbalagemDAO;
import mentor.dao.impl.EmbalagemExpedicaoDAO;
import mentor.dao.impl.EmbalagemProducaoDAO;
import mentor.dao.impl.EncerProducaoSobEncDAO;
import mentor.dao.impl.EncerramentoContabilDAO;
import mentor.dao.impl.EnderecoDAO;
import mentor.dao.impl.EntResponsavelPCSpedDAO;
import mentor.dao.impl.EnvioArquivosNFeDAO;
import mentor.dao.impl.EquipamentoDAO;
import mentor.dao.impl.EspecieCulturaDAO;
import mentor.dao.impl.EspecieDAO;
import mentor.dao.impl.EstadoCivilDAO;
import mentor.dao.impl.EstoqueAberturaSpedPisCofinsDAO;
import mentor.dao.impl.EstoqueDAO;
import mentor.dao.impl.EventoColaboradorDAO;
import mentor.dao.impl.EventoDAO;
import mentor.dao.impl.EventoOsProdLinhaProdDAO;
import mentor.dao.impl.EventoOsProdSobEncDAO;
import mentor.dao.impl.EventoTranspAgregadoDAO;
import mentor.dao.impl.EvtNFeCancelamentoDAO;
import mentor.dao.impl.EvtNFeCartaCorrecaoDAO;
import mentor.dao.impl.ExpedicaoDAO;
import mentor.dao.impl.FaseProdutivaDAO;
import mentor.dao.impl.FaturaCteDAO;
import mentor.dao.impl.FechamAdiantamentoViagemDAO;
import mentor.dao.impl.FechoRelatorioDAO;
import mentor.dao.impl.FeriasColaboradorDAO;
import mentor.dao.impl.FichaTecOSProducaoDAO;
import mentor.dao.impl.FilhoSalFamiliaColabDAO;
import mentor.dao.impl.FormaPgtoCteDAO;
import mentor.dao.impl.FormasPagCupomFiscalDAO;
import mentor.dao.impl.FormulaCalculoFreteDAO;
import mentor.dao.impl.FormulacaoFasesDAO;
import mentor.dao.impl.FornecedorCotacaoDAO;
import mentor.dao.impl.FornecedorDAO;
import mentor.dao.impl.FornecedorItemCotacaoDAO;
import mentor.dao.impl.FuncaoDAO;
import mentor.dao.impl.GNREUFDAO;
import mentor.dao.impl.GeneroDAO;
import mentor.dao.impl.GeracaoFaturamentoDAO;
import mentor.dao.impl.GradeItemComunicadoProducaoDAO;
import mentor.dao.impl.GradeItemCotVendasDAO;
import mentor.dao.impl.GradeItemFornecedorCotacaoDAO;
import mentor.dao.impl.GradeItemImpSaldoDAO;
import mentor.dao.impl.GradeItemOrdemCompraDAO;
import mentor.dao.impl.GradeItemPedidoAlmoxarifadoDAO;
import mentor.dao.impl.GradeItemPedidoDAO;
import mentor.dao.impl.GradeItemRequisicaoDAO;
import mentor.dao.impl.GradeItemTicketFiscalDAO;
import mentor.dao.impl.GrauInstrucaoDAO;
import mentor.dao.impl.GrupoCompensacaoDAO;
import mentor.dao.impl.GrupoCompensacaoTerceirosDAO;
import mentor.dao.impl.GrupoDeSituacoesDAO;
import mentor.dao.impl.GrupoDeSituacoesGrupoDAO;
import mentor.dao.impl.GrupoPagtoTranspAgregadoDAO;
import mentor.dao.impl.GrupoPessoasDAO;
import mentor.dao.impl.GrupoTensaoEnergiaDAO;
import mentor.dao.impl.GrupodeBaixaDAO;
import mentor.dao.impl.GuiaGNREDAO;
import mentor.dao.impl.HistoricoPadraoDAO;
import mentor.dao.impl.HomemHoraDAO;
import mentor.dao.impl.HorarioTrabalhoDAO;
import mentor.dao.impl.IdentBemImobilizadoDAO;
import mentor.dao.impl.ImagemPessoaDAO;
import mentor.dao.impl.ImplantacaoSaldosDAO;
import mentor.dao.impl.IncidenciaIcmsDAO;
import mentor.dao.impl.IncidenciaIpiDAO;
import mentor.dao.impl.IncidenciaPisCofinsDAO;
import mentor.dao.impl.IndOrigCredBemPisCofinsDAO;
import mentor.dao.impl.IndicadorAtividadeDAO;
import mentor.dao.impl.IndicadorIncidenciaTributariaDAO;
import mentor.dao.impl.IndicadorMetodoAprCreditoDAO;
import mentor.dao.impl.IndicadorNaturezaPessoaJuridicaDAO;
import mentor.dao.impl.IndicadorNaturezaRetencaoFonteDAO;
import mentor.dao.impl.IndicadorNrParcelasSpedPisCofinsDAO;
import mentor.dao.impl.IndicadorOrigemIpiDAO;
import mentor.dao.impl.IndicadorRegimeCumulativoDAO;
import mentor.dao.impl.IndicadorSituacaoEspecialDAO;
import mentor.dao.impl.IndicadorTipoContribApuradaDAO;
import mentor.dao.impl.IndicadorUtilBemImobilizadoDAO;
import mentor.dao.impl.InstituicaoEnsinoDAO;
import mentor.dao.impl.InstituicaoValoresDAO;
import mentor.dao.impl.IntegracaoBaixaTitulosDAO;
import mentor.dao.impl.IntegracaoMovimentoBancarioDAO;
import mentor.dao.impl.IntegracaoNotaFiscalPropriaDAO;
import mentor.dao.impl.IntegracaoNotaFiscalTerceirosDAO;
import mentor.dao.impl.IntegracaoRequisicaoDAO;
import mentor.dao.impl.InteractiveWizardDAO;
import mentor.dao.impl.InutilizacaoNumeracaoCTeDAO;
import mentor.dao.impl.InutilizacaoNumeracaoNFeDAO;
import mentor.dao.impl.ItemAdPagtoTranspAgregadoDAO;
import mentor.dao.impl.ItemAdTranspAgregadoDAO;
import mentor.dao.impl.ItemCartaCorrecaoDAO;
import mentor.dao.impl.ItemComposicaoCustoDAO;
import mentor.dao.impl.ItemComunicadoProducaoDAO;
import mentor.dao.impl.ItemConsumoPagtoTranspAgregadoDAO;
import mentor.dao.impl.ItemControleViaCegaDAO;
import mentor.dao.impl.ItemCotacaoVendasDAO;
import mentor.dao.impl.ItemCteDAO;
import mentor.dao.impl.ItemCupomConvenioDAO;
import mentor.dao.impl.ItemCupomFiscalDAO;
import mentor.dao.impl.ItemDiasGozoFeriasDAO;
import mentor.dao.impl.ItemEmbalagemExpedicaoDAO;
import mentor.dao.impl.ItemEmbalagemProducaoDAO;
import mentor.dao.impl.ItemEstoqueDAO;
import mentor.dao.impl.ItemFechamentoOSDAO;
import mentor.dao.impl.ItemFormFasesProdutivasDAO;
import mentor.dao.impl.ItemFormulacaoFasesDAO;
import mentor.dao.impl.ItemFornecedorCotacaoDAO;
import mentor.dao.impl.ItemGradeFormulaProdutoDAO;
import mentor.dao.impl.ItemImplantaSaldoDAO;
import mentor.dao.impl.ItemLocalizacaoProdExpDAO;
import mentor.dao.impl.ItemModeloEventosDAO;
import mentor.dao.impl.ItemModeloLancBancarioDAO;
import mentor.dao.impl.ItemMovimentoFolhaDAO;
import mentor.dao.impl.ItemNotaImportacaoDAO;
import mentor.dao.impl.ItemNotaLivroFiscalDAO;
import mentor.dao.impl.ItemObrigIcmsRecolherDAO;
import mentor.dao.impl.ItemOrdemCompraDAO;
import mentor.dao.impl.ItemPagtoTranspAgregadoDAO;
import mentor.dao.impl.ItemPedidoDAO;
import mentor.dao.impl.ItemPerdaFormFasesProdDAO;
import mentor.dao.impl.ItemPreVendaCupomFiscalDAO;
import mentor.dao.impl.ItemPrevVendasClassClienteDAO;
import mentor.dao.impl.ItemPrevVendasClassRepDAO;
import mentor.dao.impl.ItemPrevVendasRegiaoDAO;
import mentor.dao.impl.ItemPrevVendasSegmentoDAO;
import mentor.dao.impl.ItemPrevVendasUfDAO;
import mentor.dao.impl.ItemPrevisaoGrupoSituacaoDAO;
import mentor.dao.impl.ItemProdNFCTeDAO;
import mentor.dao.impl.ItemRepresentanteRegiaoDAO;
import mentor.dao.impl.ItemRequisicaoDAO;
import mentor.dao.impl.ItemTabelaINSSDAO;
import mentor.dao.impl.ItemTabelaINSSSalarioFamiliaDAO;
import mentor.dao.impl.ItemTabelaIRRFDAO;
import mentor.dao.impl.ItemUnidadeMedidaDAO;
import mentor.dao.impl.LancamentoCtbGerencialDAO;
import mentor.dao.impl.LancamentoDAO;
import mentor.dao.impl.LancamentoFcontDAO;
import mentor.dao.impl.LancamentoSpedPisCofinsDAO;
import mentor.dao.impl.LiberacaoOrdemCompraDAO;
import mentor.dao.impl.LiberacaoPedidoDAO;
import mentor.dao.impl.LivroApuracaoIcmsMensalDAO;
import mentor.dao.impl.LivroFiscalDAO;
import mentor.dao.impl.LocalizacaoDAO;
import mentor.dao.impl.LocalizacaoProdExpDAO;
import mentor.dao.impl.LogCteDAO;
import mentor.dao.impl.LogGeradorDbfDAO;
import mentor.dao.impl.LogPedidoDAO;
import mentor.dao.impl.LogPessoaDAO;
import mentor.dao.impl.LogUsuariosConectadosDAO;
import mentor.dao.impl.LoginDAO;
import mentor.dao.impl.LoteContabilDAO;
import mentor.dao.impl.LoteEmbalagemProducaoDAO;
import mentor.dao.impl.LoteFaturamentoCTeDAO;
import mentor.dao.impl.LoteFaturamentoNfeDAO;
import mentor.dao.impl.LoteFcontDAO;
import mentor.dao.impl.LoteRpsDAO;
import mentor.dao.impl.ManifestoCteDAO;
import mentor.dao.impl.ManutencaoEquipamentoDAO;
import mentor.dao.impl.MarcaDAO;
import mentor.dao.impl.Media13oSalarioColaboradorDAO;
import mentor.dao.impl.MediaFeriasColaboradorDAO;
import mentor.dao.impl.ModalidadeIcmsDAO;
import mentor.dao.impl.ModalidadeIcmsStDAO;
import mentor.dao.impl.ModeloDiariaCteDAO;
import mentor.dao.impl.ModeloDocFiscalDAO;
import mentor.dao.impl.ModeloEventosDAO;
import mentor.dao.impl.ModeloFichaTecnicaDAO;
import mentor.dao.impl.ModeloFiscalCteDAO;
import mentor.dao.impl.ModeloFiscalProdutoDAO;
import mentor.dao.impl.ModeloGNREDAO;
import mentor.dao.impl.ModeloLancBancarioDAO;
import mentor.dao.impl.ModeloReciboDAO;
import mentor.dao.impl.ModuloSistemaDAO;
import mentor.dao.impl.MotivoDesistenciaDAO;
import mentor.dao.impl.MotivoDevolucaoDAO;
import mentor.dao.impl.MotoristaDAO;
import mentor.dao.impl.MovBemSpedPisCofinsDAO;
import mentor.dao.impl.MovimentaEstoqueDAO;
import mentor.dao.impl.MovimentoBancarioDAO;
import mentor.dao.impl.MovimentoFolhaDAO;
import mentor.dao.impl.MovimentoFolhaSalarioDAO;
import mentor.dao.impl.MovimentoSefipDAO;
import mentor.dao.impl.NFeDAO;
import mentor.dao.impl.NFeProcessadaDAO;
import mentor.dao.impl.NacionalidadeDAO;
import mentor.dao.impl.NaturezaBCCreditoDAO;
import mentor.dao.impl.NaturezaDeducoesSpedPisCofinsDAO;
import mentor.dao.impl.NaturezaFreteDAO;
import mentor.dao.impl.NaturezaOperacaoDAO;
import mentor.dao.impl.NaturezaOperacaoRpsDAO;
import mentor.dao.impl.NodoResourceDAO;
import mentor.dao.impl.NotaFiscalPropriaDAO;
import mentor.dao.impl.NotaFiscalTerceirosDAO;
import mentor.dao.impl.ObrigIcmsRecolherDAO;
import mentor.dao.impl.ObsOrdemCompraDAO;
import mentor.dao.impl.ObsTicketFiscalDAO;
import mentor.dao.impl.ObservacaoEstnotaDAO;
import mentor.dao.impl.OperadorCupomFiscalDAO;
import mentor.dao.impl.OrdemCompraDAO;
import mentor.dao.impl.OrdemServicoProdEncDAO;
import mentor.dao.impl.OrdemServicoProdLinhaProdDAO;
import mentor.dao.impl.OutroCredorDAO;
import mentor.dao.impl.OutroDevedorDAO;
import mentor.dao.impl.PagamentoCupomFiscalDAO;
import mentor.dao.impl.PagamentoPreVendaCupomFiscalDAO;
import mentor.dao.impl.PagtoTranspAgregadoDAO;
import mentor.dao.impl.PedidoDAO;
import mentor.dao.impl.PerfilSpedFiscalDAO;
import mentor.dao.impl.PerguntasRespostasDAO;
import mentor.dao.impl.PeriodoAqFeriasColabDAO;
import mentor.dao.impl.PeriodoFeriasDAO;
import mentor.dao.impl.PessoaDAO;
import mentor.dao.impl.PlanejTempoTrabalhoPCPDAO;
import mentor.dao.impl.PlanejamentoProdLinhaProdDAO;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.dao.impl.PlanoContaSpedDAO;
import mentor.dao.impl.PracaPedagioDAO;
import mentor.dao.impl.PreVendaCupomFiscalDAO;
import mentor.dao.impl.PrevVendasClassClienteDAO;
import mentor.dao.impl.PrevVendasClassProdDAO;
import mentor.dao.impl.PrevVendasClassRepDAO;
import mentor.dao.impl.PrevVendasProdutoDAO;
import mentor.dao.impl.PrevVendasRegiaoDAO;
import mentor.dao.impl.PrevVendasSegmentoDAO;
import mentor.dao.impl.PrevVendasUfDAO;
import mentor.dao.impl.PrevisaoGrupoSituacaoDAO;
import mentor.dao.impl.ProcedenciaSolicitacaoContatoDAO;
import mentor.dao.impl.ProcedimentosTriggerBDDAO;
import mentor.dao.impl.ProcessoFiscalDAO;
import mentor.dao.impl.ProcuradorDAO;
import mentor.dao.impl.ProdutoGradeDAO;
import mentor.dao.impl.PropriedadeRuralDAO;
import mentor.dao.impl.ProxyDAO;
import mentor.dao.impl.QueryMentorControleDAO;
import mentor.dao.impl.RacaCorDAO;
import mentor.dao.impl.RamoAtividadeDAO;
import mentor.dao.impl.RatDAO;
import mentor.dao.impl.RecargaCartaoValePedDAO;
import mentor.dao.impl.ReceitaAgronomicaDAO;
import mentor.dao.impl.RecepcaoMercadoriasDAO;
import mentor.dao.impl.RegiaoDAO;
import mentor.dao.impl.RegimeTributarioDAO;
import mentor.dao.impl.RemDestFretePcaPedagioDAO;
import mentor.dao.impl.RepresentanteDAO;
import mentor.dao.impl.RequisicoesDAO;
import mentor.dao.impl.RotaApoioCidadeDAO;
import mentor.dao.impl.RotaApoioDAO;
import mentor.dao.impl.RotaApoioPessoaDAO;
import mentor.dao.impl.RoteiroProducaoDAO;
import mentor.dao.impl.RpsDAO;
import mentor.dao.impl.SafraDAO;
import mentor.dao.impl.SaidaNotasDAO;
import mentor.dao.impl.Salario13oColaboradorDAO;
import mentor.dao.impl.SalarioFamiliaDAO;
import mentor.dao.impl.SaldoEstProprioUnificadoDAO;
import mentor.dao.impl.SaldoEstoqueDAO;
import mentor.dao.impl.SaldoFinanceiroDAO;
import mentor.dao.impl.ScriptsVersoesMentorContDAO;
import mentor.dao.impl.ServicoManutencaoDAO;
import mentor.dao.impl.SituacaoCobrancaDAO;
import mentor.dao.impl.SituacaoCteDAO;
import mentor.dao.impl.SituacaoPedidosDAO;
import mentor.dao.impl.SpedContabilDAO;
import mentor.dao.impl.SpedFcontDAO;
import mentor.dao.impl.SpedPisCofinsReceitaBrutaRateioDAO;
import mentor.dao.impl.SubDivisaoOsProdSobEncDAO;
import mentor.dao.impl.SubEspecieDAO;
import mentor.dao.impl.SubdivisaoOSLinhaProdDAO;
import mentor.dao.impl.TabelaINSSDAO;
import mentor.dao.impl.TabelaIRRFDAO;
import mentor.dao.impl.TabelaPrecoBaseProdutoDAO;
import mentor.dao.impl.TabelaPrecoCupomFiscalDAO;
import mentor.dao.impl.TabelaPrecoCupomFiscalFormasPagDAO;
import mentor.dao.impl.TabelaPrecoCupomFiscalProdutoDAO;
import mentor.dao.impl.TabelaPrecoEscalonadaDAO;
import mentor.dao.impl.TabelaPrecoPessoaDAO;
import mentor.dao.impl.TecnicoAgricolaDAO;
import mentor.dao.impl.TicketFiscalDAO;
import mentor.dao.impl.TipoAcessoRemotoDAO;
import mentor.dao.impl.TipoAdmissaoRaisDAO;
import mentor.dao.impl.TipoAjusteApuracaoIcmsDAO;
import mentor.dao.impl.TipoAjusteICMSDocFiscalDAO;
import mentor.dao.impl.TipoAssinanteTelefoneDAO;
import mentor.dao.impl.TipoBDVersaoDAO;
import mentor.dao.impl.TipoBemDAO;
import mentor.dao.impl.TipoCalculoDAO;
import mentor.dao.impl.TipoCalculoEventoDAO;
import mentor.dao.impl.TipoColaboradorDAO;
import mentor.dao.impl.TipoEquipamentoDAO;
import mentor.dao.impl.TipoConsumoEnergiaDAO;
import mentor.dao.impl.TipoCteDAO;
import mentor.dao.impl.TipoDeficienciaDAO;
import mentor.dao.impl.TipoDepreciacaoDAO;
import mentor.dao.impl.TipoDocOriginarioCTeDAO;
import mentor.dao.impl.TipoDocumentoArrecadacaoDAO;
import mentor.dao.impl.TipoEmissaoCTeDAO;
import mentor.dao.impl.TipoEmissaoNFeDAO;
import mentor.dao.impl.TipoEmpresaDAO;
import mentor.dao.impl.TipoEventoDAO;
import mentor.dao.impl.TipoFeriasDAO;
import mentor.dao.impl.TipoItemSpedDAO;
import mentor.dao.impl.TipoLancamentoFcontDAO;
import mentor.dao.impl.TipoLigacaoEnergiaDAO;
import mentor.dao.impl.TipoMedicamentoDAO;
import mentor.dao.impl.TipoModalDAO;
import mentor.dao.impl.TipoMovimentacaoDeprBemDAO;
import mentor.dao.impl.TipoMovimentoDAO;
import mentor.dao.impl.TipoOperacaoPagtoTranspAgregadoDAO;
import mentor.dao.impl.TipoParentescoDAO;
import mentor.dao.impl.TipoProcessoFiscalDAO;
import mentor.dao.impl.TipoProducaoDAO;
import mentor.dao.impl.TipoRpsDAO;
import mentor.dao.impl.TipoSalarioDAO;
import mentor.dao.impl.TipoServicoCteDAO;
import mentor.dao.impl.TipoServicoDAO;
import mentor.dao.impl.TituloDAO;
import mentor.dao.impl.TransportadorAgregadoEventosDAO;
import mentor.dao.impl.TransportadorRedespachoDAO;
import mentor.dao.impl.TributacaoItemProdutoDAO;
import mentor.dao.impl.UnidadeFatFornecedorDAO;
import mentor.dao.impl.UnidadeFederativaOrigDestDAO;
import mentor.dao.impl.UnidadeMedidaCTeDAO;
import mentor.dao.impl.UnidadeMedidaDAO;
import mentor.dao.impl.ValorFichaTecOSProdDAO;
import mentor.dao.impl.ValoresDeclaratoriosDAO;
import mentor.dao.impl.VariacaoTabPrecoEscalonadaDAO;
import mentor.dao.impl.VersaoCTeDAO;
import mentor.dao.impl.VersaoLayoutSpedPisConfinsDAO;
import mentor.dao.impl.VersaoMentorControleDAO;
import mentor.dao.impl.VersaoMentorDAO;
import mentor.dao.impl.VersaoNFeDAO;
import mentor.dao.impl.VersoesMentorDAO;
import mentor.dao.impl.VinculoEmpregaticioDAO;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOApuracaoIPI;
import mentorcore.dao.impl.DAOCategoriaPessoa;
import mentorcore.dao.impl.DAOChequeDeTerceiros;
import mentorcore.dao.impl.DAOClassificacaoModulo;
import mentorcore.dao.impl.DAOCorrecaoApontamentos;
import mentorcore.dao.impl.DAODepreciacaoCiap;
import mentorcore.dao.impl.DAOEmpresa;
import mentorcore.dao.impl.DAOEmpresaContabilidade;
import mentorcore.dao.impl.DAOEmpresaFinanceiro;
import mentorcore.dao.impl.DAOEmpresaRh;
import mentorcore.dao.impl.DAOEtiqItemProdutoEmbalagem;
import mentorcore.dao.impl.DAOLoteEventosNFe;
import mentorcore.dao.impl.DAOMentorTask;
import mentorcore.dao.impl.DAONodo;
import mentorcore.dao.impl.DAONodoUsuario;
import mentorcore.dao.impl.DAOOpcoesContQualiProd;
import mentorcore.dao.impl.DAOOpcoesContabeisBaixaTit;
import mentorcore.dao.impl.DAOOpcoesCupomFiscal;
import mentorcore.dao.impl.DAOOpcoesFaturamento;
import mentorcore.dao.impl.DAOOpcoesFaturamentoTransp;
import mentorcore.dao.impl.DAOOpcoesFinanceiras;
import mentorcore.dao.impl.DAOOpcoesPCP;
import mentorcore.dao.impl.DAOOpcoesRelacionamento;
import mentorcore.dao.impl.DAOOpcoesVenda;
import mentorcore.dao.impl.DAORelPessoaContato;
import mentorcore.dao.impl.DAOTipoDocAntCTe;
import mentorcore.dao.impl.DAOTipoPagamento;
import mentorcore.dao.impl.DAOUnidadeFederativa;

public class DAOFactory extends CoreDAOFactory {

	/**
	 * Holds the single shared factory. It is null until the first getInstance() call and is only
	 * assigned inside getInstance(), so once it is set, later calls keep returning the same object
	 * for the life of the class.
	 */
	private static DAOFactory instance = null;

	/**
	 * Private, so code outside this class cannot write new DAOFactory() and must go through
	 * getInstance(). For the same reason, no class declared outside this one can extend
	 * DAOFactory, because a subclass constructor would need access to this one.
	 */
	private DAOFactory() {
	}

	/**
	 * Lazy accessor for the shared factory. The first call creates it and stores it, and every
	 * later call returns the stored object. For example, getInstance() == getInstance() is true,
	 * because the second call finds instance already set and skips construction.
	 */
	public static DAOFactory getInstance() {
		// This null test is the only path to construction, so the private constructor runs on the
		// first call and is skipped on every later call.
		if (instance == null) {
			instance = new DAOFactory();
		}

		// Returns the stored factory, whether it was created during this call or an earlier one.
		return instance;
	}

	/**
	 * Like every getter in this class, it builds a new object on each call instead of caching one.
	 * Two calls give two distinct EncerramentoContabilDAO objects, each with its own instance
	 * fields. A caller that needs one object across several operations has to keep the reference
	 * itself.
	 */
	public EncerramentoContabilDAO getEncerramentoContabilDAO() {
		return new EncerramentoContabilDAO();
	}
        
        /**
         * The factory gives no reuse, so calling this inside a loop constructs one
         * DAOUsuarioClienteContSistemas per iteration. Call it once before the loop when a single
         * instance is enough.
         */
        public DAOUsuarioClienteContSistemas getDAOUsuarioClienteContSistemas() {
        	return new DAOUsuarioClienteContSistemas();
        }
        
        public DAOAnalisePrecoVendaProduto getDAOAnalisePrecoVendaProduto() {
        	return new DAOAnalisePrecoVendaProduto();
        }
        
        public DAOOpcoesContQualiProd getDAOOpcoesContQualiProd() {
        	return new DAOOpcoesContQualiProd();
        }

        /**
         * DAOClassificacaoModulo also comes from mentorcore.dao.impl. Look for that class there,
         * not among the mentor.dao.impl DAOs, when tracing what this getter hands out.
         */
        public DAOClassificacaoModulo getDAOClassificacaoModulo() {
        	return new DAOClassificacaoModulo();
        }

        public DAOIntegracaoCustoProdVendido getDAOIntegracaoCustoProdVendido() {
        	return new DAOIntegracaoCustoProdVendido();
        }

        public DAOTurnoDeTrabalho getDAOTurnoDeTrabalho() {
        	return new DAOTurnoDeTrabalho();
        }

        public DAODeParaItemFornecedorCte getDAODeParaItemFornecedorCte() {
        	return new DAODeParaItemFornecedorCte();
        }

        /**
         * getRoteiroProducaoDAO further down builds RoteiroProducaoDAO, a separate class. The two
         * getters share nothing, so an object from one is never the object returned by the other.
         */
        public DAORoteiroProducaoGrCor getDAORoteiroProducaoGrCor() {
        	return new DAORoteiroProducaoGrCor();
        }
        public DAONecessidadeProducao getDAONecessidadeProducao() {
        	return new DAONecessidadeProducao();
        }

        /**
         * Not the same class as the one from getDAOExportacaoImportacaoDados near the end of the
         * file, despite the similar names. Pick the getter by the class the calling code needs.
         */
        public DAOExportarImportarDadosBI getDAOExportarImportarDadosBI() {
        	return new DAOExportarImportarDadosBI();
        }

        public DAOMensagemMural getDAOMensagemMural() {
        	return new DAOMensagemMural();
        }


        /**
         * Separate from getEmbalagemProducaoDAO and getItemEmbalagemProducaoDAO, which construct
         * EmbalagemProducaoDAO and ItemEmbalagemProducaoDAO. Each of the three is a fresh,
         * independent object per call.
         */
        public DAOEmbalagemProducaoOS getDAOEmbalagemProducaoOS() {
        	return new DAOEmbalagemProducaoOS();
        }

        /**
         * Builds the manifest-event DAO. The related event classes EvtNFeCartaCorrecaoDAO and
         * EvtNFeCancelamentoDAO have their own getters further down, and none of them shares an
         * instance with this one.
         */
        public DAOEvtNFeManifestoDest getDAOEvtNFeManifestoDest() {
        	return new DAOEvtNFeManifestoDest();
        }

        public DAOTipoEventoManifestoNFe getDAOTipoEventoManifestoNFe() {
        	return new DAOTipoEventoManifestoNFe();
        }

        /**
         * Different class from the one getNotaFiscalPropriaDAO returns. The two calls give
         * unrelated objects, so work done through one is not tracked by the other's instance
         * fields.
         */
        public DAOExclusaoNotaPropria getDAOExclusaoNotaPropria() {
        	return new DAOExclusaoNotaPropria();
        }

        public DAOPlanejamentoProdSobEnc getDAOPlanejamentoProdSobEnc() {
        	return new DAOPlanejamentoProdSobEnc();
        }

        public DAOClasProdPredominanteCte getDAOClasProdPredominanteCte() {
        	return new DAOClasProdPredominanteCte();
        }

        public DAOApuracaoPontosRelContato getDAOApuracaoPontosRelContato() {
        	return new DAOApuracaoPontosRelContato();
        }

        public DAOOutrosPontRelPessoaContato getDAOOutrosPontRelPessoaContato() {
        	return new DAOOutrosPontRelPessoaContato();
        }

        public DAOAtualizaValoresEntradaEst getDAOAtualizaValoresEntradaEst() {
        	return new DAOAtualizaValoresEntradaEst();
        }

        public DAOSetorUsuario getDAOSetorUsuario() {
        	return new DAOSetorUsuario();
        }

        /**
         * Paired by name with getDAOFaturaTitulos a few getters below, but the two build different
         * classes, DAOGrupoFaturaTitulos and DAOFaturaTitulos, each newly constructed per call.
         */
        public DAOGrupoFaturaTitulos getDAOGrupoFaturaTitulos() {
        	return new DAOGrupoFaturaTitulos();
        }

        /**
         * Not the same DAO as DAOBloqueioCTePeriodo, which getDAOBloqueioCTePeriodo builds near
         * the end. Choose by class, since both names mention blocking and CTe.
         */
        public DAOBloqueioCte getDAOBloqueioCte() {
        	return new DAOBloqueioCte();
        }

        public DAOFaturaTitulos getDAOFaturaTitulos() {
        	return new DAOFaturaTitulos();
        }

        public DAOTransferenciaEstoque getDAOTransferenciaEstoque() {
        	return new DAOTransferenciaEstoque();
        }

        public DAOClassificacaoProdutoANP getDAOClassificacaoProdutoANP() {
        	return new DAOClassificacaoProdutoANP();
        }

        public DAOConjPergRec getDAOConjPergRec() {
        	return new DAOConjPergRec();
        }

        public DAOFreteCombTranspAgreg getDAOFreteCombTranspAgreg() {
        	return new DAOFreteCombTranspAgreg();
        }

        public DAOAtualizaPrecosRemDest getDAOAtualizaPrecosRemDest() {
        	return new DAOAtualizaPrecosRemDest();
        }

        public DAOCalcPremioProdTransp getDAOCalcPremioProdTransp() {
        	return new DAOCalcPremioProdTransp();
        }

        public DAOGeracaoDiariasCte getDAOGeracaoDiariasCte() {
        	return new DAOGeracaoDiariasCte();
        }

        public DAOModCalcPremioProdTransp getDAOModCalcPremioProdTransp() {
        	return new DAOModCalcPremioProdTransp();
        }

        /**
         * A new DAODelecaoCte per call. The main CteDAO comes from getCteDAO, which is a separate
         * getter and a separate object.
         */
        public DAODelecaoCte getDAODelecaoCte() {
        	return new DAODelecaoCte();
        }

        /**
         * getDAOItemColetorDadosEstoque below builds the item-level class
         * DAOItemColetorDadosEstoque. Both getters are independent, so code that needs both must
         * call each one.
         */
        public DAOColetorDadosEstoque getDAOColetorDadosEstoque() {
        	return new DAOColetorDadosEstoque();
        }

        public DAOItemColetorDadosEstoque getDAOItemColetorDadosEstoque() {
        	return new DAOItemColetorDadosEstoque();
        }

        /**
         * The lowercase "opcoes" in both the method and the class name is the class's actual
         * spelling. This getter is unrelated to getDAOOpcoesFaturamento, which builds a mentorcore
         * class, and to getDAOOpcoesFaturamentoTransp.
         */
        public DAOopcoesFaturamentoNFSE getDAOopcoesFaturamentoNFSE() {
        	return new DAOopcoesFaturamentoNFSE();
        }

        /**
         * Not the same class as DAOTipoDocAntCTe from getDAOTipoDocAntCTe, which comes from
         * mentorcore.dao.impl. The two names are close, but the objects have different types.
         */
        public TipoDocOriginarioCTeDAO getTipoDocOriginarioCTeDAO(){
        	return new TipoDocOriginarioCTeDAO();
        }

        public EventoOsProdSobEncDAO getEventoOsProdSobEncDAO() {
        	return new EventoOsProdSobEncDAO();
        }

        /**
         * Takes no arguments and cannot return null, since a new expression always yields an
         * object. A failure inside the InteractiveWizardDAO constructor would propagate to the
         * caller as an exception.
         */
        public InteractiveWizardDAO getInteractiveWizardDAO() {
        	return new InteractiveWizardDAO();
        }

        /**
         * The method name reads SubDivisaoOSProdLinhaProd, but the object built is
         * SubdivisaoOSLinhaProdDAO. Someone searching by class name will find this getter under a
         * different spelling.
         */
        public SubdivisaoOSLinhaProdDAO getSubDivisaoOSProdLinhaProdDAO() {
        	return new SubdivisaoOSLinhaProdDAO();
        }
        /**
         * Related by name to getConjuntoTransportadorDAO and getConjuntoTranspVeiculoDAO further
         * down. All three construct different classes and return new instances on each call.
         */
        public DAOTipoConjuntoTransportador getDAOTipoConjuntoTransportador() {
    		return new DAOTipoConjuntoTransportador();
    	}
        public TipoAjusteICMSDocFiscalDAO getTipoAjusteICMSDocFiscalDAO(){
        	return new TipoAjusteICMSDocFiscalDAO();
        }
        public ItemEmbalagemProducaoDAO getItemEmbalagemProducaoDAO(){
        	return new ItemEmbalagemProducaoDAO();
        }
        public PlanejTempoTrabalhoPCPDAO getPlanejTempoTrabalhoPCPDAO(){
        	return new PlanejTempoTrabalhoPCPDAO();
        }
        public EmailPessoaDAO getEmailPessoaDAO(){
        	return new EmailPessoaDAO();
        }
        /**
         * DAOOpcoesPCP is imported from mentorcore.dao.impl, yet it is added here as a plain
         * getter rather than as an override of a CoreDAOFactory method.
         */
        public DAOOpcoesPCP getDAOOpcoesPCP() {
        	return new DAOOpcoesPCP();
        }
        /**
         * getModeloDiariaCteDAO and getDAOGeracaoDiariasCte build the other two classes named for
         * CTe daily rates. Each is a separate object from this DiariasCteDAO.
         */
        public DiariasCteDAO getDiariasCteDAO() {
        	return new DiariasCteDAO();
        }
        public ModeloDiariaCteDAO getModeloDiariaCteDAO() {
        	return new ModeloDiariaCteDAO();
        }
        
        /**
         * Callers get a new LogUsuariosConectadosDAO each time, so any caching that class does in
         * instance fields lasts only as long as the caller keeps that particular object.
         */
        public LogUsuariosConectadosDAO getLogUsuariosConectadosDAO() {
            return new LogUsuariosConectadosDAO();
        }
        public SaldoFinanceiroDAO getSaldoFinanceiroDAO(){
        	return new SaldoFinanceiroDAO();
        }
        public ClienteContatoSistemasDAO getClienteContatoSistemasDAO(){
        	return new ClienteContatoSistemasDAO();
        }
        
        public ModeloFiscalProdutoDAO getModeloFiscalProdutoDAO() {
        	return new ModeloFiscalProdutoDAO();
        }
        
        /**
         * SaldoEstoqueDAO from getSaldoEstoqueDAO is a separate class. This getter returns the
         * SaldoEstProprioUnificadoDAO variant, so pick the getter by the class whose methods you
         * need.
         */
        public SaldoEstProprioUnificadoDAO getSaldoEstProprioUnificadoDAO() {
        	return new SaldoEstProprioUnificadoDAO();
        }
        
        /**
         * One of three adjacent getters for classes named for import detail, additions and item
         * notes. The other two build AdicoesImportacaoDAO and ItemNotaImportacaoDAO, and no object
         * is shared between them.
         */
        public DetImportacaoItemDAO getDetImportacaoItemDAO() {
        	return new DetImportacaoItemDAO();
        }
        
        public AdicoesImportacaoDAO getAdicoesImportacaoDAO() {
        	return new AdicoesImportacaoDAO();
        }
        
        public ItemNotaImportacaoDAO getItemNotaImportacaoDAO() {
        	return new ItemNotaImportacaoDAO();
        }
        
        /**
         * Differs from getDAOPlanejamentoProdSobEnc near the top, which builds
         * DAOPlanejamentoProdSobEnc. Both are fresh per call and share no instance.
         */
        public PlanejamentoProdLinhaProdDAO getPlanejamentoProdLinhaProdDAO(){
        	return new PlanejamentoProdLinhaProdDAO();
        }
        
        public ClasseEnquadramentoIpiDAO getClasseEnquadramentoIpiDAO() {
        	return new ClasseEnquadramentoIpiDAO();
        }
        
        public ValoresDeclaratoriosDAO getValoresDeclaratoriosDAO() {
        	return new ValoresDeclaratoriosDAO();
        }
        
        public ProcessoFiscalDAO getProcessoFiscalDAO() {
        	return new ProcessoFiscalDAO();
        }
        
        /**
         * getItemObrigIcmsRecolherDAO near the end builds the item-level class
         * ItemObrigIcmsRecolherDAO. Callers that handle both levels need both getters.
         */
        public ObrigIcmsRecolherDAO getObrigIcmsRecolherDAO() {
        	return new ObrigIcmsRecolherDAO();
        }
        
        public IndicadorOrigemIpiDAO getIndicadorOrigemIpiDAO() {
        	return new IndicadorOrigemIpiDAO();
        }
        public CodigoAjusteIPIDAO getCodigoAjusteIPIDAO() {
        	return new CodigoAjusteIPIDAO();
        }
        public GrupoTensaoEnergiaDAO getGrupoTensaoEnergiaDAO() {
        	return new GrupoTensaoEnergiaDAO();
        }
        
        public TipoConsumoEnergiaDAO getTipoConsumoEnergiaDAO(){
        	return new TipoConsumoEnergiaDAO();
        }
        
        public TipoAjusteApuracaoIcmsDAO getTipoAjusteApuracaoIcmsDAO() {
        	return new TipoAjusteApuracaoIcmsDAO();
        }
        
        public TipoLigacaoEnergiaDAO getTipoLigacaoEnergiaDAO() {
        	return new TipoLigacaoEnergiaDAO();
        }
        
        public TipoAssinanteTelefoneDAO getTipoAssinanteTelefoneDAO() {
        	return new TipoAssinanteTelefoneDAO();
        }
        
        public TipoProcessoFiscalDAO getTipoProcessoFiscalDAO() {
        	return new TipoProcessoFiscalDAO();
        }
        
        public TipoMovimentacaoDeprBemDAO getTipoMovimentacaoDeprBemDAO() {
        	return new TipoMovimentacaoDeprBemDAO();
        }
        
        public TipoDocumentoArrecadacaoDAO getTipoDocumentoArrecadacaoDAO() {
        	return new TipoDocumentoArrecadacaoDAO();
        }
        
        /**
         * Separate from getGNREUFDAO, getModeloGNREDAO and getDAOConfConexaoGnreUF, which build
         * GNREUFDAO, ModeloGNREDAO and DAOConfConexaoGnreUF. Each returns its own new object.
         */
        public GuiaGNREDAO getGuiaGNREDAO() {
        	return new GuiaGNREDAO();
        }
        
        public TipoBemDAO getTipoBemDAO() {
        	return new TipoBemDAO();
        }

    /**
     * Indented differently from its neighbours, but it behaves the same way: one new
     * TipoEquipamentoDAO per call, with no state kept in the factory.
     */
    public TipoEquipamentoDAO getTipoEquipamentoDAO() {
        return new TipoEquipamentoDAO();
    }
        
        /**
         * BemDAO is the class; getTipoBemDAO, getDepreciacaoBemDAO, getCiapBemDAO and
         * getDocFiscalBemDAO each build a different class named around it, all independent
         * instances.
         */
        public BemDAO getBemDAO() {
        	return new BemDAO();
        }
        
        public TipoDepreciacaoDAO getTipoDepreciacaoDAO() {
        	return new TipoDepreciacaoDAO();
        }
        
        public VersaoNFeDAO getVersaoNFeDAO() {
        	return new VersaoNFeDAO();
        }
        
        public DepreciacaoBemDAO getDepreciacaoBemDAO() {
        	return new DepreciacaoBemDAO();
        }
        
        public CiapBemDAO getCiapBemDAO() {
        	return new CiapBemDAO();
        }
        
        /**
         * The getter name says DepreciacaoCiapDAO, but the class is DAODepreciacaoCiap, imported
         * from mentorcore.dao.impl. There is no override, so this is simply an added accessor.
         */
        public DAODepreciacaoCiap getDepreciacaoCiapDAO() {
        	return new DAODepreciacaoCiap();
        }
        
        public LogPessoaDAO getLogPessoaDAO(){
        	return new LogPessoaDAO();
        }
        
        public RoteiroProducaoDAO getRoteiroProducaoDAO() {
        	return new RoteiroProducaoDAO();
        }
        
        public TipoEmissaoNFeDAO getTipoEmissaoNFeDAO() {
        	return new TipoEmissaoNFeDAO();
        }
        
        public RegimeTributarioDAO getRegimeTributarioDAO() {
        	return new RegimeTributarioDAO();
        }

        public BorderoChequeTerceirosDAO getBorderoChequeTerceirosDAO() {
        	return new BorderoChequeTerceirosDAO();
        }

        /**
         * DAOEmpresaFinanceiro comes from mentorcore.dao.impl, like DAOEmpresaRh and
         * DAOEmpresaContabilidade below and DAOEmpresa from getEmpresaDAO. Each getter builds its
         * own class.
         */
        public DAOEmpresaFinanceiro getDAOEmpresaFinanceiro() {
        	return new DAOEmpresaFinanceiro();
        }

        public DAOOpcoesVenda getDAOOpcoesVenda() {
        	return new DAOOpcoesVenda();
        }

        public UnidadeFatFornecedorDAO getUnidadeFatFornecedorDAO() {
        	return new UnidadeFatFornecedorDAO();
        }

        public DAOEmpresaRh getDAOEmpresaRh() {
        	return new DAOEmpresaRh();
        }

        public DAOEmpresaContabilidade getDAOEmpresaContabilidade() {
        	return new DAOEmpresaContabilidade();
        }

        /**
         * GNREUFDAO is not DAOConfConexaoGnreUF. The second comes from getDAOConfConexaoGnreUF
         * near the end, so pick the class the calling code actually uses.
         */
        public GNREUFDAO getGNREUFDAO(){
        	return new GNREUFDAO();
        }
        public ClassificacaoProdutosDAO getClassificacaoProdutosDAO(){
        	return new ClassificacaoProdutosDAO();
        }
        public ClassificacaoClientesDAO getClassificacaoClientesDAO(){
        	return new ClassificacaoClientesDAO();
        }
        public BorderoFinanceiroDAO getBorderoFinanceiroDAO() {
        	return new BorderoFinanceiroDAO();
        }
        public ModeloGNREDAO getModeloGNREDAO() {
        	return new ModeloGNREDAO();
        }
        
        /**
         * DAOProdutoPredominante differs from DAOClasProdPredominanteCte from
         * getDAOClasProdPredominanteCte. The two share no instance and are built by separate
         * getters.
         */
        public DAOProdutoPredominante getDAOProdutoPredominante() {
    		return new DAOProdutoPredominante();
    	}
        
        public OperadorCupomFiscalDAO getOperadorCupomFiscalDAO() {
        	return new OperadorCupomFiscalDAO();
        }

        /**
         * Compare getSaldoEstProprioUnificadoDAO and getSaldoFinanceiroDAO, which build different
         * balance-related classes. This one yields SaldoEstoqueDAO only.
         */
        public SaldoEstoqueDAO getSaldoEstoqueDAO() {
        	return new SaldoEstoqueDAO();
        }

        /**
         * Separate from getEvtNFeCancelamentoDAO, which builds EvtNFeCancelamentoDAO, and from
         * getCancelamentoCTeDAO. The getter name decides which cancellation class is returned.
         */
        public CancelamentoNFeDAO getCancelamentoNFeDAO() {
        	return new CancelamentoNFeDAO();
        }

        public EmbalagemProducaoDAO getEmbalagemProducaoDAO() {
        	return new EmbalagemProducaoDAO();
        }

        public TecnicoAgricolaDAO getTecnicoAgricolaDAO() {
        	return new TecnicoAgricolaDAO();
        }

        public InutilizacaoNumeracaoNFeDAO getInutilizacaoNumeracaoNFeDAO() {
        	return new InutilizacaoNumeracaoNFeDAO();
        }

        public SaidaNotasDAO getSaidaNotasDAO() {
        	return new SaidaNotasDAO();
        }

        /**
         * DAOOpcoesFaturamento is a mentorcore class. The transport variant comes from
         * getDAOOpcoesFaturamentoTransp and the NFSE variant from getDAOopcoesFaturamentoNFSE.
         */
        public DAOOpcoesFaturamento getDAOOpcoesFaturamento() {
        	return new DAOOpcoesFaturamento();
        }

        public MotivoDevolucaoDAO getMotivoDevolucaoDAO() {
        	return new MotivoDevolucaoDAO();
        }

        public PagamentoCupomFiscalDAO getPagamentoCupomFiscalDAO() {
        	return new PagamentoCupomFiscalDAO();
        }

        public TabelaPrecoBaseProdutoDAO getTabelaPrecoBaseProdutoDAO() {
    		return new TabelaPrecoBaseProdutoDAO();
    	}

        public TabelaPrecoPessoaDAO getTabelaPrecoPessoaDAO() {
    		return new TabelaPrecoPessoaDAO();
    	}

        public NFeProcessadaDAO getNFeProcessadaDAO() {
        	return new NFeProcessadaDAO();
        }
        public GrupoPessoasDAO getGrupoPessoasDAO() {
            return new GrupoPessoasDAO();
        }

        /**
         * Overrides the CoreDAOFactory getter, so any code that asks the factory for
         * DAOOpcoesCupomFiscal, even through a CoreDAOFactory-typed reference, gets a newly
         * constructed object from this method.
         */
        @Override
        public DAOOpcoesCupomFiscal getDAOOpcoesCupomFiscal() {
            return new DAOOpcoesCupomFiscal();
        }

        public CaixaFiscalDAO getCaixaFiscalDAO() {
            return new CaixaFiscalDAO();
        }

	/**
	 * FormasPagCupomFiscalDAO is not PagamentoCupomFiscalDAO or
	 * TabelaPrecoCupomFiscalFormasPagDAO. Those have their own getters and return separate
	 * instances.
	 */
	public FormasPagCupomFiscalDAO getFormasPagCupomFiscalDAO() {
        	return new FormasPagCupomFiscalDAO();
        }

	public EnvioArquivosNFeDAO getEnvioArquivosNFeDAO() {
		return new EnvioArquivosNFeDAO();
	}

	/**
	 * getNFeProcessadaDAO, getEnvioArquivosNFeDAO and getVersaoNFeDAO build other NFe-named
	 * classes. This one always constructs NFeDAO itself.
	 */
	public NFeDAO getNFeDAO() {
		return new NFeDAO();
	}

	/**
	 * The declared return type is BaseDAO, so code calling this sees only BaseDAO's members. To
	 * use FornecedorItemCotacaoDAO's own methods, cast the result. For example, casting it to
	 * FornecedorItemCotacaoDAO succeeds, while a cast to an unrelated DAO class throws
	 * ClassCastException.
	 */
	public BaseDAO getFornecedorItemCotacaoDAO() {
	    return new FornecedorItemCotacaoDAO();
	}

	/**
	 * Also typed as BaseDAO. The runtime object is RecepcaoMercadoriasDAO, and a cast to that
	 * class is needed before calling methods that BaseDAO lacks.
	 */
	public BaseDAO getRecepcaoMercadoriasDAO() {
	    return new RecepcaoMercadoriasDAO();
	}

	public UnidadeFederativaOrigDestDAO getUnidadeFederativaOrigDestDAO() {
	    return new UnidadeFederativaOrigDestDAO();
	}

	/**
	 * BaseDAO return type again. Note that the similar getFornecedorItemCotacaoDAO builds
	 * FornecedorItemCotacaoDAO, while this one builds ItemFornecedorCotacaoDAO, with the words in
	 * a different order.
	 */
	public BaseDAO getItemFornecedorCotacaoDAO() {
	    return new ItemFornecedorCotacaoDAO();
	}

	/**
	 * The item-level class for balance implantation. The header class comes from
	 * getImplantaSaldoDAO, and the grade class from getGradeItemImpSaldoDAO.
	 */
	public ItemImplantaSaldoDAO getItemImplantaSaldoDAO() {
	    return new ItemImplantaSaldoDAO();
	}

	public EstoqueDAO getEstoqueDAO() {
	    return new EstoqueDAO();
	}

	public ModeloReciboDAO getModeloReciboDAO() {
	    return new ModeloReciboDAO();
	}

	/**
	 * The related classes for third-party notes have separate getters just below: item, grade
	 * item, observation and fiscal observation. Each call to any of them returns a new object.
	 */
	public NotaFiscalTerceirosDAO getNotaFiscalTerceirosDAO() {
	    return new NotaFiscalTerceirosDAO();
	}

    	/**
    	 * Builds the item class only. getDAOGradeItemNotaTerceiros right after builds the grade
    	 * class, and the two objects are unrelated instances.
    	 */
    	public DAOItemNotaTerceiros getDAOItemNotaTerceiros() {
        	return new DAOItemNotaTerceiros();
    	}

        public DAOGradeItemNotaTerceiros getDAOGradeItemNotaTerceiros() {
        	return new DAOGradeItemNotaTerceiros();
        }

	public DAOObservacaoNotaTerceiros getDAOObservacaoNotaTerceiros() {
	return new DAOObservacaoNotaTerceiros();
	}

        public DAOObservacaoIntFiscoNFTerceiros getDAOObservacaoIntFiscoNFTerceiros() {
        	return new DAOObservacaoIntFiscoNFTerceiros();
        }

        public LoginDAO getLoginDAO() {
        	return new LoginDAO();
        }

        public CategoriaStDAO getCategoriaStDAO(){
        	return new CategoriaStDAO();
        }
        
        /**
         * The name lacks the DAO prefix, but the object is DAOUnidadeFederativa from
         * mentorcore.dao.impl. UnidadeFederativaOrigDestDAO has its own getter above.
         */
        public DAOUnidadeFederativa getUnidadeFederativaDAO() {
        	return new DAOUnidadeFederativa();
        }
        
        public RegiaoDAO getRegiaoDAO(){
        	return new RegiaoDAO();
        }
        
		/**
		 * Returns the mentorcore DAOEmpresa. The financial, HR and accounting variants come from
		 * getDAOEmpresaFinanceiro, getDAOEmpresaRh and getDAOEmpresaContabilidade.
		 */
		public DAOEmpresa getEmpresaDAO() {
			return new DAOEmpresa();
	}
        
        public ComplementoDAO getComplementoDAO() {
            return new ComplementoDAO();
        }
        
        public EnderecoDAO getEnderecoDAO() {
        	return new EnderecoDAO();
        }
        public LocalizacaoDAO getLocalizacaoDAO() {
            return new LocalizacaoDAO();
        }
        
        public EspecieDAO getEspecieDAO() {
            return new EspecieDAO();
        }
        
        public CorDAO getCorDAO() {
            return new CorDAO();
        }
        
        public SubEspecieDAO getSubEspecieDAO() {
            return new SubEspecieDAO();
        }
        public RepresentanteDAO getRepresentanteDAO() {
            return new RepresentanteDAO();
        }
        
        /**
         * The item and grade classes for this entity come from getItemPedidoDAO and
         * getGradeItemPedidoDAO. A caller that handles all three levels makes three separate calls
         * and receives three independent objects.
         */
        public PedidoDAO getPedidoDAO() {
            return new PedidoDAO();
        }
        
        public CentroCustoDAO getCentroCustoDAO() {
            return new CentroCustoDAO();
        }
        
        public ItemPedidoDAO getItemPedidoDAO() {
            return new ItemPedidoDAO();
        }
        
        /**
         * ClienteFaturamentoDAO, ClienteFinanceiroDAO and ClienteContatoSistemasDAO each have
         * their own getter. This one yields only the base ClienteDAO.
         */
        public ClienteDAO getClienteDAO() {
			return new ClienteDAO();
	}
        
        public HistoricoPadraoDAO getHistoricoPadraoDAO() {
            return new HistoricoPadraoDAO();
        }
        
        public LancamentoDAO getLancamentoDAO() {
            return new LancamentoDAO();
        }
        
        public FornecedorDAO getFornecedorDAO() {
            return new FornecedorDAO();
        }
        
        public RamoAtividadeDAO getRamoAtividadeDAO() {
            return new RamoAtividadeDAO();
        }
        
        public SituacaoCobrancaDAO getSituacaoCobrancaDAO(){
        	return new SituacaoCobrancaDAO();
        }

        public OutroCredorDAO getOutroCredorDAO(){
        	return new OutroCredorDAO();
        }

        public OutroDevedorDAO getOutroDevedorDAO(){
        	return new OutroDevedorDAO();
        }

        public BloqueioContabilDAO getBloqueioContabilDAO() {
            return new BloqueioContabilDAO();
        }

        public MovimentaEstoqueDAO getMovimentaEstoqueDAO() {
            return new MovimentaEstoqueDAO();
        }

        public LivroFiscalDAO getLivroFiscalDAO() {
            return new LivroFiscalDAO();
        }

        /**
         * BaixaTituloDAO, BorderoTitulosDAO and the blocking and integration DAOs for titles have
         * their own getters. A new TituloDAO is built on every call here.
         */
        public TituloDAO getTituloDAO() {
            return new TituloDAO();
        }

        /**
         * No caching, so two parts of a caller that each call getPessoaDAO() work with two
         * different PessoaDAO objects.
         */
        public PessoaDAO getPessoaDAO() {
			return new PessoaDAO();
	}

		public ComunicadoProducaoDAO getComunicadoProducaoDAO() {
			return new ComunicadoProducaoDAO();
		}

		public RequisicoesDAO getRequisicoesDAO() {
		return new RequisicoesDAO();
		}

	  /**
	   * The getter name says ImplantaSaldo, but the class is ImplantacaoSaldosDAO. The item class
	   * from getItemImplantaSaldoDAO is a different, unrelated object.
	   */
	  public ImplantacaoSaldosDAO getImplantaSaldoDAO() {
	    return new ImplantacaoSaldosDAO();
	  }

	  public LoteContabilDAO getLoteContabilDAO() {
	    return new LoteContabilDAO();
	  }

	public ItemCupomFiscalDAO getItemCupomFiscalDAO() {
		return new ItemCupomFiscalDAO();
	}

	public CupomFiscalDAO getCupomFiscalDAO() {
		return new CupomFiscalDAO();
	}

	public  ItemEstoqueDAO getItemEstoqueDAO() {
	return new ItemEstoqueDAO();
	}

	public BaixaTituloDAO getBaixaTituloDAO() {
	return new BaixaTituloDAO();
	}

	public ClienteFaturamentoDAO getClienteFaturamentoDAO() {
	return new ClienteFaturamentoDAO();
	}


	public EmbalagemDAO getEmbalagemDAO() {
	return new EmbalagemDAO();
	}
	
	/**
	 * The related classes for own fiscal notes are built by separate getters near the end: values,
	 * observation, transport data, item, grade item and fiscal observation. None of them returns
	 * this object.
	 */
	public NotaFiscalPropriaDAO getNotaFiscalPropriaDAO() {
	return new NotaFiscalPropriaDAO();	
	}

	/**
	 * The name says NodoTree, but the class is DAONodo from mentorcore.dao.impl. DAONodoUsuario
	 * and NodoResourceDAO come from getDAONodoUsuario and getNodoResourceDAO.
	 */
	public DAONodo getNodoTreeDAO() {
		return new DAONodo();
	}
	
	public FechoRelatorioDAO getFechoRelatorioDAO(){
		return new FechoRelatorioDAO();
	}
	
	public ProdutoGradeDAO getProdutoGradeDAO() {
		return new ProdutoGradeDAO();
	}
	
	/**
	 * Not to be confused with getTipoServicoCteDAO, which builds TipoServicoCteDAO. Each getter
	 * constructs only its own class.
	 */
	public TipoServicoDAO getTipoServicoDAO() {
            return new TipoServicoDAO();
        }

	public ServicoManutencaoDAO getServicoManutencaoDAO() {
		return new ServicoManutencaoDAO();
	}

	public ManutencaoEquipamentoDAO getManutencaoEquipamentoDAO() {
	return new ManutencaoEquipamentoDAO();
	}
	
	public EquipamentoDAO getEquipamentoDAO() {
	return new EquipamentoDAO();
	}
	
	public ItemComunicadoProducaoDAO getItemComunicadoProducaoDAO(){
		return new ItemComunicadoProducaoDAO();
	}

	/**
	 * Observation, item and grade-item classes for purchase orders have the next three getters.
	 * getLiberacaoOrdemCompraDAO builds yet another class, and each call returns a new instance.
	 */
	public OrdemCompraDAO getOrdemCompraDAO() {
		return new OrdemCompraDAO();
	}

	public ObsOrdemCompraDAO getObsOrdemCompraDAO() {
		return new ObsOrdemCompraDAO();
	}

	public ItemOrdemCompraDAO getItemOrdemCompraDAO() {
		return new ItemOrdemCompraDAO();
	}

	public GradeItemOrdemCompraDAO getGradeItemOrdemCompraDAO() {
		return new GradeItemOrdemCompraDAO();
	}
	
	
	public PlanoContaSpedDAO getPlanoContaSpedDAO(){
		return new PlanoContaSpedDAO();
	}
	  public ModeloLancBancarioDAO getModeloLancBancarioDAO() {
	    return new ModeloLancBancarioDAO();
	  }
	  
	  public ItemModeloLancBancarioDAO getItemModeloLancBancarioDAO() {
	    return new ItemModeloLancBancarioDAO();
	  }

	  public BorderoTitulosDAO getBorderoTitulosDAO() {
	    return new BorderoTitulosDAO();
	  }

	  public MovimentoBancarioDAO getMovimentoBancarioDAO() {
	    return new MovimentoBancarioDAO();
	  }

	  public ContraPartMovimentoBancarioDAO getContraPartMovimentoBancarioDAO() {
	    return new ContraPartMovimentoBancarioDAO();
	  }

	  /**
	   * Builds DAOChequeDeTerceiros from mentorcore.dao.impl. ChequeDAO from getChequeDAO a few
	   * lines below is a different class.
	   */
	  public DAOChequeDeTerceiros getChequeDeTerceirosDAO() {
		return new DAOChequeDeTerceiros();
	  }

	  public GrupodeBaixaDAO getGrupodeBaixaDAO() {
		return new GrupodeBaixaDAO();
	  }

	  /**
	   * The getter name reads GradeFornecedorItemCotacao, but the class is
	   * GradeItemFornecedorCotacaoDAO. Unlike its neighbours, the declared type here is the
	   * concrete class, so no cast is needed.
	   */
	  public GradeItemFornecedorCotacaoDAO getGradeFornecedorItemCotacaoDAO(){
	      return new GradeItemFornecedorCotacaoDAO();
	  }

	  public GradeItemPedidoAlmoxarifadoDAO getGradeItemPedidoAlmoxarifadoDAO() {
		return new GradeItemPedidoAlmoxarifadoDAO();
	  }

	  public ChequeDAO getChequeDAO() {
		return new ChequeDAO();
	  }

	public NaturezaOperacaoDAO getNaturezaOperacaoDAO() {
	return new NaturezaOperacaoDAO();
 }

	public IncidenciaIpiDAO getIncidenciaIpiDAO() {
	return new IncidenciaIpiDAO();
	} 


	public IncidenciaIcmsDAO getIncidenciaIcmsDAO() {
	return new IncidenciaIcmsDAO();
	}

	public ModalidadeIcmsDAO getModalidadeIcmsDAO() {
	return new ModalidadeIcmsDAO();
	}
	
	public ModalidadeIcmsStDAO getModalidadeIcmsStDAO(){
	return new ModalidadeIcmsStDAO();
	}

    public GeneroDAO getGeneroDAO() {
      return new GeneroDAO();
    }

	public UnidadeMedidaDAO getUnidadeMedidaDAO(){
		return new UnidadeMedidaDAO();
	}


	public ModeloDocFiscalDAO getModeloDocFiscalDAO(){
		return new ModeloDocFiscalDAO();
	}

	  public FornecedorCotacaoDAO getFornecedorCotacaoDAO() {
	    return new FornecedorCotacaoDAO();
	  }

	  public EmbalagemExpedicaoDAO getEmbalagemExpedicaoDAO() {
	    return new EmbalagemExpedicaoDAO();
	  }

	  public ExpedicaoDAO getExpedicaoDAO() {
	    return new ExpedicaoDAO();
	  }

	  public ItemEmbalagemExpedicaoDAO getItemEmbalagemExpedicaoDAO() {
	    return new ItemEmbalagemExpedicaoDAO();
	  }

	  /**
	   * Declared as BaseDAO, so the ObservacaoEstnotaDAO behind it has to be cast to its own type
	   * before its specific methods can be called.
	   */
	  public BaseDAO getObservacaoEstnotaDAO() {
	    return new ObservacaoEstnotaDAO();
	  }

	  public ItemGradeFormulaProdutoDAO getItemGradeFormulaProdutoDAO() {
	    return new ItemGradeFormulaProdutoDAO();
	  }

	  public LoteFaturamentoNfeDAO getLoteFaturamentoNfeDAO() {
	      return new LoteFaturamentoNfeDAO();
	  }

	  public LivroApuracaoIcmsMensalDAO getLivroApuracaoIcmsMensalDAO() {
	      return new LivroApuracaoIcmsMensalDAO();
	  }
	  public ItemNotaLivroFiscalDAO getItemNotaLivroFiscalDAO() {
	      return new ItemNotaLivroFiscalDAO();
	  }

          public IncidenciaPisCofinsDAO getIncidenciaPisCofinsDAO() {
                  return new IncidenciaPisCofinsDAO();
          }
         
           public LiberacaoOrdemCompraDAO getLiberacaoOrdemCompraDAO(){
	      return new LiberacaoOrdemCompraDAO();
	  }
	
	  public ItemCartaCorrecaoDAO getItemCartaCorrecaoDAO() {
		return new ItemCartaCorrecaoDAO();
	  }
	  
	  public CartaCorrecaoDAO getCartaCorrecaoDAO() {
	      return new CartaCorrecaoDAO();
	  }

	  /**
	   * The IPI counterpart comes from getApuracaoIPIDAO just below, and that one is a mentorcore
	   * class. The two results are unrelated objects.
	   */
	  public ApuracaoIcmsDAO getApuracaoIcmsDAO() {
	      return new ApuracaoIcmsDAO();
	  }
	  
	 
        /**
         * The name ends in IPIDAO, but the class is DAOApuracaoIPI, imported from
         * mentorcore.dao.impl.
         */
        public DAOApuracaoIPI getApuracaoIPIDAO(){
                return new DAOApuracaoIPI();
        }

	  public TransportadorRedespachoDAO getTransportadorRedespachoDAO() {
	      return new TransportadorRedespachoDAO();
	  }
          
          public EspecieCulturaDAO getEspecieCulturaDAO(){
            return new EspecieCulturaDAO();
          }
          
          public CulturaDAO getCulturaDAO(){
            return new CulturaDAO();
          }
          
          public CompendioDAO getCompendioDAO(){
            return new CompendioDAO();
          }
          
          public SafraDAO getSafraDAO(){
            return new SafraDAO();
          }
            
          public ReceitaAgronomicaDAO getReceitaAgronomicaDAO(){
            return new ReceitaAgronomicaDAO();
          }
          
          public PropriedadeRuralDAO getPropriedadeRuralDAO(){
            return new PropriedadeRuralDAO();
          }
	  
          public SituacaoPedidosDAO getSituacaoPedidosDAO(){
          	return new SituacaoPedidosDAO();
          }
	  
	  public PlanoContaGerencialDAO getPlanoContaGerencialDAO(){
		  return new PlanoContaGerencialDAO();
	  }
	  
	  public LancamentoCtbGerencialDAO getLancamentoCtbGerencialDAO() {
	  	return new LancamentoCtbGerencialDAO();
	  }
	  
	  public InstituicaoEnsinoDAO getInstituicaoEnsinoDAO() {
	  	return new InstituicaoEnsinoDAO();
	  }
	  
	  public ProcuradorDAO getProcuradorDAO() {
	  	return new ProcuradorDAO();
	  }
          public TipoEmpresaDAO getTipoEmpresaDAO() {
	  	return new TipoEmpresaDAO();
	  }
          
          public EstadoCivilDAO getEstadoCivilDAO() {
	  	return new EstadoCivilDAO();
	  }

          public CboGrandeGrupoDAO getCboGrandeGrupoDAO() {
	  	return new CboGrandeGrupoDAO();
	  }
          
          /**
           * The only CBO getter whose name omits the DAO suffix. It still returns a new
           * CboSubGrupoPrincipalDAO, the same way as the CBO getters around it.
           */
          public CboSubGrupoPrincipalDAO getCboSubGrupoPrincipal() {
	  	return new CboSubGrupoPrincipalDAO();
	  }
          
          public CboFamiliaDAO getCboFamiliaDAO() {
	  	return new CboFamiliaDAO();
	  }
          
          public CboSubGrupoDAO getCboSubGrupoDAO() {
	  	return new CboSubGrupoDAO();
	  }
          
          public CboDAO getCboDAO() {
	  	return new CboDAO();
	  }
          
          public FuncaoDAO getFuncaoDAO() {
	  	return new FuncaoDAO();
	  }
          
          public HorarioTrabalhoDAO getHorarioTrabalhoDAO() {
	  	return new HorarioTrabalhoDAO();
	  }
          /**
           * ColaboradorSalarioDAO, DependenteColaboradorDAO, EventoColaboradorDAO and others are
           * separate getters. This one returns only ColaboradorDAO.
           */
          public ColaboradorDAO getColaboradorDAO() {
	  	return new ColaboradorDAO();
	  }
          
          public TipoColaboradorDAO getTipoColaboradorDAO() {
	  	return new TipoColaboradorDAO();
	  }
          
          public RacaCorDAO getRacaCorDAO() {
	  	return new RacaCorDAO();
	  }
          
          public TipoDeficienciaDAO getTipoDeficienciaDAO() {
	  	return new TipoDeficienciaDAO();
	  }
          
          public NacionalidadeDAO getNacionalidadeDAO() {
	  	return new NacionalidadeDAO();
	  }
          
          public GrauInstrucaoDAO getGrauInstrucaoDAO() {
	  	return new GrauInstrucaoDAO();
	  }
          
          public TipoAdmissaoRaisDAO getTipoAdmissaoRaisDAO() {
	  	return new TipoAdmissaoRaisDAO();
	  }
          
          public VinculoEmpregaticioDAO getVinculoEmpregaticioDAO() {
	  	return new VinculoEmpregaticioDAO();
	  }
          
          public TipoSalarioDAO getTipoSalarioDAO() {
	  	return new TipoSalarioDAO();
	  }
          
          /**
           * "Coaborador" in the method name is spelled this way in the code, so callers must use
           * that exact name, even though the returned class is ContaSalarioColaboradorDAO.
           */
          public ContaSalarioColaboradorDAO getContaSalarioCoaboradorDAO(){
          	return new ContaSalarioColaboradorDAO();          	
          }
          
          public DependenteColaboradorDAO getDependenteColaboradorDAO() {
	  	return new DependenteColaboradorDAO();
	  }
          
          /**
           * Three similar classes exist: VersoesMentorDAO here, VersaoMentorDAO from
           * getVersaoMentorDAO, and VersaoMentorControleDAO from getVersaoMentorControleDAO. Each
           * getter builds only its own.
           */
          public VersoesMentorDAO getVersoesMentorDAO() {
	  	return new VersoesMentorDAO();
	  }
          
          public OrdemServicoProdLinhaProdDAO getOrdemServicoProdLinhaProdDAO() {
	  	return new OrdemServicoProdLinhaProdDAO();
	  }
          
          public HomemHoraDAO getHomemHoraDAO() {
	  	return new HomemHoraDAO();
	  }
          
          /**
           * Distinct from getDAOLiberacaoPedidoPed on the last getter of the file, which builds
           * DAOLiberacaoPedidoPed. The two objects share no instance.
           */
          public LiberacaoPedidoDAO getLiberacaoPedidoDAO() {
	  	return new LiberacaoPedidoDAO();
	  }
          
          public LogPedidoDAO getLogPedidoDAO(){
        	  return new LogPedidoDAO();
          }
          
          public SalarioFamiliaDAO getSalarioFamiliaDAO() {
	  	return new SalarioFamiliaDAO();
	  }
          
          /**
           * The getter name says FilhoSalarioFamilia, but the class is FilhoSalFamiliaColabDAO.
           * SalarioFamiliaDAO, from the getter above, is separate.
           */
          public FilhoSalFamiliaColabDAO getFilhoSalarioFamiliaDAO() {
	  	return new FilhoSalFamiliaColabDAO();
	  }
          
          public AfastamentoCagedDAO getAfastamentoCagedDAO(){
          	return new AfastamentoCagedDAO();
          }
          
          public MovimentoSefipDAO getMovimentoSefipDAO() {
	  	return new MovimentoSefipDAO();
	  }
          
          public ImagemPessoaDAO getImagemPessoaDAO() {
	  	return new ImagemPessoaDAO();
	  }
          
    public TipoCalculoDAO getTipoCalculoDAO() {
        return new TipoCalculoDAO();
    }
          
    public DAOOpcoesRelacionamento getDAOOpcoesRelacionamento() {
    	return new DAOOpcoesRelacionamento();
    }

    public EventoDAO getEventoDAO() {
	    return new EventoDAO();
    }
          
     /**
      * First of five integration/blocking pairs that follow: own notes, requisitions, third-party
      * notes, bank movements and title write-offs. Every getter in these pairs builds its own
      * class on each call.
      */
     public IntegracaoNotaFiscalPropriaDAO getIntegracaoNotaFiscalPropriaDAO() {
     	return new IntegracaoNotaFiscalPropriaDAO();
     }
     
     /**
      * The blocking counterpart of the integration getter just above. Both construct their own
      * class independently, so asking for one does not create the other.
      */
     public BloqueioNotaFiscalPropriaDAO getBloqueioNotaFiscalPropriaDAO() {
     	return new BloqueioNotaFiscalPropriaDAO();
     }
     
     public IntegracaoRequisicaoDAO getIntegracaoRequisicaoDAO() {
     	return new IntegracaoRequisicaoDAO();
     }

     public BloqueioRequisicaoDAO getBloqueioRequisicaoDAO() {
     	return new BloqueioRequisicaoDAO();
     }
     
     public IntegracaoNotaFiscalTerceirosDAO getIntegracaoNotaFiscalTerceirosDAO() {
     	return new IntegracaoNotaFiscalTerceirosDAO();
     }

     public BloqueioNotaFiscalTerceirosDAO getBloqueioNotaFiscalTerceirosDAO() {
     	return new BloqueioNotaFiscalTerceirosDAO();
     }
     
     public IntegracaoMovimentoBancarioDAO getIntegracaoMovimentoBancarioDAO() {
     	return new IntegracaoMovimentoBancarioDAO();
     }
     
     public BloqueioMovimentoBancarioDAO getBloqueioMovimentoBancarioDAO() {
     	return new BloqueioMovimentoBancarioDAO();
     }
     
     public IntegracaoBaixaTitulosDAO getIntegracaoBaixaTitulosDAO() {
     	return new IntegracaoBaixaTitulosDAO();
     }

     public BloqueioBaixaTitulosDAO getBloqueioBaixaTitulosDAO() {
     	return new BloqueioBaixaTitulosDAO();
     }

     /**
      * The variation and payment-condition classes for this price table come from the next two
      * getters. Each returns a new, independent instance.
      */
     public TabelaPrecoEscalonadaDAO getTabelaPrecoEscalonadaDAO() {
     	return new TabelaPrecoEscalonadaDAO();
     }

     public VariacaoTabPrecoEscalonadaDAO getVariacaoTabPrecoEscalonadaDAO() {
     	return new VariacaoTabPrecoEscalonadaDAO();
     }

     public CondPagVarTabPrecoEscDAO getCondPagVarTabPrecoEscDAO() {
     	return new CondPagVarTabPrecoEscDAO();
     }

     /**
      * First of the sales forecast getters. The regional, segment, representative-class,
      * client-class and UF forms each have a header getter and an Item getter below, all returning
      * new objects.
      */
     public PrevVendasProdutoDAO getPrevVendasProdutoDAO() {
     	return new PrevVendasProdutoDAO();
     }

     public PrevVendasClassProdDAO getPrevVendasClassProdDAO() {
     	return new PrevVendasClassProdDAO();
     }

     public PrevVendasRegiaoDAO getPrevVendasRegiaoDAO() {
     	return new PrevVendasRegiaoDAO();
     }

     public ItemPrevVendasRegiaoDAO getItemPrevVendasRegiaoDAO() {
     	return new ItemPrevVendasRegiaoDAO();
     }

     /**
      * The item class for the IRRF table comes from getItemTabelaIRRFDAO right after. The INSS
      * table and its two item classes follow with their own getters.
      */
     public TabelaIRRFDAO getTabelaIRRFDAO() {
     	return new TabelaIRRFDAO();
     }

     public ItemTabelaIRRFDAO getItemTabelaIRRFDAO() {
     	return new ItemTabelaIRRFDAO();
     }

     public TabelaINSSDAO getTabelaINSSDAO() {
     	return new TabelaINSSDAO();
     }

     public ItemTabelaINSSDAO getItemTabelaINSSDAO() {
     	return new ItemTabelaINSSDAO();
     }

     /**
      * A third INSS-related class, separate from TabelaINSSDAO and ItemTabelaINSSDAO, with its own
      * getter and its own instance per call.
      */
     public ItemTabelaINSSSalarioFamiliaDAO getItemTabelaINSSSalarioFamiliaDAO() {
     	return new ItemTabelaINSSSalarioFamiliaDAO();
     }

     public PrevVendasSegmentoDAO getPrevVendasSegmentoDAO() {
     	return new PrevVendasSegmentoDAO();
     }

     public ItemPrevVendasSegmentoDAO getItemPrevVendasSegmentoDAO() {
     	return new ItemPrevVendasSegmentoDAO();
     }


     public PrevVendasClassRepDAO getPrevVendasClassRepDAO() {
     	return new PrevVendasClassRepDAO();
     }

     public ItemPrevVendasClassRepDAO getItemPrevVendasClassRepDAO() {
     	return new ItemPrevVendasClassRepDAO();
     }


     public PrevVendasClassClienteDAO getPrevVendasClassClienteDAO() {
     	return new PrevVendasClassClienteDAO();
     }

     public ItemPrevVendasClassClienteDAO getItemPrevVendasClassClienteDAO() {
     	return new ItemPrevVendasClassClienteDAO();
     }


     public PrevVendasUfDAO getPrevVendasUfDAO() {
     	return new PrevVendasUfDAO();
     }

     public ItemPrevVendasUfDAO getItemPrevVendasUfDAO() {
     	return new ItemPrevVendasUfDAO();
     }

     public ContratoDAO getContratoDAO() {
     	return new ContratoDAO();
     }

     public MotoristaDAO getMotoristaDAO() {
     	return new MotoristaDAO();
     }

     public PracaPedagioDAO getPracaPedagioDAO() {
     	return new PracaPedagioDAO();
     }

     public DespesaViagemDAO getDespesaViagemDAO() {
     	return new DespesaViagemDAO();
     }

    public RotaApoioDAO getRotaApoioDAO() {
        return new RotaApoioDAO();
    }
    
    public RotaApoioCidadeDAO getRotaApoioCidadeDAO() {
        return new RotaApoioCidadeDAO();
    }
    
    public RotaApoioPessoaDAO getRotaApoioPessoaDAO() {
        return new RotaApoioPessoaDAO();
    }
    
    public LocalizacaoProdExpDAO getLocalizacaoProdExpDAO() {
        return new LocalizacaoProdExpDAO();
    }
    
    public ItemLocalizacaoProdExpDAO getItemLocalizacaoProdExpDAO() {
        return new ItemLocalizacaoProdExpDAO();
    }

    public RemDestFretePcaPedagioDAO getRemDestFretePcaPedagioDAO() {
        return new RemDestFretePcaPedagioDAO();
    }

    public ConjuntoTransportadorDAO getConjuntoTransportadorDAO() {
        return new ConjuntoTransportadorDAO();
    }

    public ConjuntoTranspVeiculoDAO getConjuntoTranspVeiculoDAO() {
        return new ConjuntoTranspVeiculoDAO();
    }

    /**
     * The closing class for travel advances comes from getFechamAdiantamentoViagemDAO, and the
     * blocking class from getDAOBloqueioAdiantamentoViagem. Each is a distinct object.
     */
    public AdiantamentoViagemDAO getAdiantamentoViagemDAO() {
        return new AdiantamentoViagemDAO();
    }

    public AtualizacaoSalarialDAO getAtualizacaoSalarialDAO() {
        return new AtualizacaoSalarialDAO();
    }

    public AtualizacaoSalarialColaboradorSalarioDAO getAtualizacaoSalarialColaboradorSalarioDAO() {
        return new AtualizacaoSalarialColaboradorSalarioDAO();
    }
    public DiasGozoFeriasDAO getDiasGozoFeriasDAO(){
            return new DiasGozoFeriasDAO();
    }

    public ItemDiasGozoFeriasDAO getItemDiasGozoFeriasDAO(){
            return new ItemDiasGozoFeriasDAO();
    }

    public ProxyDAO getProxyDAO() {
            return new ProxyDAO();
    }

    public CalculoFreteDAO getCalculoFreteDAO() {
            return new CalculoFreteDAO();
    }

    public FormulaCalculoFreteDAO getFormulaCalculoFreteDAO() {
            return new FormulaCalculoFreteDAO();
    }

    public FechamAdiantamentoViagemDAO getFechamAdiantamentoViagemDAO() {
            return new FechamAdiantamentoViagemDAO();
    }

    public ItemRepresentanteRegiaoDAO getItemRepresentanteRegiaoDAO() {
            return new ItemRepresentanteRegiaoDAO();
    }

    public TipoServicoCteDAO getTipoServicoCteDAO() {
            return new TipoServicoCteDAO();
    }

    public TipoModalDAO getTipoModalDAO(){
            return new TipoModalDAO();
    }

    /**
     * The CTe-related classes (item, NF, cargo, payment form, type, unit and others) are spread
     * over the next getters and other parts of the file. Each call builds only the class its
     * getter names.
     */
    public CteDAO getCteDAO(){
            return new CteDAO();
    }

    public ItemCteDAO getItemCteDAO(){
            return new ItemCteDAO();
    }

    public CteNfDAO getCteNfDAO() {
            return new CteNfDAO();
    }

    public CteCargaDAO getCteCargaDAO() {
            return new CteCargaDAO();
    }

    /**
     * The getter name spells FormaPagto, but the class is FormaPgtoCteDAO. Callers must call
     * getFormaPagtoCteDAO, since no getFormaPgtoCteDAO exists in this class.
     */
    public FormaPgtoCteDAO getFormaPagtoCteDAO() {
            return new FormaPgtoCteDAO();
    }

    public TipoCteDAO getTipoCteDAO() {
            return new TipoCteDAO();
    }

    public UnidadeMedidaCTeDAO getUnidadeMedidaCTeDAO() {
            return new UnidadeMedidaCTeDAO();
    }

    public DocumentoTipoDocumentoDAO getDocumentoTipoDocumentoDAO() {
    	return new DocumentoTipoDocumentoDAO();
    }

    public AberturaPeriodoDAO getAberturaPeriodoDAO(){
    	return new AberturaPeriodoDAO();
    }

    /**
     * MovimentoFolhaSalarioDAO and ItemMovimentoFolhaDAO come from the next two getters, and
     * DAOItemMovimentoFolhaDec is built near the end. None of them shares an instance with this
     * one.
     */
    public MovimentoFolhaDAO getMovimentoFolhaDAO(){
        return new MovimentoFolhaDAO();
    }
    
    public MovimentoFolhaSalarioDAO getMovimentoFolhaSalarioDAO(){
    	return new MovimentoFolhaSalarioDAO();
    }

    public ItemMovimentoFolhaDAO getItemMovimentoFolhaDAO(){
        return new ItemMovimentoFolhaDAO();
    }
    
    public LoteFaturamentoCTeDAO getLoteFaturamentoCTeDAO(){
		return new LoteFaturamentoCTeDAO();
    }
    
    public CTeInfoDAO getCTeInfoDAO(){
		return new CTeInfoDAO();
    }

    /**
     * Builds TipoItemSpedDAO, the same class as getTipoItemSpedDAO a few getters below. Calling
     * either name gives an equivalent new object, so either name can be used.
     */
    public TipoItemSpedDAO getTipoItemSpedsDAO(){
		return new TipoItemSpedDAO();
    }
		
      public TipoMedicamentoDAO getTipoMedicamentoDAO(){
      	return new TipoMedicamentoDAO();
      }
	  
      public PerfilSpedFiscalDAO getPerfilSpedFiscalDAO(){
      	return new PerfilSpedFiscalDAO();
      }
	  
	  /**
	   * Same construction as getTipoItemSpedsDAO above. The two getters differ only in name, and
	   * each still returns a new object per call.
	   */
	  public TipoItemSpedDAO getTipoItemSpedDAO(){
	  	return new TipoItemSpedDAO();
	  }
	  
	  public ItemUnidadeMedidaDAO getItemUnidadeMedidaDAO(){
	  	return new ItemUnidadeMedidaDAO();
	  }
          
    /**
     * The transport-specific option class from mentorcore.dao.impl. It is not the class built by
     * getDAOOpcoesFaturamento, even though both names start with the same words.
     */
    public DAOOpcoesFaturamentoTransp getDAOOpcoesFaturamentoTransp(){
            return new DAOOpcoesFaturamentoTransp();
    }

    public CodigoMoedaDAO getCodigoMoedaDAO(){
    	return new CodigoMoedaDAO();
    }
    
    public LogGeradorDbfDAO getLogGeradorDbfDAO(){
    	return new LogGeradorDbfDAO();
    }
    
    public CodigoBaixaDevolucaoDAO getCodigoBaixaDevolucaoDAO(){
    	return new CodigoBaixaDevolucaoDAO();
    }
    public ClienteFinanceiroDAO getClienteFinanceiroDAO(){
    	return new ClienteFinanceiroDAO();
    }
    
    public CancelamentoCTeDAO getCancelamentoCTeDAO(){
    	return new CancelamentoCTeDAO();
    }
    
    public InutilizacaoNumeracaoCTeDAO getInutilizacaoNumeracaoCTeDAO(){
    	return new InutilizacaoNumeracaoCTeDAO();
    }
    
    public CodigoBarrasDAO getCodigoBarrasDAO(){
    	return new CodigoBarrasDAO();
    }
    
    public MarcaDAO getMarcaDAO(){
    	return new MarcaDAO();
    }
    
    public TipoProducaoDAO getTipoProducaoDAO(){
    	return new TipoProducaoDAO();
    }
    
    public ConsultaPosicaoEstoqueDAO getConsultaPosicaoEstoqueDAO(){
    	return new ConsultaPosicaoEstoqueDAO();
    }
    
    public DuplicataTransporteDAO getDuplicataTransporteDAO(){
    	return new DuplicataTransporteDAO();
    }

    public TributacaoItemProdutoDAO getTributacaoItemProdutoDAO(){
    	return new TributacaoItemProdutoDAO();
    }
    
    public GrupoDeSituacoesDAO getGrupoDeSituacoesDAO() {
    	return new GrupoDeSituacoesDAO();
    }
    
    public GrupoDeSituacoesGrupoDAO getGrupoDeSituacoesGrupoDAO() {
    	return new GrupoDeSituacoesGrupoDAO();
    }
	
    public EventoOsProdLinhaProdDAO getEventoOsProdLinhaProdDAO() {
    	return new EventoOsProdLinhaProdDAO();
    }
    
    public TipoEventoDAO getTipoEventoDAO(){
    	return new TipoEventoDAO();
    }

    public DAOOpcoesContabeisBaixaTit getDAOOpcoesContabeisBaixaTit(){
    	return new DAOOpcoesContabeisBaixaTit();
    }

    public ContasBaixaDAO getContasBaixaDAO(){
    	return new ContasBaixaDAO();
    }
    
    public IndicadorSituacaoEspecialDAO getIndicadorSituacaoEspecialDAO(){
    	return new IndicadorSituacaoEspecialDAO();
    }

    public IndicadorNaturezaPessoaJuridicaDAO getIndicadorNaturezaPessoaJuridicaDAO(){
    	return new IndicadorNaturezaPessoaJuridicaDAO();
    }

    public IndicadorIncidenciaTributariaDAO getIndicadorIncidenciaTributariaDAO(){
    	return new IndicadorIncidenciaTributariaDAO();
    }
    
    public IndicadorMetodoAprCreditoDAO getIndicadorMetodoAprCreditoDAO(){
    	return new IndicadorMetodoAprCreditoDAO();
    }

    public IndicadorTipoContribApuradaDAO getIndicadorTipoContribApuradaDAO(){
    	return new IndicadorTipoContribApuradaDAO();
    }

    public VersaoLayoutSpedPisConfinsDAO getVersaoLayoutSpedPisConfinsDAO(){
    	return new VersaoLayoutSpedPisConfinsDAO();
    }

    public SpedPisCofinsReceitaBrutaRateioDAO getSpedPisCofinsReceitaBrutaRateioDAO(){
    	return new SpedPisCofinsReceitaBrutaRateioDAO();
    }

    public NaturezaFreteDAO getNaturezaFreteDAO(){
    	return new NaturezaFreteDAO();
    }

    public IndicadorAtividadeDAO getIndicadorAtividadeDAO(){
    	return new IndicadorAtividadeDAO();
    }

    public RatDAO getRatDAO(){
    	return new RatDAO();
    }

    public NaturezaBCCreditoDAO getNaturezaBCCreditoDAO(){
    	return new NaturezaBCCreditoDAO();
    }

    public ItemCotacaoVendasDAO getItemCotacaoVendasDAO(){
    	return new ItemCotacaoVendasDAO();
    }
    
    public GradeItemCotVendasDAO getGradeItemCotVendasDAO(){
    	return new GradeItemCotVendasDAO();
    }
    
    public DocFiscalBemDAO getDocFiscalBemDAO(){
    	return new DocFiscalBemDAO();
    }

    public SpedContabilDAO getSpedContabilDAO(){
    	return new SpedContabilDAO();
    }

    public ColaboradorSalarioDAO getColaboradorSalarioDAO(){
    	return new ColaboradorSalarioDAO();
    }

	/**
	 * The return type is BaseDAO, so a cast to TipoAcessoRemotoDAO is needed to reach methods
	 * beyond BaseDAO's own.
	 */
	public BaseDAO getTipoAcessoRemotoDAO() {
		return new TipoAcessoRemotoDAO();
	}
    
    public ScriptsVersoesMentorContDAO getScriptsVersoesMentorContDAO(){
    	return new ScriptsVersoesMentorContDAO();
    }

    public QueryMentorControleDAO getQueryMentorControleDAO(){
    	return new QueryMentorControleDAO();
    }
    
    public VersaoMentorControleDAO getVersaoMentorControleDAO(){
    	return new VersaoMentorControleDAO();
    }

    public VersaoCTeDAO getVersaoCTeDAO(){
            return new VersaoCTeDAO();
    }

    public DeParaUnidMedidaCTeDAO getDeParaUnidMedidaCTeDAO(){
    	return new DeParaUnidMedidaCTeDAO();
    }
    
    public GeracaoFaturamentoDAO getGeracaoFaturamentoDAO() {
    	return new GeracaoFaturamentoDAO();
    }
    
    public ModeloEventosDAO getModeloEventosDAO(){
    	return new ModeloEventosDAO();
    }

    public ItemModeloEventosDAO getItemModeloEventosDAO(){
    	return new ItemModeloEventosDAO();
    }
        
    public CondicaoDependenciaDAO getCondicaoDependenciaDAO(){
    	return new CondicaoDependenciaDAO();
    }
    
    public TipoParentescoDAO getTipoParentescoDAO(){
    	return new TipoParentescoDAO();
    }
    
    public CartorioRegistroDAO getCartorioRegistroDAO(){
    	return new CartorioRegistroDAO();
    }
    
    public PrevisaoGrupoSituacaoDAO getPrevisaoGrupoSituacaoDAO(){
    	return new PrevisaoGrupoSituacaoDAO();
    }
    
    public ItemPrevisaoGrupoSituacaoDAO getItemPrevisaoGrupoSituacaoDAO(){
    	return new ItemPrevisaoGrupoSituacaoDAO();
    }
    
    public ModeloFichaTecnicaDAO getModeloFichaTecnicaDAO() {
    	return new ModeloFichaTecnicaDAO();
    }
    
    public FormulacaoFasesDAO getFormulacaoFasesDAO(){
    	return new FormulacaoFasesDAO();
    }
    
    public ItemFormulacaoFasesDAO getItemFormulacaoFasesDAO(){
    	return new ItemFormulacaoFasesDAO();
    }
    
    public ItemFormFasesProdutivasDAO getItemFormFasesProdutivasDAO(){
    	return new ItemFormFasesProdutivasDAO();
    }
    
    public ItemPerdaFormFasesProdDAO getItemPerdaFormFasesProdDAO(){
    	return new ItemPerdaFormFasesProdDAO();
    }
    
    public FaseProdutivaDAO getFaseProdutivaDAO(){
    	return new FaseProdutivaDAO();
    }
    public BalancaPesagemDAO getBalancaPesagemDAO(){
            return new BalancaPesagemDAO();
    }

    public ObsTicketFiscalDAO getObsTicketFiscalDAO(){
            return new ObsTicketFiscalDAO();
    }
    
	/**
	 * FichaTecOSProducaoDAO differs from ModeloFichaTecnicaDAO and ValorFichaTecOSProdDAO, which
	 * have their own getters. Each returns a separate new object.
	 */
	public FichaTecOSProducaoDAO getFichaTecOSProducaoDAO(){
    	return new FichaTecOSProducaoDAO();
    }
    public ValorFichaTecOSProdDAO getValorFichaTecOSProdDAO(){
    	return new ValorFichaTecOSProdDAO();
    }

    public ContaFGTSColaboradorDAO getContaFGTSColaboradorDAO(){
    	return new ContaFGTSColaboradorDAO();
    }
    
    public TicketFiscalDAO getTicketFiscalDAO(){
    	return new TicketFiscalDAO();
    }
     
    public CupomConvenioDAO getCupomConvenioDAO(){
    	return new CupomConvenioDAO();
    }

    public TipoLancamentoFcontDAO getTipoLancamentoFcontDAO() {
        return new TipoLancamentoFcontDAO();
    }

    public LoteFcontDAO getLoteFcontDAO() {
        return new LoteFcontDAO();
    }

    public LancamentoFcontDAO getLancamentoFcontDAO() {
        return new LancamentoFcontDAO();
    }

    /**
     * The vacation-related classes (type, period, per-collaborator record, acquisition period and
     * averages) come from this and the following getters, one new object per call.
     */
    public TipoFeriasDAO getTipoFeriasDAO(){
    	return new TipoFeriasDAO();
    }
    
    public PeriodoFeriasDAO getPeriodoFeriasDAO(){
    	return new PeriodoFeriasDAO();
    }
    
    public FeriasColaboradorDAO getFeriasColaboradorDAO(){
    	return new FeriasColaboradorDAO();
    }

    public PeriodoAqFeriasColabDAO getPeriodoAqFeriasColabDAO(){
    	return new PeriodoAqFeriasColabDAO();
    }
    
    /**
     * The name says Colaboradores, plural, but the class is MediaFeriasColaboradorDAO, singular.
     */
    public MediaFeriasColaboradorDAO getMediaFeriasColaboradoresDAO(){
    	return new MediaFeriasColaboradorDAO();
    }
    
    public EventoTranspAgregadoDAO getEventoTranspAgregadoDAO(){
            return new EventoTranspAgregadoDAO();
    }

    public SpedFcontDAO getSpedFcontDAO(){
    	return new SpedFcontDAO();
    }
    
    
    public ItemCupomConvenioDAO getItemCupomConvenioDAO(){
    	return new ItemCupomConvenioDAO();
    }
    
    public CupomFiscalNotaDAO getCupomFiscalNotaDAO(){
    	return new CupomFiscalNotaDAO();
    }
    
    /**
     * The start of the aggregated-transporter classes. Advances, items, events, payment groups,
     * payments, operation types and their item classes each have their own getter here.
     */
    public AdiantamentoTranspAgregadoDAO getAdiantamentoTranspAgregadoDAO(){
    	return new AdiantamentoTranspAgregadoDAO();
    }
    
    public ItemAdTranspAgregadoDAO getItemAdTranspAgregadoDAO(){
    	return new ItemAdTranspAgregadoDAO();
    }
    
    public TransportadorAgregadoEventosDAO getTransportadorAgregadoEventosDAO(){
    	return new TransportadorAgregadoEventosDAO();
    }
    
    public GrupoPagtoTranspAgregadoDAO getGrupoPagtoTranspAgregadoDAO(){
    	return new GrupoPagtoTranspAgregadoDAO();
    }

    public PagtoTranspAgregadoDAO getPagtoTranspAgregadoDAO(){
    	return new PagtoTranspAgregadoDAO();
    }
    
    public TipoOperacaoPagtoTranspAgregadoDAO getTipoOperacaoPagtoTranspAgregadoDAO(){
    	return new TipoOperacaoPagtoTranspAgregadoDAO();
    }
    
    public ItemPagtoTranspAgregadoDAO getItemPagtoTranspAgregadoDAO(){
    	return new ItemPagtoTranspAgregadoDAO();
    }
    
    public ItemConsumoPagtoTranspAgregadoDAO getItemConsumoPagtoTranspAgregadoDAO(){
    	return new ItemConsumoPagtoTranspAgregadoDAO();
    }
    
    public ItemAdPagtoTranspAgregadoDAO getItemAdPagtoTranspAgregadoDAO(){
    	return new ItemAdPagtoTranspAgregadoDAO();
    }
    
    public CteNfPagtoTranspAgregadoDAO getCteNfPagtoTranspAgregadoDAO(){
    	return new CteNfPagtoTranspAgregadoDAO();
    }
    
    public TipoCalculoEventoDAO getTipoCalculoEventoDAO(){
    	return new TipoCalculoEventoDAO();
    }
    
    public EventoColaboradorDAO getEventoColaboradorDAO(){
    	return new EventoColaboradorDAO();
    }
    
    /**
     * The getter name says ProdSobEnc, but the object is OrdemServicoProdEncDAO, returned as
     * BaseDAO, so callers must cast to OrdemServicoProdEncDAO before calling its methods.
     */
    public BaseDAO getOrdemServicoProdSobEncDAO() {
            return new OrdemServicoProdEncDAO();
    }

    /**
     * Typed as BaseDAO, with a SubDivisaoOsProdSobEncDAO behind it. It is not the same class as
     * SubdivisaoOSLinhaProdDAO from getSubDivisaoOSProdLinhaProdDAO.
     */
    public BaseDAO getSubDivisaoOsProdSobEncDAO() {
            return new SubDivisaoOsProdSobEncDAO();
    }

    /**
     * BaseDAO return type. The runtime class is NodoResourceDAO, which differs from DAONodo
     * (getNodoTreeDAO) and DAONodoUsuario.
     */
    public BaseDAO getNodoResourceDAO() {
            return new NodoResourceDAO();
    }

    /**
     * Part of the 13th-salary trio with getSalario13oColaboradorDAO and getAno13oSalarioDAO. Each
     * constructs only its own class.
     */
    public Media13oSalarioColaboradorDAO getMedia13oSalarioColaboradorDAO() {
            return new Media13oSalarioColaboradorDAO();
    }

    public Salario13oColaboradorDAO getSalario13oColaboradorDAO() {
            return new Salario13oColaboradorDAO();
    }

    public Ano13oSalarioDAO getAno13oSalarioDAO() {
            return new Ano13oSalarioDAO();
    }

    public BloqueioLancamentoCtrcCteDAO getBloqueioLancamentoCtrcCteDAO()  {
        return new BloqueioLancamentoCtrcCteDAO();
    }

    public DeducoesDiversasDAO getDeducoesDiversasDAO(){
    	return new DeducoesDiversasDAO();
    }
    
    public IndicadorNaturezaRetencaoFonteDAO getIndicadorNaturezaRetencaoFonteDAO(){
    	return new IndicadorNaturezaRetencaoFonteDAO();
    }
    
    public IndicadorUtilBemImobilizadoDAO getIndicadorUtilBemImobilizadoDAO(){
    	return new IndicadorUtilBemImobilizadoDAO();
    }
    
    public IdentBemImobilizadoDAO getIdentBemImobilizadoDAO(){
    	return new IdentBemImobilizadoDAO();
    }
    
    /**
     * First of the SPED PIS/COFINS-named getters that follow (asset credit origin, asset movement,
     * installment indicator, opening stock, deductions and their natures). All return new objects
     * per call.
     */
    public LancamentoSpedPisCofinsDAO getLancamentoSpedPisCofinsDAO(){
    	return new LancamentoSpedPisCofinsDAO();
    }
    
    public IndOrigCredBemPisCofinsDAO getIndOrigCredBemPisCofinsDAO(){
    	return new IndOrigCredBemPisCofinsDAO();
    }
    
    public MovBemSpedPisCofinsDAO getMovBemSpedPisCofinsDAO(){
    	return new MovBemSpedPisCofinsDAO();
    }
    
    public IndicadorNrParcelasSpedPisCofinsDAO getIndicadorNrParcelasSpedPisCofinsDAO(){
    	return new IndicadorNrParcelasSpedPisCofinsDAO();
    }
    
    public EstoqueAberturaSpedPisCofinsDAO getEstoqueAberturaSpedPisCofinsDAO(){
    	return new EstoqueAberturaSpedPisCofinsDAO();
    }
    
    public DeducoesDiversasSpedPisCofinsDAO getDeducoesDiversasSpedPisCofinsDAO(){
    	return new DeducoesDiversasSpedPisCofinsDAO();
    }
    
    public NaturezaDeducoesSpedPisCofinsDAO getNaturezaDeducoesSpedPisCofinsDAO(){
    	return new NaturezaDeducoesSpedPisCofinsDAO();
    }
    
    public TipoMovimentoDAO getTipoMovimentoDAO(){
    	return new TipoMovimentoDAO();
    }

    /**
     * The RPS-named classes (nature of operation, type, lot and the RPS itself) are built by this
     * and the next three getters. More RPS classes follow near the end.
     */
    public NaturezaOperacaoRpsDAO getNaturezaOperacaoRpsDAO(){
        return new NaturezaOperacaoRpsDAO();
    }

    public TipoRpsDAO getTipoRpsDAO(){
        return new TipoRpsDAO();
    }

    public LoteRpsDAO getLoteRpsDAO(){
        return new LoteRpsDAO();
    }

    public RpsDAO getRpsDAO(){
        return new RpsDAO();
    }
    
    public ItemComposicaoCustoDAO getItemComposicaoCustoDAO(){
    	return new ItemComposicaoCustoDAO();
    }
    
    public FaturaCteDAO getFaturaCteDAO(){
    	return new FaturaCteDAO();
    }
    
    public ClassificacaoVendasDAO getClassificacaoVendasDAO(){
    	return new ClassificacaoVendasDAO();
    }
    
    public DAOOpcoesFinanceiras getDAOOpcoesFinanceiras(){
    	return new DAOOpcoesFinanceiras();
    }
    
    public CondicaoUsoEvtNFeDAO getCondicaoUsoEvtNFeDAO(){
    	return new CondicaoUsoEvtNFeDAO();
    }
    
    public EvtNFeCartaCorrecaoDAO getEvtNFeCartaCorrecaoDAO(){
    	return new EvtNFeCartaCorrecaoDAO();
    }
    
    public EvtNFeCancelamentoDAO getEvtNFeCancelamentoDAO(){
    	return new EvtNFeCancelamentoDAO();
    }

    public DAOLoteEventosNFe getLoteEventosNFeDAO(){
    	return new DAOLoteEventosNFe();
    }

    /**
     * DAOMentorTask is a mentorcore class exposed by this factory. As elsewhere, no shared task
     * DAO is kept, and each caller receives a new one.
     */
    public DAOMentorTask getDAOMentorTask(){
    	return new DAOMentorTask();
    }

    public LoteEmbalagemProducaoDAO getLoteEmbalagemProducaoDAO(){
    	return new LoteEmbalagemProducaoDAO();
    }

    public DpecNFeDAO getDpecNFeDAO(){
    	return new DpecNFeDAO();
    }

    public ManifestoCteDAO getManifestoCteDAO(){
    	return new ManifestoCteDAO();
    }

    public InstituicaoValoresDAO getInstituicaoValoresDAO(){
    	return new InstituicaoValoresDAO();
    }

    public AgenciaValoresDAO getAgenciaValoresDAO(){
    	return new AgenciaValoresDAO();
    }

    public ProcedimentosTriggerBDDAO getProcedimentosTriggerBDDAO(){
    	return new ProcedimentosTriggerBDDAO();
    }

    public SituacaoCteDAO getSituacaoCteDAO(){
    	return new SituacaoCteDAO();
    }

    public PerguntasRespostasDAO getPerguntasRespostasDAO(){
    	return new PerguntasRespostasDAO();
    }

    public LogCteDAO getLogCteDAO(){
        return new LogCteDAO();
    }
    
    /**
     * Overrides the CoreDAOFactory getter, so any caller obtaining DAORelPessoaContato through
     * this factory gets an object built here. DAORelPessoaContatoLog has a separate getter further
     * down.
     */
    @Override
    public DAORelPessoaContato getDAORelPessoaContato(){
    	return new DAORelPessoaContato();
   }

    public ModuloSistemaDAO getModuloSistemaDAO(){
    	return new ModuloSistemaDAO();
    }

    public ControleViaCegaDAO getControleViaCegaDAO() {
    	return new ControleViaCegaDAO();
    }
    
   public EncerProducaoSobEncDAO getEncerProducaoSobEncDAO() {
    	return new EncerProducaoSobEncDAO();
    }

   /**
    * Builds the same class as getIBloqueioLancamentoContabilDAO a few getters below. Both names
    * give an equivalent new BloqueioLancamentoContabilDAO.
    */
   public BloqueioLancamentoContabilDAO getBloqueioLancamentoContabilDAO(){
	   return new BloqueioLancamentoContabilDAO();
   }
   
  public ItemControleViaCegaDAO getItemControleViaCegaDAO(){
      return new ItemControleViaCegaDAO();
  }
  public MotivoDesistenciaDAO getMotivoDesistenciaDAO() {
    return new MotivoDesistenciaDAO();
  }

  /**
   * Same class as getBloqueioLancamentoContabilDAO above. The extra "I" is part of this method's
   * name only and does not change what is constructed.
   */
  public BloqueioLancamentoContabilDAO getIBloqueioLancamentoContabilDAO() {
	return new BloqueioLancamentoContabilDAO();
  }
  public TipoEmissaoCTeDAO getTipoEmissaoCTeDAO(){
      return new TipoEmissaoCTeDAO();
    }
  public CTeSeguroDAO getCTeSeguroDAO(){
      return new CTeSeguroDAO();
    }
  /**
   * ClasProdutosPerigososDAO (Clas, one s) is a different class from ClassProdutosPerigososDAO,
   * which getClassProdutosPerigososDAO builds further down. Check the spelling before choosing.
   */
  public ClasProdutosPerigososDAO getClasProdutosPerigososDAO(){
      return new ClasProdutosPerigososDAO();
    }
  /**
   * The item and payment classes for pre-sales come from the next two getters. All three return
   * new instances and hold no link to one another through this factory.
   */
  public PreVendaCupomFiscalDAO getPreVendaCupomFiscalDAO() {
    return new PreVendaCupomFiscalDAO();
  }
  
  public ItemPreVendaCupomFiscalDAO getItemPreVendaCupomFiscalDAO() {
    return new ItemPreVendaCupomFiscalDAO();
  }
  
  public PagamentoPreVendaCupomFiscalDAO getPagamentoPreVendaCupomFiscalDAO()  {
	    return new PagamentoPreVendaCupomFiscalDAO();
  }
  
  public ModeloFiscalCteDAO getModeloFiscalCteDAO(){
	return new ModeloFiscalCteDAO();

}
  public ItemRequisicaoDAO getItemRequisicaoDAO(){
      return new ItemRequisicaoDAO();
  }
  
  public ItemObrigIcmsRecolherDAO getItemObrigIcmsRecolherDAO(){
      return new ItemObrigIcmsRecolherDAO();
  }

    public ClassProdPerigDeParaDAO getClassProdPerigDeParaDAO(){
      return new ClassProdPerigDeParaDAO();
  }

    public RecargaCartaoValePedDAO getRecargaCartaoValePedDAO() {
      return new RecargaCartaoValePedDAO();
    }

    public CartaoValePedagioDAO getCartaoValePedagioDAO() {
      return new CartaoValePedagioDAO();
    }

    /**
     * The last BaseDAO-typed getter. The runtime class is BusinessIntelligenceDAO, and a cast to
     * it is needed for its own methods.
     */
    public BaseDAO getBusinessIntelligenceDAO() {
      return new BusinessIntelligenceDAO();
    }

    /**
     * ClassProdutosPerigososDAO with a double s. It is not the same class as
     * ClasProdutosPerigososDAO from getClasProdutosPerigososDAO, and it also differs from
     * ClassProdPerigDeParaDAO.
     */
    public ClassProdutosPerigososDAO getClassProdutosPerigososDAO() {
      return new ClassProdutosPerigososDAO();
    }

	public EntResponsavelPCSpedDAO getEntResponsavelPCSpedDAO() {
      return new EntResponsavelPCSpedDAO();
    }

	/**
	 * ItemFechamentoOSDAO, not DAOFechamentoItemOS. The latter comes from getFechamentoItemOSDAO
	 * further down, so the two getters with swapped words return different classes.
	 */
	public ItemFechamentoOSDAO getItemFechamentoOSDAO(){
		return new ItemFechamentoOSDAO();
	}
	/**
	 * The third-party cheque compensation class and its group come from this getter and the next.
	 * Own-cheque compensation uses getCompensacaoChequeDAO and getGrupoCompensacaoDAO further
	 * down.
	 */
	public CompensacaoChequeTerceirosDAO getCompensacaoChequeTerceirosDAO(){
		return new CompensacaoChequeTerceirosDAO();
	}
	public GrupoCompensacaoTerceirosDAO getGrupoCompensacaoTerceirosDAO(){
		return new GrupoCompensacaoTerceirosDAO();
	}

    public ItemProdNFCTeDAO getItemProdNFCTeDAO(){
        return new ItemProdNFCTeDAO();
    }
    public GradeItemComunicadoProducaoDAO getGradeItemComunicadoProducaoDAO() {
        return new GradeItemComunicadoProducaoDAO();
    }
    public ConvenioCupomFiscalDAO getConvenioCupomFiscalDAO(){
        return new ConvenioCupomFiscalDAO();
    }
    public GradeItemRequisicaoDAO getGradeItemRequisicaoDAO(){
        return new GradeItemRequisicaoDAO();
    }
    public TabelaPrecoCupomFiscalDAO getTabelaPrecoCupomFiscalDAO(){
        return new TabelaPrecoCupomFiscalDAO();
    }

    public GradeItemPedidoDAO getGradeItemPedidoDAO() {
        return new GradeItemPedidoDAO();
    }
    public GradeItemImpSaldoDAO getGradeItemImpSaldoDAO() {
        return new GradeItemImpSaldoDAO();
    }

    public GrupoCompensacaoDAO getGrupoCompensacaoDAO() {
		return new GrupoCompensacaoDAO();
	}

	public CompensacaoChequeDAO getCompensacaoChequeDAO() {
		return new CompensacaoChequeDAO();
	}

	/**
	 * The first of the own-note detail getters. Values, observation, transport data, item, grade
	 * item and fiscal observation each build their own class, separate from NotaFiscalPropriaDAO.
	 */
	public DAOValoresNfPropria getDAOValoresNfPropria() {
		return new DAOValoresNfPropria();
	}

	public DAOObservacaoNotaPropria getDAOObservacaoNotaPropria() {
		return new DAOObservacaoNotaPropria();
	}

	public DAODadosTransNfPropria getDAODadosTransNfPropria() {
		return new DAODadosTransNfPropria();
	}

	public DAOItemNotaFiscalPropria getDAOItemNotaFiscalPropria() {
		return new DAOItemNotaFiscalPropria();
	}

	public DAOGradeItemNotaFiscalPropria getDAOGradeItemNotaFiscalPropria(){
		return new DAOGradeItemNotaFiscalPropria();
	}

    public DAOObservacaoIntFiscalNotaFiscalPropria getDAOObservacaoIntFiscalNotaFiscalPropria() {
        return new DAOObservacaoIntFiscalNotaFiscalPropria();
    }

    public TipoBDVersaoDAO getTipoBDVersaoDAO(){
        return new TipoBDVersaoDAO();
    }

    /**
     * Commission calculation for fiscal receipts. The blocking class DAOBloqueioCupomFiscal comes
     * from the next getter, and each call returns a new object.
     */
    public DAOApuracaoComissaoCupomFiscal getDAOApuracaoComissaoCupomFiscal() {
        return new DAOApuracaoComissaoCupomFiscal();
    }

    public DAOBloqueioCupomFiscal getDAOBloqueioCupomFiscal() {
    	return new DAOBloqueioCupomFiscal();
    }

	public TabelaPrecoCupomFiscalFormasPagDAO getTabelaPrecoCupomFiscalFormasPagDAO() {
		return new TabelaPrecoCupomFiscalFormasPagDAO();
	}

	public TabelaPrecoCupomFiscalProdutoDAO getTabelaPrecoCupomFiscalProdutoDAO() {
		return new TabelaPrecoCupomFiscalProdutoDAO();
	}

  public IndicadorRegimeCumulativoDAO getIndicadorRegimeCumulativoDAO()
  {
    return new IndicadorRegimeCumulativoDAO();
  }

  public ConvenioClienteCupomDAO getConvenioClienteCupomDAO(){
    return new ConvenioClienteCupomDAO();
  }
  
  /**
   * The name puts FechamentoItemOS before DAO, but the class is DAOFechamentoItemOS, which is
   * different from ItemFechamentoOSDAO built by getItemFechamentoOSDAO.
   */
  public DAOFechamentoItemOS getFechamentoItemOSDAO() {
    return new DAOFechamentoItemOS();
  }

  public DAOPreEventoColaborador getDAOPreEventoColaborador() {
    return new DAOPreEventoColaborador();
  }

  public DAOModeloRPS getDAOModeloRPS(){
    return new DAOModeloRPS();
  }

  public DAOUnidadeFatTomPrestRPS getDAOUnidadeFatTomPrestRPS(){
    return new DAOUnidadeFatTomPrestRPS();
  }

  public DAORegimeEspecialTributacaoRPS getDAORegimeEspecialTributacaoRPS(){
    return new DAORegimeEspecialTributacaoRPS();
  }

  public DAOCancelamentoNFSERPS getDAOCancelamentoNFSERPS(){
    return new DAOCancelamentoNFSERPS();
  }

  public DAOTipoPagamento getDAOTipoPagamento(){
    return new DAOTipoPagamento();
  }

  public BloqueioMovimentoFolhaDAO getBloqueioMovimentoFolhaDAO() {
  	return new BloqueioMovimentoFolhaDAO();
  }

  /**
   * A mentorcore class, DAOTipoDocAntCTe. TipoDocOriginarioCTeDAO, from
   * getTipoDocOriginarioCTeDAO, is a different type.
   */
  public DAOTipoDocAntCTe getDAOTipoDocAntCTe() { 
	return new DAOTipoDocAntCTe(); 
  } 

  public DAODeParaUnidMedidaRPS getDAODeParaUnidMedidaRPS(){
    return new DAODeParaUnidMedidaRPS();
  }

  public DAOTipoOperacaoCte getDAOTipoOperacaoCte(){
    return new DAOTipoOperacaoCte();
}

public DAOBloqueioAlteracaoEstoque getDAOBloqueioAlteracaoEstoque(){
  return new DAOBloqueioAlteracaoEstoque();
}

public DAOConfConexaoCTeUF getDAOConfConexaoCTeUF(){
    return new DAOConfConexaoCTeUF();
}

  public DAOConfiguracaoImpCteXML getDAOConfiguracaoImpCteXML(){
    return new DAOConfiguracaoImpCteXML();
}

  /**
   * One of several termination-related classes. DAORecisaoNova, DAOPrevisaoRescisao,
   * DAOMediaRecisao, DAOTipoRecisao and DAOCadastroRecisao each come from their own getter.
   */
  public DAORecisao getDAORecisao() {
    return new DAORecisao();
  }

  public DAOMediaRecisao getDAOMediaRecisao() {
    return new DAOMediaRecisao();
  }

  public DAOManutencaoDadosCte getDAOManutencaoDadosCte() {
    return new DAOManutencaoDadosCte();
  }


  public DAOTipoRecisao getDAOTipoRecisao() {
    return new DAOTipoRecisao();
  }

  public DAOCadastroRecisao getDAOCadastroRecisao() {
    return new DAOCadastroRecisao();
  }

/**
 * The method name puts LancamentoExcel first, but the class is DAOLancamentoExcel. LancamentoDAO
 * from getLancamentoDAO is unrelated.
 */
public DAOLancamentoExcel getLancamentoExcelDAO() {
  return new DAOLancamentoExcel();
}

public DAOPreRpsTransporte getDAOPreRpsTransporte() {
  return new DAOPreRpsTransporte();
}
  
public DAOPorteEstabelecimento getDAOPorteEstabelecimento() {
  return new DAOPorteEstabelecimento();
}

public DAOCategoriaTrabalhador getDAOCategoriaTrabalhador() {
  return new DAOCategoriaTrabalhador();
}
  
public DAOGradeItemCupomFiscal getDAOGradeItemCupomFiscal() {
        return new DAOGradeItemCupomFiscal();
}

public GradeItemTicketFiscalDAO getGradeItemTicketFiscalDAO(){
    return new GradeItemTicketFiscalDAO();
}

public DAOCalculoInssEmpresa getDAOCalculoInssEmpresa() {
  return new DAOCalculoInssEmpresa();
}

  public DAOItemMovimentoFerias getDAOItemMovimentoFerias() {
    return new DAOItemMovimentoFerias();
  }

  public DAOItemMovimentoRescisao getDAOItemMovimentoRescisao() {
    return new DAOItemMovimentoRescisao();
  }

public DAOPreEventoSaldoNegativo getDAOPreEventoSaldoNegativo() {
	return new DAOPreEventoSaldoNegativo();
}
  
  public DAODesligamentoCaged getDAODesligamentoCaged() {
	  return new DAODesligamentoCaged();
  }

/**
 * The name lacks the DAO prefix, but the object is DAOCategoriaPessoa from mentorcore.dao.impl.
 */
public DAOCategoriaPessoa getCategoriaPessoaDAO() {
	return new DAOCategoriaPessoa();
}

    public ProcedenciaSolicitacaoContatoDAO getProcedenciaSolicitacaoContatoDAO() {
        return new ProcedenciaSolicitacaoContatoDAO();
    }

    /**
     * Builds VersaoMentorDAO (singular Versao), not VersoesMentorDAO from getVersoesMentorDAO. The
     * two names differ by only a few letters.
     */
    public VersaoMentorDAO getVersaoMentorDAO() {
        return new VersaoMentorDAO();
    }
    
    /**
     * The item class for this allocation comes from getDAOItemAlocadorTomadorServico, and
     * DAOTomadorServicoRh comes from the getter after that. Each is a separate instance.
     */
    public DAOAlocadorTomadorServico getDAOAlocadorTomadorServico() {
        return new DAOAlocadorTomadorServico();
    }

    public DAOItemAlocadorTomadorServico getDAOItemAlocadorTomadorServico() {
        return new DAOItemAlocadorTomadorServico();
    }

    public DAOTomadorServicoRh getDAOTomadorServicoRh() {
        return new DAOTomadorServicoRh();
    }
    
    public DAOItemProvisaoFerias getDAOItemProvisaoFerias(){
        return new DAOItemProvisaoFerias();
    }

    public DAOExportacaoImportacaoDados getDAOExportacaoImportacaoDados() {
        return new DAOExportacaoImportacaoDados();
    }

    public DAOItemProvisaoDec getDAOItemProvisaoDec(){
        return new DAOItemProvisaoDec();
    }

    public DAOPrevisaoFerias getDAOPrevisaoFerias(){
        return new DAOPrevisaoFerias();
    }

    public DAOItemPrevisaoFerias getDAOItemPrevisaoFerias(){
        return new DAOItemPrevisaoFerias();
    }

    public DAOAlteracaoEstoqueProprio getDAOAlteracaoEstoqueProprio(){
        return new DAOAlteracaoEstoqueProprio();
    }

    /**
     * The only getter here whose name has neither a DAO prefix nor a DAO suffix. It still returns
     * a new DAOItemAlteracaoEstoqueProprio on each call.
     */
    public DAOItemAlteracaoEstoqueProprio getItemAlteracaoEstoqueProprio(){
        return new DAOItemAlteracaoEstoqueProprio();
    }

    public DAORelPessoaContatoLog getDAORelPessoaContatoLog(){
        return new DAORelPessoaContatoLog();
    }

    /**
     * Separate from DAORecisao from getDAORecisao. The two classes share no instance, so pick the
     * one whose methods the calling code relies on.
     */
    public DAORecisaoNova getDAORecisaoNova(){
        return new DAORecisaoNova();
    }

    public DAOFechamentoPeriodo getDAOFechamentoPeriodo(){
        return new DAOFechamentoPeriodo();
    }

    public DAOPlanoContaImpostoFolha getDAOPlanoContaImpostoFolha(){
        return new DAOPlanoContaImpostoFolha();
    }

    public DAOCadastroRubricasRecisao getDAOCadastroRubricasRecisao(){
        return new DAOCadastroRubricasRecisao();
    }

    public DAOItemRubricasRecisao getDAOItemRubricasRecisao(){
        return new DAOItemRubricasRecisao();
    }

    public DAOAutorizacaoRetirada getDAOAutorizacaoRetirada() {
        return new DAOAutorizacaoRetirada();
    }
    
    public DAOGrupoBaixaAutorizacaoRetirada getDAOGrupoBaixaAutorizacaoRetirada() {
        return new DAOGrupoBaixaAutorizacaoRetirada();
    }

    /**
     * The item class for this payroll movement. The base class ItemMovimentoFolhaDAO comes from
     * getItemMovimentoFolhaDAO, and each getter constructs its own.
     */
    public  DAOItemMovimentoFolhaDec getDAOItemMovimentoFolhaDec(){
        return new DAOItemMovimentoFolhaDec();
    }

    public DAOTipoPontoControle getDAOTipoPontoControle(){
        return new DAOTipoPontoControle();
    }
    public DAOConfConexaoGnreUF getDAOConfConexaoGnreUF(){
        return new DAOConfConexaoGnreUF();
    }

    public DAOSetorExecutante getDAOSetorExecutante(){
        return new DAOSetorExecutante();
    }

    public DAOTrocaSubComponenteAtivo getDAOTrocaSubComponenteAtivo(){
        return new DAOTrocaSubComponenteAtivo();
    }

    public DAOExclusaoColeta getDAOExclusaoColeta() {
        return new DAOExclusaoColeta();
    }

    public DAOCancelamentoOrdemServico getDAOCancelamentoOrdemServico(){
        return new DAOCancelamentoOrdemServico();
    }

    public DAOProcedimento getDAOProcedimento(){
        return new DAOProcedimento();
    }

    public DAOServicoProcedimento getDAOServicoProcedimento(){
        return new DAOServicoProcedimento();
    }

    public DAOProdutoPrevManutencao getDAOProdutoPrevManutencao(){
        return new DAOProdutoPrevManutencao();
    }

    public DAOExecutante getDAOExecutante(){
        return new DAOExecutante();
    }

    public DAOTranspAgregadoVeiculo getDAOTranspAgregadoVeiculo(){
        return new DAOTranspAgregadoVeiculo();
    }

    public DAOTransferenciaColaborador getDAOTransferenciaColaborador() {
        return new DAOTransferenciaColaborador();
    }

    /**
     * DAOCreditoValorTouch and DAOVendaServicosTouch from the next getter are unrelated classes.
     * Each call still builds a new object, so state does not carry between calls.
     */
    public DAOCreditoValorTouch getDAOCreditoValorTouch(){
    						return new DAOCreditoValorTouch();
    }
    
    public DAOVendaServicosTouch getDAOVendaServicosTouch(){
    						return new DAOVendaServicosTouch();
    }

    public DAOIntegracaoImpostoFolhaPagamento getDAOIntegracaoImpostoFolhaPagamento() {
        return new DAOIntegracaoImpostoFolhaPagamento();
    }

    public DAODesligamentoRais getDAODesligamentoRais() {
     return new DAODesligamentoRais();
    }

    public DAOAfastamentoRais getDAOAfastamentoRais() {
     return new DAOAfastamentoRais();
    }

    /**
     * A mentorcore class, distinct from DAONodo built by getNodoTreeDAO. The caller has to use
     * this getter for the user-level class.
     */
    public DAONodoUsuario getDAONodoUsuario(){
      return new DAONodoUsuario();
    }

    public DAOControleValeTransportes getDAOControleValeTransportes(){
      return new DAOControleValeTransportes();
    }

    public DAOPrevisaoRescisao getDAOPrevisaoRescisao(){
      return new DAOPrevisaoRescisao();
    }

    public DAOLocalizacaoAtivo getDAOLocalizacaoAtivo(){
      return new DAOLocalizacaoAtivo();
    }

    public DAOPlanoManutencaoAtivo getDAOPlanoManutencaoAtivo(){
      return new DAOPlanoManutencaoAtivo();
    }

    public DAOCadastroEventoConsignado getDAOCadastroEventoConsignado() {
     return new DAOCadastroEventoConsignado();
    }

    /**
     * The item and dependent-item classes for this apportionment come from the next two getters.
     * Each is built independently on every call.
     */
    public DAOCadastroRateioPlanoSaude getDAOCadastroRateioPlanoSaude() {
     return new DAOCadastroRateioPlanoSaude();
    }
    
    public DAOItemCadastroRateioPlanoSaude getDAOItemCadastroRateioPlanoSaude() {
     return new DAOItemCadastroRateioPlanoSaude();
    }

    public DAOItemCadastroDependentePlanoSaude getDAOItemCadastroDependentePlanoSaude() {
     return new DAOItemCadastroDependentePlanoSaude();
    }

    public DAOTipoPontoControleAtivo getDAOTipoPontoControleAtivo(){
      return new DAOTipoPontoControleAtivo();
    }

    public DAOMedidaConsumoAtivo getDAOMedidaConsumoAtivo(){
      return new DAOMedidaConsumoAtivo();
    }

    public DAOControleSolicitacaoServico getDAOControleSolicitacaoServico(){
      return new DAOControleSolicitacaoServico();
    }

    /**
     * The individual variant comes from getDAOApuracaoLocacaoIndividual, and contract closing from
     * getDAOFechamentoContratoLocacao. All three are independent new instances.
     */
    public DAOApuracaoLocacao getDAOApuracaoLocacao(){
      return new DAOApuracaoLocacao();
    }

    public DAOFechamentoContratoLocacao getDAOFechamentoContratoLocacao(){
      return new DAOFechamentoContratoLocacao();
    }

    public DAOApuracaoLocacaoIndividual getDAOApuracaoLocacaoIndividual(){
      return new DAOApuracaoLocacaoIndividual();
    }

    public DAOBloqueioCTePeriodo getDAOBloqueioCTePeriodo(){
      return new DAOBloqueioCTePeriodo();
    }

    public DAOBloqueioComunicadoProducao getDAOBloqueioComunicadoProducao(){
        return new DAOBloqueioComunicadoProducao();
    }

    public DAOBloqueioTransfContaValor getDAOBloqueioTransfContaValor(){
      return new DAOBloqueioTransfContaValor();
    }

    public DAOIntegracaoProvisaoFerias getDAOIntegracaoProvisaoFerias(){
      return new DAOIntegracaoProvisaoFerias();
    }

    public DAOIntegracaoProvisaoDec getDAOIntegracaoProvisaoDec(){
      return new DAOIntegracaoProvisaoDec();
    }

    public DAODirf getDAODirf() {
     return new DAODirf();
    }
    
    /**
     * The item-level class comes from getDAOItemControleEntregaPedidoComercio right after. A
     * caller needing both must call both getters.
     */
    public DAOControleEntregaPedidoComercio getDAOControleEntregaPedidoComercio(){
        return new DAOControleEntregaPedidoComercio();
    }

    public DAOItemControleEntregaPedidoComercio getDAOItemControleEntregaPedidoComercio(){
    	return new DAOItemControleEntregaPedidoComercio();
    }
   
    public DAOBloqueioAdiantamentoViagem getDAOBloqueioAdiantamentoViagem(){
        return new DAOBloqueioAdiantamentoViagem();
    }
    
    public DAOOcorrencia getDAOOcorrencia(){
    	return new DAOOcorrencia();
    }
    
    public DAOViradaTrocaMedidor getDAOViradaTrocaMedidor() {
    	 return new DAOViradaTrocaMedidor();
    }
   
    public DAOSolicitacaoServico getDAOSolicitacaoServico() {
    	 return new DAOSolicitacaoServico();
    }
    
    public DAOCausa getDAOCausa() {
    	 return new DAOCausa();
    }
    
    /**
     * Overrides the CoreDAOFactory getter, so label DAO lookups through a CoreDAOFactory reference
     * also reach this method and receive a new DAOEtiqItemProdutoEmbalagem.
     */
    @Override
    public DAOEtiqItemProdutoEmbalagem getDAOEtiqItemProdutoEmbalagem() {
    	 return new DAOEtiqItemProdutoEmbalagem();
    }
    
    public DAOConversaoProdutos getDAOConversaoProdutos() {
    	 return new DAOConversaoProdutos();
    }
    
    public DAOCorrecaoApontamentos getDAOCorrecaoApontamentos() {
    	return new DAOCorrecaoApontamentos();
    }

    /**
     * Last getter in the class. It builds DAOLiberacaoPedidoPed, which differs from
     * LiberacaoPedidoDAO returned by getLiberacaoPedidoDAO.
     */
    public DAOLiberacaoPedidoPed getDAOLiberacaoPedidoPed() {
    	return new DAOLiberacaoPedidoPed();
    }
}
