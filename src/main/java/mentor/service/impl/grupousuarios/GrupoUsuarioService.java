/*
 * Serves the user-group screens with menu trees whose nodes carry a NodoGrupo holding seven
 * permission flags. One builder covers every menu Nodo with uniform flags, and another covers a
 * group's saved NodoGrupo rows; inicializarMenuTree passes either result to UtilBuildBINodoTree,
 * which adds business-intelligence entries. inicializarGrupoUsuarios works the other way, copying
 * saved flags onto a tree the caller already holds. Each constant has the same text as its method
 * name and is the key callers pass to execute.
 */
package mentor.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class GrupoUsuarioService extends Service {

    public static final String INICIALIZAR_MENU_FULL = "inicializarMenuFull";
    public static final String FIND_NODOS_GRUPO_USUARIOS = "findNodosGrupoUsuarios";
    public static final String INICIALIZAR_GRUPO_USUARIOS = "inicializarGrupoUsuarios";
    public static final String INICIALIZAR_MENU_TREE = "inicializarMenuTree";

    public Object inicializarMenuFull(CoreRequestContext request) throws ExceptionService {
        // Passing 0 keeps the blocked-node filter and sets every flag to 0, which gives a blank
        // template.
        return new UtilMontaNodoGrupoNodo().montaNodoGrupo((short) 0);
    }

    public Object findNodosGrupoUsuarios(CoreRequestContext request) throws ExceptionService {
        Grupo vo = (Grupo) request.getAttribute("grupo");
        return CoreDAOFactory.getInstance().getDAONodo().findNodosGrupoUsuarios(vo);
    }

    /**
     * The "root" tree is updated in place, so the return value is only the group that was passed
     * in.
     */
    public Object inicializarGrupoUsuarios(CoreRequestContext request) throws ExceptionService {
        Grupo g = (Grupo) request.getAttribute("grupo");
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) request.getAttribute("root");
        List nodosGrupo = getNodosGrupo(g);
        migraDados(df, nodosGrupo);
        return g;
    }

    public Object inicializarMenuTree(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Grupo g = (Grupo) request.getAttribute("grupo");
        // Only a positive id counts as saved; a null or zero id falls through to the template
        // branch.
        if (g.getIdGrupo() != null && g.getIdGrupo() > 0L) {
            DefaultMutableTreeNode root = new UtilMontaNodosNodoGrupo().montaNodoGrupo(g);
            return new UtilBuildBINodoTree().buildBINodes(root);
        }
        // Group not yet saved: build the full menu with every permission enabled
        DefaultMutableTreeNode root = new UtilMontaNodoGrupoNodo().montaNodoGrupo((short) 1);
        return new UtilBuildBINodoTree().buildBINodes(root);
    }

    /**
     * Walks depth first below df, leaving df's own flags untouched. For each node it finds the
     * saved row with an equal Nodo and copies all seven flags onto it. A matched row is removed
     * from ng, so it applies once and later searches get shorter. Nodes with no match keep the
     * flags they had.
     */
    private void migraDados(DefaultMutableTreeNode df, List<NodoGrupo> ng) {
        Enumeration e = df.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode dft = (DefaultMutableTreeNode) e.nextElement();
            for (int i = 0; i < ng.size(); i++) {
                NodoGrupo nga = (NodoGrupo) dft.getUserObject();
                NodoGrupo n = ng.get(i);
                if (nga.getNodo().equals(n.getNodo())) {
                    nga.setAcessar(n.getAcessar());
                    nga.setEditar(n.getEditar());
                    nga.setClonar(n.getClonar());
                    nga.setExcluir(n.getExcluir());
                    nga.setInserir(n.getInserir());
                    nga.setExcluirMultiplos(n.getExcluirMultiplos());
                    nga.setPesquisar(n.getPesquisar());
                    ng.remove(n);
                    break;
                }
            }
            migraDados(dft, ng);
        }
    }

    private List getNodosGrupo(Grupo vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query c = s.createQuery("select n from NodoGrupo n "
                + "inner join fetch n.nodo "
                + "where n.idGrupoUsuarios = :idGrupoUsuarios "
                + "order by n.idGrupoUsuarios");
        // setLong takes a primitive long, so a null group id fails here on unboxing. The fetch
        // join loads each row's Nodo, which migraDados then compares.
        c.setLong("idGrupoUsuarios", vo.getIdGrupo());
        return c.list();
    }
}
