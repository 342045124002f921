/*
 * Prefix search over CboSubGrupo codes.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CboSubGrupo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CboSubGrupoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CboSubGrupo.class;
    }

    /**
     * Appends % to the code so that LIKE returns every subgroup whose code begins with the input,
     * sorted by code.
     */
    public List findSubGrupo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM CboSubGrupo S WHERE S.codigo LIKE:cod order by S.codigo");
        query.setParameter("cod", codigo + '%');
        return query.list();
    }
}
