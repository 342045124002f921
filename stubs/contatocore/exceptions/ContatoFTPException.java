/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.exceptions;

public class ContatoFTPException extends Exception {

    public ContatoFTPException() {
    }

    public ContatoFTPException(String message) {
        super(message);
    }

    public ContatoFTPException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoFTPException(Throwable cause) {
        super(cause);
    }
}
