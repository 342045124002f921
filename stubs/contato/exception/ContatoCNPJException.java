/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.exception;

public class ContatoCNPJException extends Exception {

    public ContatoCNPJException() {
    }

    public ContatoCNPJException(String message) {
        super(message);
    }

    public ContatoCNPJException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoCNPJException(Throwable cause) {
        super(cause);
    }
}
