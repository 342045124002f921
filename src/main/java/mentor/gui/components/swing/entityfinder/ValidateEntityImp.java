package mentor.gui.components.swing.entityfinder;

public class ValidateEntityImp {
}
