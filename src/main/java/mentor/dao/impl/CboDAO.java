/*
 * Queries Cbo records by code, either by prefix or by exact match.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cbo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class CboDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cbo.class;
    }

    /**
     * Appends % to the code so that LIKE returns every Cbo whose code starts with it, ordered by
     * code. For example, input 12 matches 12, 123 and 1299, and % or _ inside the input also act
     * as wildcards.
     */
    public List findCbo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM Cbo S WHERE S.codigo LIKE:cod order by S.codigo");
        query.setParameter("cod", codigo + '%');
        return query.list();
    }

    /**
     * Exact-code lookup that returns a list, empty when no Cbo has that code.
     */
    public List findCboByCodigo(String codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("FROM Cbo S WHERE S.codigo = :cod");
        query.setString("cod", codigo);
        return query.list();
    }
}
