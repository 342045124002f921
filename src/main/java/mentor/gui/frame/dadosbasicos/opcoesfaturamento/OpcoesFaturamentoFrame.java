/*
 * Edits the single billing-options record (OpcoesFaturamento) that belongs to the logged company,
 * spread over a strip of tabs on the left. afterShow fills every lookup combo from the services,
 * then fetches the company's record and shows it through currentObjectToScreen.
 * screenToCurrentObject works the other way: it builds a fresh record in which each radio group
 * becomes a short code and each checkbox a flag. Before the base class saves, isValidBeforeSave
 * checks required choices and cross-field rules. The chosen color, packing and redispatch note are
 * kept in fields rather than controls, so each must stay in step with its read-only text box.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ObsFaturamento;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.model.OpcoesPedidoOtimizadoGrupoDescColumnModel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.model.OpcoesPedidoOtimizadoGrupoDescMasterColumnModel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.model.OpcoesPedidoOtimizadoGrupoDescMasterTableModel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.model.OpcoesPedidoOtimizadoGrupoDescTableModel;

import org.apache.log4j.Logger;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFatNFeAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDescontoMaster;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementortools.tools.string.ToolString;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import nfe.constants.NFeConstTipoAmbiente;
import util.ExceptionUtilities;

/**
 * Settings panel built on BasePanel that takes part in the New and Edit actions and also acts as
 * an ActionListener. Its many checkboxes, combo boxes and radio button groups are held as fields
 * so the rest of the class can read and set them.
 *
 * Screen for the billing options of the logged company, using combo boxes filled from lookup
 * lists; any missing required list stops it from opening.
 *
 * Panel that edits one OpcoesFaturamento record. It acts as a New and Edit target and listens to
 * its own action events.
 *
 * Edit panel for the billing options. Each logged company has at most one record, enforced by
 * newAction and by the UNQ1_OPCOES_FATURAMENTO constraint handled in confirmAction.
 *
 * Options screen for invoicing. Wires up the screen controls and handles the
 * finders, the XML download authorization list, the discount-group tables and
 * the packing list printing format selection.
 */
public class OpcoesFaturamentoFrame extends BasePanel implements New, Edit, ActionListener {

	/**
	 * Logger named after the runtime class. Every service failure in afterShow and confirmAction
	 * is logged here with its stack trace before it is wrapped or rethrown. The connection test
	 * logs only the message text before showing it to the user.
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Color picked through the finder. It reaches the saved record only through getCor in
	 * screenToCurrentObject; txtCor just shows its name. currentObjectToScreen, clearScreen and
	 * clearCor reset it, and validation requires it whenever the single-grid flag is 1.
	 */
	private Cor cor;
	/**
	 * Packing chosen with the finder button and mirrored in the read-only txtEmbalagem by
	 * embalagemToScreen. isValidBeforeSave requires it when NFe volumes are set to one single
	 * volume/packing (code 0), and also when weight apportioning is on with direct billing (code
	 * 0).
	 */
	private Embalagem embalagem;
	/**
	 * Observation used for redispatch. findObsRedespacho sets it, and the Remover button and
	 * clearScreen null it. screenToCurrentObject copies it into the record unchanged, so it is the
	 * only source of that property on save.
	 */
	private ObsFaturamento obsFaturamento;

	private ContatoButton btnAdicionarAutXML;
	private ContatoButton btnAdicionarGrupoUsuarioDesc;
	private ContatoButton btnAdicionarGrupoUsuarioDescMaster;
	private ContatoSearchButton btnPesqEmbalagem;
	private ContatoSearchButton btnPesqObsRedespacho;
	private ContatoSearchButton btnPesquisarCor;
	private ContatoDeleteButton btnRemoverAutDownXML;
	private ContatoButton btnRemoverGrupoUsuarioDesc;
	private ContatoButton btnRemoverGrupoUsuarioDescMaster;
	private ContatoSearchButton btnRemoverObs;
	/**
	 * Runs the service-status query against the NFe web service. The handler refuses to run unless
	 * the panel's current state is 0. initFields calls setDontController on it, so it is handled
	 * apart from the panel's own controlled buttons.
	 */
	private ContatoButton btnTestarConexao;
	private ContatoCheckBox chcAlterarDataDivisaoPedidos;
	private ContatoCheckBox chcAlterarNrSequencialItemPedido;
	private ContatoCheckBox chcAlterarRepPedido;
	private ContatoCheckBox chcAlterarRepPedidoItem;
	private ContatoCheckBox chcAlterarTransp1;
	private ContatoCheckBox chcAlterarVolumeNfe;
	private ContatoCheckBox chcBloquearAlteracaoTitulosFaturamento;
	/**
	 * Clicking it calls habilitarOpcaoDescontoSobreDesconto. When this box is ticked,
	 * chcLiberarOpcaoDescontoSobreDesconto is unticked and disabled, so the two options cannot
	 * both be turned on through the screen.
	 */
	private ContatoCheckBox chcBloquearAlteracaoVrUnitario;
	private ContatoCheckBox chcBloquearDatasPedidos;
	private ContatoCheckBox chcBloquearExpedicaoSemLoteFab;
	private ContatoCheckBox chcBloquearItemPedidoSemEstoque;
	private ContatoCheckBox chcBloquearNFSalvarTitDifere;
	private ContatoCheckBox chcBuscarCentroEstoqueNatureza;
	private ContatoCheckBox chcCalcularImpostosPedido;
	/**
	 * initFields ties the visibility of cmbClassificacaoVendasPadrao and its label to this
	 * checkbox, so the default sales classification is only offered while classification is in
	 * use.
	 */
	private ContatoCheckBox chcClassificacaoVendas;
	private ContatoCheckBox chcDestacarCentroEstoqueItemPedido;
	private ContatoCheckBox chcDestacarDesconto;
	private ContatoCheckBox chcDestacarDespAcessorias;
	private ContatoCheckBox chcDestacarFrete;
	private ContatoCheckBox chcDestacarSeguro;
	private ContatoCheckBox chcExibirLocalizacaoItemPedido;
	private ContatoCheckBox chcExibirMsgEnderecoEntrega;
	private ContatoCheckBox chcFaturamentoInteligente;
	private ContatoCheckBox chcGerarLogPedidos;
	private ContatoCheckBox chcInformarDadosRespTecnico;
	private ContatoCheckBox chcLiberarFaturamentoParcial;
	private ContatoCheckBox chcLiberarOpcaoDescontoSobreDesconto;
	private ContatoCheckBox chcMostrarUltPrVenda;
	private ContatoCheckBox chcNaoExibirMsgConversao;
	private ContatoCheckBox chcNaoLiberarPedidoAoReavaliar;
	private ContatoCheckBox chcOrdenarItensOrdemAlfabetica;
	private ContatoCheckBox chcPermitirAltPerc;
	private ContatoCheckBox chcPermitirDescFinanc;
	private ContatoCheckBox chcPermitirMultiplasComissoes;
	private ContatoCheckBox chcPermitirSalvarPedSemMod;
	private ContatoCheckBox chcPermitirVrDescPedido;
	private ContatoCheckBox chcRatearPesoVolumes;
	private ContatoCheckBox chcRecalcularTitulos;
	private ContatoCheckBox chcRecalcularValidarValPrComSalvarPedido;
	private ContatoCheckBox chcSetarDtAtualPedFat;
	/**
	 * Ticking it shows pnlCentroEstoqueReserva (linked in initFields). It also turns on the
	 * reserve checks in isValidBeforeSave: a reserve center is required, must differ from the
	 * billing center, and must share that center's company.
	 */
	private ContatoCheckBox chcTrabalharReservaEstoque;
	private ContatoCheckBox chcUsarCategoriaPessoa;
	private ContatoCheckBox chcUsarCategoriaST;
	/**
	 * Its listener enables the color search and clears any chosen color when ticked.
	 * isValidBeforeSave rejects a saved flag of 1 with no color, and switches to the
	 * Pedido/Produto tab so the user can see the problem.
	 */
	private ContatoCheckBox chcUsarGradeUnica;
	private ContatoCheckBox chcUsarValorUnitarioOriginalItemPedido;
	private ContatoCheckBox chcUtilizaGradePrincipal;
	private ContatoCheckBox chcUtilizarCodAuxNFe;
	private ContatoCheckBox chcUtilizarCodigoAuxiliar;
	private ContatoCheckBox chcUtilizarIdProduto;
	private ContatoCheckBox chcUtlizaLocalizacaoProduto;
	private ContatoCheckBox chcValidarDescontoPedidoOtimizado;
	private ContatoCheckBox chcVerificarValNotaEntrada;
	private ContatoCheckBox chcVerificarValidadeIMA;
	private ContatoCheckBox chkAlterarVrUnitarioItemPedidoPorCondPag;
	private ContatoCheckBox chkArredondarVlrPrecoPed;
	private ContatoCheckBox chkAtualizarPedidoManSitPed;
	private ContatoCheckBox chkCalcularFreteFatPed;
	private ContatoCheckBox chkClienteReprLogado;
	private ContatoCheckBox chkConcCodBarrasItensNfDanfe;
	private ContatoCheckBox chkFindPedidoNaoFatCliente;
	private ContatoCheckBox chkLimparDataEntradaSaida;
	private ContatoCheckBox chkNaoImpMarcaDanfe;
	private ContatoCheckBox chkPermitirAlterarSitExp;
	private ContatoCheckBox chkPrintEtqExpedicao;
	private ContatoCheckBox chkQuantidadeEstoque;
	private ContatoCheckBox chkTipoDataTitulo;
	/**
	 * Filled in afterShow only with sales classifications whose ativo field is 1. When none exist,
	 * the combo keeps whatever model it had, and the screen still opens.
	 */
	private ContatoComboBox cmbClassificacaoVendasPadrao;
	private ContatoComboBox cmbClassificacaoVendasPref;
	/**
	 * Receives the full list of order-validation configurations in afterShow. Its selection is
	 * stored as confValidacaoPedidos and is not checked by validation.
	 */
	private ContatoComboBox cmbConfiguracaoValPedidos;
	private ContatoComboBox cmbMoeda;
	/**
	 * Required by isValidBeforeSave. afterShow fills it from the natureza service's
	 * findNatOPFatEntSai call, and refuses to open the screen when that list is null or empty.
	 */
	private ContatoComboBox cmbNaturezaOperacaoPref;
	private ContatoComboBox cmbSitCotVendasPedido;
	/**
	 * Order-status combos from here down to cmbSituacaoPedidosUnificado all show the same status
	 * list. Each one gets its own DefaultComboBoxModel in afterShow, so choosing a status in one
	 * does not change the others.
	 */
	private ContatoComboBox cmbSituacaoPedidoBloqueio;
	private ContatoComboBox cmbSituacaoPedidoCadastro;
	private ContatoComboBox cmbSituacaoPedidoCancelar;
	private ContatoComboBox cmbSituacaoPedidoEnvio;
	private ContatoComboBox cmbSituacaoPedidoFaturar;
	private ContatoComboBox cmbSituacaoPedidoSaida;
	private ContatoComboBox cmbSituacaoPedidosDesacoplar;
	private ContatoComboBox cmbSituacaoPedidosLiberacao;
	private ContatoComboBox cmbSituacaoPedidosUnificado;
	/**
	 * MentorComboBox for freight types. initFields binds it to the freight-type DAO, and afterShow
	 * fills it with updateComboBox instead of the DefaultComboBoxModel used by the plain combos.
	 */
	private MentorComboBox cmbTipoFrete;
	/**
	 * Holds only the NFe versions returned by pesquisarVersoesNFeAtivas. It is required on save
	 * unless the chosen certificate configuration has type code 5.
	 */
	private ContatoComboBox cmbVersaoNFe;
	/**
	 * Groups the three ways of removing a box in expedition: Renumerar, Não renumerar and Somente
	 * a última. They are stored as opcaoRemoverCaixaExp codes 0, 1 and 2.
	 */
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel10;
	private ContatoLabel contatoLabel11;
	private ContatoLabel contatoLabel12;
	private ContatoLabel contatoLabel13;
	private ContatoLabel contatoLabel15;
	private ContatoLabel contatoLabel16;
	private ContatoLabel contatoLabel17;
	private ContatoLabel contatoLabel18;
	private ContatoLabel contatoLabel19;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel20;
	private ContatoLabel contatoLabel21;
	private ContatoLabel contatoLabel22;
	private ContatoLabel contatoLabel24;
	private ContatoLabel contatoLabel25;
	private ContatoLabel contatoLabel26;
	private ContatoLabel contatoLabel27;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private ContatoLabel contatoLabel5;
	private ContatoLabel contatoLabel6;
	private ContatoLabel contatoLabel7;
	private ContatoLabel contatoLabel8;
	private ContatoLabel contatoLabel9;
	private ContatoPanel contatoPanePartilhaICMS;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel10;
	private ContatoPanel contatoPanel11;
	private ContatoPanel contatoPanel12;
	private ContatoPanel contatoPanel13;
	private ContatoPanel contatoPanel14;
	private ContatoPanel contatoPanel15;
	private ContatoPanel contatoPanel16;
	private ContatoPanel contatoPanel17;
	private ContatoPanel contatoPanel18;
	private ContatoPanel contatoPanel19;
	private ContatoPanel contatoPanel2;
	private ContatoPanel contatoPanel20;
	private ContatoPanel contatoPanel21;
	private ContatoPanel contatoPanel22;
	private ContatoPanel contatoPanel23;
	private ContatoPanel contatoPanel24;
	private ContatoPanel contatoPanel25;
	private ContatoPanel contatoPanel26;
	private ContatoPanel contatoPanel27;
	private ContatoPanel contatoPanel28;
	private ContatoPanel contatoPanel29;
	private ContatoPanel contatoPanel3;
	private ContatoPanel contatoPanel30;
	private ContatoPanel contatoPanel4;
	private ContatoPanel contatoPanel5;
	private ContatoPanel contatoPanel6;
	private ContatoPanel contatoPanel7;
	private ContatoPanel contatoPanel8;
	private ContatoPanel contatoPanel9;
	private ContatoPanel contatoPanelCalculoST;
	private ContatoTabbedPane contatoTabbedPane1;
	private ContatoTabbedPane contatoTabbedPane3;
	/**
	 * Search panel for the business-intelligence report used for the romaneio. It is bound to the
	 * BI DAO in initFields and filled with setAndShowCurrentObject when a record is shown.
	 */
	private SearchEntityFrame entityBusinessIntelligenceRomaneio;
	private ContatoButtonGroup groupAnaliseCliente;
	private ContatoButtonGroup groupAnaliseCredCliente;
	private ContatoButtonGroup groupCalculoST;
	/**
	 * Retrato and Paisagem for the DANFE. On save only Paisagem yields tipoImpressao 2; any other
	 * state, including no selection, yields 1.
	 */
	private ContatoButtonGroup groupFormatoImpressao;
	private ContatoButtonGroup groupImpressaoRomaneio;
	/**
	 * Five billing types, stored as tipoFaturamento: Direto 0, Semi-Expedição 1, Expedição
	 * Completa 2, Semi-Expedição/Expedição 3, Simultâneos 4. With nothing selected the property
	 * stays null, and validation then asks for it.
	 */
	private ContatoButtonGroup groupOpcaoTipoFaturamento;
	/**
	 * Volume option in expedition, stored as opcaoVolume: Individual 0, Direto 1, Lote 2. It is
	 * required on save, and a record with a null code cannot be shown (see currentObjectToScreen).
	 */
	private ContatoButtonGroup groupOpcaoVolumes;
	/**
	 * Price-table type buttons. Their codes are converted in both directions in
	 * currentObjectToScreen and screenToCurrentObject. A null code blocks the save and brings up
	 * the Pedido/Produto tab.
	 */
	private ContatoButtonGroup groupTabelaPreco;
	/**
	 * Produção and Homologação. Saving stores 1 only when Produção is selected and 2 in every
	 * other case, so tipoAmbiente is never null after screenToCurrentObject.
	 */
	private ContatoButtonGroup groupTipoAmbiente;
	private ContatoButtonGroup groupTipoCertificado;
	/**
	 * Barcode source. Grade saves tipoCodigoBarras 1 and any other state saves 0. On load, only a
	 * non-null 0 selects Produto; null or any other code selects Grade.
	 */
	private ContatoButtonGroup groupTipoCodigoBarras;
	/**
	 * How the NFe volume weight is taken: expedition weight (0) or order weight (1). It is
	 * required by validation, which gives no focus target for it.
	 */
	private ContatoButtonGroup groupTipoPesoVolumeNfe;
	/**
	 * How the number of NFe volumes is counted, stored as codes 0 to 3 from left to right on the
	 * Expedição tab. It is required on save.
	 */
	private ContatoButtonGroup groupTipoQtdVolumeNFe;
	private ContatoButtonGroup groupTpNFse;
	/**
	 * How NFe volumes are created: single packing 0, expedition packings 1, none 2. Code 0
	 * additionally requires the embalagem field.
	 */
	private ContatoButtonGroup groupVolumesEmbalagensNFe;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JScrollPane jScrollPane6;
	private JScrollPane jScrollPane8;
	private ContatoLabel lblClassificacaoSistemas;
	private ContatoLabel lblConfiguracaoValPedidos;
	/**
	 * Holds OpcoesFatNFeAutDownXML items, one per CPF/CNPJ allowed to download the XML.
	 * adicionarAutXML and removerAutXML edit it. getOpcoesDownXML sets each item's owner to the
	 * record being saved.
	 */
	private ContatoList listDownXML;
	private ContatoPanel pnlActions2;
	private ContatoPanel pnlActions3;
	/**
	 * Business-intelligence report for the expedition label, bound to the same BI DAO as the
	 * romaneio panel in initFields.
	 */
	private SearchEntityFrame pnlBIEtqExpedicao;
	/**
	 * Pedido/Produto tab. isValidBeforeSave passes it to setSelectedComponent so the price-table
	 * or color error is shown on the right tab.
	 */
	private ContatoPanel pnlCadastroProduto;
	/**
	 * Default stock center for billing. It is required on save, and it is the reference the
	 * reserve center is compared with.
	 */
	private SearchEntityFrame pnlCentroEstoque;
	/**
	 * Reserve stock center. It is visible only while chcTrabalharReservaEstoque is ticked, and is
	 * checked only then.
	 */
	private SearchEntityFrame pnlCentroEstoqueReserva;
	/**
	 * Certificate configuration. It is required, and its getTipoCertificado code decides whether
	 * ambiente, impressão and versão NFe are also required.
	 */
	private SearchEntityFrame pnlConfiguracaolCertificado;
	private ContatoPanel pnlFormatoImpressaoRomaneio;
	/**
	 * Observation for the delivery address. The panel holds it through its own current object,
	 * unlike the redispatch note, which lives in a field.
	 */
	private SearchEntityFrame pnlObservacaoEnderecoEntrega;
	private ContatoPanel pnlTipoST;
	/**
	 * Default carrier for the optimized customer order. It is bound to the carrier DAO in
	 * initFields and shown with setAndShowCurrentObject.
	 */
	private SearchEntityFrame pnlTransportador;
	private ContatoRadioButton rdbCalculoIcmsSTModelo;
	private ContatoRadioButton rdbCalculoSTCategoria;
	private ContatoRadioButton rdbCodigoBarrasGrade;
	private ContatoRadioButton rdbCodigoBarrasProduto;
	private ContatoRadioButton rdbExpedicaoCompleta;
	private ContatoRadioButton rdbFaturamentoDireto;
	private ContatoRadioButton rdbFaturamentoExpSimultaneos;
	private ContatoRadioButton rdbFormatoImpressaoHTML;
	private ContatoRadioButton rdbFormatoImpressaoPDF;
	private ContatoRadioButton rdbFormatoImpressaoTXT;
	private ContatoRadioButton rdbFormatoImpressaoWORD;
	private ContatoRadioButton rdbHomologacao;
	private ContatoRadioButton rdbNaoCriarVolumes;
	private ContatoRadioButton rdbPaisagem;
	private ContatoRadioButton rdbPesoExpedicao;
	private ContatoRadioButton rdbPesoPedido;
	private ContatoRadioButton rdbProducao;
	private ContatoRadioButton rdbRemoveEmbNaoRenumerar;
	private ContatoRadioButton rdbRemoverEmbRenumerar;
	private ContatoRadioButton rdbRemoverEmbSomenteUltima;
	private ContatoRadioButton rdbRetrato;
	private ContatoRadioButton rdbSemTabelaPreco;
	private ContatoRadioButton rdbSemiExpedicao;
	private ContatoRadioButton rdbSemiExpedicaoExpedicao;
	private ContatoRadioButton rdbTabelaBase;
	private ContatoRadioButton rdbTabelaBaseGrupoProdutos;
	private ContatoRadioButton rdbTabelaBasePessoa;
	private ContatoRadioButton rdbTabelaBasePessoaGrupoProdutos;
	private ContatoRadioButton rdbTabelaCodigo;
	private ContatoRadioButton rdbTabelaDinamica;
	/**
	 * Hidden by initFields, so users cannot pick it.
	 */
	private ContatoRadioButton rdbTabelaEscalonavel;
	private ContatoRadioButton rdbTipoVolQtdItensPedidoVsProduto;
	private ContatoRadioButton rdbTipoVolQtdeItensPedido;
	private ContatoRadioButton rdbTipoVolUnico;
	private ContatoRadioButton rdbTipoVolumeExpedicao;
	private ContatoRadioButton rdbVolumeDireto;
	private ContatoRadioButton rdbVolumeEmbalgemUnica;
	private ContatoRadioButton rdbVolumeIndividual;
	private ContatoRadioButton rdbVolumeLote;
	private ContatoRadioButton rdbVolumesEmbalagensExpedicao;
	/**
	 * Outer tab strip holding every settings page. Validation switches it by component rather than
	 * by index or title.
	 */
	private ContatoTabbedPane tabOpcoesFaturamento;
	/**
	 * Discount rows per user group. initTable installs their model and columns, the add button
	 * creates one OpcoesPedidoOtimizadoGrupoDesconto per picked group, and screenToCurrentObject
	 * links every row to the new record.
	 */
	private MentorTable tblGrupoUsuarioDescontos;
	/**
	 * Same as the table above but holds OpcoesPedidoOtimizadoGrupoDescontoMaster rows. Its
	 * duplicate check is separate, so one group may appear in both tables.
	 */
	private MentorTable tblGrupoUsuarioDescontosMaster;
	/**
	 * Interstate ICMS rate for imported products. It is read and written with getDouble/setDouble
	 * and has no validation here.
	 */
	private ContatoDoubleTextField txtAliquotaProdutosImportados;
	/**
	 * Read-only display of the chosen color's name. The record takes its value from the cor field,
	 * not from this text.
	 */
	private ContatoTextField txtCor;
	private DataCadastroTextField txtDataCadastro;
	/**
	 * Read-only display of obsFaturamento's name. It is cleared together with the field by
	 * clearObsFaturamento.
	 */
	private ContatoTextField txtDescObsRedespacho;
	/**
	 * Read-only display of the chosen packing's name, kept in step with the embalagem field.
	 */
	private ContatoTextField txtEmbalagem;
	private EmpresaTextField txtEmpresa;
	private IdentificadorTextField txtIdentificador;
	/**
	 * Short number stored as nrCasasDecimaisQtdLoteObs and moved with getShort/setShort.
	 */
	private ContatoShortTextField txtNrCasasDecLotes;
	/**
	 * Free text stored as obsLoteFabItemNota. The label lists the tags the text may contain.
	 */
	private ContatoTextField txtObsLoteFabricacao;
	/**
	 * Long text stored as textoCompEntrega. It wraps by word inside a scroll pane sized in
	 * initComponents.
	 */
	private ContatoTextArea txtTextoCompEntrega;

