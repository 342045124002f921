package mentor.gui.controller.type;

public interface Edit {
}
