/*
 * Stand-in for the maker's utility library (util.*), which no registry serves; written from its callers.
 */
package util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

/**
 * Looks through an exception and everything that caused it, for the start and the screens that
 * tell the user which rule a failure broke.
 */
public class ExceptionUtilities {

    /**
     * True when the text, ignoring case, appears in the class name or message of the exception or
     * of any of its causes (the SQL chain of a database error included), as a database reports a
     * constraint name in lower case.
     */
    public static boolean findMessage(Throwable e, String text) {
        String search = text.toLowerCase();
        for (Throwable t = e; t != null; t = next(t)) {
            if (t.toString().toLowerCase().contains(search)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the exception or one of its causes is of the class with that canonical name.
     */
    public static boolean findException(Throwable e, String className) {
        for (Throwable t = e; t != null; t = next(t)) {
            if (t.getClass().getCanonicalName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stack trace of the exception, with those of its causes, as printStackTrace writes it.
     */
    public static String getFullPrintStrack(Throwable e) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        return s.toString();
    }

    /**
     * The messages of the exception and of its causes, one a line.
     */
    public static String toString(Throwable e) {
        StringBuilder s = new StringBuilder();
        for (Throwable t = e; t != null; t = next(t)) {
            s.append(t.toString()).append('\n');
        }
        return s.toString();
    }

    private static Throwable next(Throwable t) {
        if (t instanceof SQLException && ((SQLException) t).getNextException() != null) {
            return ((SQLException) t).getNextException();
        }
        return t.getCause() == t ? null : t.getCause();
    }
}
