/*
 * Data access object bound to the TransportadorRedespacho entity, which its getVOClass override
 * returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import mentor.dao.BaseDAO;

public class TransportadorRedespachoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransportadorRedespacho.class;
    }
}
