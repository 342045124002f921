/*
 * ExceptionImportacaoBI is a checked exception whose constructors only forward an optional message
 * and cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionImportacaoBI extends Exception {

    public ExceptionImportacaoBI() {
    }

    public ExceptionImportacaoBI(String message) {
        super(message);
    }

    public ExceptionImportacaoBI(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionImportacaoBI(Throwable cause) {
        super(cause);
    }
}
