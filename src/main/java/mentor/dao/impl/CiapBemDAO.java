/*
 * Gives BaseDAO the CiapBem entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CiapBem;
import mentor.dao.BaseDAO;

public class CiapBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CiapBem.class;
    }
}
