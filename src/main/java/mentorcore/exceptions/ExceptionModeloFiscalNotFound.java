/*
 * ExceptionModeloFiscalNotFound is a checked exception with no state of its own; each of its four
 * constructors forwards message and cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionModeloFiscalNotFound extends Exception {

    public ExceptionModeloFiscalNotFound() {
    }

    public ExceptionModeloFiscalNotFound(String message) {
        super(message);
    }

    public ExceptionModeloFiscalNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionModeloFiscalNotFound(Throwable cause) {
        super(cause);
    }
}
