/*
 * Serves LogCte entities through BaseDAO and adds a lookup of the most recent log of a CT-e. The
 * most recent log is the one with the highest identificador.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LogCte;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class LogCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LogCte.class;
    }

    public LogCte buscarUltimoLogCte(Cte cte) throws ExceptionService {
        LogCte l = null;
        Session s = CoreBdUtil.getInstance().getSession();
        Query q;
        // MAX yields a single value, which is null when the CT-e has no logs; the method then
        // returns null.
        q = s.createQuery("SELECT MAX(l.identificador) FROM LogCte l WHERE l.cte = :cte");
        q.setEntity("cte", cte);
        if (q.uniqueResult() != null) {
            // The query gives only the id, so the full LogCte is loaded through Service using the
            // LogCteDAO from DAOFactory.
            l = (LogCte) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLogCteDAO(), q.uniqueResult());
        }
        return l;
    }
}
