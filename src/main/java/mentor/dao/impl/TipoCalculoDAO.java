/*
 * Finds a TipoCalculo by payroll type (tipoFolha) on top of the entity binding.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCalculo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TipoCalculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCalculo.class;
    }

    /**
     * setMaxResults(1) keeps uniqueResult from throwing when several rows share the tipoFolha. No
     * order is given, so which row comes back is not fixed; null when none match.
     */
    public TipoCalculo findTipoCalculoByTipoFolha(Short tipoFolha) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery("from TipoCalculo t where t.tipoFolha = :tipoFolha");
        query.setShort("tipoFolha", tipoFolha);
        query.setMaxResults(1);
        return (TipoCalculo) query.uniqueResult();
    }
}
