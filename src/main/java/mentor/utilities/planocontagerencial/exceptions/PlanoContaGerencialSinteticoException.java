/*
 * Bare checked exception: it defines no fields or methods, and its four constructors delegate any
 * message and cause to the Exception superclass.
 */
package mentor.utilities.planocontagerencial.exceptions;

public class PlanoContaGerencialSinteticoException extends Exception {

    public PlanoContaGerencialSinteticoException() {
    }

    public PlanoContaGerencialSinteticoException(String message) {
        super(message);
    }

    public PlanoContaGerencialSinteticoException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlanoContaGerencialSinteticoException(Throwable cause) {
        super(cause);
    }
}
