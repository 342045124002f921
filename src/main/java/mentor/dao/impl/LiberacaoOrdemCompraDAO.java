/*
 * Binds LiberacaoOrdemCompra as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;

import mentor.dao.BaseDAO;

public class LiberacaoOrdemCompraDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return LiberacaoOrdemCompra.class;
    }
    
}
