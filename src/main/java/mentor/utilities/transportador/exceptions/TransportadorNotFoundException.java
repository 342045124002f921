/*
 * Checked exception for a transportador that cannot be found; the constructors only pass message
 * and cause on to Exception.
 */
package mentor.utilities.transportador.exceptions;

public class TransportadorNotFoundException extends Exception {

    public TransportadorNotFoundException() {
    }

    public TransportadorNotFoundException(String message) {
        super(message);
    }

    public TransportadorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportadorNotFoundException(Throwable cause) {
        super(cause);
    }
}
