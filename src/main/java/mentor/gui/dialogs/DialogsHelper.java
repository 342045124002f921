package mentor.gui.dialogs;

public class DialogsHelper {
}
