/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Whole-number field holding a Long, without digit grouping; a blank text reads as null.
 */
public class ContatoLongTextField extends ContatoFormattedTextField {

    public ContatoLongTextField() {
        installFormatter(new NumberFieldFormatter(Long.class, 0));
        setHorizontalAlignment(RIGHT);
    }

    public Long getLong() {
        Number value = (Number) getTypedValue();
        return value == null ? null : value.longValue();
    }

    public void setLong(Long value) {
        setValue(value);
    }
}
