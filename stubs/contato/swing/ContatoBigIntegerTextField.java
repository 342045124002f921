/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.math.BigInteger;

/**
 * Whole-number field of any size; a blank text reads as null.
 */
public class ContatoBigIntegerTextField extends ContatoFormattedTextField {

    public ContatoBigIntegerTextField() {
        installFormatter(new NumberFieldFormatter(BigInteger.class, 0));
        setHorizontalAlignment(RIGHT);
    }

    public BigInteger getInteger() {
        return (BigInteger) getTypedValue();
    }

    public void setInteger(BigInteger value) {
        setValue(value);
    }
}
