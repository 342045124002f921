/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Decimal field in the Brazilian format (1.234,56), two decimals unless told otherwise. It starts
 * and clears to zero; a blank text reads as null.
 */
public class ContatoDoubleTextField extends ContatoFormattedTextField {

    private final NumberFieldFormatter formatter;

    public ContatoDoubleTextField() {
        this(2);
    }

    public ContatoDoubleTextField(int decimals) {
        formatter = new NumberFieldFormatter(Double.class, decimals);
        installFormatter(formatter);
        setHorizontalAlignment(RIGHT);
        setValue(0.0);
    }

    public Double getDouble() {
        Number value = (Number) getTypedValue();
        return value == null ? null : value.doubleValue();
    }

    public void setDouble(Double value) {
        setValue(value);
    }

    /**
     * Typed values above the maximum are refused.
     */
    public void setMaxValue(Double maxValue) {
        formatter.setMaximum(maxValue);
    }

    public void setMinValue(double minValue) {
        formatter.setMinimum(minValue);
    }

    /**
     * While verifying (the default) typed negative values are refused.
     */
    public void setVerifyValor(boolean verifyValor) {
        formatter.verifyValor = verifyValor;
    }

    @Override
    public void clear() {
        setValue(0.0);
    }
}
