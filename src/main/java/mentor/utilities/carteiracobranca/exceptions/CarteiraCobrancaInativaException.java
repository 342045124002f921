/*
 * A checked exception that adds nothing to Exception: the four constructors accept no argument, a
 * message, a cause, or a message with its cause.
 */
package mentor.utilities.carteiracobranca.exceptions;

public class CarteiraCobrancaInativaException extends Exception {

    public CarteiraCobrancaInativaException() {
    }

    public CarteiraCobrancaInativaException(String message) {
        super(message);
    }

    public CarteiraCobrancaInativaException(String message, Throwable cause) {
        super(message, cause);
    }

    public CarteiraCobrancaInativaException(Throwable cause) {
        super(cause);
    }
}
