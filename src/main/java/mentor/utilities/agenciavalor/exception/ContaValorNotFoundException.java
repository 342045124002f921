/*
 * A checked exception with no fields of its own; its four constructors pass the message, the
 * cause, both or neither to Exception.
 */
package mentor.utilities.agenciavalor.exception;

public class ContaValorNotFoundException extends Exception {

    public ContaValorNotFoundException() {
    }

    public ContaValorNotFoundException(String message) {
        super(message);
    }

    public ContaValorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContaValorNotFoundException(Throwable cause) {
        super(cause);
    }
}
