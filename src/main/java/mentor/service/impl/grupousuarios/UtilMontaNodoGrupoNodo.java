/*
 * Builds a tree of every menu Nodo, each wrapped in a fresh NodoGrupo with all seven flags set to
 * one value. montaNodoGrupo loads the nodes sorted by idChild and then description, and takes the
 * first as the root. It attaches the rest by matching each node's idChild to its parent's
 * identifier, then re-sorts the root's children by description.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

class UtilMontaNodoGrupoNodo {

    /**
     * A value of 1 also includes blocked nodes. An empty node list makes get(0) throw.
     */
    public DefaultMutableTreeNode montaNodoGrupo(Short habilitar) {
        List nodos = getNodosGrupo(habilitar);
        DefaultMutableTreeNode df = new DefaultMutableTreeNode(getNodoGrupo((Nodo) nodos.get(0), habilitar));
        montaGrupoInternal(df, nodos, habilitar);
        ordernar(df);
        return df;
    }

    private List getNodosGrupo(Short habilitar) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(Nodo.class);
        if (habilitar != 1) {
            c.add(Restrictions.eq("bloqueado", (short) 0));
        }
        c.addOrder(Order.asc("idChild"));
        c.addOrder(Order.asc("descricao"));
        return c.list();
    }

    /**
     * Each match is removed, so a node is attached once, and its children are found before the
     * scan resumes. Example: root 1, A(id 2, idChild 1), B(id 3, idChild 2) and C(id 4, idChild 1)
     * give 1→A→B and 1→C. A node whose parent is absent, for instance filtered out as blocked,
     * never joins the tree.
     */
    private void montaGrupoInternal(DefaultMutableTreeNode nodoPrincipal, List<Nodo> nodos, Short habilitar) {
        NodoGrupo aux = (NodoGrupo) nodoPrincipal.getUserObject();
        for (int i = 0; i < nodos.size(); i++) {
            Nodo current = nodos.get(i);
            if ((current.getIdChild() != null)
                    && (current.getIdChild().longValue() == aux.getNodo().getIdentificador().longValue())) {
                nodos.remove(current);
                // list changed: restart the scan from the beginning
                i = -1;
                DefaultMutableTreeNode d = new DefaultMutableTreeNode(getNodoGrupo(current, habilitar));
                nodoPrincipal.add(d);
                montaGrupoInternal(d, nodos, habilitar);
            }
        }
    }

    /**
     * Sorts one level only; deeper siblings already arrive in description order from the query.
     */
    private void ordernar(DefaultMutableTreeNode df) {
        Enumeration en = df.children();
        List list = new ArrayList();
        while (en.hasMoreElements()) {
            DefaultMutableTreeNode aux = (DefaultMutableTreeNode) en.nextElement();
            list.add(aux);
        }
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DefaultMutableTreeNode df1 = (DefaultMutableTreeNode) o1;
                DefaultMutableTreeNode df2 = (DefaultMutableTreeNode) o2;
                return ((NodoGrupo) df1.getUserObject()).getNodo().getDescricao().compareTo(((NodoGrupo) df2.getUserObject()).getNodo().getDescricao());
            }
        });
        df.removeAllChildren();
        for (Object o : list) {
            df.add((DefaultMutableTreeNode) o);
        }
    }

    private Object getNodoGrupo(Nodo nodo, Short habilitar) {
        NodoGrupo ng = new NodoGrupo(nodo);
        ng.setAcessar(habilitar);
        ng.setEditar(habilitar);
        ng.setClonar(habilitar);
        ng.setExcluir(habilitar);
        ng.setExcluirMultiplos(habilitar);
        ng.setInserir(habilitar);
        ng.setPesquisar(habilitar);
        return ng;
    }
}
