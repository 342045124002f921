package mentor.gui.frame.dadosbasicos.obsFaturamento;

public class ObsFaturamentoFrame {
}
