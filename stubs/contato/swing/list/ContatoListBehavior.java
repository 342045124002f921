/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.list;

import contato.swing.ContatoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists whose items move from one to the other: the first holds what can be chosen, the
 * second what was chosen.
 */
public class ContatoListBehavior {

    private final ContatoList list1;
    private final ContatoList list2;

    private ContatoListBehavior(ContatoList list1, ContatoList list2) {
        this.list1 = list1;
        this.list2 = list2;
    }

    public static ContatoListBehavior initBehavior(ContatoList list1, ContatoList list2) {
        return new ContatoListBehavior(list1, list2);
    }

    /**
     * Puts the objects in list 1 or 2 and empties the other.
     */
    public void constructLists(List objects, int list) {
        getList(list).addObjects(objects, false);
        getList(list == 1 ? 2 : 1).addObjects(new ArrayList(), false);
    }

    /**
     * Puts the chosen objects in list 1 or 2 and all the objects in the other, less the chosen
     * ones when removeChosen is set.
     */
    public void constructLists(List objects, List chosen, boolean removeChosen, int list) {
        List others = objects == null ? new ArrayList() : new ArrayList(objects);
        if (removeChosen && chosen != null) {
            others.removeAll(chosen);
        }
        getList(list).addObjects(chosen, false);
        getList(list == 1 ? 2 : 1).addObjects(others, false);
    }

    public void transferSelectItensList1ToList2() {
        transfer(list1, list2);
    }

    public void transferSelectItensList2ToList1() {
        transfer(list2, list1);
    }

    private void transfer(ContatoList from, ContatoList to) {
        List selected = from.getSelectedValuesList();
        if (selected.isEmpty()) {
            return;
        }
        to.addObjects(selected, true);
        List remaining = from.getObjects();
        remaining.removeAll(selected);
        from.addObjects(remaining, false);
    }

    private ContatoList getList(int list) {
        return list == 1 ? list1 : list2;
    }
}
