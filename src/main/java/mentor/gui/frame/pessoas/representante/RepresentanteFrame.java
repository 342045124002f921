package mentor.gui.frame.pessoas.representante;

public class RepresentanteFrame {
}
