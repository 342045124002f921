package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

public class ApuracaoPisM200Frame {
}
