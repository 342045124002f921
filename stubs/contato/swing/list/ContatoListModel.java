/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * List model holding a list of objects; its callers also use it as the DefaultListModel it is.
 */
public class ContatoListModel extends DefaultListModel {

    public List getObjects() {
        return new ArrayList(Collections.list(elements()));
    }

    /**
     * Adds the objects after the ones held, or in their place when not appending.
     */
    public void addObjects(List newObjects, boolean append) {
        if (!append) {
            clear();
        }
        if (newObjects != null) {
            for (Object o : newObjects) {
                addElement(o);
            }
        }
    }
}
