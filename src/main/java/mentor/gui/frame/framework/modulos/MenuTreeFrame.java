/*
 * Swing panel for editing the application's menu tree of Nodo records. The menu service supplies
 * the tree. Picking a tree node copies its fields into the editor, and each field writes back into
 * that same Nodo when it loses focus. Changes reach storage only through explicit actions. Salvar
 * saves the node's parent subtree after a password prompt. The report tab saves or deletes
 * NodoResource rows one by one. The help-topic tab uploads chosen files over FTP and sets each
 * topic's URL. One button copies the generated SQL scripts for a subtree to the clipboard. All
 * editors share the selectedNodo field, which MenuListener sets. A search box can replace the tree
 * with a list of matching nodes, and picking one selects it back in the tree.
 */
package mentor.gui.frame.framework.modulos;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoResource;
import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;
import contato.util.FtpDadosFrame;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.modulos.model.NodoResourceColumnModel;
import mentor.gui.frame.framework.modulos.model.NodoResourceTableModel;
import mentor.gui.frame.framework.modulos.model.TopAjudaColumnModel;
import mentor.gui.frame.framework.modulos.model.TopAjudaTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Acts as the selection listener of the search result list itself (see valueChanged near the end),
 * while tree selection goes through the inner MenuListener. Both routes end by changing
 * selectedNodo, the single node that every field editor writes into.
 */
public class MenuTreeFrame extends ContatoPanel implements ListSelectionListener {

    /**
     * Node whose fields the editor shows and writes into. Inside this class it is set by
     * MenuListener when the tree selection changes. It is null until the first tree pick, so every
     * field handler checks it before writing.
     */
    private Nodo selectedNodo;
    /**
     * Created once by initTree and kept, so that reloading the tree after a save or newAction does
     * not add a second selection listener to treeMenu.
     */
    private MenuListener menuListener;
    private static Logger logger = Logger.getLogger(MenuTreeFrame.class);
    /**
     * Built lazily by getListMenu and null until the first non-blank search. Its items are the
     * matching Nodo objects themselves.
     */
    private ContatoList menuList;
    private ContatoButton btnAdicionarTopAjuda;
    private ContatoButton btnEnviarTopAjuda;
    private ContatoButton btnGerarSQLNodos;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnProcurarListagem;
    private ContatoButton btnProcurarRelatorioIndividual;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnRemoverNodo;
    private ContatoButton btnRemoverTopAjuda;
    private ContatoButton button1;
    private ContatoCheckBox chcNodoBloqueado;
    private ContatoComboBox cmbClassificacaoModulo;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoLabel jLabel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoPanel pnlResources;
    private SearchClassFrame pnlSearchClass;
    private JScrollPane scrollMenu;
    private ContatoTabbedPane tabbedDados;
    private ContatoTable tblRelatorios;
    private ContatoTable tblTopicosAjuda;
    /**
     * Each tree node is a DefaultMutableTreeNode holding a Nodo as its user object. The Swing tree
     * and the Nodo childrens lists are two views of the same hierarchy, and updateChilds brings
     * the Nodo side back in line with the Swing side before saving or generating scripts.
     */
    private ContatoTree treeMenu;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoRecurso;
    private ContatoTextField txtFrameClass;
    private ContatoTextField txtPathWeb;
    private ContatoTextField txtRelatorioInd;
    private ContatoTextField txtRelatorioListagem;
    private ContatoTextField txtVoClass;

    /**
     * Order matters here. initComponents must create the widgets before initClientProperties tags
     * them, and before the real table and column models replace the placeholder DefaultTableModels
     * set inside initComponents. initTree runs last, so the selection listener it installs finds
     * every field already built.
     */
    public MenuTreeFrame() {
        initComponents();
        initClientProperties();
        treeMenu.setEnableAndDrop(true);
        tblTopicosAjuda.setModel(new TopAjudaTableModel(null));
        tblTopicosAjuda.setColumnModel(new TopAjudaColumnModel());
        tblRelatorios.setModel(new NodoResourceTableModel(new ArrayList<NodoResource>()));
        tblRelatorios.setColumnModel(new NodoResourceColumnModel());
        tblTopicosAjuda.setDontController();
        putClientProperty("ACCESS", -10);
        initTree();
    }

