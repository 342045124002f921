/*
 * Finds one ItemProdNFCTe record matching a person and a product code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ItemProdNFCTeDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemProdNFCTe.class;

    }

    public Object findItemProdNFCTe(Pessoa p, String codProduto) {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
        c.add(Restrictions.eq("pessoa", p));
        c.add(Restrictions.eq("codProduto", codProduto));
        // Capping the result at one stops uniqueResult from throwing when several rows match. In
        // that case it returns one of them, and it returns null when none match.
        c.setMaxResults(1);
        return c.uniqueResult();
    }
}
