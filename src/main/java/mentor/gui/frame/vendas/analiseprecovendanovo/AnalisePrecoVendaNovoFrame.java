package mentor.gui.frame.vendas.analiseprecovendanovo;

public class AnalisePrecoVendaNovoFrame {
}
