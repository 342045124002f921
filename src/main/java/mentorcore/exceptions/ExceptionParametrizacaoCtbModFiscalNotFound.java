/*
 * ExceptionParametrizacaoCtbModFiscalNotFound is a checked exception that keeps no state of its
 * own; its four constructors mirror Exception's and pass message and cause on unchanged.
 */
package mentorcore.exceptions;

public class ExceptionParametrizacaoCtbModFiscalNotFound extends Exception {

    public ExceptionParametrizacaoCtbModFiscalNotFound() {
    }

    public ExceptionParametrizacaoCtbModFiscalNotFound(String message) {
        super(message);
    }

    public ExceptionParametrizacaoCtbModFiscalNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionParametrizacaoCtbModFiscalNotFound(Throwable cause) {
        super(cause);
    }
}
