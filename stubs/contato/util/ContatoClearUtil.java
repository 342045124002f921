/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.util;

import contato.interfaces.ContatoClearComponent;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Empties every component inside a container that knows how to clear itself; components marked
 * as not controlled ("ACCESS" -10) keep their values.
 */
public class ContatoClearUtil {

    /**
     * A text field passed in is cleared itself; any other container has what is inside it
     * cleared.
     */
    public static void clearContainerContatoComponents(Container container) {
        if (container instanceof JTextComponent && container instanceof ContatoClearComponent) {
            ((ContatoClearComponent) container).clear();
            return;
        }
        for (Component c : container.getComponents()) {
            if (c instanceof JComponent && Integer.valueOf(-10).equals(((JComponent) c).getClientProperty("ACCESS"))) {
                continue;
            }
            if (c instanceof ContatoClearComponent) {
                ((ContatoClearComponent) c).clear();
            } else if (c instanceof Container) {
                clearContainerContatoComponents((Container) c);
            }
        }
    }
}
