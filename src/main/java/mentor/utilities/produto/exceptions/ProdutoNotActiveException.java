/*
 * Plain checked exception whose four constructors pass an optional message and cause straight to
 * Exception; it adds no behaviour.
 */
package mentor.utilities.produto.exceptions;

public class ProdutoNotActiveException extends Exception {

    public ProdutoNotActiveException() {
    }

    public ProdutoNotActiveException(String message) {
        super(message);
    }

    public ProdutoNotActiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProdutoNotActiveException(Throwable cause) {
        super(cause);
    }
}
