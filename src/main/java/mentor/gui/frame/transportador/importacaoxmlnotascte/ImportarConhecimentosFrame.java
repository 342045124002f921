/*
 * Hosts the import wizard and chains four steps in a fixed order: XML reading, person and RPS/CTe
 * sorting, CTe/RPS data and billing lot. The wizard starts in the constructor with a "files" entry
 * holding an empty list. When the wizard ends it restarts with an empty parameter map, so the
 * screen is ready for another import.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class ImportarConhecimentosFrame extends WizardPanel implements WizardListener {

    private static Logger logger = Logger.getLogger(ImportarConhecimentosFrame.class);

    public ImportarConhecimentosFrame() {
        initComponents();
        // Sets the "ACCESS" client property to -10 before the wizard starts.
        putClientProperty("ACCESS", -10);
        this.addWizardListener(this);
        putScreens();
    }

    private void initComponents() {
    }

    /**
     * The list order is the order the steps run in. Any failure while building or starting the
     * steps is logged and shown in an error dialog instead of being thrown.
     */
    private void putScreens() {
        try {
            HashMap params = new HashMap();
            List wizardPanels = new ArrayList();
            wizardPanels.add(new DadosXMLNFeCteFrame());
            wizardPanels.add(new DadosPessoasRPSCTEFrame());
            wizardPanels.add(new DadosCTERPSFrame());
            wizardPanels.add(new DadosLoteFatRPSCTEFrame());
            params.put("files", new ArrayList());
            setWizards(wizardPanels);
            startWizard(params);
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void goNext(WizardInterface wi, int i) {
    }

    public void goPrevious(WizardInterface wi, int i) {
    }

    public void endWizard(WizardInterface wi) {
        try {
            // Restarting with a new empty map drops every value from the previous run, including
            // "files".
            startWizard(new HashMap());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void openWizard(WizardInterface wi) {
    }

    public void cancelWizard(WizardInterface wi) {
    }

}
