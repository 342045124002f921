/*
 * A checked exception with no extra members; callers must declare or catch it, and its
 * constructors pass any message and cause to Exception.
 */
package mentor.utilities.historicopadrao.exceptions;

public class HistoricoPadraoNotFoundException extends Exception {

    public HistoricoPadraoNotFoundException() {
    }

    public HistoricoPadraoNotFoundException(String message) {
        super(message);
    }

    public HistoricoPadraoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public HistoricoPadraoNotFoundException(Throwable cause) {
        super(cause);
    }
}
