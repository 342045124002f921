package mentor.gui.frame.cadastros.manufatura.roteiroproducao;

public class RoteiroProducaoFrame {
}
