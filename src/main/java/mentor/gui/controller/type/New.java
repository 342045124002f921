/*
 * Contract for a screen's new-record step, which may throw ExceptionService.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoNew;

import mentorcore.exceptions.ExceptionService;

public interface New extends ContatoNew {

    void newAction() throws ExceptionService;
}
