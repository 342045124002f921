/*
 * ExceptionCadastro is a checked exception whose four constructors only forward the message and
 * cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionCadastro extends Exception {

    public ExceptionCadastro() {
    }

    public ExceptionCadastro(String message) {
        super(message);
    }

    public ExceptionCadastro(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCadastro(Throwable cause) {
        super(cause);
    }
}
