/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.wizard;

import contato.swing.ContatoDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dialog running a wizard over the given steps.
 */
public class WizardFrame extends ContatoDialog implements WizardListener {

    private static final Logger logger = Logger.getLogger(WizardFrame.class);

    private final WizardPanel pnlWizard = new WizardPanel();
    private boolean finished;

    private WizardFrame(Window owner) {
        super(owner);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlWizard, BorderLayout.CENTER);
        pnlWizard.addWizardListener(this);
    }

    public static HashMap showWizard(List wizards, Dimension size) {
        return showWizard(wizards, size, new HashMap());
    }

    public static HashMap showWizard(List wizards, Dimension size, HashMap parameters) {
        return showWizard(wizards, size, parameters, true);
    }

    /**
     * A modal wizard returns its parameters once finished, or null when cancelled or closed; one
     * that is not modal returns null at once.
     */
    public static HashMap showWizard(List wizards, Dimension size, HashMap parameters, boolean modal) {
        WizardFrame frame = new WizardFrame(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
        frame.setModal(modal);
        frame.pnlWizard.setWizards(wizards);
        try {
            frame.pnlWizard.startWizard(parameters);
        } catch (ContatoWizardException ex) {
            logger.error(ex.getMessage(), ex);
            frame.dispose();
            return null;
        }
        frame.setSize(size);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return modal && frame.finished ? frame.pnlWizard.getParameters() : null;
    }

    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
        finished = true;
        dispose();
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        dispose();
    }
}
