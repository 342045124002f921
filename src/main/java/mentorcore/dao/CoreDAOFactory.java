/*
 * Hands out DAO objects, one getter per entity. Most getters build a CoreBaseDAO bound to an
 * entity class, which offers only the generic save, find and search operations. The rest build a
 * dedicated DAO class with no arguments, from mentorcore.dao.impl or from mentor.dao.impl.
 * getInstance keeps one factory in a static field. No getter keeps any state between calls, and
 * some entities can be reached through more than one getter.
 */
package mentorcore.dao;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.AlteracaoEstoqueTerceiros;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoProdLog;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.AvisoFavorecido;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.BonusRepresentanteItem;
import com.touchcomp.basementor.model.vo.BusinessIntPrefUser;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CampanhaPontVendas;
import com.touchcomp.basementor.model.vo.CanalAtendimento;
import com.touchcomp.basementor.model.vo.CancelamentoOrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConfigEmailObject;
import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBI;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeCanc;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContratoLocMaqExpressas;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.CotacaoFreteCarga;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;
import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.CriticasRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.DapiRegimeRecolhimento;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementor.model.vo.Descontaminacao;
import com.touchcomp.basementor.model.vo.DiaSemana;
import com.touchcomp.basementor.model.vo.DispositivoPainelBI;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.DocRelatoriosRev;
import com.touchcomp.basementor.model.vo.DocumentoNaoConformidade;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.EsocAgenteCausador;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCadastroEquipamentoIndividualEpi;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocCatTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCodSitGeradora;
import com.touchcomp.basementor.model.vo.EsocComunicadoAcidTrab;
import com.touchcomp.basementor.model.vo.EsocEmissorCat;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.EsocLocalAmbTrab;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocMtvCancAvPrevio;
import com.touchcomp.basementor.model.vo.EsocNaturezaLesao;
import com.touchcomp.basementor.model.vo.EsocParteAtingida;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.EsocTipoAvisoPrevio;
import com.touchcomp.basementor.model.vo.EsocTipoCat;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.EsocTipoLocalAcidente;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EvidenciaObjetiva;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaDoc;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaTed;
import com.touchcomp.basementor.model.vo.FormaLancamentoCnabPagamento;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivos;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.GeracaoDapi;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoApurLeiProdAtivos;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoOSInspecao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.InutilizacaoCipp;
import com.touchcomp.basementor.model.vo.InutilizacaoCiv;
import com.touchcomp.basementor.model.vo.ItemAgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.ItemNaoConformidade;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.ItemRetornoCnab;
import com.touchcomp.basementor.model.vo.ItemTabelaPrecoEscopo;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.LaudoANTT;
import com.touchcomp.basementor.model.vo.LaudoAnaliseGas;
import com.touchcomp.basementor.model.vo.LaudoLIV;
import com.touchcomp.basementor.model.vo.LaudoOpacidade;
import com.touchcomp.basementor.model.vo.LaudoRuido;
import com.touchcomp.basementor.model.vo.LaudoTecnico;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.LiberacaoLotesFab;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.LiberacaoOsServicoInspecao;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LogExclusaoFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.LogStatusCooperado;
import com.touchcomp.basementor.model.vo.EnvioEmailBI;
import com.touchcomp.basementor.model.vo.GrupoLogTitulos;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManifestoCteSeguro;
import com.touchcomp.basementor.model.vo.ManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.ManutencaoRotinasPeriodicasPessoas;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementor.model.vo.MetodoEnsaio;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.MotivoCancelamentoInspecao;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.MotivoInspecaoVeicular;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.NaoConformidade;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NumeroRazaoContaBancaria;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesCommunicator;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesECommerce;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesMobile;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtfPessoa;
import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProgramaRecall;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.ProdutoTipoCompra;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.PropostaComercial;
import com.touchcomp.basementor.model.vo.PropostaComercialStatus;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.RNC;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementor.model.vo.ReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.RegDispositivoTouch;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;
import com.touchcomp.basementor.model.vo.RegistroAdmissaoPreLiminar;
import com.touchcomp.basementor.model.vo.ReinfClassificacaoTributaria;
import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementor.model.vo.ReinfSituacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaGC;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SecfApuracaoCsll;
import com.touchcomp.basementor.model.vo.TerminoTrabSemVinculo;
import com.touchcomp.basementor.model.vo.SecfExistenciaAtividadeTrib;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorReconhecimentoReceita;
import com.touchcomp.basementor.model.vo.SecfIndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.SecfQualificacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfTipoECF;
import com.touchcomp.basementor.model.vo.SecfTipoEscrituracao;
import com.touchcomp.basementor.model.vo.SecfTipoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SituacaoColaborador;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.StatusCooperado;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.TabelaEscopo;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;
import com.touchcomp.basementor.model.vo.TipoConfNFTerceirosProduto;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.TipoItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.TipoLogradouroEndereco;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;
import com.touchcomp.basementor.model.vo.TipoViaVeiculo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementor.model.vo.TrocaHorarioColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;
import mentor.dao.impl.BemDAO;
import mentor.dao.impl.BorderoChequeTerceirosDAO;
import mentor.dao.impl.BorderoTitulosDAO;
import mentor.dao.impl.BusinessIntelligenceDAO;
import mentor.dao.impl.CentroCustoDAO;
import mentor.dao.impl.ClienteDAO;
import mentor.dao.impl.ColaboradorDAO;
import mentor.dao.impl.ConjuntoTransportadorDAO;
import mentor.dao.impl.CteDAO;
import mentor.dao.impl.CupomFiscalDAO;
import mentor.dao.impl.EquipamentoDAO;
import mentor.dao.impl.EspecieDAO;
import mentor.dao.impl.FabricanteDAO;
import mentor.dao.impl.FeriasColaboradorDAO;
import mentor.dao.impl.FornecedorDAO;
import mentor.dao.impl.FuncaoDAO;
import mentor.dao.impl.GrupoCompensacaoTerceirosDAO;
import mentor.dao.impl.HorarioTrabalhoDAO;
import mentor.dao.impl.IncidenciaIpiDAO;
import mentor.dao.impl.LoteContabilDAO;
import mentor.dao.impl.ModeloLancBancarioDAO;
import mentor.dao.impl.MotoristaDAO;
import mentor.dao.impl.MovimentoBancarioDAO;
import mentor.dao.impl.NaturezaOperacaoTicketFiscalDAO;
import mentor.dao.impl.NcmDAO;
import mentor.dao.impl.NotaFiscalPropriaDAO;
import mentor.dao.impl.NotaFiscalTerceirosDAO;
import mentor.dao.impl.OrdemCompraDAO;
import mentor.dao.impl.PedidoDAO;
import mentor.dao.impl.PessoaDAO;
import mentor.dao.impl.RepresentanteDAO;
import mentor.dao.impl.SubEspecieDAO;
import mentor.dao.impl.TabelaPrecoBaseProdutoDAO;
import mentor.dao.impl.TicketFiscalDAO;
import mentor.dao.impl.TipoAjusteICMSDocFiscalDAO;
import mentor.dao.impl.TipoCalculoEventoDAO;
import mentor.dao.impl.TipoCarroceriaVeiculoDAO;
import mentor.dao.impl.TipoColaboradorDAO;
import mentor.dao.impl.TipoProducaoDAO;
import mentor.dao.impl.TituloDAO;
import mentor.dao.impl.VeiculoDAO;
import mentorcore.dao.impl.DAOAnalisePrVendaProdTab;
import mentorcore.dao.impl.DAOApuracaoQuantidadeBancoHoras;
import mentorcore.dao.impl.DAOArquivoRetornoCnab;
import mentorcore.dao.impl.DAOAvaliadorExpFormulas;
import mentorcore.dao.impl.DAOBaixaMateriaisPedidoComercio;
import mentorcore.dao.impl.DAOBorderoPagamento;
import mentorcore.dao.impl.DAOCategoriaPessoa;
import mentorcore.dao.impl.DAOCest;
import mentorcore.dao.impl.DAOCidade;
import mentorcore.dao.impl.DAOColeta;
import mentorcore.dao.impl.DAOConfiguracaoLiberacaoOrdemCompra;
import mentorcore.dao.impl.DAOConsumoAtivo;
import mentorcore.dao.impl.DAOControleEntrega;
import mentorcore.dao.impl.DAOCotacaoVendas;
import mentorcore.dao.impl.DAOCustoReembolso;
import mentorcore.dao.impl.DAODiagnosticoOS;
import mentorcore.dao.impl.DAOEmpresa;
import mentorcore.dao.impl.DAOEmpresaContabilidade;
import mentorcore.dao.impl.DAOEmpresaFinanceiro;
import mentorcore.dao.impl.DAOEmpresaRh;
import mentorcore.dao.impl.DAOEtiqItemProdutoEmbalagem;
import mentorcore.dao.impl.DAOExclusaoLancamentoFolha;
import mentorcore.dao.impl.DAOFeriado;
import mentorcore.dao.impl.DAOGeracaoReciboRPA;
import mentorcore.dao.impl.DAOGradeCor;
import mentorcore.dao.impl.DAOGrupoTipoDoc;
import mentorcore.dao.impl.DAOImpressoraFiscal;
import mentorcore.dao.impl.DAOIntegrandoMovFolhas;
import mentorcore.dao.impl.DAOLogCliente;
import mentorcore.dao.impl.DAOLogProduto;
import mentorcore.dao.impl.DAONodo;
import mentorcore.dao.impl.DAOObservacaoProcessoImportacao;
import mentorcore.dao.impl.DAOOpcoesContabeisBaixaTit;
import mentorcore.dao.impl.DAOOpcoesCupomFiscal;
import mentorcore.dao.impl.DAOOpcoesFaturamento;
import mentorcore.dao.impl.DAOOpcoesFaturamentoTransp;
import mentorcore.dao.impl.DAOOpcoesFinanceiras;
import mentorcore.dao.impl.DAOOpcoesPCP;
import mentorcore.dao.impl.DAOOpcoesRelacionamento;
import mentorcore.dao.impl.DAOOpcoesVenda;
import mentorcore.dao.impl.DAOPessoaTransporte;
import mentorcore.dao.impl.DAOPreLeituraProdutosAtivos;
import mentorcore.dao.impl.DAOPreTabelaPrecoBase;
import mentorcore.dao.impl.DAOProduto;
import mentorcore.dao.impl.DAOReducaoZ;
import mentorcore.dao.impl.DAORelPessoaContato;
import mentorcore.dao.impl.DAOSaldoEstProprio;
import mentorcore.dao.impl.DAOSituacaoTitulo;
import mentorcore.dao.impl.DAOTabelaCalculoFrete;
import mentorcore.dao.impl.DAOTabelaPrecoBase;
import mentorcore.dao.impl.DAOTipoControleQualidade;
import mentorcore.dao.impl.DAOTipoDiagnosticoOS;
import mentorcore.dao.impl.DAOTipoMedidaCargaCte;
import mentorcore.dao.impl.DAOTransportador;
import mentorcore.dao.impl.DAOTributacaoItem;
import mentorcore.dao.impl.DAOUnidadeFatTransporte;
import mentorcore.dao.impl.DAOUnidadeFederativa;

/**
 * The DAOs of the core. Each call returns a new DAO; DAOFactory extends this factory with the
 * product's DAOs.
 */
public class CoreDAOFactory {

    /**
     * Only getInstance assigns this field, and always with a base CoreDAOFactory.
     */
    private static CoreDAOFactory instance;

    /**
     * Protected so that subclasses can be built; other code gets the shared instance through
     * getInstance.
     */
    protected CoreDAOFactory() {
    }

    /**
     * The factory is created on the first call, and later calls return the same object.
     */
    public static CoreDAOFactory getInstance() {
        if (instance == null) {
            instance = new CoreDAOFactory();
        }
        return instance;
    }

    /**
     * For entities with no getter of their own. The class is stored as given, without any check,
     * and it sets what the find methods query.
     */
    public CoreBaseDAO getDAOCoreGenericDAO(Class voClass) {
        return new CoreBaseDAO(voClass);
    }

    /**
     * The same as getDAOCoreGenericDAO(AfastamentoColaborador.class), with no queries beyond the
     * generic ones.
     */
    public CoreBaseDAO getDAOAfastamentoColaborador() {
        return new CoreBaseDAO(AfastamentoColaborador.class);
    }

    /**
     * Generic DAO whose findAll and findByPrimaryKey read AgrupamentoCentroCusto.
     */
    public CoreBaseDAO getDAOAgrupamentoCentroCusto() {
        return new CoreBaseDAO(AgrupamentoCentroCusto.class);
    }

    /**
     * Only the generic operations, with AlteracaoEstoqueTerceiros as the entity class.
     */
    public CoreBaseDAO getDAOAlteracaoEstoqueTerceiros() {
        return new CoreBaseDAO(AlteracaoEstoqueTerceiros.class);
    }

    /**
     * Generic DAO on AnaliseCustoProd; its log entity has a separate getter just below.
     */
    public CoreBaseDAO getDAOAnaliseCustoProd() {
        return new CoreBaseDAO(AnaliseCustoProd.class);
    }

    /**
     * Bound to AnaliseCustoProdLog, a class distinct from the one getDAOAnaliseCustoProd uses.
     */
    public CoreBaseDAO getDAOAnaliseCustoProdLog() {
        return new CoreBaseDAO(AnaliseCustoProdLog.class);
    }

    /**
     * Dedicated class from mentorcore.dao.impl, built with no arguments; the factory passes it no
     * entity class.
     */
    public DAOAnalisePrVendaProdTab getDAOAnalisePrVendaProdTab() {
        return new DAOAnalisePrVendaProdTab();
    }

    /**
     * Bound to ApuracaoComissaoRepresentante, whose name is longer than the getter's suffix.
     */
    public CoreBaseDAO getDAOApuracaoComissaoRep() {
        return new CoreBaseDAO(ApuracaoComissaoRepresentante.class);
    }

    /**
     * Bound to SecfApuracaoCsll, a class whose name differs from the getter's, so trace its uses
     * by the class.
     */
    public CoreBaseDAO getDAOApuracaoCsllSpedECF() {
        return new CoreBaseDAO(SecfApuracaoCsll.class);
    }

