/*
 * Dialog that collects the name of an auxiliary token. The text field's Enter key and the Ok
 * button both run confirmar, which validates the text, stores it in result, clears the cancel flag
 * and disposes the dialog. Cancelar and the window close only dispose it. Callers read isIsCancel
 * and getResult after the dialog closes.
 */
package mentor.util.tokens;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Asks the name of an auxiliary token of a template, whose value is typed when the template is
 * used. Closing or cancelling leaves isIsCancel true.
 */
public class TokensAuxFrame extends JDialog {

    private final ContatoTextField txtToken = new ContatoTextField();

    /**
     * Starts true, so closing the window or pressing Cancelar, neither of which touches it, reads
     * as a cancel.
     */
    private boolean isCancel = true;

    /**
     * Stays null until a non-empty name is confirmed.
     */
    private String result;

    public TokensAuxFrame(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Token auxiliar");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 0, 5);
        c.anchor = GridBagConstraints.WEST;
        ContatoLabel lblToken = new ContatoLabel();
        lblToken.setText("Nome do Token");
        getContentPane().add(lblToken, c);
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        txtToken.setColumns(30);
        // Pressing Enter in the field confirms the same way the Ok button does.
        txtToken.addActionListener(evt -> confirmar());
        getContentPane().add(txtToken, c);

        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnOk = new ContatoButton();
        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.addActionListener(evt -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        // Only disposes, leaving isCancel true and result null.
        btnCancelar.addActionListener(evt -> dispose());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        c = new GridBagConstraints();
        c.gridy = 2;
        getContentPane().add(pnlBotoes, c);
        pack();
    }

    /**
     * The name typed, trimmed, with no "@" (the caller wraps it); empty names are refused.
     */
    private void confirmar() {
        // Every "@" is removed before trimming, so " @cliente@ " gives "cliente". Text made only
        // of "@" and spaces becomes empty.
        String token = txtToken.getText() == null ? "" : txtToken.getText().replace("@", "").trim();
        // An empty name shows an error and keeps the dialog open, with no state changed.
        if (token.isEmpty()) {
            ContatoDialogsHelper.showError("Informe o nome do Token.");
            return;
        }
        // This is the only path that sets result and clears isCancel, so a false flag always comes
        // with a non-empty name.
        result = token;
        isCancel = false;
        dispose();
    }

    public boolean isIsCancel() {
        return isCancel;
    }

    public String getResult() {
        return result;
    }
}
