/*
 * ExceptionValidationImportacaoBI is a checked exception adding nothing to Exception; callers must
 * catch or declare it, and it forwards message and cause.
 */
package mentorcore.exceptions;

public class ExceptionValidationImportacaoBI extends Exception {

    public ExceptionValidationImportacaoBI() {
    }

    public ExceptionValidationImportacaoBI(String message) {
        super(message);
    }

    public ExceptionValidationImportacaoBI(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidationImportacaoBI(Throwable cause) {
        super(cause);
    }
}
