/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ContatoTree extends JTree implements ContatoClearComponent, ContatoControllerComponent {

    public void expandTree() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    /**
     * Opens the tree down to the node and shows it.
     */
    public void expandSelectedNodosTree(DefaultMutableTreeNode node) {
        TreePath path = new TreePath(node.getPath());
        expandPath(path);
        scrollPathToVisible(path);
    }

    /**
     * Lets nodes be dragged and dropped on other nodes.
     */
    public void setEnableAndDrop(boolean enabled) {
        setDragEnabled(enabled);
        setDropMode(enabled ? DropMode.ON : DropMode.USE_SELECTION);
    }

    /**
     * Clears the selection; the nodes stay, as the screens walk them after clearing (the group
     * screen resets its permissions on them).
     */
    @Override
    public void clear() {
        clearSelection();
    }
}
