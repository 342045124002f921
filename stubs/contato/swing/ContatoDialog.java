/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import javax.swing.JDialog;

public class ContatoDialog extends JDialog {
}
