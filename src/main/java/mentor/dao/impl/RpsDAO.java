/*
 * Ties BaseDAO to the Rps entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Rps;
import mentor.dao.BaseDAO;

public class RpsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Rps.class;
    }
}
