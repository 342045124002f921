/*
 * Wizard step that shows the notes meant to become RPS, received under xmlNotasRps, in a table
 * that reuses the CT-e import column model and has a search button in column 7. It never builds
 * anything. Moving forward succeeds only while the table is empty, and then closePanel hands on an
 * empty conhecimentos list, so later steps find the same key as after the pre-RPS step.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.ImportarCTeXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedRpsTableModel;

/**
 * Tab of the notes that become RPS, each with its tomador. Building an RPS from a note's XML is
 * not part of the program yet, so notes sent to this tab stop the wizard with a message.
 */
public class ImportarRPSXmlFrame extends JPanel implements WizardInterface {

    private ContatoTable tblNotas;

    public ImportarRPSXmlFrame() {
        setLayout(new BorderLayout());
        tblNotas = new ContatoTable();
        tblNotas.setModel(new ImportNotasRedRpsTableModel(new ArrayList()));
        // The column model comes from ImportarCTeXmlFrame, so the two tables show the same
        // columns.
        tblNotas.setColumnModel(ImportarCTeXmlFrame.getColumnModel());
        ContatoButtonColumn bt = new ContatoButtonColumn(tblNotas, 7, "Pesquisar");
        // Clicks on the button column are handled by the table model itself, so that model must
        // implement ContatoButtonColumnListener or this cast throws.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblNotas.getModel());
        tblNotas.setReadWrite();
        add(new JScrollPane(tblNotas), BorderLayout.CENTER);
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        tblNotas.addRows((List) parameters.get("xmlNotasRps"), false);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap result = new HashMap();
        if (action == 1) {
            // The list is always empty, because isValidNext lets the wizard go forward only when
            // there are no notes.
            result.put("conhecimentos", new ArrayList());
        }
        return result;
    }

    @Override
    public boolean isValidNext() {
        // Any note present blocks the step and tells the user to generate pre-RPS for those notes
        // instead.
        if (!tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("A geração de RPS a partir do XML das notas não está disponível. Gere Pré RPS's para estas notas.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "RPS's";
    }
}
