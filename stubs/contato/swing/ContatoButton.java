/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoControllerComponent;
import contato.manage.ContatoManageComponents;

import javax.swing.JButton;

public class ContatoButton extends JButton implements ContatoControllerComponent {

    public ContatoButton() {
    }

    public ContatoButton(String text) {
        super(text);
    }

    @Override
    public void setReadOnly() {
        ContatoManageComponents.setAccess(this, 0);
    }

    @Override
    public void setReadWrite() {
        ContatoManageComponents.setAccess(this, 1);
    }

    @Override
    public void setReadWriteDontUpdate() {
        ContatoManageComponents.setAccess(this, 2);
    }

    @Override
    public void setDontController() {
        ContatoManageComponents.setAccess(this, -10);
    }
}
