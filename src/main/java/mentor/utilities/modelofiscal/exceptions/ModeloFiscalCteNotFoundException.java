/*
 * Plain checked exception with no fields of its own; each of the four constructors forwards its
 * message, cause or both to Exception.
 */
package mentor.utilities.modelofiscal.exceptions;

public class ModeloFiscalCteNotFoundException extends Exception {

    public ModeloFiscalCteNotFoundException() {
    }

    public ModeloFiscalCteNotFoundException(String message) {
        super(message);
    }

    public ModeloFiscalCteNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModeloFiscalCteNotFoundException(Throwable cause) {
        super(cause);
    }
}
