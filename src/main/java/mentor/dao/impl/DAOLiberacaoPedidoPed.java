package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;

import mentor.dao.BaseDAO;

/**
 * Binds the generic BaseDAO operations to the LiberacaoPedidoPed entity.
 */
public class DAOLiberacaoPedidoPed extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LiberacaoPedidoPed.class;
    }
}
