/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.exception;

public class NFeException extends Exception {

    public NFeException() {
    }

    public NFeException(String message) {
        super(message);
    }

    public NFeException(String message, Throwable cause) {
        super(message, cause);
    }

    public NFeException(Throwable cause) {
        super(cause);
    }
}
