/*
 * Checked exception with no state beyond Exception's; callers must catch or declare it, and the
 * constructors only forward message and cause.
 */
package mentor.utilities.motorista.exceptions;

public class MotoristaNotFoundException extends Exception {

    public MotoristaNotFoundException() {
    }

    public MotoristaNotFoundException(String message) {
        super(message);
    }

    public MotoristaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public MotoristaNotFoundException(Throwable cause) {
        super(cause);
    }
}
