/*
 * Declares no members beyond those of the interface it extends.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoBeforeConfirm;

public interface AfterConfirm extends ContatoBeforeConfirm {
}
