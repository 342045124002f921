/*
 * A checked exception holding only an optional message and cause, each forwarded to Exception's
 * matching constructor.
 */
package mentor.utilities.especie.exceptions;

public class EspecieNotFoundException extends Exception {

    public EspecieNotFoundException() {
    }

    public EspecieNotFoundException(String message) {
        super(message);
    }

    public EspecieNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public EspecieNotFoundException(Throwable cause) {
        super(cause);
    }
}
