/*
 * Swing panel for defining which attributes of a persistent class can be searched, and how. The
 * user picks a class from a sorted list and browses its getters as a tree that grows when nodes
 * are clicked. Nodes are added to an ordered field list, and each field's description, path,
 * default criterion, default value and fixed or variable option can be edited. The result can be
 * saved or copied to the clipboard as SQL. currentSearchClass and currentSearchClassField are the
 * state every handler reads. Edits in the field controls are written straight back into
 * currentSearchClassField unless flagCurrent is set while the editor is being filled.
 */
package mentor.gui.frame.framework.modulos;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

import javax.persistence.Entity;
import javax.persistence.Transient;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumFieldOption;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implements ActionListener only for the up and down buttons registered in the constructor; every
 * other control gets an anonymous listener in initComponents.
 */
public class SearchClassFrame extends javax.swing.JPanel implements ActionListener {

    private static Logger logger = Logger.getLogger(SearchClassFrame.class);
    /**
     * The search definition being edited: null until a class is selected in listClasses, and
     * replaced by the object returned from each save.
     */
    private SearchClass currentSearchClass;
    /**
     * The field selected in listFields; the editor controls write into this object on every
     * change, and nothing is written while it is null.
     */
    private SearchClassField currentSearchClassField;
    /**
     * True while currentFieldToScreen fills the controls, so that screentToCurrentField ignores
     * the listener events this causes.
     */
    private boolean flagCurrent;
    private ContatoButton btnGerarSQL;
    private ContatoButton btnPadroes;
    private ContatoButton btnPraBaixo;
    private ContatoButton btnPraCima;
    private ContatoButton btnSalvar;
    private MentorComboBox cmbNodo;
    private ContatoComboBox cmbOpcaoPesquisa;
    private ContatoButtonGroup contatoButtonGroup1;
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
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoList listClasses;
    private ContatoList listFields;
    private ContatoPanel pnlDadosField;
    private ContatoRadioButton rdbCampoFixo;
    private ContatoRadioButton rdbCampoNormal;
    private JTree treeSelecao;
    private ContatoTextField txtCaminhoAtributo;
    private ContatoTextField txtDescricaoCampo;
    private ContatoTextField txtDescricaoClass;
    private ContatoTextField txtValorPadrao;

    /**
     * Creates the controls first, then wires the tree and the reorder buttons, and only then loads
     * the class list and the node combo, because both loads fill controls that initComponents
     * creates.
     */
    public SearchClassFrame() {
        initComponents();
        // Single selection matters because the tree listener and the Adicionar action both work
        // only on getSelectionPath.
        treeSelecao.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
        treeSelecao.putClientProperty("ACCESS", 1);
        listFields.setDragEnabled(true);
        // Both reorder buttons are dispatched through this panel's actionPerformed, which compares
        // the event source.
        btnPraBaixo.addActionListener(this);
        btnPraCima.addActionListener(this);
        loadClass();
        loadNodos();
    }

