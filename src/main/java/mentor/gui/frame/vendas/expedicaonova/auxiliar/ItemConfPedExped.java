package mentor.gui.frame.vendas.expedicaonova.auxiliar;

public class ItemConfPedExped {
}
