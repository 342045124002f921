/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import javax.swing.ButtonGroup;

public class ContatoButtonGroup extends ButtonGroup {

    /**
     * Leaves no button of the group selected.
     */
    public void clear() {
        clearSelection();
    }
}
