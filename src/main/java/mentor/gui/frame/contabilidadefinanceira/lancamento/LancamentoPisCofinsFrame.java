package mentor.gui.frame.contabilidadefinanceira.lancamento;

public class LancamentoPisCofinsFrame {
}
