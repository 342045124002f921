/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.exception;

public class ContatoDeleteException extends Exception {

    public ContatoDeleteException() {
    }

    public ContatoDeleteException(String message) {
        super(message);
    }

    public ContatoDeleteException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoDeleteException(Throwable cause) {
        super(cause);
    }
}
