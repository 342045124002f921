/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.util.ContatoClearUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

/**
 * Check box read and written as the 0/1 flags of the records. Components can be made to show or
 * to be enabled only while it is selected.
 */
public class ContatoCheckBox extends JCheckBox implements ContatoClearComponent, ContatoControllerComponent {

    private final SelectionControl control = new SelectionControl(this);

    public Short isSelectedFlag() {
        return isSelected() ? (short) 1 : (short) 0;
    }

    /**
     * Selected for 1; null and any other value leave it unselected.
     */
    public void setSelectedFlag(Short flag) {
        setSelected(flag != null && flag == 1);
    }

    public void addComponentToControlVisibility(Component component) {
        control.add(component, true, false);
    }

    /**
     * With clearWhenHidden, the component is also cleared when the box is unselected.
     */
    public void addComponentToControlVisibility(Component component, Boolean clearWhenHidden) {
        control.add(component, true, Boolean.TRUE.equals(clearWhenHidden));
    }

    public void addComponentToControlEnable(Component component) {
        control.add(component, false, false);
    }

    /**
     * With clearWhenDisabled, the component is also cleared when the box is unselected.
     */
    public void addComponentToControlEnable(Component component, boolean clearWhenDisabled) {
        control.add(component, false, clearWhenDisabled);
    }

    @Override
    public void clear() {
        setSelected(false);
    }
}

/**
 * Shows or enables components while a button is selected, optionally clearing them when it is
 * not.
 */
class SelectionControl implements ItemListener {

    private final AbstractButton button;
    private final List<Component> components = new ArrayList<>();
    private final List<boolean[]> options = new ArrayList<>();

    SelectionControl(AbstractButton button) {
        this.button = button;
    }

    void add(Component component, boolean visibility, boolean clear) {
        if (components.isEmpty()) {
            button.addItemListener(this);
        }
        components.add(component);
        options.add(new boolean[]{visibility, clear});
        apply(component, visibility, clear, button.isSelected());
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        for (int i = 0; i < components.size(); i++) {
            apply(components.get(i), options.get(i)[0], options.get(i)[1], button.isSelected());
        }
    }

    private void apply(Component component, boolean visibility, boolean clear, boolean selected) {
        if (visibility) {
            component.setVisible(selected);
            if (component.getParent() != null) {
                component.getParent().revalidate();
            }
        } else {
            setEnabled(component, selected);
        }
        if (clear && !selected) {
            if (component instanceof ContatoClearComponent) {
                ((ContatoClearComponent) component).clear();
            } else if (component instanceof Container) {
                ContatoClearUtil.clearContainerContatoComponents((Container) component);
            }
        }
    }

    private void setEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof Container) {
            for (Component c : ((Container) component).getComponents()) {
                setEnabled(c, enabled);
            }
        }
    }
}
