package mentor.gui.frame.marketing.relacionamentopessoa;

public class EstatisticasGlobaisPessoaFrame {
}
