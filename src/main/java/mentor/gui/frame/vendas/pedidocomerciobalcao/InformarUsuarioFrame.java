/*
 * Shows a modal dialog that identifies a user by password. The combo lists every user loaded by
 * afterShow, and typing a user code selects the matching entry. Confirming hashes the typed
 * password with MD5 and compares it, ignoring case, to the user's stored login password. On a
 * match the user is stored in the usuario field and the dialog is disposed; showDialog, blocked in
 * setVisible until then, returns that field, or null after a cancel. F1 confirms and F3 cancels,
 * with keys coming either from the caller frame or from an event queue this dialog pushes when no
 * frame is given.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.OuvirEventosTeclado;
import mentor.gui.frame.vendas.pedidocomerciobar.PedidoComercio2Frame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class InformarUsuarioFrame extends javax.swing.JDialog implements AfterShow, OuvirEventosTeclado, ActionListener {

    private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(InformarUsuarioFrame.class);

    /**
     * Result read by showDialog; it is set only by a confirmed password and cleared by cancelar.
     */
    private Usuario usuario;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoLongTextField txtCodigoUsuario;
    private ContatoPasswordField txtSenha;

    /**
     * Builds the widgets and routes both buttons to actionPerformed; the user list is filled later
     * by afterShow, not here.
     */
    public InformarUsuarioFrame(java.awt.Frame parent, boolean modal, Usuario usuario) {
        super(parent, modal);
        initComponents();
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtCodigoUsuario = new ContatoLongTextField();
        cmbUsuario = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSenha = new ContatoPasswordField();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Código do usuário");
        contatoLabel1.setFont(new Font("Tahoma", 0, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtCodigoUsuario.setFont(txtCodigoUsuario.getFont().deriveFont(txtCodigoUsuario.getFont().getSize() + 4f));
        txtCodigoUsuario.setMinimumSize(new Dimension(150, 30));
        txtCodigoUsuario.setPreferredSize(new Dimension(150, 30));
        // The typed code is applied both on focus loss and on Enter or Tab, so it takes effect
        // however the operator leaves the field.
        txtCodigoUsuario.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoUsuarioFocusLost(evt);
            }
        });
        txtCodigoUsuario.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoUsuarioKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtCodigoUsuario, gridBagConstraints);

        cmbUsuario.setMinimumSize(new Dimension(350, 30));
        cmbUsuario.setPreferredSize(new Dimension(350, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cmbUsuario, gridBagConstraints);

        contatoLabel3.setText("Usuário");
        contatoLabel3.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Senha");
        contatoLabel2.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtSenha.setFont(new Font("Tahoma", 0, 16));
        txtSenha.setMinimumSize(new Dimension(350, 30));
        txtSenha.setPreferredSize(new Dimension(350, 30));
        txtSenha.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSenhaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtSenha, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new Dimension(200, 25));
        btnCancelar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        // Both buttons share a panel placed on row 6 of the dialog, confirm on the left and cancel
        // on the right.
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getSize() + 9f));
        btnConfirmar.setMinimumSize(new Dimension(200, 25));
        btnConfirmar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();;
    }

    /**
     * Enter and Tab both apply the typed code. With Tab, the focus-loss handler can run the same
     * lookup again, which selects the same entry a second time.
     */
    private void txtCodigoUsuarioKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            txtIdentificadorPedidoKeyPressed();
        }
    }

    /**
     * Enter in the password field confirms, like F1 or the confirm button.
     */
    private void txtSenhaKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            confirmarUsuario();
        }
    }

    private void txtCodigoUsuarioFocusLost(FocusEvent evt) {
        txtIdentificadorPedidoKeyPressed();
    }

    /**
     * Loads the users, preselects the given user if any, then picks a key source. That is the
     * caller frame's current listener when a frame is given, otherwise an event queue pushed by
     * initDefaulListener. A load failure in afterShow throws FrameDependenceException before the
     * dialog is shown. setVisible blocks until dispose, so the return reads the outcome.
     */
    public static Usuario showDialog(PedidoComercio2Frame pedidoComercio2, Usuario usuario) throws FrameDependenceException {

        InformarUsuarioFrame dialog = new InformarUsuarioFrame(MainFrame.getInstance(), true, usuario);
        dialog.afterShow();
        // The users are listed by afterShow, so the one given is chosen only now.
        if (usuario != null) {
            dialog.selecionarUsuario(usuario.getIdentificador());
        }

        if (pedidoComercio2 != null) {
            pedidoComercio2.setCurrentListener(dialog);
        } else {
            dialog.initDefaulListener();
        }

        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);

        return dialog.usuario;
    }

    private void cancelar() {

        this.usuario = null;
        dispose();
    }

    /**
     * Empty, zero or negative codes are ignored. A positive code goes to selecionarUsuario, which
     * changes nothing when no listed user has it.
     */
    private void txtIdentificadorPedidoKeyPressed() {

        if (txtCodigoUsuario.getLong() != null && txtCodigoUsuario.getLong() > 0) {
            selecionarUsuario(txtCodigoUsuario.getLong());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            List usuarios = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOUsuario());
            cmbUsuario.setModel(new DefaultComboBoxModel(usuarios.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os usuários.");
        }
    }

    private void confirmarUsuario() {

        try {
            // This local usuario shadows the field, so the field changes only when the password
            // matches.
            Usuario usuario = (Usuario) cmbUsuario.getSelectedItem();
            if (usuario == null) {
                DialogsHelper.showInfo("Usuário é obrigatório.");
                return;
            }
            // The hash of the typed characters is compared ignoring case, so letter-case
            // differences between the two hash strings do not matter. A wrong password shows an
            // error and keeps the dialog open for another attempt.
            String passwordMd5 = ToolMD5.md5(new String(txtSenha.getPassword()));
            if (!(usuario.getLogin().getSenha().equalsIgnoreCase(passwordMd5))) {
                DialogsHelper.showError("Senha inválida para o usuário " + usuario.getPessoa().getNome());
            } else {
                this.usuario = usuario;
                dispose();
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar senha.");
        }
    }

    /**
     * Scans every combo entry by identifier; on a match it selects that entry and moves focus to
     * the password. The loop does not stop at the first match, so with duplicates the last one
     * wins, and with no match the selection and focus stay as they were. Example: code 12 with
     * entries 5, 12, 30 selects index 1.
     */
    private void selecionarUsuario(Long identificador) {

        DefaultComboBoxModel cmb = ((DefaultComboBoxModel) cmbUsuario.getModel());
        for (int i = 0; i < cmb.getSize(); i++) {
            Usuario u = (Usuario) cmb.getElementAt(i);
            if ((u.getIdentificador().equals(identificador))) {
                cmbUsuario.setSelectedIndex(i);
                txtSenha.requestFocus();
            }
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {

        // F1 confirms and F3 cancels; unlike the order dialog, Escape is not mapped here.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmarUsuario();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            cancelar();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarUsuario();
        }
    }

    /**
     * Used when no caller frame forwards keys. The pushed queue becomes the application's system
     * event queue. Each event is dispatched normally first, then every key press is also passed to
     * ouvirEventosTeclado, so F1 and F3 work whatever component has focus.
     */
    private void initDefaulListener() {
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                // Dispatching first lets the focused component handle the key before the shortcut
                // logic runs. For example, F1 in the password field reaches the field, then
                // confirms.
                super.dispatchEvent(event);
                if (event instanceof KeyEvent) {
                    if (event.getID() == KeyEvent.KEY_PRESSED) {
                        ouvirEventosTeclado((KeyEvent) event);
                    }
                } else if (event.getID() == WindowEvent.WINDOW_CLOSED && event.getSource() == InformarUsuarioFrame.this) {
                    // The dialog is closed: the keys go back to the queue below.
                    pop();
                }
            }
        };
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }
}
