/*
 * A checked exception type that only passes an optional message and cause on to Exception's
 * matching constructors.
 */
package mentor.gui.frame.rh.movimentofolha.exception;

public class MovimentoFolhaNotFound extends Exception {

    public MovimentoFolhaNotFound() {
    }

    public MovimentoFolhaNotFound(String message) {
        super(message);
    }

    public MovimentoFolhaNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public MovimentoFolhaNotFound(Throwable cause) {
        super(cause);
    }
}