	/**
	 * Creates new form OpcoesFaturamentoFrame
	 */
	public OpcoesFaturamentoFrame() {
		// initComponents must run first because initFields and initTable call methods on the
		// controls it creates. initTable comes last so it replaces the table models set during
		// layout.
		initComponents();
		initFields();
		initTable();
	}

	/**
	 * Replaces the four-column models set in initComponents with the real row and column models of
	 * both discount tables, then makes the tables editable. Each row model is built with a null
	 * argument. Rows arrive later through addRows in currentObjectToScreen or through the add
	 * buttons.
	 */
	private void initTable() {
		// Model and column model are set as a pair, so the columns match the row objects the model
		// exposes.
		tblGrupoUsuarioDescontos.setModel(new OpcoesPedidoOtimizadoGrupoDescTableModel(null));
		tblGrupoUsuarioDescontos.setColumnModel(new OpcoesPedidoOtimizadoGrupoDescColumnModel());
		tblGrupoUsuarioDescontos.setReadWrite();

		// The master table gets its own model classes; the two tables never share a model.
		tblGrupoUsuarioDescontosMaster.setModel(new OpcoesPedidoOtimizadoGrupoDescMasterTableModel(null));
		tblGrupoUsuarioDescontosMaster.setColumnModel(new OpcoesPedidoOtimizadoGrupoDescMasterColumnModel());
		tblGrupoUsuarioDescontosMaster.setReadWrite();
	}


    // Builds every tab of the form and wires the component listeners.
    private void initComponents() {

        // All button groups are created before any radio button, so each button can join its group
        // as the layout code reaches it. Only buttons added to the same group exclude each other.
        groupOpcaoVolumes = new ContatoButtonGroup();
        groupOpcaoTipoFaturamento = new ContatoButtonGroup();
        groupTipoCertificado = new ContatoButtonGroup();
        groupFormatoImpressao = new ContatoButtonGroup();
        groupTipoAmbiente = new ContatoButtonGroup();
        groupTabelaPreco = new ContatoButtonGroup();
        groupAnaliseCliente = new ContatoButtonGroup();
        groupTpNFse = new ContatoButtonGroup();
        groupTipoCodigoBarras = new ContatoButtonGroup();
        groupCalculoST = new ContatoButtonGroup();
        groupImpressaoRomaneio = new ContatoButtonGroup();
        groupAnaliseCredCliente = new ContatoButtonGroup();
        groupTipoPesoVolumeNfe = new ContatoButtonGroup();
        groupTipoQtdVolumeNFe = new ContatoButtonGroup();
        groupVolumesEmbalagensNFe = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        // Every control is created in this first block and laid out afterwards, so no add call
        // below meets a field that is still null.
        tabOpcoesFaturamento = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        cmbNaturezaOperacaoPref = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbSituacaoPedidoFaturar = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbSituacaoPedidoCadastro = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        cmbSituacaoPedidoSaida = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        cmbSituacaoPedidoEnvio = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        cmbSituacaoPedidoCancelar = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        cmbClassificacaoVendasPref = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbSitCotVendasPedido = new ContatoComboBox();
        contatoLabel19 = new ContatoLabel();
        cmbMoeda = new ContatoComboBox();
        contatoLabel20 = new ContatoLabel();
        cmbSituacaoPedidosLiberacao = new ContatoComboBox();
        contatoLabel24 = new ContatoLabel();
        cmbSituacaoPedidosUnificado = new ContatoComboBox();
        contatoLabel25 = new ContatoLabel();
        cmbSituacaoPedidosDesacoplar = new ContatoComboBox();
        contatoPanel14 = new ContatoPanel();
        chkArredondarVlrPrecoPed = new ContatoCheckBox();
        chcAlterarRepPedido = new ContatoCheckBox();
        chcPermitirDescFinanc = new ContatoCheckBox();
        chcAlterarRepPedidoItem = new ContatoCheckBox();
        chcAlterarTransp1 = new ContatoCheckBox();
        chcVerificarValidadeIMA = new ContatoCheckBox();
        chkQuantidadeEstoque = new ContatoCheckBox();
        chcRatearPesoVolumes = new ContatoCheckBox();
        chcUtilizarCodigoAuxiliar = new ContatoCheckBox();
        chcUtilizarIdProduto = new ContatoCheckBox();
        chcUtilizarCodAuxNFe = new ContatoCheckBox();
        chkPermitirAlterarSitExp = new ContatoCheckBox();
        chkCalcularFreteFatPed = new ContatoCheckBox();
        chkPrintEtqExpedicao = new ContatoCheckBox();
        contatoPanel16 = new ContatoPanel();
        btnPesqObsRedespacho = new ContatoSearchButton();
        txtDescObsRedespacho = new ContatoTextField();
        contatoLabel16 = new ContatoLabel();
        btnRemoverObs = new ContatoSearchButton();
        chcRecalcularTitulos = new ContatoCheckBox();
        chcSetarDtAtualPedFat = new ContatoCheckBox();
        chcMostrarUltPrVenda = new ContatoCheckBox();
        chcBloquearDatasPedidos = new ContatoCheckBox();
        chcPermitirVrDescPedido = new ContatoCheckBox();
        chcClassificacaoVendas = new ContatoCheckBox();
        cmbClassificacaoVendasPadrao = new ContatoComboBox();
        lblClassificacaoSistemas = new ContatoLabel();
        chcDestacarFrete = new ContatoCheckBox();
        chcDestacarSeguro = new ContatoCheckBox();
        chcDestacarDespAcessorias = new ContatoCheckBox();
        chcDestacarDesconto = new ContatoCheckBox();
        chcBloquearItemPedidoSemEstoque = new ContatoCheckBox();
        chcPermitirSalvarPedSemMod = new ContatoCheckBox();
        chcCalcularImpostosPedido = new ContatoCheckBox();
        pnlObservacaoEnderecoEntrega = new SearchEntityFrame();
        chcAlterarNrSequencialItemPedido = new ContatoCheckBox();
        chcDestacarCentroEstoqueItemPedido = new ContatoCheckBox();
        chcBloquearAlteracaoTitulosFaturamento = new ContatoCheckBox();
        chcExibirLocalizacaoItemPedido = new ContatoCheckBox();
        chcLiberarFaturamentoParcial = new ContatoCheckBox();
        chcUtilizaGradePrincipal = new ContatoCheckBox();
        chcGerarLogPedidos = new ContatoCheckBox();
        chcBuscarCentroEstoqueNatureza = new ContatoCheckBox();
        chcBloquearExpedicaoSemLoteFab = new ContatoCheckBox();
        chcUsarValorUnitarioOriginalItemPedido = new ContatoCheckBox();
        chcOrdenarItensOrdemAlfabetica = new ContatoCheckBox();
        chcPermitirMultiplasComissoes = new ContatoCheckBox();
        chcAlterarDataDivisaoPedidos = new ContatoCheckBox();
        chcRecalcularValidarValPrComSalvarPedido = new ContatoCheckBox();
        chkTipoDataTitulo = new ContatoCheckBox();
        chcBloquearNFSalvarTitDifere = new ContatoCheckBox();
        chkLimparDataEntradaSaida = new ContatoCheckBox();
        chkFindPedidoNaoFatCliente = new ContatoCheckBox();
        chcExibirMsgEnderecoEntrega = new ContatoCheckBox();
        chkNaoImpMarcaDanfe = new ContatoCheckBox();
        chkConcCodBarrasItensNfDanfe = new ContatoCheckBox();
        chkAlterarVrUnitarioItemPedidoPorCondPag = new ContatoCheckBox();
        chcBloquearAlteracaoVrUnitario = new ContatoCheckBox();
        chcNaoExibirMsgConversao = new ContatoCheckBox();
        chcAlterarVolumeNfe = new ContatoCheckBox();
        chcNaoLiberarPedidoAoReavaliar = new ContatoCheckBox();
        chcLiberarOpcaoDescontoSobreDesconto = new ContatoCheckBox();
        chkAtualizarPedidoManSitPed = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel22 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        contatoPanel10 = new ContatoPanel();
        rdbRetrato = new ContatoRadioButton();
        rdbPaisagem = new ContatoRadioButton();
        cmbVersaoNFe = new ContatoComboBox();
        btnTestarConexao = new ContatoButton();
        contatoLabel26 = new ContatoLabel();
        pnlConfiguracaolCertificado = new SearchEntityFrame();
        chcInformarDadosRespTecnico = new ContatoCheckBox();
        pnlCadastroProduto = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        chcUsarGradeUnica = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtCor = new ContatoTextField();
        btnPesquisarCor = new ContatoSearchButton();
        chcPermitirAltPerc = new ContatoCheckBox();
        contatoPanel13 = new ContatoPanel();
        rdbTabelaBasePessoa = new ContatoRadioButton();
        rdbTabelaEscalonavel = new ContatoRadioButton();
        rdbSemTabelaPreco = new ContatoRadioButton();
        rdbTabelaBase = new ContatoRadioButton();
        rdbTabelaBasePessoaGrupoProdutos = new ContatoRadioButton();
        rdbTabelaBaseGrupoProdutos = new ContatoRadioButton();
        rdbTabelaDinamica = new ContatoRadioButton();
        rdbTabelaCodigo = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbCodigoBarrasGrade = new ContatoRadioButton();
        rdbCodigoBarrasProduto = new ContatoRadioButton();
        chkClienteReprLogado = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        lblConfiguracaoValPedidos = new ContatoLabel();
        cmbConfiguracaoValPedidos = new ContatoComboBox();
        contatoLabel27 = new ContatoLabel();
        cmbSituacaoPedidoBloqueio = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtTextoCompEntrega = new ContatoTextArea();
        contatoLabel12 = new ContatoLabel();
        txtObsLoteFabricacao = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        txtNrCasasDecLotes = new ContatoShortTextField();
        contatoPanel19 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        chcVerificarValNotaEntrada = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        chcTrabalharReservaEstoque = new ContatoCheckBox();
        chcFaturamentoInteligente = new ContatoCheckBox();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlCentroEstoqueReserva = new SearchEntityFrame();
        chcUtlizaLocalizacaoProduto = new ContatoCheckBox();
        contatoPanel21 = new ContatoPanel();
        contatoPanelCalculoST = new ContatoPanel();
        pnlTipoST = new ContatoPanel();
        rdbCalculoSTCategoria = new ContatoRadioButton();
        rdbCalculoIcmsSTModelo = new ContatoRadioButton();
        chcUsarCategoriaST = new ContatoCheckBox();
        chcUsarCategoriaPessoa = new ContatoCheckBox();
        contatoPanePartilhaICMS = new ContatoPanel();
        txtAliquotaProdutosImportados = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        btnAdicionarAutXML = new ContatoButton();
        btnRemoverAutDownXML = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        listDownXML = new ContatoList();
        contatoLabel18 = new ContatoLabel();
        contatoPanel24 = new ContatoPanel();
        pnlTransportador = new SearchEntityFrame();
        contatoLabel21 = new ContatoLabel();
        cmbTipoFrete = new MentorComboBox();
        contatoLabel22 = new ContatoLabel();
        entityBusinessIntelligenceRomaneio = new SearchEntityFrame();
        pnlFormatoImpressaoRomaneio = new ContatoPanel();
        rdbFormatoImpressaoPDF = new ContatoRadioButton();
        rdbFormatoImpressaoTXT = new ContatoRadioButton();
        rdbFormatoImpressaoWORD = new ContatoRadioButton();
        rdbFormatoImpressaoHTML = new ContatoRadioButton();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel29 = new ContatoPanel();
        pnlActions2 = new ContatoPanel();
        btnAdicionarGrupoUsuarioDesc = new ContatoButton();
        btnRemoverGrupoUsuarioDesc = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblGrupoUsuarioDescontos = new MentorTable();
        contatoPanel30 = new ContatoPanel();
        pnlActions3 = new ContatoPanel();
        btnAdicionarGrupoUsuarioDescMaster = new ContatoButton();
        btnRemoverGrupoUsuarioDescMaster = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblGrupoUsuarioDescontosMaster = new MentorTable();
        chcValidarDescontoPedidoOtimizado = new ContatoCheckBox();
        contatoPanel18 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        btnPesqEmbalagem = new ContatoSearchButton();
        txtEmbalagem = new ContatoTextField();
        contatoLabel15 = new ContatoLabel();
        contatoPanel25 = new ContatoPanel();
        rdbPesoExpedicao = new ContatoRadioButton();
        rdbPesoPedido = new ContatoRadioButton();
        contatoPanel26 = new ContatoPanel();
        rdbTipoVolUnico = new ContatoRadioButton();
        rdbTipoVolumeExpedicao = new ContatoRadioButton();
        rdbTipoVolQtdeItensPedido = new ContatoRadioButton();
        rdbTipoVolQtdItensPedidoVsProduto = new ContatoRadioButton();
        contatoPanel27 = new ContatoPanel();
        rdbVolumeEmbalgemUnica = new ContatoRadioButton();
        rdbVolumesEmbalagensExpedicao = new ContatoRadioButton();
        rdbNaoCriarVolumes = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbVolumeDireto = new ContatoRadioButton();
        rdbVolumeIndividual = new ContatoRadioButton();
        rdbVolumeLote = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbFaturamentoDireto = new ContatoRadioButton();
        rdbExpedicaoCompleta = new ContatoRadioButton();
        rdbSemiExpedicaoExpedicao = new ContatoRadioButton();
        rdbSemiExpedicao = new ContatoRadioButton();
        rdbFaturamentoExpSimultaneos = new ContatoRadioButton();
        pnlBIEtqExpedicao = new SearchEntityFrame();
        contatoPanel28 = new ContatoPanel();
        rdbRemoverEmbRenumerar = new ContatoRadioButton();
        rdbRemoverEmbSomenteUltima = new ContatoRadioButton();
        rdbRemoveEmbNaoRenumerar = new ContatoRadioButton();

        // The panel itself holds a single cell: the tab strip, added at the very end with fill
        // BOTH and full weights, so it takes all the space.
        setLayout(new GridBagLayout());

        // Placement 2 is SwingConstants.LEFT, so the tab titles run down the left edge.
        tabOpcoesFaturamento.setTabPlacement(2);

        contatoLabel1.setText("Identificador");
        // A new GridBagConstraints is created before almost every add. The layout copies the
        // constraints it is given, and a fresh object keeps gridwidth, weights or insets from the
        // previous control out of the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        // Anchor 18 is GridBagConstraints.NORTHWEST. The 23 used in many places below is
        // FIRST_LINE_START, which also sits top-left in left-to-right text.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel5.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        // Anchor 12 is NORTHEAST, which pushes the registration date to the right of its cell,
        // beside the company field at gridx 18.
        gridBagConstraints.anchor = 12;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel5.add(txtDataCadastro, gridBagConstraints);

        // Rows on this tab follow gridy, not the order of the add calls. For example, this
        // natureza combo at row 22 sits under its label at row 21, below the status combos in rows
        // 3 to 19.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbNaturezaOperacaoPref, gridBagConstraints);

        contatoLabel2.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel2, gridBagConstraints);

