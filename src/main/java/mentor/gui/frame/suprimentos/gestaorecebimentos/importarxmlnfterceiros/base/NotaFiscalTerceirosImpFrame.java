/*
 * Hosts the full third-party invoice form as a wizard step that shows the note built by the
 * previous step, validates it and saves it. On showPanel with action 1, the form reads "nota" and
 * "xml" from the shared map. isValidNext copies the screen into the object and then validates it.
 * closePanel with action 1 saves through the form, and a failure shows a dialog and is rethrown so
 * the wizard does not proceed. The wizard listener callbacks do nothing, and clear resets the
 * form.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.interfaces.ContatoClearComponent;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class NotaFiscalTerceirosImpFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, WizardListener, ContatoClearComponent{

    private NotaFiscalTerceirosFrame pnlNotaFiscal;
    private static Logger logger = Logger.getLogger(NotaFiscalTerceirosImpFrame.class);
    private HashMap map;
    private contato.swing.ContatoScrollPane scrollNota;

    public NotaFiscalTerceirosImpFrame() {
        initComponents();
        // Created after initComponents because the scroll pane that hosts it must already exist.
        pnlNotaFiscal = new NotaFiscalTerceirosFrame();
        scrollNota.setViewportView(pnlNotaFiscal);
    }

    private void initComponents() {
        scrollNota = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        map = parameters;
        // With action 1 the map must contain "nota", since its items are read with no null check.
        // Other actions only keep the map.
        if (action == 1) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) parameters.get("nota");
            XMLNfeTerceiros xml = (XMLNfeTerceiros) parameters.get("xml");
            // The object is set, pushed to the screen, and then totals are computed from its
            // items, with the XML attached last.
            pnlNotaFiscal.setCurrentObject(nota);
            pnlNotaFiscal.callCurrentObjectToScreen();
            pnlNotaFiscal.calcularTotalizadoresItens(nota.getItemNotaTerceiros());
            pnlNotaFiscal.setXmlNfeTerceiros(xml);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1) {
            try {
                // If saving throws ExceptionService, the error is shown here and also rethrown as
                // a wizard exception carrying the same text.
                pnlNotaFiscal.confirmAction();
                DialogsHelper.showInfo("Nota Fiscal salva com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
                throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
            }
        }
        return map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        try {
            // The screen is copied into the object first so that validation sees the user's edits.
            // Any Throwable makes the step invalid and is only logged, with no dialog from this
            // method.
            pnlNotaFiscal.screenToCurrentObject();
            return pnlNotaFiscal.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Nota fiscal de terceiros";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlNotaFiscal.afterShow();
    }

    /**
     * The wizard listener callbacks have no behavior in this step.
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

    @Override
    public void clear() {
        pnlNotaFiscal.clearScreen();
        // Besides clearing the screen, the form's list is replaced with an empty one.
        pnlNotaFiscal.setList(new ArrayList<>());
    }
}
