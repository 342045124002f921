/*
 * A checked exception holding only what Exception holds; constructors accept a message, a cause,
 * both or neither and pass them up.
 */
package mentor.utilities.localizacao.exceptions;

public class LocalizacaoNotFoundException extends Exception {

    public LocalizacaoNotFoundException() {
    }

    public LocalizacaoNotFoundException(String message) {
        super(message);
    }

    public LocalizacaoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public LocalizacaoNotFoundException(Throwable cause) {
        super(cause);
    }
}
