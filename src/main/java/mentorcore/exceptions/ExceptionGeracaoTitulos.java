/*
 * ExceptionGeracaoTitulos is a checked exception adding nothing to Exception; message and cause go
 * unchanged to the superclass constructors.
 */
package mentorcore.exceptions;

public class ExceptionGeracaoTitulos extends Exception {

    public ExceptionGeracaoTitulos() {
    }

    public ExceptionGeracaoTitulos(String message) {
        super(message);
    }

    public ExceptionGeracaoTitulos(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionGeracaoTitulos(Throwable cause) {
        super(cause);
    }
}
