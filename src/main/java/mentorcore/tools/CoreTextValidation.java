package mentorcore.tools;

public class CoreTextValidation {

    /**
     * Whether a required value was given: not null and, for text, not blank.
     */
    public static boolean validateRequired(Object value) {
        if (value instanceof String) {
            return ((String) value).trim().length() > 0;
        }
        return value != null;
    }
}
