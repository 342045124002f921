/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.MaskFormatter;

/**
 * Date field typed as dd/MM/yyyy; an empty or impossible date reads as null.
 */
public class ContatoDateTextField extends ContatoFormattedTextField {

    public ContatoDateTextField() {
        buildFormatter(new SimpleDateFormat("dd/MM/yyyy"), "##/##/####");
    }

    /**
     * Uses another date format, typed through the given mask.
     */
    public void buildFormatter(SimpleDateFormat format, MaskFormatter mask) {
        buildFormatter(format, mask.getMask());
    }

    void buildFormatter(SimpleDateFormat format, String mask) {
        installFormatter(new DateFieldFormatter(format, mask));
    }

    public Date getDate() {
        return (Date) getTypedValue();
    }

    public void setDate(Date date) {
        setValue(date);
    }

    /**
     * Takes the typed text as the date; text that is no date empties the field when asked to.
     */
    public void updateDateFromField(boolean clearInvalid) {
        Date date = getDate();
        if (date == null && clearInvalid) {
            setValue(null);
        }
    }
}
