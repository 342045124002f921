/*
 * Lets the user pick ordering fields for a BI class model from a tree of that model's persistent
 * attributes, built by reflection over its getter methods and their JPA relationship annotations.
 * montarArvorePrincipalSelecao or setOrderNodes builds the first tree level. Clicking a node that
 * maps to an entity class fills in its children on that first click. Clicking a leaf offers
 * "Adicionar", which appends that node's OrderNodeBI to the right-hand list. Selecting a list
 * entry loads its path, field, description and direction into the detail fields, and edits to the
 * description or direction are written back into that same object, which getOrderNodes later
 * returns.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Transient;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Panel with the attribute tree on the left and the chosen-fields list above a detail panel on the
 * right; the OrderNodeBI objects are shared by the tree, the list and the detail editors.
 */
public class OrderNodeFrame extends javax.swing.JPanel {

    private static Logger logger = Logger.getLogger(OrderNodeFrame.class);
    private final String ALIAS_PRINCIPAL = "aux_0";
    private ContatoComboBox cmbTipoOrdenacao;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCampos;
    private ContatoLabel lblCampos1;
    private ContatoLabel lblCampos2;
    private ContatoLabel lblCampos3;
    private ContatoList listFields;
    private javax.swing.JTree treeSelecao;
    /**
     * List entry currently shown in the detail fields; it is set by listFieldsValueChanged and
     * written to by txtDescricaoCaretUpdate, and stays null until the first list selection.
     */
    private OrderNodeBI selecionado = null;
    private ContatoMaskTextField txtCaminho;
    private ContatoMaskTextField txtCampo;
    private ContatoMaskTextField txtDescricao;

    public OrderNodeFrame() {
        initComponents();
        // Single selection matters because the click listener and addObjectToTreeSelecao act only
        // on the last selected path component.
        treeSelecao.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
        treeSelecao.putClientProperty("ACCESS", 1);
        // Path and field are only displayed; the description and the direction combo are the
        // editable values.
        txtCampo.setReadOnly();
        txtCaminho.setReadOnly();
    }

    /**
     * Layout: the tree spans grid rows 0 and 1 on the left, the list sits at row 0 and the detail
     * panel at row 1 on the right; inside the panel, rows 2 to 9 alternate label and editor.
     */
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        cmbTipoOrdenacao = new ContatoComboBox();
        lblCampos1 = new ContatoLabel();
        txtCaminho = new ContatoMaskTextField();
        lblCampos2 = new ContatoLabel();
        txtDescricao = new ContatoMaskTextField();
        lblCampos = new ContatoLabel();
        txtCampo = new ContatoMaskTextField();
        lblCampos3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listFields = new ContatoList();
        jScrollPane2 = new JScrollPane();
        treeSelecao = new javax.swing.JTree();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados do campo"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(400, 300));
        contatoPanel1.setName(""); // NOI18N
        contatoPanel1.setPreferredSize(new java.awt.Dimension(400, 300));

        // Item order is significant: index 0 is stored as opcao 0 and index 1 as opcao 1 by
        // cmbTipoOrdenacaoItemStateChanged, and listFieldsValueChanged uses opcao directly as the
        // index.
        cmbTipoOrdenacao.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Crescente", "Decrescente"}));
        cmbTipoOrdenacao.setMinimumSize(new java.awt.Dimension(150, 20));
        cmbTipoOrdenacao.setPreferredSize(new java.awt.Dimension(150, 20));
        cmbTipoOrdenacao.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoOrdenacaoItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(cmbTipoOrdenacao, gridBagConstraints);

        lblCampos1.setText("Caminho atributo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(lblCampos1, gridBagConstraints);

        txtCaminho.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtCaminho.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCaminho.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCaminho.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtCaminho, gridBagConstraints);

        lblCampos2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(lblCampos2, gridBagConstraints);

