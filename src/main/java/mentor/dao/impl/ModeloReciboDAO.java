/*
 * Ties this BaseDAO subclass to the ModeloRecibo entity, via getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloRecibo;
import mentor.dao.BaseDAO;

public class ModeloReciboDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloRecibo.class;
    }
}
