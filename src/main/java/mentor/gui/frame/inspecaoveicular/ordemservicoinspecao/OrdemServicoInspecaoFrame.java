package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao;

public class OrdemServicoInspecaoFrame {
}
