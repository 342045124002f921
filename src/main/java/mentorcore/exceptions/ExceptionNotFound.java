/*
 * ExceptionNotFound is a checked exception that adds nothing beyond the message and cause given to
 * Exception.
 */
package mentorcore.exceptions;

public class ExceptionNotFound extends Exception {

    public ExceptionNotFound() {
    }

    public ExceptionNotFound(String message) {
        super(message);
    }

    public ExceptionNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionNotFound(Throwable cause) {
        super(cause);
    }
}
