/*
 * Checked exception that carries only what Exception holds, a message and a cause, set through
 * four constructors that delegate upward.
 */
package mentor.utilities.notafiscalterceiros.exceptions;

public class ProdutoSemGradesException extends Exception {

    public ProdutoSemGradesException() {
    }

    public ProdutoSemGradesException(String message) {
        super(message);
    }

    public ProdutoSemGradesException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProdutoSemGradesException(Throwable cause) {
        super(cause);
    }
}
