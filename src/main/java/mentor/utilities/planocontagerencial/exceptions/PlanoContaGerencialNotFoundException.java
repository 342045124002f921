/*
 * Checked exception with no members beyond four constructors, each passing its message, its cause
 * or both unchanged to Exception.
 */
package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialNotFoundException extends Exception {

    public PlanoContaGerencialNotFoundException() {
    }

    public PlanoContaGerencialNotFoundException(String message) {
        super(message);
    }

    public PlanoContaGerencialNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlanoContaGerencialNotFoundException(Throwable cause) {
        super(cause);
    }
}
