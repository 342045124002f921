package mentor.gui.frame.vendas.expedicao;

public class InformarEmbalagensOSFrame {
}
