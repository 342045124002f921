package mentor.gui.components.swing.entityfinder.model;

public class DefaultAutoComTableModel {
}
