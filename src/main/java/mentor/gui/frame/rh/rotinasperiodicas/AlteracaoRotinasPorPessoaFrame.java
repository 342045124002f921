package mentor.gui.frame.rh.rotinasperiodicas;

public class AlteracaoRotinasPorPessoaFrame {
}
