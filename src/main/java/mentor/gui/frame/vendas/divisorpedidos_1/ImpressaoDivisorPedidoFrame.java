/*
 * Final step of the order-splitting wizard, which shows one report tab for the new order and one
 * for the order it was split from. showPanel rebuilds the tabs from the "pedidoNew" and
 * "pedidoOld" parameters each time the step is shown. closePanel returns that same parameter map
 * unchanged, and the step never blocks moving forward or back.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.model.vo.Pedido;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.HashMap;

import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioIndividualPedidoFrame;

/**
 * Last step of the order divider: the individual report of the new order and of the order it was
 * divided from, as the previous step saved them.
 */
public class ImpressaoDivisorPedidoFrame extends ContatoPanel implements WizardInterface, ContatoClearComponent {

    /**
     * The map received in showPanel, kept so closePanel can hand the same map back to the wizard.
     */
    private HashMap map;
    private ContatoTabbedPane tabbedPane;

    public ImpressaoDivisorPedidoFrame() {
        tabbedPane = new ContatoTabbedPane();
        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedPane, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int origin) throws ContatoWizardException {
        map = parameters;
        // Tabs are removed first so that showing the step again does not add a second pair of
        // reports.
        tabbedPane.removeAll();
        // Each report tab is added only when its order is in the parameters, so a missing key
        // gives one tab or none.
        if (parameters.get("pedidoNew") != null) {
            tabbedPane.addTab("Pedido Novo", new RelatorioIndividualPedidoFrame((Pedido) parameters.get("pedidoNew")));
        }
        if (parameters.get("pedidoOld") != null) {
            tabbedPane.addTab("Pedido Original", new RelatorioIndividualPedidoFrame((Pedido) parameters.get("pedidoOld")));
        }
    }

    @Override
    public HashMap closePanel(int origin) throws ContatoWizardException {
        // Nothing is added or changed here; the map is passed on as it arrived.
        return map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Impressão";
    }

    @Override
    public void clear() {
        // Clearing drops the report tabs; the stored map is kept until the next showPanel replaces
        // it.
        tabbedPane.removeAll();
    }
}
