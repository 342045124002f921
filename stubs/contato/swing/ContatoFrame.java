/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.GridBagLayout;

import javax.swing.JFrame;

/**
 * A frame whose content pane lays its components out on a grid bag, as the frames add them with
 * GridBagConstraints.
 */
public class ContatoFrame extends JFrame {

    public ContatoFrame() {
        getContentPane().setLayout(new GridBagLayout());
    }
}
