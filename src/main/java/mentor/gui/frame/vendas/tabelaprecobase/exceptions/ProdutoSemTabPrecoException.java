/*
 * A checked exception whose four constructors pass only the message and the cause to Exception; it
 * adds no state.
 */
package mentor.gui.frame.vendas.tabelaprecobase.exceptions;

public class ProdutoSemTabPrecoException extends Exception {

    public ProdutoSemTabPrecoException() {
    }

    public ProdutoSemTabPrecoException(String message) {
        super(message);
    }

    public ProdutoSemTabPrecoException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProdutoSemTabPrecoException(Throwable cause) {
        super(cause);
    }
}
