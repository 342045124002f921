/*
 * A modal dialog that switches the user working the order screen. The constructor loads every user
 * into the combo and preselects the current one; if loading fails it throws
 * FrameDependenceException and no dialog is shown. Enter in the password field or F1 hashes the
 * typed text with MD5 and compares it, ignoring case, with the chosen user's login password. A
 * match sets usuario and closes the dialog; a mismatch shows an error and keeps it open.
 * Cancelling clears usuario, and showDialog returns it after the modal dialog closes.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The user who takes over the order screen: chosen from the users and checked against the
 * password of its login (F1); F3 or Escape gives none.
 */
public class InformarUsuarioFrame extends JDialog implements OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(InformarUsuarioFrame.class);
    private final ContatoComboBox cmbUsuario = new ContatoComboBox();
    private final ContatoPasswordField txtSenha = new ContatoPasswordField();
    private Usuario usuario;

    private InformarUsuarioFrame(Usuario atual) throws FrameDependenceException {
        super(MainFrame.getInstance(), "Informar Usuário", true);
        try {
            // A lookup failure is logged and rethrown as FrameDependenceException, so showDialog
            // never opens the dialog in that case.
            List usuarios = Service.simpleFindAll(DAOFactory.getInstance().getDAOUsuario());
            cmbUsuario.setModel(new DefaultComboBoxModel(usuarios.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os usuários.");
        }
        if (atual != null) {
            // The current user is preselected, so usually only the password is needed.
            cmbUsuario.setSelectedItem(atual);
        }
        txtSenha.addActionListener(e -> confirmar());
        ContatoPanel campos = new ContatoPanel(new GridBagLayout());
        Celulas.add(campos, "Usuário", cmbUsuario, 0, 0, 350);
        Celulas.add(campos, "Senha", txtSenha, 0, 1, 200);
        ContatoButton btnConfirmar = new ContatoButton("F1 - Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> cancelar());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The user confirmed with its password, or null.
     */
    public static Usuario showDialog(PedidoOtimizadoFrame frame, Usuario atual) throws FrameDependenceException {
        InformarUsuarioFrame d = new InformarUsuarioFrame(atual);
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        // The focus goes to the password field because the user is normally preselected.
        d.txtSenha.requestFocus();
        d.setVisible(true);
        return d.usuario;
    }

    private void cancelar() {
        // usuario is cleared explicitly, so a cancelled dialog always returns null.
        usuario = null;
        dispose();
    }

    /**
     * The MD5 of the password typed is compared with the login's, stored as its MD5.
     */
    private void confirmar() {
        Usuario u = (Usuario) cmbUsuario.getSelectedItem();
        // Reached when the combo has no selection, for example when no users were loaded.
        if (u == null) {
            DialogsHelper.showInfo("Usuário é obrigatório.");
            return;
        }
        try {
            String senha = new String(txtSenha.getPassword());
            // A user without a login, or with a login that has no password, can never be
            // confirmed.
            String senhaLogin = u.getLogin() != null ? u.getLogin().getSenha() : null;
            // The comparison ignores case, so a stored hash in upper-case hex still matches.
            if (senhaLogin != null && senhaLogin.equalsIgnoreCase(ToolMD5.md5(senha))) {
                usuario = u;
                dispose();
            } else {
                DialogsHelper.showError("Senha inválida para o usuário " + u.getPessoa().getNome());
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar senha.");
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        }
    }
}
