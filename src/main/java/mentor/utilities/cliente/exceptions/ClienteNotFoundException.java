/*
 * A checked exception that stores only a message and cause, each constructor delegating to
 * Exception's matching constructor.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteNotFoundException extends Exception {

    public ClienteNotFoundException() {
    }

    public ClienteNotFoundException(String message) {
        super(message);
    }

    public ClienteNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClienteNotFoundException(Throwable cause) {
        super(cause);
    }
}
