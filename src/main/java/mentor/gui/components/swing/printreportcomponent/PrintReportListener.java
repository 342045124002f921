package mentor.gui.components.swing.printreportcomponent;

/**
 * The screen behind a print panel: it checks what it needs, then prints with the option picked.
 */
public interface PrintReportListener {

    boolean isValidBeforePrint(String name);

    void print(String name, int option);
}
