/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.manage.ContatoManageComponents;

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
        filter.maxLength = size;
        filter.install(getDocument());
    }

    @Override
    public void clear() {
        setText("");
    }

    @Override
    public void setReadOnly() {
        ContatoManageComponents.setAccess(this, 0);
    }

    @Override
    public void setReadWrite() {
        ContatoManageComponents.setAccess(this, 1);
    }

    @Override
    public void setReadWriteDontUpdate() {
        ContatoManageComponents.setAccess(this, 2);
    }

    @Override
    public void setDontController() {
        ContatoManageComponents.setAccess(this, -10);
    }
}
