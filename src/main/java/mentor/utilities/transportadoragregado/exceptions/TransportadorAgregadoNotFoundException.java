/*
 * Checked exception for a transportador agregado that cannot be found; the four constructors
 * mirror Exception, so callers must declare or catch it.
 */
package mentor.utilities.transportadoragregado.exceptions;

public class TransportadorAgregadoNotFoundException extends Exception {

    public TransportadorAgregadoNotFoundException() {
    }

    public TransportadorAgregadoNotFoundException(String message) {
        super(message);
    }

    public TransportadorAgregadoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportadorAgregadoNotFoundException(Throwable cause) {
        super(cause);
    }
}
