/*
 * Checked exception that adds nothing to Exception: its four constructors pass an optional message
 * and cause straight to the superclass.
 */
package mentor.utilities.lotefabricacao.exceptions;

public class NotFoundLotesException extends Exception {

    public NotFoundLotesException() {
    }

    public NotFoundLotesException(String message) {
        super(message);
    }

    public NotFoundLotesException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotFoundLotesException(Throwable cause) {
        super(cause);
    }
}
