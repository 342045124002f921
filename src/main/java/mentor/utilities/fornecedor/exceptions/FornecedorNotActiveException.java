/*
 * A checked exception with no fields of its own; each constructor hands its message and cause to
 * Exception.
 */
package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotActiveException extends Exception {

    public FornecedorNotActiveException() {
    }

    public FornecedorNotActiveException(String message) {
        super(message);
    }

    public FornecedorNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public FornecedorNotActiveException(Throwable cause) {
        super(cause);
    }
}
