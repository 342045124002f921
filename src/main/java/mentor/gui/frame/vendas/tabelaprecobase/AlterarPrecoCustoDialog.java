package mentor.gui.frame.vendas.tabelaprecobase;

public class AlterarPrecoCustoDialog {
}
