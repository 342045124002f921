package mentor.gui.components.swing;

public class ContatoGetEntityFrame {
}
