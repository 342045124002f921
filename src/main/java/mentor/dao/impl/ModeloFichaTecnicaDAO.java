/*
 * Ties this BaseDAO subclass to the ModeloFichaTecnica entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import mentor.dao.BaseDAO;

public class ModeloFichaTecnicaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFichaTecnica.class;
    }
}
