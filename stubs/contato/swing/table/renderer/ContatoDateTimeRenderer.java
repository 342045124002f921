/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.renderer;

import javax.swing.table.DefaultTableCellRenderer;

public class ContatoDateTimeRenderer extends DefaultTableCellRenderer {
}
