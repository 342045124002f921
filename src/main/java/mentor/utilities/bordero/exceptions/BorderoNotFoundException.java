/*
 * A checked exception that carries only an optional message and cause; each constructor simply
 * delegates to the matching Exception constructor.
 */
package mentor.utilities.bordero.exceptions;

public class BorderoNotFoundException extends Exception {

    public BorderoNotFoundException() {
    }

    public BorderoNotFoundException(String message) {
        super(message);
    }

    public BorderoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public BorderoNotFoundException(Throwable cause) {
        super(cause);
    }
}
