package mentor.gui.frame.framework.mensagemmural;

public class MensagemMuralFrame {
}
