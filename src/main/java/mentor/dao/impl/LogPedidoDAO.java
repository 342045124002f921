/*
 * Binds BaseDAO to the LogPedido entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LogPedido;

import mentor.dao.BaseDAO;

public class LogPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LogPedido.class;
    }


}
