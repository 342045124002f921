/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.controller.type;

/**
 * Runs after the screen is read into the current object and before it is confirmed; an
 * exception stops the confirmation.
 */
public interface ContatoBeforeConfirm {

    void confirmBeforeAction() throws Exception;
}
