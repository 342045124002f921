/*
 * Binds LancamentoSpedPisCofins as the entity class that inherited BaseDAO operations work on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;

import mentor.dao.BaseDAO;

public class LancamentoSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LancamentoSpedPisCofins.class;
    }
}
