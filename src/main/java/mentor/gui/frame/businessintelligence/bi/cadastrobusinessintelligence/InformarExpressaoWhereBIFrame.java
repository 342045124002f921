/*
 * A modal dialog where the user builds a relative date expression for a BI where-clause: one date
 * variable from a fixed list plus offsets in years, months, days and hours. The static show method
 * builds the dialog, pre-fills it from an existing expression, then blocks until the dialog is
 * disposed. Confirming validates the selection, copies the five inputs into a WhereNodeBIExp and
 * disposes the dialog. Closing without confirming leaves that result null. The input object is
 * only read, so a confirmed edit always returns a newly created expression.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.model.vo.WhereNodeBIExp;
import com.touchcomp.basementormedia.ImageProviderFact;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Each use is one-shot: create, fill, show, read currentExpression.
 */
public class InformarExpressaoWhereBIFrame extends javax.swing.JDialog {

    /**
     * The result handed back by show; it stays null unless Confirmar passes validation, so null
     * means the user cancelled.
     */
    private WhereNodeBIExp currentExpression;

    /**
     * Creates new form InformarExpressaoWhereBIFrame
     */
    public InformarExpressaoWhereBIFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // The model must be set before showExpression runs, because selecting the saved variable
        // needs the fixed list to be in place.
        cmbVariavel.setModel(getComboVariaveis());

        txtAnos.setVerifyValor(false);
        txtDias.setVerifyValor(false);
        txtHoras.setVerifyValor(false);
        txtMeses.setVerifyValor(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbVariavel = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtAnos = new contato.swing.ContatoShortTextField();
        txtMeses = new contato.swing.ContatoShortTextField();
        txtDias = new contato.swing.ContatoShortTextField();
        txtHoras = new contato.swing.ContatoShortTextField();
        btnConfirmar = new contato.swing.ContatoButton();

        // Disposing the modal dialog is what lets the blocked setVisible call in show return.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Labels sit in column 0 and inputs in column 1. Row 1 holds no component, so
        // GridBagLayout gives it no height.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Varíavel");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        getContentPane().add(cmbVariavel, gridBagConstraints);

        contatoLabel2.setText("Anos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Meses");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Dias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Horas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel5, gridBagConstraints);

        // Each duration field starts at "0", so an untouched field means no offset in that unit.
        txtAnos.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(txtAnos, gridBagConstraints);

        txtMeses.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(txtMeses, gridBagConstraints);

        txtDias.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(txtDias, gridBagConstraints);

        txtHoras.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(txtHoras, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(101, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        // Sizes the dialog to its components' preferred sizes; the button's fixed 101x20 size
        // feeds into this.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        btnConfirmarActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed


    /**
     * Returns the confirmed expression, or null if the dialog was closed another way; a null
     * argument opens the dialog with its defaults.
     */
    public static WhereNodeBIExp show(WhereNodeBIExp whereNodeBIExp) {
        // The dialog is created modal over the main frame, which is what makes the later
        // setVisible call wait for the user.
        InformarExpressaoWhereBIFrame informarExpressaoWhereBIFrame = new InformarExpressaoWhereBIFrame(MainFrame.getInstance(), true);
        // Pre-filling must happen before setVisible, because that call does not return until the
        // dialog is disposed.
        informarExpressaoWhereBIFrame.showExpression(whereNodeBIExp);
        // A null reference component centres the dialog on the screen.
        informarExpressaoWhereBIFrame.setLocationRelativeTo(null);
        informarExpressaoWhereBIFrame.setVisible(true);
        // Read after the modal wait ends, so the value is whatever btnConfirmarActionPerformed
        // stored, or null.
        return informarExpressaoWhereBIFrame.currentExpression;
    }

    private void showExpression(WhereNodeBIExp whereNodeBIExp) {
        // With a null expression the fields keep their construction defaults: the first variable
        // and all offsets at "0".
        if (whereNodeBIExp != null) {
            this.cmbVariavel.setSelectedItem(whereNodeBIExp.getVariavel());
            this.txtAnos.setShort(whereNodeBIExp.getAnos());
            this.txtDias.setShort(whereNodeBIExp.getDias());
            this.txtHoras.setShort(whereNodeBIExp.getHoras());
            this.txtMeses.setShort(whereNodeBIExp.getMeses());
        }
    }

    /**
     * Copies all inputs into the result only after validation. A failed check keeps the dialog
     * open, so the user can correct the input and confirm again.
     */
    private void btnConfirmarActionPerformed() {
        if (isValidContinue()) {
            // Lazy creation means the object passed to show is never modified; a new expression is
            // built on the first successful confirm.
            if (currentExpression == null) {
                currentExpression = new WhereNodeBIExp();
            }
            currentExpression.setAnos(txtAnos.getShort());
            currentExpression.setMeses(txtMeses.getShort());
            currentExpression.setDias(txtDias.getShort());
            currentExpression.setHoras(txtHoras.getShort());
            // The cast is valid because the combo model holds only String entries.
            currentExpression.setVariavel((String) cmbVariavel.getSelectedItem());
            // Closing here ends the modal wait in show.
            dispose();
        }
    }

    /**
     * Only the variable is required; the four offsets are not checked here.
     */
    private boolean isValidContinue() {
        // DefaultComboBoxModel selects the first element added, so "data_atual" is selected from
        // the start; this check fires only if the selection was cleared.
        if (cmbVariavel.getSelectedItem() == null) {
            DialogsHelper.showInfo("Campo varíavel é obrigatório.");
            return false;
        }
        return true;
    }

    /**
     * The strings are stored verbatim in the expression. Adding, removing or renaming an entry
     * changes what later code reading setVariavel receives.
     */
    private DefaultComboBoxModel getComboVariaveis() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement("data_atual");
        model.addElement("data_atual_hora");
        model.addElement("primeiro_dia_mes");
        model.addElement("ultimo_dia_mes");
        model.addElement("primeiro_dia_ano");
        model.addElement("ultimo_dia_ano");
        return model;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoComboBox cmbVariavel;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoShortTextField txtAnos;
    private contato.swing.ContatoShortTextField txtDias;
    private contato.swing.ContatoShortTextField txtHoras;
    private contato.swing.ContatoShortTextField txtMeses;
    // End of variables declaration//GEN-END:variables

}
