/*
 * Shows a purchase order preview in a modal dialog that wraps an OrdemCompraFrame inside a scroll
 * pane and forwards the navigation and list methods to it. openDialog is the entry point: it
 * builds the dialog, hands the list to the embedded frame and moves to the first record. It then
 * blocks on setVisible until the dialog is disposed, either by the Fechar button or by closing the
 * window, and returns the embedded frame's list. The toolbar action buttons are hidden and the
 * action hooks do nothing, while cloning and multiple deletion throw.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;

import mentorcore.exceptions.ExceptionService;

public class EditOrdemCompraFromCotacaoFrame extends javax.swing.JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    /**
     * Assigned in openDialog; the preview and the returned list both come from frame.
     */
    List notas;

    @Override
    public void setList(List lista){

    }

    BodyScroolPanel body = new BodyScroolPanel();
    /**
     * Created during construction, before the constructor body runs, so the constructor can
     * already place it in the scroll pane. The delegating methods below forward to it.
     */
    OrdemCompraFrame frame = new OrdemCompraFrame();

    public EditOrdemCompraFromCotacaoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must precede the following lines, which use the components it creates.
        initComponents();
        btnCancelar.setDontController();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        // The dialog implements ContatoBasePanelInterface by forwarding to frame, so toolbar
        // navigation moves through the embedded frame's list. The buttons hidden next leave the
        // toolbar as a viewer.
        contatoToolbar.setBasePanel(this);
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.getBtnEdit().setVisible(false);
        contatoToolbar.getBtnDelete().setVisible(false);
        contatoToolbar.getBtnClone().setVisible(false);
        contatoToolbar.getBtnConfirm().setVisible(false);
        contatoToolbar.getBtnCancel().setVisible(false);
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    public static List openDialog(List notas) throws FrameDependenceException {
        EditOrdemCompraFromCotacaoFrame d = new EditOrdemCompraFromCotacaoFrame(MainFrame.getInstance(), true);
        d.notas = notas;
        // afterShow runs before the list is set, and first then selects the first record of that
        // list, so the preview opens on that record.
        d.frame.afterShow();
        d.frame.setList(notas);
        d.first();
        ContatoManageComponents.manageButtonsState(0, d.contatoToolbar);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setTitle("Pré Visualização da Ordem de Compra");
        // The dialog is modal, so this call blocks until dispose is called by Fechar or by closing
        // the window; only then is the result read.
        d.setVisible(true);
        // Returns the embedded frame's list as it stands once the dialog has closed.
        return d.getNotaFiscalResult();
    }

    private void btnCancelarActionPerformed() {
        dispose();
    }

    private List getNotaFiscalResult() {
        return frame.getList();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollNota = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();

        // Closing the window disposes the dialog just as the Fechar button does, which also ends
        // the blocking setVisible in openDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The scroll pane at row 2 fills both directions and takes all spare space through its
        // weights of 1.0. The toolbar sits above it at row 1.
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
            @Override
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
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;
    // End of variables declaration//GEN-END:variables

    // <editor-fold defaultstate="collapsed" desc="Overrides">
    public void addCurrentObjectToList() {
        // The methods from here to screenToCurrentObject pass straight through to the embedded
        // OrdemCompraFrame, so navigation state and the current object live there.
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

    /**
     * The edit, confirm, cancel and delete hooks do nothing; their toolbar buttons are hidden in
     * the constructor.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {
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
     * Both clone variants throw UnsupportedOperationException, so callers must not reach them.
     */
    public Object cloneObject(Object toClone) throws ExceptionService{
       throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject(){
           throw new UnsupportedOperationException("Operação não permitida.");

    };

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }
    
    // </editor-fold>
}
