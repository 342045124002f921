/*
 * Panel that runs a three-step wizard turning a commerce order into an invoice. The steps are
 * order selection, items and the own-invoice step, shown inside a scroll pane. The no-argument
 * constructor starts the wizard with an empty parameter map. The other constructor first fills the
 * selection step with a given PedidoComercio and then starts the wizard with null. The frame
 * listens to its own wizard and clears every step that implements ContatoClearComponent when the
 * wizard opens, ends or is cancelled.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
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

public class GeracaoNFPedidoComercioWizardFrame extends JPanel implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static Logger logger = Logger.getLogger(GeracaoNFPedidoComercioWizardFrame.class);

    /**
     * Wizard steps in display order; handed to the wizard panel and also walked by clearPanels.
     */
    private List components = new ArrayList();

    public GeracaoNFPedidoComercioWizardFrame() {
        initComponents();
        // The wizard panel is created after initComponents because the scroll pane that hosts it
        // only exists once that call has run.
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    public GeracaoNFPedidoComercioWizardFrame(PedidoComercio pedidoComercio) {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizardsWithPedido(pedidoComercio);
        putClientProperty("ACCESS", -10);
    }

    @SuppressWarnings({"unchecked"})
    private void initComponents() {
        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    private ContatoScrollPane scrollWizardPanel;

    private void addWizards() {
        try {
            SelecionarPedidoComercioWizardFrame pedido = new SelecionarPedidoComercioWizardFrame();
            // All afterShow calls run before any step is added to components, so a
            // FrameDependenceException leaves the list empty and the wizard unstarted.
            pedido.afterShow();
            ItemNFPedidoComercioWizardFrame itens = new ItemNFPedidoComercioWizardFrame();
            NotaFiscalPropriaPedidoComercioFrame nota = new NotaFiscalPropriaPedidoComercioFrame();
            nota.afterShow();

            // The invoice step's component state is set first, and then its data is turned off
            // through enableDisableDados before it joins the wizard.
            ContatoManageComponents.manageComponentsState(nota, 2, true, 0);
            nota.enableDisableDados(Boolean.FALSE);

            components.add(pedido);
            components.add(itens);
            components.add(nota);
            // Steps must be set before startWizard. This frame is registered as a listener only
            // after the start call, so it is not yet in place while the wizard starts.
            pnlWizardPanel.setWizards(components);
            pnlWizardPanel.startWizard(new HashMap());
            pnlWizardPanel.addWizardListener(this);

        } catch (ContatoWizardException e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        } catch (FrameDependenceException e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        }
    }

    private void addWizardsWithPedido(PedidoComercio pedidoComercio) {
        try {
            SelecionarPedidoComercioWizardFrame pedido = new SelecionarPedidoComercioWizardFrame();
            pedido.afterShow();
            // The selection step is filled with the given order before the wizard starts. The
            // start then passes null instead of an empty map.
            pedido.preencherDadosPedidoComercio(pedidoComercio);
            ItemNFPedidoComercioWizardFrame itens = new ItemNFPedidoComercioWizardFrame();
            NotaFiscalPropriaPedidoComercioFrame nota = new NotaFiscalPropriaPedidoComercioFrame();
            nota.afterShow();

            ContatoManageComponents.manageComponentsState(nota, 2, true, 0);
            nota.enableDisableDados(Boolean.FALSE);

            components.add(pedido);
            components.add(itens);
            components.add(nota);
            pnlWizardPanel.setWizards(components);
            pnlWizardPanel.startWizard(null);
            pnlWizardPanel.addWizardListener(this);

        } catch (ContatoWizardException e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        } catch (FrameDependenceException e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        }
    }

    /**
     * @see
     * contato.swing.wizard.WizardListener#goNext(contato.swing.wizard.WizardInterface,
     * int)
     */
    public void goNext(final WizardInterface wizard, final int counter) {

    }

    /**
     * @see
     * contato.swing.wizard.WizardListener#goPrevious(contato.swing.wizard.WizardInterface,
     * int)
     */
    public void goPrevious(final WizardInterface wizard, final int counter) {

    }

    /**
     * @see
     * contato.swing.wizard.WizardListener#endWizard(contato.swing.wizard.WizardInterface)
     */
    public void endWizard(final WizardInterface wizard) {
        clearPanels();
    }

    /**
     * @see
     * contato.swing.wizard.WizardListener#openWizard(contato.swing.wizard.WizardInterface)
     */
    public void openWizard(final WizardInterface wizard) {
        clearPanels();
    }

    /**
     * @see
     * contato.swing.wizard.WizardListener#cancelWizard(contato.swing.wizard.WizardInterface)
     */
    public void cancelWizard(final WizardInterface wizard) {
        clearPanels();
    }

    /**
     * Resets each step that implements ContatoClearComponent and leaves the others with their
     * data; open, end and cancel all call it alike.
     */
    private void clearPanels() {
        for (final Object o : components) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }

}
