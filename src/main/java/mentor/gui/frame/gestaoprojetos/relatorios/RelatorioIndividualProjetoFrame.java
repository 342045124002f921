package mentor.gui.frame.gestaoprojetos.relatorios;

public class RelatorioIndividualProjetoFrame {
}
