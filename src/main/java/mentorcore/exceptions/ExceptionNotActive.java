/*
 * ExceptionNotActive is a checked exception whose constructors pass an optional message and cause
 * on to Exception.
 */
package mentorcore.exceptions;

public class ExceptionNotActive extends Exception {

    public ExceptionNotActive() {
    }

    public ExceptionNotActive(String message) {
        super(message);
    }

    public ExceptionNotActive(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionNotActive(Throwable cause) {
        super(cause);
    }
}
