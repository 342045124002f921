package mentor.gui.controller.action;

public class CalcAction {
}
