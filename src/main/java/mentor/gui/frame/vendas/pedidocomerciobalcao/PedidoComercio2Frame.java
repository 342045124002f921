package mentor.gui.frame.vendas.pedidocomerciobalcao;

public class PedidoComercio2Frame {
}
