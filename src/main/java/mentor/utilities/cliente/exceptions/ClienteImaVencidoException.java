/*
 * A checked exception that carries only an optional message and cause, forwarded by its four
 * constructors to Exception.
 */
package mentor.utilities.cliente.exceptions;

public class ClienteImaVencidoException extends Exception {

    public ClienteImaVencidoException() {
    }

    public ClienteImaVencidoException(String message) {
        super(message);
    }

    public ClienteImaVencidoException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClienteImaVencidoException(Throwable cause) {
        super(cause);
    }
}
