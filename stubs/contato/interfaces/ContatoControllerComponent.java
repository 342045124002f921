/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.interfaces;

import contato.manage.ContatoManageComponents;

import javax.swing.JComponent;

/**
 * A component that takes the access modes the component manager reads: read-only, read-write,
 * read-write only while inserting, and not controlled at all. By default the mode is kept on the
 * component itself; composite components pass it on to their parts.
 */
public interface ContatoControllerComponent {

    default void setReadOnly() {
        ContatoManageComponents.setAccess((JComponent) this, 0);
    }

    default void setReadWrite() {
        ContatoManageComponents.setAccess((JComponent) this, 1);
    }

    default void setReadWriteDontUpdate() {
        ContatoManageComponents.setAccess((JComponent) this, 2);
    }

    default void setDontController() {
        ContatoManageComponents.setAccess((JComponent) this, -10);
    }
}
