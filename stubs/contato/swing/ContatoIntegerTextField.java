/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Whole-number field holding an Integer; a blank text reads as null.
 */
public class ContatoIntegerTextField extends ContatoFormattedTextField {

    public ContatoIntegerTextField() {
        installFormatter(new NumberFieldFormatter(Integer.class, 0));
        setHorizontalAlignment(RIGHT);
    }

    public Integer getInteger() {
        Number value = (Number) getTypedValue();
        return value == null ? null : value.intValue();
    }

    public void setInteger(Integer value) {
        setValue(value);
    }
}
