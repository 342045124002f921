package mentor.gui.dialogs.auxiliar;

public class ShowErrorMsgLogFrame {
}
