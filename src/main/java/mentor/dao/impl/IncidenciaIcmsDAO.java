/*
 * BaseDAO subclass whose getVOClass reports IncidenciaIcms as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import mentor.dao.BaseDAO;

public class IncidenciaIcmsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaIcms.class;
    }
}
