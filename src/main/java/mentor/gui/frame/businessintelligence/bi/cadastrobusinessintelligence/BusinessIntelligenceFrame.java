/*
 * Edits a business-intelligence report definition in a tabbed Swing form. currentObjectToScreen
 * spreads a loaded BusinessIntelligence over the widgets, and screenToCurrentObject builds a fresh
 * entity back from them, which isValidBeforeSave then checks through currentObject. The report
 * type comes from one radio group (0 objects, 2 HQL, 3 SQL, 4 Java code). It decides which
 * type-specific tab showPanels puts at tab index 2 and which child entity is written on save.
 * Layout files live in tblArquivos, and a background thread can reload them from disk with a
 * three-second pause between loads while "Carregar automático" is checked. The options menu leads
 * to export, import, repository send and fetch, synchronisation and documentation import, while
 * classeModeloBI, idClasseModeloBI and dataAtualizacao carry state from loading to rebuilding the
 * entity.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntConsSQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceDados;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceObjetos;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.DadoAdicionalBIExp;
import com.touchcomp.basementor.model.vo.DocRelParams;
import com.touchcomp.basementor.model.vo.DocRelParamsValorFixo;
import com.touchcomp.basementor.model.vo.DocRelatorios;
import com.touchcomp.basementor.model.vo.DocRelatoriosRev;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBICompleto;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoClearUtil;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.AuxTemplates;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsHQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsSQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessJavaClassCodeFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.CheckNodeFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.DadosAdicionaisBIFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.OrderNodeFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.WhereNodeFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.DadoAdicionalBIImgTableModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.DadoAdicionalImgColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBIColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBITableModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FormatoGerBIColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FormatoGerBITableModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.NodoColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.NodoTableModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.businessintelligence.menutransportbi.MenuTransportarBiFrame;
import mentor.gui.frame.businessintelligence.sincronizabi.SincronizacaoBIsFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.filter.ElementFilter;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Registers itself in initFields as the ItemListener of the four report-type radio buttons, so
 * every type change reaches itemStateChanged and from there showPanels. As an OptionMenuClass it
 * supplies the option list in getOptions and runs the chosen entry in processOption.
 */
public class BusinessIntelligenceFrame extends BasePanel implements ItemListener, OptionMenuClass {

    private static final Logger logger = Logger.getLogger(BusinessIntelligenceFrame.class);

    /**
     * No widget shows this value. currentObjectToScreen copies it from the loaded entity and
     * screenToCurrentObject writes it back, because screenToCurrentObject builds a brand-new
     * entity that would otherwise lose the update timestamp on every save.
     */
    private Timestamp dataAtualizacao;
    /**
     * Field-selection, condition and ordering panels for the objects-based report. They are
     * created in initFields, not initComponents, and inserted into tabBI, so they stay null until
     * the constructor has run initFields; clearScreen and listClassesValueChanged depend on that
     * order.
     */
    private CheckNodeFrame pnlCheckNodeFrame;
    private OrderNodeFrame pnlOrderNodeFrame;
    private WhereNodeFrame pnlWhereNodeFrame;
    /**
     * The model class the objects-based report reads from. It is set by a selection in listClasses
     * or by loading an entity, and cleared by clearScreen. When saving,
     * getClasseModeloBI(BusinessIntelligenceObjetos) fills its selection, condition and ordering
     * node lists from the three node panels.
     */
    private ClasseModeloBI classeModeloBI;
    /**
     * Identifier of the stored model class, put back onto the rebuilt ClasseModeloBI in
     * getBusinessObjetos. Entries in listClasses are built by toClasseModeloBI with no identifier.
     * Without this field, picking a class in the list would save a class object that has lost the
     * stored identifier.
     */
    private Long idClasseModeloBI;
    /**
     * File extension shared by exportarBI, which builds the export file name, and importarBi,
     * whose file filter accepts names ending with it.
     */
    private final String EXTENSION = "bi";
    /**
     * Moves companies between the available and registered lists. It is created in initFields over
     * listaEmpresaDisponiveis and listaEmpresasCadastradas, and both newAction and
     * currentObjectToScreen rebuild the lists through it.
     */
    private ContatoListBehavior contatoListBehavior;
    /**
     * Filled by preencheEmpresas with every company from the database. When a query returns
     * nothing, this field is not reassigned, so getEmpresas then returns the previous list, or
     * null before any query has succeeded.
     */
    private List listEmpresa;
    Collection<Empresa> lista = null;
    /**
     * Starts as a thread that is never started. isAlive is false for it, so the first startLoad
     * call replaces it with a new instance and starts that one.
     */
    private LoadAutomatico loadAutomatico = new LoadAutomatico();

    private ContatoButton btnAddEmpresas;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarArquivo;
    private ContatoButton btnAdicionarDadosImagens;
    private ContatoButton btnAdicionarNodos;
    private ContatoButton btnExportarTodos;
    private ContatoButton btnGerarTemplate;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverArquivo;
    private ContatoButton btnRemoverDadosImagens;
    private ContatoButton btnRemoverEmpresas;
    private ContatoButton btnRemoverNodos;
    private ContatoButton btnTestarRelatorio;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcCarregarAutomatico;
    private ContatoCheckBox chcDistinct;
    private ContatoCheckBox chcHabillitarEmpresa;
    private ContatoCheckBox chcNaoVersionarAuto;
    private ContatoComboBox cmbImpressora;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoButtonGroup groupTipoBI;
    private ContatoButtonGroup groupTipoImpressora;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblNomeImpressora;
    private ContatoLabel lblStatus;
    private ContatoLabel lblStatus1;
    private ContatoList listClasses;
    private ContatoList listGruposUsuarios;
    private ContatoList listaEmpresaDisponiveis;
    private ContatoList listaEmpresasCadastradas;
    private BusinessJavaClassCodeFrame pnlBusinessJavaClassCodeFrame;
    private ContatoPanel pnlCadastro;
    private BusinessIntConsSQLFrame pnlConsultaSQL;
    private DadosAdicionaisBIFrame pnlDadosAdicinaisNova;
    private ContatoPanel pnlDadosAdicionais;
    private ContatoPanel pnlDadosAdicionaisDados;
    private ContatoPanel pnlEmpresa;
    private BusinessIntConsHQLFrame pnlHQL;
    private ContatoPanel pnlLayout;
    private ContatoPanel pnlObjetos;
    private ContatoPanel pnlOrigem;
    private AutoCompleteSearchEntityFrame pnlPessoaResponsavel;
    private ContatoPanel pnlSeguranca;
    private AutoCompleteSearchEntityFrame pnlUsuarioNaoVersionar;
    private ContatoRadioButton rdbBIHql;
    private ContatoRadioButton rdbBIObjetos;
    private ContatoRadioButton rdbBIPorCodigo;
    private ContatoRadioButton rdbBISqlInfConsulta;
    private ContatoRadioButton rdbImpressaoDiretaImpPadrao;
    private ContatoRadioButton rdbImpressaoDiretaSelImpressora;
    private ContatoRadioButton rdbNaoImprimirDireto;
    private ContatoTabbedPane tabBI;
    private ContatoTabbedPane tabBusinessInteligence;
    private ContatoTabbedPane tabLayout;
    private ContatoTable tblArquivos;
    private ContatoTable tblDadosAdicionaisImagens;
    private ContatoTable tblFormatoSaida;
    private ContatoTable tblNodos;
    private ContatoTextField txtCodigoDocumentacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricaoBI;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private IdentificadorTextField txtIdentificadorBusObjetos;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtNrControle;
    private ContatoLongTextField txtNumeroVersao;
    private ContatoLongTextField txtNumeroVersaoRep;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtPath;
    private ContatoTextField txtSerialBI1;
    private ContatoTextField txtTituloRelatorio;
    private ContatoIntegerTextField txtVersaoCriacaoBI;

    /**
     * The order of these calls matters. initComponents creates every widget. initFields wires them
     * and creates the node panels. The two table setups then replace the default table models from
     * initComponents. The responsible-person search is bound to the Pessoa DAO only after the
     * panel exists. The company panel starts hidden until the filter checkbox is checked.
     */
    public BusinessIntelligenceFrame() {

        initComponents();
        initFields();
        initTableArquivos();
        initOthersTables();

        pnlPessoaResponsavel.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoaResponsavel.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 1);

