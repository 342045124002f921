package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The menu's tree of nodes and the resources (reports) of a node.
 */
public class MenuService extends Service {

    public List findRecursosNodo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NodoResource r where r.nodo = :nodo order by r.identificador")
                .setEntity("nodo", (Nodo) request.getAttribute("nodo")).list();
    }

    /**
     * The tree of every node: the first by parent (idChild) is the root, and each node hangs under
     * the node whose identifier its idChild holds, in the order of the index and description.
     */
    public TreeNode inicializarMenuTreeNodo() {
        List<Nodo> nodos = new ArrayList<>(CoreBdUtil.getInstance().getSession()
                .createQuery("from Nodo n order by n.idChild nulls first, n.indice, n.descricao").list());
        if (nodos.isEmpty()) {
            return new DefaultMutableTreeNode();
        }
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(nodos.remove(0));
        adicionarFilhos(root, nodos);
        return root;
    }

    private void adicionarFilhos(DefaultMutableTreeNode pai, List<Nodo> nodos) {
        Long id = ((Nodo) pai.getUserObject()).getIdentificador();
        List<Nodo> filhos = new ArrayList<>();
        for (Nodo n : nodos) {
            if (id.equals(n.getIdChild())) {
                filhos.add(n);
            }
        }
        nodos.removeAll(filhos);
        for (Nodo n : filhos) {
            DefaultMutableTreeNode d = new DefaultMutableTreeNode(n);
            pai.add(d);
            adicionarFilhos(d, nodos);
        }
    }
}
