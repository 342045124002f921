/*
 * Bare checked exception whose four constructors only forward an optional message and cause to
 * Exception; it holds no state of its own.
 */
package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoNotFoundException extends Exception {

    public OrdemServicoNotFoundException() {
    }

    public OrdemServicoNotFoundException(String message) {
        super(message);
    }

    public OrdemServicoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public OrdemServicoNotFoundException(Throwable cause) {
        super(cause);
    }
}
