/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.wizard;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

/**
 * Shows a list of steps one at a time. Moving on asks the step shown to validate and close,
 * adds what it returns to the wizard parameters and shows the next step with them.
 */
public class WizardPanel extends ContatoPanel {

    private static final int START = 2;
    private static final int NEXT = 1;
    private static final int PRIOR = 0;

    private final List<WizardListener> listeners = new ArrayList<>();
    private final ContatoLabel lblDescription = new ContatoLabel();
    private final JPanel pnlStep = new JPanel(new BorderLayout());
    private final ContatoButton btnPrior = new ContatoButton("<< Anterior");
    private final ContatoButton btnNext = new ContatoButton("Próximo >>");
    private final ContatoButton btnFinish = new ContatoButton("Finalizar");
    private final ContatoButton btnCancel = new ContatoButton("Cancelar");
    private List wizards = new ArrayList();
    private HashMap parameters = new HashMap();
    private int index = -1;

    public WizardPanel() {
        super(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (ContatoButton button : new ContatoButton[]{btnPrior, btnNext, btnFinish, btnCancel}) {
            button.setDontController();
            buttons.add(button);
        }
        add(lblDescription, BorderLayout.NORTH);
        add(pnlStep, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        btnPrior.addActionListener(e -> run(this::prior));
        btnNext.addActionListener(e -> run(this::next));
        btnFinish.addActionListener(e -> run(this::finish));
        btnCancel.addActionListener(e -> run(this::cancel));
        manageButtons();
    }

    public void setWizards(List wizards) {
        this.wizards = wizards == null ? new ArrayList() : wizards;
    }

    public void addWizardListener(WizardListener listener) {
        listeners.add(listener);
    }

    /**
     * Shows the first step with the given parameters (none when null).
     */
    public void startWizard(HashMap parameters) throws ContatoWizardException {
        this.parameters = parameters == null ? new HashMap() : parameters;
        if (wizards.isEmpty()) {
            index = -1;
            manageButtons();
            return;
        }
        show(0, START);
        for (WizardListener listener : new ArrayList<>(listeners)) {
            listener.openWizard(getCurrent());
        }
    }

    HashMap getParameters() {
        return parameters;
    }

    private WizardInterface getCurrent() {
        return index < 0 ? null : (WizardInterface) wizards.get(index);
    }

    private void next() throws ContatoWizardException {
        if (index + 1 >= wizards.size() || !getCurrent().isValidNext()) {
            return;
        }
        close(NEXT);
        show(index + 1, NEXT);
        for (WizardListener listener : new ArrayList<>(listeners)) {
            listener.goNext(getCurrent(), index);
        }
    }

    private void prior() throws ContatoWizardException {
        if (index <= 0 || !getCurrent().isValidPrior()) {
            return;
        }
        close(PRIOR);
        show(index - 1, PRIOR);
        for (WizardListener listener : new ArrayList<>(listeners)) {
            listener.goPrevious(getCurrent(), index);
        }
    }

    private void finish() throws ContatoWizardException {
        if (!getCurrent().isValidNext()) {
            return;
        }
        close(NEXT);
        for (WizardListener listener : new ArrayList<>(listeners)) {
            listener.endWizard(getCurrent());
        }
    }

    private void cancel() {
        for (WizardListener listener : new ArrayList<>(listeners)) {
            listener.cancelWizard(getCurrent());
        }
    }

    private void close(int action) throws ContatoWizardException {
        HashMap closed = getCurrent().closePanel(action);
        if (closed != null) {
            parameters.putAll(closed);
        }
    }

    private void show(int newIndex, int action) throws ContatoWizardException {
        index = newIndex;
        WizardInterface wizard = getCurrent();
        wizard.showPanel(parameters, action);
        Component view = wizard.getViewComponent();
        pnlStep.removeAll();
        if (view != null) {
            pnlStep.add(view, BorderLayout.CENTER);
        }
        lblDescription.setText(wizard.getDescription());
        manageButtons();
        pnlStep.revalidate();
        pnlStep.repaint();
    }

    private void manageButtons() {
        boolean started = index >= 0;
        btnPrior.setEnabled(started && index > 0);
        btnNext.setEnabled(started && index < wizards.size() - 1);
        btnFinish.setEnabled(started && index == wizards.size() - 1);
        btnCancel.setEnabled(started);
    }

    private void run(Step step) {
        try {
            step.run();
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    private interface Step {

        void run() throws ContatoWizardException;
    }
}
