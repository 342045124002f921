/*
 * BaseDAO subclass whose getVOClass reports IncidenciaIpi as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import mentor.dao.BaseDAO;

public class IncidenciaIpiDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaIpi.class;
    }
}
