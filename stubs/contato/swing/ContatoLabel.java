/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import javax.swing.JLabel;

public class ContatoLabel extends JLabel {

    public ContatoLabel() {
    }

    public ContatoLabel(String text) {
        super(text);
    }
}
