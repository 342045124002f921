/*
 * Bare checked exception adding no members; its constructors mirror Exception's and forward
 * message and cause upward.
 */
package mentor.utilities.subespecie.exceptions;

public class SubEspecieNotFoundException extends Exception {

    public SubEspecieNotFoundException() {
    }

    public SubEspecieNotFoundException(String message) {
        super(message);
    }

    public SubEspecieNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public SubEspecieNotFoundException(Throwable cause) {
        super(cause);
    }
}
