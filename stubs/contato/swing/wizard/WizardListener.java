/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.wizard;

public interface WizardListener {

    void goNext(WizardInterface wizard, int counter);

    void goPrevious(WizardInterface wizard, int counter);

    void endWizard(WizardInterface wizard);

    void openWizard(WizardInterface wizard);

    void cancelWizard(WizardInterface wizard);
}
