/*
 * Builds a grid of four label and field pairs for server, directory, user and password, and shows
 * it in a modal OK/Cancel dialog. After OK it copies the entries into a new
 * FtpDadosFrame.DadosFTP.
 */
package mentor.gui.frame.framework.modulos;

import contato.util.FtpDadosFrame;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks the FTP server, directory and login the help topics are sent to; null when cancelled.
 */
public class FtpDadosMentorFrame {

    public static FtpDadosFrame.DadosFTP getDadosFTP() {
        JTextField txtFtp = new JTextField(25);
        // The directory starts as "/", so the root is used if the user does not edit it.
        JTextField txtCaminho = new JTextField("/", 25);
        JTextField txtUsuario = new JTextField(25);
        JPasswordField txtSenha = new JPasswordField(25);
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        panel.add(new JLabel("Servidor FTP"));
        panel.add(txtFtp);
        panel.add(new JLabel("Diretório"));
        panel.add(txtCaminho);
        panel.add(new JLabel("Usuário"));
        panel.add(txtUsuario);
        panel.add(new JLabel("Senha"));
        panel.add(txtSenha);
        int op = JOptionPane.showConfirmDialog(null, panel, "Dados do FTP", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Closing the window returns CLOSED_OPTION, which is handled the same as Cancel.
        if (op != JOptionPane.OK_OPTION) {
            return null;
        }
        FtpDadosFrame.DadosFTP dados = new FtpDadosFrame.DadosFTP();
        dados.setFtp(txtFtp.getText().trim());
        dados.setCaminho(txtCaminho.getText().trim());
        dados.setUsuario(txtUsuario.getText().trim());
        // The password is not trimmed, so any leading or trailing spaces are kept as typed.
        dados.setSenha(new String(txtSenha.getPassword()));
        return dados;
    }
}
