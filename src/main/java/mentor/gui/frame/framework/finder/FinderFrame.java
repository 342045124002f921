/*
 * Shows a modal search dialog over the entity class behind a CoreBaseDAO and hands the rows the
 * user picks back to a static caller. The constructor builds the widgets, fills the field combos
 * from the SearchClass found for the VO class, and restores the user's saved preferences, which
 * can start an automatic search before the dialog is shown. Each search builds a BaseCriteria from
 * up to two field conditions, optionally joined by AND or OR, plus fixed caller filters. It runs
 * the criteria through Service, fills the table and saves the conditions with the elapsed time.
 * The static find methods block on the modal setVisible and then read selectedRecords, which the
 * selection buttons set just before disposing.
 */
package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefCol;
import com.touchcomp.basementor.model.vo.SearchClassUserPrefField;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.FocusManager;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.model.AnnotatedColumnModel;
import mentor.gui.frame.framework.finder.model.AnnotatedTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumFieldOption;
import mentorcore.finder.enums.BaseEnumJunction;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;
import org.hibernate.transform.DistinctRootEntityResultTransformer;

/**
 * Pesquisa Generica no Sistema
 *
 */
public class FinderFrame extends ContatoDialog implements ActionListener, ItemListener, KeyListener, MouseListener {

    /**
     * DAO whose getVOClass is used both to look up the SearchClass and as the root entity of every
     * search criteria.
     */
    private CoreBaseDAO beanClass = null;
    /**
     * The result the static entry points read once the modal dialog closes. Each selection action
     * replaces it rather than adding to it, and cancel swaps in a new empty list. Closing the
     * window any other way leaves it as it was, which is the initial empty list.
     */
    private List selectedRecords = new LinkedList();
    /**
     * Rows gathered across several searches by "Adicionar Temp." Nothing in this class clears it,
     * and adding the same row twice keeps both copies because LinkedList.addAll does not remove
     * duplicates.
     */
    private List selectedRecordsTemp = new LinkedList();
    private static final Logger logger = Logger.getLogger(FinderFrame.class);
    /**
     * Restriction set for the field currently chosen in the first condition row. It is null while
     * no field is selected, and it converts values both for the input formatters and for the saved
     * preferences.
     */
    private OpFinder opFinder1;
    /**
     * Same role as opFinder1, but for the second condition row.
     */
    private OpFinder opFinder2;
    private SearchClass searchClass;
    private SearchClassUserPref preferenciasPesquisa; //Preferencias da Pesquisa
    /**
     * Milliseconds taken by the last search. savePrefs stores it, and loadPrefs compares the
     * stored value with the automatic-search threshold.
     */
    private Long searchTime;
    /**
     * Chooses between Service.executeSearchRest, which is also given the repository objects, and
     * plain Service.executeSearch. It also decides whether the field combos offer every search
     * field or only the visible normal ones.
     */
    private Boolean findWithFixedRest = true;
    /**
     * Filters the caller supplies. Each search adds them in an AND group of their own.
     */
    private List<BaseFilter> fixedClassUserFilters = new LinkedList<BaseFilter>();
    /**
     * Set only by the find overload that takes caller table and column models. It makes searches
     * keep those models and replace only the rows.
     */
    private boolean flagCustomModel = false;

    /**
     * Delegates with an empty fixed-filter list, so addUserFilters always has a non-null list to
     * iterate.
     */
    private FinderFrame(CoreBaseDAO beanClass, boolean findWithFixedRest) {
        this(beanClass, findWithFixedRest, new LinkedList<BaseFilter>());
    }

    /**
     * The active window becomes the dialog's owner. The order of steps matters: initModels must
     * fill the combos and set searchClass before loadPrefs queries preferences by that class and
     * restores selections into those combos.
     */
    private FinderFrame(CoreBaseDAO beanClass, boolean findWithFixedRest, List<BaseFilter> fixedClassUserFilters) {
        super(FocusManager.getCurrentManager().getActiveWindow());
        this.beanClass = beanClass;
        this.findWithFixedRest = findWithFixedRest;
        // The fixed filters are in place before loadPrefs, whose automatic search adds them.
        this.fixedClassUserFilters = fixedClassUserFilters;
        // Builds every widget that the later steps attach listeners and models to.
        initComponents();
        initFields();
        initEvents();
        initModels();
        configureDisplay();
        // The second condition row starts disabled because the junction combo starts on "Nenhum";
        // setSelectionOption enables it later.
        enableDisableFields(false);
        // This can run a whole search, filling the table and saving preferences, before the caller
        // ever calls setVisible.
        loadPrefs();
        // Saves column widths when the window closes. With DISPOSE_ON_CLOSE, the close button
        // fires windowClosing and then windowClosed, so the widths are saved twice on that path.
        // dispose() on its own fires only windowClosed.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                savePrefSize();
            }

