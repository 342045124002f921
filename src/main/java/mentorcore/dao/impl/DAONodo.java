package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAONodo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Nodo.class;
    }

    /**
     * The menu nodes of the users' group with their permissions, the root (no parent) first.
     */
    public List findNodosGrupoUsuarios(Grupo grupo) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from NodoGrupo n where n.idGrupoUsuarios = :grupo order by case when n.idNodoGrupoPai is null then 0 else 1 end, n.identificador")
                .setParameter("grupo", grupo.getIdGrupo()).list();
    }

    /**
     * The node descriptors as they stand, for the version's script (which upserts each), as maps
     * of ID_NODO_DESCRIPTOR, DESCRICAO and ID_NODO.
     */
    public List findNodoDescriptor(VersaoMentorControle versao) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select new map(d.identificador as ID_NODO_DESCRIPTOR, d.descricao as DESCRICAO, n.identificador as ID_NODO) "
                        + "from NodoDescriptor d join d.nodo n order by d.identificador").list();
    }

    /**
     * The help topics as they stand, for the version's script (which upserts each), as maps of
     * ID_TOPICO_AJUDA, URL_TOPICO_AJUDA, DESCRICAO (their node's), ID_NODO and MODO_ABRIR.
     */
    public List findTopicosAjudaModificados(VersaoMentorControle versao) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select new map(t.identificador as ID_TOPICO_AJUDA, t.url as URL_TOPICO_AJUDA, n.descricao as DESCRICAO, "
                        + "n.identificador as ID_NODO, t.modoAbrir as MODO_ABRIR) from TopicoAjuda t join t.nodo n order by t.identificador").list();
    }
}
