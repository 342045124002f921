/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog whose content pane lays its components out on a grid bag, as the dialogs add them with
 * GridBagConstraints.
 */
public class ContatoDialog extends JDialog {

    public ContatoDialog() {
        getContentPane().setLayout(new GridBagLayout());
    }

    public ContatoDialog(Frame owner) {
        super(owner);
        getContentPane().setLayout(new GridBagLayout());
    }

    public ContatoDialog(Frame owner, boolean modal) {
        super(owner, modal);
        getContentPane().setLayout(new GridBagLayout());
    }

    public ContatoDialog(Window owner) {
        super(owner);
        getContentPane().setLayout(new GridBagLayout());
    }
}
