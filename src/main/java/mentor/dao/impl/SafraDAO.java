/*
 * Ties BaseDAO to the Safra entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Safra;
import mentor.dao.BaseDAO;

public class SafraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Safra.class;
    }
}
