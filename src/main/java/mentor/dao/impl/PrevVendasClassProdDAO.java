/*
 * Ties BaseDAO to the PrevVendasClassProd entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import mentor.dao.BaseDAO;

public class PrevVendasClassProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PrevVendasClassProd.class;
    }
}
