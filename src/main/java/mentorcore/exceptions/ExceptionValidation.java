/*
 * ExceptionValidation is a checked exception whose four constructors only pass their message and
 * cause on to Exception.
 */
package mentorcore.exceptions;

public class ExceptionValidation extends Exception {

    public ExceptionValidation() {
    }

    public ExceptionValidation(String message) {
        super(message);
    }

    public ExceptionValidation(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidation(Throwable cause) {
        super(cause);
    }
}
