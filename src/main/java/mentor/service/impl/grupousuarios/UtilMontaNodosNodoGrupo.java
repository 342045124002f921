/*
 * Rebuilds a group's saved permission tree from its NodoGrupo rows, fetched through the service's
 * findNodosGrupoUsuarios operation. The first row returned becomes the root. Each other row goes
 * beneath the row whose identifier equals its idNodoGrupoPai. The root's direct children are then
 * sorted by their Nodo description.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

class UtilMontaNodosNodoGrupo {

    public DefaultMutableTreeNode montaNodoGrupo(Grupo vo) throws ExceptionService {
        List<NodoGrupo> nodos = getNodosGrupo(vo);
        // An empty result makes get(0) throw, so the group must have saved rows.
        DefaultMutableTreeNode df = new DefaultMutableTreeNode(nodos.get(0));
        montaGrupoInternal(df, nodos);
        ordernar(df);
        return df;
    }

    private List getNodosGrupo(Grupo vo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupo", vo);
        return (List) ServiceFactory.getGrupoUsuarioService().execute(cq, GrupoUsuarioService.FIND_NODOS_GRUPO_USUARIOS);
    }

    /**
     * Uses the same remove-and-restart scan as the full-menu builder, but parent links go through
     * NodoGrupo identifiers rather than Nodo identifiers. Rows with no reachable parent are left
     * out.
     */
    private void montaGrupoInternal(DefaultMutableTreeNode nodoPrincipal, List<NodoGrupo> nodos) {
        NodoGrupo aux = (NodoGrupo) nodoPrincipal.getUserObject();
        for (int i = 0; i < nodos.size(); i++) {
            NodoGrupo current = nodos.get(i);
            if ((current.getIdNodoGrupoPai() != null)
                    && (current.getIdNodoGrupoPai().longValue() == aux.getIdentificador().longValue())) {
                nodos.remove(current);
                // list changed: restart the scan from the beginning
                i = -1;
                DefaultMutableTreeNode d = new DefaultMutableTreeNode(current);
                nodoPrincipal.add(d);
                montaGrupoInternal(d, nodos);
            }
        }
    }

    /**
     * Only the root's children are re-sorted; deeper levels keep the order of the fetched list.
     * The comparison uses String.compareTo, so it is case-sensitive.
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
}
