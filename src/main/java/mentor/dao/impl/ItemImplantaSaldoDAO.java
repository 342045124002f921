/*
 * Ties this BaseDAO subclass to the ItemImplantaSaldo entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import mentor.dao.BaseDAO;

public class ItemImplantaSaldoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemImplantaSaldo.class;
    }
}
