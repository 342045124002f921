/*
 * ExceptionGeracaoBoletos is a checked exception without state of its own; its constructors pass
 * message and cause straight to Exception.
 */
package mentorcore.exceptions;

public class ExceptionGeracaoBoletos extends Exception {

    public ExceptionGeracaoBoletos() {
    }

    public ExceptionGeracaoBoletos(String message) {
        super(message);
    }

    public ExceptionGeracaoBoletos(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionGeracaoBoletos(Throwable cause) {
        super(cause);
    }
}
