/*
 * Checked exception that defines only four constructors, which pass any message and cause to
 * Exception; it holds nothing else.
 */
package mentor.utilities.situacaocobranca.exceptions;

public class SituacaoCobrancaNotFoundException extends Exception {

    public SituacaoCobrancaNotFoundException() {
    }

    public SituacaoCobrancaNotFoundException(String message) {
        super(message);
    }

    public SituacaoCobrancaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public SituacaoCobrancaNotFoundException(Throwable cause) {
        super(cause);
    }
}
