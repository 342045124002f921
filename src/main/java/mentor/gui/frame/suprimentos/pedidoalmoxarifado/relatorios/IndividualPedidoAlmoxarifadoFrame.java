package mentor.gui.frame.suprimentos.pedidoalmoxarifado.relatorios;

public class IndividualPedidoAlmoxarifadoFrame {
}
