/*
 * Binds the generic BaseDAO operations to the RotaApoio entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RotaApoio;

import mentor.dao.BaseDAO;

public class RotaApoioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RotaApoio.class;
    }

}
