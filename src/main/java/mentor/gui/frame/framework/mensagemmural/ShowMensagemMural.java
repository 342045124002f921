/*
 * A modal dialog with no owner, centred on the screen, that shows a message's author, date and
 * text read-only. Both buttons go through fechar, which finds the logged user's recipient row,
 * stamps its first reading date, sets the inactivation flag when asked, saves the whole message
 * and disposes the dialog. Because the dialog is modal, showDialog blocks until it closes.
 */
package mentor.gui.frame.framework.mensagemmural;

import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.MensagemMuralUsuario;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

/**
 * Shows a message of the board to the logged user. Closing it marks the message read for that
 * user; "Não exibir mais" also stops it from showing again for him.
 */
public class ShowMensagemMural extends JDialog {

    private static final Logger logger = Logger.getLogger(ShowMensagemMural.class);
    private final MensagemMural mensagem;

    private ShowMensagemMural(MensagemMural mensagem) {
        // No owner frame; the true argument makes the dialog modal.
        super((java.awt.Frame) null, true);
        this.mensagem = mensagem;
        setTitle(mensagem.getTituloMensagem());
        String autor = mensagem.getAutorMensagem() != null ? mensagem.getAutorMensagem().toString() : "";
        // A missing author or date shows as empty text.
        String data = mensagem.getDataMensagem() != null ? new SimpleDateFormat("dd/MM/yyyy HH:mm").format(mensagem.getDataMensagem()) : "";
        JLabel lblAutor = new JLabel("De: " + autor + "   " + data);
        JTextArea txtMensagem = new JTextArea(mensagem.getMensagem());
        txtMensagem.setEditable(false);
        // Word wrapping keeps long lines inside the 500-pixel width, so only vertical scrolling is
        // needed.
        txtMensagem.setLineWrap(true);
        txtMensagem.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(txtMensagem);
        scroll.setPreferredSize(new Dimension(500, 300));
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> fechar(false));
        JButton btnInativar = new JButton("Não exibir mais");
        btnInativar.addActionListener(e -> fechar(true));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnInativar);
        buttons.add(btnFechar);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(lblAutor, BorderLayout.NORTH);
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        setContentPane(panel);
        pack();
        setLocationRelativeTo(null);
    }

    public static void showDialog(MensagemMural mensagem) {
        new ShowMensagemMural(mensagem).setVisible(true);
    }

    private void fechar(boolean inativar) {
        MensagemMuralUsuario leitor = null;
        // The loop keeps the last matching row if the user appears more than once.
        if (mensagem.getMensagemMuralMsgUsuario() != null && StaticObjects.getUsuario() != null) {
            for (MensagemMuralUsuario u : mensagem.getMensagemMuralMsgUsuario()) {
                if (StaticObjects.getUsuario().equals(u.getUsuario())) {
                    leitor = u;
                }
            }
        }
        // When the logged user has no recipient row, nothing is saved and the dialog just closes.
        if (leitor != null) {
            // Only the first reading date is kept; later views do not overwrite it.
            if (leitor.getDataLeitura() == null) {
                leitor.setDataLeitura(new Date());
            }
            if (inativar) {
                leitor.setInativarMensagem((short) 1);
            }
            try {
                // A save error is only logged, and the dialog closes either way.
                Service.simpleSave(DAOFactory.getInstance().getDAOMensagemMural(), mensagem);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
        }
        dispose();
    }
}
