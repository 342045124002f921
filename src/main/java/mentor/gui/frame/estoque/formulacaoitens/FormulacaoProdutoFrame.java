/*
 * Implements the maintenance screen for a product formulation (GradeFormulaProduto) bound to one
 * color grade. The screen edits the formulation's component items, loss items, leftover items,
 * technical-sheet models, SPED production types and change log, each held in its own ContatoTable.
 * Data flows through the BasePanel lifecycle: screenToCurrentObject builds a new value object from
 * the widgets and links every child row back to it, isValidBeforeSave checks that object,
 * confirmAction refuses a second active main formulation for the same grade before the base save,
 * and currentObjectToScreen fills the widgets again. The gradeCor and dataAtualizacao fields carry
 * state that has no widget of its own between those calls. Loading or browsing rebuilds a tree of
 * the formulations reached through the items' grades, and each further level is loaded when its
 * node is selected.
 */
package mentor.gui.frame.estoque.formulacaoitens;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdModFichaTec;
import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Color;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormProdFicTecnicaColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormProdFicTecnicaTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemGradeFormColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemGradeFormTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemPerdaColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemPerdaTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemSobraColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.ItemSobraTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.LogAlteracoesGradeFormulaProdutoColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.LogAlteracoesGradeFormulaProdutoTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.TipoProdSpedColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.TipoProdSpedTableModel;
import mentor.gui.frame.estoque.formulacaoitens.relatorio.IndividualFormulacaoProdFrame;
import mentor.gui.frame.estoque.formulacaoitens.relatorio.ListagemFormulacaoProdutoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * The class implements several listener interfaces itself, so one instance handles button clicks,
 * Enter in the product lookup fields, display check-box changes and main-formulation finder
 * changes. actionPerformed, keyReleased, itemStateChanged and objectFindChanged each tell their
 * sources apart by comparing the event source with the widget fields.
 */
public class FormulacaoProdutoFrame extends BasePanel implements AfterShow, Edit, New, ActionListener, FocusListener, OptionMenuClass, KeyListener, EntityChangedListener, ItemListener {
    private static Logger logger = Logger.getLogger(FormulacaoProdutoFrame.class);
    /**
     * Only getProduto and setProduto touch this field; no other code in this class reads or writes
     * it.
     */
    private Produto produto;
    /**
     * This is the last-update timestamp of the loaded formulation. currentObjectToScreen copies it
     * here and screenToCurrentObject writes it back, because no widget holds it. Without this
     * field the rebuilt value object would carry a null timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * This is the color grade the formulation belongs to. findGradeCor and currentObjectToScreen
     * set it, gradeCorToScreen displays it, and screenToCurrentObject copies it into the value
     * object. The id and text fields only show it and are not read back on save.
     */
    private GradeCor gradeCor;

    /**
     * Creates new form FormulacaoProdutoFrame
     */
    public FormulacaoProdutoFrame() {
        // initComponents must run first because initTables, initEvents and the lines below
        // configure the widgets it creates. initTables replaces the empty placeholder table models
        // with the domain table and column models.
        initComponents();
        initTables();
        setFocusCycleRoot(false);
        setSize(1030, 535);
        setPreferredSize(new Dimension(1030, 1000));
        setMinimumSize(new Dimension(1030, 1000));
        initEvents();
        // Tree selection is handled by FormulacaoTreeListener. It loads the selected formulation
        // and fills that node's children on demand.
        treeStructure.setDontController();
        treeStructure.addTreeSelectionListener(new FormulacaoTreeListener());
        txtDescricaoFormulacao.setColuns(300);
        // Both the grade description and the user are shown read-only. The grade is chosen through
        // its id field or search button, and newAction and cloneObject fill the user from the
        // logged-in user.
        txtGradeCor.setReadOnly();
        pnlUsuario.setReadOnly();

        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        // The main-formulation finder only offers formulations whose formulacaoPrincipal equals 1.
        // A secondary formulation can therefore only reference a main one.
        pnlFormulacaoPrincipal.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto(),
                Arrays.asList(new BaseFilter("formulacaoPrincipal", BaseEnumCriteria.EQUAL, (short) 1)));

