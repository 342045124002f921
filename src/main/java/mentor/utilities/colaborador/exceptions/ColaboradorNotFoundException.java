/*
 * A checked exception; ColaboradorUtilities throws it with a message naming the registration
 * number when a search finds no collaborator.
 */
package mentor.utilities.colaborador.exceptions;

public class ColaboradorNotFoundException extends Exception {

    public ColaboradorNotFoundException() {
    }

    public ColaboradorNotFoundException(String message) {
        super(message);
    }

    public ColaboradorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ColaboradorNotFoundException(Throwable cause) {
        super(cause);
    }
}
