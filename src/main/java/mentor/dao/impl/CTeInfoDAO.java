/*
 * Gives BaseDAO the CTeInfo entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CTeInfo;
import mentor.dao.BaseDAO;

public class CTeInfoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CTeInfo.class;
    }
}
