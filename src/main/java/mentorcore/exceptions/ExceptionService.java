/*
 * ExceptionService is a checked exception that forwards message and cause, and can also render its
 * full stack trace as text.
 */
package mentorcore.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionService extends Exception {

    public ExceptionService() {
    }

    public ExceptionService(String message) {
        super(message);
    }

    public ExceptionService(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionService(Throwable cause) {
        super(cause);
    }

    /**
     * The stack trace of this exception with its causes, as printed.
     */
    public String getCompleteStraceError() {
        // printStackTrace writes the trace with its "Caused by" chain into this buffer, which is
        // then returned as one string.
        StringWriter w = new StringWriter();
        printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
