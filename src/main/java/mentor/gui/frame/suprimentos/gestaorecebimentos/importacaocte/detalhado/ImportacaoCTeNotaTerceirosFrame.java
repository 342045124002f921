package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

/**
 * Wizard of the detailed CT-e import: the files ("files"), then per file the supplier, fiscal
 * model and freight nature with its note built ("dados"), then the notes reviewed and saved.
 */
public class ImportacaoCTeNotaTerceirosFrame extends WizardPanel {

    private static Logger logger = Logger.getLogger(ImportacaoCTeNotaTerceirosFrame.class);

    public ImportacaoCTeNotaTerceirosFrame() {
        putClientProperty("ACCESS", -10);
        try {
            ArquivoXMLCTeNotaTerceirosFrame arquivos = new ArquivoXMLCTeNotaTerceirosFrame();
            arquivos.afterShow();
            NFTerceirosImpCTeNFImpFrame notas = new NFTerceirosImpCTeNFImpFrame();
            notas.afterShow();
            List wizardPanels = new ArrayList();
            wizardPanels.add(arquivos);
            wizardPanels.add(new DeParaCTeNotaTerceirosFrame());
            wizardPanels.add(notas);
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
