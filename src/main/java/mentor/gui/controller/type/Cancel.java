package mentor.gui.controller.type;

public interface Cancel {
}
