package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks a date, such as the base date of the prices to look up; null when cancelled.
 */
public class InformarDataDialog {

    public static Date showDialog(String msg) {
        return DialogsHelper.showInputDate(msg);
    }
}
