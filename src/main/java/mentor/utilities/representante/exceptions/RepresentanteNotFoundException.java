/*
 * Plain checked exception: each constructor delegates its message, its cause or both to the
 * matching Exception constructor.
 */
package mentor.utilities.representante.exceptions;

public class RepresentanteNotFoundException extends Exception {

    public RepresentanteNotFoundException() {
    }

    public RepresentanteNotFoundException(String message) {
        super(message);
    }

    public RepresentanteNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public RepresentanteNotFoundException(Throwable cause) {
        super(cause);
    }
}
