/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.interfaces;

/**
 * A component that empties itself when its screen is cleared.
 */
public interface ContatoClearComponent {

    void clear();
}
