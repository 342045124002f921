/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Multi-line text component whose length can be fixed.
 */
public class ContatoTextComponent extends ContatoTextArea {

    public void setEnabled(Boolean enabled) {
        setEnabled(Boolean.TRUE.equals(enabled));
    }
}
