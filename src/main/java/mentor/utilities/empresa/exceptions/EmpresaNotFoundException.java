/*
 * A checked exception adding nothing to Exception; constructors accept a message, a cause, both or
 * neither.
 */
package mentor.utilities.empresa.exceptions;

public class EmpresaNotFoundException extends Exception {

    public EmpresaNotFoundException() {
    }

    public EmpresaNotFoundException(String message) {
        super(message);
    }

    public EmpresaNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmpresaNotFoundException(Throwable cause) {
        super(cause);
    }
}
