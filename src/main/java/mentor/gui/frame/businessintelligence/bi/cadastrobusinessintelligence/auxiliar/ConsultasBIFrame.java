/*
 * A generic panel that edits a tree of query objects of type T. A JTree mirrors the root and its
 * child lists, and a text area edits the query of the selected node. Subclasses supply how a child
 * is created and how a node's children and query text are read and written. The area's text is
 * written into the selected object before the selection moves or getConsulta returns, so edits
 * reach the objects without a separate save. Add and remove change the object's child list and the
 * tree model together, keeping the two in step.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Panel of the BI screen that edits a query and its sub-queries as a tree: the root is the report's
 * main query, each child a sub-query of its parent. The text area shows the query of the selected
 * node and writes back into it when another node is selected or the query is read.
 */
public abstract class ConsultasBIFrame<T> extends ContatoPanel implements ActionListener, TreeSelectionListener {

    /**
     * Root of the tree shown, or null when nothing is shown.
     */
    private T consulta;
    /**
     * Object whose query the text area currently shows; atualizarSelecionada writes the area back
     * into it. Null means the text belongs to no object and is not saved.
     */
    private T selecionada;
    private JTree treeConsultas;
    private ContatoTextArea txtQuery;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;

    public ConsultasBIFrame(String titulo) {
        initComponents(titulo);
    }

    private void initComponents(String titulo) {
        // Starts with an empty model (null root) until showConsultas sets one.
        treeConsultas = new JTree(new DefaultTreeModel(null));
        txtQuery = new ContatoTextArea();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        setLayout(new GridBagLayout());

        btnAdicionar.setText("Adicionar subconsulta");
        btnAdicionar.addActionListener(this);
        btnRemover.setText("Remover subconsulta");
        btnRemover.addActionListener(this);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnAdicionar, new GridBagConstraints());
        pnlBotoes.add(btnRemover, new GridBagConstraints());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlBotoes, c);

        treeConsultas.addTreeSelectionListener(this);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridheight = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.2;
        c.weighty = 0.1;
        c.insets = new Insets(3, 5, 5, 3);
        add(new JScrollPane(treeConsultas), c);

        ContatoLabel lblQuery = new ContatoLabel();
        lblQuery.setText(titulo);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        add(lblQuery, c);

        txtQuery.setColumns(60);
        txtQuery.setRows(20);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.8;
        c.weighty = 0.1;
        c.insets = new Insets(0, 3, 5, 5);
        add(new JScrollPane(txtQuery), c);
    }

    protected abstract T novaConsulta(T pai);

    protected abstract List<T> getFilhos(T consulta);

    protected abstract void setFilhos(T consulta, List<T> filhos);

    protected abstract String getQuery(T consulta);

    protected abstract void setQuery(T consulta, String query);

    /**
     * Shows the query tree of consulta and selects its main query.
     */
    public void showConsultas(T consulta) {
        // Cleared before the model is replaced, so the selection events that follow do not write
        // the area's text into an object of the previous tree. Unsaved text from that tree is
        // dropped.
        this.selecionada = null;
        this.consulta = consulta;
        if (consulta == null) {
            treeConsultas.setModel(new DefaultTreeModel(null));
            txtQuery.setText(null);
            return;
        }
        DefaultMutableTreeNode root = criarNodo(consulta);
        treeConsultas.setModel(new DefaultTreeModel(root));
        // getRowCount grows as rows expand, so the loop also reaches nested sub-queries. Example:
        // the root has child A and A has child B. Expanding row 0 shows A at row 1, and expanding
        // row 1 then shows B at row 2.
        for (int i = 0; i < treeConsultas.getRowCount(); i++) {
            treeConsultas.expandRow(i);
        }
        // Selecting the root fires valueChanged, which loads the main query's text into the area.
        treeConsultas.setSelectionPath(new TreePath(root));
    }

    private DefaultMutableTreeNode criarNodo(final T c) {
        // A missing child list is replaced with an empty LinkedList. The loop below and the add in
        // actionPerformed therefore always have a list.
        if (getFilhos(c) == null) {
            setFilhos(c, new LinkedList<T>());
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(c) {

            @Override
            public String toString() {
                String q = getQuery(c);
                // The label is computed on each render. The root shows Consulta principal; a child
                // shows its 1-based position under its parent, so the second child shows
                // Subconsulta 2.
                String nome = isRoot() ? "Consulta principal" : "Subconsulta " + (getParent().getIndex(this) + 1);
                // After the name comes the first word of the trimmed query, so "select a from B"
                // on the root shows "Consulta principal: select". A null or blank query shows the
                // name alone.
                return (q == null || q.trim().isEmpty()) ? nome : nome + ": " + q.trim().split("\\s+", 4)[0];
            }
        };
        // Recurses into every child, so the whole subtree is built and any missing list below is
        // created as well.
        for (T f : getFilhos(c)) {
            node.add(criarNodo(f));
        }
        return node;
    }

    /**
     * The main query with the text being edited written into the selected node.
     */
    protected T getConsulta() {
        // The pending text is saved into the selected node first, so callers see the edit even if
        // the selection never moved.
        atualizarSelecionada();
        return consulta;
    }

    private void atualizarSelecionada() {
        if (selecionada != null) {
            setQuery(selecionada, txtQuery.getText());
        }
    }

    private DefaultMutableTreeNode getNodoSelecionado() {
        TreePath path = treeConsultas.getSelectionPath();
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Saves the area into the previous selection before switching; the new selection's text
        // then replaces it.
        atualizarSelecionada();
        DefaultMutableTreeNode node = getNodoSelecionado();
        // A cleared selection gives null, which empties the area and stops further saves until a
        // node is selected.
        selecionada = node == null ? null : (T) node.getUserObject();
        txtQuery.setText(selecionada == null ? null : getQuery(selecionada));
        ((DefaultTreeModel) treeConsultas.getModel()).nodeChanged(node);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DefaultMutableTreeNode node = getNodoSelecionado();
        // Both buttons act on the selected node; with none selected they only show a message.
        if (node == null) {
            DialogsHelper.showInfo("Selecione uma consulta.");
            return;
        }
        T sel = (T) node.getUserObject();
        if (e.getSource() == btnAdicionar) {
            // The child is added to the object's list and to the tree model together.
            // insertNodeInto appends it last, matching its place in the list. Selecting it saves
            // the parent's text and opens the empty new query.
            T nova = novaConsulta(sel);
            getFilhos(sel).add(nova);
            DefaultMutableTreeNode novo = criarNodo(nova);
            ((DefaultTreeModel) treeConsultas.getModel()).insertNodeInto(novo, node, node.getChildCount());
            treeConsultas.setSelectionPath(new TreePath(novo.getPath()));
        } else if (e.getSource() == btnRemover) {
            // The root cannot be removed, so the tree always keeps its main query.
            if (node.isRoot()) {
                DialogsHelper.showInfo("A consulta principal não pode ser removida.");
                return;
            }
            DefaultMutableTreeNode pai = (DefaultMutableTreeNode) node.getParent();
            // List.remove drops the first element equal to the node's object from the parent's
            // list.
            getFilhos((T) pai.getUserObject()).remove(sel);
            // Cleared before the node is removed, so the selection changes that follow do not save
            // the area into the removed query; its unsaved text is discarded.
            selecionada = null;
            ((DefaultTreeModel) treeConsultas.getModel()).removeNodeFromParent(node);
            // Selecting the parent loads its query into the area.
            treeConsultas.setSelectionPath(new TreePath(pai.getPath()));
        }
    }
}
