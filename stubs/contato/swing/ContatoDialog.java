/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

public class ContatoDialog extends JDialog {

    public ContatoDialog() {
    }

    public ContatoDialog(Frame owner) {
        super(owner);
    }

    public ContatoDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public ContatoDialog(Window owner) {
        super(owner);
    }
}
