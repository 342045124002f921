package mentor.validation.text;

import java.util.Date;
import java.util.regex.Pattern;

import mentorcore.tools.CoreTextValidation;

/**
 * Checks of the values that the screens require before saving.
 */
public class TextValidation {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Not null and, for text, not blank.
     */
    public static boolean validateRequired(Object value) {
        return CoreTextValidation.validateRequired(value);
    }

    /**
     * Both dates given and the final one not before the initial one.
     */
    public static boolean validateRequired(Date dataInicial, Date dataFinal) {
        return (dataInicial != null) && (dataFinal != null) && !dataFinal.before(dataInicial);
    }

    public static boolean validateComboBoxRequired(Object value) {
        return value != null;
    }

    /**
     * A number given and greater than zero.
     */
    public static boolean validateNumber(Number value) {
        return (value != null) && (value.doubleValue() > 0);
    }

    public static boolean validateRequiredEmail(String email) {
        return validateRequired(email) && EMAIL.matcher(email.trim()).matches();
    }
}