    /**
     * Creates, lays out and connects every control. The outer grid has the action buttons across
     * row 0. Row 5 holds the class list in column 0, which takes the spare width, and the
     * attribute tree in columns 1 and 2. Column 3 of that row is the editor panel with the node
     * combo, the field list and the field details, and column 4 has the up and down buttons.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane2 = new JScrollPane();
        treeSelecao = new JTree();
        contatoPanel1 = new ContatoPanel();
        btnPraCima = new ContatoButton();
        btnPraBaixo = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listFields = new ContatoList();
        txtDescricaoClass = new ContatoTextField();
        pnlDadosField = new ContatoPanel();
        txtValorPadrao = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        rdbCampoFixo = new ContatoRadioButton();
        rdbCampoNormal = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtDescricaoCampo = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        cmbOpcaoPesquisa = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        txtCaminhoAtributo = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        btnPadroes = new ContatoButton();
        contatoLabel5 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbNodo = new MentorComboBox();
        jScrollPane4 = new JScrollPane();
        listClasses = new ContatoList();
        contatoPanel5 = new ContatoPanel();
        btnSalvar = new ContatoButton();
        btnGerarSQL = new ContatoButton();

        setLayout(new GridBagLayout());

        jScrollPane2.setMinimumSize(new Dimension(500, 23));
        jScrollPane2.setPreferredSize(new Dimension(500, 23));

        // The starting root holds a plain String, which expandCreateTree skips because it is not a
        // ClassField.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("Mentor");
        treeSelecao.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane2.setViewportView(treeSelecao);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jScrollPane2, gridBagConstraints);

        btnPraCima.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageUp()));
        contatoPanel1.add(btnPraCima, new java.awt.GridBagConstraints());

        btnPraBaixo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDown()));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnPraBaixo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        listFields.setDragEnabled(true);
        // A click on the field list opens the remove popup, and a selection change loads the
        // chosen field into the editor.
        listFields.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                listFieldsMouseClicked(evt);
            }
        });
        listFields.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                listFieldsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listFields);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        txtDescricaoClass.setMinimumSize(new Dimension(400, 18));
        txtDescricaoClass.setPreferredSize(new Dimension(400, 18));
        // Every caret event in the class description copies the whole text into currentSearchClass
        // through screentToCurrentDescricao.
        txtDescricaoClass.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent evt) {
                txtDescricaoClassCaretUpdate(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        contatoPanel2.add(txtDescricaoClass, gridBagConstraints);

        txtValorPadrao.setMinimumSize(new Dimension(400, 18));
        txtValorPadrao.setPreferredSize(new Dimension(400, 18));
        // Like the description, path, radio buttons and criteria combo below, each change here
        // rewrites all of currentSearchClassField from the controls through screentToCurrentField.
        txtValorPadrao.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent evt) {
                txtValorPadraoCaretUpdate(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.2;
        pnlDadosField.add(txtValorPadrao, gridBagConstraints);

        // Both radio buttons share one group, so selecting one clears the other;
        // screentToCurrentField reads only rdbCampoFixo and treats any other state as a variable
        // field.
        contatoButtonGroup1.add(rdbCampoFixo);
        rdbCampoFixo.setText("Campo Fixo");
        rdbCampoFixo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                rdbCampoFixoItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(rdbCampoFixo, gridBagConstraints);

        contatoButtonGroup1.add(rdbCampoNormal);
        rdbCampoNormal.setText("Campo Variavel - Usuario pode alterar");
        rdbCampoNormal.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                rdbCampoNormalItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(rdbCampoNormal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlDadosField.add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Valor padrão pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        pnlDadosField.add(contatoLabel1, gridBagConstraints);

        txtDescricaoCampo.setMinimumSize(new Dimension(400, 18));
        txtDescricaoCampo.setPreferredSize(new Dimension(400, 18));
        txtDescricaoCampo.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent evt) {
                txtDescricaoCampoCaretUpdate(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDadosField.add(txtDescricaoCampo, gridBagConstraints);

        contatoLabel2.setText("Descrição Campo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDadosField.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        pnlDadosField.add(cmbOpcaoPesquisa, gridBagConstraints);
        // A criterion chosen in the combo is stored in the current field at once, unless
        // flagCurrent is set.
        cmbOpcaoPesquisa.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                screentToCurrentField();
            }
        });

        contatoLabel4.setText("Campo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDadosField.add(contatoLabel4, gridBagConstraints);

        txtCaminhoAtributo.setMinimumSize(new Dimension(400, 18));
        txtCaminhoAtributo.setPreferredSize(new Dimension(400, 18));
        txtCaminhoAtributo.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent evt) {
                txtCaminhoAtributoCaretUpdate(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlDadosField.add(txtCaminhoAtributo, gridBagConstraints);

        btnPadroes.setText("Padrões");
        btnPadroes.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPadroesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(btnPadroes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        pnlDadosField.add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Opção pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlDadosField.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlDadosField, gridBagConstraints);

        contatoLabel3.setText("Nodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(cmbNodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel2, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(350, 130));
        jScrollPane4.setPreferredSize(new Dimension(350, 130));

        listClasses.setReadWrite();
        // Choosing a class rebuilds the attribute tree and loads that class's stored search
        // definition.
        listClasses.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                listClassesValueChanged(evt);
            }
        });
        jScrollPane4.setViewportView(listClasses);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane4, gridBagConstraints);

        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(btnSalvar, gridBagConstraints);

        btnGerarSQL.setText("Gerar SQL");
        btnGerarSQL.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnGerarSQLActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(btnGerarSQL, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        add(contatoPanel5, gridBagConstraints);
    }

    private void listFieldsMouseClicked(MouseEvent evt) {
        listMouseClicked(evt.getX(), evt.getY());
    }

    private void listFieldsValueChanged(ListSelectionEvent evt) {
        listFieldsValueChanged();
    }

    private void txtValorPadraoCaretUpdate(CaretEvent evt) {
        screentToCurrentField();
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        btnSalvarActionPerformed();
    }

    private void txtDescricaoClassCaretUpdate(CaretEvent evt) {
        screentToCurrentDescricao();
    }

    /**
     * Rebuilds the tree first, which empties listFields, and only then loads the stored definition
     * into the list. Reversing the two calls would wipe the loaded fields. A null selection, such
     * as while the list is being cleared, is ignored.
     */
    private void listClassesValueChanged(ListSelectionEvent evt) {
        ClassField sel = (ClassField) listClasses.getSelectedValue();
        if (sel == null) {
            return;
        }
        montarArvorePrincipalSelecao(sel.clazz);
        setClassToBuild(sel.clazz);
    }

