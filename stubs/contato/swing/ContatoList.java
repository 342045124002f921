/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.list.ContatoListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * List of objects kept in a ContatoListModel; the selected item can be removed or moved.
 */
public class ContatoList extends JList implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoList() {
        super(new ContatoListModel());
    }

    public List getObjects() {
        List objects = new ArrayList();
        ListModel model = getModel();
        for (int i = 0; i < model.getSize(); i++) {
            objects.add(model.getElementAt(i));
        }
        return objects;
    }

    public void addObjects(List objects) {
        addObjects(objects, true);
    }

    /**
     * Adds the objects after the ones shown, or in their place when not appending.
     */
    public void addObjects(List objects, boolean append) {
        ContatoListModel model;
        if (getModel() instanceof ContatoListModel) {
            model = (ContatoListModel) getModel();
        } else {
            model = new ContatoListModel();
            model.addObjects(getObjects(), false);
            setModel(model);
        }
        model.addObjects(objects, append);
    }

    public void addObject(Object object) {
        addObjects(Collections.singletonList(object), true);
    }

    public void removeSelectedObject() {
        List objects = getObjects();
        objects.removeAll(getSelectedValuesList());
        addObjects(objects, false);
    }

    /**
     * Moves the selected item one place up.
     */
    public void toUp() {
        move(-1);
    }

    /**
     * Moves the selected item one place down.
     */
    public void toDown() {
        move(1);
    }

    private void move(int step) {
        int index = getSelectedIndex();
        List objects = getObjects();
        if (index < 0 || index + step < 0 || index + step >= objects.size()) {
            return;
        }
        Collections.swap(objects, index, index + step);
        addObjects(objects, false);
        setSelectedIndex(index + step);
    }

    @Override
    public void clear() {
        addObjects(new ArrayList(), false);
    }
}
