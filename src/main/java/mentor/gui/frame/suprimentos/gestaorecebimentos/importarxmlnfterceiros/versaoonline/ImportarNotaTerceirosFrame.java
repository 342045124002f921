/*
 * Hosts the online wizard for importing a third-party NF-e. The constructor builds each step panel
 * once, puts them in an ordered list and hands that list to a WizardPanel shown inside a scroll
 * pane. The step for consulted NF-e is included only when the purchasing option for automatic
 * consultation equals 1. It is followed by the download/manifest step, import options, person,
 * item mapping, grades and lots, and the note itself. The same list drives cleanup: on open, end
 * or cancel, every step that implements ContatoClearComponent is cleared.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class ImportarNotaTerceirosFrame extends JPanel implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static Logger logger = Logger.getLogger(ImportarNotaTerceirosFrame.class);
    /**
     * Holds the ordered steps given to the wizard. clearPanels also walks this list, so a step
     * added here is cleared only if it implements ContatoClearComponent.
     */
    private List components = new ArrayList();

    public ImportarNotaTerceirosFrame() {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {
        scrollWizardPanel = new ContatoScrollPane();
        setLayout(new java.awt.GridBagLayout());
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }
    
    private void addWizards() {
        try {     
            NFeConsultadasFrame nfeConsultadas = new NFeConsultadasFrame();
            DownloadXMLNotaTerceirosFrame dow = new DownloadXMLNotaTerceirosFrame();
            OpcoesImpNotaTerceirosFrame op = new OpcoesImpNotaTerceirosFrame();
            // The options, person and note panels get afterShow before the wizard starts, whereas
            // the download step calls it on its own editor inside showPanel.
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            ContatoManageComponents.manageComponentsState(nfeConsultadas, 1, true, 1);          
            DeParaItensFornecedorFrame dePara = new DeParaItensFornecedorFrame();            
            GradesLotesImportarFrame grade = new GradesLotesImportarFrame();
            NotaFiscalTerceirosImpFrame nf = new NotaFiscalTerceirosImpFrame();
            nf.afterShow();
            ContatoManageComponents.manageComponentsState(nf, 2, true, 0);                      
            // Steps run in list order, so when this option is not 1 the wizard's first step is the
            // download step.
            if (StaticObjects.getOpcoesCompraSuprimentos().getConsultarAutoNfeDest() == 1){
                components.add(nfeConsultadas);
            }
            components.add(dow);
            components.add(op);
            components.add(pes);
            components.add(dePara);
            components.add(grade);
            components.add(nf);             
            pnlWizardPanel.setWizards(components);
            // The wizard starts with an empty parameter map, and this frame is registered as its
            // listener only after it has started.
            pnlWizardPanel.startWizard(new HashMap());
            pnlWizardPanel.addWizardListener((WizardListener) this);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.");
        }
    }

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

    public void openWizard(WizardInterface wizard) {
        clearPanels();
    }

    public void cancelWizard(WizardInterface wizard) {
        clearPanels();
    }

    /**
     * Steps that do not implement ContatoClearComponent keep their state across wizard runs.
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
