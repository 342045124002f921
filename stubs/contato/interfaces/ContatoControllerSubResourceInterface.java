/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.interfaces;

/**
 * Marks a panel nested in a screen that keeps its own records and is driven by its own
 * ContatoToolbarItens instead of by the state of the screen around it.
 */
public interface ContatoControllerSubResourceInterface {
}
