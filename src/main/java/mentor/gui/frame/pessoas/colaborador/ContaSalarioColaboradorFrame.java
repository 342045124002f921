/*
 * Shows a person's salary bank accounts in a table and edits one account at a time: agency,
 * account, check digits, DAC, bank, account razão, active flag and the holder's CPF/CNPJ. The
 * table is rebuilt from the base panel's list, and a row click loads that account into the fields
 * through currentObject. On save, screenToCurrentObject builds a fresh ContaSalarioColaborador
 * from the widgets, isValidBeforeSave checks it, and confirmAction stores it, attaching the
 * panel's pessoa when the object has none. Choosing a bank reloads the razão combo with that
 * bank's options, and the CPF/CNPJ field is masked and validated when it loses focus.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.NumeroRazaoContaBancaria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.pessoas.colaborador.model.ContaSalarioColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.ContaSalarioTableModel;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Two views of the same accounts exist side by side: the inherited list, which the base panel
 * navigates, and tblContas, which only changes when updateTableContas copies that list into it
 * again.
 */
public class ContaSalarioColaboradorFrame extends BasePanel implements New, Cancel {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * No widget shows this timestamp, so it is kept here between currentObjectToScreen and
     * screenToCurrentObject and written back unchanged; it stays null until an account has been
     * shown.
     */
    private Timestamp dataAtualizacao;
    /**
     * Owner given to an account at save time when the account itself carries no pessoa; it is set
     * from outside through setPessoa.
     */
    private Pessoa pessoa;

