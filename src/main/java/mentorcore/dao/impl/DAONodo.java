package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Nodo;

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
}
