/*
 * Plain checked exception with no fields; callers must catch or declare it, and its constructors
 * only forward message and cause.
 */
package mentor.utilities.tecnicoagricola.exceptions;

public class TecAgricolaNotFoundException extends Exception {

    public TecAgricolaNotFoundException() {
    }

    public TecAgricolaNotFoundException(String message) {
        super(message);
    }

    public TecAgricolaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TecAgricolaNotFoundException(Throwable cause) {
        super(cause);
    }
}
