package mentor.gui.frame.fiscal.notafiscalterceiros;
import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoClearUtil;
import contatocore.util.ContatoFormatUtil;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.LancCtoCustoInfColunmModel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercColunmModel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercTableModel;
import mentor.gui.frame.estoque.produtograde.SelecionarGradeCorFrame;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscal.model.LancCtoCustoInfTableModel;
import mentor.gui.frame.fiscal.notafiscal.model.LancCtoGerSaiColunmModel;
import mentor.gui.frame.fiscal.notafiscal.model.LancCtoGerSaiTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.DepurarEstoqueTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.ItemNotaTerceirosTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Swing panel for one item of a third-party note: its grades, values, taxes and the stock rows
 * linked to a mother stock. The Contato interfaces let the enclosing controller call it on new,
 * edit, confirm, cancel and delete.
 *
 * Panel for a third-party note item. It is its own listener and toolbar callback target, so screen
 * state and the fields above are kept in step by the methods below.
 *
 * Item screen of the third-party invoice: the item, stock, tax (ICMS, IPI, PIS/COFINS, withholding)
 * and accessory-value tabs, with their buttons, fields and listeners.
 *
 * This is the panel for one item of a third-party invoice. It shows the fiscal, accounting, grade
 * and financial options of the item and reacts to field, button and combo events.
 *
 * Panel that shows one ItemNotaTerceiros. It loads the item's ItemNotaLivroFiscal values and, if
 * present, its ItemFiscalPrev values into the screen fields, and prepares its grade rows.
 *
 * Panel that edits one ItemNotaTerceiros. It copies the screen into a new item and checks that
 * item before it is saved.
 *
 * Panel for the items of a third-party invoice. One instance handles focus and action events for
 * many fields and dispatches on the event source. It loads its combo data in afterShow and refuses
 * to open when required registers are empty.
 *
 * Item form for third-party fiscal notes.
 *
 * Item sub-panel of NotaFiscalTerceirosFrame for ItemNotaTerceiros. The parent must set the
 * supplier, document situation and movement date before new or edit. Confirming, deleting and
 * cancelling push totals, apportioning and header enablement back to the parent.
 *
 * Panel that edits a single item of a third-party note: fiscal model and unit choice, ICMS, IPI
 * and PIS/COFINS incidences, each with a Prev counterpart, and the cost center lancamentos for the
 * item's grades.
 *
 * Panel for one item of a third-party invoice. It lays out the discount, freight, insurance and
 * accessory-expense fields, shows how the item's cost value is built, and attaches third-party
 * stock records to the item's grades.
 *
 * Item form for third-party fiscal notes. Builds the livro fiscal and previsto
 * items from the form fields, and manages the visibility and read-only state
 * of the previsto tax panels.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private Produto produto;
    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);
    private Cfop cfop;
    /**
     * Must be set before depurarEstoqueTerceiros will open the stock dialog.
     */
    private Pessoa parceiro;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsPrev;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCCustoICMSST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisPrev;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteST;
    private ContatoDoubleTextField txtBaseCalcIcmsFreteSTPrev;
    private ContatoTextField txtCFOP;
    private ContatoMaskTextField txtCodigoPCCredito;
    private ContatoMaskTextField txtCodigoPCDebito;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoTextField txtDescCFOP;
    private ContatoTextField txtDescContaGerencial;
    private ContatoDoubleTextField txtDescPadraoIcmsSt;
    private ContatoDoubleTextField txtDescPadraoIcmsStPrev;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoTextField txtDescricaoPCCredito;
    private ContatoTextField txtDescricaoPCDebito;
    private ContatoDoubleTextField txtDifAliquotaICMS;
    private ContatoDoubleTextField txtDifAliquotaICMSPrev;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoDoubleTextField txtFreteAutonomo;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdEstoqueTerceiros;
    private ContatoLongTextField txtIdLivroFiscalItem;
    private ContatoLongTextField txtIdLivroFiscalPrevItem;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorParceiro;
    private ContatoTextField txtIdentificadorProduto;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaICMSPrev;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaIPIPrev;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoDoubleTextField txtIndAltIcmsSt;
    private ContatoDoubleTextField txtIndAltIcmsStPrev;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoTextField txtModalidadeBaseCalculoPrev;
    private ContatoTextField txtNCM;
    protected ContatoTextField txtNomeParceiro;
    private ContatoIntegerTextField txtNrItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtPercValorAgregado;
    private ContatoTextField txtProduto;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtValorAgregado;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorBCNaoTribIcmsPrev;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorCustoICMSST;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteCtrc;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSDispensadoPrev;
    private ContatoDoubleTextField txtValorICMSFreteST;
    private ContatoDoubleTextField txtValorICMSFreteSTPrev;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSIsentoPrev;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSOutrosPrev;
    private ContatoDoubleTextField txtValorICMSPrev;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSTPrev;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorICMSTributadoPrev;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorINSSNaoRetido;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIPIIsentoPrev;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsDesoneradoPrev;
    private ContatoDoubleTextField txtValorIcmsSemAprov;
    private ContatoDoubleTextField txtValorIcmsSemAprovPrev;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiComercioPrev;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiIndustriaPrev;
    private ContatoDoubleTextField txtValorIpiObservacao;
    private ContatoDoubleTextField txtValorIpiObservacaoPrev;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiOutrosPrev;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorIpiTributadoPrev;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsPrev;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrCofinsSTPrev;
    private ContatoDoubleTextField txtVrFundoPobreza;
    private ContatoDoubleTextField txtVrIcmsDestinatario;
    private ContatoDoubleTextField txtVrIcmsRemetente;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisPrev;
    private ContatoDoubleTextField txtVrPisST;
    private ContatoDoubleTextField txtVrPisSTPrev;

    /**
     * These accounts, incidences and ICMS modality are kept in fields, not widgets.
     * screenToCurrentObject copies them into the item unchanged.
     */
    private PlanoConta planoContaCredito;

    private PlanoConta planoContaDebito;

    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;

    /**
     * These hold the values taken from the model's Prev parts. They are overwritten only when the
     * model has those parts.
     */
    /**
     * These fields hold the predicted tax data, kept apart from the actual values above.
     */
    /**
     * Kept apart from the current values above and reset together with them in clearScreen.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;

    private ContatoButton btnAddLancCtoEnt;
    private ContatoSearchButton btnAtualizarDadosMod;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRemLancCtoEnt;
    private ContatoButton btnVerificarValorCusto;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoCheckBox chcIndicadorTotalizador;
    // COMPONENTES
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chkDesativarMovimento;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoPanel pnItemEstoque;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlEstoqueTerceiros1;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlIpiInternoPrincipal;
    private ContatoPanel pnlLei10833;
    private SearchEntityFrame pnlMarketing;
    private ContatoPanel pnlOutro;
    private ContatoPanel pnlSestSenat;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblItens;
    private ContatoTable tblLancCtoCustoEntrada;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaIcmsSt;
    private ContatoButton btnAtualizar;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoButton btnImprimir;
    private ContatoSearchButton btnPesqCodBarras;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnRecarregar;
    private ContatoSearchButton btnSearchGrades;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chcValorStCustoCompoeTotalNota;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbCategoriaIcmsStPrev;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsStPrev;
    private MentorComboBox cmbMotivoDesoneracaoImcsPrev;
    protected ContatoComboBox cmbNaturezaBCCredito;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    private ContatoComboBox cmbUfSubstituto;
    private ContatoComboBox cmbUfSubstitutoPrev;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;

    /**
     * Holds the parent third-party invoice frame, set through setNotaFiscalFrame and read through
     * getNotaFiscalFrame.
     */
    /**
     * processProduto reads the entry date through this field, so it must be set before any product
     * is processed.
     */
    /**
     * This is the parent frame. currentObjectToScreen reads the entry date from it, so it must be
     * set before an item is shown.
     */
    private NotaFiscalTerceirosFrame notaFiscalPropriaFrame;
    private ItemNotaFiscalPropria itemNotaTerceiros;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoTable tblLancCtoCustoGerSaida;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaCofinsPrev;
    private ContatoDoubleTextField txtAliquotaIPIPrev;
    private ContatoDoubleTextField txtAliquotaPisPrev;
    private UnidadeFatFornecedor fornecedor;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbRetornoMaterialEmPoderTerceiros;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoTabbedPane tabbedImpostos;
    private ContatoDoubleTextField txtAliquotaICMSPrev;
    private ContatoDoubleTextField txtAliquotaIcmsStPrev;
    private SituacaoDocumento situacaoDoc;
    private String serieNota;
    private Integer nrNota;
    /**
     * Entry date used by the stock dialog and by the outgoing managerial entries;
     * depurarEstoqueTerceiros refuses to run while it is null.
     */
    private Date dataMovimento;
    private ContatoPanel pnlProduto;
    private ContatoDoubleTextField txtBCCalculoICMSPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTPrev;
    private ModeloDocFiscal modeloDocFiscal;
    private boolean notaManual;
    private ContatoTabbedPane tabItens;
    private PlanoContaGerencial planoContaGerencial;
    private UnidadeFederativa ufPrestacao;
    private ContatoPanel pnlDescontos;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlSeguro;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoTabbedPane contatoTabbedPane5;
    private ContatoTabbedPane contatoTabbedPane6;
    private ContatoTabbedPane contatoTabbedPane7;
    private ContatoButtonGroup groupDesconto;
    private ContatoButtonGroup groupDespAcess;
    private ContatoButtonGroup groupFinanceiro;
    private ContatoButtonGroup groupFrete;
    private ContatoButtonGroup groupModoArredondamento;
    private ContatoButtonGroup groupSeguro;
    private ContatoButtonGroup groupTipoEstoque;
    private ContatoButtonGroup groupTipoObra;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lbUnidMedida;
    private ContatoLabel lbUnidMedida1;
    private ContatoLabel lblAbatimentoSuframa1;
    private ContatoLabel lblAbatimentoSuframa2;
    private ContatoLabel lblAliquotaFCPST;
    private ContatoLabel lblAliquotaFunrural;
    private ContatoLabel lblAliquotaFunrural1;
    private ContatoLabel lblAliquotaICMS;
    private ContatoLabel lblAliquotaICMS1;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaINSS1;
    private ContatoLabel lblAliquotaIPI;
    private ContatoLabel lblAliquotaIPI1;
    private ContatoLabel lblAliquotaIRRF;
    private ContatoLabel lblAliquotaIRRF1;
    private ContatoLabel lblAliquotaIRRF2;
    private ContatoLabel lblAliquotaIRRF3;
    private ContatoLabel lblAliquotaIRRF4;
    private ContatoLabel lblAliquotaIRRF5;
    private ContatoLabel lblAliquotaIRRF8;
    private ContatoLabel lblAliquotaIRRF9;
    private ContatoLabel lblAliquotaISS;
    private ContatoLabel lblAliquotaISS1;
    private ContatoLabel lblAliquotaISS2;
    private ContatoLabel lblAliquotaLei10833;
    private ContatoLabel lblAliquotaLei10834;
    private ContatoLabel lblAliquotaOutro;
    private ContatoLabel lblBaseCalcIcmsFreteST;
    private ContatoLabel lblBaseCalcIcmsFreteST1;
    private ContatoLabel lblBaseCalculo;
    private ContatoLabel lblBaseCalculo1;
    private ContatoLabel lblBaseCalculoIcmsSt;
    private ContatoLabel lblBaseCalculoIcmsSt1;
    private ContatoLabel lblBaseCalculoIcmsSt2;
    private ContatoLabel lblCFOP1;
    private ContatoLabel lblCodNCM;
    private ContatoLabel lblDifAliquotaICMS;
    private ContatoLabel lblDifAliquotaICMS1;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblIdEstoqueTerceiro;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIdentificador2;
    private ContatoLabel lblIdentificadorParceiro1;
    private ContatoLabel lblIdentificadorProduto;
    private ContatoLabel lblIdentificadorProdutoTerceiros1;
    private ContatoLabel lblIncidenciaICMS;
    private ContatoLabel lblIncidenciaICMS1;
    private ContatoLabel lblIncidenciaIPI;
    private ContatoLabel lblIncidenciaIPI1;
    private ContatoLabel lblIncidenciaIPI2;
    private ContatoLabel lblIncidenciaIPI3;
    private ContatoLabel lblIpiComercio;
    private ContatoLabel lblIpiComercio1;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiIndustria1;
    private ContatoLabel lblIpiObservacao;
    private ContatoLabel lblIpiObservacao1;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblIpiTributado1;
    private ContatoLabel lblModalidadeBaseCalculo;
    private ContatoLabel lblModalidadeBaseCalculo1;
    private ContatoLabel lblModeloFiscal;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblParceiro1;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDespAcessorias1;
    private ContatoLabel lblPercFrete1;
    private ContatoLabel lblPercRedBCICMS;
    private ContatoLabel lblPercRedBCICMS1;
    private ContatoLabel lblPercSeguro1;
    private ContatoLabel lblProduto;
    private ContatoLabel lblProdutoTerceiros1;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblUnMedida;
    private ContatoLabel lblUnidadeMedida;
    private ContatoLabel lblUnidadeMedida1;
    private ContatoLabel lblVAlorICMSST;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblVAlorICMSST2;
    private ContatoLabel lblValorBaseCalculoFCPST;
    private ContatoLabel lblValorDesconto1;
    private ContatoLabel lblValorDespAcessorias1;
    private ContatoLabel lblValorDespAcessorias2;
    private ContatoLabel lblValorFCPST;
    private ContatoLabel lblValorFrete1;
    private ContatoLabel lblValorFunrural;
    private ContatoLabel lblValorFunrural1;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMS2;
    private ContatoLabel lblValorICMS3;
    private ContatoLabel lblValorICMS4;
    private ContatoLabel lblValorICMS5;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSIsento1;
    private ContatoLabel lblValorICMSOutros;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblValorICMSOutros2;
    private ContatoLabel lblValorICMSOutros3;
    private ContatoLabel lblValorICMSSemAprov;
    private ContatoLabel lblValorICMSSemAprov1;
    private ContatoLabel lblValorICMSSemAprov2;
    private ContatoLabel lblValorICMSSemAprov3;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorICMSTributado1;
    private ContatoLabel lblValorINSS;
    private ContatoLabel lblValorINSS1;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIPI1;
    private ContatoLabel lblValorIRRF;
    private ContatoLabel lblValorISS;
    private ContatoLabel lblValorISS1;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblValorIpiOutros1;
    private ContatoLabel lblValorLei10833;
    private ContatoLabel lblValorLei10834;
    private ContatoLabel lblValorOutro;
    private ContatoLabel lblValorProduto;
    private ContatoLabel lblValorSeguro;
    private ContatoLabel lblValorSeguro1;
    private ContatoLabel lblValorSeguro3;
    private ContatoLabel lblValorServico;
    private ContatoLabel lblValorTotal1;
    private ContatoLabel lblValorUnitário;
    private ContatoPanel pnlCide;
    private ContatoPanel pnlDadosFiscaisEstoque;
    private ContatoPanel pnlFinanceiro;
    private ContatoPanel pnlICMS;
    private ContatoPanel pnlICMS1;
    private ContatoPanel pnlICmsSTSomenteCusto;
    private ContatoPanel pnlISS;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlIcmsInterno;
    private ContatoPanel pnlIcmsInternoPrev;
    private ContatoPanel pnlIcmsST;
    private ContatoPanel pnlIcmsST1;
    private ContatoPanel pnlIcmsST2;
    private ContatoPanel pnlIcmsStInternoPrev;
    private ContatoPanel pnlIpiInterno;
    private ContatoPanel pnlIpiInternoPrePrinc;
    private ContatoPanel pnlIpiInternoPrev;
    private ContatoPanel pnlIpiInternoPrevisto;
    private ContatoPanel pnlItens;
    private ContatoPanel pnlPisCofins;
    private ContatoPanel pnlPisCofinsPrevisto;
    private ContatoPanel pnlPisCofinsPrincipal;
    private ContatoPanel pnlValoresAcessorios;
    private JTabbedPane tabLancamentoCentroCusto;

    /**
     * The init calls run in this order. The components and tables must exist before the other init
     * steps touch them.
     */
    public ItemNotaTerceirosFrame() {
        initComponents();
        initEvents();
        initPropertiesComponents();
        initTableGrades();
        initTableItens();
        initTableLancCtoCusto();
        initTableLancCtoCustoGerSaida();
    }

    /**
     * Sums the quantity of every grade row and multiplies it by the unit value. For example,
     * grades of 2 and 3 at a unit value of 10.5 give 52.5. An empty table gives 0.
     */
    private void calcularValorProduto() {
        double qtd = 0;
        // Rows may be own-note grades or third-party grades. Any other row type fails the cast in
        // the else branch.
        for (Object o : tblGradesProduto.getObjects()) {
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                qtd += g.getQuantidade();
            } else {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                qtd += g.getQuantidade();
            }
        }
        // Product type 1 puts the amount in the service value field, and every other type puts it
        // in the product value field. A null product counts as "other".
        if (produto != null && produto.getTipoProduto() == 1) {
            txtValorServico.setDouble(qtd * txtValorUnitario.getDouble());
        } else {
            txtValorProduto.setDouble(qtd * txtValorUnitario.getDouble());
        }
        calcularQuantidadeTotal();
    }

    /**
     * Acts only for a manual note. Otherwise it leaves every field's enabled state as it was and
     * never disables these fields.
     */
    private void processSituacaoDocumento() {
        boolean b = isNotaManual();
        if (b) {
            txtAliquotaIPI.setEnabled(b);
            txtValorIPIIsento.setEnabled(b);
            txtValorIpiIndustria.setEnabled(b);
            txtValorIpiOutros.setEnabled(b);
            txtValorIpiTributado.setEnabled(b);
            txtValorIpiComercio.setEnabled(b);
            txtValorIpiObservacao.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtDifAliquotaICMS.setEnabled(b);
            txtAliquotaCofins.setEnabled(b);
            txtAliquotaPis.setEnabled(b);
            txtBCCofins.setEnabled(b);
            txtBCPis.setEnabled(b);
            // In manual mode the percentage fields for discount, accessory expenses, freight and
            // insurance are disabled, while their value fields are enabled. The added-value
            // percentage is the exception and stays enabled.
            txtPercDesconto.setEnabled(!b);
            txtPercDespAcessorias.setEnabled(!b);
            txtPercFrete.setEnabled(!b);
            txtPercValorAgregado.setEnabled(b);
            txtPercSeguro.setEnabled(!b);
            txtValorDesconto.setEnabled(b);
            txtValorSeguro.setEnabled(b);
            txtValorDespAcessorias.setEnabled(b);
            txtValorFrete.setEnabled(b);
            txtValorAgregado.setEnabled(b);
            txtBCCalculoICMS.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtPercRedBCICMS.setEnabled(b);
            txtValorICMS.setEnabled(b);
            txtValorICMSIsento.setEnabled(b);
            txtValorICMSOutros.setEnabled(b);
            txtValorICMSTributado.setEnabled(b);
            txtValorICMSDispensado.setEnabled(b);
            txtValorICMSSimples.setEnabled(b);
            txtAliquotaICMSSimples.setEnabled(b);
            txtValorIcmsSemAprov.setEnabled(b);
            txtValorTotal.setEnabled(b);
            txtValorServico.setEnabled(b);
            txtValorProduto.setEnabled(b);
            txtValorUnitario.setEnabled(b);
            txtValorCusto.setEnabled(b);

            txtVrCofins.setEnabled(b);
            txtVrPis.setEnabled(b);
            txtVrCofinsST.setEnabled(b);
            txtVrPisST.setEnabled(b);

            txtValorISS.setEnabled(b);
        }
    }

    /**
     * Only the value fields ever become editable. Every percentage field ends read-only whichever
     * flag is passed.
     */
    public void habilitarDadosAcessorios(
            boolean habilitarDespAces,
            boolean habDesconto,
            boolean habFrete,
            boolean habSeguro,
            boolean habVrAgreag) {
        if (habDesconto) {
            txtValorDesconto.setReadWrite();
            txtPercDesconto.setReadOnly();
        } else {
            txtValorDesconto.setReadOnly();
            txtPercDesconto.setReadOnly();
        }
        if (habilitarDespAces) {
            txtValorDespAcessorias.setReadWrite();
            txtPercDespAcessorias.setReadOnly();
        } else {
            txtValorDespAcessorias.setReadOnly();
            txtPercDespAcessorias.setReadOnly();
        }
        if (habFrete) {
            txtValorFrete.setReadWrite();
            txtPercFrete.setReadOnly();
        } else {
            txtValorFrete.setReadOnly();
            txtPercFrete.setReadOnly();
        }
        if (habSeguro) {
            txtValorSeguro.setReadWrite();
            txtPercSeguro.setReadOnly();
        } else {
            txtValorSeguro.setReadOnly();
            txtPercSeguro.setReadOnly();
        }
        if (habVrAgreag) {
            txtValorAgregado.setReadWrite();
            txtPercValorAgregado.setReadOnly();
        } else {
            txtValorAgregado.setReadOnly();
            txtPercValorAgregado.setReadOnly();
        }
    }

    // Links each chosen grade to a matching row without mother stock, or adds a new row for it
    private void procurarItemTerceiro() {
        // A missing nature returns silently. A missing partner or missing movement type shows an
        // error instead, because the dialog below needs both.
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat == null) {
            return;
        }
        if (parceiro == null) {
            DialogsHelper.showError("Primeiro, informe o parceiro.");
            return;
        }
        if (nat.getTipoMovimento() == null) {
            DialogsHelper.showError("Primeiro, informe o tipo de movimento no cadastro da natureza de operacao.");
            return;
        }
        List lista = (List) EscolherItemTerceirosFrame.openDialog(
                nat.getTipoMovimento().getIdentificador().intValue(),
                nat.getTipoEstoque().shortValue(),
                parceiro,
                getDataMovimento(),
                produto);
        // A null list (dialog closed without a choice) changes nothing on screen.
        if (lista != null) {
            for (Object o : lista) {
                // Both branches do the same work for the two grade kinds the dialog can return.
                // Each chosen grade is linked to every table row of the same colour grade whose
                // stock has no mother yet.
                Object gr = (Object) o;
                if (gr instanceof GradeItemNotaFiscalPropria) {
                    GradeCor gc = ((GradeItemNotaFiscalPropria) gr).getGradeCor();
                    Boolean achou = false;
                    // The loop does not stop at the first match. Every matching row gets the
                    // chosen stock as its mother, and a row that already has a mother is never
                    // relinked.
                    for (Object ob : tblGradesProduto.getObjects()) {
                        GradeItemNotaTerceiros git = (GradeItemNotaTerceiros) ob;
                        if (git.getEstoqueTerceiros() != null && git.getEstoqueTerceiros().getEstoqueTerceirosMae() == null) {
                            if (git.getGradeCor().equals(gc)) {
                                git.getEstoqueTerceiros().setEstoqueTerceirosMae(((GradeItemNotaFiscalPropria) gr).getEstoqueTerceiros());
                                achou = true;
                            }
                        }
                    }
                    // When no row matches, a new third-party stock and grade row are created. The
                    // new row copies lot and quantity from the chosen grade and starts with cost
                    // 0.
                    if (!achou) {
                        EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                        estoqueTerceiros.setEstoqueTerceirosMae(((GradeItemNotaFiscalPropria) gr).getEstoqueTerceiros());
                        // The item's product is replaced by the chosen grade's product. With
                        // several choices, the last one that creates a row decides the product.
                        produto = ((GradeItemNotaFiscalPropria) gr).getItemNotaFiscalPropria().getProduto();

                        GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros();
                        grItemTerceiros.setEstoqueTerceiros(estoqueTerceiros);
                        grItemTerceiros.setLoteFabricacao(((GradeItemNotaFiscalPropria) gr).getLoteFabricacao());
                        grItemTerceiros.setQuantidade(((GradeItemNotaFiscalPropria) gr).getQuantidade());
                        grItemTerceiros.setValorCusto(0.0);
                        grItemTerceiros.setGradeCor(gc);
                        // Links stock and grade in both directions, so the new stock points back
                        // to the row just added.
                        estoqueTerceiros.setGradeItemNotaTerceiros(grItemTerceiros);
                        tblGradesProduto.addRow(grItemTerceiros);
                    }
                } else if (gr instanceof GradeItemNotaTerceiros) {
                    GradeCor gc = ((GradeItemNotaTerceiros) gr).getGradeCor();
                    Boolean achou = false;
                    for (Object ob : tblGradesProduto.getObjects()) {
                        GradeItemNotaTerceiros git = (GradeItemNotaTerceiros) ob;
                        if (git.getEstoqueTerceiros() != null && git.getEstoqueTerceiros().getEstoqueTerceirosMae() == null) {
                            if (git.getGradeCor().equals(gc)) {
                                git.getEstoqueTerceiros().setEstoqueTerceirosMae(((GradeItemNotaTerceiros) gr).getEstoqueTerceiros());
                                achou = true;
                            }
                        }
                    }
                    if (!achou) {
                        EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                        estoqueTerceiros.setEstoqueTerceirosMae(((GradeItemNotaTerceiros) gr).getEstoqueTerceiros());
                        produto = ((GradeItemNotaTerceiros) gr).getItemNotaTerceiros().getProduto();

                        GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros(((GradeItemNotaTerceiros) gr).getGradeCor());
                        grItemTerceiros.setEstoqueTerceiros(estoqueTerceiros);
                        grItemTerceiros.setLoteFabricacao(((GradeItemNotaTerceiros) gr).getLoteFabricacao());
                        grItemTerceiros.setQuantidade(((GradeItemNotaTerceiros) gr).getQuantidade());
                        grItemTerceiros.setValorCusto(0.0);
                        estoqueTerceiros.setGradeItemNotaTerceiros(grItemTerceiros);
                        tblGradesProduto.addRow(grItemTerceiros);
                    }
                }
            }
            // Totals are computed before the stock and product are shown, and again after the
            // fiscal model data is applied. The second pass uses the fields as the model left
            // them.
            calcularValorProduto();
            estoqueTerceirosToScreen();
            produtoToScreen();
            procurarModelosFiscais();

            mostrarDadosImpModelo();

            calcularQuantidadeTotal();
            calcularValorProduto();
            enableItemTerceirosRetorno();
        }
    }

    /**
     * Maps the selected rounding radio button to a short code. Modes 2 and 3 both give 5. When no
     * button is selected, the result is 4, the same as mode 1.
     */
    private short getModoArredondamento() {
        if (rdbModoSempreBaixo.isSelected()) {
            return (short) 1;
        } else if (rdbModoSempreAlto.isSelected()) {
            return (short) 0;
        } else if (rdbModo1.isSelected()) {
            return (short) 4;
        } else if (rdbModo2.isSelected()) {
            return (short) 5;
        } else if (rdbModo3.isSelected()) {
            return (short) 5;
        }
        return (short) 4;
    }

    /**
     * Order matters here. The CFOP is looked up first because verificarSetarValorCusto reads cfop.
     */
    private void mostrarDadosImpModelo() {
        procurarCFOP();
        mostrarDadosModeloFiscal();
        procurarPercRedBC();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();
        mostrarOutrasAliquotas();
        // processarModeloFiscal runs after habilitarCampos. For a manual note, its enabling is
        // therefore the last word on the fields it touches.
        habilitarCampos();
        procurarAliquotaICMS((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        mostrarDadosIpi();
        processarModeloFiscal();

        verificarSetarValorCusto(produto, (ModeloFiscal) cmbModeloFiscal.getSelectedItem());

        setFinanceiro();
        setarTipoServico();
    }

    /**
     * Cost is processed before the document situation, so field enabling is settled last.
     */
    void processarModeloFiscal() {
        processCusto();
        processSituacaoDocumento();
    }

    /**
     * Fills the cost only when the CFOP is flagged as a sales return with value 1. The cost is the
     * average price of the product for today and the logged company.
     */
    private void verificarSetarValorCusto(Produto produto, ModeloFiscal modelo) {
        try {
            // For any other CFOP, or a null one, the current cost stays as it is.
            if (cfop != null && cfop.getCfopDevolucaoVenda() != null && cfop.getCfopDevolucaoVenda().shortValue() == 1) {
                txtValorCusto.setDouble(SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), produto, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null));
            }

        } catch (ExceptionService ex) {
            // A failed lookup is logged and reported to the user. The cost field keeps its
            // previous value.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o preco medio do item.");
        }
    }

    /**
     * A null partner clears both the fields and the partner reference, so the field and the screen
     * stay in step.
     */
    private void parceiroToScreen() {
        if (parceiro != null) {
            txtIdentificadorParceiro.setLong(parceiro.getIdentificador());
            txtNomeParceiro.setText(parceiro.getNome());
        } else {
            clearParceiro();
        }
    }

    private void clearParceiro() {
        parceiro = null;
        txtIdentificadorParceiro.clear();
        txtNomeParceiro.clear();
    }

    /**
     * Every failure clears the partner, so a previous partner never stays after a failed lookup.
     * The stock centre is refreshed only on success.
     */
    private void findParceiro(Long identificador) {
        try {
            parceiro = PessoaUtilities.findPessoa(identificador);
            parceiroToScreen();
            setarCentroEstoque();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            clearParceiro();
            DialogsHelper.showError("Pessoa nao encontrada!");
        } catch (ExceptionService ex) {
            clearParceiro();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa!");
        } catch (ExceptionNotActive ex) {
            clearParceiro();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa!");
        }
    }

    /**
     * A null CFOP clears the screen fields and the reference.
     */
    private void cfopToScreen() {
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        } else {
            clearCFOP();
        }
    }

    private void clearCFOP() {
        txtCFOP.clear();
        txtDescCFOP.clear();
        cfop = null;
    }

    /**
     * Does nothing unless the toolbar allows actions. The third-party product search and the
     * regular product search or product value are enabled oppositely. The grade table is always
     * enabled.
     */
    private void enableItem(boolean enable) {
        if (contatoToolbarItens1.isAllowAction()) {
            btnPesquisarProdutoTerceiros.setEnabled(enable);
            btnDepurarEstoqueTerceiros.setEnabled(enable);
            btnPesquisarProduto.setEnabled(!enable);
            txtIdentificadorProduto.setEnabled(!enable);
            tblGradesProduto.setEnabled(true);
            txtValorProduto.setEnabled(!enable);
        }
    }

    private void enableParceiros(boolean enable) {
        if (contatoToolbarItens1.isAllowAction()) {
            txtIdentificadorParceiro.setEnabled(enable);
            btnPesquisarParceiro.setEnabled(enable);
            // The supplier's person is filled in only when enabling, when a billing unit exists,
            // when the toolbar state is not 1, and when no partner is set yet. A partner the user
            // already chose is never overwritten.
            if (enable && getUnidadeFatFornecedor() != null) {
                if (contatoToolbarItens1.getState() != 1) {
                    if (parceiro == null) {
                        parceiro = getUnidadeFatFornecedor().getFornecedor().getPessoa();
                    }
                    // Refreshes the fields even when a partner was already set, so the screen
                    // matches the field.
                    parceiroToScreen();
                }
            }
        }
    }

    /**
     * Runs only when a natureza is selected and the toolbar allows actions. Branches 4/5 and 8 act
     * the same, and so do 6 and 9. Only the former clear the chosen product. The final branch also
     * drops the partner.
     */
    private void processNaturezaOperacao() {
        if (cmbNaturezaOperacao.getSelectedItem() != null && contatoToolbarItens1.isAllowAction()) {
            NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if ((nat.getTipoEstoque().shortValue() == 4) || (nat.getTipoEstoque().shortValue() == 5)) {
                enableItem(false);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                manageProduto(true);
                setModelInTable(false);
                clearProduto();
            } else if (nat.getTipoEstoque().shortValue() == 6) {
                enableItem(true);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                setModelInTable(true);
            } else if (nat.getTipoEstoque().shortValue() == 8) {
                enableItem(false);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                manageProduto(true);
                setModelInTable(false);
                clearProduto();
            } else if (nat.getTipoEstoque().shortValue() == 9) {
                enableItem(true);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                setModelInTable(true);
            } else {
                pnlEstoqueTerceiros1.setVisible(false);
                clearParceiro();
                clearProduto();
                enableItem(false);
                enableParceiros(false);
                manageProduto(true);
                setModelInTable(false);
            }
            // Runs after every branch because the partner may have been set or cleared above.
            setarCentroEstoque();
        }
    }

    private EstoqueTerceiros criaEstoqueTerceiros() {
        EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
        estoqueTerceiros.setPessoaParceiro(parceiro);
        // Without a chosen partner, the partner falls back to the person of the supplier of the
        // billing unit. That path needs getUnidadeFatFornecedor() to be non-null.
        if (parceiro != null) {
            estoqueTerceiros.setPessoaParceiro(parceiro);
        } else {
            estoqueTerceiros.setPessoaParceiro(getUnidadeFatFornecedor().getFornecedor().getPessoa());
        }
        estoqueTerceiros.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        estoqueTerceiros.setData(getDataMovimento());
        estoqueTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());
        return estoqueTerceiros;
    }

    /**
     * This overload handles only tipoEstoque 4, 5 and 6, and clears no partner or product. For 4
     * and 5 it disables the partner fields, unlike the no-argument version. A null nat or a null
     * tipoEstoque throws NullPointerException on unboxing.
     */
    private void processNaturezaOperacao(NaturezaOperacao nat) {
        Short tipoEstoque = nat.getTipoEstoque();
        if ((tipoEstoque.shortValue() == 4) || (tipoEstoque.shortValue() == 5)) {
            enableItem(false);
            enableParceiros(false);
            pnlEstoqueTerceiros1.setVisible(true);
            setModelInTable(false);
        } else if (tipoEstoque.shortValue() == 6) {
            enableItem(true);
            enableParceiros(true);
            pnlEstoqueTerceiros1.setVisible(true);
            setModelInTable(true);
        } else {
            pnlEstoqueTerceiros1.setVisible(false);
            enableItem(false);
            enableParceiros(false);
            setModelInTable(false);
        }
    }

    /**
     * Manual notes get panel state 4 whatever the argument is. Otherwise, with a product and
     * enable set, exactly one of product value or service value is editable, chosen by tipoProduto
     * 1. Without both, neither value is editable.
     */
    private void manageProduto(boolean enable) {
        if (!isNotaManual()) {
            ManageComponents.manageComponentsState(pnItemEstoque, (enable ? 1 : 0), false);
            if ((getProduto() != null) && enable) {
                if (getProduto().getTipoProduto() == 1) {
                    txtValorProduto.setEnabled(false);
                    txtValorServico.setEnabled(true);
                } else {
                    txtValorProduto.setEnabled(true);
                    txtValorServico.setEnabled(false);
                }
            } else {
                txtValorProduto.setEnabled(false);
                txtValorServico.setEnabled(false);
            }
        } else {
            ManageComponents.manageComponentsState(pnItemEstoque, 4, false);
        }
    }

    /**
     * A null account clears the screen fields and the reference.
     */
    private void planoContaCreditoToScreen() {
        if (planoContaCredito != null) {
            txtCodigoPCCredito.setText(planoContaCredito.getCodigo());
            txtDescricaoPCCredito.setText(planoContaCredito.getDescricao());
        } else {
            clearPlanoContaCredito();
        }
    }

    private void clearPlanoContaCredito() {
        txtCodigoPCCredito.clear();
        txtDescricaoPCCredito.clear();
        planoContaCredito = null;
    }

    /**
     * A null account clears the screen fields and the reference.
     */
    private void planoContaDebitoToScreen() {
        if (planoContaDebito != null) {
            txtCodigoPCDebito.setText(planoContaDebito.getCodigo());
            txtDescricaoPCDebito.setText(planoContaDebito.getDescricao());
        } else {
            clearPlanoContaDebito();
        }
    }

    private void clearPlanoContaDebito() {
        txtCodigoPCDebito.clear();
        txtDescricaoPCDebito.clear();
        planoContaDebito = null;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    private void initTableGrades() {
        tblGradesProduto.setModel(new GradeNotaTerceirosTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // Super runs first so the column total read next already includes the edited cell.
                super.setValueAt(aValue, rowIndex, columnIndex);
                // total quantity is the sum of the grade quantities (column 2)
                txtQuantidadeTotal.setDouble((Double) tblGradesProduto.getValorTotalFromColumn(2));
                calcularValorUnitario();
            }
        });
        tblGradesProduto.setColumnModel(new GradeNotaTerceirosColumnModel());
        tblGradesProduto.setReadWrite();
    }

    private void calcularValorUnitario() {
        // Division is on doubles, so a zero total quantity yields Infinity or NaN rather than an
        // exception. Example: product 100, service 20, quantity 4 gives 25 + 5 = 30.
        txtValorUnitario.setDouble(
                (txtValorProduto.getDouble() / txtQuantidadeTotal.getDouble())
                        + (txtValorServico.getDouble() / txtQuantidadeTotal.getDouble()));
    }

    /**
     * Both the current and the *Prev tax references are reset, so values from the previous item do
     * not carry over to the next one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        getTxtIdentificador().setLong(null);
        uptadeTableItens();
        mostrarNaturezaOperacao();
        parceiro = null;
        setProduto(null);
        modalidadeIcms = null;
        modalidadeIcmsSt = null;
        incidenciaIcms = null;
        incidenciaIpi = null;
        incidenciaPisCofins = null;
        cmbUnidadeMedida.setReadWrite();
        planoContaDebito = null;
        planoContaCredito = null;
        setPlanoContaGerencial(null);
        // Clearing the object alone does not update the panel, so the screen is refreshed
        // explicitly.
        pnlCentroEstoque.setCurrentObject(null);
        pnlCentroEstoque.currentObjectToScreen();
        incidenciaIcmsPrev = null;
        incidenciaIpiPrev = null;
        incidenciaPisCofinsPrev = null;
        modalidadeIcmsPrev = null;
        modalidadeIcmsStPrev = null;
    }

    /**
     * This instance is the listener for every component here, so its focus, action and item
     * handlers receive events from all of them.
     */
    private void initEvents() {
        getTxtIdentificadorProduto().addFocusListener(this);
        txtIdentificadorParceiro.addFocusListener(this);
        txtValorProduto.addFocusListener(this);
        txtValorServico.addFocusListener(this);
        btnPesquisarProduto.addActionListener(this);
        btnPesquisarProdutoTerceiros.addActionListener(this);
        btnPesquisarParceiro.addActionListener(this);
        cmbModeloFiscal.addItemListener(this);
        cmbUnidadeMedida.addItemListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        btnAddLancCtoEnt.addActionListener(this);
        btnRemLancCtoEnt.addActionListener(this);
        btnVerificarValorCusto.addActionListener(this);
        btnDepurarEstoqueTerceiros.addActionListener(this);
        chcCalcularIcmsST.addActionListener(this);
        chcInfValorAgregado.addActionListener(this);
        rdbTipoDescontoValor.addActionListener(this);
        rdbTipoFreteValor.addActionListener(this);
        rdbTipoSeguroValor.addActionListener(this);
        rdbTipoDespValor.addActionListener(this);
        rdbTipoDescontoPercentual.addActionListener(this);
        rdbTipoFretePercentual.addActionListener(this);
        rdbTipoSeguroPercentual.addActionListener(this);
        rdbTipoDespPercentual.addActionListener(this);
        chcInformarDesconto.addActionListener(this);
        chcInformarDespesas.addActionListener(this);
        chcInformarSeguro.addActionListener(this);
        chcInformarFrete.addActionListener(this);
    }

    private void initPropertiesComponents() {
        // txtValorCusto is made read-only below, so it becomes editable only through this
        // checkbox.
        chcInfVrCustoManual.addComponentToControlEnable(txtValorCusto);
        txtValorBCNaoTribIcms.setReadOnly();
        tblLancCtoCustoEntrada.setReadWrite();
        txtProduto.setReadOnly();
        txtIdentificadorProdutoTerceiros.setReadOnly();
        getTxtIdentificador().setReadOnly();
        txtQuantidadeTotal.setReadOnly();
        txtUnidadeMedida.setReadOnly();
        txtCFOP.setReadOnly();
        txtDescCFOP.setReadOnly();
        txtValorTotal.setReadOnly();
        contatoToolbarItens1.setBasePanel(this);
        txtValorAgregado.setReadOnly();
        txtValorDesconto.setReadOnly();
        txtValorDespAcessorias.setReadOnly();
        txtValorFrete.setReadOnly();
        txtValorSeguro.setReadOnly();
        txtPercDesconto.setReadOnly();
        txtPercDespAcessorias.setReadOnly();
        txtPercFrete.setReadOnly();
        txtPercSeguro.setReadOnly();
        txtPercValorAgregado.setReadOnly();
        pnlINSS.putClientProperty("ACCESS", 0);
        pnlIpiInternoPrincipal.putClientProperty("ACCESS", 0);
        pnlIRRF.putClientProperty("ACCESS", 0);
        pnlLei10833.putClientProperty("ACCESS", 0);
        txtAliquotaCIDE.setReadOnly();
        txtValorCIDe.setReadOnly();
        txtBCCide.setReadOnly();
        pnlSestSenat.putClientProperty("ACCESS", 0);
        pnlFunrural.putClientProperty("ACCESS", 0);
        pnlOutro.putClientProperty("ACCESS", 0);
        pnlContSoc.putClientProperty("ACCESS", 0);
        txtValorISS.setReadOnly();
        txtAliquotaCofins.setReadOnly();
        txtAliquotaPis.setReadOnly();
        txtVrCofinsST.setReadOnly();
        txtVrPisST.setReadOnly();
        txtValorUnitario.setReadOnly();
        txtBCCofins.setReadOnly();
        txtBCPis.setReadOnly();
        txtValorCusto.setReadOnly();
        txtValorTotal.setReadOnly();
        // Hidden until a natureza operacao with a third-party stock type shows it.
        pnlEstoqueTerceiros1.setVisible(false);
        txtVrCofins.setReadOnly();
        txtVrPis.setReadOnly();
        contatoPanel1.putClientProperty("ACCESS", 0);
        contatoPanel4.putClientProperty("ACCESS", 0);
        contatoPanel3.putClientProperty("ACCESS", 0);
        chcMovimentaEstoqueFisico.setReadOnly();
        txtContaGerencial.setReadOnly();
        txtDescContaGerencial.setReadOnly();
        txtIncidenciaICMS.setReadOnly();
        txtModalidadeBaseCalculo.setReadOnly();
        txtBCCalculoICMS.setReadOnly();
        txtAliquotaICMS.setReadOnly();
        txtDifAliquotaICMS.setReadOnly();
        txtValorICMS.setReadOnly();
        txtValorICMSIsento.setReadOnly();
        txtValorICMSOutros.setReadOnly();
        txtValorICMSTributado.setReadOnly();
        txtValorIcmsSemAprov.setReadOnly();
        txtValorICMSSimples.setReadOnly();
        txtAliquotaICMSSimples.setReadOnly();
        txtIncidenciaPisCofins.setReadOnly();
        txtDescPadraoIcmsSt.setReadOnly();
        txtIndAltIcmsSt.setReadOnly();
        txtAliquotaIcmsSt.setReadOnly();
        txtFatorConversao.setReadOnly();
        chcIndicadorTotalizador.setReadWrite();
        chkDesativarMovimento.setEnabled(false);
        chkDesativarMovimento.setReadOnly();
        txtNomeParceiro.setReadOnly();
        txtDescricaoItemTerceiros.setReadOnly();
        tblGradesProduto.setReadWrite();
        txtIdLivroFiscalItem.setReadOnly();
        btnAtualizarDadosMod.setReadWrite();
        tblItens.setFocusable(false);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.setCurrentState(2);

        pnlMarketing.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        txtIdEstoqueTerceiros.setReadOnly();

        btnVerificarValorCusto.setDontController();
        cmbMotivoDesoneracaoImcs.setCoreBaseDAO(DAOFactory.getInstance().getDAOMotivoDesoneracaoIcms());
        disableCamposImpostosPrevistos();
    }

    /**
     * Builds the whole screen in one pass: every component is created first, then each one is
     * configured and added to its parent panel. A component must exist before any line that
     * configures or adds it. The order of the add calls also matters wherever a component is added
     * without an explicit cell.
     */
    private void initComponents() {
        // Radio buttons added to the same ContatoButtonGroup exclude each other. Each group below
        // gathers one set of options: stock type, rounding mode, financial, and the
        // percentage/value choice for discount, freight, insurance and expenses.
        groupTipoEstoque = new ContatoButtonGroup();
        groupModoArredondamento = new ContatoButtonGroup();
        groupFinanceiro = new ContatoButtonGroup();
        groupDesconto = new ContatoButtonGroup();
        groupFrete = new ContatoButtonGroup();
        groupSeguro = new ContatoButtonGroup();
        groupDespAcess = new ContatoButtonGroup();
        groupTipoObra = new ContatoButtonGroup();
        tabItens = new ContatoTabbedPane();
        pnlItens = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        pnlEstoqueTerceiros1 = new ContatoPanel();
        btnPesquisarProdutoTerceiros = new ContatoSearchButton();
        txtDescricaoItemTerceiros = new ContatoTextField();
        lblIdentificadorProdutoTerceiros1 = new ContatoLabel();
        txtIdentificadorProdutoTerceiros = new ContatoLongTextField();
        lblProdutoTerceiros1 = new ContatoLabel();
        btnPesquisarParceiro = new ContatoSearchButton();
        txtNomeParceiro = new ContatoTextField();
        lblParceiro1 = new ContatoLabel();
        lblIdentificadorParceiro1 = new ContatoLabel();
        txtIdentificadorParceiro = new ContatoLongTextField();
        btnDepurarEstoqueTerceiros = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        txtNrItem = new ContatoIntegerTextField();
        contatoLabel22 = new ContatoLabel();
        txtIdLivroFiscalItem = new ContatoLongTextField();
        lblIdentificador1 = new ContatoLabel();
        chkDesativarMovimento = new ContatoCheckBox();
        btnImprimir = new ContatoButton();
        pnlProduto = new ContatoPanel();
        btnPesquisarProduto = new ContatoSearchButton();
        txtProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeMedida = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtIdentificadorProduto = new ContatoTextField();
        lblCodNCM = new ContatoLabel();
        txtNCM = new ContatoTextField();
        btnPesqCodBarras = new ContatoSearchButton();
        contatoPanel9 = new ContatoPanel();
        lblModeloFiscal = new ContatoLabel();
        cmbModeloFiscal = new ContatoComboBox();
        btnRecarregar = new ContatoButton();
        btnAtualizar = new ContatoButton();
        pnlCentroEstoque = new SearchEntityFrame();
        pnItemEstoque = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField();
        lblValorServico = new ContatoLabel();
        txtValorProduto = new ContatoDoubleTextField();
        lblValorProduto = new ContatoLabel();
        // The unit value, cost and conversion factor fields are built with 6. Quantity and the
        // percentage fields are built with 4, and plain values use the no-argument constructor. A
        // new field of one of these kinds should follow the same choice as its siblings.
        txtValorUnitario = new ContatoDoubleTextField(6);
        lblValorUnitário = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(4);
        lblQtdTotal = new ContatoLabel();
        lblValorTotal1 = new ContatoLabel();
        txtValorServico = new ContatoDoubleTextField();
        txtValorCusto = new ContatoDoubleTextField(6);
        contatoPanel11 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblGradesProduto = new ContatoTable(false, null);
        btnVerificarValorCusto = new ContatoButton();
        chcInfVrCustoManual = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        lblUnidadeMedida = new ContatoLabel();
        cmbUnidadeMedida = new ContatoComboBox();
        lblFatorConversao = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField(6);
        lblUnidadeMedida1 = new ContatoLabel();
        cmbNaturezaBCCredito = new ContatoComboBox();
        lblIdEstoqueTerceiro = new ContatoLabel();
        txtIdEstoqueTerceiros = new ContatoLongTextField();
        txtIdLivroFiscalPrevItem = new ContatoLongTextField();
        lblIdentificador2 = new ContatoLabel();
        pnlDadosFiscaisEstoque = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbEstoqueProprio = new ContatoRadioButton();
        rdbSaidaEnvioIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbEntradaIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbSaidaIndustrializacao = new ContatoRadioButton();
        rdbSaidaRetornoTerceiros = new ContatoRadioButton();
        rdbEntradaIndustrializacao = new ContatoRadioButton();
        rdbRetornoMaterialEmPoderTerceiros = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        // The pattern has 10 '#' positions, grouped 1.1.1.2.5, for 14 characters in all. The debit
        // account field uses the same pattern, so the two account codes accept the same shape.
        txtCodigoPCCredito = new ContatoMaskTextField("#.#.#.##.#####");
        txtDescricaoPCCredito = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCFOP = new ContatoTextField();
        lblCFOP1 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDescCFOP = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtDescricaoPCDebito = new ContatoTextField();
        txtCodigoPCDebito = new ContatoMaskTextField("#.#.#.##.#####");
        contatoLabel6 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbFaturamentoSaida = new ContatoRadioButton();
        rdbFaturamentoEntrada = new ContatoRadioButton();
        chcMovimentaEstoqueFisico = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtDescContaGerencial = new ContatoTextField();
        // This pattern has 15 '#' positions grouped 2.2.2.2.2.5, for 20 characters, which is
        // longer than the 10-position account masks above. The 130 px width set below is sized for
        // it.
        txtContaGerencial = new ContatoMaskTextField("##.##.##.##.##.#####");
        contatoLabel8 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtIdContaGerencial = new ContatoLongTextField();
        btnPesquisarPCG = new ContatoButton();
        chcIndicadorTotalizador = new ContatoCheckBox();
        btnAtualizarDadosMod = new ContatoSearchButton();
        contatoPanel10 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        pnlMarketing = new SearchEntityFrame();
        pnlFinanceiro = new ContatoPanel();
        rdbGerarFatura = new ContatoRadioButton();
        rdbGerarTitulo = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        pnlValoresAcessorios = new ContatoPanel();
        chcInfValorAgregado = new ContatoCheckBox();
        chcInformarDesconto = new ContatoCheckBox();
        pnlDescontos = new ContatoPanel();
        lblPercDesconto1 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblValorDesconto1 = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        rdbTipoDescontoPercentual = new ContatoRadioButton();
        rdbTipoDescontoValor = new ContatoRadioButton();
        contatoPanel12 = new ContatoPanel();
        chcInformarFrete = new ContatoCheckBox();
        pnlFrete = new ContatoPanel();
        lblPercFrete1 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblValorFrete1 = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField();
        rdbTipoFreteValor = new ContatoRadioButton();
        rdbTipoFretePercentual = new ContatoRadioButton();
        contatoLabel11 = new ContatoLabel();
        txtValorFreteCtrc = new ContatoDoubleTextField();
        lblValorDespAcessorias1 = new ContatoLabel();
        txtFreteAutonomo = new ContatoDoubleTextField();
        chcInformarSeguro = new ContatoCheckBox();
        pnlSeguro = new ContatoPanel();
        lblPercSeguro1 = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(4);
        lblValorSeguro3 = new ContatoLabel();
        txtValorSeguro = new ContatoDoubleTextField();
        rdbTipoSeguroPercentual = new ContatoRadioButton();
        rdbTipoSeguroValor = new ContatoRadioButton();
        chcInformarDespesas = new ContatoCheckBox();
        pnlDespesasAcessorias = new ContatoPanel();
        lblPercDespAcessorias1 = new ContatoLabel();
        txtPercDespAcessorias = new ContatoDoubleTextField(4);
        lblValorDespAcessorias2 = new ContatoLabel();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        rdbTipoDespPercentual = new ContatoRadioButton();
        rdbTipoDespValor = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        lblValorSeguro1 = new ContatoLabel();
        txtPercValorAgregado = new ContatoDoubleTextField();
        lblValorSeguro = new ContatoLabel();
        txtValorAgregado = new ContatoDoubleTextField();
        tabLancamentoCentroCusto = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        btnAddLancCtoEnt = new ContatoButton();
        btnRemLancCtoEnt = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblLancCtoCustoEntrada = new ContatoTable();
        jPanel3 = new JPanel();
        jScrollPane4 = new JScrollPane();
        tblLancCtoCustoGerSaida = new ContatoTable();
        contatoLabel25 = new ContatoLabel();
        pnlIcms = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlICMS = new ContatoPanel();
        chcNaoCalcularIcms = new ContatoCheckBox();
        pnlIcmsInterno = new ContatoPanel();
        txtValorICMSFreteST = new ContatoDoubleTextField();
        lblValorICMS1 = new ContatoLabel();
        lblBaseCalcIcmsFreteST = new ContatoLabel();
        txtBaseCalcIcmsFreteST = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        lblValorICMS = new ContatoLabel();
        lblValorICMSSemAprov = new ContatoLabel();
        txtValorIcmsSemAprov = new ContatoDoubleTextField();
        txtValorICMSIsento = new ContatoDoubleTextField();
        lblValorICMSIsento = new ContatoLabel();
        lblValorICMSOutros = new ContatoLabel();
        txtValorICMSOutros = new ContatoDoubleTextField();
        lblValorICMSOutros1 = new ContatoLabel();
        txtValorBCNaoTribIcms = new ContatoDoubleTextField();
        lblValorICMSTributado = new ContatoLabel();
        txtValorICMSTributado = new ContatoDoubleTextField();
        lblPercRedBCICMS = new ContatoLabel();
        txtPercRedBCICMS = new ContatoDoubleTextField(4);
        txtDifAliquotaICMS = new ContatoDoubleTextField();
        lblDifAliquotaICMS = new ContatoLabel();
        lblAliquotaICMS = new ContatoLabel();
        txtAliquotaICMS = new ContatoDoubleTextField();
        txtBCCalculoICMS = new ContatoDoubleTextField();
        lblBaseCalculo = new ContatoLabel();
        txtModalidadeBaseCalculo = new ContatoTextField();
        lblModalidadeBaseCalculo = new ContatoLabel();
        txtIncidenciaICMS = new ContatoTextField();
        lblIncidenciaICMS = new ContatoLabel();
        lblValorICMS2 = new ContatoLabel();
        txtValorICMSDispensado = new ContatoDoubleTextField();
        lblValorICMSSemAprov1 = new ContatoLabel();
        txtValorIcmsDesonerado = new ContatoDoubleTextField();
        lblAbatimentoSuframa2 = new ContatoLabel();
        txtAliquotaICMSSimples = new ContatoDoubleTextField();
        lblAbatimentoSuframa1 = new ContatoLabel();
        txtValorICMSSimples = new ContatoDoubleTextField();
        cmbMotivoDesoneracaoImcs = new MentorComboBox();
        lbUnidMedida = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlIcmsST = new ContatoPanel();
        txtValorICMSST = new ContatoDoubleTextField();
        txtBCCalculoICMSST = new ContatoDoubleTextField();
        lblBaseCalculoIcmsSt = new ContatoLabel();
        txtAliquotaIcmsSt = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        txtDescPadraoIcmsSt = new ContatoDoubleTextField();
        txtIndAltIcmsSt = new ContatoDoubleTextField(4);
        contatoLabel17 = new ContatoLabel();
        cmbUfSubstituto = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        cmbCategoriaIcmsSt = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        cmbModalidadeBCIcmsSt = new ContatoComboBox();
        contatoLabel12 = new ContatoLabel();
        chcCalcularIcmsST = new ContatoCheckBox();
        lblVAlorICMSST = new ContatoLabel();
        contatoPanel17 = new ContatoPanel();
        txtAliquotaFCPST = new ContatoDoubleTextField();
        lblAliquotaFCPST = new ContatoLabel();
        txtValorFCPST = new ContatoDoubleTextField();
        lblValorFCPST = new ContatoLabel();
        txtValorBaseCalculoFCPST = new ContatoDoubleTextField();
        lblValorBaseCalculoFCPST = new ContatoLabel();
        pnlICmsSTSomenteCusto = new ContatoPanel();
        txtValorCustoICMSST = new ContatoDoubleTextField();
        lblVAlorICMSST1 = new ContatoLabel();
        lblBaseCalculoIcmsSt1 = new ContatoLabel();
        txtBCCustoICMSST = new ContatoDoubleTextField();
        chcValorStCustoCompoeTotalNota = new ContatoCheckBox();
        pnlIcmsST1 = new ContatoPanel();
        txtVrIcmsRemetente = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtVrIcmsDestinatario = new ContatoDoubleTextField();
        txtVrFundoPobreza = new ContatoDoubleTextField(4);
        contatoLabel29 = new ContatoLabel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        pnlICMS1 = new ContatoPanel();
        chcVisualizarIcmsPrev = new ContatoCheckBox();
        pnlIcmsInternoPrev = new ContatoPanel();
        txtValorICMSFreteSTPrev = new ContatoDoubleTextField();
        lblValorICMS3 = new ContatoLabel();
        lblBaseCalcIcmsFreteST1 = new ContatoLabel();
        txtBaseCalcIcmsFreteSTPrev = new ContatoDoubleTextField();
        txtValorICMSPrev = new ContatoDoubleTextField();
        lblValorICMS4 = new ContatoLabel();
        lblValorICMSSemAprov2 = new ContatoLabel();
        txtValorIcmsSemAprovPrev = new ContatoDoubleTextField();
        txtValorICMSIsentoPrev = new ContatoDoubleTextField();
        lblValorICMSIsento1 = new ContatoLabel();
        lblValorICMSOutros2 = new ContatoLabel();
        txtValorICMSOutrosPrev = new ContatoDoubleTextField();
        lblValorICMSOutros3 = new ContatoLabel();
        txtValorBCNaoTribIcmsPrev = new ContatoDoubleTextField();
        lblValorICMSTributado1 = new ContatoLabel();
        txtValorICMSTributadoPrev = new ContatoDoubleTextField();
        lblPercRedBCICMS1 = new ContatoLabel();
        txtPercRedBCICMSPrev = new ContatoDoubleTextField(4);
        txtDifAliquotaICMSPrev = new ContatoDoubleTextField();
        lblDifAliquotaICMS1 = new ContatoLabel();
        lblAliquotaICMS1 = new ContatoLabel();
        txtAliquotaICMSPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSPrev = new ContatoDoubleTextField();
        lblBaseCalculo1 = new ContatoLabel();
        txtModalidadeBaseCalculoPrev = new ContatoTextField();
        lblModalidadeBaseCalculo1 = new ContatoLabel();
        txtIncidenciaICMSPrev = new ContatoTextField();
        lblIncidenciaICMS1 = new ContatoLabel();
        lblValorICMS5 = new ContatoLabel();
        txtValorICMSDispensadoPrev = new ContatoDoubleTextField();
        lblValorICMSSemAprov3 = new ContatoLabel();
        txtValorIcmsDesoneradoPrev = new ContatoDoubleTextField();
        cmbMotivoDesoneracaoImcsPrev = new MentorComboBox();
        lbUnidMedida1 = new ContatoLabel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        pnlIcmsST2 = new ContatoPanel();
        pnlIcmsStInternoPrev = new ContatoPanel();
        txtValorICMSSTPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSSTPrev = new ContatoDoubleTextField();
        lblBaseCalculoIcmsSt2 = new ContatoLabel();
        txtAliquotaIcmsStPrev = new ContatoDoubleTextField();
        contatoLabel38 = new ContatoLabel();
        contatoLabel39 = new ContatoLabel();
        txtDescPadraoIcmsStPrev = new ContatoDoubleTextField();
        txtIndAltIcmsStPrev = new ContatoDoubleTextField(4);
        contatoLabel40 = new ContatoLabel();
        cmbUfSubstitutoPrev = new ContatoComboBox();
        contatoLabel41 = new ContatoLabel();
        cmbCategoriaIcmsStPrev = new ContatoComboBox();
        contatoLabel42 = new ContatoLabel();
        cmbModalidadeBCIcmsStPrev = new ContatoComboBox();
        contatoLabel43 = new ContatoLabel();
        lblVAlorICMSST2 = new ContatoLabel();
        pnlIpiInterno = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        pnlIpiInternoPrincipal = new ContatoPanel();
        pnlIpiInternoPrePrinc = new ContatoPanel();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        lblIpiObservacao = new ContatoLabel();
        txtValorIpiObservacao = new ContatoDoubleTextField();
        lblIpiComercio = new ContatoLabel();
        txtValorIpiComercio = new ContatoDoubleTextField();
        txtValorIpiOutros = new ContatoDoubleTextField();
        lblValorIpiOutros = new ContatoLabel();
        lblValorIPI = new ContatoLabel();
        txtValorIPIIsento = new ContatoDoubleTextField();
        txtValorIpiTributado = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        lblAliquotaIPI = new ContatoLabel();
        txtAliquotaIPI = new ContatoDoubleTextField();
        txtIncidenciaIPI = new ContatoTextField();
        lblIncidenciaIPI = new ContatoLabel();
        chcNaoCalcularIpi = new ContatoCheckBox();
        pnlIpiInternoPrevisto = new ContatoPanel();
        pnlIpiInternoPrev = new ContatoPanel();
        txtValorIpiIndustriaPrev = new ContatoDoubleTextField();
        lblIpiIndustria1 = new ContatoLabel();
        lblIpiObservacao1 = new ContatoLabel();
        txtValorIpiObservacaoPrev = new ContatoDoubleTextField();
        lblIpiComercio1 = new ContatoLabel();
        txtValorIpiComercioPrev = new ContatoDoubleTextField();
        txtValorIpiOutrosPrev = new ContatoDoubleTextField();
        lblValorIpiOutros1 = new ContatoLabel();
        lblValorIPI1 = new ContatoLabel();
        txtValorIPIIsentoPrev = new ContatoDoubleTextField();
        txtValorIpiTributadoPrev = new ContatoDoubleTextField();
        lblIpiTributado1 = new ContatoLabel();
        lblAliquotaIPI1 = new ContatoLabel();
        txtAliquotaIPIPrev = new ContatoDoubleTextField();
        txtIncidenciaIPIPrev = new ContatoTextField();
        lblIncidenciaIPI2 = new ContatoLabel();
        chcVisualizarIpiPrev = new ContatoCheckBox();
        pnlPisCofins = new ContatoPanel();
        contatoTabbedPane7 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        chcNaoCalcularPisCofins = new ContatoCheckBox();
        pnlPisCofinsPrincipal = new ContatoPanel();
        lblIncidenciaIPI1 = new ContatoLabel();
        txtIncidenciaPisCofins = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        contatoLabel18 = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField(4);
        contatoLabel24 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtVrPisST = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrCofinsST = new ContatoDoubleTextField();
        contatoLabel45 = new ContatoLabel();
        txtBCCofinsST = new ContatoDoubleTextField();
        contatoLabel46 = new ContatoLabel();
        txtBCPisST = new ContatoDoubleTextField();
        contatoLabel47 = new ContatoLabel();
        txtAliquotaCofinsST = new ContatoDoubleTextField(4);
        contatoLabel48 = new ContatoLabel();
        txtAliquotaPisST = new ContatoDoubleTextField(4);
        contatoPanel16 = new ContatoPanel();
        chcVisualizarPisCofinsPrev = new ContatoCheckBox();
        pnlPisCofinsPrevisto = new ContatoPanel();
        lblIncidenciaIPI3 = new ContatoLabel();
        txtIncidenciaPisCofinsPrev = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        txtAliquotaPisPrev = new ContatoDoubleTextField(4);
        txtAliquotaCofinsPrev = new ContatoDoubleTextField(4);
        contatoLabel31 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        txtBCPisPrev = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtBCCofinsPrev = new ContatoDoubleTextField();
        contatoLabel34 = new ContatoLabel();
        txtVrPisPrev = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        contatoLabel36 = new ContatoLabel();
        txtVrPisSTPrev = new ContatoDoubleTextField();
        txtVrCofinsPrev = new ContatoDoubleTextField();
        contatoLabel37 = new ContatoLabel();
        txtVrCofinsSTPrev = new ContatoDoubleTextField();
        tabbedImpostos = new ContatoTabbedPane();
        pnlIRRF = new ContatoPanel();
        lblAliquotaIRRF = new ContatoLabel();
        lblValorIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        lblAliquotaIRRF1 = new ContatoLabel();
        txtPercRedIRRF = new ContatoDoubleTextField();
        pnlINSS = new ContatoPanel();
        lblAliquotaINSS = new ContatoLabel();
        lblValorINSS = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaINSS1 = new ContatoLabel();
        lblValorINSS1 = new ContatoLabel();
        txtValorINSSNaoRetido = new ContatoDoubleTextField();
        pnlISS = new ContatoPanel();
        lblAliquotaISS = new ContatoLabel();
        lblValorISS = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        pnlLei10833 = new ContatoPanel();
        lblAliquotaLei10833 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        txtAliquotaLei10833 = new ContatoDoubleTextField();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblAliquotaIRRF2 = new ContatoLabel();
        txtPercRedLei10833 = new ContatoDoubleTextField();
        pnlFunrural = new ContatoPanel();
        lblAliquotaFunrural = new ContatoLabel();
        lblValorFunrural = new ContatoLabel();
        txtAliquotaFunrural = new ContatoDoubleTextField();
        txtValorFunrural = new ContatoDoubleTextField();
        lblAliquotaIRRF3 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField();
        pnlContSoc = new ContatoPanel();
        lblAliquotaFunrural1 = new ContatoLabel();
        lblValorFunrural1 = new ContatoLabel();
        txtAliquotaContSoc = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        lblAliquotaIRRF4 = new ContatoLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        pnlOutro = new ContatoPanel();
        lblAliquotaOutro = new ContatoLabel();
        lblValorOutro = new ContatoLabel();
        txtAliquotaOutro = new ContatoDoubleTextField();
        txtValorOutro = new ContatoDoubleTextField();
        lblAliquotaIRRF5 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField();
        pnlSestSenat = new ContatoPanel();
        lblAliquotaISS1 = new ContatoLabel();
        lblValorISS1 = new ContatoLabel();
        txtAliquotaSestSenat = new ContatoDoubleTextField();
        txtValorSestSenat = new ContatoDoubleTextField();
        lblAliquotaISS2 = new ContatoLabel();
        txtPercSestSenat = new ContatoDoubleTextField();
        pnlCide = new ContatoPanel();
        lblAliquotaLei10834 = new ContatoLabel();
        lblValorLei10834 = new ContatoLabel();
        txtBCCide = new ContatoDoubleTextField();
        txtValorCIDe = new ContatoDoubleTextField();
        lblAliquotaIRRF8 = new ContatoLabel();
        txtAliquotaCIDE = new ContatoDoubleTextField();
        lblAliquotaIRRF9 = new ContatoLabel();
        txtQtdCombTempAmbiente = new ContatoDoubleTextField();
        contatoLabel26 = new ContatoLabel();
        cmbUFconsumo = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoLabel44 = new ContatoLabel();
        cmbTipoServicoReinf = new ContatoComboBox();
        contatoToolbarItens1 = new ContatoToolbarItens();

        // Minimum and preferred size are both 976 x 1150, so the layout of the parent sees a fixed
        // request from this panel.
        setMinimumSize(new Dimension(976, 1150));
        setPreferredSize(new Dimension(976, 1150));
        setLayout(new GridBagLayout());

        // The tab pane asks for 1200 x 507, both as minimum and as preferred size.
        tabItens.setMinimumSize(new Dimension(1200, 507));
        tabItens.setPreferredSize(new Dimension(1200, 507));

        lblIdentificador.setText("Identificador");
        // A fresh GridBagConstraints is created before every add. This stops gridwidth, weights,
        // fill and insets from the previous component carrying over into the next one. Reusing one
        // object without resetting it would silently change the layout of everything added after
        // it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Insets are top, left, bottom, right in pixels. Here that means 5 px above and 5 px to
        // the left of the label, and nothing below or to its right.
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Item da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItens.add(txtIdentificador, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(550, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(550, 20));
        // Swing delivers item events in pairs, a DESELECTED for the old choice and then a SELECTED
        // for the new one. The handler is therefore called twice for each change of selection. A
        // selection made from code also produces these events, not only a click by the user.
        cmbNaturezaOperacao.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItens.add(cmbNaturezaOperacao, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItens.add(lblNaturezaOperacao, gridBagConstraints);

        pnlEstoqueTerceiros1.setBorder(BorderFactory.createTitledBorder("Item Terceiros"));
        pnlEstoqueTerceiros1.setMinimumSize(new Dimension(645, 110));
        pnlEstoqueTerceiros1.setPreferredSize(new Dimension(645, 110));
        btnPesquisarProdutoTerceiros.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEstoqueTerceiros1.add(btnPesquisarProdutoTerceiros, gridBagConstraints);

        txtDescricaoItemTerceiros.setToolTipText("Descrição do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(txtDescricaoItemTerceiros, gridBagConstraints);

        lblIdentificadorProdutoTerceiros1.setText("Identificador");
        // This label has no gridx or gridy, so its cell depends on the components added before it.
        // Moving this add call moves the label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblIdentificadorProdutoTerceiros1, gridBagConstraints);

        txtIdentificadorProdutoTerceiros.setToolTipText("Informe o Identificador do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(txtIdentificadorProdutoTerceiros, gridBagConstraints);

        lblProdutoTerceiros1.setText("Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblProdutoTerceiros1, gridBagConstraints);

        btnPesquisarParceiro.setToolTipText("Clique para pesquisar um Parceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlEstoqueTerceiros1.add(btnPesquisarParceiro, gridBagConstraints);

        txtNomeParceiro.setToolTipText("Descrição do Parceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlEstoqueTerceiros1.add(txtNomeParceiro, gridBagConstraints);

        lblParceiro1.setText("Parceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblParceiro1, gridBagConstraints);

        lblIdentificadorParceiro1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblIdentificadorParceiro1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlEstoqueTerceiros1.add(txtIdentificadorParceiro, gridBagConstraints);

        btnDepurarEstoqueTerceiros.setText("Depurar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 3 holds the only weightx in this panel. Spare width goes there, and the
        // identifier, description and search button stay at their preferred widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlEstoqueTerceiros1.add(btnDepurarEstoqueTerceiros, gridBagConstraints);

        // The panel covers rows 4 to 7 (gridy 4, gridheight 4). The next panel in the left stack
        // therefore starts at gridy 8. The stacked panels only stay apart while each gridy is at
        // least the previous gridy plus its gridheight.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItens.add(pnlEstoqueTerceiros1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 600));
        jScrollPane2.setPreferredSize(new Dimension(452, 600));
        // This 4x4 model of nulls with "Title" headers is only the table's initial content.
        // Nothing in this method reads these titles or rows.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // The items table cannot take keyboard focus, so clicking it does not pull focus away from
        // a field being edited. A field's focus-lost handler, such as the one on the product
        // value, therefore does not run because of that click.
        tblItens.setFocusable(false);
        jScrollPane2.setViewportView(tblItens);

        // The list starts at column 21, right after columns 0 to 20, which every left-side panel
        // spans with gridwidth 21. Its gridheight of 108 is far more than the rows 0 to 22 the
        // left stack uses, so it stays beside all of those panels. A left-side panel given a wider
        // span would overlap this column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.gridheight = 108;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlItens.add(txtNrItem, gridBagConstraints);

        contatoLabel22.setText("Nr. Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlItens.add(contatoLabel22, gridBagConstraints);

        txtIdLivroFiscalItem.setToolTipText("Identificador do Item da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlItens.add(txtIdLivroFiscalItem, gridBagConstraints);

        lblIdentificador1.setText("Id.Livro fiscal previsto do item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdentificador1, gridBagConstraints);

        chkDesativarMovimento.setText("Desativar Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItens.add(chkDesativarMovimento, gridBagConstraints);

        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 33;
        pnlItens.add(btnImprimir, gridBagConstraints);

        pnlProduto.setMinimumSize(new Dimension(645, 85));
        pnlProduto.setPreferredSize(new Dimension(645, 85));
        btnPesquisarProduto.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisarProduto, gridBagConstraints);

        txtProduto.setToolTipText("Descrição do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        // With no explicit cell, this label's position follows from the order of the adds in
        // pnlProduto.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeMedida.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeMedida.setMinimumSize(new Dimension(60, 18));
        txtUnidadeMedida.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeMedida, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        txtIdentificadorProduto.setToolTipText("Identificador/Código do Produto");
        txtIdentificadorProduto.setMinimumSize(new Dimension(100, 18));
        txtIdentificadorProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlProduto.add(txtIdentificadorProduto, gridBagConstraints);

        lblCodNCM.setText("Cod. Ncm");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(lblCodNCM, gridBagConstraints);

        txtNCM.setMinimumSize(new Dimension(100, 18));
        txtNCM.setPreferredSize(new Dimension(100, 18));
        txtNCM.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtNCM, gridBagConstraints);

        btnPesqCodBarras.setText("Cód. Barras");
        btnPesqCodBarras.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnPesqCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component in pnlProduto with a weight. A weightx of 0.1 has the same
        // effect as 1.0 here: column 3 takes all spare width, and the fields to its left keep
        // their widths.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesqCodBarras, gridBagConstraints);

        // Row 8 follows the four rows (4 to 7) taken by the third-party item panel. Row 9 is then
        // used by the fiscal model panel and row 10 by the stock values panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItens.add(pnlProduto, gridBagConstraints);

        contatoPanel9.setMinimumSize(new Dimension(645, 90));
        contatoPanel9.setPreferredSize(new Dimension(645, 90));
        lblModeloFiscal.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(lblModeloFiscal, gridBagConstraints);

        cmbModeloFiscal.setToolTipText("Selecione um Modelo Fiscal");
        cmbModeloFiscal.setMinimumSize(new Dimension(400, 20));
        cmbModeloFiscal.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(cmbModeloFiscal, gridBagConstraints);

        btnRecarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnRecarregar.setText("Recarregar");
        btnRecarregar.setMinimumSize(new Dimension(120, 20));
        btnRecarregar.setPreferredSize(new Dimension(120, 20));
        btnRecarregar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnRecarregarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(btnRecarregar, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar ");
        btnAtualizar.setMinimumSize(new Dimension(130, 20));
        btnAtualizar.setPreferredSize(new Dimension(120, 20));
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 6 takes all spare width and height in contatoPanel9. The NORTHWEST anchor keeps
        // the Recarregar and Atualizar buttons packed next to the model combo.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(btnAtualizar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlItens.add(contatoPanel9, gridBagConstraints);

        pnItemEstoque.setMinimumSize(new Dimension(645, 315));
        pnItemEstoque.setPreferredSize(new Dimension(645, 315));
        // The value fields sit in column 19, each caption in the row above its field. The rows run
        // from Qtd. Total (rows 1–2) through Valor Unitário, Valor Produto, Valor Serviço and
        // Valor Total (rows 9–10), then the manual cost check box (11), the cost field (12) and
        // the cost check button (13).
        txtValorTotal.setToolTipText("Valor total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorTotal, gridBagConstraints);

        lblValorServico.setText("Valor Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorServico, gridBagConstraints);

        txtValorProduto.setToolTipText("Valor do produto");
        // The handler runs when focus leaves the product value field, not on each keystroke. A
        // value typed here has no effect until the user tabs or clicks to a component that accepts
        // focus.
        txtValorProduto.addFocusListener(new FocusAdapter() {
            @Override
			public void focusLost(FocusEvent evt) {
                txtValorProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorProduto, gridBagConstraints);

        lblValorProduto.setText("Valor Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorProduto, gridBagConstraints);

        txtValorUnitario.setToolTipText("Valor unitário do item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnItemEstoque.add(txtValorUnitario, gridBagConstraints);

        lblValorUnitário.setText("Valor Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorUnitário, gridBagConstraints);

        txtQuantidadeTotal.setToolTipText("Quantidade total dos itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnItemEstoque.add(txtQuantidadeTotal, gridBagConstraints);

        lblQtdTotal.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnItemEstoque.add(lblQtdTotal, gridBagConstraints);

        lblValorTotal1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorTotal1, gridBagConstraints);

        txtValorServico.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorServico, gridBagConstraints);

        txtValorCusto.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Row 12, the cost field, carries the only weighty in this column. Spare height collects
        // there, which pushes the cost check button in row 13 down.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorCusto, gridBagConstraints);

        btnSearchGrades.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel11.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel11.add(btnDeleteGrades, gridBagConstraints);

        // The grade search and delete buttons sit above the grades table in row 0, spanning the
        // same 19 columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        pnItemEstoque.add(contatoPanel11, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 220));
        jScrollPane1.setPreferredSize(new Dimension(500, 220));
        // The grades table also starts with a 4x4 null model that nothing here reads.
        tblGradesProduto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblGradesProduto);

        // The grades table spans columns 0 to 18 and rows 1 to 13. This keeps it to the left of
        // the value fields in column 19, across all their rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnItemEstoque.add(jScrollPane1, gridBagConstraints);

        btnVerificarValorCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnVerificarValorCusto.setText(" Vr. Custo");
        btnVerificarValorCusto.setMinimumSize(new Dimension(141, 20));
        btnVerificarValorCusto.setPreferredSize(new Dimension(141, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(btnVerificarValorCusto, gridBagConstraints);

        chcInfVrCustoManual.setText("Vr. Custo - Inf. manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 11;
        pnItemEstoque.add(chcInfVrCustoManual, gridBagConstraints);

        // Covers rows 10 to 20 (gridy 10, gridheight 11). The unit of measure panel below
        // therefore has to start at row 21.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItens.add(pnItemEstoque, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(650, 130));
        contatoPanel5.setPreferredSize(new Dimension(650, 130));
        lblUnidadeMedida.setText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(lblUnidadeMedida, gridBagConstraints);

        cmbUnidadeMedida.setToolTipText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbUnidadeMedida, gridBagConstraints);

        lblFatorConversao.setText("Fator de Conversão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblFatorConversao, gridBagConstraints);

        txtFatorConversao.setToolTipText("Informe o fator de Conversão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtFatorConversao, gridBagConstraints);

        lblUnidadeMedida1.setText("Natureza Base Calc.Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(lblUnidadeMedida1, gridBagConstraints);

        cmbNaturezaBCCredito.setToolTipText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbNaturezaBCCredito, gridBagConstraints);

        // Row 21 is the first row after the stock values panel, which ends at row 20. The
        // gridheight of 2 takes rows 21 and 22, the last rows of the left stack.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(contatoPanel5, gridBagConstraints);

        lblIdEstoqueTerceiro.setText("Id. Estoque Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdEstoqueTerceiro, gridBagConstraints);

        txtIdEstoqueTerceiros.setToolTipText("Identificador do Item da Ordem de Compra");
        txtIdEstoqueTerceiros.setMinimumSize(new Dimension(103, 18));
        txtIdEstoqueTerceiros.setPreferredSize(new Dimension(103, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItens.add(txtIdEstoqueTerceiros, gridBagConstraints);

        txtIdLivroFiscalPrevItem.setToolTipText("Identificador do Item da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlItens.add(txtIdLivroFiscalPrevItem, gridBagConstraints);

        lblIdentificador2.setText("Id.Livro fiscal do item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdentificador2, gridBagConstraints);

        // Tab indexes follow the order of the addTab calls on tabItens. Itens is 0, Cont./ Estoque
        // 1, Vlr Acessórios 2, Centro Custo/Gerencial 3, ICMS 4, IPI 5, Pis/Cofins 6 and Outros 7.
        // Inserting or moving one addTab shifts the index of every tab after it.
        tabItens.addTab("Itens", pnlItens);

        pnlDadosFiscaisEstoque.setMinimumSize(new Dimension(695, 450));
        pnlDadosFiscaisEstoque.setPreferredSize(new Dimension(695, 450));
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Estoque"));
        contatoPanel4.setMaximumSize(new Dimension(320, 170));
        contatoPanel4.setMinimumSize(new Dimension(320, 190));
        contatoPanel4.setPreferredSize(new Dimension(320, 190));
        // Screen order in this box comes from gridy, not from the order of the add calls. The rows
        // are: Estoque próprio 0, Saída Industrialização 1, Saída Retorno 2, Saída Envio conta e
        // ordem 3, Entrada Industrialização 4, Entrada conta e ordem 5, Entrada Retorno 6. All
        // seven share groupTipoEstoque, so choosing one clears the others.
        groupTipoEstoque.add(rdbEstoqueProprio);
        rdbEstoqueProprio.setText("Estoque próprio");
        // This button is added first and has no explicit cell, so it lands in column 0, row 0.
        // Adding anything to contatoPanel4 before it would move it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbEstoqueProprio, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem);
        rdbSaidaEnvioIndustrializacaoContaOrdem.setText("Saída - Envio para Industrialização por conta e ordem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSaidaEnvioIndustrializacaoContaOrdem, gridBagConstraints);

        groupTipoEstoque.add(rdbEntradaIndustrializacaoContaOrdem);
        rdbEntradaIndustrializacaoContaOrdem.setText("Entrada - Envio para Industrialização por conta e ordem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Rows 5 and 6 both carry weighty 1.0, so spare height is split evenly between them. For
        // example, 20 spare pixels give each row 10. Because the buttons are anchored NORTHWEST, a
        // gap opens below the row 5 button.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbEntradaIndustrializacaoContaOrdem, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaIndustrializacao);
        rdbSaidaIndustrializacao.setText("Saída - Para Industrialização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSaidaIndustrializacao, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaRetornoTerceiros);
        rdbSaidaRetornoTerceiros.setText("Saída - Retorno de Material de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSaidaRetornoTerceiros, gridBagConstraints);

        groupTipoEstoque.add(rdbEntradaIndustrializacao);
        rdbEntradaIndustrializacao.setText("Entrada - Industrialização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbEntradaIndustrializacao, gridBagConstraints);

        groupTipoEstoque.add(rdbRetornoMaterialEmPoderTerceiros);
        rdbRetornoMaterialEmPoderTerceiros.setText("Entrada - Retorno Material em poder de terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbRetornoMaterialEmPoderTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(contatoPanel4, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        contatoPanel1.setMinimumSize(new Dimension(650, 130));
        contatoPanel1.setPreferredSize(new Dimension(650, 130));
        txtCodigoPCCredito.setToolTipText("Código da Conta a Crédito");
        txtCodigoPCCredito.setMinimumSize(new Dimension(100, 18));
        txtCodigoPCCredito.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoPCCredito, gridBagConstraints);

        txtDescricaoPCCredito.setToolTipText("Descrição da Conta a Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoPCCredito, gridBagConstraints);

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição da Conta Contábil Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtCFOP.setToolTipText("Código da CFOP");
        txtCFOP.setMinimumSize(new Dimension(100, 18));
        txtCFOP.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCFOP, gridBagConstraints);

        lblCFOP1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblCFOP1, gridBagConstraints);

        contatoLabel4.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtDescCFOP.setToolTipText("Descrição da CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtDescCFOP, gridBagConstraints);

        contatoLabel5.setText("Descrição da Conta Contábil Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtDescricaoPCDebito.setToolTipText("Descrição da Conta a Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoPCDebito, gridBagConstraints);

        txtCodigoPCDebito.setToolTipText("Código da Conta a débito");
        txtCodigoPCDebito.setMinimumSize(new Dimension(100, 18));
        txtCodigoPCDebito.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoPCDebito, gridBagConstraints);

        contatoLabel6.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Entrada / Saída"));
        contatoPanel3.setMinimumSize(new Dimension(150, 100));
        contatoPanel3.setPreferredSize(new Dimension(150, 100));
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbEntrada, gridBagConstraints);

        rdbFaturamentoSaida.setText("Faturamento Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbFaturamentoSaida, gridBagConstraints);

        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component in contatoPanel3 with a weight. Its row and column therefore
        // get all spare space no matter the value (11 acts the same as 1). With the NORTHWEST
        // anchor, the three buttons stay packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(rdbFaturamentoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(contatoPanel3, gridBagConstraints);

        chcMovimentaEstoqueFisico.setText("Movimenta Estoque Físico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(chcMovimentaEstoqueFisico, gridBagConstraints);

        contatoLabel9.setText("Plano de Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtDescContaGerencial.setToolTipText("Descrição da Conta Gerencial");
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDescContaGerencial, gridBagConstraints);

        txtContaGerencial.setToolTipText("Código da Conta Gerencial");
        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtContaGerencial, gridBagConstraints);

        contatoLabel8.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel10.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        txtIdContaGerencial.setToolTipText("Identificador da Conta Gerencial");
        // The handler runs only when focus leaves the identifier field. A typed identifier is
        // acted on after the user moves away from the field, not while typing.
        txtIdContaGerencial.addFocusListener(new FocusAdapter() {
            @Override
			public void focusLost(FocusEvent evt) {
                txtIdContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(txtIdContaGerencial, gridBagConstraints);

        btnPesquisarPCG.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setToolTipText("Clique para pesquisar uma Conta Gerencial");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarPCG, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosFiscaisEstoque.add(contatoPanel2, gridBagConstraints);

        chcIndicadorTotalizador.setText("Item compõe valor total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(chcIndicadorTotalizador, gridBagConstraints);

        btnAtualizarDadosMod.setText("Atualizar dados de acordo com o modelo fiscal");
        btnAtualizarDadosMod.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnAtualizarDadosModActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The update button stretches across columns 0 to 15 because of the horizontal fill and
        // gridwidth 16.
        pnlDadosFiscaisEstoque.add(btnAtualizarDadosMod, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Modo de Cálculo de Impostos"));
        // Adding the five mode buttons to groupModoArredondamento lets at most one be selected at
        // a time.
        groupModoArredondamento.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        // With default constraints (gridx and gridy RELATIVE), each of these five radio buttons
        // goes into the next cell to the right. They form one row, in the order they are added.
        contatoPanel10.add(rdbModoSempreBaixo, new GridBagConstraints());

        groupModoArredondamento.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        contatoPanel10.add(rdbModoSempreAlto, new GridBagConstraints());

        groupModoArredondamento.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        contatoPanel10.add(rdbModo1, new GridBagConstraints());

        groupModoArredondamento.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        contatoPanel10.add(rdbModo2, new GridBagConstraints());

        groupModoArredondamento.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        // Only Modo 3 has an action listener. Choosing any of the other four rounding modes runs
        // no handler from this screen.
        rdbModo3.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                rdbModo3ActionPerformed(evt);
            }
        });
        contatoPanel10.add(rdbModo3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosFiscaisEstoque.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosFiscaisEstoque.add(pnlMarketing, gridBagConstraints);

        pnlFinanceiro.setBorder(BorderFactory.createTitledBorder("Financeiro"));
        pnlFinanceiro.setMinimumSize(new Dimension(150, 100));
        pnlFinanceiro.setPreferredSize(new Dimension(150, 100));
        // The three financial options share groupFinanceiro, so only one can be selected at a
        // time.
        groupFinanceiro.add(rdbGerarFatura);
        rdbGerarFatura.setText("Gerar Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinanceiro.add(rdbGerarFatura, gridBagConstraints);

        groupFinanceiro.add(rdbGerarTitulo);
        rdbGerarTitulo.setText("Gerar Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinanceiro.add(rdbGerarTitulo, gridBagConstraints);

        groupFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não Gerar Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As in the Entrada / Saída box, this is the only weighted component in pnlFinanceiro. Any
        // positive value gives its row and column all the spare space, keeping the three options
        // at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlFinanceiro.add(rdbNaoGerarFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // pnlFinanceiro is the only component in pnlDadosFiscaisEstoque with a weightx. The
        // columns it spans (23 to 30) take all spare width, and the panels to its left keep their
        // preferred widths.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(pnlFinanceiro, gridBagConstraints);

        tabItens.addTab("Cont./ Estoque", pnlDadosFiscaisEstoque);

        chcInfValorAgregado.setText("Informar Valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresAcessorios.add(chcInfValorAgregado, gridBagConstraints);

        chcInformarDesconto.setText("Informar desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresAcessorios.add(chcInformarDesconto, gridBagConstraints);

        pnlDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));
        lblPercDesconto1.setText("Perc. Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlDescontos.add(lblPercDesconto1, gridBagConstraints);

        txtPercDesconto.setToolTipText("Informe o percentual de desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDescontos.add(txtPercDesconto, gridBagConstraints);

        lblValorDesconto1.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlDescontos.add(lblValorDesconto1, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor do Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDescontos.add(txtValorDesconto, gridBagConstraints);

        // Percentual and Valor for the discount share groupDesconto, so only one can be selected.
        groupDesconto.add(rdbTipoDescontoPercentual);
        rdbTipoDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoPercentual, gridBagConstraints);

        groupDesconto.add(rdbTipoDescontoValor);
        rdbTipoDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoValor, gridBagConstraints);

        // Added with default constraints, so its cell in pnlDescontos follows the order of the
        // adds.
        pnlDescontos.add(contatoPanel12, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios.add(pnlDescontos, gridBagConstraints);

        chcInformarFrete.setText("Informar Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresAcessorios.add(chcInformarFrete, gridBagConstraints);

        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        lblPercFrete1.setText("Perc. Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblPercFrete1, gridBagConstraints);

        txtPercFrete.setToolTipText("Informe o percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtPercFrete, gridBagConstraints);

        lblValorFrete1.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblValorFrete1, gridBagConstraints);

        txtValorFrete.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtValorFrete, gridBagConstraints);

        // The freight Valor and Percentual options share groupFrete and exclude each other.
        groupFrete.add(rdbTipoFreteValor);
        rdbTipoFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFreteValor, gridBagConstraints);

        groupFrete.add(rdbTipoFretePercentual);
        rdbTipoFretePercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFretePercentual, gridBagConstraints);

        contatoLabel11.setText("Valor Frete CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlFrete.add(contatoLabel11, gridBagConstraints);

        txtValorFreteCtrc.setToolTipText("Valor do Frete CTRC");
        txtValorFreteCtrc.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlFrete.add(txtValorFreteCtrc, gridBagConstraints);

        lblValorDespAcessorias1.setText("Frete Autonomo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFrete.add(lblValorDespAcessorias1, gridBagConstraints);

        txtFreteAutonomo.setToolTipText("Valor das despesas acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFrete.add(txtFreteAutonomo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Column 1 of pnlValoresAcessorios gets all spare width through this weightx. The freight
        // box and the expenses box below it both sit in that column.
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios.add(pnlFrete, gridBagConstraints);

        chcInformarSeguro.setText("Informar Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlValoresAcessorios.add(chcInformarSeguro, gridBagConstraints);

        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        lblPercSeguro1.setText("Perc. Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblPercSeguro1, gridBagConstraints);

        txtPercSeguro.setToolTipText("Informe o percentual do seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtPercSeguro, gridBagConstraints);

        lblValorSeguro3.setText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblValorSeguro3, gridBagConstraints);

        txtValorSeguro.setToolTipText("Valor do Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtValorSeguro, gridBagConstraints);

        // The insurance options share groupSeguro and exclude each other.
        groupSeguro.add(rdbTipoSeguroPercentual);
        rdbTipoSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroPercentual, gridBagConstraints);

        groupSeguro.add(rdbTipoSeguroValor);
        rdbTipoSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios.add(pnlSeguro, gridBagConstraints);

        chcInformarDespesas.setText("Informar Despesas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlValoresAcessorios.add(chcInformarDespesas, gridBagConstraints);

        pnlDespesasAcessorias.setBorder(BorderFactory.createTitledBorder("Desp. Acessórias"));
        lblPercDespAcessorias1.setText("Perc. Desp. Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlDespesasAcessorias.add(lblPercDespAcessorias1, gridBagConstraints);

        txtPercDespAcessorias.setToolTipText("Informe o percentual de Depesas Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDespesasAcessorias.add(txtPercDespAcessorias, gridBagConstraints);

        lblValorDespAcessorias2.setText("Valor Desp. Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDespesasAcessorias.add(lblValorDespAcessorias2, gridBagConstraints);

        txtValorDespAcessorias.setToolTipText("Valor das despesas acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDespesasAcessorias.add(txtValorDespAcessorias, gridBagConstraints);

        // The expense options share groupDespAcess and exclude each other.
        groupDespAcess.add(rdbTipoDespPercentual);
        rdbTipoDespPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespPercentual, gridBagConstraints);

        groupDespAcess.add(rdbTipoDespValor);
        rdbTipoDespValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios.add(pnlDespesasAcessorias, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Agregado"));
        lblValorSeguro1.setText("Perc.Agrega");
        gridBagConstraints = new GridBagConstraints();
        // Row numbers 27 and 28 only set order. Rows 0 to 26 hold nothing in contatoPanel7, so
        // they take no height, and the captions sit directly above their fields.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(lblValorSeguro1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtPercValorAgregado, gridBagConstraints);

        lblValorSeguro.setText("Valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(txtValorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlValoresAcessorios.add(contatoPanel7, gridBagConstraints);

        tabItens.addTab("Vlr Acessórios ", pnlValoresAcessorios);

        // jPanel1 is a plain JPanel, whose default FlowLayout ignores GridBagConstraints. This
        // explicit GridBagLayout makes the constraints used below take effect.
        jPanel1.setLayout(new GridBagLayout());

        btnAddLancCtoEnt.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddLancCtoEnt.setText("Adicionar");
        btnAddLancCtoEnt.setMinimumSize(new Dimension(110, 20));
        btnAddLancCtoEnt.setPreferredSize(new Dimension(110, 20));
        // jPanel2 keeps the JPanel default FlowLayout, so Adicionar and Remover sit side by side
        // in the order they are added.
        jPanel2.add(btnAddLancCtoEnt);

        btnRemLancCtoEnt.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemLancCtoEnt.setText("Remover");
        btnRemLancCtoEnt.setMinimumSize(new Dimension(110, 20));
        btnRemLancCtoEnt.setPreferredSize(new Dimension(110, 20));
        jPanel2.add(btnRemLancCtoEnt);

        jPanel1.add(jPanel2, new GridBagConstraints());

        jScrollPane5.setAutoscrolls(true);
        tblLancCtoCustoEntrada.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblLancCtoCustoEntrada);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane5, gridBagConstraints);

        // Entrada is index 0 and Saída index 1 in tabLancamentoCentroCusto.
        tabLancamentoCentroCusto.addTab("Entrada", jPanel1);

        // Like jPanel1, jPanel3 is a plain JPanel and needs GridBagLayout set before
        // constraint-based adds.
        jPanel3.setLayout(new GridBagLayout());

        tblLancCtoCustoGerSaida.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblLancCtoCustoGerSaida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jScrollPane4, gridBagConstraints);

        contatoLabel25.setText("Quando não movimentar estoque");
        jPanel3.add(contatoLabel25, new GridBagConstraints());

        tabLancamentoCentroCusto.addTab("Saída", jPanel3);

        tabItens.addTab("Centro Custo/Gerencial", tabLancamentoCentroCusto);

        // Tabs in contatoTabbedPane3 run down the left side. Their indexes follow the addTab
        // order: ICMS 0, ST Fiscal 1, ST somente custo 2, Partilha ICMS 3.
        contatoTabbedPane3.setTabPlacement(JTabbedPane.LEFT);
        chcNaoCalcularIcms.setText("Não calcular ICMS, informar manualmente");
        // For Swing buttons, an action event comes from a user click or doClick. A call to
        // setSelected does not fire it. Ticking this box from code therefore does not run
        // chcNaoCalcularIcmsActionPerformed.
        chcNaoCalcularIcms.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcNaoCalcularIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMS.add(chcNaoCalcularIcms, gridBagConstraints);

        txtValorICMSFreteST.setToolTipText("Valor do ICMS");
        // This runs when the field gains focus, before the user types anything. It never runs on
        // leaving the field.
        txtValorICMSFreteST.addFocusListener(new FocusAdapter() {
            @Override
			public void focusGained(FocusEvent evt) {
                txtValorICMSFreteSTFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSFreteST, gridBagConstraints);

        lblValorICMS1.setText("ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS1, gridBagConstraints);

        lblBaseCalcIcmsFreteST.setText("BC ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblBaseCalcIcmsFreteST, gridBagConstraints);

        txtBaseCalcIcmsFreteST.setToolTipText("Base de Cálculo ICMS Frete ST");
        txtBaseCalcIcmsFreteST.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtBaseCalcIcmsFreteST, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMS, gridBagConstraints);

        lblValorICMS.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS, gridBagConstraints);

        // The caption over a field is the label in the same column one row up, whatever the
        // variable names say. This "ICMS Desonerado" label sits in column 3 above
        // txtValorIcmsDesonerado, and "ICMS Sem Aprov." (lblValorICMSSemAprov1) sits in column 2
        // above txtValorIcmsSemAprov.
        lblValorICMSSemAprov.setText("ICMS Desonerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSSemAprov, gridBagConstraints);

        txtValorIcmsSemAprov.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsSemAprov, gridBagConstraints);

        txtValorICMSIsento.setToolTipText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The internal ICMS panel is laid out in two bands of eight columns (0 to 7): captions in
        // rows 5 and 7, fields in rows 6 and 8. Only column 7 has a weightx, so spare width opens
        // to the right of ICMS Isento and Vlr ICMS Simples.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSIsento, gridBagConstraints);

        lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSIsento, gridBagConstraints);

        lblValorICMSOutros.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros, gridBagConstraints);

        txtValorICMSOutros.setToolTipText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSOutros, gridBagConstraints);

        lblValorICMSOutros1.setText("Valor BC não Trib.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros1, gridBagConstraints);

        txtValorBCNaoTribIcms.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorBCNaoTribIcms, gridBagConstraints);

        lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSTributado, gridBagConstraints);

        txtValorICMSTributado.setToolTipText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSTributado, gridBagConstraints);

        lblPercRedBCICMS.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblPercRedBCICMS, gridBagConstraints);

        txtPercRedBCICMS.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercRedBCICMS, gridBagConstraints);

        txtDifAliquotaICMS.setToolTipText("Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtDifAliquotaICMS, gridBagConstraints);

        lblDifAliquotaICMS.setText("Dif. Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblDifAliquotaICMS, gridBagConstraints);

        lblAliquotaICMS.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAliquotaICMS, gridBagConstraints);

        txtAliquotaICMS.setToolTipText("Alíquota do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMS, gridBagConstraints);

        txtBCCalculoICMS.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtBCCalculoICMS, gridBagConstraints);

        lblBaseCalculo.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblBaseCalculo, gridBagConstraints);

        txtModalidadeBaseCalculo.setToolTipText("Modalidade da base de cálculo do ICMS");
        txtModalidadeBaseCalculo.setMinimumSize(new Dimension(450, 18));
        txtModalidadeBaseCalculo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtModalidadeBaseCalculo, gridBagConstraints);

        lblModalidadeBaseCalculo.setText("Modalidade Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(lblModalidadeBaseCalculo, gridBagConstraints);

        txtIncidenciaICMS.setToolTipText("Incidência de ICMS");
        txtIncidenciaICMS.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaICMS.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtIncidenciaICMS, gridBagConstraints);

        lblIncidenciaICMS.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInterno.add(lblIncidenciaICMS, gridBagConstraints);

        lblValorICMS2.setText("Vlr. ICMS Dispensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS2, gridBagConstraints);

        txtValorICMSDispensado.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSDispensado, gridBagConstraints);

        lblValorICMSSemAprov1.setText("ICMS Sem Aprov.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSSemAprov1, gridBagConstraints);

        txtValorIcmsDesonerado.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsDesonerado, gridBagConstraints);

        lblAbatimentoSuframa2.setText("Aliq. ICMS Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMSSimples, gridBagConstraints);

        lblAbatimentoSuframa1.setText("Vlr ICMS Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSSimples, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlICMS.add(pnlIcmsInterno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMS.add(cmbMotivoDesoneracaoImcs, gridBagConstraints);

        lbUnidMedida.setText("Motivo Desoneração ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlICMS.add(lbUnidMedida, gridBagConstraints);

        pnlICMS.add(contatoTabbedPane1, new GridBagConstraints());

        contatoTabbedPane3.addTab("ICMS", pnlICMS);

        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsST.add(txtValorICMSST, gridBagConstraints);

        txtBCCalculoICMSST.setToolTipText("Base de Cálculo do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsST.add(txtBCCalculoICMSST, gridBagConstraints);

        lblBaseCalculoIcmsSt.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlIcmsST.add(lblBaseCalculoIcmsSt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(txtAliquotaIcmsSt, gridBagConstraints);

        contatoLabel15.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Desc. Padrão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsST.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsST.add(txtDescPadraoIcmsSt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST.add(txtIndAltIcmsSt, gridBagConstraints);

        contatoLabel17.setText("Indice de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST.add(contatoLabel17, gridBagConstraints);

        // As with the other combo boxes, every change of UF Substituto produces a DESELECTED and a
        // SELECTED item event. Both reach this handler.
        cmbUfSubstituto.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbUfSubstitutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsST.add(cmbUfSubstituto, gridBagConstraints);

        contatoLabel14.setText("UF Substituto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsST.add(contatoLabel14, gridBagConstraints);

        // Category changes reach the handler as two item events, one for the old value and one for
        // the new one.
        cmbCategoriaIcmsSt.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbCategoriaIcmsStItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(cmbCategoriaIcmsSt, gridBagConstraints);

        contatoLabel13.setText("Categoria St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsST.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(cmbModalidadeBCIcmsSt, gridBagConstraints);

        contatoLabel12.setText("Modalidade Base Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsST.add(contatoLabel12, gridBagConstraints);

        chcCalcularIcmsST.setText("Marque para que o Mentor calcule o valor ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(chcCalcularIcmsST, gridBagConstraints);

        lblVAlorICMSST.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlIcmsST.add(lblVAlorICMSST, gridBagConstraints);

        contatoPanel17.setBorder(BorderFactory.createTitledBorder("Fundo de Combate a Pobreza"));
        txtAliquotaFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(txtAliquotaFCPST, gridBagConstraints);

        lblAliquotaFCPST.setText("Alíquota FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(lblAliquotaFCPST, gridBagConstraints);

        txtValorFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(txtValorFCPST, gridBagConstraints);

        lblValorFCPST.setText("Valor FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(lblValorFCPST, gridBagConstraints);

        txtValorBaseCalculoFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(txtValorBaseCalculoFCPST, gridBagConstraints);

        lblValorBaseCalculoFCPST.setText("Base Cálculo FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(lblValorBaseCalculoFCPST, gridBagConstraints);

        // The poverty fund box starts at row 15, below the ST fields in rows 4 to 13. Its
        // gridwidth of 17 lets it run across the full width of those fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlIcmsST.add(contatoPanel17, gridBagConstraints);

        contatoTabbedPane3.addTab("ST Fiscal", pnlIcmsST);

        txtValorCustoICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlICmsSTSomenteCusto.add(txtValorCustoICMSST, gridBagConstraints);

        lblVAlorICMSST1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlICmsSTSomenteCusto.add(lblVAlorICMSST1, gridBagConstraints);

        lblBaseCalculoIcmsSt1.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlICmsSTSomenteCusto.add(lblBaseCalculoIcmsSt1, gridBagConstraints);

        txtBCCustoICMSST.setToolTipText("Base de Cálculo do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlICmsSTSomenteCusto.add(txtBCCustoICMSST, gridBagConstraints);

        chcValorStCustoCompoeTotalNota.setText("Marque, se o valor do ICMSST compõe o valor total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICmsSTSomenteCusto.add(chcValorStCustoCompoeTotalNota, gridBagConstraints);

        contatoTabbedPane3.addTab("ST somente custo", pnlICmsSTSomenteCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(txtVrIcmsRemetente, gridBagConstraints);

        contatoLabel27.setText("Icms Remente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(contatoLabel27, gridBagConstraints);

        contatoLabel28.setText("Icms Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(txtVrIcmsDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST1.add(txtVrFundoPobreza, gridBagConstraints);

        contatoLabel29.setText("FCP Difal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST1.add(contatoLabel29, gridBagConstraints);

        contatoTabbedPane3.addTab("Partilha ICMS", pnlIcmsST1);

        // In contatoTabbedPane2, Principal is index 0 and "Previsto (Secundário)" is index 1.
        contatoTabbedPane2.addTab("Principal", contatoTabbedPane3);

        // The Previsto ICMS tabs also sit on the left, with ICMS at index 0 and ST Fiscal at index
        // 1.
        contatoTabbedPane4.setTabPlacement(JTabbedPane.LEFT);
        chcVisualizarIcmsPrev.setText("Visualizar dados ICMS Previsto");
        chcVisualizarIcmsPrev.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcVisualizarIcmsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMS1.add(chcVisualizarIcmsPrev, gridBagConstraints);

        txtValorICMSFreteSTPrev.setToolTipText("Valor do ICMS");
        txtValorICMSFreteSTPrev.addFocusListener(new FocusAdapter() {
            @Override
			public void focusGained(FocusEvent evt) {
                txtValorICMSFreteSTPrevFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // The Previsto ICMS panel repeats the principal panel's cells field for field. Keeping
        // matching fields in the same cell keeps the two tabs visually aligned.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSFreteSTPrev, gridBagConstraints);

        lblValorICMS3.setText("ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMS3, gridBagConstraints);

        lblBaseCalcIcmsFreteST1.setText("BC ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblBaseCalcIcmsFreteST1, gridBagConstraints);

        txtBaseCalcIcmsFreteSTPrev.setToolTipText("Base de Cálculo ICMS Frete ST");
        txtBaseCalcIcmsFreteST.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtBaseCalcIcmsFreteSTPrev, gridBagConstraints);

        txtValorICMSPrev.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSPrev, gridBagConstraints);

        lblValorICMS4.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMS4, gridBagConstraints);

        lblValorICMSSemAprov2.setText("ICMS Desonerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSSemAprov2, gridBagConstraints);

        txtValorIcmsSemAprovPrev.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorIcmsSemAprovPrev, gridBagConstraints);

        txtValorICMSIsentoPrev.setToolTipText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSIsentoPrev, gridBagConstraints);

        lblValorICMSIsento1.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSIsento1, gridBagConstraints);

        lblValorICMSOutros2.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSOutros2, gridBagConstraints);

        txtValorICMSOutrosPrev.setToolTipText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSOutrosPrev, gridBagConstraints);

        lblValorICMSOutros3.setText("Valor BC não Trib.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSOutros3, gridBagConstraints);

        txtValorBCNaoTribIcmsPrev.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorBCNaoTribIcmsPrev, gridBagConstraints);

        lblValorICMSTributado1.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSTributado1, gridBagConstraints);

        txtValorICMSTributadoPrev.setToolTipText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSTributadoPrev, gridBagConstraints);

        lblPercRedBCICMS1.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblPercRedBCICMS1, gridBagConstraints);

        txtPercRedBCICMSPrev.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtPercRedBCICMSPrev, gridBagConstraints);

        txtDifAliquotaICMSPrev.setToolTipText("Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtDifAliquotaICMSPrev, gridBagConstraints);

        lblDifAliquotaICMS1.setText("Dif. Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblDifAliquotaICMS1, gridBagConstraints);

        lblAliquotaICMS1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblAliquotaICMS1, gridBagConstraints);

        txtAliquotaICMSPrev.setToolTipText("Alíquota do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtAliquotaICMSPrev, gridBagConstraints);

        txtBCCalculoICMSPrev.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInternoPrev.add(txtBCCalculoICMSPrev, gridBagConstraints);

        lblBaseCalculo1.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInternoPrev.add(lblBaseCalculo1, gridBagConstraints);

        txtModalidadeBaseCalculoPrev.setToolTipText("Modalidade da base de cálculo do ICMS");
        txtModalidadeBaseCalculoPrev.setMinimumSize(new Dimension(450, 18));
        txtModalidadeBaseCalculoPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(txtModalidadeBaseCalculoPrev, gridBagConstraints);

        lblModalidadeBaseCalculo1.setText("Modalidade Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(lblModalidadeBaseCalculo1, gridBagConstraints);

        txtIncidenciaICMSPrev.setToolTipText("Incidência de ICMS");
        txtIncidenciaICMSPrev.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaICMSPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(txtIncidenciaICMSPrev, gridBagConstraints);

        lblIncidenciaICMS1.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInternoPrev.add(lblIncidenciaICMS1, gridBagConstraints);

        lblValorICMS5.setText("Vlr. ICMS Dispensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMS5, gridBagConstraints);

        txtValorICMSDispensadoPrev.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSDispensadoPrev, gridBagConstraints);

        lblValorICMSSemAprov3.setText("ICMS Sem Aprov.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSSemAprov3, gridBagConstraints);

        txtValorIcmsDesoneradoPrev.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorIcmsDesoneradoPrev, gridBagConstraints);

        // On the Previsto tab, the exoneration reason combo sits inside pnlIcmsInternoPrev at rows
        // 9 and 10. On the Principal tab it sits directly on pnlICMS at rows 3 and 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(cmbMotivoDesoneracaoImcsPrev, gridBagConstraints);

        lbUnidMedida1.setText("Motivo Desoneração ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInternoPrev.add(lbUnidMedida1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Spare height in pnlICMS1 is shared by row weight. The visibility check box in row 0 has
        // 0.1 and this panel in row 1 has 20. For example, 201 spare pixels give row 1 200 and row
        // 0 1, so the check box stays tight against the panel.
        gridBagConstraints.weighty = 20.0;
        pnlICMS1.add(pnlIcmsInternoPrev, gridBagConstraints);

        pnlICMS1.add(contatoTabbedPane5, new GridBagConstraints());

        contatoTabbedPane4.addTab("ICMS", pnlICMS1);

        txtValorICMSSTPrev.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIcmsStInternoPrev.add(txtValorICMSSTPrev, gridBagConstraints);

        txtBCCalculoICMSSTPrev.setToolTipText("Base de Cálculo do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsStInternoPrev.add(txtBCCalculoICMSSTPrev, gridBagConstraints);

        lblBaseCalculoIcmsSt2.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlIcmsStInternoPrev.add(lblBaseCalculoIcmsSt2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(txtAliquotaIcmsStPrev, gridBagConstraints);

        contatoLabel38.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel38, gridBagConstraints);

        contatoLabel39.setText("Desc. Padrão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsStInternoPrev.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsStInternoPrev.add(txtDescPadraoIcmsStPrev, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsStInternoPrev.add(txtIndAltIcmsStPrev, gridBagConstraints);

        contatoLabel40.setText("Indice de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel40, gridBagConstraints);

        // The Previsto UF combo has its own handler, separate from the principal one. Each change
        // reaches it twice, once as DESELECTED and once as SELECTED.
        cmbUfSubstitutoPrev.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbUfSubstitutoPrevItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsStInternoPrev.add(cmbUfSubstitutoPrev, gridBagConstraints);

        contatoLabel41.setText("UF Substituto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel41, gridBagConstraints);

        // The Previsto category combo has its own handler, separate from the principal one. Each
        // change reaches it as a pair of item events.
        cmbCategoriaIcmsStPrev.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbCategoriaIcmsStPrevItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(cmbCategoriaIcmsStPrev, gridBagConstraints);

        contatoLabel42.setText("Categoria St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(cmbModalidadeBCIcmsStPrev, gridBagConstraints);

        contatoLabel43.setText("Modalidade Base Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel43, gridBagConstraints);

        lblVAlorICMSST2.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlIcmsStInternoPrev.add(lblVAlorICMSST2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIcmsST2.add(pnlIcmsStInternoPrev, gridBagConstraints);

        contatoTabbedPane4.addTab("ST Fiscal", pnlIcmsST2);

        contatoTabbedPane2.addTab("Previsto (Secundário)", contatoTabbedPane4);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with full weights lets the ICMS tab set fill the whole ICMS tab.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIcms.add(contatoTabbedPane2, gridBagConstraints);

        tabItens.addTab("ICMS", pnlIcms);

        txtValorIpiIndustria.setToolTipText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiIndustria, gridBagConstraints);

        lblIpiIndustria.setText("IPI Indústria ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIpiIndustria, gridBagConstraints);

        lblIpiObservacao.setText("IPI Observação ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIpiObservacao, gridBagConstraints);

        txtValorIpiObservacao.setToolTipText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiObservacao, gridBagConstraints);

        lblIpiComercio.setText("IPI Comércio ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIpiComercio, gridBagConstraints);

        txtValorIpiComercio.setToolTipText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiComercio, gridBagConstraints);

        txtValorIpiOutros.setToolTipText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiOutros, gridBagConstraints);

        lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblValorIpiOutros, gridBagConstraints);

        lblValorIPI.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblValorIPI, gridBagConstraints);

        txtValorIPIIsento.setToolTipText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIPIIsento, gridBagConstraints);

        txtValorIpiTributado.setToolTipText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInternoPrePrinc.add(txtValorIpiTributado, gridBagConstraints);

        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInternoPrePrinc.add(lblIpiTributado, gridBagConstraints);

        lblAliquotaIPI.setText("Alíquota ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrePrinc.add(lblAliquotaIPI, gridBagConstraints);

        txtAliquotaIPI.setToolTipText("Alíquota do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrePrinc.add(txtAliquotaIPI, gridBagConstraints);

        txtIncidenciaIPI.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaIPI.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlIpiInternoPrePrinc.add(txtIncidenciaIPI, gridBagConstraints);

        lblIncidenciaIPI.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIncidenciaIPI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // No other component in pnlIpiInternoPrincipal has a weight. Even 0.1 gives this panel all
        // spare space, and FIRST_LINE_START keeps it at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlIpiInternoPrincipal.add(pnlIpiInternoPrePrinc, gridBagConstraints);

        chcNaoCalcularIpi.setText("Não calcular IPI, informar manualmente");
        chcNaoCalcularIpi.setReadWrite();
        // As with the ICMS box, only a user click (or doClick) runs this handler. Setting the box
        // from code does not.
        chcNaoCalcularIpi.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcNaoCalcularIpiActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIpiInternoPrincipal.add(chcNaoCalcularIpi, gridBagConstraints);

        // In contatoTabbedPane6, Principal is index 0 and "Previsto (Secundário)" is index 1.
        contatoTabbedPane6.addTab("Principal", pnlIpiInternoPrincipal);

        txtValorIpiIndustriaPrev.setToolTipText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiIndustriaPrev, gridBagConstraints);

        lblIpiIndustria1.setText("IPI Indústria ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblIpiIndustria1, gridBagConstraints);

        lblIpiObservacao1.setText("IPI Observação ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblIpiObservacao1, gridBagConstraints);

        txtValorIpiObservacaoPrev.setToolTipText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiObservacaoPrev, gridBagConstraints);

        lblIpiComercio1.setText("IPI Comércio ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblIpiComercio1, gridBagConstraints);

        txtValorIpiComercioPrev.setToolTipText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiComercioPrev, gridBagConstraints);

        txtValorIpiOutrosPrev.setToolTipText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiOutrosPrev, gridBagConstraints);

        lblValorIpiOutros1.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblValorIpiOutros1, gridBagConstraints);

        lblValorIPI1.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblValorIPI1, gridBagConstraints);

        txtValorIPIIsentoPrev.setToolTipText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIPIIsentoPrev, gridBagConstraints);

        txtValorIpiTributadoPrev.setToolTipText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInternoPrev.add(txtValorIpiTributadoPrev, gridBagConstraints);

        lblIpiTributado1.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInternoPrev.add(lblIpiTributado1, gridBagConstraints);

        lblAliquotaIPI1.setText("Alíquota ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrev.add(lblAliquotaIPI1, gridBagConstraints);

        txtAliquotaIPIPrev.setToolTipText("Alíquota do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrev.add(txtAliquotaIPIPrev, gridBagConstraints);

        txtIncidenciaIPIPrev.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaIPIPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlIpiInternoPrev.add(txtIncidenciaIPIPrev, gridBagConstraints);

        lblIncidenciaIPI2.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpiInternoPrev.add(lblIncidenciaIPI2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 20 here outweighs the 0.1 on the IPI Previsto check box, so spare space goes almost
        // entirely to this panel's cell.
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.weighty = 20.0;
        pnlIpiInternoPrevisto.add(pnlIpiInternoPrev, gridBagConstraints);

        chcVisualizarIpiPrev.setText("Visualizar dados IPI Previsto");
        chcNaoCalcularIpi.setReadWrite();
        chcVisualizarIpiPrev.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcVisualizarIpiPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIpiInternoPrevisto.add(chcVisualizarIpiPrev, gridBagConstraints);

        contatoTabbedPane6.addTab("Previsto (Secundário)", pnlIpiInternoPrevisto);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH lets the IPI Principal and Previsto tabs take all of pnlIpiInterno.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInterno.add(contatoTabbedPane6, gridBagConstraints);

        tabItens.addTab("IPI", pnlIpiInterno);

        chcNaoCalcularPisCofins.setText("Não calcular Pis/Cofins, informar manualmente");
        chcNaoCalcularIpi.setReadWrite();
        // The handler runs on user clicks only. A check state set from code passes without calling
        // it.
        chcNaoCalcularPisCofins.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcNaoCalcularPisCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(chcNaoCalcularPisCofins, gridBagConstraints);

        lblIncidenciaIPI1.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(lblIncidenciaIPI1, gridBagConstraints);

        txtIncidenciaPisCofins.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaPisCofins.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtIncidenciaPisCofins, gridBagConstraints);

        contatoLabel19.setText("Alíquota  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel19, gridBagConstraints);

        txtAliquotaPis.setToolTipText("Valor Pis");
        txtAliquotaPis.setMinimumSize(new Dimension(100, 25));
        txtAliquotaPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaPis, gridBagConstraints);

        contatoLabel18.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel18, gridBagConstraints);

        txtAliquotaCofins.setToolTipText("Valor Cofins");
        txtAliquotaCofins.setMinimumSize(new Dimension(100, 25));
        txtAliquotaCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaCofins, gridBagConstraints);

        contatoLabel24.setText("BC  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel24, gridBagConstraints);

        txtBCPis.setToolTipText("Valor Pis");
        txtBCPis.setMinimumSize(new Dimension(100, 25));
        txtBCPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCPis, gridBagConstraints);

        contatoLabel23.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel23, gridBagConstraints);

        txtBCCofins.setToolTipText("Valor Pis");
        txtBCCofins.setMinimumSize(new Dimension(100, 25));
        txtBCCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCCofins, gridBagConstraints);

        contatoLabel21.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel21, gridBagConstraints);

        txtVrPis.setToolTipText("Valor Pis");
        txtVrPis.setMinimumSize(new Dimension(100, 25));
        txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrPis, gridBagConstraints);

        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel20, gridBagConstraints);

        txtVrCofins.setToolTipText("Valor Cofins");
        txtVrCofins.setMinimumSize(new Dimension(100, 25));
        txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrCofins, gridBagConstraints);

        contatoLabel1.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel1, gridBagConstraints);

        txtVrPisST.setToolTipText("Valor Pis");
        txtVrPisST.setMinimumSize(new Dimension(100, 25));
        txtVrPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrPisST, gridBagConstraints);

        contatoLabel7.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel7, gridBagConstraints);

        txtVrCofinsST.setToolTipText("Valor Cofins");
        txtVrCofinsST.setMinimumSize(new Dimension(100, 25));
        txtVrCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 6 and row 5 carry the only weights in pnlPisCofinsPrincipal. Spare space collects
        // to the right of and below Valor Cofins ST, keeping the grid at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrCofinsST, gridBagConstraints);

        contatoLabel45.setText("BC Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel45, gridBagConstraints);

        txtBCCofinsST.setToolTipText("Valor Pis");
        txtBCCofinsST.setMinimumSize(new Dimension(100, 25));
        txtBCCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCCofinsST, gridBagConstraints);

        contatoLabel46.setText("BC  Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel46, gridBagConstraints);

        txtBCPisST.setToolTipText("Valor Pis");
        txtBCPisST.setMinimumSize(new Dimension(100, 25));
        txtBCPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCPisST, gridBagConstraints);

        contatoLabel47.setText("Alíquota Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel47, gridBagConstraints);

        txtAliquotaCofinsST.setToolTipText("Valor Cofins");
        txtAliquotaCofinsST.setMinimumSize(new Dimension(100, 25));
        txtAliquotaCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaCofinsST, gridBagConstraints);

        contatoLabel48.setText("Alíquota  Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel48, gridBagConstraints);

        txtAliquotaPisST.setToolTipText("Valor Pis");
        txtAliquotaPisST.setMinimumSize(new Dimension(100, 25));
        txtAliquotaPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaPisST, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // With 20 here against the 0.1 on the check box above it, almost all spare space goes to
        // this panel's cell. For 201 spare pixels, that is 200 against 1.
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.weighty = 20.0;
        contatoPanel15.add(pnlPisCofinsPrincipal, gridBagConstraints);

        // In contatoTabbedPane7, Principal is index 0 and "Previsto (Secundário)" is index 1.
        contatoTabbedPane7.addTab("Principal", contatoPanel15);

        chcVisualizarPisCofinsPrev.setText("Visualizar dados Pis/Cofins Previsto");
        chcNaoCalcularIpi.setReadWrite();
        chcVisualizarPisCofinsPrev.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcVisualizarPisCofinsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(chcVisualizarPisCofinsPrev, gridBagConstraints);

        lblIncidenciaIPI3.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(lblIncidenciaIPI3, gridBagConstraints);

        txtIncidenciaPisCofinsPrev.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaPisCofinsPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtIncidenciaPisCofinsPrev, gridBagConstraints);

        contatoLabel30.setText("Alíquota  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel30, gridBagConstraints);

        txtAliquotaPisPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtAliquotaPisPrev, gridBagConstraints);

        txtAliquotaCofinsPrev.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtAliquotaCofinsPrev, gridBagConstraints);

        contatoLabel31.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel31, gridBagConstraints);

        contatoLabel32.setText("BC  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel32, gridBagConstraints);

        txtBCPisPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtBCPisPrev, gridBagConstraints);

        contatoLabel33.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel33, gridBagConstraints);

        txtBCCofinsPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtBCCofinsPrev, gridBagConstraints);

        contatoLabel34.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel34, gridBagConstraints);

        txtVrPisPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrPisPrev, gridBagConstraints);

        contatoLabel35.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel35, gridBagConstraints);

        // On the Previsto tab, Pis ST and Cofins ST sit in columns 7 and 8 of the same rows as the
        // other values. On the Principal tab they take a row of their own.
        contatoLabel36.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel36, gridBagConstraints);

        txtVrPisSTPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrPisSTPrev, gridBagConstraints);

        txtVrCofinsPrev.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrCofinsPrev, gridBagConstraints);

        contatoLabel37.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel37, gridBagConstraints);

        txtVrCofinsSTPrev.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrCofinsSTPrev, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As on the Principal tab, the 20 here against the 0.1 on the Previsto check box gives
        // this panel nearly all spare space.
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.weighty = 20.0;
        contatoPanel16.add(pnlPisCofinsPrevisto, gridBagConstraints);

        contatoTabbedPane7.addTab("Previsto (Secundário)", contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH lets the Pis/Cofins tabs take all of pnlPisCofins.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPisCofins.add(contatoTabbedPane7, gridBagConstraints);

        tabItens.addTab("Pis/Cofins", pnlPisCofins);

        // The withholding tabs run down the left side. Their indexes follow the addTab order: IRRF
        // 0, INSS 1, ISS 2, Lei 10833 3, Funrural 4, Cont. Social 5, Outro 6, Sest/Senat 7,
        // CIDE/Combustiveis 8, Reinf 9.
        tabbedImpostos.setTabPlacement(JTabbedPane.LEFT);
        lblAliquotaIRRF.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF, gridBagConstraints);

        lblValorIRRF.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlIRRF.add(lblValorIRRF, gridBagConstraints);

        txtAliquotaIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtAliquotaIRRF, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor do IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIRRF.add(txtValorIRRF, gridBagConstraints);

        lblAliquotaIRRF1.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF1, gridBagConstraints);

        txtPercRedIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtPercRedIRRF, gridBagConstraints);

        tabbedImpostos.addTab("IRRF", pnlIRRF);

        lblAliquotaINSS.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS, gridBagConstraints);

        lblValorINSS.setText("Vr INSS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlINSS.add(lblValorINSS, gridBagConstraints);

        txtAliquotaINSS.setToolTipText("Alíquota do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtAliquotaINSS, gridBagConstraints);

        txtValorINSS.setToolTipText("Valor do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlINSS.add(txtValorINSS, gridBagConstraints);

        txtPercRedInss.setToolTipText("Alíquota do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtPercRedInss, gridBagConstraints);

        lblAliquotaINSS1.setText("Alíquota INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS1, gridBagConstraints);

        lblValorINSS1.setText("Vr INSS Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlINSS.add(lblValorINSS1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlINSS.add(txtValorINSSNaoRetido, gridBagConstraints);

        tabbedImpostos.addTab("INSS", pnlINSS);

        lblAliquotaISS.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlISS.add(lblAliquotaISS, gridBagConstraints);

        lblValorISS.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlISS.add(lblValorISS, gridBagConstraints);

        txtAliquotaISS.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlISS.add(txtAliquotaISS, gridBagConstraints);

        txtValorISS.setToolTipText("Valor do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlISS.add(txtValorISS, gridBagConstraints);

        tabbedImpostos.addTab("ISS", pnlISS);

        lblAliquotaLei10833.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlLei10833.add(lblAliquotaLei10833, gridBagConstraints);

        lblValorLei10833.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlLei10833.add(lblValorLei10833, gridBagConstraints);

        txtAliquotaLei10833.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtAliquotaLei10833, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLei10833.add(txtValorLei10833, gridBagConstraints);

        lblAliquotaIRRF2.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlLei10833.add(lblAliquotaIRRF2, gridBagConstraints);

        txtPercRedLei10833.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtPercRedLei10833, gridBagConstraints);

        tabbedImpostos.addTab("Lei 10833", pnlLei10833);

        lblAliquotaFunrural.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlFunrural.add(lblAliquotaFunrural, gridBagConstraints);

        lblValorFunrural.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblValorFunrural, gridBagConstraints);

        txtAliquotaFunrural.setToolTipText("Alíquota do Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtAliquotaFunrural, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFunrural.add(txtValorFunrural, gridBagConstraints);

        lblAliquotaIRRF3.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlFunrural.add(lblAliquotaIRRF3, gridBagConstraints);

        txtPercRedFunrural.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtPercRedFunrural, gridBagConstraints);

        tabbedImpostos.addTab("Funrural", pnlFunrural);

        lblAliquotaFunrural1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlContSoc.add(lblAliquotaFunrural1, gridBagConstraints);

        lblValorFunrural1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlContSoc.add(lblValorFunrural1, gridBagConstraints);

        txtAliquotaContSoc.setToolTipText("Alíquota do Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtAliquotaContSoc, gridBagConstraints);

        txtValorContSoc.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContSoc.add(txtValorContSoc, gridBagConstraints);

        lblAliquotaIRRF4.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlContSoc.add(lblAliquotaIRRF4, gridBagConstraints);

        txtPercRedContSoc.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtPercRedContSoc, gridBagConstraints);

        tabbedImpostos.addTab("Cont. Social", pnlContSoc);

        lblAliquotaOutro.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlOutro.add(lblAliquotaOutro, gridBagConstraints);

        lblValorOutro.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlOutro.add(lblValorOutro, gridBagConstraints);

        txtAliquotaOutro.setToolTipText("Alíquota Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtAliquotaOutro, gridBagConstraints);

        txtValorOutro.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOutro.add(txtValorOutro, gridBagConstraints);

        lblAliquotaIRRF5.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlOutro.add(lblAliquotaIRRF5, gridBagConstraints);

        txtPercRedOutros.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtPercRedOutros, gridBagConstraints);

        tabbedImpostos.addTab("Outro", pnlOutro);

        lblAliquotaISS1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlSestSenat.add(lblAliquotaISS1, gridBagConstraints);

        lblValorISS1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlSestSenat.add(lblValorISS1, gridBagConstraints);

        txtAliquotaSestSenat.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSestSenat.add(txtAliquotaSestSenat, gridBagConstraints);

        txtValorSestSenat.setToolTipText("Valor do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSestSenat.add(txtValorSestSenat, gridBagConstraints);

        lblAliquotaISS2.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlSestSenat.add(lblAliquotaISS2, gridBagConstraints);

        txtPercSestSenat.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSestSenat.add(txtPercSestSenat, gridBagConstraints);

        tabbedImpostos.addTab("Sest/Senat", pnlSestSenat);

        lblAliquotaLei10834.setText("Qtd. BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlCide.add(lblAliquotaLei10834, gridBagConstraints);

        lblValorLei10834.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlCide.add(lblValorLei10834, gridBagConstraints);

        txtBCCide.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCide.add(txtBCCide, gridBagConstraints);

        txtValorCIDe.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCide.add(txtValorCIDe, gridBagConstraints);

        lblAliquotaIRRF8.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 3);
        pnlCide.add(lblAliquotaIRRF8, gridBagConstraints);

        txtAliquotaCIDE.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlCide.add(txtAliquotaCIDE, gridBagConstraints);

        lblAliquotaIRRF9.setText("UF de Consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlCide.add(lblAliquotaIRRF9, gridBagConstraints);

        txtQtdCombTempAmbiente.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlCide.add(txtQtdCombTempAmbiente, gridBagConstraints);

        contatoLabel26.setText("Qtd. Comb. temp. Ambiente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCide.add(contatoLabel26, gridBagConstraints);

        // The UF combo is in row 1 and the quantity captions start at row 3. Row 2 holds nothing,
        // so it takes no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCide.add(cmbUFconsumo, gridBagConstraints);

        tabbedImpostos.addTab("CIDE/Combustiveis", pnlCide);

        contatoLabel44.setText("Tipo Serviço (Reinf)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel44, gridBagConstraints);

        // Minimum and preferred width are both 350, so the Reinf combo keeps that width even when
        // its items are shorter.
        cmbTipoServicoReinf.setMinimumSize(new Dimension(350, 25));
        cmbTipoServicoReinf.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbTipoServicoReinf, gridBagConstraints);

        tabbedImpostos.addTab("Reinf", contatoPanel6);

        tabItens.addTab("Outros", tabbedImpostos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // With fill BOTH and weight 1.0 in both directions, the tab pane takes all space this
        // panel gets beyond its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabItens, gridBagConstraints);

        // The toolbar is added after the tab pane with no explicit cell, so its place depends on
        // being added last.
        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

    }

    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        txtIdContaGerencialFocusLost();
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        findPlanoContaGerencial(null);
    }

    /**
     * A change of either the ICMS ST category or the substitute state re-renders the ST data.
     */
    private void cmbCategoriaIcmsStItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsSt();
    }

    private void cmbUfSubstitutoItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsSt();
    }

    private void txtValorICMSFreteSTFocusGained(FocusEvent evt) {
    }

    private void txtValorProdutoFocusLost(FocusEvent evt) {
        txtValorProdutoFocusLost();
    }

    private void rdbModo3ActionPerformed(ActionEvent evt) {
    }

    private void chcNaoCalcularIcmsActionPerformed(ActionEvent evt) {
        chcNaoCalcularIcmsActionPerformed();
    }

    private void btnPesqCodBarrasActionPerformed(ActionEvent evt) {
        btnPesqCodBarrasActionPerformed();
    }

    private void btnAtualizarDadosModActionPerformed(ActionEvent evt) {
        btnAtualizarDadosModActionPerformed();
    }

    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnAddGradesActionPerformed();
    }

    private void btnDeleteGradesActionPerformed(ActionEvent evt) {
        btnDeleteGradesActionPerformed();
    }

    /**
     * Every change of the nature of operation reapplies the disable-movement rule.
     */
    private void cmbNaturezaOperacaoItemStateChanged(ItemEvent evt) {
        desativarMovimento();
    }

    private void chcNaoCalcularIpiActionPerformed(ActionEvent evt) {
        chcNaoCalcularIpiActionPerformed();
    }

    private void btnRecarregarActionPerformed(ActionEvent evt) {
        btnRecarregarActionPerformed();
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        btnAtualizarActionPerformed();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {
        btnImprimirActionPerformed();
    }

    private void chcNaoCalcularPisCofinsActionPerformed(ActionEvent evt) {
        chcNaoCalcularPisCofinsActionPerformed();
    }

    private void chcVisualizarIcmsPrevActionPerformed(ActionEvent evt) {
        exibirPnlIcmsPrevisto();
    }

    private void txtValorICMSFreteSTPrevFocusGained(FocusEvent evt) {
    }

    private void chcVisualizarIpiPrevActionPerformed(ActionEvent evt) {
        exibirPnlIpiPrevisto();
    }

    private void chcVisualizarPisCofinsPrevActionPerformed(ActionEvent evt) {
        exibirPnlPisCofinsPrevisto();
    }

    private void cmbUfSubstitutoPrevItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsStPrev();
    }

    private void cmbCategoriaIcmsStPrevItemStateChanged(ItemEvent evt) {
        mostrarDadosIcmsStPrev();
    }

    /**
     * Only analytic accounts are accepted. A missing account, a synthetic one and a service
     * failure are handled the same way: the error is logged and shown, the fields are cleared, and
     * focus returns to the id field so the user can type again.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            setPlanoContaGerencial(PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador));
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * A null account clears the fields, so the screen never shows stale data from a previous
     * account.
     */
    private void planoContaGerencialToScreen() {
        if (getPlanoContaGerencial() != null) {
            txtIdContaGerencial.setLong(getPlanoContaGerencial().getIdentificador());
            // Only the first 15 characters of the code are shown, so the code must be at least 15
            // long or substring throws StringIndexOutOfBoundsException. For example, a
            // 20-character code loses its last 5 characters on screen.
            txtContaGerencial.setValue(getPlanoContaGerencial().getCodigo().substring(0, 15));
            txtDescContaGerencial.setText(getPlanoContaGerencial().getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtIdContaGerencial.clear();
        txtDescContaGerencial.clear();
        setPlanoContaGerencial(null);
    }

    private void txtIdContaGerencialFocusLost() {
        // An id of zero or below never triggers a search; it clears all three account fields and
        // the stored account.
        if (txtIdContaGerencial.getLong() != null && txtIdContaGerencial.getLong() > 0 && (txtIdContaGerencial != null)) {
            findPlanoContaGerencial(txtIdContaGerencial.getLong());
        } else {
            clearPlanoContaGerencial();
        }
    }

    @Override
    public void initializeObject(Object object) {
        // Works on currentObject rather than on the argument, so currentObject must already hold
        // an ItemNotaTerceiros: a null gives a NullPointerException and another type a
        // ClassCastException. Both loops only read each identifier and discard it, so every entry
        // and every exit posting is accessed once before the screen is filled from them.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;
        for (LancCtoItemNota lanc : vo.getLancCtoEntrada()) {
            lanc.getIdentificador();
        }
        for (LancCtoSaidaItemNota lanc : vo.getLancCtoGerSaida()) {
            lanc.getIdentificador();
        }
    }

    @Override
    public void currentObjectToScreen() {
        ItemNotaTerceiros vo = ((ItemNotaTerceiros) currentObject);
        if (vo != null) {
            // Only the first grade's cost is shown as the item cost. The conversion factor is set
            // here and set again further down.
            if (!vo.getGrade().isEmpty()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) vo.getGrade().get(0);
                txtFatorConversao.setDouble(vo.getFatorConversao());
                txtValorCusto.setDouble(g.getValorCusto());
            }
            getTxtIdentificador().setLong(vo.getIdentificador());
            NaturezaOperacao n = getNaturezaOperacao(vo.getNaturezaOperacao());
            cmbNaturezaOperacao.setSelectedItem(n);
            // If the item's nature is not in the combo list, it is appended and selected, so a
            // stored nature always shows. The combo must use a DefaultComboBoxModel for this cast
            // to work.
            if (cmbNaturezaOperacao.getSelectedItem() == null) {
                DefaultComboBoxModel d = (DefaultComboBoxModel) cmbNaturezaOperacao.getModel();
                d.addElement(n);
                cmbNaturezaOperacao.setSelectedIndex(d.getSize() - 1);
            }
            processNaturezaOperacao(vo.getNaturezaOperacao());
            // The fiscal model combo is rebuilt to hold only the item's own fiscal model.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            cmbModeloFiscal.setModel(d);
            txtNrItem.setInteger(vo.getNumeroItem());
            planoContaCredito = vo.getPlanoContaCred();
            planoContaDebito = vo.getPlanoContaDeb();
            setPlanoContaGerencial(vo.getPlanoContaGerencial());
            // This is the first value for physical stock movement; for an item with grades it is
            // overridden further down by the item's own flag, so the order matters.
            if (vo.getModeloFiscal() != null) {
                chcMovimentaEstoqueFisico.setSelectedFlag(vo.getModeloFiscal().getMovimentacaoFisica());
            }
            chcNaoCalcularIcms.setSelectedFlag(vo.getNaoCalcularIcms());
            chcNaoCalcularIpi.setSelectedFlag(vo.getNaoCalcularIpi());
            chcNaoCalcularPisCofins.setSelectedFlag(vo.getNaoCalcularPisCofins());
            itemNotaTerceiros = vo.getItemNotaTerceiro();
            mostrarNaturezaOperacao();
            planoContaCreditoToScreen();
            planoContaDebitoToScreen();
            planoContaGerencialToScreen();
            parceiroToScreen();
            mostrarDados();
            setProduto(vo.getProduto());
            produtoToScreen();
            // The parent frame must be set, since the grades are loaded using its entry date.
            findGradesProduto(vo.getGrade(), notaFiscalPropriaFrame.getTxtDataEntrada().getDate());

            estoqueTerceirosToScreen();
            txtValorUnitario.setDouble(vo.getValorUnitario());
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
            chkDesativarMovimento.setSelectedFlag(vo.getDesativarMovimento());
            chcIndicadorTotalizador.setSelectedFlag(vo.getIndicadorTotal());
            valoresItemToScreen(vo);//setando os valores iniciais do item.
            valoresItemFiscalPrevToScreen(vo);//setando os valores iniciais do item.
            selectUnidadeMedida(vo);
            txtFatorConversao.setDouble(vo.getFatorConversao());
            tblLancCtoCustoEntrada.addRows(vo.getLancCtoEntrada(), false);
            tblLancCtoCustoGerSaida.addRows(vo.getLancCtoGerSaida(), false);
            // Each field is assigned right before its ToScreen call, which takes no argument.
            // Swapping the order shows the previous value.
            incidenciaIcms = vo.getIncidenciaIcms();
            incidenciaIcmsToScreen();
            incidenciaIpi = vo.getIncidenciaIpi();
            incidenciaIpiToScreen();
            incidenciaPisCofins = vo.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();
            modalidadeIcms = vo.getModalidadeIcms();
            modalidadeIcmsToScreen();
            modalidadeIcmsSt = vo.getModalidadeIcmsSt();
            modalidadeIcmsStToScreen();

            // Predicted tax data is loaded only when a predicted fiscal item exists. Otherwise the
            // Prev fields keep whatever they held before.
            if (vo.getItemFiscalPrev() != null) {
                incidenciaIcmsPrev = vo.getItemFiscalPrev().getIncidenciaIcms();
                incidenciaIcmsPrevToScreen();
                incidenciaIpiPrev = vo.getItemFiscalPrev().getIncidenciaIpi();
                incidenciaIpiPrevToScreen();
                incidenciaPisCofinsPrev = vo.getItemFiscalPrev().getIncidenciaPisCofins();
                incidenciaPisCofinsPrevToScreen();
                modalidadeIcmsPrev = vo.getItemFiscalPrev().getModalidadeIcms();
                modalidadeIcmsPrevToScreen();
                modalidadeIcmsStPrev = vo.getItemFiscalPrev().getModalidadeIcmsSt();
                modalidadeIcmsStPrevToScreen();
            }
            // For an item with grades, the item's own movement flag wins over the one taken from
            // the fiscal model.
            if ((vo.getGrade() != null) && (vo.getGrade().size() > 0)) {
                chcMovimentaEstoqueFisico.setSelectedFlag(vo.getMovimentacaoFisica());
            }
            // Only the codes 0, 1, 4, 5 and 6 select a button. Any other value leaves the current
            // rounding selection unchanged.
            if (vo.getModoArredondamento() != null) {
                if (0 == vo.getModoArredondamento().shortValue()) {
                    rdbModoSempreAlto.setSelected(true);
                } else if (1 == vo.getModoArredondamento().shortValue()) {
                    rdbModoSempreBaixo.setSelected(true);
                } else if (4 == vo.getModoArredondamento().shortValue()) {
                    rdbModo1.setSelected(true);
                } else if (5 == vo.getModoArredondamento().shortValue()) {
                    rdbModo2.setSelected(true);
                } else if (6 == vo.getModoArredondamento().shortValue()) {
                    rdbModo3.setSelected(true);
                }
            }
            cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            pnlMarketing.setCurrentObject(vo.getRelacionamentoPessoa());
            pnlMarketing.currentObjectToScreen();
            chcInfVrCustoManual.setSelectedFlag(vo.getInfVrCustoManual());
            cmbModalidadeBCIcmsSt.setSelectedItem(vo.getModalidadeIcmsSt());
            // A code of 2 selects invoice and 1 selects title. A null or any other value means no
            // financial entry is generated.
            if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro().shortValue() == 2)) {
                rdbGerarFatura.setSelected(true);
            } else if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro().shortValue() == 1)) {
                rdbGerarTitulo.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
            chcInfValorAgregado.setSelectedFlag(vo.getInformarValorAgregado());
            chcInformarDesconto.setSelectedFlag(vo.getDescontoItem());
            chcInformarFrete.setSelectedFlag(vo.getFreteItem());
            chcInformarSeguro.setSelectedFlag(vo.getSeguroItem());
            chcInformarDespesas.setSelectedFlag(vo.getDespAcessItem());
            // A code of 0 means percentage and any other value means amount. The same holds for
            // freight, insurance and accessory expenses below. None of these four getters may
            // return null, because shortValue is called on them directly.
            if (vo.getTipoDesconto().shortValue() == 0) {
                rdbTipoDescontoPercentual.setSelected(true);
            } else {
                rdbTipoDescontoValor.setSelected(true);
            }
            if (vo.getTipoFrete().shortValue() == 0) {
                rdbTipoFretePercentual.setSelected(true);
            } else {
                rdbTipoFreteValor.setSelected(true);
            }
            if (vo.getTipoSeguro().shortValue() == 0) {
                rdbTipoSeguroPercentual.setSelected(true);
            } else {
                rdbTipoSeguroValor.setSelected(true);
            }
            if (vo.getTipoDespAcessoria().shortValue() == 0) {
                rdbTipoDespPercentual.setSelected(true);
            } else {
                rdbTipoDespValor.setSelected(true);
            }
            cmbTipoServicoReinf.setSelectedItem(vo.getTipoServico());
        }
    }

    /**
     * Picks the grade table model. The third-party stock balance model is used only when it is
     * asked for and a nature of operation is selected; in that case the nature's stock type and
     * movement type must not be null. Otherwise the plain grade model is used.
     */
    private void setModelInTable(boolean isEstoqueTerc) {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (isEstoqueTerc && (nat != null)) {
            tblGradesProduto.setModel(new GradeEstNotaSaldoTercTableModel(null, nat.getTipoEstoque().intValue(),
                    nat.getTipoMovimento().getIdentificador().intValue(), parceiro, getDataMovimento()) {

                // Every cell edit recalculates the product value, so the item total follows the
                // grade quantities.
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // se o sistema direcionar para a grade de estoque
                    ItemNotaTerceirosFrame.this.calcularValorProduto();
                }

            });
            // The column model is replaced together with the table model so that the columns match
            // the new model's layout.
            tblGradesProduto.setColumnModel(new GradeEstNotaSaldoTercColunmModel());
        } else {
            tblGradesProduto.setModel(new GradeNotaTerceirosTableModel(null) {

                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // se o sistema nao direcionar para a grade de estoque
                    ItemNotaTerceirosFrame.this.calcularValorProduto();
                }

            });
            tblGradesProduto.setColumnModel(new GradeNotaTerceirosColumnModel());
        }
    }

    /**
     * Copies stored values to the screen as they are, with no recalculation. The item must have an
     * ItemNotaLivroFiscal, because lv is dereferenced straight away.
     */
    private void valoresItemToScreen(final ItemNotaTerceiros vo) {
        ItemNotaLivroFiscal lv = vo.getItemNotaLivroFiscal();
        txtIdLivroFiscalItem.setLong(lv.getIdentificador());
        // The cfop field is overwritten even with null, so it always mirrors the loaded entry. The
        // two CFOP text fields are written only when a CFOP exists, so otherwise they keep their
        // previous text.
        cfop = lv.getCfop();
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        }
        txtAliquotaICMS.setDouble(lv.getAliquotaIcms());
        txtPercRedBCICMS.setDouble(lv.getPercReducaoBCIcms());
        txtValorICMS.setDouble(lv.getVrIcms());
        txtValorICMSIsento.setDouble(lv.getVrIcmsIsento());
        txtBCCalculoICMS.setDouble(lv.getVrBcCalculoIcms());
        txtValorICMSOutros.setDouble(lv.getVrIcmsOutros());
        txtValorICMSTributado.setDouble(lv.getVrIcmsTributado());
        txtDifAliquotaICMS.setDouble(lv.getVrDifAliquota());
        txtValorIcmsSemAprov.setDouble(lv.getVrIcmsSemAprov());
        txtValorICMSFreteST.setDouble(lv.getFreteIcmsST());
        txtValorBCNaoTribIcms.setDouble(lv.getVrNaoTribICMS());
        txtValorICMSDispensado.setDouble(lv.getVrICMSDispensado());
        txtValorIcmsDesonerado.setDouble(lv.getVrIcmsDesonerado());
        txtBaseCalcIcmsFreteST.setDouble(lv.getBaseCalcIcmsFreteST());
        txtQtdCombTempAmbiente.setDouble(lv.getQtdCombTempAmb());
        // These two combos are set even when the value is null. The ICMS ST combos further down
        // are set only when the value is non-null.
        cmbUFconsumo.setSelectedItem(lv.getUfConsumoComb());
        cmbMotivoDesoneracaoImcs.setSelectedItem(lv.getMotivoDesoneracaoIcms());
        txtAliquotaICMSSimples.setDouble(lv.getAliquotaICMSSimples());
        txtValorICMSSimples.setDouble(lv.getValorICMSSimples());
        txtAliquotaFunrural.setDouble(lv.getAliquotaFunrural());
        txtPercRedFunrural.setDouble(lv.getPercRedFunrural());
        txtValorFunrural.setDouble(lv.getVrFunrural());
        txtPercRedLei10833.setDouble(lv.getPercRedLei10833());
        txtAliquotaLei10833.setDouble(lv.getAliquotaLei10833());
        txtValorLei10833.setDouble(lv.getVrLei10833());
        txtBCCide.setDouble(lv.getQuantidadeBCCIDE());
        txtAliquotaCIDE.setDouble(lv.getAliquotaCIDE());
        txtValorCIDe.setDouble(lv.getValorCIDE());
        txtAliquotaOutro.setDouble(lv.getAliquotaOutros());
        txtPercRedOutros.setDouble(lv.getPercRedOutros());
        txtValorOutro.setDouble(lv.getVrOutros());
        txtPercRedContSoc.setDouble(lv.getPercRedContSoc());
        txtValorContSoc.setDouble(lv.getVrContSoc());
        txtAliquotaContSoc.setDouble(lv.getAliquotaContSoc());
        txtValorINSS.setDouble(lv.getVrInss());
        txtValorINSSNaoRetido.setDouble(lv.getVrInssNaoRetido());
        txtPercRedInss.setDouble(lv.getPercRedBcInss());
        txtAliquotaINSS.setDouble(lv.getAliquotaInss());
        txtValorSestSenat.setDouble(lv.getValorSestSenat());
        txtAliquotaSestSenat.setDouble(lv.getAliquotaSestSenat());
        txtAliquotaIPI.setDouble(lv.getAliquotaIpi());
        txtValorIpiTributado.setDouble(lv.getVrIpiTributado());
        txtValorIpiIndustria.setDouble(lv.getVrIpiIndustria());
        txtValorIPIIsento.setDouble(lv.getVrIpiIsento());
        txtValorIpiOutros.setDouble(lv.getVrIpiOutros());
        txtValorIpiComercio.setDouble(lv.getVrIpiComercio());
        txtValorIpiObservacao.setDouble(lv.getVrIpiObservacao());
        txtAliquotaIRRF.setDouble(lv.getAliquotaIrrf());
        txtValorIRRF.setDouble(lv.getVrIrrf());
        txtPercRedIRRF.setDouble(lv.getPercRedIrrf());
        // Only the fiscal model is null-checked. The PIS/COFINS model and its incidence must be
        // present whenever a model is set, or this line fails with a NullPointerException.
        if (vo.getModeloFiscal() != null) {
            txtIncidenciaPisCofins.setText(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins().getDescricao());
        }
        txtAliquotaCofins.setDouble(lv.getAliquotaCofins());
        txtVrCofins.setDouble(lv.getVrCofins());
        txtVrCofinsST.setDouble(lv.getVrCofinsSt());
        txtBCCofins.setDouble(lv.getVrBCCofins());
        txtBCCofinsST.setDouble(lv.getVrBCCofinsSt());
        txtAliquotaCofinsST.setDouble(lv.getAliquotaCofinsSt());
        txtAliquotaPis.setDouble(lv.getAliquotaPis());
        txtVrPis.setDouble(lv.getVrPis());
        txtVrPisST.setDouble(lv.getVrPisSt());
        txtBCPis.setDouble(lv.getVrBCPis());
        txtBCPisST.setDouble(lv.getVrBCPisSt());
        txtAliquotaPisST.setDouble(lv.getAliquotaPisSt());
        txtAliquotaISS.setDouble(lv.getAliquotaIss());
        txtValorISS.setDouble(lv.getVrIss());
        // Discount, accessory expense, freight, added value and insurance come from the item
        // itself. The tax values above come from the book entry lv.
        txtPercDesconto.setDouble(vo.getPercDesconto());
        txtPercDespAcessorias.setDouble(vo.getPercDespAcessoria());
        txtPercFrete.setDouble(vo.getPercFrete());
        txtPercValorAgregado.setDouble(vo.getPercValorAgregado());
        txtPercSeguro.setDouble(vo.getPercSeguro());
        txtValorDesconto.setDouble(vo.getValorDesconto());
        txtValorDespAcessorias.setDouble(vo.getValorDespAcessoria());
        txtValorFrete.setDouble(vo.getValorFrete());
        txtValorAgregado.setDouble(vo.getValorAgregado());
        txtValorSeguro.setDouble(vo.getVrSeguro());
        txtValorUnitario.setDouble(vo.getValorUnitario());
        txtValorProduto.setDouble(vo.getVrProduto());
        // The total is read from the book entry, not from the item, unlike the product and service
        // values around it.
        txtValorTotal.setDouble(vo.getItemNotaLivroFiscal().getValorTotal());
        txtValorServico.setDouble(vo.getVrServico());
        txtPercSestSenat.setDouble(vo.getItemNotaLivroFiscal().getPercRedSestSenat());
        txtVrPis.setDouble(lv.getVrPis());
        txtVrCofins.setDouble(lv.getVrCofins());
        txtValorFreteCtrc.setDouble(vo.getVrFreteCtrc());
        txtFreteAutonomo.setDouble(vo.getVrFreteAutonomo());
        txtBCCalculoICMSST.setDouble(lv.getVrBcCalculoIcmsSt());
        txtValorICMSST.setDouble(lv.getVrIcmsSt());
        txtIndAltIcmsSt.setDouble(lv.getIndiceAlteracaoIcmsST());
        txtDescPadraoIcmsSt.setDouble(lv.getDescontoPadraoIcmsST());
        txtAliquotaIcmsSt.setDouble(lv.getAliquotaIcmsST());
        // A null ST modality, category or UF leaves the combo's current selection in place instead
        // of clearing it. Loading an item without these values can therefore show the previous
        // item's choices.
        if (lv.getModalidadeIcmsSt() != null) {
            cmbModalidadeBCIcmsSt.setSelectedItem(lv.getModalidadeIcmsSt());
        }
        if (lv.getCategoriaSt() != null) {
            cmbCategoriaIcmsSt.setSelectedItem(lv.getCategoriaSt());
        }
        if (lv.getUfIcmsSt() != null) {
            cmbUfSubstituto.setSelectedItem(lv.getUfIcmsSt());
        }
        chcCalcularIcmsST.setSelectedFlag(lv.getCalcularIcmsST());
        txtValorCustoICMSST.setDouble(lv.getVrCustoICMSST());
        txtBCCustoICMSST.setDouble(lv.getVrBCCustoICMSST());
        chcValorStCustoCompoeTotalNota.setSelectedFlag(lv.getValorStCustoCompTotNota());
        txtVrIcmsRemetente.setDouble(lv.getValorIcmsPartilhaRem());
        txtVrIcmsDestinatario.setDouble(lv.getValorIcmsPartilhaDest());
        txtVrFundoPobreza.setDouble(lv.getValorFundoPobreza());
        txtValorFCPST.setDouble(lv.getValorFCPSt());
        txtValorBaseCalculoFCPST.setDouble(lv.getValorBCFCPSt());
        txtAliquotaFCPST.setDouble(lv.getAliquotaFCPSt());
    }

    /**
     * Fills the forecast ("Prev") fields from the item's ItemFiscalPrev. With no ItemFiscalPrev
     * nothing is written, and those fields keep whatever they showed before.
     */
    private void valoresItemFiscalPrevToScreen(final ItemNotaTerceiros vo) {
        ItemFiscalPrev lv = vo.getItemFiscalPrev();
        if (lv != null) {
            txtIdLivroFiscalPrevItem.setLong(lv.getIdentificador());
            txtAliquotaICMSPrev.setDouble(lv.getAliquotaIcms());
            txtPercRedBCICMSPrev.setDouble(lv.getPercReducaoBCIcms());
            txtValorICMSPrev.setDouble(lv.getVrIcms());
            txtValorICMSIsentoPrev.setDouble(lv.getVrIcmsIsento());
            txtBCCalculoICMSPrev.setDouble(lv.getVrBcCalculoIcms());
            txtValorICMSOutrosPrev.setDouble(lv.getVrIcmsOutros());
            txtValorICMSTributadoPrev.setDouble(lv.getVrIcmsTributado());
            txtDifAliquotaICMSPrev.setDouble(lv.getVrDifAliquota());
            txtValorIcmsSemAprovPrev.setDouble(lv.getVrIcmsSemAprov());
            txtValorBCNaoTribIcmsPrev.setDouble(lv.getVrNaoTribICMS());
            txtValorICMSDispensadoPrev.setDouble(lv.getVrICMSDispensado());
            txtValorIcmsDesoneradoPrev.setDouble(lv.getVrIcmsDesonerado());
            txtBaseCalcIcmsFreteSTPrev.setDouble(lv.getBaseCalcIcmsFreteST());
            cmbMotivoDesoneracaoImcsPrev.setSelectedItem(lv.getMotivoDesoneracaoIcms());
            txtAliquotaIPIPrev.setDouble(lv.getAliquotaIpi());
            txtValorIpiTributadoPrev.setDouble(lv.getVrIpiTributado());
            txtValorIpiIndustriaPrev.setDouble(lv.getVrIpiIndustria());
            txtValorIPIIsentoPrev.setDouble(lv.getVrIpiIsento());
            txtValorIpiOutrosPrev.setDouble(lv.getVrIpiOutros());
            txtValorIpiComercioPrev.setDouble(lv.getVrIpiComercio());
            txtValorIpiObservacaoPrev.setDouble(lv.getVrIpiObservacao());
            // Unlike the book-entry load, both the model and its Prev PIS/COFINS model are checked
            // here. The incidence under it must still be non-null.
            if (vo.getModeloFiscal() != null) {
                if (vo.getModeloFiscal().getModeloFiscalPisCofinsPrev() != null) {
                    txtIncidenciaPisCofinsPrev.setText(vo.getModeloFiscal().getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getDescricao());
                }
            }
            txtAliquotaCofinsPrev.setDouble(lv.getAliquotaCofins());
            txtVrCofinsPrev.setDouble(lv.getVrCofins());
            txtVrCofinsSTPrev.setDouble(lv.getVrCofinsSt());
            txtBCCofinsPrev.setDouble(lv.getVrBCCofins());
            txtAliquotaPisPrev.setDouble(lv.getAliquotaPis());
            txtVrPisPrev.setDouble(lv.getVrPis());
            txtVrPisSTPrev.setDouble(lv.getVrPisSt());
            txtBCPisPrev.setDouble(lv.getVrBCPis());
            txtVrPisPrev.setDouble(lv.getVrPis());
            txtVrCofinsPrev.setDouble(lv.getVrCofins());
            txtBCCalculoICMSSTPrev.setDouble(lv.getVrBcCalculoIcmsSt());
            txtValorICMSSTPrev.setDouble(lv.getVrIcmsSt());
            txtIndAltIcmsStPrev.setDouble(lv.getIndiceAlteracaoIcmsST());
            txtDescPadraoIcmsStPrev.setDouble(lv.getDescontoPadraoIcmsST());
            txtAliquotaIcmsStPrev.setDouble(lv.getAliquotaIcmsST());
            if (lv.getModalidadeIcmsSt() != null) {
                cmbModalidadeBCIcmsStPrev.setSelectedItem(lv.getModalidadeIcmsSt());
            }
            if (lv.getCategoriaSt() != null) {
                cmbCategoriaIcmsStPrev.setSelectedItem(lv.getCategoriaSt());
            }
            if (lv.getUfIcmsSt() != null) {
                cmbUfSubstitutoPrev.setSelectedItem(lv.getUfIcmsSt());
            }
        }
    }

    /**
     * Builds the grade rows to persist for vo. Every element of grades must be a
     * GradeItemNotaTerceiros, or the cast throws. The input list keeps its size, but the kept
     * elements are changed in place. Example: quantities 3, 0 and 2 give 2 rows on a normal note
     * and all 3 on a manual note.
     */
    public List<GradeItemNotaTerceiros> getGradesProduto(final List grades, final ItemNotaTerceiros vo) {
        List dados = new ArrayList();
        for (Object o : grades) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
            // Zero or negative quantities are dropped unless the note is manual, where every grade
            // is kept.
            if ((g.getQuantidade() > 0) || (isNotaManual())) {
                // Links the grade to vo before the next steps, which read vo back through
                // g.getItemNotaTerceiros().
                g.setItemNotaTerceiros(vo);
                setParceiro(g);
                // All kept grades get the same movement date and unit cost, taken from the current
                // screen state.
                g.setDataEntradaSaida(dataMovimento);
                // This writes the conversion factor onto vo itself, once per kept grade, always
                // with the same value. If no grade passes the filter, vo's factor is not updated
                // here.
                g.getItemNotaTerceiros().setFatorConversao(txtFatorConversao.getDouble());
                g.setValorCusto(txtValorCusto.getDouble());
                // Physical movement is copied from the fiscal model only when one is set.
                // Otherwise the grade keeps its own value.
                if (vo.getModeloFiscal() != null) {
                    g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
                }
                dados.add(g);
            }
        }
        return dados;
    }

    /**
     * Sums the quantities of all rows in the grade table into the total-quantity field. Example:
     * rows of 2.5 and 1.5 give 4.0, and an empty table gives 0.
     */
    private void calcularQuantidadeTotal() {
        double qtd = 0;
        for (Object o : tblGradesProduto.getObjects()) {
            //A tabela pode conter grades de nota propria ou de nota de terceiros
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                qtd += g.getQuantidade();
            } else {
                // Anything that is not an own-note grade is cast to GradeItemNotaTerceiros, so the
                // table must hold only these two types.
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                qtd += g.getQuantidade();
            }
        }
        txtQuantidadeTotal.setDouble(qtd);
    }

    /**
     * Builds a fresh ItemNotaTerceiros on every call rather than editing the previous one. The
     * result is stored in currentObject only at the end.
     */
    @Override
    public void screenToCurrentObject() {
        ItemNotaTerceiros vo = new ItemNotaTerceiros();

        vo.setIdentificador((Long) getTxtIdentificador().getLong());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setProduto(getProduto());

        if ((txtQuantidadeTotal.getDouble() > 0) && (txtValorProduto.getDouble() > 0) && (txtValorServico.getDouble() > 0)) {
            vo.setValorUnitario((txtValorProduto.getDouble() / txtQuantidadeTotal.getDouble()) + (txtValorServico.getDouble() / txtQuantidadeTotal.getDouble()));
        } else {
            vo.setValorUnitario(0.0);
        }
        vo.setNumeroItem(txtNrItem.getInteger());
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        vo.setValorUnitario((Double) txtValorUnitario.getDouble());
        vo.setVrServico((Double) txtValorServico.getDouble());
        vo.setVrProduto((Double) txtValorProduto.getDouble());
        vo.setPlanoContaCred(planoContaCredito);
        vo.setPlanoContaDeb(planoContaDebito);
        vo.setPlanoContaGerencial(getPlanoContaGerencial());
        vo.setPercDesconto((Double) txtPercDesconto.getDouble());
        vo.setValorDesconto((Double) txtValorDesconto.getDouble());
        vo.setPercFrete((Double) txtPercFrete.getDouble());
        vo.setValorFrete((Double) txtValorFrete.getDouble());
        vo.setValorAgregado((Double)txtValorAgregado.getDouble());
        vo.setPercValorAgregado((Double) txtPercValorAgregado.getDouble());
        vo.setPercSeguro((Double) txtPercSeguro.getDouble());
        vo.setVrSeguro((Double) txtValorSeguro.getDouble());
        vo.setPercDespAcessoria((Double) txtPercDespAcessorias.getDouble());
        vo.setValorDespAcessoria((Double) txtValorDespAcessorias.getDouble());
        // The SUFRAMA rebate is always written as 0.0 here, whatever the screen shows.
        vo.setAbatimentoSuframa(0.0);
        vo.setVrFreteCtrc((Double) txtValorFreteCtrc.getDouble());
        vo.setVrFreteAutonomo((Double) txtFreteAutonomo.getDouble());
        vo.setModoArredondamento(getModoArredondamento());

        vo.setNaoCalcularIcms(chcNaoCalcularIcms.isSelectedFlag());
        vo.setNaoCalcularIpi(chcNaoCalcularIpi.isSelectedFlag());
        vo.setNaoCalcularPisCofins(chcNaoCalcularPisCofins.isSelectedFlag());
        // The fiscal book item and the fiscal prev item receive vo after prices, discounts,
        // freight and the "nao calcular" flags are set. Moving these calls earlier hands them an
        // item without those values.
        ItemNotaLivroFiscal lv = createItemNotaLivroFiscal(vo);
        vo.setItemNotaLivroFiscal(lv);

        ItemFiscalPrev lp = createItemFiscalPrev(vo);
        vo.setItemFiscalPrev(lp);

        // Grades are built from the table rows and the partly filled vo. Zero-quantity rows are
        // removed later, during validation, not here.
        vo.setGrade(getGradesProduto(tblGradesProduto.getObjects(), vo));
        ItemUnidadeMedida i = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        // With no unit selected the item keeps no unit of measure. Validation then stops with
        // "unidade de medida e obrigatorio".
        if ((Object) i != null) {
            vo.setUnidadeMedida(i.getUnidadeMedida());
        }
        // Cost-centre entries are built after the unit and grades are set on vo.
        vo.setLancCtoEntrada(getLancamentosCentroCusto(vo));
        vo.setIncidenciaIcms(incidenciaIcms);
        vo.setIncidenciaIpi(incidenciaIpi);
        vo.setIncidenciaPisCofins(incidenciaPisCofins);
        vo.setModalidadeIcms(modalidadeIcms);
        vo.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeBCIcmsSt.getSelectedItem());
        vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        vo.setIndicadorTotal(chcIndicadorTotalizador.isSelectedFlag());
        vo.setDesativarMovimento(chkDesativarMovimento.isSelectedFlag());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());

        // Each grade that carries an EstoqueTerceiros gets the item's "desativar movimento" flag
        // and a link back to its own grade. Grades without one are skipped.
        for (GradeItemNotaTerceiros g : vo.getGrade()) {
            if (g.getEstoqueTerceiros() != null) {
                EstoqueTerceiros e = g.getEstoqueTerceiros();
                e.setDesativaMovTerceiros(chkDesativarMovimento.isSelectedFlag());
                e.setGradeItemNotaTerceiros(g);
                g.setEstoqueTerceiros(e);
            }
        }

        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlMarketing.getCurrentObject());
        vo.setInfVrCustoManual(chcInfVrCustoManual.isSelectedFlag());
        // gerarFinanceiro is 2 for fatura, 1 for titulo and 0 for none. If no radio is selected
        // the item keeps whatever value it already had.
        if (rdbGerarFatura.isSelected()) {
            vo.setGerarFinanceiro((short) 2);

        } else if (rdbGerarTitulo.isSelected()) {
            vo.setGerarFinanceiro((short) 1);

        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }
        vo.setInformarValorAgregado(chcInfValorAgregado.isSelectedFlag());
        vo.setFreteItem(chcInformarFrete.isSelectedFlag());
        vo.setDespAcessItem(chcInformarDespesas.isSelectedFlag());
        vo.setDescontoItem(chcInformarDesconto.isSelectedFlag());
        vo.setSeguroItem(chcInformarSeguro.isSelectedFlag());

        // Each tipo below is 0 when its percentage radio is selected and 1 otherwise.
        if (rdbTipoDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else {
            vo.setTipoDesconto((short) 1);
        }

        if (rdbTipoFretePercentual.isSelected()) {
            vo.setTipoFrete((short) 0);
        } else {
            vo.setTipoFrete((short) 1);
        }
        if (rdbTipoSeguroPercentual.isSelected()) {
            vo.setTipoSeguro((short) 0);
        } else {
            vo.setTipoSeguro((short) 1);
        }
        if (rdbTipoDespPercentual.isSelected()) {
            vo.setTipoDespAcessoria((short) 0);
        } else {
            vo.setTipoDespAcessoria((short) 1);
        }
        vo.setTipoServico((ReinfTipoServico) cmbTipoServicoReinf.getSelectedItem());

        // Assigned last, so currentObject never points at a half-filled item.
        this.currentObject = vo;
    }

    /**
     * Removes grades whose quantity is zero or negative from vo's own list. After a removal, i is
     * stepped back because the next element shifts into slot i; without this, every other
     * consecutive zero row would survive. An empty list is left as is.
     */
    private void removerGradesZeradas(ItemNotaTerceiros vo) {
        for (int i = 0; i < vo.getGrade().size(); i++) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) vo.getGrade().get(i);
            if (g.getQuantidade() <= 0) {
                vo.getGrade().remove(i);
                i--;
            }
        }
    }

    /**
     * Validates whatever item currentObject holds at the moment.
     */
    @Override
    public boolean isValidBeforeSave() {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Shows one error at a time. Each failed check puts up a message, focuses the related field
     * where there is one, and returns false. The item's grade list is changed in place.
     */
    public boolean isValidBeforeSave(ItemNotaTerceiros vo) {
        // Runs first so the grade check below sees only positive quantities. A grid where every
        // row is zero fails with "Informe as quantidades".
        removerGradesZeradas(vo);
        boolean retValue;
        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Natureza de Operacao e obrigatorio.");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo produto e obrigatorio.");
            getTxtIdentificadorProduto().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo centro de estoque e obrigatorio.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        // Grade, value, unit and conversion-factor checks apply only to notes that are not manual.
        if (!isNotaManual()) {

            retValue = (vo.getGrade() != null && !vo.getGrade().isEmpty());
            if (!retValue) {
                DialogsHelper.showError("Informe as quantidades das grades do produto.");
                return false;
            }

            // The emptiness check just above guarantees there is a grade at index 0.
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) vo.getGrade().get(0);

            // For tipoProduto 1 the service value must be positive. For any other type the product
            // value must be positive.
            if (vo.getProduto().getTipoProduto() == 1) {
                retValue = vo.getVrServico() > 0;
                if (!retValue) {
                    DialogsHelper.showError("Campo valor servico e obrigatorio.");
                    txtValorServico.requestFocus();
                    return false;
                }
            } else {
                retValue = vo.getVrProduto() > 0;
                if (!retValue) {
                    DialogsHelper.showError("Campo valor produto e obrigatorio.");
                    txtValorProduto.requestFocus();
                    return false;
                }
            }

            retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
            if (!retValue) {
                DialogsHelper.showError("Informe a unidade de medida para o produto " + vo.getProduto());
                txtFatorConversao.requestFocus();
                return false;
            }

            // A conversion factor is required only when the item's unit differs from the product's
            // own unit. The factor is read through the first grade's item.
            retValue = vo.getUnidadeMedida().equals(vo.getProduto().getUnidadeMedida());
            if (!retValue) {
                retValue = g.getItemNotaTerceiros().getFatorConversao() > 0.0;
                if (!retValue) {
                    DialogsHelper.showError("Campo fator de conversao e obrigatorio.");
                    txtFatorConversao.requestFocus();
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getModeloFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo modelo fiscal e obrigatorio.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        // This unit check also covers manual notes, which skip the block above.
        retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            DialogsHelper.showError("Campo unidade de medida e obrigatorio.");
            cmbUnidadeMedida.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getCfop());
        if (!retValue) {
            DialogsHelper.showError("Campo CFOP e obrigatorio.");
            return false;
        }

        // For stock types 1, 2 and 3, every grade needs an EstoqueTerceiros with a partner person.
        // The EstoqueTerceiros is tested before its partner is read.
        if ((Short) vo.getNaturezaOperacao().getTipoEstoque() == 1
                || (Short) vo.getNaturezaOperacao().getTipoEstoque() == 2
                || (Short) vo.getNaturezaOperacao().getTipoEstoque() == 3) {
            for (GradeItemNotaTerceiros g : vo.getGrade()) {
                retValue = TextValidation.validateRequired(g.getEstoqueTerceiros());
                if (!retValue) {
                    DialogsHelper.showError("Campo parceiro/item e obrigatorio.");
                    return false;
                }

                retValue = TextValidation.validateRequired(g.getEstoqueTerceiros().getPessoaParceiro());
                if (!retValue) {
                    DialogsHelper.showError("Campo parceiro e obrigatorio.");
                    return false;
                }
            }
            if ((Short) vo.getNaturezaOperacao().getTipoEstoque() == 2) {
                retValue = TextValidation.validateRequired(vo);
                if (!retValue) {
                    DialogsHelper.showError("Campo Item Nota Terceiro e obrigatorio.");
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidencia de Icms e obrigatorio.");
            txtIncidenciaICMS.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidencia de Ipi e obrigatorio.");
            txtIncidenciaIPI.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidencia de Pis/Cofins e obrigatorio.");
            txtIncidenciaPisCofins.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial e obrigatorio.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial e obrigatorio.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        // The null test comes before the Short comparison, because unboxing a null flag would
        // throw.
        if (vo.getItemNotaLivroFiscal().getCalcularIcmsST() != null && (Short) vo.getItemNotaLivroFiscal().getCalcularIcmsST() == 1) {
            retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getModalidadeIcmsSt());
            if (!retValue) {
                DialogsHelper.showError("Campo Modalidade ICMSST e obrigatorio.");
                cmbModalidadeBCIcmsSt.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getCategoriaSt());
            if (!retValue) {
                DialogsHelper.showError("Campo Categoria ICMSST e obrigatorio.");
                cmbCategoriaIcmsSt.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getUfIcmsSt());
            if (!retValue) {
                DialogsHelper.showError("Campo UF ICMSST e obrigatorio.");
                cmbUfSubstituto.requestFocus();
                return false;
            }
        }

        // Applies only when the document model demands a credit base nature and the PIS/COFINS
        // incidence code is one of those listed. Any other code, or no incidence, skips the
        // requirement.
        if (getModDocFiscalNatBaseCalcCredito() && vo.getIncidenciaPisCofins() != null && (vo.getIncidenciaPisCofins().getCodigo().equals("01") || vo.getIncidenciaPisCofins().getCodigo().equals("02") || vo.getIncidenciaPisCofins().getCodigo().equals("03") || vo.getIncidenciaPisCofins().getCodigo().equals("05") || vo.getIncidenciaPisCofins().getCodigo().equals("50") || vo.getIncidenciaPisCofins().getCodigo().equals("51") || vo.getIncidenciaPisCofins().getCodigo().equals("52") || vo.getIncidenciaPisCofins().getCodigo().equals("53") || vo.getIncidenciaPisCofins().getCodigo().equals("54") || vo.getIncidenciaPisCofins().getCodigo().equals("55") || vo.getIncidenciaPisCofins().getCodigo().equals("56"))) {
            if (vo.getNaturezaBCCredito() == null) {
                DialogsHelper.showError("Campo Natureza Base Calculo de Credito e obrigatorio para este tipo de Modelo de Documento Fiscal!");
                cmbNaturezaBCCredito.requestFocus();
                return false;
            }
        }

        // validarLancCto shows its own message, so nothing more is reported here.
        retValue = validarLancCto(vo);
        if (!retValue) {
            return false;
        }
        // validarLoteFabricacao sees the grade list after zero-quantity grades were removed.
        retValue = validarLoteFabricacao(vo.getGrade());
        if (!retValue) {
            DialogsHelper.showError("Campo Lote de Fabricacao e obrigatorio.");
            return false;
        }

        // A false result here does not stop the remaining checks. It is returned only if every
        // later check passes.
        retValue = validarPisCofins(vo);


        // For a sales-return CFOP, the first grade must already carry a positive cost. Otherwise
        // the user must enter the cost by hand.
        if (vo.getItemNotaLivroFiscal().getCfop() != null && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() != null && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() == 1) {
            if (((GradeItemNotaTerceiros) vo.getGrade().get(0)).getValorCusto() <= 0) {
                DialogsHelper.showError("O CFOP utilizado e de devolucao de venda, porem " + "nao foi possivel pesquisar um valor de custo valido para a devolucao." + "Informe este valor manualmente.");
                return false;
            }
        }
        // The CRM link is required only when the operation's movement type has obrigarVincCRM set
        // to 1.
        if (vo.getNaturezaOperacao().getTipoMovimento() != null && vo.getNaturezaOperacao().getTipoMovimento() != null && vo.getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() != null && vo.getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() == 1 && vo.getRelacionamentoPessoa() == null) {
            DialogsHelper.showError("Informe o relacionamento/marketing vinculado a este movimento!");
            pnlMarketing.requestFocus();
            return false;
        }

        // A reason is required only when the relieved ICMS value is present and greater than zero.
        if (vo.getItemNotaLivroFiscal().getVrIcmsDesonerado() != null && vo.getItemNotaLivroFiscal().getVrIcmsDesonerado() > 0 && vo.getItemNotaLivroFiscal().getMotivoDesoneracaoIcms() == null) {
            DialogsHelper.showError("Informe o Motivo de Desoneração Icms");
            cmbMotivoDesoneracaoImcs.requestFocus();
            return false;
        }


        // Reaching this line, the result is whatever validarPisCofins returned.
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemNotaTerceiros();
    }

    @Override
    public void getFirstFocus() {
        cmbNaturezaOperacao.requestFocus();
    }

    /**
     * Método responsável por carregar as combos com os parametros necessario
     * para o lançamento do item.
     *
     * @throws FrameDependenceException
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // The purchase options are checked first, so nothing is loaded when they are missing.
        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opcoes de Compra/Suprimentos!");
        }
        // Reused for several lookups, so each block overwrites the previous list.
        List dados = null;
        try {
            dados = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operacao." + ex.getMessage());
        }
        // Having no active entry natures blocks the frame. The exception carries a link to the
        // natures frame.
        if ((dados != null) && (!dados.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(dados.toArray());
            cmbNaturezaOperacao.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as Naturezas de Operacao."));
        }
        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbUnidadeMedida.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre as Unidades de Medida."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as unidades de medida." + ex.getMessage());
        }

        // Unlike the other lookups, a failure here only logs and shows the error, and the frame
        // still opens. There is no empty-list check.
        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getModalidadeIcmsStDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbModalidadeBCIcmsSt.setModel(new DefaultComboBoxModel(dados.toArray()));
                // The same list is wrapped in two separate models because a Swing combo box keeps
                // its selection in its model. A shared model would make a choice in one combo
                // change the other as well.
                cmbModalidadeBCIcmsStPrev.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre Modalidade de IcmsSt."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Modalidade IcmsSt." + ex.getMessage());
        }

        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getCategoriaStDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbCategoriaIcmsSt.setModel(new DefaultComboBoxModel(dados.toArray()));
                cmbCategoriaIcmsStPrev.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre Categoria St."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Categoria St." + ex.getMessage());
        }

        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbUfSubstituto.setModel(new DefaultComboBoxModel(dados.toArray()));
                cmbUfSubstitutoPrev.setModel(new DefaultComboBoxModel(dados.toArray()));
            } else {
                throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto("Primeiro, cadastre as UF's."));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UFs." + ex.getMessage());
        }

        // An empty list leaves the combo unchanged and does not block the frame. Only a service
        // error does.
        try {
            dados = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
            if ((dados != null) && (!dados.isEmpty())) {
                cmbNaturezaBCCredito.setModel(new DefaultComboBoxModel(dados.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Base de Calculo de Credito.");
        }

        try {
            // The UF list is queried again here so this combo gets its own model and its own
            // selection.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeFederativaFrame.class).setTexto("Primeiro cadastre as UFs."));
            }
            cmbUFconsumo.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(ex.getMessage());
        }

        try {
            cmbMotivoDesoneracaoImcs.updateComboBox();
            // Index -1 leaves no exemption reason preselected. ExceptionNotFound means none is
            // registered, which blocks the frame.
            cmbMotivoDesoneracaoImcs.setSelectedIndex(-1);
            cmbMotivoDesoneracaoImcsPrev.updateComboBox();
            cmbMotivoDesoneracaoImcsPrev.setSelectedIndex(-1);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desoneração ICMS." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhum Motivo de Desoneração ICMS cadastrado. Entre em contato com o suporte técnico");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Confirming an item disables the invoice header data on the parent frame. The output
        // entry is then derived from the item's entry entry.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) this.currentObject;
        getNotaFiscalFrame().enableDisableDados(false);
        vo.setLancCtoGerSaida(this.getLancCtoGerSaida(vo, vo.getLancCtoEntrada()));
        this.currentObject = vo;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // A product lookup only runs for a non-blank identifier, so tabbing through an empty field
        // keeps the current product. A partner lookup only runs for an identifier above zero.
        if (e.getSource().equals(this.getTxtIdentificadorProduto())) {
            if ((this.getTxtIdentificadorProduto().getText() != null) && (this.getTxtIdentificadorProduto().getText().trim().length() > 0)) {
                findProduto(this.getTxtIdentificadorProduto().getText());
                mostrarDadosImpModelo();
            }
        } else if ((e.getSource().equals(this.txtValorProduto))
                || (e.getSource().equals(this.txtValorServico))) {
            // The unit value is recalculated whenever either the product value or the service
            // value field loses focus.
            this.calcularValorUnitario();
        } else if ((e.getSource().equals(this.txtIdentificadorParceiro))
                && (this.txtIdentificadorParceiro.getLong() != null)
                && (this.txtIdentificadorParceiro.getLong() > 0L)) {
            findParceiro(this.txtIdentificadorParceiro.getLong());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search buttons pass null in place of a typed identifier.
        if (e.getSource().equals(this.btnPesquisarProduto)) {
            this.findProduto(null);
        } else if (e.getSource().equals(this.btnPesquisarParceiro)) {
            this.findParceiro(null);
        } else if (e.getSource().equals(this.btnPesquisarProdutoTerceiros)) {
            this.procurarItemTerceiro();
        } else if (e.getSource().equals(this.btnAddLancCtoEnt)) {
            this.addLancCtoEnt();
        } else if (e.getSource().equals(this.btnRemLancCtoEnt)) {
            this.remLancCtoEnt();
        } else if (e.getSource().equals(this.btnVerificarValorCusto)) {
            this.findComposicaoValorCusto();
        } else if (e.getSource().equals(this.btnDepurarEstoqueTerceiros)) {
            this.depurarEstoqueTerceiros();
        } else if (e.getSource().equals(this.chcCalcularIcmsST)) {
            // ICMS ST data is loaded only when the box is checked. Unchecking it triggers nothing
            // here.
            if (this.chcCalcularIcmsST.isSelected()) {
                this.mostrarDadosIcmsSt();
            }
        } else if (e.getSource().equals(this.rdbTipoDescontoPercentual)) {
            this.habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(this.rdbTipoDescontoValor)) {
            this.habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(this.rdbTipoFretePercentual)) {
            this.habilitaDesabilitaFrete();
        } else if (e.getSource().equals(this.rdbTipoFreteValor)) {
            this.habilitaDesabilitaFrete();
        } else if (e.getSource().equals(this.rdbTipoSeguroPercentual)) {
            this.habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(this.rdbTipoSeguroValor)) {
            this.habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(this.rdbTipoDespPercentual)) {
            this.habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(this.rdbTipoDespValor)) {
            this.habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(this.chcInformarDesconto)) {
            this.habilitaDesabilitaPnlDesconto();
        } else if (e.getSource().equals(this.chcInformarDespesas)) {
            this.habilitaDesabilitaPnlDespesaAcessoria();
        } else if (e.getSource().equals(this.chcInformarFrete)) {
            this.habilitaDesabilitaPnlFrete();
        } else if (e.getSource().equals(this.chcInformarSeguro)) {
            this.habilitaDesabilitaPnlSeguro();
        } else if (e.getSource().equals(this.chcInfValorAgregado)) {
            this.habilitarDesabilitarValorAgregado();
        }

    }

    /**
     * Método responsável por preencher os dados do produto na tela e setar o
     * parametro do fiscal.
     *
     * @param p Objeto produto a ser manipulado.
     */
    private void processProduto(Produto p) {
        // The old product is kept so a repeat lookup of the same product reloads the grades
        // already in the table instead of querying again. setProduto must run before
        // findGradesProduto, which reads getProduto().
        Produto old = this.produto;
        this.setProduto(p);
        if (old != null && old.equals(this.getProduto())) {
            this.findGradesProduto(this.tblGradesProduto.getObjects(), notaFiscalPropriaFrame.getTxtDataEntrada().getDate());
        } else {
            // An empty list makes findGradesProduto query the grades for the new product, filtered
            // by the entry date of the parent frame.
            this.findGradesProduto(new ArrayList(), notaFiscalPropriaFrame.getTxtDataEntrada().getDate());
        }
        this.produtoToScreen();
        this.procurarModelosFiscais();
        // The value fields are set only on non-manual invoices. For product type 1, only the
        // service value is editable. Otherwise only the product value is, and both depend on the
        // toolbar allowing action.
        if (!this.isNotaManual()) {
            if ((this.getProduto().getTipoProduto() == 1) && this.contatoToolbarItens1.isAllowAction()) {
                this.txtValorServico.setEnabled(true);
                this.txtValorProduto.setEnabled(false);
            } else {
                this.txtValorServico.setEnabled(false);
                this.txtValorProduto.setEnabled(this.contatoToolbarItens1.isAllowAction());
            }
        }

        // The plan of accounts comes from the product, and then the tax data, stock centre and
        // third-party stock are refreshed for it.
        this.setPlanoContaGerencial(this.getProduto().getPlanoContaGerencial());
        this.planoContaGerencialToScreen();
        this.mostrarDadosImpModelo();
        this.setarCentroEstoque();
        this.gerenciarEstoqueTerceiros();
    }

    /**
     * Método para realizar a pesquisa do produto.
     *
     * @param identificador Numero identificador do produto a ser pesquisado,
     * neste caso o "Identificador".
     */
    private void findProduto(String identificador) {
        try {
            Produto p = ProdutoUtilities.findProduto(identificador);
            this.processProduto(p);
            // On success, focus moves to the fiscal model. Each failure clears the product and
            // shows a message, with a fixed text for service errors.
            this.cmbModeloFiscal.requestFocus();
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            this.clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            this.clearProduto();
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            this.clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Método responsável por executar a pesquisa das grades do produto
     * digitado.
     *
     * @param grades Lista de grades do produto, caso tenha algum GradeProduto
     * preenchido.
     */
    private void findGradesProduto(List grades, Date dataEntrada) {
        // A non-empty list is shown again as given, with no query. Otherwise the grades are
        // searched for the current product. With no product set, the table is left untouched.
        if ((this.getProduto() != null) && (!grades.isEmpty())) {
            tblGradesProduto.addRows(grades, false);
        } else {
            if (this.getProduto() != null) {
                try {
                    List gradesPesq = UtilNotaFiscalTerceiros.findGradesNotaTerceirosExlusive(this.getProduto(), grades, true, dataEntrada, StaticObjects.getLogedEmpresa());
                    this.tblGradesProduto.addRows(gradesPesq, false);
                } catch (ProdutoSemGradesException ex) {
                    logger.error(ex.getClass(), ex);
                    // A product without grades is rejected by clearing it. A service error keeps
                    // the product and only reports the problem.
                    DialogsHelper.showError("Produto sem grades.");
                    this.clearProduto();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao buscar as grades do Produto.");
                }
            }
        }
    }

    /**
     * Sets up the items table. The row sorter is removed so a view row equals a model row. The
     * selection listener relies on this when it stores getSelectedRow() as the current index.
     */
    private void initTableItens() {
        this.btnImprimir.setDontController();
        this.tblItens.setRowSorter(null);
        this.tblItens.setModel(new ItemNotaTerceirosTableModel(null));
        this.tblItens.setColumnModel(new ItemNotaTerceirosColumnModel());

        this.tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemNotaTerceiros i = (ItemNotaTerceiros) tblItens.getSelectedObject();
                // A row click loads that item only in toolbar state 0. In any other state the
                // current object and the fields on screen are left as they are.
                if ((i != null) && (contatoToolbarItens1.getState() == 0)) {
                    setCurrentObject(i);
                    setCurrentIndex(tblItens.getSelectedRow());
                    contatoToolbarItens1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
        this.tblItens.setDontController();
    }

    /**
     * Shows the nature of operation first, then IPI, ICMS and ICMS ST data.
     */
    private void mostrarDados() {
        mostrarNaturezaOperacao();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
    }

    /**
     * Enables or disables the retention fields from the selected fiscal model. A code of 2 makes a
     * group editable; any other value, or null, disables it.
     */
    private void habilitarCampos() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        // With no model selected, every retention field keeps its current enabled state. Only the
        // three checkbox-driven groups below are still refreshed.
        if (mod != null) {
            // Habilita os campos para calcular o IRRF
            if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == (short) 2)) {
                txtAliquotaIRRF.setEnabled(Boolean.TRUE);
                txtValorIRRF.setEnabled(Boolean.TRUE);
                txtPercRedIRRF.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaIRRF.setEnabled(Boolean.FALSE);
                txtValorIRRF.setEnabled(Boolean.FALSE);
                txtPercRedIRRF.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o INSS
            if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaINSS.setEnabled(Boolean.TRUE);
                txtPercRedInss.setEnabled(Boolean.TRUE);
                txtValorINSS.setEnabled(Boolean.TRUE);
                txtValorINSSNaoRetido.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaINSS.setEnabled(Boolean.FALSE);
                txtPercRedInss.setEnabled(Boolean.FALSE);
                txtValorINSS.setEnabled(Boolean.FALSE);
                txtValorINSSNaoRetido.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o SEST SENAT
            if ((mod.getTipoSestSenat() != null) && (mod.getTipoSestSenat() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaSestSenat.setEnabled(Boolean.TRUE);
                txtPercSestSenat.setEnabled(Boolean.TRUE);
                txtValorSestSenat.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaSestSenat.setEnabled(Boolean.FALSE);
                txtPercSestSenat.setEnabled(Boolean.FALSE);
                txtValorSestSenat.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o FUNRURAL
            if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaFunrural.setEnabled(Boolean.TRUE);
                txtValorFunrural.setEnabled(Boolean.TRUE);
                txtPercRedFunrural.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaFunrural.setEnabled(Boolean.FALSE);
                txtValorFunrural.setEnabled(Boolean.FALSE);
                txtPercRedFunrural.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o LEI 10833
            if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaLei10833.setEnabled(Boolean.TRUE);
                txtValorLei10833.setEnabled(Boolean.TRUE);
                txtPercRedLei10833.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaLei10833.setEnabled(Boolean.FALSE);
                txtValorLei10833.setEnabled(Boolean.FALSE);
                txtPercRedLei10833.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular o CIDE
            if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaCIDE.setEnabled(Boolean.TRUE);
                txtValorCIDe.setEnabled(Boolean.TRUE);
                txtBCCide.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaCIDE.setEnabled(Boolean.FALSE);
                txtValorCIDe.setEnabled(Boolean.FALSE);
                txtBCCide.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular Outros
            if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaOutro.setEnabled(Boolean.TRUE);
                txtValorOutro.setEnabled(Boolean.TRUE);
                txtPercRedOutros.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaOutro.setEnabled(Boolean.FALSE);
                txtValorOutro.setEnabled(Boolean.FALSE);
                txtPercRedOutros.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos para calcular a contribuição social
            if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == (short) 2) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaContSoc.setEnabled(Boolean.TRUE);
                txtValorContSoc.setEnabled(Boolean.TRUE);
                txtPercRedContSoc.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaContSoc.setEnabled(Boolean.FALSE);
                txtValorContSoc.setEnabled(Boolean.FALSE);
                txtPercRedContSoc.setEnabled(Boolean.FALSE);
            }

            // Habilita os campos do ISS
            if ((mod.getIssRetido() != null) && (mod.getIssRetido() == (short) 3) && (contatoToolbarItens1.isAllowAction())) {
                txtAliquotaISS.setEnabled(Boolean.TRUE);
                txtValorISS.setEnabled(Boolean.TRUE);
            } else {
                txtAliquotaISS.setEnabled(Boolean.FALSE);
                txtValorISS.setEnabled(Boolean.FALSE);
            }
            // This runs before enableIcms below, so the "do not calculate ICMS" checkbox has the
            // final say over the ICMS fields.
            verificarHabilitarIcms(mod);

        }

        // Runs whether or not a model is selected, so the three checkboxes always drive their
        // groups.
        enableIcms(chcNaoCalcularIcms.isSelected());
        enableIpi(chcNaoCalcularIpi.isSelected());
        enablePisCofins(chcNaoCalcularPisCofins.isSelected());

    }

    /**
     * Copies rates from the product for every group whose model code is 1, and clears the rate and
     * reduction fields otherwise. Value fields are never touched here. If the product or the model
     * is null, nothing changes and earlier values stay on screen.
     */
    private void mostrarOutrasAliquotas() {

        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if (produto != null && mod != null) {
            // Mostra os campos do modelo fiscal para calcular o IRRF
            if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == (short) 1)) {
                txtAliquotaIRRF.setDouble(produto.getAliquotaIrrf());
                txtPercRedIRRF.setDouble(produto.getPercRedIrrf());
            } else {
                txtAliquotaIRRF.clear();
                txtPercRedIRRF.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o INSS
            if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == (short) 1)) {
                txtAliquotaINSS.setDouble(produto.getAliquotaInss());
                txtPercRedInss.setDouble(produto.getPercRedBCINSS());
            } else {
                txtAliquotaINSS.clear();
                txtPercRedInss.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o SEST SENAT
            if ((mod.getTipoSestSenat() != null) && (mod.getTipoSestSenat() == (short) 1)) {
                // The SEST SENAT rate field takes the product's percSestSenat. txtPercSestSenat
                // takes the reduction percentage.
                txtAliquotaSestSenat.setDouble(produto.getPercSestSenat());
                txtPercSestSenat.setDouble(produto.getPercRedSestSenat());
            } else {
                txtAliquotaSestSenat.clear();
                txtPercSestSenat.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o FUNRURAL
            if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == (short) 1)) {
                txtAliquotaFunrural.setDouble(produto.getAliquotaFunrural());
                txtPercRedFunrural.setDouble(produto.getPercRedFunrural());
            } else {
                txtAliquotaFunrural.clear();
                txtPercRedFunrural.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o LEI 10833
            if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == (short) 1)) {
                txtAliquotaLei10833.setDouble(produto.getAliquotaLei10833());
                txtPercRedLei10833.setDouble(produto.getPercRedLei10833());
            } else {
                txtAliquotaLei10833.clear();
                txtPercRedLei10833.clear();
            }

            // Mostra os campos do modelo fiscal para calcular o CIDE
            if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == (short) 1)) {
                // CIDE fills only its rate. The base field txtBCCide is neither set nor cleared
                // here.
                txtAliquotaCIDE.setDouble(produto.getAliquotaCide());
            } else {
                txtAliquotaCIDE.clear();
            }

            // Mostra os campos do modelo fiscal para calcular OUTROS
            if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == (short) 1)) {
                txtAliquotaOutro.setDouble(produto.getAliquotaOutros());
                txtPercRedOutros.setDouble(produto.getPercRedOutros());
            } else {
                txtAliquotaOutro.clear();
                txtPercRedOutros.clear();
            }

            // Social contribution follows the same code-1 rule as the groups above.
            if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == (short) 1)) {
                txtAliquotaContSoc.setDouble(produto.getAliquotaContSoc());
                txtPercRedContSoc.setDouble(produto.getPercRedContSoc());
            } else {
                txtAliquotaContSoc.clear();
                txtPercRedContSoc.clear();
            }

            // Mostra a alíquota do ISS
            if ((mod.getIssRetido() != null) && (mod.getIssRetido() != (short) 2)) {
                txtAliquotaISS.setDouble(produto.getAliquotaIss());
            } else {
                txtAliquotaISS.clear();
            }
        }
    }

    /**
     * Loads the IPI incidence and rate, and also the Prev incidence and rate when the model has a
     * Prev IPI part. Both steps need a product. getModeloFiscalIpi() must not be null once a
     * product and a model are present.
     */
    private void mostrarDadosIpi() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if ((getProduto() != null) && (modeloFiscal != null)) {
            incidenciaIpi = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi();
            incidenciaIpiToScreen();
            mostrarAliquotaIpi();
        }
        // With no Prev IPI part, incidenciaIpiPrev and its screen fields keep whatever was set
        // before.
        if ((getProduto() != null) && (modeloFiscal != null) && modeloFiscal.getModeloFiscalIpiPrev() != null) {
            incidenciaIpiPrev = modeloFiscal.getModeloFiscalIpiPrev().getIncidenciaIpi();
            incidenciaIpiPrevToScreen();
            // mostrarAliquotaIpi sets both the main and the Prev rate. So when a Prev part exists,
            // both rates are written twice with the same result.
            mostrarAliquotaIpi();
        }
    }

    /**
     * Fills the IPI rate by getTipoAliquotaIpi(). Code 1 takes the product's rate, code 2 takes
     * the model's own rate, and any other code shows 0.0. For example, a code of 3 puts 0.0 in the
     * field rather than leaving it blank.
     */
    private void mostrarAliquotaIpi() {

        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if ((getProduto() != null) && (modeloFiscal != null)) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 1) {
                aliquotaIpi = produto.getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }
            txtAliquotaIPI.setDouble(aliquotaIpi);
        }

        // The Prev rate follows the same rule using the Prev IPI part. Code 1 reads the same
        // product rate as the main field.
        if ((getProduto() != null) && (modeloFiscal != null) && modeloFiscal.getModeloFiscalIpiPrev() != null) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 1) {
                aliquotaIpi = produto.getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpiPrev().getAliquotaIpi();
            }
            txtAliquotaIPIPrev.setDouble(aliquotaIpi);
        }

    }

    /**
     * ICMS data is shown only when a product is selected. Incidence, modality and ST modality are
     * each stored in their field before the matching ToScreen call, which presumably reads that
     * field.
     */
    private void mostrarDadosIcms() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((getProduto() != null) && (modeloFiscal != null)) {
            incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
            incidenciaIcmsToScreen();
            modalidadeIcms = modeloFiscal.getModeloFiscalIcms().getModalidadeIcms();
            modalidadeIcmsToScreen();
            modalidadeIcmsSt = modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt();
            modalidadeIcmsStToScreen();
        }
        // Prev values are replaced only when the model has a Prev ICMS part; otherwise the
        // previous Prev values remain.
        if ((getProduto() != null) && (modeloFiscal != null) && modeloFiscal.getModeloFiscalIcmsPrev() != null) {
            incidenciaIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms();
            incidenciaIcmsPrevToScreen();
            modalidadeIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcms();
            modalidadeIcmsPrevToScreen();
            modalidadeIcmsStPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt();
            modalidadeIcmsStPrevToScreen();
        }
    }

    /**
     * Unlike IPI and ICMS, the PIS/COFINS incidence is shown even without a product. Only the
     * rates need a product.
     */
    private void mostrarDadosPisCofins() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();

        if (modeloFiscal != null) {
            incidenciaPisCofins = modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();

            // A rate is loaded only when its flag equals 1 and a product exists. Otherwise the
            // field is left as is, not cleared, so a rate from an earlier model or product can
            // remain.
            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaPis.setDouble(getProduto().getAliquotaPis());
            }

            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaPisST.setDouble(getProduto().getAliquotaPisSt());
            }

            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaCofins.setDouble(getProduto().getAliquotaCofins());
            }

            if (modeloFiscal.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaCofinsST.setDouble(getProduto().getAliquotaCofinsSt());
            }

            // A null credit base nature leaves the combo's current selection in place.
            if (modeloFiscal.getModeloFiscalPisCofins().getNaturezaBCCredito() != null) {
                cmbNaturezaBCCredito.setSelectedItem(modeloFiscal.getModeloFiscalPisCofins().getNaturezaBCCredito());
            }
        }

        // The Prev part fills only the normal PIS and COFINS rates. ST has no Prev field. Both
        // Prev rates take the same product values as the main fields.
        if (modeloFiscal != null && modeloFiscal.getModeloFiscalPisCofinsPrev() != null) {
            incidenciaPisCofinsPrev = modeloFiscal.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins();
            incidenciaPisCofinsPrevToScreen();

            if (modeloFiscal.getModeloFiscalPisCofinsPrev().getCalcularPisNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaPisPrev.setDouble(getProduto().getAliquotaPis());
            }

            if (modeloFiscal.getModeloFiscalPisCofinsPrev().getCalcularCofinsNormal().equals((short) 1) &&
                    getProduto() != null) {
                txtAliquotaCofinsPrev.setDouble(getProduto().getAliquotaCofins());
            }
        }
    }

    /**
     * Fills the ICMS ST fields from the selected fiscal model. The Prev block at the end runs when
     * no model is selected, but not when the ICMS ST box is unchecked, because that path returns
     * early.
     */
    private void mostrarDadosIcmsSt() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            // The modality comes from the model only while none is chosen, so picking the model
            // again keeps a modality the user already set.
            if ((cmbModalidadeBCIcmsSt.getSelectedItem() == null) && (modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt() != null)) {
                cmbModalidadeBCIcmsSt.setSelectedItem(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
            }

            // This return also skips mostrarDadosIcmsStPrev, so the Prev fields are not refreshed
            // while ICMS ST calculation is off.
            if (!chcCalcularIcmsST.isSelected()) {
                return;
            }
            try {
                // A tipoCalculoST of 0 looks the rate up in AliquotaSt by category and UF. Any
                // other value builds it through putValoresSTModeloFiscalST from the model's ICMS
                // settings.
                if (StaticObjects.getOpcoesFaturamento().getTipoCalculoST().shortValue() == 0) {
                    AliquotaSt al = null;

                    // A category and UF already picked in the combos take precedence. Otherwise,
                    // when the model marks ICMS ST incidence (getIcmsSt == 1) and a product is
                    // loaded, the product category and the supplier address UF are used and
                    // written back to the combos.
                    if ((cmbCategoriaIcmsSt.getSelectedItem() != null) && (cmbUfSubstituto.getSelectedItem() != null)) {
                        al = procurarAliquotaSt((CategoriaSt) cmbCategoriaIcmsSt.getSelectedItem(), (UnidadeFederativa) cmbUfSubstituto.getSelectedItem());
                    } else if ((modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)) {

                        al = procurarAliquotaSt(produto.getCategoriaSutr(), getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                        cmbCategoriaIcmsSt.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstituto.setSelectedItem(getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                    }

                    // When no rate is found the three fields keep whatever values they had before.
                    if (al != null) {
                        txtIndAltIcmsSt.setDouble(al.getIndiceAlteracao());
                        txtDescPadraoIcmsSt.setDouble(al.getDescontoPadrao());
                        txtAliquotaIcmsSt.setDouble(al.getAliquotaIcms());
                        // This recalculation reads the three fields, so it must follow their
                        // assignment.
                        valoresDadosIcmsSt();
                    }
                } else {
                    ModeloFiscalICMSSTItem modeloFiscalICMSSTItem = null;

                    // Unlike the tipo 0 branch, a combo-chosen category and UF are used here only
                    // when a product is loaded.
                    if ((cmbCategoriaIcmsSt.getSelectedItem() != null) && (cmbUfSubstituto.getSelectedItem() != null) && (produto != null)) {
                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, (UnidadeFederativa) cmbUfSubstituto.getSelectedItem(),
                                modeloFiscal.getModeloFiscalIcms(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                    } else if ((modeloFiscal.getModeloFiscalIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)
                            && (produto.getCategoriaSutr() != null)) {
                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, getUnidadeFatFornecedor().getEndereco().getCidade().getUf(),
                                modeloFiscal.getModeloFiscalIcms(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                        cmbCategoriaIcmsSt.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstituto.setSelectedItem(getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
                    }

                    if (modeloFiscalICMSSTItem != null) {
                        txtIndAltIcmsSt.setDouble(modeloFiscalICMSSTItem.getIndiceAlteracao());
                        txtDescPadraoIcmsSt.setDouble(modeloFiscalICMSSTItem.getDescontoPadrao());
                        txtAliquotaIcmsSt.setDouble(modeloFiscalICMSSTItem.getAliquotaIcms());
                        valoresDadosIcmsSt();
                    }
                }

            } catch (ExceptionService | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showBigInfo(ex.getMessage(), "Erro");

                txtIndAltIcmsSt.clear();
                txtDescPadraoIcmsSt.clear();
                txtAliquotaIcmsSt.clear();
            }
        }

        mostrarDadosIcmsStPrev();
    }

    /**
     * Same rules as mostrarDadosIcmsSt, applied to getModeloFiscalIcmsPrev. It is not gated by the
     * ICMS ST checkbox, and lookup errors are only logged, with no dialog.
     */
    private void mostrarDadosIcmsStPrev() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        // Without a Prev ICMS configuration on the model, nothing in the Prev fields is touched.
        if ((modeloFiscal != null) && (modeloFiscal.getModeloFiscalIcmsPrev() != null)) {
            if ((cmbModalidadeBCIcmsStPrev.getSelectedItem() == null) && (modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt() != null)) {
                cmbModalidadeBCIcmsStPrev.setSelectedItem(modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt());
            }

            try {
                if (StaticObjects.getOpcoesFaturamento().getTipoCalculoST().shortValue() == 0) {
                    AliquotaSt al = null;

                    if ((cmbCategoriaIcmsStPrev.getSelectedItem() != null) && (cmbUfSubstitutoPrev.getSelectedItem() != null)) {
                        al = procurarAliquotaSt((CategoriaSt) cmbCategoriaIcmsStPrev.getSelectedItem(), (UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem());
                    } else if ((modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)) {

                        al = procurarAliquotaSt(produto.getCategoriaSutr(), getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                        cmbCategoriaIcmsStPrev.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstitutoPrev.setSelectedItem(getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
                    }

                    if (al != null) {
                        txtIndAltIcmsStPrev.setDouble(al.getIndiceAlteracao());
                        txtDescPadraoIcmsStPrev.setDouble(al.getDescontoPadrao());
                        txtAliquotaIcmsStPrev.setDouble(al.getAliquotaIcms());
                        valoresDadosIcmsStPrev();
                    }
                } else {
                    ModeloFiscalICMSSTItem modeloFiscalICMSSTItem = null;

                    if ((cmbCategoriaIcmsStPrev.getSelectedItem() != null) && (cmbUfSubstitutoPrev.getSelectedItem() != null)) {
                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, (UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem(),
                                modeloFiscal.getModeloFiscalIcmsPrev(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                    } else if ((modeloFiscal.getModeloFiscalIcmsPrev() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt() != null)
                            && (modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms().getIcmsSt().intValue() == 1)
                            && (produto != null)
                            && (produto.getCategoriaSutr() != null)) {

                        modeloFiscalICMSSTItem = putValoresSTModeloFiscalST(produto, getUnidadeFatFornecedor().getEndereco().getCidade().getUf(),
                                modeloFiscal.getModeloFiscalIcmsPrev(), null, null, StaticObjects.getLogedEmpresa(), getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
                        cmbCategoriaIcmsStPrev.setSelectedItem(produto.getCategoriaSutr());
                        cmbUfSubstitutoPrev.setSelectedItem(getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
                    }

                    if (modeloFiscalICMSSTItem != null) {
                        txtIndAltIcmsStPrev.setDouble(modeloFiscalICMSSTItem.getIndiceAlteracao());
                        txtDescPadraoIcmsStPrev.setDouble(modeloFiscalICMSSTItem.getDescontoPadrao());
                        txtAliquotaIcmsStPrev.setDouble(modeloFiscalICMSSTItem.getAliquotaIcms());
                        valoresDadosIcmsStPrev();
                    }
                }
            } catch (ExceptionService | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                txtIndAltIcmsStPrev.clear();
                txtDescPadraoIcmsStPrev.clear();
                txtAliquotaIcmsStPrev.clear();
            }
        }
    }

    /**
     * Copies stock movement and accounting accounts from the selected fiscal model. With no model
     * selected, nothing changes.
     */
    private void mostrarDadosModeloFiscal() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            chcMovimentaEstoqueFisico.setSelectedFlag(modeloFiscal.getMovimentacaoFisica());

            // An opcaoContabilizacao of 1 takes the accounts from the accounting parametrization.
            // Any other value clears credit and debit.
            if ((modeloFiscal.getOpcaoContabilizacao() != null) && (modeloFiscal.getOpcaoContabilizacao().shortValue() == 1)) {
                ParametrizacaoCtbModFiscal p = findParametrizacaoCtbModeloFiscal();
                // Precedence for each side: the parametrization's own account first, then the
                // product account when the "respect product" flag is 1. After that, debit becomes
                // null and credit falls back to the supplier's account.
                if ((p != null) && (p.getPlanoContaDevedora() != null)) {
                    planoContaDebito = p.getPlanoContaDevedora();
                } else if ((p != null) && (p.getRespeitarPlanoContaProdutoDevedor().equals((short) 1))) {
                    planoContaDebito = getProduto().getPlanoConta();
                } else {
                    planoContaDebito = null;
                }

                if ((p != null) && (p.getPlanoContaCredora() != null)) {
                    planoContaCredito = p.getPlanoContaCredora();
                } else if ((p != null) && (p.getRespeitarPlanoContaProdutoCredor().equals((short) 1))) {
                    planoContaCredito = getProduto().getPlanoConta();
                } else {
                    planoContaCredito = getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
                }

                // Both accounts are resolved before either is shown on screen.
                planoContaCreditoToScreen();
                planoContaDebitoToScreen();
                // The management account comes from the parametrization, else from the product.
                // When neither applies, the value already set stays.
                if ((p != null) && (p.getPlanoContaGerencial() != null)) {
                    setPlanoContaGerencial(p.getPlanoContaGerencial());
                } else if (getProduto() != null) {
                    setPlanoContaGerencial(getProduto().getPlanoContaGerencial());
                }
                planoContaGerencialToScreen();
            } else {
                clearPlanoContaCredito();
                clearPlanoContaDebito();
            }
        }
    }

    /**
     * Maps tipoEstoque codes 0 to 6 and entradaSaida codes 0 to 2 onto the radio buttons. A code
     * outside those ranges leaves the current selection. processNaturezaOperacao runs even with no
     * nature selected.
     */
    private void mostrarNaturezaOperacao() {
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if ((naturezaOperacao != null) && (naturezaOperacao != null)) {
            // Codes are compared with equals on the returned Short, so a null tipoEstoque or
            // entradaSaida throws here.
            if (naturezaOperacao.getTipoEstoque().equals((short) 0)) {
                rdbEstoqueProprio.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 1)) {
                rdbSaidaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 2)) {
                rdbSaidaRetornoTerceiros.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 3)) {
                rdbSaidaEnvioIndustrializacaoContaOrdem.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 4)) {
                rdbEntradaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 5)) {
                rdbEntradaIndustrializacaoContaOrdem.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short) 6)) {
                rdbRetornoMaterialEmPoderTerceiros.setSelected(true);
            }

            if (naturezaOperacao.getEntradaSaida().equals((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            }
        }
        processNaturezaOperacao();
    }

    /**
     * Resolves the entry CFOP from the logged company's UF, the service UF and the selected model.
     * processCusto always runs afterward, even with no model or after a failed lookup.
     */
    private void procurarCFOP() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            try {
                cfop = UtilNotaFiscalTerceiros.findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        getUfPrestacao(),
                        (ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                cfopToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                clearCFOP();
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (CFOPNotFoundException ex) {
                DialogsHelper.showError(ex.getMessage());
                clearCFOP();
            }
        }
        processCusto();
    }

    /**
     * The main and Prev rates use separate try blocks, so a failure on one still lets the other be
     * filled.
     */
    private void procurarAliquotaICMS(ModeloFiscal modelo) {
        try {
            double alICMS = 0;
            // A tipoAliquotaIcms of 2 uses the fixed rate stored on the model. Otherwise the rate
            // is looked up from the two UFs and the product. A null model always takes the lookup
            // path.
            if ((modelo != null) && (modelo.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == (short) 2)) {
                alICMS = modelo.getModeloFiscalIcms().getAliquotaIcms();
            } else {
                alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto);
            }

            txtAliquotaICMS.setDouble(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            txtAliquotaICMS.clear();
        }
        try {
            double alICMS = 0;
            // The Prev rate falls back to the same UF-based lookup when the model has no Prev
            // configuration.
            if ((modelo != null) && (modelo.getModeloFiscalIcmsPrev() != null) && (modelo.getModeloFiscalIcmsPrev().getTipoAliquotaIcms().shortValue() == (short) 2)) {
                alICMS = modelo.getModeloFiscalIcmsPrev().getAliquotaIcms();
            } else {
                alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), produto);
            }

            txtAliquotaICMSPrev.setDouble(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a aliquota de ICMS.");
            txtAliquotaICMSPrev.clear();
        }
    }

    /**
     * Runs only when the toolbar state is not 0 and a nature, product and supplier are all
     * present. Otherwise the model combo is left as it was.
     */
    private void procurarModelosFiscais() {
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if ((contatoToolbarItens1.getState() != 0) && (naturezaOperacao != null) && (getProduto() != null) && (fornecedor != null)) {
            String cnpjCPF = "";
            String inscEstadual = "";
            // CNPJ/CPF and state registration default to empty strings when the supplier has no
            // complemento.
            if (getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null) {
                cnpjCPF = getCpfCnpjPessoa() != null ? getCpfCnpjPessoa() : "";
                inscEstadual = getInscricaoEstadual() != null ? getInscricaoEstadual() : "";
            }
            try {
                List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(naturezaOperacao, getProduto(), getUfPrestacao(),
                        cnpjCPF, inscEstadual, getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(),
                        getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                // DefaultComboBoxModel selects the first item of a non-empty array. The calls
                // below work on that selection, in this order: CFOP, IPI, ICMS, base reduction,
                // then financial data.
                cmbModeloFiscal.setModel(new DefaultComboBoxModel<>(dados.toArray()));
                procurarCFOP();
                mostrarAliquotaIpi();
                procurarAliquotaICMS((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                procurarPercRedBC();
                setFinanceiro();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                cmbModeloFiscal.setModel(new DefaultComboBoxModel<>());
                ContatoClearUtil.clearContainerContatoComponents(tabbedImpostos);
                depurarModeloFiscal(cnpjCPF, inscEstadual, naturezaOperacao);
            }
        }
    }

    private void produtoToScreen() {
        if (getProduto() != null) {
            // The auxiliary code is shown only when the billing option equals 1. A null or blank
            // auxiliary code falls back to the identificador.
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                    && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == (short) 1) {
                txtIdentificadorProduto.setText(produto.getCodigoAuxiliar());
                if (produto.getCodigoAuxiliar() == null || produto.getCodigoAuxiliar().trim().length()==0) {
                txtIdentificadorProduto.setText(produto.getIdentificador().toString());
                }
            } else {
                txtIdentificadorProduto.setText(produto.getIdentificador().toString());
            }
            txtProduto.setText(getProduto().getNome());
            txtUnidadeMedida.setText(getProduto().getUnidadeMedida().getSigla());
            fatoresConversaoToScreen(getProduto());
            cmbUnidadeMedida.setSelectedItem(getProduto().getUnidadeMedida());
            ItemUnidadeMedida i = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
            if (i != null) {
                txtFatorConversao.setDouble(i.getFatorConversao());
            } else {
                txtFatorConversao.setDouble(1d);
            }
            if (produto.getNcm() != null) {
                txtNCM.setText(produto.getNcm().getCodigo());
            }
        } else {
            clearProduto();
        }
    }

    private void clearProduto() {
        // Going through setProduto also resets the product held by the cost-centre column model.
        setProduto(null);
        ContatoClearUtil.clearContainerContatoComponents(pnlProduto);
        txtIdentificadorProduto.clear();
        tblGradesProduto.clear();
        //ProdServ specific components
        txtAliquotaIRRF.clear();
        txtAliquotaINSS.clear();
        txtAliquotaISS.clear();
        txtValorIRRF.clear();
        txtValorINSS.clear();
        txtValorINSSNaoRetido.clear();
        txtValorISS.clear();
        txtAliquotaCofins.clear();
        txtVrCofins.clear();
        txtVrCofinsST.clear();
        txtVrPisST.clear();
        txtVrPis.clear();
        txtAliquotaPis.clear();
        txtAliquotaLei10833.clear();
        txtAliquotaCIDE.clear();
        txtValorLei10833.clear();
        // Contab Social
        txtAliquotaContSoc.clear();
        txtValorContSoc.clear();
        // Outro
        txtAliquotaOutro.clear();
        txtValorOutro.clear();
        // FUNRURAL
        txtAliquotaFunrural.clear();
        txtValorFunrural.clear();
        txtNCM.clear();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Combo changes are ignored while the toolbar state is 0, so selections made in that state
        // trigger no recalculation.
        if (contatoToolbarItens1.getState() != 0) {
            if (e.getSource().equals(cmbModeloFiscal)) {
                mostrarDadosImpModelo();
            } else if (e.getSource().equals(cmbUnidadeMedida)) {
                validarUnidadeMedida();
            } else if (e.getSource().equals(cmbNaturezaOperacao)) {
                // Order matters here. The operation nature is shown before fiscal models are
                // looked up again, and the model data is shown last.
                mostrarNaturezaOperacao();
                procurarModelosFiscais();
                mostrarDados();
                mostrarDadosModeloFiscal();
            }
        }
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(UnidadeFatFornecedor cliente) {
        fornecedor = cliente;
    }

    @Override
    public void newAction() throws ExceptionService {

        // A new item needs all five header values from the parent frame. editAction checks only
        // the first three.
        if (getUnidadeFatFornecedor() == null) {
            throw new ExceptionService("Primeiro, informe o fornecedor!");
        }

        if (getSituacaoDoc() == null) {
            throw new ExceptionService("Primeiro, informe a Situacao do Documento!");
        }

        if (getDataMovimento() == null) {
            throw new ExceptionService("Primeiro, informe a Data do Movimento, data de entrada/saida!");
        }

        if (getModeloDocFiscal() == null) {
            throw new ExceptionService("Primeiro, informe o Modelo de Documento Fiscal!");
        }

        if (getUfPrestacao() == null) {
            throw new ExceptionService("Primeiro, informe a UF de Prestacao!");
        }

        ManageComponents.manageComponentsState(pnItemEstoque, 0, false);
        pnlEstoqueTerceiros1.setVisible(false);
        getNotaFiscalFrame().enableDisableDados(false);
        // Emptying the model drops the fiscal models left from the previous item before the
        // operation nature is processed.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        processNaturezaOperacao();
        // This requires the supplier's person to have an address with a city. Any missing link in
        // this chain throws.
        cmbUfSubstituto.setSelectedItem(getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
        processSituacaoDocumento();

        // This dereferences the supplier without a null check. Callers other than newAction rely
        // on the supplier already being set.
        habilitarDadosFornecedorEPP();

        rdbModo3.setSelected(true);
        chcIndicadorTotalizador.setSelected(true);
        chkDesativarMovimento.setEnabled(false);
        chcValorStCustoCompoeTotalNota.setSelected(true);

        chcNaoCalcularIpi.setEnabled(true);

        // The default operation nature comes from the purchasing options. It is selected after
        // processNaturezaOperacao has filled the combo.
        cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao());
        cmbUFconsumo.setSelectedItem(getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
        pnlCentroEstoque.currentObjectToScreen();
        // A new item leaves the stock centre editable. In edit, an item with identificador > 0
        // gets ACCESS 0 instead, without calling manageStateComponents.
        pnlCentroEstoque.putClientProperty("ACCESS", 1);
        pnlCentroEstoque.manageStateComponents();

        // The value modes are selected before the four panel toggles run, so each panel is enabled
        // under value mode.
        rdbTipoDescontoValor.setSelected(true);
        rdbTipoFreteValor.setSelected(true);
        rdbTipoSeguroValor.setSelected(true);
        rdbTipoDespValor.setSelected(true);
        habilitaDesabilitaPnlDesconto();
        habilitaDesabilitaPnlDespesaAcessoria();
        habilitaDesabilitaPnlFrete();
        habilitaDesabilitaPnlSeguro();
    }

    @Override
    public void editAction() throws ExceptionService {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;

        if (getUnidadeFatFornecedor() == null) {
            throw new ExceptionService("Primeiro, informe o fornecedor!");
        }

        if (getSituacaoDoc() == null) {
            throw new ExceptionService("Primeiro, informe a Situacao do Documento!");
        }

        if (getDataMovimento() == null) {
            throw new ExceptionService("Primeiro, informe a Data do Movimento, data de entrada/saida!");
        }

        getNotaFiscalFrame().enableDisableDados(false);

        // The conversion factor is locked only when the selected unit is the product's own unit.
        if ((getProduto() != null)
                && (getProduto().getUnidadeMedida().equals(cmbUnidadeMedida.getSelectedItem()))) {
            txtFatorConversao.setEnabled(false);
        }

        chcNaoCalcularIpi.setEnabled(true);
        chcNaoCalcularIpi.setReadWrite();

        chcNaoCalcularIcms.setEnabled(true);
        chcNaoCalcularIcms.setReadWrite();

        chcNaoCalcularPisCofins.setEnabled(true);
        chcNaoCalcularPisCofins.setReadWrite();

        if ((currentObject != null) && ((ItemNotaTerceiros) currentObject).getIdentificador() != null) {
            cmbUnidadeMedida.setReadWriteDontUpdate();
        }
        if ((vo.getIdentificador()!=null) && (vo.getIdentificador() > 0)) {
            pnlCentroEstoque.putClientProperty("ACCESS", 0);
        } else {
            pnlCentroEstoque.putClientProperty("ACCESS", 1);
            pnlCentroEstoque.manageStateComponents();
        }
        habilitarDesabilitarValorAgregado();
    }

    private void validarUnidadeMedida() {
        if (getProduto() != null) {
            ItemUnidadeMedida selecionada = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
            if (selecionada != null) {
                txtFatorConversao.setDouble(selecionada.getFatorConversao());
            }
        }
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;
        // If validarItemJaDigitado returns false, confirmation aborts before the table or any
        // totals are touched.
        boolean retValue = validarItemJaDigitado(vo);

        if (!retValue) {
            throw new ExceptionService("Operacao Cancelada!");
        }
        // The table is refreshed from the list first, so apportioning and totals see the confirmed
        // item. Títulos are cleared because the totals changed.
        uptadeTableItens();
        getNotaFiscalFrame().ratearValoresItens(false);
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        getNotaFiscalFrame().atualizarObservacoes();
        getNotaFiscalFrame().atualizarObservacoesIntFisco();
        getNotaFiscalFrame().clearTitulos();
        habilitarDadosFornecedorEPP();
    }

    public void uptadeTableItens() {
        tblItens.addRows(getList(), false);
        tblItens.setEnabled(true);
    }

    @Override
    public void deleteBeforeAction() throws ExceptionService {
        uptadeTableItens();
        getNotaFiscalFrame().ratearValoresItens(false);
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        // Values are apportioned again after the totals are recalculated.
        getNotaFiscalFrame().ratearValoresItens(false);
        // Header data is re-enabled only once the last item is removed.
        if (getList().isEmpty()) {
            getNotaFiscalFrame().enableDisableDados(true);
        }
        getNotaFiscalFrame().clearTitulos();
    }

    @Override
    public void setList(List list) {
        // Every new list is pushed to the items table at once.
        super.setList(list);
        uptadeTableItens();
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    public ContatoTextField getTxtIdentificadorProduto() {
        return txtIdentificadorProduto;
    }

    public String getCpfCnpjPessoa() {
        // This requires the supplier, its person and the complemento to be set.
        return getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj();
    }

    public String getInscricaoEstadual() {
        return getUnidadeFatFornecedor().getInscricaoEstadual();
    }

    public NotaFiscalTerceirosFrame getNotaFiscalFrame() {
        return notaFiscalPropriaFrame;
    }

    public void setNotaFiscalFrame(NotaFiscalTerceirosFrame notaFiscalFrame) {
        this.notaFiscalPropriaFrame = notaFiscalFrame;
    }

    @Override
    public void cancelAction() {
        // Cancelling always re-enables header data, whatever the size of the list.
        getNotaFiscalFrame().enableDisableDados(true);
        getNotaFiscalFrame().ratearValoresItens(false);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        ItemNotaTerceiros in = (ItemNotaTerceiros) currentObject;
        // Type 1 enables only the service value field. Any other type enables only the product
        // value field.
        if (in.getProduto().getTipoProduto() == (short) 1) {
            txtValorServico.setEnabled(true);
            txtValorProduto.setEnabled(false);
        } else {
            txtValorServico.setEnabled(false);
            txtValorProduto.setEnabled(true);
        }
        habilitarDadosFornecedorEPP();
        habilitarCampos();
        processarModeloFiscal();
        // A null flag counts as not set. Only the value 1 passes true.
        enableIpi((in.getNaoCalcularIpi() != null) && (in.getNaoCalcularIpi() == (short) 1));
        enableIcms((in.getNaoCalcularIcms() != null) && (in.getNaoCalcularIcms() == (short) 1));
        enablePisCofins((in.getNaoCalcularPisCofins() != null) && (in.getNaoCalcularPisCofins() == (short) 1));
        // Only persisted items (identificador > 0) whose operation nature has stock type 4, 5 or 6
        // get the message and the partial lock.
        if ((in.getIdentificador()!=null) && (in.getIdentificador() > 0) && ((in.getNaturezaOperacao()!=null) &&
                ((in.getNaturezaOperacao().getTipoEstoque() == (short) 4) ||
                (in.getNaturezaOperacao().getTipoEstoque() == (short) 5) ||
                (in.getNaturezaOperacao().getTipoEstoque() == (short) 6)))) {
            DialogsHelper.showInfo("Nao e possivel editar alguns dados do item, pois o mesmo foi gerado a partir de uma entrada de industrializacao!");
            enableDisableDadosItem();
        }

        processSituacaoDocumento();

        // The checkboxes are made editable after enableIpi/enableIcms/enablePisCofins and the
        // industrialization check. They therefore stay editable whatever those steps did.
        chcNaoCalcularIpi.setEnabled(true);
        chcNaoCalcularIpi.setReadWrite();

        chcNaoCalcularIcms.setEnabled(true);
        chcNaoCalcularIcms.setReadWrite();

        chcNaoCalcularPisCofins.setEnabled(true);
        chcNaoCalcularPisCofins.setReadWrite();

        btnAtualizar.setEnabled(true);
        btnRecarregar.setEnabled(true);


        if ((in.getIdentificador()!=null) && (in.getIdentificador() > 0)) {
            pnlCentroEstoque.putClientProperty("ACCESS", 0);
        } else {
            pnlCentroEstoque.putClientProperty("ACCESS", 1);
            pnlCentroEstoque.manageStateComponents();
        }
        setPercentualDescontoValoresAcessorios();
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        ((LancCtoCustoInfColunmModel) tblLancCtoCustoEntrada.getColumnModel()).setProduto(produto);
        this.produto = produto;
    }


    /**
     * Recalcula a base e o valor do ICMS ST a partir da base do ICMS, do indice de alteracao (MVA)
     * e do desconto padrao informados.
     */
    private void valoresDadosIcmsSt()  {
        // The index is applied as a plain multiplier, so a 40% increase must be entered as 1.4,
        // not 40. Example: base 100, index 1.4 and standard discount 10 give an ST base of 100*1.4
        // - 100*0.10 = 130. With a 18% ST rate and own ICMS 18, the ST value is 130*0.18 - 18 =
        // 5.40.
        txtBCCalculoICMSST.setDouble(txtBCCalculoICMS.getDouble() * txtIndAltIcmsSt.getDouble() - ((txtBCCalculoICMS.getDouble() * (txtDescPadraoIcmsSt.getDouble() / 100))));
        txtValorICMSST.setDouble((txtBCCalculoICMSST.getDouble() * (txtAliquotaIcmsSt.getDouble() / 100)) - txtValorICMS.getDouble());
        // When own ICMS is larger than the ST tax, the difference goes negative. The field is
        // cleared instead, so ST is never shown below zero.
        if (txtValorICMSST.getDouble() < 0) {
            txtValorICMSST.clear();
        }
    }

    private void valoresDadosIcmsStPrev()  {
        // Same formula as valoresDadosIcmsSt, but it reads and writes only the "Prev" fields, so
        // the two results are independent.
        txtBCCalculoICMSSTPrev.setDouble((txtBCCalculoICMSPrev.getDouble() * txtIndAltIcmsStPrev.getDouble()) - ((txtBCCalculoICMSPrev.getDouble() * (txtDescPadraoIcmsStPrev.getDouble() / 100))));
        txtValorICMSSTPrev.setDouble((txtBCCalculoICMSSTPrev.getDouble() * (txtAliquotaIcmsStPrev.getDouble() / 100)) - txtValorICMSPrev.getDouble());
        if (txtValorICMSSTPrev.getDouble() < 0) {
            txtValorICMSSTPrev.clear();
        }
    }

    public SituacaoDocumento getSituacaoDoc() {
        return situacaoDoc;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDoc = situacaoDocumento;
    }

    public String getSerieNota() {
        return serieNota;
    }

    public void setSerieNota(String serieNota) {
        this.serieNota = serieNota;
    }

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    private void habilitarDadosFornecedorEPP() {
        // Only tipoEpp 1 makes the ICMS rate editable. A null tipoEpp leaves it disabled.
        if (getUnidadeFatFornecedor().getFornecedor().getTipoEpp() != null && getUnidadeFatFornecedor().getFornecedor().getTipoEpp() == 1) {
            txtAliquotaICMS.setEnabled(true);
        } else {
            txtAliquotaICMS.setEnabled(false);
        }
    }

    private void findGradesItemTerceiros(Object g) {
        // The list holds at most one grade. Any other type yields an empty list. The parent
        // frame's entry date is passed along.
        List aux = new ArrayList<GradeItemNotaFiscalPropria>();
        if (g instanceof GradeItemNotaFiscalPropria) {
            GradeItemNotaFiscalPropria gAux = (GradeItemNotaFiscalPropria) g;
            aux.add(gAux);
        } else if (g instanceof GradeItemNotaTerceiros) {
            GradeItemNotaTerceiros gAux = (GradeItemNotaTerceiros) g;
            aux.add(gAux);
        }
        findGradesProduto(aux, notaFiscalPropriaFrame.getTxtDataEntrada().getDate());
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    /**
     * Runs only when a fiscal model is selected. A model reduction of zero or less falls back to
     * the product's reduction, so a model cannot force 0 over a product value.
     */
    private void procurarPercRedBC() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (((modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null))
                    && (((Double) modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0D))) {
                txtPercRedBCICMS.setDouble((Double) modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMS.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
            // The Prev model is optional; when it is null or has no positive reduction, the
            // product's reduction is used.
            if ((modelo.getModeloFiscalIcmsPrev() != null)
                    && (modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() != null)
                    && ((Double) modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() > 0D)) {
                txtPercRedBCICMSPrev.setDouble((Double) modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMSPrev.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
        }
    }

    private void setarFreteST() {
        // The ICMS value is copied only while the frete ST value is still zero, so a typed value
        // is kept. The ST base is always overwritten from the taxed ICMS value.
        if (txtValorICMSFreteST.getDouble() == 0D) {
            txtValorICMSFreteST.setDouble(txtValorICMS.getDouble());
        }
        txtBaseCalcIcmsFreteST.setDouble(txtValorICMSTributado.getDouble());
    }

    private void initTableLancCtoCusto() {
        // The model must be set before the button column, because the button listener is the table
        // model itself. Any replacement model must implement ContatoButtonColumnListener.
        tblLancCtoCustoEntrada.setModel(new LancCtoCustoInfTableModel(null));
        tblLancCtoCustoEntrada.setColumnModel(new LancCtoCustoInfColunmModel());
        // Column index 3 holds the cost center search button; changing the column model's layout
        // means moving this index too.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancCtoCustoEntrada, 3, "Pesquisar Cto");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCtoCustoEntrada.getModel());
    }

    private void initTableLancCtoCustoGerSaida() {
        tblLancCtoCustoGerSaida.setModel(new LancCtoGerSaiTableModel(null));
        tblLancCtoCustoGerSaida.setColumnModel(new LancCtoGerSaiColunmModel());
    }

    /**
     * Adds an entry lancamento (entSaida 0, provisao 1) dated with the movement date, not the
     * current date.
     */
    private void addLancCtoEnt() {
        LancCtoItemNota v = new LancCtoItemNota();
        LancamentoCentroCusto l = new LancamentoCentroCusto();
        v.setLancCtoCusto(l);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataCadastro(new Date());
        l.setDataLancamento(dataMovimento);
        l.setEntSaida((short) 0);
        l.setProvisao((short) 1);
        v.setNaturezaRequisicao(getNaturezaRequisicao());
        // With exactly one grade the lancamento takes that grade and its full quantity, which
        // satisfies the quantity check in validarLancCto. With several, the user picks a grade and
        // the quantity stays empty until typed.
        if (tblGradesProduto.getObjects().size() == 1) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) tblGradesProduto.getObjects().get(0);
            l.setGradeCor(g.getGradeCor());
            l.setQuantidade(g.getQuantidade().doubleValue());
            l.setValor(0.0);
        } else {
            l.setGradeCor(SelecionarGradeCorFrame.getGradeCorInGradeEstNota(tblGradesProduto.getObjects()));
        }
        tblLancCtoCustoEntrada.addRow(v);
    }

    private void remLancCtoEnt() {
        tblLancCtoCustoEntrada.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Runs its checks only when the operation's stock type is 0 and the note is not manual;
     * otherwise the item passes. Returning false means a warning has already been shown.
     */
    public boolean validarLancCto(ItemNotaTerceiros vo) {
        if ((vo.getNaturezaOperacao().getTipoEstoque() == (short) 0) && !isNotaManual()) {
            // Lancamentos are mandatory only when the company flag is exactly 1. A null flag makes
            // them optional, but any that are entered are still checked below.
            if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getLancarCtoCustoEntrada() != null)
                    && (StaticObjects.getLogedEmpresa().getEmpresaDados().getLancarCtoCustoEntrada() == (short) 1)) {
                if ((vo.getLancCtoEntrada() == null) || (vo.getLancCtoEntrada().isEmpty())) {
                    DialogsHelper.showWarning("Informe os Lancamentos de Centro Custo.");
                    return false;
                }
            }
            if ((vo.getLancCtoEntrada() != null) && !vo.getLancCtoEntrada().isEmpty()) {
                // Each lancamento needs a grade, a cost center and a quantity above zero. The
                // first failing rule shows its warning and stops the check.
                for (Object o : vo.getLancCtoEntrada()) {
                    LancCtoItemNota l = (LancCtoItemNota) o;
                    LancamentoCentroCusto v = l.getLancCtoCusto();
                    if (v.getGradeCor() == null) {
                        DialogsHelper.showWarning("Informe a(s) Grades dos Produtos nos Lancamentos de Centro Custo.");
                        return false;
                    } else if (v.getCentroCusto() == null) {
                        DialogsHelper.showWarning("Informe o(s) Centro de Custo nos Lancamentos de Centro Custo.");
                        return false;
                    } else if ((v.getQuantidade() == null) || (v.getQuantidade() <= 0D)) {
                        DialogsHelper.showWarning("Informe a Quantidade de cada Grade nos Lancamentos de Centro Custo.");
                        return false;
                    } else if (l.getGerarRequisicao() != null) {
                        // Only a gerarRequisicao of 1 demands a requisition nature, and it is
                        // refused when the item's first grade has movimentacaoFisica 0.
                        if ((l.getGerarRequisicao() == 1) && (l.getNaturezaRequisicao() == null)) {
                            DialogsHelper.showWarning(
                                    "Informe a(s) Natureza de Requisicao nos Lancamentos de Centro Custo.");
                            return false;
                        } else if ((vo.getGrade() != null) && (vo.getGrade().size() > 0)
                                && (((GradeItemNotaTerceiros) vo.getGrade().get(0)).getMovimentacaoFisica() != null)
                                && (((GradeItemNotaTerceiros) vo.getGrade().get(0)).getMovimentacaoFisica() == (short) 0)
                                && (l.getGerarRequisicao() == (short) 1)) {
                            DialogsHelper.showWarning(
                                    "Se o item nao movimenta estoque, o mesmo nao podera gerar requisicao."
                                            + " Verifique os lancamentos por Centro de Custo e o Modelo Fiscal.");
                            return false;
                        }
                    }
                }
                // Per grade, the lancamento quantities must add up to the grade's own quantity.
                // Grades with zero or negative quantity are skipped, and lancamentos whose grade
                // is not on the item are not compared.
                HashMap totGrade = getTotGradeLancCto(vo);
                for (Object o : vo.getGrade()) {
                    GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                    if (g.getQuantidade() > 0D) {
                        Double qtd = (Double) totGrade.get(g.getGradeCor());
                        double qtdGradeTerc = g.getQuantidade();
                        // No lancamento for a grade that has a positive quantity counts as a
                        // mismatch.
                        if (qtd == null) {
                            DialogsHelper.showWarning(
                                    "A quantidade total das grades nos lancamentos"
                                            + " de Centro de Custo deve ser igual e do item.");
                            return false;
                        } else {
                            // Both sides are rounded to 2 decimals and a gap of up to 0.01 is
                            // tolerated. An item quantity of 10 with lancamentos of 4 and 5.98
                            // (gap 0.02) is rejected.
                            qtd = ContatoFormatUtil.arrredondarNumero(qtd, 2);
                            qtdGradeTerc = ContatoFormatUtil.arrredondarNumero(qtdGradeTerc, 2);
                            if (((qtd - qtdGradeTerc) > 0.01D) || ((qtd - qtdGradeTerc) < -0.01D)) {
                                DialogsHelper.showWarning(
                                        "A quantidade total das grades nos lancamentos"
                                                + " de Centro de Custo deve ser igual e do item.");
                                return false;
                            }
                        }
                    }
                }
                Double valorLanc = 0D;
                for (Object o : vo.getLancCtoEntrada()) {
                    LancCtoItemNota lanc = (LancCtoItemNota) o;
                    valorLanc += lanc.getLancCtoCusto().getValor();
                }
            }
        }
        return true;
    }

    /**
     * Sums lancamento quantities keyed by the object getGradeCor returns. A null quantity counts
     * as 0, so two lancamentos of 3 and null on one grade give 3.
     */
    private HashMap getTotGradeLancCto(ItemNotaTerceiros vo) {
        HashMap h = new HashMap<>();
        for (Object o : vo.getLancCtoEntrada()) {
            LancCtoItemNota l = (LancCtoItemNota) o;
            LancamentoCentroCusto v = l.getLancCtoCusto();
            if (h.get(v.getGradeCor()) != null) {
                h.put(v.getGradeCor(), ((v.getQuantidade() != null) ? v.getQuantidade() : 0D)
                        + ((Double) h.get(v.getGradeCor())));
            } else {
                h.put(v.getGradeCor(), (v.getQuantidade() != null) ? v.getQuantidade() : 0D);
            }
        }
        return h;
    }

    /**
     * Links every row back to the item before handing out the table's list, so the returned
     * lancamentos point at vo.
     */
    private List<LancCtoItemNota> getLancamentosCentroCusto(final ItemNotaTerceiros vo) {
        for (Object o : tblLancCtoCustoEntrada.getObjects()) {
            LancCtoItemNota l = (LancCtoItemNota) o;
            l.setItemNotaTerceiros(vo);
        }
        return tblLancCtoCustoEntrada.getObjects();
    }

    /**
     * A null incidence also clears the field, so the held value and the text stay in step. The
     * text shows code and description joined by " - ".
     */
    private void incidenciaIcmsToScreen() {
        if (incidenciaIcms != null) {
            txtIncidenciaICMS.setText(incidenciaIcms.getCodigo() + " - " + incidenciaIcms.getDescricao());
        } else {
            clearIncidenciaIcms();
        }
    }

    private void clearIncidenciaIcms() {
        incidenciaIcms = null;
        txtIncidenciaICMS.clear();
    }

    private void incidenciaIcmsPrevToScreen() {
        if (incidenciaIcmsPrev != null) {
            txtIncidenciaICMSPrev.setText(incidenciaIcmsPrev.getCodigo() + " - " + incidenciaIcmsPrev.getDescricao());
        } else {
            clearIncidenciaIcmsPrev();
        }
    }

    private void clearIncidenciaIcmsPrev() {
        incidenciaIcmsPrev = null;
        txtIncidenciaICMSPrev.clear();
    }

    private void incidenciaIpiToScreen() {
        if (incidenciaIpi != null) {
            txtIncidenciaIPI.setText(incidenciaIpi.getCodigo() + " - " + incidenciaIpi.getDescricao());
        } else {
            clearIncidenciaIpi();
        }
    }

    private void incidenciaIpiPrevToScreen() {
        if (incidenciaIpiPrev != null) {
            txtIncidenciaIPIPrev.setText(incidenciaIpiPrev.getCodigo() + " - " + incidenciaIpiPrev.getDescricao());
        } else {
            clearIncidenciaIpiPrev();
        }
    }

    private void clearIncidenciaIpi() {
        incidenciaIpi = null;
        txtIncidenciaIPI.clear();
    }

    private void clearIncidenciaIpiPrev() {
        incidenciaIpiPrev = null;
        txtIncidenciaIPIPrev.clear();
    }

    private void incidenciaPisCofinsToScreen() {
        if (incidenciaPisCofins != null) {
            txtIncidenciaPisCofins.setText(incidenciaPisCofins.getCodigo() + " - " + incidenciaPisCofins.getDescricao());
        } else {
            clearIncidenciaPisCofins();
        }
    }

    private void incidenciaPisCofinsPrevToScreen() {
        if (incidenciaPisCofinsPrev != null) {
            txtIncidenciaPisCofinsPrev.setText(
                    incidenciaPisCofinsPrev.getCodigo() + " - " + incidenciaPisCofinsPrev.getDescricao());
        } else {
            clearIncidenciaPisCofinsPrev();
        }
    }

    private void clearIncidenciaPisCofins() {
        incidenciaPisCofins = null;
        txtIncidenciaPisCofins.clear();
    }

    private void clearIncidenciaPisCofinsPrev() {
        incidenciaPisCofinsPrev = null;
        txtIncidenciaPisCofinsPrev.clear();
    }

    private void modalidadeIcmsToScreen() {
        if (modalidadeIcms != null) {
            txtModalidadeBaseCalculo.setText(modalidadeIcms.getCodigo() + " - " + modalidadeIcms.getDescricao());
        } else {
            clearModalidadeIcms();
        }
    }

    private void modalidadeIcmsPrevToScreen() {
        if (modalidadeIcmsPrev != null) {
            txtModalidadeBaseCalculoPrev.setText(
                    modalidadeIcmsPrev.getCodigo() + " - " + modalidadeIcmsPrev.getDescricao());
        } else {
            clearModalidadeIcmsPrev();
        }
    }

    private void clearModalidadeIcms() {
        modalidadeIcms = null;
        txtModalidadeBaseCalculo.clear();
    }

    private void clearModalidadeIcmsPrev() {
        modalidadeIcmsPrev = null;
        txtModalidadeBaseCalculoPrev.clear();
    }

    private void modalidadeIcmsStToScreen() {
        // Selection is by object, so the combo shows the value only if its model holds a matching
        // item.
        cmbModalidadeBCIcmsSt.setSelectedItem(modalidadeIcmsSt);
    }

    private void modalidadeIcmsStPrevToScreen() {
        cmbModalidadeBCIcmsStPrev.setSelectedItem(modalidadeIcmsStPrev);
    }

    /**
     * Replaces the whole combo model, dropping any selection; selectUnidadeMedida has to run after
     * this to restore it.
     */
    private void fatoresConversaoToScreen(final Produto produto) {
        cmbUnidadeMedida.setModel(
                new DefaultComboBoxModel(ProdutoUtilities.getListFatorConversao(produto).toArray()));
    }

    /**
     * The loop index survives the break. If i reaches the size, no unit matched, and both the
     * combo selection and the conversion factor are left as they were. vo must have a unit, since
     * equals is called on it.
     */
    private void selectUnidadeMedida(final ItemNotaTerceiros vo) {
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbUnidadeMedida.getModel();
        int i = 0;
        for (i = 0; i < d.getSize(); i++) {
            ItemUnidadeMedida it = (ItemUnidadeMedida) d.getElementAt(i);
            if (vo.getUnidadeMedida().equals(it.getUnidadeMedida())) {
                txtFatorConversao.setDouble(it.getFatorConversao());
                break;
            }
        }
        if (i < d.getSize()) {
            cmbUnidadeMedida.setSelectedIndex(i);
        }
    }

    private void txtValorProdutoFocusLost() {
        // Leaving the product value field moves focus to the confirm button.
        contatoToolbarItens1.getBtnConfirm().requestFocus();
    }

    /**
     * Another row with the same product asks the user to confirm; the row being edited is excluded
     * by equals. Only answer 0 continues, so closing the dialog counts as a refusal.
     */
    private boolean validarItemJaDigitado(final ItemNotaTerceiros vo) {
        boolean achou = false;
        for (Object o : getList()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            if (i.getProduto().equals(vo.getProduto()) && !i.equals(vo)) {
                achou = true;
            }
        }
        if (achou) {
            int op = DialogsHelper.showQuestion("Ja existe um item digitado com este produto, continuar?");
            return op == 0;
        }
        return true;
    }

    private void chcNaoCalcularIpiActionPerformed() {
        enableIpi(chcNaoCalcularIpi.isSelected());
    }

    private void chcNaoCalcularIcmsActionPerformed() {
        enableIcms(chcNaoCalcularIcms.isSelected());
    }

    private void chcNaoCalcularPisCofinsActionPerformed() {
        enablePisCofins(chcNaoCalcularPisCofins.isSelected());
    }

    /**
     * The checkbox state goes straight to setEnabled, so checking it enables these fields.
     */
    private void enableIcms(final boolean selected) {
        txtBCCalculoICMS.setEnabled(selected);
        txtAliquotaICMS.setEnabled(selected);
        txtDifAliquotaICMS.setEnabled(selected);
        txtValorICMSIsento.setEnabled(selected);
        txtValorICMSOutros.setEnabled(selected);
        txtValorICMSTributado.setEnabled(selected);
        txtValorIcmsSemAprov.setEnabled(selected);
        txtValorICMS.setEnabled(selected);
        txtValorICMSDispensado.setEnabled(selected);
        txtValorBCNaoTribIcms.setEnabled(selected);
        txtAliquotaICMSSimples.setEnabled(selected);
        txtValorICMSSimples.setEnabled(selected);
        // After disabling, the supplier EPP and model rules run so they can re-enable the ICMS
        // rate and reduction fields. Moving this before the setEnabled(false) calls would let them
        // be switched off again.
        if (!selected) {
            habilitarDadosFornecedorEPP();
            verificarHabilitarIcms((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        }
    }

    private void enableIpi(final boolean selected) {
        txtAliquotaIPI.setEnabled(selected);
        txtValorIPIIsento.setEnabled(selected);
        txtValorIpiComercio.setEnabled(selected);
        txtValorIpiIndustria.setEnabled(selected);
        txtValorIpiObservacao.setEnabled(selected);
        txtValorIpiOutros.setEnabled(selected);
        txtValorIpiTributado.setEnabled(selected);
    }

    /**
     * The ICMS rate and base reduction are editable only when the toolbar allows an action and
     * either the model's habilitarAliqIcms or the supplier's tipoEpp is 1. With no model selected
     * both stay disabled, whatever the supplier.
     */
    private void verificarHabilitarIcms(final ModeloFiscal mod) {
        if (((mod != null) && (((mod.getModeloFiscalIcms().getHabilitarAliqIcms() != null)
                && (mod.getModeloFiscalIcms().getHabilitarAliqIcms() == (short) 1))
                || ((getUnidadeFatFornecedor().getFornecedor().getTipoEpp() != null)
                && (getUnidadeFatFornecedor().getFornecedor().getTipoEpp() == (short) 1))))
                && contatoToolbarItens1.isAllowAction()) {
            txtAliquotaICMS.setEnabled(true);
            txtPercRedBCICMS.setEnabled(true);
        } else {
            txtAliquotaICMS.setEnabled(false);
            txtPercRedBCICMS.setEnabled(false);
        }
    }

    /**
     * On either failure the product is cleared, so the previous product is not kept next to an
     * error. Focus moves to the fiscal model combo only on success.
     */
    private void btnPesqCodBarrasActionPerformed() {
        try {
            Produto p = ProdutoUtilities.findProdutoPorCodigoBarras();
            processProduto(p);
            cmbModeloFiscal.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    /**
     * pnlMarketing is enabled after the bulk state change, so it stays usable whatever that call
     * did to it.
     */
    private void enableDisableDadosItem() {
        ContatoManageComponents.manageComponentsState(tabItens, 0, false, 4);
        pnlMarketing.setEnabled(true);
    }

    private void btnAtualizarDadosModActionPerformed() {
        mostrarDadosImpModelo();
    }

    /**
     * A product must be chosen first. Lot errors and other service errors get different messages.
     * Stock handling runs only after the rows were added.
     */
    private void btnAddGradesActionPerformed() {
        if (produto != null) {
            try {
                List grades = UtilNotaFiscalTerceiros.findGradesNotaTerceirosProduto(produto);
                tblGradesProduto.addRows(grades, true);
                gerenciarEstoqueTerceiros();
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricacao:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Recalculated after deletion so the item value no longer counts the removed grades.
     */
    private void btnDeleteGradesActionPerformed() {
        tblGradesProduto.deleteSelectedRowsFromStandardTableModel();
        calcularValorProduto();
    }

    /**
     * Only grades with movimentacaoFisica equal to 1 are checked, and an empty list returns true.
     * A missing lot always fails. A blank lot number fails only when the lot's product has no
     * automatic-lot configuration. The method stops at the first bad grade and shows one message.
     */
    private boolean validarLoteFabricacao(List<GradeItemNotaTerceiros> grade) {
        for (Object o : grade) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
            if ((g.getMovimentacaoFisica() != null) && (g.getMovimentacaoFisica().shortValue() == 1)) {
                if (g.getLoteFabricacao() == null) {
                    DialogsHelper.showError("Informe o Lote de Fabricacao para a grade: " + g.getGradeCor());
                    return false;
                }
                if ((!TextValidation.validateRequired(g.getLoteFabricacao().getLoteFabricacao()))
                        && (g.getLoteFabricacao().getProduto().getConfigGerarLoteAuto() == null)) {
                    DialogsHelper.showError("Informe o Lote de Fabricacao para a grade: " + g.getGradeCor());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Nothing happens while the toolbar state is 0. For any other operation nature whose stock
     * type is not 4 or 8, the checkbox is locked and the document situation is recomputed. A null
     * stock type throws here.
     */
    private void desativarMovimento() {
        if (contatoToolbarItens1.getState() != 0) {
            NaturezaOperacao n = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if ((n != null) && (n.getTipoEstoque().shortValue() != 4) && (n.getTipoEstoque().shortValue() != 8)) {
                chkDesativarMovimento.setEnabled(false);
                processSituacaoDocumento();
            }
        }
    }

    public boolean isNotaManual() {
        return notaManual;
    }

    public void setNotaManual(boolean notaManual) {
        this.notaManual = notaManual;
    }

    // true when the document model code is one of the codes listed below
    private boolean getModDocFiscalNatBaseCalcCredito() {
        // Throws if there is no ModeloDocFiscal or its code is null. The comparison is
        // case-sensitive, so "2d" does not match "2D".
        if ((!getModeloDocFiscal().getCodigo().equals("99"))
                && (!getModeloDocFiscal().getCodigo().equals("02"))
                && (!getModeloDocFiscal().getCodigo().equals("2D"))
                && (!getModeloDocFiscal().getCodigo().equals("2E"))
                && (!getModeloDocFiscal().getCodigo().equals("59"))
                && (!getModeloDocFiscal().getCodigo().equals("06"))
                && (!getModeloDocFiscal().getCodigo().equals("29"))
                && (!getModeloDocFiscal().getCodigo().equals("28"))
                && (!getModeloDocFiscal().getCodigo().equals("07"))
                && (!getModeloDocFiscal().getCodigo().equals("08"))
                && (!getModeloDocFiscal().getCodigo().equals("8B"))
                && (!getModeloDocFiscal().getCodigo().equals("09"))
                && (!getModeloDocFiscal().getCodigo().equals("10"))
                && (!getModeloDocFiscal().getCodigo().equals("11"))
                && (!getModeloDocFiscal().getCodigo().equals("26"))
                && (!getModeloDocFiscal().getCodigo().equals("27"))
                && (!getModeloDocFiscal().getCodigo().equals("57"))
                && (!getModeloDocFiscal().getCodigo().equals("21"))
                && (!getModeloDocFiscal().getCodigo().equals("22"))) {
            return false;
        }
        return true;
    }

    /**
     * Models are reloaded before their data is shown and the popup is opened, so the list shows
     * the fresh set. Finance settings are applied last.
     */
    private void btnRecarregarActionPerformed() {
        procurarModelosFiscais();
        mostrarDadosModeloFiscal();
        DialogsHelper.showInfo("Os modelos foram recarregados.");
        cmbModeloFiscal.showPopup();
        setFinanceiro();
    }

    /**
     * The model is processed before its tax data is shown, so the screen reflects the processed
     * values.
     */
    private void btnAtualizarActionPerformed() {
        processarModeloFiscal();
        mostrarDadosImpModelo();
        DialogsHelper.showInfo("Os dados foram atualizados com sucesso. Se tiver modificado o modelo, ja com a nota carregada, recarregue-os antes.");
    }

    private void btnImprimirActionPerformed() {
        try {
            // The report receives an empty parameter map; all its data comes from getList().
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CONF_ITEM_NOTA_TERC.jasper", new HashMap(), 0, getList());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    /**
     * This applies only to the listed incidence codes, matched ignoring case. A rate of zero or
     * below is rejected only when the fiscal model's flag for that tax is 1. PIS is checked before
     * COFINS, and only the first failure is reported.
     */
    private boolean validarPisCofins(ItemNotaTerceiros vo) {
        if (vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("01") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("02")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("03") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("50")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("51") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("52")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("53") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("54")
                || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("55") || vo.getIncidenciaPisCofins().getCodigo().equalsIgnoreCase("56")) {
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) && vo.getItemNotaLivroFiscal().getAliquotaPis() <= 0.0) {
                DialogsHelper.showError("Al\u00edquota de Pis n\u00e3o informado para o item " + vo.getProduto().getNome() + ", uma vez que a incid\u00eancia \u00e9 tributada.");
                return false;
            }
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) && vo.getItemNotaLivroFiscal().getAliquotaCofins() <= 0.0) {
                DialogsHelper.showError("Al\u00edquota de Cofins nao informado para o item " + vo.getProduto().getNome() + ", uma vez que a incid\u00eancia \u00e9 tributada.");
                return false;
            }
        }
        return true;
    }

    /**
     * The debug search runs only when the user picks the first dialog option. A "model not found"
     * result is shown as information, not as an error. This needs the supplier unit, its address
     * city and its person complement to be present.
     */
    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, NaturezaOperacao naturezaOperacao) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parametros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(naturezaOperacao, produto, getUnidadeFatFornecedor().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(), getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Cost is editable only when the CFOP's sale-return flag is 1. Even then, it is enabled only
     * if the toolbar currently allows actions. With no CFOP, the field stays read-only and
     * disabled.
     */
    private void processCusto() {
        if ((cfop != null) && (cfop.getCfopDevolucaoVenda() != null) && (cfop.getCfopDevolucaoVenda().shortValue() == 1)) {
            txtValorCusto.setReadWrite();

            if (contatoToolbarItens1.isAllowAction()) {
                txtValorCusto.setEnabled(true);
            }
        } else {
            txtValorCusto.setReadOnly();
            txtValorCusto.setEnabled(false);
        }
    }

    /**
     * Only the first grade row is read: its EstoqueTerceiros stands for the whole item. With no
     * rows, or no stock on the first row, the partner fields are cleared.
     */
    private void estoqueTerceirosToScreen() {
        EstoqueTerceiros estoqueTerceiros = null;
        if ((tblGradesProduto.getObjects() != null) && (!tblGradesProduto.getObjects().isEmpty())) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) tblGradesProduto.getObject(0);
            estoqueTerceiros = g.getEstoqueTerceiros();
        }
        if (estoqueTerceiros != null) {
            txtIdEstoqueTerceiros.setLong(estoqueTerceiros.getIdentificador());
            parceiro = estoqueTerceiros.getPessoaParceiro();
            parceiroToScreen();
            // A parent stock that came from a third-party note is checked before one from the
            // company's own note. If the parent has neither, the id, description and unit value
            // fields keep what they held, but the partner is still replaced.
            if ((estoqueTerceiros.getEstoqueTerceirosMae() != null) && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
                txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getIdentificador());
                String toStr = "";
                // The parts are joined with no separator. For example, series "1" and note 123
                // give "Serie: 1Nr. Nota: 123".
                toStr += "Serie: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
                toStr += "Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                txtDescricaoItemTerceiros.setText(toStr);
                txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getValorUnitario());
            } else if ((estoqueTerceiros.getEstoqueTerceirosMae() != null) && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
                txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getIdentificador());
                String toStr = "";
                toStr += "Serie: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getSerie();
                toStr += "Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota();
                txtDescricaoItemTerceiros.setText(toStr);
                txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getValorUnitario());
            }
        } else {
            clearParceiro();
        }
    }

    private void enableItemTerceirosRetorno() {
        ContatoManageComponents.manageComponentsState(pnlProduto, 0, false, 1);
    }

    /**
     * This differs from validarPisCofins: the codes are matched case-sensitively and the computed
     * value is checked instead of the rate. Only an exact 0.0 is rejected, so a negative value
     * passes.
     */
    public boolean validarIncidenciaPisCofins(ItemNotaTerceiros vo) {
        if (vo.getIncidenciaPisCofins().getCodigo().equals("01") || vo.getIncidenciaPisCofins().getCodigo().equals("02")
                || vo.getIncidenciaPisCofins().getCodigo().equals("03") || vo.getIncidenciaPisCofins().getCodigo().equals("50")
                || vo.getIncidenciaPisCofins().getCodigo().equals("51") || vo.getIncidenciaPisCofins().getCodigo().equals("52")
                || vo.getIncidenciaPisCofins().getCodigo().equals("53") || vo.getIncidenciaPisCofins().getCodigo().equals("54")
                || vo.getIncidenciaPisCofins().getCodigo().equals("55") || vo.getIncidenciaPisCofins().getCodigo().equals("56")) {
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1) && (vo.getItemNotaLivroFiscal().getVrPis().doubleValue() == 0.0)) {
                DialogsHelper.showError("Aliquota de Pis deve ser maior que 0,00 para este tipo de Incidencia de Pis/Cofins. Verifique o cadastro do produto: " + vo.getProduto().getNome());
                return false;
            }
            if (vo.getModeloFiscal().getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1) && (vo.getItemNotaLivroFiscal().getVrCofins().doubleValue() == 0.0)) {
                DialogsHelper.showError("Aliquota de Cofins deve ser maior que 0,00 para este tipo de Incidencia de Pis/Cofins. Verifique o cadastro do produto: " + vo.getProduto().getNome());
                return false;
            }
        }
        return true;
    }

    /**
     * This reloads the nature by its id and initializes it. On a service error the object passed
     * in is returned unchanged, so callers still get a value. A null argument throws before the
     * lookup.
     */
    private NaturezaOperacao getNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        try {
            NaturezaOperacao n = (NaturezaOperacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNaturezaOperacaoDAO(), naturezaOperacao.getIdentificador());
            initializeObject(DAOFactory.getInstance().getNaturezaOperacaoDAO(), n, 1);
            return n;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return naturezaOperacao;
    }

    /**
     * Does nothing until both an operation nature and a product are set; the partner may still be
     * null here. On error the panel keeps its previous stock centre.
     */
    private void setarCentroEstoque() {
        try {
            NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if ((nat == null) || (getProduto() == null)) {
                return;
            }
            CentroEstoque cen = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getCentroEstoqueEntrada(nat, parceiro, StaticObjects.getLogedEmpresa(), produto);
            pnlCentroEstoque.setCurrentObject(cen);
            pnlCentroEstoque.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Centro de estoque padrao.\n" + ex.getMessage());
        }
    }

    /**
     * Only the first matching nature is used. Null means either no match or a service error;
     * errors are only logged, with no dialog.
     */
    private NaturezaRequisicao getNaturezaRequisicao() {
        try {
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("produto", getProduto());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List nat = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findNaturezaRequisicaoProduto");
            if (nat.isEmpty()) {
                return null;
            } else {
                return (NaturezaRequisicao) nat.get(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * Null is returned when the product, fiscal model or operation nature is missing, or when the
     * lookup fails. Failures are logged by message only and no dialog is shown, so callers must
     * handle null.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscal() {
        if (produto != null) {
            if (cmbModeloFiscal.getSelectedItem() != null) {
                if (cmbNaturezaOperacao.getSelectedItem() != null) {
                    try {
                        GrupoEmpresa grupoEmpresa = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
                        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
                        SubEspecie subEspecie = produto.getSubEspecie();
                        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                        ParametrizacaoCtbModFiscal p = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(grupoEmpresa, naturezaOperacao, subEspecie, modeloFiscal);
                        return p;
                    } catch (ExceptionService | ExceptionParametrizacaoCtbModFiscalNotFound ex) {
                        logger.error(ex.getMessage());
                    }
                }
            }
        }
        return null;
    }

    /**
     * All eight PIS/COFINS rate, value and base fields are switched together so they never
     * disagree.
     */
    private void enablePisCofins(boolean selected) {
        txtAliquotaPis.setEnabled(selected);
        txtAliquotaCofins.setEnabled(selected);
        txtVrPis.setEnabled(selected);
        txtVrPisST.setEnabled(selected);
        txtVrCofins.setEnabled(selected);
        txtVrCofinsST.setEnabled(selected);
        txtBCPis.setEnabled(selected);
        txtBCCofins.setEnabled(selected);
    }

    /**
     * Looks up the ST rate for a category and state. A null result becomes
     * ExceptionCategoriaSTNotFound, so callers never get null back. A null category shows as an
     * empty name in the message.
     */
    private static AliquotaSt procurarAliquotaSt(CategoriaSt cat, UnidadeFederativa ufCliente) throws ExceptionCategoriaSTNotFound, ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("categoriaSt", cat);
        cq.setAttribute("unidadeFederativa", ufCliente);
        AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");

        if (al == null) {
            throw new ExceptionCategoriaSTNotFound("Aliquota de Substituicao Tributaria nao encontrada para a Categoria " + (cat != null ? cat.getNome() : "") + " e UF " + ufCliente.getSigla());
        }

        return al;
    }

    public UnidadeFederativa getUfPrestacao() {
        return ufPrestacao;
    }

    public void setUfPrestacao(UnidadeFederativa ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    /**
     * Copies the screen into currentObject before validating, so the check and the listed values
     * match what the user typed. Nothing is shown when validation fails.
     */
    private void findComposicaoValorCusto() {
        screenToCurrentObject();
        if (this.isValidBeforeSave()) {
            ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;

            if (vo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("\n(+) Valor Produto: " + ContatoFormatUtil.formataNumero(vo.getVrProduto(), 2));
                sb.append("\n(+) Valor Servico: " + ContatoFormatUtil.formataNumero(vo.getVrServico(), 2));
                sb.append("\n(-) Valor Desconto: " + ContatoFormatUtil.formataNumero(vo.getValorDesconto(), 2));
                sb.append("\n(+) Valor Frete: " + ContatoFormatUtil.formataNumero(vo.getValorFrete(), 2));
                sb.append("\n(+) Valor Seguro: " + ContatoFormatUtil.formataNumero(vo.getVrSeguro(), 2));
                sb.append("\n(+) Valor Despesas Acessorias: " + ContatoFormatUtil.formataNumero(vo.getValorDespAcessoria(), 2));
                sb.append("\n(+) Valor Icms ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsSt(), 2));
                sb.append("\n(+) Valor Diferenca Aliquota: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrDifAliquota(), 2));
                sb.append("\n(+) Valor Frete CTe: " + ContatoFormatUtil.formataNumero(vo.getVrFreteCtrc(), 2));
                sb.append("\n(+) Valor Frete Autonomo: " + ContatoFormatUtil.formataNumero(vo.getVrFreteAutonomo(), 2));
                sb.append("\n(-) Valor Pis: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrPis(), 2));
                sb.append("\n(-) Valor Cofins: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCofins(), 2));
                sb.append("\n(-) Valor Icms Dispensado: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrICMSDispensado(), 2));
                sb.append("\n(-) Valor Icms Desonerado: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsDesonerado(), 2));
                sb.append("\n(-) Valor Ipi Comercio: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiComercio(), 2));
                sb.append("\n(+) Valor Agregado: " + ContatoFormatUtil.formataNumero(vo.getValorAgregado(), 2));
                sb.append("\n(+) Valor Custo ICMS ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCustoICMSST(), 2));
                sb.append("\n(+) Valor FCP ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getValorFCPSt(), 2));
                // ICMS is listed only when the fiscal model recovers ICMS (1), the same condition
                // getValorTotalCusto uses to subtract it.
                if (vo.getModeloFiscal().getModeloFiscalIcms().getRecuperarTributosIcms() == 1) {
                    sb.append("\n(-) Valor Icms: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcms(), 2));
                }
                sb.append("\n(+) Valor Ipi Observacao:   " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiObservacao(), 2));

                // The total comes from getValorTotalCusto, not from adding up the lines above.
                // Keep the two methods in step when changing either one.
                Double valorTotalCusto = getValorTotalCusto(vo);

                sb.append("\n\nTotal: " + ContatoFormatUtil.formataNumero(valorTotalCusto, 2));
                sb.append("\nQuantidade: " + ContatoFormatUtil.formataNumero(vo.getQuantidadeTotal(), 2));
                sb.append("\nFator Conversao: " + ContatoFormatUtil.formataNumero(vo.getFatorConversao(), 2));
                // The division is done in double, so a zero quantity or factor gives Infinity or
                // NaN rather than an exception. Example: total 1200.00, quantity 10, factor 12
                // gives 1200 / 120 = 10.000000.
                sb.append("\n\nVALOR CUSTO FINAL: Total / (Quantidade * Fator Conversao): " + ContatoFormatUtil.formataNumero(valorTotalCusto / (vo.getQuantidadeTotal() * vo.getFatorConversao()), 6));

                DialogsHelper.showBigInfo(sb.toString(), "Valores que compoem Valor de Custo");
            }
        }
    }

    /**
     * Item cost before dividing by quantity. Product, service, freight, insurance, expenses, ST,
     * rate difference, CTe and autonomous freight, added value, ST cost and FCP ST are added.
     * Discount, PIS, COFINS, waived ICMS and IPI comercio are subtracted. Example with ICMS
     * recovered: product 100, discount 10, freight 5, ICMS 12 gives 100 - 10 + 5 - 12 = 83.
     */
    private Double getValorTotalCusto(ItemNotaTerceiros vo) {
        Double valorCusto = (vo.getVrProduto() + vo.getVrServico() - vo.getValorDesconto()
                + vo.getValorFrete() + vo.getVrSeguro() + vo.getValorDespAcessoria() + vo.getItemNotaLivroFiscal().getVrIcmsSt()
                + vo.getItemNotaLivroFiscal().getVrDifAliquota() + vo.getVrFreteCtrc() + vo.getVrFreteAutonomo()
                - vo.getItemNotaLivroFiscal().getVrCofins() - vo.getItemNotaLivroFiscal().getVrPis() - vo.getItemNotaLivroFiscal().getVrIcmsDesonerado()
                - vo.getItemNotaLivroFiscal().getVrIpiComercio() + vo.getValorAgregado() + vo.getItemNotaLivroFiscal().getVrCustoICMSST()
                + vo.getItemNotaLivroFiscal().getValorFCPSt());
        // Dispensed ICMS is deducted only when the model's flag is 1 or 2. The casts box to Short,
        // so equals matches only a Short value.
        if ((vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2)) || (vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1))) {
            valorCusto -= vo.getItemNotaLivroFiscal().getVrICMSDispensado();
        }
        // Recovered ICMS lowers the cost. Otherwise the observation IPI is added instead, so the
        // two are never applied together.
        if (vo.getModeloFiscal().getModeloFiscalIcms().getRecuperarTributosIcms() == 1) {
            valorCusto -= vo.getItemNotaLivroFiscal().getVrIcms();
        } else {
            valorCusto += vo.getItemNotaLivroFiscal().getVrIpiObservacao();
        }
        return valorCusto;
    }

    /**
     * Outgoing managerial entries are built for the logged company and the current dataMovimento.
     */
    private List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros vo, List<LancCtoItemNota> lancCtoEntrada) {
        return CoreUtilityFactory.getUtilityLancamentosGerenciais().getLancCtoGerSaida(vo, lancCtoEntrada, StaticObjects.getLogedEmpresa(), dataMovimento);
    }

    /**
     * Checks in order: nature of operation, partner, the nature's movement type, then entry date.
     * Only the first missing one is reported.
     */
    private void depurarEstoqueTerceiros() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat == null) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Operacao.");
            return;
        }
        if (parceiro == null) {
            DialogsHelper.showError("Primeiro, informe o parceiro.");
            return;
        }
        if (nat.getTipoMovimento() == null) {
            DialogsHelper.showError("Primeiro, informe o tipo de movimento no cadastro da natureza de operacao.");
            return;
        }
        if (getDataMovimento() == null) {
            DialogsHelper.showError("Primeiro, informe a data de entrada da nota.");
            return;
        }
        try {
            DepurarEstoqueTerceirosFrame.openDialog(parceiro, dataMovimento, nat.getTipoMovimento(), nat.getTipoEstoque());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * A category set on the ICMS fiscal model overrides the product's own ST category.
     */
    private ModeloFiscalICMSSTItem putValoresSTModeloFiscalST(Produto produto, UnidadeFederativa uf, ModeloFiscalIcms modeloFiscalIcms, Short consumidorFinal, Short contribuinteEstado, Empresa empresa, CategoriaPessoa categoriaPessoa) throws ExceptionCategoriaSTNotFound, ExceptionService {
        CategoriaSt cat = produto.getCategoriaSutr();
        if (modeloFiscalIcms != null && modeloFiscalIcms.getCategoriaST() != null) {
            cat = modeloFiscalIcms.getCategoriaST();
        }
        ModeloFiscalICMSSTItem mod = getModeloFiscalItem(produto, uf, modeloFiscalIcms.getIncidenciaIcms(), cat, consumidorFinal, contribuinteEstado, empresa, categoriaPessoa);

        if (mod == null) {
            // For these incidences a missing ST model is allowed, and the method returns null, so
            // callers must handle null.
            Integer codigo = new Integer(modeloFiscalIcms.getIncidenciaIcms().getCodigo());
            // Para as incidencias 90, 190, 290 e 900 a falta do modelo ICMS ST nao e erro
            if ((codigo != 90) && (codigo != 190) && (codigo != 290) && (codigo != 900)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Modelo Fiscal ICMS ST n\u00e3o encontrado para:\n");
                if (cat != null) {
                    sb.append("Categoria ST:").append(cat.getNome()).append("\n");
                } else {
                    sb.append("Categoria ST:").append("N\u00e3o informado no cadastro do modelo fiscal/produto").append("\n");
                }
                if ((produto != null) && (produto.getNcm() != null)) {
                    sb.append("NCM:").append(produto.getNcm().getCodigo()).append("\n");
                } else {
                    sb.append("NCM:").append("N\u00e3o informado no cadastro do produto").append("\n");
                }
                sb.append("UF:").append(uf.getSigla()).append("\n");
                sb.append("Empresa:").append(empresa.getPessoa().getNome()).append("\n");
                sb.append("Incidencia ICMS:").append(modeloFiscalIcms.getIncidenciaIcms().getCodigo()).append("\n");
                throw new ExceptionCategoriaSTNotFound(sb.toString());
            }
        }
        return mod;
    }

    /**
     * Query for the ST model item. The two "usar" flags are read from the billing options on every
     * call, so a change there takes effect on the next lookup.
     */
    private ModeloFiscalICMSSTItem getModeloFiscalItem(Produto produto, UnidadeFederativa uf, IncidenciaIcms inc, CategoriaSt cat, Short consumidorFinal, Short contribuinteEstado, Empresa empresa, CategoriaPessoa categoriaPessoa) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ncm", produto.getNcm());
        cq.setAttribute("uf", uf);
        cq.setAttribute("empresa", empresa);
        cq.setAttribute("incidenciaIcms", inc);
        cq.setAttribute("contribuinteEstado", contribuinteEstado);
        cq.setAttribute("usarCategoriaST", StaticObjects.getOpcoesFaturamento().getUsarCategoriaST());
        cq.setAttribute("categoriaST", cat);
        cq.setAttribute("usarCategoriaPessoa", StaticObjects.getOpcoesFaturamento().getUsarCategoriaPessoa());
        cq.setAttribute("categoriaPessoa", categoriaPessoa);
        cq.setAttribute("consumidorFinal", consumidorFinal);
        return (ModeloFiscalICMSSTItem) CoreServiceFactory.getServiceModeloFiscalICMSST().execute(cq, "getModelosFiscaisIcmsSTItem");
    }

    /**
     * Maps the model's gerarFinanceiro to a radio button: 2 invoice, 1 bill, anything else no
     * financial. With no model selected, the radios are left as they are.
     */
    private void setFinanceiro() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (m.getGerarFinanceiro() == 2) {
                rdbGerarFatura.setSelected(true);
            } else if (m.getGerarFinanceiro() == 1) {
                rdbGerarTitulo.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
        }
    }

    private void habilitarDesabilitarValorAgregado() {
        if (chcInfValorAgregado.isSelected()) {
            txtValorAgregado.setEnabled(true);
        } else {
            txtValorAgregado.setEnabled(false);
        }
    }

    /**
     * Exactly one of percentage and amount is editable. The same rule applies to freight,
     * insurance and expenses below.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbTipoDescontoPercentual.isSelected()) {
            txtPercDesconto.setEnabled(true);
            txtValorDesconto.setEnabled(false);
        } else {
            txtPercDesconto.setEnabled(false);
            txtValorDesconto.setEnabled(true);
        }
    }

    private void habilitaDesabilitaFrete() {
        if (rdbTipoFretePercentual.isSelected()) {
            txtPercFrete.setEnabled(true);
            txtValorFrete.setEnabled(false);
        } else {
            txtPercFrete.setEnabled(false);
            txtValorFrete.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbTipoSeguroPercentual.isSelected()) {
            txtPercSeguro.setEnabled(true);
            txtValorSeguro.setEnabled(false);
        } else {
            txtPercSeguro.setEnabled(false);
            txtValorSeguro.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcessoria() {
        if (rdbTipoDespPercentual.isSelected()) {
            txtPercDespAcessorias.setEnabled(true);
            txtValorDespAcessorias.setEnabled(false);
        } else {
            txtPercDespAcessorias.setEnabled(false);
            txtValorDespAcessorias.setEnabled(true);
        }
    }

    /**
     * Reapplies the percentage/amount rule to all four groups without looking at their panel
     * checkboxes.
     */
    private void setPercentualDescontoValoresAcessorios() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        habilitaDesabilitaDespAcessoria();
    }

    /**
     * Unchecking zeroes both the amount and the percentage, so no value stays behind a disabled
     * panel. The same pattern holds for insurance, freight and expenses.
     */
    private void habilitaDesabilitaPnlDesconto() {
        if (chcInformarDesconto.isSelected()) {
            pnlDescontos.setEnabled(true);
            habilitaDesabilitaDesconto();
        } else {
            pnlDescontos.setEnabled(false);
            txtValorDesconto.setDouble(0.0);
            txtPercDesconto.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlSeguro() {
        if (chcInformarSeguro.isSelected()) {
            pnlSeguro.setEnabled(true);
            habilitaDesabilitaSeguro();
        } else {
            pnlSeguro.setEnabled(false);
            txtValorSeguro.setDouble(0.0);
            txtPercSeguro.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlFrete() {
        if (chcInformarFrete.isSelected()) {
            pnlFrete.setEnabled(true);
            habilitaDesabilitaFrete();
        } else {
            pnlFrete.setEnabled(false);
            txtValorFrete.setDouble(0.0);
            txtPercFrete.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlDespesaAcessoria() {
        if (chcInformarDespesas.isSelected()) {
            pnlDespesasAcessorias.setEnabled(true);
            habilitaDesabilitaDespAcessoria();
        } else {
            pnlDespesasAcessorias.setEnabled(false);
            txtValorDespAcessorias.setDouble(0.0);
            txtPercDespAcessorias.setDouble(0.0);
        }
    }

    /**
     * Only these stock types keep third-party stock. Any other type, or no nature selected, leaves
     * the grades untouched.
     */
    private void gerenciarEstoqueTerceiros() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if ((nat != null)
                && ((nat.getTipoEstoque() == 4)
                || (nat.getTipoEstoque() == 5)
                || (nat.getTipoEstoque() == 6)
                || (nat.getTipoEstoque() == 8)
                || (nat.getTipoEstoque() == 9)
                || (nat.getTipoEstoque() == 1)
                || (nat.getTipoEstoque() == 10)
                || (nat.getTipoEstoque() == 2)
                || (nat.getTipoEstoque() == 11))) {
            for (Object o : tblGradesProduto.getObjects()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                // Grades that already have a record keep it. New records are linked both ways,
                // grade to stock and stock to grade.
                if (g.getEstoqueTerceiros() == null) {
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setGradeItemNotaTerceiros(g);
                    g.setEstoqueTerceiros(estoqueTerceiros);
                }
            }
        }
    }

    /**
     * Copies every livro fiscal field on the form into a new ItemNotaLivroFiscal and links it back
     * to vo. Each call returns a new object, so the identifier read from txtIdLivroFiscalItem is
     * what ties it to an existing record.
     */
    private ItemNotaLivroFiscal createItemNotaLivroFiscal(ItemNotaTerceiros vo) {
        ItemNotaLivroFiscal lv = new ItemNotaLivroFiscal();
        lv.setIdentificador(txtIdLivroFiscalItem.getLong());
        // The CFOP comes from the cfop field, not from a control read here. Whatever that field
        // holds at call time is what gets stored.
        lv.setCfop(cfop);
        // The period, customs expense, import tax and IOF values are not read from the form. The
        // livro fiscal item always gets 0.0 for them, whatever the note carries.
        lv.setIndPeriodoApuracao(0.0);
        lv.setValorTotal(txtValorTotal.getDouble());
        // Each cast needs the combo to hold an item of the cast type or nothing. A null selection
        // passes through as null, while any other type throws ClassCastException.
        lv.setUfConsumoComb((UnidadeFederativa) cmbUFconsumo.getSelectedItem());
        lv.setQtdCombTempAmb(txtQtdCombTempAmbiente.getDouble());
        lv.setVrDespAduaneira(0.0);
        lv.setAliquotaIss(txtAliquotaISS.getDouble());
        lv.setVrIss(txtValorISS.getDouble());
        lv.setAliquotaCofins(txtAliquotaCofins.getDouble());
        lv.setVrCofins(txtVrCofins.getDouble());
        lv.setVrCofinsSt(txtVrCofinsST.getDouble());
        lv.setVrBCCofins(txtBCCofins.getDouble());
        lv.setAliquotaCofinsSt(txtAliquotaCofinsST.getDouble());
        lv.setVrBCCofinsSt(txtBCCofinsST.getDouble());
        lv.setAliquotaPis(txtAliquotaPis.getDouble());
        lv.setVrPis(txtVrPis.getDouble());
        lv.setVrBCPis(txtBCPis.getDouble());
        lv.setAliquotaPisSt(txtAliquotaPisST.getDouble());
        lv.setVrPisSt(txtVrPisST.getDouble());
        lv.setVrBCPisSt(txtBCPisST.getDouble());
        lv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        lv.setVrIrrf(txtValorIRRF.getDouble());
        lv.setPercRedIrrf(txtPercRedIRRF.getDouble());
        lv.setVrInss(txtValorINSS.getDouble());
        lv.setVrInssNaoRetido(txtValorINSSNaoRetido.getDouble());
        lv.setAliquotaInss(txtAliquotaINSS.getDouble());
        lv.setPercRedBcInss(txtPercRedInss.getDouble());
        lv.setAliquotaSestSenat(txtAliquotaSestSenat.getDouble());
        lv.setPercRedSestSenat(txtPercSestSenat.getDouble());
        lv.setValorSestSenat(txtValorSestSenat.getDouble());
        lv.setVrContSoc(txtValorContSoc.getDouble());
        lv.setAliquotaContSoc(txtAliquotaContSoc.getDouble());
        lv.setPercRedContSoc(txtPercRedContSoc.getDouble());
        lv.setAliquotaLei10833(txtAliquotaLei10833.getDouble());
        lv.setVrLei10833(txtValorLei10833.getDouble());
        lv.setPercRedLei10833(txtPercRedLei10833.getDouble());
        lv.setAliquotaCIDE(txtAliquotaCIDE.getDouble());
        lv.setValorCIDE(txtValorCIDe.getDouble());
        lv.setQuantidadeBCCIDE(txtBCCide.getDouble());
        lv.setPercRedFunrural(txtPercRedFunrural.getDouble());
        lv.setAliquotaFunrural(txtAliquotaFunrural.getDouble());
        lv.setVrFunrural(txtValorFunrural.getDouble());
        lv.setAliquotaOutros(txtAliquotaOutro.getDouble());
        lv.setPercRedOutros(txtPercRedOutros.getDouble());
        lv.setVrOutros(txtValorOutro.getDouble());
        lv.setAliquotaIcms(txtAliquotaICMS.getDouble());
        lv.setVrDifAliquota(txtDifAliquotaICMS.getDouble());
        lv.setVrIcms(txtValorICMS.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsento.getDouble());
        lv.setVrIcmsSt(txtValorICMSST.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutros.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSemAprov.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributado.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMS.getDouble());
        lv.setPercReducaoBCIcms(txtPercRedBCICMS.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcms.getDouble());
        lv.setBaseCalcIcmsFreteST(txtBaseCalcIcmsFreteST.getDouble());
        lv.setVrICMSDispensado(txtValorICMSDispensado.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesonerado.getDouble());
        lv.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoImcs.getSelectedItem());
        lv.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        lv.setValorICMSSimples(txtValorICMSSimples.getDouble());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSST.getDouble());
        lv.setFreteIcmsST(txtValorICMSFreteST.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndAltIcmsSt.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescPadraoIcmsSt.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaIcmsSt.getDouble());
        lv.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeBCIcmsSt.getSelectedItem());
        lv.setUfIcmsSt((UnidadeFederativa) cmbUfSubstituto.getSelectedItem());
        lv.setCategoriaSt((CategoriaSt) cmbCategoriaIcmsSt.getSelectedItem());
        lv.setCalcularIcmsST(chcCalcularIcmsST.isSelectedFlag());
        lv.setValorStCustoCompTotNota(chcValorStCustoCompoeTotalNota.isSelectedFlag());
        lv.setVrCustoICMSST(txtValorCustoICMSST.getDouble());
        lv.setVrBCCustoICMSST(txtBCCustoICMSST.getDouble());
        lv.setAliquotaIpi(txtAliquotaIPI.getDouble());
        lv.setVrIpiComercio(txtValorIpiComercio.getDouble());
        lv.setVrIpiIndustria(txtValorIpiIndustria.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsento.getDouble());
        lv.setVrIpiObservacao(txtValorIpiObservacao.getDouble());
        lv.setVrIpiOutros(txtValorIpiOutros.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributado.getDouble());
        // Import tax and IOF are fixed at 0.0, in the same way as the period and customs expense
        // above.
        lv.setVrImpostoImportacao(0.0);
        lv.setVrIof(0.0);
        lv.setValorIcmsPartilhaRem(txtVrIcmsRemetente.getDouble());
        lv.setValorIcmsPartilhaDest(txtVrIcmsDestinatario.getDouble());
        lv.setValorFundoPobreza(txtVrFundoPobreza.getDouble());
        lv.setValorFCPSt(txtValorFCPST.getDouble());
        lv.setValorBCFCPSt(txtValorBaseCalculoFCPST.getDouble());
        lv.setAliquotaFCPSt(txtAliquotaFCPST.getDouble());
        // The back-reference lets the livro fiscal item be reached from its item note. vo itself
        // is not changed here.
        lv.setItemNotaTerceiros(vo);
        return lv;
    }

    /**
     * Builds the previsto (expected) tax item from the previsto fields, linked back to vo. It
     * carries only PIS/COFINS, ICMS, ICMS ST and IPI values plus the incidence and modality
     * fields. Totals, CFOP and the other taxes are left at the defaults of a new ItemFiscalPrev.
     */
    private ItemFiscalPrev createItemFiscalPrev(ItemNotaTerceiros vo) {
        ItemFiscalPrev lv = new ItemFiscalPrev();
        lv.setIdentificador(txtIdLivroFiscalPrevItem.getLong());
        lv.setAliquotaCofins(txtAliquotaCofinsPrev.getDouble());
        lv.setVrCofins(txtVrCofinsPrev.getDouble());
        lv.setVrCofinsSt(txtVrCofinsSTPrev.getDouble());
        lv.setVrBCCofins(txtBCCofinsPrev.getDouble());
        lv.setAliquotaPis(txtAliquotaPisPrev.getDouble());
        lv.setVrPis(txtVrPisPrev.getDouble());
        lv.setVrPisSt(txtVrPisSTPrev.getDouble());
        lv.setVrBCPis(txtBCPisPrev.getDouble());
        lv.setAliquotaIcms(txtAliquotaICMSPrev.getDouble());
        lv.setVrDifAliquota(txtDifAliquotaICMSPrev.getDouble());
        lv.setVrIcms(txtValorICMSPrev.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsentoPrev.getDouble());
        lv.setVrIcmsSt(txtValorICMSSTPrev.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutrosPrev.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSemAprovPrev.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributadoPrev.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMSPrev.getDouble());
        lv.setPercReducaoBCIcms(txtPercRedBCICMSPrev.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcmsPrev.getDouble());
        lv.setBaseCalcIcmsFreteST(txtBaseCalcIcmsFreteSTPrev.getDouble());
        lv.setVrICMSDispensado(txtValorICMSDispensadoPrev.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesoneradoPrev.getDouble());
        lv.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoImcsPrev.getSelectedItem());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSSTPrev.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndAltIcmsStPrev.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescPadraoIcmsStPrev.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaIcmsStPrev.getDouble());
        lv.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeBCIcmsStPrev.getSelectedItem());
        lv.setUfIcmsSt((UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem());
        lv.setCategoriaSt((CategoriaSt) cmbCategoriaIcmsStPrev.getSelectedItem());
        lv.setAliquotaIpi(txtAliquotaIPIPrev.getDouble());
        lv.setVrIpiComercio(txtValorIpiComercioPrev.getDouble());
        lv.setVrIpiIndustria(txtValorIpiIndustriaPrev.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsentoPrev.getDouble());
        lv.setVrIpiObservacao(txtValorIpiObservacaoPrev.getDouble());
        lv.setVrIpiOutros(txtValorIpiOutrosPrev.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributadoPrev.getDouble());
        // Incidence and the ICMS modalities come from the previsto fields, not from controls.
        lv.setIncidenciaIcms(incidenciaIcmsPrev);
        lv.setIncidenciaIpi(incidenciaIpiPrev);
        lv.setIncidenciaPisCofins(incidenciaPisCofinsPrev);
        lv.setModalidadeIcms(modalidadeIcmsPrev);
        // This runs after the cmbModalidadeBCIcmsStPrev selection was set above. The item
        // therefore ends up with modalidadeIcmsStPrev, and reordering these lines changes which
        // value is kept.
        lv.setModalidadeIcmsSt(modalidadeIcmsStPrev);
        // These three repeat the selections already set above from the same combos. The stored
        // values are the same either way.
        lv.setCategoriaSt((CategoriaSt) cmbCategoriaIcmsStPrev.getSelectedItem());
        lv.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoImcsPrev.getSelectedItem());
        lv.setUfIcmsSt((UnidadeFederativa) cmbUfSubstitutoPrev.getSelectedItem());
        lv.setItemNotaTerceiros(vo);
        return lv;
    }


    /**
     * Puts every previsto tax control in read-only mode, then syncs the panels with their
     * "visualizar" checkboxes. Because of this order, a panel stays hidden after this call unless
     * its checkbox is selected.
     */
    private void disableCamposImpostosPrevistos(){
        txtAliquotaPisPrev.setReadOnly();
        txtAliquotaCofinsPrev.setReadOnly();
        txtVrPisPrev.setReadOnly();
        txtVrPisSTPrev.setReadOnly();
        txtVrCofinsPrev.setReadOnly();
        txtVrCofinsSTPrev.setReadOnly();
        txtBCPisPrev.setReadOnly();
        txtBCCofinsPrev.setReadOnly();
        txtIncidenciaPisCofinsPrev.setReadOnly();

        txtBCCalculoICMSPrev.setReadOnly();
        txtAliquotaICMSPrev.setReadOnly();
        txtDifAliquotaICMSPrev.setReadOnly();
        txtValorICMSIsentoPrev.setReadOnly();
        txtValorICMSOutrosPrev.setReadOnly();
        txtValorICMSTributadoPrev.setReadOnly();
        txtValorIcmsSemAprovPrev.setReadOnly();
        txtValorICMSPrev.setReadOnly();
        txtValorICMSDispensadoPrev.setReadOnly();
        txtValorIcmsDesoneradoPrev.setReadOnly();
        txtValorBCNaoTribIcmsPrev.setReadOnly();
        txtIncidenciaICMSPrev.setReadOnly();
        txtModalidadeBaseCalculoPrev.setReadOnly();
        cmbMotivoDesoneracaoImcsPrev.setReadOnly();

        cmbModalidadeBCIcmsStPrev.setReadOnly();
        cmbCategoriaIcmsStPrev.setReadOnly();
        cmbUfSubstitutoPrev.setReadOnly();
        txtBaseCalcIcmsFreteSTPrev.setReadOnly();
        txtValorICMSFreteSTPrev.setReadOnly();
        txtPercRedBCICMSPrev.setReadOnly();

        txtAliquotaIPIPrev.setReadOnly();
        txtValorIPIIsentoPrev.setReadOnly();
        txtValorIpiComercioPrev.setReadOnly();
        txtValorIpiIndustriaPrev.setReadOnly();
        txtValorIpiObservacaoPrev.setReadOnly();
        txtValorIpiOutrosPrev.setReadOnly();
        txtValorIpiTributadoPrev.setReadOnly();
        txtIncidenciaIPIPrev.setReadOnly();

        // Visibility is refreshed after the fields are locked, so the panels reflect the current
        // checkbox state rather than a stale one.
        exibirPnlIcmsPrevisto();
        exibirPnlIpiPrevisto();
        exibirPnlPisCofinsPrevisto();
    }

    /**
     * The IPI previsto panel is shown exactly while chcVisualizarIpiPrev is selected. Call this
     * again whenever the checkbox changes.
     */
    private void exibirPnlIpiPrevisto(){
        if(chcVisualizarIpiPrev.isSelected()){
            pnlIpiInternoPrev.setVisible(true);
        } else{
            pnlIpiInternoPrev.setVisible(false);
        }
    }

    /**
     * The PIS/COFINS previsto panel is shown exactly while chcVisualizarPisCofinsPrev is selected.
     */
    private void exibirPnlPisCofinsPrevisto(){
        if(chcVisualizarPisCofinsPrev.isSelected()){
            pnlPisCofinsPrevisto.setVisible(true);
        } else{
            pnlPisCofinsPrevisto.setVisible(false);
        }
    }

    /**
     * One checkbox drives both the ICMS and the ICMS ST previsto panels, so they are always shown
     * or hidden together.
     */
    private void exibirPnlIcmsPrevisto(){
        if(chcVisualizarIcmsPrev.isSelected()){
            pnlIcmsInternoPrev.setVisible(true);
            pnlIcmsStInternoPrev.setVisible(true);
        } else{
            pnlIcmsInternoPrev.setVisible(false);
            pnlIcmsStInternoPrev.setVisible(false);
        }
    }

    /**
     * Copies the service type of the selected fiscal model into the Reinf combo.
     */
    private void setarTipoServico(){
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        // With no model selected, or a model without a service type, the Reinf selection is left
        // as it was rather than cleared.
        if(m == null || m.getTipoServico() == null)
            return;
        cmbTipoServicoReinf.setSelectedItem(m.getTipoServico());
    }

    /**
     * Assigns the current parceiro as partner of the grade's third-party stock. g must not be
     * null, since it is dereferenced at once. An existing partner on that stock is overwritten.
     */
    private void setParceiro(GradeItemNotaTerceiros g){
        // Does nothing when the grade has no third-party stock or no parceiro is set, so a null
        // parceiro never replaces a partner already there.
        if(g.getEstoqueTerceiros() == null || parceiro == null)
            return;
        else
            g.getEstoqueTerceiros().setPessoaParceiro(parceiro);
    }


}
