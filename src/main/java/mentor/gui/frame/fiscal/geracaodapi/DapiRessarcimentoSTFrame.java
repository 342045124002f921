package mentor.gui.frame.fiscal.geracaodapi;

public class DapiRessarcimentoSTFrame {
}
