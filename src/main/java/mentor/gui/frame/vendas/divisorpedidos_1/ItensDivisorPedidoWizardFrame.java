package mentor.gui.frame.vendas.divisorpedidos_1;

public class ItensDivisorPedidoWizardFrame {
}
