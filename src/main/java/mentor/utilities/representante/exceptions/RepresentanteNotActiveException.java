/*
 * Checked exception with no added state; its four constructors forward an optional message and
 * cause to Exception unchanged.
 */
package mentor.utilities.representante.exceptions;

public class RepresentanteNotActiveException extends Exception {

    public RepresentanteNotActiveException() {
    }

    public RepresentanteNotActiveException(String message) {
        super(message);
    }

    public RepresentanteNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public RepresentanteNotActiveException(Throwable cause) {
        super(cause);
    }
}
