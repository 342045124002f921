/*
 * Ties this BaseDAO subclass to the FechamentoItemOS entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FechamentoItemOS;

import mentor.dao.BaseDAO;

public class ItemFechamentoOSDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechamentoItemOS.class;
    }
}
