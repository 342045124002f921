package mentor.gui.controller.type;

public interface Print {
}