    public ContaSalarioColaboradorFrame() {
        // The widgets must exist before the next three calls, since each of them uses the toolbar,
        // table or combos. Loading the banks here means every construction queries the database.
        initComponents();
        initToolbar();
        initTableContas();
        initComboBancos();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        jPanel1 = new contato.swing.ContatoPanel();
        // The toolbar receives this panel at construction, and initToolbar binds it again through
        // setBasePanel.
        toolbarItensBasicButtons1 = new contato.swing.ContatoToolbarItens(this);
        txtDac = new contato.swing.ContatoMaskTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        chkAtivo = new contato.swing.ContatoCheckBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        pnlAgencia = new contato.swing.ContatoPanel();
        txtAgencia = new contato.swing.ContatoMaskTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtDvAgencia = new contato.swing.ContatoMaskTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtContaCorrente = new contato.swing.ContatoMaskTextField();
        txtDvContaCorrente = new contato.swing.ContatoMaskTextField();
        cmbNumRazaoContaBancaria = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        cmbBancos = new contato.swing.ContatoComboBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblContas = new contato.swing.ContatoTable();
        txtCGC = new contato.swing.ContatoMaskTextField();
        lblCGC = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel1.setPreferredSize(new java.awt.Dimension(500, 300));

        toolbarItensBasicButtons1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(toolbarItensBasicButtons1, gridBagConstraints);

        txtDac.setPreferredSize(new java.awt.Dimension(25, 18));
        txtDac.putClientProperty("ACCESS", 1);
        // FixedLengthDocument caps each field's length: one character here, five for the agency,
        // one for its digit, twelve for the account, two for its digit and eighteen for the
        // CPF/CNPJ.
        txtDac.setDocument(new FixedLengthDocument(1));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        jPanel1.add(txtDac, gridBagConstraints);

        contatoLabel8.setText("DAC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 0);
        jPanel1.add(contatoLabel8, gridBagConstraints);

        chkAtivo.setText("Ativo");
        chkAtivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAtivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        jPanel1.add(chkAtivo, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        // The identifier and registration date are only filled from code, through
        // currentObjectToScreen and clearScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 44, 0, 0);
        jPanel1.add(txtDataCadastro, gridBagConstraints);

        pnlAgencia.setMinimumSize(new java.awt.Dimension(414, 90));
        pnlAgencia.setPreferredSize(new java.awt.Dimension(414, 90));

        txtAgencia.putClientProperty("ACCESS", 1);
        txtAgencia.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAgencia.add(txtAgencia, gridBagConstraints);

        contatoLabel6.setText("Agência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlAgencia.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("_");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlAgencia.add(contatoLabel7, gridBagConstraints);

        txtDvAgencia.setMinimumSize(new java.awt.Dimension(25, 18));
        txtDvAgencia.setPreferredSize(new java.awt.Dimension(25, 18));
        txtDvAgencia.putClientProperty("ACCESS", 1);
        txtDvAgencia.setDocument(new FixedLengthDocument(1));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlAgencia.add(txtDvAgencia, gridBagConstraints);

        contatoLabel5.setText("_");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlAgencia.add(contatoLabel5, gridBagConstraints);

        contatoLabel4.setText("Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlAgencia.add(contatoLabel4, gridBagConstraints);

        txtContaCorrente.setPreferredSize(new java.awt.Dimension(150, 18));
        txtContaCorrente.putClientProperty("ACCESS", 1);
        txtContaCorrente.setDocument(new FixedLengthDocument(12));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAgencia.add(txtContaCorrente, gridBagConstraints);

        txtDvContaCorrente.setMinimumSize(new java.awt.Dimension(25, 18));
        txtDvContaCorrente.setPreferredSize(new java.awt.Dimension(25, 18));
        txtDvContaCorrente.putClientProperty("ACCESS", 1);
        txtDvContaCorrente.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlAgencia.add(txtDvContaCorrente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlAgencia.add(cmbNumRazaoContaBancaria, gridBagConstraints);

        contatoLabel2.setText("Razao da Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 15, 0, 0);
        pnlAgencia.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Banco");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 15, 0, 0);
        pnlAgencia.add(contatoLabel3, gridBagConstraints);

        // Every item change of the bank combo reloads the razão options, and the handler below
        // skips a null selection.
        cmbBancos.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbBancosItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlAgencia.add(cmbBancos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jPanel1.add(pnlAgencia, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 292));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 292));

        // Placeholder model only; initTableContas replaces both the data model and the column
        // model.
        tblContas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblContas.setMaximumSize(new java.awt.Dimension(440, 270));
        tblContas.setMinimumSize(new java.awt.Dimension(440, 270));
        tblContas.setPreferredScrollableViewportSize(new java.awt.Dimension(440, 270));
        tblContas.setPreferredSize(new java.awt.Dimension(440, 270));
        tblContas.setProcessFocusFirstCell(false);
        jScrollPane1.setViewportView(tblContas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        txtCGC.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCGC.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCGC.putClientProperty("ACCESS", 1);
        // Eighteen characters is exactly the length of a masked CNPJ: fourteen digits plus two
        // dots, a slash and a hyphen.
        txtCGC.setDocument(new FixedLengthDocument(18));
        // Masking and validation run on focus loss instead of on each keystroke, so the user can
        // type raw digits freely.
        txtCGC.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCGCFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        jPanel1.add(txtCGC, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF Titular da Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        jPanel1.add(lblCGC, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void chkAtivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkAtivoActionPerformed
        // The boolean the helper returns is discarded here; only its change to the checkbox
        // matters.
        chkAtivoActionPerformed();
    }//GEN-LAST:event_chkAtivoActionPerformed

    private void cmbBancosItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbBancosItemStateChanged
        // After cmbBancos.clear() the selection becomes null, and the razão options then stay as
        // they were instead of being reloaded.
        if (cmbBancos.getSelectedItem() != null) {
            preencheComboNumRazaoContaBancaria((InstituicaoValores) cmbBancos.getSelectedItem());
        }
    }//GEN-LAST:event_cmbBancosItemStateChanged

    private void txtCGCFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCGCFocusLost
        // Delegates so the mask can also be applied from outside the focus event, since cgcFocus
        // is public.
        cgcFocus();
    }//GEN-LAST:event_txtCGCFocusLost
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chkAtivo;
    private contato.swing.ContatoComboBox cmbBancos;
    private contato.swing.ContatoComboBox cmbNumRazaoContaBancaria;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    protected contato.swing.ContatoLabel lblCGC;
    private contato.swing.ContatoPanel pnlAgencia;
    private contato.swing.ContatoTable tblContas;
    private contato.swing.ContatoToolbarItens toolbarItensBasicButtons1;
    private contato.swing.ContatoMaskTextField txtAgencia;
    protected contato.swing.ContatoMaskTextField txtCGC;
    private contato.swing.ContatoMaskTextField txtContaCorrente;
    private contato.swing.ContatoMaskTextField txtDac;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoMaskTextField txtDvAgencia;
    private contato.swing.ContatoMaskTextField txtDvContaCorrente;
    private contato.swing.ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    @Override
    public void clearScreen() {
        // After the base reset, the registration date is set to the current date, the table is
        // rebuilt from the list, and both combos lose their selection, though their option lists
        // stay loaded.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        updateTableContas();
        cmbBancos.clear();
        cmbNumRazaoContaBancaria.clear();
    }

    @Override
    public void setList(List list) {
        // Calls the base clearScreen directly, not this override, so the date, table and combo
        // resets above do not run for an empty or null list.
        if (list == null || list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The table is refreshed from the list as it stands before the save, so the saved object
        // only shows up in the table after a later refresh.
        updateTableContas();
        ContaSalarioColaborador vo = (ContaSalarioColaborador) currentObject;
        if (vo.getPessoa() != null) {
            currentObject = Service.simpleSave(DAOFactory.getInstance().getContaSalarioCoaboradorDAO(), vo);
        } else {
            // An object built by screenToCurrentObject never has a pessoa, so new and edited
            // accounts both get the panel's pessoa here; the two branches differ only in that
            // assignment.
            vo.setPessoa(getPessoa());
            currentObject = Service.simpleSave(DAOFactory.getInstance().getContaSalarioCoaboradorDAO(), vo);
        }
    }

    @Override
    public void cancelAction() {
        // Cancel and edit only resync the table with the list and leave the fields to the base
        // panel.
        updateTableContas();
    }

    @Override
    public void editAction() throws ExceptionService {
        updateTableContas();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The table is resynced before the delete, so the removed account can still show in it
        // until the next refresh.
        updateTableContas();
        ContaSalarioColaborador vo = (ContaSalarioColaborador) currentObject;
        Service.simpleDelete(DAOFactory.getInstance().getContaSalarioCoaboradorDAO(), vo);
    }

    @Override
    public void currentObjectToScreen() {
        ContaSalarioColaborador vo = (ContaSalarioColaborador) currentObject;
        if (vo != null) {
            // A null identifier leaves the previous value in the field, unlike the text fields
            // below.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // A null field blanks the widget, so values from a previously shown account do not
            // remain on screen.
            if (vo.getAgencia() != null) {
                txtAgencia.setText(vo.getAgencia());
            } else {
                txtAgencia.setText(null);
            }
            if (vo.getDvAgencia() != null) {
                txtDvAgencia.setText(vo.getDvAgencia());
            } else {
                txtDvAgencia.setText(null);
            }

            if (vo.getContaCorrente() != null) {
                txtContaCorrente.setText(vo.getContaCorrente());
            } else {
                txtContaCorrente.setText(null);
            }
            if (vo.getDvContaCorrente() != null) {
                txtDvContaCorrente.setText(vo.getDvContaCorrente());
            } else {
                txtDvContaCorrente.setText(null);
            }
            if (vo.getDac() != null) {
                txtDac.setText(vo.getDac());
            } else {
                txtDac.setText(null);
            }

            // setSelectedFlag is fed the short flag stored by screenToCurrentObject, where 1 means
            // checked and 0 unchecked.
            chkAtivo.setSelectedFlag(vo.getAtivo());

            txtDataCadastro.setDate(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();

            // The razão options are reloaded explicitly for the account's bank, because setting
            // the same bank again may not fire the item listener. The razão can only be selected
            // after its bank's options are in the model.
            cmbBancos.setSelectedItem(vo.getInstituicaoValor());
            preencheComboNumRazaoContaBancaria(vo.getInstituicaoValor());
            cmbNumRazaoContaBancaria.setSelectedItem(vo.getNumRazaoContaBancaria());

            txtCGC.setText(FormatUtil.formatCNPJCPF((vo.getCnpj())));

        }


    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any field of the previous currentObject that has
        // no widget here, such as pessoa, is not carried over.
        ContaSalarioColaborador vo = new ContaSalarioColaborador();

        // A null or zero identifier is left unset, so the account is saved as a new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAgencia(txtAgencia.getText());
        vo.setDvAgencia(txtDvAgencia.getText());
        vo.setContaCorrente(txtContaCorrente.getText());
        vo.setDvContaCorrente(txtDvContaCorrente.getText());
        vo.setDac(txtDac.getText());
        // Checked maps to 1 and unchecked to 0, the values chkAtivoActionPerformed tests for.
        if (chkAtivo.isSelected()) {
            vo.setAtivo((short) 1);
        } else {
            vo.setAtivo((short) 0);
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInstituicaoValor((InstituicaoValores) cmbBancos.getSelectedItem());
        vo.setNumRazaoContaBancaria((NumeroRazaoContaBancaria) cmbNumRazaoContaBancaria.getSelectedItem());

        // A blank field stores null, which isValidBeforeSave then lets through without the
        // CPF/CNPJ check. Other text goes through ToolString.refina, so the stored value does not
        // have to match the masked text on screen.
        if (txtCGC.getText() == null || txtCGC.getText().trim().length() == 0) {
            vo.setCnpj(null);
        } else {
            String cgc = getClearString(txtCGC.getText().trim());
            vo.setCnpj(cgc);
        }

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getContaSalarioCoaboradorDAO();
    }

    @Override
    public void getFirstFocus() {
        txtAgencia.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and only the first failure is reported. The agency and
        // account must be present and pass ToolString.stringIsANumber, and the account digit and
        // bank are required. The agency digit and DAC are optional, and the razão is required only
        // when the chosen bank has options.
        ContaSalarioColaborador vo = (ContaSalarioColaborador) currentObject;

        if (vo.getAgencia() == null || vo.getAgencia().isEmpty()) {
            DialogsHelper.showError("Primeiro informe o Nº da Agencia.");
            return false;
        } else if (!ToolString.stringIsANumber(vo.getAgencia())) {
            DialogsHelper.showError("O Nº da Agencia possui caracteres inválidos!");
            return false;
        } else if (vo.getContaCorrente() == null || vo.getContaCorrente().isEmpty()) {
            DialogsHelper.showError("Primeiro informe o Nº da Conta.");
            return false;
        } else if (!ToolString.stringIsANumber(vo.getContaCorrente())) {
            DialogsHelper.showError("O Nº da Conta possui caracteres inválidos!");
            return false;
        } else if (vo.getDvContaCorrente() == null || vo.getDvContaCorrente().isEmpty()) {
            DialogsHelper.showError("Primeiro informe o dígito da Agencia.");
            return false;
        } else if (vo.getInstituicaoValor() == null) {
            DialogsHelper.showError("Primeiro informe o Banco.");
            return false;
        } else if (cmbNumRazaoContaBancaria.getObjects() != null && !cmbNumRazaoContaBancaria.getObjects().isEmpty()
                && vo.getNumRazaoContaBancaria() == null) {
            DialogsHelper.showError("Primeiro informe a Razão da Conta.");
            return false;
        } else if (vo.getCnpj() != null) {
            // Only a non-null CPF/CNPJ is tested, and on failure focus returns to that field.
            if (IsValid.testCPFCNPJ(vo.getCnpj()) == false) {
                ContatoDialogsHelper.showInfo("O número CNPJ/CPF é inválido!");
                txtCGC.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Whatever the click did to the box, it ends checked unless the list holds an account with
     * ativo equal to 1. In that case the box ends unchecked and an error names that account's
     * person in upper case, which includes the account now being edited if it is already active.
     */
    private boolean chkAtivoActionPerformed() {
        if (!getList().isEmpty()) {
            for (Object x : getList()) {
                ContaSalarioColaborador conta = (ContaSalarioColaborador) x;
                if (conta.getAtivo().equals((short) 1)) {
                    DialogsHelper.showError("A pessoa " + conta.getPessoa().getNome().toUpperCase() + " já tem uma Conta Ativa!");
                    chkAtivo.setSelected(false);
                    return false;
                }
            }
        }
        chkAtivo.setSelected(true);
        return true;
    }

    public void preencherBancos() throws FrameDependenceException {

        Collection lista = null;
        try {
            // All InstituicaoValores rows are loaded, with "nrBanco" passed as the find's extra
            // argument. A lookup failure is logged and rethrown as FrameDependenceException for
            // initComboBancos to report.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getInstituicaoValoresDAO(), "nrBanco");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Bancos com CNAB ativo");
        }
        // An empty or null result leaves the combo's current model untouched. Otherwise the new
        // model is installed and cleared, so no bank starts selected.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            cmbBancos.setModel(model);
            cmbBancos.clear();
        }

    }

    private void initTableContas() {

        tblContas.setDontController();
        // Without a sorter, view rows match the list order filled by updateTableContas, so the
        // selected row index can serve directly as the current index below.
        tblContas.setRowSorter(null);
        tblContas.setModel(new ContaSalarioTableModel(new ArrayList<ContaSalarioColaborador>()));
        tblContas.setColumnModel(new ContaSalarioColumnModel());
        tblContas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ContaSalarioColaborador conta = (ContaSalarioColaborador) tblContas.getSelectedObject();
                if (conta != null) {
                    // A row click takes effect only while the toolbar reports state 0. In any
                    // other state, currentObject and the fields keep their values.
                    if (toolbarItensBasicButtons1.getState() == 0) {
                        setCurrentObject(conta);
                        setCurrentIndex(tblContas.getSelectedRow());
                        // The index is set before the navigation buttons are updated, so the
                        // buttons reflect the clicked row.
                        toolbarItensBasicButtons1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }

            }
        });
    }

    public void updateTableContas() {
        // Rebuilds the table from the base list on every call, so edits to the list show up only
        // after this runs.
        tblContas.clear();
        tblContas.addRows(super.getList(), false);
    }

    public void clearTable() {
        tblContas.clear();
    }

    private void preencheComboNumRazaoContaBancaria(InstituicaoValores banco) {
        Collection lista = null;
        try {
            // Looks up NumeroRazaoContaBancaria rows whose "instValor" matches the given bank. On
            // failure, lista stays null and the else branch empties the combo.
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAONumeroRazaoContaBancaria(), "instValor", banco, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar os Bancos com CNAB ativo");
        }
        if (lista != null && !lista.isEmpty()) {
            // Any razão still selected is cleared first, so the model is always replaced with
            // the options of the given bank.
            cmbNumRazaoContaBancaria.clear();
            if (cmbNumRazaoContaBancaria.getSelectedItem() == null) {
                DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
                cmbNumRazaoContaBancaria.setModel(model);
                cmbNumRazaoContaBancaria.clear();
            }
        } else {
            // A bank with no options gets an empty model, which isValidBeforeSave reads as "razão
            // not required".
            cmbNumRazaoContaBancaria.clear();
            cmbNumRazaoContaBancaria.setModel(new DefaultComboBoxModel<>());
        }
    }

    private void initToolbar() {
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initComboBancos() {
        try {
            // A failure here only shows an error, so the panel still opens with an empty bank
            // combo.
            preencherBancos();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao buscar os bancos");
        }
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public void cgcFocus() {
        try {
            // commitEdit runs first, so the mask is applied to the committed text. If it throws
            // ParseException, the mask step is skipped and the error is logged at SEVERE.
            txtCGC.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            java.util.logging.Logger.getLogger(ComplementoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void mascaraCgcCPF() {

        // The text is reduced through ToolString.refina before it is tested and reformatted. A
        // blank result sets the field to null text and shows no message.
        String cgc = ToolString.refina(txtCGC.getText());

        if ((cgc != null) && (cgc.trim().length() > 0)) {

            txtCGC.setText(FormatUtil.formatCNPJCPF(cgc));

            // Reformatting happens before validation, and an invalid value is then blanked by
            // validarMascaraCgc. The boolean it returns is not used here.
            validarMascaraCgc();
        } else {
            txtCGC.setText(null);

        }

    }

    public boolean validarMascaraCgc() {

        // Reads through getString rather than getText, unlike mascaraCgcCPF, and refines the
        // result before testing it.
        String cgc = ToolString.refina(txtCGC.getString());

        if ((cgc != null) && (cgc.trim().length() > 0)) {

            // Fourteen zeros are accepted without the CPF/CNPJ test, and any other value must pass
            // IsValid.testCPFCNPJ. Either way the field is reformatted and true is returned.
            if (cgc.equalsIgnoreCase("00000000000000") || ( IsValid.testCPFCNPJ(cgc) == true)) {

                txtCGC.setText(FormatUtil.formatCNPJCPF(cgc));

                return true;
            } else {
                // Both the value and the text are cleared, so no invalid number is left to be
                // committed later. The method then returns false, as it also does for blank input.
                txtCGC.setValue(null);
                txtCGC.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            }

        }

        return false;

    }

    private String getClearString(String valor) {
        return ToolString.refina(valor);
    }

}
