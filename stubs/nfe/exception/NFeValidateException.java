/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.exception;

public class NFeValidateException extends Exception {

    public NFeValidateException() {
    }

    public NFeValidateException(String message) {
        super(message);
    }

    public NFeValidateException(String message, Throwable cause) {
        super(message, cause);
    }

    public NFeValidateException(Throwable cause) {
        super(cause);
    }
}
