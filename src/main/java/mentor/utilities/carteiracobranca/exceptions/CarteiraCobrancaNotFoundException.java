/*
 * A checked exception carrying only what Exception carries; callers must declare or catch it, and
 * may attach a message, a cause or both.
 */
package mentor.utilities.carteiracobranca.exceptions;

public class CarteiraCobrancaNotFoundException extends Exception {

    public CarteiraCobrancaNotFoundException() {
    }

    public CarteiraCobrancaNotFoundException(String message) {
        super(message);
    }

    public CarteiraCobrancaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CarteiraCobrancaNotFoundException(Throwable cause) {
        super(cause);
    }
}
