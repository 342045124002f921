package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

public class GradeItemPedAmoxColunmModel {
}
