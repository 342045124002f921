/*
 * Screen contract for the confirm action, extending the shared confirm type.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoConfirm;

public interface Confirm extends ContatoConfirm {

    void confirmAction() throws Exception;
}
