/*
 * Looks up an Ncm by its codigo string through an HQL query on the CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Ncm;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class NcmDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Ncm.class;
    }

    /**
     * Returns the match typed as Object, null if no code matches. uniqueResult throws when two
     * rows share the code.
     */
    public Object findNcmByCodigo(final String codigo) {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("FROM Ncm S WHERE S.codigo = :cod");
        query.setString("cod", codigo);
        return query.uniqueResult();
    }
}
