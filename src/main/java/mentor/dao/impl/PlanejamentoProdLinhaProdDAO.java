/*
 * Data access for PlanejamentoProdLinhaProd; BaseDAO works on the entity class that getVOClass
 * returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import mentor.dao.BaseDAO;

public class PlanejamentoProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejamentoProdLinhaProd.class;
    }
}
