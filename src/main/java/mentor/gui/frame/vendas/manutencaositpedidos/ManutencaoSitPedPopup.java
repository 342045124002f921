package mentor.gui.frame.vendas.manutencaositpedidos;

public class ManutencaoSitPedPopup {
}
