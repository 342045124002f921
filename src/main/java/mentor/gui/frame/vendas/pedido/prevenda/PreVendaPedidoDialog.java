package mentor.gui.frame.vendas.pedido.prevenda;

public class PreVendaPedidoDialog {
}
