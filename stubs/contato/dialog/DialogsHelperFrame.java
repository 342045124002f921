/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.dialog;

public class DialogsHelperFrame {

    public static void showInfo(String message) {
        ContatoDialogsHelper.showInfo(message);
    }
}
