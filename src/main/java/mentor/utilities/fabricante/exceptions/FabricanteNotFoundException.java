/*
 * A checked exception that stores only what Exception stores; its four constructors simply forward
 * their arguments.
 */
package mentor.utilities.fabricante.exceptions;

public class FabricanteNotFoundException extends Exception {

    public FabricanteNotFoundException() {
    }

    public FabricanteNotFoundException(String message) {
        super(message);
    }

    public FabricanteNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public FabricanteNotFoundException(Throwable cause) {
        super(cause);
    }
}
