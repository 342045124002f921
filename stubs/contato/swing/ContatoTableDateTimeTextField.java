/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.MaskFormatter;

/**
 * Table cell editor field for a date and time typed as dd/MM/yyyy-HH:mm. Its value is that text,
 * which the table models read back with the same pattern; a date given to it is shown so.
 */
public class ContatoTableDateTimeTextField extends ContatoFormattedTextField {

    private static final String PATTERN = "dd/MM/yyyy-HH:mm";

    public ContatoTableDateTimeTextField() {
        try {
            MaskFormatter mask = new MaskFormatter("##/##/####-##:##");
            mask.setValueContainsLiteralCharacters(true);
            installFormatter(mask);
        } catch (java.text.ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value instanceof Date ? new SimpleDateFormat(PATTERN).format((Date) value) : value);
    }
}
