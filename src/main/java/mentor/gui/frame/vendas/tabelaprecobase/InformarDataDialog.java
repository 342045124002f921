package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks for a date (such as the base date of the average cost): the date confirmed, or null when
 * the dialog is cancelled or closed.
 */
public class InformarDataDialog extends JDialog {

    private final ContatoDateTextField txtData = new ContatoDateTextField();
    private Date data;

    private InformarDataDialog(String titulo) {
        super(MainFrame.getInstance(), titulo, true);
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 2;
        getContentPane().add(new ContatoLabel(titulo), c);
        c.gridy = 1;
        txtData.setDate(new Date());
        getContentPane().add(txtData, c);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnConfirmar.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> dispose());
        c.gridy = 2;
        c.gridwidth = 1;
        getContentPane().add(btnConfirmar, c);
        getContentPane().add(btnCancelar, c);
        pack();
        setLocationRelativeTo(null);
    }

    private void confirmar() {
        if (txtData.getDate() == null) {
            DialogsHelper.showError("Informe a data.");
            return;
        }
        data = txtData.getDate();
        dispose();
    }

    public static Date showDialog(String titulo) {
        InformarDataDialog d = new InformarDataDialog(titulo);
        d.setVisible(true);
        return d.data;
    }
}
