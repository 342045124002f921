package mentor.gui.components.swing.printreportcomponent;

/**
 * A print option: its label and the code RelatorioService understands (7 view, 8 printer, 0 PDF,
 * ...).
 */
public class ReportOptionItem {

    private final String description;
    private final int option;

    public ReportOptionItem(String description, int option) {
        this.description = description;
        this.option = option;
    }

    public int getOption() {
        return option;
    }

    @Override
    public String toString() {
        return description;
    }
}
