/*
 * Checked exception holding only a message and a cause, so callers must catch or declare it.
 */
package mentor.exception;

public class LinkClassException extends Exception {

    public LinkClassException() {
    }

    public LinkClassException(String message) {
        super(message);
    }

    public LinkClassException(String message, Throwable cause) {
        super(message, cause);
    }

    public LinkClassException(Throwable cause) {
        super(cause);
    }
}
