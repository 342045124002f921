/*
 * Modal dialog that wraps a ProprietarioFrame in a scroll pane under a toolbar, so an owner can be
 * registered and handed back to the caller. The ContatoBasePanelInterface navigation, list and
 * save methods forward to the embedded frame, and the toolbar, bound to this dialog, drives that
 * frame through them. openDialog and openDialogParams build the dialog, prepare the frame and show
 * it. Because the dialog is modal, they then block until it closes and return the first element of
 * the frame's list, or null. Cancel, edit, delete and setList do nothing, and clone and multiple
 * delete throw.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.cadastros.inspecaoveicular.proprietario.ProprietarioFrame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class GerarProprietarioFrame extends javax.swing.JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    List notas;
    BodyScroolPanel body = new BodyScroolPanel();
    /**
     * The single embedded frame that holds the list, the current index and the current object; all
     * the delegating methods below act on it.
     */
    ProprietarioFrame frame = new ProprietarioFrame();

    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    public GerarProprietarioFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnCancelar.setDontController();
        // The owner form is shown inside the scroll pane rather than added straight to the content
        // pane.
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 2, false, 2);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        // After this, toolbar actions call this dialog's Confirm, Cancel, Delete and Edit methods,
        // which forward to frame.
        contatoToolbar.setBasePanel(this);
        // The new, first, last, next and prior buttons are hidden from the toolbar.
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.getBtnFirst().setVisible(false);
        contatoToolbar.getBtnLast().setVisible(false);
        contatoToolbar.getBtnNext().setVisible(false);
        contatoToolbar.getBtnPrior().setVisible(false);
        // Starts with an empty form.
        frame.clearScreen();
    }

    private void initComponents() {

        scrollNota = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();

        // Both closing the window and the Fechar button dispose the dialog, which ends the
        // blocking setVisible call in the open methods.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The scroll pane in row 2 fills both directions and takes all extra space; the toolbar
        // sits in row 1 above it.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(scrollNota, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoToolbar.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoToolbar, gridBagConstraints);

        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    /**
     * Prepares the frame, moves it to its first record, ticks the active flag, sizes the dialog to
     * the screen maximum and shows it. setVisible blocks until the dialog closes, then the result
     * is read.
     */
    public static Object openDialog() throws mentor.exception.FrameDependenceException {
        final GerarProprietarioFrame d = new GerarProprietarioFrame(MainFrame.getInstance(), true);
        d.frame.afterShow();
        d.first();
        ContatoManageComponents.manageButtonsState(2, d.contatoToolbar);
        d.frame.getPnlPessoa().setChkAtivo(true);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.getNotaFiscalResult();
    }
    
    /**
     * Same as openDialog, but it skips first() and puts the given cpf into the complemento panel's
     * CGC field before showing, so the form opens with that value filled in.
     */
    public static Object openDialogParams(String cpf) throws mentor.exception.FrameDependenceException {
        final GerarProprietarioFrame d = new GerarProprietarioFrame(MainFrame.getInstance(), true);
        d.frame.afterShow();
        ContatoManageComponents.manageButtonsState(2, d.contatoToolbar);
        d.frame.getPnlPessoa().setChkAtivo(true);
        d.frame.getPnlPessoa().getPnlComplemento().setTxtCGC(cpf);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.getNotaFiscalResult();
    }

    private void btnCancelarActionPerformed() {
        dispose();
    }

    /**
     * Returns index 0 of the frame's list, or null when that list is null or empty. For example, a
     * list holding [A, B] yields A.
     */
    private Object getNotaFiscalResult() {
        if (frame.getList() != null && !frame.getList().isEmpty()) {
            return frame.getList().get(0);
        } else {
            return null;
        }
    }

    /**
     * This and the following interface methods pass straight through to frame, so any state they
     * read or change lives in ProprietarioFrame, not in this dialog.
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

    public void setCurrentIndex(int currentIndex) {
        frame.setCurrentIndex(currentIndex);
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
    public void confirmAction() throws ExceptionService {
        // Saving is done by the frame; an ExceptionService it throws goes back to the toolbar that
        // called this.
        frame.confirmAction();
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    @Override
    public void editAction() throws ExceptionService {

    }

    /**
     * Cloning is not supported: both overloads throw UnsupportedOperationException with the same
     * message.
     */
    public Object cloneObject(Object currentObject) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Unlike the clone methods, this throws the checked ExceptionService, so the caller's
        // service error handling receives it.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void beforeEdit() throws Exception {
    }

    @Override
    public void setList(List list) {
    }

}
