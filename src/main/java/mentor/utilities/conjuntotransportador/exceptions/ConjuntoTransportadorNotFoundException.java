/*
 * A checked exception with no members of its own; its four constructors forward any message and
 * cause to Exception.
 */
package mentor.utilities.conjuntotransportador.exceptions;

public class ConjuntoTransportadorNotFoundException extends Exception {

    public ConjuntoTransportadorNotFoundException() {
    }

    public ConjuntoTransportadorNotFoundException(String message) {
        super(message);
    }

    public ConjuntoTransportadorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConjuntoTransportadorNotFoundException(Throwable cause) {
        super(cause);
    }
}
