/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.exception;

public class ContatoOpenToolsException extends Exception {

    public ContatoOpenToolsException() {
    }

    public ContatoOpenToolsException(String message) {
        super(message);
    }

    public ContatoOpenToolsException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoOpenToolsException(Throwable cause) {
        super(cause);
    }
}
