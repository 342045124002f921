/*
 * A checked exception that carries only an optional message and cause, passed unchanged through
 * each constructor to Exception.
 */
package mentor.utilities.despesaviagem.exceptions;

public class DespesaViagemNotFoundException extends Exception {

    public DespesaViagemNotFoundException() {
    }

    public DespesaViagemNotFoundException(String message) {
        super(message);
    }

    public DespesaViagemNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public DespesaViagemNotFoundException(Throwable cause) {
        super(cause);
    }
}
