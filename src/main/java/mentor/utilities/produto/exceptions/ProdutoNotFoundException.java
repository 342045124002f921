/*
 * Checked exception with no state of its own; the four constructors forward message and cause to
 * Exception.
 */
package mentor.utilities.produto.exceptions;

public class ProdutoNotFoundException extends Exception {

    public ProdutoNotFoundException() {
    }

    public ProdutoNotFoundException(String message) {
        super(message);
    }

    public ProdutoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProdutoNotFoundException(Throwable cause) {
        super(cause);
    }
}
