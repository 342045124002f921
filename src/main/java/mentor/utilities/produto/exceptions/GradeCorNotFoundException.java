/*
 * Checked exception holding only a message and cause, both set through constructors that mirror
 * and forward to Exception's own.
 */
package mentor.utilities.produto.exceptions;

public class GradeCorNotFoundException extends Exception {

    public GradeCorNotFoundException() {
    }

    public GradeCorNotFoundException(String message) {
        super(message);
    }

    public GradeCorNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public GradeCorNotFoundException(Throwable cause) {
        super(cause);
    }
}
