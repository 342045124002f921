/*
 * Edits the mail server settings used to send e-mail: server address, port, account e-mail and
 * password. currentObjectToScreen copies a ServidorEmail into the fields, and
 * screenToCurrentObject builds a fresh one from them. isValidBeforeSave checks that built object
 * rather than the fields, so it sees what screenToCurrentObject last produced. Server, port and
 * e-mail are required; the password is not. Records go through the DAO from CoreDAOFactory.
 */
package mentor.gui.frame.dadosbasicos.servidoremail;

import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for ServidorEmail records: the SMTP server, its port and the account that sends the e-mails.
 */
public class ServidorEmailFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtServidor;
    private ContatoLabel lblServidor;
    private ContatoIntegerTextField txtPortaEmail;
    private ContatoLabel lblPortaEmail;
    private ContatoTextField txtEmail;
    private ContatoLabel lblEmail;
    private ContatoPasswordField txtSenha;
    private ContatoLabel lblSenha;

    public ServidorEmailFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // When nothing is loaded the fields keep their contents.
        if (currentObject != null) {
            ServidorEmail vo = (ServidorEmail) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtServidor.setText(vo.getServidor());
            // The port is numeric, so it travels as an Integer, not as text.
            txtPortaEmail.setInteger(vo.getPortaEmail());
            txtEmail.setText(vo.getEmail());
            // The stored password is put back into the password field, so editing a record keeps
            // it unless it is retyped.
            txtSenha.setText(vo.getSenha());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object on every call, holding only the five values read from this screen.
        ServidorEmail vo = new ServidorEmail();
        vo.setIdentificador(txtIdentificador.getLong());
        // Server and e-mail are kept exactly as typed, with no upper-casing as in the other forms.
        vo.setServidor(txtServidor.getText());
        vo.setPortaEmail(txtPortaEmail.getInteger());
        vo.setEmail(txtEmail.getText());
        // getPassword gives a char array that becomes the stored string, and an empty field gives
        // an empty string.
        vo.setSenha(new String(txtSenha.getPassword()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOServidorEmail();
    }

    @Override
    public boolean isValidBeforeSave() {
        ServidorEmail vo = (ServidorEmail) currentObject;
        // With no object built, saving is refused silently.
        if (vo == null) {
            return false;
        }
        // Checks run in screen order, server then port then e-mail, so only the first missing
        // field is reported and focused.
        if (!TextValidation.validateRequired(vo.getServidor())) {
            ContatoDialogsHelper.showError("Campo Servidor é Obrigatório!");
            txtServidor.requestFocus();
            return false;
        }
        // The port is the only field tested for null instead of with validateRequired, because it
        // is held as an Integer.
        if (vo.getPortaEmail() == null) {
            ContatoDialogsHelper.showError("Campo Porta é Obrigatório!");
            txtPortaEmail.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEmail())) {
            ContatoDialogsHelper.showError("Campo E-mail é Obrigatório!");
            txtEmail.requestFocus();
            return false;
        }
        // The password is not checked, so an account saved with an empty field stores an empty
        // string.
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the server, the first required field.
        txtServidor.requestFocus();
    }

    /**
     * Stacks each label above its field in a single column, using grid rows 0 to 9 from identifier
     * down to password.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtServidor = new ContatoTextField();
        lblServidor = new ContatoLabel();
        txtPortaEmail = new ContatoIntegerTextField();
        lblPortaEmail = new ContatoLabel();
        txtEmail = new ContatoTextField();
        lblEmail = new ContatoLabel();
        txtSenha = new ContatoPasswordField();
        lblSenha = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblServidor.setText("Servidor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblServidor, gridBagConstraints);

        txtServidor.setToolTipText("Informe o endereço do Servidor SMTP");
        txtServidor.setMinimumSize(new java.awt.Dimension(300, 18));
        txtServidor.setPreferredSize(new java.awt.Dimension(300, 18));
        txtServidor.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtServidor, gridBagConstraints);

        lblPortaEmail.setText("Porta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblPortaEmail, gridBagConstraints);

        txtPortaEmail.setToolTipText("Informe a Porta do Servidor");
        txtPortaEmail.setMinimumSize(new java.awt.Dimension(80, 18));
        // The port field is held at 80 wide, narrower than the 300 of the text fields.
        txtPortaEmail.setPreferredSize(new java.awt.Dimension(80, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPortaEmail, gridBagConstraints);

        lblEmail.setText("E-mail");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblEmail, gridBagConstraints);

        txtEmail.setToolTipText("Informe o E-mail da conta");
        txtEmail.setMinimumSize(new java.awt.Dimension(300, 18));
        txtEmail.setPreferredSize(new java.awt.Dimension(300, 18));
        txtEmail.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmail, gridBagConstraints);

        lblSenha.setText("Senha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblSenha, gridBagConstraints);

        txtSenha.setToolTipText("Informe a Senha da conta");
        txtSenha.setMinimumSize(new java.awt.Dimension(200, 18));
        txtSenha.setPreferredSize(new java.awt.Dimension(200, 18));
        txtSenha.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The password row takes all spare space, keeping every field at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtSenha, gridBagConstraints);
    }
}
