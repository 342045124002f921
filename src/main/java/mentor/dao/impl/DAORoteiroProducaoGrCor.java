/*
 * Binds this BaseDAO subclass to the RoteiroProducaoGrCor entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import mentor.dao.BaseDAO;

public class DAORoteiroProducaoGrCor extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RoteiroProducaoGrCor.class;
    }
}
