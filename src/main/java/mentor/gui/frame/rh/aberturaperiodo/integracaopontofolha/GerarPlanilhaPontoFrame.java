package mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha;

public class GerarPlanilhaPontoFrame {
}
