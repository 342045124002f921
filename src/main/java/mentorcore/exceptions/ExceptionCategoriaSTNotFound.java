/*
 * ExceptionCategoriaSTNotFound is a checked exception with no fields of its own; each constructor
 * hands its message and cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionCategoriaSTNotFound extends Exception {

    public ExceptionCategoriaSTNotFound() {
    }

    public ExceptionCategoriaSTNotFound(String message) {
        super(message);
    }

    public ExceptionCategoriaSTNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCategoriaSTNotFound(Throwable cause) {
        super(cause);
    }
}
