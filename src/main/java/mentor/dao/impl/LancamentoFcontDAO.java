/*
 * Binds LancamentoFcont as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LancamentoFcont;

import mentor.dao.BaseDAO;

public class LancamentoFcontDAO extends BaseDAO {

    public Class getVOClass() {
        return LancamentoFcont.class;
    }
}
