/*
 * Adds a cancelAction hook to the cancel contract it extends.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoCancel;

public interface Cancel extends ContatoCancel {

    void cancelAction();
}
