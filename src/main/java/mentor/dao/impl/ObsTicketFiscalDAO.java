/*
 * Data access for ObsTicketFiscal; BaseDAO works on the entity class getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObsTicketFiscal;
import mentor.dao.BaseDAO;

public class ObsTicketFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObsTicketFiscal.class;
    }
}
