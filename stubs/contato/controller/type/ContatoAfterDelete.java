/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.controller.type;

/**
 * Runs once the user has agreed to delete and before the record is deleted; on a panel of items
 * the list no longer holds it. An exception stops the deletion.
 */
public interface ContatoAfterDelete {

    void deleteBeforeAction() throws Exception;
}
