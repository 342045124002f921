/*
 * Checked exception whose only code is four constructors handing an optional message and cause to
 * the Exception superclass.
 */
package mentor.utilities.tecnicoagricola.exceptions;

public class TecAgricolaNotActiveException extends Exception {

    public TecAgricolaNotActiveException() {
    }

    public TecAgricolaNotActiveException(String message) {
        super(message);
    }

    public TecAgricolaNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public TecAgricolaNotActiveException(Throwable cause) {
        super(cause);
    }
}
