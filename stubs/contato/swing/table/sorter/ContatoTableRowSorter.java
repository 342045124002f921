/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.sorter;

import java.util.Comparator;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class ContatoTableRowSorter<M extends TableModel> extends TableRowSorter<M> {

    public ContatoTableRowSorter(M model) {
        super(model);
    }

    /**
     * Sorts every column with the given comparator.
     */
    public void initComparators(Comparator comparator) {
        for (int column = 0; column < getModel().getColumnCount(); column++) {
            setComparator(column, comparator);
        }
    }
}
