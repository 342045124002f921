/*
 * Checked exception with the four standard Exception constructors (none, message, message and
 * cause, cause); it adds no state of its own.
 */
package mentor.exception;

public class GenericNotFoundException extends Exception {

    public GenericNotFoundException() {
    }

    public GenericNotFoundException(String message) {
        super(message);
    }

    public GenericNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public GenericNotFoundException(Throwable cause) {
        super(cause);
    }
}
