package mentor.gui.frame.mercado.gestaovendas.mtc;

public class LiberacaoMTCFrame {
}
