package mentor.gui.frame.cadastros.manufatura.tipoproducao;

public class TipoProducaoFrame {
}
