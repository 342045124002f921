package mentor.gui.controller.type;

import contato.controller.type.ContatoDelete;

import mentorcore.exceptions.ExceptionService;

public interface Delete extends ContatoDelete {

    void deleteAction() throws ExceptionService;

    /**
     * Deletes every record of a new search, as the toolbar's delete-many button asks.
     */
    void deleteMultipleAction() throws Exception;
}
