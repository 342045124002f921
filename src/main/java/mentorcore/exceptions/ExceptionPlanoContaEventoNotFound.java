/*
 * ExceptionPlanoContaEventoNotFound is a checked exception whose constructors match Exception's
 * and hand their message and cause straight to the superclass.
 */
package mentorcore.exceptions;

public class ExceptionPlanoContaEventoNotFound extends Exception {

    public ExceptionPlanoContaEventoNotFound() {
    }

    public ExceptionPlanoContaEventoNotFound(String message) {
        super(message);
    }

    public ExceptionPlanoContaEventoNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionPlanoContaEventoNotFound(Throwable cause) {
        super(cause);
    }
}
