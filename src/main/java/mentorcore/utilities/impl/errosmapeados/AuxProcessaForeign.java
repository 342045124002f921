package mentorcore.utilities.impl.errosmapeados;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a foreign key violation out of an exception: the table whose records still refer to the
 * record that was being deleted.
 */
public class AuxProcessaForeign {

    private static final AuxProcessaForeign instance = new AuxProcessaForeign();

    private static final Pattern REFERENCIA = Pattern.compile("Key \\(([^)]*)\\)=\\(([^)]*)\\) is still referenced from table \"?([\\w.]+)\"?");

    private static final Pattern CONSTRAINT = Pattern.compile("violates foreign key constraint \"?([\\w.]+)\"? on table \"?([\\w.]+)\"?");

    public static AuxProcessaForeign getInstance() {
        return instance;
    }

    /**
     * The tables that still refer to the record, as "tabela (campo = valor)", or null when the
     * exception holds no foreign key violation.
     */
    public String toStringErrorViolation(Throwable ex) {
        for (Throwable t = ex; t != null; t = t.getCause() == t ? null : t.getCause()) {
            String found = find(t.getMessage());
            if (found == null && t instanceof SQLException && ((SQLException) t).getNextException() != null) {
                found = find(((SQLException) t).getNextException().getMessage());
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String find(String message) {
        if (message == null) {
            return null;
        }
        Matcher m = REFERENCIA.matcher(message);
        if (m.find()) {
            return m.group(3) + " (" + m.group(1) + " = " + m.group(2) + ")";
        }
        m = CONSTRAINT.matcher(message);
        if (m.find()) {
            return m.group(2) + " (" + m.group(1) + ")";
        }
        return null;
    }
}
