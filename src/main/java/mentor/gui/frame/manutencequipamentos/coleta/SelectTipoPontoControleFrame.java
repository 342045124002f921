package mentor.gui.frame.manutencequipamentos.coleta;

public class SelectTipoPontoControleFrame {
}
