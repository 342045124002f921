/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.controller.type;

/**
 * Runs before editing starts; an exception stops the edit.
 */
public interface ContatoBeforeEdit {

    void beforeEdit() throws Exception;
}
