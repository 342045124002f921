/*
 * Edits a user group in a Swing form: a menu tree whose nodes carry per-resource permission flags,
 * a preview of what the group can reach, its users, its financial document types, its title type
 * and an optional list of entity classes. The full menu is loaded from the group-user service into
 * treeMenu, and the group's saved flags are then overlaid on it. Checkbox actions write flags into
 * the selected nodes and their ancestors, and they rebuild treeMenuFinal. On save,
 * screenToCurrentObject copies the form into a new Grupo, pruning the tree to accessible nodes,
 * and confirmAction persists it.
 */
package mentor.gui.frame.configuracoes.group;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoClassModulo;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ToolDynamicClassSessionFactory;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro.TipoDocFinanceiroColumnModel;
import mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro.TipoDocFinanceiroTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Acts as its own listener for tree selection, for permission checkbox actions and for the
 * resource search list. The two valueChanged overloads are told apart by event type.
 */
public class GroupFrame extends BasePanel implements Confirm, New, TreeSelectionListener, ActionListener, ListSelectionListener, OptionMenuClass {

    NodoGrupo selectedNodo;
    /**
     * Search result list, created on first use by getListMenu and shown in scroolMenu in place of
     * treeMenu while the search field has text.
     */
    private ContatoList menuList;
    /**
     * Last-update timestamp read from the loaded group and written back unchanged on save;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Semicolon-separated class names produced by otimizarGrupo. The value comes from the loaded
     * group and is reused on save when Grupo Otimizado is unchecked.
     */
    private String classesOtimizadas;
    private ContatoButton btnAplicar;
    private ContatoDeleteButton btnDeleteTipoDoc;
    private ContatoSearchButton btnPesquisarUsuario;
    private ContatoSearchButton btnProcurarTipoDoc;
    private ContatoCheckBox chcAcessar;
    private ContatoCheckBox chcClonar;
    private ContatoCheckBox chcEditar;
    private ContatoCheckBox chcExcluir;
    private ContatoCheckBox chcExcluirMultiplos;
    private ContatoCheckBox chcGrupoOtimizado;
    private ContatoCheckBox chcInserir;
    private ContatoCheckBox chcPermiteAltLimCliente;
    private ContatoCheckBox chcPesquisar;
    private ContatoComboBox cmbClassificacaoModulo;
    private ContatoComboBox cmbModulo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoTitulo;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdGrupo;
    private ContatoList listModulos;
    private ContatoList listUsuarios;
    private ContatoPanel pnlBtnTipoDoc;
    private ContatoPanel pnlPermissoes;
    private ContatoPanel pnlTipoTitulo;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private JScrollPane scollTblTipoDoc;
    private JScrollPane scroolMenu;
    private MentorTable tblTipoDocFinanceiro;
    private ContatoTree treeMenu;
    private ContatoTree treeMenuFinal;
    private ContatoTextField txtDescricaoGrupo;
    private ContatoTextField txtDescricaoRecurso;
    private ContatoTextField txtIdGrupo;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoTitulo = new ContatoButtonGroup();
        txtDescricaoGrupo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        lblIdGrupo = new ContatoLabel();
        txtIdGrupo = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new ContatoPanel();
        scroolMenu = new JScrollPane();
        treeMenu = new ContatoTree();
        pnlPermissoes = new ContatoPanel();
        chcAcessar = new ContatoCheckBox();
        chcInserir = new ContatoCheckBox();
        chcEditar = new ContatoCheckBox();
        chcExcluir = new ContatoCheckBox();
        chcPesquisar = new ContatoCheckBox();
        chcExcluirMultiplos = new ContatoCheckBox();
        chcClonar = new ContatoCheckBox();
        txtDescricaoRecurso = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbClassificacaoModulo = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbModulo = new ContatoComboBox();
        btnAplicar = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        treeMenuFinal = new ContatoTree();
        jScrollPane2 = new JScrollPane();
        listModulos = new ContatoList();
        contatoLabel5 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        chcPermiteAltLimCliente = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarUsuario = new ContatoSearchButton();
        jScrollPane3 = new JScrollPane();
        listUsuarios = new ContatoList();
        contatoPanel5 = new ContatoPanel();
        scollTblTipoDoc = new JScrollPane();
        tblTipoDocFinanceiro = new MentorTable();
        pnlBtnTipoDoc = new ContatoPanel();
        btnDeleteTipoDoc = new ContatoDeleteButton();
        btnProcurarTipoDoc = new ContatoSearchButton();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        chcGrupoOtimizado = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtDescricaoGrupo.setToolTipText("Informe a Descrição");
        txtDescricaoGrupo.setMinimumSize(new Dimension(200, 18));
        txtDescricaoGrupo.setPreferredSize(new Dimension(200, 18));
        txtDescricaoGrupo.putClientProperty("ACCESS", 1);
        // Limits the group description to 40 characters as it is typed.
        txtDescricaoGrupo.setDocument(new FixedLengthDocument(40));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoGrupo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblIdGrupo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdGrupo, gridBagConstraints);

        txtIdGrupo.setMinimumSize(new Dimension(70, 18));
        txtIdGrupo.setPreferredSize(new Dimension(70, 18));
        txtIdGrupo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdGrupo, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(700, 500));
        jPanel1.setPreferredSize(new Dimension(700, 500));
        scroolMenu.setMinimumSize(new Dimension(300, 277));
        scroolMenu.setPreferredSize(new Dimension(300, 277));

        // Placeholder model; inicializarArvore installs the real menu tree before a group is
        // edited.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        treeMenu.setModel(new DefaultTreeModel(treeNode1));
        scroolMenu.setViewportView(treeMenu);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 2);
        jPanel1.add(scroolMenu, gridBagConstraints);

        pnlPermissoes.setBorder(BorderFactory.createTitledBorder("Permissões"));
        pnlPermissoes.setMinimumSize(new Dimension(150, 250));
        pnlPermissoes.setPreferredSize(new Dimension(150, 250));
        chcAcessar.setText("Acessar");
        // The Acessar item handler does nothing. The permission logic for this box runs through
        // actionPerformed, which initEvents registers.
        chcAcessar.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcAcessarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPermissoes.add(chcAcessar, gridBagConstraints);

        chcInserir.setText("Inserir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcInserir, gridBagConstraints);

        chcEditar.setText("Editar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcEditar, gridBagConstraints);

        chcExcluir.setText("Excluir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcExcluir, gridBagConstraints);

        chcPesquisar.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcPesquisar, gridBagConstraints);

        chcExcluirMultiplos.setText("Excluir múltiplos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPermissoes.add(chcExcluirMultiplos, gridBagConstraints);

        chcClonar.setText("Clonar");
        chcClonar.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcClonarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPermissoes.add(chcClonar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel1.add(pnlPermissoes, gridBagConstraints);

        // Every caret move in the search field reruns txtDescricaoRecurso. Typing therefore
        // filters the resource list live, and emptying the field brings the tree back.
        txtDescricaoRecurso.addCaretListener(new CaretListener() {
            @Override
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
        jPanel1.add(txtDescricaoRecurso, gridBagConstraints);

        contatoLabel1.setText("Pesquisa de recursos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        // Choosing a classification reloads the module combo with the modules of that
        // classification.
        cmbClassificacaoModulo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbClassificacaoModuloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(cmbClassificacaoModulo, gridBagConstraints);

        contatoLabel2.setText("Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(cmbModulo, gridBagConstraints);

        btnAplicar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAplicar.setMinimumSize(new Dimension(51, 20));
        btnAplicar.setPreferredSize(new Dimension(51, 20));
        // Applies the current permission boxes to every node of the module chosen in cmbModulo.
        btnAplicar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAplicarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(btnAplicar, gridBagConstraints);

        contatoLabel3.setText("Menu de acesso disponível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Menu de acesso final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(contatoLabel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 277));
        jScrollPane1.setPreferredSize(new Dimension(300, 277));

        // Placeholder; construirMenuFinal replaces this model whenever the flags change.
        treeNode1 = new DefaultMutableTreeNode("root");
        treeMenuFinal.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane1.setViewportView(treeMenuFinal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(300, 277));
        jScrollPane2.setPreferredSize(new Dimension(300, 277));
        jScrollPane2.setViewportView(listModulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel5.setText("Módulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        jPanel1.add(contatoLabel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Liberação de Nodos", jPanel1);

        chcPermiteAltLimCliente.setText("Permitir alterar análise financeira do cliente no seu cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(chcPermiteAltLimCliente, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Opções", contatoPanel1);

        btnPesquisarUsuario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarUsuarioActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnPesquisarUsuario, new GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());
        jScrollPane3.setViewportView(listUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuários", contatoPanel2);

        scollTblTipoDoc.setMaximumSize(new Dimension(450, 300));
        scollTblTipoDoc.setMinimumSize(new Dimension(450, 300));
        scollTblTipoDoc.setPreferredSize(new Dimension(450, 300));

        // Placeholder model; initFields replaces it with the financial document type model and
        // columns.
        tblTipoDocFinanceiro.setModel(new DefaultTableModel(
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
        scollTblTipoDoc.setViewportView(tblTipoDocFinanceiro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(scollTblTipoDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlBtnTipoDoc.add(btnDeleteTipoDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlBtnTipoDoc.add(btnProcurarTipoDoc, gridBagConstraints);

        contatoPanel5.add(pnlBtnTipoDoc, new GridBagConstraints());

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));
        groupTipoTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        pnlTipoTitulo.add(rdbPagamento, new GridBagConstraints());

        groupTipoTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        pnlTipoTitulo.add(rdbRecebimento, new GridBagConstraints());

        groupTipoTitulo.add(rdbAmbos);
        // Ambos is the default choice. It matches the tipoTitulo value 2 that is written when
        // neither of the other options is chosen.
        rdbAmbos.setSelected(true);
        rdbAmbos.setText("Ambos");
        pnlTipoTitulo.add(rdbAmbos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(pnlTipoTitulo, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametrizações Financeira do Grupo", contatoPanel5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
        add(contatoPanel4, new GridBagConstraints());

        chcGrupoOtimizado.setText("Grupo Otimizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcGrupoOtimizado, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtDescricaoRecursoCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtDescricaoRecursoCaretUpdate
        txtDescricaoRecurso();
    }//GEN-LAST:event_txtDescricaoRecursoCaretUpdate

    private void cmbClassificacaoModuloItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbClassificacaoModuloItemStateChanged
        cmbClassificacaoModuloItemStateChanged();
    }//GEN-LAST:event_cmbClassificacaoModuloItemStateChanged

    private void btnAplicarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAplicarActionPerformed
        btnAplicarActionPerformed();
    }//GEN-LAST:event_btnAplicarActionPerformed

    private void chcAcessarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcAcessarItemStateChanged
    }//GEN-LAST:event_chcAcessarItemStateChanged

    private void btnPesquisarUsuarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarUsuarioActionPerformed
        btnPesquisarUsuarioActionPerformed();
    }//GEN-LAST:event_btnPesquisarUsuarioActionPerformed

    private void chcClonarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcClonarItemStateChanged
    }//GEN-LAST:event_chcClonarItemStateChanged

    Logger logger = Logger.getLogger(GroupFrame.class);
    private static final long serialVersionUID = 8504810283579673079L;

    /**
     * initEvents must run after initComponents because it registers listeners on the components
     * created there. Discontiguous selection lets several tree nodes be edited at once, and
     * valueChanged then shows only the flags they share.
     */
    public GroupFrame() {
        initComponents();
        initFields();
        initEvents();
        treeMenu.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        setSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(800, 600));
        setMinimumSize(new Dimension(800, 600));
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Grupo grupo = (Grupo) currentObject;
            txtDescricaoGrupo.setText(grupo.getDescricao());
            chcPermiteAltLimCliente.setSelectedFlag(grupo.getAlterarLimFinCliente());
            // The id field is filled only for groups that already have an id.
            if (grupo.getIdGrupo() != null) {
                txtIdGrupo.setText(grupo.getIdGrupo().toString());
            }
            exibirTree(grupo, treeMenu);
            construirMenuFinal();
            DefaultListModel df = new DefaultListModel();
            // Rebuilds the user list as a DefaultListModel, which
            // btnPesquisarUsuarioActionPerformed and getUsuarios cast to.
            for (Object u : grupo.getUsuarios()) {
                df.addElement(u);
            }
            listUsuarios.setModel(df);
            dataAtualizacao = grupo.getDataAtualizacao();
            // Adds the group's document types to the table without running row validation.
            tblTipoDocFinanceiro.addRowsWithoutValidation(grupo.getTiposDoc(), false);
            chcGrupoOtimizado.setSelectedFlag(grupo.getOtimizarGrupo());
            classesOtimizadas = grupo.getVoClasses();
            // Title type codes: 1 selects Pagamento, 0 selects Recebimento, and any other value
            // selects Ambos. screenToCurrentObject writes 2 for Ambos.
            if (grupo.getTipoTitulo() == 1) {
            rdbPagamento.setSelected(Boolean.TRUE);
            } else if (grupo.getTipoTitulo() == 0) {
                rdbRecebimento.setSelected(Boolean.TRUE);
            } else {
                rdbAmbos.setSelected(Boolean.TRUE);
            }
        }
    }

    @Override
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        super.initializeObject(dao, o, 1);
    }

    /**
     * Replaces treeMenu's model with a full menu tree built by the group-user service. Flags set
     * on the previous tree are discarded along with it.
     */
    private void inicializarArvore() throws ExceptionService {
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) ServiceFactory.getGrupoUsuarioService().execute(new CoreRequestContext(), "inicializarMenuFull");
        treeMenu.setModel(new DefaultTreeModel(d));
    }

    private void initEvents() {
        treeMenu.addTreeSelectionListener(this);
        chcAcessar.addActionListener(this);
        chcClonar.addActionListener(this);
        chcEditar.addActionListener(this);
        chcExcluir.addActionListener(this);
        chcExcluirMultiplos.addActionListener(this);
        chcInserir.addActionListener(this);
        chcPesquisar.addActionListener(this);
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        clearCampos();
        ContatoTree tree = (ContatoTree) e.getSource();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // getSelectionPaths returns null when nothing is selected; replacing it with an empty
        // array keeps the loop below simple.
        TreePath selectedPaths[] = tree.getSelectionModel().getSelectionPaths();
        if (selectedPaths == null) {
            selectedPaths = new TreePath[0];
        }
        short acessar = 1;
        short inserir = 1, editar = 1, clonar = 1, excluir = 1, pesquisar = 1, excluirMultiplos = 1;
        for (TreePath o : selectedPaths) {
            Object obj = ((DefaultMutableTreeNode) o.getLastPathComponent()).getUserObject();
            if (obj instanceof NodoGrupo) {
                NodoGrupo aux = (NodoGrupo) obj;
                if (aux.getAcessar() == null || aux.getAcessar().shortValue() != 1) {
                    acessar = 0;
                }
                if (aux.getClonar() == null || aux.getClonar().shortValue() != 1) {
                    clonar = 0;
                }
                if (aux.getEditar() == null || aux.getEditar().shortValue() != 1) {
                    editar = 0;
                }
                if (aux.getExcluir() == null || aux.getExcluir().shortValue() != 1) {
                    excluir = 0;
                }
                if (aux.getExcluirMultiplos() == null || aux.getExcluirMultiplos().shortValue() != 1) {
                    excluirMultiplos = 0;
                }
                if (aux.getInserir() == null || aux.getInserir().shortValue() != 1) {
                    inserir = 0;
                }
                if (aux.getPesquisar() == null || aux.getPesquisar().shortValue() != 1) {
                    pesquisar = 0;
                }
            }
        }
        chcAcessar.setSelectedFlag(acessar);
        // Without access, the other flags are forced to 0 and their boxes are disabled, so no
        // permission is shown for an unreachable node.
        if (acessar == 1) {
            enableDisableAcessar(true);
        } else {
            enableDisableAcessar(false);
            inserir = 0;
            clonar = 0;
            excluir = 0;
            excluirMultiplos = 0;
            pesquisar = 0;
            editar = 0;
        }
        chcInserir.setSelectedFlag(inserir);
        chcEditar.setSelectedFlag(editar);
        chcClonar.setSelectedFlag(clonar);
        chcExcluir.setSelectedFlag(excluir);
        chcExcluirMultiplos.setSelectedFlag(excluirMultiplos);
        chcPesquisar.setSelectedFlag(pesquisar);
    }

    /**
     * Unchecks all seven permission boxes. It runs before every tree selection change so that no
     * value from the previous selection remains.
     */
    public void clearCampos() {
        chcAcessar.clear();
        chcClonar.clear();
        chcEditar.clear();
        chcExcluir.clear();
        chcExcluirMultiplos.clear();
        chcInserir.clear();
        chcPesquisar.clear();
    }

    @Override
    public void screenToCurrentObject() {
        Grupo grupo = new Grupo();
        if (txtIdGrupo.getText() != null && txtIdGrupo.getText().trim().length() > 0) {
            grupo.setIdGrupo(new Long(txtIdGrupo.getText()));
        }
        grupo.setDescricao(txtDescricaoGrupo.getText());
        // Only the reachable part of the menu tree is saved; see getNodosGrupos.
        grupo.setNodoPrincipal(getNodosGrupos());
        grupo.setAlterarLimFinCliente(chcPermiteAltLimCliente.isSelectedFlag());
        // getUsuarios and getModulos make each user and module entry point back to this new Grupo
        // before the lists are attached.
        grupo.setUsuarios(getUsuarios(grupo));
        grupo.setTiposDoc(tblTipoDocFinanceiro.getObjects());
        grupo.setGrupoClassModulo(getModulos(grupo));
        grupo.setDataAtualizacao(dataAtualizacao);
        grupo.setOtimizarGrupo(chcGrupoOtimizado.isSelectedFlag());
        // When optimization is on, the class list is recomputed from the pruned node tree just
        // built. If a class cannot be resolved, the save is aborted with a RuntimeException that
        // carries the cause's message.
        if (chcGrupoOtimizado.isSelected()) {
            try {
                otimizarGrupo(grupo);
                classesOtimizadas = grupo.getVoClasses();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao otimizar o grupo:\n" + ex.getMessage());
            }
        }
        // When optimization is off, the class list loaded with the group is kept. After
        // clearScreen that list is null.
        grupo.setVoClasses(classesOtimizadas);
        if (rdbPagamento.isSelected()) {
            grupo.setTipoTitulo((short) 1);
        } else if (rdbRecebimento.isSelected()) {
            grupo.setTipoTitulo((short) 0);
        } else {
            grupo.setTipoTitulo((short) 2);
        }
        currentObject = grupo;
    }

    /**
     * Returns the root NodoGrupo, marked accessible, with its child list rebuilt to hold only
     * nodes whose acessar is 1. A node without access is dropped together with its whole subtree,
     * even if some descendants have access 1. For a kept node with no tree children, the existing
     * child list on its NodoGrupo is left as it was.
     */
    private NodoGrupo getNodosGrupos() {
        List aux = new ArrayList();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((DefaultTreeModel) treeMenu.getModel()).getRoot();
        Enumeration e = node.children();
        NodoGrupo principal = (NodoGrupo) node.getUserObject();
        principal.setAcessar((short) 1);
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode df = (DefaultMutableTreeNode) e.nextElement();
            NodoGrupo ng = (NodoGrupo) df.getUserObject();
            if (ng.getAcessar() != null && ng.getAcessar().shortValue() == 1) {
                if (df.getChildCount() > 0) {
                    addNodesToFather(ng, df);
                }
                aux.add(ng);
            }
        }
        principal.setNodoGrupo(aux);
        return principal;
    }

    /**
     * Stamps the group id on principal and then, depth first, on every descendant reachable
     * through the getNodoGrupo lists. principal's child list must be non-null. Recursion stops at
     * nodes whose list is null or empty.
     */
    private void setIdGrupoUsuarios(Grupo gr, NodoGrupo principal) {
        Iterator it = principal.getNodoGrupo().iterator();
        principal.setIdGrupoUsuarios(gr.getIdGrupo());
        while (it.hasNext()) {
            NodoGrupo ng = (NodoGrupo) it.next();
            ng.setIdGrupoUsuarios(gr.getIdGrupo());
            if (ng.getNodoGrupo() != null && ng.getNodoGrupo().size() > 0) {
                setIdGrupoUsuarios(gr, ng);
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            Grupo gr = (Grupo) currentObject;
            if (gr.getIdGrupo() == null || gr.getIdGrupo() == 0) {
                gr = (Grupo) Service.simpleSave(getDAO(), currentObject);
            }
            setIdGrupoUsuarios(gr, gr.getNodoPrincipal());
            currentObject = Service.simpleSave(getDAO(), gr);
            // Runs only after a successful save, so the reload prompt refers to data that has been
            // persisted.
            verificaGrupoAlterado();
        } catch (Exception ex) {
            // Any exception whose messages contain UNQ1_GRUPO is treated as a duplicate group
            // description.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_GRUPO")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Grupo de Usuários com esta descrição!");
            }
            throw new ExceptionService(ex);
        }
    }

    /**
     * Caso tenha salvado as alterações no grupo do usuário logado, pergunta se deve recarregar o menu.
     */
    private void verificaGrupoAlterado() {
        // Compares the saved group with the logged-in user's group. The saved group's id is set at
        // this point because confirmAction has just saved it.
        if (((Grupo) currentObject).getIdGrupo().equals(StaticObjects.getUsuario().getGrupo().getIdGrupo())) {
            int op = DialogsHelper.showQuestion("Seu grupo de usuarios foi alterado, deseja recarregar o menu?");
            if (op == JOptionPane.YES_OPTION) {
                MainFrame.getInstance().restartTabDesktop();
                DialogsHelper.showInfo("Menu recarregado com sucesso.");
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        if (treeMenu.getModel() != null) {
            clearTree((DefaultMutableTreeNode) treeMenu.getModel().getRoot());
        }
        treeMenuFinal.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        dataAtualizacao = null;
        classesOtimizadas = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupo();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Grupo vo = (Grupo) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricaoGrupo.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        txtDescricaoGrupo.requestFocus();
    }

    //INICIO MENU GRUPO
    public DefaultListModel modelToDefaulListModel(ListModel model) {
        DefaultListModel list = new DefaultListModel();
        for (int i = 0; i < model.getSize(); i++) {
            list.addElement(model.getElementAt(i));
        }
        return list;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List classificacao = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoModulo());
            if (classificacao.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre as classificações dos módulos do sistema.");
            } else {
                cmbClassificacaoModulo.setModel(new DefaultComboBoxModel(classificacao.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as classificações dos módulos do sistema.");
        }
    }

    /**
     * Enables or disables every permission box except Acessar, which must stay usable so access
     * can be granted again.
     */
    private void enableDisableAcessar(boolean b) {
        chcEditar.setEnabled(b);
        chcExcluir.setEnabled(b);
        chcClonar.setEnabled(b);
        chcExcluirMultiplos.setEnabled(b);
        chcInserir.setEnabled(b);
        chcPesquisar.setEnabled(b);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        setPermissions();
        if (e.getSource().equals(chcAcessar)) {
            if (chcAcessar.isSelected()) {
                enableDisableAcessar(true);
            } else {
                enableDisableAcessar(false);
            }
        }
    }

    /**
     * Replaces ng's child list with a new list holding the accessible children of df, and recurses
     * into each kept child that has children of its own. Children without access are dropped
     * together with their subtrees.
     */
    private void addNodesToFather(NodoGrupo ng, DefaultMutableTreeNode df) {
        Enumeration e = df.children();
        ng.setNodoGrupo(new ArrayList());
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode dfm = (DefaultMutableTreeNode) e.nextElement();
            NodoGrupo ngp = (NodoGrupo) dfm.getUserObject();
            if (ngp.getAcessar() != null && ngp.getAcessar().shortValue() == 1) {
                ng.getNodoGrupo().add(ngp);
                if (dfm.getChildCount() > 0) {
                    addNodesToFather(ngp, dfm);
                }
            }
        }
    }

    //FIM DO MENU GRUPO
    @Override
    public void initializeObject(Object o) {
        Grupo vo = (Grupo) o;
        super.initializeObject(getDAO(), vo, 1);
        for (Object ob : vo.getUsuarios()) {
            super.initializeObject(getDAO(), ob, 1);
        }
    }

    /**
     * Passes the group and the tree root to the group-user service operation that applies the
     * group's saved state to the tree. If the tree has no model, an empty root is created first.
     * Failures are logged and shown to the user, not thrown.
     */
    private void exibirTree(Grupo grupo, ContatoTree t) {
        try {
            if (t.getModel() == null) {
                t.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupo", grupo);
            r.setAttribute("root", t.getModel().getRoot());
            ServiceFactory.getGrupoUsuarioService().execute(r, "inicializarGrupoUsuarios");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o Grupo de Usuários.");
        }
    }

    /**
     * Sets all seven flags to 0 on every descendant of df, depth first. df's own NodoGrupo is not
     * touched, so the root keeps its flags.
     */
    private void clearTree(DefaultMutableTreeNode df) {
        Enumeration e = df.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode dfm = (DefaultMutableTreeNode) e.nextElement();
            NodoGrupo ngp = (NodoGrupo) dfm.getUserObject();
            ngp.setAcessar((short) 0);
            ngp.setClonar((short) 0);
            ngp.setEditar((short) 0);
            ngp.setExcluirMultiplos((short) 0);
            ngp.setExcluir((short) 0);
            ngp.setInserir((short) 0);
            ngp.setPesquisar((short) 0);
            if (dfm.getChildCount() > 0) {
                clearTree(dfm);
            }
        }
    }

    /**
     * Writes the current box values into one node. Ancestors (isParent true) always get acessar 1
     * so the selected node stays reachable in the menu. Only the selected node takes acessar from
     * the box.
     */
    private void setPermissionsInNodo(NodoGrupo aux, boolean isParent) {
        if (isParent) {
            aux.setAcessar((short) 1);
        } else {
            aux.setAcessar(chcAcessar.isSelectedFlag());
        }
        aux.setEditar(chcEditar.isSelectedFlag());
        aux.setClonar(chcClonar.isSelectedFlag());
        aux.setExcluir(chcExcluir.isSelectedFlag());
        aux.setExcluirMultiplos(chcExcluirMultiplos.isSelectedFlag());
        aux.setInserir(chcInserir.isSelectedFlag());
        aux.setPesquisar(chcPesquisar.isSelectedFlag());
    }

    /**
     * For each selected path, walks from the selected node up to the root and applies the box
     * values to every node along the way, then rebuilds the preview. Example: checking Inserir on
     * node C under root > A > B sets C's acessar from the box and its inserir to 1. It also gives
     * A, B and the root acessar 1 and the same six other flags.
     */
    private void setPermissions() {
        TreePath sel[] = treeMenu.getSelectionModel().getSelectionPaths();
        if (sel != null) {
            for (TreePath t : sel) {
                DefaultMutableTreeNode d = (DefaultMutableTreeNode) t.getLastPathComponent();
                boolean isParent = false;
                do {
                    NodoGrupo aux = (NodoGrupo) d.getUserObject();
                    setPermissionsInNodo(aux, isParent);
                    // The root's getParent is null, so the walk ends right after the root has been
                    // updated.
                    d = (DefaultMutableTreeNode) d.getParent();
                    isParent = true;
                } while (d != null);
            }
        }
        construirMenuFinal();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        boolean b = super.findAction();
        inicializarArvore();
        return b;
    }

    @Override
    public void newAction() throws ExceptionService {
        inicializarArvore();
    }

    @Override
    public void findFromPrimaryKey(Object key) {
        try {
            super.findFromPrimaryKey(key);
            inicializarArvore();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o Grupo de Usuários.");
        }
    }

    /**
     * Fills the search list with the matching resources in tree order.
     */
    private void initMenuList(String text) {
        List lista = findResourcesWithDescription(text);
        DefaultListModel m = new DefaultListModel();
        for (Object o : lista) {
            m.addElement(o);
        }
        getListMenu().setModel(m);
    }

    private void menuListToFront() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // The tree is removed and the list becomes the viewport view; menuTreeToFront reverses
        // this.
        scroolMenu.remove(treeMenu);
        scroolMenu.setViewportView(menuList);
        scroolMenu.revalidate();
    }

    /**
     * Creates the list only once. The panel listens to its selection, so picking an entry jumps to
     * the matching tree node.
     */
    private ContatoList getListMenu() {
        if (menuList == null) {
            menuList = new ContatoList();
            menuList.setMinimumSize(new Dimension(100, 200));
            menuList.addListSelectionListener(this);
        }
        return menuList;
    }

    /*Resource*/
    private void txtDescricaoRecurso() {
        String text = txtDescricaoRecurso.getText();
        if (text != null && text.trim().length() > 0) {
            initMenuList(text);
            menuListToFront();
        } else {
            menuTreeToFront();
        }
    }

    /**
     * Collects matching nodes depth first in pre-order. A node matches when its identificador and
     * descricao joined together contain str, ignoring case, and its node has a non-blank frame
     * class. For example, identificador 12 and descricao Pedidos give 12pedidos, which matches the
     * search 2ped. A node with a null descricao never matches. Children are searched whether or
     * not their parent matched.
     */
    private List findResources(DefaultMutableTreeNode node, String str) {
        List nodos = new ArrayList();
        if (node != null) {
            Object o = node.getUserObject();
            if (o instanceof NodoGrupo) {
                NodoGrupo nodo = (NodoGrupo) o;
                if (nodo.getNodo() != null) {
                    int count = nodo.getNodo().getDescricao() != null ? (nodo.getNodo().getIdentificador() + nodo.getNodo().getDescricao()).toLowerCase().indexOf(str.toLowerCase()) : -1;
                    if (count > -1 && nodo.getNodo().getFrameClass() != null && nodo.getNodo().getFrameClass().trim().length() > 0) {
                        nodos.add(nodo);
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

    private List findResourcesWithDescription(String text) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        return findResources(node, text);
    }

    /**
     * Runs for every selection event from the search list; the event's adjusting state is not
     * checked.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        changeResourceList();
    }

    /**
     * Restores the tree view and selects the node equal to the chosen list entry. The new tree
     * selection fires valueChanged(TreeSelectionEvent), which loads that node's flags into the
     * boxes. A wait cursor is shown while the tree is searched.
     */
    private void changeResourceList() {
        getListMenu().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        JList lista = getListMenu();
        menuTreeToFront();
        setSelectInTreeMenu(lista.getSelectedValue());
        getListMenu().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void menuTreeToFront() {
        scroolMenu.setViewportView(treeMenu);
    }

    /**
     * Clears the search text after selecting, so the field is empty for the next search.
     */
    private void setSelectInTreeMenu(Object selectedValue) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        // index counts the children selectPath visits, starting again at 1 for every search.
        index = 1;
        selectPath(node, selectedValue);
        txtDescricaoRecurso.clear();
    }
    private int index = 0;

    /**
     * Searches depth first from node for the first user object equal to selectedValue. On a match
     * it selects that path and returns true; otherwise it returns false. A null value, or a node
     * with a null user object, ends that branch without searching its children.
     */
    private boolean selectPath(DefaultMutableTreeNode node, Object selectedValue) {
        if (selectedValue != null && node.getUserObject() != null) {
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

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualGrupoUsuarioFrame());
        relatorio.setVisible(true);
    }

    /**
     * Loads the modules whose classificacaoModulo equals the selected classification. With no
     * selection the module combo keeps its current contents.
     */
    private void cmbClassificacaoModuloItemStateChanged() {
        ClassificacaoModulo vo = (ClassificacaoModulo) cmbClassificacaoModulo.getSelectedItem();
        if (vo != null) {
            try {
                List modulos = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModuloSistemaDAO(), "classificacaoModulo", vo, 0, null, true);
                cmbModulo.setModel(new DefaultComboBoxModel(modulos.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os módulos do sistema.");
            }
        }
    }

    /**
     * Reads the six dependent permission boxes as they are and always grants access.
     * aplicarPerfilPadrao applies the flags to the selected module's nodes. With no module
     * selected, the user is told to choose one and nothing changes.
     */
    private void btnAplicarActionPerformed() {
        ModuloSistema mod = (ModuloSistema) cmbModulo.getSelectedItem();
        short acessar = 1;
        short inserir = chcInserir.isSelectedFlag();
        short clonar = chcClonar.isSelectedFlag();
        short excluir = chcExcluir.isSelectedFlag();
        short editar = chcEditar.isSelectedFlag();
        short excluirMultiplos = chcExcluirMultiplos.isSelectedFlag();
        short pesquisar = chcPesquisar.isSelectedFlag();
        initializeObject(getDAO(), mod, 1);
        if (mod == null) {
            DialogsHelper.showInfo("Primeiro selecione um módulo para ser aplicado as permissões.");
            return;
        }
        aplicarPerfilPadrao(mod, acessar, inserir, clonar, excluir, editar, excluirMultiplos, pesquisar);
    }

    /**
     * Sets the flags on the tree root, then on the nodes that match the module's node hierarchy,
     * rebuilds the preview and confirms. The parameter order here (acessar, inserir, clonar)
     * differs from aplicarPerfilNodos (acessar, clonar, inserir), so arguments must be matched by
     * name when calls change.
     */
    private void aplicarPerfilPadrao(ModuloSistema mod, short acessar, short inserir, short clonar, short excluir, short editar, short excluirMultiplos, short pesquisar) {
        DefaultTreeModel model = (DefaultTreeModel) treeMenu.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        NodoModulo n = mod.getNodoModChild();
        NodoGrupo ng = (NodoGrupo) root.getUserObject();
        ng.setAcessar(acessar);
        ng.setClonar(clonar);
        ng.setEditar(editar);
        ng.setExcluir(excluir);
        ng.setExcluirMultiplos(excluirMultiplos);
        ng.setInserir(inserir);
        ng.setPesquisar(pesquisar);
        aplicarPerfilNodos(n, root, acessar, clonar, inserir, excluir, editar, excluirMultiplos, pesquisar);
        construirMenuFinal();
        DialogsHelper.showInfo("O perfil foi aplicado com sucesso.");
    }

    /**
     * Walks the module hierarchy and the tree side by side. For each child of n, every tree child
     * of ng whose NodoGrupo refers to an equal node receives the flags, and the walk continues
     * below that pair. Tree nodes with no counterpart in the module keep their flags, and so do
     * their subtrees.
     */
    private void aplicarPerfilNodos(NodoModulo n, DefaultMutableTreeNode ng, short acessar, short clonar, short inserir, short excluir, short editar, short excluirMultiplos, short pesquisar) {
        for (NodoModulo naux : n.getNodoModulo()) {
            for (Enumeration e = ng.children(); e.hasMoreElements();) {
                DefaultMutableTreeNode dfaux = (DefaultMutableTreeNode) e.nextElement();
                NodoGrupo ngaux = (NodoGrupo) dfaux.getUserObject();
                if (naux != null && ngaux != null && naux.getNodo().equals(ngaux.getNodo())) {
                    ngaux.setAcessar(acessar);
                    ngaux.setClonar(clonar);
                    ngaux.setEditar(editar);
                    ngaux.setExcluir(excluir);
                    ngaux.setExcluirMultiplos(excluirMultiplos);
                    ngaux.setInserir(inserir);
                    ngaux.setPesquisar(pesquisar);
                    aplicarPerfilNodos(naux, dfaux, acessar, clonar, inserir, excluir, editar, excluirMultiplos, pesquisar);
                }
            }
        }
    }

    /**
     * Rebuilds treeMenuFinal as a copy of treeMenu that holds only nodes with acessar 1. The new
     * root wraps treeMenu's root node. repaint and updateUI refresh the display after the model is
     * replaced.
     */
    private void construirMenuFinal() {
        DefaultTreeModel m = (DefaultTreeModel) treeMenu.getModel();
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) m.getRoot();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(df.getRoot());
        DefaultTreeModel mFinal = new DefaultTreeModel(root);
        migraDados(df, root);
        treeMenuFinal.setModel(mFinal);
        treeMenuFinal.repaint();
        treeMenuFinal.updateUI();
    }

    /**
     * Copies the accessible children of df under root, reusing the same NodoGrupo objects instead
     * of copying them. A child without access hides its whole subtree, which matches what
     * getNodosGrupos saves.
     */
    private void migraDados(DefaultMutableTreeNode df, DefaultMutableTreeNode root) {
        for (Enumeration e = df.children(); e.hasMoreElements();) {
            DefaultMutableTreeNode aux = (DefaultMutableTreeNode) e.nextElement();
            NodoGrupo user = (NodoGrupo) aux.getUserObject();
            if (user.getAcessar() != null && user.getAcessar().shortValue() == 1) {
                DefaultMutableTreeNode dfNew = new DefaultMutableTreeNode(aux.getUserObject());
                root.add(dfNew);
                migraDados(aux, dfNew);
            }
        }
    }

    @Override
    public List getOptions() {
        List d = new ArrayList();
        d.add(new OptionMenu().setIdOption(1).setTexto("Pesquisar por usuário"));
        d.add(new OptionMenu().setIdOption(2).setTexto("Otimizar Grupos"));
        return d;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            Usuario user = (Usuario) finder(DAOFactory.getInstance().getDAOUsuario());
            if (user != null) {
                try {
                    inicializarArvore();
                    setCurrentObject(user.getGrupo());
                    callCurrentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o grupo de usuários.");
                }
            }
        } else if (option.getIdOption() == 2) {
            otimizarGrupos();
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        inicializarArvore();
        currentObjectToScreen();
    }

    /**
     * Adds each user picked in the finder to the list unless an equal user is already there. The
     * cast requires the DefaultListModel that currentObjectToScreen installs.
     */
    private void btnPesquisarUsuarioActionPerformed() {
        List user = finderLista(DAOFactory.getInstance().getDAOUsuario());
        DefaultListModel df = ((DefaultListModel) listUsuarios.getModel());
        for (Object o : user) {
            boolean achou = false;
            for (int i = 0; i < df.size(); i++) {
                if (df.get(i).equals(o)) {
                    achou = true;
                }
            }
            if (!achou) {
                df.addElement(o);
            }
        }
    }

    /**
     * Returns the listed users in list order, each pointing back to the given Grupo.
     */
    private List<Usuario> getUsuarios(Grupo grupo) {
        List ret = new ArrayList();
        DefaultListModel df = (DefaultListModel) listUsuarios.getModel();
        for (int i = 0; i < df.getSize(); i++) {
            Usuario u = (Usuario) df.get(i);
            u.setGrupo(grupo);
            ret.add(u);
        }
        return ret;
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Sets up the financial document type table: its model and columns, the search and delete
     * buttons as its insert and remove actions, and the DAO used to look up document types.
     * setReadWrite makes the table editable.
     */
    private void initFields() {
        tblTipoDocFinanceiro.setModel(new TipoDocFinanceiroTableModel(new ArrayList()));
        tblTipoDocFinanceiro.setColumnModel(new TipoDocFinanceiroColumnModel());
        tblTipoDocFinanceiro.addInsertButton(btnProcurarTipoDoc);
        tblTipoDocFinanceiro.addRemoveButton(btnDeleteTipoDoc);
        tblTipoDocFinanceiro.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        tblTipoDocFinanceiro.setReadWrite();

    }

    /**
     * Points every module entry in listModulos at the given Grupo and returns the list's objects.
     */
    private List<GrupoClassModulo> getModulos(Grupo grupo) {
        for (Object o : listModulos.getObjects()) {
            ((GrupoClassModulo) o).setGrupo(grupo);
        }
        return listModulos.getObjects();
    }

    /**
     * Asks for confirmation, where 0 is the Yes answer, then optimizes and saves every stored
     * group one by one inside a runnable. The first failure stops the loop. Groups saved before
     * the failure stay saved, and an error message is shown.
     */
    private void otimizarGrupos() {
        if (0 != DialogsHelper.showQuestion("Esta operação deverá levar alguns minutos, continuar?")) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Otimizando grupos...") {

            @Override
            public void run() {
                try {
                    List<Grupo> grupos = (List<Grupo>) Service.simpleFindAll(getDAO());
                    for (Grupo gr : grupos) {
                        otimizarGrupo(gr);
                        Service.simpleSave(getDAO(), gr);
                    }
                    DialogsHelper.showInfo("Grupos otimizados.");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os grupos.");
                }
            }
        };
        // Hands the task to the main frame, which starts it.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Collects class names from every node under the group's root and resolves them to classes. It
     * stores their canonical names, separated by ';', as the group's class list and marks the
     * group as optimized. A name that cannot be resolved throws ClassNotFoundException.
     */
    private void otimizarGrupo(Grupo gr) throws Exception {
        List<String> classes = new LinkedList<String>();
        getClasses(classes, gr.getNodoPrincipal());
        gr.setVoClasses(toStr(toClass(classes)));
        gr.setOtimizarGrupo((short) 1);
    }

    /**
     * Visits every descendant of nodoPrincipal depth first, parent before children, adding each
     * node's class names. Every visited node must have a non-null child list.
     */
    private void getClasses(List classes, NodoGrupo nodoPrincipal) {
        for (NodoGrupo nodoGrupo : nodoPrincipal.getNodoGrupo()) {
            splitAndAdd(nodoGrupo, classes);
            getClasses(classes, nodoGrupo);
        }
    }

    /**
     * Splits the node's ';'-separated class list into names and skips empty or blank lists.
     * Example: Pedido;Cliente adds Pedido and Cliente. StringTokenizer skips empty segments such
     * as the one in Pedido;;Cliente.
     */
    private void splitAndAdd(NodoGrupo nodoGrupo, List classes) {
        String str = nodoGrupo.getNodo().getVoClasses();
        if (str == null || str.length() == 0) {
            return;
        }
        str = str.trim();
        if (str.length() == 0) {
            return;
        }
        if (!str.endsWith(";")) {
            str += ";";
        }
        StringTokenizer sk = new StringTokenizer(str, ";");
        while (sk.hasMoreTokens()) {
            classes.add(sk.nextToken());
        }
    }

    /**
     * Joins canonical class names, each followed by ';', so two classes give A;B; with a trailing
     * separator. An empty array gives an empty string.
     */
    private String toStr(Class[] classes) {

        StringBuilder sb = new StringBuilder();
        for (Class classe : classes) {
            sb.append(classe.getCanonicalName()).append(";");
        }
        return sb.toString();
    }

    /**
     * Adds the VO package prefix to each simple name, loads the class, and drops duplicates
     * through a HashSet before passing the set to ToolDynamicClassSessionFactory. Example: Pedido,
     * Cliente, Pedido loads two classes. HashSet has no fixed order, so the order of names in the
     * stored string can differ between runs.
     */
    private Class[] toClass(List<String> classes) throws ClassNotFoundException {
        Set<Class> temp = new HashSet<Class>();
        for (String classe : classes) {
            String aux = "com.touchcomp.basementor.model.vo." + classe;
            temp.add(Class.forName(aux));
        }
        Class[] ret = ToolDynamicClassSessionFactory.getAnnotatedClassFrom(temp.toArray(new Class[]{}));
        return ret;
    }
}
