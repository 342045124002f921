/*
 * Binds the BaseDAO data access base to LiberacaoPedido by returning that entity class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LiberacaoPedido;

import mentor.dao.BaseDAO;

public class LiberacaoPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LiberacaoPedido.class;
    }
}
