/*
 * Checked exception with no fields of its own; each constructor passes its message and cause
 * straight to Exception.
 */
package mentor.exception;

public class NotEmptyBodyPanelException extends Exception {

    public NotEmptyBodyPanelException() {
    }

    public NotEmptyBodyPanelException(String message) {
        super(message);
    }

    public NotEmptyBodyPanelException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotEmptyBodyPanelException(Throwable cause) {
        super(cause);
    }
}
