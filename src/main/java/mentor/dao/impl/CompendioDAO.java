/*
 * Finds a Compendio whose defensivo belongs to the request's "produto" attribute and passes it
 * through Service.initialize before returning it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Compendio;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

public class CompendioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Compendio.class;
    }

    public Object findFirsPrimeiroCompendio(CoreRequestContext re) {
        Produto prod = (Produto) re.getAttribute("produto");
        String hql = "from Compendio c where c.defensivo.produto=:produto";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("produto", prod);
        // Limiting to one row keeps uniqueResult from failing on several matches; with no match it
        // returns null.
        q.setMaxResults(1);
        Object ob = q.uniqueResult();
        // A failure in Service.initialize is logged at SEVERE through java.util.logging, and the
        // object is still returned.
        try {
            Service.initialize(this, ob, Integer.valueOf(2));
        } catch (ExceptionService ex) {
            Logger.getLogger(CompendioDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ob;
    }
}
