/*
 * Checked exception that extends Exception without adding fields or behaviour; its constructors
 * pass through an optional message, cause, or both.
 */
package mentor.utilities.ordemservproducaolinhaprod.exceptions;

public class OrdemServicoProducaoNotFoundException extends Exception {

    public OrdemServicoProducaoNotFoundException() {
    }

    public OrdemServicoProducaoNotFoundException(String message) {
        super(message);
    }

    public OrdemServicoProducaoNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public OrdemServicoProducaoNotFoundException(Throwable cause) {
        super(cause);
    }
}
