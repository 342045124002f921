/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JButton;

public class ContatoButton extends JButton implements ContatoControllerComponent {

    public ContatoButton() {
    }

    public ContatoButton(String text) {
        super(text);
    }
}
