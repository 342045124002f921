package mentor.gui.frame.contabilidadegerencial.indicegerencial;

public class IndiceGerencialFrame {
}
