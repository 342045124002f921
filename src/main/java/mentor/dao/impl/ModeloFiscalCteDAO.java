/*
 * Ties this BaseDAO subclass to the ModeloFiscalCte entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import mentor.dao.BaseDAO;

public class ModeloFiscalCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalCte.class;
    }
}
