/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;

import javax.swing.JRadioButton;

/**
 * Radio button that can show or enable components only while it is selected.
 */
public class ContatoRadioButton extends JRadioButton implements ContatoControllerComponent {

    private final SelectionControl control = new SelectionControl(this);

    public Short isSelectedFlag() {
        return isSelected() ? (short) 1 : (short) 0;
    }

    public void addComponentToControlVisibility(Component component) {
        control.add(component, true, false);
    }

    /**
     * With clearWhenHidden, the component is also cleared when another button is chosen.
     */
    public void addComponentToControlVisibility(Component component, boolean clearWhenHidden) {
        control.add(component, true, clearWhenHidden);
    }

    public void addComponentToControlEnable(Component component) {
        control.add(component, false, false);
    }

    /**
     * With clearWhenDisabled, the component is also cleared when another button is chosen.
     */
    public void addComponentToControlEnable(Component component, boolean clearWhenDisabled) {
        control.add(component, false, clearWhenDisabled);
    }
}
