package mentor.gui.components;

import javax.swing.ComboBoxModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks how to print (view, printer, PDF, ...), among the options of the print panel.
 */
public class EscolherOpcaoImpressaoFrame {

    /**
     * The code of the option picked; -1 when cancelled.
     */
    public static int getOption() {
        ComboBoxModel model = new PrintReportPanel().getCmbPrintCombo().getModel();
        Object[] options = new Object[model.getSize()];
        for (int i = 0; i < options.length; i++) {
            options[i] = model.getElementAt(i);
        }
        ReportOptionItem item = (ReportOptionItem) DialogsHelper.showInputDialog("Selecione a opção de impressão", "Impressão", options);
        return item != null ? item.getOption() : -1;
    }
}
