package mentor.gui.frame.vendas.pedidocomerciobar.util;

public class UtilImprimirPedidoComercio {
}