        habilitarDesabilitarEmpresa(false);
    }

    /**
     * Builds the widget tree with GridBagLayout. Components land by their gridx and gridy, not by
     * the order they are added, so a field added before its label can still appear below it.
     * Several panels use default constraints, which place a component after the previously added
     * one.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupTipoBI = new ContatoButtonGroup();
        groupTipoImpressora = new ContatoButtonGroup();
        tabBusinessInteligence = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        txtDescricaoBI = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel10 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        rdbBIObjetos = new ContatoRadioButton();
        rdbBIHql = new ContatoRadioButton();
        rdbBISqlInfConsulta = new ContatoRadioButton();
        rdbBIPorCodigo = new ContatoRadioButton();
        chcAtivo = new ContatoCheckBox();
        contatoPanel18 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtMotivo = new ContatoTextField();
        contatoPanel11 = new ContatoPanel();
        lblNomeImpressora = new ContatoLabel();
        cmbImpressora = new ContatoComboBox();
        contatoPanel12 = new ContatoPanel();
        rdbImpressaoDiretaImpPadrao = new ContatoRadioButton();
        rdbImpressaoDiretaSelImpressora = new ContatoRadioButton();
        rdbNaoImprimirDireto = new ContatoRadioButton();
        contatoPanel17 = new ContatoPanel();
        pnlPessoaResponsavel = new AutoCompleteSearchEntityFrame();
        contatoPanel16 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtNumeroVersao = new ContatoLongTextField();
        contatoLabel10 = new ContatoLabel();
        txtCodigoDocumentacao = new ContatoTextField();
        contatoLabel11 = new ContatoLabel();
        txtNumeroVersaoRep = new ContatoLongTextField();
        contatoLabel12 = new ContatoLabel();
        txtNrControle = new ContatoTextField();
        txtSerialBI1 = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        pnlUsuarioNaoVersionar = new AutoCompleteSearchEntityFrame();
        chcNaoVersionarAuto = new ContatoCheckBox();
        contatoLabel8 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtVersaoCriacaoBI = new ContatoIntegerTextField();
        contatoLabel6 = new ContatoLabel();
        txtTituloRelatorio = new ContatoTextField();
        pnlSeguranca = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        listGruposUsuarios = new ContatoList();
        contatoPanel3 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblNodos = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverNodos = new ContatoButton();
        btnAdicionarNodos = new ContatoButton();
        contatoPanel13 = new ContatoPanel();
        pnlEmpresa = new ContatoPanel();
        btnAddEmpresas = new ContatoButton();
        btnRemoverEmpresas = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane8 = new JScrollPane();
        listaEmpresaDisponiveis = new ContatoList();
        jScrollPane9 = new JScrollPane();
        listaEmpresasCadastradas = new ContatoList();
        chcHabillitarEmpresa = new ContatoCheckBox();
        pnlObjetos = new ContatoPanel();
        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listClasses = new ContatoList();
        contatoPanel9 = new ContatoPanel();
        chcDistinct = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtIdentificadorBusObjetos = new IdentificadorTextField();
        pnlConsultaSQL = new BusinessIntConsSQLFrame();
        pnlHQL = new BusinessIntConsHQLFrame();
        pnlBusinessJavaClassCodeFrame = new BusinessJavaClassCodeFrame();
        pnlDadosAdicionais = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlDadosAdicinaisNova = new DadosAdicionaisBIFrame();
        pnlDadosAdicionaisDados = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnAdicionarDadosImagens = new ContatoButton();
        btnRemoverDadosImagens = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblDadosAdicionaisImagens = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        tabLayout = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblFormatoSaida = new ContatoTable();
        pnlLayout = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnGerarTemplate = new ContatoButton();
        btnRemoverArquivo = new ContatoButton();
        btnAdicionarArquivo = new ContatoButton();
        btnExportarTodos = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblArquivos = new ContatoTable();
        chcCarregarAutomatico = new ContatoCheckBox();
        lblStatus = new ContatoLabel();
        txtPath = new ContatoTextField();
        contatoPanel19 = new ContatoPanel();
        btnTestarRelatorio = new ContatoButton();
        lblStatus1 = new ContatoLabel();

        // Minimum and preferred size are both fixed at 855 by 600 pixels, so the enclosing window
        // cannot shrink the panel below that.
        setMinimumSize(new Dimension(855, 600));
        setPreferredSize(new Dimension(855, 600));
        setLayout(new GridBagLayout());

        // Tabs sit on the left edge and wrap. All four type-specific tabs are added further down,
        // and showPanels later keeps only the one that matches the selected report type.
        tabBusinessInteligence.setTabLayoutPolicy(javax.swing.JTabbedPane.WRAP_TAB_LAYOUT);
        tabBusinessInteligence.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        tabBusinessInteligence.setMinimumSize(new Dimension(600, 800));
        tabBusinessInteligence.setPreferredSize(new Dimension(600, 800));

        txtDescricaoBI.setMinimumSize(new Dimension(450, 25));
        txtDescricaoBI.setPreferredSize(new Dimension(450, 25));
        // Leaving the description field copies its text into the report title when the title is
        // still blank (see txtDescricaoBIFocusLost).
        txtDescricaoBI.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDescricaoBIFocusLost(evt);
            }
        });
        // The description field sits at row 4, under the "Descrição" label at row 3, which is
        // added further down in this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlCadastro.add(txtDescricaoBI, gridBagConstraints);

        // The field for this label is added further down at row 7. Row 8 holds the inner tabbed
        // pane with the basic data, options and versioning tabs.
        contatoLabel2.setText("Título Relatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 4);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel10.add(contatoLabel4, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 100));
        jScrollPane2.setPreferredSize(new Dimension(500, 100));

        txtObservacao.setColumns(100);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(10);
        txtObservacao.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel10.add(jScrollPane2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de BI"));

        // A single button group holds the four report types, so at most one is selected at a time.
        // initFields also registers this panel on each button, so any change triggers showPanels.
        groupTipoBI.add(rdbBIObjetos);
        rdbBIObjetos.setText("BI por Objetos");
        contatoPanel1.add(rdbBIObjetos, new GridBagConstraints());

        groupTipoBI.add(rdbBIHql);
        rdbBIHql.setText("BI por HQL");
        contatoPanel1.add(rdbBIHql, new GridBagConstraints());

        groupTipoBI.add(rdbBISqlInfConsulta);
        rdbBISqlInfConsulta.setText("BI por SQL");
        contatoPanel1.add(rdbBISqlInfConsulta, new GridBagConstraints());

        groupTipoBI.add(rdbBIPorCodigo);
        rdbBIPorCodigo.setText("BI por código(programação)");
        contatoPanel1.add(rdbBIPorCodigo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel10.add(contatoPanel1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel10.add(chcAtivo, gridBagConstraints);

        contatoLabel9.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel18.add(contatoLabel9, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(txtMotivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(contatoPanel18, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados Básicos", contatoPanel10);

        lblNomeImpressora.setText("Impressora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel11.add(lblNomeImpressora, gridBagConstraints);

        // The combo holds PrintService objects, which afterShow fills. initFields ties the
        // visibility of the combo and its label to rdbImpressaoDiretaSelImpressora.
        cmbImpressora.setMinimumSize(new Dimension(350, 20));
        cmbImpressora.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbImpressora, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Tipo Impressora"));

        // The three printer modes map to tipoImpressora 0, 1 and 2 in screenToCurrentObject, and
        // back to these buttons in currentObjectToScreen.
        groupTipoImpressora.add(rdbImpressaoDiretaImpPadrao);
        rdbImpressaoDiretaImpPadrao.setText("Impressão direta(Impressora padrão)");
        contatoPanel12.add(rdbImpressaoDiretaImpPadrao, new GridBagConstraints());

        groupTipoImpressora.add(rdbImpressaoDiretaSelImpressora);
        rdbImpressaoDiretaSelImpressora.setText("Impressão direta(Selecionar Impressora)");
        contatoPanel12.add(rdbImpressaoDiretaSelImpressora, new GridBagConstraints());

        groupTipoImpressora.add(rdbNaoImprimirDireto);
        rdbNaoImprimirDireto.setText("Não imprimir direto");
        contatoPanel12.add(rdbNaoImprimirDireto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel17.add(pnlPessoaResponsavel, gridBagConstraints);

        contatoLabel3.setText("Código Documentação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(txtNumeroVersao, gridBagConstraints);

        contatoLabel10.setText("Nr. Controle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel10, gridBagConstraints);

        txtCodigoDocumentacao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(txtCodigoDocumentacao, gridBagConstraints);

        contatoLabel11.setText("Nr. Versão Rep.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel11, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(txtNumeroVersaoRep, gridBagConstraints);

        contatoLabel12.setText("Nr. Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel12, gridBagConstraints);

        txtNrControle.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(txtNrControle, gridBagConstraints);

        txtSerialBI1.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(txtSerialBI1, gridBagConstraints);

        contatoLabel13.setText("Serial BI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel17.add(contatoPanel16, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel17.add(pnlUsuarioNaoVersionar, gridBagConstraints);

        chcNaoVersionarAuto.setText("Não Versionar automaticamente.");
        // Stamps or clears the user who turned off automatic versioning; see
        // chcNaoVersionarAutoItemStateChanged for when this also fires during loading.
        chcNaoVersionarAuto.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcNaoVersionarAutoItemStateChanged(evt);
            }
        });
        contatoPanel17.add(chcNaoVersionarAuto, new GridBagConstraints());

        contatoLabel8.setForeground(new Color(0, 51, 204));
        contatoLabel8.setText("<html>Caso marcado, este BI não será atualizado automaticamente. <br><br>Se existir novas versões ou correções as mesmas não serão aplicadas, sendo de responsabilidade do usuario em aplicá-las ou corrigí-las.<br>\nCaso o usuário deseje suporte a este tipo de BI será considerado com um BI do usuário e o suporte seguirá os termos e condições como se fosse um BI feito pelo usuário.<br><br>\nPor outro lado, se deseja realizar alterações é importante que este campo seja marcado, pois se existir uma nova versão deste relatório irá sobrepor o mesmo e todas as modificações realizadas</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(contatoLabel8, gridBagConstraints);

        contatoTabbedPane2.addTab("Versionamento", contatoPanel17);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoTabbedPane2, gridBagConstraints);

        contatoLabel5.setText("Versão Criação BI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 47, 3, 0);
        contatoPanel2.add(txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel2.add(txtEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtVersaoCriacaoBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastro.add(contatoPanel2, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel6, gridBagConstraints);

        txtTituloRelatorio.setMinimumSize(new Dimension(450, 25));
        txtTituloRelatorio.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlCadastro.add(txtTituloRelatorio, gridBagConstraints);

        tabBusinessInteligence.addTab("Dados BI", pnlCadastro);

        jScrollPane3.setViewportView(listGruposUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 24;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupos", contatoPanel5);

        // initOthersTables runs after this method and installs NodoTableModel and NodoColumnModel
        // over this model, so only those decide the node table's columns.
        tblNodos.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblNodos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane7, gridBagConstraints);

        btnRemoverNodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNodos.setText("Remover");
        btnRemoverNodos.setMinimumSize(new Dimension(110, 20));
        btnRemoverNodos.setPreferredSize(new Dimension(110, 20));
        btnRemoverNodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(btnRemoverNodos, gridBagConstraints);

        btnAdicionarNodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarNodos.setText("Adicionar");
        btnAdicionarNodos.setMinimumSize(new Dimension(110, 20));
        btnAdicionarNodos.setPreferredSize(new Dimension(110, 20));
        btnAdicionarNodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarNodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(btnAdicionarNodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Vinculação de Recursos", contatoPanel7);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Empresas"));
        pnlEmpresa.setMinimumSize(new Dimension(950, 230));
        pnlEmpresa.setPreferredSize(new Dimension(950, 230));

        btnAddEmpresas.setText("Adicionar>>");
        btnAddEmpresas.setToolTipText("Clique para adicionar uma UF");
        btnAddEmpresas.setPreferredSize(new Dimension(100, 20));
        btnAddEmpresas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlEmpresa.add(btnAddEmpresas, gridBagConstraints);

        btnRemoverEmpresas.setText("<< Remover");
        btnRemoverEmpresas.setToolTipText("Clique para remover uma UF");
        btnRemoverEmpresas.setPreferredSize(new Dimension(100, 20));
        btnRemoverEmpresas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlEmpresa.add(btnRemoverEmpresas, gridBagConstraints);

        jLabel7.setText("Empresas Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEmpresa.add(jLabel7, gridBagConstraints);

        jLabel9.setText("Empresas Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEmpresa.add(jLabel9, gridBagConstraints);

        jScrollPane8.setMinimumSize(new Dimension(400, 200));
        jScrollPane8.setPreferredSize(new Dimension(400, 200));

        // Both company lists are editable. contatoListBehavior moves the selected entries between
        // them, and saving reads only the registered list.
        listaEmpresaDisponiveis.setReadWrite();
        jScrollPane8.setViewportView(listaEmpresaDisponiveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(jScrollPane8, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(400, 200));
        jScrollPane9.setPreferredSize(new Dimension(400, 200));

        listaEmpresasCadastradas.setReadWrite();
        jScrollPane9.setViewportView(listaEmpresasCadastradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEmpresa.add(jScrollPane9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        contatoPanel13.add(pnlEmpresa, gridBagConstraints);

        chcHabillitarEmpresa.setText("Filtrar por Empresa");
        // Only toggles the visibility of the company panel. The checkbox value itself is saved as
        // filtrarEmpresa in screenToCurrentObject.
        chcHabillitarEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcHabillitarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel13.add(chcHabillitarEmpresa, gridBagConstraints);

        contatoTabbedPane1.addTab("Filtro Empresa", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSeguranca.add(contatoTabbedPane1, gridBagConstraints);

        tabBusinessInteligence.addTab("Segurança", pnlSeguranca);

        jScrollPane1.setMinimumSize(new Dimension(350, 130));
        jScrollPane1.setPreferredSize(new Dimension(350, 130));

        listClasses.setReadWrite();
        // Selecting a model class rebuilds the field, condition and ordering panels for it through
        // listClassesValueChanged.
        listClasses.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listClassesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listClasses);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 12;
        gridBagConstraints.ipady = 365;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOrigem.add(jScrollPane1, gridBagConstraints);

        tabBI.addTab("Origem", pnlOrigem);

        chcDistinct.setText("Usar selecionador distinto(ignora resultados repetidos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(chcDistinct, gridBagConstraints);

        tabBI.addTab("Opções", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObjetos.add(tabBI, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlObjetos.add(contatoLabel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlObjetos.add(txtIdentificadorBusObjetos, gridBagConstraints);

        // The SQL, HQL and code tabs are added here with titles that differ from the ones
        // showPanels uses when it reinserts them. After the first type switch, a tab's caption
        // changes, for example from "SQL - Consulta" to "BI - SQL Consulta".
        tabBusinessInteligence.addTab("BI - Objetos", pnlObjetos);
        tabBusinessInteligence.addTab("SQL - Consulta", pnlConsultaSQL);
        tabBusinessInteligence.addTab("HQL - Consulta", pnlHQL);
        tabBusinessInteligence.addTab("BI - Código", pnlBusinessJavaClassCodeFrame);

        contatoTabbedPane3.addTab("Dados Adicionais", pnlDadosAdicinaisNova);

        btnAdicionarDadosImagens.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarDadosImagens.setText("Adicionar");
        btnAdicionarDadosImagens.setMinimumSize(new Dimension(120, 20));
        btnAdicionarDadosImagens.setPreferredSize(new Dimension(120, 20));
        btnAdicionarDadosImagens.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarDadosImagensActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnAdicionarDadosImagens, new GridBagConstraints());

        btnRemoverDadosImagens.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDadosImagens.setText("Remover");
        btnRemoverDadosImagens.setMinimumSize(new Dimension(120, 20));
        btnRemoverDadosImagens.setPreferredSize(new Dimension(120, 20));
        btnRemoverDadosImagens.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverDadosImagensActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnRemoverDadosImagens, new GridBagConstraints());

        pnlDadosAdicionaisDados.add(contatoPanel14, new GridBagConstraints());

        // initFields later installs DadoAdicionalBIImgTableModel and DadoAdicionalImgColumnModel
        // over this model.
        tblDadosAdicionaisImagens.setModel(new DefaultTableModel(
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
        tblDadosAdicionaisImagens.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_NEXT_COLUMN);
        jScrollPane5.setViewportView(tblDadosAdicionaisImagens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosAdicionaisDados.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados adicionais/Imagens", pnlDadosAdicionaisDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosAdicionais.add(contatoTabbedPane3, gridBagConstraints);

        tabBusinessInteligence.addTab("Dados Adicionais", pnlDadosAdicionais);

        // initOthersTables installs FormatoGerBITableModel and its column model over this one.
        // convertFormatos later fills it with one row per available output format.
        tblFormatoSaida.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblFormatoSaida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(jScrollPane4, gridBagConstraints);

        tabLayout.addTab("Formato Saída", contatoPanel15);

        btnGerarTemplate.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarTemplate.setText("Gerar Template");
        btnGerarTemplate.setMinimumSize(new Dimension(150, 20));
        btnGerarTemplate.setPreferredSize(new Dimension(150, 20));
        btnGerarTemplate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarTemplateActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel4.add(btnGerarTemplate, gridBagConstraints);

        btnRemoverArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivo.setText("Remover");
        btnRemoverArquivo.setMinimumSize(new Dimension(150, 20));
        btnRemoverArquivo.setPreferredSize(new Dimension(150, 20));
        btnRemoverArquivo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnRemoverArquivo, gridBagConstraints);

        btnAdicionarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarArquivo.setText("Adicionar");
        btnAdicionarArquivo.setMinimumSize(new Dimension(150, 20));
        btnAdicionarArquivo.setPreferredSize(new Dimension(150, 20));
        btnAdicionarArquivo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnAdicionarArquivo, gridBagConstraints);

        btnExportarTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnExportarTodos.setText("Exportar Todos");
        btnExportarTodos.setMinimumSize(new Dimension(150, 20));
        btnExportarTodos.setPreferredSize(new Dimension(150, 20));
        btnExportarTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExportarTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(btnExportarTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlLayout.add(contatoPanel4, gridBagConstraints);

        // initTableArquivos installs the FilesBITableModel subclass and button columns 5 and 6
        // over this model.
        tblArquivos.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblArquivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLayout.add(jScrollPane6, gridBagConstraints);

        // Checking the box starts the reload thread through carregarAutomatico. Unchecking it lets
        // the running thread finish at its next loop check.
        chcCarregarAutomatico.setText("Carregar automático");
        chcCarregarAutomatico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcCarregarAutomaticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlLayout.add(chcCarregarAutomatico, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLayout.add(lblStatus, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlLayout.add(txtPath, gridBagConstraints);

        tabLayout.addTab("Layouts", pnlLayout);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(tabLayout, gridBagConstraints);

        tabBusinessInteligence.addTab("Layout", contatoPanel6);

        // Internal padding of 95 pixels in both directions on the main tab pane, which also takes
        // all the extra space in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 95;
        gridBagConstraints.ipady = 95;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabBusinessInteligence, gridBagConstraints);

        // Bottom bar under the tabs that holds the test button and the auto-load status text,
        // which loadFiles and clearScreen update.
        contatoPanel19.setMinimumSize(new Dimension(131, 35));
        contatoPanel19.setPreferredSize(new Dimension(100, 35));

        btnTestarRelatorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnTestarRelatorio.setText("Testar Relatório");
        btnTestarRelatorio.setMinimumSize(new Dimension(160, 25));
        btnTestarRelatorio.setPreferredSize(new Dimension(160, 25));
        btnTestarRelatorio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnTestarRelatorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel19.add(btnTestarRelatorio, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(lblStatus1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel19, gridBagConstraints);
    }

    /**
     * A null selection arises after clearSelection, as in clearScreen, and is ignored. The field
     * and ordering panels rebuild their trees from the chosen class. The condition panel receives
     * it through setWhereNodes instead.
     */
    private void listClassesValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listClassesValueChanged
        ClasseModeloBI sel = (ClasseModeloBI) listClasses.getSelectedValue();
        if (sel == null) {
            return;
        }
        setClasseModeloBI(sel);
        pnlCheckNodeFrame.montarArvorePrincipalSelecao(sel);
        pnlWhereNodeFrame.setWhereNodes(sel);
        pnlOrderNodeFrame.montarArvorePrincipalSelecao(sel);
    }//GEN-LAST:event_listClassesValueChanged

    /**
     * Each of the event methods that follow only forwards to a no-argument method, or a helper,
     * that holds the logic. Those can also be called without an event.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    /**
     * Both template generation and the test run rebuild currentObject from the screen before they
     * validate it.
     */
    private void btnGerarTemplateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarTemplateActionPerformed
        btnGerarTemplateActionPerformed();
    }//GEN-LAST:event_btnGerarTemplateActionPerformed

    private void btnTestarRelatorioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnTestarRelatorioActionPerformed
        testar();
    }//GEN-LAST:event_btnTestarRelatorioActionPerformed

    private void btnRemoverArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverArquivoActionPerformed
        btnRemoverArquivoActionPerformed();
    }//GEN-LAST:event_btnRemoverArquivoActionPerformed

    private void btnAdicionarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarArquivoActionPerformed
        btnAdicionarArquivoActionPerformed();
    }//GEN-LAST:event_btnAdicionarArquivoActionPerformed

    private void btnRemoverNodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverNodosActionPerformed
        btnRemoverNodosActionPerformed();
    }//GEN-LAST:event_btnRemoverNodosActionPerformed

    private void btnAdicionarNodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarNodosActionPerformed
        btnAdicionarNodosActionPerformed();
    }//GEN-LAST:event_btnAdicionarNodosActionPerformed

    /**
     * Only starts loading when the box is now checked; unchecking does nothing here and instead
     * ends the thread's loop.
     */
    private void chcCarregarAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcCarregarAutomaticoActionPerformed
        carregarAutomatico();
    }//GEN-LAST:event_chcCarregarAutomaticoActionPerformed

    private void btnAdicionarDadosImagensActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarDadosImagensActionPerformed
        carregarImagemDados();
    }//GEN-LAST:event_btnAdicionarDadosImagensActionPerformed

    private void btnRemoverDadosImagensActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverDadosImagensActionPerformed
        deletarImagemDados();
    }//GEN-LAST:event_btnRemoverDadosImagensActionPerformed

    private void btnAddEmpresasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddEmpresasActionPerformed
        eventoBtnAddEmpresas();
    }//GEN-LAST:event_btnAddEmpresasActionPerformed

    private void btnRemoverEmpresasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresasActionPerformed
        eventoBtnRemoverEmpresas();
    }//GEN-LAST:event_btnRemoverEmpresasActionPerformed

    private void chcHabillitarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcHabillitarEmpresaActionPerformed
        habilitarDesabilitarEmpresa();
    }//GEN-LAST:event_chcHabillitarEmpresaActionPerformed

    private void txtDescricaoBIFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDescricaoBIFocusLost
        txtDescricaoBIFocusLost();
    }//GEN-LAST:event_txtDescricaoBIFocusLost

    private void btnExportarTodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExportarTodosActionPerformed
        btnExportarTodosActionPerformed();
    }//GEN-LAST:event_btnExportarTodosActionPerformed

    /**
     * Also fires on programmatic changes. currentObjectToScreen sets the flag, which runs this,
     * and then immediately overwrites the user with the stored one. The logged user therefore
     * stays only when the box is checked by hand.
     */
    private void chcNaoVersionarAutoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcNaoVersionarAutoItemStateChanged
        if (chcNaoVersionarAuto.isSelected()) {
            pnlUsuarioNaoVersionar.setAndShowCurrentObject(StaticObjects.getUsuario());
        } else {
            pnlUsuarioNaoVersionar.clearScreen();
        }
    }//GEN-LAST:event_chcNaoVersionarAutoItemStateChanged

    @Override
    public void initializeObject(Object o) {
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
    }

    /**
     * Replaces the model of listClasses with one that holds the given ClasseModeloBI entries, one
     * per Hibernate entity class.
     */
    private void iniciarOrigemDados(List classes) {
        ContatoListModel model = new ContatoListModel();
        model.addObjects(classes, false);
        listClasses.setModel(model);
    }

    /**
     * Resets both classeModeloBI and idClasseModeloBI, so a later save of another record carries
     * neither the previous model class nor its identifier. When a class was selected,
     * clearSelection fires listClassesValueChanged with a null selection, which returns at once.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        txtDataCadastro.clear();
        txtEmpresa.clear();
        txtDescricaoBI.clear();
        txtIdentificador.clear();

        listClasses.clearSelection();
        setClasseModeloBI(null);

        listGruposUsuarios.clear();
        pnlCheckNodeFrame.clearScreen();
        pnlOrderNodeFrame.clearScreen();
        pnlWhereNodeFrame.clearScreen();
        ContatoClearUtil.clearContainerContatoComponents(pnlBusinessJavaClassCodeFrame);
        ContatoClearUtil.clearContainerContatoComponents(pnlConsultaSQL);
        ContatoClearUtil.clearContainerContatoComponents(pnlHQL);
        idClasseModeloBI = null;

        lblStatus1.setText("Não há layouts a serem carregados automaticamente.");

    }

    /**
     * Looks up every print service the runtime knows about, since null flavor and attributes apply
     * no filter. The combo items are PrintService objects, which selecionarImpressora and
     * screenToCurrentObject cast back.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlWhereNodeFrame.afterShow();

        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        if (printServices != null) {
            cmbImpressora.setModel(new DefaultComboBoxModel(printServices));
        }

        pnlDadosAdicinaisNova.afterShow();
    }

    /**
     * Shows one row per format from the catalog, in the order the lookup returns them. A format
     * already on the entity reuses that entity's row, and any other format gets a new empty row.
     * For catalog A, B, C and an entity holding only B, the rows are new A, stored B, new C.
     * Entity rows whose format is null or missing from the catalog are not shown.
     */
    private void convertFormatos(List<BusinessIntelligenceFormGer> formatosBI) throws ExceptionService {
        List<FormatoGeracaoBI> formatosDisp = (List<FormatoGeracaoBI>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormatoGeracaoBI(), "indice");
        List toAdd = new LinkedList<>();
        for (FormatoGeracaoBI formatoGeracaoBI : formatosDisp) {
            BusinessIntelligenceFormGer found = null;
            for (BusinessIntelligenceFormGer aux : formatosBI) {
                if ((aux.getFormatoGeracaoBI() != null) && aux.getFormatoGeracaoBI().equals(formatoGeracaoBI)) {
                    found = aux;
                    break;
                }
            }
            if (found == null) {
                BusinessIntelligenceFormGer f = new BusinessIntelligenceFormGer();
                f.setFormatoGeracaoBI(formatoGeracaoBI);
                toAdd.add(f);
            } else {
                toAdd.add(found);
            }
        }
        // The table receives exactly one row per catalog format, so a save through
        // getFormatosSaida writes one row per format.
        tblFormatoSaida.addRows(toAdd, false);
    }

    /**
     * Copies the list model into a new list so the entity does not hold the Swing model. It
     * assumes the model is a DefaultListModel, which gruposToScreen installs.
     */
    private List<Grupo> getGrupos() {
        DefaultListModel d = ((DefaultListModel) listGruposUsuarios.getModel());
        List result = new ArrayList();
        for (int i = 0; i < d.getSize(); i++) {
            result.add(d.get(i));
        }
        return result;
    }

    /**
     * With append false, the groups replace the current ones in a fresh model. With true, they are
     * added after the entries already listed.
     */
    private void gruposToScreen(List<Grupo> grupos, boolean append) {
        DefaultListModel d = ((DefaultListModel) listGruposUsuarios.getModel());
        if (append == false) {
            d = new DefaultListModel();
        }
        for (Grupo grupo : grupos) {
            d.addElement(grupo);
        }
        listGruposUsuarios.setModel(d);
    }

    /**
     * Selected indices arrive in ascending order. For selection {1, 3}, removing 3 first leaves
     * index 1 pointing at the right group. Removing 1 first would shift the old index 3 to 2, so
     * the wrong group would be removed.
     */
    private void btnRemoverActionPerformed() {
        DefaultListModel d = ((DefaultListModel) listGruposUsuarios.getModel());
        int[] index = listGruposUsuarios.getSelectedIndices();
        // Remove de tras para frente para nao deslocar os indices ainda nao removidos
        for (int i = index.length - 1; i >= 0; i--) {
            d.remove(index[i]);
        }
    }

    /**
     * Opens the group search and appends only the groups not already listed, compared with equals.
     * Picking only groups that are already present adds nothing.
     */
    private void btnAdicionarActionPerformed() {
        List l = finderLista(DAOFactory.getInstance().getDAOGrupo());
        DefaultListModel dl = (DefaultListModel) listGruposUsuarios.getModel();
        List toAdd = new ArrayList();
        for (Object o : l) {
            boolean retValue = false;
            for (int i = 0; i < dl.size(); i++) {
                if (o.equals(dl.getElementAt(i))) {
                    retValue = true;
                    break;
                }
            }
            if (retValue == false) {
                toAdd.add(o);
            }
        }
        gruposToScreen(toAdd, true);
    }

    /**
     * Expands or collapses every node of the tree, starting at the root of its model.
     */
    public void expandAll(JTree tree, boolean expand) {
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        // Traverse tree from root
        expandAll(tree, new TreePath(root), expand);
    }

    /**
     * Recurses into every child before acting on the node itself, so the recursion is as deep as
     * the tree. A node's path is expanded or collapsed only after all of its descendants.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Traverse children
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            Enumeration e = node.children();
            while (e.hasMoreElements()) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }

        // Expansion or collapse must be done bottom-up
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    /**
     * The order here matters. iniciarBIObjetos repopulates the class list and selects the objects
     * radio. The type radios are then set from tipoBI. showPanels runs before the SQL and HQL
     * panels receive their stored queries, because showPanels loads those panels with empty query
     * objects. tipoBI and tipoImpressora must be non-null, since shortValue is called on them.
     */
    @Override
    public void currentObjectToScreen() {
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        if (vo != null) {
            iniciarBIObjetos();
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricaoBI.setText(vo.getDescricao());
            txtNrControle.setText(vo.getNumeroControle());
            txtTituloRelatorio.setText(vo.getTituloRelatorio());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtObservacao.setText(vo.getObservacao());
            pnlPessoaResponsavel.setCurrentObject(vo.getPessoaResponsavel());
            pnlPessoaResponsavel.currentObjectToScreen();

            if (vo.getGrupos() != null) {
                gruposToScreen(vo.getGrupos(), false);
            }

            // When the entity has objects data, this call runs iniciarBIObjetos again and then
            // reselects the stored class with its nodes.
            businessIntelligenceObjetosToScreen(vo.getBusinessIntelligenceObjetos());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlDadosAdicinaisNova.buildDadosAdicionais(vo.getDadosAdicionalBI());
            // Codes 0, 2, 3 and 4 map to objects, HQL, SQL and code. No code 1 exists, and any
            // other value keeps the objects radio that iniciarBIObjetos selected.
            if (vo.getTipoBI().shortValue() == 0) {
                rdbBIObjetos.setSelected(true);
            } else if (vo.getTipoBI().shortValue() == 2) {
                rdbBIHql.setSelected(true);
            } else if (vo.getTipoBI().shortValue() == 3) {
                rdbBISqlInfConsulta.setSelected(true);
            } else if (vo.getTipoBI().shortValue() == 4) {
                rdbBIPorCodigo.setSelected(true);
            }
            // Called explicitly because setting a radio that is already selected fires no item
            // event, so the tabs must still be brought in line with the loaded type.
            showPanels();
            tblArquivos.addRows(vo.getBusinessIntelligenceFiles(), false);
            tblNodos.addRows(vo.getNodos(), false);
            if (vo.getTipoImpressora().shortValue() == 0) {
                rdbImpressaoDiretaImpPadrao.setSelected(true);
            } else if (vo.getTipoImpressora().shortValue() == 1) {
                rdbImpressaoDiretaSelImpressora.setSelected(true);
            } else if (vo.getTipoImpressora().shortValue() == 2) {
                rdbNaoImprimirDireto.setSelected(true);
            }
            // Needs the printer combo that afterShow filled; a stored name with no installed match
            // leaves the combo as it is.
            selecionarImpressora(vo.getNomeImpressora());
            pnlBusinessJavaClassCodeFrame.currentObjectToScree(vo.getBusinessJavaClassCode());
            // Comes after showPanels, so the stored queries replace the empty ones that showPanels
            // loaded into the SQL and HQL panels.
            pnlConsultaSQL.showConsultas(vo.getBusinessIntConsSQL());
            pnlHQL.showConsultas(vo.getBusinessIntConsHQL());
            tblDadosAdicionaisImagens.addRows(vo.getDadosImagens(), false);
            // txtCodigoDocumentacao is written several times in this block. The last write, at the
            // end, leaves it holding codigoDocumentacao, while the serial ends up in txtSerialBI1.
            txtCodigoDocumentacao.setText(vo.getSerialLocalBI());
            txtNumeroVersao.setLong(vo.getNumeroVersao());
            txtNumeroVersaoRep.setLong(vo.getNumeroVersaoRep());
            // The available list gets every company from the database, and the registered list
            // gets the entity's own companies.
            contatoListBehavior.constructLists(getEmpresas(), vo.getEmpresas(), true, 2);
            chcHabillitarEmpresa.setSelectedFlag(vo.getFiltrarEmpresa());
            chcCarregarAutomatico.setSelectedFlag(vo.getCarregarAuto());
            txtPath.setText(vo.getCaminhoJrxmlLayoutDef());
            // Must follow the line that sets chcHabillitarEmpresa, so the company panel's
            // visibility matches the stored flag.
            habilitarDesabilitarEmpresa();
            txtVersaoCriacaoBI.setInteger(vo.getNrVersaoEstruturaBI());
            chcNaoVersionarAuto.setSelectedFlag(vo.getNaoVersionarAuto());
            // Overwrites the logged user that the checkbox listener may just have stamped with the
            // user stored on the entity.
            pnlUsuarioNaoVersionar.setAndShowCurrentObject(vo.getUsuNaoVersionarAuto());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtMotivo.setText(vo.getMotivoInativacao());
            txtCodigoDocumentacao.setText(vo.getCodigoDocumentacao());

            // An ExceptionService from the format lookup is logged and rethrown unchecked, because
            // this override declares no checked exception.
            try {
                convertFormatos(vo.getFormatosGeracao());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao pesquisar os formatos.");
            }

            txtSerialBI1.setText(vo.getSerialLocalBI());
            txtNrControle.setText(vo.getNumeroControle());
            txtNumeroVersaoRep.setLong(vo.getNumeroVersaoRep());
            txtNumeroVersao.setLong(vo.getNumeroVersao());
            txtCodigoDocumentacao.setText(vo.getCodigoDocumentacao());
        }
    }

    /**
     * Builds a new entity rather than editing the loaded one. Only the fields read here, plus
     * dataAtualizacao, survive, and currentObject is replaced at the end. Only the child of the
     * selected type is set: objects data, HQL query, SQL query or Java code. The other three stay
     * unset on the new entity.
     */
    @Override
    public void screenToCurrentObject() {
        BusinessIntelligence vo = new BusinessIntelligence();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricaoBI.getText());
        vo.setNumeroControle(txtNrControle.getText());
        vo.setTituloRelatorio(txtTituloRelatorio.getText());

        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoaResponsavel((Pessoa) pnlPessoaResponsavel.getCurrentObject());
        vo.setGrupos(getGrupos());
        vo.setObservacao(txtObservacao.getText());
        // getDadosAdicionais sets the back-reference to this new entity on each top-level
        // additional-data item.
        vo.setDadosAdicionalBI(getDadosAdicionais(vo));
        vo.setSerialLocalBI(txtSerialBI1.getText());
        vo.setNumeroControle(txtNrControle.getText());
        vo.setNumeroVersaoRep(txtNumeroVersaoRep.getLong());
        vo.setNumeroVersao(txtNumeroVersao.getLong());
        vo.setCodigoDocumentacao(txtCodigoDocumentacao.getText());

        // One of the four radios is selected after newAction or currentObjectToScreen, since both
        // run iniciarBIObjetos. With none selected, tipoBI would stay unset.
        if (rdbBIObjetos.isSelected()) {
            vo.setTipoBI((short) 0);
            vo.setBusinessIntelligenceObjetos(getBusinessObjetos(vo));
        } else if (rdbBIHql.isSelected()) {
            vo.setTipoBI((short) 2);
            vo.setBusinessIntConsHQL(getConsultaHQL(vo));
        } else if (rdbBISqlInfConsulta.isSelected()) {
            vo.setTipoBI((short) 3);
            vo.setBusinessIntConsSQL(getConsultaSQL(vo));
        } else if (rdbBIPorCodigo.isSelected()) {
            vo.setTipoBI((short) 4);
            // Any exception from getJavaCode is logged and rethrown as a RuntimeException whose
            // message reports a compile error and asks the user to check the code.
            try {
                vo.setBusinessJavaClassCode(getJavaCode(vo));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao compilar o código. Verifique por possíveis erros.");
            }
        }

        // getFiles points every layout row at the new entity before the rows are attached to it.
        vo.setBusinessIntelligenceFiles(getFiles(vo));
        vo.setNodos(tblNodos.getObjects());

        // When neither direct-print option is selected, code 2 is used, which means no direct
        // printing.
        if (rdbImpressaoDiretaImpPadrao.isSelected()) {
            vo.setTipoImpressora((short) 0);
        } else if (rdbImpressaoDiretaSelImpressora.isSelected()) {
            vo.setTipoImpressora((short) 1);
        } else {
            vo.setTipoImpressora((short) 2);
        }
        // The printer name is taken whenever the combo has a selection, whatever the printing
        // mode. Validation requires it only in mode 1.
        PrintService sel = (PrintService) cmbImpressora.getSelectedItem();
        if (sel != null) {
            vo.setNomeImpressora(sel.getName());
        }
        vo.setDadosImagens(getDadosImagens(vo));

        // A non-blank documentation code overrides the serial taken from txtSerialBI1, and a blank
        // result becomes null. With serial "S1" and an empty code, the serial stays "S1". With
        // code "D7", it becomes "D7". With serial "  " and no code, it becomes null.
        if ((txtCodigoDocumentacao.getText() != null) && (txtCodigoDocumentacao.getText().trim().length() > 0)) {
            vo.setSerialLocalBI(txtCodigoDocumentacao.getText());
        }

        if (vo.getSerialLocalBI() != null && vo.getSerialLocalBI().trim().length() == 0) {
            vo.setSerialLocalBI(null);
        }

        vo.setNumeroVersao(txtNumeroVersao.getLong());
        vo.setNumeroVersaoRep(txtNumeroVersaoRep.getLong());
        // Assumes the registered list holds a ContatoListModel, which contatoListBehavior sets up.
        vo.setEmpresas(((ContatoListModel) listaEmpresasCadastradas.getModel()).getObjects());
        vo.setFiltrarEmpresa(chcHabillitarEmpresa.isSelectedFlag());
        vo.setFormatosGeracao(getFormatosSaida(vo));
        vo.setCaminhoJrxmlLayoutDef(txtPath.getText());
        vo.setCarregarAuto(chcCarregarAutomatico.isSelectedFlag());
        vo.setNrVersaoEstruturaBI(txtVersaoCriacaoBI.getInteger());
        vo.setNaoVersionarAuto(chcNaoVersionarAuto.isSelectedFlag());
        vo.setUsuNaoVersionarAuto((Usuario) pnlUsuarioNaoVersionar.getCurrentObject());
        vo.setMotivoInativacao(txtMotivo.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setCodigoDocumentacao(txtCodigoDocumentacao.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBusinessIntelligence();
    }

    @Override
    public void getFirstFocus() {
        txtDescricaoBI.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run first, as btnGerarTemplate and testar
     * do. The checks run in a fixed order and stop at the first failure, which shows a message and
     * returns false. When every check passes, the last check's true result is returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean isValidBeforeSave() {
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricaoBI.requestFocus();
            return false;
        }

        // Objects data exists only for type 0, because screenToCurrentObject sets it on the new
        // entity only in that case. Such a report needs a model class, at least one selected
        // field, and non-blank descriptions on the selected fields with no repeats.
        if (vo.getBusinessIntelligenceObjetos() != null) {
            retValue = TextValidation.validateRequired(vo.getBusinessIntelligenceObjetos().getClasseModeloBI());
            if (retValue == false) {
                DialogsHelper.showError("Selecione um ponto de origem de dados.");
                return false;
            }
            retValue = ((vo.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosSelecao() != null) && !vo.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosSelecao().isEmpty());
            if (retValue == false) {
                DialogsHelper.showError("Selecione ao menos um campo/atributo para o Modelo de BI.");
                return false;
            }
            if (existeDescricaoRepetida(vo.getBusinessIntelligenceObjetos())) {
                return false;
            }
        }

        // A code report needs the class entity, a package, source content and compiled bytecode.
        // The content bytes are decoded with the platform default charset before the blank check.
        if (vo.getTipoBI().shortValue() == 4) {
            retValue = TextValidation.validateRequired(vo.getBusinessJavaClassCode());
            if (retValue == false) {
                DialogsHelper.showError("Códigos Java do BI não foram informados.");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getBusinessJavaClassCode().getClassPackage());
            if (retValue == false) {
                DialogsHelper.showError("Pacote da classe é obrigatório.");
                return false;
            }

            // A non-null byte array is needed here, since it is wrapped in a String before
            // validation.
            retValue = TextValidation.validateRequired(new String(vo.getBusinessJavaClassCode().getClassContent()));
            if (retValue == false) {
                DialogsHelper.showError("Conteudo da classe não foi informado.");
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getBusinessJavaClassCode().getByteCodeClass());
            if (retValue == false) {
                DialogsHelper.showError("Conteudo da classe não foi compilado.");
                return false;
            }
        }

        // SQL and HQL reports need a non-blank main query and a non-blank query in each of its
        // direct sub-queries.
        if (vo.getTipoBI().shortValue() == 3) {
            retValue = TextValidation.validateRequired(vo.getBusinessIntConsSQL().getQuery());
            if (retValue == false) {
                DialogsHelper.showError("Informe a query do relatorio.");
                return false;
            }
            if (!validarQuery(vo.getBusinessIntConsSQL().getConsultasSQL())) {
                return false;
            }
        }

        if (vo.getTipoBI().shortValue() == 2) {
            retValue = TextValidation.validateRequired(vo.getBusinessIntConsHQL().getQuery());
            if (retValue == false) {
                DialogsHelper.showError("Informe a query do relatorio.");
                return false;
            }

            if (!validarQueryHql(vo.getBusinessIntConsHQL().getConsultasHQL())) {
                return false;
            }
        }

        // A printer name is required only in mode 1, the mode where the user selects a printer.
        if (vo.getTipoImpressora().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getNomeImpressora());
            if (retValue == false) {
                DialogsHelper.showError("Informe o nome da impressora.");
                return false;
            }
        }

        // The layout, additional-data and image checks run for every report type after the
        // type-specific checks.
        if (validarArquivos(vo) == false) {
            return false;
        }

        if (validarDadosAdicionais(vo) == false) {
            return false;
        }

        if (validarDadosAdicionaisImagens(vo) == false) {
            return false;
        }
        return retValue;
    }

    /**
     * Sets the defaults for a new record. These are the class list, company lists with every
     * company available, empty additional data, structure version 3, the JDK home shown in the
     * code panel, one empty row per catalog format, and the active flag. Format lookup errors are
     * logged and rethrown.
     */
    @Override
    public void newAction() throws ExceptionService {
        iniciarBIObjetos();
        constructLists();
        pnlDadosAdicinaisNova.buildDadosAdicionais(new LinkedList());
        // New records start at structure version 3, which screenToCurrentObject saves as
        // nrVersaoEstruturaBI.
        txtVersaoCriacaoBI.setInteger(3);
        pnlBusinessJavaClassCodeFrame.setAndShowJDKHome();
        try {
            convertFormatos(new LinkedList());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
        chcAtivo.setSelected(
                true);
    }

    /**
     * Turns the Hibernate entity classes known to the configuration into ClasseModeloBI entries
     * for listClasses. It then selects the objects type, which reaches showPanels through the
     * radio listener when the selection changes.
     */
    private void iniciarBIObjetos() {
        List classes = CoreUtilityFactory.getUtilityHiberanteCFG().getVOClassesHibernate();
        classes = toClasseModeloBI(classes);
        iniciarOrigemDados(classes);
        rdbBIObjetos.setSelected(true);
    }

    /**
     * Fills the selected class with the current field, condition and ordering nodes, pointing
     * every node at the class and the class at the given objects entity. It returns null when no
     * class is selected, which leaves the objects entity without a class and makes validation
     * fail.
     */
    private ClasseModeloBI getClasseModeloBI(BusinessIntelligenceObjetos vo) {
        if (getClasseModeloBI() != null) {
            getClasseModeloBI().setBusinessIntelligenceObjetos(vo);
            List<CheckNodeBI> checks = pnlCheckNodeFrame.getChecksNodes();
            for (CheckNodeBI b : checks) {
                b.setClasseModelo(getClasseModeloBI());
            }
            getClasseModeloBI().setNodosSelecao(checks);
            List<WhereNodeBI> where = pnlWhereNodeFrame.getWhereNodes();
            for (WhereNodeBI b : where) {
                b.setClasseModelo(getClasseModeloBI());
            }
            getClasseModeloBI().setNodosCondicao(where);
            List<OrderNodeBI> order = pnlOrderNodeFrame.getOrderNodes();
            for (OrderNodeBI b : order) {
                b.setClasseModelo(getClasseModeloBI());
            }
            getClasseModeloBI().setNodosOrdenacao(order);
        }
        return getClasseModeloBI();
    }

    /**
     * Selecting the list entry with the same class name fires listClassesValueChanged when the
     * selection changes, and that builds the trees from the list's instance, which has no
     * identifier. Only afterwards does the loaded class, with its stored nodes, become
     * classeModeloBI and go to the three panels, so this order keeps the stored selection. A class
     * absent from the list is still set, with no entry selected.
     */
    private void classeModeloBIToScreen(ClasseModeloBI classe) {
        if (classe != null) {
            DefaultListModel d = (DefaultListModel) listClasses.getModel();
            for (int i = 0; i < d.getSize(); i++) {
                if (((ClasseModeloBI) d.get(i)).getClasse().equals(classe.getClasse())) {
                    listClasses.setSelectedIndex(i);
                    break;
                }
            }
            // Replaces the list instance that the selection listener just set with the loaded
            // class, which carries the stored nodes.
            setClasseModeloBI(classe);
            pnlCheckNodeFrame.setCheckNodes(getClasseModeloBI());
            pnlWhereNodeFrame.setWhereNodes(getClasseModeloBI());
            pnlOrderNodeFrame.setOrderNodes(getClasseModeloBI());
        }
    }

    public ClasseModeloBI getClasseModeloBI() {
        return classeModeloBI;
    }

    public void setClasseModeloBI(ClasseModeloBI classeModeloBI) {
        this.classeModeloBI = classeModeloBI;
    }

    /**
     * Rebuilds and validates the entity, asks for the page orientation and picks a target .jrxml
     * file. It then runs the report once through BIPlayBuildLoadDialogFrame to get a DataResultBI,
     * and AuxTemplates writes template files from that result. The files are added to the layout
     * table, and automatic loading starts.
     */
    private void btnGerarTemplateActionPerformed() {
        screenToCurrentObject();
        if (!isValidBeforeSave()) {
            return;
        }
        boolean isLandscape = false;
        // Answer 0 means portrait. Any other answer, including closing the dialog, means
        // landscape.
        int op = ContatoDialogsHelper.showQuestion("Gerar em que tipo de formato? Retrato (Sim)/ Paisagem (Nao)");
        if (0 != op) {
            isLandscape = true;
        }

        try {
            String arquivo = "TEMPLATE_BASE_BI";
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "jrxml"));
            // Makes the chosen file carry the .jrxml extension. A null result ends the action
            // without writing anything.
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "jrxml");

            if (f == null) {
                return;
            }

            BusinessIntelligence b = (BusinessIntelligence) currentObject;
            // The report runs from a temporary wrapper of the unsaved entity. A null result means
            // nothing is generated.
            DataResultBI res = BIPlayBuildLoadDialogFrame.showDialog(new BusinessIntelligenceTemp(b, true), true);

            if (res == null) {
                return;
            }

            // The existing layout rows go to AuxTemplates along with the result; addFiles then
            // adds only files whose names are not already listed.
            List<File> files = new AuxTemplates().gerarTemplate(res, f, isLandscape, tblArquivos.getObjects());
            addFiles(files);
            startLoad();

            DialogsHelper.showInfo("Template gerado com sucesso.");

        } catch (JDOMException | IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.\n" + ex.getMessage());
        }
    }

    /**
     * Writes one field element per selected node, named by the node's description and typed by its
     * class. The elements use the root's namespace so that JDOM does not write them with an empty
     * default namespace.
     */
    private void addFields(Element root, BusinessIntelligenceObjetos b) {
        if ((b != null) && (b.getClasseModeloBI() != null) && (b.getClasseModeloBI().getNodosSelecao() != null)) {
            for (CheckNodeBI c : b.getClasseModeloBI().getNodosSelecao()) {
                // The root's namespace is used so the new element matches the rest of the JRXML
                // when it is serialised.
                Element aux = new Element("field", root.getNamespace());
                aux.setAttribute("name", c.getDescricao());
                aux.setAttribute("class", c.getClasse());
                root.addContent(aux);
            }
        }
    }

    /**
     * Adds six fixed report parameters, then one String parameter for each additional-data item in
     * the panel, children included.
     */
    private void addParameters(Element root) {
        Element p = new Element("parameter", root.getNamespace());
        p.setAttribute("name", "NOME_RELATORIO");
        p.setAttribute("class", "java.lang.String");
        root.addContent(p);

        p = new Element("parameter", root.getNamespace());
        p.setAttribute("name", "CNPJ");
        p.setAttribute("class", "java.lang.String");
        root.addContent(p);

        p = new Element("parameter", root.getNamespace());
        p.setAttribute("name", "INSCRICAO_ESTADUAL");
        p.setAttribute("class", "java.lang.String");
        root.addContent(p);

        p = new Element("parameter", root.getNamespace());
        p.setAttribute("name", "NOME_EMPRESA");
        p.setAttribute("class", "java.lang.String");
        root.addContent(p);

        p = new Element("parameter", root.getNamespace());
        p.setAttribute("name", "FECHO");
        p.setAttribute("class", "java.lang.String");
        root.addContent(p);

        p = new Element("parameter", root.getNamespace());
        p.setAttribute("name", "LOGO_RELATORIO");
        p.setAttribute("class", "net.sf.jasperreports.engine.JRImageRenderer");
        root.addContent(p);

        // Reads the additional data from the panel as currently shown, not from the saved entity.
        addDadosAdicionais(pnlDadosAdicinaisNova.getDadosAdicionais(), root);
    }

    /**
     * Walks the additional data depth first and writes each parent before its children. Every item
     * becomes a root-level String parameter named by its descricaoParametro.
     */
    private void addDadosAdicionais(List<DadoAdicionalBI> dados, Element root) {
        for (DadoAdicionalBI d : dados) {
            Element p = new Element("parameter", root.getNamespace());
            p.setAttribute("name", d.getDescricaoParametro());
            p.setAttribute("class", "java.lang.String");
            root.addContent(p);
            addDadosAdicionais(d.getDadoAdicionalBIFilhos(), root);
        }
    }

    /**
     * Compares each selected node against a copy of the list and skips the node itself through
     * equals. For descriptions "a", "b", "a", the first node already finds the third and the
     * message names "a". A blank description is reported before the repeat check for that node.
     * Returns true once a problem has been shown.
     */
    private boolean existeDescricaoRepetida(BusinessIntelligenceObjetos vo) {
        // The copy lets the inner loop read the same nodes while the outer loop runs over the
        // original list.
        List<CheckNodeBI> aux = new ArrayList<CheckNodeBI>(vo.getClasseModeloBI().getNodosSelecao());
        for (CheckNodeBI c : vo.getClasseModeloBI().getNodosSelecao()) {
            if (TextValidation.validateRequired(c.getDescricao()) == false) {
                DialogsHelper.showError("Informe a descrição para todos os campos selecionados.");
                return true;
            }
            for (CheckNodeBI d : aux) {
                if (!d.equals(c) && c.getDescricao().equals(d.getDescricao())) {
                    DialogsHelper.showError("Campo descrição dos campos selecionados possuem repetição.\n" + c.getDescricao());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The layout table uses a FilesBITableModel subclass with two button columns. Columns 5 and 6
     * get buttons whose clicks go to the table model, so that model must implement
     * ContatoButtonColumnListener.
     */
    private void initTableArquivos() {
        tblArquivos.setReadWrite();
        // The override hooks carregarTemplateSource, so loading a template also points txtPath at
        // its folder and starts automatic loading.
        tblArquivos.setModel(new FilesBITableModel(null) {
            @Override
            public File carregarTemplateSource(BusinessIntelligenceFiles vo) {
                File f = super.carregarTemplateSource(vo);
                iniciarLoadAutomatico(f);
                return f;
            }
        });
        tblArquivos.setColumnModel(new FilesBIColumnModel());

        // Column 5 gets a button labelled "Jrxml" and column 6 one labelled "Exportar". Both send
        // their clicks to the same table model.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblArquivos, 5, "Jrxml");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblArquivos.getModel());

        bt = new ContatoButtonColumn(tblArquivos, 6, "Exportar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblArquivos.getModel());
    }

    /**
     * Installs the node and output-format table models and makes both tables editable.
     */
    private void initOthersTables() {
        tblNodos.setModel(new NodoTableModel(null));
        tblNodos.setColumnModel(new NodoColumnModel());
        tblNodos.setReadWrite();

        tblFormatoSaida.setModel(new FormatoGerBITableModel(null));
        tblFormatoSaida.setColumnModel(new FormatoGerBIColumnModel());
        tblFormatoSaida.setReadWrite();
    }

    /**
     * Sets the back-reference only on the top-level items. Children are returned as the panel
     * holds them.
     */
    private List<DadoAdicionalBI> getDadosAdicionais(BusinessIntelligence vo) {
        List list = pnlDadosAdicinaisNova.getDadosAdicionais();
        for (Object o : list) {
            ((DadoAdicionalBI) o).setBusinessInteligence(vo);
        }
        return list;
    }

    /**
     * Checks the top-level items only. Each one needs a description, and an item whose
     * permitirAlterarValor is 0 also needs a value.
     */
    private boolean validarDadosAdicionais(BusinessIntelligence vo) {
        for (DadoAdicionalBI o : vo.getDadosAdicionalBI()) {
            boolean retValue = TextValidation.validateRequired(o.getDescricaoParametro());
            if (retValue == false) {
                DialogsHelper.showError("Informe uma descrição para um parâmetro em dados adicionais.");
                return false;
            }
            // getPermitirAlterarValor must be non-null, since shortValue is called on it.
            if (o.getPermitirAlterarValor().shortValue() == 0) {
                retValue = TextValidation.validateRequired(o.getValorParametro());
                if (retValue == false) {
                    DialogsHelper.showError("Informe um valor para o parâmetro " + o.getDescricaoParametro());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Every image row needs a description; carregarImagemDados adds rows without one.
     */
    private boolean validarDadosAdicionaisImagens(BusinessIntelligence vo) {
        for (BusinessIntelligenceDados o : vo.getDadosImagens()) {
            boolean retValue = TextValidation.validateRequired(o.getDescricao());
            if (retValue == false) {
                DialogsHelper.showError("Informe uma descrição para um parâmetro em dados adicionais/iamgens.");
                return false;
            }
        }
        return true;
    }

    /**
     * Rewrites a JRXML so that its parameters and fields match this report. The root element is
     * detached so it can become the root of a new document. Its parameter and field children are
     * dropped, its property children are set aside, and all other content is taken out. The result
     * is the properties, then the fixed and additional parameters, then the fields, then the
     * remaining content in its original order.
     */
    private void exportar(InputStream in, BusinessIntelligenceObjetos b, File f) throws JDOMException, IOException {
        SAXBuilder sax = new SAXBuilder();
        // Nao resolve entidades nem DTDs externos do arquivo lido
        sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = sax.build(in);

        // JDOM lets an element belong to only one parent, so the root must be detached before new
        // Document(root) can accept it.
        Element root = d.detachRootElement();

        // Old parameter and field declarations go first, so the ones added below are not
        // duplicated.
        root.removeChildren("parameter", root.getNamespace());
        root.removeChildren("field", root.getNamespace());
        // Properties are kept aside so that they come back first, ahead of the new parameters.
        Collection properties = root.removeContent(new ElementFilter("property"));
        Collection restReport = root.removeContent();

        // The emptied root becomes the root of the new document, and content is then added back in
        // the new order.
        Document dest = new Document(root);
        root.addContent(properties);

        //Add os parametros
        addParameters(root);
        // The fields follow all of the parameters and come before the rest of the report content.
        addFields(root, b);

        root.addContent(restReport);

        XMLOutputter xmlOut = new XMLOutputter();
        // The output stream is closed even if writing fails, through try-with-resources.
        try (FileOutputStream out = new FileOutputStream(f)) {
            xmlOut.output(dest, out);
        }

    }

    /**
     * Runs the report from the current screen content without saving it. Nothing opens when
     * validation fails, and the validation message is shown instead.
     */
    private void testar() {
        screenToCurrentObject();
        BusinessIntelligence vo = (BusinessIntelligence) currentObject;
        if (isValidBeforeSave()) {
            BIPlayBuildOpenDialogFrame.showDialog(new BusinessIntelligenceTemp(vo, false), false);
        }
    }

    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
    }

    /**
     * The copy starts without the serial and version numbers of its source, so setGenerateBI will
     * create a new serial for it.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        BusinessIntelligence bu = (BusinessIntelligence) super.cloneObject(toClone);
        bu.setSerialLocalBI(null);
        bu.setNumeroVersao(null);
        bu.setNumeroVersaoRep(null);
        return bu;
    }

    /**
     * Node tabs go in at indexes 1 to 3, between "Origem" at 0 and the options tab, which moves to
     * 4. Registering this panel on the four type radios makes type changes call showPanels. The
     * versioning and status fields are read-only, and their values come from the entity or from
     * other actions.
     */
    private void initFields() {
        pnlBusinessJavaClassCodeFrame.setPnlBIFrame(this);
        pnlCheckNodeFrame = new CheckNodeFrame();
        pnlWhereNodeFrame = new WhereNodeFrame();
        pnlOrderNodeFrame = new OrderNodeFrame();
        // The insert indexes assume tabBI already holds "Origem" at 0 and "Opções" at 1, as
        // initComponents adds them.
        tabBI.insertTab("Campos", null, pnlCheckNodeFrame, "Campos de Seleção", 1);
        tabBI.insertTab("Condição", null, pnlWhereNodeFrame, "Condição", 2);
        tabBI.insertTab("Ordenação", null, pnlOrderNodeFrame, "Ordenação", 3);
        btnGerarTemplate.setDontController();
        btnTestarRelatorio.setDontController();
        // The same listener serves all four type radios; itemStateChanged does not look at which
        // one fired.
        rdbBIHql.addItemListener(this);
        rdbBISqlInfConsulta.addItemListener(this);
        rdbBIObjetos.addItemListener(this);
        rdbBIPorCodigo.addItemListener(this);
        txtPath.setReadOnly();

        // The printer combo and its label are shown only while the select-printer mode is chosen.
        rdbImpressaoDiretaSelImpressora.addComponentToControlVisibility(cmbImpressora);
        rdbImpressaoDiretaSelImpressora.addComponentToControlVisibility(lblNomeImpressora);
        tblDadosAdicionaisImagens.setModel(new DadoAdicionalBIImgTableModel(null));
        tblDadosAdicionaisImagens.setColumnModel(new DadoAdicionalImgColumnModel());
        tblDadosAdicionaisImagens.setReadWrite();

        contatoListBehavior = ContatoListBehavior.initBehavior(listaEmpresaDisponiveis, listaEmpresasCadastradas);
        txtNumeroVersao.setReadOnly();
        txtNumeroVersaoRep.setReadOnly();
        txtNrControle.setReadOnly();
        pnlUsuarioNaoVersionar.setReadOnly();
        pnlUsuarioNaoVersionar.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        chcAtivo.setReadOnly();
        txtMotivo.setReadOnly();
    }

    /**
     * Builds a new objects entity on each call. getClasseModeloBI(ob) also rewrites the selected
     * class's node lists and back-reference, so a call changes classeModeloBI too. exportarCampos
     * passes null, which leaves the entity unlinked.
     */
    private BusinessIntelligenceObjetos getBusinessObjetos(BusinessIntelligence vo) {
        BusinessIntelligenceObjetos ob = new BusinessIntelligenceObjetos();
        ob.setIdentificador(txtIdentificadorBusObjetos.getIdentificador());
        ob.setClasseModeloBI(getClasseModeloBI(ob));
        if (ob.getClasseModeloBI() != null) {
            // Puts the stored identifier back onto whichever class instance is selected, including
            // a fresh one from the list.
            ob.getClasseModeloBI().setIdentificador(idClasseModeloBI);
        }
        ob.setUsarDistinct(chcDistinct.isSelectedFlag());
        ob.setBusinessIntelligence(vo);
        return ob;
    }

    /**
     * Only acts when the objects data and its class exist. It records the stored class identifier
     * before classeModeloBIToScreen replaces classeModeloBI.
     */
    private void businessIntelligenceObjetosToScreen(BusinessIntelligenceObjetos vo) {
        if ((vo != null) && (vo.getClasseModeloBI() != null)) {
            iniciarBIObjetos();
            idClasseModeloBI = vo.getClasseModeloBI().getIdentificador();
            classeModeloBIToScreen(vo.getClasseModeloBI());
            chcDistinct.setSelectedFlag(vo.getUsarDistinct());
            txtIdentificadorBusObjetos.setLong(vo.getIdentificador());
        }
    }

    /**
     * A type switch can deliver one event for the button losing selection and one for the button
     * gaining it, so showPanels may run twice. showPanels reads only the current selection, so
     * both runs give the same tabs.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        showPanels();
    }

    /**
     * Removes the other type tabs and inserts the selected one at index 2, after "Dados BI" and
     * "Segurança". JTabbedPane ignores removing an absent component and moves a component that is
     * already present. Switching to HQL or SQL loads an empty query object into that panel,
     * replacing what it showed. Any exception is only printed.
     */
    private void showPanels() {
        try {
            if (rdbBIHql.isSelected()) {
                tabBusinessInteligence.remove(pnlObjetos);
                tabBusinessInteligence.remove(pnlBusinessJavaClassCodeFrame);
                tabBusinessInteligence.remove(pnlConsultaSQL);
                tabBusinessInteligence.insertTab("BI - HQL", null, pnlHQL, "HQL", 2);
                // Brings the inserted panel's components in line with the frame's current state.
                ContatoManageComponents.manageComponentsState(pnlHQL, getCurrentState(), true, 4);
                pnlHQL.showConsultas(new BusinessIntConsHQL());
            } else if (rdbBIObjetos.isSelected()) {
                tabBusinessInteligence.remove(pnlHQL);
                tabBusinessInteligence.remove(pnlBusinessJavaClassCodeFrame);
                tabBusinessInteligence.remove(pnlConsultaSQL);
                tabBusinessInteligence.insertTab("BI - Objetos", null, pnlObjetos, "Objetos", 2);
                ContatoManageComponents.manageComponentsState(pnlObjetos, getCurrentState(), true, 4);
            } else if (rdbBISqlInfConsulta.isSelected()) {
                tabBusinessInteligence.remove(pnlHQL);
                tabBusinessInteligence.remove(pnlBusinessJavaClassCodeFrame);
                tabBusinessInteligence.remove(pnlObjetos);
                tabBusinessInteligence.insertTab("BI - SQL Consulta", null, pnlConsultaSQL, "SQL Consulta", 2);
                // For SQL the empty query is loaded before the state update, while the HQL branch
                // updates the state first.
                pnlConsultaSQL.showConsultas(new BusinessIntConsSQL());
                ContatoManageComponents.manageComponentsState(pnlConsultaSQL, getCurrentState(), true, 4);
            } else if (rdbBIPorCodigo.isSelected()) {
                tabBusinessInteligence.remove(pnlHQL);
                tabBusinessInteligence.remove(pnlConsultaSQL);
                tabBusinessInteligence.remove(pnlObjetos);
                tabBusinessInteligence.insertTab("BI - Código", null, pnlBusinessJavaClassCodeFrame, "BI - Código", 2);
                ContatoManageComponents.manageComponentsState(pnlBusinessJavaClassCodeFrame, getCurrentState(), true, 4);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sets the back-reference on every layout row and returns the table's own list.
     */
    private List<BusinessIntelligenceFiles> getFiles(BusinessIntelligence vo) {
        for (Object o : tblArquivos.getObjects()) {
            BusinessIntelligenceFiles b = (BusinessIntelligenceFiles) o;
            b.setBusinessIntelligence(vo);
        }
        return tblArquivos.getObjects();
    }

    /**
     * Needs a file name on the row, asks where to save the .jrxml and writes the stored JRXML with
     * this report's current parameters and fields. IO or XML errors show an export error.
     */
    private void exportarCampos(BusinessIntelligenceFiles vo) {
        try {
            if ((vo.getNome() == null) || (vo.getNome().trim().length() == 0)) {
                DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
                return;
            }
            String arquivo = vo.getNome();
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "jrxml"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "jrxml");

            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione um diretório.");
                return;
            }
            // Builds objects data from the current field selection only to obtain the field list;
            // no entity link is needed.
            exportar(new ByteArrayInputStream(vo.getSourceJrxml()), getBusinessObjetos(null), f);
            DialogsHelper.showInfo("Arquivo exportado com sucesso.");
        } catch (IOException | JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

    private void btnRemoverArquivoActionPerformed() {
        tblArquivos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The first layout added to an empty table becomes the main file, and later ones keep the
     * entity's default.
     */
    private void btnAdicionarArquivoActionPerformed() {
        BusinessIntelligenceFiles bo = new BusinessIntelligenceFiles();
        if (tblArquivos.getObjects().isEmpty()) {
            bo.setArquivoPrincipal((short) 1);
        }
        tblArquivos.addRow(bo);
    }

    private void btnRemoverNodosActionPerformed() {
        tblNodos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Appends the nodes picked in the search that are not already listed, compared with equals.
     */
    private void btnAdicionarNodosActionPerformed() {
        List nodos = finderLista(DAOFactory.getInstance().getDAONodo());
        for (Object o : nodos) {
            boolean achou = false;
            for (Object ob : tblNodos.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (achou == false) {
                tblNodos.addRow(o);
            }
        }
    }

    /**
     * Each layout needs a name, JRXML content and compiled Jasper content, and at most one may be
     * main; a list with no main file passes. Main flags 1, 0, 1 fail at the third row, and an
     * empty list passes.
     */
    private boolean validarArquivos(BusinessIntelligence vo) {
        boolean retValue = false;
        boolean findMainFile = false;
        for (BusinessIntelligenceFiles b : vo.getBusinessIntelligenceFiles()) {
            retValue = TextValidation.validateRequired(b.getNome());
            if (retValue == false) {
                DialogsHelper.showError("Campo nome do layout é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(b.getSourceJrxml());
            if (retValue == false) {
                DialogsHelper.showError("Arquivo JRXML do layout é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(b.getSourceJasper());
            if (retValue == false) {
                DialogsHelper.showError("Arquivo Jasper do layout é obrigatório.");
                return false;
            }

            // A second row flagged main after one has already been found stops validation;
            // getArquivoPrincipal must be non-null.
            if (b.getArquivoPrincipal().shortValue() == 1 && findMainFile) {
                DialogsHelper.showError("Só poder haver um arquivo principal selecionado.");
                return false;
            }

            if (b.getArquivoPrincipal().shortValue() == 1) {
                findMainFile = true;
            }
        }
        return true;
    }

    /**
     * Points txtPath at the folder of an existing template file. The load starts even when the
     * file is missing, and then reads from the previous path. The thread only loops while the
     * checkbox is checked.
     */
    private void iniciarLoadAutomatico(File f) {
        if ((f != null) && f.exists()) {
            txtPath.setText(f.getParentFile().getAbsolutePath());
        }
        startLoad();
    }

    /**
     * Reads <txtPath>/<nome>.jrxml into the row's source, so path "dir" and name "Rel" give
     * dir/Rel.jrxml. A missing file throws before the try block is entered.
     */
    void loadFileJRXML(BusinessIntelligenceFiles b) throws IOException {
        FileInputStream inputStream = null;
        // The name is used as stored, with the fixed extension added; filterName stripped any
        // extension when the row was created in addFiles.
        File f = new File(txtPath.getText() + File.separator + b.getNome() + ".jrxml");
        inputStream = new FileInputStream(f);
        try {
            byte[] byteArray = new byte[inputStream.available()];
            inputStream.read(byteArray);
            b.setSourceJrxml(byteArray);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Does the same as loadFileJRXML for the compiled .jasper file.
     */
    void loadFileJASPER(BusinessIntelligenceFiles b) throws IOException {
        FileInputStream inputStream = null;
        File f = new File(txtPath.getText() + File.separator + b.getNome() + ".jasper");
        inputStream = new FileInputStream(f);
        try {
            byte[] byteArray = new byte[inputStream.available()];
            inputStream.read(byteArray);
            b.setSourceJasper(byteArray);
        } finally {
            inputStream.close();
        }
    }

    /**
     * For each row, loads the compiled file and then the source. The first failure stops the
     * remaining rows, and both status labels show the error time instead of the success time.
     */
    private void loadFiles() {
        try {
            for (Object o : tblArquivos.getObjects()) {
                BusinessIntelligenceFiles b = (BusinessIntelligenceFiles) o;
                loadFileJASPER(b);
                loadFileJRXML(b);
            }
            // Both status labels get the same text: one sits on the Layouts tab and one in the
            // bottom bar.
            lblStatus.setText("Layouts carregados com sucesso as " + DateUtil.dateToStr(new Date(), "HH:mm:ss"));
            lblStatus1.setText("Layouts carregados com sucesso as " + DateUtil.dateToStr(new Date(), "HH:mm:ss"));
        } catch (Exception e) {
            lblStatus.setText("Erro ao carregar automaticamente os layouts as " + DateUtil.dateToStr(new Date(), "HH:mm:ss"));
            lblStatus1.setText("Erro ao carregar automaticamente os layouts as " + DateUtil.dateToStr(new Date(), "HH:mm:ss"));
        }
    }

    /**
     * Returns without action when the box is unchecked. Otherwise startLoad starts a thread only
     * if none is running.
     */
    private void carregarAutomatico() {
        if (chcCarregarAutomatico.isSelected() == false) {
            return;
        }
        startLoad();
    }

    /**
     * Option ids run from 1 to 7. The menu lists "Importar BI(binario)" (id 5) before id 3, so a
     * position in the menu does not match the id.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Exportar BI"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar BI"));
        op.add(OptionMenu.newInstance().setIdOption(5).setTexto("Importar BI(binario)"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Enviar BI"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Buscar Repositorio"));
        op.add(OptionMenu.newInstance().setIdOption(6).setTexto("Sincronizar BIs"));
        op.add(OptionMenu.newInstance().setIdOption(7).setTexto("Importar Documentação"));
        return op;
    }

    /**
     * Dispatches by id; an id outside 1 to 7 does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            exportarBI();
        } else if (option.getIdOption() == 2) {
            importarBi();
        } else if (option.getIdOption() == 3) {
            enviarBI();
        } else if (option.getIdOption() == 4) {
            consultarBi();
        } else if (option.getIdOption() == 5) {
            importarBIBinario();
        } else if (option.getIdOption() == 6) {
            SincronizacaoBIsFrame.showDialog();
        } else if (option.getIdOption() == 7) {
            importarDoc();
        }
    }

    /**
     * Requires state 0, a saved record with a responsible person, an observation of at least 10
     * characters after trimming, a company with a CNPJ, the responsible person's contact data, and
     * at least one linked node. "Relatório" has 9 characters, which is too short. A missing serial
     * is generated and saved, and then the send dialog's returned entity replaces currentObject
     * and is shown.
     */
    private void enviarBI() {
        try {

            if (getCurrentState() != 0) {//tela nao permite alteração
                DialogsHelper.showError("Status da tela não permite esta alteração.");
                return;
            }

            if (currentObject == null) {
                DialogsHelper.showError("Primeiro pesquise um Registro");
                return;
            }

            BusinessIntelligence bi = (BusinessIntelligence) currentObject;
            if (bi.getPessoaResponsavel() == null) {
                DialogsHelper.showError("Primeiro, informe a pessoa Responsavel pela criação do BI.");
                return;
            }

            if (bi.getIdentificador() == null) {
                DialogsHelper.showError("Primeiro, salve o BI para posteriormente enviar o mesmo.");
                return;
            }

            // The trimmed observation must have at least 10 characters, so a null or short text
            // stops the send.
            if ((bi.getObservacao() == null) || (bi.getObservacao().trim().length() < 10)) {
                DialogsHelper.showError("Primeiro, informe a descrição/funcionalidade do BI.");
                return;
            }

            if (bi.getEmpresa() == null) {
                DialogsHelper.showError("Bi não vinculado a uma empresa.");
                return;
            }

            // Assumes the company's person and that person's complement are present.
            if (bi.getEmpresa().getPessoa().getComplemento().getCnpj() == null || bi.getEmpresa().getPessoa().getComplemento().getCnpj().trim().length() == 0) {
                DialogsHelper.showError("Empresa sem CNPJ informado.");
                return;
            }

            if (bi.getPessoaResponsavel().getComplemento().getCnpj() == null || bi.getPessoaResponsavel().getComplemento().getCnpj().trim().length() == 0) {
                DialogsHelper.showError("Pessoa responsável sem CPF/CNPJ informado.");
                return;
            }

            if (!validarDadosPessoa(bi.getPessoaResponsavel())) {
                return;
            }

            if (!validarDadosBi(bi)) {
                return;
            }

            // May save the record and returns the saved instance, which is what the send dialog
            // receives.
            bi = setGenerateBI(bi);

            // The dialog's return value becomes currentObject as is and is shown right away.
            currentObject = EnviarBIRepositorioFrame.showDialog(bi);
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar serial do BI.");
        }
    }

    /**
     * The export file's version number joins the two version strings before parsing, so "12" and
     * "3" give 123. Non-numeric values fail the parse and end in the generic error message.
     */
    private void exportarBI() {
        try {
            String version = LocalProperties.getInstance().getCodigoVersao();
            String subVersion = LocalProperties.getInstance().getSubCodigoVersao();
            BusinessIntelligence b = (BusinessIntelligence) currentObject;
            if (b == null) {
                DialogsHelper.showInfo("Primeiro selecione um BI.");
                return;
            }
            String arquivo = b.getDescricao();
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, EXTENSION));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, EXTENSION);

            if (f == null) {
                DialogsHelper.showInfo("Primeiro informe o nome do arquivo e local.");
                return;
            }
            // Writes the whole current entity under the tag "bi" with that combined version
            // number.
            CoreUtilityFactory.getUtilityExportImportEntityXML().entityToFile(f, currentObject, "bi", Long.valueOf(version + subVersion));
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o BI.");
        }
    }

    /**
     * Builds a new entity from a documentation XML file. The chosen revision's code, observations
     * and parameters, together with the document's title and description, form the entity, which
     * is shown and put into edit mode. Cancelling the revision dialog stops here.
     */
    private void importarDoc(){
        try {
            File file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f
                ) {
                    // Accepts names ending in "xml", with or without a dot, plus folders, so the
                    // user can navigate.
                    return f.getName().endsWith("xml") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "Arquivos de documentacao";
                }
            });
            if (file == null) {
                DialogsHelper.showInfo("Primeiro selecione um arquivo.");
                return;
            }
            DocRelatorios bu = (DocRelatorios) CoreUtilityFactory.getUtilityExportImportEntityXML().fileToEntity(file, null, false, null);
            // The user picks one revision of the document; null means the dialog was dismissed.
            DocRelatoriosRev rev = (DocRelatoriosRev) DialogsHelper.showInputDialog("Selecione uma versão", "", bu.getRevisaoRelatorio().toArray());
            if (rev == null){
                return;
            }
            
            // The new entity has no identifier, so saving it creates a new record.
            BusinessIntelligence b = new BusinessIntelligence();
            b.setTituloRelatorio(bu.getTituloRelatorio());
            b.setDescricao(bu.getDescricao());
            b.setCodigoDocumentacao(rev.getCodigoIdentificacao());
            b.setObservacao(rev.getObservacoes());
            b.setDadosAdicionalBI(addParamsDoc(rev.getDocRelParams()));
            
            setCurrentObject(b);
            callCurrentObjectToScreen();
            editAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o BI.");
        }
    }

    /**
     * Selects the first printer whose name matches, ignoring case. A null name or no match leaves
     * the combo unchanged.
     */
    private void selecionarImpressora(String nomeImpressora) {
        if (nomeImpressora == null) {
            return;
        }
        DefaultComboBoxModel df = (DefaultComboBoxModel) cmbImpressora.getModel();
        for (int i = 0; i
                < df.getSize(); i ++
                ) {
            PrintService pf = (PrintService) df.getElementAt(i);
            if (pf.getName()
                    .equalsIgnoreCase(nomeImpressora)) {
                cmbImpressora.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Keeps only the class name and description, with no identifier or nodes.
     */
    private List toClasseModeloBI(List<ClassInfo> classes) {
        List ret = new LinkedList();
        for (ClassInfo cl : classes) {
            ClasseModeloBI classe = new ClasseModeloBI();
            classe.setClasse(cl.getName());
            classe.setDescricao(cl.getDescricao());
            ret.add(classe);
        }
        return ret;
    }

    /**
     * Links every nested query to its parent through setChild before returning.
     */
    private BusinessIntConsSQL getConsultaSQL(BusinessIntelligence vo) {
        BusinessIntConsSQL bo = pnlConsultaSQL.getBusinessIntConsSQL();
        setChild(bo);
        return bo;
    }

    /**
     * Recurses over the whole query tree, depth first, setting each child's parent.
     */
    private void setChild(BusinessIntConsSQL bo) {
        for (BusinessIntConsSQL aux : bo.getConsultasSQL()) {
            aux.setBusinessIntConsSQL(bo);
            setChild(aux);
        }
    }

    /**
     * HQL queries are returned as the panel built them, without the parent linking that SQL gets.
     */
    private BusinessIntConsHQL getConsultaHQL(BusinessIntelligence vo) {
        BusinessIntConsHQL bo = pnlHQL.getBusinessIntConsHQL();
        return bo;
    }

    /**
     * Checks only the given list, not deeper levels. The first blank query shows a message and
     * stops the check.
     */
    private boolean validarQueryHql(List<BusinessIntConsHQL> sql) {
        for (BusinessIntConsHQL bo : sql) {
            if ((bo.getQuery() == null) || (bo.getQuery().trim()
                    .length() <= 0)) {
                DialogsHelper.showInfo("Informe as queries para cada consulta.");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same rule to the SQL sub-queries.
     */
    private boolean validarQuery(List<BusinessIntConsSQL> sql) {
        for (BusinessIntConsSQL bo : sql) {
            if ((bo.getQuery() == null) || (bo.getQuery().trim()
                    .length() <= 0)) {
                DialogsHelper.showInfo("Informe as queries para cada consulta.");
                return false;
            }
        }
        return true;
    }

    private void deletarImagemDados() {
        tblDadosAdicionaisImagens.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Reads an image file and adds it as a new row with no description, which validation later
     * requires.
     */
    private void carregarImagemDados() {
        try {
            byte[] d = ContatoFileChooserUtilities.getImageFromFile(true, null);
            BusinessIntelligenceDados bd = new BusinessIntelligenceDados();
            bd.setDados(d);
            tblDadosAdicionaisImagens.addRow(bd);
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar a imagem.");
        }
    }

    /**
     * Sets the back-reference on every image row and returns the table's own list.
     */
    private List<BusinessIntelligenceDados> getDadosImagens(BusinessIntelligence vo) {
        for (Object o : tblDadosAdicionaisImagens.getObjects()) {
            ((BusinessIntelligenceDados) o).setBusinessIntelligence(vo);
        }
        return tblDadosAdicionaisImagens.getObjects();
    }

    /**
     * Imports the entity chosen in the repository dialog for the logged company, shows it and runs
     * it at once. A null choice does nothing.
     */
    private void consultarBi() {
        try {
            TEMPBICompleto content = MenuTransportarBiFrame.showDialog();
            if (content != null) {
                BusinessIntelligence bu = CoreUtilityFactory.getUtilityImportExportBI().importBI(content, StaticObjects.getLogedEmpresa());
                setCurrentObject(bu);
                currentObjectToScreen();
                testar();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only null values fail; empty strings pass these checks.
     */
    private boolean validarDadosPessoa(Pessoa vo) {
        if (vo.getComplemento().getFone1() == null) {
            DialogsHelper.showInfo("Primeiro, informe um telefone para o Responsavel");
            return false;
        }
        if (vo.getComplemento().getEmailPrincipal() == null) {
            DialogsHelper.showInfo("Primeiro, informe um e-mail para o Resposanvel");
            return false;
        }
        if (vo.getComplemento().getCnpj() == null) {
            DialogsHelper.showInfo("Primeiro, informe um CNPJ para o Responsavel");
            return false;
        }
        return true;
    }

    /**
     * Sending needs at least one linked node.
     */
    private boolean validarDadosBi(BusinessIntelligence bi) {
        if (bi.getNodos().isEmpty()) {
            DialogsHelper.showInfo("Primeiro, selecione um Nodo para vinculação.");
            return false;
        }
        return true;
    }

    private void habilitarDesabilitarEmpresa() {
        if (chcHabillitarEmpresa.isSelected()) {
            habilitarDesabilitarEmpresa(true);
        } else {
            habilitarDesabilitarEmpresa(false);
        }
    }

    private BusinessJavaClassCode getJavaCode(BusinessIntelligence vo) throws Exception {
        BusinessJavaClassCode bu = pnlBusinessJavaClassCodeFrame.getBusinessJavaClassCode();
        bu.setBusinessIntelligence(vo);
        return bu;
    }

    /**
     * Only a record without a serial gets one. The record is then saved, and the saved instance is
     * returned for the send dialog.
     */
    private BusinessIntelligence setGenerateBI(BusinessIntelligence bi) throws ExceptionService {
        if (bi.getSerialLocalBI() == null || bi.getSerialLocalBI().trim().length() == 0) {
            CoreUtilityFactory.getUtilityBusinessIntelligence().generateSerialBI(bi);
            bi = (BusinessIntelligence) Service.simpleSave(getDAO(), bi);
        }
        return bi;
    }

    private List<BusinessIntelligenceFormGer> getFormatosSaida(BusinessIntelligence vo) {
        for (Object object : tblFormatoSaida.getObjects()) {
            ((BusinessIntelligenceFormGer) object).setBusinessIntelligence(vo);
        }
        return tblFormatoSaida.getObjects();
    }

    /**
     * Fills the title only when it is blank, so a title the user has typed is kept.
     */
    private void txtDescricaoBIFocusLost() {
        if ((txtTituloRelatorio.getText() == null) || (txtTituloRelatorio.getText()
                .trim()
                .length() == 0)) {
            txtTituloRelatorio.setText(txtDescricaoBI.getText());
        }
    }

    /**
     * Forces the imported entity to active (1) before showing and running it. A missing or
     * cancelled file does nothing.
     */
    private void importarBIBinario() {
        File f = ContatoFileChooserUtilities.getFileToLoad();
        if ((f != null) && f.exists()) {
            try {
                BusinessIntelligence bu = CoreUtilityFactory.getUtilityImportExportBI().importBIBinario(f, StaticObjects.getLogedEmpresa());
                // Set before the entity is shown, so chcAtivo ends up checked.
                bu.setAtivo((short) 1);
                setCurrentObject(bu);
                currentObjectToScreen();
                testar();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o BI.");
            }
        }
    }

    private void btnExportarTodosActionPerformed() {
        FilesBITableModel m = (FilesBITableModel) tblArquivos.getModel();
        m.exportAllFiles();
    }

    /**
     * Adds each generated file not already listed, comparing names while ignoring case and
     * extension, and turns automatic loading on. txtPath ends as the folder of the last file. A
     * file that cannot be read is logged and skipped.
     */
    private void addFiles(List<File> files) {
        chcCarregarAutomatico.setSelected(
                true);

        List<BusinessIntelligenceFiles> temp = tblArquivos.getObjects();
        // When rows already exist, no new file becomes main, whatever flags the existing rows
        // carry.
        boolean addded = temp.size() > 0;
        for (File file
                : files) {
            txtPath.setText(file.getParent());
            // For "Rel.jrxml" the lookup searches for a row named "rel" in any case.
            Optional< BusinessIntelligenceFiles> found = temp.stream().filter(i -> i.getNome().equalsIgnoreCase(filterName(file.getName()))).findFirst();
            if (!found.isPresent()) {
                try {
                    BusinessIntelligenceFiles b = new BusinessIntelligenceFiles();
                    // Two files A.jrxml and B.jrxml added to an empty table give A main (1) and B
                    // not main (0).
                    if (!addded) {
                        b.setArquivoPrincipal((short) 1);
                        addded = true;
                    } else {
                        b.setArquivoPrincipal((short) 0);
                    }
                    b.setNome(filterName(file.getName()));
                    b.setSourceJrxml(CoreUtilityFactory.getUtilityFile().getBytesFromFile(file));
                    tblArquivos.addRow(b);
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
    }

    /**
     * Cuts the name at its first dot, so "rel.v2.jrxml" gives "rel". A name without dots is
     * returned unchanged.
     */
    private String filterName(String name) {
        if (name.contains(".")) {
            name = name.substring(0, name.indexOf("."));
        }
        return name;
    }

    /**
     * Keeps at most one loader running. A finished Thread cannot be restarted, so a new instance
     * is created.
     */
    private void startLoad() {
        if (loadAutomatico.isAlive()) {
            return;
        }
        // A loader that is still running is left alone.
        loadAutomatico = new LoadAutomatico();
        loadAutomatico.start();
    }

    /**
     * The file filter accepts names ending in "bi" and folders. The import runs for the logged
     * company, and the result is shown and run. Any error ends in one generic message.
     */
    private void importarBi() {
        try {
            File file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f
                ) {
                    return f.getName().endsWith(EXTENSION) || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "Arquivos de Business Intelligence Mentor";
                }
            });
            if (file == null) {
                DialogsHelper.showInfo("Primeiro selecione um arquivo.");
                return;
            }
            BusinessIntelligence bu = CoreUtilityFactory.getUtilityImportExportBI().importBI(file, StaticObjects.getLogedEmpresa());
            setCurrentObject(bu);
            currentObjectToScreen();
            testar();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o BI.");
        }
    }

    /**
     * Copies each documentation parameter, its optional expression and its fixed values into
     * DadoAdicionalBI, setting both sides of every link, and recurses into child parameters. It
     * assumes getValorFixo returns a collection that accepts additions.
     */
    private List<DadoAdicionalBI> addParamsDoc(List<DocRelParams> params) {
        List<DadoAdicionalBI> temp = new LinkedList<>();
        params.forEach(i -> {
            DadoAdicionalBI d = new DadoAdicionalBI();
            d.setChaveParametro(i.getChaveParametro());
            d.setClasseParametro(i.getClasseParametro());
            d.setClassePesquisaDescricao(i.getClassePesquisaDescricao());
            d.setDescricaoParametro(i.getDescricaoParametro());
            d.setMetodoPesquisa(i.getMetodoPesquisa());
            d.setMetodoPesquisaDescricao(i.getMetodoPesquisaDescricao());
            d.setObservacao(i.getObservacao());
            d.setPermitirAlterarValor(i.getPermitirAlterarValor());
            d.setTipoInfValor(i.getTipoInfValor());
            d.setValorInfReflection(i.getValorInfReflection());
            d.setValorObrigatorio(i.getValorObrigatorio());
            d.setValorParametro(i.getValorParametro());
            
            // Only a parameter with an expression gets a DadoAdicionalBIExp, linked in both
            // directions.
            if(i.getDocRelParamsBIExp() != null){
                DadoAdicionalBIExp exp = new DadoAdicionalBIExp();
                exp.setAnos(i.getDocRelParamsBIExp().getAnos());
                exp.setDias(i.getDocRelParamsBIExp().getDias());
                exp.setHoras(i.getDocRelParamsBIExp().getHoras());
                exp.setMeses(i.getDocRelParamsBIExp().getMeses());
                exp.setVariavel(i.getDocRelParamsBIExp().getVariavel());
                
                d.setDadoAdicionalBIExp(exp);
                exp.setDadoAdicionalBI(d);
            }
            
            for(DocRelParamsValorFixo docRelParamsValorFixo : i.getValoresFixo()){
                ValorFixoDadoAdicional v = new ValorFixoDadoAdicional();
                v.setDadoAdicional(d);
                v.setDescricao(docRelParamsValorFixo.getDescricao());
                v.setValor(docRelParamsValorFixo.getValor());
                
                d.getValorFixo().add(v);
            }
            // Recursion copies the whole child tree; an empty child list yields an empty list.
            d.setDadoAdicionalBIFilhos(addParamsDoc(i.getDadoAdicionalBIFilhos()));
            temp.add(d);
        });
        return temp;
    }

    /**
     * Reloads every layout from txtPath, with a three-second pause, while the checkbox stays
     * checked. The checkbox is tested before each cycle, so unchecking it ends the loop at the
     * next check.
     */
    class LoadAutomatico extends Thread {

        @Override
        public void run() {
            while (chcCarregarAutomatico.isSelected()) {
                try {
                    // loadFiles touches Swing components, so it runs on the event dispatch thread
                    // while this thread waits for it to finish.
                    SwingUtilities.invokeAndWait(() -> loadFiles());
                } catch (InterruptedException | InvocationTargetException e) {
                    logger.error(e.getClass(), e);
                }
                try {
                    // An interrupt during the pause only shortens it, and the loop goes on while
                    // the checkbox is checked.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
            }
        }

    }

    /**
     * Transfers the selected companies only when the screen state is not 0. Removal below follows
     * the same rule.
     */
    private void eventoBtnAddEmpresas() {
        if (this.getCurrentState() != 0) {
            this.contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    private void eventoBtnRemoverEmpresas() {
        if (this.getCurrentState() != 0) {
            this.contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    /**
     * Fills the available list with every company, leaving none registered.
     */
    private void constructLists() {
        this.contatoListBehavior.constructLists(getEmpresas(), 1);
    }

    /**
     * Queries the database on every call through preencheEmpresas.
     */
    private List getEmpresas() {
        preencheEmpresas();
        return listEmpresa;
    }

    /**
     * An empty result and a query error show the same message.
     */
    private void preencheEmpresas() {
        String docError = "Primeiro cadastre as Empresas.";

        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());

            // A fresh list is built only when the query returns companies.
            if (lista != null && !lista.isEmpty()) {
                listEmpresa = new ArrayList();
                listEmpresa.addAll(lista);

            } else {
                ContatoDialogsHelper.showError(docError);

            }

        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError(docError);
        }

    }

    private void habilitarDesabilitarEmpresa(boolean habilitar) {
        this.pnlEmpresa.setVisible(habilitar);
    }

    /**
     * Warns when the record is versioned, meaning it has a non-blank serial. It restarts automatic
     * loading when the stored flag is 1 and the checkbox is checked, and shows the JDK home in the
     * code panel.
     */
    @Override
    public void editAction() throws ExceptionService {
        BusinessIntelligence bu = (BusinessIntelligence) currentObject;

        if ((bu.getSerialLocalBI() != null) && (bu.getSerialLocalBI()
                .trim()
                .length() > 0)) {
            DialogsHelper.showInfo("BI está versionado. Caso deseje alterá-lo e não correr o risco de perder tais modificações, marque-o como \"Não versionar automaticamente\" no painel Versionamento.");
        }

        // carregarAutomatico also requires the checkbox, which currentObjectToScreen set from the
        // same flag.
        if ((bu.getCarregarAuto() != null) && (bu.getCarregarAuto() == 1)) {
            carregarAutomatico();
        }
        pnlBusinessJavaClassCodeFrame.setAndShowJDKHome();
    }

    /**
     * Deletes the current record through the ServiceBusinessIntelligence bean.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ServiceBusinessIntelligence service = (ServiceBusinessIntelligence) getBean(ServiceBusinessIntelligence.class);
        service.delete((BusinessIntelligence) currentObject);
    }

}
