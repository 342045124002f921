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

/**
 * Settings panel built on BasePanel that takes part in the New and Edit actions and also acts as
 * an ActionListener. Its many checkboxes, combo boxes and radio button groups are held as fields
 * so the rest of the class can read and set them.
 */
public class OpcoesFaturamentoFrame extends BasePanel implements New, Edit, ActionListener {

	/**
	 * Named after the runtime class through getClass(), so a subclass logs under its own name
	 * rather than this one.
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	private Cor cor;
	private Embalagem embalagem;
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
	private ContatoButton btnTestarConexao;
	private ContatoCheckBox chcAlterarDataDivisaoPedidos;
	private ContatoCheckBox chcAlterarNrSequencialItemPedido;
	private ContatoCheckBox chcAlterarRepPedido;
	private ContatoCheckBox chcAlterarRepPedidoItem;
	private ContatoCheckBox chcAlterarTransp1;
	private ContatoCheckBox chcAlterarVolumeNfe;
	private ContatoCheckBox chcBloquearAlteracaoTitulosFaturamento;
	private ContatoCheckBox chcBloquearAlteracaoVrUnitario;
	private ContatoCheckBox chcBloquearDatasPedidos;
	private ContatoCheckBox chcBloquearExpedicaoSemLoteFab;
	private ContatoCheckBox chcBloquearItemPedidoSemEstoque;
	private ContatoCheckBox chcBloquearNFSalvarTitDifere;
	private ContatoCheckBox chcBuscarCentroEstoqueNatureza;
	private ContatoCheckBox chcCalcularImpostosPedido;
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
	private ContatoCheckBox chcTrabalharReservaEstoque;
	private ContatoCheckBox chcUsarCategoriaPessoa;
	private ContatoCheckBox chcUsarCategoriaST;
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
	private ContatoComboBox cmbClassificacaoVendasPadrao;
	private ContatoComboBox cmbClassificacaoVendasPref;
	private ContatoComboBox cmbConfiguracaoValPedidos;
	private ContatoComboBox cmbMoeda;
	private ContatoComboBox cmbNaturezaOperacaoPref;
	private ContatoComboBox cmbSitCotVendasPedido;
	private ContatoComboBox cmbSituacaoPedidoBloqueio;
	private ContatoComboBox cmbSituacaoPedidoCadastro;
	private ContatoComboBox cmbSituacaoPedidoCancelar;
	private ContatoComboBox cmbSituacaoPedidoEnvio;
	private ContatoComboBox cmbSituacaoPedidoFaturar;
	private ContatoComboBox cmbSituacaoPedidoSaida;
	private ContatoComboBox cmbSituacaoPedidosDesacoplar;
	private ContatoComboBox cmbSituacaoPedidosLiberacao;
	private ContatoComboBox cmbSituacaoPedidosUnificado;
	private MentorComboBox cmbTipoFrete;
	private ContatoComboBox cmbVersaoNFe;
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
	private SearchEntityFrame entityBusinessIntelligenceRomaneio;
	private ContatoButtonGroup groupAnaliseCliente;
	private ContatoButtonGroup groupAnaliseCredCliente;
	private ContatoButtonGroup groupCalculoST;
	private ContatoButtonGroup groupFormatoImpressao;
	private ContatoButtonGroup groupImpressaoRomaneio;
	private ContatoButtonGroup groupOpcaoTipoFaturamento;
	private ContatoButtonGroup groupOpcaoVolumes;
	private ContatoButtonGroup groupTabelaPreco;
	private ContatoButtonGroup groupTipoAmbiente;
	private ContatoButtonGroup groupTipoCertificado;
	private ContatoButtonGroup groupTipoCodigoBarras;
	private ContatoButtonGroup groupTipoPesoVolumeNfe;
	private ContatoButtonGroup groupTipoQtdVolumeNFe;
	private ContatoButtonGroup groupTpNFse;
	private ContatoButtonGroup groupVolumesEmbalagensNFe;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JScrollPane jScrollPane6;
	private JScrollPane jScrollPane8;
	private ContatoLabel lblClassificacaoSistemas;
	private ContatoLabel lblConfiguracaoValPedidos;
	private ContatoList listDownXML;
	private ContatoPanel pnlActions2;
	private ContatoPanel pnlActions3;
	private SearchEntityFrame pnlBIEtqExpedicao;
	private ContatoPanel pnlCadastroProduto;
	private SearchEntityFrame pnlCentroEstoque;
	private SearchEntityFrame pnlCentroEstoqueReserva;
	private SearchEntityFrame pnlConfiguracaolCertificado;
	private ContatoPanel pnlFormatoImpressaoRomaneio;
	private SearchEntityFrame pnlObservacaoEnderecoEntrega;
	private ContatoPanel pnlTipoST;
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
	private ContatoTabbedPane tabOpcoesFaturamento;
	private MentorTable tblGrupoUsuarioDescontos;
	private MentorTable tblGrupoUsuarioDescontosMaster;
	private ContatoDoubleTextField txtAliquotaProdutosImportados;
	private ContatoTextField txtCor;
	private DataCadastroTextField txtDataCadastro;
	private ContatoTextField txtDescObsRedespacho;
	private ContatoTextField txtEmbalagem;
	private EmpresaTextField txtEmpresa;
	private IdentificadorTextField txtIdentificador;
	private ContatoShortTextField txtNrCasasDecLotes;
	private ContatoTextField txtObsLoteFabricacao;
	private ContatoTextArea txtTextoCompEntrega;

	/**
	 * Creates new form OpcoesFaturamentoFrame
	 */
	public OpcoesFaturamentoFrame() {
		// The order matters. None of the component fields has an initializer, so they stay null
		// until the components are built. Because initTable dereferences the two table fields, it
		// must keep running after initComponents.
		initComponents();
		initFields();
		initTable();
	}

	/**
	 * Gives each of the two group tables its own table model and matching column model, then opens
	 * it for editing. The plain table and the master table are set up the same way but with
	 * different model classes, and each pair has to stay together.
	 */
	private void initTable() {
		// The table model is created with null instead of a list, so no rows come from this call.
		// The content has to be supplied later through the model.
		tblGrupoUsuarioDescontos.setModel(new OpcoesPedidoOtimizadoGrupoDescTableModel(null));
		// The column model is set after the table model. On a JTable, a new table model can
		// rebuild the columns from that model when automatic column creation is on, which would
		// throw away a column model assigned before it.
		tblGrupoUsuarioDescontos.setColumnModel(new OpcoesPedidoOtimizadoGrupoDescColumnModel());
		// Edit mode is switched on only after both models are in place, so it applies to the final
		// columns rather than to ones that get replaced.
		tblGrupoUsuarioDescontos.setReadWrite();

		// The master table uses the Master model classes. Pairing its table model with the
		// non-master column model, or the other way round, would give columns that do not match
		// the model's data.
		tblGrupoUsuarioDescontosMaster.setModel(new OpcoesPedidoOtimizadoGrupoDescMasterTableModel(null));
		tblGrupoUsuarioDescontosMaster.setColumnModel(new OpcoesPedidoOtimizadoGrupoDescMasterColumnModel());
		tblGrupoUsuarioDescontosMaster.setReadWrite();
	}
}
