/*
 * Names CompensacaoCheque as this BaseDAO subclass's entity class, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CompensacaoCheque;

import mentor.dao.BaseDAO;

public class CompensacaoChequeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CompensacaoCheque.class;
    }

}
