/*
 * A dialog with three text fields, filled from the LocalProperties singleton when it is built and
 * written back to it by the Salvar button, which then closes the dialog. Each field sits on its
 * own GridBagLayout row, with the label in column 0 and the field in column 1, and the button sits
 * under them on row 3.
 */
package mentor.gui.frame.framework.login;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;

import mentorcore.properties.LocalProperties;

/**
 * Edits the database server of this installation (host, port and database of local.properties).
 * The program reads them at its next start.
 */
public class ConfiguracaoServidorFrame extends JDialog {

    private final ContatoTextField txtHost = new ContatoTextField();
    private final ContatoTextField txtPorta = new ContatoTextField();
    private final ContatoTextField txtBanco = new ContatoTextField();

    public ConfiguracaoServidorFrame(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Configurações do servidor");
        // The fields show the values held when the dialog is built; a value changed elsewhere
        // afterwards shows only in a dialog built later.
        LocalProperties props = LocalProperties.getInstance();
        txtHost.setText(props.getHost());
        txtPorta.setText(props.getPorta());
        txtBanco.setText(props.getBanco());

        ContatoPanel panel = new ContatoPanel();
        panel.setLayout(new GridBagLayout());
        addRow(panel, 0, "Servidor", txtHost);
        addRow(panel, 1, "Porta", txtPorta);
        addRow(panel, 2, "Banco de dados", txtBanco);
        ContatoButton btnSalvar = new ContatoButton();
        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(e -> salvar());
        // Row 3 is the first row after the three field rows, 0 to 2, and EAST keeps the button at
        // the right edge of the fields' column.
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 1;
        g.gridy = 3;
        g.anchor = GridBagConstraints.EAST;
        g.insets = new Insets(5, 5, 5, 5);
        panel.add(btnSalvar, g);
        getContentPane().add(panel);
        pack();
    }

    /**
     * Adds one label and field pair on the given row. The bottom inset is 0 so the rows stack
     * closely, while the button row adds its own 5-pixel gap.
     */
    private void addRow(ContatoPanel panel, int row, String label, ContatoTextField field) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = row;
        g.anchor = GridBagConstraints.WEST;
        g.insets = new Insets(5, 5, 0, 5);
        panel.add(lbl, g);
        // Twenty columns set the preferred width that pack() sizes the dialog from.
        field.setColumns(20);
        g = new GridBagConstraints();
        g.gridx = 1;
        g.gridy = row;
        g.insets = new Insets(5, 5, 0, 5);
        panel.add(field, g);
    }

    /**
     * Each value is trimmed before it is handed to LocalProperties, so " 5432 " is stored as
     * "5432"; no format check is made here, and the dialog closes as soon as the three setters
     * return.
     */
    private void salvar() {
        LocalProperties props = LocalProperties.getInstance();
        props.setHost(txtHost.getText().trim());
        props.setPorta(txtPorta.getText().trim());
        props.setBanco(txtBanco.getText().trim());
        dispose();
    }
}
