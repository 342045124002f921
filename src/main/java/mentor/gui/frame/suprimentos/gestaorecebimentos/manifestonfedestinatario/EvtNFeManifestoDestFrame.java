package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario;

public class EvtNFeManifestoDestFrame {
}
