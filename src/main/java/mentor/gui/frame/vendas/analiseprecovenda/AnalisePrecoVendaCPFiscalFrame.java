package mentor.gui.frame.vendas.analiseprecovenda;

public class AnalisePrecoVendaCPFiscalFrame {
}
