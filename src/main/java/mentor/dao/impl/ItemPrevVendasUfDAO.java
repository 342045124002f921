/*
 * Ties this BaseDAO subclass to the ItemPrevVendasUf entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemPrevVendasUf;
import mentor.dao.BaseDAO;

public class ItemPrevVendasUfDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemPrevVendasUf.class;
    }
}
