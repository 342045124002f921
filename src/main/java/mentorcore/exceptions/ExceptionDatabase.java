/*
 * ExceptionDatabase is a checked exception whose constructors only forward an optional message and
 * cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionDatabase extends Exception {

    public ExceptionDatabase() {
    }

    public ExceptionDatabase(String message) {
        super(message);
    }

    public ExceptionDatabase(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionDatabase(Throwable cause) {
        super(cause);
    }
}
