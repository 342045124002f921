/*
 * Checked exception adding no fields; its four constructors hand an optional message and cause to
 * Exception and do nothing else.
 */
package mentor.utilities.planoconta;

public class ContaNotFoundException extends Exception {

    public ContaNotFoundException() {
    }

    public ContaNotFoundException(String message) {
        super(message);
    }

    public ContaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContaNotFoundException(Throwable cause) {
        super(cause);
    }
}
