package mentor.gui.frame.ferramentas.mercado.opcoesmobile;

/**
 * The mobile options' "Opções de sincronização" dialog. Nothing in the program says what it edits, so it holds only
 * the member its caller uses, and opening it does nothing more (the README says so).
 */
public class OpcoesSincMobileItemFrame {

    public static void showDialog() {
    }
}
