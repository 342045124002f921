/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.wizard;

public class ContatoWizardException extends Exception {

    public ContatoWizardException() {
    }

    public ContatoWizardException(String message) {
        super(message);
    }

    public ContatoWizardException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContatoWizardException(Throwable cause) {
        super(cause);
    }
}
