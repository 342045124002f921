/*
 * Ties BaseDAO to the ProcedimentosTriggerBD entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;
import mentor.dao.BaseDAO;

public class ProcedimentosTriggerBDDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ProcedimentosTriggerBD.class;
    }
}
