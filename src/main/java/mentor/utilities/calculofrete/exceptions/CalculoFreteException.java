/*
 * A checked exception with no added state or behaviour; its constructors forward any message and
 * cause to Exception unchanged.
 */
package mentor.utilities.calculofrete.exceptions;

public class CalculoFreteException extends Exception {

    public CalculoFreteException() {
    }

    public CalculoFreteException(String message) {
        super(message);
    }

    public CalculoFreteException(String message, Throwable cause) {
        super(message, cause);
    }

    public CalculoFreteException(Throwable cause) {
        super(cause);
    }
}
