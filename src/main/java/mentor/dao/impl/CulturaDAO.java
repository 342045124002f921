/*
 * Points the base DAO's generic persistence operations at the Cultura entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cultura;

import mentor.dao.BaseDAO;

public class CulturaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cultura.class;
    }
}
