/*
 * Checked exception with only Exception's state; callers must handle or declare it, and its
 * constructors forward message and cause.
 */
package mentor.utilities.planoconta;

public class ContaSinteticaException extends Exception {

    public ContaSinteticaException() {
    }

    public ContaSinteticaException(String message) {
        super(message);
    }

    public ContaSinteticaException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContaSinteticaException(Throwable cause) {
        super(cause);
    }
}
