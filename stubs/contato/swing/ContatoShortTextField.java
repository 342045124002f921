/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Whole-number field holding a Short; a blank text reads as null.
 */
public class ContatoShortTextField extends ContatoFormattedTextField {

    private final NumberFieldFormatter formatter = new NumberFieldFormatter(Short.class, 0);

    public ContatoShortTextField() {
        installFormatter(formatter);
        setHorizontalAlignment(RIGHT);
    }

    public Short getShort() {
        Number value = (Number) getTypedValue();
        return value == null ? null : value.shortValue();
    }

    public void setShort(Short value) {
        setValue(value);
    }

    /**
     * While verifying (the default) typed negative values are refused.
     */
    public void setVerifyValor(boolean verifyValor) {
        formatter.verifyValor = verifyValor;
    }
}
