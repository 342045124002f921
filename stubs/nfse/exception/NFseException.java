/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.exception;

public class NFseException extends Exception {

    public NFseException() {
    }

    public NFseException(String message) {
        super(message);
    }

    public NFseException(String message, Throwable cause) {
        super(message, cause);
    }

    public NFseException(Throwable cause) {
        super(cause);
    }
}
