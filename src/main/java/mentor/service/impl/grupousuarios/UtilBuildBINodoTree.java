/*
 * Copies a tree of NodoGrupo nodes into a parallel tree of NodoMenuTree nodes and hangs the
 * business-intelligence entries linked to each menu node beneath it. buildBINodes first loads
 * every link into nodesBI, keyed by menu node identifier. It then walks the source tree depth
 * first and looks each node up in that map as it is copied.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.frame.framework.main.model.NodoMenuTree;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilBuildBINodoTree {

    /**
     * Holds one list per menu node identifier; each list keeps the query's order, which is by
     * entry description.
     */
    private final Map<Long, List<BusinessIntelligenceTemp>> nodesBI = new LinkedHashMap<>();

    /**
     * The root is copied without entries; only its descendants get them.
     */
    public DefaultMutableTreeNode buildBINodes(DefaultMutableTreeNode root) {
        loadBIsNodo();
        NodoGrupo nodo = (NodoGrupo) root.getUserObject();
        DefaultMutableTreeNode root2 = new DefaultMutableTreeNode(new NodoMenuTree(nodo));
        doITChildreen(root.children(), root2);
        return root2;
    }

    private void doITChildreen(Enumeration children, DefaultMutableTreeNode root2) {
        while (children.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) children.nextElement();
            NodoGrupo nodo = (NodoGrupo) node.getUserObject();
            DefaultMutableTreeNode node2 = new DefaultMutableTreeNode(new NodoMenuTree(nodo));
            // Entries are added before the recursive call, so they come ahead of the node's
            // submenus. Each node is attached to its new parent only after its own subtree is
            // complete.
            putBIsNodos(nodo, node2);
            doITChildreen(node.children(), node2);
            root2.add(node2);
        }
    }

    private void loadBIsNodo() {
        List<HashMap> bisNodos = getBisNodos();
        for (HashMap bisNodo : bisNodos) {
            Long idBI = (Long) bisNodo.get("ID_BI");
            Long idNodo = (Long) bisNodo.get("ID_NODO");
            String nomeBI = (String) bisNodo.get("NOME_BI");
            String observacaoBI = (String) bisNodo.get("OBSERVACAO_BI");

            BusinessIntelligenceTemp n = new BusinessIntelligenceTemp(false);
            n.setDescricao(nomeBI);
            n.setObservacao(observacaoBI);
            n.setIdentificadorBI(idBI);

            List<BusinessIntelligenceTemp> nodos = nodesBI.get(idNodo);
            if (nodos == null) {
                nodos = new LinkedList<>();
                nodesBI.put(idNodo, nodos);
            }
            nodos.add(n);
        }
    }

    private List<HashMap> getBisNodos() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Each row pairs one entry with one linked node, so an entry linked to three nodes appears
        // under all three; distinct drops repeated rows.
        Query q = s.createQuery("select distinct b.identificador as ID_BI,"
                + "b.descricao as NOME_BI, "
                + "n.identificador as ID_NODO,"
                + "b.observacao as OBSERVACAO_BI "
                + "from BusinessIntelligence b  "
                + "inner join b.nodos n "
                + "order by n.identificador, b.descricao");
        // Each row comes back as a map keyed by the aliases above, which loadBIsNodo reads by
        // name.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private void putBIsNodos(NodoGrupo nodo, DefaultMutableTreeNode node2) {
        List<BusinessIntelligenceTemp> nodos = nodesBI.get(nodo.getNodo().getIdentificador());
        if (nodos == null) {
            return;
        }
        for (BusinessIntelligenceTemp nodo1 : nodos) {
            node2.add(new DefaultMutableTreeNode(new NodoMenuTree(nodo1)));
        }
    }
}
