/*
 * Collects an exam code, a lab's CNPJ/CPF and name, and a CRM's UF and number for one row in a
 * modal dialog, returning them as an InfoAdicionalRotinaPeriodica. showDados is the entry point:
 * it builds the dialog, which loads the UF list and then prefills any info the row already holds,
 * and blocks on setVisible until the dialog is disposed. The field infoAdd carries the answer out:
 * it starts as the row's existing info or null, and is replaced by a new object only when Salvar
 * passes its checks. Leaving the CNPJ field commits, reformats and validates it, clearing it when
 * invalid.
 */
package mentor.gui.frame.rh.rotinasperiodicas.panel;

import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;

import java.text.ParseException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class InfoAdicionalRotinaPanel extends JDialog {

    /**
     * Result read by showDados; stays null when the dialog opens for a row with no saved info and
     * closes without saving.
     */
    InfoAdicionalRotinaPeriodica infoAdd = null;
    Logger logger = Logger.getLogger(getClass());
    /**
     * Creates new form InfoAdicionalRotinaPanel
     */
    public InfoAdicionalRotinaPanel() {
        // Unlike the private constructor, this one does not load the UF list, and it starts
        // infoAdd as an empty object rather than null.
        initComponents();
        infoAdd = new InfoAdicionalRotinaPeriodica();
    }

    private InfoAdicionalRotinaPanel(javax.swing.JFrame parent, boolean modal, ItemManutencaoRotinasPessoas vo) {
        super(parent, modal);
        initComponents();
        // UFs are loaded before values so the saved UF can be looked up among the combo's items
        // when it is selected.
        carregarUFs();
        carregarValores(vo);
    }

    private void carregarValores(ItemManutencaoRotinasPessoas vo) {
        // With no saved info the fields stay empty and infoAdd stays null. Otherwise infoAdd
        // points at the row's own object, so closing without saving hands that same object back
        // and the row is unchanged.
        if(vo.getInfoAdicionalRotina() != null) {
            infoAdd = vo.getInfoAdicionalRotina();
            txtCodigoExame.setText(infoAdd.getCodigoExame());
            txtCnpj.setText(infoAdd.getCnpjLaboratorio());
            txtLaborario.setText(infoAdd.getNomeLaboratorio());
            cmbUf.setSelectedItem(infoAdd.getUfCrm());
            txtNrCrm.setText(infoAdd.getNumeroCrm());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoDateTextField1 = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtCodigoExame = new contato.swing.ContatoTextField();
        lblCGC = new contato.swing.ContatoLabel();
        txtCnpj = new contato.swing.ContatoMaskTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtLaborario = new contato.swing.ContatoTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbUf = new contato.swing.ContatoComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtNrCrm = new contato.swing.ContatoTextField();
        contatoButton1 = new contato.swing.ContatoButton();

        // Every control sits in grid column 0, with labels and fields alternating on rows 2 to 12.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel2.setText("Codigo Exame");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtCodigoExame.setMinimumSize(new java.awt.Dimension(300, 25));
        txtCodigoExame.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtCodigoExame, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(lblCGC, gridBagConstraints);

        txtCnpj.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCnpj.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCnpj.putClientProperty("ACCESS",1);
        // Caps the CNPJ/CPF text, typed or formatted, at 18 characters.
        txtCnpj.setDocument(new FixedLengthDocument(18));
        // Leaving the field runs commit, formatting and validation through cgcFocus.
        txtCnpj.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCnpjFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        getContentPane().add(txtCnpj, gridBagConstraints);

        contatoLabel3.setText("Nome Laboratorio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        txtLaborario.setMinimumSize(new java.awt.Dimension(300, 25));
        txtLaborario.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtLaborario, gridBagConstraints);

        contatoLabel4.setText("UF - CRM");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        cmbUf.setMinimumSize(new java.awt.Dimension(90, 25));
        cmbUf.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(cmbUf, gridBagConstraints);

        contatoLabel5.setText("Nr CRM");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(contatoLabel5, gridBagConstraints);

        txtNrCrm.setMinimumSize(new java.awt.Dimension(300, 25));
        txtNrCrm.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only this row has horizontal weight, so spare width goes to column 0.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(txtNrCrm, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Salvar");
        contatoButton1.setMaximumSize(new java.awt.Dimension(100, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(100, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(100, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Vertical weight on the last row takes the spare height, keeping the fields packed at the
        // top of the dialog.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 85, 0, 0);
        getContentPane().add(contatoButton1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtCnpjFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCnpjFocusLost
        cgcFocus();
    }//GEN-LAST:event_txtCnpjFocusLost

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        criarInfoAdicional();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * commitEdit pushes the typed text into the masked field's value and throws ParseException
     * when the text does not fit; the error is then logged and shown and no formatting runs.
     */
    private void cgcFocus() {
        try {
            txtCnpj.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(),  ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Input that is blank after ToolString.refina ends here with an emptied field, so validation
     * never reports an empty CNPJ as invalid.
     */
    private void mascaraCgcCPF() {
        String string = ToolString.refina(txtCnpj.getText());
        if (string != null && string.trim().length() > 0) {
            txtCnpj.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpj.setText(null);
        }
    }

    /**
     * Reads the digits back through getString after formatting. An invalid number wipes both value
     * and text and shows an error, so the save check in criarInfoAdicional will then stop on an
     * empty CNPJ. One fixed value is exempt from the check.
     */
    private void validarMascaraCgc() {
        String string = ToolString.refina(txtCnpj.getString());
        if (string != null && string.trim().length() > 0) {
            if (!string.equalsIgnoreCase("00000000000000") && !IsValid.testCPFCNPJ(string)) {
                txtCnpj.setValue(null);
                txtCnpj.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            } else {
                txtCnpj.setText(FormatUtil.formatCNPJCPF(string));
            }
        }
    }

    /**
     * A new JFrame serves as owner and is disposed once the modal setVisible returns. setBounds
     * gives a 420 by 350 size, and setLocationRelativeTo(null) then centers it on screen. The
     * return is infoAdd as the dialog left it, whether or not Salvar was pressed.
     */
    public static InfoAdicionalRotinaPeriodica showDados(ItemManutencaoRotinasPessoas vo){
        javax.swing.JFrame owner = new javax.swing.JFrame();
        InfoAdicionalRotinaPanel dialog = new InfoAdicionalRotinaPanel(owner, true, vo);
        dialog.setBounds(0, 0, 420, 350);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Informações Adicionais");
        dialog.setVisible(true);
        owner.dispose();
        return  dialog.infoAdd;
    }
    /**
     * Checks run in the order CNPJ, UF, CRM number, each returning early with a message and
     * leaving the dialog open; lab name and exam code are optional. Only when all three pass is a
     * fresh object built, so the row's previous object is never modified, and the CNPJ is stored
     * refined rather than as the formatted text.
     */
    private void criarInfoAdicional(){
        if(ToolString.refina(txtCnpj.getText()) == null || ToolString.refina(txtCnpj.getText()).trim().isEmpty()){
            DialogsHelper.showInfo("Informe o CNPJ do Laboratorio responsavel pelo Exame");
            return;
        }
        if(cmbUf.getSelectedItem() == null){
            DialogsHelper.showInfo("Informe a Uf do CRM");
            return;
        }

        if(txtNrCrm.getText() == null || txtNrCrm.getText().isEmpty()){
            DialogsHelper.showInfo("Informe o numero do CRM");
            return;
        }else{
            infoAdd = new InfoAdicionalRotinaPeriodica();
            infoAdd.setNomeLaboratorio(txtLaborario.getText());
            infoAdd.setCnpjLaboratorio(ToolString.refina(txtCnpj.getText()));
            infoAdd.setUfCrm((UnidadeFederativa) cmbUf.getSelectedItem());
            infoAdd.setNumeroCrm(txtNrCrm.getText());
            infoAdd.setCodigoExame(txtCodigoExame.getText());
            // Disposing closes the modal dialog, letting setVisible in showDados return with the
            // new infoAdd.
            this.dispose();
        }
    }

    /**
     * Fills the UF combo from every UnidadeFederativa the service returns. On ExceptionService the
     * error is logged and shown and the combo keeps its previous model, so the dialog still opens.
     */
    private void carregarUFs(){
        try {
            // The combo lists the UFs in the order the service returns them.
            List uf = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUf.setModel(new DefaultComboBoxModel(uf.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(),  ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoComboBox cmbUf;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoDateTextField contatoDateTextField1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    protected contato.swing.ContatoLabel lblCGC;
    protected contato.swing.ContatoMaskTextField txtCnpj;
    private contato.swing.ContatoTextField txtCodigoExame;
    private contato.swing.ContatoTextField txtLaborario;
    private contato.swing.ContatoTextField txtNrCrm;
    // End of variables declaration//GEN-END:variables
}
