/*
 * Lets the user pick one stock center and assigns it to every item of an order. The constructor
 * stores the order and then fills the combo with the stock centers found for the order's empresa,
 * so the list is ready before showCentroEstoque makes the dialog visible. showCentroEstoque waits
 * on the modal dialog and returns the same order object; its items carry the chosen center only if
 * Confirmar succeeded.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CentroEstoquePedidoPanel extends javax.swing.JDialog implements ActionListener {

    Logger logger = Logger.getLogger(getClass());
    
    /**
     * The order whose items receive the chosen center; showCentroEstoque returns this same object.
     */
    Pedido pedido = null;

    /**
     * Creates new form CentroEstoquePedidoPanel
     */
    public CentroEstoquePedidoPanel(java.awt.Frame parent, boolean modal, Pedido pedido) {
        super(parent, modal);
        initComponents();

        this.pedido = pedido;
        // afterShow reads pedido.getEmpresa(), so it must run after the field is assigned; despite
        // its name, it runs before the dialog is shown.
        this.afterShow();
        // Confirmar is the only button with a handler, so the dialog closes only through a
        // successful Confirmar or the close box.
        btnConfirmar.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel8 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        cmbCentroEstoque = new contato.swing.ContatoComboBox();
        lblIndicadorNaturezaRetencaoFonte = new contato.swing.ContatoLabel();

        // Closing the window disposes the dialog without assigning a center, and showCentroEstoque
        // still returns the order.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(cmbCentroEstoque, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoComboBox cmbCentroEstoque;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    private void confirmarTransacao() {
        // The selection is null only when the combo has no items, for example when no stock center
        // was found; the dialog then stays open and shows a hint.
        if (cmbCentroEstoque.getSelectedItem() != null) {
            // Every item gets the same center, replacing whatever each item had before.
            for (ItemPedido item: pedido.getItemPedido()){
                item.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
            }            
            this.dispose();            
        } else {
            DialogsHelper.showInfo("Primeiro, informe um Centro de Estoque!");
        }
    }

    public static Pedido showCentroEstoque(Pedido p) {
        // A hidden throwaway frame owns the modal dialog, setVisible blocks until the dialog is
        // disposed, and the frame is disposed afterwards.
        CentroEstoquePedidoPanel cc = new CentroEstoquePedidoPanel(new javax.swing.JFrame(), true, p);
        cc.setSize(300, 200);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        cc.getOwner().dispose();
        // Never null: the order passed in is returned as it is, with its items changed in place
        // only after Confirmar.
        return cc.pedido;
    }

    /**
     * Queries stock centers by the empresa criterion with the order's empresa and loads them into
     * the combo. An empty or null result, or a service failure, shows an error and leaves the
     * combo unfilled, but the dialog still opens.
     */
    public void afterShow() {
        try {
            List<CentroEstoque> ob = (List<CentroEstoque>) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCentroEstoque(), "empresa", pedido.getEmpresa(), 0, null, true);
            if ((ob != null) && (!ob.isEmpty())) {
                // A DefaultComboBoxModel built from a non-empty array preselects its first
                // element, so Confirmar works without the user touching the combo.
                cmbCentroEstoque.setModel(new DefaultComboBoxModel(ob.toArray()));
            } else {
                ContatoDialogsHelper.showError("Cadastre os Centros de Estocagens!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar os Centros de Estocagens!");
        }
    }

}
