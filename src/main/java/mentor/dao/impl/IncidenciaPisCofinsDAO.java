/*
 * Subclass of BaseDAO whose getVOClass reports IncidenciaPisCofins as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import mentor.dao.BaseDAO;

public class IncidenciaPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaPisCofins.class;
    }
}
