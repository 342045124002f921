package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

public class AtendPedAmoxColunmModel {
}
