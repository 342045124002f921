/*
 * Dialog content with one tab per order print layout, each built for the same order. showDialog
 * wraps it in a ContatoDialog owned by the main window, sized 650x400 and centered on the screen.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoDialog;
import contato.swing.ContatoTabbedPane;

import mentor.gui.frame.framework.main.MainFrame;

public class RelatoriosPedidoDialogFrame extends javax.swing.JPanel {

    private ContatoTabbedPane tabbed;

    public RelatoriosPedidoDialogFrame(Pedido ped) {
        initComponents();
        addPanels(ped);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        tabbed = new ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabbed, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Tabs appear in the order added; the last two both create a separate
     * RelatorioPedidoResumidoMod2Frame, each with its own checkbox state.
     */
    private void addPanels(Pedido ped) {
        tabbed.addTab("Individual 1", new RelatorioIndividualPedidoFrame(ped));
        tabbed.addTab("Individual 2 - Sem Valores", new RelatorioIndResPedidoFrame(ped));
        tabbed.addTab("Individual 3 - Resumido", new RelatorioPedidoResumidoFrame(ped));
        tabbed.addTab("Individual 4 - Resumido", new RelatorioPedidoResumidoMod2Frame(ped));
        tabbed.addTab("Listagem", new RelatorioPedidoResumidoMod2Frame(ped));
    }

    public static void showDialog(Pedido ped) {
        RelatoriosPedidoDialogFrame rel = new RelatoriosPedidoDialogFrame(ped);
        ContatoDialog d = new ContatoDialog(MainFrame.getInstance(), false);
        d.setContentPane(rel);
        d.setSize(650, 400);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }
}
