/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * List model holding a list of objects.
 */
public class ContatoListModel extends AbstractListModel {

    private final List objects = new ArrayList();

    public List getObjects() {
        return objects;
    }

    /**
     * Adds the objects after the ones held, or in their place when not appending.
     */
    public void addObjects(List newObjects, boolean append) {
        int size = objects.size();
        if (!append) {
            objects.clear();
            if (size > 0) {
                fireIntervalRemoved(this, 0, size - 1);
            }
            size = 0;
        }
        if (newObjects != null && !newObjects.isEmpty()) {
            objects.addAll(newObjects);
            fireIntervalAdded(this, size, objects.size() - 1);
        }
    }

    @Override
    public int getSize() {
        return objects.size();
    }

    @Override
    public Object getElementAt(int index) {
        return objects.get(index);
    }
}
