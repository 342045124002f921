/*
 * A checked exception carrying nothing beyond Exception; callers must catch or declare it,
 * optionally supplying a message, a cause or both.
 */
package mentor.utilities.evento.exceptions;

public class TipoCalculoEventoNotFoundException extends Exception {

    public TipoCalculoEventoNotFoundException() {
    }

    public TipoCalculoEventoNotFoundException(String message) {
        super(message);
    }

    public TipoCalculoEventoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TipoCalculoEventoNotFoundException(Throwable cause) {
        super(cause);
    }
}
