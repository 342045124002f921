/*
 * DAO for AnalisePrecoVendaProduto, adding a lookup of the most recently registered analysis.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProduto;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;

public class DAOAnalisePrecoVendaProduto extends BaseDAO{

    @Override
    public Class getVOClass() {
        return AnalisePrecoVendaProduto.class;
    }
    
    /**
     * Sorting by dataCadastro descending and capping at one row yields the newest analysis, or
     * null when there are none.
     */
    public Object findUltimaAnalisePrecoVenda() {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
        c.addOrder(Order.desc("dataCadastro"));
        c.setMaxResults(1);
        return c.uniqueResult();
    }

}
