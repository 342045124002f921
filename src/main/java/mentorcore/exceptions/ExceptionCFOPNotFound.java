/*
 * ExceptionCFOPNotFound is a checked exception that adds nothing to Exception; its constructors
 * pass message and cause straight on.
 */
package mentorcore.exceptions;

public class ExceptionCFOPNotFound extends Exception {

    public ExceptionCFOPNotFound() {
    }

    public ExceptionCFOPNotFound(String message) {
        super(message);
    }

    public ExceptionCFOPNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCFOPNotFound(Throwable cause) {
        super(cause);
    }
}
