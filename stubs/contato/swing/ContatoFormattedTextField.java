/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.swing.text.NumberFormatter;

/**
 * Formatted field that commits on losing the focus and reads back what was typed, a blank text
 * being no value.
 */
public class ContatoFormattedTextField extends JFormattedTextField implements ContatoClearComponent, ContatoControllerComponent {

    static final Locale BRAZIL = new Locale("pt", "BR");

    public ContatoFormattedTextField() {
        setFocusLostBehavior(COMMIT_OR_REVERT);
    }

    /**
     * The value of the text typed so far: null when it is blank or does not parse.
     */
    Object getTypedValue() {
        if (getFormatter() == null) {
            return getValue();
        }
        try {
            commitEdit();
            return getValue();
        } catch (ParseException ex) {
            return null;
        }
    }

    void installFormatter(JFormattedTextField.AbstractFormatter formatter) {
        Object value = getValue();
        setFormatterFactory(new DefaultFormatterFactory(formatter));
        setValue(value);
    }

    @Override
    public void clear() {
        setValue(null);
    }
}

/**
 * Number formatter in the Brazilian format that takes a blank text as no value and, while
 * verifying, refuses typed negative numbers.
 */
class NumberFieldFormatter extends NumberFormatter {

    boolean verifyValor = true;

    NumberFieldFormatter(Class<?> valueClass, int decimals) {
        super(buildFormat(decimals));
        setValueClass(valueClass);
        setAllowsInvalid(true);
        setCommitsOnValidEdit(false);
    }

    private static NumberFormat buildFormat(int decimals) {
        NumberFormat format = NumberFormat.getNumberInstance(ContatoFormattedTextField.BRAZIL);
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setGroupingUsed(decimals > 0);
        return format;
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        if (getValueClass() == BigInteger.class) {
            try {
                return new BigInteger(text.trim());
            } catch (NumberFormatException ex) {
                throw new ParseException(text, 0);
            }
        }
        String trimmed = text.trim();
        ParsePosition position = new ParsePosition(0);
        ((NumberFormat) getFormat()).parse(trimmed, position);
        if (position.getIndex() != trimmed.length()) {
            throw new ParseException(text, position.getIndex());
        }
        Object value = super.stringToValue(trimmed);
        // A negative that the code set (the text shows the field's value) is no typed one.
        if (verifyValor && value instanceof Number && ((Number) value).doubleValue() < 0
                && (getFormattedTextField() == null || !trimmed.equals(valueToString(getFormattedTextField().getValue()).trim()))) {
            throw new ParseException(text, 0);
        }
        return value;
    }

    @Override
    public String valueToString(Object value) throws ParseException {
        return value == null ? "" : super.valueToString(value);
    }
}

/**
 * Mask formatter whose value is a date read and written with the given date format; a mask with
 * nothing typed is no value.
 */
class DateFieldFormatter extends MaskFormatter {

    private final DateFormat format;

    DateFieldFormatter(DateFormat format, String mask) {
        this.format = format;
        format.setLenient(false);
        try {
            setMask(mask);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(mask, ex);
        }
        setValueClass(String.class);
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        if (text == null || text.replaceAll("[^0-9]", "").isEmpty()) {
            return null;
        }
        return format.parse((String) super.stringToValue(text));
    }

    @Override
    public String valueToString(Object value) throws ParseException {
        return super.valueToString(value instanceof Date ? format.format((Date) value) : null);
    }
}
