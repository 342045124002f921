package mentor.gui.components.swing;

public class PlanoContaFindPanel {
}
