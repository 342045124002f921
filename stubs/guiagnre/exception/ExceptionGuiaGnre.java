/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its callers.
 */
package guiagnre.exception;

public class ExceptionGuiaGnre extends Exception {

    public ExceptionGuiaGnre() {
    }

    public ExceptionGuiaGnre(String message) {
        super(message);
    }

    public ExceptionGuiaGnre(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionGuiaGnre(Throwable cause) {
        super(cause);
    }
}