    private void txtDescricaoCampoCaretUpdate(CaretEvent evt) {
        screentToCurrentField();
    }

    private void txtCaminhoAtributoCaretUpdate(CaretEvent evt) {
        screentToCurrentField();
    }

    private void rdbCampoFixoItemStateChanged(ItemEvent evt) {
        screentToCurrentField();
    }

    private void rdbCampoNormalItemStateChanged(ItemEvent evt) {
        screentToCurrentField();
    }

    private void btnGerarSQLActionPerformed(ActionEvent evt) {
        btnGerarSQLActionPerformed();
    }

    private void btnPadroesActionPerformed(ActionEvent evt) {
        defPadroes();
    }

    /**
     * Wraps each mapped class as a ClassField with only clazz and descricao set, ready to be shown
     * in listClasses.
     */
    private List toClasseModeloBI(List<ClassInfo> classes) {
        List ret = new LinkedList();
        for (ClassInfo cl : classes) {
            ClassField classe = new ClassField();
            classe.setClazz(cl.getName());
            classe.setDescricao(cl.getDescricao());
            ret.add(classe);
        }
        return ret;
    }

    /**
     * Fills listClasses with every class the Hibernate configuration utility reports, ordered by
     * trimmed description ignoring case; for example " cliente" sorts before "Pedido". Any
     * exception is only printed and leaves the list empty, because the sort runs before anything
     * is added.
     */
    private void loadClass() {
        try {
            List<ClassInfo> classes = CoreUtilityFactory.getUtilityHiberanteCFG().getVOClassesHibernate();
            List<ClassField> classesFields = toClasseModeloBI(classes);
            Collections.sort(classesFields, (i1, i2) -> i1.getDescricao().trim().compareToIgnoreCase(i2.getDescricao().trim()));
            listClasses.addObjects(classesFields, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns a getter name into the attribute name by dropping the first three characters and
     * lowercasing the next one: getNomeFantasia becomes NomeFantasia, then nomeFantasia. Callers
     * pass only methods whose names start with get, as isValidToAdd checks.
     */
    private String transformerMetodoEmAtributo(Method m) {
        String nomeMetodo = m.getName();
        String nomeAtributo = nomeMetodo.substring(3, nomeMetodo.length());
        nomeAtributo = nomeAtributo.substring(0, 1).toLowerCase() + nomeAtributo.substring(1, nomeAtributo.length());
        return nomeAtributo;
    }

    /**
     * Loads the class by name, builds a root node describing it and fills that root's first level
     * of attributes. It then installs the result as the new tree model and empties listFields. An
     * unknown class name is logged and reported, and the previous tree and list are kept.
     */
    public void montarArvorePrincipalSelecao(String classe) {
        try {
            Class cl = Class.forName(classe);
            DefaultMutableTreeNode d = new DefaultMutableTreeNode();
            ClassField fat = getCheckNodeFather(cl);
            d.setUserObject(fat);
            montarArvore(cl, d);
            DefaultTreeModel model = new DefaultTreeModel(d);
            treeSelecao.setModel(model);
            listFields.setModel(new DefaultListModel<>());
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os atributos da classe.");
        }
    }

    /**
     * Collects the valid getters of the class and of each superclass, walking getSuperclass until
     * it returns null, so inherited attributes appear too. They are sorted by description,
     * case-sensitively, and each is appended as a child of principal. This runs once for the root
     * and again for each entity node the first time it is expanded.
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
        List<ClassField> chec = new ArrayList();
        Class aux = classe;
        while (aux != null) {
            Method m[] = aux.getDeclaredMethods();
            chec.addAll(getCheckNodes(m, aux, principal));
            aux = aux.getSuperclass();
        }
        Collections.sort(chec, new java.util.Comparator<ClassField>() {

            public int compare(ClassField c, ClassField c1) {
                return c.getDescricao().compareTo(c1.getDescricao());
            }
        });
        for (ClassField ch : chec) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
        }
    }

    /**
     * Builds one ClassField for each getter that passes isValidToAdd. Its description comes from
     * the reflection helper with XML special characters and dots removed, and clazz comes from the
     * Hibernate-aware return type. The dotted path is built from principal's path plus the
     * attribute name.
     */
    private List<ClassField> getCheckNodes(Method m[], Class classe, DefaultMutableTreeNode principal) {
        List<ClassField> toRet = new ArrayList();
        for (int i = 0; i < m.length; i++) {
            if (isValidToAdd(m[i], classe)) {
                String descricao = ToolReflections.getDescName(m[i]);
                Method met = m[i];
                String nomeAtributo = transformerMetodoEmAtributo(m[i]);
                ClassField ch = new ClassField();
                ch.setDescricao(clear(descricao));
                ch.setClazz(ToolReflections.getHibernateReturnType(met).getName());
                ch.setPathField(getFullPathAtributo(principal, nomeAtributo));
                toRet.add(ch);
            }
        }
        return toRet;
    }

    /**
     * Root entry of the tree. pathField stays null, so first-level paths come out as "null.attr"
     * and are trimmed later by getPathFieldNew.
     */
    private ClassField getCheckNodeFather(Class classe) {
        ClassField fat = new ClassField();
        fat.setDescricao(ToolString.clearSpecialCharacXML(ToolReflections.getDescName(classe)));
        fat.setClazz(classe.getCanonicalName());
        return fat;
    }

    /**
     * Mouse handler for the attribute tree. On any click it works on the current selection, not on
     * the point clicked, expanding entity nodes and offering an Adicionar popup.
     */
    class NodeSelecaoListener extends MouseAdapter {

        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        public void mouseClicked(MouseEvent e) {
            // The path is null when nothing is selected; both methods called below check for that.
            final TreePath path = tree.getSelectionPath();
            expandCreateTree(path);
            showPopupTreeSelecao(e, path);
        }

        private void showPopupTreeSelecao(MouseEvent e, final TreePath path) {
            if (path == null) {
                return;
            }
            JMenuItem j = new JMenuItem("Adicionar");
            j.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    addObjectToTreeSelecao(path);
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            // The popup opens 20 pixels to the right of the click so it does not cover the node
            // under the pointer.
            jp.show(tree, e.getX() + 20, e.getY());
        }
    }

    /**
     * Grows the tree below the selected node. A root holding a plain String, or a class name that
     * cannot be loaded, is skipped without any message.
     */
    private void expandCreateTree(TreePath path) {
        if (path != null) {
            try {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                if (!(node.getUserObject() instanceof ClassField)) {
                    return;
                }
                ClassField ch = (ClassField) node.getUserObject();
                Class cl;
                cl = Class.forName(ch.clazz);
                // only entity types can be expanded into their own attributes
                if (cl.getAnnotation(Entity.class) != null) {
                    // A child count of 0 means this node's attributes were never loaded; the check
                    // keeps repeated clicks from appending the same children again, while
                    // expandPath still runs every time.
                    if (node.getChildCount() == 0) {
                        montarArvore(cl, node);
                    }
                    treeSelecao.expandPath(path);
                }
            } catch (ClassNotFoundException ex) {
            }
        }
    }

    /**
     * Shows a Remover popup when a field is selected. The action removes the selected rows and
     * then copies the list contents back into currentSearchClass's fields, so the definition
     * matches the list. The contents are also copied back as soon as the popup opens.
     */
    private void listMouseClicked(int x, int y) {
        if (listFields.getSelectedIndex() >= 0) {
            JMenuItem j = new JMenuItem("Remover");
            j.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    DefaultListModel d = (DefaultListModel) listFields.getModel();
                    int[] index = listFields.getSelectedIndices();
                    for (int i = 0; i < index.length; i++) {
                        d.remove(index[i]);
                    }
                    currentSearchClass.setSearchFields(listFields.getObjects());
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            jp.show(listFields, x + 20, y);
            currentSearchClass.setSearchFields(listFields.getObjects());
        }
    }

    private boolean isValidToAdd(Method m, Class classe) {
        if (m.getAnnotation(Transient.class) != null) {
            return false;
        }
        if (!m.getName().startsWith("get")) {
            return false;
        }
        Field[] f = classe.getDeclaredFields();
        for (Field fi : f) {
            if (m.getName().toLowerCase().contains(fi.getName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the list model into a new list in display order; the model must be a DefaultListModel
     * or the cast fails.
     */
    public List getChecksNodes() {
        DefaultListModel d = (DefaultListModel) listFields.getModel();
        List toRet = new ArrayList();
        for (int i = 0; i < d.getSize(); i++) {
            toRet.add(d.get(i));
        }
        return toRet;
    }

    /**
     * Replaces the list model with a new one holding the definition's searchFields in their stored
     * order.
     */
    public void setCheckNodes(SearchClass searchClass) {
        DefaultListModel d = new DefaultListModel();
        for (SearchClassField c : searchClass.getSearchFields()) {
            d.addElement(c);
        }
        listFields.setModel(d);
    }

    /**
     * Resets the tree to the starting root and empties the field list; currentSearchClass and
     * currentSearchClassField are left as they are.
     */
    public void clearScreen() {
        treeSelecao.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        listFields.setModel(new DefaultListModel());
    }

    /**
     * Returns the parent node's pathField plus a dot plus the attribute name: parent "null.pessoa"
     * and attribute nome give "null.pessoa.nome". The parent's user object must be a ClassField or
     * the cast fails.
     */
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        String st = "";
        DefaultMutableTreeNode aux = c;
        ClassField ch = (ClassField) aux.getUserObject();
        st = ch.getPathField() + ".";
        aux = (DefaultMutableTreeNode) aux.getParent();
        return st + nomeAtributo;
    }

    /**
     * Tracks the selected field and fills the editor from it. With no selection the editor keeps
     * its old contents, but edits are no longer stored anywhere, because currentSearchClassField
     * is null.
     */
    private void listFieldsValueChanged() {
        currentSearchClassField = (SearchClassField) listFields.getSelectedValue();
        if (currentSearchClassField != null) {
            currentFieldToScreen();
        }
    }

    private void txtFieldCaretUpdate() {
        SearchClassField c = (SearchClassField) listFields.getSelectedValue();
        if (c != null) {
            c.setDescricao(ToolString.clearSpecialCharacXML(txtValorPadrao.getText()));
            listFields.repaint();
        }
    }

    /**
     * Cleans the text with the XML helper and then removes every dot from the result.
     */
    private String clear(String nomeAtributo) {
        return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
    }

    /**
     * Entry used in the class list and as a tree node, describing either a class or one attribute.
     * clazz holds the class name passed to Class.forName, and pathField holds the dotted attribute
     * path. descricao is the text shown on screen, since toString returns it.
     */
    class ClassField {

        private String descricao;
        private String pathField;
        private String clazz;
        private List<ClassField> filhos;
        private String fieldName;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getPathField() {
            return pathField;
        }

        public void setPathField(String pathField) {
            this.pathField = pathField;
        }

        public List<ClassField> getFilhos() {
            return filhos;
        }

        public void setFilhos(List<ClassField> filhos) {
            this.filhos = filhos;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        private String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String toString() {
            return descricao;
        }
    }

    /**
     * Moves the selected field one place in listFields. The order matters because setarIndice
     * numbers the fields by list position when saving.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPraBaixo)) {
            listFields.toDown();
        } else if (e.getSource().equals(btnPraCima)) {
            listFields.toUp();
        }
    }

    /**
     * Saves the definition. It requires a selected class, shows a note about choosing a node, and
     * asks for the password. It then numbers the fields, copies the list and the selected node
     * into currentSearchClass, and persists it. A wrong or cancelled password saves nothing, and
     * service errors are logged and reported.
     */
    private void btnSalvarActionPerformed() {
        try {
            if (currentSearchClass == null) {
                DialogsHelper.showInfo("Selecione uma classe.");
                return;
            }
            DialogsHelper.showInfo("Se e um recurso WEB, por favor selecione qual o nodo correspondente para ser direcionado a pesquisa.");
            if (validarDadosMaster()) {
                setarIndice();
                currentSearchClass.setSearchFields(listFields.getObjects());
                currentSearchClass.setNodo((Nodo) cmbNodo.getSelectedItem());
                // The returned object replaces currentSearchClass, so later edits and SQL
                // generation work on the saved instance.
                currentSearchClass = (SearchClass) Service.simpleSave(CoreDAOFactory.getInstance().getDAOSearchClass(), currentSearchClass);
                DialogsHelper.showInfo("Salvo!");
            } else {
                DialogsHelper.showError("Senha Master incorreta!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar os dados da pesquisa.");
        }
    }

    /**
     * Looks up the stored definition for the class name through the search service command
     * findSearchClassByClass. If none exists, a new unsaved one is made with the class name and a
     * default description, and either way it is shown on screen. On a service error
     * currentSearchClass keeps its previous value and the error is logged and reported.
     */
    public void setClassToBuild(String clazz) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("voClass", clazz);
            currentSearchClass = (SearchClass) CoreServiceFactory.getServiceSearch().execute(cq, "findSearchClassByClass");
            if (currentSearchClass == null) {
                currentSearchClass = new SearchClass();
                currentSearchClass.setVoClass(clazz);
                currentSearchClass.setDescricao("Classe de Pesquisa.");
            }
            currentSearchClassToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar as opcoes de pesquisa para a classe pesquisada.");
        }
    }

    /**
     * Pushes the definition into the class description field, the field list and the node combo.
     */
    private void currentSearchClassToScreen() {
        txtDescricaoClass.setText(currentSearchClass.getDescricao());
        listFields.addObjects(currentSearchClass.getSearchFields());
        cmbNodo.setSelectedItem(currentSearchClass.getNodo());
    }

    /**
     * Ignored until a class has been selected, since there is no definition to write into.
     */
    private void screentToCurrentDescricao() {
        if (currentSearchClass == null) {
            return;
        }
        currentSearchClass.setDescricao(txtDescricaoClass.getText());
    }

    /**
     * Fills the editor from currentSearchClassField. The criteria combo gets the restriction
     * options for the field's class and the texts are copied across. The stored criterion is then
     * selected, and the radio buttons show whether the field option is the fixed system filter.
     */
    private void currentFieldToScreen() {
        // suppresses the listeners from writing back while the screen is being filled
        flagCurrent = true;
        OpFinder op = FinderRestrictionsFactory.getRestrictions(currentSearchClassField.getFieldClass());
        cmbOpcaoPesquisa.setModel(new DefaultComboBoxModel(op.getRestrictions().toArray()));
        txtDescricaoCampo.setText(currentSearchClassField.getDescricao());
        txtValorPadrao.setText(currentSearchClassField.getDefaultValue());
        txtCaminhoAtributo.setText(currentSearchClassField.getPathField());
        // The stored criterion and field option are codes that are turned back into enums before
        // the controls are set; any option other than FIXED_FILTER_SYSTEM shows as variable.
        BaseEnumCriteria base = BaseEnumCriteria.valueOfByValue(currentSearchClassField.getDefaultCriteria());
        selectionarOpcao(base);
        BaseEnumFieldOption option = BaseEnumFieldOption.valueOfByValue(currentSearchClassField.getFieldTypeOpt());
        if (option == BaseEnumFieldOption.FIXED_FILTER_SYSTEM) {
            rdbCampoFixo.setSelected(true);
        } else {
            rdbCampoNormal.setSelected(true);
        }
        flagCurrent = false;
    }

    /**
     * Copies every editor control into currentSearchClassField on each change event. The criterion
     * is stored as the value of the selected RestrictionOption's restriction and is left unchanged
     * when the combo has no selection. The option becomes FIXED_FILTER_SYSTEM when Campo Fixo is
     * selected and NORMAL_FIELD_OPT otherwise.
     */
    private void screentToCurrentField() {
        if (currentSearchClassField == null) {
            return;
        }
        if (flagCurrent) {
            return;
        }
        currentSearchClassField.setDefaultValue(txtValorPadrao.getText());
        currentSearchClassField.setDescricao(txtDescricaoCampo.getText());
        currentSearchClassField.setPathField(txtCaminhoAtributo.getText());
        RestrictionOption opcao = (RestrictionOption) cmbOpcaoPesquisa.getSelectedItem();
        if (opcao != null) {
            currentSearchClassField.setDefaultCriteria(opcao.getRestriction().value);
        }
        if (rdbCampoFixo.isSelected()) {
            currentSearchClassField.setFieldTypeOpt(BaseEnumFieldOption.FIXED_FILTER_SYSTEM.value);
        } else {
            currentSearchClassField.setFieldTypeOpt(BaseEnumFieldOption.NORMAL_FIELD_OPT.value);
        }
    }

    /**
     * Selects the first combo entry whose restriction equals the given criterion; if none matches,
     * the combo's selection is not changed.
     */
    private void selectionarOpcao(BaseEnumCriteria base) {
        DefaultComboBoxModel dm = (DefaultComboBoxModel) cmbOpcaoPesquisa.getModel();
        for (int i = 0; i < dm.getSize(); i++) {
            RestrictionOption r = (RestrictionOption) dm.getElementAt(i);
            if (r.getRestriction() == base) {
                cmbOpcaoPesquisa.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Offers a fixed list of bracketed tokens and puts the chosen one into the default value
     * field, whose caret listener then stores it in the current field. Cancelling leaves the field
     * untouched.
     */
    private void defPadroes() {
        List aux = new LinkedList();
        aux.add("[empresaLogado]");
        aux.add("[grupoEmpresaLogado]");
        aux.add("[pessoaEmpresaLogado]");
        aux.add("[usuarioLogado]");
        aux.add("[grupoUsuariosLogado]");
        aux.add("[pessoaUsuarioLogado]");
        String ret = (String) DialogsHelper.showInputDialog("Escolha uma opção", "", aux.toArray());
        if (ret != null) {
            txtValorPadrao.setText(ret);
        }
    }

    /**
     * Builds one SQL statement for the definition and one per search field by filling words in
     * template strings with replaceAll, then copies the text to the system clipboard, one
     * statement per line. Identifiers are read with toString, so the definition and its fields
     * must already have identifiers.
     */
    private void btnGerarSQLActionPerformed() {
        if (currentSearchClass == null) {
            DialogsHelper.showInfo("Selecione uma classe que possua opções de pesquisa definidas.");
            return;
        }
        // The template words are lowercase and replaceAll is case-sensitive, so uppercase column
        // names such as DESCRICAO are left alone while the lowercase descricao in the values list
        // is replaced.
        String defaultQuery = "update or INSERT INTO SEARCH_CLASS (ID_SEARCH_CLASS, VO_CLASS, DESCRICAO,ID_NODO) VALUES  (id_search_classs, 'path_class', 'descricao',id_nodo);";
        // ID_SEARCH_CLASS in the column list is uppercase, so the id_search replacement touches
        // only the value in the values list.
        String defaultQueryF = "update or INSERT INTO SEARCH_FIELDS (ID_SEARCH_FIELD, DESCRICAO, PATH_FIELD, ID_SEARCH_CLASS, FIELD_CLASS, PERC_SIZE, INDICE, FIELD_TYPE_OPT, DEFAULT_VALUE, DEFAULT_CRITERIA, VISIBLE_OPT) VALUES (id_field, 'desc_field', 'path_field', id_search, 'field_class', perc_size, indice, field_type,default_value, default_criteria, visible_opt);";
        // Only the description goes through sqlText; the class name and id are inserted as they
        // are. A missing node becomes the SQL literal null.
        String queries = defaultQuery.replaceAll("id_search_classs", currentSearchClass.getIdentificador().toString()).replaceAll("path_class", currentSearchClass.getVoClass()).replaceAll("id_nodo", currentSearchClass.getNodo() != null ? currentSearchClass.getNodo().getIdentificador().toString() : "null").replaceAll("descricao", sqlText(currentSearchClass.getDescricao()));
        queries += "\n";
        for (SearchClassField s : currentSearchClass.getSearchFields()) {
            // For each field, the default value is wrapped in quotes only when it is non-empty; an
            // empty or null one becomes null. A missing indice becomes 0 and other missing numbers
            // become null. For example, default value d'agua is written as 'd''agua'.
            queries += defaultQueryF.replaceAll("id_field", s.getIdentificador().toString()).replaceAll("desc_field", sqlText(s.getDescricao())).replaceAll("path_field", s.getPathField()).replaceAll("id_search", s.getSearchClass().getIdentificador().toString()).replaceAll("field_class", s.getFieldClass()).replaceAll("perc_size", s.getPercSize() != null ? s.getPercSize().toString() : "null").replaceAll("indice", s.getIndice() != null ? s.getIndice().toString() : "0").replaceAll("field_type", s.getFieldTypeOpt() != null ? s.getFieldTypeOpt().toString() : "null").replaceAll("default_value", (s.getDefaultValue() != null && s.getDefaultValue().length() > 0 ? "'" + sqlText(s.getDefaultValue()) + "'" : "null")).replaceAll("default_criteria", s.getDefaultCriteria() != null ? s.getDefaultCriteria().toString() : "null").replaceAll("visible_opt", s.getVisibleOpt() != null ? s.getVisibleOpt().toString() : "null");
            queries += "\n";
        }
        // The text is placed on the clipboard as a StringSelection with no clipboard owner, hence
        // the null.
        StringSelection stringSelection = new StringSelection(queries);
        Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
        clpbrd.setContents(stringSelection, null);
        DialogsHelper.showInfo("Copiado para area de transferencia.");
    }

    /**
     * Doubles single quotes for SQL string literals, then escapes $ and backslash with
     * Matcher.quoteReplacement, because replaceAll would otherwise read them as group references.
     * For example, Caixa d'agua becomes Caixa d''agua. A null value throws a NullPointerException.
     */
    private String sqlText(String value) {
        return Matcher.quoteReplacement(value.replace("'", "''"));
    }

    /**
     * Numbers the fields 0, 1, 2 and so on in their current list order, so the up and down moves
     * decide the saved indice.
     */
    private void setarIndice() {
        Integer indice = 0;
        for (Object object : listFields.getObjects()) {
            SearchClassField vo = (SearchClassField) object;
            vo.setIndice(indice);
            indice++;
        }
    }

    // removes the "null." prefix produced by the root node, which has no path of its own
    private String getPathFieldNew(String pathField) {
        // At least five characters are needed before the prefix is taken, so short paths such as
        // "nome" come back unchanged; "null.pessoa.nome" becomes "pessoa.nome", and null is
        // returned as null.
        if (pathField != null && pathField.length() > 4) {
            String aux = pathField.substring(0, 5);
            if (aux.equals("null.")) {
                return pathField.substring(5, pathField.length());
            }
        }
        return pathField;
    }

    /**
     * Fills the node combo through its DAO with the nodes whose pathWeb is not null. A service
     * error is shown to the user; not-found and any other error are only logged, leaving the combo
     * as it was.
     */
    private void loadNodos() {
        try {
            BaseFilter b = new BaseFilter("pathWeb", BaseEnumCriteria.IS_NOT_NULL);
            cmbNodo.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAONodo(), Arrays.asList(b));
            cmbNodo.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Turns the selected tree node into a new SearchClassField with criterion EQUAL, the variable
     * option, size 0 and the node's path without its "null." prefix. The field is appended to
     * currentSearchClass's fields and the list is reloaded from them. A class must be selected,
     * since currentSearchClass is used directly, and the node must hold a ClassField.
     */
    private void addObjectToTreeSelecao(TreePath path) {
        if (path.getLastPathComponent() != null) {
            ClassField c = (ClassField) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            SearchClassField field = new SearchClassField();
            field.setDefaultCriteria(BaseEnumCriteria.EQUAL.value);
            field.setDescricao(c.getDescricao());
            field.setFieldClass(c.clazz);
            field.setFieldTypeOpt(BaseEnumFieldOption.NORMAL_FIELD_OPT.value);
            field.setPathField(getPathFieldNew(c.pathField));
            field.setPercSize(0);
            field.setSearchClass(currentSearchClass);
            currentSearchClass.getSearchFields().add(field);
            setCheckNodes(currentSearchClass);
        }
    }

    /**
     * Asks for a password. Cancelling returns false, and so does any text other than the expected
     * fixed value, which is compared ignoring case.
     */
    private boolean validarDadosMaster() {
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return false;
        } else if (!password.equalsIgnoreCase("MASTER_PASSWORD_PLACEHOLDER")) {
            return false;
        }
        return true;
    }
}
