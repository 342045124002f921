/*
 * A checked exception with nothing beyond Exception; its constructors take no argument, a message,
 * a cause, or both.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteNotActiveException extends Exception {

    public ClienteNotActiveException() {
    }

    public ClienteNotActiveException(String message) {
        super(message);
    }

    public ClienteNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClienteNotActiveException(Throwable cause) {
        super(cause);
    }
}
