/*
 * Stand-in for the maker's utility library (util.*), which no registry serves; written from its callers.
 */
package util;

public class ExceptionUtilities extends Exception {

    public ExceptionUtilities() {
    }

    public ExceptionUtilities(String message) {
        super(message);
    }

    public ExceptionUtilities(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionUtilities(Throwable cause) {
        super(cause);
    }
}
