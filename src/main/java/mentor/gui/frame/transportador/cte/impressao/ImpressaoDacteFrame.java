package mentor.gui.frame.transportador.cte.impressao;

public class ImpressaoDacteFrame {
}
