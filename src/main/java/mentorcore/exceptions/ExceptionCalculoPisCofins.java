/*
 * ExceptionCalculoPisCofins is a checked exception adding no state or behaviour; its constructors
 * mirror Exception's and forward message and cause.
 */
package mentorcore.exceptions;

public class ExceptionCalculoPisCofins extends Exception {

    public ExceptionCalculoPisCofins() {
    }

    public ExceptionCalculoPisCofins(String message) {
        super(message);
    }

    public ExceptionCalculoPisCofins(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCalculoPisCofins(Throwable cause) {
        super(cause);
    }
}
