/*
 * Checked exception for a transportador that is not active; its four constructors mirror those of
 * Exception, so callers must declare or catch it.
 */
package mentor.utilities.transportador.exceptions;

public class TransportadorNotActiveException extends Exception {

    public TransportadorNotActiveException() {
    }

    public TransportadorNotActiveException(String message) {
        super(message);
    }

    public TransportadorNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportadorNotActiveException(Throwable cause) {
        super(cause);
    }
}
