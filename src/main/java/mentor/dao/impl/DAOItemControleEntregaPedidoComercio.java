/*
 * Ties this DAO to the ItemControleEntregaPedidoComercio entity by returning that class from its
 * getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;

import mentor.dao.BaseDAO;

public class DAOItemControleEntregaPedidoComercio extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemControleEntregaPedidoComercio.class;
    }
}
