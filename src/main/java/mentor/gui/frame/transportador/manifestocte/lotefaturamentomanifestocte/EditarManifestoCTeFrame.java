/*
 * Wizard step that lets the user review and edit a list of electronic manifests, by embedding a
 * ManifestoCteEletronicoFrame under a toolbar and forwarding list, navigation and screen calls to
 * it. On entering forward, showPanel loads the "conhecimentos" list into the frame and holds
 * "xmlNotas" unchanged. closePanel returns both under the same keys. isValidNext checks every
 * manifest with the frame's validation, and isValidPrior asks for confirmation before leaving with
 * a non-empty list. Edit, confirm and delete actions do nothing here, while clone and multiple
 * delete throw.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;

import mentorcore.exceptions.ExceptionService;

public class EditarManifestoCTeFrame extends JPanel implements ContatoBasePanelInterface, ContatoControllerSubResourceInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit, WizardInterface {

    /**
     * Owns the list, the current index and the form fields; this panel keeps no copy of them.
     */
    private ManifestoCteEletronicoFrame frame = new ManifestoCteEletronicoFrame();
    /**
     * Only carried through the wizard; nothing here reads or changes it.
     */
    private List xmlNotas;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    public EditarManifestoCTeFrame() throws FrameDependenceException {
        initComponents();

        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(frame, 0, false, 1);
        // Component and toolbar states are set before the toolbar is bound to this panel, so
        // toolbar actions reach this class's methods.
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        // New is hidden because this step only edits the entries it receives.
        contatoToolbar.getBtnNew().setVisible(false);

        contatoToolbar.setBasePanel(this);

        // Starts the embedded frame with a blank screen before any list is loaded.
        frame.clearScreen();
        frame.afterShow();

    }

    private void initComponents() {

        contatoToolbar = new ContatoToolbarItens();
        scrollNota = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        contatoToolbar.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;

        add(contatoToolbar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        add(scrollNota, gridBagConstraints);
    }

    /**
     * This method and every one down to screenToCurrentObject forwards straight to the embedded
     * frame.
     */
    public void addCurrentObjectToList() {
        frame.addCurrentObjectToList();
    }

    public void currentObjectToScreen() {
        frame.currentObjectToScreen();
    }

    public void deleteFromList() {
        frame.deleteFromList();
    }

    public boolean first() {
        return frame.first();
    }

    public void getFirstFocus() {
        frame.getFirstFocus();
    }

    public List getList() {
        return frame.getList();
    }

    public void callCurrentObjectToScreen() {
        frame.callCurrentObjectToScreen();
    }

    public boolean isFirst() {
        return frame.isFirst();
    }

    public boolean isLast() {
        return frame.isLast();
    }

    public boolean isListEmpty() {
        return frame.isListEmpty();
    }

    public void clearScreen() {
        frame.clearScreen();
    }

    public Object getCurrentObject() {
        return frame.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        frame.setCurrentObject(currentObject);
    }

    public int getCurrentIndex() {
        return frame.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        frame.setCurrentIndex(index);
    }

    public boolean isValidBeforeSave() {
        return frame.isValidBeforeSave();
    }

    public boolean last() {
        return frame.last();
    }

    public boolean next() {
        return frame.next();
    }

    public boolean prior() {
        return frame.prior();
    }

    public void screenToCurrentObject() {
        frame.screenToCurrentObject();
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // A failure in the frame's beforeEdit, checked or not, is rethrown wrapped in
        // ExceptionService.
        if (frame instanceof ContatoBeforeEdit) {
            try {
                ((ContatoBeforeEdit) frame).beforeEdit();
            } catch (Exception ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    /**
     * Edit, delete and confirm do nothing at this level; only cancel is forwarded to the frame.
     */
    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void cancelAction() {
        frame.cancelAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Both clone forms refuse with UnsupportedOperationException.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void setList(List lista) {
        frame.setList(lista);
    }

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // 1: entering the panel moving forward in the wizard
        if (action == 1) {
            // A missing key gives null, which is passed on to the frame's setList as is.
            List con = (List) parameters.get("conhecimentos");
            xmlNotas = (List) parameters.get("xmlNotas");

            setList(con);
            // Moves to the first entry before the navigation buttons are updated, so they match
            // that position.
            first();
            contatoToolbar.manageItemNavigationButtons();
        }

    }

    /**
     * The action is ignored, and the same two keys are returned whether the wizard moves forward
     * or back.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap parameters = new HashMap();
        parameters.put("conhecimentos", getList());
        parameters.put("xmlNotas", xmlNotas);
        return parameters;
    }

    /**
     * Stops at the first manifest that fails the frame's check, shows its series and number and
     * blocks the step; an empty list passes.
     */
    public boolean isValidNext() throws ContatoWizardException {
        for (Object o : getList()) {
            ManifestoCteEletronico c = (ManifestoCteEletronico) o;
            if (!frame.isValidBeforeSave(c)) {
                DialogsHelper.showInfo("Verifique o Manifesto CTe:\n" + "Serie: " + c.getSerie() + "\nNumero: " + c.getNumero());
                return false;
            }
        }
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        if (getList().size() > 0) {
            // An answer of 0 lets the wizard go back, and any other answer keeps this step.
            if (0 == DialogsHelper.showQuestion("Se voltar, perderá quaisquer alterações realizadas em CTe, continuar?")) {
                return true;
            } else {
                return false;
            }

        } else {

            return true;
        }
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "ManifestoCte";
    }

    /**
     * Refuses with ExceptionService, unlike the clone methods, which throw
     * UnsupportedOperationException.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

}
