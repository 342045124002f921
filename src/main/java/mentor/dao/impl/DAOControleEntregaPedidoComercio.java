package mentor.dao.impl;

public class DAOControleEntregaPedidoComercio {
}
