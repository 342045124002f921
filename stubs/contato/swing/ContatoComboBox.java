/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose items are a list of objects; clearing takes the selection away and keeps the
 * items.
 */
public class ContatoComboBox extends JComboBox implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoComboBox() {
    }

    public ContatoComboBox(ComboBoxModel model) {
        super(model);
    }

    public ContatoComboBox(Object[] items) {
        super(items);
    }

    public List getObjects() {
        List objects = new ArrayList();
        for (int i = 0; i < getModel().getSize(); i++) {
            objects.add(getModel().getElementAt(i));
        }
        return objects;
    }

    public void setObjects(List objects) {
        setModel(new DefaultComboBoxModel(objects == null ? new Object[0] : objects.toArray()));
    }

    /**
     * Removes all the items.
     */
    public void clearData() {
        setModel(new DefaultComboBoxModel());
    }

    /**
     * An index past the items (a search that found none ends at the list's size) selects none.
     */
    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index >= getModel().getSize() ? -1 : index);
    }

    @Override
    public void clear() {
        setSelectedIndex(-1);
    }
}
