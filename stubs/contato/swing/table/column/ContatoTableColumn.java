/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.column;

import javax.swing.table.TableColumn;

public class ContatoTableColumn extends TableColumn {

    public ContatoTableColumn() {
    }

    public ContatoTableColumn(int modelIndex) {
        super(modelIndex);
    }
}