    /**
     * Generic DAO with ApuracaoIcmsDifalOrigemDestino as the entity class.
     */
    public CoreBaseDAO getDAOApuracaoIcmsDifalOrigemDestino() {
        return new CoreBaseDAO(ApuracaoIcmsDifalOrigemDestino.class);
    }

    /**
     * findAll and findByPrimaryKey on this DAO query ApuracaoLeituraProdutosAtivos.
     */
    public CoreBaseDAO getDAOApuracaoLeituraProdutosAtivos() {
        return new CoreBaseDAO(ApuracaoLeituraProdutosAtivos.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ApuracaoLocacaoContrato.class).
     */
    public CoreBaseDAO getDAOApuracaoLocacaoContrato() {
        return new CoreBaseDAO(ApuracaoLocacaoContrato.class);
    }

    /**
     * Only the generic operations, on ApuracaoPisCofins.
     */
    public CoreBaseDAO getDAOApuracaoPisCofins() {
        return new CoreBaseDAO(ApuracaoPisCofins.class);
    }

    /**
     * Dedicated core DAO built with no arguments; any queries of its own live in
     * DAOApuracaoQuantidadeBancoHoras.
     */
    public DAOApuracaoQuantidadeBancoHoras getDAOApuracaoQuantidadeBancoHoras() {
        return new DAOApuracaoQuantidadeBancoHoras();
    }

    /**
     * Generic DAO on ApuracaoValoresCooperados.
     */
    public CoreBaseDAO getDAOApuracaoValoresCooperados() {
        return new CoreBaseDAO(ApuracaoValoresCooperados.class);
    }

    /**
     * Bound to ApuracidadeEstoque, spelled as the class is spelled.
     */
    public CoreBaseDAO getDAOApuracidadeEstoque() {
        return new CoreBaseDAO(ApuracidadeEstoque.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ArquivamentoDoc.class).
     */
    public CoreBaseDAO getDAOArquivamentoDoc() {
        return new CoreBaseDAO(ArquivamentoDoc.class);
    }

    /**
     * Dedicated core DAO built with no arguments; the factory passes it no entity class.
     */
    public DAOArquivoRetornoCnab getDAOArquivoRetornoCnab() {
        return new DAOArquivoRetornoCnab();
    }

    /**
     * Bound to AtendPedidoAlmox, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOAtendimentoPedidoAlmoxarifado() {
        return new CoreBaseDAO(AtendPedidoAlmox.class);
    }

    /**
     * Generic DAO with AtivoCentroEstoque as the entity class.
     */
    public CoreBaseDAO getDAOAtivoCentroEstoque() {
        return new CoreBaseDAO(AtivoCentroEstoque.class);
    }

    /**
     * Only the generic operations, on AutConsumoAtivo.
     */
    public CoreBaseDAO getDAOAutConsumoAtivo() {
        return new CoreBaseDAO(AutConsumoAtivo.class);
    }

    /**
     * Dedicated core DAO, separate from getDAOAvaliadorExpressoes below, which is generic and
     * bound to another class.
     */
    public DAOAvaliadorExpFormulas getDAOAvaliadorExpFormulas() {
        return new DAOAvaliadorExpFormulas();
    }

    /**
     * Generic DAO on AvaliadorExpressoes, not the dedicated DAOAvaliadorExpFormulas.
     */
    public CoreBaseDAO getDAOAvaliadorExpressoes() {
        return new CoreBaseDAO(AvaliadorExpressoes.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(AvisoFavorecido.class).
     */
    public CoreBaseDAO getDAOAvisoFavorecido() {
        return new CoreBaseDAO(AvisoFavorecido.class);
    }

    /**
     * findAll and findByPrimaryKey here read BaixaBem.
     */
    public CoreBaseDAO getDAOBaixaBem() {
        return new CoreBaseDAO(BaixaBem.class);
    }

    /**
     * Bound to BaixaChequeTerceiros, whose spelling differs from the getter's name.
     */
    public CoreBaseDAO getDAOBaixaChequeteTerceiros() {
        return new CoreBaseDAO(BaixaChequeTerceiros.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOBaixaMateriaisPedidoComercio getDAOBaixaMateriaisPedidoComercio() {
        return new DAOBaixaMateriaisPedidoComercio();
    }

    /**
     * Generic DAO on BandeiraCartaoNFe.
     */
    public CoreBaseDAO getDAOBandeiraCartaoNFe() {
        return new CoreBaseDAO(BandeiraCartaoNFe.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments; the factory passes it no entity
     * class.
     */
    public BemDAO getDAOBem() {
        return new BemDAO();
    }

    /**
     * Only the generic operations, on BoletoTitulo.
     */
    public CoreBaseDAO getDAOBoletoTitulo() {
        return new CoreBaseDAO(BoletoTitulo.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(BombaCombustivel.class).
     */
    public CoreBaseDAO getDAOBombaCombustivel() {
        return new CoreBaseDAO(BombaCombustivel.class);
    }

    /**
     * Generic DAO with BonusRepresentanteItem as the entity class.
     */
    public CoreBaseDAO getDAOBonusRepresentanteItem() {
        return new CoreBaseDAO(BonusRepresentanteItem.class);
    }

    /**
     * Product DAO from mentor.dao.impl; the getter says ChequesTerceiros while the class says
     * ChequeTerceiros.
     */
    public BorderoChequeTerceirosDAO getDAOBorderoChequesTerceiros() {
        return new BorderoChequeTerceirosDAO();
    }

    /**
     * Dedicated core DAO from mentorcore.dao.impl, distinct from the product BorderoTitulosDAO
     * below.
     */
    public DAOBorderoPagamento getDAOBorderoPagamento() {
        return new DAOBorderoPagamento();
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public BorderoTitulosDAO getDAOBorderoTitulos() {
        return new BorderoTitulosDAO();
    }

    /**
     * Generic DAO on BusinessIntPrefUser.
     */
    public CoreBaseDAO getDAOBusinessIntPrefUser() {
        return new CoreBaseDAO(BusinessIntPrefUser.class);
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public BusinessIntelligenceDAO getDAOBusinessIntelligence() {
        return new BusinessIntelligenceDAO();
    }

    /**
     * The same as getDAOCoreGenericDAO(CNAE.class).
     */
    public CoreBaseDAO getDAOCNAE() {
        return new CoreBaseDAO(CNAE.class);
    }

    /**
     * Only the generic operations, on CadastroLinhaTransporte.
     */
    public CoreBaseDAO getDAOCadastroLinhaTransporte() {
        return new CoreBaseDAO(CadastroLinhaTransporte.class);
    }

    /**
     * Generic DAO whose lookups read CadastroNacionalObra.
     */
    public CoreBaseDAO getDAOCadastroNacionalObra() {
        return new CoreBaseDAO(CadastroNacionalObra.class);
    }

    /**
     * Generic DAO on CampanhaPontVendas.
     */
    public CoreBaseDAO getDAOCampanhaPontVendas() {
        return new CoreBaseDAO(CampanhaPontVendas.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(CanalAtendimento.class).
     */
    public CoreBaseDAO getDAOCanalAtendimento() {
        return new CoreBaseDAO(CanalAtendimento.class);
    }

    /**
     * Only the generic operations, on CancelamentoOrdemServicoInspecao.
     */
    public CoreBaseDAO getDAOCancelamentoOrdemServicoInspecao() {
        return new CoreBaseDAO(CancelamentoOrdemServicoInspecao.class);
    }

    /**
     * Generic DAO with CaracteristicaProduto as the entity class; TipoCaracteristicaProduto has
     * its own getter.
     */
    public CoreBaseDAO getDAOCaracteristicaProduto() {
        return new CoreBaseDAO(CaracteristicaProduto.class);
    }

    /**
     * findAll and findByPrimaryKey here read CarteiraCobranca.
     */
    public CoreBaseDAO getDAOCarteiraCobranca() {
        return new CoreBaseDAO(CarteiraCobranca.class);
    }

    /**
     * Generic DAO on CartoesConsumo.
     */
    public CoreBaseDAO getDAOCartoesConsumo() {
        return new CoreBaseDAO(CartoesConsumo.class);
    }

    /**
     * Dedicated core DAO, while CategoriaPessoaModFiscal below only gets the generic one.
     */
    public DAOCategoriaPessoa getDAOCategoriaPessoa() {
        return new DAOCategoriaPessoa();
    }

    /**
     * Generic DAO on CategoriaPessoaModFiscal, a class distinct from the one DAOCategoriaPessoa
     * serves.
     */
    public CoreBaseDAO getDAOCategoriaPessoaModFiscal() {
        return new CoreBaseDAO(CategoriaPessoaModFiscal.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(CelulaProdutiva.class).
     */
    public CoreBaseDAO getDAOCelulaProdutiva() {
        return new CoreBaseDAO(CelulaProdutiva.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public CentroCustoDAO getDAOCentroCusto() {
        return new CentroCustoDAO();
    }

    /**
     * Generic DAO on CentroEstoque.
     */
    public CoreBaseDAO getDAOCentroEstoque() {
        return new CoreBaseDAO(CentroEstoque.class);
    }

    /**
     * Only the generic operations, on CentroResultadoContFin.
     */
    public CoreBaseDAO getDAOCentroResultadoContFin() {
        return new CoreBaseDAO(CentroResultadoContFin.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOCest getDAOCest() {
        return new DAOCest();
    }

    /**
     * The same as getDAOCoreGenericDAO(Cfop.class).
     */
    public CoreBaseDAO getDAOCfop() {
        return new CoreBaseDAO(Cfop.class);
    }

    /**
     * Generic DAO on ChequeTerceiros.
     */
    public CoreBaseDAO getDAOChequeTerceiros() {
        return new CoreBaseDAO(ChequeTerceiros.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOCidade getDAOCidade() {
        return new DAOCidade();
    }

    /**
     * Generic DAO with Cipp as the entity class.
     */
    public CoreBaseDAO getDAOCipp() {
        return new CoreBaseDAO(Cipp.class);
    }

    /**
     * Generic DAO with Civ as the entity class.
     */
    public CoreBaseDAO getDAOCiv() {
        return new CoreBaseDAO(Civ.class);
    }

    /**
     * Only the generic operations, on ClassificacaoEvtOsLinProd.
     */
    public CoreBaseDAO getDAOClassificacaoEvtOsLinProd() {
        return new CoreBaseDAO(ClassificacaoEvtOsLinProd.class);
    }

    /**
     * Generic DAO on ClassificacaoMarketing.
     */
    public CoreBaseDAO getDAOClassificacaoMarketing() {
        return new CoreBaseDAO(ClassificacaoMarketing.class);
    }

    /**
     * Bound to ClassificacaoProdMaqExpresso; the getter's name says Prods.
     */
    public CoreBaseDAO getDAOClassificacaoProdsMaqExpresso() {
        return new CoreBaseDAO(ClassificacaoProdMaqExpresso.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ClassificacaoRepresentantes.class).
     */
    public CoreBaseDAO getDAOClassificacaoRepresentantes() {
        return new CoreBaseDAO(ClassificacaoRepresentantes.class);
    }

    /**
     * Generic DAO on ClassificacaoRotinaPeriodica.
     */
    public CoreBaseDAO getDAOClassificacaoRotinaPeriodica() {
        return new CoreBaseDAO(ClassificacaoRotinaPeriodica.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public ClienteDAO getDAOCliente() {
        return new ClienteDAO();
    }

    /**
     * Only the generic operations, on ClienteFinancContSistemas.
     */
    public CoreBaseDAO getDAOClienteFinancContSistemas() {
        return new CoreBaseDAO(ClienteFinancContSistemas.class);
    }

    /**
     * Generic DAO on CnabFolhaAtivos.
     */
    public CoreBaseDAO getDAOCnabFolhaAtivos() {
        return new CoreBaseDAO(CnabFolhaAtivos.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(CodigoBarrasEmbProducao.class).
     */
    public CoreBaseDAO getDAOCodigoBarrasEmbProducao() {
        return new CoreBaseDAO(CodigoBarrasEmbProducao.class);
    }

    /**
     * Product DAO from mentor.dao.impl; ColaboradorCentroCusto below only gets the generic one.
     */
    public ColaboradorDAO getDAOColaborador() {
        return new ColaboradorDAO();
    }

    /**
     * Generic DAO on ColaboradorCentroCusto.
     */
    public CoreBaseDAO getDAOColaboradorCentroCusto() {
        return new CoreBaseDAO(ColaboradorCentroCusto.class);
    }

    /**
     * Dedicated core DAO built with no arguments, separate from the generic OrdemColeta getter.
     */
    public DAOColeta getDAOColeta() {
        return new DAOColeta();
    }

    /**
     * Generic DAO on ComponenteFrete.
     */
    public CoreBaseDAO getDAOComponenteFrete() {
        return new CoreBaseDAO(ComponenteFrete.class);
    }

    /**
     * Only the generic operations, on ConciliacaoBancaria.
     */
    public CoreBaseDAO getDAOConciliacaoBancaria() {
        return new CoreBaseDAO(ConciliacaoBancaria.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(CondicoesPagamento.class).
     */
    public CoreBaseDAO getDAOCondicoesPagamento() {
        return new CoreBaseDAO(CondicoesPagamento.class);
    }

    /**
     * Generic DAO on ConfPlanilhaExcelCotCompra.
     */
    public CoreBaseDAO getDAOConfPlanilhaExcelCotCompra() {
        return new CoreBaseDAO(ConfPlanilhaExcelCotCompra.class);
    }

    /**
     * Generic DAO on ConfPlanilhaExcelEventos.
     */
    public CoreBaseDAO getDAOConfPlanilhaExcelEventos() {
        return new CoreBaseDAO(ConfPlanilhaExcelEventos.class);
    }

    /**
     * Only the generic operations, on ConferenciaNFTerceiros.
     */
    public CoreBaseDAO getDAOConferenciaNFTerceiros() {
        return new CoreBaseDAO(ConferenciaNFTerceiros.class);
    }

    /**
     * Generic DAO on ConfiGerarLoteAutoProd, spelled as the class is spelled.
     */
    public CoreBaseDAO getDAOConfiGerarLoteAutoProd() {
        return new CoreBaseDAO(ConfiGerarLoteAutoProd.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ConfigEmailObject.class).
     */
    public CoreBaseDAO getDAOConfigEmailObject() {
        return new CoreBaseDAO(ConfigEmailObject.class);
    }

    /**
     * Generic DAO on ConfigLogUsuarios.
     */
    public CoreBaseDAO getDAOConfigLogUsuarios() {
        return new CoreBaseDAO(ConfigLogUsuarios.class);
    }

    /**
     * Generic DAO on ConfigValPedidos.
     */
    public CoreBaseDAO getDAOConfigValPedidos() {
        return new CoreBaseDAO(ConfigValPedidos.class);
    }

    /**
     * Only the generic operations, on ConfiguracaoAjusteIcmsDocFiscal.
     */
    public CoreBaseDAO getDAOConfiguracaoAjusteIcmsDocFiscal() {
        return new CoreBaseDAO(ConfiguracaoAjusteIcmsDocFiscal.class);
    }

    /**
     * Generic DAO on ConfiguracaoCertificado.
     */
    public CoreBaseDAO getDAOConfiguracaoCertificado() {
        return new CoreBaseDAO(ConfiguracaoCertificado.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOConfiguracaoLiberacaoOrdemCompra getDAOConfiguracaoLiberacaoOrdemCompra() {
        return new DAOConfiguracaoLiberacaoOrdemCompra();
    }

    /**
     * The same as getDAOCoreGenericDAO(ConfiguracaoPCPAtivo.class).
     */
    public CoreBaseDAO getDAOConfiguracaoPCPAtivo() {
        return new CoreBaseDAO(ConfiguracaoPCPAtivo.class);
    }

    /**
     * Generic DAO on ConfiguracaoPainelBI.
     */
    public CoreBaseDAO getDAOConfiguracaoPainelBI() {
        return new CoreBaseDAO(ConfiguracaoPainelBI.class);
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public ConjuntoTransportadorDAO getDAOConjuntoTransportador() {
        return new ConjuntoTransportadorDAO();
    }

    /**
     * Generic DAO on ConsultaNFeDestNFe; its Aut and Canc variants have their own getters.
     */
    public CoreBaseDAO getDAOConsultaNFeDestNFe() {
        return new CoreBaseDAO(ConsultaNFeDestNFe.class);
    }

    /**
     * Bound to ConsultaNFeDestNFeAut, distinct from the two sibling classes.
     */
    public CoreBaseDAO getDAOConsultaNFeDestNFeAut() {
        return new CoreBaseDAO(ConsultaNFeDestNFeAut.class);
    }

    /**
     * Bound to ConsultaNFeDestNFeCanc, distinct from the two sibling classes.
     */
    public CoreBaseDAO getDAOConsultaNFeDestNFeCanc() {
        return new CoreBaseDAO(ConsultaNFeDestNFeCanc.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOConsumoAtivo getDAOConsumoAtivo() {
        return new DAOConsumoAtivo();
    }

    /**
     * Generic DAO on ContaValores.
     */
    public CoreBaseDAO getDAOContaValores() {
        return new CoreBaseDAO(ContaValores.class);
    }

    /**
     * Only the generic operations, on ContratoLocMaqExpressas.
     */
    public CoreBaseDAO getDAOContratoLocMaqExpressas() {
        return new CoreBaseDAO(ContratoLocMaqExpressas.class);
    }

    /**
     * Bound to ContratoLocacao; the getter's name adds Core.
     */
    public CoreBaseDAO getDAOContratoLocacaoCore() {
        return new CoreBaseDAO(ContratoLocacao.class);
    }

    /**
     * Generic DAO on ControleCaixaFiscal.
     */
    public CoreBaseDAO getDAOControleCaixaFiscal() {
        return new CoreBaseDAO(ControleCaixaFiscal.class);
    }

    /**
     * Dedicated core DAO, while the two ControleEntrega classes below get only generic ones.
     */
    public DAOControleEntrega getDAOControleEntrega() {
        return new DAOControleEntrega();
    }

    /**
     * Generic DAO on ControleEntregaEquipamento.
     */
    public CoreBaseDAO getDAOControleEntregaEquipamento() {
        return new CoreBaseDAO(ControleEntregaEquipamento.class);
    }

    /**
     * Generic DAO on ControleEntregaNotaPropria.
     */
    public CoreBaseDAO getDAOControleEntregaNotaPropria() {
        return new CoreBaseDAO(ControleEntregaNotaPropria.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ControleNumeracaoInsp.class).
     */
    public CoreBaseDAO getDAOControleNumeracaoInsp() {
        return new CoreBaseDAO(ControleNumeracaoInsp.class);
    }

    /**
     * Generic DAO on ConversorExpressoesDinamico.
     */
    public CoreBaseDAO getDAOConversorExpressoesDinamico() {
        return new CoreBaseDAO(ConversorExpressoesDinamico.class);
    }

    /**
     * Only the generic operations, on Cooperado.
     */
    public CoreBaseDAO getDAOCooperado() {
        return new CoreBaseDAO(Cooperado.class);
    }

    /**
     * Generic DAO on CotacaoCompra.
     */
    public CoreBaseDAO getDAOCotacaoCompra() {
        return new CoreBaseDAO(CotacaoCompra.class);
    }

    /**
     * Generic DAO on CotacaoFrete; its carga, componente and documento classes each have their own
     * getter.
     */
    public CoreBaseDAO getDAOCotacaoFrete() {
        return new CoreBaseDAO(CotacaoFrete.class);
    }

    /**
     * Bound to CotacaoFreteCarga.
     */
    public CoreBaseDAO getDAOCotacaoFreteCarga() {
        return new CoreBaseDAO(CotacaoFreteCarga.class);
    }

    /**
     * Bound to CotacaoFreteComponente.
     */
    public CoreBaseDAO getDAOCotacaoFreteComponente() {
        return new CoreBaseDAO(CotacaoFreteComponente.class);
    }

    /**
     * Bound to CotacaoFreteDocumento.
     */
    public CoreBaseDAO getDAOCotacaoFreteDocumento() {
        return new CoreBaseDAO(CotacaoFreteDocumento.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(CotacaoMoeda.class).
     */
    public CoreBaseDAO getDAOCotacaoMoeda() {
        return new CoreBaseDAO(CotacaoMoeda.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOCotacaoVendas getDAOCotacaoVendas() {
        return new DAOCotacaoVendas();
    }

    /**
     * Generic DAO on CriticasRecepcaoMercadorias.
     */
    public CoreBaseDAO getDAOCriticasRecepcaoMercadorias() {
        return new CoreBaseDAO(CriticasRecepcaoMercadorias.class);
    }

    /**
     * Only the generic operations, on CronogramaOrdemServico.
     */
    public CoreBaseDAO getDAOCronogramaOrdemServico() {
        return new CoreBaseDAO(CronogramaOrdemServico.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public CteDAO getDAOCte() {
        return new CteDAO();
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public CupomFiscalDAO getDAOCupomFiscal() {
        return new CupomFiscalDAO();
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOCustoReembolso getDAOCustoReembolso() {
        return new DAOCustoReembolso();
    }

    /**
     * Generic DAO on DadosFiscaisUF.
     */
    public CoreBaseDAO getDAODadosFiscaisUF() {
        return new CoreBaseDAO(DadosFiscaisUF.class);
    }

    /**
     * Generic DAO on DapiRegimeRecolhimento.
     */
    public CoreBaseDAO getDAODapiRegimeRecolhimento() {
        return new CoreBaseDAO(DapiRegimeRecolhimento.class);
    }

    /**
     * Generic DAO on DeParaFornecedor; its items use the getter below.
     */
    public CoreBaseDAO getDAODeParaFornecedor() {
        return new CoreBaseDAO(DeParaFornecedor.class);
    }

    /**
     * Bound to DeParaFornecedorItem.
     */
    public CoreBaseDAO getDAODeParaFornecedorItem() {
        return new CoreBaseDAO(DeParaFornecedorItem.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(Defensivo.class).
     */
    public CoreBaseDAO getDAODefensivo() {
        return new CoreBaseDAO(Defensivo.class);
    }

    /**
     * Generic DAO on DependentePlanoSaude.
     */
    public CoreBaseDAO getDAODependentePlanoSaude() {
        return new CoreBaseDAO(DependentePlanoSaude.class);
    }

    /**
     * Only the generic operations, on Descontaminacao.
     */
    public CoreBaseDAO getDAODescontaminacao() {
        return new CoreBaseDAO(Descontaminacao.class);
    }

    /**
     * Generic DAO on DiaSemana.
     */
    public CoreBaseDAO getDAODiaSemana() {
        return new CoreBaseDAO(DiaSemana.class);
    }

    /**
     * Dedicated core DAO; TipoDiagnosticoOS has its own dedicated DAO further down.
     */
    public DAODiagnosticoOS getDAODiagnosticoOS() {
        return new DAODiagnosticoOS();
    }

    /**
     * Generic DAO on DispositivoPainelBI.
     */
    public CoreBaseDAO getDAODispositivoPainelBI() {
        return new CoreBaseDAO(DispositivoPainelBI.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(DistribuicaoSobraCooperado.class).
     */
    public CoreBaseDAO getDAODistribuicaoSobraCooperado() {
        return new CoreBaseDAO(DistribuicaoSobraCooperado.class);
    }

    /**
     * Generic DAO on DocRelatoriosRev.
     */
    public CoreBaseDAO getDAODocRelatoriosRev() {
        return new CoreBaseDAO(DocRelatoriosRev.class);
    }

    /**
     * Generic DAO on DocumentoNaoConformidade.
     */
    public CoreBaseDAO getDAODocumentoNaoConformidade() {
        return new CoreBaseDAO(DocumentoNaoConformidade.class);
    }

    /**
     * Only the generic operations, on EmissaoAvisoTrabalhado.
     */
    public CoreBaseDAO getDAOEmissaoAvisoTrabalhado() {
        return new CoreBaseDAO(EmissaoAvisoTrabalhado.class);
    }

    /**
     * Dedicated core DAO; the contabilidade, financeiro and Rh DAOs have separate getters near the
     * end.
     */
    public DAOEmpresa getDAOEmpresa() {
        return new DAOEmpresa();
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public EquipamentoDAO getDAOEquipamento() {
        return new EquipamentoDAO();
    }

    /**
     * Generic DAO on Escopo.
     */
    public CoreBaseDAO getDAOEscopo() {
        return new CoreBaseDAO(Escopo.class);
    }

    /**
     * Generic DAO on EsocAgenteCausador.
     */
    public CoreBaseDAO getDAOEsocAgenteCausador() {
        return new CoreBaseDAO(EsocAgenteCausador.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(EsocAmbienteTrabalho.class).
     */
    public CoreBaseDAO getDAOEsocAmbienteTrabalho() {
        return new CoreBaseDAO(EsocAmbienteTrabalho.class);
    }

    /**
     * Generic DAO on EsocCadastroEquipamentoIndividualEpi.
     */
    public CoreBaseDAO getDAOEsocCadastroEquipamentoIndividualEpi() {
        return new CoreBaseDAO(EsocCadastroEquipamentoIndividualEpi.class);
    }

    /**
     * Only the generic operations, on EsocCadastroMedicoResponsavel.
     */
    public CoreBaseDAO getDAOEsocCadastroMedicoResponsavel() {
        return new CoreBaseDAO(EsocCadastroMedicoResponsavel.class);
    }

    /**
     * Bound to EsocCadastroLotacaoTributaria, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOEsocCadastroTipoLotacao() {
        return new CoreBaseDAO(EsocCadastroLotacaoTributaria.class);
    }

    /**
     * Generic DAO on EsocCatTipoAcidenteTrabalho, a class distinct from EsocTipoAcidenteTrabalho.
     */
    public CoreBaseDAO getDAOEsocCatTipoAcidenteTrabalho() {
        return new CoreBaseDAO(EsocCatTipoAcidenteTrabalho.class);
    }

    /**
     * Generic DAO on EsocCodSitGeradora.
     */
    public CoreBaseDAO getDAOEsocCodSitGeradora() {
        return new CoreBaseDAO(EsocCodSitGeradora.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(EsocComunicadoAcidTrab.class).
     */
    public CoreBaseDAO getDAOEsocComunicadoAcidTrab() {
        return new CoreBaseDAO(EsocComunicadoAcidTrab.class);
    }

    /**
     * Generic DAO on EsocEmissorCat.
     */
    public CoreBaseDAO getDAOEsocEmissorCat() {
        return new CoreBaseDAO(EsocEmissorCat.class);
    }

    /**
     * Only the generic operations, on EsocFechamentoFolha.
     */
    public CoreBaseDAO getDAOEsocFechamentoFolha() {
        return new CoreBaseDAO(EsocFechamentoFolha.class);
    }

    /**
     * Generic DAO on EsocIndicativoContPrevidenciario.
     */
    public CoreBaseDAO getDAOEsocIndicativoContPrevidenciario() {
        return new CoreBaseDAO(EsocIndicativoContPrevidenciario.class);
    }

    /**
     * Generic DAO on EsocLocalAmbTrab.
     */
    public CoreBaseDAO getDAOEsocLocalAmbTrab() {
        return new CoreBaseDAO(EsocLocalAmbTrab.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(EsocMotivoAfastamento.class).
     */
    public CoreBaseDAO getDAOEsocMotivoAfastamento() {
        return new CoreBaseDAO(EsocMotivoAfastamento.class);
    }

    /**
     * Generic DAO on EsocMtvCancAvPrevio.
     */
    public CoreBaseDAO getDAOEsocMtvCancAvPrevio() {
        return new CoreBaseDAO(EsocMtvCancAvPrevio.class);
    }

    /**
     * Generic DAO on EsocNaturezaLesao.
     */
    public CoreBaseDAO getDAOEsocNaturezaLesao() {
        return new CoreBaseDAO(EsocNaturezaLesao.class);
    }

    /**
     * Only the generic operations, on EsocParteAtingida.
     */
    public CoreBaseDAO getDAOEsocParteAtingida() {
        return new CoreBaseDAO(EsocParteAtingida.class);
    }

    /**
     * Generic DAO on EsocPreEvento.
     */
    public CoreBaseDAO getDAOEsocPreEvento() {
        return new CoreBaseDAO(EsocPreEvento.class);
    }

    /**
     * Bound to EsocTipoAcidenteTrabalho, distinct from the Cat variant above.
     */
    public CoreBaseDAO getDAOEsocTipoAcidenteTrabalho() {
        return new CoreBaseDAO(EsocTipoAcidenteTrabalho.class);
    }

    /**
     * Bound to EsocTipoAvisoPrevio, a class whose name is longer than the getter's.
     */
    public CoreBaseDAO getDAOEsocTipoAviso() {
        return new CoreBaseDAO(EsocTipoAvisoPrevio.class);
    }

    /**
     * Generic DAO on EsocTipoCat.
     */
    public CoreBaseDAO getDAOEsocTipoCat() {
        return new CoreBaseDAO(EsocTipoCat.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(EsocTipoDependente.class).
     */
    public CoreBaseDAO getDAOEsocTipoDependente() {
        return new CoreBaseDAO(EsocTipoDependente.class);
    }

    /**
     * Generic DAO on EsocTipoLocalAcidente.
     */
    public CoreBaseDAO getDAOEsocTipoLocalAcidente() {
        return new CoreBaseDAO(EsocTipoLocalAcidente.class);
    }

    /**
     * Product DAO from mentor.dao.impl; SubEspecie has a separate one.
     */
    public EspecieDAO getDAOEspecie() {
        return new EspecieDAO();
    }

    /**
     * Generic DAO on EstoqueTerceiros.
     */
    public CoreBaseDAO getDAOEstoqueTerceiros() {
        return new CoreBaseDAO(EstoqueTerceiros.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOEtiqItemProdutoEmbalagem getDAOEtiqItemProdutoEmbalagem() {
        return new DAOEtiqItemProdutoEmbalagem();
    }

    /**
     * Generic DAO on EventoCTe.
     */
    public CoreBaseDAO getDAOEventoCTe() {
        return new CoreBaseDAO(EventoCTe.class);
    }

    /**
     * Only the generic operations, on EventoCooperado; the lancamento class has its own getter.
     */
    public CoreBaseDAO getDAOEventoCooperado() {
        return new CoreBaseDAO(EventoCooperado.class);
    }

    /**
     * Generic DAO on EventoOSProdLinMult.
     */
    public CoreBaseDAO getDAOEventoOSProdLinMult() {
        return new CoreBaseDAO(EventoOSProdLinMult.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(EvidenciaObjetiva.class).
     */
    public CoreBaseDAO getDAOEvidenciaObjetiva() {
        return new CoreBaseDAO(EvidenciaObjetiva.class);
    }

    /**
     * Generic DAO on ExamePeriodo.
     */
    public CoreBaseDAO getDAOExamePeriodo() {
        return new CoreBaseDAO(ExamePeriodo.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOExclusaoLancamentoFolha getDAOExclusaoLancamentoFolha() {
        return new DAOExclusaoLancamentoFolha();
    }

    /**
     * Bound to SecfExistenciaAtividadeTrib, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOExistenciaAtividadeTribSpedECF() {
        return new CoreBaseDAO(SecfExistenciaAtividadeTrib.class);
    }

    /**
     * Generic DAO on ExportacaoArquivoConveniosFolha.
     */
    public CoreBaseDAO getDAOExportacaoArquivoConveniosFolha() {
        return new CoreBaseDAO(ExportacaoArquivoConveniosFolha.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public FabricanteDAO getDAOFabricante() {
        return new FabricanteDAO();
    }

    /**
     * Generic DAO on FaseComercial.
     */
    public CoreBaseDAO getDAOFaseComercial() {
        return new CoreBaseDAO(FaseComercial.class);
    }

    /**
     * Bound to FechamentoOrdemServico; the getter's name adds Core.
     */
    public CoreBaseDAO getDAOFechamentoOrdemServicoCore() {
        return new CoreBaseDAO(FechamentoOrdemServico.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOFeriado getDAOFeriado() {
        return new DAOFeriado();
    }

    /**
     * Product DAO from mentor.dao.impl.
     */
    public FeriasColaboradorDAO getDAOFeriasColaborador() {
        return new FeriasColaboradorDAO();
    }

    /**
     * Generic DAO on FinalidadeTransferenciaDoc.
     */
    public CoreBaseDAO getDAOFinalidadeTransferenciaDoc() {
        return new CoreBaseDAO(FinalidadeTransferenciaDoc.class);
    }

    /**
     * Generic DAO on FinalidadeTransferenciaTed.
     */
    public CoreBaseDAO getDAOFinalidadeTransferenciaTed() {
        return new CoreBaseDAO(FinalidadeTransferenciaTed.class);
    }

    /**
     * Bound to SecfFormaTributacaoLucro; the getter is spelled Fomra, so search by the class.
     */
    public CoreBaseDAO getDAOFomraTributacaoLucroSpedECF() {
        return new CoreBaseDAO(SecfFormaTributacaoLucro.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(FormaLancamentoCnabPagamento.class).
     */
    public CoreBaseDAO getDAOFormaLancamentoCnabPagamento() {
        return new CoreBaseDAO(FormaLancamentoCnabPagamento.class);
    }

    /**
     * Bound to SecfFormaTributacaoPeriodo, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOFormaTributacaoPeriodoSpedECF() {
        return new CoreBaseDAO(SecfFormaTributacaoPeriodo.class);
    }

    /**
     * Generic DAO on FormatoGeracaoBI.
     */
    public CoreBaseDAO getDAOFormatoGeracaoBI() {
        return new CoreBaseDAO(FormatoGeracaoBI.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public FornecedorDAO getDAOFornecedor() {
        return new FornecedorDAO();
    }

    /**
     * Only the generic operations, on FornecedorItemCotacaoCompra.
     */
    public CoreBaseDAO getDAOFornecedorItemCotacaoCompra() {
        return new CoreBaseDAO(FornecedorItemCotacaoCompra.class);
    }

    /**
     * Generic DAO on FornecedoraImportacaoValeTransporte.
     */
    public CoreBaseDAO getDAOFornecedoraImportacaoValeTransporte() {
        return new CoreBaseDAO(FornecedoraImportacaoValeTransporte.class);
    }

    /**
     * Product DAO from mentor.dao.impl; FuncaoAssinanteSped below gets only the generic one.
     */
    public FuncaoDAO getDAOFuncao() {
        return new FuncaoDAO();
    }

    /**
     * Generic DAO on FuncaoAssinanteSped.
     */
    public CoreBaseDAO getDAOFuncaoAssinanteSped() {
        return new CoreBaseDAO(FuncaoAssinanteSped.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(GeraNFLeitAtivos.class).
     */
    public CoreBaseDAO getDAOGeraNFLeitAtivos() {
        return new CoreBaseDAO(GeraNFLeitAtivos.class);
    }

    /**
     * Generic DAO on GeracaoBoletoEnvioMassa.
     */
    public CoreBaseDAO getDAOGeracaoBoletoEnvioMassa() {
        return new CoreBaseDAO(GeracaoBoletoEnvioMassa.class);
    }

    /**
     * Generic DAO on GeracaoContaPessoa.
     */
    public CoreBaseDAO getDAOGeracaoContaPessoa() {
        return new CoreBaseDAO(GeracaoContaPessoa.class);
    }

    /**
     * Only the generic operations, on GeracaoDapi.
     */
    public CoreBaseDAO getDAOGeracaoDapi() {
        return new CoreBaseDAO(GeracaoDapi.class);
    }

    /**
     * Generic DAO on GeracaoOrdemServicoPlanoManutencao.
     */
    public CoreBaseDAO getDAOGeracaoOrdemServicoPlanoManutencao() {
        return new CoreBaseDAO(GeracaoOrdemServicoPlanoManutencao.class);
    }

    /**
     * Generic DAO on GeracaoOutrosTitulosFolha, a class distinct from GeracaoTitulos.
     */
    public CoreBaseDAO getDAOGeracaoOutrosTitulosFolha() {
        return new CoreBaseDAO(GeracaoOutrosTitulosFolha.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOGeracaoReciboRPA getDAOGeracaoReciboRPA() {
        return new DAOGeracaoReciboRPA();
    }

    /**
     * Bound to GeracaoTitulos.
     */
    public CoreBaseDAO getDAOGeracaoTitulos() {
        return new CoreBaseDAO(GeracaoTitulos.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOGradeCor getDAOGradeCor() {
        return new DAOGradeCor();
    }

    /**
     * Generic DAO on GradeFormulaProduto.
     */
    public CoreBaseDAO getDAOGradeFormulaProduto() {
        return new CoreBaseDAO(GradeFormulaProduto.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(GradeItemConsumoAtivo.class).
     */
    public CoreBaseDAO getDAOGradeItemConsumoAtivo() {
        return new CoreBaseDAO(GradeItemConsumoAtivo.class);
    }

    /**
     * Generic DAO on Grupo.
     */
    public CoreBaseDAO getDAOGrupo() {
        return new CoreBaseDAO(Grupo.class);
    }

    /**
     * Generic DAO on GrupoApurLeiProdAtivos.
     */
    public CoreBaseDAO getDAOGrupoApurLeiProdAtivos() {
        return new CoreBaseDAO(GrupoApurLeiProdAtivos.class);
    }

    /**
     * Only the generic operations, on GrupoApuracaoLocacao.
     */
    public CoreBaseDAO getDAOGrupoApuracaoLocacao() {
        return new CoreBaseDAO(GrupoApuracaoLocacao.class);
    }

    /**
     * Generic DAO on GrupoApuracaoOSInspecao.
     */
    public CoreBaseDAO getDAOGrupoApuracaoOSInspecao() {
        return new CoreBaseDAO(GrupoApuracaoOSInspecao.class);
    }

    /**
     * Generic DAO on GrupoApuracaoVlrContSistemas.
     */
    public CoreBaseDAO getDAOGrupoApuracaoVlrContSistemas() {
        return new CoreBaseDAO(GrupoApuracaoVlrContSistemas.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(GrupoAtendPedidoAlmox.class).
     */
    public CoreBaseDAO getDAOGrupoAtendPedidoAlmox() {
        return new CoreBaseDAO(GrupoAtendPedidoAlmox.class);
    }

    /**
     * Generic DAO on GrupoCarteiraCobrRel.
     */
    public CoreBaseDAO getDAOGrupoCarteiraCobrRel() {
        return new CoreBaseDAO(GrupoCarteiraCobrRel.class);
    }

    /**
     * Generic DAO on GrupoCidades.
     */
    public CoreBaseDAO getDAOGrupoCidades() {
        return new CoreBaseDAO(GrupoCidades.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public GrupoCompensacaoTerceirosDAO getDAOGrupoCompensacaoTerceiros() {
        return new GrupoCompensacaoTerceirosDAO();
    }

    /**
     * Only the generic operations, on GrupoCondicoesPagamentoRel.
     */
    public CoreBaseDAO getDAOGrupoCondicoesPagamentoRel() {
        return new CoreBaseDAO(GrupoCondicoesPagamentoRel.class);
    }

    /**
     * Generic DAO on GrupoDeBaixaFormas.
     */
    public CoreBaseDAO getDAOGrupoDeBaixaFormas() {
        return new CoreBaseDAO(GrupoDeBaixaFormas.class);
    }

    /**
     * Generic DAO on GrupoDocumentosRefPR.
     */
    public CoreBaseDAO getDAOGrupoDocumentosRefPR() {
        return new CoreBaseDAO(GrupoDocumentosRefPR.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(GrupoEmpresa.class).
     */
    public CoreBaseDAO getDAOGrupoEmpresa() {
        return new CoreBaseDAO(GrupoEmpresa.class);
    }

    /**
     * Generic DAO on GrupoNecCompra.
     */
    public CoreBaseDAO getDAOGrupoNecCompra() {
        return new CoreBaseDAO(GrupoNecCompra.class);
    }

    /**
     * Generic DAO on GrupoProdutos.
     */
    public CoreBaseDAO getDAOGrupoProdutos() {
        return new CoreBaseDAO(GrupoProdutos.class);
    }

    /**
     * Dedicated core DAO, while TipoDoc has only a generic getter.
     */
    public DAOGrupoTipoDoc getDAOGrupoTipoDoc() {
        return new DAOGrupoTipoDoc();
    }

    /**
     * Generic DAO on HistoricoHorarioColaborador.
     */
    public CoreBaseDAO getDAOHistoricoHorarioColaborador() {
        return new CoreBaseDAO(HistoricoHorarioColaborador.class);
    }

    /**
     * Product DAO from mentor.dao.impl.
     */
    public HorarioTrabalhoDAO getDAOHorarioTrabalho() {
        return new HorarioTrabalhoDAO();
    }

    /**
     * Only the generic operations, on ImportacaoBi.
     */
    public CoreBaseDAO getDAOImportacaoBi() {
        return new CoreBaseDAO(ImportacaoBi.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOImpressoraFiscal getDAOImpressoraFiscal() {
        return new DAOImpressoraFiscal();
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public IncidenciaIpiDAO getDAOIncidenciaIpi() {
        return new IncidenciaIpiDAO();
    }

    /**
     * Bound to SecfIndicadorSituacaoEspecial, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOIndicadorSituacaoEspecialSpedECF() {
        return new CoreBaseDAO(SecfIndicadorSituacaoEspecial.class);
    }

    /**
     * Generic DAO on IndiceEconomico.
     */
    public CoreBaseDAO getDAOIndiceEconomico() {
        return new CoreBaseDAO(IndiceEconomico.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(IndiceGerencial.class).
     */
    public CoreBaseDAO getDAOIndiceGerencial() {
        return new CoreBaseDAO(IndiceGerencial.class);
    }

    /**
     * Generic DAO on InfAdicionalPessoa.
     */
    public CoreBaseDAO getDAOInfAdicionalPessoa() {
        return new CoreBaseDAO(InfAdicionalPessoa.class);
    }

    /**
     * Generic DAO on InfAdicionalProduto.
     */
    public CoreBaseDAO getDAOInfAdicionalProduto() {
        return new CoreBaseDAO(InfAdicionalProduto.class);
    }

    /**
     * Only the generic operations, on IntegracaoAdiantamentoViagem.
     */
    public CoreBaseDAO getDAOIntegracaoAdiantamentoViagem() {
        return new CoreBaseDAO(IntegracaoAdiantamentoViagem.class);
    }

    /**
     * Generic DAO on IntegracaoComunicadoProducao.
     */
    public CoreBaseDAO getDAOIntegracaoComunicadoProducao() {
        return new CoreBaseDAO(IntegracaoComunicadoProducao.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOIntegrandoMovFolhas getDAOIntegrandoMovFolhas() {
        return new DAOIntegrandoMovFolhas();
    }

    /**
     * Generic DAO on IntervaloControleCont; the Ger class below is separate.
     */
    public CoreBaseDAO getDAOIntervaloControleCont() {
        return new CoreBaseDAO(IntervaloControleCont.class);
    }

    /**
     * Bound to IntervaloControleGer.
     */
    public CoreBaseDAO getDAOIntervaloControleGer() {
        return new CoreBaseDAO(IntervaloControleGer.class);
    }

    /**
     * Generic DAO on InutilizacaoCipp.
     */
    public CoreBaseDAO getDAOInutilizacaoCipp() {
        return new CoreBaseDAO(InutilizacaoCipp.class);
    }

    /**
     * Generic DAO on InutilizacaoCiv.
     */
    public CoreBaseDAO getDAOInutilizacaoCiv() {
        return new CoreBaseDAO(InutilizacaoCiv.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ItemAgrupamentoCentroCusto.class).
     */
    public CoreBaseDAO getDAOItemAgrupamentoCentroCusto() {
        return new CoreBaseDAO(ItemAgrupamentoCentroCusto.class);
    }

    /**
     * Generic DAO on ItemConsumoAtivo.
     */
    public CoreBaseDAO getDAOItemConsumoAtivo() {
        return new CoreBaseDAO(ItemConsumoAtivo.class);
    }

    /**
     * Only the generic operations, on ItemCotacaoCompra.
     */
    public CoreBaseDAO getDAOItemCotacaoCompra() {
        return new CoreBaseDAO(ItemCotacaoCompra.class);
    }

    /**
     * Generic DAO on ItemEmbalagemProducaoOS.
     */
    public CoreBaseDAO getDAOItemEmbalagemProducaoOS() {
        return new CoreBaseDAO(ItemEmbalagemProducaoOS.class);
    }

    /**
     * Generic DAO on ItemLancGerencialFolha.
     */
    public CoreBaseDAO getDAOItemLancGerencialFolha() {
        return new CoreBaseDAO(ItemLancGerencialFolha.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ItemLiberacaoTitulo.class).
     */
    public CoreBaseDAO getDAOItemLiberacaoTitulo() {
        return new CoreBaseDAO(ItemLiberacaoTitulo.class);
    }

    /**
     * Generic DAO on ItemNaoConformidade.
     */
    public CoreBaseDAO getDAOItemNaoConformidade() {
        return new CoreBaseDAO(ItemNaoConformidade.class);
    }

    /**
     * Bound to ItemNotaFiscalPropria; the getter's name drops Fiscal.
     */
    public CoreBaseDAO getDAOItemNotaPropria() {
        return new CoreBaseDAO(ItemNotaFiscalPropria.class);
    }

    /**
     * Generic DAO on ItemRecepcaoMercadorias.
     */
    public CoreBaseDAO getDAOItemRecepcaoMercadorias() {
        return new CoreBaseDAO(ItemRecepcaoMercadorias.class);
    }

    /**
     * Only the generic operations, on ItemRemessaFolhaCnab.
     */
    public CoreBaseDAO getDAOItemRemessaFolhaCnab() {
        return new CoreBaseDAO(ItemRemessaFolhaCnab.class);
    }

    /**
     * Generic DAO on ItemRetornoCnab.
     */
    public CoreBaseDAO getDAOItemRetornoCnab() {
        return new CoreBaseDAO(ItemRetornoCnab.class);
    }

    /**
     * Generic DAO on ItemTabelaPrecoEscopo.
     */
    public CoreBaseDAO getDAOItemTabelaPrecoEscopo() {
        return new CoreBaseDAO(ItemTabelaPrecoEscopo.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(KitProdutos.class).
     */
    public CoreBaseDAO getDAOKitProdutos() {
        return new CoreBaseDAO(KitProdutos.class);
    }

    /**
     * Generic DAO on LancContAdicDocFinanceiro.
     */
    public CoreBaseDAO getDAOLancContAdicDocFinanceiro() {
        return new CoreBaseDAO(LancContAdicDocFinanceiro.class);
    }

    /**
     * Generic DAO on LancamentoComissaoRepresentante.
     */
    public CoreBaseDAO getDAOLancamentoComissaoRepresentante() {
        return new CoreBaseDAO(LancamentoComissaoRepresentante.class);
    }

    /**
     * Only the generic operations, on LancamentoEventoCooperado.
     */
    public CoreBaseDAO getDAOLancamentoEventoCooperado() {
        return new CoreBaseDAO(LancamentoEventoCooperado.class);
    }

    /**
     * Generic DAO on LeadTimeFornecedor; the per-product class is separate.
     */
    public CoreBaseDAO getDAOLeadTimeFornecedor() {
        return new CoreBaseDAO(LeadTimeFornecedor.class);
    }

    /**
     * Bound to LeadTimeFornProduto.
     */
    public CoreBaseDAO getDAOLeadTimeFornProduto() {
        return new CoreBaseDAO(LeadTimeFornProduto.class);
    }

    /**
     * Generic DAO on LaudoANTT.
     */
    public CoreBaseDAO getDAOLaudoANTT() {
        return new CoreBaseDAO(LaudoANTT.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(LaudoAnaliseGas.class).
     */
    public CoreBaseDAO getDAOLaudoAnaliseGas() {
        return new CoreBaseDAO(LaudoAnaliseGas.class);
    }

    /**
     * Generic DAO on LaudoLIV.
     */
    public CoreBaseDAO getDAOLaudoLIV() {
        return new CoreBaseDAO(LaudoLIV.class);
    }

    /**
     * Generic DAO on LaudoOpacidade.
     */
    public CoreBaseDAO getDAOLaudoOpacidade() {
        return new CoreBaseDAO(LaudoOpacidade.class);
    }

    /**
     * Only the generic operations, on LaudoRuido.
     */
    public CoreBaseDAO getDAOLaudoRuido() {
        return new CoreBaseDAO(LaudoRuido.class);
    }

    /**
     * Generic DAO on LaudoTecnico.
     */
    public CoreBaseDAO getDAOLaudoTecnico() {
        return new CoreBaseDAO(LaudoTecnico.class);
    }

    /**
     * Generic DAO on LayoutFolhaPagamento.
     */
    public CoreBaseDAO getDAOLayoutFolhaPagamento() {
        return new CoreBaseDAO(LayoutFolhaPagamento.class);
    }

    /**
     * Bound to LeituraProdAtivos, a class distinct from LeituraProdutosAtivos below.
     */
    public CoreBaseDAO getDAOLeituraProdAtivos() {
        return new CoreBaseDAO(LeituraProdAtivos.class);
    }

    /**
     * Bound to LeituraProdutosAtivos, not the shorter-named LeituraProdAtivos above.
     */
    public CoreBaseDAO getDAOLeituraProdutosAtivos() {
        return new CoreBaseDAO(LeituraProdutosAtivos.class);
    }

    /**
     * Generic DAO on LiberacaoLotesFab.
     */
    public CoreBaseDAO getDAOLiberacaoLotesFab() {
        return new CoreBaseDAO(LiberacaoLotesFab.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(LiberacaoMTC.class).
     */
    public CoreBaseDAO getDAOLiberacaoMTC() {
        return new CoreBaseDAO(LiberacaoMTC.class);
    }

    /**
     * Generic DAO on LiberacaoNFTerceiros; the financeiro, fiscal and qualidade classes have their
     * own getters.
     */
    public CoreBaseDAO getDAOLiberacaoNFTerceiros() {
        return new CoreBaseDAO(LiberacaoNFTerceiros.class);
    }

    /**
     * Bound to LiberacaoNFTerceirosFinanceiro.
     */
    public CoreBaseDAO getDAOLiberacaoNFTerceirosFinanceiro() {
        return new CoreBaseDAO(LiberacaoNFTerceirosFinanceiro.class);
    }

    /**
     * Bound to LiberacaoNFTerceirosFiscal.
     */
    public CoreBaseDAO getDAOLiberacaoNFTerceirosFiscal() {
        return new CoreBaseDAO(LiberacaoNFTerceirosFiscal.class);
    }

    /**
     * Bound to LiberacaoNFTerceirosQualidade.
     */
    public CoreBaseDAO getDAOLiberacaoNFTerceirosQualidade() {
        return new CoreBaseDAO(LiberacaoNFTerceirosQualidade.class);
    }

    /**
     * Generic DAO on LiberacaoNecCompra; its items use the next getter.
     */
    public CoreBaseDAO getDAOLiberacaoNecCompra() {
        return new CoreBaseDAO(LiberacaoNecCompra.class);
    }

    /**
     * Bound to LiberacaoNecCompraItem.
     */
    public CoreBaseDAO getDAOLiberacaoNecCompraItem() {
        return new CoreBaseDAO(LiberacaoNecCompraItem.class);
    }

    /**
     * Only the generic operations, on LiberacaoOsServicoInspecao.
     */
    public CoreBaseDAO getDAOLiberacaoOsServicoInspecao() {
        return new CoreBaseDAO(LiberacaoOsServicoInspecao.class);
    }

    /**
     * Generic DAO on LiberacaoTitulos.
     */
    public CoreBaseDAO getDAOLiberacaoTitulos() {
        return new CoreBaseDAO(LiberacaoTitulos.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(LicencaRemuneradaColaborador.class).
     */
    public CoreBaseDAO getDAOLicencaRemuneradaColaborador() {
        return new CoreBaseDAO(LicencaRemuneradaColaborador.class);
    }

    /**
     * Generic DAO on LinhaTransporteColaborador.
     */
    public CoreBaseDAO getDAOLinhaTransporteColaborador() {
        return new CoreBaseDAO(LinhaTransporteColaborador.class);
    }

    /**
     * Generic DAO on LocalTicketAtendTouch.
     */
    public CoreBaseDAO getDAOLocalTicketAtendTouch() {
        return new CoreBaseDAO(LocalTicketAtendTouch.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOLogCliente getDAOLogCliente() {
        return new DAOLogCliente();
    }

    /**
     * Generic DAO on LogExclusaoFechamentoPeriodo.
     */
    public CoreBaseDAO getDAOLogExclusaoFechamentoPeriodo() {
        return new CoreBaseDAO(LogExclusaoFechamentoPeriodo.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOLogProduto getDAOLogProduto() {
        return new DAOLogProduto();
    }

    /**
     * Only the generic operations, on LogStatusCooperado.
     */
    public CoreBaseDAO getDAOLogStatusCooperado() {
        return new CoreBaseDAO(LogStatusCooperado.class);
    }

    /**
     * Generic DAO on LogTitulos; GrupoLogTitulos has the next getter.
     */
    public CoreBaseDAO getDAOLogTitulos() {
        return new CoreBaseDAO(LogTitulos.class);
    }

    /**
     * Bound to GrupoLogTitulos.
     */
    public CoreBaseDAO getDAOGrupoLogTitulos() {
        return new CoreBaseDAO(GrupoLogTitulos.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(EnvioEmailBI.class).
     */
    public CoreBaseDAO getDAOEnvioEmailBI() {
        return new CoreBaseDAO(EnvioEmailBI.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public LoteContabilDAO getDAOLoteContabil() {
        return new LoteContabilDAO();
    }

    /**
     * Generic DAO on LoteFabricacao.
     */
    public CoreBaseDAO getDAOLoteFabricacao() {
        return new CoreBaseDAO(LoteFabricacao.class);
    }

    /**
     * Generic DAO on LoteFaturamentoNFe.
     */
    public CoreBaseDAO getDAOLoteFaturamentoNFe() {
        return new CoreBaseDAO(LoteFaturamentoNFe.class);
    }

    /**
     * Bound to ManifestoCteEletronico; the getter's name adds Core.
     */
    public CoreBaseDAO getDAOManifestoCteEletronicoCore() {
        return new CoreBaseDAO(ManifestoCteEletronico.class);
    }

    /**
     * Generic DAO on ManifestoCteSeguro.
     */
    public CoreBaseDAO getDAOManifestoCteSeguro() {
        return new CoreBaseDAO(ManifestoCteSeguro.class);
    }

    /**
     * Only the generic operations, on ManutencaoEventoColaborador.
     */
    public CoreBaseDAO getDAOManutencaoEventoColaborador() {
        return new CoreBaseDAO(ManutencaoEventoColaborador.class);
    }

    /**
     * Generic DAO on ManutencaoRotinasPeriodicasPessoas.
     */
    public CoreBaseDAO getDAOManutencaoRotinasPeriodicasPessoas() {
        return new CoreBaseDAO(ManutencaoRotinasPeriodicasPessoas.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(MeioPagamento.class).
     */
    public CoreBaseDAO getDAOMeioPagamento() {
        return new CoreBaseDAO(MeioPagamento.class);
    }

    /**
     * Generic DAO on MensagensVersaoMentor.
     */
    public CoreBaseDAO getDAOMensagensVersaoMentor() {
        return new CoreBaseDAO(MensagensVersaoMentor.class);
    }

    /**
     * Generic DAO on MetaControleContabil; the Gerencial class is separate.
     */
    public CoreBaseDAO getDAOMetaControleContabil() {
        return new CoreBaseDAO(MetaControleContabil.class);
    }

    /**
     * Bound to MetaControleGerencial.
     */
    public CoreBaseDAO getDAOMetaControleGerencial() {
        return new CoreBaseDAO(MetaControleGerencial.class);
    }

    /**
     * Generic DAO on MetodoEnsaio.
     */
    public CoreBaseDAO getDAOMetodoEnsaio() {
        return new CoreBaseDAO(MetodoEnsaio.class);
    }

    /**
     * Only the generic operations, on ModeloEmail.
     */
    public CoreBaseDAO getDAOModeloEmail() {
        return new CoreBaseDAO(ModeloEmail.class);
    }

    /**
     * Generic DAO on ModeloFiscal; its Icms, Ipi and PisCofins classes each have their own getter.
     */
    public CoreBaseDAO getDAOModeloFiscal() {
        return new CoreBaseDAO(ModeloFiscal.class);
    }

    /**
     * Bound to ModeloFiscalIcms.
     */
    public CoreBaseDAO getDAOModeloFiscalIcms() {
        return new CoreBaseDAO(ModeloFiscalIcms.class);
    }

    /**
     * Bound to ModeloFiscalIpi.
     */
    public CoreBaseDAO getDAOModeloFiscalIpi() {
        return new CoreBaseDAO(ModeloFiscalIpi.class);
    }

    /**
     * Bound to ModeloFiscalPisCofins.
     */
    public CoreBaseDAO getDAOModeloFiscalPisCofins() {
        return new CoreBaseDAO(ModeloFiscalPisCofins.class);
    }

    /**
     * Product DAO from mentor.dao.impl.
     */
    public ModeloLancBancarioDAO getDAOModeloLancBancario() {
        return new ModeloLancBancarioDAO();
    }

    /**
     * The same as getDAOCoreGenericDAO(Moeda.class).
     */
    public CoreBaseDAO getDAOMoeda() {
        return new CoreBaseDAO(Moeda.class);
    }

    /**
     * Generic DAO on MotivoAquisicaoPref.
     */
    public CoreBaseDAO getDAOMotivoAquisicaoPref() {
        return new CoreBaseDAO(MotivoAquisicaoPref.class);
    }

    /**
     * Generic DAO on MotivoCancelamentoInspecao.
     */
    public CoreBaseDAO getDAOMotivoCancelamentoInspecao() {
        return new CoreBaseDAO(MotivoCancelamentoInspecao.class);
    }

    /**
     * Only the generic operations, on MotivoDesoneracaoIcms.
     */
    public CoreBaseDAO getDAOMotivoDesoneracaoIcms() {
        return new CoreBaseDAO(MotivoDesoneracaoIcms.class);
    }

    /**
     * Generic DAO on MotivoInspecaoVeicular.
     */
    public CoreBaseDAO getDAOMotivoInspecaoVeicular() {
        return new CoreBaseDAO(MotivoInspecaoVeicular.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public MotoristaDAO getDAOMotorista() {
        return new MotoristaDAO();
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public MovimentoBancarioDAO getDAOMovimentoBancario() {
        return new MovimentoBancarioDAO();
    }

    /**
     * Generic DAO on MovimentoCentroCustoColaborador.
     */
    public CoreBaseDAO getDAOMovimentoCentroCustoColaborador() {
        return new CoreBaseDAO(MovimentoCentroCustoColaborador.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(MovimentoPneu.class).
     */
    public CoreBaseDAO getDAOMovimentoPneu() {
        return new CoreBaseDAO(MovimentoPneu.class);
    }

    /**
     * Generic DAO on NFCeOpcoes.
     */
    public CoreBaseDAO getDAONFCeOpcoes() {
        return new CoreBaseDAO(NFCeOpcoes.class);
    }

    /**
     * Generic DAO on NaoConformidade.
     */
    public CoreBaseDAO getDAONaoConformidade() {
        return new CoreBaseDAO(NaoConformidade.class);
    }

    /**
     * Only the generic operations, on NaturezaOperacaoModFiscal.
     */
    public CoreBaseDAO getDAONaturezaOperacaoModFiscal() {
        return new CoreBaseDAO(NaturezaOperacaoModFiscal.class);
    }

    /**
     * Bound to NaturezaOperacaPC, spelled as the class is spelled, unlike the getter.
     */
    public CoreBaseDAO getDAONaturezaOperacaoPC() {
        return new CoreBaseDAO(NaturezaOperacaPC.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public NaturezaOperacaoTicketFiscalDAO getDAONaturezaOperacaoTicketFiscal() {
        return new NaturezaOperacaoTicketFiscalDAO();
    }

    /**
     * Generic DAO on NaturezaRequisicao.
     */
    public CoreBaseDAO getDAONaturezaRequisicao() {
        return new CoreBaseDAO(NaturezaRequisicao.class);
    }

    /**
     * Product DAO, while NcmModFiscal below gets only the generic one.
     */
    public NcmDAO getDAONcm() {
        return new NcmDAO();
    }

    /**
     * Generic DAO on NcmModFiscal.
     */
    public CoreBaseDAO getDAONcmModFiscal() {
        return new CoreBaseDAO(NcmModFiscal.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(NecessidadeCompra.class).
     */
    public CoreBaseDAO getDAONecessidadeCompra() {
        return new CoreBaseDAO(NecessidadeCompra.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAONodo getDAONodo() {
        return new DAONodo();
    }

    /**
     * Product DAO from mentor.dao.impl; item lookups use the generic getDAOItemNotaPropria.
     */
    public NotaFiscalPropriaDAO getDAONotaFiscalPropria() {
        return new NotaFiscalPropriaDAO();
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public NotaFiscalTerceirosDAO getDAONotaFiscalTerceiros() {
        return new NotaFiscalTerceirosDAO();
    }

    /**
     * Generic DAO on NumeroRazaoContaBancaria.
     */
    public CoreBaseDAO getDAONumeroRazaoContaBancaria() {
        return new CoreBaseDAO(NumeroRazaoContaBancaria.class);
    }

    /**
     * Only the generic operations, on ObjectObsDinamica.
     */
    public CoreBaseDAO getDAOObjectObsDinamica() {
        return new CoreBaseDAO(ObjectObsDinamica.class);
    }

    /**
     * Bound to ObsFaturamento, a class whose name is shorter than the getter's.
     */
    public CoreBaseDAO getDAOObservacaoFaturamento() {
        return new CoreBaseDAO(ObsFaturamento.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOObservacaoProcessoImportacao getDAOObservacaoProcessoImportacao() {
        return new DAOObservacaoProcessoImportacao();
    }

    /**
     * Generic DAO on OpcoesCommunicator.
     */
    public CoreBaseDAO getDAOOpcoesCommunicator() {
        return new CoreBaseDAO(OpcoesCommunicator.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(OpcoesCompraSuprimentos.class).
     */
    public CoreBaseDAO getDAOOpcoesCompraSuprimentos() {
        return new CoreBaseDAO(OpcoesCompraSuprimentos.class);
    }

    /**
     * Generic DAO on OpcoesContabeis; the baixa variant has a dedicated getter near the end.
     */
    public CoreBaseDAO getDAOOpcoesContabeis() {
        return new CoreBaseDAO(OpcoesContabeis.class);
    }

    /**
     * Bound to OpcoesContTransp, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOOpcoesContabeisTransp() {
        return new CoreBaseDAO(OpcoesContTransp.class);
    }

    /**
     * Builds the same DAO class as getOpcoesCupomFiscalDAO, so either getter may be called.
     */
    public DAOOpcoesCupomFiscal getDAOOpcoesCupomFiscal() {
        return new DAOOpcoesCupomFiscal();
    }

    /**
     * Generic DAO on OpcoesECommerce.
     */
    public CoreBaseDAO getDAOOpcoesECommerce() {
        return new CoreBaseDAO(OpcoesECommerce.class);
    }

    /**
     * Only the generic operations, on OpcoesESocial.
     */
    public CoreBaseDAO getDAOOpcoesESocial() {
        return new CoreBaseDAO(OpcoesESocial.class);
    }

    /**
     * Generic DAO on OpcoesFaturamentoManifestoCte.
     */
    public CoreBaseDAO getDAOOpcoesFaturamentoManifestoCte() {
        return new CoreBaseDAO(OpcoesFaturamentoManifestoCte.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(OpcoesGerenciais.class).
     */
    public CoreBaseDAO getDAOOpcoesGerenciais() {
        return new CoreBaseDAO(OpcoesGerenciais.class);
    }

    /**
     * Generic DAO on OpcoesInspecaoVeicular.
     */
    public CoreBaseDAO getDAOOpcoesInspecaoVeicular() {
        return new CoreBaseDAO(OpcoesInspecaoVeicular.class);
    }

    /**
     * Generic DAO on OpcoesLocacao.
     */
    public CoreBaseDAO getDAOOpcoesLocacao() {
        return new CoreBaseDAO(OpcoesLocacao.class);
    }

    /**
     * Only the generic operations, on OpcoesManutencEquip.
     */
    public CoreBaseDAO getDAOOpcoesManutencEquip() {
        return new CoreBaseDAO(OpcoesManutencEquip.class);
    }

    /**
     * Generic DAO on OpcoesMobile.
     */
    public CoreBaseDAO getDAOOpcoesMobile() {
        return new CoreBaseDAO(OpcoesMobile.class);
    }

    /**
     * Generic DAO on OpcoesPatrimonio.
     */
    public CoreBaseDAO getDAOOpcoesPatrimonio() {
        return new CoreBaseDAO(OpcoesPatrimonio.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(OpcoesPedidoComercio.class).
     */
    public CoreBaseDAO getDAOOpcoesPedidoComercio() {
        return new CoreBaseDAO(OpcoesPedidoComercio.class);
    }

    /**
     * Generic DAO on OpcoesPesquisa.
     */
    public CoreBaseDAO getDAOOpcoesPesquisa() {
        return new CoreBaseDAO(OpcoesPesquisa.class);
    }

    /**
     * Generic DAO on OperadoraLinhaTransporte.
     */
    public CoreBaseDAO getDAOOperadoraLinhaTransporte() {
        return new CoreBaseDAO(OperadoraLinhaTransporte.class);
    }

    /**
     * Generic DAO on OrdemColeta, separate from the dedicated DAOColeta.
     */
    public CoreBaseDAO getDAOOrdemColeta() {
        return new CoreBaseDAO(OrdemColeta.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public OrdemCompraDAO getDAOOrdemCompra() {
        return new OrdemCompraDAO();
    }

    /**
     * Bound to OrdemServico; the getter's name adds Core.
     */
    public CoreBaseDAO getDAOOrdemServicoCore() {
        return new CoreBaseDAO(OrdemServico.class);
    }

    /**
     * Generic DAO on OrdemServicoInspecao.
     */
    public CoreBaseDAO getDAOOrdemServicoInspecao() {
        return new CoreBaseDAO(OrdemServicoInspecao.class);
    }

    /**
     * Only the generic operations, on OrigemProspeccaoPessoas.
     */
    public CoreBaseDAO getDAOOrigemProspeccaoPessoas() {
        return new CoreBaseDAO(OrigemProspeccaoPessoas.class);
    }

    /**
     * Generic DAO on PackingEmbalagemProducaoOS.
     */
    public CoreBaseDAO getDAOPackingEmbalagemProducaoOS() {
        return new CoreBaseDAO(PackingEmbalagemProducaoOS.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ParametrizacaoCtbComProd.class).
     */
    public CoreBaseDAO getDAOParametrizacaoCtbComProd() {
        return new CoreBaseDAO(ParametrizacaoCtbComProd.class);
    }

    /**
     * Generic DAO on ParametrizacaoCtbRequisicao.
     */
    public CoreBaseDAO getDAOParametrizacaoCtbRequisicao() {
        return new CoreBaseDAO(ParametrizacaoCtbRequisicao.class);
    }

    /**
     * Generic DAO on ParametrizacaoCtfPessoa.
     */
    public CoreBaseDAO getDAOParametrizacaoCtfPessoa() {
        return new CoreBaseDAO(ParametrizacaoCtfPessoa.class);
    }

    /**
     * Only the generic operations, on ParametrizacaoEquipamentoSeguranca.
     */
    public CoreBaseDAO getDAOParametrizacaoEquipamentoSeguranca() {
        return new CoreBaseDAO(ParametrizacaoEquipamentoSeguranca.class);
    }

    /**
     * Generic DAO on ParametrizacaoNaturezaRequisicaoPessoa.
     */
    public CoreBaseDAO getDAOParametrizacaoNaturezaRequisicaoPessoa() {
        return new CoreBaseDAO(ParametrizacaoNaturezaRequisicaoPessoa.class);
    }

    /**
     * Product DAO from mentor.dao.impl, distinct from the generic PedidoComercio and
     * PedidoAlmoxarifado getters.
     */
    public PedidoDAO getDAOPedido() {
        return new PedidoDAO();
    }

    /**
     * Generic DAO on PedidoAlmoxarifado.
     */
    public CoreBaseDAO getDAOPedidoAlmoxarifado() {
        return new CoreBaseDAO(PedidoAlmoxarifado.class);
    }

    /**
     * Generic DAO on PedidoComercio.
     */
    public CoreBaseDAO getDAOPedidoComercio() {
        return new CoreBaseDAO(PedidoComercio.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(PeriodoProducao.class).
     */
    public CoreBaseDAO getDAOPeriodoProducao() {
        return new CoreBaseDAO(PeriodoProducao.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public PessoaDAO getDAOPessoa() {
        return new PessoaDAO();
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOPessoaTransporte getDAOPessoaTransporte() {
        return new DAOPessoaTransporte();
    }

    /**
     * Generic DAO on PlanoConta.
     */
    public CoreBaseDAO getDAOPlanoConta() {
        return new CoreBaseDAO(PlanoConta.class);
    }

    /**
     * Only the generic operations, on Pneu.
     */
    public CoreBaseDAO getDAOPneu() {
        return new CoreBaseDAO(Pneu.class);
    }

    /**
     * Generic DAO on PreAcuracidadeEst.
     */
    public CoreBaseDAO getDAOPreAcuracidadeEst() {
        return new CoreBaseDAO(PreAcuracidadeEst.class);
    }

    /**
     * Generic DAO on PreFaturamentoNF; its items and the Ped class have separate getters.
     */
    public CoreBaseDAO getDAOPreFaturamentoNF() {
        return new CoreBaseDAO(PreFaturamentoNF.class);
    }

    /**
     * Bound to PreFaturamentoNFItem.
     */
    public CoreBaseDAO getDAOPreFaturamentoNFItem() {
        return new CoreBaseDAO(PreFaturamentoNFItem.class);
    }

    /**
     * Bound to PreFaturamentoPed.
     */
    public CoreBaseDAO getDAOPreFaturamentoPed() {
        return new CoreBaseDAO(PreFaturamentoPed.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOPreLeituraProdutosAtivos getDAOPreLeituraProdutosAtivos() {
        return new DAOPreLeituraProdutosAtivos();
    }

    /**
     * Dedicated core DAO, separate from DAOTabelaPrecoBase.
     */
    public DAOPreTabelaPrecoBase getDAOPreTabelaPrecoBase() {
        return new DAOPreTabelaPrecoBase();
    }

    /**
     * Generic DAO on PrioridadeMarketing.
     */
    public CoreBaseDAO getDAOPrioridadeMarketing() {
        return new CoreBaseDAO(PrioridadeMarketing.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ProcedenciaSolicitacao.class).
     */
    public CoreBaseDAO getDAOProcedenciaSolicitacao() {
        return new CoreBaseDAO(ProcedenciaSolicitacao.class);
    }

    /**
     * A generic DAO on Produto; getProdutoDAO near the end builds the dedicated DAOProduto
     * instead.
     */
    public CoreBaseDAO getDAOProduto() {
        return new CoreBaseDAO(Produto.class);
    }

    /**
     * Generic DAO on ProdutoGrade.
     */
    public CoreBaseDAO getDAOProdutoGrade() {
        return new CoreBaseDAO(ProdutoGrade.class);
    }

    /**
     * Only the generic operations, on ProgramaRecall.
     */
    public CoreBaseDAO getDAOProgramaRecall() {
        return new CoreBaseDAO(ProgramaRecall.class);
    }

    /**
     * Generic DAO on ProdutoModeloFaturamento.
     */
    public CoreBaseDAO getDAOProdutoModeloFaturamento() {
        return new CoreBaseDAO(ProdutoModeloFaturamento.class);
    }

    /**
     * Generic DAO on ProdutoTipoCompra.
     */
    public CoreBaseDAO getDAOProdutoTipoCompra() {
        return new CoreBaseDAO(ProdutoTipoCompra.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ProdutosSimilares.class).
     */
    public CoreBaseDAO getDAOProdutosSimilares() {
        return new CoreBaseDAO(ProdutosSimilares.class);
    }

    /**
     * Generic DAO on Projeto.
     */
    public CoreBaseDAO getDAOProjeto() {
        return new CoreBaseDAO(Projeto.class);
    }

    /**
     * Generic DAO on PropostaComercial; its status class has the next getter.
     */
    public CoreBaseDAO getDAOPropostaComercial() {
        return new CoreBaseDAO(PropostaComercial.class);
    }

    /**
     * Bound to PropostaComercialStatus.
     */
    public CoreBaseDAO getDAOPropostaComercialStatus() {
        return new CoreBaseDAO(PropostaComercialStatus.class);
    }

    /**
     * Only the generic operations, on Proprietario.
     */
    public CoreBaseDAO getDAOProprietario() {
        return new CoreBaseDAO(Proprietario.class);
    }

    /**
     * Generic DAO on ProspeccaoPessoas.
     */
    public CoreBaseDAO getDAOProspeccaoPessoas() {
        return new CoreBaseDAO(ProspeccaoPessoas.class);
    }

    /**
     * Bound to ProvisaoDec, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOProvisaoDecimoTerceiro() {
        return new CoreBaseDAO(ProvisaoDec.class);
    }

    /**
     * Generic DAO on ProvisaoFerias.
     */
    public CoreBaseDAO getDAOProvisaoFerias() {
        return new CoreBaseDAO(ProvisaoFerias.class);
    }

    /**
     * Bound to SecfQualificacaoPessoaJuridica, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOQualificacaoPessoaJuridicaSpedECF() {
        return new CoreBaseDAO(SecfQualificacaoPessoaJuridica.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(R1000.class).
     */
    public CoreBaseDAO getDAOR1000() {
        return new CoreBaseDAO(R1000.class);
    }

    /**
     * Generic DAO on RNC.
     */
    public CoreBaseDAO getDAORNC() {
        return new CoreBaseDAO(RNC.class);
    }

    /**
     * Generic DAO on Recap.
     */
    public CoreBaseDAO getDAORecap() {
        return new CoreBaseDAO(Recap.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOReducaoZ getDAOReducaoZ() {
        return new DAOReducaoZ();
    }

    /**
     * Only the generic operations, on ReembolsoContSistemas.
     */
    public CoreBaseDAO getDAOReembolsoContSistemas() {
        return new CoreBaseDAO(ReembolsoContSistemas.class);
    }

    /**
     * Generic DAO on RegDispositivoTouch.
     */
    public CoreBaseDAO getDAORegDispositivoTouch() {
        return new CoreBaseDAO(RegDispositivoTouch.class);
    }

    /**
     * Generic DAO on RegiaoTabPrecoDinamica.
     */
    public CoreBaseDAO getDAORegiaoTabPrecoDinamica() {
        return new CoreBaseDAO(RegiaoTabPrecoDinamica.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(RegistroAdmissaoPreLiminar.class).
     */
    public CoreBaseDAO getDAORegistroAdmissaoPreLiminar() {
        return new CoreBaseDAO(RegistroAdmissaoPreLiminar.class);
    }

    /**
     * Generic DAO on ReinfClassificacaoTributaria.
     */
    public CoreBaseDAO getDAOReinfClassificacaoTributaria() {
        return new CoreBaseDAO(ReinfClassificacaoTributaria.class);
    }

    /**
     * Generic DAO on ReinfR2099.
     */
    public CoreBaseDAO getDAOReinfR2099() {
        return new CoreBaseDAO(ReinfR2099.class);
    }

    /**
     * Only the generic operations, on ReinfSituacaoPessoaJuridica.
     */
    public CoreBaseDAO getDAOReinfSituacaoPessoaJuridica() {
        return new CoreBaseDAO(ReinfSituacaoPessoaJuridica.class);
    }

    /**
     * Generic DAO on ReinfTipoServico.
     */
    public CoreBaseDAO getDAOReinfTipoServico() {
        return new CoreBaseDAO(ReinfTipoServico.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAORelPessoaContato getDAORelPessoaContato() {
        return new DAORelPessoaContato();
    }

    /**
     * Bound to RelacionamentoPessoaGC, distinct from the RelacionamentoPessoa class of
     * getRelacionamentoPessoaDAO.
     */
    public CoreBaseDAO getDAORelacionamentoPessoaGC() {
        return new CoreBaseDAO(RelacionamentoPessoaGC.class);
    }

    /**
     * Generic DAO on RemessaCnabCobranca.
     */
    public CoreBaseDAO getDAORemessaCnabCobranca() {
        return new CoreBaseDAO(RemessaCnabCobranca.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(RemessaCnabPagamento.class).
     */
    public CoreBaseDAO getDAORemessaCnabPagamento() {
        return new CoreBaseDAO(RemessaCnabPagamento.class);
    }

    /**
     * Generic DAO on RemessaFolhaCnab.
     */
    public CoreBaseDAO getDAORemessaFolhaCnab() {
        return new CoreBaseDAO(RemessaFolhaCnab.class);
    }

    /**
     * Only the generic operations, on RemetenteDestinatarioFrete.
     */
    public CoreBaseDAO getDAORemetenteDestinatarioFrete() {
        return new CoreBaseDAO(RemetenteDestinatarioFrete.class);
    }

    /**
     * Generic DAO on RenegociacaoTitulos.
     */
    public CoreBaseDAO getDAORenegociacaoTitulos() {
        return new CoreBaseDAO(RenegociacaoTitulos.class);
    }

    /**
     * Generic DAO on RepositorioBi.
     */
    public CoreBaseDAO getDAORepositorioBi() {
        return new CoreBaseDAO(RepositorioBi.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public RepresentanteDAO getDAORepresentante() {
        return new RepresentanteDAO();
    }

    /**
     * Generic DAO on RetornoCnabCobrancaTitulosNaoBaixados.
     */
    public CoreBaseDAO getDAORetornoCnabCobrancaTitulosNaoBaixados() {
        return new CoreBaseDAO(RetornoCnabCobrancaTitulosNaoBaixados.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(RetornoFolhaCnab.class).
     */
    public CoreBaseDAO getDAORetornoFolhaCnab() {
        return new CoreBaseDAO(RetornoFolhaCnab.class);
    }

    /**
     * Generic DAO on RotaClientePedido.
     */
    public CoreBaseDAO getDAORotaClientePedido() {
        return new CoreBaseDAO(RotaClientePedido.class);
    }

    /**
     * Only the generic operations, on RotaLeituraAtivos.
     */
    public CoreBaseDAO getDAORotaLeituraAtivos() {
        return new CoreBaseDAO(RotaLeituraAtivos.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOSaldoEstProprio getDAOSaldoEstProprio() {
        return new DAOSaldoEstProprio();
    }

    /**
     * Generic DAO on SaneamentoDadosColaborador.
     */
    public CoreBaseDAO getDAOSaneamentoDadosColaborador() {
        return new CoreBaseDAO(SaneamentoDadosColaborador.class);
    }

    /**
     * Generic DAO on TerminoTrabSemVinculo.
     */
    public CoreBaseDAO getDAOTerminoTrabSemVinculo() {
        return new CoreBaseDAO(TerminoTrabSemVinculo.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(SearchClass.class).
     */
    public CoreBaseDAO getDAOSearchClass() {
        return new CoreBaseDAO(SearchClass.class);
    }

    /**
     * Generic DAO on SearchClassUserPref.
     */
    public CoreBaseDAO getDAOSearchClassUserPref() {
        return new CoreBaseDAO(SearchClassUserPref.class);
    }

    /**
     * Generic DAO on SecfIndicadorPeriodo.
     */
    public CoreBaseDAO getDAOSecfIndicadorPeriodo() {
        return new CoreBaseDAO(SecfIndicadorPeriodo.class);
    }

    /**
     * Only the generic operations, on SecfIndicadorReconhecimentoReceita.
     */
    public CoreBaseDAO getDAOSecfIndicadorReconhecimentoReceita() {
        return new CoreBaseDAO(SecfIndicadorReconhecimentoReceita.class);
    }

    /**
     * Generic DAO on SecfTabelaDinamica.
     */
    public CoreBaseDAO getDAOSecfTabelaDinamica() {
        return new CoreBaseDAO(SecfTabelaDinamica.class);
    }

    /**
     * Generic DAO on ServicoRPS.
     */
    public CoreBaseDAO getDAOServicoRPS() {
        return new CoreBaseDAO(ServicoRPS.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(ServidorEmail.class).
     */
    public CoreBaseDAO getDAOServidorEmail() {
        return new CoreBaseDAO(ServidorEmail.class);
    }

    /**
     * Generic DAO on ServidorFTP.
     */
    public CoreBaseDAO getDAOServidorFTP() {
        return new CoreBaseDAO(ServidorFTP.class);
    }

    /**
     * Generic DAO on SituacaoColaborador.
     */
    public CoreBaseDAO getDAOSituacaoColaborador() {
        return new CoreBaseDAO(SituacaoColaborador.class);
    }

    /**
     * Only the generic operations, on SituacaoCotacaoCompra.
     */
    public CoreBaseDAO getDAOSituacaoCotacaoCompra() {
        return new CoreBaseDAO(SituacaoCotacaoCompra.class);
    }

    /**
     * Generic DAO on SituacaoCotacaoVendas.
     */
    public CoreBaseDAO getDAOSituacaoCotacaoVendas() {
        return new CoreBaseDAO(SituacaoCotacaoVendas.class);
    }

    /**
     * Generic DAO on SituacaoDocumento.
     */
    public CoreBaseDAO getDAOSituacaoDocumento() {
        return new CoreBaseDAO(SituacaoDocumento.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOSituacaoTitulo getDAOSituacaoTitulo() {
        return new DAOSituacaoTitulo();
    }

    /**
     * The same as getDAOCoreGenericDAO(SpedEcf.class).
     */
    public CoreBaseDAO getDAOSpedEcf() {
        return new CoreBaseDAO(SpedEcf.class);
    }

    /**
     * Generic DAO on StatusCooperado.
     */
    public CoreBaseDAO getDAOStatusCooperado() {
        return new CoreBaseDAO(StatusCooperado.class);
    }

    /**
     * Generic DAO on StatusFolhaPagamento.
     */
    public CoreBaseDAO getDAOStatusFolhaPagamento() {
        return new CoreBaseDAO(StatusFolhaPagamento.class);
    }

    /**
     * Only the generic operations, on StatusIntegracaoPonto.
     */
    public CoreBaseDAO getDAOStatusIntegracaoPonto() {
        return new CoreBaseDAO(StatusIntegracaoPonto.class);
    }

    /**
     * Generic DAO on StatusOrdemCompra.
     */
    public CoreBaseDAO getDAOStatusOrdemCompra() {
        return new CoreBaseDAO(StatusOrdemCompra.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public SubEspecieDAO getDAOSubEspecie() {
        return new SubEspecieDAO();
    }

    /**
     * Generic DAO on SubprojetoTarefasStat.
     */
    public CoreBaseDAO getDAOSubprojetoTarefasStat() {
        return new CoreBaseDAO(SubprojetoTarefasStat.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(SuiteVersao.class).
     */
    public CoreBaseDAO getDAOSuiteVersao() {
        return new CoreBaseDAO(SuiteVersao.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOTabelaCalculoFrete getDAOTabelaCalculoFrete() {
        return new DAOTabelaCalculoFrete();
    }

    /**
     * Generic DAO on TabelaEscopo.
     */
    public CoreBaseDAO getDAOTabelaEscopo() {
        return new CoreBaseDAO(TabelaEscopo.class);
    }

    /**
     * Only the generic operations, on TabelaIRRFPlr.
     */
    public CoreBaseDAO getDAOTabelaIRRFPlr() {
        return new CoreBaseDAO(TabelaIRRFPlr.class);
    }

    /**
     * Dedicated core DAO; the grupo and produto variants come from the getters after it.
     */
    public DAOTabelaPrecoBase getDAOTabelaPrecoBase() {
        return new DAOTabelaPrecoBase();
    }

    /**
     * Generic DAO on TabelaPrecoBaseGrupoProdutos.
     */
    public CoreBaseDAO getDAOTabelaPrecoBaseGrupoProdutos() {
        return new CoreBaseDAO(TabelaPrecoBaseGrupoProdutos.class);
    }

    /**
     * Product DAO from mentor.dao.impl, while the grupo variant above is generic.
     */
    public TabelaPrecoBaseProdutoDAO getDAOTabelaPrecoBaseProduto() {
        return new TabelaPrecoBaseProdutoDAO();
    }

    /**
     * Product DAO from mentor.dao.impl; TicketFiscalTerceiros below gets only the generic one.
     */
    public TicketFiscalDAO getDAOTicketFiscal() {
        return new TicketFiscalDAO();
    }

    /**
     * Generic DAO on TicketFiscalTerceiros.
     */
    public CoreBaseDAO getDAOTicketFiscalTerceiros() {
        return new CoreBaseDAO(TicketFiscalTerceiros.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public TipoAjusteICMSDocFiscalDAO getDAOTipoAjusteICMSDocFiscal() {
        return new TipoAjusteICMSDocFiscalDAO();
    }

    /**
     * The same as getDAOCoreGenericDAO(TipoAlteracaoSalarial.class).
     */
    public CoreBaseDAO getDAOTipoAlteracaoSalarial() {
        return new CoreBaseDAO(TipoAlteracaoSalarial.class);
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public TipoCalculoEventoDAO getDAOTipoCalculoEvento() {
        return new TipoCalculoEventoDAO();
    }

    /**
     * Generic DAO on TipoCaracteristicaProduto.
     */
    public CoreBaseDAO getDAOTipoCaracteristicaProduto() {
        return new CoreBaseDAO(TipoCaracteristicaProduto.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public TipoCarroceriaVeiculoDAO getDAOTipoCarroceriaVeiculo() {
        return new TipoCarroceriaVeiculoDAO();
    }

    /**
     * Product DAO from mentor.dao.impl.
     */
    public TipoColaboradorDAO getDAOTipoColaborador() {
        return new TipoColaboradorDAO();
    }

    /**
     * Only the generic operations, on TipoCompensacaoChTerceiros.
     */
    public CoreBaseDAO getDAOTipoCompensacaoChTerceiros() {
        return new CoreBaseDAO(TipoCompensacaoChTerceiros.class);
    }

    /**
     * Generic DAO on TipoConfNFTerceirosProduto.
     */
    public CoreBaseDAO getDAOTipoConfNFTerceirosProduto() {
        return new CoreBaseDAO(TipoConfNFTerceirosProduto.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOTipoControleQualidade getDAOTipoControleQualidade() {
        return new DAOTipoControleQualidade();
    }

    /**
     * Generic DAO on TipoCooperado.
     */
    public CoreBaseDAO getDAOTipoCooperado() {
        return new CoreBaseDAO(TipoCooperado.class);
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOTipoDiagnosticoOS getDAOTipoDiagnosticoOS() {
        return new DAOTipoDiagnosticoOS();
    }

    /**
     * Generic DAO on TipoDoc, while GrupoTipoDoc has a dedicated DAO.
     */
    public CoreBaseDAO getDAOTipoDoc() {
        return new CoreBaseDAO(TipoDoc.class);
    }

    /**
     * Bound to SecfTipoECF, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOTipoECFSpedECF() {
        return new CoreBaseDAO(SecfTipoECF.class);
    }

    /**
     * Bound to SecfTipoEscrituracao, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOTipoEscrituracaoSpedECF() {
        return new CoreBaseDAO(SecfTipoEscrituracao.class);
    }

    /**
     * Generic DAO on TipoEventoEsocial.
     */
    public CoreBaseDAO getDAOTipoEventoEsocial() {
        return new CoreBaseDAO(TipoEventoEsocial.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(TipoFrete.class).
     */
    public CoreBaseDAO getDAOTipoFrete() {
        return new CoreBaseDAO(TipoFrete.class);
    }

    /**
     * Generic DAO on TipoHoraRelTouch.
     */
    public CoreBaseDAO getDAOTipoHoraRelTouch() {
        return new CoreBaseDAO(TipoHoraRelTouch.class);
    }

    /**
     * Only the generic operations, on TipoInspecao.
     */
    public CoreBaseDAO getDAOTipoInspecao() {
        return new CoreBaseDAO(TipoInspecao.class);
    }

    /**
     * Generic DAO on TipoItemModeloFichaTecnica.
     */
    public CoreBaseDAO getDAOTipoItemModeloFichaTecnica() {
        return new CoreBaseDAO(TipoItemModeloFichaTecnica.class);
    }

    /**
     * Generic DAO on TipoLogradouroEndereco.
     */
    public CoreBaseDAO getDAOTipoLogradouroEndereco() {
        return new CoreBaseDAO(TipoLogradouroEndereco.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOTipoMedidaCargaCte getDAOTipoMedidaCargaCte() {
        return new DAOTipoMedidaCargaCte();
    }

    /**
     * The same as getDAOCoreGenericDAO(TipoMovimentoPneu.class).
     */
    public CoreBaseDAO getDAOTipoMovimentoPneu() {
        return new CoreBaseDAO(TipoMovimentoPneu.class);
    }

    /**
     * Generic DAO on TipoOcorrenciaLancamentoFrete.
     */
    public CoreBaseDAO getDAOTipoOcorrenciaLancamentoFrete() {
        return new CoreBaseDAO(TipoOcorrenciaLancamentoFrete.class);
    }

    /**
     * Generic DAO on TipoOcorrenciaPonto.
     */
    public CoreBaseDAO getDAOTipoOcorrenciaPonto() {
        return new CoreBaseDAO(TipoOcorrenciaPonto.class);
    }

    /**
     * Only the generic operations, on TipoOperacao.
     */
    public CoreBaseDAO getDAOTipoOperacao() {
        return new CoreBaseDAO(TipoOperacao.class);
    }

    /**
     * Generic DAO on TipoPagamentoFolha.
     */
    public CoreBaseDAO getDAOTipoPagamentoFolha() {
        return new CoreBaseDAO(TipoPagamentoFolha.class);
    }

    /**
     * Generic DAO on TipoPagamentoNFe.
     */
    public CoreBaseDAO getDAOTipoPagamentoNFe() {
        return new CoreBaseDAO(TipoPagamentoNFe.class);
    }

    /**
     * Bound to SecfTipoPessoaJuridica, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOTipoPessoaJuridicaSpedECF() {
        return new CoreBaseDAO(SecfTipoPessoaJuridica.class);
    }

    /**
     * Product DAO, while TipoProducaoSped below gets only a generic one.
     */
    public TipoProducaoDAO getDAOTipoProducao() {
        return new TipoProducaoDAO();
    }

    /**
     * Generic DAO on TipoProducaoSped.
     */
    public CoreBaseDAO getDAOTipoProducaoSped() {
        return new CoreBaseDAO(TipoProducaoSped.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(TipoReembolsoContSistemas.class).
     */
    public CoreBaseDAO getDAOTipoReembolsoContSistemas() {
        return new CoreBaseDAO(TipoReembolsoContSistemas.class);
    }

    /**
     * Generic DAO on TipoRodadoVeiculo.
     */
    public CoreBaseDAO getDAOTipoRodadoVeiculo() {
        return new CoreBaseDAO(TipoRodadoVeiculo.class);
    }

    /**
     * Only the generic operations, on TipoServicoCnabPagamento.
     */
    public CoreBaseDAO getDAOTipoServicoCnabPagamento() {
        return new CoreBaseDAO(TipoServicoCnabPagamento.class);
    }

    /**
     * Generic DAO on TipoViaVeiculo.
     */
    public CoreBaseDAO getDAOTipoViaVeiculo() {
        return new CoreBaseDAO(TipoViaVeiculo.class);
    }

    /**
     * Product DAO from mentor.dao.impl, built with no arguments.
     */
    public TituloDAO getDAOTitulo() {
        return new TituloDAO();
    }

    /**
     * Generic DAO on TomadorPrestadorRps.
     */
    public CoreBaseDAO getDAOTomadorPrestadorRps() {
        return new CoreBaseDAO(TomadorPrestadorRps.class);
    }

    /**
     * The same as getDAOCoreGenericDAO(TransfProdAtivos.class).
     */
    public CoreBaseDAO getDAOTransfProdAtivos() {
        return new CoreBaseDAO(TransfProdAtivos.class);
    }

    /**
     * Generic DAO on TransferenciaCentroEstoque.
     */
    public CoreBaseDAO getDAOTransferenciaCentroEstoque() {
        return new CoreBaseDAO(TransferenciaCentroEstoque.class);
    }

    /**
     * Only the generic operations, on TransferenciaContaValor.
     */
    public CoreBaseDAO getDAOTransferenciaContaValor() {
        return new CoreBaseDAO(TransferenciaContaValor.class);
    }

    /**
     * Dedicated core DAO, while TransportadorAgregado below gets only the generic one.
     */
    public DAOTransportador getDAOTransportador() {
        return new DAOTransportador();
    }

    /**
     * Generic DAO on TransportadorAgregado.
     */
    public CoreBaseDAO getDAOTransportadorAgregado() {
        return new CoreBaseDAO(TransportadorAgregado.class);
    }

    /**
     * Generic DAO on TreinamentoContSistemas.
     */
    public CoreBaseDAO getDAOTreinamentoContSistemas() {
        return new CoreBaseDAO(TreinamentoContSistemas.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOTributacaoItem getDAOTributacaoItem() {
        return new DAOTributacaoItem();
    }

    /**
     * The same as getDAOCoreGenericDAO(TrocaHorarioColaborador.class).
     */
    public CoreBaseDAO getDAOTrocaHorarioColaborador() {
        return new CoreBaseDAO(TrocaHorarioColaborador.class);
    }

    /**
     * Generic DAO on UnidadeFatCliente.
     */
    public CoreBaseDAO getDAOUnidadeFatCliente() {
        return new CoreBaseDAO(UnidadeFatCliente.class);
    }

    /**
     * Dedicated core DAO; the cliente and fornecedor variants are generic.
     */
    public DAOUnidadeFatTransporte getDAOUnidadeFatTransporte() {
        return new DAOUnidadeFatTransporte();
    }

    /**
     * Bound to UnidadeFatFornecedor, a class whose name differs from the getter's.
     */
    public CoreBaseDAO getDAOUnidadeFaturamentoFornecedor() {
        return new CoreBaseDAO(UnidadeFatFornecedor.class);
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOUnidadeFederativa getDAOUnidadeFederativa() {
        return new DAOUnidadeFederativa();
    }

    /**
     * Only the generic operations, on UnificacaoPedido.
     */
    public CoreBaseDAO getDAOUnificacaoPedido() {
        return new CoreBaseDAO(UnificacaoPedido.class);
    }

    /**
     * Generic DAO on Usuario.
     */
    public CoreBaseDAO getDAOUsuario() {
        return new CoreBaseDAO(Usuario.class);
    }

    /**
     * Product DAO from mentor.dao.impl; the factory passes it no entity class.
     */
    public VeiculoDAO getDAOVeiculo() {
        return new VeiculoDAO();
    }

    /**
     * The same as getDAOCoreGenericDAO(VersaoRepositorioBI.class).
     */
    public CoreBaseDAO getDAOVersaoRepositorioBI() {
        return new CoreBaseDAO(VersaoRepositorioBI.class);
    }

    /**
     * From here on the getters are named getXxxDAO rather than getDAOXxx; this one builds a
     * dedicated core DAO with no arguments.
     */
    public DAOEmpresaContabilidade getEmpresaContabilidadeDAO() {
        return new DAOEmpresaContabilidade();
    }

    /**
     * Dedicated core DAO, a sibling of the contabilidade and Rh DAOs.
     */
    public DAOEmpresaFinanceiro getEmpresaFinanceiroDAO() {
        return new DAOEmpresaFinanceiro();
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOEmpresaRh getEmpresaRhDAO() {
        return new DAOEmpresaRh();
    }

    /**
     * Dedicated core DAO, separate from the generic OpcoesContabeis getter.
     */
    public DAOOpcoesContabeisBaixaTit getOpcoesContabeisBaixaTitDAO() {
        return new DAOOpcoesContabeisBaixaTit();
    }

    /**
     * The same DAO class as getDAOOpcoesCupomFiscal, reachable under either name.
     */
    public DAOOpcoesCupomFiscal getOpcoesCupomFiscalDAO() {
        return new DAOOpcoesCupomFiscal();
    }

    /**
     * Dedicated core DAO; the transport variant has the next getter.
     */
    public DAOOpcoesFaturamento getOpcoesFaturamentoDAO() {
        return new DAOOpcoesFaturamento();
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOOpcoesFaturamentoTransp getOpcoesFaturamentoTranspDAO() {
        return new DAOOpcoesFaturamentoTransp();
    }

    /**
     * Dedicated core DAO; the factory passes it no entity class.
     */
    public DAOOpcoesFinanceiras getOpcoesFinanceirasDAO() {
        return new DAOOpcoesFinanceiras();
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOOpcoesPCP getOpcoesPCPDAO() {
        return new DAOOpcoesPCP();
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOOpcoesRelacionamento getOpcoesRelacionamentoDAO() {
        return new DAOOpcoesRelacionamento();
    }

    /**
     * Dedicated core DAO built with no arguments.
     */
    public DAOOpcoesVenda getOpcoesVendaDAO() {
        return new DAOOpcoesVenda();
    }

    /**
     * Generic DAO on PeriodoEmissaoNFe, despite the getXxxDAO naming of its neighbours.
     */
    public CoreBaseDAO getPeriodoEmissaoNFeDAO() {
        return new CoreBaseDAO(PeriodoEmissaoNFe.class);
    }

    /**
     * Dedicated core DAO for products, unlike getDAOProduto, which gives only the generic one.
     */
    public DAOProduto getProdutoDAO() {
        return new DAOProduto();
    }

    /**
     * Generic DAO on RelacionamentoPessoa, distinct from the RelacionamentoPessoaGC getter.
     */
    public CoreBaseDAO getRelacionamentoPessoaDAO() {
        return new CoreBaseDAO(RelacionamentoPessoa.class);
    }

    /**
     * Bound to SecfVersao; the getter's name keeps neither the DAO marker nor the class name.
     */
    public CoreBaseDAO getVersaoSpedECF() {
        return new CoreBaseDAO(SecfVersao.class);
    }
}
