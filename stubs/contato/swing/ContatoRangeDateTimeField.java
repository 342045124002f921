/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

/**
 * Initial and final date and time fields side by side.
 */
public class ContatoRangeDateTimeField extends ContatoRangeDateField {

    public ContatoRangeDateTimeField() {
        super(new ContatoDateTimeTextField(), new ContatoDateTimeTextField());
    }
}