        // This check box is on by default for a blank form. currentObjectToScreen replaces it with
        // the stored flag when a record is loaded.
        chcUtilizarQtdReferencia.setSelected(true);
        // This applies the starting state: the enabled state of the Ativo box and the visibility
        // of the main-formulation finder, which follows the Formulação Principal box.
        habilitarDesabilitarFormulacaoPrincipal();
        // The change-log tab is visible only when the PCP options exist and their inactivation
        // flag equals 1. Missing options or a null flag hide it.
        // habilitarDesabilitarFormulacaoPrincipal tests the same condition to disable the Ativo
        // box.
        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getPermitirInativarFormulacao() != null
                && StaticObjects.getOpcoesPCP().getPermitirInativarFormulacao().equals((short) 1)) {
            pnlLogALteracao.setVisible(true);
        } else {
            pnlLogALteracao.setVisible(false);
        }


    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // There are two independent radio groups. groupTipoBaixa selects how stock is written off
        // for the formulation, and contatoButtonGroup1 selects the stock type of the currently
        // selected item.
        groupTipoBaixa = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        jLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel2 = new ContatoPanel();
        pnlGradeProduto = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtIdGradeCor = new ContatoLongTextField();
        btnPesqGradeCor = new ContatoSearchButton();
        contatoLabel8 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtGradeCor = new ContatoTextArea();
        txtDescricaoFormulacao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtQtdReferencia = new ContatoDoubleTextField(15);
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel9 = new ContatoPanel();
        chcFormulacaoPrincipal = new ContatoCheckBox();
        chcAtivo = new ContatoCheckBox();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnAdicionar = new ContatoSearchButton();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtCodAuxProduto = new ContatoTextField();
        txtIdPRoduto = new ContatoLongTextField();
        contatoPanel18 = new ContatoPanel();
        chkExibirQuantidadeRef = new ContatoCheckBox();
        chkExibirConverter = new ContatoCheckBox();
        chkExibirProdSubstituto = new ContatoCheckBox();
        chkExibirPercAdicional = new ContatoCheckBox();
        chkExibirComprimento = new ContatoCheckBox();
        chkExibirAltura = new ContatoCheckBox();
        chkExibirLargura = new ContatoCheckBox();
        chkExibirVolume = new ContatoCheckBox();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        contatoSplitPane3 = new ContatoSplitPane();
        jScrollPane2 = new JScrollPane();
        tblItensFormulacao = new ContatoTable();
        contatoTabbedPane3 = new ContatoTabbedPane();
        jScrollPane6 = new JScrollPane();
        txtObservacaoItemFormulacao = new ContatoTextArea();
        contatoPanel19 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        rdbEstoqueProprio = new ContatoRadioButton();
        rdbEstoqueTerceiros = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblItensPerda = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnRemoverItens = new ContatoDeleteButton();
        btnAdicionarItens = new ContatoSearchButton();
        contatoPanel6 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblItensSobra = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverSobra = new ContatoDeleteButton();
        btnAdicionarSobra = new ContatoSearchButton();
        contatoLabel3 = new ContatoLabel();
        txtIdPRoduto1 = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        txtCodAuxProduto1 = new ContatoTextField();
        contatoPanel10 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        pnlFormulacaoPrincipal = new SearchEntityFrame();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        rdbQtdApontadaFormulacao = new ContatoRadioButton();
        rdbBaixaQtdRefApontFormulacao = new ContatoRadioButton();
        pnlUsuario = new SearchEntityFrame();
        chcNaoExplorSubOS = new ContatoCheckBox();
        chcGerarRefugoSobraAut = new ContatoCheckBox();
        chcUtilizarQtdReferencia = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblFichasTecnicas = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnRemoverFichasTecnicas = new ContatoDeleteButton();
        btnAdicionarFichasTecnicas = new ContatoSearchButton();
        contatoPanel16 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblTiposProducao = new ContatoTable();
        contatoPanel17 = new ContatoPanel();
        btnRemoverTpProducao = new ContatoDeleteButton();
        btnPesquisarTpProducao = new ContatoSearchButton();
        pnlLogALteracao = new ContatoPanel();
        jScrollPane10 = new JScrollPane();
        tblLogAlteracao = new ContatoTable();
        jScrollPane7 = new JScrollPane();
        treeStructure = new ContatoTree();
        txtRevisao = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();

        // This preferred size is only provisional. The constructor sets the real size, preferred
        // size and minimum size after initComponents returns.
        setPreferredSize(new Dimension(90, 18));
        setLayout(new GridBagLayout());

        jLabel3.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel3, gridBagConstraints);

        txtIdentificador.setToolTipText("Formulação de Produto");
        txtIdentificador.putClientProperty("ACCESS",0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(contatoLabel7, gridBagConstraints);

        // Leaving the grade id field starts a grade lookup through txtIdGradeCorFocusLost. An
        // empty or non-positive id only clears the display.
        txtIdGradeCor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdGradeCorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(txtIdGradeCor, gridBagConstraints);

        // The search button calls findGradeCor with a null id, so GradeCorUtilities does the
        // selection without a typed identifier.
        btnPesqGradeCor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqGradeCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(btnPesqGradeCor, gridBagConstraints);

        contatoLabel8.setText("Grade/Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(contatoLabel8, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 60));
        jScrollPane4.setPreferredSize(new Dimension(400, 60));

        // The grade description area wraps at word boundaries, so long product names stay inside
        // the fixed 400x60 scroll pane.
        txtGradeCor.setColumns(20);
        txtGradeCor.setLineWrap(true);
        txtGradeCor.setRows(5);
        txtGradeCor.setWrapStyleWord(true);
        jScrollPane4.setViewportView(txtGradeCor);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(jScrollPane4, gridBagConstraints);

        txtDescricaoFormulacao.setMinimumSize(new Dimension(470, 18));
        txtDescricaoFormulacao.setPreferredSize(new Dimension(470, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlGradeProduto.add(txtDescricaoFormulacao, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        pnlGradeProduto.add(contatoLabel4, gridBagConstraints);

        contatoLabel6.setText("Qtd. Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(contatoLabel6, gridBagConstraints);

        txtQtdReferencia.setMinimumSize(new Dimension(160, 25));
        txtQtdReferencia.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlGradeProduto.add(txtQtdReferencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 3, 0);
        add(pnlGradeProduto, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS",0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS",0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        chcFormulacaoPrincipal.setText("Formulação Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(chcFormulacaoPrincipal, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel9, gridBagConstraints);

        contatoSplitPane2.setDividerLocation(150);
        contatoSplitPane2.setDividerSize(7);
        contatoSplitPane2.setOneTouchExpandable(true);

        contatoPanel3.setMinimumSize(new Dimension(280, 70));
        contatoPanel3.setPreferredSize(new Dimension(280, 70));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(btnAdicionar, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Cód. Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        txtCodAuxProduto.setMinimumSize(new Dimension(100, 18));
        txtCodAuxProduto.setName(""); // NOI18N
        txtCodAuxProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtCodAuxProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdPRoduto, gridBagConstraints);

        chkExibirQuantidadeRef.setText("Exibir Quantidade Ref");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        contatoPanel18.add(chkExibirQuantidadeRef, gridBagConstraints);

        chkExibirConverter.setText("Exibir Converter");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel18.add(chkExibirConverter, gridBagConstraints);

        chkExibirProdSubstituto.setText("Exibir Prod. Substituto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel18.add(chkExibirProdSubstituto, gridBagConstraints);

        chkExibirPercAdicional.setText("Exibir % Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel18.add(chkExibirPercAdicional, gridBagConstraints);

        chkExibirComprimento.setText("Exibir Comprimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel18.add(chkExibirComprimento, gridBagConstraints);

        chkExibirAltura.setText("Exibir Altura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel18.add(chkExibirAltura, gridBagConstraints);

        chkExibirLargura.setText("Exibir Largura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel18.add(chkExibirLargura, gridBagConstraints);

        chkExibirVolume.setText("Exibir Volume");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel18.add(chkExibirVolume, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel18, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnParaBaixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jScrollPane2.setMinimumSize(new Dimension(350, 150));
        jScrollPane2.setPreferredSize(new Dimension(350, 150));

        // This empty model is only a placeholder. initTables installs ItemGradeFormTableModel and
        // ItemGradeFormColumnModel in its place.
        tblItensFormulacao.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(tblItensFormulacao);

        contatoSplitPane3.setLeftComponent(jScrollPane2);

        txtObservacaoItemFormulacao.setColumns(20);
        txtObservacaoItemFormulacao.setRows(5);
        // Each caret event in the per-item observation area copies the whole text into the
        // selected formulation item. Edits are therefore kept on the row object without a separate
        // confirm step.
        txtObservacaoItemFormulacao.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtObservacaoItemFormulacaoCaretUpdate(evt);
            }
        });
        jScrollPane6.setViewportView(txtObservacaoItemFormulacao);

        contatoTabbedPane3.addTab("Observação", jScrollPane6);

        contatoPanel20.setBorder(BorderFactory.createTitledBorder("Tipo Estoque"));

        // Próprio starts selected. Both radio buttons call setTipoEstoque on every item-state
        // change, and setTipoEstoque writes 1 or 2 into the selected formulation item according to
        // the button selected at that moment.
        contatoButtonGroup1.add(rdbEstoqueProprio);
        rdbEstoqueProprio.setSelected(true);
        rdbEstoqueProprio.setText("Próprio");
        rdbEstoqueProprio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbEstoqueProprioItemStateChanged(evt);
            }
        });
        contatoPanel20.add(rdbEstoqueProprio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbEstoqueTerceiros);
        rdbEstoqueTerceiros.setText("Terceiros");
        rdbEstoqueTerceiros.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbEstoqueTerceirosItemStateChanged(evt);
            }
        });
        contatoPanel20.add(rdbEstoqueTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel19.add(contatoPanel20, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", contatoPanel19);

        contatoSplitPane3.setRightComponent(contatoTabbedPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Formulação", contatoPanel1);

        jScrollPane3.setMinimumSize(new Dimension(350, 200));
        jScrollPane3.setPreferredSize(new Dimension(350, 200));

        // This is another placeholder model, replaced in initTables by ItemPerdaTableModel and its
        // column model.
        tblItensPerda.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane3.setViewportView(tblItensPerda);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(btnRemoverItens, gridBagConstraints);

        btnAdicionarItens.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel7.add(btnAdicionarItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Perda/Refugo/Outros Produtos", contatoPanel5);

        jScrollPane5.setMinimumSize(new Dimension(350, 200));
        jScrollPane5.setPreferredSize(new Dimension(350, 200));

        // This is a placeholder model, replaced in initTables by ItemSobraTableModel and its
        // column model.
        tblItensSobra.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane5.setViewportView(tblItensSobra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(btnRemoverSobra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel8.add(btnAdicionarSobra, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(txtIdPRoduto1, gridBagConstraints);

        contatoLabel5.setText("Cód. Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel5, gridBagConstraints);

        txtCodAuxProduto1.setMinimumSize(new Dimension(100, 18));
        txtCodAuxProduto1.setName(""); // NOI18N
        txtCodAuxProduto1.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtCodAuxProduto1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel6.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Sobra/Outras Produções", contatoPanel6);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel10);

        // The main-formulation finder is placed under the write-off options.
        // habilitarDesabilitarFormulacaoPrincipal shows or hides it according to the Formulação
        // Principal box.
        pnlFormulacaoPrincipal.setBorder(BorderFactory.createTitledBorder("Formulação Principal"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(pnlFormulacaoPrincipal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        // Neither write-off radio is selected here. currentObjectToScreen selects one, and
        // screenToCurrentObject stores 1 only when the reference-quantity option is chosen and 0
        // in every other case, including when neither is selected.
        groupTipoBaixa.add(rdbQtdApontadaFormulacao);
        rdbQtdApontadaFormulacao.setText("Baixar pela quantidade apontada x Formulação");
        contatoPanel13.add(rdbQtdApontadaFormulacao, new GridBagConstraints());

        groupTipoBaixa.add(rdbBaixaQtdRefApontFormulacao);
        rdbBaixaQtdRefApontFormulacao.setText("Baixar pela Quantidade Referencia apontada x Formulação");
        contatoPanel13.add(rdbBaixaQtdRefApontFormulacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel11.add(contatoPanel13, gridBagConstraints);

        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuario"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(pnlUsuario, gridBagConstraints);

        chcNaoExplorSubOS.setText("Não explodir SUBOS para esta formulação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(chcNaoExplorSubOS, gridBagConstraints);

        chcGerarRefugoSobraAut.setText("Gerar automaticamente os refugos e sobras conforme as estimativas informadas na formulação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(chcGerarRefugoSobraAut, gridBagConstraints);

        chcUtilizarQtdReferencia.setText("Utilizar Qtd. Referencia no calculo da quantidade necessaria na aba previsão de materiais no planejamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(chcUtilizarQtdReferencia, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel11);

        jScrollPane8.setMinimumSize(new Dimension(350, 150));
        jScrollPane8.setPreferredSize(new Dimension(350, 150));

        // These are placeholder models for the technical-sheet and production-type tables.
        // initTables swaps in their domain models.
        tblFichasTecnicas.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane8.setViewportView(tblFichasTecnicas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(jScrollPane8, gridBagConstraints);

        contatoPanel15.setMinimumSize(new Dimension(280, 40));
        contatoPanel15.setPreferredSize(new Dimension(280, 40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel15.add(btnRemoverFichasTecnicas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel15.add(btnAdicionarFichasTecnicas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel14.add(contatoPanel15, gridBagConstraints);

        contatoTabbedPane1.addTab("Fichas Tecnicas", contatoPanel14);

        jScrollPane9.setMinimumSize(new Dimension(350, 200));
        jScrollPane9.setPreferredSize(new Dimension(350, 200));

        tblTiposProducao.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane9.setViewportView(tblTiposProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(jScrollPane9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel17.add(btnRemoverTpProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel17.add(btnPesquisarTpProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel16.add(contatoPanel17, gridBagConstraints);

        contatoTabbedPane1.addTab("Tipo Produção", contatoPanel16);

        // The four-by-four sample model is replaced in initTables by the change-log table model.
        tblLogAlteracao.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblLogAlteracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLogALteracao.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane1.addTab("Log Alterações", pnlLogALteracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoTabbedPane1, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel4);

        // This placeholder root exists only until newAction or initTree installs a new tree model.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        treeStructure.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane7.setViewportView(treeStructure);

        contatoSplitPane2.setLeftComponent(jScrollPane7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 41;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane2, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS",0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtRevisao, gridBagConstraints);

        jLabel4.setText("Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel4, gridBagConstraints);

        contatoLabel9.setForeground(new Color(0, 0, 204));
        contatoLabel9.setText("<html>A informação da formulação principal foi desobrigada por hora devido ao trabalho causado e ainda por não haver uma previsão de envio desta informação no SPED (Bloco K). <br> Tão logo seja definido pelo governo, os campos serão obrigatórios novamente.</html>"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel9, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoActionPerformed
    }//GEN-LAST:event_btnProdutoActionPerformed

    /**
     * The event wrapper delegates to the parameterless txtIdGradeCorFocusLost, which decides
     * between a lookup and clearing the display.
     */
    private void txtIdGradeCorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdGradeCorFocusLost
        txtIdGradeCorFocusLost();
    }//GEN-LAST:event_txtIdGradeCorFocusLost

    private void btnPesqGradeCorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqGradeCorActionPerformed
        btnPesqGradeCorActionPerformed();
    }//GEN-LAST:event_btnPesqGradeCorActionPerformed

    private void btnAdicionarItensActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarItensActionPerformed
    }//GEN-LAST:event_btnAdicionarItensActionPerformed

    /**
     * Both stock-type radios call setTipoEstoque. A row selection also reaches this path, because
     * showTipoEstoque changes the radio selection to match the newly selected item.
     */
    private void rdbEstoqueProprioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbEstoqueProprioItemStateChanged
        setTipoEstoque();
    }//GEN-LAST:event_rdbEstoqueProprioItemStateChanged

    private void rdbEstoqueTerceirosItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbEstoqueTerceirosItemStateChanged
        setTipoEstoque();
    }//GEN-LAST:event_rdbEstoqueTerceirosItemStateChanged

    /**
     * Each caret movement is forwarded to the method that stores the observation on the selected
     * item.
     */
    private void txtObservacaoItemFormulacaoCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtObservacaoItemFormulacaoCaretUpdate
        txtObservacaoItemFormulacaoCaretUpdate();
    }//GEN-LAST:event_txtObservacaoItemFormulacaoCaretUpdate

    /**
     * After the base clear, this restores the values a blank form needs: today's date, the logged
     * company's name, the main-formulation widget state and an empty tree.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        habilitarDesabilitarFormulacaoPrincipal();
        treeStructure.clear();
    }

    /**
     * The checks run in a fixed order and return false at the first failure, each with its own
     * message. The order is: description, grade, at least one item, item fields, loss rows,
     * leftover rows, duplicate main formulation (the user may continue), at least one production
     * type, then the production-type rules.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        // This reads the object that screenToCurrentObject just built, so that method must have
        // run before validation.
        GradeFormulaProduto vo = (GradeFormulaProduto) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricaoFormulacao.requestFocus();
            return false;
        }

        // The grade comes from the gradeCor field, not from the id text field. A typed id that was
        // never looked up successfully still leaves the previous value here.
        retValue = (vo.getGradeCor() != null);

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Grade Cor é Obrigatório!");
            txtIdGradeCor.requestFocus();
            return false;
        }

        // The item list is the formulation table's rows, so an empty table fails here before any
        // per-item check runs.
        if (vo.getItemGradeFormulaProduto().isEmpty()) {
            DialogsHelper.showError("Não foram informados os itens que compoem essa Formulação");
            return false;
        }

        retValue = validarItensFormula(vo);

        if (!retValue) {
            return false;
        }

        retValue = validarItensPerda(vo);

        if (!retValue) {
            return false;
        }

        retValue = validarItensSobra(vo);
        if (!retValue) {
            return false;
        }


        // This check only asks the user. Answering with the first option (index 0) aborts the
        // save, and any other answer continues. confirmAction later enforces the rule without
        // asking when the object is an active main formulation.
        retValue = validarExisteForm(vo);
        if (!retValue) {
            return false;
        }

        // For a new formulation, newAction already added the default production type. This check
        // therefore fails there only after the user removes every production-type row.
        if (vo.getGradeFormProdTpSpedProd().isEmpty()) {
            DialogsHelper.showError("Informe os tipos de produção para esta Formulação");
            return false;
        }

        if (!validarItensTipoProducao(vo)) {
            return false;
        }


        return true;
    }

    @Override
    public void screenToCurrentObject() {
        // A new value object is built on every call instead of editing the loaded one. The
        // identifier carries the identity, and the grade and update timestamp come from instance
        // fields because no widget holds them.
        GradeFormulaProduto vo = new GradeFormulaProduto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setGradeCor(gradeCor);
        vo.setDescricao(txtDescricaoFormulacao.getText());
        // The displayed date text is parsed back into a Date, so the stored creation date follows
        // whatever the date field shows.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        // Each child list comes from its table after every row has been given this new vo as its
        // parent. Saved children therefore point at the formulation being saved.
        vo.setItemGradeFormulaProduto(getItemGradeFormula(vo));
        vo.setItemPerda(getItemPerda(vo));
        vo.setItemSobra(getItemSobra(vo));
        vo.setNaoGerarSubOS(chcNaoExplorSubOS.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setFormulacaoPrincipal(chcFormulacaoPrincipal.isSelectedFlag());
        vo.setGradeFormulaProdutoPrincipal((GradeFormulaProduto) pnlFormulacaoPrincipal.getCurrentObject());
        vo.setQuantidadeReferenciaProd(txtQtdReferencia.getDouble());
        vo.setObservacao(txtObservacao.getText());
        // The write-off type is encoded as 1 for the reference-quantity option and 0 otherwise.
        // currentObjectToScreen maps it back in the same way.
        if (rdbBaixaQtdRefApontFormulacao.isSelected()) {
            vo.setTipoBaixaEstoque((short) 1);
        } else {
            vo.setTipoBaixaEstoque((short) 0);
        }
        // A blank revision is stored as null rather than as an empty string. currentObjectToScreen
        // then shows null as an empty field.
        vo.setRevisao(txtRevisao.getText());
        if (vo.getRevisao() == null || vo.getRevisao().length() == 0) {
            vo.setRevisao(null);
        }
        // Technical-sheet and production-type rows are taken straight from their tables. Each is
        // linked back to vo in the same way as the items above.
        vo.setFichasTecnicas((List<GradeFormProdModFichaTec>) tblFichasTecnicas.getObjects());
        vo.getFichasTecnicas().forEach((ficha) -> {
            ficha.setGradeFormulaProduto(vo);
        });
        vo.setGradeFormProdTpSpedProd(tblTiposProducao.getObjects());
        vo.getGradeFormProdTpSpedProd().forEach((tipo) -> {
            tipo.setGradeFormulaProduto(vo);
        });
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setGerarRefugoSobraAutomatico(chcGerarRefugoSobraAut.isSelectedFlag());
        vo.setUtilizarQtdRef(chcUtilizarQtdReferencia.isSelectedFlag());
        // This replaces currentObject. isValidBeforeSave and confirmAction both read this
        // instance.
        currentObject = vo;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left untouched.
        if (currentObject != null) {
            GradeFormulaProduto vo = (GradeFormulaProduto) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            if (vo.getEmpresa() != null) {
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricaoFormulacao.setText(vo.getDescricao());
            // The grade is kept in the field as well as displayed, because screenToCurrentObject
            // reads it from the field on the next save.
            gradeCor = vo.getGradeCor();
            gradeCorToScreen();
            // The item list is sorted in place by indice before it is shown. Row order therefore
            // matches the stored sequence that the up and down buttons maintain through
            // reordenarIndices.
            tblItensFormulacao.addRows(ordenarListaItens(vo.getItemGradeFormulaProduto()), false);
            tblItensPerda.addRows(vo.getItemPerda(), false);
            tblItensSobra.addRows(vo.getItemSobra(), false);
            // The timestamp is kept so the next screenToCurrentObject can write it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            chcNaoExplorSubOS.setSelectedFlag(vo.getNaoGerarSubOS());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcFormulacaoPrincipal.setSelectedFlag(vo.getFormulacaoPrincipal());
            pnlFormulacaoPrincipal.setAndShowCurrentObject(vo.getGradeFormulaProdutoPrincipal());
            txtQtdReferencia.setDouble(vo.getQuantidadeReferenciaProd());
            txtObservacao.setText(vo.getObservacao());
            // A stored 1 selects the reference-quantity option. Null or any other value selects
            // the plain option, so records without a value show that choice.
            if (vo.getTipoBaixaEstoque() != null && vo.getTipoBaixaEstoque() == (short) 1) {
                rdbBaixaQtdRefApontFormulacao.setSelected(true);
            } else {
                rdbQtdApontadaFormulacao.setSelected(true);
            }
            txtRevisao.setText(vo.getRevisao());
            tblFichasTecnicas.addRows(vo.getFichasTecnicas(), false);
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            tblTiposProducao.addRows(vo.getGradeFormProdTpSpedProd(), false);
            chcGerarRefugoSobraAut.setSelectedFlag(vo.getGerarRefugoSobraAutomatico());
            chcUtilizarQtdReferencia.setSelectedFlag(vo.getUtilizarQtdRef());

            // The change log is filled whether or not its tab is visible. The constructor hides
            // the tab unless inactivation is allowed in the PCP options.
            tblLogAlteracao.addRows(vo.getAlteracoesFormulacao(), false);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGradeFormulaProduto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first required field that isValidBeforeSave checks.
        txtDescricaoFormulacao.requestFocus();
    }

    /**
     * Installs the domain table model and column model on each placeholder table. The item table's
     * column model starts with an empty grade list and the current state of the eight display
     * check boxes. itemStateChanged and objectFindChanged rebuild it later with the same parameter
     * list.
     */
    protected void initTables() {
        tblItensFormulacao.setModel(new ItemGradeFormTableModel(null));
        tblItensFormulacao.setColumnModel(new ItemGradeFormColumnModel(new ArrayList<>(), chkExibirQuantidadeRef.isSelectedFlag(),
                chkExibirConverter.isSelectedFlag(), chkExibirProdSubstituto.isSelectedFlag(), chkExibirPercAdicional.isSelectedFlag(),
                chkExibirComprimento.isSelectedFlag(), chkExibirAltura.isSelectedFlag(), chkExibirLargura.isSelectedFlag(), chkExibirVolume.isSelectedFlag()));
        // A selection change in the item table refreshes the two per-item editors under it: the
        // observation text and the stock-type radios.
        tblItensFormulacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showObs();
                showTipoEstoque();
            }
        });
        tblItensFormulacao.setReadWrite();
        tblItensFormulacao.setGetOutTableLastCell(false);

        tblItensPerda.setModel(new ItemPerdaTableModel(null));
        tblItensPerda.setColumnModel(new ItemPerdaColumnModel());
        tblItensPerda.setGetOutTableLastCell(false);
        tblItensPerda.setReadWrite();

        tblItensSobra.setModel(new ItemSobraTableModel(null));
        tblItensSobra.setColumnModel(new ItemSobraColumnModel());
        tblItensSobra.setGetOutTableLastCell(false);
        tblItensSobra.setReadWrite();

        tblFichasTecnicas.setModel(new GradeFormProdFicTecnicaTableModel(null));
        tblFichasTecnicas.setColumnModel(new GradeFormProdFicTecnicaColumnModel());
        tblFichasTecnicas.setGetOutTableLastCell(false);
        tblFichasTecnicas.setReadWrite();

        tblTiposProducao.setModel(new TipoProdSpedTableModel(null));
        tblTiposProducao.setColumnModel(new TipoProdSpedColumnModel());
        tblTiposProducao.setGetOutTableLastCell(false);
        tblTiposProducao.setReadWrite();

        tblLogAlteracao.setModel(new LogAlteracoesGradeFormulaProdutoTableModel(null));
        tblLogAlteracao.setColumnModel(new LogAlteracoesGradeFormulaProdutoColumnModel());
        tblLogAlteracao.setGetOutTableLastCell(false);
        tblLogAlteracao.setReadWrite();

    }

    @Override
    public void newAction() throws ExceptionService {
        // These are the defaults for a new record: active, main formulation (which hides the
        // main-formulation finder), reference quantity 1, an empty tree and the logged user.
        chcAtivo.setSelected(true);
        chcFormulacaoPrincipal.setSelected(true);
        habilitarDesabilitarFormulacaoPrincipal();
        txtQtdReferencia.setDouble(1d);
        // The root has a null user object. loadFormulacoes ignores such a node, so the tree stays
        // empty until initTree runs for a saved formulation.
        DefaultMutableTreeNode df = new DefaultMutableTreeNode(null);
        DefaultTreeModel dm = new DefaultTreeModel(df);
        treeStructure.setModel(dm);
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        // One production-type row is pre-added with the PCP default type. This requires the PCP
        // options to be loaded, because getOpcoesPCP() is dereferenced without a null check here.
        GradeFormProdTpSpedProd g = new GradeFormProdTpSpedProd();
        g.setTipoProducaoSped(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
        tblTiposProducao.addRow(g);
    }

    @Override
    public void print() {
        // Opens the shared report frame with two panels registered under the keys Individual and
        // Listagem, then shows it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualFormulacaoProdFrame());
        relatorio.putPanel("Listagem", new ListagemFormulacaoProdutoFrame());
        relatorio.setVisible(true);
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * The screen cannot open until billing options exist. The thrown FrameDependenceException
     * carries a link to OpcoesFaturamentoFrame with a message asking the user to register them
     * first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }
    }

    /**
     * On edit, only the Ativo enablement and the main-formulation finder visibility are recomputed
     * from the current widget state.
     */
    @Override
    public void editAction() throws ExceptionService {
        habilitarDesabilitarFormulacaoPrincipal();
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Registers this object as listener for the plain buttons, the main-formulation check box, the
     * four product lookup fields, the main-formulation finder and the eight display check boxes.
     * actionPerformed, keyReleased, objectFindChanged and itemStateChanged then dispatch by
     * source.
     */
    private void initEvents() {
        btnAdicionarFichasTecnicas.addActionListener(this);
        btnRemoverFichasTecnicas.addActionListener(this);
        btnPesquisarTpProducao.addActionListener(this);
        btnRemoverTpProducao.addActionListener(this);
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAdicionarItens.addActionListener(this);
        btnRemoverItens.addActionListener(this);
        btnAdicionarSobra.addActionListener(this);
        btnRemoverSobra.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnParaBaixo.addActionListener(this);
        txtCodAuxProduto.addKeyListener(this);
        txtIdPRoduto.addKeyListener(this);
        txtCodAuxProduto1.addKeyListener(this);
        txtIdPRoduto1.addKeyListener(this);
        chcFormulacaoPrincipal.addActionListener(this);
        pnlFormulacaoPrincipal.addEntityChangedListener(this);
        chkExibirQuantidadeRef.addItemListener(this);
        chkExibirConverter.addItemListener(this);
        chkExibirProdSubstituto.addItemListener(this);
        chkExibirPercAdicional.addItemListener(this);
        chkExibirComprimento.addItemListener(this);
        chkExibirAltura.addItemListener(this);
        chkExibirLargura.addItemListener(this);
        chkExibirVolume.addItemListener(this);


        // Each lookup field gets its forward focus-traversal set (id 0 is
        // KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS) with plain Tab added. The set is copied
        // into a HashSet first because the set returned by getFocusTraversalKeys cannot be
        // modified.
        HashSet conj = new HashSet(txtCodAuxProduto.getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_TAB, 0));
        txtCodAuxProduto.setFocusTraversalKeys(0, conj);

        conj = new HashSet(txtIdPRoduto.getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_TAB, 0));
        txtIdPRoduto.setFocusTraversalKeys(0, conj);

        conj = new HashSet(txtIdPRoduto1.getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_TAB, 0));
        txtIdPRoduto1.setFocusTraversalKeys(0, conj);

        conj = new HashSet(txtCodAuxProduto1.getFocusTraversalKeys(0));
        conj.add(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_TAB, 0));
        txtCodAuxProduto1.setFocusTraversalKeys(0, conj);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source with each widget. A source that matches none of
        // the listed widgets is ignored.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarFormula();
        } else if (e.getSource().equals(btnRemover)) {
            removerFormula();
        } else if (e.getSource().equals(btnAdicionarItens)) {
            adicionarItemPerda();
        } else if (e.getSource().equals(btnRemoverItens)) {
            removerItemPerda();
        } else if (e.getSource().equals(btnAdicionarSobra)) {
            adicionarItemSobra();
        } else if (e.getSource().equals(btnRemoverSobra)) {
            removerItemSobra();
        } else if (e.getSource().equals(chcFormulacaoPrincipal)) {
            habilitarDesabilitarFormulacaoPrincipal();
        } else if (e.getSource().equals(btnAdicionarFichasTecnicas)) {
            adicionarFichasTecnicas();
        } else if (e.getSource().equals(btnRemoverFichasTecnicas)) {
            removerFichasTecnicas();
        } else if (e.getSource().equals(btnPesquisarTpProducao)) {
            pesquisarTiposProducao();
        } else if (e.getSource().equals(btnRemoverTpProducao)) {
            removerTiposProducao();
        } else if (e.getSource().equals(btnParaBaixo)) {
            paraBaixoActionPerformed();
        } else if (e.getSource().equals(btnParaCima)) {
            paraCimaActionPerformed();
        }
    }

    /**
     * These empty bodies satisfy FocusListener. Nothing in this class registers the instance as a
     * focus listener.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Works only when validarFormulacaoPrincipal passes. It opens a multi-select search over color
     * grades and turns each chosen grade into one formulation item through converterGradeCor.
     */
    private void adicionarFormula() {
        if (validarFormulacaoPrincipal()) {
            List grades = finderLista(DAOFactory.getInstance().getDAOGradeCor());
            for (Object o : grades) {
                GradeCor g = (GradeCor) o;
                // This check only informs the user. converterGradeCor repeats the test, shows the
                // message again and refuses the inactive product.
                if (g.getProdutoGrade().getProduto().getAtivo() != null && g.getProdutoGrade().getProduto().getAtivo() != (short) 1) {
                    DialogsHelper.showInfo("Produto " + g.getProdutoGrade().getProduto() + " inativo.");
                }
                converterGradeCor(g);
            }
        }
    }

    /**
     * Loss rows reference other formulations rather than grades. A selected formulation whose
     * ativo is null or 1 becomes a new row holding it as gradeFormulaProdutoPerda. Any other value
     * only produces a message.
     */
    private void adicionarItemPerda() {
        List grades = finderLista(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        for (Object o : grades) {
            GradeFormulaProduto g = (GradeFormulaProduto) o;
            boolean toAdd = true;
            if (g.getAtivo() != null && !(g.getAtivo() == (short) 1)) {
                DialogsHelper.showInfo("Produto " + g + " inativo.");
                toAdd = false;
            }
            if (toAdd) {
                ItemPerdaFormProduto it = new ItemPerdaFormProduto();
                it.setGradeFormulaProdutoPerda(g);
                tblItensPerda.addRow(it);
            }
        }
    }

    /**
     * Leftover rows reference color grades. An inactive product is refused here with a message,
     * and adicionarGradeCorSobra would refuse it as well.
     */
    private void adicionarItemSobra() {
        List grades = finderLista(DAOFactory.getInstance().getDAOGradeCor());
        for (Object o : grades) {
            GradeCor g = (GradeCor) o;
            boolean toAdd = true;
            if (g.getProdutoGrade().getProduto().getAtivo() != null && g.getProdutoGrade().getProduto().getAtivo() != (short) 1) {
                DialogsHelper.showInfo("Produto " + g.getProdutoGrade().getProduto() + " inativo.");
                toAdd = false;
            }
            if (toAdd) {
                adicionarGradeCorSobra(g);
            }
        }

    }

    /**
     * Removing formulation rows does not renumber the remaining indices. getMaxIndice still places
     * new items after the highest remaining one, and reordenarIndices closes the gaps on the next
     * move.
     */
    private void removerFormula() {
        tblItensFormulacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerItemPerda() {
        tblItensPerda.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerItemSobra() {
        tblItensSobra.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * With a grade set, this shows its id and the text "color / product id-product name". For
     * example, color Azul on product 42 named Camisa shows "Azul / 42-Camisa". Without a grade
     * both fields are cleared.
     */
    private void gradeCorToScreen() {
        if (getGradeCor() != null) {
            txtIdGradeCor.setLong(getGradeCor().getIdentificador());
            txtGradeCor.setText(getGradeCor().getCor().getNome() + " / " + getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-" + getGradeCor().getProdutoGrade().getProduto().getNome());
        } else {
            clearGradeCor();
        }
    }

    /**
     * Clears only the two display widgets. The gradeCor field keeps whatever it held.
     */
    private void clearGradeCor() {
        txtIdGradeCor.clear();
        txtGradeCor.clear();
    }

    private void btnPesqGradeCorActionPerformed() {
        findGradeCor(null);
    }

    private void txtIdGradeCorFocusLost() {
        // Only a positive id triggers a lookup. Null, zero or negative values clear the display
        // and leave the gradeCor field unchanged.
        if ((txtIdGradeCor.getLong() != null && txtIdGradeCor.getLong() > 0L)) {
            findGradeCor(txtIdGradeCor.getLong());
        } else {
            clearGradeCor();
        }
    }

    /**
     * The search button passes a null id and the id field passes the typed value, and
     * GradeCorUtilities performs the lookup in both cases. Either failure type is logged, shown to
     * the user and clears the display without changing the gradeCor field.
     */
    private void findGradeCor(Long aLong) {
        try {
            setGradeCor(GradeCorUtilities.findGradeCor(aLong));
            gradeCorToScreen();
            // A successful lookup overwrites any typed description with "product name - color
            // name". For example, Camisa in Azul gives "Camisa - Azul".
            txtDescricaoFormulacao.setText(gradeCor.getProdutoGrade().getProduto().getNome() + " - " + gradeCor.getCor().getNome());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearGradeCor();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar a Grade de Formulação.");
            clearGradeCor();
        }
    }

    /**
     * Sets each item row's parent to vo and then returns the table's rows, so the saved items
     * reference the formulation being saved.
     */
    private List<ItemGradeFormulaProduto> getItemGradeFormula(GradeFormulaProduto vo) {
        for (Object o : tblItensFormulacao.getObjects()) {
            ItemGradeFormulaProduto g = (ItemGradeFormulaProduto) o;
            g.setGradeFormulaProduto(vo);
        }
        return (List<ItemGradeFormulaProduto>) tblItensFormulacao.getObjects();
    }

    /**
     * The same back-linking is done for loss rows. Without it, a new loss row would have no
     * parent, and validarItensPerda rejects a row whose getGradeFormulaProduto is null.
     */
    private List<ItemPerdaFormProduto> getItemPerda(GradeFormulaProduto vo) {
        for (Object o : tblItensPerda.getObjects()) {
            ItemPerdaFormProduto g = (ItemPerdaFormProduto) o;
            g.setGradeFormulaProduto(vo);
        }
        return (List<ItemPerdaFormProduto>) tblItensPerda.getObjects();
    }

    /**
     * Links each leftover row to vo before the rows are handed to the value object.
     */
    private List<ItemSobraFormProduto> getItemSobra(GradeFormulaProduto vo) {
        for (Object o : tblItensSobra.getObjects()) {
            ItemSobraFormProduto g = (ItemSobraFormProduto) o;
            g.setGradeFormulaProduto(vo);
        }
        return (List<ItemSobraFormProduto>) tblItensSobra.getObjects();
    }

    /**
     * Stops at the first item that lacks a requisition nature or has a quantity of zero or less,
     * and shows the matching message.
     */
    private boolean validarItensFormula(GradeFormulaProduto vo) {
        for (Object ob : vo.getItemGradeFormulaProduto()) {
            ItemGradeFormulaProduto it = (ItemGradeFormulaProduto) ob;
            // converterGradeCor tries to prefill the nature through getNaturezaRequisicao. A null
            // result from that lookup is caught here, when the form is saved.
            if (it.getNaturezaRequisicao() == null) {
                DialogsHelper.showError("Informe a Natureza de Requisição para todos os itens referentes a matéria-prima");
                return false;
            } else if (it.getQuantidade() <= 0d) {
                DialogsHelper.showError("Informe a quantidade para para todos os itens referentes a matéria-prima");
                return false;
            }
        }
        return true;
    }

    /**
     * Each loss row needs a parent formulation and a production type. A null list passes, and so
     * does an empty one.
     */
    private boolean validarItensPerda(GradeFormulaProduto vo) {
        if (vo.getItemPerda() != null) {
            for (ItemPerdaFormProduto i : vo.getItemPerda()) {
                if (i.getGradeFormulaProduto() == null) {
                    DialogsHelper.showError("Informe a formulação para os itens referentes a perda.");
                    return false;
                } else if (i.getTipoProducao() == null) {
                    DialogsHelper.showError("Informe o tipo de produção para os itens referentes a perda. O percentual deve ser maior que 0 e menor ou igual a 100.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each leftover row needs a grade and a production type, and the first row missing either one
     * stops validation with its message.
     */
    private boolean validarItensSobra(GradeFormulaProduto vo) {
        if (vo.getItemPerda() != null) {
            for (ItemSobraFormProduto i : vo.getItemSobra()) {
                if (i.getGradeCor() == null) {
                    DialogsHelper.showError("Informe o produto para os itens referentes a sobra.");
                    return false;
                } else if (i.getTipoProducao() == null) {
                    DialogsHelper.showError("Informe o tipo de produção para os itens referentes a sobra. O percentual deve ser maior que 0 e menor ou igual a 100.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Searches for another active main formulation with the same grade, excluding this record by
     * identifier when it has one. A match only asks the user. A search failure is logged and
     * reported but returns true, so the save continues.
     */
    private boolean validarExisteForm(GradeFormulaProduto vo) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeFormulaProduto().getVOClass());
            b.and().equal("gradeCor", vo.getGradeCor());
            b.and().equal("ativo", (short) 1);
            b.and().equal("formulacaoPrincipal", (short) 1);
            if (vo.getIdentificador() != null) {
                b.and().notEqual("identificador", vo.getIdentificador());
            }
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret != null) {
                if (0 == DialogsHelper.showQuestion("Já existe formulação para o produto informado, deseja interromper a operação?")) {
                    return false;
                }
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se já existe formulação para o produto/grade informados.");
            return true;
        }
    }

    /**
     * Asks the requisition parametrization service for natures matching the item's product and the
     * logged company's group, and returns the first. A missing grade, an empty result or a service
     * error all return null.
     */
    private NaturezaRequisicao getNaturezaRequisicao(ItemGradeFormulaProduto it) {
        if (it.getGradeCor() == null) {
            return null;
        }
        try {
            CoreRequestContext r = CoreRequestContext.newInstance();
            r.setAttribute("produto", it.getGradeCor().getProdutoGrade().getProduto());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List<NaturezaRequisicao> nat = (List<NaturezaRequisicao>) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findNaturezaRequisicaoProduto");
            if (nat.isEmpty()) {
                return null;
            }
            return nat.get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    /**
     * Adds one entry to the option menu. processOption does not read the option id, so choosing it
     * runs pesquisarFormulacoes.
     */
    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Formulações Prod/Grade"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        pesquisarFormulacoes();
    }

    /**
     * The user picks a grade, the service returns the formulations that contain it, and the result
     * becomes the panel's browse list positioned on the first entry. A cancelled finder (null)
     * does nothing.
     */
    private void pesquisarFormulacoes() {
        GradeCor p = (GradeCor) finder(DAOFactory.getInstance().getDAOGradeCor());
        if (p != null) {
            try {
                CoreRequestContext cr = new CoreRequestContext();
                cr.setAttribute("gradeCor", p);
                List formulacoes = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(cr, "pesquisarFormContemProduto");
                setList(formulacoes);
                // first() is the override in this class, so the tree is rebuilt for the first
                // result as well. With an empty list the base class decides what becomes current.
                first();
                if (formulacoes.size() > 0) {
                    DialogsHelper.showInfo("Pesquisa terminada. Use as setas navegacionais para navegar entre as formulações encontradas.");
                } else {
                    DialogsHelper.showInfo("Nenhuma formulação encontrada.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as formulações.");
            }
        }
    }

    /**
     * A null or non-positive id returns null without a message, and so does an unknown product.
     * Otherwise findGrade returns the product's first color grade, or null with a message when
     * there is none.
     */
    private GradeCor findGradeCorIDProduto(Long id) {
        try {
            if ((id == null) || (id <= 0)) {
                return null;
            }
            Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOProduto(), "identificador", id, 0);
            if (p == null) {
                return null;
            }

            return findGrade(p);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o produto.");
            return null;
        }

    }

    /**
     * A null or blank code returns null without a query. Otherwise the product is found by its
     * auxiliary code and resolved to its first grade through findGrade.
     */
    private GradeCor findGradeCorCodAuxProduto(String codigo) {
        try {
            if ((codigo == null) || (codigo.trim().length() <= 0)) {
                return null;
            }
            Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOProduto(), "codigoAuxiliar", codigo, 0);
            if (p == null) {
                return null;
            }


            return findGrade(p);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o produto.");
            return null;

        }
    }

    /**
     * Returns the first color grade the service reports for the product. When there is none, it
     * shows a message and returns null, and converterGradeCor and adicionarGradeCorSobra both
     * ignore null.
     */
    private GradeCor findGrade(Produto p) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", p);
        GradeCor gr = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
        if (gr == null) {
            DialogsHelper.showInfo("Produto sem grades ou grade inativa.");
        }
        return gr;
    }

    /**
     * Builds one formulation item from a grade. It copies the product's width, height, length and
     * auxiliary code, prefills a requisition nature and appends the row. Null or an inactive
     * product adds nothing.
     */
    private void converterGradeCor(GradeCor g) {
        if (g == null) {
            return;
        }
        if (g.getProdutoGrade().getProduto().getAtivo() != null && g.getProdutoGrade().getProduto().getAtivo() != (short) 1) {
            DialogsHelper.showInfo("Produto " + g.getProdutoGrade().getProduto() + " inativo.");
            return;
        }

        ItemGradeFormulaProduto it = new ItemGradeFormulaProduto();
        it.setGradeCor(g);
        it.setLargura(g.getProdutoGrade().getProduto().getLargura());
        it.setAltura(g.getProdutoGrade().getProduto().getAltura());
        it.setComprimento(g.getProdutoGrade().getProduto().getComprimento());
        it.setNaturezaRequisicao(getNaturezaRequisicao(it));
        it.setCodReferencia(g.getProdutoGrade().getProduto().getCodigoAuxiliar());
        // The new indice is the current maximum plus one. For example, with indices 1, 2 and 5 in
        // the table the new row gets 6, and an empty table gives 1. The sum is cast back to short,
        // so at Short.MAX_VALUE it wraps to a negative value.
        it.setIndice((short) (getMaxIndice() + 1));
        tblItensFormulacao.addRow(it);

    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Only Enter does anything. The two upper fields add formulation items and require
     * validarFormulacaoPrincipal to pass. The two fields with suffix 1 add leftover rows with no
     * such guard. Each field is cleared after the attempt whether or not a grade was found, except
     * when the main-formulation guard fails.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getSource().equals(txtCodAuxProduto)) {
                if (validarFormulacaoPrincipal()) {
                    GradeCor gc = findGradeCorCodAuxProduto(txtCodAuxProduto.getText());
                    converterGradeCor(gc);
                    txtCodAuxProduto.clear();
                }
            } else if (e.getSource().equals(txtIdPRoduto)) {
                if (validarFormulacaoPrincipal()) {
                    GradeCor gc = findGradeCorIDProduto(txtIdPRoduto.getLong());
                    converterGradeCor(gc);
                    txtIdPRoduto.clear();
                }
            } else if (e.getSource().equals(txtIdPRoduto1)) {
                GradeCor gc = findGradeCorIDProduto(txtIdPRoduto1.getLong());
                adicionarGradeCorSobra(gc);
                txtIdPRoduto1.clear();
            } else if (e.getSource().equals(txtCodAuxProduto1)) {
                GradeCor gc = findGradeCorCodAuxProduto(txtCodAuxProduto1.getText());
                adicionarGradeCorSobra(gc);
                txtCodAuxProduto1.clear();
            }
        }

    }

    /**
     * Appends one leftover row for the grade. Null and inactive products (ativo not null and not
     * 1) are refused, the latter with a message.
     */
    private void adicionarGradeCorSobra(GradeCor g) {
        if (g == null) {
            return;
        }
        if (g.getProdutoGrade().getProduto().getAtivo() != null && g.getProdutoGrade().getProduto().getAtivo() != (short) 1) {
            DialogsHelper.showInfo("Produto " + g.getProdutoGrade().getProduto() + " inativo.");
            return;
        }
        ItemSobraFormProduto it = new ItemSobraFormProduto();
        it.setGradeCor(g);
        tblItensSobra.addRow(it);
    }

    /**
     * The Ativo box is disabled when the PCP inactivation flag equals 1 and enabled otherwise. A
     * checked Formulação Principal clears and hides the main-formulation finder, so a main
     * formulation is saved with no main-formulation reference. Unchecking the box shows the finder
     * again.
     */
    private void habilitarDesabilitarFormulacaoPrincipal() {
        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getPermitirInativarFormulacao() != null && StaticObjects.getOpcoesPCP().getPermitirInativarFormulacao().equals((short) 1)) {
            chcAtivo.setEnabled(false);
        } else {
            chcAtivo.setEnabled(true);
        }
        if (chcFormulacaoPrincipal.isSelected()) {
            pnlFormulacaoPrincipal.setAndShowCurrentObject(null);
            pnlFormulacaoPrincipal.setVisible(false);
        } else {
            pnlFormulacaoPrincipal.setVisible(true);
        }
    }

    /**
     * Items may be added only when the record is a main formulation or a main formulation has been
     * chosen. Otherwise the user sees an error and focus moves to the finder.
     */
    private boolean validarFormulacaoPrincipal() {
        if (!chcFormulacaoPrincipal.isSelected() && pnlFormulacaoPrincipal.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a Formulação Principal!");
            pnlFormulacaoPrincipal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * When the main-formulation finder picks a formulation, the item table's column model is
     * rebuilt with the grades of that formulation's items and the current display flags. A
     * Converter button column is then attached at column index 7. Clearing the finder (null)
     * changes nothing.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlFormulacaoPrincipal)) {
            GradeFormulaProduto grade = (GradeFormulaProduto) pnlFormulacaoPrincipal.getCurrentObject();
            if (grade != null) {
                List<GradeCor> lista = new ArrayList<>();
                for (ItemGradeFormulaProduto item : grade.getItemGradeFormulaProduto()) {
                    lista.add(item.getGradeCor());
                }
                tblItensFormulacao.setColumnModel(new ItemGradeFormColumnModel(
                        lista, chkExibirQuantidadeRef.isSelectedFlag(), chkExibirConverter.isSelectedFlag(),
                        chkExibirProdSubstituto.isSelectedFlag(), chkExibirPercAdicional.isSelectedFlag(),
                        chkExibirComprimento.isSelectedFlag(), chkExibirAltura.isSelectedFlag(),
                        chkExibirLargura.isSelectedFlag(), chkExibirVolume.isSelectedFlag()));

                ContatoButtonColumn cb = new ContatoButtonColumn(tblItensFormulacao, 7, "Converter");
                // The cast requires the item table's model to implement
                // ContatoButtonColumnListener. initTables installs ItemGradeFormTableModel for
                // this table.
                cb.setButtonColumnListener((ContatoButtonColumnListener) tblItensFormulacao.getModel());
            }
        }
    }

    /**
     * This is the enforced form of the duplicate rule. An active main formulation may not share
     * its grade with another active main formulation. Unlike validarExisteForm, it throws an
     * ExceptionService naming the product id and name, so super.confirmAction is never reached.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GradeFormulaProduto vo = (GradeFormulaProduto) currentObject;
        if (vo.getFormulacaoPrincipal() != null && vo.getFormulacaoPrincipal() == (short) 1 && vo.getAtivo() == (short) 1) {
            BaseCriteria b = BaseCriteria.create(GradeFormulaProduto.class);
            b.and().equal("gradeCor", vo.getGradeCor());
            b.and().equal("ativo", (short) 1);
            b.and().equal("formulacaoPrincipal", (short) 1);
            // When editing, the record itself is excluded so that saving an existing main
            // formulation does not match itself.
            if (vo.getIdentificador() != null) {
                b.and().notEqual("identificador", vo.getIdentificador());
            }
            List formulacoes = Service.executeSearch(b);
            if (formulacoes != null && !formulacoes.isEmpty()) {
                throw new ExceptionService("Já existe uma formulação principal cadastrada para a grade : "
                        + vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - "
                        + vo.getGradeCor().getProdutoGrade().getProduto().getNome()
                );
            }
        }
        super.confirmAction();
    }

    /**
     * Writes the observation text into whichever item is selected at that moment. With no selected
     * row, the caret event does nothing.
     */
    private void txtObservacaoItemFormulacaoCaretUpdate() {
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();
        if (item != null) {
            item.setObservacao(txtObservacaoItemFormulacao.getText());
        }
    }

    /**
     * Shows the selected item's observation, or clears the area when no row is selected.
     */
    private void showObs() {
        if (tblItensFormulacao.getSelectedObject() != null) {
            ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();
            txtObservacaoItemFormulacao.setText(ig.getObservacao());
        } else {
            txtObservacaoItemFormulacao.clear();
        }
    }

    /**
     * After the base search, the tree is rebuilt for the object that is now current, or cleared
     * when there is none.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        boolean ob = super.findAction(true);
        initTree((GradeFormulaProduto) currentObject);
        return ob;
    }

    /**
     * Passes true to the base method whatever useClassFilter was, then rebuilds the tree for the
     * loaded object.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, true);
        initTree((GradeFormulaProduto) currentObject);
    }

    /**
     * Loads the selected formulation into the form only when getCurrentState() returns 0. It then
     * replaces that node's children with the formulations of its items' grades and notifies the
     * model so the new children appear.
     */
    public class FormulacaoTreeListener implements TreeSelectionListener {

        @Override
        public void valueChanged(TreeSelectionEvent e) {
            ContatoTree tree = (ContatoTree) e.getSource();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            if (node == null) {
                return;
            }
            // The root created by newAction has a null user object. In that case gf is null, and
            // loadFormulacoes leaves the node alone.
            GradeFormulaProduto gf = (GradeFormulaProduto) node.getUserObject();
            if (getCurrentState() == 0) {
                setCurrentObject(gf);
                callCurrentObjectToScreen();
            }
            try {
                // The children are reloaded on every selection, so selecting the same node again
                // repeats the queries and drops any deeper levels already loaded under it.
                loadFormulacoes(node);
                ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as formulações.");
            }

        }
    }

    /**
     * Replaces the node's children with the formulations found for each item's grade, in item
     * order and sorted by description within each item. For example, items with grades A and B,
     * where A has F1 and F2 and B has F3, give the children F1, F2, F3. A grade used by two items
     * adds its formulations twice. A node with no user object is left untouched.
     */
    private void loadFormulacoes(DefaultMutableTreeNode df) throws ExceptionService {
        if (df != null && df.getUserObject() != null) {
            GradeFormulaProduto gf = (GradeFormulaProduto) df.getUserObject();
            df.removeAllChildren();

            for (ItemGradeFormulaProduto itemGradeFormulaProduto : gf.getItemGradeFormulaProduto()) {
                List<GradeFormulaProduto> formulas = findGradesFormulas(itemGradeFormulaProduto.getGradeCor());
                for (GradeFormulaProduto gf1 : formulas) {
                    df.add(new DefaultMutableTreeNode(gf1));
                }
            }

        }

    }

    /**
     * Finds every formulation whose gradeCor equals the given grade, with no filter on ativo or
     * formulacaoPrincipal, ordered by the descricao field.
     */
    private List<GradeFormulaProduto> findGradesFormulas(GradeCor gradeCor) throws ExceptionService {
        return (List<GradeFormulaProduto>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOGradeFormulaProduto(), "gradeCor", gradeCor, 0, "descricao", true);
    }

    /**
     * Null clears the tree. When the PCP option getExibirFormArvore is 0, the existing tree is
     * left as it is. Otherwise a new model is built with vo as root and one level of children, and
     * deeper levels load as nodes are selected. A load error is logged and shown, and the old
     * model is kept.
     */
    private void initTree(GradeFormulaProduto vo) {
        if (vo == null) {
            treeStructure.clear();
            return;
        }
        if (StaticObjects.getOpcoesPCP().getExibirFormArvore() == 0) {
            return;
        }
        try {
            DefaultMutableTreeNode df = new DefaultMutableTreeNode(vo);
            DefaultTreeModel dm = new DefaultTreeModel(df);
            loadFormulacoes(df);
            treeStructure.setModel(dm);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as formulações.");
        }
    }

    /**
     * Each navigation override rebuilds the tree after the base class moves currentObject, so the
     * tree stays in step with the form.
     */
    @Override
    public boolean first() {
        boolean aux = super.first();
        initTree((GradeFormulaProduto) currentObject);
        return aux;
    }

    @Override
    public boolean last() {
        boolean aux = super.last();
        initTree((GradeFormulaProduto) currentObject);
        return aux;
    }

    @Override
    public boolean next() {
        boolean aux = super.next();
        initTree((GradeFormulaProduto) currentObject);
        return aux;
    }

    @Override
    public boolean prior() {
        boolean aux = super.prior();
        initTree((GradeFormulaProduto) currentObject);
        return aux;

    }

    /**
     * Adds one row per selected technical-sheet model. Choosing a model that is already listed
     * adds another row, because no duplicate check is made here.
     */
    private void adicionarFichasTecnicas() {
        List<ModeloFichaTecnica> modelos = finderLista(DAOFactory.getInstance().getModeloFichaTecnicaDAO());
        modelos.forEach((modelo) -> {
            GradeFormProdModFichaTec g = new GradeFormProdModFichaTec();
            g.setModeloFichaTecnica(modelo);
            tblFichasTecnicas.addRow(g);
        });
    }

    private void removerFichasTecnicas() {
        tblFichasTecnicas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Returns the highest indice among the current rows, or 0 when the table is empty. Every row
     * must hold a non-null indice, because compareTo is called on it.
     */
    private short getMaxIndice() {
        List<ItemGradeFormulaProduto> aux = tblItensFormulacao.getObjects();
        Optional<ItemGradeFormulaProduto> op = aux.stream().max((ItemGradeFormulaProduto c1, ItemGradeFormulaProduto c2) -> c1.getIndice().compareTo(c2.getIndice()));
        return op.isPresent() ? op.get().getIndice() : (short) 0;
    }

    /**
     * Adds each selected SPED production type that is not already in the table, compared with
     * equals on TipoProducaoSped. The repair type is refused with a message, and the return inside
     * the lambda skips only that type while the rest are still processed.
     */
    private void pesquisarTiposProducao() {
        List<TipoProducaoSped> tipos = finderLista(DAOFactory.getInstance().getDAOTipoProducaoSped());
        List<GradeFormProdTpSpedProd> aux = tblTiposProducao.getObjects();
        tipos.forEach((tipo) -> {
            if (tipo.getCodigo().shortValue() == EnumConstTipoProducaoSped.PRODUCAO_INTERNA_REPARO.value) {
                DialogsHelper.showInfo("Tipo Produção reparo só deve ser utilizado no PCP Sob Encomenda.");
                return;
            }
            Optional<GradeFormProdTpSpedProd> found = aux.stream().filter(i -> i.getTipoProducaoSped().equals(tipo)).findFirst();
            if (!found.isPresent()) {
                GradeFormProdTpSpedProd g = new GradeFormProdTpSpedProd();
                g.setTipoProducaoSped(tipo);
                tblTiposProducao.addRow(g);
            }
        });
    }

    private void removerTiposProducao() {
        tblTiposProducao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Applies two rule sets by production type. With the dismantling type, the formulation must
     * have exactly one item whose grade equals the formulation's grade. With internal production
     * or external industrialization, no item may use the formulation's own grade. For example,
     * grade G with dismantling and one item of grade G passes, but adding internal production then
     * fails because that item is G.
     */
    private boolean validarItensTipoProducao(GradeFormulaProduto vo) {
        Optional<GradeFormProdTpSpedProd> tipoDesmanche = findIt(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_DESMANCHE, vo.getGradeFormProdTpSpedProd());
        if (tipoDesmanche.isPresent()) {
            if (vo.getItemGradeFormulaProduto().size() != 1) {
                DialogsHelper.showInfo("Informe apenas um item de formulação quando desmanche.");
                return false;
            }
            if (!vo.getItemGradeFormulaProduto().get(0).getGradeCor().equals(vo.getGradeCor())) {
                DialogsHelper.showInfo("Produto vinculado ao item da formulação deve ser igual ao produto formulado quando desmanche.");
                return false;
            }
        }
        Optional<GradeFormProdTpSpedProd> tipoProdInd = findIt(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO, vo.getGradeFormProdTpSpedProd());
        Optional<GradeFormProdTpSpedProd> tipoProdInt = findIt(EnumConstTipoProducaoSped.PRODUCAO_INTERNA, vo.getGradeFormProdTpSpedProd());
        if (tipoProdInd.isPresent() || tipoProdInt.isPresent()) {
            Optional found = vo.getItemGradeFormulaProduto().stream().filter(i -> i.getGradeCor().equals(vo.getGradeCor())).findAny();
            if (found.isPresent()) {
                DialogsHelper.showInfo("Itens da formulação não podem conter ele mesmo.");
                return false;
            }

        }
        return true;
    }

    /**
     * Returns the first production-type row whose code equals the enum's value, or an empty
     * Optional when none matches.
     */
    private Optional<GradeFormProdTpSpedProd> findIt(EnumConstTipoProducaoSped enumConstTipoProducaoSped, List<GradeFormProdTpSpedProd> gradeFormProdTpSpedProd) {
        return gradeFormProdTpSpedProd.stream().filter(g -> g.getTipoProducaoSped().getCodigo().equals(enumConstTipoProducaoSped.value)).findFirst();
    }

    /**
     * Any of the eight display check boxes rebuilds the item columns from the current flags with
     * an empty grade list, unlike objectFindChanged, which passes the main formulation's grades.
     * The Converter button column is attached again only when Exibir Converter is checked.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chkExibirQuantidadeRef) || e.getSource().equals(chkExibirConverter)
                || e.getSource().equals(chkExibirProdSubstituto) || e.getSource().equals(chkExibirPercAdicional)
                || e.getSource().equals(chkExibirComprimento) || e.getSource().equals(chkExibirAltura)
                || e.getSource().equals(chkExibirLargura) || e.getSource().equals(chkExibirVolume)) {
            tblItensFormulacao.setColumnModel(new ItemGradeFormColumnModel(new ArrayList<>(), chkExibirQuantidadeRef.isSelectedFlag(), chkExibirConverter.isSelectedFlag(),
                    chkExibirProdSubstituto.isSelectedFlag(), chkExibirPercAdicional.isSelectedFlag(),
                    chkExibirComprimento.isSelectedFlag(), chkExibirAltura.isSelectedFlag(),
                    chkExibirLargura.isSelectedFlag(), chkExibirVolume.isSelectedFlag()));
            if (chkExibirConverter.isSelected()) {
                ContatoButtonColumn cb = new ContatoButtonColumn(tblItensFormulacao, 7, "Converter");
                cb.setButtonColumnListener((ContatoButtonColumnListener) tblItensFormulacao.getModel());
            }
        }
    }

    /**
     * A stored 2 selects Terceiros, and null or any other value selects Próprio. With no selected
     * row the radios keep their current state.
     */
    private void showTipoEstoque() {
        ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();
        if (ig != null) {
            if ((ig.getTipoEstoque() != null) && (ig.getTipoEstoque() == 2)) {
                rdbEstoqueTerceiros.setSelected(true);
            } else {
                rdbEstoqueProprio.setSelected(true);
            }
        }
    }

    /**
     * Stores 2 for Terceiros and 1 for Próprio on the selected item. With no selected row nothing
     * is written.
     */
    private void setTipoEstoque() {
        ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) tblItensFormulacao.getSelectedObject();
        if (ig != null) {
            if (rdbEstoqueTerceiros.isSelected()) {
                ig.setTipoEstoque((short) 2);
            } else {
                ig.setTipoEstoque((short) 1);
            }
        }
    }

    /**
     * After the base clone, the copy is attributed to the logged user instead of the original
     * author.
     */
    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    /**
     * Sorts the given list in place by indice, ascending, and returns the same list. A null indice
     * in any item would fail in compareTo.
     */
    private List<ItemGradeFormulaProduto> ordenarListaItens(List<ItemGradeFormulaProduto> itens) {
        Collections.sort(itens, new Comparator<ItemGradeFormulaProduto>() {
            @Override
            public int compare(ItemGradeFormulaProduto o1, ItemGradeFormulaProduto o2) {
                Short n1 = o1.getIndice();
                Short n2 = o2.getIndice();
                return n1.compareTo(n2);
            }
        });
        return itens;
    }

    /**
     * Moving a row is followed by renumbering, so each indice again equals the row position. For
     * example, rows A(1), B(2), C(3) with C moved up become A(1), C(2), B(3).
     */
    private void paraCimaActionPerformed() {
        tblItensFormulacao.moveUpSelectedRow();
        reordenarIndices();
    }

    private void paraBaixoActionPerformed() {
        tblItensFormulacao.moveDownSelectedRow();
        reordenarIndices();
    }

    // Renumbers the item indices (starting at 1) following the current row order
    private void reordenarIndices() {
        // Every row is renumbered, which also closes any gaps left by deleted rows. The repaint
        // makes the new numbers show at once.
        List linhas = tblItensFormulacao.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            ItemGradeFormulaProduto l = (ItemGradeFormulaProduto) linhas.get(i);
            Integer indice = i + 1;
            l.setIndice(indice.shortValue());
        }
        tblItensFormulacao.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnAdicionar;
    private ContatoSearchButton btnAdicionarFichasTecnicas;
    private ContatoSearchButton btnAdicionarItens;
    private ContatoSearchButton btnAdicionarSobra;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoSearchButton btnPesqGradeCor;
    private ContatoSearchButton btnPesquisarTpProducao;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverFichasTecnicas;
    private ContatoDeleteButton btnRemoverItens;
    private ContatoDeleteButton btnRemoverSobra;
    private ContatoDeleteButton btnRemoverTpProducao;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcFormulacaoPrincipal;
    private ContatoCheckBox chcGerarRefugoSobraAut;
    private ContatoCheckBox chcNaoExplorSubOS;
    private ContatoCheckBox chcUtilizarQtdReferencia;
    private ContatoCheckBox chkExibirAltura;
    private ContatoCheckBox chkExibirComprimento;
    private ContatoCheckBox chkExibirConverter;
    private ContatoCheckBox chkExibirLargura;
    private ContatoCheckBox chkExibirPercAdicional;
    private ContatoCheckBox chkExibirProdSubstituto;
    private ContatoCheckBox chkExibirQuantidadeRef;
    private ContatoCheckBox chkExibirVolume;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane3;
    /**
     * This group holds the two write-off options, whose selection screenToCurrentObject stores as
     * 1 or 0.
     */
    private ContatoButtonGroup groupTipoBaixa;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    /**
     * Only formulations flagged as main are offered here. Its selection feeds objectFindChanged
     * and is required by validarFormulacaoPrincipal unless the record is itself a main
     * formulation.
     */
    private SearchEntityFrame pnlFormulacaoPrincipal;
    private ContatoPanel pnlGradeProduto;
    private ContatoPanel pnlLogALteracao;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbBaixaQtdRefApontFormulacao;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbEstoqueTerceiros;
    private ContatoRadioButton rdbQtdApontadaFormulacao;
    private ContatoTable tblFichasTecnicas;
    /**
     * Holds ItemGradeFormulaProduto rows. Their indice order is kept by reordenarIndices, and
     * their selection drives the observation and stock-type editors.
     */
    private ContatoTable tblItensFormulacao;
    private ContatoTable tblItensPerda;
    private ContatoTable tblItensSobra;
    private ContatoTable tblLogAlteracao;
    private ContatoTable tblTiposProducao;
    /**
     * Shows the current formulation as root with the formulations of its items' grades as
     * children. Deeper levels load when a node is selected.
     */
    private ContatoTree treeStructure;
    private ContatoTextField txtCodAuxProduto;
    private ContatoTextField txtCodAuxProduto1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoFormulacao;
    private ContatoTextField txtEmpresa;
    private ContatoTextArea txtGradeCor;
    /**
     * This id field only triggers lookups on focus loss. The saved grade comes from the gradeCor
     * field.
     */
    private ContatoLongTextField txtIdGradeCor;
    private ContatoLongTextField txtIdPRoduto;
    private ContatoLongTextField txtIdPRoduto1;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoTextArea txtObservacaoItemFormulacao;
    private ContatoDoubleTextField txtQtdReferencia;
    private ContatoTextField txtRevisao;
    // End of variables declaration//GEN-END:variables
}
