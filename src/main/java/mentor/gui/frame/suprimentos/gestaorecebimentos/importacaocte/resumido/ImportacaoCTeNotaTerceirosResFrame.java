/*
 * Builds the summarised CT-e import wizard with one step, the XML file step, and starts it with an
 * empty parameter map. If creating the step or starting the wizard fails, the error is logged and
 * shown in a dialog; it is not thrown to the caller.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

/**
 * Wizard of the summarised CT-e import: its one step imports the chosen files as third-party
 * notes when the wizard finishes.
 */
public class ImportacaoCTeNotaTerceirosResFrame extends WizardPanel {

    private static Logger logger = Logger.getLogger(ImportacaoCTeNotaTerceirosResFrame.class);

    public ImportacaoCTeNotaTerceirosResFrame() {
        putClientProperty("ACCESS", -10);
        try {
            ArquivoXMLCTeNotaTerceirosResFrame arquivos = new ArquivoXMLCTeNotaTerceirosResFrame();
            // afterShow is called on the step before the step is added to the wizard.
            arquivos.afterShow();
            List wizardPanels = new ArrayList();
            wizardPanels.add(arquivos);
            setWizards(wizardPanels);
            startWizard(new HashMap());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
