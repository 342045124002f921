package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

public class ApuracaoCofinsM600Frame {
}
