/*
 * ExceptionExportRelatorio is a checked exception whose four constructors match Exception's and
 * forward their message and cause unchanged.
 */
package mentorcore.exceptions;

public class ExceptionExportRelatorio extends Exception {

    public ExceptionExportRelatorio() {
    }

    public ExceptionExportRelatorio(String message) {
        super(message);
    }

    public ExceptionExportRelatorio(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionExportRelatorio(Throwable cause) {
        super(cause);
    }
}