    private void addNewNodeChild() {
        // Adds a child under the selected tree node in two places that must stay in step: the
        // parent Nodo's childrens list and the Swing tree node. The new node starts blocked (1)
        // and not principal (0), with indice equal to the current child count. For example, a
        // parent with 3 children gives the new one indice 3, the next free 0-based position.
        // Nothing is persisted here; the node reaches storage only through Salvar.
        TreePath treePath = treeMenu.getSelectionPath();

        if (treePath != null) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
            Nodo n = new Nodo();
            n.setDescricao("Novo nodo");
            n.setBloqueado((short) 1);
            n.setPrincipal((short) 0);
            n.setIndice(getMaxIndice(treeNode));
            Nodo treeSel = (Nodo) treeNode.getUserObject();
            // A Nodo may come with a null children list, so the list is created on first use
            // before the add.
            if (treeSel.getChildrens() == null) {
                treeSel.setChildrens(new ArrayList<Nodo>());
            }
            treeSel.getChildrens().add(n);
            treeNode.add(new DefaultMutableTreeNode(n));
            // updateUI redraws the tree so the new Swing child appears. No node-inserted event is
            // sent through the tree model.
            treeMenu.updateUI();
        } else {
            ContatoDialogsHelper.showError("Selecione um nodo!");
        }
    }

    private void procurarListagem() {
        // Opens a chooser in the Listagens report folder under the working directory, filtered to
        // .jasper files. Only the bare file name is kept, not its folder, so picking vendas.jasper
        // stores "vendas.jasper" both in the text field and in the node's listReport. With no node
        // selected, only the text field changes.
        JFileChooser fileChooser = new JFileChooser();
        File f = new File(System.getProperty("user.dir") + "\\relatorios\\Listagens\\");

        fileChooser.setCurrentDirectory(f);
        fileChooser.setSelectedFile(f);

        FileNameExtensionFilter file = new FileNameExtensionFilter("Arquivos .jasper", "jasper", "JASPER");
        fileChooser.setFileFilter(file);
        fileChooser.setDialogTitle("Selecione o relatorio");
        fileChooser.setMultiSelectionEnabled(false);

        int i = fileChooser.showOpenDialog(null);

        if (i == JFileChooser.APPROVE_OPTION) {
            String fileName = fileChooser.getSelectedFile().getName();
            txtRelatorioListagem.setText(fileName);
            if (getSelectedNodo() != null) {
                getSelectedNodo().setListReport(fileName);
            }
        }
    }

    private void procurarRelIndividual() {
        // Same flow as procurarListagem, but it starts in the relatoriosIndividuais folder and
        // writes the chosen name into the node's singleReport.
        JFileChooser fileChooser = new JFileChooser();

        File f = new File(System.getProperty("user.dir") + "\\relatorios\\relatoriosIndividuais\\");
        fileChooser.setCurrentDirectory(f);
        fileChooser.setSelectedFile(f);

        FileNameExtensionFilter file = new FileNameExtensionFilter("Arquivos .jasper", "jasper", "JASPER");
        fileChooser.setFileFilter(file);
        fileChooser.setDialogTitle("Selecione o relatorio");
        fileChooser.setMultiSelectionEnabled(false);

        int i = fileChooser.showOpenDialog(null);

        if (i == JFileChooser.APPROVE_OPTION) {
            String fileName = fileChooser.getSelectedFile().getName();
            txtRelatorioInd.setText(fileName);
            if (getSelectedNodo() != null) {
                getSelectedNodo().setSingleReport(fileName);
            }
        }
    }

    private void removerNodo() {
        // Runs only when the user confirms. The DAO delete of the selected Nodo comes first, and
        // the Swing node is detached from its parent only after the delete succeeds. If the delete
        // throws, the node stays in the tree and the error is shown. Only the Swing child is
        // removed; the parent Nodo's childrens list is not edited here, and a later updateChilds
        // on the parent rebuilds that list from the remaining Swing children.
        int op = DialogsHelper.showQuestion("Deseja realmente remover o nodo e seus filhos?");
        if (op == JOptionPane.OK_OPTION) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();
            if (node != null) {
                try {

                    Nodo n = (Nodo) node.getUserObject();
                    Service.simpleDelete(DAOFactory.getInstance().getDAONodo(), n);
                    DefaultMutableTreeNode aux = (DefaultMutableTreeNode) node.getParent();
                    aux.remove(node);

                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao remover o nodo.\n" + ex.getMessage());
                }
                // The tree is redrawn whether or not the delete succeeded.
                treeMenu.updateUI();
            } else {
                ContatoDialogsHelper.showError("Selecione um nodo!");
            }
        }
    }

    /**
     * Each of these focus-lost handlers copies one text field into the selected Nodo in memory
     * only. Nothing reaches storage until Salvar. With no node selected, the typed text stays in
     * the field and is lost on the next tree pick, which overwrites the fields.
     */
    private void frameClassFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setFrameClass(txtFrameClass.getText());
        }
    }

    private void relatorioIndFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setSingleReport(txtRelatorioInd.getText());
        }
    }

    private void descricaoFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setDescricao(txtDescricao.getText());
            // Among the focus-lost handlers only this one repaints the tree, right after the
            // description changes.
            treeMenu.repaint();
        }
    }

    private void listagemFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setListReport(txtRelatorioListagem.getText());
        }
    }

    /**
     * Builds the layout. The outer tab pane holds the search-fields tab and a Nodo tab. The Nodo
     * tab's split pane has the tree on the left and the node editor on the right. In the editor,
     * gridy values stack the rows in this order: blocked checkbox, description, path web, VO
     * class, frame class, module classification, single report, list report, and the help-topic
     * and report tabs. Every listener added here only forwards to a handler further down.
     */
    private void initComponents() {

        contatoButton3 = new ContatoButton();
        jLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricaoRecurso = new ContatoTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        pnlSearchClass = new SearchClassFrame();
        contatoSplitPane1 = new ContatoSplitPane();
        scrollMenu = new JScrollPane();
        treeMenu = new ContatoTree();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtFrameClass = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtRelatorioInd = new ContatoTextField();
        txtRelatorioListagem = new ContatoTextField();
        btnProcurarRelatorioIndividual = new ContatoButton();
        btnProcurarListagem = new ContatoButton();
        chcNodoBloqueado = new ContatoCheckBox();
        tabbedDados = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTopicosAjuda = new ContatoTable();
        btnRemoverTopAjuda = new ContatoButton();
        btnAdicionarTopAjuda = new ContatoButton();
        btnEnviarTopAjuda = new ContatoButton();
        pnlResources = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRelatorios = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnPesquisar = new ContatoSearchButton();
        contatoLabel2 = new ContatoLabel();
        cmbClassificacaoModulo = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        btnRemoverNodo = new ContatoButton();
        btnGerarSQLNodos = new ContatoButton();
        contatoButton1 = new ContatoButton();
        button1 = new ContatoButton();
        contatoLabel8 = new ContatoLabel();
        txtPathWeb = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtVoClass = new ContatoTextField();

        contatoButton3.setText("contatoButton3");

        jLabel1.setText("Menu");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jLabel1, gridBagConstraints);

        contatoLabel3.setText("Pesquisa de recursos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // A caret listener, not a document listener, so the search also reruns when the caret only
        // moves without any text change. Each run rebuilds the whole result list.
        txtDescricaoRecurso.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent evt) {
                txtDescricaoRecursoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricaoRecurso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlSearchClass, gridBagConstraints);

        contatoTabbedPane2.addTab("Campos pesquisa", contatoPanel5);

        scrollMenu.setMinimumSize(new Dimension(300, 277));
        scrollMenu.setPreferredSize(new Dimension(300, 277));
        // The tree starts as the scroll pane's view. menuListToFront and menuTreeToFront later
        // swap this same viewport between the tree and the search list.
        scrollMenu.setViewportView(treeMenu);

        contatoSplitPane1.setLeftComponent(scrollMenu);

        contatoLabel1.setText("Frame Class");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtFrameClass.setMinimumSize(new Dimension(400, 18));
        txtFrameClass.setPreferredSize(new Dimension(400, 18));
        txtFrameClass.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtFrameClassFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtFrameClass, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        txtDescricao.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        contatoLabel5.setText("Relatório Individual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Relatório Listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtRelatorioInd.setMinimumSize(new Dimension(400, 18));
        txtRelatorioInd.setPreferredSize(new Dimension(400, 18));
        txtRelatorioInd.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtRelatorioIndFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtRelatorioInd, gridBagConstraints);

        txtRelatorioListagem.setMinimumSize(new Dimension(400, 18));
        txtRelatorioListagem.setPreferredSize(new Dimension(400, 18));
        txtRelatorioListagem.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtRelatorioListagemFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtRelatorioListagem, gridBagConstraints);

        btnProcurarRelatorioIndividual.setText("Procurar");
        btnProcurarRelatorioIndividual.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnProcurarRelatorioIndividualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnProcurarRelatorioIndividual, gridBagConstraints);

        btnProcurarListagem.setText("Procurar");
        btnProcurarListagem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnProcurarListagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnProcurarListagem, gridBagConstraints);

        chcNodoBloqueado.setText("Nodo Bloqueado");
        chcNodoBloqueado.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chcNodoBloqueadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcNodoBloqueado, gridBagConstraints);

        // Every tab switch comes through here. tabbedDadosStateChanged loads stored resources only
        // when the Relatórios tab becomes the active one.
        tabbedDados.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                tabbedDadosStateChanged(evt);
            }
        });

        // Placeholder model only; the constructor replaces it with TopAjudaTableModel and its
        // column model.
        tblTopicosAjuda.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblTopicosAjuda);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnRemoverTopAjuda.setText("Remover");
        btnRemoverTopAjuda.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverTopAjudaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        contatoPanel2.add(btnRemoverTopAjuda, gridBagConstraints);

        btnAdicionarTopAjuda.setText("Adicionar");
        btnAdicionarTopAjuda.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAdicionarTopAjudaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        contatoPanel2.add(btnAdicionarTopAjuda, gridBagConstraints);

        btnEnviarTopAjuda.setText("Enviar Selecionados");
        btnEnviarTopAjuda.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnEnviarTopAjudaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 15;
        contatoPanel2.add(btnEnviarTopAjuda, gridBagConstraints);

        tabbedDados.addTab("Tópicos Ajuda", contatoPanel2);

        // Placeholder model as well; the constructor replaces it with NodoResourceTableModel over
        // an empty list.
        tblRelatorios.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblRelatorios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlResources.add(jScrollPane3, gridBagConstraints);

        btnRemover.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnRemover, gridBagConstraints);

        btnPesquisar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnPesquisar, gridBagConstraints);

        pnlResources.add(contatoPanel4, new GridBagConstraints());

        tabbedDados.addTab("Relatórios", pnlResources);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(tabbedDados, gridBagConstraints);

        contatoLabel2.setText("Classificação Modulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbClassificacaoModulo, gridBagConstraints);

        btnRemoverNodo.setText("Remover");
        btnRemoverNodo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverNodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnRemoverNodo, gridBagConstraints);

        btnGerarSQLNodos.setText("Gerar SQL Nodos Selecionados");
        btnGerarSQLNodos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnGerarSQLNodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        contatoPanel3.add(btnGerarSQLNodos, gridBagConstraints);

        contatoButton1.setText("Salvar");
        contatoButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoButton1, gridBagConstraints);

        button1.setText("Ad. Nodo com filhos");
        button1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                button1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(button1, gridBagConstraints);

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        contatoLabel8.setText("Path Web");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtPathWeb.setMinimumSize(new Dimension(400, 18));
        txtPathWeb.setPreferredSize(new Dimension(400, 18));
        txtPathWeb.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtPathWebFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPathWeb, gridBagConstraints);

        contatoLabel7.setText("VO Class");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtVoClass.setMinimumSize(new Dimension(400, 18));
        txtVoClass.setPreferredSize(new Dimension(400, 18));
        txtVoClass.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtVoClassFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVoClass, gridBagConstraints);

        contatoTabbedPane1.addTab("Nodo", contatoPanel1);

        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        contatoTabbedPane2.addTab("Nodo", contatoSplitPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * The handlers taking an event from here on ignore the event and call the evt-less method that
     * does the work, so the behaviour can be changed there without touching the listener wiring.
     */
    private void txtFrameClassFocusLost(FocusEvent evt) {
        frameClassFocusLost();
    }

    private void txtRelatorioIndFocusLost(FocusEvent evt) {
        relatorioIndFocusLost();
    }

    private void txtDescricaoFocusLost(FocusEvent evt) {
        descricaoFocusLost();
    }

    private void btnRemoverNodoActionPerformed(ActionEvent evt) {
        removerNodo();
    }

    private void button1ActionPerformed(ActionEvent evt) {
        addNewNodeChild();
    }

    private void txtRelatorioListagemFocusLost(FocusEvent evt) {
        listagemFocusLost();
    }

    private void btnProcurarRelatorioIndividualActionPerformed(ActionEvent evt) {
        procurarRelIndividual();

    }

    private void btnProcurarListagemActionPerformed(ActionEvent evt) {
        procurarListagem();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        salvarNodoSelecionado();
    }

    private void chcNodoBloqueadoActionPerformed(ActionEvent evt) {
        chcNodoBloqueadoActionPerformed();
    }

    private void btnAdicionarTopAjudaActionPerformed(ActionEvent evt) {
        btnAdicionarVideoActionPerformed();
    }

    private void btnRemoverTopAjudaActionPerformed(ActionEvent evt) {
        btnRemoverVideoActionPerformed();
    }

    private void btnEnviarTopAjudaActionPerformed(ActionEvent evt) {
        btnEnviarVideosSelecionadosActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    private void tabbedDadosStateChanged(ChangeEvent evt) {
        tabbedDadosStateChanged();
    }

    private void btnGerarSQLNodosActionPerformed(ActionEvent evt) {
        btnGerarSQLNodosActionPerformed();
    }

    private void txtDescricaoRecursoCaretUpdate(CaretEvent evt) {
        txtDescricaoRecurso();
    }

    private void txtPathWebFocusLost(FocusEvent evt) {
        txtPathWebFocusLost();
    }

    private void txtVoClassFocusLost(FocusEvent evt) {
        txtVoClassFocusLost();
    }

    private void chcNodoBloqueadoActionPerformed() {
        // Copies the checkbox into the node's short bloqueado flag through
        // setSelectedFlag/isSelectedFlag. This is the same flag that addNewNodeChild sets to 1 for
        // new nodes.
        if (getSelectedNodo() != null) {
            getSelectedNodo().setBloqueado(chcNodoBloqueado.isSelectedFlag());
        }
    }

    /**
     * Assumes a node is selected. The topic is linked both ways, topic to node and node to topic
     * list, and the table is reloaded from the node's full list. With no node selected it shows an
     * error.
     */
    private void btnAdicionarVideoActionPerformed() {
        if (getSelectedNodo() == null) {
            DialogsHelper.showError("Primeiro, selecione um nodo.");
            return;
        }
        // The new topic starts without a URL; sendFileInternal sets one only after the user picks
        // a file for it and the upload runs. modoAbrir starts at 1 for every topic created here.
        TopicoAjuda v = new TopicoAjuda();
        v.setNodo(getSelectedNodo());
        v.setModoAbrir((short) 1);
        if (getSelectedNodo().getTopicoAjuda() == null) {
            getSelectedNodo().setTopicoAjuda(new ArrayList<TopicoAjuda>());
        }
        getSelectedNodo().getTopicoAjuda().add(v);
        tblTopicosAjuda.addRows(getSelectedNodo().getTopicoAjuda(), false);

    }

    private void btnRemoverVideoActionPerformed() {
        // Only the selected table rows are affected. No confirmation is asked and no DAO delete
        // runs here.
        tblTopicosAjuda.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnEnviarVideosSelecionadosActionPerformed() {
        // Both checks run before sendFile, which reads getSelectedNodo() to name the task. The
        // tree selection and selectedNodo are set together by MenuListener, so the second check
        // also covers that read.
        if (tblTopicosAjuda.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Selecione um tópico de ajuda.");
            return;
        }
        if (treeMenu.getLastSelectedPathComponent() == null) {
            DialogsHelper.showError("Selecione um nodo.");
            return;
        }

        sendFile();
    }

    // <editor-fold defaultstate="collapsed" desc="ENVIAR TOPICOS">
    private FtpDadosFrame.DadosFTP getDadosUpload() {
        // Fetches FTP connection data on each call, and sendFileInternal calls it once for every
        // topic that has a file.
        return FtpDadosMentorFrame.getDadosFTP();
    }

    private String getFileName() {
        // Builds a slash-separated path of descriptions from the root down to the selected node by
        // walking up the parents and prepending each one. For root "Menu", child "Vendas" and
        // selected node "Pedidos", the loop gives "Pedidos/", then "Vendas/Pedidos/", then
        // "Menu/Vendas/Pedidos/". The result always ends in a slash and never starts with one. It
        // returns null when nothing is selected.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();
        if (node != null) {
            String path = "";
            DefaultMutableTreeNode parent = node;
            do {
                Nodo n = (Nodo) parent.getUserObject();
                path = n.getDescricao() + "/" + path;
                parent = (DefaultMutableTreeNode) parent.getParent();
            } while (parent != null);

            return path;
        }
        return null;

    }

    private void sendFile() {

        // The upload is handed to MainFrame as a MentorRunnable instead of running inline in this
        // handler. The task name is this class's canonical name joined with the selected node's
        // identificador, so each node gets its own task name. For a node that was never saved, the
        // identificador is null and the text "null" is appended.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + getSelectedNodo().getIdentificador(), "Enviando tópicos...") {
            @Override
            public void run() {
                sendFileInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    private void sendFileInternal() {

        try {
            // All choosers open first, one per selected topic inside getTopicosAjuda, and uploads
            // start only after that. A topic whose chooser was cancelled has a null file and is
            // skipped, so its URL stays as it was.
            List aux = getTopicosAjuda();

            for (Object o : aux) {
                HashMap h = (HashMap) o;
                TopicoAjuda v = (TopicoAjuda) h.get("topico");
                File f = (File) h.get("file");
                if (f != null) {
                    // The remote folder is the configured caminho, forced to end in "/", followed
                    // by the node path from getFileName, lower-cased, with spaces turned into
                    // underscores and then passed through clearSpecialCharacXML. For example,
                    // caminho "/ajuda" and node path "Menu/Novo Pedido/" become "/ajuda/" plus
                    // "menu/novo_pedido/" before that last clean-up runs.
                    FtpDadosFrame.DadosFTP dados = getDadosUpload();
                    String fileName = getFileName();
                    fileName = fileName.toLowerCase().replaceAll(" ", "_");
                    fileName = ToolString.clearSpecialCharacXML(fileName);
                    if (!dados.getCaminho().endsWith("/")) {
                        dados.setCaminho(dados.getCaminho() + "/");
                    }
                    dados.setCaminho(dados.getCaminho() + fileName);

                    // The public URL is the FTP host with its first occurrence of "ftp" replaced
                    // by "www", followed by the folder and the file name. The folder already ends
                    // in "/" because getFileName's path does, so nothing is inserted between them.
                    String url = dados.getFtp();
                    url = url.replaceFirst("ftp", "www");
                    url = url + dados.getCaminho() + "" + f.getName();
                    // The topic gets its URL before the transfer is attempted. An exception from
                    // useFTP ends the whole loop, so topics later in the list are not sent.
                    v.setUrl(url);
                    new ContatoFTPUtilities().useFTP(dados.getFtp(), dados.getCaminho(), f.getAbsolutePath(), f.getName(), dados.getUsuario(), dados.getSenha());
                }
            }
            // Shown once the loop completes, including when every chooser was cancelled and
            // nothing was sent.
            DialogsHelper.showInfo("Tópico postado com sucesso.");

        } catch (ContatoFTPException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao realizar o upload do arquivo.\n" + ex.getMessage());

        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao realizar o upload do arquivo.\n" + ex.getMessage());
        }
    }

    private List getTopicosAjuda() throws IOException {
        // Returns one map per selected topic, with the topic under "topico" and the chosen file
        // under "file". The file is null when that chooser is cancelled. Each picked file's
        // absolute path is stored as the last used path, and an IOException from a chooser stops
        // the whole collection.
        List aux = tblTopicosAjuda.getSelectedObjects();
        List tmp = new ArrayList();
        for (Object o : aux) {
            HashMap h = new HashMap();
            MentorProperties.getInstance().getLastPath();
            File f = ContatoFileChooserUtilities.getFileToLoad();
            h.put("topico", o);
            h.put("file", f);
            tmp.add(h);
            if (f != null) {
                MentorProperties.getInstance().setLastPath(f.getAbsolutePath());
            }

        }
        return tmp;
    }
    // </editor-fold>

    private Integer getMaxIndice(DefaultMutableTreeNode treeNode) {
        // The next index is the current child count, because indices are 0-based positions among
        // the children (see updateChilds).
        return treeNode.getChildCount();
    }

    private DefaultMutableTreeNode updateChilds(DefaultMutableTreeNode node) {

        // Rewrites the Nodo children of a subtree from the Swing tree, depth first. Each child's
        // own subtree is updated before its indice is set to its position among the children that
        // hold a Nodo, so the Swing order becomes the order written later. For example, children
        // shown as C, A, B get indices 0, 1, 2 in that order. Children with a null user object are
        // skipped and do not use up an index. A leaf keeps its existing childrens list untouched.
        if (node.getChildCount() > 0) {
            Enumeration e = node.children();
            int i = 0;
            List childs = new ArrayList();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode d = (DefaultMutableTreeNode) e.nextElement();
                Nodo internal = (Nodo) d.getUserObject();
                if (internal != null) {
                    updateChilds(d);
                    internal.setIndice(i);
                    childs.add(internal);
                    i++;
                }
            }
            Nodo aux = (Nodo) node.getUserObject();
            aux.setChildrens(childs);
        }
        return node;
    }

    private void btnRemoverActionPerformed() {
        if (DialogsHelper.showQuestion("Deseja excluir os arquivos selecionados?") == JOptionPane.OK_OPTION) {

            // Deletes each selected resource through the DAO one at a time. If one delete fails,
            // the earlier ones stay deleted, but no table rows are removed, because removing rows
            // comes after the loop.
            List selected = tblRelatorios.getSelectedObjects();
            try {
                for (Object o : selected) {
                    NodoResource r = (NodoResource) o;
                    Service.simpleDelete(DAOFactory.getInstance().getNodoResourceDAO(), r);
                }
                tblRelatorios.deleteSelectedRowsFromStandardTableModel();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao deletar os relatórios.");
            }

        }
    }

    private void btnPesquisarActionPerformed() {
        // An unsaved node (null identificador) is saved first, since each new resource row points
        // to the node. The save reloads the tree and reselects the saved object through
        // MenuListener, so selectedNodo is read again afterwards. A cancelled password, a declined
        // VO prompt or a failed save leaves the identificador null, and the method stops.
        if (getSelectedNodo() != null) {
            if (getSelectedNodo().getIdentificador() == null) {
                salvarNodoSelecionado();
                if (getSelectedNodo().getIdentificador() == null) {
                    return;
                }
            }
            try {
                List files = ContatoFileChooserUtilities.getFiles();
                String userDir = System.getProperty("user.dir");

                for (Object o : files) {
                    File f = (File) o;
                    NodoResource r = new NodoResource();
                    // The stored subpath is the absolute path with the working directory cut off
                    // the front. With user.dir "C:\app", "C:\app\relatorios\x.jasper" becomes
                    // "\relatorios\x.jasper". Files outside user.dir are skipped.
                    if (!f.getAbsolutePath().startsWith(userDir + File.separator)) {
                        DialogsHelper.showError("O arquivo deve estar dentro de " + userDir + ".\n" + f.getAbsolutePath());
                        continue;
                    }
                    r.setSubPath(f.getAbsolutePath().substring(userDir.length()));
                    r.setNodo(getSelectedNodo());
                    // The row is added before its save, so a failed save leaves that row in the
                    // table unsaved. The exception also ends the loop, and the files after it are
                    // neither added nor saved.
                    tblRelatorios.addRow(r);
                    Service.simpleSave(DAOFactory.getInstance().getNodoResourceDAO(), r);

                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar.\n" + ex.getMessage());

            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um nodo.");
        }
    }

    private void tabbedDadosStateChanged() {
        // Resources are reloaded only when the Relatórios tab becomes active with a node selected;
        // switching to the help-topic tab does nothing here.
        if (tabbedDados.getSelectedComponent().equals(pnlResources) && getSelectedNodo() != null) {
            findResourcesNodoSelecionado();
        }

    }

    private void findResourcesNodoSelecionado() {
        try {

            // A node without an identificador was never saved, so no query runs for it and the
            // resource table is not touched.
            if (getSelectedNodo().getIdentificador() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nodo", getSelectedNodo());
                List t = (List) ServiceFactory.getMenuService().execute(r, "findRecursosNodo");
                tblRelatorios.addRows(t, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar os recursos agregados a este nodo.");
        }
    }

    private void btnGerarSQLNodosActionPerformed() {

        // Generates SQL for the selected subtree. updateChilds first syncs the children and their
        // indices from the Swing tree. The script service then returns a list whose items are
        // joined, each followed by a blank line, and the text goes to the system clipboard. For
        // example, items "A" and "B" give "A\n\nB\n\n". With no selection nothing happens, and no
        // message confirms the copy.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();
        if (node != null) {
            try {

                DefaultMutableTreeNode dn = updateChilds(node);
                Nodo n = (Nodo) dn.getUserObject();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nodo", n);
                List l = (List) ServiceFactory.getScriptVersoesService().execute(r, "gerarScriptNodos");
                String finish = "";
                for (Object o : l) {
                    finish += o.toString();
                    finish += "\n\n";
                }
                StringSelection stringSelection = new StringSelection(finish);
                Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
                clpbrd.setContents(stringSelection, null);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os scripts dos nodos.");
            }
        }
    }

    /**
     * Public accessors. Setting the node from outside does not refresh the fields; only
     * MenuListener copies a node into the editor.
     */
    public Nodo getSelectedNodo() {
        return selectedNodo;
    }

    public void setSelectedNodo(Nodo selectedNodo) {
        this.selectedNodo = selectedNodo;
    }

    private boolean validarDadosMaster() {
        // Password gate for saving. Cancelling the prompt (null) and any text that does not match
        // the fixed string below, compared ignoring case, both return false.
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return false;
        }
        if (!password.equalsIgnoreCase("MASTER_PASSWORD_PLACEHOLDER")) {
            return false;
        }

        return true;
    }

    private void txtPathWebFocusLost() {
        // An empty path web is stored as null rather than "", so a cleared field and an unset
        // value look the same. Text made only of spaces is kept as typed.
        if (getSelectedNodo() != null) {
            getSelectedNodo().setPathWeb(txtPathWeb.getText());
        }
        if (getSelectedNodo() != null && getSelectedNodo().getPathWeb() != null && getSelectedNodo().getPathWeb().length() == 0) {
            getSelectedNodo().setPathWeb(null);
        }
    }

    private void txtVoClassFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setVoClasses(txtVoClass.getText());
        }
    }

    public class MenuListener implements TreeSelectionListener {

        /**
         * Fills the editor from the newly selected Nodo: every text field, the help-topic table
         * and the checkbox, then the stored resources through a service query. A cleared selection
         * or a non-Nodo user object leaves selectedNodo and the fields unchanged.
         */
        public void valueChanged(TreeSelectionEvent e) {
            ContatoTree tree = (ContatoTree) e.getSource();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            if (node != null) {
                Object obj = node.getUserObject();
                if (obj instanceof Nodo) {
                    setSelectedNodo((Nodo) obj);
                    txtFrameClass.setText(getSelectedNodo().getFrameClass());
                    txtVoClass.setText(getSelectedNodo().getVoClasses());
                    txtPathWeb.setText(getSelectedNodo().getPathWeb());
                    txtRelatorioInd.setText(getSelectedNodo().getSingleReport());
                    txtDescricao.setText(getSelectedNodo().getDescricao());
                    txtRelatorioListagem.setText(getSelectedNodo().getListReport());
                    tblTopicosAjuda.addRows((getSelectedNodo().getTopicoAjuda()), false);
                    chcNodoBloqueado.setSelectedFlag(getSelectedNodo().getBloqueado());
                    findResourcesNodoSelecionado();
                }
            }
        }
    }

    private void initTree() {
        try {
            // Replaces the whole tree model with a fresh root from the menu service, dropping any
            // unsaved structure. The listener is added only on the first call, guarded by
            // menuListener. Editing in the tree is off, so node text changes only through the
            // description field, while dragging stays on.
            TreeNode root = (TreeNode) ServiceFactory.getMenuService().execute(new CoreRequestContext(), "inicializarMenuTreeNodo");
            DefaultTreeModel model = new DefaultTreeModel(root);
            treeMenu.setModel(model);
            if (menuListener == null) {
                menuListener = new MenuListener();
                treeMenu.addTreeSelectionListener(menuListener);
            }
            treeMenu.setEditable(false);
            treeMenu.setDragEnabled(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao construir o Menu.");
        }
    }

    private void salvarNodoSelecionado() {
        if (validarDadosMaster()) {
            try {
                // Saves from the parent of the selected node when it has one. The selected node
                // and its siblings get their indices rewritten by updateChilds and are sent along
                // with the parent. Selecting the root saves the root itself. With nothing
                // selected, node.getParent() throws, and the catch shows it as a save error.
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();

                DefaultMutableTreeNode dn = null;
                if (node.getParent() != null) {

                    dn = updateChilds((DefaultMutableTreeNode) node.getParent());
                } else {
                    dn = updateChilds(node);
                }

                Nodo toSave = (Nodo) dn.getUserObject();
                // A missing VO class only asks for confirmation. Any answer other than OK cancels
                // the save before anything is written, and the indices already changed by
                // updateChilds remain in memory.
                if ((toSave.getVoClasses() == null || toSave.getVoClasses().length() == 0)) {
                    int op = DialogsHelper.showQuestion("Nao foi informado a classe VO vinculada ao recurso. Caso realmente nao tenha que informar, clique em sim para continuar.");
                    if (op != JOptionPane.OK_OPTION) {
                        return;
                    }
                }

                // The saved object is put back as the Swing node's user object. The tree is then
                // rebuilt from the service, and the saved Nodo is found from the root by equals
                // and selected, which fires MenuListener. When a parent was saved, the parent ends
                // up selected rather than the node the user had picked.
                Nodo aux = (Nodo) Service.simpleSave(DAOFactory.getInstance().getDAONodo(), toSave);

                dn.setUserObject(aux);

                initTree();
                node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
                selectPath(node, aux);

                DialogsHelper.showInfo("Salvo!");
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o nodo.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Senha master incorreta!");
        }
    }

    public void newAction() throws ExceptionService {
        // Reloads the tree from the service, dropping in-memory edits, then expands it.
        initTree();
        treeMenu.expandTree();

    }

    public void editAction() throws ExceptionService {
        // Always throws; this panel has no edit mode apart from what newAction gives.
        throw new ExceptionService("Cliquem em novo.");
    }

    private void initClientProperties() {
        // Tags the editing widgets with access level 1, while the constructor gives the panel
        // itself -10.
        btnRemoverNodo.putClientProperty("ACCESS", 1);
        treeMenu.putClientProperty("ACCESS", 1);
        txtDescricao.putClientProperty("ACCESS", 1);
        txtFrameClass.putClientProperty("ACCESS", 1);
        txtVoClass.putClientProperty("ACCESS", 1);
        txtRelatorioInd.putClientProperty("ACCESS", 1);
    }

    private void txtDescricaoRecurso() {
        // Non-blank text shows the matching nodes in the list in place of the tree. Empty text or
        // text made only of spaces brings the tree back.
        String text = txtDescricaoRecurso.getText();
        if (text != null && text.trim().length() > 0) {
            initMenuList(text);
            menuListToFront();
        } else {
            menuTreeToFront();
        }
    }

    private void menuListToFront() {
        // Only the viewport swap below affects the screen; revalidate makes the scroll pane lay
        // itself out again with the list.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        scrollMenu.remove(treeMenu);
        scrollMenu.setViewportView(menuList);
        scrollMenu.revalidate();
    }

    private void menuTreeToFront() {
        scrollMenu.setViewportView(treeMenu);
    }

    private void initMenuList(String text) {
        // The list model holds the Nodo objects themselves, so a picked value can be found in the
        // tree by equals in selectPath.
        List lista = findResourcesWithDescription(text);
        DefaultListModel m = new DefaultListModel();
        for (Object o : lista) {
            m.addElement(o);
        }
        getListMenu().setModel(m);
    }

    private List findResourcesWithDescription(String text) { //Finds the menu nodes whose identifier or description contains the text.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        return findResources(node, text);
    }

    /*
     * @node: the node to test, along with its children
     * @str: text to find
     */
    private List findResources(DefaultMutableTreeNode node, String str) {

        // Matches against identificador and descricao joined as one lower-cased text, so case is
        // ignored and a match may cross both parts. For example, identificador 12 and descricao
        // "Pedidos" give "12pedidos", which "2ped" matches. A null identificador becomes the text
        // "null" through string concatenation. Nodes without a descricao never match, and only
        // nodes with a non-blank frameClass are collected. Children are searched whether or not
        // their parent matched, so hits come in depth-first order.
        List nodos = new ArrayList();
        if (node != null) {
            Object o = node.getUserObject();
            int count = -1;
            if (o instanceof Nodo) {
                Nodo nodo = (Nodo) o;
                if (nodo != null) {
                    if (nodo.getDescricao() != null) {
                        count = (nodo.getIdentificador() + nodo.getDescricao()).toLowerCase().indexOf(str.toLowerCase());
                    }
                    if (count > -1) {
                        if (nodo.getFrameClass() != null && nodo.getFrameClass().trim().length() > 0) {
                            nodos.add(nodo);
                        }
                    }
                }
            }

            for (int i = 0; i < node.getChildCount(); i++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) node.getChildAt(i);
                nodos.addAll(findResources(n, str));
            }

        }
        return nodos;

    }

    private ContatoList getListMenu() {
        // Created once, with this panel registered as its selection listener, so valueChanged runs
        // on each pick from the list.
        if (menuList == null) {
            menuList = new ContatoList();
            menuList.setMinimumSize(new Dimension(100, 200));
            menuList.addListSelectionListener(this);
        }
        return menuList;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Runs on every selection event the list sends, including those raised while a selection
        // is still being adjusted.
        changeResourceList();
    }

    private void changeResourceList() {
        // Puts the tree back in the viewport first, then selects the picked Nodo in it. That
        // selection fires MenuListener, which loads the node into the editor.
        getListMenu().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        JList lista = getListMenu();

        menuTreeToFront();
        setSelectInTreeMenu(lista.getSelectedValue());
        getListMenu().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void setSelectInTreeMenu(Object selectedValue) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        // index is reset to 1 before each search, and selectPath increases it once for each child
        // it steps into.
        index = 1;
        selectPath(node, selectedValue);
        txtDescricaoRecurso.clear();
    }
    private int index = 0;

    //Selects in the menu tree the node holding the given value.
    private boolean selectPath(DefaultMutableTreeNode node, Object selectedValue) {
        // Depth-first search that compares user objects with equals. The first match is selected
        // and the search stops there. A null value, or a node without a user object, ends that
        // branch with false without looking at its children, so a root without a user object finds
        // nothing.
        if (selectedValue != null) {
            if (node.getUserObject() != null) {
                Object aux = node.getUserObject();

                if (selectedValue.equals(aux)) {
                    treeMenu.setSelectionPath(new TreePath(node.getPath()));
                    return true;
                } else {
                    for (int i = 0; i < node.getChildCount(); i++) {
                        index++;
                        if (selectPath((DefaultMutableTreeNode) node.getChildAt(i), selectedValue)) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }
}
