/*
 * Modal picker that lists last-purchase-price rows, each a HashMap, for one product and returns
 * the row the user confirms. showDados creates a throwaway owner JFrame, builds the dialog around
 * the data and blocks until it is disposed. It returns the chosen map, or null if the window was
 * closed without confirming. The Confirm button routes through actionPerformed to
 * confirmarTransacao, which closes the dialog only when a row is selected. The owner frame is
 * disposed in a finally block.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.ordemcompra.model.UltimoPrecoCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.UltimoPrecoCompraTableModel;

import org.apache.log4j.Logger;

public class ExibirUltimosPrecoCompraPanel extends JDialog implements ActionListener {

    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Stays null until a confirmed selection, which is why a window-closed dialog yields null from
     * showDados.
     */
    HashMap hashSelecionado = null;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblProduto;
    private ContatoTable tblDados;

    public ExibirUltimosPrecoCompraPanel(java.awt.Frame parent, boolean modal, List<HashMap> dados, Produto produto) {
        super(parent, modal);
        initComponents();
        // Runs after initComponents and replaces its placeholder model with the real data model
        // and matching column model.
        tblDados.setModel(new UltimoPrecoCompraTableModel(dados));
        tblDados.setColumnModel(new UltimoPrecoCompraColumnModel());
        tblDados.setReadWrite();
        // Limits selection to one contiguous range of rows.
        tblDados.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        btnConfirmar.addActionListener(this);
        // Overwrites the "Produto:" placeholder with the product's identifier and name, for
        // example "15 - Parafuso".
        lblProduto.setText("" + produto.getIdentificador() + " - " + produto.getNome());

    }

    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        lblProduto = new ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Grid row 6 puts the button panel below the table, which uses row 4.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4,0,0,0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(607, 302));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(607, 302));

        // Placeholder grid only; the constructor swaps in UltimoPrecoCompraTableModel right after
        // this method returns.
        tblDados.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,0,0,0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        lblProduto.setText("Produto:");
        lblProduto.setFont(new java.awt.Font("Tahoma", 0, 24));
        getContentPane().add(lblProduto, new java.awt.GridBagConstraints());

        pack();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source check keeps this handler tied to the Confirm button even though the dialog
        // itself is the listener.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();

        }
    }

    private void confirmarTransacao() {
        // Without a selection the user gets an info message and the dialog stays open.
        if ((tblDados.getSelectedObject()) != null) {
            hashSelecionado = (HashMap) tblDados.getSelectedObject();
            dispose();
        } else {
            DialogsHelper.showInfo("Primeiro, selecione um valor!");
        }
    }

    public static HashMap showDados(List<HashMap> dados, Produto produto) {
        // The constructor needs a Frame parent, so an invisible JFrame is created just for this
        // call; the finally block disposes it even if building the dialog throws.
        final JFrame owner = new JFrame();
        try {
            final ExibirUltimosPrecoCompraPanel cc = new ExibirUltimosPrecoCompraPanel(owner, true, dados, produto);
            cc.setSize(800, 600);
            cc.setLocationRelativeTo(null);
            // Because the dialog is modal, this call blocks until confirmarTransacao or the window
            // close disposes it.
            cc.setVisible(true);

            return cc.hashSelecionado;
        } finally {
            owner.dispose();
        }
    }

}
