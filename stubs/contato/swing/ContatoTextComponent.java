/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.manage.ContatoManageComponents;

import javax.swing.JTextArea;

/**
 * Multi-line text component whose length can be fixed.
 */
public class ContatoTextComponent extends JTextArea implements ContatoClearComponent, ContatoControllerComponent {

    private final TextFilter filter = new TextFilter();

    public ContatoTextComponent() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    /**
     * Limits the text to the given number of characters.
     */
    public void setFixedSize(int size) {
        filter.maxLength = size;
        filter.install(getDocument());
    }

    public void setEnabled(Boolean enabled) {
        setEnabled(Boolean.TRUE.equals(enabled));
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
