/*
 * Lists the unit-of-measure items attached to one product, found by its identifier.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemUnidadeMedidaDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemUnidadeMedida.class;
    }

    /**
     * Selects the members of the product's itemUnidadeMedida collection. A product with none gives
     * an empty list, and a null idProduto fails on unboxing in setInteger.
     */
    public List findItemUnidadeMedidaPorProduto(Integer idProduto) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select item from Produto p "
                + " inner join p.itemUnidadeMedida item "
                + "where p.identificador = :idProduto";
        Query q = s.createQuery(hql);
        q.setInteger("idProduto", idProduto);
        return q.list();
    }
}
