/*
 * A checked exception with no fields or logic of its own; each constructor forwards its message
 * and cause arguments to Exception.
 */
package mentor.utilities.centrocusto.exceptions;

public class CentroCustoSinteticoException extends Exception {

    public CentroCustoSinteticoException() {
    }

    public CentroCustoSinteticoException(String message) {
        super(message);
    }

    public CentroCustoSinteticoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CentroCustoSinteticoException(Throwable cause) {
        super(cause);
    }
}
