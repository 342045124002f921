/*
 * A checked exception holding just an optional message and cause, passed straight through its four
 * constructors to Exception.
 */
package mentor.utilities.centrocusto.exceptions;

public class CentroCustoNotFoundException extends Exception {

    public CentroCustoNotFoundException() {
    }

    public CentroCustoNotFoundException(String message) {
        super(message);
    }

    public CentroCustoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CentroCustoNotFoundException(Throwable cause) {
        super(cause);
    }
}
