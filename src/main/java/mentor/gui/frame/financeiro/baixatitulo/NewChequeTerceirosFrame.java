/*
 * Modal dialog that shows a ChequeTerceirosFrame panel so the user can enter a third-party cheque,
 * and hands the entered cheque back to the caller. The static openDialog builds the dialog, shows
 * it, blocks until it is disposed, then reads the chequeTerceiros field. The constructor fills the
 * panel from the given person, representative and base cheque. Ok stores the panel's object only
 * when it validates. Cancel and closing the window both leave the result null.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementormedia.ImageProviderFact;

import mentor.gui.controller.ManageComponents;
import mentor.gui.frame.framework.main.MainFrame;

public class NewChequeTerceirosFrame extends javax.swing.JDialog {

    /**
     * Result read by openDialog after the dialog closes; stays null unless Ok passes validation,
     * and Cancel or the window's close button set it back to null.
     */
    private ChequeTerceiros chequeTerceiros;

    /**
     * initComponents must run first because it creates pnlChequeTerceiros, which the next two
     * calls use.
     */
    public NewChequeTerceirosFrame(java.awt.Frame parent, boolean modal, Pessoa responsavel, Representante rep, ChequeTerceiros base) {
        super(parent, modal);
        initComponents();
        pnlChequeTerceiros.clearScreen();
        pnlChequeTerceiros.buildInfo(responsavel, rep, base);
        // Closing from the title bar is treated as a cancel: the result is cleared, and
        // DISPOSE_ON_CLOSE then disposes the dialog.
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                super.windowClosing(e);
                chequeTerceiros = null;
            }

        });
        setTitle("Informe os Cheques de Terceiros");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        btnOk = new contato.swing.ContatoButton();
        contatoScrollPane1 = new contato.swing.ContatoScrollPane();
        pnlChequeTerceiros = new mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame();

        // Disposing on close is what ends the blocking setVisible(true) in openDialog when the
        // user closes the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 23));

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        // Button row: Ok sits in column 0 and Cancel in column 1 of contatoPanel1's grid.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnOk.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnOk, gridBagConstraints);

        // The button row has weighty 0, so the scroll pane below, with weighty 0.1, gets all extra
        // vertical space when the dialog is resized.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlChequeTerceiros);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoScrollPane1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        btnOkActionPerformed();
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        btnCancelarActionPerformed();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Because the dialog is modal, setVisible(true) returns only after dispose, so the value
     * returned is whatever Ok, Cancel or window closing left in chequeTerceiros, or null if no
     * cheque was accepted.
     */
    public static ChequeTerceiros openDialog(Pessoa responsavel, Representante rep, ChequeTerceiros base) {
        NewChequeTerceirosFrame b = new NewChequeTerceirosFrame(MainFrame.getInstance(), true, responsavel, rep, base);
        ManageComponents.manageComponentsState(b.getContentPane(), 3, false);
        // This size replaces the one pack() chose in initComponents; a null argument to
        // setLocationRelativeTo centers the dialog on the screen.
        b.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        b.setLocationRelativeTo(null);
        b.setVisible(true);
        return b.getChequeTerceiros();
    }

    // <editor-fold defaultstate="collapsed" desc="Componentes Locais">
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnOk;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoScrollPane contatoScrollPane1;
    private mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame pnlChequeTerceiros;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    /**
     * A value set here before the dialog closes is overwritten by Ok, Cancel or window closing.
     */
    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    private void btnOkActionPerformed() {
        // Screen values are copied into the panel's current object first, so the validation that
        // follows checks what the user typed.
        pnlChequeTerceiros.screenToCurrentObject();
        // On failed validation the dialog stays open and the result keeps its previous value.
        if (pnlChequeTerceiros.isValidBeforeSave()) {
            chequeTerceiros = (ChequeTerceiros) pnlChequeTerceiros.getCurrentObject();
            dispose();
        }
    }

    /**
     * Clearing the result makes openDialog return null, exactly as closing the window does.
     */
    private void btnCancelarActionPerformed() {
        chequeTerceiros = null;
        dispose();
    }

}