        txtDescricao.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtDescricao.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 20));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        txtDescricao.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtDescricaoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        lblCampos.setText("Ordenação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        contatoPanel1.add(lblCampos, gridBagConstraints);

        txtCampo.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtCampo.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCampo.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCampo.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtCampo, gridBagConstraints);

        lblCampos3.setText("Campo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(lblCampos3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 300));

        listFields.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listFieldsMouseClicked(evt);
            }
        });
        listFields.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listFieldsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listFields);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 23));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 23));

        // Placeholder root holding a String rather than an OrderNodeBI, so clicking it triggers no
        // expansion; clearScreen restores the same placeholder.
        DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("Mentor");
        treeSelecao.setModel(new DefaultTreeModel(raiz));
        treeSelecao.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeSelecaoValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(treeSelecao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);
    }

    private void treeSelecaoValueChanged(javax.swing.event.TreeSelectionEvent evt) {
    }

    private void cmbTipoOrdenacaoItemStateChanged(ItemEvent evt) {
        cmbTipoOrdenacaoItemStateChanged();
    }

    private void listFieldsMouseClicked(java.awt.event.MouseEvent evt) {
        listMouseClicked(evt.getX(), evt.getY());
    }

    private void listFieldsValueChanged(javax.swing.event.ListSelectionEvent evt) {
        listFieldsValueChanged();
    }

    private void txtDescricaoCaretUpdate(CaretEvent evt) {
        txtDescricaoCaretUpdate();
    }

    /**
     * Resolves the type a getter leads to, trying OneToOne, then ManyToOne, then OneToMany, and
     * otherwise using the plain return type; the result's canonical name becomes the node's classe
     * and drives later expansion.
     */
    private Class getRetornos(Method m) {
        Class cl = getAnnotationOneToOne(m);
        if (cl != null) {
            return cl;
        }
        cl = getAnnotationManyToOne(m);
        if (cl != null) {
            return cl;
        }
        cl = getAnnotationOneToMany(m);
        if (cl != null) {
            return cl;
        }
        return m.getReturnType();
    }

    private Class getAnnotationOneToOne(Method m) {
        OneToOne o = m.getAnnotation(OneToOne.class);
        if (o != null) {
            // JPA's default targetEntity is void.class, which has no class loader, so an
            // annotation without an explicit target falls back to the declared return type.
            Class c = o.targetEntity();
            if (c.getClassLoader() != null) {
                return c;
            } else {
                return m.getReturnType();
            }
        }
        return null;
    }

    private Class getAnnotationManyToOne(Method m) {
        ManyToOne o = m.getAnnotation(ManyToOne.class);
        if (o != null) {
            Class c = o.targetEntity();
            if (c.getClassLoader() != null) {
                return c;
            } else {
                return m.getReturnType();
            }
        }
        return null;
    }

    /**
     * Applies only when the generic return type is the JDK's parameterized type implementation,
     * e.g. List<Item>; a raw collection return type yields null and so falls through to the plain
     * return type.
     */
    private Class getAnnotationOneToMany(Method m) {
        OneToMany o = m.getAnnotation(OneToMany.class);
        if ((o != null) && (m.getGenericReturnType() instanceof ParameterizedTypeImpl)) {
            Class c = o.targetEntity();
            if (c.getClassLoader() != null) {
                return c;
            } else {
                // Sem targetEntity explícito, usa o tipo genérico da coleção
                ParameterizedTypeImpl p = (ParameterizedTypeImpl) m.getGenericReturnType();
                // For List<Item> the first type argument is Item, so a one-to-many node points at
                // the element entity rather than at the collection type.
                if ((p.getActualTypeArguments() != null) && (p.getActualTypeArguments()[0] != null)) {
                    Class cc = (Class) p.getActualTypeArguments()[0];
                    return cc;
                }
            }
        }
        return null;
    }

    /**
     * Drops the first three characters and lowercases the next one, e.g. "getValorTotal" becomes
     * "valorTotal"; callers pass only names that start with "get".
     */
    private String transformerMetodoEmAtributo(Method m) {
        String nomeMetodo = m.getName();
        String nomeAtributo = nomeMetodo.substring(3, nomeMetodo.length());
        nomeAtributo = nomeAtributo.substring(0, 1).toLowerCase() + nomeAtributo.substring(1, nomeAtributo.length());
        return nomeAtributo;
    }

    /**
     * Builds a fresh tree whose root carries the class description and canonical name but no
     * atributo, fills only its first level of attributes, and empties the selected-fields list.
     */
    public void montarArvorePrincipalSelecao(ClasseModeloBI classe) {
        try {
            Class cl = ToolReflections.toModelVOClass(classe.getClasse());
            DefaultMutableTreeNode d = new DefaultMutableTreeNode();
            OrderNodeBI fat = getCheckNodeFather(cl);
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
     * Walks the class and every superclass up to Object, collects an OrderNodeBI for each accepted
     * getter, sorts them by description and appends them as children of the given node.
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
        List<OrderNodeBI> chec = new ArrayList<>();
        for (Class aux = classe; aux != null; aux = aux.getSuperclass()) {
            Method[] m = aux.getDeclaredMethods();
            chec.addAll(getCheckNodes(m, aux, principal));
        }
        // Sorting happens after all levels of the hierarchy are gathered, so inherited and
        // declared attributes appear in one alphabetical sequence rather than grouped by class.
        Collections.sort(chec, new Comparator() {
            public int compare(Object t, Object t1) {
                OrderNodeBI c = (OrderNodeBI) t;
                OrderNodeBI c1 = (OrderNodeBI) t1;
                return c.getDescricao().compareTo(c1.getDescricao());
            }
        });
        for (OrderNodeBI ch : chec) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
        }
    }

    /**
     * Each new node starts with opcao 0, the first combo option, and records the dotted path of
     * its ancestors so nested attributes can be addressed from the root class.
     */
    private List<OrderNodeBI> getCheckNodes(Method[] m, Class classe, DefaultMutableTreeNode principal) {
        List<OrderNodeBI> toRet = new ArrayList<>();
        for (int i = 0; i < m.length; i++) {
            if (isValidToAdd(m[i], classe)) {
                String descricao = ToolReflections.getDescName(m[i]);
                String nomeAtributo = transformerMetodoEmAtributo(m[i]);
                OrderNodeBI ch = new OrderNodeBI();
                ch.setDescricao(clear(descricao));
                ch.setClasse(getRetornos(m[i]).getCanonicalName());
                ch.setAtributo(nomeAtributo);
                ch.setFullPathAtributo(getFullPathAtributo(principal, nomeAtributo));
                ch.setOpcao((short) 0);
                toRet.add(ch);
            }
        }
        return toRet;
    }

    /**
     * Description is stripped of XML special characters by ToolString and then of every period.
     */
    private String clear(String nomeAtributo) {
        return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
    }

    private void expandAll(JTree tree, boolean expand) {
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        expandAll(tree, new TreePath(root), expand);
    }

    /**
     * Recurses into every child before expanding or collapsing the node itself, so each path is
     * visited bottom-up.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    /**
     * Root node data: only description and class are set, and getFullPathAtributo never reads the
     * root's atributo because it stops below the root.
     */
    private OrderNodeBI getCheckNodeFather(Class classe) {
        OrderNodeBI fat = new OrderNodeBI();
        fat.setDescricao(ToolReflections.getDescName(classe));
        fat.setClasse(classe.getCanonicalName());
        return fat;
    }

    private boolean isValidToAdd(Method m, Class classe) {
        //Rejeitar atributos transient
        if (m.getAnnotation(Transient.class) != null) {
            return false;
        }
        //Verificar se não é atributo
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
     * Copies the list model into a new list; the entries are the same OrderNodeBI instances edited
     * through the detail fields, in list order.
     */
    public List getOrderNodes() {
        DefaultListModel d = (DefaultListModel) listFields.getModel();
        List toRet = new ArrayList();
        for (int i = 0; i < d.getSize(); i++) {
            toRet.add(d.get(i));
        }
        return toRet;
    }

    /**
     * The tree must be built first because montarArvorePrincipalSelecao empties the list; the
     * saved ordering nodes are loaded afterwards.
     */
    public void setOrderNodes(ClasseModeloBI classeModeloBI) {
        montarArvorePrincipalSelecao(classeModeloBI);
        DefaultListModel d = new DefaultListModel();
        for (OrderNodeBI c : classeModeloBI.getNodosOrdenacao()) {
            d.addElement(c);
        }
        listFields.setModel(d);
    }

    /**
     * Only the tree and list are reset; selecionado and the detail text fields keep their last
     * values.
     */
    public void clearScreen() {
        treeSelecao.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        listFields.setModel(new DefaultListModel<>());
    }

    /**
     * Runs on every caret move, not only on edits, and copies the whole text into the selected
     * node; the repaint makes the list redraw with the changed object.
     */
    private void txtDescricaoCaretUpdate() {
        if (selecionado != null) {
            selecionado.setDescricao(txtDescricao.getText());
            listFields.repaint();
        }
    }

    /**
     * Mouse handler for the tree: each click first tries to expand the selected node and then may
     * offer the add menu.
     */
    class NodeSelecaoListener extends MouseAdapter {

        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        public void mouseClicked(MouseEvent e) {
            DefaultMutableTreeNode path = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            // Expansion runs before the popup check, so an entity node gets its children on this
            // click, is no longer a leaf, and gets no "Adicionar" menu; attributes of non-entity
            // types stay leaves and can be added.
            expandCreateTree(path);
            showPopupTreeSelecao(e, path);
        }

        private void showPopupTreeSelecao(MouseEvent e, DefaultMutableTreeNode path) {
            if (path == null) {
                return;
            }
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            // Only leaves can be added, so an entity whose class yields no accepted getters, and
            // so stays childless, is offered as well.
            if (!d.isLeaf()) {
                return;
            }
            JMenuItem j = new JMenuItem("Adicionar");
            j.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addObjectToTreeSelecao();
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            jp.show(tree, e.getX() + 20, e.getY());
        }
    }

    private void expandCreateTree(DefaultMutableTreeNode node) {
        if (node != null && node.getUserObject() instanceof OrderNodeBI) {
            try {
                OrderNodeBI ch = (OrderNodeBI) node.getUserObject();
                Class cl = ToolReflections.toModelVOClass(ch.getClasse());
                if (cl.getAnnotation(Entity.class
                ) != null && node.getChildCount() == 0) {
                    montarArvore(cl, node);
                    expandAll(treeSelecao, true);
                }
            } catch (ClassNotFoundException e) {
            }
        }
    }

    /**
     * Adds the tree node's own OrderNodeBI instance, not a copy, so later edits to direction or
     * description also change the object held by the tree; an entry already present by equals is
     * skipped.
     */
    private void addObjectToTreeSelecao() {
        OrderNodeBI c = (OrderNodeBI) ((DefaultMutableTreeNode) treeSelecao.getLastSelectedPathComponent()).getUserObject();
        DefaultListModel d = (DefaultListModel) listFields.getModel();
        if (!d.contains(c)) {
            d.addElement(c);
        }
    }

    /**
     * Prepends each ancestor's atributo plus a dot, stopping below the root. For root > cliente >
     * endereco, adding "cidade" gives "cliente.endereco.", and a first-level attribute gets "".
     * The result always ends with a dot unless empty.
     */
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        String st = "";
        for (DefaultMutableTreeNode aux = c; aux.getParent() != null; aux = (DefaultMutableTreeNode) aux.getParent()) {
            OrderNodeBI ch = (OrderNodeBI) aux.getUserObject();
            st = ch.getAtributo() + "." + st;
        }
        return st;
    }

    /**
     * The combo fires for both deselection and selection, and each call just rewrites opcao from
     * the current index, so repeats are harmless.
     */
    private void cmbTipoOrdenacaoItemStateChanged() {
        if (listFields.getSelectedValue() != null) {
            OrderNodeBI or = (OrderNodeBI) listFields.getSelectedValue();
            int index = cmbTipoOrdenacao.getSelectedIndex();
            if (index == 0) {
                or.setOpcao((short) 0);
            } else if (index == 1) {
                or.setOpcao((short) 1);
            }
        }
    }

    /**
     * Any click while an entry is selected shows "Remover"; the removal reads the selected index
     * when the item is chosen, not when the menu opened.
     */
    private void listMouseClicked(int x, int y) {
        if (listFields.getSelectedIndex() >= 0) {
            JMenuItem j = new JMenuItem("Remover");
            j.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    DefaultListModel d = (DefaultListModel) listFields.getModel();
                    d.remove(listFields.getSelectedIndex());
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            jp.show(listFields, x + 20, y);
        }
    }

    private void listFieldsValueChanged() {
        if (listFields.getSelectedIndex() >= 0) {
            // selecionado is assigned before the fields are filled, so the combo and caret
            // listeners fired by these setters write into the newly selected node rather than the
            // previous one.
            selecionado = (OrderNodeBI) listFields.getSelectedValue();
            String field = selecionado.getAtributo();
            if (selecionado.getFullPathAtributo() != null && selecionado.getFullPathAtributo().trim().length() > 0) {
                field = selecionado.getFullPathAtributo() + field;
            }
            // opcao is used directly as the combo index, so it must be 0 or 1.
            cmbTipoOrdenacao.setSelectedIndex(selecionado.getOpcao());
            txtCaminho.setText(selecionado.getFullPathAtributo());
            txtCampo.setText(selecionado.getAtributo());
            txtDescricao.setText(selecionado.getDescricao());
        }
    }

}
