package mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo;

public class TrocaSubComponenteAtivoFrame {
}
