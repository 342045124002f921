/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextArea;

/**
 * Wrapping text area whose length can be limited.
 */
public class ContatoTextArea extends JTextArea implements ContatoClearComponent, ContatoControllerComponent {

    private final TextFilter filter = new TextFilter();

    public ContatoTextArea() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    /**
     * Limits the text to the given number of characters.
     */
    public void setColuns(int coluns) {
        filter.maxLength = coluns;
        filter.install(getDocument());
    }

    public void setFixedSize(int size) {
        setColuns(size);
    }

    @Override
    public void clear() {
        setText("");
    }
}
