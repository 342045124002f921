/*
 * Data access for PeriodoAqFeriasColab; BaseDAO works on the class getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import mentor.dao.BaseDAO;

public class PeriodoAqFeriasColabDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PeriodoAqFeriasColab.class;
    }
}
