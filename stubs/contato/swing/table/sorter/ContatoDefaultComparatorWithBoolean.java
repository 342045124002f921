/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.sorter;

import java.util.Comparator;

/**
 * Orders empty values first, then comparable values (false before true) by their natural order,
 * anything else by its text.
 */
public class ContatoDefaultComparatorWithBoolean implements Comparator {

    private static final ContatoDefaultComparatorWithBoolean INSTANCE = new ContatoDefaultComparatorWithBoolean();

    public static ContatoDefaultComparatorWithBoolean getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
        }
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
            return ((Comparable) o1).compareTo(o2);
        }
        return o1.toString().compareTo(o2.toString());
    }
}
