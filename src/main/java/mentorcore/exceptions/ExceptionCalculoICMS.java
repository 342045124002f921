/*
 * ExceptionCalculoICMS is a checked exception that carries just a message and cause, handed
 * unchanged to Exception's constructors.
 */
package mentorcore.exceptions;

public class ExceptionCalculoICMS extends Exception {

    public ExceptionCalculoICMS() {
    }

    public ExceptionCalculoICMS(String message) {
        super(message);
    }

    public ExceptionCalculoICMS(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCalculoICMS(Throwable cause) {
        super(cause);
    }
}
