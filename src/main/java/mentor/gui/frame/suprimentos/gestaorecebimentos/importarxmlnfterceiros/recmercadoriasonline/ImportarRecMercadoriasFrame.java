/*
 * Runs the import of a received goods note as a step-by-step wizard shown inside a scroll pane.
 * The steps are built once, in a fixed order, and handed to the wizard panel. The query step comes
 * first but only when the purchasing options enable it. The wizard panel then drives the steps and
 * reports back to this class as its listener. Whenever a wizard is opened, finished or cancelled,
 * every step that supports clearing is reset, so each run starts from empty screens.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.NFeConsultadasFrame;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class ImportarRecMercadoriasFrame extends JPanel implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static Logger logger = Logger.getLogger(ImportarRecMercadoriasFrame.class);
    /**
     * Step panels in the order the wizard shows them, since this list is passed as is to
     * setWizards. clearPanels walks the same list, so a step added here is also the one that gets
     * reset.
     */
    private List components = new ArrayList();

    public ImportarRecMercadoriasFrame() {
        initComponents();
        // scrollWizardPanel only exists after initComponents has run, so the viewport must be set
        // after it; swapping these lines would fail on a null scroll pane.
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    /**
     * Builds every step before adding any of them to the list. If any constructor or afterShow
     * throws, the list stays empty and setWizards and startWizard are never reached, so no partial
     * wizard is started.
     */
    private void addWizards() {
        try {
            NFeConsultadasFrame nfeConsultadas = new NFeConsultadasFrame();
            DownloadXMLRecMercadoriasFrame dow = new DownloadXMLRecMercadoriasFrame();
            OpcoesImpRecepcaoMercadoriasFrame op = new OpcoesImpRecepcaoMercadoriasFrame();
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            ContatoManageComponents.manageComponentsState(dow, 1, true, 1);
            ItemRecepcaoXMLFrame item = new ItemRecepcaoXMLFrame();
            RecepcaoMercadoriasImpFrame nf = new RecepcaoMercadoriasImpFrame();
            nf.afterShow();
            ContatoManageComponents.manageComponentsState(nf, 2, true, 0);
            // the NF-e query step is only shown when automatic query is enabled
            if (StaticObjects.getOpcoesCompraSuprimentos().getConsultarAutoNfeDest() == ((short) 1)) {
                components.add(nfeConsultadas);
            }
            components.add(dow);
            components.add(op);
            components.add(pes);
            components.add(item);
            components.add(nf);
            pnlWizardPanel.setWizards(components);
            // The wizard starts with an empty shared parameter map, which the steps fill as the
            // user advances. The listener is registered after startWizard, so this class hears
            // only the events fired from then on.
            pnlWizardPanel.startWizard(new HashMap());
            pnlWizardPanel.addWizardListener(this);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.");
        }
    }

    /**
     * Moving between steps needs no work here; only opening, ending and cancelling reset the
     * steps.
     */
    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
        clearPanels();
    }

    @Override
    public void openWizard(WizardInterface wizard) {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        clearPanels();
    }

    /**
     * The list is untyped, so each step is checked with instanceof. Steps that do not implement
     * ContatoClearComponent keep their content.
     */
    private void clearPanels() {
        for (Object o : components) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }

    // Variables declaration - do not modify
    private ContatoScrollPane scrollWizardPanel;
    // End of variables declaration
}