            public void windowClosed(WindowEvent e) {
                savePrefSize();
            }
        });
    }

    private void initFields() {
    }

    /**
     * Lays out two condition rows, each with a field combo, an operator combo and two value
     * editors. Column 5 holds the junction combo in the first row and the customize button in the
     * second. Below them come the footer buttons, then the results table.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        scrollOptions = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        pnlOptions = new ContatoPanel();
        lblCampos = new ContatoLabel();
        lblOp = new ContatoLabel();
        cmbOp = new ContatoComboBox();
        lblValor1 = new ContatoLabel();
        lblValor2 = new ContatoLabel();
        cmbCampos = new ContatoComboBox();
        cmbOption = new ContatoComboBox();
        txtValor = new MutableComponent();
        txtValor1 = new MutableComponent();
        contatoPanel2 = new ContatoPanel();
        pnlOptions1 = new ContatoPanel();
        lblCampos1 = new ContatoLabel();
        lblOp1 = new ContatoLabel();
        cmbOp1 = new ContatoComboBox();
        lblValor3 = new ContatoLabel();
        lblValor4 = new ContatoLabel();
        cmbCampos1 = new ContatoComboBox();
        btnCustomizar = new ContatoButton();
        txtValor3 = new MutableComponent();
        txtValor2 = new MutableComponent();
        scrollResultado = new ContatoScrollPane();
        tblResultados = new ContatoTable();
        pnlRodape = new ContatoPanel();
        btnExecuteQuery = new ContatoButton();
        btnSelectAll = new ContatoButton();
        btnSelecionarMarcados = new ContatoButton();
        btnCancel = new ContatoButton();
        btnImprimirPesquisa = new ContatoButton();
        lblNrRegistros = new javax.swing.JLabel();
        btnAdicionarTemporario = new ContatoButton();
        btnSelecionarTemporario = new ContatoButton();
        btnExibirTemporario = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pesquisa");
        setMinimumSize(new java.awt.Dimension(600, 500));
        setModal(true);
        scrollOptions.setMinimumSize(new java.awt.Dimension(552, 120));
        scrollOptions.setPreferredSize(new java.awt.Dimension(552, 120));
        pnlOptions.setMinimumSize(new java.awt.Dimension(549, 60));
        pnlOptions.setPreferredSize(new java.awt.Dimension(549, 60));
        lblCampos.setText("Campos de pesquisa");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(lblCampos, gridBagConstraints1);
        lblOp.setText("Opção");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(lblOp, gridBagConstraints1);
        cmbOp.setToolTipText("Selecione uma Opção");
        cmbOp.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbOp.setMinimumSize(new java.awt.Dimension(110, 25));
        cmbOp.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(cmbOp, gridBagConstraints1);
        // The "2º" label sits at gridx 4, above txtValor1. The "1º" label at gridx 3 sits above
        // txtValor, so the labels follow column position.
        lblValor1.setText("2º.Conteúdo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 5);
        pnlOptions.add(lblValor1, gridBagConstraints1);
        lblValor2.setText("1º.Conteúdo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(lblValor2, gridBagConstraints1);
        cmbCampos.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbCampos.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbCampos.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions.add(cmbCampos, gridBagConstraints1);
        // getJunction relies on this order: index 0 means no junction, 1 means AND and 2 means OR.
        // initModelOption installs the same three entries again.
        cmbOption.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Nenhum", "E", "Ou"}));
        cmbOption.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbOption.setMinimumSize(new java.awt.Dimension(90, 23));
        cmbOption.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        pnlOptions.add(cmbOption, gridBagConstraints1);
        txtValor.setMinimumSize(new java.awt.Dimension(300, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        pnlOptions.add(txtValor, gridBagConstraints1);
        txtValor1.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValor1.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOptions.add(txtValor1, gridBagConstraints1);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        contatoPanel1.add(pnlOptions, gridBagConstraints1);
        pnlOptions1.setMinimumSize(new java.awt.Dimension(549, 60));
        pnlOptions1.setPreferredSize(new java.awt.Dimension(549, 60));
        lblCampos1.setText("Campos de pesquisa");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(lblCampos1, gridBagConstraints1);
        lblOp1.setText("Opção");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(lblOp1, gridBagConstraints1);
        cmbOp1.setToolTipText("Selecione uma Opção");
        cmbOp1.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbOp1.setMinimumSize(new java.awt.Dimension(110, 25));
        cmbOp1.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(cmbOp1, gridBagConstraints1);
        lblValor3.setText("2º.Conteúdo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 5);
        pnlOptions1.add(lblValor3, gridBagConstraints1);
        lblValor4.setText("1º.Conteúdo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(lblValor4, gridBagConstraints1);
        cmbCampos1.setFont(new java.awt.Font("Tahoma", 0, 14));
        cmbCampos1.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbCampos1.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlOptions1.add(cmbCampos1, gridBagConstraints1);
        btnCustomizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnCustomizar.setText("Customizar");
        btnCustomizar.setMinimumSize(new java.awt.Dimension(90, 23));
        btnCustomizar.setPreferredSize(new java.awt.Dimension(120, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        pnlOptions1.add(btnCustomizar, gridBagConstraints1);
        txtValor3.setMinimumSize(new java.awt.Dimension(100, 25));
        txtValor3.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOptions1.add(txtValor3, gridBagConstraints1);
        txtValor2.setMinimumSize(new java.awt.Dimension(300, 30));
        txtValor2.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        pnlOptions1.add(txtValor2, gridBagConstraints1);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        contatoPanel2.add(pnlOptions1, gridBagConstraints1);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints1);
        scrollOptions.setViewportView(contatoPanel1);

        scrollResultado.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollResultado.setToolTipText("Ocorrências Encontradas");
        scrollResultado.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollResultado.setMaximumSize(null);
        scrollResultado.setMinimumSize(new java.awt.Dimension(452, 402));
        // With automatic column creation off, setModel never rebuilds columns. That is why
        // executarPesquisa installs an AnnotatedColumnModel itself before it sets the table model.
        tblResultados.setAutoCreateColumnsFromModel(false);
        tblResultados.setToolTipText("Objetos Encontrados.\nClique Control+A para selecionar todos os objetos.\nClique Control+S para selecionar os objetos marcados.");
        tblResultados.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblResultados.setMaximumSize(null);
        tblResultados.setMinimumSize(new java.awt.Dimension(400, 300));
        tblResultados.setPreferredSize(null);
        tblResultados.setShowHorizontalLines(false);
        tblResultados.setShowVerticalLines(false);
        // This overrides the AUTO_RESIZE_OFF set a few lines above. Value 4 is
        // JTable.AUTO_RESIZE_ALL_COLUMNS, so the columns share any change in table width.
        tblResultados.setAutoResizeMode(4);
        scrollResultado.setViewportView(tblResultados);

        pnlRodape.setMinimumSize(new java.awt.Dimension(400, 30));
        pnlRodape.setPreferredSize(new java.awt.Dimension(400, 30));
        btnExecuteQuery.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnExecuteQuery.setText("Pesquisar");
        btnExecuteQuery.setMinimumSize(new java.awt.Dimension(130, 23));
        btnExecuteQuery.setPreferredSize(new java.awt.Dimension(130, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlRodape.add(btnExecuteQuery, gridBagConstraints1);
        btnSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnSelectAll.setText("Todos");
        btnSelectAll.setMaximumSize(new java.awt.Dimension(121, 23));
        btnSelectAll.setMinimumSize(new java.awt.Dimension(130, 23));
        btnSelectAll.setPreferredSize(new java.awt.Dimension(130, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlRodape.add(btnSelectAll, gridBagConstraints1);
        btnSelecionarMarcados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectany.png"))); // NOI18N
        btnSelecionarMarcados.setText("Marcados");
        btnSelecionarMarcados.setMaximumSize(new java.awt.Dimension(150, 20));
        btnSelecionarMarcados.setMinimumSize(new java.awt.Dimension(130, 23));
        btnSelecionarMarcados.setPreferredSize(new java.awt.Dimension(130, 23));
        pnlRodape.add(btnSelecionarMarcados, new java.awt.GridBagConstraints());
        btnCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancel.setText("Cancelar");
        btnCancel.setToolTipText("Cancela Pesquisa [Control + D]");
        btnCancel.setMaximumSize(new java.awt.Dimension(121, 23));
        btnCancel.setMinimumSize(new java.awt.Dimension(130, 23));
        btnCancel.setPreferredSize(new java.awt.Dimension(130, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 5);
        pnlRodape.add(btnCancel, gridBagConstraints1);
        btnImprimirPesquisa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
        btnImprimirPesquisa.setText("Imprimir");
        btnImprimirPesquisa.setMinimumSize(new java.awt.Dimension(130, 23));
        btnImprimirPesquisa.setPreferredSize(new java.awt.Dimension(130, 23));
        pnlRodape.add(btnImprimirPesquisa, new java.awt.GridBagConstraints());
        lblNrRegistros.setText("Pesquisa não realizada");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 8;
        pnlRodape.add(lblNrRegistros, gridBagConstraints1);
        btnAdicionarTemporario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarTemporario.setText("Adicionar Temp.");
        btnAdicionarTemporario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnAdicionarTemporario.setPreferredSize(new java.awt.Dimension(150, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRodape.add(btnAdicionarTemporario, gridBagConstraints1);
        btnSelecionarTemporario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSelecionarTemporario.setText("Selecionar Temp.");
        btnSelecionarTemporario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnSelecionarTemporario.setPreferredSize(new java.awt.Dimension(150, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRodape.add(btnSelecionarTemporario, gridBagConstraints1);
        btnExibirTemporario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnExibirTemporario.setText("Exibir Temp.");
        btnExibirTemporario.setMinimumSize(new java.awt.Dimension(150, 23));
        btnExibirTemporario.setPreferredSize(new java.awt.Dimension(150, 23));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlRodape.add(btnExibirTemporario, gridBagConstraints1);

        // Vertically, the options scroll pane and the footer keep their preferred heights and the
        // results scroll pane takes the remaining space.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(scrollOptions, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1184, Short.MAX_VALUE)
                .add(scrollResultado, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1184, Short.MAX_VALUE)
                .add(pnlRodape, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1184, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(scrollOptions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlRodape, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 43, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrollResultado, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE))
        );
        getAccessibleContext().setAccessibleName("null");
    }//GEN-END:initComponents

    /**
     * Every source reports to this same instance, so each handler tells the widgets apart by
     * comparing the event source.
     */
    private void initEvents() {
        btnAdicionarTemporario.addActionListener(this);
        btnCancel.addActionListener(this);
        btnExecuteQuery.addActionListener(this);
        btnExibirTemporario.addActionListener(this);
        btnImprimirPesquisa.addActionListener(this);
        btnSelecionarTemporario.addActionListener(this);
        btnSelecionarMarcados.addActionListener(this);
        btnSelectAll.addActionListener(this);
        btnCustomizar.addActionListener(this);
        cmbCampos.addItemListener(this);
        cmbCampos1.addItemListener(this);
        cmbOp.addActionListener(this);
        cmbOp1.addActionListener(this);
        tblResultados.addKeyListener(this);
        tblResultados.addMouseListener(this);
        cmbOption.addItemListener(this);
        txtValor.addKeyListener(this);
        txtValor1.addKeyListener(this);
        txtValor2.addKeyListener(this);
        txtValor3.addKeyListener(this);
    }

    /**
     * The operator combos are listened to as well, because changing the operator decides whether
     * the second value editor of that row is enabled.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarTemporario)) {
            addTemporario();
        } else if (e.getSource().equals(btnCancel)) {
            cancelarPesquisa();
        } else if (e.getSource().equals(btnExecuteQuery)) {
            doExecutarPesquisa(true);
        } else if (e.getSource().equals(btnExibirTemporario)) {
            exibirTemporarios();
        } else if (e.getSource().equals(btnImprimirPesquisa)) {
            imprimirPesquisa();
        } else if (e.getSource().equals(btnSelecionarTemporario)) {
            selecionarTemporarios();
        } else if (e.getSource().equals(btnSelecionarMarcados)) {
            selecionarMarcados();
        } else if (e.getSource().equals(btnSelectAll)) {
            selectionarTodos();
        } else if (e.getSource().equals(btnCustomizar)) {
            customizarFields();
        } else if (e.getSource().equals(cmbOp)) {
            habilitarDesabilitarCampo1();
        } else if (e.getSource().equals(cmbOp1)) {
            habilitarDesabilitarCampo2();
        }
    }

    /**
     * A JComboBox fires an item event for the deselected item and another for the selected one.
     * Both passes read the combo's current item, so the operator model and formatter are rebuilt
     * twice for the same new field. setFormatter resets the typed values to the field's default.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCampos)) {
            setOpFinder1(setModelRestrictions1(getSelectedField(cmbCampos), cmbOp));
            setFormatter(getOpFinder1(), txtValor, txtValor1);
            // Installing a new operator model does not go through actionPerformed here, so the
            // second-value enablement is refreshed explicitly for the operator the new model
            // selects.
            habilitarDesabilitarCampo1();
        } else if (e.getSource().equals(cmbCampos1)) {
            setOpFinder2(setModelRestrictions2(getSelectedField(cmbCampos1), cmbOp1));
            setFormatter(getOpFinder2(), txtValor2, txtValor3);
            habilitarDesabilitarCampo2();
        } else if (e.getSource().equals(cmbOption)) {
            setSelectionOption();
        }
    }

    /**
     * Uses a new empty list instead of null, so find callers get an empty list and findOne callers
     * get null.
     */
    private void cancelarPesquisa() {
        selectedRecords = new LinkedList();
        fecharTela();
    }

    private void fecharTela() {
        dispose();
    }

    /**
     * Hands over the temporary list object itself as the result.
     */
    private void selecionarTemporarios() {
        selectedRecords = selectedRecordsTemp;
        fecharTela();
    }

    /**
     * Returns every row currently in the table, whatever is marked.
     */
    private void selectionarTodos() {
        selectedRecords = tblResultados.getObjects();
        fecharTela();
    }

    /**
     * In the findOne variants the table allows single selection only, so this yields at most one
     * row.
     */
    private void selecionarMarcados() {
        selectedRecords = tblResultados.getSelectedObjects();
        fecharTela();
    }

    /**
     * The search dialog is disposed before the print frame is shown. The caller's blocked find
     * call therefore returns with selectedRecords as it was, normally empty.
     */
    private void imprimirPesquisa() {
        PrintSearch2Frame p = new PrintSearch2Frame(MainFrame.getInstance(), false, getSearchClass(), tblResultados.getObjects(), tblResultados.getSelectedObjects(), getSearchClass().getDescricao(), "Impressão Pesquisa");
        p.setLocationRelativeTo(null);
        dispose();
        p.setVisible(true);
    }

    private void exibirTemporarios() {
        tblResultados.addRows(selectedRecordsTemp, false);
    }

    /**
     * Clears the table after copying the selection, so the next search starts from an empty grid.
     * Focus returns to the first value editor for the next query.
     */
    private void addTemporario() {
        selectedRecordsTemp.addAll(tblResultados.getSelectedObjects());
        tblResultados.clearTable();
        txtValor.requestFocus();
    }

    /**
     * Builds one criteria from the two condition rows and the fixed filters, runs it, rebuilds or
     * refills the table, then records timing and preferences. showException is false only for the
     * automatic search started from loadPrefs.
     */
    private void executarPesquisa(boolean showException) {
        try {
            // With no field selected, for example when the search class has no visible normal
            // fields, there is nothing to filter or sort by, so it returns quietly.
            if (cmbCampos.getSelectedItem() == null) {
                return;
            }
            // The distinct-root transformer keeps each root entity once when filters on collection
            // paths would otherwise repeat rows.
            BaseCriteria b = BaseCriteria.create(beanClass.getVOClass());
            b.setResultTransformer(DistinctRootEntityResultTransformer.INSTANCE);
            SearchClassField field1 = (SearchClassField) cmbCampos.getSelectedItem();
            BaseEnumJunction junction = getJunction();
            SearchClassField field2 = (SearchClassField) cmbCampos1.getSelectedItem();
            RestrictionOption op = (RestrictionOption) cmbOp.getSelectedItem();
            RestrictionOption op1 = (RestrictionOption) cmbOp1.getSelectedItem();
            // Rows always come back sorted ascending by the first row's field path.
            b.ascend(field1.getPathField());
            BaseFilter baseJun;
            // For OR, one disjunction group receives the second condition here and the first
            // condition on the line after the branches. With field A equal to 5 and OR field B
            // equal to 7, a row matches if B is 7 or A is 5.
            if ((junction != null) && (junction == BaseEnumJunction.DISJUNCTION)) {
                baseJun = b.or();
                baseJun.addFilter(field2.getPathField(), op1.getRestriction(), txtValor2.getValue(), txtValor3.getValue());
            } else if ((junction != null) && (junction == BaseEnumJunction.CONJUNCTION)) {
                baseJun = b.and();
                baseJun.addFilter(field2.getPathField(), op1.getRestriction(), txtValor2.getValue(), txtValor3.getValue());
            } else {
                // With no junction only the first condition is added, so whatever sits in the
                // disabled second row is ignored.
                baseJun = b.and();
            }
            // The first condition always goes into the same group as the second, whichever
            // junction was chosen. txtValor1 is passed even for operators other than BETWEEN.
            baseJun.addFilter(field1.getPathField(), op.getRestriction(), txtValor.getValue(), txtValor1.getValue());
            // The fixed filters go into their own AND group, so they always constrain the result,
            // whatever junction joins the field conditions.
            addUserFilters(b.and());
            //MINERAR DADOS.
            Date time1 = new Date();
            List ret;
            // The fixed-restriction path also passes the shared repository objects kept in
            // StaticObjects.
            if (!findWithFixedRest) {
                ret = Service.executeSearch(b);
            } else {
                ret = Service.executeSearchRest(b, StaticObjects.getRepoObjects());
            }
            // When a caller passed its own models, they are kept and only the rows are replaced.
            // Otherwise both models are rebuilt from the visible normal fields on every search.
            if (!flagCustomModel) {
                tblResultados.setColumnModel(new AnnotatedColumnModel(getVisibleSearchFields(getSearchClass(), BaseEnumFieldOption.NORMAL_FIELD_OPT), getPreferenciasPesquisa()));
                tblResultados.setModel(new AnnotatedTableModel(ret, getVisibleSearchFields(getSearchClass(), BaseEnumFieldOption.NORMAL_FIELD_OPT)));
            } else {
                tblResultados.clearTable();
                tblResultados.addRows(ret, false);
            }
            // The measured time covers the query and the table rebuild, not only the database
            // call.
            Date time2 = new Date();
            setSearchTime(time2.getTime() - time1.getTime());
            // Preferences are saved only after a search succeeds. An ExceptionService thrown
            // earlier skips this save together with the result messages.
            savePrefs();
            // An empty result also opens an information dialog. A non-empty one focuses the table
            // and selects its first row, so Enter or a double click picks it straight away.
            if (ret.isEmpty()) {
                lblNrRegistros.setText("Nenhum registro encontrado com os parametros informados.");
                DialogsHelper.showInfo(lblNrRegistros.getText());
            } else {
                lblNrRegistros.setText(ret.size() + " registro(s) encontrado(s) com os parametros informados.");
                tblResultados.requestFocus();
                tblResultados.setSelectRows(0, 0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (showException) {
                DialogsHelper.showError("Não foi possivel realizar a pesquisa.\n" + ex.getMessage());
            }
        }
    }

    private void initModels() {
        initModelFields();
        initModelOption();
    }

    private void initModelOption() {
        cmbOption.setModel(new DefaultComboBoxModel<>(new String[]{"Nenhum", "E", "Ou"}));
    }

    /**
     * Asks the search service for the SearchClass matching the VO class's canonical name. Any
     * failure, including the one thrown when no SearchClass comes back, is only logged and shown.
     * The dialog still opens with empty combos, and executarPesquisa then returns early.
     */
    private void initModelFields() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("voClass", beanClass.getVOClass().getCanonicalName());
            setSearchClass((SearchClass) CoreServiceFactory.getServiceSearch().execute(cq, "findSearchClassByClass"));
            if (getSearchClass() == null) {
                throw new RuntimeException("Classe ainda mapeada para pesquisa.");
            }
            //DEFINE OS CAMPOS ATIVOS PARA PESQUISA, CONFORME PREFERENCIA
            List aux;
            // Without fixed restrictions both combos list every search field, whatever its type
            // option or visibility. With them, only visible normal fields are listed, the same set
            // that becomes table columns.
            if (!findWithFixedRest) {
                aux = getSearchClass().getSearchFields();
            } else {
                aux = getVisibleSearchFields(searchClass, BaseEnumFieldOption.NORMAL_FIELD_OPT);
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // both rows start on the first field.
            cmbCampos.setModel(new DefaultComboBoxModel(aux.toArray()));
            cmbCampos1.setModel(new DefaultComboBoxModel(aux.toArray()));
            setOpFinder1(setModelRestrictions1(getSelectedField(cmbCampos), cmbOp));
            setOpFinder2(setModelRestrictions2(getSelectedField(cmbCampos1), cmbOp1));
            // Sets each row's converter and default value, to match the operator models just
            // installed.
            setFormatter(getOpFinder1(), txtValor, txtValor1);
            setFormatter(getOpFinder2(), txtValor2, txtValor3);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar as configuracoes.\n" + ex.getMessage());
        }
    }

    /**
     * Looks up the restriction set for the field's class, fills the operator combo with its
     * options and returns it. A null field returns null and leaves the combo's existing model in
     * place.
     */
    private OpFinder setModelRestrictions1(SearchClassField field, ContatoComboBox cmbRestriction) {
        if (field == null) {
            return null;
        }
        OpFinder found = FinderRestrictionsFactory.getRestrictions(field.getFieldClass());
        cmbRestriction.setModel(new DefaultComboBoxModel<>(found.getRestrictions().toArray()));
        return found;
    }

    /**
     * Same behaviour as setModelRestrictions1, used for the second row.
     */
    private OpFinder setModelRestrictions2(SearchClassField field, ContatoComboBox cmbRestriction) {
        if (field == null) {
            return null;
        }
        OpFinder found = FinderRestrictionsFactory.getRestrictions(field.getFieldClass());
        cmbRestriction.setModel(new DefaultComboBoxModel<>(found.getRestrictions().toArray()));
        return found;
    }

    private SearchClassField getSelectedField(ContatoComboBox cmbFields) {
        SearchClassField field = (SearchClassField) cmbFields.getSelectedItem();
        return field;
    }

    /**
     * Opens at the main frame's on-screen size, centred on the screen.
     */
    private void configureDisplay() {
        setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        setLocationRelativeTo(null);
    }

    /**
     * Both editors of a row get the same converter class and default value, so choosing a new
     * field discards anything typed. A null OpFinder leaves the editors untouched.
     */
    private void setFormatter(OpFinder op, MutableComponent txt1, MutableComponent txt2) {
        if (op == null) {
            return;
        }
        txt1.setClazzToProcess(op.getConverterClass());
        txt2.setClazzToProcess(op.getConverterClass());
        txt1.setValue(op.getDefaultValue());
        txt2.setValue(op.getDefaultValue());
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Enter in the table returns the marked rows and closes the dialog. Enter in one of the four
     * value editors, matched through getCurrentTxt, runs a search that reports errors.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (e.getSource().equals(tblResultados))) {
            selecionarMarcados();
        } else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (e.getSource().equals(txtValor.getCurrentTxt()) || e.getSource().equals(txtValor1.getCurrentTxt()) || e.getSource().equals(txtValor2.getCurrentTxt()) || e.getSource().equals(txtValor3.getCurrentTxt()))) {
            doExecutarPesquisa(true);
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The first click of a double click has already selected the row, so selecting the marked
        // rows returns the one clicked.
        if ((e.getClickCount() == 2) && (e.getSource().equals(tblResultados))) {
            selecionarMarcados();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Only the second row is switched; the first row stays enabled at all times.
     */
    private void enableDisableFields(boolean b) {
        cmbCampos1.setEnabled(b);
        cmbOp1.setEnabled(b);
        txtValor2.setEnabled(b);
        txtValor3.setEnabled(b);
    }

    private void setSelectionOption() {
        BaseEnumJunction junction = getJunction();
        enableDisableFields((junction != null));
    }

    /**
     * Index 1 gives CONJUNCTION and 2 gives DISJUNCTION. Index 0 ("Nenhum") and -1 (nothing
     * selected) give null, which executarPesquisa and setSelectionOption treat as no second
     * condition.
     */
    private BaseEnumJunction getJunction() {
        int index = cmbOption.getSelectedIndex();
        switch (index) {
            case 1: {
                return BaseEnumJunction.CONJUNCTION;
            }
            case 2: {
                return BaseEnumJunction.DISJUNCTION;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Looks up the saved preference for this search class, restores both condition rows from it,
     * and may start an automatic search.
     */
    private void loadPrefs() {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSearchClassUserPref().getVOClass());
            // The user restriction applies only when a logged user has a positive identifier.
            // Otherwise the query matches on the search class alone.
            if ((StaticObjects.getUsuario() != null) && (StaticObjects.getUsuario().getIdentificador() != null) && (StaticObjects.getUsuario().getIdentificador() > 0)) {
                b.and().equal("searchClass", getSearchClass()).equal("usuario", StaticObjects.getUsuario());
            } else {
                b.and().equal("searchClass", getSearchClass());
            }
            setPreferenciasPesquisa((SearchClassUserPref) Service.executeSearchUniqueResult(b)); //Pesquisa a preferencia
            // Fills in the OpFinders if initModelFields stopped before setting them. With an empty
            // combo they stay null.
            if (getOpFinder1() == null) {
                setOpFinder1(setModelRestrictions1(getSelectedField(cmbCampos), cmbOp));
            }
            if (getOpFinder2() == null) {
                setOpFinder2(setModelRestrictions2(getSelectedField(cmbCampos1), cmbOp1));
            }
            // With no saved preference, the rows keep their defaults and no automatic search runs.
            if (getPreferenciasPesquisa() == null) {
                return;
            }
            //CAMPO 2
            try {
                // The second row is restored before the first, inside one try. An exception while
                // restoring the second row therefore also skips the first, and the exception is
                // dropped.
                recoverIndice1(getPreferenciasPesquisa(), 1, txtValor2, txtValor3, cmbOp1, cmbCampos1);
                //FIM CAMPO 2
                //CAMPO 1
                recoverIndice1(getPreferenciasPesquisa(), 0, txtValor, txtValor1, cmbOp, cmbCampos);
            } catch (Exception ex) {
            }
            //FIM CAMPO 1
            OpcoesPesquisa op = StaticObjects.getOpcoesPesquisa();
            // The automatic search runs only when it is switched on and the last recorded search
            // was quicker than the configured limit. For a limit of 5 seconds, 5000 ms: a stored
            // 1200 ms triggers it, 7000 ms does not, and a null time never does.
            if (op != null && op.getEfetuarPesquisaAuto() != 0) {
                if ((getPreferenciasPesquisa().getTempoPesquisa() != null) && (getPreferenciasPesquisa().getTempoPesquisa() < (op.getTempoSegPesqAuto() * 1000))) {
                    // Runs quietly: a failure during this startup search is logged but not shown.
                    doExecutarPesquisa(false);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar as preferencias de pesquisa.");
        }
    }

    /**
     * Restores one row from the preference entry at position index (0 for the first row, 1 for the
     * second). It returns when the preference holds fewer entries.
     */
    private void recoverIndice1(SearchClassUserPref pref, int index, MutableComponent txt1, MutableComponent txt2, ContatoComboBox cmbOp, ContatoComboBox cmbCampos) {
        if (index >= pref.getFields().size()) {
            return;
        }
        SearchClassUserPrefField se = (SearchClassUserPrefField) pref.getFields().get(index);
        // Changing the selection fires itemStateChanged, which updates the row's OpFinder and
        // resets its values to defaults. The saved operator and values are therefore applied after
        // this line. If the item equals the current selection, no event fires.
        cmbCampos.setSelectedItem(se.getSearchClassField());
        OpFinder finder = setModelRestrictions1(getSelectedField(cmbCampos), cmbOp);
        if (finder == null) {
            return;
        }
        // Selects the saved operator. If the field's operators have no match, the combo keeps its
        // first option.
        setSelectOption(cmbOp, se);
        // Stored values are strings, and the field's OpFinder turns them back into the editor's
        // native type.
        txt1.setValue(finder.convertStrNativeValue(se.getValorInformado()));
        txt2.setValue(finder.convertStrNativeValue(se.getValorInformado1()));
    }

    /**
     * Writes both rows into the preference as entries 0 and 1, adds the last search time, and
     * saves. The saved copy replaces the field, so later saves update the same preference.
     */
    private void savePrefs() {
        try {
            SearchClassField sel1 = (SearchClassField) cmbCampos.getSelectedItem();
            SearchClassField sel2 = (SearchClassField) cmbCampos1.getSelectedItem();
            RestrictionOption cm1 = (RestrictionOption) cmbOp.getSelectedItem();
            RestrictionOption cm2 = (RestrictionOption) cmbOp1.getSelectedItem();
            SearchClassUserPrefField se1 = null;
            SearchClassUserPrefField se2 = null;
            //Registro do Select
            if (getPreferenciasPesquisa() == null) {
                setPreferenciasPesquisa(new SearchClassUserPref());
                // A new preference is tied to the user only when a logged user has a positive
                // identifier, the same rule loadPrefs uses when looking it up.
                if ((StaticObjects.getUsuario() != null) && (StaticObjects.getUsuario().getIdentificador() != null) && (StaticObjects.getUsuario().getIdentificador() > 0)) {
                    getPreferenciasPesquisa().setUsuario(StaticObjects.getUsuario());
                }
            }
            // With one stored entry only the first is reused and the second is created below. With
            // none, both are created.
            if ((getPreferenciasPesquisa().getFields().size() > 0) && (getPreferenciasPesquisa().getFields().size() <= 2)) {
                se1 = (SearchClassUserPrefField) getPreferenciasPesquisa().getFields().get(0);
            }
            if ((getPreferenciasPesquisa().getFields().size() > 1) && (getPreferenciasPesquisa().getFields().size() <= 2)) {
                se2 = (SearchClassUserPrefField) getPreferenciasPesquisa().getFields().get(1);
            }
            if (se1 == null) {
                se1 = new SearchClassUserPrefField();
                se1.setIndice(0);
                se1.setSearchClassUserPref(getPreferenciasPesquisa());
                getPreferenciasPesquisa().getFields().add(se1);
            }
            if (se2 == null) {
                se2 = new SearchClassUserPrefField();
                se2.setIndice(1);
                se2.setSearchClassUserPref(getPreferenciasPesquisa());
                getPreferenciasPesquisa().getFields().add(se2);
            }
            // An entry is filled only when its row has a field and an OpFinder, so an empty combo
            // leaves its entry unchanged.
            if ((sel1 != null) && (getOpFinder1() != null)) {
                se1.setSearchClassField(sel1);
                se1.setValorInformado(getOpFinder1().convertValueToStringNative(txtValor.getValue()));
                se1.setValorInformado1(getOpFinder1().convertValueToStringNative(txtValor1.getValue()));
                if (cm1 != null) {
                    // The restriction is stored as the enum's value, which setSelectOption turns
                    // back with valueOfByValue.
                    se1.setRestricao(cm1.getRestriction().value);
                }
            }
            if ((sel2 != null) && (getOpFinder2() != null)) {
                se2.setSearchClassField(sel2);
                se2.setValorInformado(getOpFinder2().convertValueToStringNative(txtValor2.getValue()));
                se2.setValorInformado1(getOpFinder2().convertValueToStringNative(txtValor3.getValue()));
                if (cm2 != null) {
                    se2.setRestricao(cm2.getRestriction().value);
                }
            }
            //FIM Registro do Select
            getPreferenciasPesquisa().setTempoPesquisa(getSearchTime());
            getPreferenciasPesquisa().setSearchClass(getSearchClass());
            setPreferenciasPesquisa((SearchClassUserPref) Service.simpleSave(CoreDAOFactory.getInstance().getDAOSearchClassUserPref(), getPreferenciasPesquisa()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar as preferencias de pesquisa.");
        }
    }

    /**
     * Scans the operator model for the option whose restriction matches the stored value. When
     * nothing matches, the loop ends with i equal to the size, and the guard below leaves the
     * selection as it was.
     */
    private void setSelectOption(ContatoComboBox cmbOp, SearchClassUserPrefField se) {
        DefaultComboBoxModel df = (DefaultComboBoxModel) cmbOp.getModel();
        int i = 0;
        for (i = 0; i < df.getSize(); i++) {
            RestrictionOption re = (RestrictionOption) df.getElementAt(i);
            if (re.getRestriction() == BaseEnumCriteria.valueOfByValue(se.getRestricao())) {
                break;
            }
        }
        if (i < df.getSize()) {
            cmbOp.setSelectedIndex(i);
        }
    }

    /**
     * Wraps the search in an ExecuteWithWait and hands it to ThreadExecuteWithWait with the
     * "Pesquisando..." message. The flag is final so that the anonymous class can capture it.
     */
    private void doExecutarPesquisa(final boolean showException) {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                executarPesquisa(showException);
            }
        };
        ThreadExecuteWithWait.execute(e, "Pesquisando...");
    }

    public static Object findOne(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, true);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        }
        return null;
    }

    /**
     * Returns the selection list as it stood when the dialog closed: empty on cancel or plain
     * window close.
     */
    public static List find(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, true);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Passing false to the constructor already makes the combos list every search field and the
     * searches use Service.executeSearch.
     */
    public static List findWithouFixedRest(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, false);
        f.findWithFixedRest = false;
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Same as the one-argument version, with caller filters added to every search, including any
     * automatic search run while constructing.
     */
    public static List findWithouFixedRest(CoreBaseDAO baseDAO, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(baseDAO, false, asList);
        f.findWithFixedRest = false;
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Single-result form of the search without fixed restrictions. It returns the first selected
     * record, or null when nothing was chosen.
     */
    public static Object findOneWithouFixedRest(CoreBaseDAO baseDAO) {
        FinderFrame f = new FinderFrame(baseDAO, false);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.findWithFixedRest = false;
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        }
        return null;
    }

    /**
     * Like findOneWithouFixedRest, with caller filters added to each search.
     */
    public static Object findOneWithouFixedRest(CoreBaseDAO baseDAO, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(baseDAO, false, asList);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.findWithFixedRest = false;
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        }
        return null;
    }

    /**
     * The flag is set only after construction, so an automatic search inside the constructor still
     * installed annotated models, and the caller's models then replace them. Later searches keep
     * the caller's models and swap only the rows, and savePrefSize skips saving widths because the
     * column model is not annotated.
     */
    public static List find(CoreBaseDAO baseDAO, StandardTableModel myFinderTableModel, StandardColumnModel myFinderColumnModel) {
        FinderFrame f = new FinderFrame(baseDAO, true);
        f.flagCustomModel = true;
        f.tblResultados.setModel(myFinderTableModel);
        f.tblResultados.setColumnModel(myFinderColumnModel);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Searches with fixed restrictions plus the caller's filters and returns every chosen record.
     */
    public static List find(CoreBaseDAO dao, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(dao, true, asList);
        f.setVisible(true);
        return f.selectedRecords;
    }

    /**
     * Single-result form with fixed restrictions and caller filters; null when nothing was chosen.
     */
    public static Object findOne(CoreBaseDAO dao, List<BaseFilter> asList) {
        FinderFrame f = new FinderFrame(dao, true, asList);
        f.tblResultados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        f.setVisible(true);
        if ((f.selectedRecords != null) && (f.selectedRecords.size() > 0)) {
            return f.selectedRecords.get(0);
        }
        return null;
    }

    public OpFinder getOpFinder1() {
        return opFinder1;
    }

    public void setOpFinder1(OpFinder opFinder1) {
        this.opFinder1 = opFinder1;
    }

    public OpFinder getOpFinder2() {
        return opFinder2;
    }

    public void setOpFinder2(OpFinder opFinder2) {
        this.opFinder2 = opFinder2;
    }

    public SearchClass getSearchClass() {
        return searchClass;
    }

    public void setSearchClass(SearchClass searchClass) {
        this.searchClass = searchClass;
    }

    public SearchClassUserPref getPreferenciasPesquisa() {
        return preferenciasPesquisa;
    }

    public void setPreferenciasPesquisa(SearchClassUserPref preferenciasPesquisa) {
        this.preferenciasPesquisa = preferenciasPesquisa;
    }

    public Long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    /**
     * Appends each fixed filter object directly to the group's filter list. With no fixed filters
     * the AND group stays empty.
     */
    private void addUserFilters(BaseFilter baseJun) {
        for (BaseFilter fixedClassFilter : getFixedClassUserFilters()) {
            baseJun.getFilters().add(fixedClassFilter);
        }
    }

    /**
     * Keeps, in their original order, the fields whose type option equals the requested one and
     * whose visibleOpt is null or 1. For example, a normal field with visibleOpt 0 is left out.
     */
    private List getVisibleSearchFields(SearchClass searchClass, BaseEnumFieldOption option) {
        List aux = new LinkedList();
        for (SearchClassField searchField : searchClass.getSearchFields()) {
            BaseEnumFieldOption fieldOp = BaseEnumFieldOption.valueOfByValue(searchField.getFieldTypeOpt());
            if ((fieldOp == option) && ((searchField.getVisibleOpt() == null) || searchField.getVisibleOpt() == 1)) {
                aux.add(searchField);
            }
        }
        return aux;
    }

    public List<BaseFilter> getFixedClassUserFilters() {
        return fixedClassUserFilters;
    }

    /**
     * Only searches run after the call see the new list. The automatic search in the constructor
     * has already used the one given at construction.
     */
    public void setFixedClassUserFilters(List<BaseFilter> fixedClassUserFilters) {
        this.fixedClassUserFilters = fixedClassUserFilters;
    }

    /**
     * Opens the search options dialog for this search class. The field combos are not reloaded
     * here afterwards.
     */
    private void customizarFields() {
        OpcoesPesquisaFrame.showDialog(MainFrame.getInstance(), searchClass);
    }

    /**
     * The second value editor of the first row is enabled only for BETWEEN, for example between 10
     * and 20. The index check skips an empty operator combo.
     */
    private void habilitarDesabilitarCampo1() {
        if (cmbOp.getSelectedIndex() >= 0) {
            RestrictionOption r = (RestrictionOption) cmbOp.getSelectedItem();
            txtValor1.setEnabled(r.getRestriction() == BaseEnumCriteria.BETWEEN);
        }
    }

    /**
     * Same rule for the second row's second editor.
     */
    private void habilitarDesabilitarCampo2() {
        if (cmbOp1.getSelectedIndex() >= 0) {
            RestrictionOption r = (RestrictionOption) cmbOp1.getSelectedItem();
            txtValor3.setEnabled(r.getRestriction() == BaseEnumCriteria.BETWEEN);
        }
    }

    /**
     * Saves column widths only while the table uses an AnnotatedColumnModel, so caller-supplied
     * column models are never recorded.
     */
    private void savePrefSize() {
        if (!(tblResultados.getColumnModel() instanceof AnnotatedColumnModel)) {
            return;
        }
        try {
            setUserSize(getPreferenciasPesquisa(), (AnnotatedColumnModel) tblResultados.getColumnModel());
            setPreferenciasPesquisa((SearchClassUserPref) Service.simpleSave(CoreDAOFactory.getInstance().getDAOSearchClassUserPref(), getPreferenciasPesquisa()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar as preferencias de pesquisa.");
        }
    }

    /**
     * For each table column, finds the preference entry whose SearchClassField equals the column
     * identifier, creates one when missing, and stores the current width. With three columns and
     * two stored entries, one entry is added and all three widths are updated. The identifier must
     * be a SearchClassField, as the cast requires.
     */
    private void setUserSize(SearchClassUserPref searchClass, AnnotatedColumnModel annotatedColumnModel) {
        if (searchClass == null) {
            return;
        }
        Enumeration en = annotatedColumnModel.getColumns();
        while (en.hasMoreElements()) {
            TableColumn t = (TableColumn) en.nextElement();
            SearchClassUserPrefCol found = null;
            SearchClassField col = (SearchClassField) t.getIdentifier();
            for (SearchClassUserPrefCol pref : searchClass.getFieldsPref()) {
                if (pref.getSearchClassField().equals(col)) {
                    found = pref;
                    break;
                }
            }
            if (found == null) {
                found = new SearchClassUserPrefCol();
                found.setSearchClassUserPref(searchClass);
                found.setSearchClassField(col);
                searchClass.getFieldsPref().add(found);
            }
            found.setColumnSize(t.getWidth());
        }
    }

    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private ContatoButton btnAdicionarTemporario;
    private ContatoButton btnCancel;
    private ContatoButton btnCustomizar;
    private ContatoButton btnExecuteQuery;
    private ContatoButton btnExibirTemporario;
    private ContatoButton btnImprimirPesquisa;
    private ContatoButton btnSelecionarMarcados;
    private ContatoButton btnSelecionarTemporario;
    private ContatoButton btnSelectAll;
    private ContatoComboBox cmbCampos;
    private ContatoComboBox cmbCampos1;
    private ContatoComboBox cmbOp;
    private ContatoComboBox cmbOp1;
    /**
     * Its selected index, not its text, is what getJunction turns into AND, OR or none.
     */
    private ContatoComboBox cmbOption;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblCampos;
    private ContatoLabel lblCampos1;
    private javax.swing.JLabel lblNrRegistros;
    private ContatoLabel lblOp;
    private ContatoLabel lblOp1;
    private ContatoLabel lblValor1;
    private ContatoLabel lblValor2;
    private ContatoLabel lblValor3;
    private ContatoLabel lblValor4;
    private ContatoPanel pnlOptions;
    private ContatoPanel pnlOptions1;
    private ContatoPanel pnlRodape;
    private ContatoScrollPane scrollOptions;
    private ContatoScrollPane scrollResultado;
    /**
     * Shows the search results. The static find methods read their return value from its objects
     * or selection through selectedRecords.
     */
    private ContatoTable tblResultados;
    /**
     * First value of the first condition, converted through opFinder1.
     */
    private MutableComponent txtValor;
    /**
     * Second value of the first condition; enabled only when the operator is BETWEEN.
     */
    private MutableComponent txtValor1;
    /**
     * First value of the second condition, converted through opFinder2.
     */
    private MutableComponent txtValor2;
    /**
     * Second value of the second condition; enabled only when its operator is BETWEEN.
     */
    private MutableComponent txtValor3;
    // End of variables declaration//GEN-END:variables
}
