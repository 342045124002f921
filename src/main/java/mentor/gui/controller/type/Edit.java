/*
 * Edit contract whose editAction may fail with a service exception.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoEdit;

import mentorcore.exceptions.ExceptionService;

public interface Edit extends ContatoEdit {

    void editAction() throws ExceptionService;
}
