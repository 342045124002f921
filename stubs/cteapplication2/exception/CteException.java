/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.exception;

public class CteException extends Exception {

    public CteException() {
    }

    public CteException(String message) {
        super(message);
    }

    public CteException(String message, Throwable cause) {
        super(message, cause);
    }

    public CteException(Throwable cause) {
        super(cause);
    }
}
