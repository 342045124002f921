/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.controller.type;

/**
 * On a screen, runs before its record is saved; on a panel of items, once the item is confirmed
 * and in the list. An exception stops the confirmation (and takes a new item out of the list).
 */
public interface ContatoBeforeConfirm {

    void confirmBeforeAction() throws Exception;
}