        // The faturar combo at row 7 sits under its label at row 6. Each label/combo pair takes
        // two consecutive rows, so a new pair needs two free rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidoFaturar, gridBagConstraints);

        contatoLabel3.setText("Situa\u00e7\u00e3o do Pedido Pref. no Cadastro Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Situa\u00e7\u00e3o do Pedido ao Faturar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidoCadastro, gridBagConstraints);

        contatoLabel5.setText("Situa\u00e7\u00e3o do Pedido ao Sair para Transportadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidoSaida, gridBagConstraints);

        contatoLabel6.setText("Situa\u00e7\u00e3o do Pedido ao Enviar Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidoEnvio, gridBagConstraints);

        contatoLabel8.setText("Situa\u00e7\u00e3o do Pedido ao Cancelar NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidoCancelar, gridBagConstraints);

        contatoLabel9.setText("Natureza de Opera\u00e7\u00e3o Pref. no Cadastro Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbClassificacaoVendasPref, gridBagConstraints);

        contatoLabel10.setText("Classifica\u00e7\u00e3o Vendas Pref. no Cadastro Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSitCotVendasPedido, gridBagConstraints);

        contatoLabel19.setText("Situa\u00e7\u00e3o Cota\u00e7\u00e3o Vendas ao Gerar Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        // Only cmbMoeda, on the last row, gets weights. The spare space of the tab therefore
        // collects after it, and the rows above stay packed at the top.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbMoeda, gridBagConstraints);

        contatoLabel20.setText("Situa\u00e7\u00e3o do Pedido ao ser Desvinculado da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidosLiberacao, gridBagConstraints);

        contatoLabel24.setText("Situa\u00e7\u00e3o do Pedido ao ser Liberado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidosUnificado, gridBagConstraints);

        contatoLabel25.setText("Situa\u00e7\u00e3o do Pedido ao ser Unificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbSituacaoPedidosDesacoplar, gridBagConstraints);

        // The tab is identified by this title only on screen. Code that selects a tab uses the
        // panel object instead.
        tabOpcoesFaturamento.addTab("Log\u00edstica", contatoPanel5);

        chkArredondarVlrPrecoPed.setText("Arredondar valores de pre\u00e7os no Item do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = 18;
        // weightx 1 on this row lets column 0 of the Opções tab absorb the extra width, so the
        // long checkbox texts are not squeezed.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkArredondarVlrPrecoPed, gridBagConstraints);

        chcAlterarRepPedido.setText("Permitir alterar Representante no Pedido e na Cota\u00e7\u00e3o de Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcAlterarRepPedido, gridBagConstraints);

        chcPermitirDescFinanc.setText("Permitir informar desconto Financeiro no Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcPermitirDescFinanc, gridBagConstraints);

        chcAlterarRepPedidoItem.setText("Permitir alterar Representante no Pedido ap\u00f3s digitar itens (Verifique os pre\u00e7os!)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcAlterarRepPedidoItem, gridBagConstraints);

        chcAlterarTransp1.setText("Permitir alterar Transportador no Pedido e na Cota\u00e7\u00e3o de Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcAlterarTransp1, gridBagConstraints);

        chcVerificarValidadeIMA.setText("Verificar validade IMA, caso informado em Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcVerificarValidadeIMA, gridBagConstraints);

        chkQuantidadeEstoque.setText("Exibir Quantidade de Estoque (Real e Provisionado) em Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkQuantidadeEstoque, gridBagConstraints);

        chcRatearPesoVolumes.setText("Calcular e ratear peso nos volumes na Expedi\u00e7\u00e3o. No caso de Faturamento direto, na Nota Fiscal Pr\u00f3pria.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcRatearPesoVolumes, gridBagConstraints);

        chcUtilizarCodigoAuxiliar.setText("Utilizar c\u00f3digo auxiliar do produto em pesquisas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcUtilizarCodigoAuxiliar, gridBagConstraints);

        chcUtilizarIdProduto.setText("Utilizar identificador do produto em pesquisas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcUtilizarIdProduto, gridBagConstraints);

        chcUtilizarCodAuxNFe.setText("Utilizar c\u00f3digo auxiliar na NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcUtilizarCodAuxNFe, gridBagConstraints);

        chkPermitirAlterarSitExp.setText("Permitir alterar situa\u00e7\u00e3o do Pedido na expedi\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkPermitirAlterarSitExp, gridBagConstraints);

        chkCalcularFreteFatPed.setText("Calcular Frete ao Faturar Pedido(caso exista tabela de frete e n\u00e3o seja informado valor do frete no pedido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        // Fill 2 is HORIZONTAL, so this long checkbox stretches across its cell instead of keeping
        // its preferred width.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkCalcularFreteFatPed, gridBagConstraints);

        chkPrintEtqExpedicao.setText("Imprimir Etiqueta ao salvar Embalagem na Expedi\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkPrintEtqExpedicao, gridBagConstraints);

        // Opens the observation finder. The chosen note goes into obsFaturamento and its name into
        // the read-only text box.
        btnPesqObsRedespacho.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqObsRedespachoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(btnPesqObsRedespacho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(txtDescObsRedespacho, gridBagConstraints);

        contatoLabel16.setText("Observa\u00e7\u00e3o para Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel16, gridBagConstraints);

        // The icon is loaded from the classpath. If /images/delete.png were missing, getResource
        // would return null and building the ImageIcon would fail while the screen is being built.
        btnRemoverObs.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverObs.setText("Remover");
        // Clears both the obsFaturamento field and its text box, so the next save stores no
        // redispatch note.
        btnRemoverObs.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(btnRemoverObs, gridBagConstraints);

        // The redispatch row is built as its own panel and placed at row 1, right under the
        // delivery-address search panel at row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        contatoPanel14.add(contatoPanel16, gridBagConstraints);

        chcRecalcularTitulos.setText("Recalcular T\u00edtulos ao alterar e faturar Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcRecalcularTitulos, gridBagConstraints);

        chcSetarDtAtualPedFat.setText("Atualizar Data de Sa\u00edda para data atual ao faturar o pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcSetarDtAtualPedFat, gridBagConstraints);

        chcMostrarUltPrVenda.setText("Mostrar \u00faltimos pre\u00e7os de Venda em Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcMostrarUltPrVenda, gridBagConstraints);

        chcBloquearDatasPedidos.setText("Bloquear Altera\u00e7\u00f5es nas Datas dos Titulos dos Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBloquearDatasPedidos, gridBagConstraints);

        chcPermitirVrDescPedido.setText("Permitir informar o Valor do Desconto no Item do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcPermitirVrDescPedido, gridBagConstraints);

        chcClassificacaoVendas.setText("Usar Classifica\u00e7\u00e3o Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcClassificacaoVendas, gridBagConstraints);

        // The default classification combo and its label (rows 5 and 4) are shown only while
        // chcClassificacaoVendas is ticked, as set in initFields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbClassificacaoVendasPadrao, gridBagConstraints);

        lblClassificacaoSistemas.setText("Classifica\u00e7\u00e3o vendas padr\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel14.add(lblClassificacaoSistemas, gridBagConstraints);

        chcDestacarFrete.setText("Destacar Frete do Pedido ao gerar a Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcDestacarFrete, gridBagConstraints);

        chcDestacarSeguro.setText("Destacar Seguro do Pedido ao gerar a Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcDestacarSeguro, gridBagConstraints);

        chcDestacarDespAcessorias.setText("Destacar Despesas Acess\u00f3rias do Pedido ao gerar a Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcDestacarDespAcessorias, gridBagConstraints);

        chcDestacarDesconto.setText("Destacar Desconto do Pedido ao gerar a Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcDestacarDesconto, gridBagConstraints);

        chcBloquearItemPedidoSemEstoque.setText("N\u00e3o salvar Item do Pedido Otimizado que n\u00e3o tem estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBloquearItemPedidoSemEstoque, gridBagConstraints);

        chcPermitirSalvarPedSemMod.setText("Permitir salvar o Pedido sem modelo fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcPermitirSalvarPedSemMod, gridBagConstraints);

        chcCalcularImpostosPedido.setText("Calcular impostos previstos no pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcCalcularImpostosPedido, gridBagConstraints);

        // The delivery-address note uses a SearchEntityFrame bound to the observation DAO in
        // initFields, while the redispatch note uses a plain finder button plus a field.
        pnlObservacaoEnderecoEntrega.setBorder(BorderFactory.createTitledBorder("Observa\u00e7\u00e3o para endere\u00e7o entrega"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(pnlObservacaoEnderecoEntrega, gridBagConstraints);

        chcAlterarNrSequencialItemPedido.setText("Recalcular Nr. Sequencial do item do pedido na Divis\u00e3o/Edi\u00e7\u00e3o de Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcAlterarNrSequencialItemPedido, gridBagConstraints);

        chcDestacarCentroEstoqueItemPedido.setText("Destacar Centro de Estoque no Item do Pedido ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcDestacarCentroEstoqueItemPedido, gridBagConstraints);

        chcBloquearAlteracaoTitulosFaturamento.setText("Bloquear altera\u00e7\u00e3o de dados dos t\u00edtulos em Pedido e Nota Fiscal Pr\u00f3pria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBloquearAlteracaoTitulosFaturamento, gridBagConstraints);

        chcExibirLocalizacaoItemPedido.setText("Exibir Localiza\u00e7\u00e3o no Item do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 37;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcExibirLocalizacaoItemPedido, gridBagConstraints);

        chcLiberarFaturamentoParcial.setText("Liberar Faturamento Parcial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcLiberarFaturamentoParcial, gridBagConstraints);

        chcUtilizaGradePrincipal.setText("Utilizar grade principal definida em Grade de Produtos ao faturar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 39;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcUtilizaGradePrincipal, gridBagConstraints);

        chcGerarLogPedidos.setText("Gerar Log de Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 40;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcGerarLogPedidos, gridBagConstraints);

        chcBuscarCentroEstoqueNatureza.setText("Buscar Centro de Estoque da Natureza de Operacao ao criar Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBuscarCentroEstoqueNatureza, gridBagConstraints);

        chcBloquearExpedicaoSemLoteFab.setText("N\u00e3o salvar expedi\u00e7\u00e3o que n\u00e3o foi informado os lotes de fabrica\u00e7\u00e3o para produtos com lotes n\u00e3o \u00fanicos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 41;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBloquearExpedicaoSemLoteFab, gridBagConstraints);

        chcUsarValorUnitarioOriginalItemPedido.setText("Usar valor unit\u00e1rio original do item pedido, independente do desconto financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 42;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcUsarValorUnitarioOriginalItemPedido, gridBagConstraints);

        chcOrdenarItensOrdemAlfabetica.setText("Ao gerar a Nota Fiscal Pr\u00f3pria, ordenar os itens da nota por ordem alfab\u00e9tica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 43;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcOrdenarItensOrdemAlfabetica, gridBagConstraints);

        chcPermitirMultiplasComissoes.setText("Permitir cadastrar m\u00faltiplas comiss\u00f5es por produto para faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 44;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcPermitirMultiplasComissoes, gridBagConstraints);

        chcAlterarDataDivisaoPedidos.setText("Ao dividir pedidos, alterar a data de emiss\u00e3o do novo pedido que est\u00e1 sendo gerado para data atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 47;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcAlterarDataDivisaoPedidos, gridBagConstraints);

        // HTML text lets the long explanation wrap over several lines inside the checkbox label.
        chcRecalcularValidarValPrComSalvarPedido.setText("<html>Recalcular e validar valores pre\u00e7o e comiss\u00e3o ao salvar o pedido.</br>\nMais seguro, caso o usu\u00e1rio altere alguma condi\u00e7\u00e3o do pedido que influencie no pre\u00e7o, por exemplo condi\u00e7\u00e3o de pagamento. Por\u00e9m, deixa o processo de salvar o Pedido mais lento.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 45;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcRecalcularValidarValPrComSalvarPedido, gridBagConstraints);

        chkTipoDataTitulo.setText("Gerar Titulos originados pelo Pedido, por data de Emiss\u00e3o da NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 48;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkTipoDataTitulo, gridBagConstraints);

        chcBloquearNFSalvarTitDifere.setText("Bloquear ao salvar a NF, caso o valor dos titulos n\u00e3o feche com o valor total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 46;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBloquearNFSalvarTitDifere, gridBagConstraints);

        chkLimparDataEntradaSaida.setText("Ao gerar a NFe atrav\u00e9s de um pedido, deixar a Data Entrada/Saida da NFe vazia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 49;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkLimparDataEntradaSaida, gridBagConstraints);

        chkFindPedidoNaoFatCliente.setText("Ao pesquisar Cliente no pedido, verificar se o mesmo possui pedidos n\u00e3o Faturados");
        chkFindPedidoNaoFatCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFindPedidoNaoFatClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 50;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkFindPedidoNaoFatCliente, gridBagConstraints);

        chcExibirMsgEnderecoEntrega.setText("Ao informar o Cliente no Pedido, exibir uma mensagem informando quando o mesmo possui Endere\u00e7o de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 51;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcExibirMsgEnderecoEntrega, gridBagConstraints);

        chkNaoImpMarcaDanfe.setText("N\u00e3o imprimir no DANFE marca caso n\u00e3o esteja informado nos volumes da Nota Fiscal Pr\u00f3pria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 52;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkNaoImpMarcaDanfe, gridBagConstraints);

        chkConcCodBarrasItensNfDanfe.setText("Concatenar c\u00f3digo de barras nos itens das Notas Fiscal Pr\u00f3pria para impress\u00e3o do DANFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 53;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkConcCodBarrasItensNfDanfe, gridBagConstraints);

        chkAlterarVrUnitarioItemPedidoPorCondPag.setText("Recalcular Valor Unit\u00e1rio/Percentuais de Comiss\u00e3o do Item Pedido/Cota\u00e7\u00e3o ao alterar a Condi\u00e7\u00e3o de Pagamento (Ex: majora\u00e7\u00e3o de valor de acordo com a condi\u00e7\u00e3o)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkAlterarVrUnitarioItemPedidoPorCondPag, gridBagConstraints);

        chcBloquearAlteracaoVrUnitario.setText("Bloquear a edi\u00e7\u00e3o do Valor Unitario do Item Pedido");
        // Each click re-evaluates whether the discount-over-discount option may be ticked.
        chcBloquearAlteracaoVrUnitario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcBloquearAlteracaoVrUnitarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 55;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcBloquearAlteracaoVrUnitario, gridBagConstraints);

        chcNaoExibirMsgConversao.setText("N\u00e3o exibir dados da convers\u00e3o da unidade de medida do item (caso houver) nas informa\u00e7\u00f5es adicionais do item da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 56;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcNaoExibirMsgConversao, gridBagConstraints);

        chcAlterarVolumeNfe.setText("Permitir alterar Volumes da NF-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 57;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcAlterarVolumeNfe, gridBagConstraints);

        chcNaoLiberarPedidoAoReavaliar.setText("N\u00e3o liberar pedidos ao reavaliar pedidos automaticamente pelo recurso de Libera\u00e7\u00e3o de Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 58;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcNaoLiberarPedidoAoReavaliar, gridBagConstraints);

        chcLiberarOpcaoDescontoSobreDesconto.setText("Liberar op\u00e7\u00e3o no Pedido para aplicar desconto sobre desconto (somente para abater no valor unit\u00e1rio do produto)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 59;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcLiberarOpcaoDescontoSobreDesconto, gridBagConstraints);

        // weighty 1 on this last row takes the spare height of the tab, so the options above stay
        // at the top. newAction ticks this box by default for a new record.
        chkAtualizarPedidoManSitPed.setText("Pesquisar automaticamente os pedidos no recurso 224 - Manuten\u00e7\u00e3o Situa\u00e7\u00e3o de Pedidos sempre que entrar/voltar no recurso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 60;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkAtualizarPedidoManSitPed, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Op\u00e7\u00f5es", contatoPanel14);

        // This box and the Formato box share a 300x70 minimum and preferred size, so the two
        // stacked option groups line up.
        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Identificador Ambiente ?"));
        contatoPanel11.setMinimumSize(new Dimension(300, 70));
        contatoPanel11.setPreferredSize(new Dimension(300, 70));

        // Produção maps to tipoAmbiente 1 and Homologação to 2 when loading. Any other code
        // selects neither button.
        groupTipoAmbiente.add(rdbProducao);
        rdbProducao.setText("Produ\u00e7\u00e3o");
        rdbProducao.setToolTipText("Indentificador de Ambiente, Produ\u00e7\u00e3o, Notas Fiscais tem valor jur\u00eddico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        contatoPanel11.add(rdbProducao, gridBagConstraints);

        groupTipoAmbiente.add(rdbHomologacao);
        rdbHomologacao.setText("Homologa\u00e7\u00e3o");
        rdbHomologacao.setToolTipText("Indentificador de Ambiente, Homologa\u00e7\u00e3o/Testes, Notas Fiscais n\u00e3o tem valor jur\u00eddico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        // The large weights on the second button take the spare room of the bordered box, which
        // keeps both buttons at its top-left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel11.add(rdbHomologacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(contatoPanel11, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Formato ?"));
        contatoPanel10.setMinimumSize(new Dimension(300, 70));
        contatoPanel10.setPreferredSize(new Dimension(300, 70));

        // Retrato maps to tipoImpressao 1 and Paisagem to 2 when loading. On save, everything
        // except Paisagem yields 1.
        groupFormatoImpressao.add(rdbRetrato);
        rdbRetrato.setText("Retrato");
        rdbRetrato.setToolTipText("Marque para formato de Impress\u00e3o de DANFE em formato Retrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        contatoPanel10.add(rdbRetrato, gridBagConstraints);

        groupFormatoImpressao.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        rdbPaisagem.setToolTipText("Marque para formato de Impress\u00e3o de DANFE em formato Paisagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel10.add(rdbPaisagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(cmbVersaoNFe, gridBagConstraints);

        btnTestarConexao.setText("Testar Conex\u00e3o");
        btnTestarConexao.setMinimumSize(new Dimension(139, 20));
        btnTestarConexao.setPreferredSize(new Dimension(139, 20));
        // Delegates to btnTestarConexaoNFeActionPerformed, which checks the panel state before
        // asking for the query parameters.
        btnTestarConexao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnTestarConexaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        // Anchor 11 is NORTH, so the button sits centered at the top of its cell. weighty 1.1
        // gives this last row the spare height.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel22.add(btnTestarConexao, gridBagConstraints);

        contatoLabel26.setText("Vers\u00e3o NFe ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(contatoLabel26, gridBagConstraints);

        // The NFe settings go into an inner tab pane that is placed under the certificate panel on
        // the Certificado/Faturamento tab.
        contatoTabbedPane1.addTab("NFe", contatoPanel22);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Fill 1 is BOTH, so the inner tab pane grows with the outer tab.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoTabbedPane1, gridBagConstraints);

        // An empty titled border only draws the frame around the certificate search panel.
        pnlConfiguracaolCertificado.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(pnlConfiguracaolCertificado, gridBagConstraints);

        chcInformarDadosRespTecnico.setText("Informar dados do respons\u00e1vel t\u00e9nico pela emiss\u00e3o de NFe (dados da empresa desenvolvedora do software)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(chcInformarDadosRespTecnico, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Certificado/Faturamento", contatoPanel8);

        chcUsarGradeUnica.setText("Usar Grade \u00danica para Produtos");
        // Routes to chcUsarGradeUnicaActionPerformed, which enables the color search and clears
        // the chosen color when ticked.
        chcUsarGradeUnica.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcUsarGradeUnicaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        contatoPanel12.add(chcUsarGradeUnica, gridBagConstraints);

        contatoLabel7.setText("Cor/Varia\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel12.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel12.add(txtCor, gridBagConstraints);

        // Opens the color finder. The result replaces cor and is written to txtCor, or both are
        // cleared when nothing is chosen.
        btnPesquisarCor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        contatoPanel12.add(btnPesquisarCor, gridBagConstraints);

        chcPermitirAltPerc.setText("Permitir alterar Percentual de Comiss\u00e3o no Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        contatoPanel12.add(chcPermitirAltPerc, gridBagConstraints);

        // The color/grid panel is placed at row 11 with full weights, so it fills the rest of the
        // Pedido/Produto tab below the price-table box at row 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        pnlCadastroProduto.add(contatoPanel12, gridBagConstraints);

        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Tipo de Tabela de Pre\u00e7o"));

        // Codes for this group when saving: Base/Pessoa 0, Sem tabela 2, Somente base 3,
        // Base/Pessoa e Grupo 4, Base e Grupo 5, Dinâmica 1, Por código 6. With nothing selected
        // the code stays null and validation rejects it.
        groupTabelaPreco.add(rdbTabelaBasePessoa);
        rdbTabelaBasePessoa.setText("Tabela Base/Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaBasePessoa, gridBagConstraints);

        groupTabelaPreco.add(rdbTabelaEscalonavel);
        rdbTabelaEscalonavel.setText("Tabela Escalonavel Fixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaEscalonavel, gridBagConstraints);

        groupTabelaPreco.add(rdbSemTabelaPreco);
        rdbSemTabelaPreco.setText("Sem Tabela de Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbSemTabelaPreco, gridBagConstraints);

        groupTabelaPreco.add(rdbTabelaBase);
        rdbTabelaBase.setText("Somente Tabela Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaBase, gridBagConstraints);

        groupTabelaPreco.add(rdbTabelaBasePessoaGrupoProdutos);
        rdbTabelaBasePessoaGrupoProdutos.setText("Tabela Base/Pessoa e Grupo de Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaBasePessoaGrupoProdutos, gridBagConstraints);

        groupTabelaPreco.add(rdbTabelaBaseGrupoProdutos);
        rdbTabelaBaseGrupoProdutos.setText("Tabela Base e Grupo de Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaBaseGrupoProdutos, gridBagConstraints);

        groupTabelaPreco.add(rdbTabelaDinamica);
        rdbTabelaDinamica.setText("Tabela Dinamica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaDinamica, gridBagConstraints);

        groupTabelaPreco.add(rdbTabelaCodigo);
        rdbTabelaCodigo.setText("Tabela por C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel13.add(rdbTabelaCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        pnlCadastroProduto.add(contatoPanel13, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Codigo Barras"));

        // Grade and Produto are added with default constraints, so they sit side by side in the
        // order added.
        groupTipoCodigoBarras.add(rdbCodigoBarrasGrade);
        rdbCodigoBarrasGrade.setText("Usar C\u00f3digo Barras Grade");
        contatoPanel6.add(rdbCodigoBarrasGrade, new GridBagConstraints());

        groupTipoCodigoBarras.add(rdbCodigoBarrasProduto);
        rdbCodigoBarrasProduto.setText("Usar c\u00f3digo Barras Produto");
        contatoPanel6.add(rdbCodigoBarrasProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        pnlCadastroProduto.add(contatoPanel6, gridBagConstraints);

        chkClienteReprLogado.setText("Pesquisar somente Clientes do Representante Logado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlCadastroProduto.add(chkClienteReprLogado, gridBagConstraints);

        // The Avaliação Pedido box holds the validation configuration and the blocked-order
        // status. It is added with default position, so GridBag places it relative to the
        // components added before it.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Avalia\u00e7\u00e3o Pedido"));

        lblConfiguracaoValPedidos.setText("Configura\u00e7\u00e3o para valida\u00e7\u00e3o Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblConfiguracaoValPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbConfiguracaoValPedidos, gridBagConstraints);

        contatoLabel27.setText("Situa\u00e7\u00e3o do Pedido ao ser Bloqueado(Deixe em branco se n\u00e3o deseja que a situa\u00e7\u00e3o seja alterada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(cmbSituacaoPedidoBloqueio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlCadastroProduto.add(contatoPanel1, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Pedido/Produto", pnlCadastroProduto);

        contatoLabel11.setText("Observa\u00e7\u00e3o para Comprovante de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        // The scroll pane is fixed at a 1000x200 minimum and preferred size, so the delivery text
        // area keeps a usable size even when the tab is narrow.
        jScrollPane2.setMinimumSize(new Dimension(1000, 200));
        jScrollPane2.setPreferredSize(new Dimension(1000, 200));

        // Word-wrapped area with 5 visible rows. Wrapping means the 200 columns only set its
        // preferred width, not a single long line.
        txtTextoCompEntrega.setColumns(200);
        txtTextoCompEntrega.setLineWrap(true);
        txtTextoCompEntrega.setRows(5);
        txtTextoCompEntrega.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtTextoCompEntrega);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoLabel12.setText("Obs Lote Fabrica\u00e7\u00e3o (Tags: @lote_fabricacao@, @data_validade@, @data_fabricacao@)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(txtObsLoteFabricacao, gridBagConstraints);

        contatoLabel13.setText("Nr Casas decimais para o lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        txtNrCasasDecLotes.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtNrCasasDecLotes, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Observa\u00e7\u00f5es", contatoPanel4);

        contatoPanel19.add(contatoPanel20, new GridBagConstraints());

        chcVerificarValNotaEntrada.setText("Verificar validade Nota Eletr\u00f4nica ao importar o XML em Nota Fiscal de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        contatoPanel19.add(chcVerificarValNotaEntrada, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Entrada de Notas", contatoPanel19);

        // Ticking this shows the reserve-center panel and turns on the three reserve checks in
        // isValidBeforeSave.
        chcTrabalharReservaEstoque.setText("Trabalhar com reserva de estoque em pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(chcTrabalharReservaEstoque, gridBagConstraints);

        chcFaturamentoInteligente.setText("Faturamento inteligente, PEPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(chcFaturamentoInteligente, gridBagConstraints);

        // Titled search panel for the billing stock center. It is required on every save.
        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de estoque padr\u00e3o para faturamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(pnlCentroEstoque, gridBagConstraints);

        pnlCentroEstoqueReserva.setBorder(BorderFactory.createTitledBorder("Centro de estoque padr\u00e3o para reserva"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(pnlCentroEstoqueReserva, gridBagConstraints);

        chcUtlizaLocalizacaoProduto.setText("Utilizar Localiza\u00e7\u00e3o de Produtos por Centro de Estoque para pesquisar Centro de Estoque ao faturar ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(chcUtlizaLocalizacaoProduto, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Estoque", contatoPanel7);

        contatoPanelCalculoST.setBorder(BorderFactory.createTitledBorder("Calculo ST"));

        // Per categoria ST and Por modelo ICMS ST share one group. Saving stores 1 only for the
        // model button and 0 otherwise. initFields links the visibility of the two category
        // checkboxes to the model button.
        groupCalculoST.add(rdbCalculoSTCategoria);
        rdbCalculoSTCategoria.setText("Por categoria ST ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTipoST.add(rdbCalculoSTCategoria, gridBagConstraints);

        groupCalculoST.add(rdbCalculoIcmsSTModelo);
        rdbCalculoIcmsSTModelo.setText("Por Modelo Fiscal ICMS ST (Novo)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoST.add(rdbCalculoIcmsSTModelo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanelCalculoST.add(pnlTipoST, gridBagConstraints);

        chcUsarCategoriaST.setText("Usar Categoria ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        // The large weights push the two category checkboxes to the top-left of the Calculo ST
        // box.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        contatoPanelCalculoST.add(chcUsarCategoriaST, gridBagConstraints);

        chcUsarCategoriaPessoa.setText("Usar Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        contatoPanelCalculoST.add(chcUsarCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel21.add(contatoPanelCalculoST, gridBagConstraints);

        // The Partilha ICMS box holds only the imported-products rate field and its label.
        contatoPanePartilhaICMS.setBorder(BorderFactory.createTitledBorder("Partilha ICMS"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanePartilhaICMS.add(txtAliquotaProdutosImportados, gridBagConstraints);

        contatoLabel17.setText("Al\u00edquota interestadual para produtos importados");
        contatoPanePartilhaICMS.add(contatoLabel17, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel21.add(contatoPanePartilhaICMS, gridBagConstraints);

        tabOpcoesFaturamento.addTab("C\u00e1lculo ST/Partilha ICMS", contatoPanel21);

        // Its ActionListener is this panel, added in initFields. actionPerformed routes the click
        // to adicionarAutXML.
        btnAdicionarAutXML.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarAutXML.setText("Adicionar");
        btnAdicionarAutXML.setMinimumSize(new Dimension(120, 20));
        btnAdicionarAutXML.setPreferredSize(new Dimension(120, 20));
        contatoPanel23.add(btnAdicionarAutXML, new GridBagConstraints());

        // Removes the selected CPF/CNPJ entry through removerAutXML, also dispatched by
        // actionPerformed.
        contatoPanel23.add(btnRemoverAutDownXML, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel17.add(contatoPanel23, gridBagConstraints);

        // A fixed 300x130 scroll area for the list of authorized documents.
        jScrollPane3.setMinimumSize(new Dimension(300, 130));
        jScrollPane3.setPreferredSize(new Dimension(300, 130));
        jScrollPane3.setViewportView(listDownXML);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel17.add(jScrollPane3, gridBagConstraints);

        contatoLabel18.setText("Informe os CPF/CNPJ que poder\u00e3o realizar o download do XML");
        contatoPanel17.add(contatoLabel18, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoPanel17, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Download XML", contatoPanel9);

        // A null border lets the carrier search panel sit flush under the note label.
        pnlTransportador.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel24.add(pnlTransportador, gridBagConstraints);

        contatoLabel21.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel24.add(contatoLabel21, gridBagConstraints);

        // Minimum, preferred and maximum size are all 280x20, so the freight combo keeps one
        // width.
        cmbTipoFrete.setMaximumSize(new Dimension(280, 20));
        cmbTipoFrete.setMinimumSize(new Dimension(280, 20));
        cmbTipoFrete.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel24.add(cmbTipoFrete, gridBagConstraints);

        // Placed at row 0 across 40 columns as a heading. The carrier and freight type below it
        // are the defaults its text refers to.
        contatoLabel22.setText("OBS: Os campos abaixo ser\u00e3o preenchidos no Pedido Otimizado somente se os mesmos n\u00e3o estiverem preenchidos no cadastro de cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel24.add(contatoLabel22, gridBagConstraints);

        entityBusinessIntelligenceRomaneio.setBorder(BorderFactory.createTitledBorder("Business Intelligence Romaneio"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel24.add(entityBusinessIntelligenceRomaneio, gridBagConstraints);

        pnlFormatoImpressaoRomaneio.setBorder(BorderFactory.createTitledBorder("Formato de Impress\u00e3o do Romaneio"));

        // Romaneio print formats. setFormatoImpressaoRomaneio and getFormatoImpressaoRomaneio map
        // PDF to 0, HTML to 3, TXT to 9 and Word to 11.
        groupImpressaoRomaneio.add(rdbFormatoImpressaoPDF);
        rdbFormatoImpressaoPDF.setText("PDF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoPDF, gridBagConstraints);

        groupImpressaoRomaneio.add(rdbFormatoImpressaoTXT);
        rdbFormatoImpressaoTXT.setText("TXT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoTXT, gridBagConstraints);

        groupImpressaoRomaneio.add(rdbFormatoImpressaoWORD);
        rdbFormatoImpressaoWORD.setText("Word");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 5, 2, 0);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoWORD, gridBagConstraints);

        groupImpressaoRomaneio.add(rdbFormatoImpressaoHTML);
        rdbFormatoImpressaoHTML.setText("HTML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        pnlFormatoImpressaoRomaneio.add(rdbFormatoImpressaoHTML, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel24.add(pnlFormatoImpressaoRomaneio, gridBagConstraints);

        // Bordered action bar above the user-group discount table. The add and remove buttons are
        // wired to this panel's actionPerformed in initFields.
        pnlActions2.setBorder(BorderFactory.createTitledBorder(""));

        // Opens the group finder, which allows picking several groups. Groups already present in
        // the table are skipped.
        btnAdicionarGrupoUsuarioDesc.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarGrupoUsuarioDesc.setText("Adicionar");
        btnAdicionarGrupoUsuarioDesc.setMaximumSize(new Dimension(120, 20));
        btnAdicionarGrupoUsuarioDesc.setMinimumSize(new Dimension(120, 20));
        btnAdicionarGrupoUsuarioDesc.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 5);
        pnlActions2.add(btnAdicionarGrupoUsuarioDesc, gridBagConstraints);

        btnRemoverGrupoUsuarioDesc.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverGrupoUsuarioDesc.setText("Remover");
        btnRemoverGrupoUsuarioDesc.setMaximumSize(new Dimension(120, 20));
        btnRemoverGrupoUsuarioDesc.setMinimumSize(new Dimension(120, 20));
        btnRemoverGrupoUsuarioDesc.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 5);
        pnlActions2.add(btnRemoverGrupoUsuarioDesc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        contatoPanel29.add(pnlActions2, gridBagConstraints);

        // initTable replaces this four-column model with the real discount-row model right after
        // initComponents returns.
        tblGrupoUsuarioDescontos.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane6.setViewportView(tblGrupoUsuarioDescontos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        contatoPanel29.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane3.addTab("Descontos Usu\u00e1rios", contatoPanel29);

        pnlActions3.setBorder(BorderFactory.createTitledBorder(""));

        btnAdicionarGrupoUsuarioDescMaster.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarGrupoUsuarioDescMaster.setText("Adicionar");
        btnAdicionarGrupoUsuarioDescMaster.setMaximumSize(new Dimension(120, 20));
        btnAdicionarGrupoUsuarioDescMaster.setMinimumSize(new Dimension(120, 20));
        btnAdicionarGrupoUsuarioDescMaster.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 5);
        pnlActions3.add(btnAdicionarGrupoUsuarioDescMaster, gridBagConstraints);

        btnRemoverGrupoUsuarioDescMaster.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverGrupoUsuarioDescMaster.setText("Remover");
        btnRemoverGrupoUsuarioDescMaster.setMaximumSize(new Dimension(120, 20));
        btnRemoverGrupoUsuarioDescMaster.setMinimumSize(new Dimension(120, 20));
        btnRemoverGrupoUsuarioDescMaster.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 5);
        pnlActions3.add(btnRemoverGrupoUsuarioDescMaster, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        contatoPanel30.add(pnlActions3, gridBagConstraints);

        // Replaced in the same way by initTable with the master discount model.
        tblGrupoUsuarioDescontosMaster.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane8.setViewportView(tblGrupoUsuarioDescontosMaster);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        contatoPanel30.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane3.addTab("Descontos Master", contatoPanel30);

        // The inner tab pane with both discount tables fills the rest of the tab (fill BOTH, full
        // weights) below the validation checkbox at row 10.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        contatoPanel24.add(contatoTabbedPane3, gridBagConstraints);

        chcValidarDescontoPedidoOtimizado.setText("Validar percentuais de descontos ao salvar o Pedido Otimizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel24.add(chcValidarDescontoPedidoOtimizado, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Pedido Clientes Otimizado", contatoPanel24);

        // Opens the packing finder; the result replaces embalagem and is shown in txtEmbalagem.
        btnPesqEmbalagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqEmbalagemActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(btnPesqEmbalagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(txtEmbalagem, gridBagConstraints);

        contatoLabel15.setText("Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        contatoPanel18.add(contatoPanel15, gridBagConstraints);

        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Peso Volume NFe"));

        // Peso Expedição is code 0 and Peso do Pedido is code 1 in both load and save.
        groupTipoPesoVolumeNfe.add(rdbPesoExpedicao);
        rdbPesoExpedicao.setText("Peso Expedi\u00e7\u00e3o");
        contatoPanel25.add(rdbPesoExpedicao, new GridBagConstraints());

        groupTipoPesoVolumeNfe.add(rdbPesoPedido);
        rdbPesoPedido.setText("Peso do Pedido");
        contatoPanel25.add(rdbPesoPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        contatoPanel18.add(contatoPanel25, gridBagConstraints);

        contatoPanel26.setBorder(BorderFactory.createTitledBorder("Tipo Quantidade Volumes NFe"));

        // Codes for this group: Volume único 0, Volumes Expedição 1, Qtde itens pedido 2, Pedido
        // VS produto 3.
        groupTipoQtdVolumeNFe.add(rdbTipoVolUnico);
        rdbTipoVolUnico.setText("Volume \u00fanico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel26.add(rdbTipoVolUnico, gridBagConstraints);

        groupTipoQtdVolumeNFe.add(rdbTipoVolumeExpedicao);
        rdbTipoVolumeExpedicao.setText("Volumes Expedi\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel26.add(rdbTipoVolumeExpedicao, gridBagConstraints);

        groupTipoQtdVolumeNFe.add(rdbTipoVolQtdeItensPedido);
        rdbTipoVolQtdeItensPedido.setText("Volumes Pedido - Qtde Volumes igual a quantidade de itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel26.add(rdbTipoVolQtdeItensPedido, gridBagConstraints);

        groupTipoQtdVolumeNFe.add(rdbTipoVolQtdItensPedidoVsProduto);
        rdbTipoVolQtdItensPedidoVsProduto.setText("Volumes Pedido VS Qtde por Volume Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel26.add(rdbTipoVolQtdItensPedidoVsProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        contatoPanel18.add(contatoPanel26, gridBagConstraints);

        contatoPanel27.setBorder(BorderFactory.createTitledBorder("Volumes/Embalagens NFe"));

        // Codes for this group: única 0, expedição 1, não criar 2. Only 0 requires a packing in
        // validation.
        groupVolumesEmbalagensNFe.add(rdbVolumeEmbalgemUnica);
        rdbVolumeEmbalgemUnica.setText("Volume/Embalagem unica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel27.add(rdbVolumeEmbalgemUnica, gridBagConstraints);

        groupVolumesEmbalagensNFe.add(rdbVolumesEmbalagensExpedicao);
        rdbVolumesEmbalagensExpedicao.setText("Volume/Embalagens Expedi\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel27.add(rdbVolumesEmbalagensExpedicao, gridBagConstraints);

        groupVolumesEmbalagensNFe.add(rdbNaoCriarVolumes);
        rdbNaoCriarVolumes.setText("N\u00e3o criar volumes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel27.add(rdbNaoCriarVolumes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        contatoPanel18.add(contatoPanel27, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Op\u00e7\u00e3o de Volumes na Expedi\u00e7\u00e3o"));

        // Codes for this group: Direto 1, Individual 0, Lote 2. Note the order differs from the
        // button order.
        groupOpcaoVolumes.add(rdbVolumeDireto);
        rdbVolumeDireto.setText("Direto");
        contatoPanel2.add(rdbVolumeDireto, new GridBagConstraints());

        groupOpcaoVolumes.add(rdbVolumeIndividual);
        rdbVolumeIndividual.setText("Individual");
        contatoPanel2.add(rdbVolumeIndividual, new GridBagConstraints());

        groupOpcaoVolumes.add(rdbVolumeLote);
        rdbVolumeLote.setText("Lote");
        contatoPanel2.add(rdbVolumeLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel18.add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Tipo de Faturamento"));

        // Direto is code 0. Together with chcRatearPesoVolumes it makes a packing mandatory in
        // isValidBeforeSave.
        groupOpcaoTipoFaturamento.add(rdbFaturamentoDireto);
        rdbFaturamentoDireto.setText("Direto - Sem Expedi\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(rdbFaturamentoDireto, gridBagConstraints);

        groupOpcaoTipoFaturamento.add(rdbExpedicaoCompleta);
        rdbExpedicaoCompleta.setText("Expedi\u00e7\u00e3o Completa antes do Faturamento - Informar volumes e conte\u00fado dos mesmos antes de faturar, todos os volumes lacrados");
        rdbExpedicaoCompleta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbExpedicaoCompletaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(rdbExpedicaoCompleta, gridBagConstraints);

        groupOpcaoTipoFaturamento.add(rdbSemiExpedicaoExpedicao);
        rdbSemiExpedicaoExpedicao.setText("Semi-Expedi\u00e7\u00e3o / Expedi\u00e7\u00e3o - Informar volumes antes de faturar, por\u00e9m n\u00e3o liberar sa\u00edda se todos os volumes n\u00e3o estiverem lacrados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(rdbSemiExpedicaoExpedicao, gridBagConstraints);

        groupOpcaoTipoFaturamento.add(rdbSemiExpedicao);
        rdbSemiExpedicao.setText("Semi-Expedi\u00e7\u00e3o - Informar os volumes antes de faturar, caixas sem estarem lacradas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(rdbSemiExpedicao, gridBagConstraints);

        groupOpcaoTipoFaturamento.add(rdbFaturamentoExpSimultaneos);
        rdbFaturamentoExpSimultaneos.setText("Faturamento/Expedi\u00e7\u00e3o Simult\u00e2neos - Permite faturar e expedir pedidos ao mesmo tempo, mas n\u00e3o permite a sa\u00edda de pedidos que suas embalagens n\u00e3o estejam lacradas. Use esta op\u00e7\u00e3o em \u00faltimo caso.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(rdbFaturamentoExpSimultaneos, gridBagConstraints);

        // This box spans 40 columns with fill HORIZONTAL and full weights, so the long radio texts
        // use the whole width of the Expedição tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(contatoPanel3, gridBagConstraints);

        pnlBIEtqExpedicao.setBorder(BorderFactory.createTitledBorder("Etiqueta Expedi\u00e7\u00e3o"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel18.add(pnlBIEtqExpedicao, gridBagConstraints);

        contatoPanel28.setBorder(BorderFactory.createTitledBorder("Volumes/Embalagens NFe"));

        // Renumerar is code 0, Não renumerar 1 and Somente a última 2, matching the mapping in
        // both directions.
        contatoButtonGroup1.add(rdbRemoverEmbRenumerar);
        rdbRemoverEmbRenumerar.setText("Renumerar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbRemoverEmbRenumerar, gridBagConstraints);

        contatoButtonGroup1.add(rdbRemoverEmbSomenteUltima);
        rdbRemoverEmbSomenteUltima.setText("Somente a ultima Embalagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbRemoverEmbSomenteUltima, gridBagConstraints);

        contatoButtonGroup1.add(rdbRemoveEmbNaoRenumerar);
        rdbRemoveEmbNaoRenumerar.setText("N\u00e3o renumerar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbRemoveEmbNaoRenumerar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        contatoPanel18.add(contatoPanel28, gridBagConstraints);

        tabOpcoesFaturamento.addTab("Expedi\u00e7\u00e3o", contatoPanel18);

        // The tab strip is the panel's only component; fill BOTH with full weights makes it take
        // the whole panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabOpcoesFaturamento, gridBagConstraints);
    }

    private void rdbExpedicaoCompletaActionPerformed(ActionEvent evt) {
    }

    /**
     * Delegates to the no-argument method that checks the state and runs the status query under a
     * wait dialog.
     */
    private void btnTestarConexaoActionPerformed(ActionEvent evt) {
        btnTestarConexaoNFeActionPerformed();
    }

    /**
     * Forwards to the overload without the event argument, which does the finder call.
     */
    private void btnPesquisarCorActionPerformed(ActionEvent evt) {
        btnPesquisarCorActionPerformed();
    }

    /**
     * Forwards to the overload that enables the color search and clears the color.
     */
    private void chcUsarGradeUnicaActionPerformed(ActionEvent evt) {
        chcUsarGradeUnicaActionPerformed();
    }

    /**
     * Forwards to the packing finder method.
     */
    private void btnPesqEmbalagemActionPerformed(ActionEvent evt) {
        btnPesqEmbalagemActionPerformed();
    }

    /**
     * Opens the observation finder for the redispatch note.
     */
    private void btnPesqObsRedespachoActionPerformed(ActionEvent evt) {
        findObsRedespacho();
    }

    /**
     * Removes the redispatch note from both the field and the screen.
     */
    private void btnRemoverObsActionPerformed(ActionEvent evt) {
        clearObsFaturamento();
    }

    private void chkFindPedidoNaoFatClienteActionPerformed(ActionEvent evt) {
    }

    /**
     * Recomputes whether discount-over-discount may be chosen after the lock box changes.
     */
    private void chcBloquearAlteracaoVrUnitarioActionPerformed(ActionEvent evt) {
        habilitarOpcaoDescontoSobreDesconto();
    }

    @Override
    public void currentObjectToScreen() {
        // Shows the record held in currentObject; a null record leaves every control as it is. A
        // radio group whose code matches no branch gets no new selection, so it keeps whatever it
        // showed before.
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // These combo selections only match when the stored object is present in the models
            // filled by afterShow, which runs before this method.
            cmbNaturezaOperacaoPref.setSelectedItem(vo.getNatPrefFaturamento());
            cmbSituacaoPedidoCadastro.setSelectedItem(vo.getSituacaoPedidos());
            cmbSituacaoPedidoFaturar.setSelectedItem(vo.getSituacaoPedidosFat());
            cmbSituacaoPedidoSaida.setSelectedItem(vo.getSituacaoPedidosSai());
            cmbSituacaoPedidoEnvio.setSelectedItem(vo.getSituacaoPedidosEnv());
            cmbSituacaoPedidoCancelar.setSelectedItem(vo.getSituacaoPedidosCanc());

            // Checkbox flags come straight from the record's getters; setSelectedFlag receives the
            // stored value unchanged.
            chcAlterarRepPedido.setSelectedFlag(vo.getPermitirAlterarRepPed());
            chcAlterarVolumeNfe.setSelectedFlag(vo.getPermitirAlterarVolNFe());
            chcUtilizarIdProduto.setSelectedFlag(vo.getPermitirAlterarTranspPed());
            chcRatearPesoVolumes.setSelectedFlag(vo.getRatearPesoVolumesExp());

            chcUtilizarCodAuxNFe.setSelectedFlag(vo.getUsarCodAuxNfe());
            chcUtilizarCodigoAuxiliar.setSelectedFlag(vo.getUsarCodigoAuxProduto());
            chcUtilizarIdProduto.setSelectedFlag(vo.getUsarIdProduto());
            chkQuantidadeEstoque.setSelectedFlag(vo.getExibirQtdeEstoque());
            chcAlterarTransp1.setSelectedFlag(vo.getPermitirAlterarTranspPed());
            cmbConfiguracaoValPedidos.setSelectedItem(vo.getConfValidacaoPedidos());
            chcVerificarValidadeIMA.setSelectedFlag(vo.getVerificarIMA());
            chkCalcularFreteFatPed.setSelectedFlag(vo.getCalcularFreteFatPed());
            chcRecalcularTitulos.setSelectedFlag(vo.getRecalcularTitPedFat());
            chcSetarDtAtualPedFat.setSelectedFlag(vo.getSetarDataAtualPedFat());
            chcBloquearDatasPedidos.setSelectedFlag(vo.getBloquearDatasTitulos());
            chcBuscarCentroEstoqueNatureza.setSelectedFlag(vo.getBuscarCentroEstoqueNatureza());

            // getOpcaoVolume is unboxed with no null check, so a record lacking it throws a
            // NullPointerException here. isValidBeforeSave requires the code before any save.
            if (vo.getOpcaoVolume().shortValue() == 1) {
                rdbVolumeDireto.setSelected(true);
            } else if (vo.getOpcaoVolume().shortValue() == 0) {
                rdbVolumeIndividual.setSelected(true);
            } else if (vo.getOpcaoVolume().shortValue() == 2) {
                rdbVolumeLote.setSelected(true);
            }

            // getTipoFaturamento is unboxed in the same way, so a null code throws here. Code 0
            // selects Direto, 1 Semi, 2 Completa, 3 Semi/Expedição, 4 Simultâneos.
            if (vo.getTipoFaturamento().shortValue() == 0) {
                rdbFaturamentoDireto.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 2) {
                rdbExpedicaoCompleta.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 1) {
                rdbSemiExpedicao.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 3) {
                rdbSemiExpedicaoExpedicao.setSelected(true);
            } else if (vo.getTipoFaturamento().shortValue() == 4) {
                rdbFaturamentoExpSimultaneos.setSelected(true);
            }

            chkPermitirAlterarSitExp.setSelectedFlag(vo.getPermitirAlterarSitPedExp());
            chcUsarGradeUnica.setSelectedFlag(vo.getUsarGradeUnica());
            chcPermitirDescFinanc.setSelectedFlag(vo.getPermitirDescFinanceiro());
            chcAlterarRepPedidoItem.setSelectedFlag(vo.getPermitirAltRepPedidoItem());
            chkPrintEtqExpedicao.setSelectedFlag(vo.getPrintEtiquetaExpedicao());
            chkArredondarVlrPrecoPed.setSelectedFlag(vo.getArredondarVlrItem());

            // The color goes into the field first. corToScreen then shows its name or, when it is
            // null, clears both txtCor and the field.
            setCor(vo.getCor());
            corToScreen();

            // Guarded for null, so a record without a price-table type leaves the group's current
            // selection. Example: stored 4 selects Base/Pessoa e Grupo de Produtos.
            if (vo.getTipoTabelaPreco() != null) {
                if (vo.getTipoTabelaPreco().shortValue() == 0) {
                    rdbTabelaBasePessoa.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 2) {
                    rdbSemTabelaPreco.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 3) {
                    rdbTabelaBase.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 4) {
                    rdbTabelaBasePessoaGrupoProdutos.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 5) {
                    rdbTabelaBaseGrupoProdutos.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 1) {
                    rdbTabelaDinamica.setSelected(true);
                } else if (vo.getTipoTabelaPreco().shortValue() == 6) {
                    rdbTabelaCodigo.setSelected(true);
                }
            }

            chcPermitirAltPerc.setSelectedFlag(vo.getPermitirAlterarComissao());
            txtTextoCompEntrega.setText(vo.getTextoCompEntrega());

            // embalagem is replaced by the stored packing, and embalagemToScreen shows its name or
            // clears the box.
            embalagem = vo.getEmbalagem();
            embalagemToScreen();

            // Same pattern for the redispatch note: field first, then the screen mirror.
            obsFaturamento = vo.getObsFaturamentoRedespacho();
            obsFaturamentoRedesToScreen();

            chcMostrarUltPrVenda.setSelectedFlag(vo.getMostrarUltPrecosVenda());
            chcFaturamentoInteligente.setSelectedFlag(vo.getFaturamentoPeps());
            chcVerificarValNotaEntrada.setSelectedFlag(vo.getVerValidadeNFeEntSefaz());
            chcPermitirVrDescPedido.setSelectedFlag(vo.getPermitirVrDescPedido());
            chcClassificacaoVendas.setSelectedFlag(vo.getUsarClassificacaoVendas());

            // Only a non-null 0 selects Produto; null, 1 or anything else selects Grade.
            if (vo.getTipoCodigoBarras() != null && vo.getTipoCodigoBarras().shortValue() == 0) {
                rdbCodigoBarrasProduto.setSelected(true);
            } else {
                rdbCodigoBarrasGrade.setSelected(true);
            }

            chcTrabalharReservaEstoque.setSelectedFlag(vo.getTrabReservaEstPed());
            // Each search panel needs setCurrentObject followed by currentObjectToScreen. Further
            // down, setAndShowCurrentObject does both in one call.
            pnlCentroEstoqueReserva.setCurrentObject(vo.getCentroEstoqueReserva());
            pnlCentroEstoqueReserva.currentObjectToScreen();
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoqueFat());
            pnlCentroEstoque.currentObjectToScreen();
            cmbClassificacaoVendasPadrao.setSelectedItem(vo.getClassificacaoVendasPadrao());
            cmbSitCotVendasPedido.setSelectedItem(vo.getSituacaoCotVendasPedido());
            chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
            chcDestacarSeguro.setSelectedFlag(vo.getDestacarSeguro());
            chcDestacarFrete.setSelectedFlag(vo.getDestacarFrete());
            chcDestacarDespAcessorias.setSelectedFlag(vo.getDestacarDespAcessoria());

            chcBloquearItemPedidoSemEstoque.setSelectedFlag(vo.getBloquearItemPedidoSemEstoque());
            chcPermitirSalvarPedSemMod.setSelectedFlag(vo.getPermitirSalvarSemModFiscal());
            chcCalcularImpostosPedido.setSelectedFlag(vo.getCalcularImpPrevPedido());
            pnlObservacaoEnderecoEntrega.setCurrentObject(vo.getObsFaturamentoEndEntrega());
            pnlObservacaoEnderecoEntrega.currentObjectToScreen();
            // Null leaves the ST group unchanged; 0 selects categoria and 1 selects modelo.
            if (vo.getTipoCalculoST() != null) {
                if (vo.getTipoCalculoST().shortValue() == 0) {
                    rdbCalculoSTCategoria.setSelected(true);
                } else if (vo.getTipoCalculoST().shortValue() == 1) {
                    rdbCalculoIcmsSTModelo.setSelected(true);
                }
            }
            chcAlterarNrSequencialItemPedido.setSelectedFlag(vo.getAlterarNrSeqItemPedidoNaEdicaoDivisao());
            chcDestacarCentroEstoqueItemPedido.setSelectedFlag(vo.getDestacarCentroEstoqueItemPedido());
            chcBloquearAlteracaoTitulosFaturamento.setSelectedFlag(vo.getBloquearAlteracaoTitulosFaturamento());
            chcExibirLocalizacaoItemPedido.setSelectedFlag(vo.getExibirLocalizacaoItemPedido());
            chcUsarCategoriaST.setSelectedFlag(vo.getUsarCategoriaST());
            chcUsarCategoriaPessoa.setSelectedFlag(vo.getUsarCategoriaPessoa());
            // The rate is passed as stored, with no range check on this screen.
            txtAliquotaProdutosImportados.setDouble(vo.getAliquotaProdutosImportados());
            pnlConfiguracaolCertificado.setCurrentObject(vo.getConfiguracaoCertificado());
            pnlConfiguracaolCertificado.currentObjectToScreen();

            // Ambiente and impressão are both guarded for null. A code other than 1 or 2 selects
            // neither button.
            if (vo.getTipoAmbiente() != null) {
                if (vo.getTipoAmbiente().shortValue() == 2) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente().shortValue() == 1) {
                    rdbProducao.setSelected(true);
                }
            }
            if (vo.getTipoImpressao() != null) {
                if (vo.getTipoImpressao().shortValue() == 1) {
                    rdbRetrato.setSelected(true);
                } else if (vo.getTipoImpressao().shortValue() == 2) {
                    rdbPaisagem.setSelected(true);
                }
            }
            // The stored version is selected only if it is among the active versions loaded into
            // the combo.
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
            chcLiberarFaturamentoParcial.setSelectedFlag(vo.getLiberarFaturamentoParcial());
            chcUtilizaGradePrincipal.setSelectedFlag(vo.getUtilizaGradePrincipal());
            chcGerarLogPedidos.setSelectedFlag(vo.getGerarLogPedidos());
            txtObsLoteFabricacao.setText(vo.getObsLoteFabItemNota());
            txtNrCasasDecLotes.setShort(vo.getNrCasasDecimaisQtdLoteObs());
            // The child collections go into their widgets whole. screenToCurrentObject later reads
            // them back from the same widgets and re-links every item to the new record.
            listDownXML.addObjects(vo.getOpcoesFatNFeDownXML(), false);
            chcBloquearExpedicaoSemLoteFab.setSelectedFlag(vo.getBloquearExpedicaoSemLoteFabricacao());
            chcUsarValorUnitarioOriginalItemPedido.setSelectedFlag(vo.getUsarValorOriginalItemPedido());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            chcOrdenarItensOrdemAlfabetica.setSelectedFlag(vo.getOrdenarOrdemAlfabetica());
            chcPermitirMultiplasComissoes.setSelectedFlag(vo.getPermitirMultiplasComissoes());
            cmbSituacaoPedidoBloqueio.setSelectedItem(vo.getSituacaoPedidosBloqueio());
            cmbSituacaoPedidosLiberacao.setSelectedItem(vo.getSituacaoPedidosLiberacao());
            // setAndShowCurrentObject sets and displays the carrier in one call, unlike the
            // earlier two-step search panels.
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            entityBusinessIntelligenceRomaneio.setAndShowCurrentObject(vo.getBusinessIntelligenceRomaneio());
            chcUtlizaLocalizacaoProduto.setSelectedFlag(vo.getUtilizarLocalizacaoProdutoCentroEstoque());
            // The helper maps the stored romaneio format to a button and falls back to PDF for
            // null or unknown codes.
            setFormatoImpressaoRomaneio(vo);
            chcAlterarDataDivisaoPedidos.setSelectedFlag(vo.getAlterarDataEmissaoDivisaoPedidos());
            chcRecalcularValidarValPrComSalvarPedido.setSelectedFlag(vo.getRecalcPrecoSalvarPedido());
            chkTipoDataTitulo.setSelectedFlag(vo.getTipoDataTituloPedido());
            chcBloquearNFSalvarTitDifere.setSelectedFlag(vo.getBloqSalvarNFVlrDifTitulo());
            pnlBIEtqExpedicao.setAndShowCurrentObject(vo.getBusIntelligenceEtqExp());
            cmbSituacaoPedidosUnificado.setSelectedItem(vo.getSituacaoPedidosUnif());
            cmbSituacaoPedidosDesacoplar.setSelectedItem(vo.getSituacaoPedDesacoplar());
            chkLimparDataEntradaSaida.setSelectedFlag(vo.getLimparDataEntradaSaidaFaturamento());
            chkClienteReprLogado.setSelectedFlag(vo.getPesquisarClienteRepreLog());
            // Each branch tests for null first, so a missing code leaves the peso group unchanged.
            // Example: 1 selects Peso do Pedido.
            if (vo.getTipoPesoExpedicaoVolNFe() != null && vo.getTipoPesoExpedicaoVolNFe().shortValue() == 0) {
                rdbPesoExpedicao.setSelected(true);
            } else if (vo.getTipoPesoExpedicaoVolNFe() != null && vo.getTipoPesoExpedicaoVolNFe().shortValue() == 1) {
                rdbPesoPedido.setSelected(true);
            }
            // Code 2 selects Não criar volumes, 0 única and 1 expedição; null selects nothing.
            if (vo.getTipoEmbalagemVolNFe() != null && vo.getTipoEmbalagemVolNFe().shortValue() == 2) {
                rdbNaoCriarVolumes.setSelected(true);
            } else if (vo.getTipoEmbalagemVolNFe() != null && vo.getTipoEmbalagemVolNFe().shortValue() == 0) {
                rdbVolumeEmbalgemUnica.setSelected(true);
            } else if (vo.getTipoEmbalagemVolNFe() != null && vo.getTipoEmbalagemVolNFe().shortValue() == 1) {
                rdbVolumesEmbalagensExpedicao.setSelected(true);
            }
            // Code 0 selects Volume único and 1 to 3 the other buttons. The null test repeats in
            // every branch so no unboxing fails.
            if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 1) {
                rdbTipoVolumeExpedicao.setSelected(true);
            } else if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 2) {
                rdbTipoVolQtdeItensPedido.setSelected(true);
            } else if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 3) {
                rdbTipoVolQtdItensPedidoVsProduto.setSelected(true);
            } else if (vo.getTipoQtdVolExpedicaoVolNFe() != null && vo.getTipoQtdVolExpedicaoVolNFe().shortValue() == 0) {
                rdbTipoVolUnico.setSelected(true);
            }
            chkFindPedidoNaoFatCliente.setSelectedFlag(vo.getFindPedidoNaoFatClie());
            chcExibirMsgEnderecoEntrega.setSelectedFlag(vo.getExibirMensagemEnderecoEntrega());
            chkNaoImpMarcaDanfe.setSelectedFlag(vo.getNaoImpMarcaDanfe());
            chkConcCodBarrasItensNfDanfe.setSelectedFlag(vo.getConcCodBarrasItensNfDanfe());
            chkAlterarVrUnitarioItemPedidoPorCondPag.setSelectedFlag(vo.getAlterarValorUnitarioItemPedidoPorCondPagamento());
            chcBloquearAlteracaoVrUnitario.setSelectedFlag(vo.getBloquearVrUnitarioItemPedido());

            // The Short is unboxed for == only after the null test, so a missing code is safe and
            // selects nothing.
            if (vo.getOpcaoRemoverCaixaExp() != null && vo.getOpcaoRemoverCaixaExp() == 0) {
                rdbRemoverEmbRenumerar.setSelected(true);
            } else if (vo.getOpcaoRemoverCaixaExp() != null && vo.getOpcaoRemoverCaixaExp() == 1) {
                rdbRemoveEmbNaoRenumerar.setSelected(true);
            } else if (vo.getOpcaoRemoverCaixaExp() != null && vo.getOpcaoRemoverCaixaExp() == 2) {
                rdbRemoverEmbSomenteUltima.setSelected(true);
            }
            chcNaoExibirMsgConversao.setSelectedFlag(vo.getNaoExibirMensagemConversaoItemNota());

            // Discount rows are added to both tables; new rows picked later through the add
            // buttons are appended to the same lists.
            tblGrupoUsuarioDescontos.addRows(vo.getOpcoesPedidoOtimizadoGrupoDesconto(), false);
            tblGrupoUsuarioDescontosMaster.addRows(vo.getOpcoesPedidoOtimizadoGrupoDescontoMaster(), false);
            chcValidarDescontoPedidoOtimizado.setSelectedFlag(vo.getValidarDescontoPedidoOtimizado());
            chcNaoLiberarPedidoAoReavaliar.setSelectedFlag(vo.getNaoLiberarPedidosAoReavaliar());
            chcLiberarOpcaoDescontoSobreDesconto.setSelectedFlag(vo.getLiberarOpcaoDescontoSobreDescontoPedido());
            chcInformarDadosRespTecnico.setSelectedFlag(vo.getInformarDadosRespTecnico());
            chkAtualizarPedidoManSitPed.setSelectedFlag(vo.getAtualizarPedidoManSitPed());
        }
    }

    @Override
    public void print() throws ExceptionService {

    }

    /*
     * Loads the selectable lists into the combo boxes, then fills the screen
     * from the stored billing options of the logged company.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // aux is reused for each lookup in turn. Every block replaces it before the matching combo
        // reads it.
        List aux = null;
        try {
            // The order-status list feeds nine combos. Each gets a new DefaultComboBoxModel over
            // its own array, because a shared model would also share the selected item and tie the
            // nine choices together.
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            // An empty or null status list stops the screen with a FrameDependenceException that
            // links to the order-status form.
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as Situações dos Pedidos."));
            } else {
                cmbSituacaoPedidoCadastro.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoFaturar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoSaida.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoEnvio.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoCancelar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoBloqueio.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidosLiberacao.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidosUnificado.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidosDesacoplar.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and rewrapped, so the screen stops with the service's
            // message appended.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações dos Pedidos." + ex.getMessage());
        }
        try {
            // The natureza service is called with a null context and the method name
            // findNatOPFatEntSai. A null or empty answer stops the screen with a link to the
            // natureza form.
            aux = (List) ServiceFactory.getNaturezaOperacaoService().execute(null, "findNatOPFatEntSai");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbNaturezaOperacaoPref.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException(
                    new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operação"));
        }
        try {
            // Active NFe versions come from a fresh CoreRequestContext. An empty answer stops the
            // screen without a link, since there is no form to open for versions here.
            aux = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(),
                    "pesquisarVersoesNFeAtivas");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbVersaoNFe.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException(
                    "Nenhuma Versão da NFe cadastrada. Entre em contato com o suporte técnico!");
        }
        try {
            // Only classifications with ativo equal to 1 are requested. Unlike the lists above, an
            // empty answer is accepted and the combo keeps its current model.
            aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getClassificacaoVendasDAO(), "ativo",
                    (short) 1, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Classificações de Vendas." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbClassificacaoVendasPadrao.setModel(new DefaultComboBoxModel(aux.toArray()));
        }
        try {
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSituacaoCotacaoVendas());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(
                    "Erro ao pesquisar as Situações de Cotações de Vendas." + ex.getMessage());
        }
        // Cotação statuses are loaded with no emptiness check, so an empty table simply leaves
        // this combo with nothing to choose.
        cmbSitCotVendasPedido.setModel(new DefaultComboBoxModel(aux.toArray()));
        try {
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMoeda());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        }
        // Currencies are loaded the same way, without an emptiness check.
        cmbMoeda.setModel(new DefaultComboBoxModel(aux.toArray()));
        try {
            // updateComboBox uses the DAO set in initFields. ExceptionNotFound, meaning no freight
            // types, stops the screen with a link to the freight-type form.
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Frete!"));
        }
        try {
            // The configuration list is loaded and set inside one try, with no emptiness check.
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOConfigValPedidos());
            cmbConfiguracaoValPedidos.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }
        try {
            // The company's record is fetched last, so every combo already holds the values it may
            // need to select. A null result, when no record exists yet, passes through the show
            // step.
            currentObject = Service.simpleFindByCriteriaUniqueResult(this.getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento." + ex.getMessage());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record from the controls instead of editing the loaded one, so the saved
        // object holds only what is set in this method. Identifier and registration date come back
        // through their own fields, which ties the new object to the stored row.
        OpcoesFaturamento vo = new OpcoesFaturamento();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNatPrefFaturamento((NaturezaOperacao) cmbNaturezaOperacaoPref.getSelectedItem());
        vo.setSituacaoPedidosFat((SituacaoPedidos) cmbSituacaoPedidoFaturar.getSelectedItem());
        vo.setSituacaoPedidos((SituacaoPedidos) cmbSituacaoPedidoCadastro.getSelectedItem());
        vo.setSituacaoPedidosSai((SituacaoPedidos) cmbSituacaoPedidoSaida.getSelectedItem());
        vo.setSituacaoPedidosEnv((SituacaoPedidos) cmbSituacaoPedidoEnvio.getSelectedItem());
        vo.setSituacaoPedidosCanc((SituacaoPedidos) cmbSituacaoPedidoCancelar.getSelectedItem());
        vo.setRatearPesoVolumesExp(chcRatearPesoVolumes.isSelectedFlag());
        vo.setCalcularFreteFatPed(chkCalcularFreteFatPed.isSelectedFlag());
        vo.setUsarCodAuxNfe(chcUtilizarCodAuxNFe.isSelectedFlag());
        vo.setUsarCodigoAuxProduto(chcUtilizarCodigoAuxiliar.isSelectedFlag());
        vo.setUsarIdProduto(chcUtilizarIdProduto.isSelectedFlag());
        vo.setExibirQtdeEstoque(chkQuantidadeEstoque.isSelectedFlag());
        vo.setConfValidacaoPedidos((ConfigValPedidos) cmbConfiguracaoValPedidos.getSelectedItem());
        vo.setBloquearDatasTitulos(chcBloquearDatasPedidos.isSelectedFlag());
        vo.setVerificarIMA(chcVerificarValidadeIMA.isSelectedFlag());
        vo.setPermitirAlterarComissao(chcPermitirAltPerc.isSelectedFlag());
        vo.setBuscarCentroEstoqueNatureza(chcBuscarCentroEstoqueNatureza.isSelectedFlag());
        vo.setPermitirAltRepPedidoItem(chcAlterarRepPedidoItem.isSelectedFlag());
        vo.setPermitirDescFinanceiro(chcPermitirDescFinanc.isSelectedFlag());
        vo.setClassificacaoVendasPadrao((ClassificacaoVendas) cmbClassificacaoVendasPadrao.getSelectedItem());

        // Each radio group becomes a short code. If no button in a group is selected, the property
        // stays null, and isValidBeforeSave reports it for the groups it checks.
        if (rdbVolumeDireto.isSelected()) {
            vo.setOpcaoVolume((short) 1);
        } else if (rdbVolumeIndividual.isSelected()) {
            vo.setOpcaoVolume((short) 0);
        } else if (rdbVolumeLote.isSelected()) {
            vo.setOpcaoVolume((short) 2);
        }

        if (rdbFaturamentoDireto.isSelected()) {
            vo.setTipoFaturamento((short) 0);
        } else if (rdbExpedicaoCompleta.isSelected()) {
            vo.setTipoFaturamento((short) 2);
        } else if (rdbSemiExpedicao.isSelected()) {
            vo.setTipoFaturamento((short) 1);
        } else if (rdbSemiExpedicaoExpedicao.isSelected()) {
            vo.setTipoFaturamento((short) 3);
        } else if (rdbFaturamentoExpSimultaneos.isSelected()) {
            vo.setTipoFaturamento((short) 4);
        }

        vo.setPermitirAlterarRepPed(chcAlterarRepPedido.isSelectedFlag());
        vo.setPermitirAlterarVolNFe(chcAlterarVolumeNfe.isSelectedFlag());
        vo.setPermitirAlterarTranspPed(chcAlterarTransp1.isSelectedFlag());
        vo.setPermitirAlterarSitPedExp(chkPermitirAlterarSitExp.isSelectedFlag());
        vo.setUsarGradeUnica(chcUsarGradeUnica.isSelectedFlag());
        // The color comes from the field, not from txtCor. A color left over after unticking
        // single grid is still saved.
        vo.setCor(getCor());


        // Codes follow the same table as in currentObjectToScreen. Example: Somente Tabela Base
        // gives 3 and Tabela por Código gives 6.
        if (rdbTabelaBasePessoa.isSelected()) {
            vo.setTipoTabelaPreco((short) 0);
        } else if (rdbTabelaEscalonavel.isSelected()) {
            vo.setTipoTabelaPreco((short) 1);
        } else if (rdbSemTabelaPreco.isSelected()) {
            vo.setTipoTabelaPreco((short) 2);
        } else if (rdbTabelaBase.isSelected()) {
            vo.setTipoTabelaPreco((short) 3);
        } else if (rdbTabelaBasePessoaGrupoProdutos.isSelected()) {
            vo.setTipoTabelaPreco((short) 4);
        } else if (rdbTabelaBaseGrupoProdutos.isSelected()) {
            vo.setTipoTabelaPreco((short) 5);
        } else if (rdbTabelaDinamica.isSelected()) {
            vo.setTipoTabelaPreco((short) 1);
        } else if (rdbTabelaCodigo.isSelected()) {
            vo.setTipoTabelaPreco((short) 6);
        }

        vo.setPrintEtiquetaExpedicao(chkPrintEtqExpedicao.isSelectedFlag());
        vo.setTextoCompEntrega(txtTextoCompEntrega.getText());
        vo.setArredondarVlrItem(chkArredondarVlrPrecoPed.isSelectedFlag());
        // The redispatch note comes from the field kept by the finder and remove buttons.
        vo.setObsFaturamentoRedespacho(obsFaturamento);

        vo.setRecalcularTitPedFat(chcRecalcularTitulos.isSelectedFlag());
        vo.setSetarDataAtualPedFat(chcSetarDtAtualPedFat.isSelectedFlag());
        vo.setMostrarUltPrecosVenda(chcMostrarUltPrVenda.isSelectedFlag());
        vo.setFaturamentoPeps(chcFaturamentoInteligente.isSelectedFlag());
        vo.setVerValidadeNFeEntSefaz(chcVerificarValNotaEntrada.isSelectedFlag());
        vo.setPermitirVrDescPedido(chcPermitirVrDescPedido.isSelectedFlag());
        vo.setUsarClassificacaoVendas(chcClassificacaoVendas.isSelectedFlag());

        // Anything but Grade, including no selection, saves 0 (Produto).
        if (rdbCodigoBarrasGrade.isSelected()) {
            vo.setTipoCodigoBarras((short) 1);
        } else {
            vo.setTipoCodigoBarras((short) 0);
        }

        vo.setTrabReservaEstPed(chcTrabalharReservaEstoque.isSelectedFlag());
        // Search panels hand back their current objects, cast to the expected entity types.
        vo.setCentroEstoqueFat((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setSituacaoCotVendasPedido((SituacaoCotacaoVendas) cmbSitCotVendasPedido.getSelectedItem());
        vo.setDestacarDesconto(chcDestacarDesconto.isSelectedFlag());
        vo.setDestacarDespAcessoria(chcDestacarDespAcessorias.isSelectedFlag());
        vo.setDestacarSeguro(chcDestacarSeguro.isSelectedFlag());
        vo.setDestacarFrete(chcDestacarFrete.isSelectedFlag());
        vo.setBloquearItemPedidoSemEstoque(chcBloquearItemPedidoSemEstoque.isSelectedFlag());
        vo.setPermitirSalvarSemModFiscal(chcPermitirSalvarPedSemMod.isSelectedFlag());
        vo.setCalcularImpPrevPedido(chcCalcularImpostosPedido.isSelectedFlag());
        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        vo.setObsFaturamentoEndEntrega((ObsFaturamento) pnlObservacaoEnderecoEntrega.getCurrentObject());

        // Only the ICMS ST model button gives 1; every other state, including no selection, gives
        // 0.
        if (rdbCalculoIcmsSTModelo.isSelected()) {
            vo.setTipoCalculoST((short) 1);
        } else {
            vo.setTipoCalculoST((short) 0);
        }

        vo.setAlterarNrSeqItemPedidoNaEdicaoDivisao(chcAlterarNrSequencialItemPedido.isSelectedFlag());
        vo.setDestacarCentroEstoqueItemPedido(chcDestacarCentroEstoqueItemPedido.isSelectedFlag());
        vo.setBloquearAlteracaoTitulosFaturamento(chcBloquearAlteracaoTitulosFaturamento.isSelectedFlag());
        vo.setExibirLocalizacaoItemPedido(chcExibirLocalizacaoItemPedido.isSelectedFlag());
        vo.setUsarCategoriaST(chcUsarCategoriaST.isSelectedFlag());
        vo.setUsarCategoriaPessoa(chcUsarCategoriaPessoa.isSelectedFlag());
        vo.setAliquotaProdutosImportados(txtAliquotaProdutosImportados.getDouble());
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlConfiguracaolCertificado.getCurrentObject());

        // Only Paisagem gives 2, and all other states give 1, so tipoImpressao is never null after
        // this.
        if (rdbPaisagem.isSelected()) {
            vo.setTipoImpressao((short) 2);
        } else {
            vo.setTipoImpressao((short) 1);
        }

        // Only Produção gives 1 and all other states give 2, so tipoAmbiente is never null either.
        if (rdbProducao.isSelected()) {
            vo.setTipoAmbiente((short) 1);
        } else {
            vo.setTipoAmbiente((short) 2);
        }

        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setLiberarFaturamentoParcial(chcLiberarFaturamentoParcial.isSelectedFlag());
        vo.setUtilizaGradePrincipal(chcUtilizaGradePrincipal.isSelectedFlag());
        vo.setGerarLogPedidos(chcGerarLogPedidos.isSelectedFlag());
        vo.setObsLoteFabItemNota(txtObsLoteFabricacao.getText());
        vo.setNrCasasDecimaisQtdLoteObs(txtNrCasasDecLotes.getShort());
        // getOpcoesDownXML points each authorization at vo before the list is stored on it.
        vo.setOpcoesFatNFeDownXML(getOpcoesDownXML(vo));

        vo.setBloquearExpedicaoSemLoteFabricacao(chcBloquearExpedicaoSemLoteFab.isSelectedFlag());
        vo.setUsarValorOriginalItemPedido(chcUsarValorUnitarioOriginalItemPedido.isSelectedFlag());
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setOrdenarOrdemAlfabetica(chcOrdenarItensOrdemAlfabetica.isSelectedFlag());
        vo.setPermitirMultiplasComissoes(chcPermitirMultiplasComissoes.isSelectedFlag());
        vo.setSituacaoPedidosBloqueio((SituacaoPedidos) cmbSituacaoPedidoBloqueio.getSelectedItem());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());

        vo.setBusinessIntelligenceRomaneio((BusinessIntelligence) entityBusinessIntelligenceRomaneio.getCurrentObject());
        // Stored as 0, 3, 9 or 11 from the selected button, with 0 when none is selected.
        vo.setFormatoImpressaoRomaneio(getFormatoImpressaoRomaneio());

        vo.setUtilizarLocalizacaoProdutoCentroEstoque(chcUtlizaLocalizacaoProduto.isSelectedFlag());
        vo.setAlterarDataEmissaoDivisaoPedidos(chcAlterarDataDivisaoPedidos.isSelectedFlag());
        vo.setSituacaoPedidosLiberacao((SituacaoPedidos) cmbSituacaoPedidosLiberacao.getSelectedItem());

        vo.setRecalcPrecoSalvarPedido(chcRecalcularValidarValPrComSalvarPedido.isSelectedFlag());
        vo.setTipoDataTituloPedido(chkTipoDataTitulo.isSelectedFlag());
        vo.setBloqSalvarNFVlrDifTitulo(chcBloquearNFSalvarTitDifere.isSelectedFlag());
        vo.setBusIntelligenceEtqExp((BusinessIntelligence) pnlBIEtqExpedicao.getCurrentObject());
        vo.setSituacaoPedidosUnif((SituacaoPedidos) cmbSituacaoPedidosUnificado.getSelectedItem());

        vo.setSituacaoPedDesacoplar((SituacaoPedidos) cmbSituacaoPedidosDesacoplar.getSelectedItem());
        vo.setLimparDataEntradaSaidaFaturamento(chkLimparDataEntradaSaida.isSelectedFlag());
        vo.setPesquisarClienteRepreLog(chkClienteReprLogado.isSelectedFlag());

        if (rdbPesoExpedicao.isSelected()) {
            vo.setTipoPesoExpedicaoVolNFe((short) 0);
        } else if (rdbPesoPedido.isSelected()) {
            vo.setTipoPesoExpedicaoVolNFe((short) 1);
        }

        if (rdbNaoCriarVolumes.isSelected()) {
            vo.setTipoEmbalagemVolNFe((short) 2);
        } else if (rdbVolumeEmbalgemUnica.isSelected()) {
            vo.setTipoEmbalagemVolNFe((short) 0);
        } else if (rdbVolumesEmbalagensExpedicao.isSelected()) {
            vo.setTipoEmbalagemVolNFe((short) 1);
        }

        if (rdbTipoVolUnico.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 0);
        } else if (rdbTipoVolumeExpedicao.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 1);
        } else if (rdbTipoVolQtdeItensPedido.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 2);
        } else if (rdbTipoVolQtdItensPedidoVsProduto.isSelected()) {
            vo.setTipoQtdVolExpedicaoVolNFe((short) 3);
        }

        // The packing comes from the field set by the finder button.
        vo.setEmbalagem(embalagem);
        vo.setFindPedidoNaoFatClie(chkFindPedidoNaoFatCliente.isSelectedFlag());
        vo.setExibirMensagemEnderecoEntrega(chcExibirMsgEnderecoEntrega.isSelectedFlag());

        vo.setNaoImpMarcaDanfe(chkNaoImpMarcaDanfe.isSelectedFlag());
        vo.setConcCodBarrasItensNfDanfe(chkConcCodBarrasItensNfDanfe.isSelectedFlag());
        vo.setAlterarValorUnitarioItemPedidoPorCondPagamento(chkAlterarVrUnitarioItemPedidoPorCondPag.isSelectedFlag());
        vo.setBloquearVrUnitarioItemPedido(chcBloquearAlteracaoVrUnitario.isSelectedFlag());

        if (rdbRemoveEmbNaoRenumerar.isSelected()) {
            vo.setOpcaoRemoverCaixaExp((short) 1);
        } else if (rdbRemoverEmbRenumerar.isSelected()) {
            vo.setOpcaoRemoverCaixaExp((short) 0);
        } else if (rdbRemoverEmbSomenteUltima.isSelected()) {
            vo.setOpcaoRemoverCaixaExp((short) 2);
        }

        vo.setNaoExibirMensagemConversaoItemNota(chcNaoExibirMsgConversao.isSelectedFlag());
        
        // Every discount row gets the new record as its owner before the list is attached. vo is a
        // fresh object, and rows loaded earlier still point at the record that was shown.
        for (Object pet : tblGrupoUsuarioDescontos.getObjects()) {
            OpcoesPedidoOtimizadoGrupoDesconto op = (OpcoesPedidoOtimizadoGrupoDesconto) pet;
            op.setOpcoesFaturamento(vo);
        }

        vo.setOpcoesPedidoOtimizadoGrupoDesconto(tblGrupoUsuarioDescontos.getObjects());
        
        // The master rows get the same owner update before their list is attached.
        for (Object pet : tblGrupoUsuarioDescontosMaster.getObjects()) {
            OpcoesPedidoOtimizadoGrupoDescontoMaster op = (OpcoesPedidoOtimizadoGrupoDescontoMaster) pet;
            op.setOpcoesFaturamento(vo);
        }
        
        vo.setOpcoesPedidoOtimizadoGrupoDescontoMaster(tblGrupoUsuarioDescontosMaster.getObjects());
        vo.setValidarDescontoPedidoOtimizado(chcValidarDescontoPedidoOtimizado.isSelectedFlag());
        vo.setNaoLiberarPedidosAoReavaliar(chcNaoLiberarPedidoAoReavaliar.isSelectedFlag());
        
        vo.setLiberarOpcaoDescontoSobreDescontoPedido(chcLiberarOpcaoDescontoSobreDesconto.isSelectedFlag());
        vo.setInformarDadosRespTecnico(chcInformarDadosRespTecnico.isSelectedFlag());
        vo.setAtualizarPedidoManSitPed(chkAtualizarPedidoManSitPed.isSelectedFlag());
        // currentObject switches to the new record only here, after every property is set.
        // isValidBeforeSave reads it from there.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO for OpcoesFaturamento, used by the base save and by the per-company lookups in
        // afterShow and newAction.
        return DAOFactory.getInstance().getOpcoesFaturamentoDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The base save runs inside the try. A failure whose message chain mentions
        // UNQ1_OPCOES_FATURAMENTO becomes a readable duplicate-company error, and any other
        // failure is rethrown unchanged after logging.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_FATURAMENTO")) {
                throw new ExceptionService("Já existe um Operação de Faturamento para esta empresa.");
            } else {
                throw ex;
            }
        }
        // Shown only after a successful save. The message asks the user to leave the system so the
        // new options are used.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, each showing one message and
        // usually focusing or revealing the offending control. The result is the outcome of the
        // last check reached.
        boolean value = false;
        // The cast relies on screenToCurrentObject having stored a new OpcoesFaturamento in
        // currentObject.
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        value = TextValidation.validateRequired(vo.getNatPrefFaturamento());
        if (!value) {
            DialogsHelper.showError("Informe a Natureza de Operação preferencial no cadastro do Pedido.");
            cmbNaturezaOperacaoPref.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidos());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos preferencial no cadastro do Pedido.");
            cmbSituacaoPedidoCadastro.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosEnv());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos ao enviar nota a receita.");
            cmbSituacaoPedidoEnvio.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosFat());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos no faturamento do Pedido.");
            cmbSituacaoPedidoFaturar.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosSai());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos na saída do pedido/nota.");
            cmbSituacaoPedidoSaida.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSituacaoPedidosCanc());
        if (!value) {
            DialogsHelper.showError("Informe a Situação de Pedidos no Cancelamento de Notas.");
            cmbSituacaoPedidoCancelar.requestFocus();
            return false;
        }
        // The three NFe volume groups on the Expedição tab are checked without a focus target.
        value = TextValidation.validateRequired(vo.getTipoPesoExpedicaoVolNFe());
        if (!value) {
            DialogsHelper.showError("Informe como será calculado o peso ao faturar a NFe.");
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoQtdVolExpedicaoVolNFe());
        if (!value) {
            DialogsHelper.showError("Informe como será calculado a quantidade de volumes ao faturar a NFe.");
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoEmbalagemVolNFe());
        if (!value) {
            DialogsHelper.showError("Informe como será criado os volumes ao faturar a NFe.");
            return false;
        }
        // The unboxing here is safe because the check just above ensures the code is not null.
        // Code 0, a single volume/packing, needs a packing to group into.
        if (vo.getTipoEmbalagemVolNFe() == 0) {
            value = TextValidation.validateRequired(vo.getEmbalagem());
            if (!value) {
                DialogsHelper.showError("Informe a Embalagem que onde irão ser agrupados os volumes da expedição.");
                btnPesqEmbalagem.requestFocus();
                return false;
            }
        }
        value = TextValidation.validateRequired(vo.getOpcaoVolume());
        if (!value) {
            DialogsHelper.showError("Informe a Opção de Volumes preferencial na Expedição.");
            rdbVolumeDireto.requestFocus();
            return false;
        }
        // At least one search option must be on. Example: usarIdProduto 0 with
        // usarCodigoAuxProduto 1 passes; both 0 fails.
        value = (vo.getUsarIdProduto() != null && vo.getUsarIdProduto() == 1);
        value = (value || (vo.getUsarCodigoAuxProduto() != null && vo.getUsarCodigoAuxProduto() == 1));
        if (!value) {
            DialogsHelper.showError("Informe utilizar código auxiliar ou identificador em produtos de pesquisa.");
            cmbSituacaoPedidoSaida.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoFaturamento());
        if (!value) {
            DialogsHelper.showError("Informe o Tipo de Faturamento.");
            rdbFaturamentoDireto.requestFocus();
            return false;
        }

        // The certificate must be present first because the next check calls getTipoCertificado on
        // it.
        value = TextValidation.validateRequired(vo.getConfiguracaoCertificado());
        if (!value) {
            DialogsHelper.showError("Informe a Configuração de Certificado.");
            return false;
        }
        // For a certificate with type code 5 the ambiente, impressão and versão checks are
        // skipped; any other code requires all three.
        if (!(vo.getConfiguracaoCertificado().getTipoCertificado() == 5)) {
            value = TextValidation.validateRequired(vo.getTipoAmbiente());
            if (!value) {
                DialogsHelper.showError("Selecione uma opção, homologação ou produção.");
                return false;
            }
            value = TextValidation.validateRequired(vo.getTipoImpressao());
            if (!value) {
                DialogsHelper.showError("Selecione uma opção, Paisagem ou Retrato.");
                return false;
            }
            value = TextValidation.validateRequired(vo.getVersaoNFe());
            if (!value) {
                DialogsHelper.showError("Campo Versão NFe é obrigatório.");
                return false;
            }
        }

        // A null price-table type switches the tab strip to Pedido/Produto so the focused radio
        // button is visible.
        if (vo.getTipoTabelaPreco() == null) {
            DialogsHelper.showError("Selecione um Tipo de Tabela de Preço.");
            rdbTabelaBasePessoa.requestFocus();
            tabOpcoesFaturamento.setSelectedComponent(pnlCadastroProduto);
            return false;
        }
        // Single grid on (flag 1) with no color fails and shows the Pedido/Produto tab.
        if ((vo.getUsarGradeUnica() == 1) && (vo.getCor() == null)) {
            DialogsHelper.showError("Selecione Cor/Variação de Produtos.");
            chcUsarGradeUnica.requestFocus();
            tabOpcoesFaturamento.setSelectedComponent(pnlCadastroProduto);
            return false;
        }
        // Weight apportioning on (1) with direct billing (0) requires a packing. Example: ratear
        // 1, tipoFaturamento 0, embalagem null gives the error. tipoFaturamento is already known
        // to be non-null here.
        if ((vo.getRatearPesoVolumesExp() != null) && (vo.getRatearPesoVolumesExp() == 1) && (vo.getTipoFaturamento() == 0)) {
            value = TextValidation.validateRequired(vo.getEmbalagem());
            if (!value) {
                DialogsHelper.showError("Caso escolha calcular/ratear pesos, e seja faturamento direto, selecione para qual volume deseja agrupar os volumes.");
                return false;
            }
        }
        // The billing stock center is always required, and the reserve rules below compare against
        // it.
        value = TextValidation.validateRequired(vo.getCentroEstoqueFat());
        if (!value) {
            DialogsHelper.showError("Informe o Centro de Estoque padrão para faturamento.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        // With reserve on, three rules apply in order: the reserve center is present, it differs
        // from the billing center (equals), and both centers have the same company.
        if ((vo.getTrabReservaEstPed() != null) && (vo.getTrabReservaEstPed() == 1)) {
            value = TextValidation.validateRequired(vo.getCentroEstoqueReserva());
            if (!value) {
                DialogsHelper.showError("Campo Centro estoque reserva é obrigatório.");
                pnlCentroEstoqueReserva.requestFocus();
                return false;
            } else if (vo.getCentroEstoqueFat().equals(vo.getCentroEstoqueReserva())) {
                DialogsHelper.showError("Campo Centro estoque reserva deve ser diferente do centro de estoque de faturamento.");
                pnlCentroEstoqueReserva.requestFocus();
                return false;
            } else if (!vo.getCentroEstoqueFat().getEmpresa().equals(vo.getCentroEstoqueReserva().getEmpresa())) {
                DialogsHelper.showError("Campo Centro estoque reserva deve ser da mesma empresa.");
                pnlCentroEstoqueReserva.requestFocus();
                return false;
            }
        }
        // Reaching here means every check passed, so value holds the result of the last validation
        // made.
        return value;
    }

    @Override
    public void getFirstFocus() {
        // The billing-status combo gets the focus first.
        cmbSituacaoPedidoFaturar.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creation is refused when the logged company already has a record: the lookup must come
        // back null before a new one may start.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        // A new record starts with automatic search in the order-status maintenance ticked.
        chkAtualizarPedidoManSitPed.setSelected(true);
    }

    private void btnTestarConexaoNFeActionPerformed() {
        // Runs only in state 0; any other state shows an error and returns without querying.
        if (this.getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual não permite esta operação, saia do processo de edição.");
            return;
        } else {
            DialogsHelper.showInfo("Atenção! Caso tenha feito alteração, não esqueça de sair do sistema para testá-lo.");
        }
        // The three dialogs and the service call run inside an ExecuteWithWait, started by
        // ThreadExecuteWithWait with a waiting message.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // Ambiente, state and emission type are asked in turn. A null answer from any
                    // of them skips the query without a message.
                    NFeConstTipoAmbiente c = (NFeConstTipoAmbiente) DialogsHelper.showInputDialog("Selecione o ambiente", "Verificar status servico", NFeConstTipoAmbiente.values());
                    UnidadeFederativa end = (UnidadeFederativa) DialogsHelper.showInputDialog("Selecione um local para consulta", "Verificar status servico", getUFs());
                    TipoEmissaoNFe tp = (TipoEmissaoNFe) DialogsHelper.showInputDialog("Selecione um tipo de emissão", "Verificar status servico", getTiposEmissao());

                    if ((c != null) && (end != null) && (tp != null)) {
                        CoreRequestContext core = CoreRequestContext.newInstance();
                        core.setAttribute("tipoAmbiente", c.shortValue());
                        core.setAttribute("uf", end);
                        core.setAttribute("tipoEmissao", tp);
                        // The version is taken from the options loaded for the session in
                        // StaticObjects, not from this screen. Unsaved edits are therefore not
                        // part of the test.
                        core.setAttribute("versaoNFe",StaticObjects.getOpcoesFaturamento().getVersaoNFe());
                        core.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        core.setAttribute("usuario", StaticObjects.getUsuario());
                        // The service returns a text that is shown to the user as is.
                        String retorno = (String) CoreServiceFactory.getServiceSefazNFe().execute(core, "consultarStatusServico");
                        DialogsHelper.showInfo(retorno);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "A comunicar com a Sefaz...");
    }

    /**
     * Loads every TipoEmissaoNFe row as an array for the choice dialog in the connection test.
     */
    public Object[] getTiposEmissao() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoNFeDAO());
        return l.toArray();
    }

    /**
     * Loads every UnidadeFederativa row as the list of states offered in the connection test.
     */
    public Object[] getUFs() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        return l.toArray();
    }

    /**
     * Sets up what the layout code does not: read-only display fields for finder-backed values, a
     * DAO for each search panel and the freight combo, visibility links between controls, and this
     * panel as the listener for the XML and discount-group buttons handled in actionPerformed.
     */
    private void initFields() {
        btnTestarConexao.setDontController();
        txtEmbalagem.setReadOnly();
        txtCor.setReadOnly();
        txtDescObsRedespacho.setReadOnly();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlObservacaoEnderecoEntrega.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        // The sales-classification checkbox controls the visibility of the default combo and its
        // label.
        chcClassificacaoVendas.addComponentToControlVisibility(cmbClassificacaoVendasPadrao);
        chcClassificacaoVendas.addComponentToControlVisibility(lblClassificacaoSistemas);
        // The reserve checkbox controls the visibility of the reserve center panel, which gets the
        // same stock-center DAO as the billing panel.
        chcTrabalharReservaEstoque.addComponentToControlVisibility(pnlCentroEstoqueReserva);
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Hides Escalonável, so it cannot be chosen on this screen.
        rdbTabelaEscalonavel.setVisible(false);
        rdbCalculoIcmsSTModelo.addComponentToControlVisibility(chcUsarCategoriaST);
        rdbCalculoIcmsSTModelo.addComponentToControlVisibility(chcUsarCategoriaPessoa);
        pnlConfiguracaolCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
        btnAdicionarAutXML.addActionListener(this);
        btnRemoverAutDownXML.addActionListener(this);
        // Read-only, so this flag is only carried from the loaded record and cannot be changed
        // here.
        chcUsarValorUnitarioOriginalItemPedido.setReadOnly();
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        cmbTipoFrete.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
        entityBusinessIntelligenceRomaneio.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBIEtqExpedicao.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        btnAdicionarGrupoUsuarioDesc.addActionListener(this);
        btnAdicionarGrupoUsuarioDescMaster.addActionListener(this);
        btnRemoverGrupoUsuarioDesc.addActionListener(this);
        btnRemoverGrupoUsuarioDescMaster.addActionListener(this);
    }

    @Override
    public void clearScreen() {
        // Besides the base clearing, resets the color and the redispatch note, which live in
        // fields that no control holds.
        super.clearScreen();
        setCor(null);
        obsFaturamento = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        // When editing starts, the color search is enabled only if the loaded record has single
        // grid 1. A null flag disables it.
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        if (vo != null) {
            enableAndClearCor(vo.getUsarGradeUnica() != null && vo.getUsarGradeUnica().shortValue() == 1);
        }
    }

    private void btnPesquisarCorActionPerformed() {
        // The base finder returns the chosen Cor. corToScreen then shows its name, or clears the
        // field and text when nothing came back.
        setCor((Cor) finder(DAOFactory.getInstance().getCorDAO()));
        corToScreen();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Searching is always refused. The company's single record is loaded in afterShow and is
        // created or edited from there.
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    private void enableAndClearCor(boolean b) {
        // Only enables or disables the color search button. Clearing is done separately by
        // chcUsarGradeUnicaActionPerformed.
        btnPesquisarCor.setEnabled(b);
    }

    private void chcUsarGradeUnicaActionPerformed() {
        // Ticking single grid enables the search and clears any color, so a new one must be
        // chosen. Unticking only disables the search and keeps the current color.
        enableAndClearCor(chcUsarGradeUnica.isSelected());
        if (chcUsarGradeUnica.isSelected()) {
            clearCor();
        }
    }

    private void corToScreen() {
        // Shows the color name, or falls back to clearCor, which also nulls the field.
        if (getCor() != null) {
            txtCor.setText(getCor().getNome());
        } else {
            clearCor();
        }
    }

    private void clearCor() {
        // Clears both the text box and the cor field, so the next save stores no color.
        txtCor.clear();
        setCor(null);
    }

    /**
     * Read by screenToCurrentObject and corToScreen to get the chosen color.
     */
    public Cor getCor() {
        return cor;
    }

    /**
     * Replaces the chosen color without touching txtCor; callers follow it with corToScreen or
     * clear the box themselves.
     */
    public void setCor(Cor cor) {
        this.cor = cor;
    }

    private void btnPesqEmbalagemActionPerformed() {
        // A null result from FinderFrame.findOne clears the packing, so cancelling the finder also
        // removes any previous choice.
        embalagem = (Embalagem) FinderFrame.findOne(DAOFactory.getInstance().getEmbalagemDAO());
        embalagemToScreen();
    }

    private void embalagemToScreen() {
        // Shows the packing name, or clears both field and box when the field is null.
        if (embalagem != null) {
            txtEmbalagem.setText(embalagem.getNome());
        } else {
            clearEmbalagem();
        }
    }

    private void clearEmbalagem() {
        // Nulls the field before clearing the box, so both are empty afterwards.
        embalagem = null;
        txtEmbalagem.clear();
    }

    private void obsFaturamentoRedesToScreen() {
        // Shows the note name, or clears both field and box when the field is null.
        if (obsFaturamento != null) {
            txtDescObsRedespacho.setText(obsFaturamento.getNome());
        } else {
            clearObsFaturamento();
        }
    }

    private void clearObsFaturamento() {
        // Nulls the field and clears the box, so the next save stores no redispatch note.
        obsFaturamento = null;
        txtDescObsRedespacho.clear();
    }

    private void findObsRedespacho() {
        // As with the packing, a null finder result clears any previous note.
        obsFaturamento = (ObsFaturamento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        obsFaturamentoRedesToScreen();
    }

    @Override
    public void cloneObject() throws Exception {
        // Only shows a message; no copy of the record is made.
        DialogsHelper.showInfo("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source among the six buttons registered in initFields. An event from
        // any other source falls through and is ignored.
        if (e.getSource().equals(btnAdicionarAutXML)) {
            adicionarAutXML();
        } else if (e.getSource().equals(btnRemoverAutDownXML)) {
            removerAutXML();
        } else if (e.getSource().equals(btnAdicionarGrupoUsuarioDesc)) {
            adicionarGrupoUsuarioDesconto();
        } else if (e.getSource().equals(btnRemoverGrupoUsuarioDesc)) {
            removerGrupoUsuarioDesconto();
        } else if (e.getSource().equals(btnAdicionarGrupoUsuarioDescMaster)) {
            adicionarGrupoUsuarioDescontoMaster();
        } else if (e.getSource().equals(btnRemoverGrupoUsuarioDescMaster)) {
            removerGrupoUsuarioDescontoMaster();
        }
    }

    private List<OpcoesFatNFeAutDownXML> getOpcoesDownXML(OpcoesFaturamento vo) {
        // Sets vo as the owner of every list item, then returns the list's objects to be stored on
        // the record.
        for (Object o : listDownXML.getObjects()) {
            ((OpcoesFatNFeAutDownXML) o).setOpcoesFaturamento(vo);
        }
        return listDownXML.getObjects();
    }

    private void adicionarAutXML() {
        OpcoesFatNFeAutDownXML o = new OpcoesFatNFeAutDownXML();
        // The entry is refined with ToolString.refina before validation, so the refined value is
        // what gets stored.
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");
        cpfCNPJ = ToolString.refina(cpfCNPJ);
        // An entry that fails IsValid.testCPFCNPJ shows a message and adds nothing to the list.
        if (!IsValid.testCPFCNPJ(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }
        o.setCnpjCPF(cpfCNPJ);
        listDownXML.addObject(o);
    }

    private void removerAutXML() {
        // Removes the selected entry from the list of authorized documents.
        listDownXML.removeSelectedObject();
    }

    private void setFormatoImpressaoRomaneio(OpcoesFaturamento vo) {
        // A null format and any code other than 3, 9 or 11 select PDF. Example: stored 9 selects
        // TXT, stored 7 falls to the default, PDF.
        if (vo.getFormatoImpressaoRomaneio() == null) {
            rdbFormatoImpressaoPDF.setSelected(true);
        } else {
            int formatoImpressao = vo.getFormatoImpressaoRomaneio();
            switch (formatoImpressao) {
                case 0:
                    rdbFormatoImpressaoPDF.setSelected(true);
                    break;
                case 3:
                    rdbFormatoImpressaoHTML.setSelected(true);
                    break;
                case 9:
                    rdbFormatoImpressaoTXT.setSelected(true);
                    break;
                case 11:
                    rdbFormatoImpressaoWORD.setSelected(true);
                    break;
                default:
                    rdbFormatoImpressaoPDF.setSelected(true);
                    break;
            }
        }
    }

    private Integer getFormatoImpressaoRomaneio() {
        // Checks HTML first, then PDF, TXT and Word. With nothing selected it returns 0, the PDF
        // code, matching the default used on load.
        if (rdbFormatoImpressaoHTML.isSelected()) {
            return 3;
        }
        if (rdbFormatoImpressaoPDF.isSelected()) {
            return 0;
        }
        if (rdbFormatoImpressaoTXT.isSelected()) {
            return 9;
        }
        if (rdbFormatoImpressaoWORD.isSelected()) {
            return 11;
        }
        return 0;
    }

    private void adicionarGrupoUsuarioDesconto() {
        // Lets the user pick several groups. Each group not yet in the table becomes a new row;
        // duplicates are skipped and reported once after the loop. Example: picking A and B with B
        // already listed adds A and shows one message. A null from the finder does nothing.
        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean show = false;
        if (grupos != null) {
            for (Object o : grupos) {
                Grupo grupo = (Grupo) o;
                if (!existsGrupoUsuarioDesconto(grupo)) {
                    OpcoesPedidoOtimizadoGrupoDesconto obsCupomDesc = new OpcoesPedidoOtimizadoGrupoDesconto();
                    obsCupomDesc.setGrupo(grupo);
                    tblGrupoUsuarioDescontos.addRow(obsCupomDesc);
                } else {
                    show = true;
                }
            }
            if (show) {
                DialogsHelper.showInfo("Alguns Grupos não foram adicionados pois já se encontram na tabela!");
            }
        }
    }

    private boolean existsGrupoUsuarioDesconto(Grupo grupo) {
        // Linear scan that returns true at the first row whose grupo equals the given one, and
        // false when none match.
        List objectsTable = tblGrupoUsuarioDescontos.getObjects();
        if (objectsTable != null) {
            for (Object o : tblGrupoUsuarioDescontos.getObjects()) {
                OpcoesPedidoOtimizadoGrupoDesconto obsCupomDesc = (OpcoesPedidoOtimizadoGrupoDesconto) o;
                if (obsCupomDesc.getGrupo().equals(grupo)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removerGrupoUsuarioDesconto() {
        // Deletes the rows selected in the user-group discount table.
        tblGrupoUsuarioDescontos.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarGrupoUsuarioDescontoMaster() {
        // Same flow as adicionarGrupoUsuarioDesconto but for the master table. Its duplicate check
        // looks only at master rows, so a group may appear in both tables.
        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean show = false;
        if (grupos != null) {
            for (Object o : grupos) {
                Grupo grupo = (Grupo) o;
                if (!existsGrupoUsuarioDescontoMaster(grupo)) {
                    OpcoesPedidoOtimizadoGrupoDescontoMaster obsCupomDesc = new OpcoesPedidoOtimizadoGrupoDescontoMaster();
                    obsCupomDesc.setGrupo(grupo);
                    tblGrupoUsuarioDescontosMaster.addRow(obsCupomDesc);
                } else {
                    show = true;
                }
            }
            if (show) {
                DialogsHelper.showInfo("Alguns Grupos não foram adicionados pois já se encontram na tabela!");
            }
        }
    }

    private boolean existsGrupoUsuarioDescontoMaster(Grupo grupo) {
        // Scans only the master table's rows and returns true on the first equal group.
        List objectsTable = tblGrupoUsuarioDescontosMaster.getObjects();
        if (objectsTable != null) {
            for (Object o : tblGrupoUsuarioDescontosMaster.getObjects()) {
                OpcoesPedidoOtimizadoGrupoDescontoMaster obsCupomDesc = (OpcoesPedidoOtimizadoGrupoDescontoMaster) o;
                if (obsCupomDesc.getGrupo().equals(grupo)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removerGrupoUsuarioDescontoMaster() {
        // Deletes the rows selected in the master discount table.
        tblGrupoUsuarioDescontosMaster.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void habilitarOpcaoDescontoSobreDesconto() {
        // Locking the unit price unticks and disables the discount-over-discount option. Unlocking
        // only re-enables it and leaves it unticked.
        if (chcBloquearAlteracaoVrUnitario.isSelected()) {
            chcLiberarOpcaoDescontoSobreDesconto.setSelected(false);
            chcLiberarOpcaoDescontoSobreDesconto.setEnabled(false);
        } else {
            chcLiberarOpcaoDescontoSobreDesconto.setEnabled(true);
        }
    }
}
