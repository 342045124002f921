package mentor.gui.frame.vendas.pedido_1;

public class ItemPedidoFrame {
}
