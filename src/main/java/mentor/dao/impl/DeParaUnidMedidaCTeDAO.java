/*
 * Binds this BaseDAO subclass to the DeParaUnidMedidaCTe entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import mentor.dao.BaseDAO;

public class DeParaUnidMedidaCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DeParaUnidMedidaCTe.class;
    }
}
