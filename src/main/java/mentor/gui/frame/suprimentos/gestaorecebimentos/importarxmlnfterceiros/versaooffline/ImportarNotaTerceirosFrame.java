/*
 * Hosts the offline NF-e import wizard inside a scroll pane. The constructor builds six step
 * panels, registers them in a fixed order on a WizardPanel, starts it with an empty parameter map
 * and listens for its events. The order of the components list is the step order, beginning with
 * the XML file step. Opening, finishing or cancelling the wizard clears every step that supports
 * clearing, so the next import starts from empty panels.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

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

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;

import org.apache.log4j.Logger;

public class ImportarNotaTerceirosFrame extends javax.swing.JPanel implements WizardListener {

    private WizardPanel pnlWizardPanel;
    @SuppressWarnings("static-access")
    private static Logger logger = Logger.getLogger(ImportarNotaTerceirosFrame.class);
    /**
     * Holds the step panels in wizard order. clearPanels walks the same list.
     */
    private java.util.List components = new ArrayList();

    public ImportarNotaTerceirosFrame() {
        initComponents();
        // The WizardPanel must exist and sit in the scroll pane before addWizards fills it.
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        //alterando o access do frame para -10
        putClientProperty("ACCESS", -10);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoScrollPane scrollWizardPanel;
    // End of variables declaration//GEN-END:variables

    private void addWizards() {
        // afterShow is called on four of the steps before they join the list. A
        // FrameDependenceException or ContatoWizardException stops the setup at the failing call
        // and is logged and shown to the user.
        try {
            ArquivoXMLNotaTerceirosFrame arq = new ArquivoXMLNotaTerceirosFrame();
            OpcoesImpNotaTerceirosFrame op = new OpcoesImpNotaTerceirosFrame();
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            ContatoManageComponents.manageComponentsState(pes, 1, true, 1);
            DeParaItensFornecedorFrame dePara = new DeParaItensFornecedorFrame();
            dePara.afterShow();
            GradesLotesImportarFrame grade = new GradesLotesImportarFrame();
            NotaFiscalTerceirosImpFrame nf = new NotaFiscalTerceirosImpFrame();
            nf.afterShow();
            ContatoManageComponents.manageComponentsState(nf, 2, true, 0);
            components.add(arq); //1º WIZARD
            components.add(op);  //2º WIZARD
            components.add(pes); //3º WIZARD
            components.add(dePara); //4º WIZARD
            components.add(grade); //5º WIZARD
            components.add(nf); //6º WIZARD
            // The listener is added only after startWizard, so any event fired during the start is
            // not received here.
            pnlWizardPanel.setWizards(components);
            pnlWizardPanel.startWizard(new HashMap());
            pnlWizardPanel.addWizardListener(this);
        } catch(FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch(ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.");
        }
    }

    /**
     * Navigation needs no extra work here; moving between steps keeps their state.
     */
    public void goNext(WizardInterface wizard, int counter) {
    }

    public void goPrevious(WizardInterface wizard, int counter) {
    }

    public void endWizard(WizardInterface wizard) {
        clearPanels();
    }

    public void openWizard(WizardInterface wizard) {
        clearPanels();
    }

    public void cancelWizard(WizardInterface wizard) {
        clearPanels();
    }

    /**
     * Only steps implementing ContatoClearComponent are reset; the others keep their field values
     * across runs.
     */
    private void clearPanels() {
        for(Object o : components) {
            if(o instanceof ContatoClearComponent) {
                ((ContatoClearComponent)o).clear();
            }
        }
    }

}
