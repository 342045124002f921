package mentor.gui.frame.pcp.formulacaofases;

public class FormulacaoFasesFrame {
}
