/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.column;

import javax.swing.JTable;

public interface ContatoButtonColumnListener {

    void action(JTable table, int row, int column);
}
