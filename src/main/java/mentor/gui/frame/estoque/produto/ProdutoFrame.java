/*
 * Edits one Produto through a Swing panel whose tabs cover registration, stock, fiscal data, unit
 * conversions, barcodes, notes, characteristics, similar products, per-state rates and
 * formulations. The constructor builds every widget, then installs the real table models, the DAOs
 * and the listeners. afterShow fills the lookup combos. currentObjectToScreen loads a product. A
 * save goes through screenToCurrentObject, which builds a fresh Produto, then isValidBeforeSave,
 * then confirmAction, which may generate an auxiliary code before calling the service. Genero, NCM
 * and exception-rule combos form a chain in which each selection reloads the next list.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutoANP;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstConfereciaNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoEspecie;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoSubEspecie;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;
import com.touchcomp.basementor.model.vo.ProdutoTipoCompra;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoConfNFTerceirosProduto;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.TipoMedicamento;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import javax.swing.BorderFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.agronegocio.defensivos.cadastrodefensivos.DefensivoFrame;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensTableModel;
import mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.dadosbasicos.fabricante.FabricanteFrame;
import mentor.gui.frame.dadosbasicos.localizacao.LocalizacaoFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ModeloFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ModeloFiscalTableModel;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.estoque.produto.model.AliquotasInternasColumnModel;
import mentor.gui.frame.estoque.produto.model.AliquotasInternasTableModel;
import mentor.gui.frame.estoque.produto.model.CaracteristicaProdutoCollumnModel;
import mentor.gui.frame.estoque.produto.model.CaracteristicaProdutoTableModel;
import mentor.gui.frame.estoque.produto.model.TributacaoItemProdutoCupomFiscalColumnModel;
import mentor.gui.frame.estoque.produto.model.TributacaoItemProdutoCupomFiscalTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ItemUnidadeMedidaColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.ItemUnidadeMedidaTableModel;
import mentor.gui.frame.estoque.produtograde.LogProdutoFrame;
import mentor.gui.frame.estoque.produtograde.ProdutoGradeFrame;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.ConsultaPosicaoEstoqueFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.personalizacao.copracal.geracaocodigobarras.GeracaoCodigoBarrasCopracalFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.genero.GeneroUtilities;
import mentor.utilities.ncm.NcmUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.empresa.UtilityEmpresa;
import util.ExceptionUtilities;

/**
 * Product editing panel. Wires up the table components
 * (fiscal model, tax, characteristics, similar products, internal rates) and
 * keeps the ICMS and ISS rate fields mutually exclusive.
 *
 * The product registration form: one BasePanel holding a top-level tabbed pane, each tab carrying
 * its own grid of fields. Every component is a field so the interface methods and the event
 * handlers can read and fill it outside initComponents.
 *
 * Panel that edits a Produto. It keeps a few values outside its widgets, which are carried into
 * the built object and reset when the screen is cleared.
 *
 * Product registration frame; it needs the unit, category, species, manufacturer, location, genre
 * and NCM registries to be filled before it can open.
 *
 * Edit panel for Produto. It validates the form before saving and delegates save and delete to the
 * product service.
 */
