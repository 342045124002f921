/*
 * Edits one fiscal model (ModeloFiscal). currentObjectToScreen spreads it over a header row and
 * tabbed widgets, screenToCurrentObject builds a new object from them, isValidBeforeSave checks
 * it, and the inherited confirm path saves it. A natureza de operação drives most of the screen:
 * choosing one sets the read-only Entrada/Saída radios, refills the CFOP combo from the CFOP
 * service, and reloads the six ICMS, IPI and PIS/COFINS model combos, filtered by active flag and
 * direction. Each of those combos shows its chosen model in an embedded sub-panel through
 * itemStateChanged, and the before/after update callbacks keep its selection across reloads.
 * afterShow must run first: it loads the UF, company, CNAE and Reinf service lists, and
 * constructListsUF and the CNAE combo read what it stores.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementor.model.vo.ObsFaturamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import com.touchcomp.basementor.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementortools.tools.date.ToolDate;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDialog;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalColumnModel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalTableModel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.NCMColumnModel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.NCMTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModelEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModeloEmpresaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoColunaModel;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoColunModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoTableModel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pessoas.empresa.EmpresaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import util.ExceptionUtilities;

/**
 * Panel for editing a fiscal model. It acts as its own item listener for the PIS/COFINS, ICMS and
 * IPI model combos and their Prev counterparts.
 *
 * Editing frame for a ModeloFiscal. Each tax (ICMS, IPI, PIS/COFINS) has a current panel and a
 * "Prev" panel, and both are bound to sub-objects of the same ModeloFiscal.
 *
 * Editing panel for a fiscal model. It implements AfterShow, New, Edit,
 * ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener and
 * OptionMenuClass. Every widget on screen is created and placed in a grid-bag layout by
 * initComponents.
 *
 * Edit screen for a ModeloFiscal. The private ...ActionPerformed handlers only forward the Swing
 * events to the screen's named actions.
 *
 * Screen for editing a fiscal model. It keeps a current and a "Prev" combo box for each of ICMS,
 * IPI and PIS/COFINS, and each combo can receive a model registered on the spot through a modal
 * dialog.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    /**
     * Links the available UF list (listaUf) to the chosen UF list (listaUfAtuacao). The add and
     * remove buttons move the selected items between the two. screenToCurrentObject reads only the
     * chosen side, and isValidBeforeSave rejects the model when that side is empty.
     */
    private ContatoListBehavior contatoListBehaviorUF;
    
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Cache of every UF. getListUnidadeFederativas fills it once during afterShow, and it stays
     * null until then. constructListsUF and currentObjectToScreen read it through
     * getUnidadeFederativas, so both depend on afterShow having run.
     */
    private List ufs;
    /**
     * Cache of every company, loaded once in afterShow for its dependency check. The company table
     * is filled through the finder in eventoBtnAddEmpresa, which uses its own local list of the
     * same name, not this field.
     */
    private List empresas;
    /**
     * Update timestamp of the loaded model. No widget shows it, so currentObjectToScreen keeps it
     * here and screenToCurrentObject writes it back into the new object. clearScreen sets it to
     * null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Owner company of the loaded model. screenToCurrentObject uses the company logged in while
     * this is null, and it is null after every clearScreen. So a new model belongs to the logged
     * company, while a loaded one keeps its original owner.
     */
    private Empresa empresa;
    /**
     * Holder of the model's product rows. It comes from the loaded object. addProdutosToTable
     * creates it when it is missing, and so does screenToCurrentObject, with an empty list.
     * clearScreen resets it so that products never carry over to the next record.
     */
    private ModeloFiscalProduto modFiscalProduto;
    
    /**
     * Selections that beforeUpdateComboBox saves just before a combo reloads and that
     * afterUpdateComboBox puts back once the new items are in. There is one field per combo, and
     * the Prev fields belong to the secondary (previsto) combos. clearScreen sets all six to null.
     */
    ModeloFiscalPisCofins     modFiscalPisCofins;
    ModeloFiscalPisCofins     modFiscalPisCofinsPrev;
    ModeloFiscalIcms          modFiscalIcms;
    ModeloFiscalIcms          modFiscalIcmsPrev;
    ModeloFiscalIpi           modFiscalIpi;
    ModeloFiscalIpi           modFiscalIpiPrev;

    private ContatoLabel CFOP;
    private ContatoButton btnAddAjuste;
    private ContatoButton btnAddCategoriaPessoa;
    private ContatoButton btnAddEmpresa;
    private ContatoButton btnAddNaturezaOperacao;
    private ContatoButton btnAddUf1;
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnAdicionarObsIntFisco;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnDelCategoriaPessoa;
    private ContatoButton btnDelNaturezaOperacao;
    private ContatoButton btnExcluirAjuste;
    private ContatoButton btnModeloIcms;
    private ContatoButton btnModeloIcmsPrev;
    private ContatoButton btnModeloIpi;
    private ContatoButton btnModeloIpiPrev;
    private ContatoButton btnModeloPisCofins;
    private ContatoButton btnModeloPisCofinsPrev;
    private ContatoButton btnRemoverNCM;
    private ContatoButton btnRemoverObsIntFisco;
    private ContatoButton btnRemoverObservacoes;
    private ContatoButton btnRemoverProdutos;
    private ContatoButton btnRemoverUf1;
    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupCofins;
    private ContatoButtonGroup buttonGroupContSoc;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupFunrural;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupINSS;
    private ContatoButtonGroup buttonGroupIRRF;
    private ContatoButtonGroup buttonGroupIntegrarPatrimonio;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupIss;
    private ContatoButtonGroup buttonGroupLei10833;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupOutros;
    private ContatoButtonGroup buttonGroupPis;
    private ContatoButtonGroup buttonGroupRecIPI;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupSestSenat;
    private ContatoButtonGroup buttonGroupSuframa;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupTipoCfop;
    private ContatoButtonGroup buttonGroupTipoTribCIDE;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloIpiPrev;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private ContatoLabel cmbNatureza5;
    private ContatoLabel cmbNatureza6;
    private ContatoLabel cmbNatureza7;
    private ContatoLabel cmbNatureza8;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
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
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel29;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel37;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoTabbedPane contatoTabbedPane5;
    private ContatoTabbedPane contatoTabbedPane6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private ContatoPanel jPanel5;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCFOPDevolucao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblNaturezaDevolucao;
    private ContatoList listaUf;
    private ContatoList listaUfAtuacao;
    private ContatoPanel pnlAjustes;
    private ContatoPanel pnlAplicacao;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlImpostos;
    private ContatoPanel pnlIntegrarPatrimonio;
    private ContatoPanel pnlIpi;
    /**
     * Embedded editors, one per tax combo. The matching setModeloFiscal... method clears one of
     * them and then loads the model currently selected in its combo. isValidBeforeSave calls their
     * own isValidBeforeSave, always for the three main panels and for each Prev panel only when
     * that Prev model is present.
     */
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcmsPrev;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpiPrev;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofinsPrev;
    private ContatoPanel pnlNaturezaOperacao;
    private ContatoPanel pnlObs;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlOutrosImpostos;
    private ContatoPanel pnlPisCofins;
    private ContatoPanel pnlProdutos;
    private ContatoPanel pnlProdutos1;
    private ContatoPanel pnldadosContabeis;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularFunrural;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCfopExportacao;
    private ContatoRadioButton rdbCfopImportacao;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEstadualAmbos;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbEstadualIsento;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbFederalAmbos;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbFederalCpf;
    private ContatoRadioButton rdbGerarDuplicata;
    private ContatoRadioButton rdbGerarTitulos;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbHabilitarCide;
    private ContatoRadioButton rdbHabilitarContSoc;
    private ContatoRadioButton rdbHabilitarFunrural;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbHabilitarIRRF;
    private ContatoRadioButton rdbHabilitarLei10833;
    private ContatoRadioButton rdbHabilitarOutros;
    private ContatoRadioButton rdbHabilitarSestSenat;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoCalcularCide;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbNaoCalcularFunrural;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoRadioButton rdbNaoCalcularLei10833;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularSestSenat;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbNaoRetido;
    private ContatoRadioButton rdbNaoSuframa;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoRadioButton rdbSimSuframa;
    /**
     * Top-level tabs: Natureza de Operação, Impostos, Contábil, Aplicação, Observações, Outros and
     * ICMS adjustments. They are added in that order in initComponents, which sets their
     * left-to-right order on screen.
     */
    private ContatoTabbedPane tabModelo;
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoPanel tblObservacao;
    private ContatoPanel tblObservacao2;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorMinimoCSLL;
    private ContatoDoubleTextField txtValorMinimoIRRF;
    private ContatoDoubleTextField txtValorMinimoISS;
    private ContatoDoubleTextField txtValorMinimoInss;
    private ContatoDoubleTextField txtValorMinimoOutros;

    public ModeloFiscalFrame() {
        // Must come first, because every widget used in the rest of the constructor is created and
        // laid out there.
        initComponents();
        // Built after initComponents because both list widgets must already exist. The behavior
        // object then serves the two transfer buttons, constructListsUF and currentObjectToScreen.
        contatoListBehaviorUF = ContatoListBehavior.initBehavior(listaUf, listaUfAtuacao);
        // Swaps the four-row models set in initComponents for the typed table models. It also
        // registers this frame as the add-objects hook for the product and observation tables.
        initTable();
        txtDescricao.setColuns(100);
        // The three Entrada/Saída radios are read-only. They only reflect the direction of the
        // natureza de operação, set by itemSelectedNaturezaOperacao or isSelectedEntSai, so the
        // user cannot choose a direction that disagrees with the naturezas in the table.
        rdbEntrada.setReadOnly();
        rdbFaturamentoEntrada.setReadOnly();
        rdbFaturamentoSaida.setReadOnly();
        // These sizes take the place of the 1000 by 1000 minimum and preferred sizes that
        // initComponents set on the panel a moment earlier.
        setSize(new Dimension(950, 920));
        setMinimumSize(new Dimension(950, 920));
        setPreferredSize(new Dimension(950, 920));
        // The devolução label, combo and CFOP widgets are built but hidden. screenToCurrentObject
        // still reads both combos, so whatever they hold is still written to the model.
        lblNaturezaDevolucao.setVisible(false);
        lblCFOPDevolucao.setVisible(false);
        cmbNaturezaOperacaoDevolucao.setVisible(false);
        cmbCfopDevolucao.setVisible(false);

        // Every one of the six tax sub-panels gets the client property ACCESS with the value 0.
        // disabledPnlImpostos sets the same value again after confirm and after cancel.
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalPisCofinsPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcmsPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpiPrev.putClientProperty("ACCESS", 0);
        
        // The frame itself is the listener for all six model combos. itemStateChanged tells them
        // apart by the event source, so registering each combo once is enough, both here and for
        // the Prev combos below.
        cmbModeloPisCofins.addItemListener(this);
        cmbModeloIcms.addItemListener(this);
        cmbModeloIpi.addItemListener(this);
        
        cmbModeloPisCofinsPrev.addItemListener(this);
        cmbModeloIcmsPrev.addItemListener(this);
        cmbModeloIpiPrev.addItemListener(this);

    }

    /**
     * Adds observations picked in the finder, skipping any that the table already holds. Example:
     * the table holds A and the pick is A and B. A matches, so flag is set and A is dropped, B is
     * added, and an info dialog reports the skip. Items in the pick are not compared with each
     * other, so a pick that holds B twice adds B twice.
     */
    private void addObservacaoToTable(List list) {
        ObservacaoModeloFaturamentoTableModel model = (ObservacaoModeloFaturamentoTableModel) tblObservacoes.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            // Linear scan over the current rows using ObsFaturamento equality, so each pick costs
            // one pass over the table.
            for (Object o : model.getObjects()) {
                ObsFaturamento gc = (ObsFaturamento) o;
                if (gc.equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ObsFaturamento vo = (ObsFaturamento) obj;
                lista.add(vo);
                
            }
            // Reset on every pass so that a match for one picked item does not also drop the items
            // after it; flag, in contrast, stays set until the dialog.
            achou = false;
        }
        // Only the items not already present go in, all at once, after the scan.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionadas pois já existem na tabela!");
        }

    }

    private void btnAdicionarObservacoesAction() {
        // When the main body panel reports state 0, the button does nothing, and the remove
        // handler below uses the same guard. A null finder result, meaning nothing was picked,
        // also adds nothing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
            if (list != null) {
                addObservacaoToTable(list);
            }
        }
    }

    private void btnRemoverObservacoesAction() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblObservacoes.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    private void btnRemoverProdutoActionPerformed() {
        // Unlike the observation buttons, product removal has no state check. It deletes whatever
        // rows are selected in the product table.
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    //ABA UF
    private void constructListsUF() {
        // Rebuilds both UF lists from the cached ufs, so it relies on afterShow having filled that
        // cache. clearScreen and newAction call it so each record starts from the full set of
        // available UFs.
        contatoListBehaviorUF.constructLists(getUnidadeFederativas(), 1);

    }

    public void eventoBtnAddUnidadeFederativa() {
        // Moves the highlighted UFs from the available list to the chosen list, but only outside
        // state 0, the same guard the observation buttons use.
        if (getCurrentState() != 0) {
            contatoListBehaviorUF.transferSelectItensList1ToList2();
        }
    }

    public void eventoBtnRemoverUnidadeFederativa() {
        // The reverse move, with the same state guard.
        if (getCurrentState() != 0) {
            contatoListBehaviorUF.transferSelectItensList2ToList1();
        }
    }
    //Fim Aba UF

    public void eventoBtnAddEmpresa() {
        // Wraps each company picked in the finder in a new ModeloFiscalEmpresa row. Nothing is
        // checked against the rows already present, and there is no state guard, so picking a
        // listed company adds another row for it. screenToCurrentObject unwraps the rows back into
        // plain Empresa objects.
        List empresas = FinderFrame.find(DAOFactory.getInstance().getEmpresaDAO());
        if (empresas != null && !empresas.isEmpty()) {
            for (Object obj : empresas) {
                Empresa empresa = (Empresa) obj;
                ModeloFiscalEmpresa mod = new ModeloFiscalEmpresa();
                mod.setEmpresa(empresa);
                this.tblEmpresas.addRow(mod);
            }
        }
    }

    private void initTable() {
        // The product table uses a ProdutoTableModel over ProdutoModeloFaturamento rows.
        // addProdutosToTable casts getModel to that type, so this model must stay in place.
        tblProdutos.setModel(new ProdutoTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new ProdutoColunModel());
        tblProdutos.setAutoKeyEventListener(true);
        // Makes addObjects the table's add hook. addObjects picks the target table by keyboard
        // focus, so the product and both observation tables can share this frame as their hook.
        tblProdutos.setAddObjectsToTable(this);
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadWrite();
        // Both observation tables use the same model and column model types, because both hold
        // ObsFaturamento rows; only the list each one feeds in screenToCurrentObject differs.
        tblObservacoes.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoes.setAutoKeyEventListener(true);
        tblObservacoes.setAddObjectsToTable(this);
        tblObservacoesIntFisco.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoesIntFisco.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoesIntFisco.setAutoKeyEventListener(true);
        tblObservacoesIntFisco.setAddObjectsToTable(this);

        tblObservacoes.setReadWrite();
        tblObservacoesIntFisco.setReadWrite();

        // Empty NCM model. currentObjectToScreen and btnAdicionarNCMActionPerformed fill it with
        // NcmModFiscal rows.
        tblNCM.setModel(new NCMTableModel(null));
        tblNCM.setColumnModel(new NCMColumnModel());
        tblNCM.setReadWrite();

        tblEmpresas.setModel(new ModeloEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new ModelEmpresaColumnModel());
        tblEmpresas.setAutoKeyEventListener(true);
        tblEmpresas.setReadWrite();

        tblCategoriaPessoa.setModel(new CategoriaPessoaTableModel(new ArrayList()));
        tblCategoriaPessoa.setColumnModel(new CategoriaPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();

        tblNaturezaOperacao.setModel(new NaturezaOperacaoTableModel(null));
        tblNaturezaOperacao.setColumnModel(new NaturezaOperacaoColumnModel());
        tblNaturezaOperacao.setReadWrite();
        tblNaturezaOperacao.setGetOutTableLastCell(false);
        tblNaturezaOperacao.setProcessFocusFirstCell(false);

        // The selection listener reacts only to a row that holds a natureza and has no
        // identificador, which is a row added during this edit. Selecting a saved row leaves the
        // CFOP list, the radios and the tax combos as they were loaded.
        tblNaturezaOperacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                NaturezaOperacaoModFiscal item = (NaturezaOperacaoModFiscal) tblNaturezaOperacao.getSelectedObject();
                if (item != null && item.getNaturezaOperacao() != null && item.getIdentificador() == null) {
                    itemSelectedNaturezaOperacao(item.getNaturezaOperacao());
                }
            }
        });
        // Ajustes table rows are ConfigAjusteIcmsDocFiscalModFiscal links, built in
        // addConfiguracaoAjusteIcmsDocFiscal from the configurations picked in the finder.
        tblAjustesIcms.setModel(new ConfiguracaoAjusteIcmsDocFiscalTableModel(new ArrayList<>()));
        tblAjustesIcms.setColumnModel(new ConfiguracaoAjusteIcmsDocFiscalColumnModel());
        tblAjustesIcms.setReadWrite();
    }

    @Override
    public void cloneObject() throws Exception {
        // Makes a copy of the current model. The ids and update timestamps of the three main tax
        // models are read first, because super.cloneObject replaces currentObject with the copy.
        // Assumes that the main ICMS, IPI and PIS/COFINS models are all set.
        ModeloFiscal vo = ((ModeloFiscal) currentObject);
        Long idModeloPisCofins = vo.getModeloFiscalPisCofins().getIdentificador();
        Long idModeloIcms = vo.getModeloFiscalIcms().getIdentificador();
        Long idModeloIpi = vo.getModeloFiscalIpi().getIdentificador();
        Timestamp dataAtualizacaoPisCofins = vo.getModeloFiscalPisCofins().getDataAtualizacao();
        Timestamp dataAtualizacaoIcms = vo.getModeloFiscalIcms().getDataAtualizacao();
        Timestamp dataAtualizacaoIpi = vo.getModeloFiscalIpi().getDataAtualizacao();
        // Replaces currentObject, so vo is read again on the next line.
        super.cloneObject();
        vo = ((ModeloFiscal) currentObject);
        // The copy drops the id of its product holder but gets the saved ids and timestamps of the
        // three main tax models back, so it refers to the same tax model records as the source.
        // The Prev models are left as the base clone made them.
        vo.getModeloFiscalProduto().setIdentificador(null);
        vo.getModeloFiscalIcms().setIdentificador(idModeloIcms);
        vo.getModeloFiscalIpi().setIdentificador(idModeloIpi);
        vo.getModeloFiscalPisCofins().setIdentificador(idModeloPisCofins);
        vo.getModeloFiscalIcms().setDataAtualizacao(dataAtualizacaoIcms);
        vo.getModeloFiscalIpi().setDataAtualizacao(dataAtualizacaoIpi);
        vo.getModeloFiscalPisCofins().setDataAtualizacao(dataAtualizacaoPisCofins);
        // Each sub-panel is pointed at the cloned models before the screen refresh below, so none
        // of them keeps a reference to the source's objects.
        pnlModeloFiscalIcms.setCurrentObject(vo.getModeloFiscalIcms());
        pnlModeloFiscalIcmsPrev.setCurrentObject(vo.getModeloFiscalIcmsPrev());
        pnlModeloFiscalIpi.setCurrentObject(vo.getModeloFiscalIpi());
        pnlModeloFiscalIpiPrev.setCurrentObject(vo.getModeloFiscalIpiPrev());
        pnlModeloFiscalPisCofins.setCurrentObject(vo.getModeloFiscalPisCofins());
        pnlModeloFiscalPisCofinsPrev.setCurrentObject(vo.getModeloFiscalPisCofinsPrev());
        // Refreshes the whole screen from the copy, then reloads each sub-panel from the current
        // combo selection, because currentObjectToScreen sets the combos but may not fire a
        // selection change.
        setCurrentObject(vo);
        currentObjectToScreen();
        setModeloFiscalPisCofins();
        setModeloFiscalIcms();
        setModeloFiscalIpi();
        setModeloFiscalPisCofinsPrev();
        setModeloFiscalIcmsPrev();
        setModeloFiscalIpiPrev();
    }


    // Creates the components and lays out the form and its tabs.
    private void initComponents() {

        // One group per set of radios, so that choosing one radio clears the others in its set.
        // clearScreen clears the groups by name, and screenToCurrentObject reads the single
        // buttons.
        buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
        buttonGroupTipoTributacaoIcms = new ContatoButtonGroup();
        buttonGroupTipoAliquotaIpi = new ContatoButtonGroup();
        buttonGroupIpiBcIcms = new ContatoButtonGroup();
        buttonGroupContabilizar = new ContatoButtonGroup();
        buttonGroupFederal = new ContatoButtonGroup();
        buttonGroupEstadual = new ContatoButtonGroup();
        buttonGroupMovimentaEstoque = new ContatoButtonGroup();
        buttonGroupGerarFinanceiro = new ContatoButtonGroup();
        buttonGroupRecuperarTitulos = new ContatoButtonGroup();
        buttonGroupCalcularCliente = new ContatoButtonGroup();
        buttonGroupEntradaSaida = new ContatoButtonGroup();
        buttonGroupIss = new ContatoButtonGroup();
        buttonGroupPis = new ContatoButtonGroup();
        buttonGroupCofins = new ContatoButtonGroup();
        buttonGroupSuframa = new ContatoButtonGroup();
        buttonGroupFunrural = new ContatoButtonGroup();
        buttonGroupOutros = new ContatoButtonGroup();
        buttonGroupSestSenat = new ContatoButtonGroup();
        buttonGroupIRRF = new ContatoButtonGroup();
        buttonGroupContSoc = new ContatoButtonGroup();
        buttonGroupINSS = new ContatoButtonGroup();
        buttonGroupLei10833 = new ContatoButtonGroup();
        buttonGroupRecIPI = new ContatoButtonGroup();
        buttonGroupTipoCfop = new ContatoButtonGroup();
        buttonGroupIntegrarPatrimonio = new ContatoButtonGroup();
        buttonGroupTipoTribST = new ContatoButtonGroup();
        buttonGroupTipoTribCIDE = new ContatoButtonGroup();
        // Every widget is created first; the code below configures each one and adds it to its
        // parent with its own GridBagConstraints.
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        ckcAtivo = new ContatoCheckBox();
        tabModelo = new ContatoTabbedPane();
        pnlNaturezaOperacao = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAddNaturezaOperacao = new ContatoButton();
        btnDelNaturezaOperacao = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblNaturezaOperacao = new ContatoTable();
        cmbCfop = new ContatoComboBox();
        CFOP = new ContatoLabel();
        contatoPanel18 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbFaturamentoSaida = new ContatoRadioButton();
        rdbFaturamentoEntrada = new ContatoRadioButton();
        pnlImpostos = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlIpi = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        cmbModeloIpi = new MentorComboBox();
        btnModeloIpi = new ContatoButton();
        pnlModeloFiscalIpi = new ModeloFiscalIpiFrame();
        cmbNatureza5 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        cmbModeloIpiPrev = new MentorComboBox();
        btnModeloIpiPrev = new ContatoButton();
        pnlModeloFiscalIpiPrev = new ModeloFiscalIpiFrame();
        cmbNatureza6 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        pnlPisCofins = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        contatoPanel16 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbModeloPisCofins = new MentorComboBox();
        btnModeloPisCofins = new ContatoButton();
        pnlModeloFiscalPisCofins = new ModeloFiscalPisCofinsFrame();
        contatoPanel17 = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        cmbModeloPisCofinsPrev = new MentorComboBox();
        btnModeloPisCofinsPrev = new ContatoButton();
        pnlModeloFiscalPisCofinsPrev = new ModeloFiscalPisCofinsFrame();
        contatoLabel11 = new ContatoLabel();
        pnlIcms = new ContatoPanel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        cmbNatureza7 = new ContatoLabel();
        cmbModeloIcms = new MentorComboBox();
        btnModeloIcms = new ContatoButton();
        pnlModeloFiscalIcms = new ModeloFiscalIcmsFrame();
        contatoPanel13 = new ContatoPanel();
        cmbNatureza8 = new ContatoLabel();
        cmbModeloIcmsPrev = new MentorComboBox();
        btnModeloIcmsPrev = new ContatoButton();
        pnlModeloFiscalIcmsPrev = new ModeloFiscalIcmsFrame();
        contatoLabel12 = new ContatoLabel();
        pnlOutrosImpostos = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        rdbCalcularOutros = new ContatoRadioButton();
        rdbNaoCalcularOutros = new ContatoRadioButton();
        rdbHabilitarOutros = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        txtValorMinimoOutros = new ContatoDoubleTextField();
        contatoPanel31 = new ContatoPanel();
        rdbCalcularContSoc = new ContatoRadioButton();
        rdbNaoCalcularContSoc = new ContatoRadioButton();
        rdbHabilitarContSoc = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtValorMinimoCSLL = new ContatoDoubleTextField();
        contatoPanel26 = new ContatoPanel();
        rdbCalcularSestSenat = new ContatoRadioButton();
        rdbNaoCalcularSestSenat = new ContatoRadioButton();
        rdbHabilitarSestSenat = new ContatoRadioButton();
        contatoPanel30 = new ContatoPanel();
        rdbRetido = new ContatoRadioButton();
        rdbNaoCalcularINSS = new ContatoRadioButton();
        rdbHabilitarINSS = new ContatoRadioButton();
        rdbNaoRetido = new ContatoRadioButton();
        contatoLabel6 = new ContatoLabel();
        txtValorMinimoInss = new ContatoDoubleTextField();
        contatoPanel29 = new ContatoPanel();
        rdbCalcularLei10833 = new ContatoRadioButton();
        rdbNaoCalcularLei10833 = new ContatoRadioButton();
        rdbHabilitarLei10833 = new ContatoRadioButton();
        contatoPanel20 = new ContatoPanel();
        rdbSemIss = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        contatoPanel32 = new ContatoPanel();
        rdbNaoCalcularISS = new ContatoRadioButton();
        rdbHabilitarCamposIss = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        txtValorMinimoISS = new ContatoDoubleTextField();
        contatoPanel28 = new ContatoPanel();
        rdbCalcularCide = new ContatoRadioButton();
        rdbNaoCalcularCide = new ContatoRadioButton();
        rdbHabilitarCide = new ContatoRadioButton();
        contatoPanel27 = new ContatoPanel();
        rdbCalcularIRRF = new ContatoRadioButton();
        rdbNaoCalcularIRRF = new ContatoRadioButton();
        rdbHabilitarIRRF = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtValorMinimoIRRF = new ContatoDoubleTextField();
        contatoPanel37 = new ContatoPanel();
        rdbCfopInterno = new ContatoRadioButton();
        rdbCfopImportacao = new ContatoRadioButton();
        rdbCfopExportacao = new ContatoRadioButton();
        contatoPanel36 = new ContatoPanel();
        rdbCalcularFunrural = new ContatoRadioButton();
        rdbNaoCalcularFunrural = new ContatoRadioButton();
        rdbHabilitarFunrural = new ContatoRadioButton();
        pnldadosContabeis = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        pnlContabilizar = new ContatoPanel();
        rdbContabilizarSim = new ContatoRadioButton();
        rdbContabilizarNao = new ContatoRadioButton();
        pnlAplicacao = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel41 = new ContatoPanel();
        jPanel5 = new ContatoPanel();
        btnAddUf1 = new ContatoButton();
        btnRemoverUf1 = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane2 = new JScrollPane();
        listaUfAtuacao = new ContatoList();
        contatoPanel25 = new ContatoPanel();
        rdbNaoSuframa = new ContatoRadioButton();
        rdbSimSuframa = new ContatoRadioButton();
        contatoPanel15 = new ContatoPanel();
        rdbEstadualInscrito = new ContatoRadioButton();
        rdbEstadualIsento = new ContatoRadioButton();
        rdbEstadualAmbos = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        rdbFederalCnpj = new ContatoRadioButton();
        rdbFederalAmbos = new ContatoRadioButton();
        rdbFederalCpf = new ContatoRadioButton();
        jPanel6 = new ContatoPanel();
        btnAddEmpresa = new ContatoButton();
        jScrollPane12 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        pnlProdutos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnRemoverProdutos = new ContatoButton();
        btnAdicionarProdutos = new ContatoButton();
        pnlProdutos1 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNCM = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnRemoverNCM = new ContatoButton();
        btnAdicionarNCM = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAddCategoriaPessoa = new ContatoButton();
        btnDelCategoriaPessoa = new ContatoButton();
        jScrollPane9 = new JScrollPane();
        tblCategoriaPessoa = new ContatoTable();
        pnlObs = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        tblObservacao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblObservacoes = new ContatoTable();
        btnAdicionarObservacoes = new ContatoButton();
        btnRemoverObservacoes = new ContatoButton();
        tblObservacao2 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblObservacoesIntFisco = new ContatoTable();
        btnAdicionarObsIntFisco = new ContatoButton();
        btnRemoverObsIntFisco = new ContatoButton();
        pnlOutros = new ContatoPanel();
        contatoPanel33 = new ContatoPanel();
        chcCompoeFluxoVenda = new ContatoCheckBox();
        contatoPanel23 = new ContatoPanel();
        rdbNaoMovimentaEstoque = new ContatoRadioButton();
        rdbMovimentaEstoque = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbGerarTitulos = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        rdbGerarDuplicata = new ContatoRadioButton();
        pnlIntegrarPatrimonio = new ContatoPanel();
        rdbIntegrarPatrimonio = new ContatoRadioButton();
        rdbNaoIntegrarPatrimonio = new ContatoRadioButton();
        chcImprimirPrevImpInfAdcional = new ContatoCheckBox();
        contatoPanel34 = new ContatoPanel();
        contatoPanel35 = new ContatoPanel();
        contatoPanel38 = new ContatoPanel();
        cmbCnae = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoPanel39 = new ContatoPanel();
        cmbTipoServicoReinf = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        pnlAjustes = new ContatoPanel();
        chcCriarAjustesAutomaticamente = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAddAjuste = new ContatoButton();
        btnExcluirAjuste = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblAjustesIcms = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblNaturezaDevolucao = new ContatoLabel();
        cmbNaturezaOperacaoDevolucao = new ContatoComboBox();
        cmbCfopDevolucao = new ContatoComboBox();
        lblCFOPDevolucao = new ContatoLabel();

        // The constructor replaces these sizes with 950 by 920 as soon as this method returns.
        setMinimumSize(new Dimension(1000, 1000));
        setPreferredSize(new Dimension(1000, 1000));
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Header: the identifier label on row 0, then identifier, Ativo, registration date and
        // company on row 1, and description on rows 2 and 3. The tabs sit at row 16, below the
        // hidden devolução rows 12 to 15.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Identifier, registration date and company are read-only. Their values come from
        // currentObjectToScreen for a loaded model or from clearScreen for a new one.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new Dimension(70, 18));
        ckcAtivo.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(ckcAtivo, gridBagConstraints);

        tabModelo.setMinimumSize(new Dimension(1000, 900));
        tabModelo.setPreferredSize(new Dimension(1000, 900));

        pnlNaturezaOperacao.add(contatoPanel3, new GridBagConstraints());

        btnAddNaturezaOperacao.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddNaturezaOperacao.setText("Adicionar");
        btnAddNaturezaOperacao.setMinimumSize(new Dimension(110, 20));
        btnAddNaturezaOperacao.setPreferredSize(new Dimension(110, 20));
        // Every button in this layout forwards to a private ...ActionPerformed handler, which in
        // turn calls the method that does the work. To change what a button does, change that
        // method.
        btnAddNaturezaOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnAddNaturezaOperacao, gridBagConstraints);

        btnDelNaturezaOperacao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelNaturezaOperacao.setText("Excluir");
        btnDelNaturezaOperacao.setMinimumSize(new Dimension(110, 20));
        btnDelNaturezaOperacao.setPreferredSize(new Dimension(110, 20));
        btnDelNaturezaOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDelNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnDelNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlNaturezaOperacao.add(contatoPanel6, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        // Four-column model built by the layout code. initTable replaces it with
        // NaturezaOperacaoTableModel before the table is used.
        tblNaturezaOperacao.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblNaturezaOperacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spanning 20 rows lets the table run down beside the Entrada/Saída radios and the CFOP
        // label and combo, which sit in column 2 on rows 1 to 3.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturezaOperacao.add(jScrollPane10, gridBagConstraints);

        // Holds CFOPModeloFiscal items from popularComboCfops after a natureza is chosen or on
        // edit. After a plain load, it holds only the saved code as a string, set by
        // currentObjectToScreen.
        cmbCfop.setToolTipText("Selecione a CFOP");
        cmbCfop.setMinimumSize(new Dimension(450, 20));
        cmbCfop.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(cmbCfop, gridBagConstraints);

        CFOP.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(CFOP, gridBagConstraints);

        // Direction indicator. All three radios are read-only, so the choice here always comes
        // from the first natureza de operação.
        contatoPanel18.setBorder(BorderFactory.createTitledBorder("Entrada / Saída"));
        contatoPanel18.setMinimumSize(new Dimension(380, 50));
        contatoPanel18.setPreferredSize(new Dimension(380, 50));

        buttonGroupEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel18.add(rdbEntrada, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoSaida);
        rdbFaturamentoSaida.setText("Faturamento Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel18.add(rdbFaturamentoSaida, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoEntrada);
        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel18.add(rdbFaturamentoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(contatoPanel18, gridBagConstraints);

        tabModelo.addTab("Natureza de Operação", pnlNaturezaOperacao);

        pnlImpostos.setMinimumSize(new Dimension(909, 730));
        pnlImpostos.setPreferredSize(new Dimension(909, 730));

        // The tax tabs (IPI, PIS/COFINS, ICMS, Outros) sit on the left side. IPI, PIS/COFINS and
        // ICMS each hold a Principal tab and a Previsto tab of their own.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(909, 720));
        contatoTabbedPane1.setPreferredSize(new Dimension(909, 720));

        pnlIpi.setMinimumSize(new Dimension(605, 700));
        pnlIpi.setPreferredSize(new Dimension(605, 700));

        cmbModeloIpi.setMinimumSize(new Dimension(450, 22));
        cmbModeloIpi.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The combo spans columns 0 to 30 and the Cadastrar Novo button starts at column 31, so
        // the two sit side by side. The same pattern is repeated for every main and Prev model
        // combo.
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbModeloIpi, gridBagConstraints);

        // Opens cadastrarModeloFiscalIpi. That method saves a new IPI model through a modal dialog
        // and selects it in this combo.
        btnModeloIpi.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIpi.setText("Cadastrar Novo");
        btnModeloIpi.setMinimumSize(new Dimension(130, 20));
        btnModeloIpi.setPreferredSize(new Dimension(130, 20));
        btnModeloIpi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIpiActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnModeloIpi, gridBagConstraints);

        // Titled border on the embedded IPI editor. setModeloFiscalIpi fills it from the model
        // chosen in cmbModeloIpi.
        pnlModeloFiscalIpi.setBorder(BorderFactory.createTitledBorder(null, "Ipi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel8.add(pnlModeloFiscalIpi, gridBagConstraints);

        cmbNatureza5.setText("Modelo Fiscal IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(cmbNatureza5, gridBagConstraints);

        contatoTabbedPane2.addTab("Principal", contatoPanel8);

        // Secondary IPI combo. The popularModeloFiscalIpi reload applies the same filters to it as
        // to the main one, so both offer the same list.
        cmbModeloIpiPrev.setMinimumSize(new Dimension(450, 22));
        cmbModeloIpiPrev.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbModeloIpiPrev, gridBagConstraints);

        btnModeloIpiPrev.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIpiPrev.setText("Cadastrar Novo");
        btnModeloIpiPrev.setMinimumSize(new Dimension(130, 20));
        btnModeloIpiPrev.setPreferredSize(new Dimension(130, 20));
        btnModeloIpiPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIpiPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnModeloIpiPrev, gridBagConstraints);

        pnlModeloFiscalIpiPrev.setBorder(BorderFactory.createTitledBorder(null, "Ipi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel11.add(pnlModeloFiscalIpiPrev, gridBagConstraints);

        cmbNatureza6.setText("Modelo Fiscal IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(cmbNatureza6, gridBagConstraints);

        contatoLabel9.setForeground(new Color(0, 51, 204));
        // The note tells the user that the Previsto model serves only to predict taxes.
        // isValidBeforeSave makes all three Previsto models optional, but they must be given
        // together.
        contatoLabel9.setText("OBS.: Este modelo previsto (secundário) é utilizado somente para prever impostos");
        contatoPanel11.add(contatoLabel9, new GridBagConstraints());

        contatoTabbedPane2.addTab("Previsto (Secundário)", contatoPanel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpi.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("IPI", pnlIpi);

        pnlPisCofins.setMinimumSize(new Dimension(617, 700));
        pnlPisCofins.setPreferredSize(new Dimension(617, 700));

        // The PIS/COFINS Principal tab puts its label and combo on rows 3 and 4 rather than 1 and
        // 2; the sub-panel still comes last, at row 5.
        contatoLabel7.setText("Modelo Fiscal PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel16.add(contatoLabel7, gridBagConstraints);

        cmbModeloPisCofins.setMinimumSize(new Dimension(450, 22));
        cmbModeloPisCofins.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(cmbModeloPisCofins, gridBagConstraints);

        btnModeloPisCofins.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloPisCofins.setText("Cadastrar Novo");
        btnModeloPisCofins.setMinimumSize(new Dimension(130, 20));
        btnModeloPisCofins.setPreferredSize(new Dimension(130, 20));
        btnModeloPisCofins.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloPisCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(btnModeloPisCofins, gridBagConstraints);

        // Unlike the IPI and ICMS editors, this sub-panel has no horizontal fill, so it keeps its
        // preferred width.
        pnlModeloFiscalPisCofins.setBorder(BorderFactory.createTitledBorder(null, "Pis/Cofins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(pnlModeloFiscalPisCofins, gridBagConstraints);

        contatoTabbedPane6.addTab("Principal", contatoPanel16);

        contatoLabel10.setText("Modelo Fiscal PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel17.add(contatoLabel10, gridBagConstraints);

        cmbModeloPisCofinsPrev.setMinimumSize(new Dimension(450, 22));
        cmbModeloPisCofinsPrev.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(cmbModeloPisCofinsPrev, gridBagConstraints);

        btnModeloPisCofinsPrev.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloPisCofinsPrev.setText("Cadastrar Novo");
        btnModeloPisCofinsPrev.setMinimumSize(new Dimension(130, 20));
        btnModeloPisCofinsPrev.setPreferredSize(new Dimension(130, 20));
        btnModeloPisCofinsPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloPisCofinsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(btnModeloPisCofinsPrev, gridBagConstraints);

        pnlModeloFiscalPisCofinsPrev.setBorder(BorderFactory.createTitledBorder(null, "Pis/Cofins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel17.add(pnlModeloFiscalPisCofinsPrev, gridBagConstraints);

        contatoLabel11.setForeground(new Color(0, 51, 204));
        contatoLabel11.setText("OBS.: Este modelo previsto (secundário) é utilizado somente para prever impostos");
        contatoPanel17.add(contatoLabel11, new GridBagConstraints());

        contatoTabbedPane6.addTab("Previsto (Secundário)", contatoPanel17);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(contatoTabbedPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Pis/Cofins", pnlPisCofins);

        pnlIcms.setMinimumSize(new Dimension(609, 700));
        pnlIcms.setPreferredSize(new Dimension(609, 700));

        cmbNatureza7.setText("Modelo Fiscal ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(cmbNatureza7, gridBagConstraints);

        cmbModeloIcms.setMinimumSize(new Dimension(450, 22));
        cmbModeloIcms.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbModeloIcms, gridBagConstraints);

        btnModeloIcms.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIcms.setText("Cadastrar Novo");
        btnModeloIcms.setMinimumSize(new Dimension(130, 20));
        btnModeloIcms.setPreferredSize(new Dimension(130, 20));
        btnModeloIcms.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(btnModeloIcms, gridBagConstraints);

        // The ICMS editor gets a fixed 605 by 690 size, the largest of the embedded editors,
        // inside a pnlIcms of 609 by 700.
        pnlModeloFiscalIcms.setBorder(BorderFactory.createTitledBorder(null, "Icms / Icms ST", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        pnlModeloFiscalIcms.setMinimumSize(new Dimension(605, 690));
        pnlModeloFiscalIcms.setPreferredSize(new Dimension(605, 690));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel12.add(pnlModeloFiscalIcms, gridBagConstraints);

        contatoTabbedPane5.addTab("Principal", contatoPanel12);

        cmbNatureza8.setText("Modelo Fiscal ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(cmbNatureza8, gridBagConstraints);

        cmbModeloIcmsPrev.setMinimumSize(new Dimension(450, 22));
        cmbModeloIcmsPrev.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(cmbModeloIcmsPrev, gridBagConstraints);

        btnModeloIcmsPrev.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIcmsPrev.setText("Cadastrar Novo");
        btnModeloIcmsPrev.setMinimumSize(new Dimension(130, 20));
        btnModeloIcmsPrev.setPreferredSize(new Dimension(130, 20));
        btnModeloIcmsPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIcmsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(btnModeloIcmsPrev, gridBagConstraints);

        pnlModeloFiscalIcmsPrev.setBorder(BorderFactory.createTitledBorder(null, "Icms / Icms ST", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        pnlModeloFiscalIcmsPrev.setMinimumSize(new Dimension(605, 690));
        pnlModeloFiscalIcmsPrev.setPreferredSize(new Dimension(605, 690));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel13.add(pnlModeloFiscalIcmsPrev, gridBagConstraints);

        contatoLabel12.setForeground(new Color(0, 51, 204));
        contatoLabel12.setText("OBS.: Este modelo previsto (secundário) é utilizado somente para prever impostos");
        contatoPanel13.add(contatoLabel12, new GridBagConstraints());

        contatoTabbedPane5.addTab("Previsto (Secundário)", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcms.add(contatoTabbedPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("ICMS", pnlIcms);

        // Outros withholding group. Calcular, Não Calcular and Habilitar Campos are saved as 1, 0
        // and 2 by tipoCalculo and read back the same way by currentObjectToScreen. The ContSoc,
        // Sest Senat, IRRF, Funrural, Lei 10833 and CIDE groups use the same codes.
        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Outros"));
        contatoPanel24.setMinimumSize(new Dimension(420, 90));
        contatoPanel24.setPreferredSize(new Dimension(420, 90));

        buttonGroupOutros.add(rdbCalcularOutros);
        rdbCalcularOutros.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(rdbCalcularOutros, gridBagConstraints);

        buttonGroupOutros.add(rdbNaoCalcularOutros);
        rdbNaoCalcularOutros.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(rdbNaoCalcularOutros, gridBagConstraints);

        buttonGroupOutros.add(rdbHabilitarOutros);
        rdbHabilitarOutros.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel24.add(rdbHabilitarOutros, gridBagConstraints);

        contatoLabel4.setText("Valor minimo Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel24.add(txtValorMinimoOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel24, gridBagConstraints);

        // Contribuição Social group, which also carries the minimum CSLL value field.
        contatoPanel31.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        contatoPanel31.setMinimumSize(new Dimension(420, 90));
        contatoPanel31.setPreferredSize(new Dimension(420, 90));

        buttonGroupContSoc.add(rdbCalcularContSoc);
        rdbCalcularContSoc.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(rdbCalcularContSoc, gridBagConstraints);

        buttonGroupContSoc.add(rdbNaoCalcularContSoc);
        rdbNaoCalcularContSoc.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(rdbNaoCalcularContSoc, gridBagConstraints);

        buttonGroupContSoc.add(rdbHabilitarContSoc);
        rdbHabilitarContSoc.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel31.add(rdbHabilitarContSoc, gridBagConstraints);

        contatoLabel5.setText("Valor Minimo CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.2;
        contatoPanel31.add(txtValorMinimoCSLL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel31, gridBagConstraints);

        contatoPanel26.setBorder(BorderFactory.createTitledBorder("Sest Senat"));
        contatoPanel26.setMinimumSize(new Dimension(420, 50));
        contatoPanel26.setPreferredSize(new Dimension(420, 50));

        buttonGroupSestSenat.add(rdbCalcularSestSenat);
        rdbCalcularSestSenat.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel26.add(rdbCalcularSestSenat, gridBagConstraints);

        buttonGroupSestSenat.add(rdbNaoCalcularSestSenat);
        rdbNaoCalcularSestSenat.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel26.add(rdbNaoCalcularSestSenat, gridBagConstraints);

        buttonGroupSestSenat.add(rdbHabilitarSestSenat);
        rdbHabilitarSestSenat.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel26.add(rdbHabilitarSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel26, gridBagConstraints);

        // INSS uses four radios and its own codes: Retido 1, Não Calcular 0, Habilitar Campos 2
        // and Não Retido 3. On load, a stored code outside 0, 1 and 2 selects Não Retido.
        contatoPanel30.setBorder(BorderFactory.createTitledBorder("INSS"));
        contatoPanel30.setMinimumSize(new Dimension(420, 90));
        contatoPanel30.setPreferredSize(new Dimension(420, 90));

        buttonGroupINSS.add(rdbRetido);
        rdbRetido.setText("Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(rdbRetido, gridBagConstraints);

        buttonGroupINSS.add(rdbNaoCalcularINSS);
        rdbNaoCalcularINSS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(rdbNaoCalcularINSS, gridBagConstraints);

        buttonGroupINSS.add(rdbHabilitarINSS);
        rdbHabilitarINSS.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel30.add(rdbHabilitarINSS, gridBagConstraints);

        // Added last, but it sits at grid column 1, so on screen Não Retido appears between Retido
        // and Não Calcular.
        buttonGroupINSS.add(rdbNaoRetido);
        rdbNaoRetido.setText("Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(rdbNaoRetido, gridBagConstraints);

        contatoLabel6.setText("Valor Minimo INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel30.add(txtValorMinimoInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel30, gridBagConstraints);

        contatoPanel29.setBorder(BorderFactory.createTitledBorder("Lei 10833"));
        contatoPanel29.setMinimumSize(new Dimension(420, 50));
        contatoPanel29.setPreferredSize(new Dimension(420, 90));

        buttonGroupLei10833.add(rdbCalcularLei10833);
        rdbCalcularLei10833.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel29.add(rdbCalcularLei10833, gridBagConstraints);

        buttonGroupLei10833.add(rdbNaoCalcularLei10833);
        rdbNaoCalcularLei10833.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel29.add(rdbNaoCalcularLei10833, gridBagConstraints);

        buttonGroupLei10833.add(rdbHabilitarLei10833);
        rdbHabilitarLei10833.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel29.add(rdbHabilitarLei10833, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel29, gridBagConstraints);

        // ISS group. Saved codes are ISS não retido 0, ISS Retido 1 and Habilitar Campos 3; Não
        // Calcular, and the case where nothing is selected, both save as 2.
        contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
        contatoPanel20.setMinimumSize(new Dimension(420, 90));
        contatoPanel20.setPreferredSize(new Dimension(420, 90));

        buttonGroupIss.add(rdbSemIss);
        rdbSemIss.setText(" ISS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbSemIss, gridBagConstraints);

        buttonGroupIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbIssRetido, gridBagConstraints);

        // Adds contatoPanel32 to the row, after the two retention radios and before Não Calcular.
        // No widgets are added to it in this layout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoPanel32, gridBagConstraints);

        buttonGroupIss.add(rdbNaoCalcularISS);
        rdbNaoCalcularISS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbNaoCalcularISS, gridBagConstraints);

        buttonGroupIss.add(rdbHabilitarCamposIss);
        rdbHabilitarCamposIss.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel20.add(rdbHabilitarCamposIss, gridBagConstraints);

        contatoLabel8.setText("Valor minimo ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(txtValorMinimoISS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel20, gridBagConstraints);

        // CIDE uses a button group of its own (buttonGroupTipoTribCIDE) but the same 1, 0 and 2
        // codes as the other withholding groups.
        contatoPanel28.setBorder(BorderFactory.createTitledBorder("CIDE"));
        contatoPanel28.setMinimumSize(new Dimension(420, 50));
        contatoPanel28.setOpaque(false);
        contatoPanel28.setPreferredSize(new Dimension(420, 50));

        buttonGroupTipoTribCIDE.add(rdbCalcularCide);
        rdbCalcularCide.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbCalcularCide, gridBagConstraints);

        buttonGroupTipoTribCIDE.add(rdbNaoCalcularCide);
        rdbNaoCalcularCide.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbNaoCalcularCide, gridBagConstraints);

        buttonGroupTipoTribCIDE.add(rdbHabilitarCide);
        rdbHabilitarCide.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel28.add(rdbHabilitarCide, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel28, gridBagConstraints);

        contatoPanel27.setBorder(BorderFactory.createTitledBorder("IRRF"));
        contatoPanel27.setMinimumSize(new Dimension(420, 90));
        contatoPanel27.setPreferredSize(new Dimension(420, 90));

        buttonGroupIRRF.add(rdbCalcularIRRF);
        rdbCalcularIRRF.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel27.add(rdbCalcularIRRF, gridBagConstraints);

        buttonGroupIRRF.add(rdbNaoCalcularIRRF);
        rdbNaoCalcularIRRF.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel27.add(rdbNaoCalcularIRRF, gridBagConstraints);

        buttonGroupIRRF.add(rdbHabilitarIRRF);
        rdbHabilitarIRRF.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel27.add(rdbHabilitarIRRF, gridBagConstraints);

        contatoLabel2.setText("Valor minimo IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel27.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel27.add(txtValorMinimoIRRF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel27, gridBagConstraints);

        // CFOP type: Interno is saved as 0, Exportação as 1 and Importação as 2. With nothing
        // selected, null is saved.
        contatoPanel37.setBorder(BorderFactory.createTitledBorder("CFOP"));
        contatoPanel37.setMinimumSize(new Dimension(420, 50));
        contatoPanel37.setPreferredSize(new Dimension(420, 50));

        buttonGroupTipoCfop.add(rdbCfopInterno);
        rdbCfopInterno.setText("CFOP Interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel37.add(rdbCfopInterno, gridBagConstraints);

        buttonGroupTipoCfop.add(rdbCfopImportacao);
        rdbCfopImportacao.setText("CFOP Importação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel37.add(rdbCfopImportacao, gridBagConstraints);

        buttonGroupTipoCfop.add(rdbCfopExportacao);
        rdbCfopExportacao.setText("CFOP Exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel37.add(rdbCfopExportacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel37, gridBagConstraints);

        contatoPanel36.setBorder(BorderFactory.createTitledBorder("Funrural"));
        contatoPanel36.setMinimumSize(new Dimension(420, 50));
        contatoPanel36.setOpaque(false);
        contatoPanel36.setPreferredSize(new Dimension(420, 50));

        buttonGroupFunrural.add(rdbCalcularFunrural);
        rdbCalcularFunrural.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel36.add(rdbCalcularFunrural, gridBagConstraints);

        buttonGroupFunrural.add(rdbNaoCalcularFunrural);
        rdbNaoCalcularFunrural.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel36.add(rdbNaoCalcularFunrural, gridBagConstraints);

        buttonGroupFunrural.add(rdbHabilitarFunrural);
        rdbHabilitarFunrural.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel36.add(rdbHabilitarFunrural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel36, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", pnlOutrosImpostos);

        // The left-placed tax tabs fill the Impostos tab in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlImpostos.add(contatoTabbedPane1, gridBagConstraints);

        tabModelo.addTab("Impostos", pnlImpostos);

        contatoScrollPane1.setMinimumSize(new Dimension(510, 510));
        contatoScrollPane1.setPreferredSize(new Dimension(510, 510));

        contatoPanel5.setMinimumSize(new Dimension(510, 550));
        contatoPanel5.setPreferredSize(new Dimension(510, 550));

        // Contabilizar is saved as 0 for Não and as 1 otherwise, so leaving both radios empty
        // still saves 1.
        pnlContabilizar.setBorder(BorderFactory.createTitledBorder("Contabilizar?"));
        pnlContabilizar.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar.setPreferredSize(new Dimension(180, 50));

        buttonGroupContabilizar.add(rdbContabilizarSim);
        rdbContabilizarSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

        buttonGroupContabilizar.add(rdbContabilizarNao);
        rdbContabilizarNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(pnlContabilizar, gridBagConstraints);

        contatoScrollPane1.setViewportView(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnldadosContabeis.add(contatoScrollPane1, gridBagConstraints);

        tabModelo.addTab("Contabil", pnldadosContabeis);

        // Aplicação holds the Condições, Produtos, NCM and Categoria Pessoa tabs, placed on the
        // left side.
        contatoTabbedPane4.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        jPanel5.setBorder(BorderFactory.createTitledBorder("UF"));
        jPanel5.setMinimumSize(new Dimension(550, 250));
        jPanel5.setPreferredSize(new Dimension(550, 250));

        // Moves the highlighted available UFs to the chosen side through
        // eventoBtnAddUnidadeFederativa, which does nothing in state 0.
        btnAddUf1.setText("Adicionar>>");
        btnAddUf1.setToolTipText("Clique para adicionar uma UF");
        btnAddUf1.setPreferredSize(new Dimension(100, 20));
        btnAddUf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUf1, gridBagConstraints);

        btnRemoverUf1.setText("<< Remover");
        btnRemoverUf1.setToolTipText("Clique para remover uma UF");
        btnRemoverUf1.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUf1, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        // Left list: UFs still available. The right list, below, holds the UFs the model applies
        // to, and only the right list is saved.
        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));
        jScrollPane1.setViewportView(listaUf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));
        jScrollPane2.setViewportView(listaUfAtuacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel5, gridBagConstraints);

        // Suframa is saved as 0 for Não se aplica and 1 for Somente se habilitado, or null when
        // neither is chosen, which validation rejects.
        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Suframa"));
        contatoPanel25.setMinimumSize(new Dimension(200, 100));
        contatoPanel25.setPreferredSize(new Dimension(200, 100));

        buttonGroupSuframa.add(rdbNaoSuframa);
        rdbNaoSuframa.setText("Não se aplica, venda normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbNaoSuframa, gridBagConstraints);

        buttonGroupSuframa.add(rdbSimSuframa);
        rdbSimSuframa.setText("Somente se habilitado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbSimSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel41.add(contatoPanel25, gridBagConstraints);

        // State registration type. Inscrito is saved as 0, Isento as 1, and Ambos or no choice as
        // 2, so this group is never saved empty.
        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Tipo de Inscrição Estadual"));
        contatoPanel15.setMinimumSize(new Dimension(240, 100));
        contatoPanel15.setPreferredSize(new Dimension(240, 100));

        buttonGroupEstadual.add(rdbEstadualInscrito);
        rdbEstadualInscrito.setText("Somente Inscrito no Estado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel15.add(rdbEstadualInscrito, gridBagConstraints);

        buttonGroupEstadual.add(rdbEstadualIsento);
        rdbEstadualIsento.setText("Somente Isento/Não Contribuinte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel15.add(rdbEstadualIsento, gridBagConstraints);

        buttonGroupEstadual.add(rdbEstadualAmbos);
        rdbEstadualAmbos.setText("Ambos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel15.add(rdbEstadualAmbos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel41.add(contatoPanel15, gridBagConstraints);

        // Federal registration type. CNPJ is saved as 0, CPF as 1, and Ambos or no choice as 2.
        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Tipo de Inscrição Federal"));
        contatoPanel14.setMinimumSize(new Dimension(180, 100));
        contatoPanel14.setPreferredSize(new Dimension(180, 100));

        buttonGroupFederal.add(rdbFederalCnpj);
        rdbFederalCnpj.setText("Somente CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(rdbFederalCnpj, gridBagConstraints);

        // Ambos is added second but placed at row 2, below Somente CPF, which sits at row 1.
        buttonGroupFederal.add(rdbFederalAmbos);
        rdbFederalAmbos.setText("Ambos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel14.add(rdbFederalAmbos, gridBagConstraints);

        buttonGroupFederal.add(rdbFederalCpf);
        rdbFederalCpf.setText("Somente CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(rdbFederalCpf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel41.add(contatoPanel14, gridBagConstraints);

        jPanel6.setBorder(BorderFactory.createTitledBorder("Empresa"));
        jPanel6.setMinimumSize(new Dimension(550, 250));
        jPanel6.setPreferredSize(new Dimension(550, 250));

        // Adds companies picked in the finder to tblEmpresas. isValidBeforeSave needs at least one
        // company row.
        btnAddEmpresa.setText("Adiciona");
        btnAddEmpresa.setMaximumSize(new Dimension(100, 20));
        btnAddEmpresa.setMinimumSize(new Dimension(100, 20));
        btnAddEmpresa.setPreferredSize(new Dimension(100, 20));
        btnAddEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnAddEmpresa, gridBagConstraints);

        // Four-column model from the layout code. initTable replaces it with
        // ModeloEmpresaTableModel.
        tblEmpresas.setModel(new DefaultTableModel(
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
        jScrollPane12.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(jScrollPane12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel6, gridBagConstraints);

        contatoTabbedPane4.addTab("Condições", contatoPanel41);

        // Loads the saved product rows whenever the Produtos tab becomes visible, so records with
        // many products do not slow down the first display of the model.
        pnlProdutos.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                pnlProdutosComponentShown(evt);
            }
        });

        jScrollPane3.setMinimumSize(new Dimension(700, 375));
        jScrollPane3.setPreferredSize(new Dimension(700, 375));

        // Zero-column model. initTable replaces it with ProdutoTableModel and ProdutoColunModel.
        tblProdutos.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane3.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 11.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutos.add(jScrollPane3, gridBagConstraints);

        btnRemoverProdutos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverProdutos.setText("Remover");
        btnRemoverProdutos.setMinimumSize(new Dimension(180, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(160, 20));
        btnRemoverProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(btnRemoverProdutos, gridBagConstraints);

        // Opens the product finder through btnAdicionarProdutoActionPerformed, which does nothing
        // while the main body panel is in state 0.
        btnAdicionarProdutos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarProdutos.setText("Adicionar");
        btnAdicionarProdutos.setMinimumSize(new Dimension(180, 20));
        btnAdicionarProdutos.setPreferredSize(new Dimension(160, 20));
        btnAdicionarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(btnAdicionarProdutos, gridBagConstraints);

        pnlProdutos.add(contatoPanel19, new GridBagConstraints());

        contatoTabbedPane4.addTab(" Produtos", pnlProdutos);

        jScrollPane5.setMinimumSize(new Dimension(700, 375));
        jScrollPane5.setPreferredSize(new Dimension(700, 375));

        // Zero-column model that initTable replaces with NCMTableModel before use.
        tblNCM.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane5.setViewportView(tblNCM);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 11.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutos1.add(jScrollPane5, gridBagConstraints);

        btnRemoverNCM.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverNCM.setText("Remover NCM");
        btnRemoverNCM.setMinimumSize(new Dimension(180, 20));
        btnRemoverNCM.setPreferredSize(new Dimension(160, 20));
        btnRemoverNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel21.add(btnRemoverNCM, gridBagConstraints);

        // Adds NCMs picked in the finder, skipping those already in the table.
        btnAdicionarNCM.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarNCM.setText("Adicionar NCM");
        btnAdicionarNCM.setMinimumSize(new Dimension(180, 20));
        btnAdicionarNCM.setPreferredSize(new Dimension(160, 20));
        btnAdicionarNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel21.add(btnAdicionarNCM, gridBagConstraints);

        pnlProdutos1.add(contatoPanel21, new GridBagConstraints());

        contatoTabbedPane4.addTab("NCM", pnlProdutos1);

        // Adds person categories picked in the finder, each wrapped in a CategoriaPessoaModFiscal
        // link row. A category already listed is skipped.
        btnAddCategoriaPessoa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddCategoriaPessoa.setText("Adicionar");
        btnAddCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
        btnAddCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
        btnAddCategoriaPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddCategoriaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnAddCategoriaPessoa, gridBagConstraints);

        btnDelCategoriaPessoa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelCategoriaPessoa.setText("Excluir");
        btnDelCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
        btnDelCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
        btnDelCategoriaPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDelCategoriaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnDelCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(702, 402));
        jScrollPane9.setPreferredSize(new Dimension(702, 402));

        // Replaced by CategoriaPessoaTableModel in initTable. isValidBeforeSave needs at least one
        // row in this table.
        tblCategoriaPessoa.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblCategoriaPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane9, gridBagConstraints);

        contatoTabbedPane4.addTab("Categoria Pessoa", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAplicacao.add(contatoTabbedPane4, gridBagConstraints);

        tabModelo.addTab("Aplicação", pnlAplicacao);

        contatoTabbedPane3.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        jScrollPane4.setMinimumSize(new Dimension(700, 375));
        jScrollPane4.setPreferredSize(new Dimension(700, 375));

        // Zero-column model; initTable installs the observation model here.
        tblObservacoes.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane4.setViewportView(tblObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao.add(jScrollPane4, gridBagConstraints);

        // Adds picked observations to the Int. Contribuinte table through addObservacaoToTable,
        // which skips those already present.
        btnAdicionarObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarObservacoes.setText("Adicionar Observacoes");
        btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnAdicionarObservacoes, gridBagConstraints);

        btnRemoverObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverObservacoes.setText("Remover Observacoes");
        btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
        btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
        btnRemoverObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnRemoverObservacoes, gridBagConstraints);

        // The first observation tab holds tblObservacoes, saved as the model's observacoes. The
        // Int. Fisco tab below holds tblObservacoesIntFisco, saved as observacoesIntFisco.
        contatoTabbedPane3.addTab(" Int. Contribuinte", tblObservacao);

        jScrollPane8.setMinimumSize(new Dimension(700, 375));
        jScrollPane8.setPreferredSize(new Dimension(700, 375));

        tblObservacoesIntFisco.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane8.setViewportView(tblObservacoesIntFisco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao2.add(jScrollPane8, gridBagConstraints);

        // Adds observations to the Int. Fisco table through the no-argument overload, which has no
        // state guard and drops already-present items without a message.
        btnAdicionarObsIntFisco.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarObsIntFisco.setText("Adicionar Observacoes");
        btnAdicionarObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnAdicionarObsIntFisco, gridBagConstraints);

        btnRemoverObsIntFisco.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverObsIntFisco.setText("Remover Observacoes");
        btnRemoverObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnRemoverObsIntFisco, gridBagConstraints);

        contatoTabbedPane3.addTab("Int. Fisco", tblObservacao2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObs.add(contatoTabbedPane3, gridBagConstraints);

        tabModelo.addTab("Observações", pnlObs);

        // Outros tab: stock movement, financial generation, asset integration, tax print flag,
        // CNAE and Reinf service type.
        pnlOutros.setPreferredSize(new Dimension(949, 590));

        chcCompoeFluxoVenda.setText("Compõe Fluxo de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(chcCompoeFluxoVenda, gridBagConstraints);

        contatoPanel23.setBorder(BorderFactory.createTitledBorder("Movimenta Est. Próprio?"));
        contatoPanel23.setMinimumSize(new Dimension(120, 50));
        contatoPanel23.setPreferredSize(new Dimension(150, 50));

        // Não sits at grid column 1 and Sim at column 0, so Sim is shown first even though Não is
        // added first. Movement is saved as 1 for Sim and 0 for Não, or null, which validation
        // rejects.
        buttonGroupMovimentaEstoque.add(rdbNaoMovimentaEstoque);
        rdbNaoMovimentaEstoque.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel23.add(rdbNaoMovimentaEstoque, gridBagConstraints);

        buttonGroupMovimentaEstoque.add(rdbMovimentaEstoque);
        rdbMovimentaEstoque.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel23.add(rdbMovimentaEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(contatoPanel23, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Gerar Financeiro ?"));
        contatoPanel2.setMinimumSize(new Dimension(350, 50));
        contatoPanel2.setPreferredSize(new Dimension(350, 50));

        // Financial generation: Gerar Fatura (rdbGerarDuplicata) is saved as 2, Gerar Titulos as 1
        // and Não gerar financeiro as 0. enableFatura turns the Fatura radio on or off as the
        // natureza's direction changes.
        buttonGroupGerarFinanceiro.add(rdbGerarTitulos);
        rdbGerarTitulos.setText("Gerar Titulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbGerarTitulos, gridBagConstraints);

        buttonGroupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não gerar financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbNaoGerarFinanceiro, gridBagConstraints);

        buttonGroupGerarFinanceiro.add(rdbGerarDuplicata);
        rdbGerarDuplicata.setText("Gerar  Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbGerarDuplicata, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel33.add(contatoPanel2, gridBagConstraints);

        // Asset integration, saved as 1 or 0, or null when neither is selected. newAction disables
        // both radios, so a new model keeps the radios' disabled state until other code turns them
        // back on.
        pnlIntegrarPatrimonio.setBorder(BorderFactory.createTitledBorder("Integrar Patrimonio"));
        pnlIntegrarPatrimonio.setMinimumSize(new Dimension(120, 50));
        pnlIntegrarPatrimonio.setPreferredSize(new Dimension(120, 50));

        buttonGroupIntegrarPatrimonio.add(rdbIntegrarPatrimonio);
        rdbIntegrarPatrimonio.setText("Sim");
        pnlIntegrarPatrimonio.add(rdbIntegrarPatrimonio, new GridBagConstraints());

        buttonGroupIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio);
        rdbNaoIntegrarPatrimonio.setText("Não");
        pnlIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel33.add(pnlIntegrarPatrimonio, gridBagConstraints);

        // Saved as imprimirPrevImpInfProd. Per its label, the tax forecast per product goes into
        // the product's additional information.
        chcImprimirPrevImpInfAdcional.setText("Imprimir previsão impostos por produto na informação adicional do produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel33.add(chcImprimirPrevImpInfAdcional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlOutros.add(contatoPanel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel34.add(contatoPanel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(contatoPanel34, gridBagConstraints);

        // The CNAE combo gets its items in afterShow, which also stops the screen from opening
        // when no CNAE is registered.
        contatoPanel38.setBorder(BorderFactory.createTitledBorder("Apuração CSLL / IRPJ"));
        contatoPanel38.setMinimumSize(new Dimension(350, 70));
        contatoPanel38.setPreferredSize(new Dimension(350, 70));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel38.add(cmbCnae, gridBagConstraints);

        contatoLabel3.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel38.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutros.add(contatoPanel38, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel39.setMinimumSize(new Dimension(350, 70));
        contatoPanel39.setPreferredSize(new Dimension(350, 70));

        // The Reinf service type combo is also filled in afterShow. Unlike the CNAE list, a failed
        // load only shows an error and does not block the screen.
        cmbTipoServicoReinf.setMinimumSize(new Dimension(350, 25));
        cmbTipoServicoReinf.setPreferredSize(new Dimension(250, 75));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel39.add(cmbTipoServicoReinf, gridBagConstraints);

        contatoLabel13.setText("Tipo Servico Reinf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel39.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoPanel39, gridBagConstraints);

        tabModelo.addTab("Outros", pnlOutros);

        // Saved as criarAjustesDocumentoFiscal, next to the adjustment configurations listed in
        // tblAjustesIcms.
        chcCriarAjustesAutomaticamente.setText("Criar ajustes nos documentos fiscais automaticamente de acordo com o Avaliador de Expressões");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAjustes.add(chcCriarAjustesAutomaticamente, gridBagConstraints);

        btnAddAjuste.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddAjuste.setText("Adicionar");
        btnAddAjuste.setMinimumSize(new Dimension(110, 20));
        btnAddAjuste.setPreferredSize(new Dimension(110, 20));
        btnAddAjuste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddAjusteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnAddAjuste, gridBagConstraints);

        btnExcluirAjuste.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirAjuste.setText("Excluir");
        btnExcluirAjuste.setMinimumSize(new Dimension(110, 20));
        btnExcluirAjuste.setPreferredSize(new Dimension(110, 20));
        btnExcluirAjuste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirAjusteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnExcluirAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(contatoPanel10, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));

        // Four-column model replaced in initTable by ConfiguracaoAjusteIcmsDocFiscalTableModel.
        tblAjustesIcms.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblAjustesIcms);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane11, gridBagConstraints);
        contatoPanel7.add(contatoPanel9, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAjustes.add(contatoPanel7, gridBagConstraints);

        tabModelo.addTab("Configuração Ajustes Icms Doc. Fiscais", pnlAjustes);

        // The tab pane spans 50 columns at row 16 with large weights, so it takes the space left
        // below the header fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(tabModelo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(650, 18));
        txtDescricao.setPreferredSize(new Dimension(650, 18));
        // The description carries ACCESS 1, while the six tax sub-panels are set to ACCESS 0 in
        // the constructor and in disabledPnlImpostos.
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description field's document is a FixedLengthDocument built with 60.
        // screenToCurrentObject upper-cases the text before it goes into the model.
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        lblNaturezaDevolucao.setText("Natureza de Operação de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblNaturezaDevolucao, gridBagConstraints);

        // Hidden in the constructor; screenToCurrentObject still reads its selection into
        // naturezaOperacaoDev.
        cmbNaturezaOperacaoDevolucao.setToolTipText("Selecione a Natureza de Operação de Devolução");
        cmbNaturezaOperacaoDevolucao.setMinimumSize(new Dimension(550, 20));
        cmbNaturezaOperacaoDevolucao.setPreferredSize(new Dimension(550, 20));
        cmbNaturezaOperacaoDevolucao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaOperacaoDevolucaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbNaturezaOperacaoDevolucao, gridBagConstraints);

        cmbCfopDevolucao.setToolTipText("Selecione o CFOP de Devolução");
        cmbCfopDevolucao.setMinimumSize(new Dimension(550, 20));
        cmbCfopDevolucao.setPreferredSize(new Dimension(550, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCfopDevolucao, gridBagConstraints);

        lblCFOPDevolucao.setText("CFOP de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCFOPDevolucao, gridBagConstraints);
    }

    private void btnAdicionarObservacoesActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarObservacoesAction();
    }

    private void btnRemoverObservacoesActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverObservacoesAction();
    }

    private void cmbNaturezaOperacaoDevolucaoItemStateChanged(ItemEvent evt) {
    }

    private void btnAdicionarObsIntFiscoActionPerformed(ActionEvent evt) {
        // Calls the no-argument overload of the same name, which runs the Int. Fisco finder. The
        // same pattern is used for the NCM and product-tab handlers below.
        btnAdicionarObsIntFiscoActionPerformed();
    }

    private void btnRemoverObsIntFiscoActionPerformed(ActionEvent evt) {
        btnRemoverObsIntFiscoActionPerformed();
    }

    private void btnModeloPisCofinsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofins();
    }

    private void btnModeloIpiActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIpi();
    }

    private void btnModeloIcmsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcms();
    }

    private void btnDelCategoriaPessoaActionPerformed(ActionEvent evt) {
        removeCategoriaPessoa();
    }

    private void btnAddCategoriaPessoaActionPerformed(ActionEvent evt) {
        addCategoriaPessoa();
    }

    private void btnRemoverNCMActionPerformed(ActionEvent evt) {
        btnRemoverNCMActionPerformed();
    }

    private void btnAdicionarNCMActionPerformed(ActionEvent evt) {
        btnAdicionarNCMActionPerformed();
    }

    private void pnlProdutosComponentShown(ComponentEvent evt) {
        // Forwards to the no-argument overload, which starts the background product load.
        pnlProdutosComponentShown();
    }

    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        btnRemoverProdutoActionPerformed();
    }

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {
        // addObjects also calls this action when keyboard focus is outside both observation
        // tables.
        btnAdicionarProdutoActionPerformed();
    }

    private void btnRemoverUf1ActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    private void btnAddUf1ActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnDelNaturezaOperacaoActionPerformed(ActionEvent evt) {
        removeNaturezaOperacao();
    }

    private void btnAddNaturezaOperacaoActionPerformed(ActionEvent evt) {
        addNaturezaOperacao();
    }

    private void btnAddAjusteActionPerformed(ActionEvent evt) {
        addConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnExcluirAjusteActionPerformed(ActionEvent evt) {
        removerConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnModeloIpiPrevActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIpiPrev();
    }

    private void btnModeloIcmsPrevActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcmsPrev();
    }

    private void btnModeloPisCofinsPrevActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofinsPrev();
    }

    private void btnAddEmpresaActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresa();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no model is loaded. Otherwise it writes every field of the model to
        // the screen. The empresa and its pessoa, movimentacaoFisica, gerarFinanceiro,
        // opcaoContabilizacao and both registration types must all be set, because they are read
        // without null checks.
        if (currentObject != null) {
            ModeloFiscal vo = (ModeloFiscal) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Kept so that screenToCurrentObject can hand the original owner back; the text field
            // only shows the name.
            empresa = vo.getEmpresa();
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            // Sets the direction radios from the first natureza in the model, before the tables
            // are filled.
            isSelectedEntSai(vo);
            cmbNaturezaOperacaoDevolucao.setSelectedItem(vo.getNaturezaOperacaoDev());
            // After a load, the CFOP combo holds just the saved code, as a string in a one-item
            // model. editAction swaps in the full CFOP list for the natureza's direction and
            // selects the code there.
            DefaultComboBoxModel m = new DefaultComboBoxModel();
            m.addElement(vo.getCfop());
            cmbCfop.setModel(m);
            cmbCfop.setSelectedItem(vo.getCfop());
            m = new DefaultComboBoxModel();
            m.addElement(vo.getCfopDevolucao());
            cmbCfopDevolucao.setModel(m);
            cmbCfopDevolucao.setSelectedItem(vo.getCfop());
            // Worked codes: 1 selects Sim, and any other value selects Não.
            if (vo.getMovimentacaoFisica().shortValue() == 1) {
                rdbMovimentaEstoque.setSelected(true);
            } else {
                rdbNaoMovimentaEstoque.setSelected(true);
            }
            // 2 selects Gerar Fatura, 1 selects Gerar Titulos, and 0 or any other value selects
            // Não gerar financeiro.
            if (vo.getGerarFinanceiro().shortValue() == 2) {
                rdbGerarDuplicata.setSelected(true);
            } else if (vo.getGerarFinanceiro().shortValue() == 1) {
                rdbGerarTitulos.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
            // Round trip with screenToCurrentObject: ISS 1 is Retido, 0 is não retido and 3 is
            // Habilitar Campos. Null, or the 2 saved when Não Calcular was chosen, selects Não
            // Calcular.
            if ((vo.getIssRetido() != null) && (vo.getIssRetido() == 1)) {
                rdbIssRetido.setSelected(true);
            } else if ((vo.getIssRetido() != null) && (vo.getIssRetido() == 0)) {
                rdbSemIss.setSelected(true);
            } else if ((vo.getIssRetido() != null) && (vo.getIssRetido() == 3)) {
                rdbHabilitarCamposIss.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // A null value, or any value other than 0 or 1, leaves both asset radios as they were.
            if (vo.getIntegrarPatrimonio() != null) {
                if (vo.getIntegrarPatrimonio().equals((short) 1)) {
                    rdbIntegrarPatrimonio.setSelected(true);
                } else if (vo.getIntegrarPatrimonio().equals((short) 0)) {
                    rdbNaoIntegrarPatrimonio.setSelected(true);
                }
            }
            // Needs a non-null value, because the comparison unboxes it. 0 selects Não, and
            // everything else selects Sim.
            if (vo.getOpcaoContabilizacao() == 0) {
                rdbContabilizarNao.setSelected(true);
            } else {
                rdbContabilizarSim.setSelected(true);
            }
            // Shared pattern for the withholding groups: 1 selects Calcular, 0 selects Não
            // Calcular, and any other value, such as the 2 saved by tipoCalculo, selects Habilitar
            // Campos. A null value leaves the group untouched.
            if (vo.getTipoContSoc() != null) {
                if (vo.getTipoContSoc() == 1) {
                    rdbCalcularContSoc.setSelected(true);
                } else if (vo.getTipoContSoc() == 0) {
                    rdbNaoCalcularContSoc.setSelected(true);
                } else {
                    rdbHabilitarContSoc.setSelected(true);
                }
            }
            // Sest Senat is saved as an int through intValue in screenToCurrentObject, but it is
            // read back with the same 1, 0 and other rule.
            if (vo.getTipoSestSenat() != null) {
                if (vo.getTipoSestSenat() == 1) {
                    rdbCalcularSestSenat.setSelected(true);
                } else if (vo.getTipoSestSenat() == 0) {
                    rdbNaoCalcularSestSenat.setSelected(true);
                } else {
                    rdbHabilitarSestSenat.setSelected(true);
                }
            }
            if (vo.getTipoOutros() != null) {
                if (vo.getTipoOutros() == 1) {
                    rdbCalcularOutros.setSelected(true);
                } else if (vo.getTipoOutros() == 0) {
                    rdbNaoCalcularOutros.setSelected(true);
                } else {
                    rdbHabilitarOutros.setSelected(true);
                }
            }
            if (vo.getTipoIRRF() != null) {
                if (vo.getTipoIRRF() == 1) {
                    rdbCalcularIRRF.setSelected(true);
                } else if (vo.getTipoIRRF() == 0) {
                    rdbNaoCalcularIRRF.setSelected(true);
                } else {
                    rdbHabilitarIRRF.setSelected(true);
                }
            }
            if (vo.getTipoFunrural() != null) {
                if (vo.getTipoFunrural() == 1) {
                    rdbCalcularFunrural.setSelected(true);
                } else if (vo.getTipoFunrural() == 0) {
                    rdbNaoCalcularFunrural.setSelected(true);
                } else {
                    rdbHabilitarFunrural.setSelected(true);
                }
            }
            if (vo.getTipoLei10833() != null) {
                if (vo.getTipoLei10833() == 1) {
                    rdbCalcularLei10833.setSelected(true);
                } else if (vo.getTipoLei10833() == 0) {
                    rdbNaoCalcularLei10833.setSelected(true);
                } else {
                    rdbHabilitarLei10833.setSelected(true);
                }
            }
            if (vo.getTipoCalculoCide() != null) {
                if (vo.getTipoCalculoCide() == 1) {
                    rdbCalcularCide.setSelected(true);
                } else if (vo.getTipoCalculoCide() == 0) {
                    rdbNaoCalcularCide.setSelected(true);
                } else {
                    rdbHabilitarCide.setSelected(true);
                }
            }
            // INSS follows its own four codes: 1 Retido, 0 Não Calcular, 2 Habilitar Campos, and
            // anything else Não Retido, which is saved as 3.
            if (vo.getTipoINSS() != null) {
                if (vo.getTipoINSS() == 1) {
                    rdbRetido.setSelected(true);
                } else if (vo.getTipoINSS() == 0) {
                    rdbNaoCalcularINSS.setSelected(true);
                } else if (vo.getTipoINSS() == 2) {
                    rdbHabilitarINSS.setSelected(true);
                } else {
                    rdbNaoRetido.setSelected(true);
                }
            }
            chcCompoeFluxoVenda.setSelectedFlag(chcCompoeFluxoVenda.isSelectedFlag());
            // 0 selects Não se aplica and 1 selects Somente se habilitado; other values leave the
            // group alone.
            if (vo.getSuframa() != null) {
                if (vo.getSuframa() == 0) {
                    rdbNaoSuframa.setSelected(true);
                } else if (vo.getSuframa() == 1) {
                    rdbSimSuframa.setSelected(true);
                }
            }
            txtDescricao.setText(vo.getDescricao());
            // Needs a non-null code. 0 selects CNPJ, 1 selects CPF, and anything else selects
            // Ambos.
            if (vo.getTipoInscricaoFederal() == 0) {
                rdbFederalCnpj.setSelected(true);
            } else if (vo.getTipoInscricaoFederal() == 1) {
                rdbFederalCpf.setSelected(true);
            } else {
                rdbFederalAmbos.setSelected(true);
            }
            // Rebuilds both UF lists from the cached set and the model's UFs, so the chosen side
            // shows exactly the model's UFs.
            List listaUnidadeFederativas = getUnidadeFederativas();
            contatoListBehaviorUF.constructLists(listaUnidadeFederativas, vo.getUnidadeFederativas(), true, 2);
            // Same rule as the federal type: 0 selects Inscrito, 1 selects Isento, and anything
            // else selects Ambos.
            if (vo.getTipoInscricaoEstadual() == 0) {
                rdbEstadualInscrito.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 1) {
                rdbEstadualIsento.setSelected(true);
            } else {
                rdbEstadualAmbos.setSelected(true);
            }
            tblObservacoes.addRows(vo.getObservacoes(), false);
            modFiscalProduto = vo.getModeloFiscalProduto();
            chcCompoeFluxoVenda.setSelectedFlag(vo.getCompoeFluxoVenda());
            tblObservacoesIntFisco.addRows(vo.getObservacoesIntFisco(), false);
            // 1 selects Exportação, 2 selects Importação and 0 selects Interno; null or any other
            // code leaves the group alone.
            if (vo.getTipoCfop() != null) {
                if (vo.getTipoCfop() == 1) {
                    rdbCfopExportacao.setSelected(true);
                } else if (vo.getTipoCfop() == 2) {
                    rdbCfopImportacao.setSelected(true);
                } else if (vo.getTipoCfop() == 0) {
                    rdbCfopInterno.setSelected(true);
                }
            }
            // When the Produtos tab is already on screen, no new componentShown event comes, so
            // the product load is started here directly.
            if (pnlProdutos.isShowing()) {
                pnlProdutosComponentShown();
            }
            if ((vo.getNaturezaOperacao() != null) && (!vo.getNaturezaOperacao().isEmpty())) {
                // the tax model combos are filled from the first linked operation nature
                NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) vo.getNaturezaOperacao().get(0);
                // Each populate call reloads a pair of combos, and afterUpdateComboBox then puts
                // back the selection saved before the reload. So the model's own models are
                // selected only after each populate; selecting them first would leave the
                // selection that was saved before the reload.
                popularModeloFiscalIcms(i.getNaturezaOperacao());
                cmbModeloIcms.setSelectedItem(vo.getModeloFiscalIcms());
                cmbModeloIcmsPrev.setSelectedItem(vo.getModeloFiscalIcmsPrev());
                popularModeloFiscalIpi(i.getNaturezaOperacao());
                cmbModeloIpi.setSelectedItem(vo.getModeloFiscalIpi());
                cmbModeloIpiPrev.setSelectedItem(vo.getModeloFiscalIpiPrev());
                popularModeloFiscalPisCofins(i.getNaturezaOperacao());
                cmbModeloPisCofins.setSelectedItem(vo.getModeloFiscalPisCofins());
                cmbModeloPisCofinsPrev.setSelectedItem(vo.getModeloFiscalPisCofinsPrev());
            }
            // The tables are filled from the model's collections. The natureza table is filled
            // last among the links, after the combos have been built from its first entry.
            tblNCM.addRows(vo.getNcms(), false);
            chcImprimirPrevImpInfAdcional.setSelectedFlag(vo.getImprimirPrevImpInfProd());
            txtValorMinimoCSLL.setDouble(vo.getValorMinimoCSLL());
            txtValorMinimoIRRF.setDouble(vo.getValorMinimoIR());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            txtValorMinimoInss.setDouble(vo.getValorMinimoInss());
            txtValorMinimoOutros.setDouble(vo.getValorMinimoOutros());
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            tblNaturezaOperacao.addRows(vo.getNaturezaOperacao(), false);
            chcCriarAjustesAutomaticamente.setSelectedFlag(vo.getCriarAjustesDocumentoFiscal());
            tblAjustesIcms.addRows(vo.getConfiguracaoAjusteIcmsDocFiscal(), false);
            // Selects within the CNAE list loaded in afterShow; a CNAE missing from that list is
            // not shown.
            cmbCnae.setSelectedItem(vo.getCnae());
            cmbTipoServicoReinf.setSelectedItem(vo.getTipoServico());
            tblEmpresas.addRows(vo.getEmpresas(), false);
        }
    }

    /**
     * Builds the ModeloFiscal from the screen, the other way round to currentObjectToScreen: each
     * radio group gives the code that currentObjectToScreen reads, the tables their rows, and the
     * chosen tax models their combos. A new model gets the list of its products
     * (ModeloFiscalProduto), which "Inserir Produtos" fills.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloFiscal vo = new ModeloFiscal();
        // A missing identifier, or one of zero or less, leaves the id null, so the record is
        // treated as new.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // A loaded model keeps its owner, and a new one takes the company logged in.
        vo.setEmpresa(empresa != null ? empresa : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        // Upper-cases the description; a null text stays null, and isValidBeforeSave then rejects
        // it.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setNaturezaOperacaoDev((NaturezaOperacao) cmbNaturezaOperacaoDevolucao.getSelectedItem());
        // codigoCfop accepts either kind of combo item, so both the one-item string model and the
        // full CFOP list give a plain code. A null item gives null, which the CFOP check rejects.
        vo.setCfop(codigoCfop(cmbCfop.getSelectedItem()));
        vo.setCfopDevolucao(codigoCfop(cmbCfopDevolucao.getSelectedItem()));
        // Null when neither radio is selected; validation reports the missing field.
        vo.setMovimentacaoFisica(rdbMovimentaEstoque.isSelected() ? (Short) (short) 1 : rdbNaoMovimentaEstoque.isSelected() ? (Short) (short) 0 : null);
        vo.setGerarFinanceiro(rdbGerarDuplicata.isSelected() ? (Short) (short) 2 : rdbGerarTitulos.isSelected() ? (Short) (short) 1 : rdbNaoGerarFinanceiro.isSelected() ? (Short) (short) 0 : null);
        // Example: with no ISS radio selected, the chain ends at 2, the same code as Não Calcular,
        // so this field is never null.
        vo.setIssRetido(rdbIssRetido.isSelected() ? (short) 1 : rdbSemIss.isSelected() ? (short) 0 : rdbHabilitarCamposIss.isSelected() ? (short) 3 : (short) 2);
        vo.setIntegrarPatrimonio(rdbIntegrarPatrimonio.isSelected() ? (Short) (short) 1 : rdbNaoIntegrarPatrimonio.isSelected() ? (Short) (short) 0 : null);
        // Only Não gives 0. Sim and no selection both give 1, so the later null check on this
        // field never fails.
        vo.setOpcaoContabilizacao(rdbContabilizarNao.isSelected() ? (short) 0 : (short) 1);
        vo.setTipoContSoc(tipoCalculo(rdbCalcularContSoc, rdbNaoCalcularContSoc, rdbHabilitarContSoc));
        // tipoCalculo gives a Short, but Sest Senat is stored through intValue; null stays null
        // and is caught by validation.
        Short sestSenat = tipoCalculo(rdbCalcularSestSenat, rdbNaoCalcularSestSenat, rdbHabilitarSestSenat);
        vo.setTipoSestSenat(sestSenat != null ? sestSenat.intValue() : null);
        vo.setTipoOutros(tipoCalculo(rdbCalcularOutros, rdbNaoCalcularOutros, rdbHabilitarOutros));
        vo.setTipoIRRF(tipoCalculo(rdbCalcularIRRF, rdbNaoCalcularIRRF, rdbHabilitarIRRF));
        vo.setTipoFunrural(tipoCalculo(rdbCalcularFunrural, rdbNaoCalcularFunrural, rdbHabilitarFunrural));
        vo.setTipoLei10833(tipoCalculo(rdbCalcularLei10833, rdbNaoCalcularLei10833, rdbHabilitarLei10833));
        vo.setTipoCalculoCide(tipoCalculo(rdbCalcularCide, rdbNaoCalcularCide, rdbHabilitarCide));
        // Example: Não Retido gives 3. With no INSS radio selected, null is saved and validation
        // rejects it.
        vo.setTipoINSS(rdbRetido.isSelected() ? (Short) (short) 1 : rdbNaoCalcularINSS.isSelected() ? (Short) (short) 0 : rdbHabilitarINSS.isSelected() ? (Short) (short) 2
                : rdbNaoRetido.isSelected() ? (Short) (short) 3 : null);
        vo.setSuframa(rdbSimSuframa.isSelected() ? (Short) (short) 1 : rdbNaoSuframa.isSelected() ? (Short) (short) 0 : null);
        // The last branch covers both Ambos and no selection, so this field always gets 0, 1 or 2.
        vo.setTipoInscricaoFederal(rdbFederalCnpj.isSelected() ? (short) 0 : rdbFederalCpf.isSelected() ? (short) 1 : (short) 2);
        vo.setTipoInscricaoEstadual(rdbEstadualInscrito.isSelected() ? (short) 0 : rdbEstadualIsento.isSelected() ? (short) 1 : (short) 2);
        vo.setTipoCfop(rdbCfopExportacao.isSelected() ? (Short) (short) 1 : rdbCfopImportacao.isSelected() ? (Short) (short) 2 : rdbCfopInterno.isSelected() ? (Short) (short) 0 : null);
        // Each collection is copied into a new ArrayList, so later edits to a table do not change
        // the list already held by vo.
        vo.setUnidadeFederativas(new ArrayList<>(listaUfAtuacao.getObjects()));
        vo.setObservacoes(new ArrayList<>(tblObservacoes.getObjects()));
        vo.setObservacoesIntFisco(new ArrayList<>(tblObservacoesIntFisco.getObjects()));
        vo.setCompoeFluxoVenda(chcCompoeFluxoVenda.isSelectedFlag());
        vo.setImprimirPrevImpInfProd(chcImprimirPrevImpInfAdcional.isSelectedFlag());
        vo.setCriarAjustesDocumentoFiscal(chcCriarAjustesAutomaticamente.isSelectedFlag());
        vo.setModeloFiscalIcms((ModeloFiscalIcms) cmbModeloIcms.getSelectedItem());
        vo.setModeloFiscalIcmsPrev((ModeloFiscalIcms) cmbModeloIcmsPrev.getSelectedItem());
        vo.setModeloFiscalIpi((ModeloFiscalIpi) cmbModeloIpi.getSelectedItem());
        vo.setModeloFiscalIpiPrev((ModeloFiscalIpi) cmbModeloIpiPrev.getSelectedItem());
        vo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem());
        vo.setModeloFiscalPisCofinsPrev((ModeloFiscalPisCofins) cmbModeloPisCofinsPrev.getSelectedItem());
        vo.setNcms(new ArrayList<>(tblNCM.getObjects()));
        vo.setValorMinimoCSLL(txtValorMinimoCSLL.getDouble());
        vo.setValorMinimoIR(txtValorMinimoIRRF.getDouble());
        vo.setValorMinimoISS(txtValorMinimoISS.getDouble());
        vo.setValorMinimoInss(txtValorMinimoInss.getDouble());
        vo.setValorMinimoOutros(txtValorMinimoOutros.getDouble());
        vo.setCategoriaPessoa(new ArrayList<>(tblCategoriaPessoa.getObjects()));
        vo.setNaturezaOperacao(new ArrayList<>(tblNaturezaOperacao.getObjects()));
        vo.setConfiguracaoAjusteIcmsDocFiscal(new ArrayList<>(tblAjustesIcms.getObjects()));
        vo.setCnae((CNAE) cmbCnae.getSelectedItem());
        vo.setTipoServico((TipoServico) cmbTipoServicoReinf.getSelectedItem());
        // the companies added on the screen come each in a ModeloFiscalEmpresa
        vo.setEmpresas(new ArrayList<>());
        // Rows added in this session are ModeloFiscalEmpresa wrappers and are unwrapped. Rows
        // loaded by currentObjectToScreen come from vo.getEmpresas() and are cast straight to
        // Empresa.
        for (Object o : tblEmpresas.getObjects()) {
            vo.getEmpresas().add(o instanceof ModeloFiscalEmpresa ? ((ModeloFiscalEmpresa) o).getEmpresa() : (Empresa) o);
        }
        // Every link row gets a back-reference to this new vo, so the NCM, category and natureza
        // links point at the object being saved.
        for (NcmModFiscal n : vo.getNcms()) {
            n.setModeloFiscal(vo);
        }
        for (CategoriaPessoaModFiscal c : vo.getCategoriaPessoa()) {
            c.setModeloFiscal(vo);
        }
        for (NaturezaOperacaoModFiscal n : vo.getNaturezaOperacao()) {
            n.setModeloFiscal(vo);
        }
        // A model without a holder gets one with an empty product list, so the loop below always
        // has a list to walk.
        if (modFiscalProduto == null) {
            modFiscalProduto = new ModeloFiscalProduto();
            modFiscalProduto.setProduto(new ArrayList<>());
        }
        modFiscalProduto.setModeloFiscal(vo);
        // the products added on the screen belong to the model's product list
        for (ProdutoModeloFaturamento p : modFiscalProduto.getProduto()) {
            p.setModeloFiscalProduto(modFiscalProduto);
        }
        vo.setModeloFiscalProduto(modFiscalProduto);
        // currentObject is replaced, not edited in place, so anything that holds the previous
        // object keeps the previous values.
        currentObject = vo;
    }

    /**
     * The code of a CFOP combo item, which is a CFOPModeloFiscal or the code itself.
     */
    private String codigoCfop(Object item) {
        if (item instanceof CFOPModeloFiscal) {
            return ((CFOPModeloFiscal) item).getCodigo();
        }
        // Any other item is cast to String, so a null selection gives null.
        return (String) item;
    }

    /**
     * The code shared by the withholding groups: 1 calculate, 0 do not calculate, 2 enable; null
     * with nothing chosen.
     */
    private Short tipoCalculo(ContatoRadioButton calcular, ContatoRadioButton naoCalcular, ContatoRadioButton habilitar) {
        // Example: only the Habilitar radio is selected, so the first two tests fail and 2 is
        // returned.
        if (calcular.isSelected()) {
            return (short) 1;
        } else if (naoCalcular.isSelected()) {
            return (short) 0;
        } else if (habilitar.isSelected()) {
            return (short) 2;
        }
        return null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {

        // Runs on the object built by screenToCurrentObject. The checks go in a fixed order, and
        // the first failure shows its message, moves focus to the matching widget and returns
        // false, so the user sees one problem at a time.
        boolean value = true;

        ModeloFiscal vo = (ModeloFiscal) currentObject;
        // With no object built there is nothing to check, so it returns false without any message.
        if (vo == null) {
            return false;
        }

        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // The radio fields are checked for null because screenToCurrentObject stores null when a
        // group has no selection.
        value = vo.getMovimentacaoFisica() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Movimentação Fisica de Estoque é Obrigatório!");
            rdbMovimentaEstoque.requestFocus();
            return false;
        }

        value = vo.getGerarFinanceiro() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Gerar Financeiro é Obrigatório!");
            rdbGerarDuplicata.requestFocus();
            return false;
        }

        value = vo.getTipoContSoc() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Cont. Social é Obrigatório!");
            rdbCalcularContSoc.requestFocus();
            return false;
        }

        value = vo.getTipoFunrural() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Funrural é Obrigatório!");
            rdbCalcularFunrural.requestFocus();
            return false;
        }

        value = vo.getTipoIRRF() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo IRRF é Obrigatório!");
            rdbCalcularIRRF.requestFocus();
            return false;
        }

        value = vo.getTipoOutros() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Outros é Obrigatório!");
            rdbCalcularOutros.requestFocus();
            return false;
        }

        value = vo.getTipoSestSenat() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Sest Senat é Obrigatório!");
            rdbCalcularSestSenat.requestFocus();
            return false;
        }

        value = vo.getTipoLei10833() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Lei 10833 é Obrigatório!");
            rdbCalcularLei10833.requestFocus();
            return false;
        }

        value = vo.getTipoINSS() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo INSS é Obrigatório!");
            rdbRetido.requestFocus();
            return false;
        }

        // The CFOP must be non-null and contain more than spaces. Then isValidCfopNFE rejects the
        // code 000 when any natureza has a fiscal document model.
        value = (vo.getCfop() != null) && (!vo.getCfop().isEmpty()) && (vo.getCfop().trim().length() > 0);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CFOP é Obrigatório!");
            cmbCfop.requestFocus();
            return false;
        } else {
            if (!this.isValidCfopNFE(vo)) {
                DialogsHelper.showError("CFOP inválido para Nota Fiscal Eletrônica.");
                cmbCfop.requestFocus();
                return false;
            }
        }

        // The main ICMS and IPI models are required. The PIS/COFINS model is checked further down,
        // after the UF and company checks.
        value = vo.getModeloFiscalIcms() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS é Obrigatório!");
            cmbModeloIcms.requestFocus();
            return false;
        }

        value = vo.getModeloFiscalIpi() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal IPI é Obrigatório!");
            cmbModeloIpi.requestFocus();
            return false;
        }

        value = vo.getOpcaoContabilizacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            rdbContabilizarSim.requestFocus();
            return false;
        }


        value = vo.getTipoInscricaoFederal() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Federal é Obrigatório!");
            rdbFederalCnpj.requestFocus();
            return false;
        }

        value = vo.getTipoInscricaoEstadual() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Estadual é Obrigatório!");
            rdbEstadualInscrito.requestFocus();
            return false;
        }

        value = vo.getSuframa() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Suframa é Obrigatório!");
            rdbNaoSuframa.requestFocus();
            return false;
        }

        // At least one UF must be on the chosen side of the UF lists.
        value = (vo.getUnidadeFederativas() != null) && (!vo.getUnidadeFederativas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf é Obrigatório!");
            return false;
        }

        value = (vo.getEmpresas() != null) && (!vo.getEmpresas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Empresas é Obrigatório!");
            return false;
        }

        value = vo.getModeloFiscalPisCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo  Pis/Cofins é Obrigatório!");
            cmbModeloPisCofins.requestFocus();
            return false;
        }

        // These two checks read the tables directly rather than vo, but both give the same rows,
        // since vo's lists were copied from the tables.
        if (tblCategoriaPessoa.getObjects() == null || tblCategoriaPessoa.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Categoria de Pessoa na Tabela!");
            tblCategoriaPessoa.requestFocus();
            return false;
        }

        if (tblNaturezaOperacao.getObjects() == null || tblNaturezaOperacao.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Natureza de Operação na Tabela!");
            tblNaturezaOperacao.requestFocus();
            return false;
        }

        // The three main sub-panels validate their own fields before the direction checks. Each
        // one reports its own error.
        value = pnlModeloFiscalIcms.isValidBeforeSave();
        if (!value) {
            return false;
        }

        value = pnlModeloFiscalIpi.isValidBeforeSave();
        if (!value) {
            return false;
        }

        value = pnlModeloFiscalPisCofins.isValidBeforeSave();
        if (!value) {
            return false;
        }

        // The direction checks read each model's incidence code. They assume that the incidence
        // objects are set, which the sub-panel validation above runs before.
        value = this.validarIpi(vo.getModeloFiscalIpi().getIncidenciaIpi().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            cmbModeloIpi.requestFocus();
            return false;
        }

        value = this.validarPisCofins(vo.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            cmbModeloPisCofins.requestFocus();
            return false;
        }

        value = this.validarIcmsSimples(vo.getModeloFiscalIcms().getIncidenciaIcms().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            cmbModeloIcms.requestFocus();
            return false;
        }

        // Previsto models are optional. Each one that is present gets the same sub-panel and
        // direction checks as its main counterpart.
        if (vo.getModeloFiscalIcmsPrev() != null) {
            value = pnlModeloFiscalIcmsPrev.isValidBeforeSave();
            if (!value) {
                return false;
            }

            if (vo.getModeloFiscalIcmsPrev() != null) {
                value = this.validarIcmsSimples(vo.getModeloFiscalIcmsPrev().getIncidenciaIcms().getCodigo(), vo.getNaturezaOperacao());
                if (!value) {
                    cmbModeloIcmsPrev.requestFocus();
                    return false;
                }
            }

        }

        if (vo.getModeloFiscalIpiPrev() != null) {
            value = pnlModeloFiscalIpiPrev.isValidBeforeSave();
            if (!value) {
                return false;
            }

            if (vo.getModeloFiscalIpiPrev() != null) {
                value = this.validarIpi(vo.getModeloFiscalIpiPrev().getIncidenciaIpi().getCodigo(), vo.getNaturezaOperacao());
                if (!value) {
                    cmbModeloIpiPrev.requestFocus();
                    return false;
                }
            }
        }

        if (vo.getModeloFiscalPisCofinsPrev() != null) {
            value = pnlModeloFiscalPisCofinsPrev.isValidBeforeSave();
            if (!value) {
                return false;
            }

            if (vo.getModeloFiscalPisCofinsPrev() != null) {
                value = this.validarPisCofins(vo.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getCodigo(), vo.getNaturezaOperacao());
                if (!value) {
                    cmbModeloPisCofinsPrev.requestFocus();
                    return false;
                }
            }
        }

        // The three Previsto models go together. Example: ICMS Previsto chosen while IPI Previsto
        // is empty fails here; all three chosen, or none chosen, passes.
        if ((vo.getModeloFiscalIcmsPrev() != null) && ((vo.getModeloFiscalPisCofinsPrev() == null) || (vo.getModeloFiscalIpiPrev() == null))) {
            DialogsHelper.showError("Se informado o Modelo de Icms Previsto (Secundário), informar também o Modelo de Ipi e Pis/Cofins Previsto!");
            cmbModeloIpiPrev.requestFocus();
            return false;
        }

        if ((vo.getModeloFiscalIpiPrev() != null) && ((vo.getModeloFiscalPisCofinsPrev() == null) || (vo.getModeloFiscalIcmsPrev() == null))) {
            DialogsHelper.showError("Se informado o Modelo de Ipi Previsto (Secundário), informar também o Modelo de Icms e Pis/Cofins Previsto!");
            cmbModeloIpiPrev.requestFocus();
            return false;
        }

        if ((vo.getModeloFiscalPisCofinsPrev() != null) && ((vo.getModeloFiscalIpiPrev() == null) || (vo.getModeloFiscalIcmsPrev() == null))) {
            DialogsHelper.showError("Se informado o Modelo de Pis/Cofins Previsto (Secundário), informar também o Modelo de Icms e Ipi Previsto!");
            cmbModeloIpiPrev.requestFocus();
            return false;
        }

        // Every check has passed at this point, so value is true.
        return value;
    }


    @Override
    public void clearScreen() {
        // After the base clear, the UF lists are rebuilt from the cache, the date is set to today,
        // and the logged company's name is shown.
        super.clearScreen();
        constructListsUF();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // The timestamp and owner are cleared, so the next save treats the record as new and uses
        // the logged company.
        dataAtualizacao = null;
        empresa = null;
        // The header radios are not reset by the base clear through these groups, so each group is
        // cleared here by name.
        buttonGroupContabilizar.clearSelection();
        buttonGroupEntradaSaida.clearSelection();
        buttonGroupEstadual.clearSelection();
        buttonGroupFederal.clearSelection();
        buttonGroupIpiBcIcms.clearSelection();
        buttonGroupMovimentaEstoque.clearSelection();
        buttonGroupTipoAliquotaIcms.clearSelection();
        buttonGroupTipoAliquotaIpi.clearSelection();
        buttonGroupTipoTributacaoIcms.clearSelection();
        buttonGroupTipoTribST.clearSelection();
        buttonGroupCalcularCliente.clear();
        buttonGroupGerarFinanceiro.clear();
        buttonGroupRecuperarTitulos.clear();
        // The product holder and the combo selections saved for reloads are reset, so nothing from
        // the previous record reaches the next one.
        modFiscalProduto = null;
        // Shown again in case it was hidden; newAction does the same.
        pnlContabilizar.setVisible(true);
        modFiscalPisCofins = null;
        modFiscalIcms = null;
        modFiscalIpi = null;
        modFiscalIpiPrev = null;
        modFiscalIcmsPrev = null;
        modFiscalPisCofinsPrev = null;
    }


    public List getUnidadeFederativas() {
        // Returns the cache as it stands; it is null until afterShow has loaded it.
        return ufs;
    }

    // Loads the list only on first use and keeps it afterwards
    private List getListUnidadeFederativas() throws ExceptionService {
        // Loads all UFs through the service on first use only. Later calls return the cached list,
        // even when the first load gave an empty list.
        if (this.getUnidadeFederativas() == null) {
            this.ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return this.getUnidadeFederativas();
    }

    public List getEmpresas() {
        return empresas;
    }

    // Loads the list only on first use and keeps it afterwards
    private List getListEmpresas() throws ExceptionService {
        // Same lazy load for companies, also called only from afterShow.
        if (this.getEmpresas() == null) {
            this.empresas = (List) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
        }
        return this.getEmpresas();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Defaults for a new model: active, ISS not withheld, no Suframa, Calcular for ContSoc,
        // CIDE, IRRF, Lei 10833, Outros and Sest Senat, INSS Retido, internal CFOP, no stock
        // movement, and generate titles. Funrural gets no default, so it must be chosen before
        // save.
        constructListsUF();
        ckcAtivo.setSelected(true);
        rdbSemIss.setSelected(true);
        rdbNaoSuframa.setSelected(true);
        rdbCalcularContSoc.setSelected(true);
        rdbCalcularCide.setSelected(true);
        rdbRetido.setSelected(true);
        rdbCalcularIRRF.setSelected(true);
        rdbCalcularLei10833.setSelected(true);
        rdbCalcularOutros.setSelected(true);
        rdbCalcularSestSenat.setSelected(true);
        rdbCfopInterno.setSelected(true);
        // Both asset radios are disabled, so a new model cannot get an asset choice through them
        // and that field is saved as null.
        rdbIntegrarPatrimonio.setEnabled(false);
        rdbNaoIntegrarPatrimonio.setEnabled(false);
        pnlIntegrarPatrimonio.setEnabled(true);
        pnlContabilizar.setVisible(true);
        rdbNaoMovimentaEstoque.setSelected(true);
        rdbGerarTitulos.setSelected(true);
        // All six model combos start empty. They get items only once a natureza is chosen and
        // popularModeloFiscal... runs.
        cmbModeloIcms.clearData();
        cmbModeloIcmsPrev.clearData();
        cmbModeloIpi.clearData();
        cmbModeloIpiPrev.clearData();
        cmbModeloPisCofins.clearData();
        cmbModeloPisCofinsPrev.clearData();
    }


    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the screen's dependencies in order: UFs, companies, CNAEs and Reinf service types.
        // Then it calls afterShow on each tax sub-panel.
        super.afterShow();
        String message = "Primeiro, cadastre as UF's!";
        try {
            ufs = this.getListUnidadeFederativas();
            // An empty or missing UF list stops the screen with a FrameDependenceException. Its
            // LinkClass points at the UF registration frame, so the user is sent there first.
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(UnidadeFederativaFrame.class)
                        .setTexto(message)
                );
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }
        try {
            empresas = this.getListEmpresas();
            // With no company registered, the screen is blocked the same way, with a link to the
            // company frame.
            if (empresas == null || empresas.isEmpty()) {
                throw new FrameDependenceException (
                        new LinkClass(EmpresaFrame.class)
                        .setTexto(message)
                );
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas!" + ex.getMessage());
        }
        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
            // With no CNAE, the screen is blocked with a link to the CNAE frame. Otherwise the
            // CNAE combo is filled here, once per display.
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass
                        .newInstance(CNAEFrame.class)
                        .setTexto("Primeiro cadastre um CNAE.")
                );
            } else {
                cmbCnae.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os CNAE's.");
        }
        try {
            // A failed load of the Reinf service types only logs and shows an error, so the screen
            // still opens with that combo left as it was.
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Each embedded tax editor loads its own lists, and any FrameDependenceException it raises
        // propagates from here.
        pnlModeloFiscalIcms.afterShow();
        pnlModeloFiscalIcmsPrev.afterShow();
        pnlModeloFiscalIpi.afterShow();
        pnlModeloFiscalIpiPrev.afterShow();
        pnlModeloFiscalPisCofins.afterShow();
        pnlModeloFiscalPisCofinsPrev.afterShow();
    }


    @Override
    public void addObjects() {
        // The add hook is routed by keyboard focus: Int. Fisco table, then the Int. Contribuinte
        // table, and the product finder in every other case.
        if (isFocoEm(tblObservacoesIntFisco)) {
            this.btnAdicionarObsIntFiscoActionPerformed();
        } else if (isFocoEm(tblObservacoes)) {
            this.btnAdicionarObservacoesAction();
        } else {
            this.btnAdicionarProdutoActionPerformed();
        }
    }

    private boolean isFocoEm(java.awt.Component c) {
        // True when the focused component is the given one or lies inside it, for example an
        // editor inside the table; false when nothing has focus.
        java.awt.Component f = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return f != null && javax.swing.SwingUtilities.isDescendingFrom(f, c);
    }

	private void addProdutosToTable(List list) {
		// Needs the ProdutoTableModel installed by initTable, since the cast would fail on any
		// other model.
		ProdutoTableModel model = (ProdutoTableModel) tblProdutos.getModel();
		boolean achou = false;
		boolean flag = false;
		List lista = new ArrayList();
		// Example: the table holds product A and the pick is A and C. A matches an existing row,
		// so flag is set, and only C is wrapped in a new ProdutoModeloFaturamento. Picked items
		// are not compared with each other.
		for (Object obj : list) {
			for (Object o : model.getObjects()) {
				ProdutoModeloFaturamento prodModFat = (ProdutoModeloFaturamento) o;
				if (prodModFat.getProduto().equals(obj)) {
					achou = true;
					flag = true;
					break;
				}
			}
			if (!achou) {
				Produto prod = (Produto) obj;
				ProdutoModeloFaturamento prodModFat = new ProdutoModeloFaturamento();
				prodModFat.setProduto(prod);
				lista.add(prodModFat);
			}
			// Reset on every pass so that each picked product gets its own test.
			achou = false;
		}
		model.addRows(lista, true);
		// A holder created here starts with no product list. The next call sets the list to the
		// table's full object list, old rows and new ones together.
		if (modFiscalProduto == null) {
			modFiscalProduto = new ModeloFiscalProduto();
		}
		modFiscalProduto.setProduto(model.getObjects());
		if (flag) {
			ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionados pois já existem na tabela!");
		}
	}

	private void btnAdicionarProdutoActionPerformed() {
		// Guarded like the observation add: state 0 of the main body panel blocks it, and a null
		// pick adds nothing.
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
			List list = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
			if (list != null) {
				addProdutosToTable(list);
			}
		}
	}

	@Override
	public void editAction() throws ExceptionService {
		// Needs a loaded model. With at least one natureza, the one-item CFOP model from
		// currentObjectToScreen is replaced by the full list for the first natureza's direction,
		// and the saved code is selected in it.
		ModeloFiscal mod = (ModeloFiscal) this.currentObject;
		if (mod.getNaturezaOperacao() != null && !mod.getNaturezaOperacao().isEmpty()) {
			NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) mod.getNaturezaOperacao().get(0);
			popularComboCfops(i.getNaturezaOperacao().getEntradaSaida(), cmbCfop);
			selecionarCfopCombo(mod.getCfop(), cmbCfop);
			// The devolução CFOP is selected only when a devolução natureza is set. Its combo
			// keeps the model that currentObjectToScreen gave it.
			if (mod.getNaturezaOperacaoDev() != null) {
				cmbCfopDevolucao.setSelectedItem(mod.getCfopDevolucao());
				selecionarCfopCombo(mod.getCfopDevolucao(), cmbCfopDevolucao);
			}
		}
	}

	@Override
	public void confirmAction() throws ExceptionService {
		// Saves through the base class. A failure caused by the UNQ1_MODELO_FISCAL constraint
		// becomes a message about a duplicate description, and focus moves to the description
		// field; any other failure is rethrown unchanged.
		try {
			super.confirmAction();
		} catch (ExceptionService ex) {
			if (util.ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FISCAL")) {
				this.txtDescricao.requestFocus();
				throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Descrição.");
			} else {
				throw ex;
			}
		}
		// Runs only after a successful save, because both failure paths above throw.
		disabledPnlImpostos();
	}

	private void itemSelectedNaturezaOperacao(NaturezaOperacao nat) {
		// Reacts to a natureza chosen in the table. It loads the CFOP list for the natureza's
		// direction, then sets the radios and the Fatura option, then reloads all six tax combos.
		popularComboCfops(nat.getEntradaSaida(), cmbCfop);
		// Worked cases: 0 selects Entrada and 2 selects Faturamento Entrada, both with the Fatura
		// option disabled; 1 selects Faturamento Saída and enables it. Any other value clears the
		// three radios.
		if (nat.getEntradaSaida().shortValue() == 0) {
			rdbEntrada.setSelected(true);
			enableFatura(false);
		} else if (nat.getEntradaSaida().shortValue() == 2) {
			rdbFaturamentoEntrada.setSelected(true);
			enableFatura(false);
		} else if (nat.getEntradaSaida().shortValue() == 1) {
			rdbFaturamentoSaida.setSelected(true);
			enableFatura(true);
		} else {
			this.buttonGroupEntradaSaida.clearSelection();
		}
		popularModeloFiscalPisCofins(nat);
		popularModeloFiscalIpi(nat);
		popularModeloFiscalIcms(nat);
	}

	@Override
	public void print() {
		// This screen has no report; print only shows an error.
		DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
	}

	private void popularComboCfops(short entradaSaida, ContatoComboBox cmb) {
		try {
			// Asks the CFOP service for the codes and descriptions of one direction, passed as the
			// entSai attribute. The rows come back as maps and are turned into CFOPModeloFiscal
			// items.
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("entSai", entradaSaida);
			List aux = (List) CoreServiceFactory.getServiceCFOP().execute(request, "findCodigosDescricaoCfop");
			aux = converteCodigos(aux);
			cmb.setModel(new DefaultComboBoxModel(aux.toArray()));
		} catch (ExceptionService ex) {
			// On failure, the error is logged and shown, and the combo keeps its previous model.
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao buscar os códigos CFOP's.");
		}
	}

	private void selecionarCfopCombo(String cfop, ContatoComboBox combo) {
		// Needs a DefaultComboBoxModel, as set by popularComboCfops. Selects the first item whose
		// code equals cfop, ignoring case. With no match, or a null cfop, the selection is left as
		// it was.
		DefaultComboBoxModel m = (DefaultComboBoxModel) combo.getModel();
		for (int i = 0; i < m.getSize(); i++) {
			String cf = "";
			if (m.getElementAt(i) instanceof CFOPModeloFiscal) {
				CFOPModeloFiscal c = (CFOPModeloFiscal) m.getElementAt(i);
				cf = c.getCodigo();
			} else {
				cf = (String) m.getElementAt(i);
			}
			if (cf.equalsIgnoreCase(cfop)) {
				combo.setSelectedIndex(i);
				break;
			}
		}
	}

	private boolean validarIpi(String codIpi, List<NaturezaOperacaoModFiscal> naturezas) {
		// Checks the IPI incidence code against the direction of every natureza. Example: code 50
		// with an entrada natureza fails and shows the entrada error. Code 00 with a saída
		// natureza (direction 1) fails and shows the saída error. The first failing natureza stops
		// the check.
		for (NaturezaOperacaoModFiscal i : naturezas) {
			if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
				if (codIpi.equalsIgnoreCase("00") || codIpi.equalsIgnoreCase("01") || codIpi.equalsIgnoreCase("02") || codIpi.equalsIgnoreCase("03") || codIpi.equalsIgnoreCase("04") || codIpi.equalsIgnoreCase("05") || codIpi.equalsIgnoreCase("49")) {
					DialogsHelper.showError("Incidência de Ipi inválida para faturamento saída.");
					return false;
				}
			} else if (codIpi.equalsIgnoreCase("50") || codIpi.equalsIgnoreCase("51") || codIpi.equalsIgnoreCase("52") || codIpi.equalsIgnoreCase("53") || codIpi.equalsIgnoreCase("54") || codIpi.equalsIgnoreCase("55") || codIpi.equalsIgnoreCase("99")) {
				DialogsHelper.showError("Incidência de Ipi inválida para faturamento entrada.");
				return false;
			}
		}
		return true;
	}

	private boolean validarPisCofins(String codPisCofins, List<NaturezaOperacaoModFiscal> naturezas) {
		// Same rule for PIS/COFINS, with two lists of codes: one refused for saída naturezas (50
		// to 56, 60 to 67, 70 to 75 and 98) and one refused for the others (01 to 09 and 49). An
		// empty natureza list passes.
		for (NaturezaOperacaoModFiscal i : naturezas) {
			if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
				if (codPisCofins.equalsIgnoreCase("50") || codPisCofins.equalsIgnoreCase("51") || codPisCofins.equalsIgnoreCase("52") || codPisCofins.equalsIgnoreCase("53") || codPisCofins.equalsIgnoreCase("54") || codPisCofins.equalsIgnoreCase("55") || codPisCofins.equalsIgnoreCase("56") || codPisCofins.equalsIgnoreCase("60") || codPisCofins.equalsIgnoreCase("61") || codPisCofins.equalsIgnoreCase("62") || codPisCofins.equalsIgnoreCase("63") || codPisCofins.equalsIgnoreCase("64") || codPisCofins.equalsIgnoreCase("65") || codPisCofins.equalsIgnoreCase("66") || codPisCofins.equalsIgnoreCase("67") || codPisCofins.equalsIgnoreCase("70") || codPisCofins.equalsIgnoreCase("71") || codPisCofins.equalsIgnoreCase("72") || codPisCofins.equalsIgnoreCase("73") || codPisCofins.equalsIgnoreCase("74") || codPisCofins.equalsIgnoreCase("75") || codPisCofins.equalsIgnoreCase("98")) {
					DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de saída.");
					return false;
				}
			} else if (codPisCofins.equalsIgnoreCase("01") || codPisCofins.equalsIgnoreCase("02") || codPisCofins.equalsIgnoreCase("03") || codPisCofins.equalsIgnoreCase("04") || codPisCofins.equalsIgnoreCase("05") || codPisCofins.equalsIgnoreCase("06") || codPisCofins.equalsIgnoreCase("07") || codPisCofins.equalsIgnoreCase("08") || codPisCofins.equalsIgnoreCase("09") || codPisCofins.equalsIgnoreCase("49")) {
				DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de entrada.");
				return false;
			}
		}
		return true;
	}

	private void btnAdicionarObsIntFiscoActionPerformed() {
		// Adds picked observations that the Int. Fisco table does not already contain, tested with
		// contains, so duplicates depend on ObsFaturamento equality. A null pick returns early,
		// and no message reports the skipped items.
		List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
		if (list == null) {
			return;
		}
		List toAdd = new ArrayList();
		for (Object o : list) {
			if (!this.tblObservacoesIntFisco.getObjects().contains(o)) {
				toAdd.add(o);
			}
		}
		this.tblObservacoesIntFisco.addRows(toAdd, true);
	}

	private void btnRemoverObsIntFiscoActionPerformed() {
		this.tblObservacoesIntFisco.deleteSelectedRowsFromStandardTableModel(true);
	}

	private boolean validarIcmsSimples(String codigoIcms, List<NaturezaOperacaoModFiscal> naturezas) {
		// A code counts as simples when it is exactly four characters once trimmed. Example: " 102
		// " trims to three characters and does not count. With regime code 3 on the logged
		// company, a simples code is refused before the naturezas are checked.
		boolean simples = codigoIcms.trim().length() == 4;
		if (simples && StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 3) {
			DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas não optante pelo simples.");
			return false;
		}
		// Per natureza: a simples code with an entrada natureza (0) is refused; a non-simples code
		// is refused for a saída natureza (1) when the regime code is 1 or 2. Without a regime,
		// only the entrada rule applies.
		for (NaturezaOperacaoModFiscal i : naturezas) {
			if (simples && i.getNaturezaOperacao().getEntradaSaida().shortValue() == 0) {
				DialogsHelper.showError("A Incidência de ICMS informada não é permitida para entrada de notas.");
				return false;
			} else if (!simples && StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario() != null && ((StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1) || (StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2)) && i.getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
				DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas optante pelo simples.");
				return false;
			}
		}
		return true;
	}

	private void pnlProdutosComponentShown() {
		// Does nothing without a product holder. Otherwise it loads the holder's rows into the
		// product table in a MentorRunnable registered on the main frame, then shows a notice when
		// the load ends.
		if (modFiscalProduto != null) {
			MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando produtos") {

				@Override
				public void run() {
					tblProdutos.addRows(modFiscalProduto.getProduto(), false);
					DialogsHelper.showInfo("Produtos carregados no modelo fiscal.");
				}
			};
			MainFrame.getInstance().registerStartMentorRunnable(m);
		}
	}

	private void enableFatura(boolean habilitar) {
		// Changes nothing in state 0. Otherwise it enables the Fatura radio only for a saída
		// natureza.
		if (getCurrentState() != 0) {
			this.rdbGerarDuplicata.setEnabled(habilitar);
			if (!habilitar) {
				this.rdbGerarDuplicata.setSelected(false);
				if (this.rdbGerarDuplicata.isSelected()) {
					rdbNaoGerarFinanceiro.setSelected(true);
				}
			}
		}
	}

	private void setModeloFiscalPisCofins() {
		// Reloads the PIS/COFINS editor from its combo. The editor is cleared first, so no field
		// from the previous model stays on screen; with no selection, it is left empty.
		ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) this.cmbModeloPisCofins.getSelectedItem();
		if (pisCofins != null) {
			pnlModeloFiscalPisCofins.clearScreen();
			pnlModeloFiscalPisCofins.setCurrentObject(pisCofins);
			pnlModeloFiscalPisCofins.currentObjectToScreen();
		} else {
			pnlModeloFiscalPisCofins.clearScreen();
		}
	}

	private void setModeloFiscalPisCofinsPrev() {
		// Same reload for the Previsto PIS/COFINS editor from its own combo.
		ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) this.cmbModeloPisCofinsPrev.getSelectedItem();
		if (pisCofins != null) {
			pnlModeloFiscalPisCofinsPrev.clearScreen();
			pnlModeloFiscalPisCofinsPrev.setCurrentObject(pisCofins);
			pnlModeloFiscalPisCofinsPrev.currentObjectToScreen();
		} else {
			pnlModeloFiscalPisCofinsPrev.clearScreen();
		}
	}

	private void setModeloFiscalIpi() {
		// Same pattern for the main IPI editor.
		ModeloFiscalIpi ipi = (ModeloFiscalIpi) this.cmbModeloIpi.getSelectedItem();
		if (ipi != null) {
			pnlModeloFiscalIpi.clearScreen();
			pnlModeloFiscalIpi.setCurrentObject(ipi);
			pnlModeloFiscalIpi.currentObjectToScreen();
		} else {
			pnlModeloFiscalIpi.clearScreen();
		}
	}

	private void setModeloFiscalIpiPrev() {
		// Same pattern for the Previsto IPI editor.
		ModeloFiscalIpi ipi = (ModeloFiscalIpi) this.cmbModeloIpiPrev.getSelectedItem();
		if (ipi != null) {
			pnlModeloFiscalIpiPrev.clearScreen();
			pnlModeloFiscalIpiPrev.setCurrentObject(ipi);
			pnlModeloFiscalIpiPrev.currentObjectToScreen();
		} else {
			pnlModeloFiscalIpiPrev.clearScreen();
		}
	}

	private void setModeloFiscalIcms() {
		// Same pattern for the main ICMS editor.
		ModeloFiscalIcms icms = (ModeloFiscalIcms) this.cmbModeloIcms.getSelectedItem();
		if (icms != null) {
			pnlModeloFiscalIcms.clearScreen();
			pnlModeloFiscalIcms.setCurrentObject(icms);
			pnlModeloFiscalIcms.currentObjectToScreen();
		} else {
			pnlModeloFiscalIcms.clearScreen();
		}
	}

	private void setModeloFiscalIcmsPrev() {
		// Same pattern for the Previsto ICMS editor.
		ModeloFiscalIcms icms = (ModeloFiscalIcms) this.cmbModeloIcmsPrev.getSelectedItem();
		if (icms != null) {
			pnlModeloFiscalIcmsPrev.clearScreen();
			pnlModeloFiscalIcmsPrev.setCurrentObject(icms);
			pnlModeloFiscalIcmsPrev.currentObjectToScreen();
		} else {
			pnlModeloFiscalIcmsPrev.clearScreen();
		}
	}

	private void popularModeloFiscalPisCofins(NaturezaOperacao nat) {
		// A null natureza leaves both combos alone. Otherwise only active models of the matching
		// direction are offered. Example: a natureza with direction 2 is not 1, so it gets the
		// filter for 0, the same as an entrada natureza.
		if (nat == null) {
			return;
		}
		BaseFilter entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0);
		if (nat.getEntradaSaida().shortValue() == 1) {
			entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 1);
		}
		// The main and Previsto combos share the same filters and order by identifier, so both
		// offer the same list.
		this.cmbModeloPisCofins.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		this.cmbModeloPisCofinsPrev.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		try {
			// This frame is set as update listener before each reload, so beforeUpdateComboBox and
			// afterUpdateComboBox wrap the refresh and keep the current choice.
			this.cmbModeloPisCofins.setComboBoxUpdateListener(this);
			this.cmbModeloPisCofins.updateComboBox();
			this.cmbModeloPisCofinsPrev.setComboBoxUpdateListener(this);
			this.cmbModeloPisCofinsPrev.updateComboBox();
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloPisCofins.clear();
			this.cmbModeloPisCofinsPrev.clear();
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloPisCofins.clear();
			this.cmbModeloPisCofinsPrev.clear();
		}
	}

	private void popularModeloFiscalIpi(NaturezaOperacao nat) {
		// Same filtering and reload as the PIS/COFINS method, applied to the IPI combos.
		if (nat == null) {
			return;
		}
		BaseFilter entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0);
		if (nat.getEntradaSaida().shortValue() == 1) {
			entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 1);
		}
		this.cmbModeloIpi.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		this.cmbModeloIpiPrev.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi(),
			Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida),
			Arrays.asList(new BaseOrder("identificador")));
		try {
			this.cmbModeloIpi.setComboBoxUpdateListener(this);
			this.cmbModeloIpi.updateComboBox();
			this.cmbModeloIpiPrev.setComboBoxUpdateListener(this);
			this.cmbModeloIpiPrev.updateComboBox();
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloIpi.clear();
			this.cmbModeloIpiPrev.clear();
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getMessage(), ex);
			this.cmbModeloIpi.clear();
			this.cmbModeloIpiPrev.clear();
		}
	}

    private void popularModeloFiscalIcms(NaturezaOperacao nat) {
        // Same filtering and reload for the ICMS combos; here the direction is compared by
        // unboxing rather than through shortValue.
        if (nat == null) {
            return;
        }
        BaseFilter entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0);
        if (nat.getEntradaSaida() == (short) 1) {
            entradaSaida = new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 1);
        }
        cmbModeloIcms.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida}),
                Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
        cmbModeloIcmsPrev.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1), entradaSaida}),
                Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
        try {
            this.cmbModeloIcms.setComboBoxUpdateListener(this);
            this.cmbModeloIcms.updateComboBox();
            this.cmbModeloIcmsPrev.setComboBoxUpdateListener(this);
            this.cmbModeloIcmsPrev.updateComboBox();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            this.cmbModeloIcms.clear();
            this.cmbModeloIcmsPrev.clear();
        } catch (ExceptionNotFound ex) {
            this.logger.error(ex.getMessage(), ex);
            this.cmbModeloIcms.clear();
            this.cmbModeloIcmsPrev.clear();
        }
    }

    @Override
    public void cancelAction() {
        // After the base cancel, the sub-panels get back the same ACCESS value as after a save.
        super.cancelAction();
        disabledPnlImpostos();
    }

    private void disabledPnlImpostos() {

        // Sets ACCESS 0 again on all six embedded editors, the same value the constructor gives
        // them.
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalPisCofinsPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpiPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcmsPrev.putClientProperty("ACCESS", 0);
    }

    private void cadastrarModeloFiscalPisCofins() {
        // Registers a new PIS/COFINS model on the spot. It needs insert permission and a direction
        // radio, opens a modal dialog with an editor and a Salvar button, and then selects the
        // saved model in the main combo.
        if (validarCadastroModeloFiscalPisCofins()) {
            try {
                // The dialog is modal, so setVisible further down blocks until the dialog is
                // disposed; the code after it runs once the user is done.
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                // The embedded editor loads its own lists first; a FrameDependenceException from
                // it reaches the catch at the end, so no dialog is shown.
                frame.afterShow();
                // Starts the new model with this screen's direction (1 for Faturamento Saída,
                // otherwise 0) and the description typed here.
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                // Salvar reads the editor, validates and saves it, then closes the dialog. After a
                // failed validation or a failed save, the editor's object is set to null, so the
                // code after the dialog adds nothing.
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                // Sized to the main frame's largest on-screen size and centered on the screen.
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                // Runs after the dialog closes. A non-null object is a saved model; it is added to
                // the combo and selected there, and that selection also loads it into the
                // sub-panel.
                ModeloFiscalPisCofins md = (ModeloFiscalPisCofins) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloPisCofins.addItem(md);
                    this.cmbModeloPisCofins.repaint();
                    this.cmbModeloPisCofins.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private void cadastrarModeloFiscalPisCofinsPrev() {
        // Same flow as cadastrarModeloFiscalPisCofins, with the same permission check, but the
        // saved model goes into the Previsto PIS/COFINS combo.
        if (validarCadastroModeloFiscalPisCofins()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalPisCofins md = (ModeloFiscalPisCofins) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloPisCofinsPrev.addItem(md);
                    this.cmbModeloPisCofinsPrev.repaint();
                    this.cmbModeloPisCofinsPrev.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private void cadastrarModeloFiscalIcms() {
        // Same dialog flow for an ICMS model. The permission is checked against
        // ModeloFiscalIcmsFrame, and the result goes into the main ICMS combo.
        if (validarCadastroModeloFiscalIcms()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIcms md = (ModeloFiscalIcms) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIcms.addItem(md);
                    this.cmbModeloIcms.repaint();
                    this.cmbModeloIcms.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private void cadastrarModeloFiscalIcmsPrev() {
        // ICMS flow again, for the Previsto ICMS combo.
        if (validarCadastroModeloFiscalIcms()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIcms md = (ModeloFiscalIcms) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIcmsPrev.addItem(md);
                    this.cmbModeloIcmsPrev.repaint();
                    this.cmbModeloIcmsPrev.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private void cadastrarModeloFiscalIpi() {
        // Same dialog flow for an IPI model, checked against ModeloFiscalIpiFrame and placed in
        // the main IPI combo.
        if (validarCadastroModeloFiscalIpi()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIpiFrame frame = new ModeloFiscalIpiFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIpi md = (ModeloFiscalIpi) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIpi.addItem(md);
                    this.cmbModeloIpi.repaint();
                    this.cmbModeloIpi.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private void cadastrarModeloFiscalIpiPrev() {
        // IPI flow again, for the Previsto IPI combo.
        if (validarCadastroModeloFiscalIpi()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);

                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIpiFrame frame = new ModeloFiscalIpiFrame();

                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);

                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;

                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");

                panel.add(closeScreen, gb);

                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1;
                gb.weighty = 1;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);

                frame.afterShow();
                frame.setPropertiesDefault(this.getModeloEntradaSaida(), this.txtDescricao.getText());

                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);

                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (final ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });

                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);

                ModeloFiscalIpi md = (ModeloFiscalIpi) frame.getCurrentObject();
                if (md != null) {
                    this.cmbModeloIpiPrev.addItem(md);
                    this.cmbModeloIpiPrev.repaint();
                    this.cmbModeloIpiPrev.setSelectedItem(md);
                }

            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    // 1 when the outgoing billing option is selected, otherwise 0
    private Short getModeloEntradaSaida() {
        // Example: with Faturamento Entrada or Entrada selected, or no radio selected, the result
        // is 0.
        if (this.rdbFaturamentoSaida.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    private boolean validarCadastroModeloFiscalPisCofins() {

        // Checks that the user's menu node for the PIS/COFINS frame grants insert (1) and that a
        // direction is shown. A missing node or a missing permission gives the permission error,
        // and a missing direction gives the Entrada/Saída error.
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalPisCofinsFrame.class);

        if ((n != null) && (n.getInserir() != null) && (n.getInserir() == (short) 1)) {
            if (this.rdbEntrada.isSelected()
                    || this.rdbFaturamentoEntrada.isSelected()
                    || this.rdbFaturamentoSaida.isSelected()) {
                return true;
            }
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        return false;
    }

    private boolean validarCadastroModeloFiscalIcms() {

        // Same two checks, using the ICMS frame's menu node.
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIcmsFrame.class);

        if ((n != null) && (n.getInserir() != null) && (n.getInserir() == (short) 1)) {
            if (this.rdbEntrada.isSelected()
                    || this.rdbFaturamentoEntrada.isSelected()
                    || this.rdbFaturamentoSaida.isSelected()) {
                return true;
            }
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        return false;
    }

    private boolean validarCadastroModeloFiscalIpi() {

        // Same two checks, using the IPI frame's menu node.
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIpiFrame.class);

        if ((n != null) && (n.getInserir() != null) && (n.getInserir() == (short) 1)) {
            if (this.rdbEntrada.isSelected()
                    || this.rdbFaturamentoEntrada.isSelected()
                    || this.rdbFaturamentoSaida.isSelected()) {
                return true;
            }
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
        return false;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Loads the sub-panel that matches the combo that fired. The event state is not checked,
        // so a change of selection, which fires both a deselect and a select event, reloads the
        // panel twice.
        if (e.getSource().equals(cmbModeloPisCofins)) {
            setModeloFiscalPisCofins();
        } else if (e.getSource().equals(cmbModeloPisCofinsPrev)) {
            setModeloFiscalPisCofinsPrev();
        } else if (e.getSource().equals(cmbModeloIcms)) {
            setModeloFiscalIcms();
        } else if (e.getSource().equals(cmbModeloIcmsPrev)) {
            setModeloFiscalIcmsPrev();
        } else if (e.getSource().equals(cmbModeloIpi)) {
            setModeloFiscalIpi();
        } else if (e.getSource().equals(cmbModeloIpiPrev)) {
            setModeloFiscalIpiPrev();
        }
    }

    @Override
    public void beforeUpdateComboBox(Object source) {
        // Called before a combo reloads. It saves the current selection of that combo in its
        // field.
        if (source.equals(cmbModeloPisCofins)) {
            modFiscalPisCofins = (ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem();
        } else if (source.equals(cmbModeloPisCofinsPrev)) {
            modFiscalPisCofinsPrev = (ModeloFiscalPisCofins) cmbModeloPisCofinsPrev.getSelectedItem();
        } else if (source.equals(cmbModeloIcms)) {
            modFiscalIcms = (ModeloFiscalIcms) cmbModeloIcms.getSelectedItem();
        } else if (source.equals(cmbModeloIcmsPrev)) {
            modFiscalIcmsPrev = (ModeloFiscalIcms) cmbModeloIcmsPrev.getSelectedItem();
        } else if (source.equals(cmbModeloIpi)) {
            modFiscalIpi = (ModeloFiscalIpi) cmbModeloIpi.getSelectedItem();
        } else if (source.equals(cmbModeloIpiPrev)) {
            modFiscalIpiPrev = (ModeloFiscalIpi) cmbModeloIpiPrev.getSelectedItem();
        }
    }

    @Override
    public void afterUpdateComboBox(Object source) {
        // Called after the reload. It selects the saved model again, so a reload does not drop the
        // user's choice when the model is still in the new list.
        if (source.equals(cmbModeloPisCofins)) {
            cmbModeloPisCofins.setSelectedItem(modFiscalPisCofins);
        } else if (source.equals(cmbModeloPisCofinsPrev)) {
            cmbModeloPisCofinsPrev.setSelectedItem(modFiscalPisCofinsPrev);
        } else if (source.equals(cmbModeloIcms)) {
            cmbModeloIcms.setSelectedItem(modFiscalIcms);
        } else if (source.equals(cmbModeloIcmsPrev)) {
            cmbModeloIcmsPrev.setSelectedItem(modFiscalIcmsPrev);
        } else if (source.equals(cmbModeloIpi)) {
            cmbModeloIpi.setSelectedItem(modFiscalIpi);
        } else if (source.equals(cmbModeloIpiPrev)) {
            cmbModeloIpiPrev.setSelectedItem(modFiscalIpiPrev);
        }
    }

    private void btnRemoverNCMActionPerformed() {
        // Deletes the selected NCM rows, with no state check and no argument, unlike the other
        // table removals.
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarNCMActionPerformed() {
        // Wraps each picked NCM in an NcmModFiscal link. Duplicates are checked only when the
        // table already has rows, so with an empty table every pick goes in, including the same
        // NCM twice.
        List<NcmModFiscal> ncmModFiscal = new ArrayList<NcmModFiscal>();
        List<Ncm> ncms = finderLista(DAOFactory.getInstance().getDAONcm());
        boolean flag = false;
        for (Ncm ncm : ncms) {
            if (tblNCM.getObjects() != null && !tblNCM.getObjects().isEmpty()) {
                if (verificaDuplicidadeNcm(ncm)) {
                    NcmModFiscal n = new NcmModFiscal();
                    n.setNcm(ncm);
                    ncmModFiscal.add(n);
                } else {
                    flag = true;
                }
            } else {
                NcmModFiscal n = new NcmModFiscal();
                n.setNcm(ncm);
                ncmModFiscal.add(n);
            }
        }
        // One notice covers all skipped NCMs; the new rows are added afterwards in one call.
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblNCM.addRows(ncmModFiscal, true);

    }

    private List converteCodigos(List aux) {
        // Turns each CODIGO/DESCRICAO map from the CFOP service into a combo item. Example: CODIGO
        // "1" and DESCRICAO "A" gives an item shown as "1 - A".
        LinkedList l = new LinkedList();
        for (Object o : aux) {
            HashMap h = (HashMap) o;
            l.add(new CFOPModeloFiscal((String) h.get("CODIGO"), (String) h.get("DESCRICAO")));
        }
        return l;
    }

    private boolean isValidCfopNFE(ModeloFiscal vo) {
        // False when any natureza has a fiscal document model while the CFOP is 000, ignoring
        // case; true otherwise, including when the natureza list is empty.
        for (NaturezaOperacaoModFiscal i : vo.getNaturezaOperacao()) {
            if (i.getNaturezaOperacao().getModeloDocFiscal() != null && (vo.getCfop().equalsIgnoreCase("000"))) {
                return false;
            }
        }
        return true;
    }

    private void addCategoriaPessoa() {
        // Wraps each picked category in a CategoriaPessoaModFiscal. Categories already in the
        // table are counted and reported in one notice, and the others are added in one call.
        List<CategoriaPessoaModFiscal> item = new ArrayList<CategoriaPessoaModFiscal>();
        List<CategoriaPessoa> categoriaPessoa = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        boolean flag = false;
        for (Object ob : categoriaPessoa) {
            if (verificaDuplicidadeCatPessoa((CategoriaPessoa) ob)) {
                CategoriaPessoaModFiscal i = new CategoriaPessoaModFiscal();
                CategoriaPessoa cat = (CategoriaPessoa) ob;
                i.setCategoriaPessoa(cat);
                item.add(i);
            } else {
                flag = true;
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblCategoriaPessoa.addRows(item, true);
    }

    private void addNaturezaOperacao() {
        // Adds picked naturezas as link rows. With rows present, each pick must be new and match
        // the direction of the rows. The first batch into an empty table must all share one
        // direction.
        List<NaturezaOperacaoModFiscal> item = new ArrayList<NaturezaOperacaoModFiscal>();
        List<NaturezaOperacao> naturezaOperacao = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        boolean flagDuplicidade = false;
        boolean flagEntSai = false;
        for (Object ob : naturezaOperacao) {
            if (tblNaturezaOperacao.getObjects() != null && !tblNaturezaOperacao.getObjects().isEmpty()) {//caso não seja a primeira natureza a ser inserida, então valida se a Natureza de Operação já não foi inserida igual ou então verifica se é de entrada e saida
                if (verificaDuplicidadeNatOperacao((NaturezaOperacao) ob)) {
                    if (validaEntradaSaida((NaturezaOperacao) ob)) {
                        NaturezaOperacaoModFiscal i = new NaturezaOperacaoModFiscal();
                        NaturezaOperacao nat = (NaturezaOperacao) ob;
                        i.setNaturezaOperacao(nat);
                        item.add(i);
                    } else {
                        flagEntSai = true;
                    }
                } else {
                    flagDuplicidade = true;
                }
            } else {//caso seja a primeira Natureza de operação a ser inserida, verifica se a NatOp é de entrada ou saida
                // The whole pick is checked on every pass, so the answer never changes between
                // passes. On a failure it fails on the first pass and no row is queued. Rows are
                // added only after the loop, so the table stays empty for the whole batch.
                if (!validaEntradaSaidaTabelaVazia(naturezaOperacao)) {
                    DialogsHelper.showError("Nenhuma Natureza de Operacao foi inserida, pois foram selecionadas naturezas de Entrada e Saida\npara o mesmo Modelo Fiscal!");
                    break;
                }

                NaturezaOperacaoModFiscal i = new NaturezaOperacaoModFiscal();
                NaturezaOperacao nat = (NaturezaOperacao) ob;
                i.setNaturezaOperacao(nat);
                item.add(i);
            }
        }
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
        if (flagEntSai) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois alguns são de Saidas e outros de Entrada!");
        }
        // The accepted rows go in together after the loop, with one notice per kind of skip.
        tblNaturezaOperacao.addRows(item, true);
    }

    private boolean validaEntradaSaidaTabelaVazia(List<NaturezaOperacao> list) {

        for (NaturezaOperacao n1 : list) {
            for (NaturezaOperacao n2 : list) {
                if (n1.getEntradaSaidaNatOperacao() != n2.getEntradaSaidaNatOperacao()) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean validaEntradaSaida(NaturezaOperacao natOp) {
        // Compares the candidate's direction with each row in the table, returning false at the
        // first one that differs. A false result marks the candidate as skipped in
        // addNaturezaOperacao.
        for (Object o : tblNaturezaOperacao.getObjects()) {
            NaturezaOperacaoModFiscal n = (NaturezaOperacaoModFiscal) o;
            if (natOp.getEntradaSaida() != n.getNaturezaOperacao().getEntradaSaida()) {
                return false;
            }
        }
        return true;
    }

    private void removeNaturezaOperacao() {
        // Deletes the selected natureza rows. The CFOP list and the tax combos built from them are
        // left as they are.
        tblNaturezaOperacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removeCategoriaPessoa() {
        tblCategoriaPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    private boolean verificaDuplicidadeNatOperacao(NaturezaOperacao nat) {
        // True means nat is not yet in the table, so callers add it. Rows are matched by
        // NaturezaOperacao equality.
        for (Object o : tblNaturezaOperacao.getObjects()) {
            NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) o;
            if (nat.equals(i.getNaturezaOperacao())) {
                return false;
            }
        }
        return true;
    }

    private boolean verificaDuplicidadeCatPessoa(CategoriaPessoa cat) {
        // Same inverted sense: true means the category is absent from the table.
        for (Object o : tblCategoriaPessoa.getObjects()) {
            CategoriaPessoaModFiscal i = (CategoriaPessoaModFiscal) o;
            if (cat.equals(i.getCategoriaPessoa())) {
                return false;
            }
        }
        return true;
    }

    private boolean verificaDuplicidadeNcm(Ncm ncm) {
        // Same inverted sense for NCMs.
        for (Object o : tblNCM.getObjects()) {
            NcmModFiscal i = (NcmModFiscal) o;
            if (ncm.equals(i.getNcm())) {
                return false;
            }
        }
        return true;
    }

    //SELECIONA O TIPO (ENTRADA / SAIDA) CONFORME A PRIMEIRA NATUREZA DE OPERACAO DO MODELO
    private void isSelectedEntSai(ModeloFiscal vo) {
        // Unlike itemSelectedNaturezaOperacao, it sets only the radio. The Fatura option, the CFOP
        // list and the combos are left alone, and direction values other than 0, 1 and 2 leave the
        // radios unchanged.
        if (vo.getNaturezaOperacao() != null && !vo.getNaturezaOperacao().isEmpty()) {
            NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) vo.getNaturezaOperacao().get(0);
            if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == ((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == ((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == ((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            }
        }
    }

    @Override
    public List getOptions() {
        // Four entries for the options menu; processOption below matches them by id 1 to 4.
        List menus = new ArrayList<OptionMenu>();
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Natureza Operação").setIdOption(1));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Categoria Pessoa").setIdOption(2));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ NCM").setIdOption(3));
        menus.add(OptionMenu.newInstance().setTexto("Inserir Produtos").setIdOption(4));
        return menus;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids map to search by natureza (1), by category (2), by NCM (3) and to insert products
        // (4); any other id does nothing.
        if (option.getIdOption() == 1) {// Pesquisar por natureza de operação
            findModeloFiscalNaturezaOperacao();
        } else if (option.getIdOption() == 2) {//Pesquisar por Categoria Pessoa
            findModeloFiscalCategoriaPessoa();
        } else if (option.getIdOption() == 3) {// Pesquisar por NCM
            findModeloFiscalNCM();
        } else if (option.getIdOption() == 4) {//Inserir Produtos
            inserirProdutosModeloFiscal();
        }
    }

    private void inserirProdutosModeloFiscal() {
        // Adds products to an already loaded model and saves them directly through the service,
        // outside the normal confirm flow. Needs a loaded model with a product holder.
        try {
            ModeloFiscal vo = (ModeloFiscal) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, selecione um modelo fiscal");
                return;
            }
            // Runs only in state 0, the state in which the table add buttons refuse to act. In any
            // other state the user gets a notice instead.
            if (this.getCurrentState() == 0) {
                List<ProdutoModeloFaturamento> lista = new ArrayList<ProdutoModeloFaturamento>();
                List<Produto> produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());
                boolean exibirMsg = false;
                for (Produto p : produtos) {
                    Boolean achou = false;
                    // Example: the holder has A and the pick is A and B. A is found and the notice
                    // flag is set; B becomes a new active link, tied to the holder and stamped
                    // with the current time.
                    for (ProdutoModeloFaturamento p2 : vo.getModeloFiscalProduto().getProduto()) {
                        if (p.equals(p2.getProduto())) {
                            achou = true;
                            exibirMsg = true;
                            break;
                        }
                    }
                    if (!achou) {
                        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
                        pm.setAtivo((short) 1);
                        pm.setProduto(p);
                        pm.setModeloFiscalProduto(vo.getModeloFiscalProduto());
                        pm.setDataAtualizacao(ToolDate.toTimestamp(new Date()));
                        lista.add(pm);
                    }
                }
                if (exibirMsg) {
                    DialogsHelper.showInfo("Alguns produtos não foram adicionados pois já estavam cadastrados no Modelo Fiscal informado!");
                }
                if (!lista.isEmpty()) {
                    // Only the new links are saved, as one collection. The holder's list is not
                    // updated here, and a save failure is logged and shown.
                    lista = (List<ProdutoModeloFaturamento>) Service.simpleSaveCollection(DAOFactory.getInstance().getDAOProdutoModeloFaturamento(), lista);
                    DialogsHelper.showInfo("Produtos inseridos com sucesso!");
                }
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite a adição de novos produtos!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao inserir os produtos no modelo fiscal! \n" + ex.getMessage());
        }
    }

    /**
     * Combo item for the CFOP list: a code and a description. popularComboCfops builds the items,
     * and codigoCfop and selecionarCfopCombo read the code back.
     */
    class CFOPModeloFiscal {

        private String codigo;
        private String descricao;

        public CFOPModeloFiscal(String codigo, String descricao) {
            this.codigo = codigo;
            this.descricao = descricao;
        }

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            // Text shown in the combo, as code, hyphen, description.
            return this.codigo + " - " + this.descricao;
        }

        @Override
        public boolean equals(Object obj) {
            // Matches another item or a plain String code, by code and ignoring case; any other
            // object falls back to identity.
            String cod = "";
            if (obj instanceof CFOPModeloFiscal) {
                CFOPModeloFiscal cf = (CFOPModeloFiscal) obj;
                cod = cf.getCodigo();

                return this.getCodigo().equalsIgnoreCase(cod);
            } else if (obj instanceof String) {
                cod = (String) obj;
                return this.getCodigo().equalsIgnoreCase(cod);
            } else {
                return super.equals(obj);
            }
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Search without the class filter, passing false to the base search.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Lookup by key, also without the class filter, whatever value the caller passes for
        // useClassFilter.
        super.findFromPrimaryKey(key, false);
    }

    private void addConfiguracaoAjusteIcmsDocFiscal() {
        // Wraps each picked adjustment configuration in a link row. With rows present, duplicates
        // are skipped and reported in one notice; into an empty table every pick goes in.
        List<ConfigAjusteIcmsDocFiscalModFiscal> item = new ArrayList<ConfigAjusteIcmsDocFiscalModFiscal>();
        List<ConfiguracaoAjusteIcmsDocFiscal> ajustes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOConfiguracaoAjusteIcmsDocFiscal());
        boolean flagDuplicidade = false;
        for (Object ob : ajustes) {
            if (tblAjustesIcms.getObjects() != null && !tblAjustesIcms.getObjects().isEmpty()) {
                if (verificaDuplicidadeConfiguracaoAjustes((ConfiguracaoAjusteIcmsDocFiscal) ob)) {
                    ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                    ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                    i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                    item.add(i);
                } else {
                    flagDuplicidade = true;
                }
            } else {
                ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                item.add(i);
            }
        }
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
        tblAjustesIcms.addRows(item, true);
    }

    private boolean verificaDuplicidadeConfiguracaoAjustes(ConfiguracaoAjusteIcmsDocFiscal nat) {
        // True when the configuration is not yet linked, the same inverted sense as the other
        // duplicate checks.
        for (Object o : tblAjustesIcms.getObjects()) {
            ConfigAjusteIcmsDocFiscalModFiscal i = (ConfigAjusteIcmsDocFiscalModFiscal) o;
            if (nat.equals(i.getConfiguracaoAjusteIcmsDocFiscal())) {
                return false;
            }
        }
        return true;
    }

    private void removerConfiguracaoAjusteIcmsDocFiscal() {
        // Deletes the selected adjustment rows.
        tblAjustesIcms.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findModeloFiscalNaturezaOperacao() {
        // Lists the models behind the picked natureza links. Several links to the same model put
        // that model in the list more than once. The first model becomes current and is shown; an
        // empty or null pick clears the screen and shows a notice.
        List<NaturezaOperacaoModFiscal> naturezaOpModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONaturezaOperacaoModFiscal());
        if (naturezaOpModFiscal != null && !naturezaOpModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<ModeloFiscal>();
            for (NaturezaOperacaoModFiscal n : naturezaOpModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<ModeloFiscal>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    private void findModeloFiscalCategoriaPessoa() {
        // Same search, through person category links.
        List<CategoriaPessoaModFiscal> categoriaPessoaModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoaModFiscal());
        if (categoriaPessoaModFiscal != null && !categoriaPessoaModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<ModeloFiscal>();
            for (CategoriaPessoaModFiscal c : categoriaPessoaModFiscal) {
                modelosFiscais.add(c.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<ModeloFiscal>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }

    }

    private void findModeloFiscalNCM() {
        // Same search, through NCM links.
        List<NcmModFiscal> ncmModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONcmModFiscal());
        if (ncmModFiscal != null && !ncmModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<ModeloFiscal>();
            for (NcmModFiscal n : ncmModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<ModeloFiscal>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

	
}
