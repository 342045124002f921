package mentor.gui.frame.transportador.cte.relatorios;

public class IndividualFaturaCTeFrame {
}
