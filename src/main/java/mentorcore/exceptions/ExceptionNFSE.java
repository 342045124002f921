/*
 * ExceptionNFSE is a checked exception that only forwards its message and cause to Exception.
 */
package mentorcore.exceptions;

public class ExceptionNFSE extends Exception {

    public ExceptionNFSE() {
    }

    public ExceptionNFSE(String message) {
        super(message);
    }

    public ExceptionNFSE(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionNFSE(Throwable cause) {
        super(cause);
    }
}
