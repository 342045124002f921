/*
 * ExceptionFileManipulation is a checked exception; callers must catch or declare it, and it only
 * carries a message and cause.
 */
package mentorcore.exceptions;

public class ExceptionFileManipulation extends Exception {

    public ExceptionFileManipulation() {
    }

    public ExceptionFileManipulation(String message) {
        super(message);
    }

    public ExceptionFileManipulation(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionFileManipulation(Throwable cause) {
        super(cause);
    }
}
