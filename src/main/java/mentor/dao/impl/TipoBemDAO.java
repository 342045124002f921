/*
 * Binds TipoBem as the entity and adds a Criteria query listing the types that are marked for
 * depreciation.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoBem;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class TipoBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoBem.class;
    }

    /**
     * The criteria use getVOClass, so they follow the bound entity; the literal is cast to short
     * to match the depreciar flag, and only rows equal to 1 come back.
     */
    public Object findTiposBemDepreciaveis(CoreRequestContext req) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(getVOClass());
        crit.add(Restrictions.eq("depreciar", ((short) 1)));
        return crit.list();
    }
}
