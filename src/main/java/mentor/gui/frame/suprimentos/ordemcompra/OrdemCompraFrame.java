package mentor.gui.frame.suprimentos.ordemcompra;

public class OrdemCompraFrame {
}
