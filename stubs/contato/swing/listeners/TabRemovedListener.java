/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.listeners;

/**
 * Told when the close icon of a tab is pressed: beforeRemove may stop it with a runtime
 * exception, removeTab with TabRemoveException; afterRemove follows the removal.
 */
public interface TabRemovedListener {

    void beforeRemove(int tabNumber);

    void removeTab(int tabNumber) throws TabRemoveException;

    void afterRemove(int tabNumber);
}
