/*
 * Reads the BusinessIntelligence models available to a user, filtered by the user's access group.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Usuario;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BusinessIntelligenceDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BusinessIntelligence.class;
    }

    /**
     * Returns a List, declared as Object, of the models linked to the user's group, ordered by
     * descricao. distinct keeps each model once even when the join matches it several times.
     */
    public Object findModelBusinessInteligence(Usuario u) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct b from BusinessIntelligence b inner join b.grupos g where g=:grupo order by b.descricao");
        q.setEntity("grupo", u.getGrupo());
        return q.list();
    }
}
