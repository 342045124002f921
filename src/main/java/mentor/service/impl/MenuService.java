package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoResource;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import org.hibernate.Hibernate;

import java.util.Comparator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Hibernate;

public class MenuService extends Service {

    /**
     * The report files kept for the node "nodo".
     */
    public List findRecursosNodo(CoreRequestContext request) {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NodoResource r where r.nodo = :nodo order by r.identificador", NodoResource.class)
                .setParameter("nodo", nodo).list();
    }

    /**
     * The whole menu as a tree of the nodes (each node's idChild is its parent), from the node
     * without a parent, children in the order of their indice; the help topics come loaded.
     */
    public DefaultMutableTreeNode inicializarMenuTreeNodo(CoreRequestContext request) {
        List<Nodo> nodos = CoreBdUtil.getInstance().getSession().createQuery("from Nodo n", Nodo.class).list();
        nodos.sort(Comparator.comparing((Nodo n) -> n.getIndice() == null ? Integer.MAX_VALUE : n.getIndice())
                .thenComparing(n -> n.getDescricao() == null ? "" : n.getDescricao()));
        Nodo raiz = null;
        for (Nodo n : nodos) {
            Hibernate.initialize(n.getTopicoAjuda());
            Hibernate.initialize(n.getChildrens());
            if (raiz == null && n.getIdChild() == null) {
                raiz = n;
            }
        }
        if (raiz == null) {
            return new DefaultMutableTreeNode();
        }
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(raiz);
        montarFilhos(root, nodos);
        return root;
    }

    private void montarFilhos(DefaultMutableTreeNode pai, List<Nodo> nodos) {
        Nodo nodoPai = (Nodo) pai.getUserObject();
        for (Nodo n : nodos) {
            if (n.getIdChild() != null && n.getIdChild().equals(nodoPai.getIdentificador())) {
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(n);
                pai.add(node);
                montarFilhos(node, nodos);
            }
        }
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
    }}
