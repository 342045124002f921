/*
 * Checked exception with no added members; its four constructors match Exception's and pass any
 * given message and cause to super.
 */
package mentor.utilities.ordemservico.exceptions;

public class OrdemServicoFechadaException extends Exception {

    public OrdemServicoFechadaException() {
    }

    public OrdemServicoFechadaException(String message) {
        super(message);
    }

    public OrdemServicoFechadaException(String message, Throwable cause) {
        super(message, cause);
    }

    public OrdemServicoFechadaException(Throwable cause) {
        super(cause);
    }
}
