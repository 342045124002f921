/*
 * Ties BaseDAO to the RecepcaoMercadorias entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import mentor.dao.BaseDAO;

public class RecepcaoMercadoriasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RecepcaoMercadorias.class;
    }
}
