package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira;

public class LiberacaoFinanceiraTituloFrame {
}
