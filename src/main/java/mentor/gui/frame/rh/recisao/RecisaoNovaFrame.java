package mentor.gui.frame.rh.recisao;

public class RecisaoNovaFrame {
}
