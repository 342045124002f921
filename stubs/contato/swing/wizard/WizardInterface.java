/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.wizard;

import java.awt.Component;
import java.util.HashMap;

/**
 * One step of a wizard. The action passed to showPanel and closePanel is 2 when the wizard
 * starts, 1 when moving to the next step and 0 when moving back.
 */
public interface WizardInterface {

    void showPanel(HashMap parameters, int action) throws ContatoWizardException;

    HashMap closePanel(int action) throws ContatoWizardException;

    boolean isValidNext() throws ContatoWizardException;

    boolean isValidPrior() throws ContatoWizardException;

    Component getViewComponent();

    String getDescription();
}
