/*
 * Bare checked exception: the four constructors mirror Exception's and hand their optional message
 * and cause to the superclass unchanged.
 */
package mentor.utilities.notafiscalterceiros.exceptions;

public class CFOPNotFoundException extends Exception {

    public CFOPNotFoundException() {
    }

    public CFOPNotFoundException(String message) {
        super(message);
    }

    public CFOPNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CFOPNotFoundException(Throwable cause) {
        super(cause);
    }
}
