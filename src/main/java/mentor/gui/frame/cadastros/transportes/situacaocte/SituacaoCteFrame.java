package mentor.gui.frame.cadastros.transportes.situacaocte;

public class SituacaoCteFrame {
}
