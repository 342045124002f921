package mentor.gui.frame.framework.relatorios;

public class RelatorioListagemFrame {
}
