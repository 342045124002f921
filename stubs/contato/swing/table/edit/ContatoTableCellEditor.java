/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.edit;

public class ContatoTableCellEditor {

    public static class ContatoEditorDelegate {
    }

    public static class FocusEventHandler {
    }
}
