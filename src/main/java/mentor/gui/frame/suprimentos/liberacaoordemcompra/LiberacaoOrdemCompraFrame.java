package mentor.gui.frame.suprimentos.liberacaoordemcompra;

public class LiberacaoOrdemCompraFrame {
}
