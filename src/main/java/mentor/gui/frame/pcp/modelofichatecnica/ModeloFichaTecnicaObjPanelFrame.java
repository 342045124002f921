package mentor.gui.frame.pcp.modelofichatecnica;

public class ModeloFichaTecnicaObjPanelFrame {
}
