/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.listeners;

public class TabRemoveException extends Exception {

    public TabRemoveException() {
    }

    public TabRemoveException(String message) {
        super(message);
    }

    public TabRemoveException(String message, Throwable cause) {
        super(message, cause);
    }

    public TabRemoveException(Throwable cause) {
        super(cause);
    }
}
