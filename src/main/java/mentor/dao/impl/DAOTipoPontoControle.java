/*
 * Binds this BaseDAO subclass to the TipoPontoControle entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoPontoControle;

import mentor.dao.BaseDAO;

public class DAOTipoPontoControle extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoPontoControle.class;
    }
}
