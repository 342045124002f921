/*
 * ExceptionCalculoIPI is a checked exception, so callers must catch or declare it; it only
 * forwards message and cause.
 */
package mentorcore.exceptions;

public class ExceptionCalculoIPI extends Exception {

    public ExceptionCalculoIPI() {
    }

    public ExceptionCalculoIPI(String message) {
        super(message);
    }

    public ExceptionCalculoIPI(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCalculoIPI(Throwable cause) {
        super(cause);
    }
}
