/*
 * Gives BaseDAO the CodigoBarras entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import mentor.dao.BaseDAO;

public class CodigoBarrasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CodigoBarras.class;
    }
}
