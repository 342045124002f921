/*
 * A single shared panel: the menu tree on the west, the company label on the north, and the
 * message board and the help-topic list stacked in the centre. initializeTree replaces the tree
 * model with one built from the logged user's group, then refreshes the label and the help list.
 * The help list is built by walking that tree, so it reflects only the tree model set before it
 * runs. Selecting a node hands its NodoMenuTree to MenuDispatcher; the message board is only laid
 * out here and is exposed through getPnlMensagens.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.TopicoAjuda;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.StaticObjects;

/**
 * The main window's first tab: the menu tree of the logged user's group, the company's name, the
 * message board and the help topics of the screens in the menu.
 */
public class ImagePanel extends ContatoPanel {

    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static ImagePanel instance;

    /**
     * Starts with an empty, hidden root, so the tab shows no menu until initializeTree sets a real
     * model.
     */
    private final JTree menuTree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
    private final ContatoLabel lblLogo = new ContatoLabel();
    private final ContatoPanel pnlMensagens = new ContatoPanel();
    private final ContatoPanel pnlDicas = new ContatoPanel();

    private ImagePanel() {
        setLayout(new BorderLayout());
        menuTree.setRootVisible(false);
        menuTree.setShowsRootHandles(true);
        // A screen opens when its node is selected, by the user or by MenuDispatcher's links.
        menuTree.addTreeSelectionListener(e -> {
            // The new lead path is null when the selection is cleared, for example when setModel
            // replaces the tree, and then nothing is opened.
            TreePath path = e.getNewLeadSelectionPath();
            if (path != null) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                // Only nodes that wrap a NodoMenuTree open a resource; the initial empty root has
                // no user object and is ignored.
                if (node.getUserObject() instanceof NodoMenuTree) {
                    MenuDispatcher.getInstance().changeResource((NodoMenuTree) node.getUserObject());
                }
            }
        });
        ContatoScrollPane scrollMenu = new ContatoScrollPane();
        scrollMenu.setViewportView(menuTree);
        add(scrollMenu, BorderLayout.WEST);

        lblLogo.setHorizontalAlignment(SwingConstants.CENTER);
        add(lblLogo, BorderLayout.NORTH);

        pnlMensagens.setLayout(new GridBagLayout());
        pnlMensagens.setBorder(BorderFactory.createTitledBorder("Mural de mensagens"));
        pnlDicas.setLayout(new GridBagLayout());
        pnlDicas.setBorder(BorderFactory.createTitledBorder("Dicas e tutoriais"));
        ContatoPanel center = new ContatoPanel();
        // Two equal rows, the message board above and the help topics below, each inside its own
        // scroll pane.
        center.setLayout(new GridLayout(2, 1));
        ContatoScrollPane scrollMensagens = new ContatoScrollPane();
        scrollMensagens.setViewportView(pnlMensagens);
        center.add(scrollMensagens);
        ContatoScrollPane scrollDicas = new ContatoScrollPane();
        scrollDicas.setViewportView(pnlDicas);
        center.add(scrollDicas);
        add(center, BorderLayout.CENTER);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two panels.
     */
    public static synchronized ImagePanel getInstance() {
        if (instance == null) {
            instance = new ImagePanel();
        }
        return instance;
    }

    /**
     * Builds the menu from the logged user's group: its main node and, below it, every node the
     * group may open, in the order of each node's index.
     */
    public void initializeTree() {
        DefaultMutableTreeNode root;
        // No logged user, a user with no group, and a group with no main node all lead to the
        // placeholder "Menu" root.
        Grupo grupo = StaticObjects.getUsuario() != null ? StaticObjects.getUsuario().getGrupo() : null;
        if (grupo != null && grupo.getNodoPrincipal() != null) {
            root = new DefaultMutableTreeNode(new NodoMenuTree(grupo.getNodoPrincipal()));
            addChildren(root, grupo.getNodoPrincipal());
        } else {
            root = new DefaultMutableTreeNode(new NodoMenuTree("Menu"));
        }
        // A new model replaces the old one in a single step. Because the root is hidden, the user
        // sees only its children.
        menuTree.setModel(new DefaultTreeModel(root));
        setLogo();
        // Must run after setModel, because it reads the root of the tree's current model.
        preencherDicasTutoriais();
    }

    private void addChildren(DefaultMutableTreeNode parent, NodoGrupo nodoGrupo) {
        // A node whose child collection is null has nothing to add, so the recursion ends here.
        if (nodoGrupo.getNodoGrupo() == null) {
            return;
        }
        // The collection is copied before sorting, so the group's own collection keeps its order.
        List<NodoGrupo> filhos = new ArrayList<NodoGrupo>(nodoGrupo.getNodoGrupo());
        // Nodes with no index sort last, and equal indices are ordered by description. For
        // example, indices 2, null and 1 come out as 1, 2, null.
        filhos.sort(Comparator.comparing((NodoGrupo n) -> n.getNodo().getIndice() == null ? Integer.MAX_VALUE : n.getNodo().getIndice())
                .thenComparing(n -> n.getNodo().getDescricao()));
        for (NodoGrupo filho : filhos) {
            // Only children whose acessar flag equals 1 are added. A null or any other value
            // leaves out the node and, because the recursive call is skipped as well, its whole
            // subtree.
            if (filho.getAcessar() == null || !filho.getAcessar().equals((short) 1)) {
                continue;
            }
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(new NodoMenuTree(filho));
            parent.add(node);
            addChildren(node, filho);
        }
    }

    public JTree getMenuTree() {
        return menuTree;
    }

    /**
     * Shows the logged company's name at the top of the tab.
     */
    public void setLogo() {
        lblLogo.setText(StaticObjects.getLogedEmpresa() != null ? StaticObjects.getLogedEmpresa().toString() : "");
    }

    /**
     * Lists the help topics of the screens in the menu, each with its address.
     */
    public void preencherDicasTutoriais() {
        // Clears the labels of the previous call so that repeated calls do not pile them up.
        pnlDicas.removeAll();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) menuTree.getModel().getRoot();
        int row = 0;
        // depthFirstEnumeration walks every node, root included, in post-order, so a child's
        // topics are listed before its parent's.
        for (Object o : java.util.Collections.list(root.depthFirstEnumeration())) {
            Object user = ((DefaultMutableTreeNode) o).getUserObject();
            // Only nodes backed by a NodoGrupo carry help topics.
            if (!(user instanceof NodoMenuTree) || !((NodoMenuTree) user).isNodoGrupo()) {
                continue;
            }
            NodoGrupo ng = ((NodoMenuTree) user).getNodo();
            if (ng.getNodo() == null || ng.getNodo().getTopicoAjuda() == null) {
                continue;
            }
            for (TopicoAjuda t : ng.getNodo().getTopicoAjuda()) {
                GridBagConstraints g = new GridBagConstraints();
                g.gridx = 0;
                // row is shared by all nodes, so each topic gets its own line in a single column.
                // Two topics on node A and one on node B take rows 0, 1 and 2.
                g.gridy = row++;
                g.anchor = GridBagConstraints.WEST;
                ContatoLabel lbl = new ContatoLabel();
                lbl.setText(ng.getNodo().getDescricao() + ": " + t.getUrl());
                pnlDicas.add(lbl, g);
            }
        }
        // The labels were added to a panel that may already be on screen, so layout and painting
        // have to be requested again.
        pnlDicas.revalidate();
        pnlDicas.repaint();
    }

    public ContatoPanel getPnlMensagens() {
        return pnlMensagens;
    }
}
