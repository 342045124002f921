/*
 * Hosts the order-splitting wizard, laid out as a scroll pane that fills this panel, with a
 * WizardPanel inside it. The constructor builds the layout first, wraps the WizardPanel in the
 * scroll pane, and then registers three steps in order: items, order and printing. It starts the
 * wizard with an empty HashMap. As the wizard's listener, it resets every step implementing
 * ContatoClearComponent when the wizard opens, ends or is cancelled; goNext and goPrevious do
 * nothing.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class DivisorPedidosWizardFrame extends JPanel implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static Logger logger = Logger.getLogger(DivisorPedidosWizardFrame.class);

    private List components = new ArrayList();
    private ContatoScrollPane scrollWizardPanel;

    public DivisorPedidosWizardFrame() {

        // Must run first, since the next lines use the scroll pane it creates.
        initComponents();

        //Mautenção de Wizard
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);

        addWizards();

        putClientProperty("ACCESS", -10);


    }

    private void initComponents() {

        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The internal padding and the small non-zero weights let the scroll pane grow with the
        // panel.
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);

    }

    private void addWizards() {

        try {

            ItensDivisorPedidoWizardFrame itens = new ItensDivisorPedidoWizardFrame();

            PedidoWizardFrame pedido = new PedidoWizardFrame();
            // The order step gets afterShow before it is added to the wizard.
            pedido.afterShow();

            components.add(itens);
            components.add(pedido);
            components.add(new ImpressaoDivisorPedidoFrame());

            pnlWizardPanel.setWizards(components);
            // Starts with an empty map as the wizard's initial data.
            pnlWizardPanel.startWizard(new HashMap());

            // Registered after startWizard, so any event fired during startup does not reach this
            // listener.
            pnlWizardPanel.addWizardListener(this);

        } catch (ContatoWizardException | FrameDependenceException e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        }
    }

    @Override
    public void goNext(WizardInterface wi, int colsedPanel)
    {
    }

    @Override
    public void goPrevious(WizardInterface wi, int colsedPanel)
    {
    }

    @Override
    public void endWizard(WizardInterface wi)
    {
        clearPanels();
    }

    @Override
    public void openWizard(WizardInterface wi)
    {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wi)
    {
        clearPanels();
    }

    /**
     * Steps that don't implement ContatoClearComponent are skipped and keep their state.
     */
    private void clearPanels() {
        for (Object o : components) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }

}
