/*
 * Binds this BaseDAO subclass to the TipoPontoControleAtivo entity class, which getVOClass returns
 * to callers.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import mentor.dao.BaseDAO;

public class DAOTipoPontoControleAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoPontoControleAtivo.class;
    }
}
