/*
 * Hosts a two-step wizard inside a scroll pane. The first step, FindArquivoXmlNfeNotaPropriaFrame,
 * gathers the XML files and settings, and the second is DeParaItensNotaPropriaFrame. The wizard is
 * built and started with an empty parameter map during construction. All listener callbacks are
 * empty, so data passes between the steps through WizardPanel and the steps' own closePanel and
 * showPanel.
 */
package mentor.gui.frame.fiscal.importarnfe;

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

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class ImportarNotaFiscalPropriaFrame extends javax.swing.JPanel implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static Logger logger = Logger.getLogger(ImportarNotaFiscalPropriaFrame.class);
    private List components = new ArrayList();

    /**
     * initComponents must run first because scrollWizardPanel does not exist until then; the
     * WizardPanel is then placed in it as the viewport before addWizards fills it.
     */
    public ImportarNotaFiscalPropriaFrame() {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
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

    }// </editor-fold>//GEN-END:initComponents

    /**
     * The five listener callbacks do nothing; step logic lives in the step panels.
     */
    public void goNext(WizardInterface wizard, int counter) {
    }

    public void goPrevious(WizardInterface wizard, int counter) {
    }

    public void endWizard(WizardInterface wizard) {
    }

    public void openWizard(WizardInterface wizard) {
    }

    public void cancelWizard(WizardInterface wizard) {
    }

    /**
     * The order of the list is the step order. setWizards must come before startWizard, and this
     * panel is registered as listener only after the start. If building a step or starting the
     * wizard throws ContatoWizardException, the error is logged and shown, and any later calls in
     * the try block are skipped.
     */
    private void addWizards() {
        try {
            FindArquivoXmlNfeNotaPropriaFrame fileXml = new FindArquivoXmlNfeNotaPropriaFrame();
            DeParaItensNotaPropriaFrame dePara = new DeParaItensNotaPropriaFrame();

            components.add(fileXml);
            components.add(dePara);

            pnlWizardPanel.setWizards(components);
            pnlWizardPanel.startWizard(new HashMap());
            pnlWizardPanel.addWizardListener(this);

        } catch (ContatoWizardException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoScrollPane scrollWizardPanel;
    // End of variables declaration//GEN-END:variables
}
