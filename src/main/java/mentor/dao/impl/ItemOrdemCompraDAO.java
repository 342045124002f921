/*
 * Ties this BaseDAO subclass to the ItemOrdemCompra entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import mentor.dao.BaseDAO;

public class ItemOrdemCompraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemOrdemCompra.class;
    }
}
