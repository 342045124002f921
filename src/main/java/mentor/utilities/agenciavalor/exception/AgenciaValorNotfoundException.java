/*
 * A checked exception holding nothing beyond an optional message and cause, set through the four
 * usual Exception constructors; callers must catch or declare it.
 */
package mentor.utilities.agenciavalor.exception;

public class AgenciaValorNotfoundException extends Exception {

    public AgenciaValorNotfoundException() {
    }

    public AgenciaValorNotfoundException(String message) {
        super(message);
    }

    public AgenciaValorNotfoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public AgenciaValorNotfoundException(Throwable cause) {
        super(cause);
    }
}
