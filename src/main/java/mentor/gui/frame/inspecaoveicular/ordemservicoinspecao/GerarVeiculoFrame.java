/*
 * Hosts the VeiculoFrame vehicle registration panel inside a modal dialog and returns the first
 * record in that panel's list once the dialog is closed. The dialog is the toolbar's base panel
 * and forwards almost every interface method to the embedded panel, which holds the list, current
 * object and index. openDialog and openDialogParams build the dialog, prepare the panel, block in
 * setVisible until the window is disposed, and then read the result. openDialogParams also
 * prefills the plate field.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.event.ActionEvent;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class GerarVeiculoFrame extends javax.swing.JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    List notas;
    BodyScroolPanel body = new BodyScroolPanel();
    /**
     * Embedded panel that holds the records; the delegating methods below and getNotaFiscalResult
     * all go through it.
     */
    VeiculoFrame frame = new VeiculoFrame();

    public GerarVeiculoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnCancelar.setDontController();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 2, false, 2);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        // Toolbar actions reach the embedded panel through this dialog; hiding New and the
        // navigation buttons leaves no toolbar path to create or move between records.
        contatoToolbar.setBasePanel(this);
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.getBtnFirst().setVisible(false);
        contatoToolbar.getBtnLast().setVisible(false);
        contatoToolbar.getBtnNext().setVisible(false);
        contatoToolbar.getBtnPrior().setVisible(false);
        // The form starts empty; the open methods then load or prefill it.
        frame.clearScreen();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollNota = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();

        // Disposing on close, like the Fechar button, ends the modal setVisible call that the open
        // methods wait on.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Row 2, under the toolbar in row 1; weights of 1 give the scroll pane all spare space.
        getContentPane().add(scrollNota, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));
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
    }// </editor-fold>//GEN-END:initComponents

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        btnCancelarActionPerformed();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Because the dialog is modal, setVisible returns only after the dialog is disposed, so
     * getNotaFiscalResult sees the list as the user left it.
     */
    public static Object openDialog() throws FrameDependenceException {
        GerarVeiculoFrame d = new GerarVeiculoFrame(MainFrame.getInstance(), true);
        d.frame.afterShow();
        // Moves the prepared panel to its first record through the delegating first().
        d.first();
        ContatoManageComponents.manageButtonsState(2, d.contatoToolbar);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.getNotaFiscalResult();
    }

    /**
     * Unlike openDialog, this loads no first record; the given plate is written into the panel's
     * plate field before the dialog is shown.
     */
    public static Object openDialogParams(String placa) throws FrameDependenceException {
        GerarVeiculoFrame d = new GerarVeiculoFrame(MainFrame.getInstance(), true);
        d.frame.afterShow();
        ContatoManageComponents.manageButtonsState(2, d.contatoToolbar);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.frame.setTxtPlaca(placa);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.getNotaFiscalResult();
    }

    private void btnCancelarActionPerformed() {
        this.dispose();
    }

    /**
     * Returns element 0 of the embedded panel's list, or null when that list is null or empty;
     * with three records listed, the first one is returned.
     */
    private Object getNotaFiscalResult() {
        if (frame.getList() != null && !frame.getList().isEmpty()) {
            return frame.getList().get(0);
        }
        return null;
    }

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

    /**
     * This is the same list that getNotaFiscalResult inspects after the dialog closes.
     */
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

    /**
     * Only copies the screen into the current object; nothing extra is built for vehicles.
     */
    public void screenToCurrentObject() {
        frame.screenToCurrentObject();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;
    // End of variables declaration//GEN-END:variables

    @Override
    public void confirmAction() throws ExceptionService {
        // Forwarded to the embedded panel; the cancel, delete and edit hooks below are empty, so
        // those actions do nothing here.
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
     * Cloning throws UnsupportedOperationException and multi-delete throws ExceptionService, so
     * this dialog offers neither action.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void beforeEdit() throws Exception {
    }

    /**
     * The argument is discarded; records stay in the embedded panel, and getList reads them from
     * there.
     */
    @Override
    public void setList(List lista) {
    }
}
