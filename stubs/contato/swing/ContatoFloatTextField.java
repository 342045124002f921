/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Decimal field holding a Float, in the Brazilian format.
 */
public class ContatoFloatTextField extends ContatoFormattedTextField {

    public ContatoFloatTextField(int decimals) {
        installFormatter(new NumberFieldFormatter(Float.class, decimals));
        setHorizontalAlignment(RIGHT);
    }
}
