/*
 * A checked exception holding just an optional message and cause, forwarded by all four
 * constructors to Exception.
 */
package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotFoundException extends Exception {

    public FornecedorNotFoundException() {
    }

    public FornecedorNotFoundException(String message) {
        super(message);
    }

    public FornecedorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public FornecedorNotFoundException(Throwable cause) {
        super(cause);
    }
}
