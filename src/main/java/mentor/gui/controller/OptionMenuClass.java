package mentor.gui.controller;

public interface OptionMenuClass {
}