public class ProdutoFrame extends BasePanel
   implements AfterShow,
   LinkedClass,
   ContatoEdit,
   OptionMenuClass,
   New, ItemListener,
   TableObjectTransformer,
   TableValidationListener, ActionListener {

    /**
     * Used by the catch blocks to record failures. The message the user sees is shown or thrown
     * separately at each catch site, so logging and reporting can be changed independently.
     */
    Logger logger = Logger.getLogger(ProdutoFrame.class);
    /**
     * Held here instead of being read back from txtClassificacaoProdANP, which is read-only and
     * only shows toString(). currentObjectToScreen and the search button set it; the remove button
     * and clearScreen null it; screenToCurrentObject copies it into the new Produto. The value and
     * the text field must change together, which is why classificacaoProdutoANPToScreen and
     * clearClassificacaoProdANP handle both at once.
     */
    private ClassificacaoProdutoANP classificacaoProdutoANP;
    /**
     * Update timestamp of the loaded product. No widget shows it. currentObjectToScreen stores it
     * and screenToCurrentObject puts the same value on the fresh Produto it builds, so a save
     * sends back the timestamp that was read. clearScreen resets it to null, and a new product
     * carries that null.
     */
    private Timestamp dataAtualizacao;    
    /**
     * Defensivo linked to the loaded product. Nothing on this panel edits it. It is copied from
     * the loaded Produto and back onto each rebuilt one, so building a new Produto from the screen
     * keeps the link. clearScreen resets it to null.
     */
    private Defensivo defensivo;
    private ContatoButton btnAdicionarCodBarras;
    private ContatoButton btnAdicionarMedida;
    private ContatoButton btnAdicionarModeloFiscal;
    private ContatoButton btnAlterarTributacaoItemCupomFiscal1;
    private ContatoSearchButton btnClassificacaoProdANP;
    private ContatoSearchButton btnPesquisarCaracterisitca;
    private ContatoSearchButton btnPesquisarProdSimilares;
    private ContatoButton btnPesquisarTributacaoItemCupomFiscal;
    private ContatoSearchButton btnProcurarAliquota;
    private ContatoDeleteButton btnRemoverAliquota;
    private ContatoDeleteButton btnRemoverCaracteristica;
    private ContatoDeleteButton btnRemoverClassProdANP;
    private ContatoButton btnRemoverCodBarras;
    private ContatoButton btnRemoverMedida;
    private ContatoButton btnRemoverModeloFiscal;
    private ContatoCheckBox chcGerarLoteBloqueado;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcLiberarConfManual;
    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcQtdeNaoFracionada;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaSutr;
    /**
     * The MentorComboBox fields fill themselves through updateComboBox once a DAO is set:
     * initFields sets it for most of them, and preencherSubEspecie sets it for cmbSubEspecie.
     * cmbTipoCompraProduto is the exception and gets a plain DefaultComboBoxModel in afterShow.
     * The ContatoComboBox fields receive whole models built from query results, either in
     * afterShow or in the genero and NCM listeners.
     */
    private MentorComboBox cmbConfigGeracaoLoteAuto;
    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    /**
     * Its list is replaced from two places: afterShow loads every NCM, and a genero change narrows
     * the list to that genero's codes. preencherGeneroENcm and currentObjectToScreen then select
     * an item from whatever list is current. Selecting an item, by the user or by code, reloads
     * cmbRegraExcecaoNCM.
     */
    private ContatoComboBox cmbNcm;
    /**
     * Only exibirRegrasExcecao fills this combo, with the exception rules of the NCM selected in
     * cmbNcm. While no NCM is selected it keeps whatever list it last had.
     */
    private ContatoComboBox cmbRegraExcecaoNCM;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoCompraProduto;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoComboBox cmbTipoMedicamento;
    private MentorComboBox cmbUnidadeMedida;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup gropuTipoDeMovimento;
    /**
     * Holds the Produto and Serviço radios. screenToCurrentObject writes tipoProduto 1 for
     * Serviço, and 0 for anything else, including no selection. currentObjectToScreen selects
     * Serviço only for tipoProduto 1.
     */
    private ContatoButtonGroup groupClassProd;
    private ContatoButtonGroup groupTipoCodigoBarras;
    private ContatoButtonGroup groupTipoDeTributacao;
    /**
     * Holds the Entrada and Saída radios, which become entradaSaida 0 and 1. With neither
     * selected, entradaSaida stays null on the built Produto and isValidBeforeSave stops the save.
     */
    private ContatoButtonGroup groupTipoProduto;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lbUnidMedida;
    private ContatoLabel lblAliqFunrural;
    private ContatoLabel lblAliqFunrural1;
    private ContatoLabel lblAliqFunrural2;
    private ContatoLabel lblAliqFunrural3;
    private ContatoLabel lblAliqIcms;
    private ContatoLabel lblAliqInss;
    private ContatoLabel lblAliqIpi;
    private ContatoLabel lblAliqIrrf;
    private ContatoLabel lblAliqIrrf1;
    private ContatoLabel lblAliqIss;
    private ContatoLabel lblAliqLei10833;
    private ContatoLabel lblAliqLei10834;
    private ContatoLabel lblAliqLei10835;
    private ContatoLabel lblAliqLei10836;
    private ContatoLabel lblAliqOutros;
    private ContatoLabel lblAliqOutros1;
    private ContatoLabel lblAliqOutros2;
    private JLabel lblAliquotaCofins;
    private JLabel lblAliquotaCofins1;
    private JLabel lblAliquotaCofins2;
    private JLabel lblAliquotaContSoc;
    private JLabel lblAliquotaContSoc1;
    private JLabel lblAliquotaPis;
    private JLabel lblAliquotaPis1;
    private JLabel lblAliquotaPis2;
    private JLabel lblAliquotaSestSenat;
    private ContatoLabel lblCategoriaSutr;
    private ContatoLabel lblCentroCusto;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigoAuxiliar1;
    private ContatoLabel lblDcb;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblEstoqMax;
    private ContatoLabel lblEstoqMax1;
    private ContatoLabel lblEstoqMin;
    private ContatoLabel lblFabricante;
    private ContatoLabel lblGenero;
    private ContatoLabel lblLocalizacao;
    private ContatoLabel lblLocalizacao1;
    private ContatoLabel lblLocalizacao2;
    private ContatoLabel lblLocalizacao3;
    private ContatoLabel lblNcm;
    private ContatoLabel lblNcm1;
    private ContatoLabel lblNomeAuxiliar;
    private JLabel lblPercRedSestSena;
    private ContatoLabel lblPeriodoValDoLote;
    private ContatoLabel lblPesoUnit;
    private ContatoLabel lblQtdMinVenda;
    private ContatoLabel lblQtdMinVenda1;
    private ContatoLabel lblQtdMinVenda2;
    private ContatoLabel lblRegistroinisterioSaude;
    private ContatoLabel lblSubEspecie;
    private ContatoLabel lblTipoItemSped;
    private ContatoLabel lblTipoMedicamento;
    private ContatoLabel lblValorMaxConsumidor;
    private ContatoLabel lblVlrVenda;
    private ContatoLabel lblVlrVenda1;
    private ContatoLabel lblVlrVenda2;
    private ContatoLabel lblVlrVenda3;
    private ContatoLabel lblVlrVenda4;
    private ContatoLabel lblVlrVenda5;
    private ContatoLabel lblVlrVenda6;
    private ContatoLabel lblVlrVenda7;
    private ContatoPanel pnlAliquotas;
    private ContatoPanel pnlAliquotasInternas;
    private ContatoPanel pnlBtnAliquotas;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCest;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlClassificacaoProdutos;
    private ContatoPanel pnlCodigoBarras;
    private ContatoPanel pnlControlsTributacaoCupomFiscal;
    private SearchEntityFrame pnlConversorExpressoes;
    private ContatoPanel pnlDadosEstoque;
    private ContatoPanel pnlDadosFiscais;
    private SearchEntityFrame pnlFormulacaoFases;
    private SearchEntityFrame pnlFormulacaoProdutos;
    private ContatoPanel pnlFormulacoes;
    private SearchEntityFrame pnlGrupoProdutos;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlIpi;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlOutrosImpostos;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlTipoProduto1;
    private ContatoPanel pnlTipoProduto2;
    private ContatoPanel pnlTributacaoCupomFiscal;
    private ContatoPanel pnlUnidadeMedida;
    private JPopupMenu popupMenuSaldo;
    private ContatoRadioButton rdbTipoEntrada;
    private ContatoRadioButton rdbTipoProdProduto;
    private ContatoRadioButton rdbTipoProdServico;
    private ContatoRadioButton rdbTipoSaida;
    private JScrollPane scrollAliquotasInt;
    private JScrollPane scrollTributacoesItemCupomFiscal;
    /**
     * Top-level tab pane holding every tab of the form. Validation and adicionarMedida call
     * setSelectedComponent with pnlCadastro, pnlDadosEstoque, pnlDadosFiscais or pnlUnidadeMedida
     * to bring the offending field into view. Those panels must stay direct tabs of this pane,
     * because Swing's setSelectedComponent throws IllegalArgumentException for a component that is
     * not one of its tabs.
     */
    private ContatoTabbedPane tagUnidadeMedida;
    /**
     * Per-state rate rows. The insert button searches UnidadeFederativa records, transformObject
     * wraps each picked state in a new ProdutoAliquotaUF with only uf set, and setProdutoAliquota
     * later points every row at the Produto being saved.
     */
    private MentorTable tblAliquotasInternas;
    private ContatoTable tblCaracteristicas;
    private ContatoTable tblCodigoBarras;
    private ContatoTable tblItemUnidadeMedida;
    private ContatoTable tblModeloFiscal;
    private ContatoTable tblProdutosSimilares;
    /**
     * Rows are TributacaoItemProduto objects. The search behind the insert button returns
     * TributacaoItem records; transformObject wraps them and validateObjects drops those already
     * linked. getTributacoesItemProduto sets produto and the update date on each row before the
     * save.
     */
    private MentorTable tblTributacoesItemCupomFiscal;
    private ContatoDoubleTextField txtAliqContSoc;
    private ContatoDoubleTextField txtAliqFunrural;
    private ContatoDoubleTextField txtAliqIcms;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIpi;
    private ContatoDoubleTextField txtAliqIrrf;
    private ContatoDoubleTextField txtAliqLei10834;
    private ContatoDoubleTextField txtAliqOutros;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaEstImpostos;
    private ContatoDoubleTextField txtAliquotaIss;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtAltura;
    private ContatoTextField txtClassificacaoProdANP;
    private ContatoTextField txtCodNcm;
    private ContatoTextField txtCodigoAnvisa;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBeneficioFiscal;
    private ContatoTextField txtCodigoReferencia;
    private ContatoTextField txtCodigoServico;
    private ContatoDoubleTextField txtComprimento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDcb;
    private ContatoDoubleTextField txtDensidade;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtDiametro;
    private EmpresaTextField txtEmpresa;
    private ContatoDoubleTextField txtEspessura;
    private ContatoDoubleTextField txtEstoqMax;
    private ContatoDoubleTextField txtEstoqMin;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLargura;
    private ContatoTextField txtMaterialUtilizado;
    private ContatoTextField txtMotivoIsencaoAnvisa;
    private ContatoTextField txtNomeAuxiliar;
    private ContatoDoubleTextField txtNumConfins;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercGLP;
    private ContatoDoubleTextField txtPercGNI;
    private ContatoDoubleTextField txtPercGNN;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedIrrf;
    private ContatoDoubleTextField txtPercRedLei1083;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercRedSestSenat;
    /**
     * Lot validity in days. While chcLoteFabricacaoUnico is checked, isSelectedLoteFabricao
     * disables this field and sets it to 0, so a single-lot product is saved with period 0.
     */
    private ContatoLongTextField txtPeriodoValDoLote;
    private ContatoDoubleTextField txtPesoPorEmbalagem;
    private ContatoDoubleTextField txtPesoUnit;
    private ContatoDoubleTextField txtPontoRessuprimento;
    private ContatoDoubleTextField txtQtdMaxVenda;
    private ContatoDoubleTextField txtQtdMinVenda;
    private ContatoDoubleTextField txtQtdVolume;
    private ContatoDoubleTextField txtReducaoBaseCalcIcms;
    private ContatoTextField txtRegistroMinisterioSaude;
    private ContatoDoubleTextField txtValorMaxConsumidor;
    private ContatoDoubleTextField txtValorTabIcms;
    private ContatoDoubleTextField txtValorTabIcmsSt;
    private ContatoDoubleTextField txtVolume;

    /**
     * Order matters here. initComponents creates every widget that the later steps dereference.
     * initTables and initTableItemUnidadeMedida replace the design-time table models with the real
     * ones. initFields wires combos, length limits and the volume listener. initDAOS points four
     * search panels at their DAOs. The panel registers itself on chcLoteFabricacaoUnico last, so
     * that actionPerformed can toggle the lot period field.
     */
    public ProdutoFrame() {
        initComponents();
        initTables();
        initFields();
        initDAOS();
        initTableItemUnidadeMedida();
        this.chcLoteFabricacaoUnico.addActionListener(this);
    }

    /**
     * Public, unlike the other init steps. The DAO set here is what the formulation, CEST and
     * IPI-class panels use for their searches. pnlClassificacaoProdutos, pnlGrupoProdutos and
     * pnlConversorExpressoes get their DAOs in initFields instead.
     */
    public void initDAOS() {
        this.pnlFormulacaoFases.setBaseDAO(DAOFactory.getInstance().getFormulacaoFasesDAO());
        this.pnlFormulacaoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        this.pnlCest.setBaseDAO(DAOFactory.getInstance().getDAOCest());
        this.pnlClasseEnqIpi.setBaseDAO(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO());
    }

    /**
     * Opens the multi-select finder over ModeloFiscalProduto records and passes the whole
     * selection to addModeloFiscalToTable, which filters out models already in the table.
     */
    private void btnAdicionarModeloFiscalActionPerformed() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getModeloFiscalProdutoDAO());
        addModeloFiscalToTable(lista);
    }

    /**
     * Wraps each picked ModeloFiscalProduto in a new ProdutoModeloFaturamento unless a row already
     * holds the same ModeloFiscal. Example: the table has model A and the user picks A and B. A is
     * skipped and flag is set, B is added, and one info dialog follows. Candidates are compared
     * only with the rows that were in the table before the call, not with each other.
     */
    private void addModeloFiscalToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblModeloFiscal.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                ProdutoModeloFaturamento gc = (ProdutoModeloFaturamento) o;
                // Equality is tested on the ModeloFiscal inside each ModeloFiscalProduto, not on
                // the ModeloFiscalProduto itself. Two different ModeloFiscalProduto records that
                // point at the same ModeloFiscal therefore count as duplicates.
                if (gc.getModeloFiscalProduto().getModeloFiscal().equals(((ModeloFiscalProduto) obj).getModeloFiscal())) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ModeloFiscalProduto vo = (ModeloFiscalProduto) obj;
                ProdutoModeloFaturamento prodModFat = new ProdutoModeloFaturamento();
                prodModFat.setModeloFiscalProduto(vo);
                lista.add(prodModFat);
            }
            // achou is reset for each candidate, so one duplicate does not block the rest. flag
            // stays set, so the message is shown only once, after all accepted rows are added.
            achou = false;
        }
        // All accepted rows are added in one call. The produto back-reference on each row is set
        // later, in screenToCurrentObject.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns Modelo Fiscal não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Accepts null and any value up to 100; a larger value is rejected, cleared and focused again.
     * Example: 120 shows the error and empties the field, while 100 is kept. The check runs only
     * when the field loses focus, so a value written by currentObjectToScreen is not checked here.
     */
    private void txtReducaoBaseCalcIcmsFocusLost() {
        if ((this.txtReducaoBaseCalcIcms.getValue() != null) && (((Double) this.txtReducaoBaseCalcIcms.getValue()) > 100)) {
            DialogsHelper.showError("O valor deste campo deve estar entre 0 e 100");
            this.txtReducaoBaseCalcIcms.clear();
            this.txtReducaoBaseCalcIcms.requestFocus();
        }
    }

    /**
     * Deletes only when the inherited isAllowAction permits it. Removed rows are gone from the
     * table model, so the list that screenToCurrentObject builds next no longer contains them.
     */
    private void btnRemoverModeloFiscalActionPerformed() {
        if (isAllowAction()) {
            tblModeloFiscal.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Rebuilds cmbNcm with the NCMs whose codigo matches, through likeRight, the selected genero's
     * code passed through completaZerosEsquerda with width 2, ordered by codigo. The new model
     * drops any earlier NCM selection. The method runs for every item event, deselection included,
     * and does nothing while the selection is null. A search failure is logged and reported, and
     * the old list stays.
     */
    private void eventoCmbGeneroItemStateChanged() {
        Genero g = (Genero) cmbGenero.getSelectedItem();
        if (g != null) {
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAONcm().getVOClass());
                b.and().likeRight("codigo", FormatUtil.completaZerosEsquerda(g.getCodigo(), 2));
                b.ascend("codigo");
                List ncms = Service.executeSearch(b);
                cmbNcm.setModel(new DefaultComboBoxModel(ncms.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar os NCM's.");
            }
        }
    }

    /**
     * Selecting the whole text when the field gains focus lets typing replace the old value
     * instead of appending to it. The description field uses the same behaviour.
     */
    private void eventoTxtCentrimetosCubicosFocusGained() {
        this.txtQtdVolume.selectAll();
    }

    private void eventoTxtDescricaoFocusGained() {
        txtDescricao.selectAll();
    }

  //Tabelas

  private void initTables() {

    tblModeloFiscal.setModel(new ModeloFiscalTableModel(new ArrayList<>()));
	tblModeloFiscal.setColumnModel(new ModeloFiscalColunaModel());
	tblModeloFiscal.setDontController();

	initTblCodigoBarras();  

    tblTributacoesItemCupomFiscal.setVisible(true);
    tblTributacoesItemCupomFiscal.setModel(new TributacaoItemProdutoCupomFiscalTableModel(new ArrayList<>()));
    tblTributacoesItemCupomFiscal.setColumnModel(new TributacaoItemProdutoCupomFiscalColumnModel());
    // The DAO is TributacaoItem, so the insert button's search lists TributacaoItem records. The
    // rows, however, are TributacaoItemProduto, which is why transformObject is registered on the
    // following lines.
    tblTributacoesItemCupomFiscal.setCoreBaseDAO(DAOFactory.getInstance().getDAOTributacaoItem());
    tblTributacoesItemCupomFiscal.addInsertButton(btnPesquisarTributacaoItemCupomFiscal);
    tblTributacoesItemCupomFiscal.setTableObjectTransformer(this);
    // validateObjects casts every element to TributacaoItemProduto, so it relies on receiving
    // transformObject's output and not the raw search results.
    tblTributacoesItemCupomFiscal.setTableValidationListener(this);

    tblCaracteristicas.setModel(new CaracteristicaProdutoTableModel(null));
    tblCaracteristicas.setColumnModel(new CaracteristicaProdutoCollumnModel());
    tblCaracteristicas.setReadWrite();

    tblProdutosSimilares.setModel(new ProdutosSimilaresItensTableModel(null));
	tblProdutosSimilares.setColumnModel(new ProdutosSimilaresItensColumnModel());
	tblProdutosSimilares.setReadOnly();
	
	btnPesquisarProdSimilares.setDontController();

	tblAliquotasInternas.setModel(new AliquotasInternasTableModel(new ArrayList<>()));
	tblAliquotasInternas.setColumnModel(new AliquotasInternasColumnModel());
	// Duplicate handling for these rows is left to the table's own check. No
	// TableValidationListener is registered here, so validateObjects never sees per-state rows.
	tblAliquotasInternas.setCheckDuplicateObjects(true);
	tblAliquotasInternas.setTableObjectTransformer(this);
	// Searches list UnidadeFederativa records. transformObject turns each one into a
	// ProdutoAliquotaUF with only uf set; the rate columns are filled in the table afterwards.
	tblAliquotasInternas.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
	tblAliquotasInternas.addInsertButton(btnProcurarAliquota);
	tblAliquotasInternas.addRemoveButton(btnRemoverAliquota);
	tblAliquotasInternas.setReadWrite();
  }

  /**
   * A positive ICMS zeroes and disables ISS. A zero, negative or empty ICMS re-enables ISS without
   * touching its value. Example: typing 18 and leaving the field sets ISS to 0.0 and locks it;
   * clearing ICMS afterwards unlocks ISS, which still holds 0.0. A disabled field cannot take
   * focus, so the other rate can only be typed after this one is cleared.
   */
  private void txtAliqIcmsFocusLost() {
    if(txtAliqIcms.getDouble() != null && txtAliqIcms.getDouble() > 0){
      txtAliquotaIss.setValue(0.0);
      txtAliquotaIss.setEnabled(false);
    }else{
      txtAliquotaIss.setEnabled(true);
    }
  }

  /**
   * Same logic as txtAliqIcmsFocusLost with the two fields swapped. Both handlers run only on
   * focus loss, so currentObjectToScreen can display a product with both rates set; the lock takes
   * effect from the next edit.
   */
  private void txtAliqIssFocusLost() {
    if(txtAliquotaIss.getDouble() != null && txtAliquotaIss.getDouble() > 0){
      txtAliqIcms.setValue(0.0);
      txtAliqIcms.setEnabled(false);
    }else{
      txtAliqIcms.setEnabled(true);
    }
  }

    /**
     * Initialize the component
     */
    private void initComponents() {
        gropuTipoDeMovimento = new ContatoButtonGroup();
        groupTipoProduto = new ContatoButtonGroup();
        groupTipoDeTributacao = new ContatoButtonGroup();
        popupMenuSaldo = new JPopupMenu();
        groupClassProd = new ContatoButtonGroup();
        groupTipoCodigoBarras = new ContatoButtonGroup();
        // The outer tab pane. Every tab panel built below is added to it in order: Cadastro,
        // Estoque/Ficha, Fiscal, Conversão, Código de Barras, Observação, Características,
        // Produtos Similares, Aliquotas Interstaduais and Formulações. The last statement adds it
        // to this panel with BOTH fill.
        tagUnidadeMedida = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblEspecie = new ContatoLabel();
        lblSubEspecie = new ContatoLabel();
        lblFabricante = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        lblNomeAuxiliar = new ContatoLabel();
        txtNomeAuxiliar = new ContatoTextField();
        lbUnidMedida = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        cmbUnidadeMedida = new MentorComboBox();
        cmbEspecie = new MentorComboBox();
        cmbSubEspecie = new MentorComboBox();
        cmbFabricante = new MentorComboBox();
        pnlClassificacaoProdutos = new SearchEntityFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlGrupoProdutos = new SearchEntityFrame();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel5 = new ContatoLabel();
        txtCodigoReferencia = new ContatoTextField();
        pnlDadosEstoque = new ContatoPanel();
        lblCentroCusto = new ContatoLabel();
        txtMaterialUtilizado = new ContatoTextField();
        lblLocalizacao = new ContatoLabel();
        chcLoteFabricacaoUnico = new ContatoCheckBox();
        chcLiberarConfManual = new ContatoCheckBox();
        cmbLocalizacao = new MentorComboBox();
        chcQtdeNaoFracionada = new ContatoCheckBox();
        pnlTipoProduto1 = new ContatoPanel();
        rdbTipoEntrada = new ContatoRadioButton();
        rdbTipoSaida = new ContatoRadioButton();
        cmbConfigGeracaoLoteAuto = new MentorComboBox();
        lblLocalizacao1 = new ContatoLabel();
        lblLocalizacao2 = new ContatoLabel();
        cmbTipoCompraProduto = new MentorComboBox();
        chcGerarLoteBloqueado = new ContatoCheckBox();
        lblLocalizacao3 = new ContatoLabel();
        cmbTipoConfNFTerceiros = new MentorComboBox();
        contatoPanel14 = new ContatoPanel();
        lblEstoqMin = new ContatoLabel();
        txtEstoqMin = new ContatoDoubleTextField(3);
        lblEstoqMax = new ContatoLabel();
        txtEstoqMax = new ContatoDoubleTextField(3);
        txtQtdVolume = new ContatoDoubleTextField(4);
        lblQtdMinVenda = new ContatoLabel();
        txtQtdMinVenda = new ContatoDoubleTextField(3);
        lblEstoqMax1 = new ContatoLabel();
        txtPontoRessuprimento = new ContatoDoubleTextField(3);
        lblVlrVenda4 = new ContatoLabel();
        lblQtdMinVenda2 = new ContatoLabel();
        txtQtdMaxVenda = new ContatoDoubleTextField(3);
        pnlConversorExpressoes = new SearchEntityFrame();
        txtPeriodoValDoLote = new ContatoLongTextField();
        lblPeriodoValDoLote = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        lblVlrVenda = new ContatoLabel();
        txtEspessura = new ContatoDoubleTextField(4);
        lblVlrVenda3 = new ContatoLabel();
        txtDiametro = new ContatoDoubleTextField(4);
        lblQtdMinVenda1 = new ContatoLabel();
        txtDensidade = new ContatoDoubleTextField(6);
        lblVlrVenda1 = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField(4);
        lblPesoUnit = new ContatoLabel();
        txtPesoUnit = new ContatoDoubleTextField(4);
        lblVlrVenda2 = new ContatoLabel();
        txtPesoPorEmbalagem = new ContatoDoubleTextField(4);
        lblVlrVenda5 = new ContatoLabel();
        txtAltura = new ContatoDoubleTextField(4);
        lblVlrVenda6 = new ContatoLabel();
        txtComprimento = new ContatoDoubleTextField(4);
        lblVlrVenda7 = new ContatoLabel();
        txtLargura = new ContatoDoubleTextField(4);
        pnlDadosFiscais = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAliquotas = new ContatoPanel();
        pnlIcms = new ContatoPanel();
        lblAliqIcms = new ContatoLabel();
        txtAliqIcms = new ContatoDoubleTextField(3);
        contatoLabel1 = new ContatoLabel();
        txtReducaoBaseCalcIcms = new ContatoDoubleTextField(4);
        contatoLabel6 = new ContatoLabel();
        txtValorTabIcmsSt = new ContatoDoubleTextField();
        txtValorTabIcms = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        pnlIpi = new ContatoPanel();
        lblAliqIpi = new ContatoLabel();
        txtAliqIpi = new ContatoDoubleTextField(3);
        chcIpiTribQtde = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        lblAliquotaPis = new javax.swing.JLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        lblAliquotaCofins = new javax.swing.JLabel();
        txtNumConfins = new ContatoDoubleTextField(4);
        chcPisCofinsTribQtde = new ContatoCheckBox();
        lblAliquotaPis1 = new javax.swing.JLabel();
        txtAliquotaPisQtde = new ContatoDoubleTextField(4);
        lblAliquotaCofins1 = new javax.swing.JLabel();
        txtAliquotaCofinsQtde = new ContatoDoubleTextField(4);
        txtAliquotaPisST = new ContatoDoubleTextField(4);
        lblAliquotaPis2 = new javax.swing.JLabel();
        lblAliquotaCofins2 = new javax.swing.JLabel();
        txtAliquotaCofinsST = new ContatoDoubleTextField(4);
        pnlOutrosImpostos = new ContatoPanel();
        lblAliqIss = new ContatoLabel();
        txtAliquotaIss = new ContatoDoubleTextField(3);
        lblAliqFunrural = new ContatoLabel();
        txtAliqFunrural = new ContatoDoubleTextField(3);
        lblAliqInss = new ContatoLabel();
        txtAliqInss = new ContatoDoubleTextField(3);
        lblAliqOutros = new ContatoLabel();
        txtAliqOutros = new ContatoDoubleTextField(3);
        txtAliqLei10834 = new ContatoDoubleTextField(3);
        lblAliqLei10833 = new ContatoLabel();
        lblAliqIrrf = new ContatoLabel();
        txtAliqIrrf = new ContatoDoubleTextField(3);
        txtAliqContSoc = new ContatoDoubleTextField();
        jLabel23 = new JLabel();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaSestSenat = new javax.swing.JLabel();
        txtAliquotaSestSenat = new ContatoDoubleTextField();
        lblAliquotaContSoc = new JLabel();
        lblPercRedSestSena = new JLabel();
        txtPercRedSestSenat = new ContatoDoubleTextField();
        lblAliqFunrural1 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField(3);
        lblAliqIrrf1 = new ContatoLabel();
        txtPercRedIrrf = new ContatoDoubleTextField(3);
        lblAliquotaContSoc1 = new JLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        lblAliqOutros1 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField(3);
        lblAliqLei10834 = new ContatoLabel();
        txtPercRedLei1083 = new ContatoDoubleTextField(3);
        txtAliquotaCIDE = new ContatoDoubleTextField(3);
        lblAliqLei10835 = new ContatoLabel();
        txtAliquotaEstImpostos = new ContatoDoubleTextField(3);
        lblAliqLei10836 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarModeloFiscal = new ContatoButton();
        btnRemoverModeloFiscal = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblModeloFiscal = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        lblTipoItemSped = new ContatoLabel();
        cmbTipoItemSped = new ContatoComboBox();
        lblGenero = new ContatoLabel();
        cmbGenero = new ContatoComboBox();
        jLabel3 = new JLabel();
        txtCodNcm = new ContatoTextField();
        lblNcm1 = new ContatoLabel();
        cmbNcm = new ContatoComboBox();
        lblNcm = new ContatoLabel();
        cmbRegraExcecaoNCM = new ContatoComboBox();
        lblCategoriaSutr = new ContatoLabel();
        cmbCategoriaSutr = new ContatoComboBox();
        pnlTipoProduto2 = new ContatoPanel();
        rdbTipoProdProduto = new ContatoRadioButton();
        rdbTipoProdServico = new ContatoRadioButton();
        pnlCest = new SearchEntityFrame();
        pnlClasseEnqIpi = new SearchEntityFrame();
        contatoLabel8 = new ContatoLabel();
        txtCodigoBeneficioFiscal = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtClassificacaoProdANP = new ContatoTextField();
        btnRemoverClassProdANP = new ContatoDeleteButton();
        btnClassificacaoProdANP = new ContatoSearchButton();
        lblAliqFunrural2 = new ContatoLabel();
        txtPercGLP = new ContatoDoubleTextField(3);
        lblAliqFunrural3 = new ContatoLabel();
        txtPercGNN = new ContatoDoubleTextField(3);
        lblAliqOutros2 = new ContatoLabel();
        txtPercGNI = new ContatoDoubleTextField(3);
        contatoPanel5 = new ContatoPanel();
        lblCodigoAuxiliar1 = new ContatoLabel();
        txtCodigoServico = new ContatoTextField();
        contatoPanel10 = new ContatoPanel();
        lblTipoMedicamento = new ContatoLabel();
        cmbTipoMedicamento = new ContatoComboBox();
        lblValorMaxConsumidor = new ContatoLabel();
        txtValorMaxConsumidor = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtCodigoAnvisa = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        txtMotivoIsencaoAnvisa = new ContatoTextField();
        lblDcb = new ContatoLabel();
        txtDcb = new ContatoTextField();
        lblRegistroinisterioSaude = new ContatoLabel();
        txtRegistroMinisterioSaude = new ContatoTextField();
        contatoPanel7 = new ContatoPanel();
        pnlTributacaoCupomFiscal = new ContatoPanel();
        pnlControlsTributacaoCupomFiscal = new ContatoPanel();
        btnPesquisarTributacaoItemCupomFiscal = new ContatoButton();
        btnAlterarTributacaoItemCupomFiscal1 = new ContatoButton();
        scrollTributacoesItemCupomFiscal = new JScrollPane();
        tblTributacoesItemCupomFiscal = new MentorTable();
        pnlUnidadeMedida = new ContatoPanel();
        btnAdicionarMedida = new ContatoButton();
        btnRemoverMedida = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblItemUnidadeMedida = new ContatoTable();
        pnlCodigoBarras = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblCodigoBarras = new ContatoTable();
        btnAdicionarCodBarras = new ContatoButton();
        btnRemoverCodBarras = new ContatoButton();
        contatoLabel11 = new ContatoLabel();
        pnlObservacao = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel8 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnPesquisarCaracterisitca = new ContatoSearchButton();
        btnRemoverCaracteristica = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblCaracteristicas = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarProdSimilares = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblProdutosSimilares = new ContatoTable();
        pnlAliquotasInternas = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        scrollAliquotasInt = new JScrollPane();
        tblAliquotasInternas = new MentorTable();
        pnlBtnAliquotas = new ContatoPanel();
        btnProcurarAliquota = new ContatoSearchButton();
        btnRemoverAliquota = new ContatoDeleteButton();
        pnlFormulacoes = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        pnlFormulacaoProdutos = new SearchEntityFrame();
        pnlFormulacaoFases = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        tagUnidadeMedida.setToolTipText("Produto");
        tagUnidadeMedida.setMinimumSize(new Dimension(2000, 2000));
        tagUnidadeMedida.setPreferredSize(new Dimension(2000, 2000));

        pnlCadastro.setMaximumSize(new Dimension(100, 20));
        pnlCadastro.setMinimumSize(new Dimension(100, 20));
        pnlCadastro.setPreferredSize(new Dimension(100, 20));

        // In pnlCadastro, column 0 holds, row by row, the identifier, the codes, the description,
        // the unit, the auxiliary name and the species, sub-species and manufacturer combos. The
        // group, classification and two chart-of-accounts search panels fill rows 16 to 19.
        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints2);

        lblDescricao.setText("Descrição");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints2);

        txtDescricao.setToolTipText("Descrição do Produto");
        txtDescricao.setMinimumSize(new Dimension(500, 18));
        txtDescricao.setPreferredSize(new Dimension(500, 18));
        // The ACCESS client property is set on many input widgets in this method.
        // setFieldsReadable later overwrites it on a fixed list of them when the product's group
        // has atualizarDadosProd 1.
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description uses a FixedLengthDocument built with 120. screenToCurrentObject
        // upper-cases whatever text the field holds, and isValidBeforeSave requires it to be
        // filled.
        txtDescricao.setDocument(new FixedLengthDocument(120));
        txtDescricao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtDescricaoFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 19;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints2);

        lblEspecie.setText("Espécie");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblEspecie, gridBagConstraints2);

        lblSubEspecie.setText("Sub-Espécie");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 12;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblSubEspecie, gridBagConstraints2);

        lblFabricante.setText("Fabricante");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 14;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblFabricante, gridBagConstraints2);

        chkAtivo.setText(" Ativo");
        chkAtivo.setToolTipText("Marque para Produto ativo");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints2);

        lblNomeAuxiliar.setText("Nome Auxiliar");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblNomeAuxiliar, gridBagConstraints2);

        txtNomeAuxiliar.setToolTipText("Informe o Nome Auxiliar");
        txtNomeAuxiliar.setMinimumSize(new Dimension(500, 18));
        txtNomeAuxiliar.setPreferredSize(new Dimension(500, 18));
        txtNomeAuxiliar.putClientProperty("ACCESS", 1);
        // The auxiliary name uses a FixedLengthDocument built with 130. When it is left blank,
        // screenToCurrentObject fills it from the first 29 characters of the upper-cased
        // description.
        txtNomeAuxiliar.setDocument(new FixedLengthDocument(130));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.gridwidth = 17;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNomeAuxiliar, gridBagConstraints2);

        lbUnidMedida.setText("Unidade Medida");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lbUnidMedida, gridBagConstraints2);

        contatoLabel4.setText("Código Referência");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(contatoLabel4, gridBagConstraints2);

        txtCodigoAuxiliar.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                txtCodigoAuxiliarFocusLost(e);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoAuxiliar, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbUnidadeMedida, gridBagConstraints2);

        cmbEspecie.setMaximumSize(new Dimension(400, 20));
        cmbEspecie.setMinimumSize(new Dimension(400, 20));
        cmbEspecie.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.gridwidth = 16;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbEspecie, gridBagConstraints2);

        cmbSubEspecie.setMaximumSize(new Dimension(400, 20));
        cmbSubEspecie.setMinimumSize(new Dimension(400, 20));
        cmbSubEspecie.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 13;
        gridBagConstraints2.gridwidth = 15;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbSubEspecie, gridBagConstraints2);

        cmbFabricante.setMaximumSize(new Dimension(400, 20));
        cmbFabricante.setMinimumSize(new Dimension(400, 20));
        cmbFabricante.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 15;
        gridBagConstraints2.gridwidth = 15;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbFabricante, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 17;
        gridBagConstraints2.gridwidth = 27;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlClassificacaoProdutos, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.gridwidth = 33;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlPlanoContaGerencial, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 25;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlPlanoConta, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 16;
        gridBagConstraints2.gridwidth = 27;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlGrupoProdutos, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 0);
        // processLink tests this field's text to decide whether a product has been loaded before
        // opening the stock position link.
        pnlCadastro.add(txtIdentificador, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints2.insets = new Insets(0, 31, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 12;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints2);

        contatoLabel5.setText("Código Auxiliar");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel5, gridBagConstraints2);

        txtCodigoReferencia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                txtCodigoReferenciaFocusLost(e);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 12;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtCodigoReferencia, gridBagConstraints2);

        tagUnidadeMedida.addTab("Cadastro", pnlCadastro);

        pnlDadosEstoque.setMinimumSize(new Dimension(359, 392));
        pnlDadosEstoque.setPreferredSize(new Dimension(510, 375));

        lblCentroCusto.setText("Material Utilizado");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlDadosEstoque.add(lblCentroCusto, gridBagConstraints2);

        txtMaterialUtilizado.setToolTipText("Informe o Material Utilizado");
        txtMaterialUtilizado.setMinimumSize(new Dimension(400, 18));
        txtMaterialUtilizado.setPreferredSize(new Dimension(400, 18));
        txtMaterialUtilizado.putClientProperty("ACCESS", 1);
        txtMaterialUtilizado.setDocument(new FixedLengthDocument(100));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(txtMaterialUtilizado, gridBagConstraints2);

        lblLocalizacao.setText("Configuração gerar lote automatico(Lote não unico)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao, gridBagConstraints2);

        // The listener for this checkbox is added in the constructor, not here. Each user click
        // runs isSelectedLoteFabricao, which locks or unlocks the lot period field.
        chcLoteFabricacaoUnico.setText("Lote de Fabricação Único");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcLoteFabricacaoUnico, gridBagConstraints2);

        chcLiberarConfManual.setText("Liberar conferência manualmente");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcLiberarConfManual, gridBagConstraints2);

        // Location is required at save. When it is empty, isValidBeforeSave switches to this tab
        // and focuses the combo.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 17;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbLocalizacao, gridBagConstraints2);

        chcQtdeNaoFracionada.setText("Não movimentar quantidade fracionada");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 22;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = .2;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcQtdeNaoFracionada, gridBagConstraints2);

        pnlTipoProduto1.setBorder(BorderFactory.createTitledBorder("Tipo de Produto"));
        pnlTipoProduto1.setMinimumSize(new Dimension(230, 50));
        pnlTipoProduto1.setPreferredSize(new Dimension(230, 50));

        // Entrada and Saída share groupTipoProduto, so only one can be selected.
        // currentObjectToScreen selects one of them for entradaSaida 0 or 1 and leaves both
        // unchanged for any other value.
        groupTipoProduto.add(rdbTipoEntrada);
        rdbTipoEntrada.setText("Entrada");
        rdbTipoEntrada.setMinimumSize(new Dimension(100, 15));
        rdbTipoEntrada.setPreferredSize(new Dimension(100, 15));
        rdbTipoEntrada.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoProduto1.add(rdbTipoEntrada, gridBagConstraints2);

        groupTipoProduto.add(rdbTipoSaida);
        rdbTipoSaida.setText("Saída");
        rdbTipoSaida.setMinimumSize(new Dimension(100, 15));
        rdbTipoSaida.setPreferredSize(new Dimension(100, 15));
        rdbTipoSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoProduto1.add(rdbTipoSaida, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 14;
        gridBagConstraints2.gridwidth = 9;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlDadosEstoque.add(pnlTipoProduto1, gridBagConstraints2);

        // May stay empty: afterShow only logs an ExceptionNotFound for this combo, and no save
        // check requires it.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbConfigGeracaoLoteAuto, gridBagConstraints2);

        lblLocalizacao1.setText("Localização");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 16;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao1, gridBagConstraints2);

        lblLocalizacao2.setText("Tipo Conferência NF Terceiros");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao2, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbTipoCompraProduto, gridBagConstraints2);

        chcGerarLoteBloqueado.setText("Gerar Lote Fabricação Bloqueado");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 21;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcGerarLoteBloqueado, gridBagConstraints2);

        lblLocalizacao3.setText("Tipo Compra - Produto");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao3, gridBagConstraints2);

        // Becomes required at save only when the purchasing options ask for third-party invoice
        // conference by product registration.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 12;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbTipoConfNFTerceiros, gridBagConstraints2);

        // Stock detail box with minimum, replenishment point, maximum, maximum and minimum sale
        // quantity, and quantity per volume, placed at gridx 2 to 8 on two rows.
        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Detalhes/Estoque"));

        lblEstoqMin.setText("Est. Mínimo");
        lblEstoqMin.setToolTipText("");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel14.add(lblEstoqMin, gridBagConstraints2);

        // A blank minimum or maximum becomes 0.0 in isValidBeforeSave before the two are compared,
        // so a maximum below the minimum blocks the save.
        txtEstoqMin.setToolTipText("Informe o Estoque Mínimo");
        txtEstoqMin.setMinimumSize(new Dimension(100, 25));
        txtEstoqMin.setPreferredSize(new Dimension(100, 25));
        txtEstoqMin.putClientProperty("ACCESS", 1);
        txtEstoqMin.setDocument(new FixedLengthDocument(15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(txtEstoqMin, gridBagConstraints2);

        lblEstoqMax.setText("Est. Máximo");
        lblEstoqMax.setToolTipText("");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblEstoqMax, gridBagConstraints2);

        txtEstoqMax.setToolTipText("Informe o Estoque Máximo");
        txtEstoqMax.setMinimumSize(new Dimension(100, 25));
        txtEstoqMax.setPreferredSize(new Dimension(100, 25));
        txtEstoqMax.putClientProperty("ACCESS", 1);
        txtEstoqMax.setDocument(new FixedLengthDocument(15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtEstoqMax, gridBagConstraints2);

        // Quantity per volume, saved as qtdVolume. The Produto's volume is set again later in
        // screenToCurrentObject, from txtVolume, and that later value is the one that remains.
        txtQtdVolume.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtQtdVolume.setMinimumSize(new Dimension(100, 25));
        txtQtdVolume.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtQtdVolume.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtQtdVolumeFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 8;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQtdVolume, gridBagConstraints2);

        lblQtdMinVenda.setText("Qtd. Mínima Venda");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblQtdMinVenda, gridBagConstraints2);

        txtQtdMinVenda.setToolTipText("Informe a Quantidade Mínima por Venda");
        txtQtdMinVenda.setMinimumSize(new Dimension(100, 25));
        txtQtdMinVenda.setPreferredSize(new Dimension(100, 25));
        txtQtdMinVenda.putClientProperty("ACCESS", 1);
        txtQtdMinVenda.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQtdMinVenda, gridBagConstraints2);

        lblEstoqMax1.setText("Pto. ressuprimento");
        lblEstoqMax1.setToolTipText("");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblEstoqMax1, gridBagConstraints2);

        txtPontoRessuprimento.setToolTipText("Informe o Estoque Máximo");
        txtPontoRessuprimento.setMinimumSize(new Dimension(100, 25));
        txtPontoRessuprimento.setPreferredSize(new Dimension(100, 25));
        txtPontoRessuprimento.putClientProperty("ACCESS", 1);
        txtPontoRessuprimento.setDocument(new FixedLengthDocument(15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtPontoRessuprimento, gridBagConstraints2);

        lblVlrVenda4.setText("Qtd por Volume");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 8;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblVlrVenda4, gridBagConstraints2);

        lblQtdMinVenda2.setText("Qtd. Máxima Venda");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblQtdMinVenda2, gridBagConstraints2);

        txtQtdMaxVenda.setToolTipText("Informe a Quantidade Mínima por Venda");
        txtQtdMaxVenda.setMinimumSize(new Dimension(100, 25));
        txtQtdMaxVenda.setPreferredSize(new Dimension(100, 25));
        txtQtdMinVenda.putClientProperty("ACCESS", 1);
        txtQtdMinVenda.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQtdMaxVenda, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosEstoque.add(contatoPanel14, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.gridwidth = 27;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlDadosEstoque.add(pnlConversorExpressoes, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(4, 5, 0, 0);
        pnlDadosEstoque.add(txtPeriodoValDoLote, gridBagConstraints2);

        lblPeriodoValDoLote.setText("Período de Validade do Lote (Dias)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlDadosEstoque.add(lblPeriodoValDoLote, gridBagConstraints2);

        // Geometry box with unit weight, package weight, height, width, length, volume, density,
        // diameter and thickness. Height, width and length share the focus listener created in
        // initFields, which recomputes txtVolume.
        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Detalhes/Geometria"));

        lblVlrVenda.setText("Espessura");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 14;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda, gridBagConstraints2);

        txtEspessura.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtEspessura.setMinimumSize(new Dimension(100, 25));
        txtEspessura.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtEspessura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtEspessuraFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 14;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtEspessura, gridBagConstraints2);

        lblVlrVenda3.setText("Diâmetro");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 13;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda3, gridBagConstraints2);

        txtDiametro.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtDiametro.setMinimumSize(new Dimension(100, 25));
        txtDiametro.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtDiametro.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtDiametroFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 13;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtDiametro, gridBagConstraints2);

        lblQtdMinVenda1.setText("Densidade");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 10;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblQtdMinVenda1, gridBagConstraints2);

        txtDensidade.setToolTipText("Informe a Quantidade Mínima por Venda");
        txtDensidade.setMinimumSize(new Dimension(100, 25));
        txtDensidade.setPreferredSize(new Dimension(100, 25));
        txtQtdMinVenda.putClientProperty("ACCESS", 1);
        txtQtdMinVenda.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 10;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtDensidade, gridBagConstraints2);

        lblVlrVenda1.setText("Volume");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 9;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda1, gridBagConstraints2);

        // Volume can be typed directly. However, leaving any of the three dimension fields while
        // all three hold a value overwrites it with their product.
        txtVolume.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtVolume.setMinimumSize(new Dimension(100, 25));
        txtVolume.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtVolume.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtVolumeFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 9;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtVolume, gridBagConstraints2);

        lblPesoUnit.setText("Peso Unitário");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel15.add(lblPesoUnit, gridBagConstraints2);

        txtPesoUnit.setToolTipText("Informe o Peso Unitário");
        txtPesoUnit.setMinimumSize(new Dimension(100, 25));
        txtPesoUnit.setPreferredSize(new Dimension(100, 25));
        txtPesoUnit.putClientProperty("ACCESS", 1);
        txtPesoUnit.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(txtPesoUnit, gridBagConstraints2);

        lblVlrVenda2.setText("Peso Embalagem");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda2, gridBagConstraints2);

        txtPesoPorEmbalagem.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtPesoPorEmbalagem.setMinimumSize(new Dimension(100, 25));
        txtPesoPorEmbalagem.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtPesoPorEmbalagem.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtPesoPorEmbalagemFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtPesoPorEmbalagem, gridBagConstraints2);

        lblVlrVenda5.setText("Altura");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda5, gridBagConstraints2);

        txtAltura.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtAltura.setMinimumSize(new Dimension(100, 25));
        txtAltura.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtAltura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtAlturaFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtAltura, gridBagConstraints2);

        lblVlrVenda6.setText("Comprimento");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda6, gridBagConstraints2);

        txtComprimento.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtComprimento.setMinimumSize(new Dimension(100, 25));
        txtComprimento.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtComprimento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtComprimentoFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtComprimento, gridBagConstraints2);

        lblVlrVenda7.setText("Largura");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda7, gridBagConstraints2);

        txtLargura.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtLargura.setMinimumSize(new Dimension(100, 25));
        txtLargura.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtLargura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtLarguraFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtLargura, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosEstoque.add(contatoPanel15, gridBagConstraints2);

        tagUnidadeMedida.addTab(" Estoque/Ficha", pnlDadosEstoque);

        pnlDadosFiscais.setMinimumSize(new Dimension(492, 380));
        pnlDadosFiscais.setPreferredSize(new Dimension(730, 386));

        // The fiscal sub-tabs are stacked on the left edge: Alíquotas, Modelos, Outros and Cupom
        // Fiscal, each one a panel built below.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        pnlIcms.setBorder(BorderFactory.createTitledBorder("ICMS"));
        pnlIcms.setMinimumSize(new Dimension(200, 240));
        pnlIcms.setPreferredSize(new Dimension(200, 240));

        lblAliqIcms.setText("Alíquota (%)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(10, 8, 0, 0);
        pnlIcms.add(lblAliqIcms, gridBagConstraints2);

        txtAliqIcms.setToolTipText("Informe o valor da Alíquota do ICMS");
        txtAliqIcms.putClientProperty("ACCESS", 1);
        txtAliqIcms.setDocument(new FixedLengthDocument(9));
        // Leaving this field runs txtAliqIcmsFocusLost, which locks or unlocks the ISS field in
        // pnlOutrosImpostos.
        txtAliqIcms.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtAliqIcmsFocusLost(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 8, 3, 0);
        pnlIcms.add(txtAliqIcms, gridBagConstraints2);

        contatoLabel1.setText("Redução Base Calc ICMS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        pnlIcms.add(contatoLabel1, gridBagConstraints2);

        // Leaving the field runs the upper-limit check of 100 in txtReducaoBaseCalcIcmsFocusLost.
        txtReducaoBaseCalcIcms.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtReducaoBaseCalcIcmsFocusLost(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 8, 3, 0);
        pnlIcms.add(txtReducaoBaseCalcIcms, gridBagConstraints2);

        contatoLabel6.setText("Valor Tab. ICMSST");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        pnlIcms.add(contatoLabel6, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        pnlIcms.add(txtValorTabIcmsSt, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        pnlIcms.add(txtValorTabIcms, gridBagConstraints2);

        contatoLabel7.setText("Valor Tab. ICMS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        pnlIcms.add(contatoLabel7, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlAliquotas.add(pnlIcms, gridBagConstraints2);

        pnlIpi.setBorder(BorderFactory.createTitledBorder("IPI"));
        pnlIpi.setMinimumSize(new Dimension(240, 120));
        pnlIpi.setPreferredSize(new Dimension(240, 120));

        lblAliqIpi.setText("Alíquota de IPI");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(9, 10, 0, 0);
        pnlIpi.add(lblAliqIpi, gridBagConstraints2);

        txtAliqIpi.setToolTipText("Informe a Alíquota do IPI");
        txtAliqIpi.putClientProperty("ACCESS", 1);
        txtAliqIpi.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 11.0;
        gridBagConstraints2.insets = new Insets(0, 10, 0, 0);
        pnlIpi.add(txtAliqIpi, gridBagConstraints2);

        // Saved as ipiTributadoQuantidade. No listener is attached, so checking it changes nothing
        // else on screen.
        chcIpiTribQtde.setText("<html>Tributado por Quantidade <br>(Valor x Unidade)<br> </html>");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlIpi.add(chcIpiTribQtde, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlAliquotas.add(pnlIpi, gridBagConstraints2);

        // chcPisCofinsTribQtde, at row 8, separates the percentage rates above it from the
        // per-quantity rates below. With it checked, isValidBeforeSave requires both per-quantity
        // rates to be present and non-zero.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("PIS/COFINS"));
        contatoPanel9.setMinimumSize(new Dimension(240, 230));
        contatoPanel9.setPreferredSize(new Dimension(240, 230));

        lblAliquotaPis.setText("Alíquota PIS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaPis, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaPis, gridBagConstraints2);

        lblAliquotaCofins.setText("Alíquota Cofins");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaCofins, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtNumConfins, gridBagConstraints2);

        chcPisCofinsTribQtde.setText("<html>Tributado por Quantidade <br>(Alíquota em Reais)<br> </html>");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(chcPisCofinsTribQtde, gridBagConstraints2);

        lblAliquotaPis1.setText("Alíquota PIS(Qtde)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(lblAliquotaPis1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaPisQtde, gridBagConstraints2);

        lblAliquotaCofins1.setText("Alíquota Cofins(Qtde)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(lblAliquotaCofins1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaCofinsQtde, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaPisST, gridBagConstraints2);

        lblAliquotaPis2.setText("Alíquota PIS ST");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaPis2, gridBagConstraints2);

        lblAliquotaCofins2.setText("Alíquota Cofins ST");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaCofins2, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaCofinsST, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlAliquotas.add(contatoPanel9, gridBagConstraints2);

        // Rates sit in gridx 0 and 3 and reductions in gridx 1 and 4. isValidBeforeSave sets ISS,
        // Funrural, INSS, IRRF, Lei 10833 and Outros to 0.0 when they are still null at save.
        pnlOutrosImpostos.setBorder(BorderFactory.createTitledBorder("Outros Impostos"));
        pnlOutrosImpostos.setMinimumSize(new Dimension(190, 270));
        pnlOutrosImpostos.setPreferredSize(new Dimension(190, 240));

        lblAliqIss.setText("Alíquota ISS");
        lblAliqIss.setPreferredSize(new Dimension(90, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqIss, gridBagConstraints2);

        txtAliquotaIss.setToolTipText("Informe a Alíquota do ISS");
        txtAliquotaIss.putClientProperty("ACCESS", 1);
        txtAliquotaIss.setDocument(new FixedLengthDocument(9));
        // Leaving this field runs txtAliqIssFocusLost, which locks or unlocks the ICMS field.
        txtAliquotaIss.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtAliquotaIssFocusLost(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliquotaIss, gridBagConstraints2);

        lblAliqFunrural.setText("Alíquota Funrural");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqFunrural, gridBagConstraints2);

        txtAliqFunrural.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqFunrural, gridBagConstraints2);

        lblAliqInss.setText("Alíquota INSS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqInss, gridBagConstraints2);

        txtAliqInss.setToolTipText("Informe a Alíquota do INSS");
        txtAliqInss.putClientProperty("ACCESS", 1);
        txtAliqInss.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqInss, gridBagConstraints2);

        lblAliqOutros.setText("Alíquota Outros");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqOutros, gridBagConstraints2);

        txtAliqOutros.setToolTipText("Informe a Alíquota do Outros");
        txtAliqOutros.putClientProperty("ACCESS", 1);
        txtAliqOutros.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqOutros, gridBagConstraints2);

        // This field is saved as aliquotaLei10833. It is labelled by lblAliqLei10835, whose text
        // is "Alíquota Lei 10833", placed one row above it in the same column.
        txtAliqLei10834.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqLei10834, gridBagConstraints2);

        // This label reads "Alíquota CIDE" and sits above txtAliquotaCIDE, two rows down in the
        // same column.
        lblAliqLei10833.setText("Alíquota CIDE");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10833, gridBagConstraints2);

        lblAliqIrrf.setText("Alíquota IRRF");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqIrrf, gridBagConstraints2);

        txtAliqIrrf.setToolTipText("Informe a Alíquota do IR");
        txtAliqIrrf.putClientProperty("ACCESS", 1);
        txtAliqIrrf.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqIrrf, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtAliqContSoc, gridBagConstraints2);

        jLabel23.setText("Perc. Red. INSS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(jLabel23, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtPercRedInss, gridBagConstraints2);

        lblAliquotaSestSenat.setText("Alíquota Sest/Senat");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliquotaSestSenat, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtAliquotaSestSenat, gridBagConstraints2);

        lblAliquotaContSoc.setText("Alíquota Cont. Social");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliquotaContSoc, gridBagConstraints2);

        lblPercRedSestSena.setText("Perc.Red. Sest/Senat");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblPercRedSestSena, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtPercRedSestSenat, gridBagConstraints2);

        lblAliqFunrural1.setText("Perc. Red. Funrural");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqFunrural1, gridBagConstraints2);

        txtPercRedFunrural.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedFunrural, gridBagConstraints2);

        lblAliqIrrf1.setText("Perc. Red. IRRF");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqIrrf1, gridBagConstraints2);

        txtPercRedIrrf.setToolTipText("Informe a Alíquota do IR");
        txtAliqIrrf.putClientProperty("ACCESS", 1);
        txtAliqIrrf.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedIrrf, gridBagConstraints2);

        lblAliquotaContSoc1.setText("Perc. Red. Cont. Social");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliquotaContSoc1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtPercRedContSoc, gridBagConstraints2);

        lblAliqOutros1.setText("Perc. Red. Outros");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqOutros1, gridBagConstraints2);

        txtPercRedOutros.setToolTipText("Informe a Alíquota do Outros");
        txtAliqOutros.putClientProperty("ACCESS", 1);
        txtAliqOutros.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedOutros, gridBagConstraints2);

        // This label sits above txtPercRedLei1083, which is saved as percRedLei10833.
        lblAliqLei10834.setText("Perc. Red. Lei 10833");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10834, gridBagConstraints2);

        txtPercRedLei1083.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedLei1083, gridBagConstraints2);

        txtAliquotaCIDE.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliquotaCIDE, gridBagConstraints2);

        lblAliqLei10835.setText("Alíquota Lei 10833");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10835, gridBagConstraints2);

        txtAliquotaEstImpostos.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliquotaEstImpostos, gridBagConstraints2);

        // This label sits above txtAliquotaEstImpostos, which is saved as aliqImpEstimada.
        lblAliqLei10836.setText("Alíquota Est. Impostos");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10836, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 18;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 11;
        gridBagConstraints2.weighty = 11;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlAliquotas.add(pnlOutrosImpostos, gridBagConstraints2);

        contatoTabbedPane1.addTab("Alíquotas", pnlAliquotas);

        contatoPanel2.setMinimumSize(new Dimension(900, 25));
        contatoPanel2.setPreferredSize(new Dimension(900, 25));

        // The image must be on the classpath. A null URL from getResource makes the ImageIcon
        // constructor throw, which stops construction of the whole panel. The same applies to the
        // other icons set here.
        btnAdicionarModeloFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarModeloFiscal.setText("Adicionar Modelo");
        btnAdicionarModeloFiscal.setMinimumSize(new Dimension(150, 20));
        btnAdicionarModeloFiscal.setPreferredSize(new Dimension(150, 20));
        btnAdicionarModeloFiscal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarModeloFiscalActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnAdicionarModeloFiscal, new GridBagConstraints());

        btnRemoverModeloFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverModeloFiscal.setText("Remover Modelo");
        btnRemoverModeloFiscal.setMinimumSize(new Dimension(150, 20));
        btnRemoverModeloFiscal.setPreferredSize(new Dimension(150, 20));
        btnRemoverModeloFiscal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverModeloFiscalActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemoverModeloFiscal, new GridBagConstraints());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel2, gridBagConstraints2);

        jScrollPane1.setMinimumSize(new Dimension(900, 300));
        jScrollPane1.setPreferredSize(new Dimension(900, 300));

        // initTables replaces this model right after initComponents returns, so these rows and
        // titles never reach the screen. The same holds for the design-time models of the other
        // tables built below.
        tblModeloFiscal.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblModeloFiscal);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1D;
        gridBagConstraints2.weighty = .1D;
        contatoPanel6.add(jScrollPane1, gridBagConstraints2);

        contatoTabbedPane1.addTab("Modelos", contatoPanel6);

        // The Geral sub-tab of Outros holds the product/service class, Tipo Item Sped, the genero
        // and NCM pair, the exception rule, the ST category, the IPI class, CEST and the fiscal
        // benefit code.
        lblTipoItemSped.setText("Tipo Item Sped");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblTipoItemSped, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(cmbTipoItemSped, gridBagConstraints2);

        lblGenero.setText("Gênero");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblGenero, gridBagConstraints2);

        cmbGenero.setToolTipText("Selecione a Classificação Fiscal");
        cmbGenero.setMinimumSize(new Dimension(350, 20));
        cmbGenero.setPreferredSize(new Dimension(350, 20));
        cmbNcm.putClientProperty("ACCESS", 1);
        // A genero change reloads cmbNcm with that genero's NCMs through
        // eventoCmbGeneroItemStateChanged.
        cmbGenero.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbGeneroItemStateChanged(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbGenero, gridBagConstraints2);

        jLabel3.setText("Código Ncm");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jLabel3, gridBagConstraints2);

        // Focus loss and Enter both call findNcm. Pressing Enter and then leaving the field runs
        // the lookup twice with the same text.
        txtCodNcm.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodNcmFocusLost(evt);
            }
        });
        txtCodNcm.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodNcmActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodNcm, gridBagConstraints2);

        lblNcm1.setText("Ncm");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(lblNcm1, gridBagConstraints2);

        cmbNcm.setToolTipText("Selecione a Classificação Fiscal");
        cmbNcm.setMinimumSize(new Dimension(350, 20));
        cmbNcm.setPreferredSize(new Dimension(350, 20));
        cmbNcm.putClientProperty("ACCESS", 1);
        // Any NCM selection, whether by the user or by code, reloads the exception rules through
        // exibirRegrasExcecao.
        cmbNcm.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbNcmItemStateChanged(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(cmbNcm, gridBagConstraints2);

        lblNcm.setText("Regra de Exceção NCM");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(lblNcm, gridBagConstraints2);

        cmbRegraExcecaoNCM.setToolTipText("Selecione a Classificação Fiscal");
        cmbRegraExcecaoNCM.setMinimumSize(new Dimension(350, 20));
        cmbRegraExcecaoNCM.setPreferredSize(new Dimension(350, 20));
        cmbNcm.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(cmbRegraExcecaoNCM, gridBagConstraints2);

        lblCategoriaSutr.setText("Categoria de Substituição Tributária");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 14;
        gridBagConstraints2.gridwidth = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblCategoriaSutr, gridBagConstraints2);

        cmbCategoriaSutr.setToolTipText("Selecione a Categoria de Substituição Tributária");
        cmbCategoriaSutr.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaSutr.setPreferredSize(new Dimension(350, 20));
        cmbCategoriaSutr.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 15;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbCategoriaSutr, gridBagConstraints2);

        pnlTipoProduto2.setBorder(BorderFactory.createTitledBorder("Classificação do Produto"));
        pnlTipoProduto2.setMinimumSize(new Dimension(230, 50));
        // Produto and Serviço share groupClassProd. newAction selects Produto, and
        // currentObjectToScreen selects Serviço only for tipoProduto 1.
        groupClassProd.add(rdbTipoProdProduto);
        rdbTipoProdProduto.setText("Produto");
        rdbTipoProdProduto.setPreferredSize(new Dimension(70, 15));
        rdbTipoEntrada.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.ipadx = 20;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(16, 12, 11, 0);
        pnlTipoProduto2.add(rdbTipoProdProduto, gridBagConstraints2);

        groupClassProd.add(rdbTipoProdServico);
        rdbTipoProdServico.setText("Serviço");
        rdbTipoProdServico.setPreferredSize(new Dimension(60, 15));
        rdbTipoSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.ipadx = 54;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(16, 18, 11, 12);
        pnlTipoProduto2.add(rdbTipoProdServico, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 8;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlTipoProduto2, gridBagConstraints2);

        pnlCest.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 17;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(6, 6, 0, 0);
        contatoPanel4.add(pnlCest, gridBagConstraints2);

        // The IPI enquadramento class is required at save. This panel and pnlCest get their DAOs
        // in initDAOS.
        pnlClasseEnqIpi.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 16;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(6, 6, 0, 0);
        contatoPanel4.add(pnlClasseEnqIpi, gridBagConstraints2);

        // The fiscal benefit code is capped by setFixedSize(10) in initFields. When it is not
        // blank, it must trim to exactly 10 characters at save.
        contatoLabel8.setText("Código Benefício Fiscal");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodigoBeneficioFiscal, gridBagConstraints2);

        contatoTabbedPane2.addTab("Geral", contatoPanel4);

        // The ANP classification has no editable field. The search button sets
        // classificacaoProdutoANP and the delete button clears it, each through a helper that also
        // updates txtClassificacaoProdANP.
        contatoLabel9.setText("Classificação Produto ANP( Combustíveis )");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtClassificacaoProdANP, gridBagConstraints2);

        btnRemoverClassProdANP.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverClassProdANPActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(btnRemoverClassProdANP, gridBagConstraints2);

        btnClassificacaoProdANP.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClassificacaoProdANPActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnClassificacaoProdANP, gridBagConstraints2);

        // The three percentages below are stored as percGLP, percGNN and percGNI. No range check
        // is applied to them on this panel.
        lblAliqFunrural2.setText("% GLP derivado petróleo");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 20;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblAliqFunrural2, gridBagConstraints2);

        txtPercGLP.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 21;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtPercGLP, gridBagConstraints2);

        lblAliqFunrural3.setText("% Gas Natural Nacional (GNn)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 22;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(lblAliqFunrural3, gridBagConstraints2);

        txtPercGNN.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 23;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        contatoPanel3.add(txtPercGNN, gridBagConstraints2);

        lblAliqOutros2.setText("% Gas Natural Importado (GNi)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 24;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(lblAliqOutros2, gridBagConstraints2);

        txtPercGNI.setToolTipText("Informe a Alíquota do Outros");
        txtAliqOutros.putClientProperty("ACCESS", 1);
        txtAliqOutros.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 25;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        contatoPanel3.add(txtPercGNI, gridBagConstraints2);

        contatoTabbedPane2.addTab("Combustíveis", contatoPanel3);

        // initFields sets the service code field to 4 columns. For a service marked Saída,
        // isValidBeforeSave requires at least 3 characters after trim.
        lblCodigoAuxiliar1.setText("Código do Serviço");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 20;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(lblCodigoAuxiliar1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 21;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtCodigoServico, gridBagConstraints2);

        contatoTabbedPane2.addTab("Serviço", contatoPanel5);

        // Choosing a Tipo Medicamento makes a Valor Máximo Consumidor above zero mandatory at
        // save.
        lblTipoMedicamento.setText("Tipo Medicamento");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(lblTipoMedicamento, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(cmbTipoMedicamento, gridBagConstraints2);

        lblValorMaxConsumidor.setText("Valor Maximo consumidor");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel10.add(lblValorMaxConsumidor, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorMaxConsumidor, gridBagConstraints2);

        // This label sits at row 4, above txtMotivoIsencaoAnvisa at row 5. txtCodigoAnvisa at row
        // 3 is labelled by contatoLabel12 at row 2, so the order of the add calls here differs
        // from the visual order.
        contatoLabel10.setText("Motivo isenção ANVISA");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(contatoLabel10, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtCodigoAnvisa, gridBagConstraints2);

        contatoLabel12.setText("Código ANVISA");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(contatoLabel12, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtMotivoIsencaoAnvisa, gridBagConstraints2);

        lblDcb.setText("DCB");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(lblDcb, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtDcb, gridBagConstraints2);

        lblRegistroinisterioSaude.setText("Registro Ministério da Saúde");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(lblRegistroinisterioSaude, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtRegistroMinisterioSaude, gridBagConstraints2);

        contatoTabbedPane2.addTab("Medicamentos", contatoPanel10);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1D;
        gridBagConstraints2.weighty = .1D;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints2);

        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        pnlControlsTributacaoCupomFiscal.setMinimumSize(new Dimension(900, 25));
        pnlControlsTributacaoCupomFiscal.setPreferredSize(new Dimension(900, 25));

        btnPesquisarTributacaoItemCupomFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTributacaoItemCupomFiscal.setText("Pesquisar");
        btnPesquisarTributacaoItemCupomFiscal.setMaximumSize(new Dimension(120, 20));
        btnPesquisarTributacaoItemCupomFiscal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarTributacaoItemCupomFiscal.setPreferredSize(new Dimension(120, 20));
        // No listener is added to this button here. initTables registers it as the insert button
        // of tblTributacoesItemCupomFiscal, and the table runs the search.
        pnlControlsTributacaoCupomFiscal.add(btnPesquisarTributacaoItemCupomFiscal, new GridBagConstraints());

        btnAlterarTributacaoItemCupomFiscal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterarTributacaoItemCupomFiscal1.setText("Alterar");
        btnAlterarTributacaoItemCupomFiscal1.setMaximumSize(new Dimension(120, 20));
        btnAlterarTributacaoItemCupomFiscal1.setMinimumSize(new Dimension(120, 20));
        btnAlterarTributacaoItemCupomFiscal1.setPreferredSize(new Dimension(120, 20));
        // Runs alterarTributacaoItemCupomFiscal, which replaces the TributacaoItem of the selected
        // rows after an empresa check.
        btnAlterarTributacaoItemCupomFiscal1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAlterarTributacaoItemCupomFiscal1ActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        pnlControlsTributacaoCupomFiscal.add(btnAlterarTributacaoItemCupomFiscal1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
        pnlTributacaoCupomFiscal.add(pnlControlsTributacaoCupomFiscal, gridBagConstraints2);

        scrollTributacoesItemCupomFiscal.setMinimumSize(new Dimension(900, 300));
        scrollTributacoesItemCupomFiscal.setPreferredSize(new Dimension(900, 300));

        tblTributacoesItemCupomFiscal.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollTributacoesItemCupomFiscal.setViewportView(tblTributacoesItemCupomFiscal);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(1, 5, 5, 5);
        pnlTributacaoCupomFiscal.add(scrollTributacoesItemCupomFiscal, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.ipadx = 100;
        gridBagConstraints2.ipady = 100;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        contatoPanel7.add(pnlTributacaoCupomFiscal, gridBagConstraints2);

        contatoTabbedPane1.addTab("Cupom Fiscal", contatoPanel7);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1D;
        gridBagConstraints2.weighty = .1D;
        pnlDadosFiscais.add(contatoTabbedPane1, gridBagConstraints2);

        tagUnidadeMedida.addTab("Fiscal", pnlDadosFiscais);

        btnAdicionarMedida.setText("Adicionar Unidade Medida");
        btnAdicionarMedida.setMinimumSize(new Dimension(177, 20));
        btnAdicionarMedida.setPreferredSize(new Dimension(177, 20));
        btnAdicionarMedida.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlUnidadeMedida.add(btnAdicionarMedida, gridBagConstraints2);

        btnRemoverMedida.setText("Remover Unidade Medida");
        btnRemoverMedida.setMinimumSize(new Dimension(177, 20));
        btnRemoverMedida.setPreferredSize(new Dimension(177, 20));
        btnRemoverMedida.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(1, 5, 0, 0);
        pnlUnidadeMedida.add(btnRemoverMedida, gridBagConstraints2);

        jScrollPane6.setMaximumSize(new Dimension(300, 200));
        jScrollPane6.setMinimumSize(new Dimension(300, 200));
        jScrollPane6.setPreferredSize(new Dimension(300, 250));

        // initTableItemUnidadeMedida replaces this empty model during construction.
        tblItemUnidadeMedida.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{}
        ));
        jScrollPane6.setViewportView(tblItemUnidadeMedida);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.gridheight = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlUnidadeMedida.add(jScrollPane6, gridBagConstraints2);

        // The Conversão tab holds the unit conversion rows. adicionarMedida and isValidBeforeSave
        // switch to it when a conversion needs attention.
        tagUnidadeMedida.addTab(" Conversão", pnlUnidadeMedida);

        // **************************************************************************/
        // TAB CÓDIGO BARRAS
        //*****************************************************************************
        jScrollPane5.setMaximumSize(new Dimension(300, 200));
        jScrollPane5.setMinimumSize(new Dimension(400, 200));
        jScrollPane5.setPreferredSize(new Dimension(400, 200));

        // initTblCodigoBarras, called from initTables, replaces this empty model during
        // construction.
        tblCodigoBarras.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{}, new String[]{}));
        jScrollPane5.setViewportView(tblCodigoBarras);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.gridheight = 8;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlCodigoBarras.add(jScrollPane5, gridBagConstraints2);

        btnAdicionarCodBarras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarCodBarras.setText("Novo Codigo Barras");
        btnAdicionarCodBarras.setMinimumSize(new Dimension(170, 20));
        btnAdicionarCodBarras.setPreferredSize(new Dimension(170, 20));
        // Each click appends one CodigoBarras row with an empty code through addNewRow; the
        // details are then edited in the table.
        btnAdicionarCodBarras.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(5, 3, 0, 0);
        pnlCodigoBarras.add(btnAdicionarCodBarras, gridBagConstraints2);

        btnRemoverCodBarras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCodBarras.setText("Remover Codigo Barras");
        btnRemoverCodBarras.setMinimumSize(new Dimension(170, 20));
        btnRemoverCodBarras.setPreferredSize(new Dimension(170, 20));
        btnRemoverCodBarras.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlCodigoBarras.add(btnRemoverCodBarras, gridBagConstraints2);

        contatoLabel11.setForeground(new Color(0, 153, 255));
        contatoLabel11.setText("OBS: Na NFe 4.0, somente irá ser impresso no XML os Códigos de Barras que estejam marcadas as opções Usar EAN e Usar EAN Trib");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCodigoBarras.add(contatoLabel11, gridBagConstraints2);

        tagUnidadeMedida.addTab("Código de Barras", pnlCodigoBarras);

        // **************************************************************************/
        // TAB OBSERVACOES
        //*****************************************************************************
        jScrollPane3.setMinimumSize(new Dimension(600, 200));
        jScrollPane3.setPreferredSize(new Dimension(600, 200));

        // initFields caps the observation text with setFixedSize(1000).
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlObservacao.add(jScrollPane3, gridBagConstraints2);

        tagUnidadeMedida.addTab("Observação", pnlObservacao);

        contatoPanel11.setMinimumSize(new Dimension(900, 25));
        contatoPanel11.setPreferredSize(new Dimension(900, 25));

        // The search adds only characteristics not already in the table; the remove button deletes
        // the selected rows.
        btnPesquisarCaracterisitca.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCaracterisitcaActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnPesquisarCaracterisitca, new GridBagConstraints());

        btnRemoverCaracteristica.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCaracteristicaActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnRemoverCaracteristica, new GridBagConstraints());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(contatoPanel11, gridBagConstraints2);

        jScrollPane2.setMinimumSize(new Dimension(900, 300));
        jScrollPane2.setPreferredSize(new Dimension(900, 300));

        tblCaracteristicas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblCaracteristicas);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        contatoPanel8.add(jScrollPane2, gridBagConstraints2);

        tagUnidadeMedida.addTab("Características", contatoPanel8);

        // Searches the similar products of the loaded product. An info dialog appears when no
        // product is loaded.
        btnPesquisarProdSimilares.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarProdSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 380, 0, 0);
        contatoPanel12.add(btnPesquisarProdSimilares, gridBagConstraints2);

        jScrollPane4.setMinimumSize(new Dimension(900, 300));
        jScrollPane4.setPreferredSize(new Dimension(900, 300));

        tblProdutosSimilares.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblProdutosSimilares);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        contatoPanel12.add(jScrollPane4, gridBagConstraints2);

        tagUnidadeMedida.addTab("Produtos Similares", contatoPanel12);

        pnlAliquotasInternas.add(contatoPanel13, new GridBagConstraints());

        scrollAliquotasInt.setMinimumSize(new Dimension(900, 300));
        scrollAliquotasInt.setPreferredSize(new Dimension(900, 300));

        tblAliquotasInternas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollAliquotasInt.setViewportView(tblAliquotasInternas);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        pnlAliquotasInternas.add(scrollAliquotasInt, gridBagConstraints2);

        pnlBtnAliquotas.setMinimumSize(new Dimension(900, 25));
        pnlBtnAliquotas.setPreferredSize(new Dimension(900, 25));

        // Plain adds. initTables hands these two buttons to tblAliquotasInternas as its insert and
        // remove buttons, and that is where their actions come from.
        pnlBtnAliquotas.add(btnProcurarAliquota, new GridBagConstraints());

        pnlBtnAliquotas.add(btnRemoverAliquota, new GridBagConstraints());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAliquotasInternas.add(pnlBtnAliquotas, gridBagConstraints2);

        tagUnidadeMedida.addTab("Aliquotas Interstaduais", pnlAliquotasInternas);

        contatoLabel2.setText("Formulação de Produtos");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlFormulacoes.add(contatoLabel2, gridBagConstraints2);

        contatoLabel3.setText("Formulação de Fases");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlFormulacoes.add(contatoLabel3, gridBagConstraints2);

        // Only one of the two formulation searches may be filled. isValidBeforeSave rejects a
        // product that has both.
        pnlFormulacaoProdutos.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 6, 0, 0);
        pnlFormulacoes.add(pnlFormulacaoProdutos, gridBagConstraints2);

        pnlFormulacaoFases.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(3, 6, 0, 0);
        pnlFormulacoes.add(pnlFormulacaoFases, gridBagConstraints2);

        tagUnidadeMedida.addTab("Formulações", pnlFormulacoes);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        // The tab pane is added with default grid position and BOTH fill, so it takes all the
        // space this panel has.
        add(tagUnidadeMedida, gridBagConstraints2);
    }

    /**
     * The handlers below are thin bridges from Swing events. Each forwards to the method that does
     * the work, and several of those targets are no-argument overloads with the same name.
     */
    private void btnRemoverCodBarrasActionPerformed(ActionEvent evt) {
        removerCodigoBarras();
    }

    private void btnAdicionarCodBarrasActionPerformed(ActionEvent evt) {
        addNewRow();
    }

    private void btnRemoverMedidaActionPerformed(ActionEvent evt) {
        removerMedida();
    }

    private void btnAdicionarMedidaActionPerformed(ActionEvent evt) {
        adicionarMedida();
    }

    /**
     * Both focus loss and Enter end in findNcm, which queries again and reselects each time even
     * when the text has not changed.
     */
    private void txtCodNcmFocusLost(FocusEvent evt) {
        findNcm();
    }

    private void txtCodNcmActionPerformed(ActionEvent evt) {
     findNcm();
    }

    private void cmbGeneroItemStateChanged(ItemEvent evt) {
        eventoCmbGeneroItemStateChanged();
    }

    /**
     * Calls the no-argument overload with the same name; the parameter list is all that separates
     * the two.
     */
    private void btnRemoverModeloFiscalActionPerformed(ActionEvent evt) {
        btnRemoverModeloFiscalActionPerformed();
    }

    private void btnAdicionarModeloFiscalActionPerformed(ActionEvent evt) {
        btnAdicionarModeloFiscalActionPerformed();
    }

    private void txtAliquotaIssFocusLost(FocusEvent evt) {
        txtAliqIssFocusLost();
    }

    private void txtReducaoBaseCalcIcmsFocusLost(FocusEvent evt) {
        txtReducaoBaseCalcIcmsFocusLost();
    }

    private void txtAliqIcmsFocusLost(FocusEvent evt) {
        txtAliqIcmsFocusLost();
    }

    private void txtQtdVolumeFocusGained(FocusEvent evt) {
        eventoTxtCentrimetosCubicosFocusGained();
    }

    private void txtDescricaoFocusGained(FocusEvent evt) {
        eventoTxtDescricaoFocusGained();
    }

    private void txtVolumeFocusGained(FocusEvent evt) {
    }

    private void txtCodigoAuxiliarFocusLost(FocusEvent evt) {
    }

    private void btnClassificacaoProdANPActionPerformed(ActionEvent evt) {
        findClassificacaoProdANP();
    }

    private void btnRemoverClassProdANPActionPerformed(ActionEvent evt) {
        clearClassificacaoProdANP();

    }

    /**
     * Fires for both selection and deselection. exibirRegrasExcecao reads the current selection,
     * so both events leave the same rule list.
     */
    private void cmbNcmItemStateChanged(ItemEvent evt) {
        exibirRegrasExcecao();
    }

    private void btnRemoverCaracteristicaActionPerformed(ActionEvent evt) {
        btnRemoverCaracteristicaActionPerformed();
    }

    private void btnPesquisarCaracterisitcaActionPerformed(ActionEvent evt) {
        btnPesquisarCaracterisitcaActionPerformed();
    }

    private void btnPesquisarProdSimilaresActionPerformed(ActionEvent evt) {
        btnPesquisarProdSimilaresActionPerformed();
    }

    private void txtCodigoReferenciaFocusLost(FocusEvent evt) {
    }

    private void txtPesoPorEmbalagemFocusGained(FocusEvent evt) {
    }

    private void btnAlterarTributacaoItemCupomFiscal1ActionPerformed(ActionEvent evt) {
        alterarTributacaoItemCupomFiscal();
    }

    private void txtDiametroFocusGained(FocusEvent evt) {
    }

    private void txtEspessuraFocusGained(FocusEvent evt) {
    }

    private void txtAlturaFocusGained(FocusEvent evt) {
    }

    private void txtComprimentoFocusGained(FocusEvent evt) {
    }

    private void txtLarguraFocusGained(FocusEvent evt) {
    }

    /**
     * Looks up the NCM once the typed code has more than two characters after trim. Example: "84"
     * does nothing, while "84713012" fills genero and NCM through preencherGeneroENcm. A null
     * result and ExceptionNotFound are handled alike: an error dialog, then all three NCM widgets
     * cleared. A service failure only reports the error and leaves the fields as they were. The
     * untrimmed text is what is sent.
     */
    private void findNcm() {
        String codigo = txtCodNcm.getText();
        if ((codigo != null) && (codigo.trim().length() > 2)) {
            try {
                Ncm ncmTemp = NcmUtilities.findNcmByCodigo(codigo);
                if (ncmTemp != null) {
                    preencherGeneroENcm(ncmTemp);
                } else {
                    ContatoDialogsHelper.showError("Ncm Inexistente!");
                    limparGeneroENcm();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar Genero e NCM.");
            } catch (ExceptionNotFound ex) {
                ContatoDialogsHelper.showError("Ncm Inexistente!");
                limparGeneroENcm();
            }
        }
    }

    /**
     * Empty override of the one-argument hook. exibirRegrasExcecao calls the inherited
     * three-argument initializeObject, a different overload, so this empty body does not affect
     * it.
     */
    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Expects the NCM code to have at least two characters. A shorter code makes substring throw
     * an unchecked exception that the catch below does not cover, since it handles only the
     * service and not-found exceptions.
     */
    private void preencherGeneroENcm(Ncm ncm) {
        try {
            // the first two digits of the NCM code identify its genero
            String codGenero = ncm.getCodigo().substring(0, 2);
            Genero genero = GeneroUtilities.findGeneroByCodigo(codGenero);
            // The genero must be selected first. Its item listener replaces cmbNcm's model with
            // that genero's NCMs, and only then can the NCM be found in the new list. In the
            // reverse order, the model swap would leave no NCM selected.
            cmbGenero.setSelectedItem(genero);
            cmbNcm.setSelectedItem(ncm);
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o NCM.");
        }
    }

    /**
     * Resets genero, NCM and the typed code together, so a failed lookup leaves no half-filled NCM
     * state behind.
     */
    private void limparGeneroENcm() {
        cmbGenero.clear();
        cmbNcm.clear();
        txtCodNcm.clear();
    }

    /**
     * Copies the loaded Produto into the widgets and does nothing when currentObject is null.
     * Several steps depend on order: species before sub-species, genero before NCM, NCM before the
     * exception rule, and the ANP value before its text field. Off-screen values such as
     * dataAtualizacao and defensivo are stored in fields on the way.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Produto vo = (Produto) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            pnlPlanoConta.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            pnlGrupoProdutos.setCurrentObject(vo.getGrupoProdutos());
            pnlGrupoProdutos.currentObjectToScreen();
            pnlClassificacaoProdutos.setCurrentObject(vo.getClassificacaoProdutos());
            pnlClassificacaoProdutos.currentObjectToScreen();
            txtCodigoAuxiliar.setText(vo.getCodigoAuxiliar());
            txtDescricao.setText(vo.getNome());
            cmbUnidadeMedida.setSelectedItem(vo.getUnidadeMedida());
            cmbEspecie.setSelectedItem(vo.getEspecie());
            // Called explicitly because the species listener fires only when the selection
            // changes. When the same species is already selected no event arrives, yet the
            // sub-species list must still be filtered before cmbSubEspecie.setSelectedItem can
            // match.
            preencherSubEspecie();
            cmbSubEspecie.setSelectedItem(vo.getSubEspecie());
            cmbLocalizacao.setSelectedItem(vo.getLocalizacao());
            cmbFabricante.setSelectedItem(vo.getFabricante());
            // Requires the loaded product to have an empresa with a pessoa. A null at either step
            // throws and stops the rest of the copy.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Kept off-screen and handed back unchanged by screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtNomeAuxiliar.setText(vo.getNomeAuxiliar());
            // Same order as in preencherGeneroENcm: selecting the genero reloads cmbNcm, and
            // selecting the NCM reloads cmbRegraExcecaoNCM. Each selection therefore has to follow
            // the one that rebuilds its list.
            cmbGenero.setSelectedItem(vo.getGenero());
            cmbNcm.setSelectedItem(vo.getNcm());
            cmbRegraExcecaoNCM.setSelectedItem(vo.getRegraExcecaoNCM());
            cmbCategoriaSutr.setSelectedItem(vo.getCategoriaSutr());
            txtCodigoServico.setText(vo.getCodigoServico());
            txtMaterialUtilizado.setText(vo.getMaterialUtilizado());
            txtAliqOutros.setValue(vo.getAliquotaLei10833());
            txtReducaoBaseCalcIcms.setValue(vo.getReducaoBaseCalcIcms());
            txtAliqIcms.setValue(vo.getAliquotaIcms());
            txtAliquotaIss.setValue(vo.getAliquotaIss());
            chcLoteFabricacaoUnico.setSelectedFlag(vo.getLoteUnico());
            txtPeriodoValDoLote.setValue(vo.getPeriodoValLoteFab());
            txtAliqIpi.setValue(vo.getAliquotaIpi());
            txtAliqIrrf.setValue(vo.getAliquotaIrrf());
            txtAliqInss.setValue(vo.getAliquotaInss());
            txtAliqFunrural.setValue(vo.getAliquotaFunrural());
            txtAliqOutros.setValue(vo.getAliquotaOutros());
            txtAliqContSoc.setDouble(vo.getAliquotaContSoc());

            // entradaSaida 0 selects Entrada and 1 selects Saída. A null or any other value leaves
            // both radios in whatever state they were.
            if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().intValue() == 0)) {
                rdbTipoEntrada.setSelected(true);
            } else if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().intValue() == 1)) {
                rdbTipoSaida.setSelected(true);
            }
            txtAliquotaSestSenat.setDouble(vo.getPercSestSenat());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliqLei10834.setDouble(vo.getAliquotaLei10833());
            txtNumConfins.setDouble(vo.getAliquotaCofins());
            txtEstoqMin.setValue(vo.getQtdMin());
            txtEstoqMax.setValue(vo.getQtdMax());
            txtPesoUnit.setValue(vo.getPesoUnitario());
            txtQtdMinVenda.setValue(vo.getQtdMinVenda());
            txtQtdVolume.setValue(vo.getQtdVolume());
            txtVolume.setValue(vo.getVolume());
            // The ANP value is stored first and then shown. classificacaoProdutoANPToScreen clears
            // the text field when the value is null.
            classificacaoProdutoANP = vo.getClassificacaoProdutoANP();
            classificacaoProdutoANPToScreen();
            txtAliquotaCIDE.setDouble(vo.getAliquotaCide());
            txtPercRedSestSenat.setDouble(vo.getPercRedSestSenat());
            txtPercRedFunrural.setDouble(vo.getPercRedFunrural());
            txtPercRedIrrf.setDouble(vo.getPercRedIrrf());
            txtPercRedLei1083.setDouble(vo.getPercRedLei10833());
            txtPercRedOutros.setDouble(vo.getPercRedOutros());
            txtPercRedContSoc.setDouble(vo.getPercRedContSoc());
            txtPercRedInss.setDouble(vo.getPercRedBCINSS());
            txtValorTabIcmsSt.setDouble(vo.getValorTabICMSST());
            txtValorTabIcms.setDouble(vo.getValorTabICMS());

            // The rows are the Produto's own ProdutoModeloFaturamento objects.
            // screenToCurrentObject later points their produto at the rebuilt Produto.
            tblModeloFiscal.addRows(vo.getModeloFiscal(), false);
            cmbTipoItemSped.setSelectedItem(vo.getTipoIemSped());
            cmbTipoMedicamento.setSelectedItem(vo.getTipoMedicamento());
            txtValorMaxConsumidor.setDouble(vo.getValorMaximoConsumo());

            // Each unit conversion is initialized through the service before it is displayed.
            // Items that fail are logged and left out of the table.
            tblItemUnidadeMedida.addRows(getItemUnidadeInicializados(vo.getItemUnidadeMedida()), false);

            txtQtdVolume.setDouble(vo.getQtdVolume());
            tblCodigoBarras.addRows(vo.getCodigoBarras(), false);
            tblTributacoesItemCupomFiscal.addRows(vo.getTributacaoItemProd(), false);

            txtPontoRessuprimento.setDouble(vo.getPontoRessupEstoque());
            chcLiberarConfManual.setSelectedFlag(vo.getLiberarConferenciaManual());
            txtAliquotaEstImpostos.setDouble(vo.getAliqImpEstimada());
            defensivo = vo.getDefensivo();
            // tipoProduto 1 selects Serviço, and a null or any other value selects Produto. This
            // matches the 0 that screenToCurrentObject writes when Serviço is not chosen.
            if ((vo.getTipoProduto() != null) && (vo.getTipoProduto().shortValue() == 1)) {
                rdbTipoProdServico.setSelected(true);
            } else {
                rdbTipoProdProduto.setSelected(true);
            }
            chcIpiTribQtde.setSelectedFlag(vo.getIpiTributadoQuantidade());
            chcPisCofinsTribQtde.setSelectedFlag(vo.getPisCofinsTributadoQuantidade());
            txtAliquotaPisQtde.setDouble(vo.getAliquotaPisQtde());
            txtAliquotaCofinsQtde.setDouble(vo.getAliquotaCofinsQtde());
            // Applied after the widgets are filled. When the group has atualizarDadosProd 1, the
            // listed widgets get ACCESS 0; otherwise their ACCESS values are left unchanged.
            setFieldsReadable(vo.getGrupoProdutos());
            txtObservacao.setText(vo.getObservacao());
            tblCaracteristicas.addRows(vo.getCaracteristicasProdutos(), false);
            chcQtdeNaoFracionada.setSelectedFlag(vo.getQtdeNaoFracionada());
            txtCodigoReferencia.setText(vo.getCodigoReferencia());
            // These rows come from the saved product and are added without the validation step
            // that rows arriving from the insert search go through.
            tblAliquotasInternas.addRowsWithoutValidation(vo.getAliquotasUF(), false);
            // setAndShowCurrentObject both stores and displays the value in one call, where the
            // chart-of-accounts panels above need setCurrentObject followed by
            // currentObjectToScreen.
            pnlFormulacaoFases.setAndShowCurrentObject(vo.getFormulacaoFases());
            pnlFormulacaoProdutos.setAndShowCurrentObject(vo.getGradeFormulaProduto());
            pnlCest.setAndShowCurrentObject(vo.getCest());
            pnlClasseEnqIpi.setAndShowCurrentObject(vo.getClasseEnqIpi());
            txtPesoPorEmbalagem.setDouble(vo.getPesoEmbalagem());
            cmbConfigGeracaoLoteAuto.setSelectedItem(vo.getConfigGerarLoteAuto());
            cmbTipoCompraProduto.setSelectedItem(vo.getProdutoTipoCompra());
            cmbTipoConfNFTerceiros.setSelectedItem(vo.getTipoConfNFTerceirosProduto());
            chcGerarLoteBloqueado.setSelectedFlag(vo.getGerarLoteFabricacaoBloqueado());
            txtCodigoBeneficioFiscal.setText(vo.getCodBeneficioFiscal());
            txtCodigoAnvisa.setText(vo.getCodAnvisa());
            txtDensidade.setDouble(vo.getDensidade());
            txtPercGLP.setDouble(vo.getPercGLP());
            txtPercGNN.setDouble(vo.getPercGNN());
            txtPercGNI.setDouble(vo.getPercGNI());
            txtEspessura.setDouble(vo.getEspessura());
            txtDiametro.setDouble(vo.getDiametro());
            pnlConversorExpressoes.setAndShowCurrentObject(vo.getConversorExpressoesDinamico());
            txtAliquotaPisST.setDouble(vo.getAliquotaPisSt());
            txtAliquotaCofinsST.setDouble(vo.getAliquotaCofinsSt());
            txtMotivoIsencaoAnvisa.setText(vo.getMotivoIsencaoAnvisa());
            txtAltura.setDouble(vo.getAltura());
            txtLargura.setDouble(vo.getLargura());
            txtComprimento.setDouble(vo.getComprimento());
            txtQtdMaxVenda.setDouble(vo.getQtdMaxVenda());
            txtDcb.setText(vo.getDcb());
            txtRegistroMinisterioSaude.setText(vo.getRegistroMinisterioSaude());
        }
    }

    /**
     * Builds a new Produto from the widgets and replaces currentObject with it. Any Produto
     * property without a widget here is therefore not carried over, apart from identificador and
     * the three values held in fields. empresa is always the logged-in company, whatever company
     * the loaded product had. The table rows are reused and pointed back at the new object.
     */
    @Override
    public void screenToCurrentObject() {
        Produto vo = new Produto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        // A blank code becomes null, which lets gerarCodigoAuxiliar in confirmAction fill it.
        // Non-blank text is upper-cased but not trimmed, so " ab1" is saved as " AB1".
        if (txtCodigoAuxiliar.getText() != null && txtCodigoAuxiliar.getText().trim().length() > 0) {
            vo.setCodigoAuxiliar(txtCodigoAuxiliar.getText().toUpperCase());
        } else {
            vo.setCodigoAuxiliar(null);
        }

        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setLoteUnico(chcLoteFabricacaoUnico.isSelectedFlag());
        vo.setPeriodoValLoteFab(
                txtPeriodoValDoLote.getLong());
        // The description is always upper-cased. The auxiliary-name fallback below takes its first
        // 29 characters from this upper-cased text.
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setEspecie((Especie) cmbEspecie.getSelectedItem());
        vo.setSubEspecie((SubEspecie) cmbSubEspecie.getSelectedItem());
        vo.setLocalizacao((Localizacao) cmbLocalizacao.getSelectedItem());
        vo.setFabricante((Fabricante) cmbFabricante.getSelectedItem());
        vo.setAliquotaCofins(txtNumConfins.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setQtdVolume(txtQtdVolume.getDouble());
        vo.setDefensivo(defensivo);
        if (txtDataCadastro.getDate() != null) {
            vo.setDataCadastro(txtDataCadastro.getDate());
        } else {
            vo.setDataCadastro(new Date());
        }

        vo.setAliquotaCide(txtAliquotaCIDE.getDouble());
        vo.setClassificacaoProdutoANP(classificacaoProdutoANP);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUnidadeMedida((UnidadeMedida) cmbUnidadeMedida.getSelectedItem());
        vo.setNomeAuxiliar(txtNomeAuxiliar.getText());
        // sem nome auxiliar informado, usa o nome limitado a 29 caracteres
        if ((vo.getNomeAuxiliar() == null || vo.getNomeAuxiliar().trim().length() == 0)
                && vo.getNome() != null) {
            // Example: a 40-character description gives its first 29 characters, while "PARAFUSO",
            // 8 characters, is used whole. An auxiliary name made only of spaces counts as blank.
            int size = vo.getNome().length();
            String name = vo.getNome();
            int tamanho = 29;
            if (size > tamanho) {
                name = name.substring(0, tamanho);
            }
            vo.setNomeAuxiliar(name);
        }
        vo.setGenero((Genero) cmbGenero.getSelectedItem());
        vo.setNcm((Ncm) cmbNcm.getSelectedItem());
        vo.setRegraExcecaoNCM((RegraExcecaoNCM) cmbRegraExcecaoNCM.getSelectedItem());
        vo.setCategoriaSutr((CategoriaSt) cmbCategoriaSutr.getSelectedItem());
        vo.setCodigoServico(txtCodigoServico.getText());
        vo.setMaterialUtilizado(txtMaterialUtilizado.getText());
        vo.setAliquotaIcms(txtAliqIcms.getDouble());
        vo.setReducaoBaseCalcIcms(txtReducaoBaseCalcIcms.getDouble());
        vo.setAliquotaIss(txtAliquotaIss.getDouble());
        vo.setAliquotaCofins(txtNumConfins.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaIpi(txtAliqIpi.getDouble());
        vo.setAliquotaLei10833(txtAliqLei10834.getDouble());
        vo.setAliquotaIrrf(txtAliqIrrf.getDouble());
        vo.setAliquotaInss(txtAliqInss.getDouble());
        vo.setAliquotaFunrural(txtAliqFunrural.getDouble());
        vo.setAliquotaOutros(txtAliqOutros.getDouble());
        vo.setAliquotaContSoc(txtAliqContSoc.getDouble());
        vo.setPercSestSenat(txtAliquotaSestSenat.getDouble());
        vo.setPercRedFunrural(txtPercRedFunrural.getDouble());
        vo.setPercRedIrrf(txtPercRedIrrf.getDouble());
        vo.setPercRedLei10833(txtPercRedLei1083.getDouble());
        vo.setPercRedOutros(txtPercRedOutros.getDouble());
        vo.setPercRedContSoc(txtPercRedContSoc.getDouble());
        vo.setPercRedBCINSS(txtPercRedInss.getDouble());
        vo.setPercRedSestSenat(txtPercRedSestSenat.getDouble());
        // Left null when neither radio is selected; isValidBeforeSave stops the save on that.
        if (rdbTipoEntrada.isSelected()) {
            vo.setEntradaSaida(0);
        } else if (rdbTipoSaida.isSelected()) {
            vo.setEntradaSaida(1);
        }

        vo.setQtdMin((Double) txtEstoqMin.getValue());
        vo.setQtdMax(txtQtdMinVenda.getDouble());
        vo.setVolume((Double) txtQtdVolume.getValue());
        vo.setPesoUnitario((Double) txtPesoUnit.getValue());
        vo.setQtdMin(txtEstoqMin.getDouble());
        vo.setQtdMax(txtEstoqMax.getDouble());
        vo.setVolume(txtQtdVolume.getDouble());
        vo.setPesoUnitario(txtPesoUnit.getDouble());
        vo.setQtdMinVenda(txtQtdMinVenda.getDouble());
        vo.setQtdMinVenda(txtQtdMinVenda.getDouble());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setClassificacaoProdutos((ClassificacaoProdutos) pnlClassificacaoProdutos.getCurrentObject());
        // The table's own row objects are reused. Pointing each one at vo keeps the
        // child-to-parent link on the object that will be saved.
        vo.setModeloFiscal(tblModeloFiscal.getObjects());
        for (Object o : tblModeloFiscal.getObjects()) {
            ProdutoModeloFaturamento proMadFat = (ProdutoModeloFaturamento) o;
            proMadFat.setProduto(vo);
        }

        vo.setValorTabICMSST(txtValorTabIcmsSt.getDouble());
        vo.setValorTabICMS(txtValorTabIcms.getDouble());
        vo.setTipoIemSped((TipoItemSped) cmbTipoItemSped.getSelectedItem());
        vo.setTipoMedicamento((TipoMedicamento) cmbTipoMedicamento.getSelectedItem());
        vo.setValorMaximoConsumo(txtValorMaxConsumidor.getDouble());
        // Unit conversions, barcodes, tributações and per-state rates follow the same pattern: the
        // row objects are reused and their produto is set to vo.
        List dados = new ArrayList<>();
        for (Object obj : tblItemUnidadeMedida.getObjects()) {
            ItemUnidadeMedida itemUnidadeMedida = (ItemUnidadeMedida) obj;
            itemUnidadeMedida.setProduto(vo);
            dados.add(itemUnidadeMedida);
        }
        vo.setItemUnidadeMedida(dados);
        vo.setVolume(txtVolume.getDouble());
        dados = new ArrayList();
        for (Object o : tblCodigoBarras.getObjects()) {
            CodigoBarras c = (CodigoBarras) o;
            c.setProduto(vo);
            dados.add(c);
        }
        vo.setCodigoBarras(dados);
        vo.setClasseEnqIpi((ClasseEnquadramentoIPI) pnlClasseEnqIpi.getCurrentObject());
        // getTributacoesItemProduto also stamps the current time on rows whose dataAtualizacao is
        // still null.
        vo.setTributacaoItemProd(getTributacoesItemProduto(tblTributacoesItemCupomFiscal.getObjects(), vo));
        vo.setPontoRessupEstoque(txtPontoRessuprimento.getDouble());
        vo.setLiberarConferenciaManual(chcLiberarConfManual.isSelectedFlag());
        vo.setAliqImpEstimada(txtAliquotaEstImpostos.getDouble());
        // Serviço gives 1 and anything else gives 0, so tipoProduto is never null on the built
        // Produto. isValidBeforeSave relies on that when it unboxes it.
        if (rdbTipoProdServico.isSelected()) {
            vo.setTipoProduto((short) 1);
        } else {
            vo.setTipoProduto((short) 0);
        }
        vo.setIpiTributadoQuantidade(chcIpiTribQtde.isSelectedFlag());
        vo.setPisCofinsTributadoQuantidade(chcPisCofinsTribQtde.isSelectedFlag());
        vo.setAliquotaCofinsQtde(txtAliquotaCofinsQtde.getDouble());
        vo.setAliquotaPisQtde(txtAliquotaPisQtde.getDouble());
        vo.setGrupoProdutos((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setCaracteristicasProdutos(tblCaracteristicas.getObjects());
        vo.setQtdeNaoFracionada(chcQtdeNaoFracionada.isSelectedFlag());
        vo.setCodigoReferencia(txtCodigoReferencia.getText());
        // A reference that is empty or made only of spaces is stored as null; any other text is
        // kept exactly as typed.
        if (vo.getCodigoReferencia() != null && vo.getCodigoReferencia().trim().length() == 0) {
            vo.setCodigoReferencia(null);
        }
        setProdutoAliquota(vo);
        vo.setFormulacaoFases((FormulacaoFases) pnlFormulacaoFases.getCurrentObject());
        vo.setGradeFormulaProduto((GradeFormulaProduto) pnlFormulacaoProdutos.getCurrentObject());
        vo.setCest((Cest) pnlCest.getCurrentObject());
        vo.setPesoEmbalagem(txtPesoPorEmbalagem.getDouble());
        vo.setConfigGerarLoteAuto((ConfiGerarLoteAutoProd) cmbConfigGeracaoLoteAuto.getSelectedItem());
        vo.setProdutoTipoCompra((ProdutoTipoCompra) cmbTipoCompraProduto.getSelectedItem());
        vo.setTipoConfNFTerceirosProduto((TipoConfNFTerceirosProduto) cmbTipoConfNFTerceiros.getSelectedItem());
        vo.setGerarLoteFabricacaoBloqueado(chcGerarLoteBloqueado.isSelectedFlag());
        vo.setCodBeneficioFiscal(txtCodigoBeneficioFiscal.getText());
        vo.setCodAnvisa(txtCodigoAnvisa.getText());
        vo.setDensidade(txtDensidade.getDouble());
        vo.setPercGLP(txtPercGLP.getDouble());
        vo.setPercGNN(txtPercGNN.getDouble());
        vo.setPercGNI(txtPercGNI.getDouble());
        vo.setEspessura(txtEspessura.getDouble());
        vo.setDiametro(txtDiametro.getDouble());
        vo.setConversorExpressoesDinamico((ConversorExpressoesDinamico) pnlConversorExpressoes.getCurrentObject());
        vo.setAliquotaPisSt(txtAliquotaPisST.getDouble());
        vo.setAliquotaCofinsSt(txtAliquotaCofinsST.getDouble());
        vo.setMotivoIsencaoAnvisa(txtMotivoIsencaoAnvisa.getText());
        vo.setAltura(txtAltura.getDouble());
        vo.setComprimento(txtComprimento.getDouble());
        vo.setLargura(txtLargura.getDouble());
        vo.setQtdMaxVenda(txtQtdMaxVenda.getDouble());
        vo.setDcb(txtDcb.getText());
        vo.setRegistroMinisterioSaude(txtRegistroMinisterioSaude.getText());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * After the inherited clear, resets the radio groups and the three values that live in fields.
     * Without those resets, a product built after clearing would still carry the previous
     * product's ANP class, defensivo and update timestamp through screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        gropuTipoDeMovimento.clearSelection();
        groupTipoProduto.clearSelection();
        groupTipoDeTributacao.clearSelection();
        groupClassProd.clearSelection();
        dataAtualizacao = null;
        classificacaoProdutoANP = null;
        defensivo = null;
    }

    /**
     * Also passed by exibirRegrasExcecao when it initializes the selected Ncm.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getProdutoDAO();
    }

	// Loads the combo boxes and stops the frame when a required registry is missing.
	@Override
	public void afterShow() throws FrameDependenceException {

		// lista is reused for categories, generos and NCMs; lista1 holds only the Tipo Item Sped
		// result.
		Collection lista = null;
		Collection lista1 = null;

		String msgUnidadeMedida = "Primeiro, cadastre as Unidades de Medida!";
		String msgCategoria = "Primeiro, cadastre as Categorias de Substituição Tributária!";
		String msgEspecie = "Primeiro, cadastre as Espécies!";
		String msgFabricante = "Primeiro, cadastre os Fabricantes!";
		String msgLocalizacao = "Primeiro, cadastre as Localizações!";
		String msgGenero = "Primeiro, cadastre os Gêneros!";
		String msgNcm = "Primeiro, cadastre as Ncm's!";

		// Each step throws at its first failure, so combos after a missing dependency stay
		// unloaded. An ExceptionNotFound from updateComboBox becomes a dependence exception
		// carrying a LinkClass to the registration frame, here UnidadeMedidaFrame. A service error
		// becomes a plain message. Species, manufacturers and locations follow the same pattern.
		try {
			cmbUnidadeMedida.updateComboBox();
		} catch (ExceptionService e) {
			logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar as Unidades de Medida."
							+ e.getMessage());
		}
		catch (ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(UnidadeMedidaFrame.class).setTexto(msgUnidadeMedida));
		}

		// Categories come from simpleFindAll, which does not use the not-found path, so an empty
		// or null result is checked explicitly below.
		try {
			lista = (Collection) Service.simpleFindAll(DAOFactory
							.getInstance().getCategoriaStDAO());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException(
							"Erro ao pesquisar as Categorias de Substituicao Tributária."
											+ e.getMessage());
		}

		if ((lista == null) || (lista.isEmpty())) {
			throw new FrameDependenceException(new LinkClass(CategoriaStFrame.class).setTexto(msgCategoria));
		}

		DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
		cmbCategoriaSutr.setModel(model);
		
		try {
		    cmbEspecie.updateComboBox();
		} catch(ExceptionService e) {
		    logger.error(e.getMessage(), e);
		    throw new FrameDependenceException("Erro ao pesquisar as Espécies."
		            + e.getMessage());
		}
		catch(ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(EspecieFrame.class).setTexto(msgEspecie));
		}

		try {
			cmbFabricante.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar os fabricantes."
									+ e.getMessage());
		}
		catch (ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(FabricanteFrame.class).setTexto(msgFabricante));
		}

		try {
			cmbLocalizacao.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar a Localização."
							+ e.getMessage());
		}
		catch (ExceptionNotFound ex) {
		    logger.error(ex.getMessage(), ex);
		    throw new FrameDependenceException(new LinkClass(LocalizacaoFrame.class).setTexto(msgLocalizacao));
		}

		try {
			lista = (Collection) Service.simpleFindAll(DAOFactory
							.getInstance().getGeneroDAO());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar o Gênero."
									+ e.getMessage());
		}

		// Unlike the unit, category, species, manufacturer and location cases, an empty genero or
		// NCM table raises the exception with text only, without a LinkClass to a registration
		// frame.
		if ((lista == null) || (lista.isEmpty())) {
			throw new FrameDependenceException(msgGenero);
		}

		DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
		cmbGenero.setModel(model1);

		try {
			lista = (Collection) Service.simpleFindAll(DAOFactory
					.getInstance().getDAONcm());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar NCM."
									+ e.getMessage());
		}

		if ((lista == null) || (lista.isEmpty())) {
			throw new FrameDependenceException(msgNcm);
		}

		// cmbNcm starts with every NCM; a later genero selection narrows the list.
		DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
		cmbNcm.setModel(model2);
		try {
			lista1 = (Collection) Service.simpleFindAll(DAOFactory
					.getInstance().getTipoItemSpedDAO());
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped."
							+ e.getMessage());
		}
		// Tipo Item Sped is optional here: an empty result leaves the combo's model unchanged.
		// isValidBeforeSave still requires a selection, so no product can be saved until some
		// types exist.
		if ((lista1 != null) && (!lista1.isEmpty())) {
			DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista1.toArray());
			cmbTipoItemSped.setModel(model3);
		}
		try {
			Collection tipoMedicament = (Collection) Service.simpleFindAll(DAOFactory
					.getInstance().getTipoMedicamentoDAO());
			
			// Medication types are optional. With none, the combo keeps its model, and the
			// medication check at save only applies when a type is selected.
			if((tipoMedicament != null) && (!tipoMedicament.isEmpty())){
				DefaultComboBoxModel model3 = new DefaultComboBoxModel(tipoMedicament.toArray());
				cmbTipoMedicamento.setModel(model3);
			}
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped."
							+ e.getMessage());
		}
		
		try {
			// The result is cast to List and used with no emptiness check; an empty list gives an
			// empty combo.
			List tipoCompraProduto = (List) Service.simpleFindAll(CoreDAOFactory
					.getInstance().getDAOProdutoTipoCompra());
			DefaultComboBoxModel model3 = new DefaultComboBoxModel(tipoCompraProduto.toArray());
			cmbTipoCompraProduto.setModel(model3);
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped."
							+ e.getMessage());
		}
		
		try {
			// ExceptionNotFound is only logged, so an empty lot-configuration table does not stop
			// the panel. The third-party conference types below are handled the same way.
			cmbConfigGeracaoLoteAuto.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar a configuração do lote automatico."
									+ e.getMessage());
		}
		catch (ExceptionNotFound e) {
		    logger.error(e.getMessage(), e);
		}
		
		try {
			cmbTipoConfNFTerceiros.updateComboBox();
		} catch (ExceptionService e) {
		    logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar os tipos de conferencia."
									+ e.getMessage());
		}
		catch (ExceptionNotFound e) {
		    logger.error(e.getMessage(), e);
		}
		
	}

    /**
     * Runs the checks in a fixed order and stops at the first failure. Each failure shows a
     * dialog, and most also request focus and switch tab. It reads vo, built by
     * screenToCurrentObject, but a few checks read widgets directly. Besides checking, it writes
     * 0.0 into null stock limits and null rates on vo, so those defaults are what gets saved.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Produto vo = (Produto) currentObject;

        // A null currentObject fails without any dialog.
        if (vo == null) {
            return false;
        }
        // existeProdutoCodAux returns true when no other product has this code and false when one
        // does. The result is acted on only when vo has a code; a null code is filled later by
        // confirmAction.
        retValue = existeProdutoCodAux(vo);
        if ((vo.getCodigoAuxiliar() != null) && (!retValue)) {
            ContatoDialogsHelper.showError("Já existe um produto cadastrado com este código auxiliar!", "Erro!");
            txtCodigoAuxiliar.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!", "Erro!");
            txtDescricao.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }

        // Read from the combo and not from vo; both come from the same selection.
        if (cmbUnidadeMedida.getSelectedItem() == null) {
            ContatoDialogsHelper.showError("Campo Unidade de Medida é Obrigatório!", "Erro!");
            cmbUnidadeMedida.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }
        // The main unit may not also appear among the conversion items. Example: main unit UN with
        // a conversion row for UN stops the save and opens the Conversão tab.
        if (vo.getUnidadeMedida() != null) {
            for (Object a : tblItemUnidadeMedida.getObjects()) {
                ItemUnidadeMedida item = (ItemUnidadeMedida) a;
                if (cmbUnidadeMedida.getSelectedItem().equals(item.getUnidadeMedida())) {
                    DialogsHelper.showError("Esta Unidade já está cadastrada!");
                    tblItemUnidadeMedida.requestFocus();
                    tagUnidadeMedida.setSelectedComponent(pnlUnidadeMedida);
                    return false;
                }
            }
        }


        retValue = TextValidation.validateRequired(vo.getEspecie());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Espécie é Obrigatório!", "Erro!");
            cmbEspecie.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getSubEspecie());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Subespécie É Obrigatório!", "Erro!");
            cmbSubEspecie.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }
        retValue = TextValidation.validateComboBoxRequired(vo.getFabricante());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Fabricante é obrigatório!", "Erro!");
            cmbFabricante.requestFocus();
            return false;
        }

        // Classification is required only when the sales options have usarClassificacaoProdutos 1,
        // the same condition under which setVisibleVendas shows its panel.
        if (validarClassificacaoProdutos()) {
            retValue = TextValidation.validateComboBoxRequired(vo.getClassificacaoProdutos());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Classificação de Produtos é Obrigatório!", "Erro!");
                pnlClassificacaoProdutos.requestFocus();
                tagUnidadeMedida.setSelectedComponent(pnlCadastro);
                return false;
            }
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getPlanoConta());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Conta Contábil é Obrigatório!", "Erro!");
            pnlPlanoConta.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlCadastro);
            return false;
        }

        if (vo.getEntradaSaida() == null) {
            ContatoDialogsHelper.showError("Campo Entrada/Sáida é Obrigatório!", "Erro!");
            rdbTipoEntrada.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;

        }


        // This null check guarantees that tipoI, read a few steps below, is not null when
        // getCodigo is called on it.
        if (cmbTipoItemSped.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione um Tipo Item Sped!");
            cmbTipoItemSped.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosFiscais);
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGenero());
        if (!retValue) {
            DialogsHelper.showError("Campo Gênero é Obrigatório!", "Erro!");
            cmbGenero.requestFocus();
            return false;
        }

        TipoItemSped tipoI = (TipoItemSped) cmbTipoItemSped.getSelectedItem();
        // For Tipo Item Sped codes other than 07, 08, 09, 10 and 99, a missing NCM only raises a
        // warning, and none at all when the genero code is 00; the save goes on in both cases. For
        // those five codes the NCM combo is cleared.
        if (!tipoI.getCodigo().equals("07") && !tipoI.getCodigo().equals("08") && !tipoI.getCodigo().equals("09") && !tipoI.getCodigo().equals("10") && !tipoI.getCodigo().equals("99")) {
            retValue = TextValidation.validateRequired(vo.getNcm());
            if (!retValue && !vo.getGenero().getCodigo().equals("00")) {
                DialogsHelper.showWarning("Campo Ncm pode ser Obrigatório quando o Tipo Item Sped for 07, 08,09, 10, 99! Verifique com o responsável fiscal.");
                cmbNcm.requestFocus();
            }
        } else {
            cmbNcm.clear();
        }


        retValue = TextValidation.validateRequired(vo.getClasseEnqIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Classe de enquadramento no IPI e obrigatório.");
            pnlClasseEnqIpi.requestFocus();
            return false;
        }

        // A selected Tipo Medicamento requires valorMaximoConsumo above zero. Example: type chosen
        // with value empty or 0 gives an error; with no type chosen, any value passes.
        if ((cmbTipoMedicamento.getSelectedItem() != null) && ((vo.getValorMaximoConsumo() == null) || (!(vo.getValorMaximoConsumo() > 0)))) {
            DialogsHelper.showError("Campo Valor Maximo Consumidor obrigatorio, se Tipo de medicamento for informado. Caso não deseje informar, clique com o botão direito sobre o campo.");
            txtValorMaxConsumidor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEntradaSaida());
        if (!retValue) {
            ContatoDialogsHelper.showError("Escolha se o Produto é de Entrada ou Saida !", "Erro!");
            rdbTipoEntrada.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        // Blank limits become 0.0 on vo before the comparison. Example: minimum 10 with maximum
        // left blank makes the maximum 0.0, below 10, so the save stops. Both blank gives 0.0 and
        // 0.0, which passes.
        if (vo.getQtdMin() == null) {
            vo.setQtdMin(0.0);
        }
        if (vo.getQtdMax() == null) {
            vo.setQtdMax(0.0);
        }
        if (vo.getQtdMax() < vo.getQtdMin()) {
            ContatoDialogsHelper.showError("Valor de Estoque Máximo não pode ser menor que o Mínimo !", "Erro!");
            txtEstoqMax.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getLocalizacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Localização é Obrigatório!", "Erro!");
            cmbLocalizacao.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        // Tipo Conferência NF Terceiros is required only when the purchasing options exist,
        // conferirNFTerceiros equals CONFERIR and tipoConfNFTerceirosItens equals
        // CONF_CADASTRO_PROD. A null anywhere along that chain skips the check.
        if (StaticObjects.getOpcoesCompraSuprimentos() != null && StaticObjects.getOpcoesCompraSuprimentos().getConferirNFTerceiros() != null) {
            if ((StaticObjects.getOpcoesCompraSuprimentos().getConferirNFTerceiros()).shortValue() == (EnumConstConfereciaNFTerceiros.CONFERIR.value)) {
                if (StaticObjects.getOpcoesCompraSuprimentos().getTipoConfNFTerceirosItens() != null) {
                    if ((StaticObjects.getOpcoesCompraSuprimentos().getTipoConfNFTerceirosItens()).shortValue() == (EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value)) {
                        retValue = TextValidation.validateRequired(vo.getTipoConfNFTerceirosProduto());

                        if (!retValue) {
                            ContatoDialogsHelper.showError("Campo Tipo Conferencia NF Terceiros é obrigatório!", "Erro!");
                            cmbTipoConfNFTerceiros.requestFocus();
                            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
                            return false;
                        }
                    }
                }
            }
        }

        // These defaults are written into vo, so rates left blank are saved as 0.0. The required
        // checks below then run on the defaulted values.
        if (vo.getReducaoBaseCalcIcms() == null) {
            vo.setReducaoBaseCalcIcms(0.0);
        }
        if (vo.getAliquotaFunrural() == null) {
            vo.setAliquotaFunrural(0.0);
        }
        if (vo.getAliquotaIcms() == null) {
            vo.setAliquotaIcms(0.0);
        }
        if (vo.getAliquotaInss() == null) {
            vo.setAliquotaInss(0.0);
        }
        if (vo.getAliquotaIpi() == null) {
            vo.setAliquotaIpi(0.0);
        }
        if (vo.getAliquotaIrrf() == null) {
            vo.setAliquotaIrrf(0.0);
        }

        if (vo.getAliquotaIss() == null) {
            vo.setAliquotaIss(0.0);
        }
        if (vo.getAliquotaLei10833() == null) {
            vo.setAliquotaLei10833(0.0);
        }
        if (vo.getAliquotaOutros() == null) {
            vo.setAliquotaOutros(0.0);
        }

        retValue = TextValidation.validateRequired(vo.getAliquotaFunrural());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de Funrural é Obrigatório!", "Erro!");
            txtAliqFunrural.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaIcms());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de ICMS é Obrigatório!", "Erro!");
            txtAliqIcms.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaInss());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de INSS é Obrigatório!", "Erro!");
            txtAliqInss.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaIpi());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de IPI é Obrigatório!", "Erro!");
            txtAliqIpi.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaIrrf());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de IRRF é Obrigatório!", "Erro!");
            txtAliqIrrf.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getAliquotaIss());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de ISS é Obrigatório!", "Erro!");
            txtAliquotaIss.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaLei10833());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota de Lei 10833 é Obrigatório!", "Erro!");
            txtAliqLei10834.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAliquotaOutros());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Alíquota Outros é Obrigatório!", "Erro!");
            txtAliqOutros.requestFocus();
            tagUnidadeMedida.setSelectedComponent(pnlDadosEstoque);
            return false;
        }

        // validarCodBarras shows its own message, so only the false result is passed on here.
        if (!validarCodBarras(vo.getCodigoBarras())) {
            return false;
        }

        // Every conversion row needs a non-zero factor. adicionarMedida inserts rows with 0.0, so
        // each new row must be edited before the product can be saved.
        for (Object x : vo.getItemUnidadeMedida()) {
            ItemUnidadeMedida item = (ItemUnidadeMedida) x;
            if ((item.getFatorConversao() == null) || (item.getFatorConversao() == 0)) {
                DialogsHelper.showError("Informe o Fator Conversao da Unidade de Medida");
                tblItemUnidadeMedida.requestFocus();
                return false;
            }
        }

        // The condition reads: service, and either no code or, for a Saída product, a code shorter
        // than 3 after trim. Example: service, Saída, "12" fails; service, Entrada, "12" passes; a
        // null code fails either way. Unboxing is covered: tipoProduto is always set by
        // screenToCurrentObject, and the entradaSaida null check above returns before this point.
        if ((vo.getTipoProduto() == (short) 1) && ((vo.getCodigoServico() == null) || ((vo.getCodigoServico().trim().length() < 3) && (vo.getEntradaSaida() == 1)))) { // tipo de produto 1 = servico
            DialogsHelper.showError("Informe o código do serviço com 3 ou 4 caracteres quando o produto for um Serviço!");
            txtCodigoServico.requestFocus();
            return false;
        }

        // Applies only when per-quantity PIS/COFINS is flagged; both per-quantity rates must then
        // be present and non-zero.
        if ((vo.getPisCofinsTributadoQuantidade() == (short) 1)) {
            if ((vo.getAliquotaPisQtde() == null) || (vo.getAliquotaPisQtde() == 0.0)) {
                DialogsHelper.showError("Informe a alíquota de pis tributado por quantidade!");
                txtAliquotaPisQtde.requestFocus();
                return false;
            }
            if ((vo.getAliquotaCofinsQtde() == null) || (vo.getAliquotaCofinsQtde() == 0.0)) {
                DialogsHelper.showError("Informe a alíquota de cofins tributado por quantidade!");
                txtAliquotaCofinsQtde.requestFocus();
                return false;
            }
        }

        // Fases formulation and item formulation exclude each other. Either one, or neither, is
        // accepted.
        if ((vo.getFormulacaoFases() != null) && (vo.getGradeFormulaProduto() != null)) {
            DialogsHelper.showError("O produto deve ter formulação de fases ou formulação de itens!");
            return false;
        }

        retValue = validarNCM(vo);
        if (!retValue) {
            return false;
        }

        //Valida o codigo do beneficio fiscal, se ele estiver preenchido.
        if ((vo.getCodBeneficioFiscal() != null) && (vo.getCodBeneficioFiscal().trim().length() > 0) && (vo.getCodBeneficioFiscal().trim().length() != 10)) {
            // Example: " SP12345678 " trims to 10 characters and passes, while "SP123" lands here.
            // A null or blank code skips the check.
            DialogsHelper.showError("O Código do Benefício Fiscal deve conter 10 caracteres!");
            txtCodigoBeneficioFiscal.requestFocus();
            return false;
        }

        //Valida o codigo ANVISA, se ele estiver preenchido.
        if ((vo.getCodAnvisa() != null) && (vo.getCodAnvisa().trim().length() > 0) && (vo.getCodAnvisa().trim().length() != 13) && (!vo.getCodAnvisa().equalsIgnoreCase("ISENTO"))) {
            // "ISENTO", in any letter case, is accepted in place of 13 characters. Any other
            // non-blank value must trim to exactly 13.
            DialogsHelper.showError("O Código ANVISA deve conter 13 caracteres!");
            txtCodigoAnvisa.requestFocus();
            return false;
        }

        // An ISENTO code then needs a motivo. A motivo made only of spaces passes, because only
        // null and isEmpty are tested.
        if ((vo.getCodAnvisa() != null) && (vo.getCodAnvisa().trim().length() > 0) && (vo.getCodAnvisa().equalsIgnoreCase("ISENTO")) && ((vo.getMotivoIsencaoAnvisa() == null) || (vo.getMotivoIsencaoAnvisa().isEmpty()))) {
            DialogsHelper.showError("Informe o motivo da isenção ANVISA para este produto!");
            txtMotivoIsencaoAnvisa.requestFocus();
            return false;
        }
        // retValue holds validarNCM's result here, which must have been true to get this far, so
        // reaching the end means every check passed.
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        return ((Produto) currentObject).getIdentificador();
    }

    /**
     * Sends currentObject to the product service under deletarProduto and keeps whatever the
     * service returns as the new currentObject.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", currentObject);
        currentObject = ServiceFactory.getProdutoService().execute(r, "deletarProduto");
    }

    /**
     * Fills a missing auxiliary code from the code parametrization, then checks again that no
     * other product uses the code, then saves through the service and keeps the returned object.
     * If the code is taken, it returns without saving and without a dialog of its own. A failure
     * whose message chain contains UNQ1_PRODUTO becomes the duplicate message below; any other
     * failure is rethrown carrying only its message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Produto vo = (Produto) currentObject;

        this.gerarCodigoAuxiliar(vo);

        if (!this.existeProdutoCodAux(vo)) {
            return;
        }

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", currentObject);
            currentObject = ServiceFactory.getProdutoService().execute(r, "salvarProduto");
        } catch (Exception ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PRODUTO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe Produto cadastrado com a mesma Descrição, código Auxiliar ou codigo de referencia.");
            } else {
                throw new ExceptionService(ex.getMessage());
            }

        }

    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * setSelected does not fire an ActionEvent, so the lot checkbox listener does not run. The
     * period field is disabled here by hand to match the checked state.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        chcLoteFabricacaoUnico.setSelected(true);
        txtPeriodoValDoLote.setEnabled(false);
        rdbTipoProdProduto.setSelected(true);
    }

    @Override
    public List getLinks() {

        // Link ids 0 to 4 are read back by processLink.
        List aux = new ArrayList();
        // Grades and formulation links are always offered. The defensivo link is added only for
        // agronegócio companies, and the barcode-generation link only when MenuDispatcher grants
        // access. Ids are fixed per frame and not positional, so a skipped link leaves a gap
        // without shifting the others.
        aux.add(LinkClass.newInstance(ProdutoGradeFrame.class)
            .setTextoLink("Criar Grades para Produto")
            .setIdLink(0)
            .setState(2));
        aux.add(LinkClass.newInstance(FormulacaoProdutoFrame.class)
            .setTextoLink("Formular Produto")
            .setIdLink(1)
            .setState(2));
        CoreUtilityFactory.getUtilityEmpresa();
        if (UtilityEmpresa.isEmpresaAgronegocio(StaticObjects.getLogedEmpresa())) {
            aux.add(LinkClass.newInstance(DefensivoFrame.class)
                .setTextoLink("Cadastrar como Defensivo")
                .setIdLink(2)
                .setState(2));
        }
        aux.add(LinkClass.newInstance(ConsultaPosicaoEstoqueFrame.class)
            .setTextoLink("Consultar Posicao Estoque")
            .setIdLink(3)
            .setState(4));
        if (MenuDispatcher.canAcess(GeracaoCodigoBarrasCopracalFrame.class)) {
            aux.add(LinkClass.newInstance(GeracaoCodigoBarrasCopracalFrame.class)
                .setTextoLink("Gerar Codigo Barras")
                .setIdLink(4)
                .setState(4));
        }

        return aux;
    }

    /**
     * Each id casts comp to the frame registered under that id in getLinks, so ids and frame
     * classes must stay paired in both methods. An id with no branch does nothing.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            ((ProdutoGradeFrame) comp).setProduto((Produto) currentObject);
            ((ProdutoGradeFrame) comp).produtoToScreen();
        } else if (linkClass.getIdLink() == 1) {
            ((FormulacaoProdutoFrame) comp).setProduto((Produto) currentObject);
        } else if (linkClass.getIdLink() == 2) {

            DefensivoFrame def = (DefensivoFrame) comp;
            def.setProduto((Produto) currentObject);
            def.produtoToScreem();
        } else if (linkClass.getIdLink() == 3) {

            // Only the identifier field's text is tested here, as the sign that a product has been
            // loaded.
            if (txtIdentificador.getText().isEmpty()) {
                DialogsHelper.showError("Primeiro pesquise um produto!");
            } else {
                ((ConsultaPosicaoEstoqueFrame) comp).setProduto((Produto) currentObject);
                ((ConsultaPosicaoEstoqueFrame) comp).preencherProduto((Produto) currentObject);
            }

        } else if (linkClass.getIdLink() == 4) {
            ((GeracaoCodigoBarrasCopracalFrame) comp).setProduto((Produto) currentObject);
        }

    }

    /**
     * Sets column widths and fixed sizes, binds combos to their DAOs and sort order, registers
     * this panel as the species listener, and builds the volume listener. The species listener is
     * itemStateChanged, which reloads sub-species.
     */
    private void initFields() {

        txtCodigoAuxiliar.setColuns(60);
        txtNomeAuxiliar.setColuns(120);

        setVisibleVendas();

        txtClassificacaoProdANP.setReadOnly();
        // setCoreBaseDAO takes the DAO, a filter list (null here) and an order list. The query
        // itself runs when updateComboBox is called in afterShow.
        cmbEspecie.setCoreBaseDAO(DAOFactory.getInstance().getEspecieDAO(), null, Arrays.asList(new BaseOrder("nome")));
        cmbConfigGeracaoLoteAuto.setCoreBaseDAO(DAOFactory.getInstance().getDAOConfiGerarLoteAutoProd(), null, Arrays.asList(new BaseOrder("descricao")));
        cmbFabricante.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante(), null, Arrays.asList(new BaseOrder("nome")));
        cmbLocalizacao.setCoreBaseDAO(DAOFactory.getInstance().getLocalizacaoDAO(), null, Arrays.asList(new BaseOrder("nome")));
        cmbUnidadeMedida.setCoreBaseDAO(DAOFactory.getInstance().getUnidadeMedidaDAO(), null, Arrays.asList(new BaseOrder("sigla")));
        cmbTipoConfNFTerceiros.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoConfNFTerceirosProduto());

        cmbEspecie.addItemListener(this);

        pnlClassificacaoProdutos.setBaseDAO(DAOFactory.getInstance().getClassificacaoProdutosDAO());
        pnlGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
        // pnlGrupoProdutos gets ACCESS 0 here, a value the other input widgets receive only
        // through setFieldsReadable.
        pnlGrupoProdutos.putClientProperty("ACCESS", 0);
        
        tblTributacoesItemCupomFiscal.setReadWrite();

        txtCodigoServico.setColuns(4);

        txtObservacao.setFixedSize(1000);
        txtCodigoBeneficioFiscal.setFixedSize(10);
        txtCodigoAnvisa.setFixedSize(13);
        pnlConversorExpressoes.setBaseDAO(DAOFactory.getInstance().getDAOConversorExpressoesDinamico());
        txtMotivoIsencaoAnvisa.setColuns(255);

        // Recalcula o volume sempre que uma das dimensões perde o foco
        FocusAdapter f = new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                // Volume is width × height × length, for example 2 × 3 × 4 = 24. It is recomputed
                // from the three fields when any one of them loses focus and all three hold a value.
                if ((txtLargura.getDouble() != null) && (txtAltura.getDouble() != null) && (txtComprimento.getDouble() != null)) {
                    txtVolume.setDouble(txtLargura.getDouble() * txtAltura.getDouble() * txtComprimento.getDouble());
                }

            }

        };

        txtAltura.addFocusListener(f);
        txtComprimento.addFocusListener(f);
        txtLargura.addFocusListener(f);

    }

    /**
     * NCM, genero and the typed code are editable when the company allows NCM changes
     * (permitirAlterarNCM 1) or when the product has no NCM yet; otherwise all three are locked.
     * The lot period field is then set from the lot checkbox state.
     */
    @Override
    public void editAction() throws ExceptionService {

        final Produto vo = (Produto) this.currentObject;

        tblModeloFiscal.setEnabled(true);

        if (((StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM().equals((short) 1)))
                || (vo.getNcm() == null)) {
            cmbNcm.setEnabled(true);
            cmbGenero.setEnabled(true);
            txtCodNcm.setEnabled(true);
        } else {
            cmbGenero.setEnabled(false);
            cmbNcm.setEnabled(false);
            txtCodNcm.setEnabled(false);
        }

        isSelectedLoteFabricao();
    }

    /**
     * True only when sales options exist and usarClassificacaoProdutos is 1; a null at either step
     * gives false. Both setVisibleVendas and isValidBeforeSave use it.
     */
    private boolean validarClassificacaoProdutos() {
        boolean b = ( ( StaticObjects.getOpcoesVendas() != null ) && ( StaticObjects.getOpcoesVendas().getUsarClassificacaoProdutos() != null )
            && ( StaticObjects.getOpcoesVendas().getUsarClassificacaoProdutos() == 1 ) );

        return b;
    }

    private void setVisibleVendas() {
        pnlClassificacaoProdutos.setVisible(validarClassificacaoProdutos());

    }

    /**
     * Installs the real model and column model for unit conversions and turns on the table's
     * automatic key handling.
     */
    private void initTableItemUnidadeMedida() {
        tblItemUnidadeMedida.setModel(new ItemUnidadeMedidaTableModel(new ArrayList()));
        tblItemUnidadeMedida.setColumnModel(new ItemUnidadeMedidaColumnModel());
        tblItemUnidadeMedida.setAutoKeyEventListener(true);
        tblItemUnidadeMedida.setReadWrite();
    }

    private void removerMedida() {
        if (isAllowAction()) {
            tblItemUnidadeMedida.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Each unit picked in the finder becomes an ItemUnidadeMedida with factor 0.0 if
     * exiteUnidadeIgual accepts it. Example: main unit UN, picks UN and CX: UN is refused with its
     * own dialog, the general dialog follows, and CX is added. With no main unit chosen, every
     * pick is refused with only the general dialog. The method always ends on the Conversão tab.
     */
    private void adicionarMedida() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getUnidadeMedidaDAO());
        List medida = new ArrayList();
        boolean show1 = false;
        for (Object a : lista) {
            UnidadeMedida uM = (UnidadeMedida) a;

            if (exiteUnidadeIgual(uM)) {
                ItemUnidadeMedida item = new ItemUnidadeMedida();
                item.setUnidadeMedida(uM);
                item.setFatorConversao(0.0);
                medida.add(item);
            } else {
                show1 = true;
            }
        }
        tagUnidadeMedida.setSelectedComponent(pnlCadastro);
        if (show1 == true) {
            DialogsHelper.showError("Primeiro informe uma Unidade de Medida do Produto!");
            cmbUnidadeMedida.requestFocus();
        }
        tblItemUnidadeMedida.addRows(medida, true);
        tagUnidadeMedida.setSelectedComponent(pnlUnidadeMedida);

    }

    /**
     * Returns true when the unit may be added, meaning a main unit is selected and differs from
     * uM. An equal unit shows a dialog and returns false. With no main unit it returns false
     * without a dialog of its own.
     */
    private boolean exiteUnidadeIgual(UnidadeMedida uM) {
        if (cmbUnidadeMedida.getSelectedItem() != null) {
            if (cmbUnidadeMedida.getSelectedItem().equals(uM)) {
                ContatoDialogsHelper.showError("Não pode ter uma Unidade de Medida igual ao do Produto!");
                tblItemUnidadeMedida.requestFocus();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * New rows start with an empty code instead of null. validarCodBarras can measure that as
     * length 0, which is an accepted length.
     */
    private void addNewRow() {
        StandardTableModel model = (StandardTableModel) tblCodigoBarras.getModel();
        CodigoBarras p = new CodigoBarras();
        p.setCodigoBarras("");
        model.addRow(p);
    }

    /*
     * Inicia a tabela
     */
    private void initTblCodigoBarras() {
        tblCodigoBarras.setModel(new CodigoBarrasTableModel(new ArrayList()));
        tblCodigoBarras.setColumnModel(new CodigoBarrasColumnModel());
        tblCodigoBarras.setReadWrite();
    }

    /**
     * Points cmbSubEspecie at the sub-species of the selected species, ordered by nome, and
     * reloads it. A null species leaves the combo untouched, while a load error or an empty result
     * clears it.
     */
    private void preencherSubEspecie() {
        Collection l = null;
        Especie e = (Especie) cmbEspecie.getSelectedItem();
        if (e != null) {
            cmbSubEspecie.setCoreBaseDAO(DAOFactory.getInstance().getSubEspecieDAO(), Arrays.asList(new BaseFilter("especie", BaseEnumCriteria.EQUAL, e)), Arrays.asList(new BaseOrder("nome")));
            try {
                cmbSubEspecie.updateComboBox();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                cmbSubEspecie.clear();
            } catch (ExceptionNotFound ex) {
                cmbSubEspecie.clear();
            }
        }

    }

    /**
     * Option ids 0 to 3 are matched by processOption; the position in this list does not matter.
     */
    @Override
    public List getOptions() {
        List toAdd = new ArrayList();
        toAdd.add(OptionMenu.newInstance()
            .setIdOption(0)
            .setTexto("Pesquisar por código de barras"));
        toAdd.add(OptionMenu.newInstance()
            .setIdOption(1)
            .setTexto("Ver Logs Produtos"));
        toAdd.add(OptionMenu.newInstance()
            .setIdOption(2)
            .setTexto("Pesquisar por Produtos Similares"));

        toAdd.add(OptionMenu.newInstance()
            .setIdOption(3)
            .setTexto("Gerar Cod. Auxiliar"));

        return toAdd;
    }

    /**
     * Options 0 and 3 refuse to run while getCurrentState() is 1. Options 1 and 3 require a loaded
     * product, and option 2 works from a chosen similar-products group.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {

            try {
                if (getCurrentState() != 1) {
                    // The barcode search replaces currentObject and refreshes the screen. An
                    // inactive product or a service error is only reported, and the screen stays
                    // as it was.
                    Produto p = ProdutoUtilities.findProdutoPorCodigoBarras();
                    setCurrentObject(p);
                    callCurrentObjectToScreen();

                } else {
                    DialogsHelper.showInfo("O estado atual da tela não permite pesquisa.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ProdutoNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 1) {
            if (this.currentObject != null) {
                LogProdutoFrame.showDialog((Produto) currentObject);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um Produto.");
            }
        } else if (option.getIdOption() == 2) {
            // Picking a similar-products group opens a dialog listing its products. A non-empty
            // choice becomes the panel's navigation list, the first product is shown, and
            // manageComponentsState puts the panel in state 0.
            ProdutosSimilares produtoSimilares = (ProdutosSimilares) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProdutosSimilares());

            if (produtoSimilares != null) {
                List<Produto> produto = PesquisarProdutoSimilaresFrame.showDialog(produtoSimilares);
                if ((produto != null) && (!produto.isEmpty())) {
                    setList(produto);
                    first();
                    ManageComponents.manageComponentsState(this, 0, true);
                }
            }
        } else if (option.getIdOption() == 3) {
            if (getCurrentState() != 1) {
                if (this.currentObject != null) {
                    gerarCodAuxProdutoPorParametrizacaoCodAux();
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione um Produto.");
                }
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação.");
            }
        }
    }

    /*
     * Valida os códigos de barras informados na tabela: só pode haver 1 principal
     * e 1 tributado principal, e os principais devem ter 0, 8, 12, 13 ou 14 dígitos.
     * Mostra mensagem de erro quando alguma regra não é atendida.
     */
    private boolean validarCodBarras(List<CodigoBarras> codigoBarras) {
        // Example: with two rows both flagged principal, the check stops at the second. One
        // principal row with "12345" fails the length rule, while a non-principal row of any
        // length passes. Length counts characters, not digits.
        boolean jaExiste = false;
        boolean jaExisteTrib = false;
        for (CodigoBarras c : codigoBarras) {

            if ((c.getUsarComoCodigoPrinc() != null) && (c.getUsarComoCodigoPrinc() == 1)) {
                if (jaExiste) {
                    DialogsHelper.showError("Só pode haver um código de barras principal.");
                    return false;
                } else {
                    jaExiste = true;
                }
            }
            if ((c.getUsarComoCodPrincTrib() != null) && (c.getUsarComoCodPrincTrib() == 1)) {
                if (jaExisteTrib) {
                    DialogsHelper.showError("Só pode haver um código de barras Tributado principal.");
                    return false;
                } else {
                    jaExisteTrib = true;
                }
            }

            int length = c.getCodigoBarras().length();
            if (((((c.getUsarComoCodPrincTrib() != null) && (c.getUsarComoCodPrincTrib() == 1)) || ((c.getUsarComoCodigoPrinc() != null) && (c.getUsarComoCodigoPrinc() == 1))))) {
                if ((length != 0) && (length != 8) && (length != 12) && (length != 13) && (length != 14)) {
                    DialogsHelper.showError("Código de barras deve possuir 0 ou 8 ou 12 ou 13 ou 14 digitos.");
                    return false;
                }
            }
        }
        return true;
    }

    private void removerCodigoBarras() {
        tblCodigoBarras.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void cloneObject() throws ExceptionService, Exception, Exception {

        // The copy keeps everything except the auxiliary code, which is cleared so the source's
        // code does not go into the duplicate checks of isValidBeforeSave and confirmAction. The
        // panel then moves to state 2.
        super.cloneObject();
        txtCodigoAuxiliar.clear();
        ManageComponents.manageComponentsState(this, 2, true);
    }

    /**
     * Asks the service for products matching vo's auxiliary code; true means none were found. A
     * service failure shows a dialog and still returns true, because the list stays null.
     */
    private Boolean existeProdutoCodAux(Produto vo) {
        List l = null;
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", vo);
            l = (List) ServiceFactory.getProdutoService().execute(request, "verificarCodigoAuxiliar");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se já existe outro produto cadastrado com este código auxiliar");
        }
        if ((l != null) && (!l.isEmpty())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

	private void findClassificacaoProdANP() {
		// Whatever finder returns, null included, replaces the held value. A null result clears
		// the text field through classificacaoProdutoANPToScreen.
		classificacaoProdutoANP = (ClassificacaoProdutoANP) finder(DAOFactory.getInstance().getDAOClassificacaoProdutoANP());
		classificacaoProdutoANPToScreen();
	}

	private void classificacaoProdutoANPToScreen() {
		if (classificacaoProdutoANP != null) {
			txtClassificacaoProdANP.setText(classificacaoProdutoANP.toString());
		} else {
			clearClassificacaoProdANP();
		}
	}

	private void clearClassificacaoProdANP() {
		classificacaoProdutoANP = null;
		txtClassificacaoProdANP.clear();

	}

	/**
	 * Initializes each conversion item through its DAO with argument 1, keeping the original
	 * order. Items that fail are logged without exception details and skipped, so the table shows
	 * only items that initialized.
	 */
	private List getItemUnidadeInicializados(List<ItemUnidadeMedida> itemUnidadeMedida) {
		List inicializados = new ArrayList();
		for (Object object : itemUnidadeMedida) {

			try {
				Service.initialize(DAOFactory.getInstance().getItemUnidadeMedidaDAO(), object, Integer.valueOf(1));
				inicializados.add(object);

			} catch (ExceptionService ex) {
				logger.error("Erro ao inicializar unidade de medida");
			}
		}

		return inicializados;

	}

	/**
	 * Initializes the selected Ncm and lists its exception rules. With no NCM selected, the
	 * previous rules stay in the combo. It also runs on the NCM event fired by
	 * currentObjectToScreen, before the product's own rule is selected.
	 */
	private void exibirRegrasExcecao() {
		Ncm ncm = (Ncm) cmbNcm.getSelectedItem();
		if (ncm != null) {
			initializeObject(getDAO(), ncm, 1);
			cmbRegraExcecaoNCM.setModel(new DefaultComboBoxModel<>(ncm.getRegraExcecaoNCM().toArray()));
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(cmbEspecie)) {
			preencherSubEspecie();

		}
	}

	@Override
	public Object cloneObject(Object toClone) throws ExceptionService {
		Produto vo = (Produto) toClone;
		vo.setDataCadastro(new Date());
		return super.cloneObject(toClone);
	}

	/**
	 * Acts only when the group's atualizarDadosProd is 1. Inside that branch grupoProdutos is not
	 * null, so constants is 0 and every listed widget receives ACCESS 0. Other groups, or no
	 * group, leave the ACCESS values as they were.
	 */
	private void setFieldsReadable(GrupoProdutos grupoProdutos) {
		if ((grupoProdutos != null) && (grupoProdutos.getAtualizarDadosProd() != null) && (grupoProdutos.getAtualizarDadosProd().shortValue() == 1)) {
			int constants = grupoProdutos == null ? 1 : 0;
			pnlPlanoContaGerencial.putClientProperty("ACCESS", Integer.valueOf(constants));
			pnlPlanoConta.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbUnidadeMedida.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbEspecie.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbSubEspecie.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbLocalizacao.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbFabricante.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbGenero.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbNcm.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbRegraExcecaoNCM.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbCategoriaSutr.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtCodigoServico.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtCodNcm.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtMaterialUtilizado.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqOutros.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtReducaoBaseCalcIcms.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqIcms.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaIss.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcLoteFabricacaoUnico.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqIpi.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqIrrf.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqInss.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqFunrural.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqOutros.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqContSoc.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoEntrada.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoSaida.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaSestSenat.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaPis.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliqLei10834.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtNumConfins.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtEstoqMin.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtEstoqMax.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPesoUnit.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtQtdMinVenda.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtQtdVolume.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtVolume.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaCIDE.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedSestSenat.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedFunrural.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedIrrf.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedLei1083.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedOutros.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedContSoc.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPercRedInss.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtValorTabIcmsSt.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtValorTabIcms.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbTipoItemSped.putClientProperty("ACCESS", Integer.valueOf(constants));
			cmbTipoMedicamento.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtValorMaxConsumidor.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtQtdVolume.putClientProperty("ACCESS", Integer.valueOf(constants));
			pnlClasseEnqIpi.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtPontoRessuprimento.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcLiberarConfManual.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaEstImpostos.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoProdServico.putClientProperty("ACCESS", Integer.valueOf(constants));
			rdbTipoProdProduto.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcIpiTribQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			chcPisCofinsTribQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaPisQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			txtAliquotaCofinsQtde.putClientProperty("ACCESS", Integer.valueOf(constants));
			tblModeloFiscal.putClientProperty("ACCESS", Integer.valueOf(constants));
		}
	}

	/**
	 * Runs only when the code is null or empty. It finds the parametrization for the product's
	 * species and sub-species; with none, the code stays empty. Otherwise the prefix, suffix and
	 * digit count are built and the service generates the code. A missing species or sub-species
	 * parameter, or a service failure, is reported here and the code stays empty.
	 */
	private void gerarCodigoAuxiliar(Produto vo) {
		if ((vo.getCodigoAuxiliar() == null) || (vo.getCodigoAuxiliar().isEmpty())) {
			try {

				CoreRequestContext request = new CoreRequestContext();
				request.setAttribute("especie", vo.getEspecie());
				request.setAttribute("subEspecie", vo.getSubEspecie());
				ParamCodAuxProduto paramCodAux = (ParamCodAuxProduto) CoreServiceFactory.getServiceParamCodAuxProduto().execute(request, "findParamCodAuxProduto");

				if (paramCodAux != null) {
					HashMap hash = gerarTextoPesquisaCodAuxProduto(paramCodAux, vo);
					String codAux = gerarCodAuxProduto(hash);

					vo.setCodigoAuxiliar(codAux);
				}

			} catch (ExceptionService ex) {
				logger.error(ex.getMessage());
				 DialogsHelper.showError("Erro ao gerar código auxiliar automático.\n" + ex.getMessage());
			}
		}
	}

	/**
	 * Returns the first entry whose species equals the product's, or null. A null only causes an
	 * exception later if a species-content parameter with fixo 0 needs it.
	 */
	private ParamCodAuxProdutoEspecie getParamCodAuxProdutoEspecie(ParamCodAuxProduto paramCodAux, Produto vo) {

		for (Object object : paramCodAux.getEspecies()) {
			ParamCodAuxProdutoEspecie paramEspecie = (ParamCodAuxProdutoEspecie) object;
			if (paramEspecie.getEspecie().equals(vo.getEspecie())) {
				return paramEspecie;
			}
		}
		return null;
	}

	/**
	 * Same search as getParamCodAuxProdutoEspecie, for the sub-species list. A null result throws
	 * only when a sub-species parameter with fixo 0 is reached.
	 */
	private ParamCodAuxProdutoSubEspecie getParamCodAuxProdutoSubEspecie(ParamCodAuxProduto paramCodAux, Produto vo) {
		for (Object object : paramCodAux.getSubEspecies()) {
			ParamCodAuxProdutoSubEspecie paramSubEspecie = (ParamCodAuxProdutoSubEspecie) object;
			if (paramSubEspecie.getSubEspecie().equals(vo.getSubEspecie())) {
				return paramSubEspecie;
			}
		}
		return null;
	}

	/**
	 * Walks the parameters from highest indice down. Parts before the first type-2 entry go into
	 * sufixo, each inserted at the front; that type-2 entry sets qtdeNumero to its mask length;
	 * later parts go into prefixo, also inserted at the front. Example: index 1 fixed "P", 2
	 * species "AB", 3 mask "0000", 4 fixed "X" gives prefixo "PAB", sufixo "X", qtdeNumero 4.
	 */
	private HashMap gerarTextoPesquisaCodAuxProduto(ParamCodAuxProduto paramCodAux, Produto vo) throws ExceptionService {

		ParamCodAuxProdutoEspecie paramEspecie = getParamCodAuxProdutoEspecie(paramCodAux, vo);
		ParamCodAuxProdutoSubEspecie paramSubEspecie = getParamCodAuxProdutoSubEspecie(paramCodAux, vo);

		HashMap hash = new HashMap();

		StringBuilder prefixo = new StringBuilder();
		StringBuilder sufixo = new StringBuilder();
		int qtdeNumero = 0;
		boolean suf = true;
		List lista = getListaDecrescente(paramCodAux.getTipoParamCodAuxProduto());

		for (Object o : lista) {

			TipoParamCodAuxProduto temp = (TipoParamCodAuxProduto) o;

			// Only the first type-2 entry marks the number position. A later type-2 entry goes
			// through getSufixoOrPrefixoFormula like any other part and contributes its mask or
			// fixed text.
			if ((suf) && (temp.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(2L)))) {
				suf = false;
				qtdeNumero = temp.getMascara().length();
			} else if (suf) {

				String texto = getSufixoOrPrefixoFormula(temp, paramEspecie, paramSubEspecie, vo);
				sufixo.insert(0, texto);
			} else {
				String texto = getSufixoOrPrefixoFormula(temp, paramEspecie, paramSubEspecie, vo);

				prefixo.insert(0, texto);
			}
		}

		hash.put("prefixo", prefixo.toString());
		hash.put("sufixo", sufixo.toString());
		hash.put("qtdeNumero", Integer.valueOf(qtdeNumero));

		return hash;
	}

	/**
	 * Sends prefix, suffix and digit count to the service, which returns the generated code. A
	 * failure shows a dialog and returns null, so the product keeps a null code.
	 */
	private String gerarCodAuxProduto(HashMap hash) {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("prefixo", (String) hash.get("prefixo"));
			request.setAttribute("sufixo", (String) hash.get("sufixo"));
			request.setAttribute("qtdeNumero", (Integer) hash.get("qtdeNumero"));
			String codAux = (String) CoreServiceFactory.getServiceProduto().execute(request, "gerarCodigoAuxiliarProdutoAutomatico");
			return codAux;
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage());
			 DialogsHelper.showError("Erro ao gerar o código auxiliar automático!");
		}
		return null;
	}

	/**
	 * Type 1 always yields variavelFixa. Types 2, 3 and 4 yield variavelFixa when fixo is not 0;
	 * with fixo 0 they yield the mask, the species content or the sub-species content. A missing
	 * species or sub-species parameter throws, naming the product's species or sub-species. Any
	 * other type contributes an empty string.
	 */
	private String getSufixoOrPrefixoFormula(TipoParamCodAuxProduto tipoParam, ParamCodAuxProdutoEspecie paramEspecie, ParamCodAuxProdutoSubEspecie paramSubEspecie, Produto vo) throws ExceptionService {

		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(1L))) {
			return tipoParam.getVariavelFixa();
		}
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(2L))) {
			if (tipoParam.getFixo().shortValue() == 0) {
				return tipoParam.getMascara();
			} else {
				return tipoParam.getVariavelFixa();
			}
		}
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(3L))) {
			if (tipoParam.getFixo().shortValue() == 0) {
				if (paramEspecie != null) {
					return paramEspecie.getConteudo();
				} else {
					throw new ExceptionService("Não foi encontrada nenhuma parametrização com a Espécie: " + vo.getEspecie().getNome());
				}
			} else {
				return tipoParam.getVariavelFixa();
			}
		}
		if (tipoParam.getTipoVariavelCodAuxProduto().getIdentificador().equals(Long.valueOf(4L))) {
			if (tipoParam.getFixo().shortValue() == 0) {
				if (paramSubEspecie != null) {
					return paramSubEspecie.getConteudo();
				} else {
					throw new ExceptionService("Não foi encontrada nenhuma parametrização com a Sub-Espécie: " + vo.getSubEspecie().getNome());
				}
			} else {
				return tipoParam.getVariavelFixa();
			}
		}

		return "";
	}

	/**
	 * Sorts the given list in place, highest indice first. Collections.sort is stable, so entries
	 * with equal indices keep their order. The entity's own list is reordered, not a copy.
	 */
	private List getListaDecrescente(List<TipoParamCodAuxProduto> movimentos) {
		if (movimentos != null) {
			Collections.sort(movimentos, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					TipoParamCodAuxProduto tipo1 = (TipoParamCodAuxProduto) o1;
					TipoParamCodAuxProduto tipo2 = (TipoParamCodAuxProduto) o2;
					Short indice1 = tipo1.getIndice();
					Short indice2 = tipo2.getIndice();

					return indice2.compareTo(indice1);
				}
			});

			return movimentos;
		}
		return null;
	}

	/**
	 * Sets produto on every row and stamps the current time on rows with no dataAtualizacao. The
	 * same list is changed in place and returned.
	 */
	private List<TributacaoItemProduto> getTributacoesItemProduto(List<TributacaoItemProduto> tributacoesItemProduto, Produto produto) {
		for (TributacaoItemProduto tributacaoItemProduto : tributacoesItemProduto) {
			tributacaoItemProduto.setProduto(produto);

			if (tributacaoItemProduto.getDataAtualizacao() == null) {
				tributacaoItemProduto.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
			}

		}
		return tributacoesItemProduto;
	}

	@Override
	public List transformObject(Component source, List<Object> objects) {
		if (source.equals(tblTributacoesItemCupomFiscal)) {
			List<TributacaoItemProduto> ret = new ArrayList<TributacaoItemProduto>();
			for (Object object : objects) {
				if (object instanceof TributacaoItemProduto) {
					ret.add((TributacaoItemProduto) object);
				} else if (object instanceof TributacaoItem) {
					ret.add(buildTributacaoItemProduto((TributacaoItem) object));
				}
			}
			return ret;
		} else if (source.equals(tblAliquotasInternas)) {
			List<ProdutoAliquotaUF> produtosAliquota = new ArrayList<ProdutoAliquotaUF>();
			for (Object obj : objects) {
				UnidadeFederativa uf = (UnidadeFederativa) obj;
				ProdutoAliquotaUF prodAliquota = new ProdutoAliquotaUF();
				prodAliquota.setUf(uf);
				produtosAliquota.add(prodAliquota);

			}
			return produtosAliquota;
		}
		return null;
	}

    @Override
    public List validateObjects(Component cmpnt, List list) {
        List<TributacaoItemProduto> ret = new ArrayList<TributacaoItemProduto>();
        Boolean showMessage = false;
        for (TributacaoItemProduto tributacaoItemProdutoNew : (List<TributacaoItemProduto>) list) {
            Boolean found = false;
            for (TributacaoItemProduto tributacaoItemProdutoOld : (List<TributacaoItemProduto>) tblTributacoesItemCupomFiscal.getObjects()) {
                if ((tributacaoItemProdutoOld.getTributacaoItem() != null) && (tributacaoItemProdutoNew.getTributacaoItem() != null) && tributacaoItemProdutoOld.getTributacaoItem().getIdentificador().equals(tributacaoItemProdutoNew.getTributacaoItem().getIdentificador())) {
                    found = true;
                    showMessage = true;
                }
            }
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("produto", (Produto) currentObject);
                r.setAttribute("empresa", tributacaoItemProdutoNew.getTributacaoItem().getEmpresa());
                TributacaoItemProduto tributacaoItemProduto = (TributacaoItemProduto) ServiceFactory.getTributacaoItemService().execute(r, "findTributacaoItemProduto");
                if (tributacaoItemProduto != null) {
                    found = true;
                    showMessage = true;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
            if (!found) {
                ret.add(tributacaoItemProdutoNew);
            }
        }
        if (showMessage) {
            DialogsHelper.showError("Algumas tributações não puderam ser adicionados pois já existem na tabela ou pelo produto estar cadastrado em outra tributação!");
        }
        return ret;
    }

    /**
     * The new row belongs to the logged-in company, whatever company the TributacaoItem has;
     * alterarTributacaoItemCupomFiscal later compares the item's own empresa.
     */
    private TributacaoItemProduto buildTributacaoItemProduto(TributacaoItem tributacaoItem) {
        TributacaoItemProduto tributacaoItemProduto = new TributacaoItemProduto();
        tributacaoItemProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        tributacaoItemProduto.setTributacaoItem(tributacaoItem);
        return tributacaoItemProduto;
    }

    private void btnRemoverCaracteristicaActionPerformed() {
        tblCaracteristicas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds each picked characteristic unless an equal one is already in the table. Picks are
     * compared only with rows present before the call, not with each other.
     */
    private void btnPesquisarCaracterisitcaActionPerformed() {
        List grupos = finderLista(DAOFactory.getInstance().getDAOCaracteristicaProduto());
        List toAdd = new ArrayList();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblCaracteristicas.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblCaracteristicas.addRows(toAdd, true);
    }

    /**
     * Requires a loaded product. Found products are appended to the read-only table, and an empty
     * result shows an info message instead.
     */
    private void btnPesquisarProdSimilaresActionPerformed() {
        Produto produto = (Produto) currentObject;
        if (produto == null) {
            DialogsHelper.showInfo("Selecione um produto.");
            return;
        }
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);
            List data = (List) ServiceFactory.getServiceProdutosSimilares().execute(cq, "findProdutosSimilares");
            if ((data != null) && (data.size() > 0)) {
                tblProdutosSimilares.addRows(data, false);
            } else {
                DialogsHelper.showInfo("Não existe produtos similares para o produto " + produto.getNome());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os produtos similares.");
        }
    }

    /**
     * Collects the table rows, points each at vo and gives vo the new list, replacing any
     * per-state list it had.
     */
    private void setProdutoAliquota(Produto vo) {
        List<ProdutoAliquotaUF> produtosAliquota = new ArrayList<ProdutoAliquotaUF>();
        for (Object obj : tblAliquotasInternas.getObjects()) {
            ProdutoAliquotaUF produtoAliquota = (ProdutoAliquotaUF) obj;
            produtoAliquota.setProduto(vo);
            produtosAliquota.add(produtoAliquota);
        }
        vo.setAliquotasUF(produtosAliquota);
    }

    /**
     * Every selected row must belong to the logged-in company, or nothing changes. The chosen
     * TributacaoItem then replaces a row's item only when both items have the same empresa. So if
     * the chosen item belongs to another company, no row changes and the second message is shown.
     */
    private void alterarTributacaoItemCupomFiscal() {
        if ((tblTributacoesItemCupomFiscal.getSelectedObjects() == null) || (tblTributacoesItemCupomFiscal.getSelectedObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro, selecione a tributação a ser alterada!");
            return;
        }
        for (Object o : tblTributacoesItemCupomFiscal.getSelectedObjects()) {
            TributacaoItemProduto t = (TributacaoItemProduto) o;
            if (!t.getTributacaoItem().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showError("Todas as tributações a serem alteradas devem ser da empresa logada no sistema!");
                return;
            }
        }
        TributacaoItem trib = (TributacaoItem) FinderFrame.findOne(DAOFactory.getInstance().getDAOTributacaoItem());
        if (trib != null) {
            Boolean found = false;
            for (Object o : tblTributacoesItemCupomFiscal.getSelectedObjects()) {
                TributacaoItemProduto t = (TributacaoItemProduto) o;
                if (t.getTributacaoItem().getEmpresa().equals(trib.getEmpresa())) {
                    t.setTributacaoItem(trib);
                } else {
                    found = true;
                }
            }
            if (found) {
                DialogsHelper.showError("Algumas tributações não foram alteradas pois são de outras empresas!");
            }
        }
        // The selected row objects are changed directly and not through the model, so repaint is
        // what makes the new tributação visible.
        tblTributacoesItemCupomFiscal.repaint();
    }

    /**
     * When the company allows NCM changes, an NCM whose dataFinal has passed asks for
     * confirmation. Then, if the company blocks products without an NCM, a null NCM stops the
     * save.
     */
    private boolean validarNCM(Produto vo) {
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM().shortValue() == (short) 1)) {
            if ((vo.getNcm() != null) && (vo.getNcm().getDataFinal() != null)) {
                Date dataAtual = new Date();
                if (dataAtual.after(vo.getNcm().getDataFinal())) {
                    int op = DialogsHelper.showQuestion("O NCM informado só pode ser utilizado até: " + DateUtil.dateToStr(vo.getNcm().getDataFinal()) + ". Deseja continuar?");
                    // Any answer other than 0 cancels the save; 0 is the answer that continues.
                    if (op != 0) {
                        return false;
                    }
                }
            }
        }

        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getBloquearProdutoSemNcm().equals((short) 1) && vo.getNcm() == null) {
            DialogsHelper.showError("Primeiro, informe o NCM!");
            cmbNcm.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Passes false to the inherited findAction for every search started from this panel.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Ignores the caller's useClassFilter and always passes false.
        super.findFromPrimaryKey(key, false);
    }

    private void gerarCodAuxProdutoPorParametrizacaoCodAux() {
        // The dialog returns the product, which becomes currentObject and is redrawn. A dependence
        // failure is logged and reported, and currentObject stays as it was.
        try {
            Produto produto = (Produto) currentObject;
            currentObject = GerarCodAuxProdFrame.openDialog(produto);
            currentObjectToScreen();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar o Código Auxiliar do Produto!");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This panel is registered only on chcLoteFabricacaoUnico, in the constructor, so other
        // sources are ignored.
        if (e.getSource().equals(chcLoteFabricacaoUnico)) {
            isSelectedLoteFabricao();
        }
    }

    private void isSelectedLoteFabricao() {
        // Example: checking the box disables the period and sets it to 0, and
        // screenToCurrentObject then saves 0. Unchecking enables the field, still holding 0, until
        // the user types a new value.
        if (chcLoteFabricacaoUnico.isSelected()) {
            txtPeriodoValDoLote.setEnabled(false);
            txtPeriodoValDoLote.setLong(0l);
        } else {
            txtPeriodoValDoLote.setEnabled(true);
        }
    }

}
