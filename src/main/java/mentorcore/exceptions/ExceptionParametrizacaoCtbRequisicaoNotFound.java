/*
 * ExceptionParametrizacaoCtbRequisicaoNotFound is a checked exception with no fields of its own,
 * so callers must catch or declare it; it forwards message and cause.
 */
package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbRequisicaoNotFound extends Exception {

    public ExceptionParametrizacaoCtbRequisicaoNotFound() {
    }

    public ExceptionParametrizacaoCtbRequisicaoNotFound(String message) {
        super(message);
    }

    public ExceptionParametrizacaoCtbRequisicaoNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionParametrizacaoCtbRequisicaoNotFound(Throwable cause) {
        super(cause);
    }
}
