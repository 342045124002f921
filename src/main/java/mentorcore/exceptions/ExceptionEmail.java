/*
 * ExceptionEmail is a checked exception that holds nothing beyond the message and cause it passes
 * to Exception.
 */
package mentorcore.exceptions;

public class ExceptionEmail extends Exception {

    public ExceptionEmail() {
    }

    public ExceptionEmail(String message) {
        super(message);
    }

    public ExceptionEmail(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionEmail(Throwable cause) {
        super(cause);
    }
}
