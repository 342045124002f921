package mentor.dao.impl;

public class DAOItemControleEntregaPedidoComercio {
}
