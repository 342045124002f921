/*
 * ExceptionTabCalcFreteNotFound is a checked exception with no state of its own; its constructors
 * forward message and cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionTabCalcFreteNotFound extends Exception {

    public ExceptionTabCalcFreteNotFound() {
    }

    public ExceptionTabCalcFreteNotFound(String message) {
        super(message);
    }

    public ExceptionTabCalcFreteNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionTabCalcFreteNotFound(Throwable cause) {
        super(cause);
    }
}
