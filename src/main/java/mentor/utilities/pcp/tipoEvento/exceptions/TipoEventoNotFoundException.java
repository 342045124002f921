/*
 * Plain checked exception: the no-argument, message, message-and-cause and cause constructors each
 * delegate to the matching Exception constructor.
 */
package mentor.utilities.pcp.tipoEvento.exceptions;

public class TipoEventoNotFoundException extends Exception {

    public TipoEventoNotFoundException() {
    }

    public TipoEventoNotFoundException(String message) {
        super(message);
    }

    public TipoEventoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TipoEventoNotFoundException(Throwable cause) {
        super(cause);
    }
}
