/*
 * A checked exception with no state of its own; its four constructors forward message and cause
 * arguments unchanged to Exception.
 */
package mentor.utilities.impressorafiscal.exceptions;

public class ImpressoraNotFoundException extends Exception {

    public ImpressoraNotFoundException() {
    }

    public ImpressoraNotFoundException(String message) {
        super(message);
    }

    public ImpressoraNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImpressoraNotFoundException(Throwable cause) {
        super(cause);
    }
}
