/*
 * Lets the user set one commission percentage for every item of an order and see the resulting
 * commission value and percentage before committing them to the order. showPedido opens the dialog
 * modally and waits until it is disposed. The constructor first snapshots each item's percentage
 * and shows the order's own totals as the original values. Calcular checks the typed percentage
 * against each product's minimum and maximum from the price-table service; if nothing is rejected,
 * it writes that percentage to every item and recomputes the totals from the items' net values
 * less the Suframa discount. Confirmar copies the computed totals to the order, while Cancelar
 * restores the snapshot and makes showPedido return null.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AtualizarComissaoPedidoPanel extends javax.swing.JDialog implements ActionListener {

    Logger logger = Logger.getLogger(getClass());

    /**
     * The order edited in place: Calcular changes its items and Confirmar its order-level totals.
     * Cancelar sets it to null, and showPedido returns whatever this field holds when the dialog
     * closes.
     */
    Pedido pedido = null;

    /**
     * Percentage taken off both the items' net value and the commission value; null, zero or a
     * negative value leaves both unreduced.
     */
    Double percDescontoSuframa = 0.0;

    /**
     * The items' percentages as they stood when the dialog opened, in item order, put back by
     * Cancelar.
     */
    List<Double> percComissaoItens = new ArrayList<>();

    /**
     * Creates new form AtualizarComissaoPedidoPanel
     */
    public AtualizarComissaoPedidoPanel(java.awt.Frame parent, boolean modal, Pedido pedido, Double percDescontoSuframa) {
        super(parent, modal);
        initComponents();

        this.pedido = pedido;
        this.percDescontoSuframa = percDescontoSuframa;
        // The snapshot is taken before any Calcular can overwrite the items, so Cancelar can
        // restore the values the dialog opened with; it holds one entry per item, in list order.
        for (ItemPedido itemPedido : pedido.getItemPedido()) {
            percComissaoItens.add(itemPedido.getPercComissao());
        }
        // All three buttons share this listener, and actionPerformed tells them apart by event
        // source.
        btnConfirmar.addActionListener(this);
        btnCalcular.addActionListener(this);
        btnCancelar.addActionListener(this);
        // Only txtPercentualComissao stays editable; the new-value and original-value fields are
        // display-only and are filled by code.
        txtNovoValorComissao.setEnabled(false);
        txtNovoPercentualComissao.setEnabled(false);
        txtValorComissaoOriginal.setEnabled(false);
        txtPercentualComissaoOriginal.setEnabled(false);

        // The original values come from the order's stored totals, not from summing the items, so
        // they show what the order held when the dialog opened.
        txtValorComissaoOriginal.setDouble(pedido.getTotalComissao());
        txtPercentualComissaoOriginal.setDouble(pedido.getPercComissao());
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel8 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblPercentualComissao2 = new contato.swing.ContatoLabel();
        txtNovoValorComissao = new contato.swing.ContatoDoubleTextField();
        txtNovoPercentualComissao = new contato.swing.ContatoDoubleTextField();
        lblPercentualComissao1 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        lblPercentualComissao = new contato.swing.ContatoLabel();
        txtPercentualComissao = new contato.swing.ContatoDoubleTextField();
        btnCalcular = new contato.swing.ContatoButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblPercentualComissao3 = new contato.swing.ContatoLabel();
        txtValorComissaoOriginal = new contato.swing.ContatoDoubleTextField();
        txtPercentualComissaoOriginal = new contato.swing.ContatoDoubleTextField();
        lblPercentualComissao4 = new contato.swing.ContatoLabel();
        contatoDoubleTextField1 = new contato.swing.ContatoDoubleTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();

        // Closing the window disposes the dialog, which also ends the modal wait in showPedido.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Rows of the content pane: 0 holds the notice label, 1 the percentage input with
        // Calcular, 2 the original-values panel in column 0 and the new-values panel in column 1,
        // and 3 the button bar.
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

        btnCancelar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(105, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Novos valores:"));

        lblPercentualComissao2.setText("Valor Comissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoValorComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoPercentualComissao, gridBagConstraints);

        lblPercentualComissao1.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblPercentualComissao.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPercentualComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtPercentualComissao, gridBagConstraints);

        btnCalcular.setText("Calcular");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores Originais"));

        lblPercentualComissao3.setText("Valor Comissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtValorComissaoOriginal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtPercentualComissaoOriginal, gridBagConstraints);

        lblPercentualComissao4.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoDoubleTextField1.setMinimumSize(new java.awt.Dimension(1, 1));
        contatoDoubleTextField1.setPreferredSize(new java.awt.Dimension(1, 1));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoDoubleTextField1, gridBagConstraints);

        contatoLabel1.setText("OBS: Irá alterar a comissão de todos os itens do pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCalcular;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoDoubleTextField contatoDoubleTextField1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoLabel lblPercentualComissao;
    private contato.swing.ContatoLabel lblPercentualComissao1;
    private contato.swing.ContatoLabel lblPercentualComissao2;
    private contato.swing.ContatoLabel lblPercentualComissao3;
    private contato.swing.ContatoLabel lblPercentualComissao4;
    private contato.swing.ContatoDoubleTextField txtNovoPercentualComissao;
    private contato.swing.ContatoDoubleTextField txtNovoValorComissao;
    private contato.swing.ContatoDoubleTextField txtPercentualComissao;
    private contato.swing.ContatoDoubleTextField txtPercentualComissaoOriginal;
    private contato.swing.ContatoDoubleTextField txtValorComissaoOriginal;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarTransacao();
        } else {
            // Any other source lands here; since only btnConfirmar, btnCancelar and btnCalcular
            // are registered, this is the Calcular button.
            calcularPercentualComissao();
        }
    }

    private void confirmarTransacao() {
        // An exact zero, for example after a 0% percentage or with items whose net value is zero,
        // needs an explicit yes; any other answer returns and keeps the dialog open.
        if (txtNovoValorComissao.getDouble() == 0.0) {
            int resp = DialogsHelper.showQuestion("O novo valor da comissão está 0,00. Deseja continuar?");
            if (resp != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // Only the order-level fields are written here; the items already hold the new percentage
        // since the last accepted Calcular.
        pedido.setPercComissao(txtNovoPercentualComissao.getDouble());
        pedido.setTotalComissao(txtNovoValorComissao.getDouble());
        // Disposing returns control to showPedido, which then hands back the updated order.
        this.dispose();
    }

    public static Pedido showPedido(Pedido p, Double percDescontoSuframa) {
        // A new hidden frame serves as owner and the dialog is modal, so setVisible below blocks
        // until Confirmar, Cancelar or the close box disposes the dialog.
        AtualizarComissaoPedidoPanel cc = new AtualizarComissaoPedidoPanel(new javax.swing.JFrame(), true, p, percDescontoSuframa);
        cc.setSize(450, 200);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        // The throwaway owner frame is released once the dialog has closed.
        cc.getOwner().dispose();
        // Returns the same order object that was passed in, changed in place, or null after
        // Cancelar.
        return cc.pedido;
    }

    /**
     * Validates the typed percentage item by item. Only if no item is rejected and no lookup
     * failed does it apply the percentage to all items and refresh the new-value fields. With a
     * product range of 2 to 5, a typed 6 is listed as rejected, while 2 or 5 pass because both
     * bounds are inclusive.
     */
    private void calcularPercentualComissao() {
        StringBuilder sb = new StringBuilder();
        sb.append("O percentual de comissão informado não está entre o percentual mínimo e máximo informado na Tabela Preço Pessoa para os produtos:");
        // Set by any out-of-range item or any failed lookup; a single hit is enough for nothing to
        // be applied.
        Boolean achou = false;
        for (ItemPedido itemPedido : pedido.getItemPedido()) {
            Double percPessoaMinimo = 0.0, percPessoaMaximo = 0.0;
            try {
                // The range check runs only when the billing options' price-table type is 0; for
                // other types no lookup happens and the percentage is applied unchecked.
                if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco() == (short) 0) { // tabela preço pessoa
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("produto", itemPedido.getProduto());
                    // The lookup needs the order to have a billing unit with a client and a
                    // representative, all reached through the item's own order.
                    request.setAttribute("pessoaCli", itemPedido.getPedido().getUnidadeFatCliente().getCliente().getPessoa());
                    request.setAttribute("pessoaRep", itemPedido.getPedido().getRepresentante().getPessoa());
                    // The service answers with a request context whose attributes percPesMinimo
                    // and percPesMaximo carry the product's allowed range; either of them may be
                    // null.
                    CoreRequestContext st = (CoreRequestContext) ServiceFactory.getTabelaPrecoService().execute(request, "findPrecoProdutoTabelaPessoaComissao");
                    percPessoaMinimo = ((Double) st.getAttribute("percPesMinimo"));
                    percPessoaMaximo = ((Double) st.getAttribute("percPesMaximo"));
                    
                    // An item is checked only when both bounds are present; a missing bound lets
                    // that item pass.
                    if ((percPessoaMinimo != null && percPessoaMaximo != null) && (txtPercentualComissao.getDouble() < percPessoaMinimo || txtPercentualComissao.getDouble() > percPessoaMaximo)) {
                        sb.append("Prod: " + itemPedido.getProduto().getIdentificador() + "-" + itemPedido.getProduto().getNome() + " Perc. Minimo: " + percPessoaMinimo.toString() + " Perc. Maximo: " + percPessoaMaximo.toString() + " Perc. Informado: " + txtPercentualComissao.getDouble() + "\n");
                        achou = true;
                    }
                }
            } catch (ExceptionService ex) {
                // A failed lookup is shown to the user and counted like a rejection, so the
                // percentage is not applied; the error dialog appears once for each item whose
                // lookup fails.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                achou = true;
            }
        }
        // Item percentages are changed here, before Confirmar. confirmarTransacao writes only the
        // order-level fields, and cancelarTransacao puts back the items' percentages.
        if (!achou) {
            // Every item gets the same percentage, replacing any different per-item values.
            for (ItemPedido itemPedido : pedido.getItemPedido()) {
                itemPedido.setPercComissao(txtPercentualComissao.getDouble());
            }
            // Totals are recomputed from the items just updated, so the new-value fields reflect
            // this percentage.
            calcularComissao();
        } else {
            // On rejection the items keep their current percentages. The input is cleared to 0 for
            // another try, and the new-value fields go back to the order's stored totals.
            DialogsHelper.showBigInfo(sb.toString());
            txtPercentualComissao.setDouble(0.0);
            txtPercentualComissao.requestFocus();
            txtNovoValorComissao.setDouble(pedido.getTotalComissao());
            txtNovoPercentualComissao.setDouble(pedido.getPercComissao());
        }
    }

    /**
     * Worked example: one item of 1000 gross with 100 discount at 5%, and a Suframa discount of
     * 10%. The value is 45 less 4.5 = 40.5, and the percentage is 40.5 over a net of 810 = 5%.
     */
    private void calcularComissao() {
        Double valorComissao = getValorComissao();
        Double percComissao = getPercComissao(valorComissao);
        txtNovoValorComissao.setDouble(valorComissao);
        txtNovoPercentualComissao.setDouble(percComissao);
    }

    /**
     * Net value of the order: each item's gross total minus its discount, summed, then reduced by
     * percDescontoSuframa percent when that is positive.
     */
    private Double getValorItens() {
        Double vlrAux = 0.0;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + (it.getValorTotalBruto() - it.getValorDesconto());
        }
        if (percDescontoSuframa != null && percDescontoSuframa > 0.0) {
            Double valorSuframa = (vlrAux * percDescontoSuframa) / 100.00;
            vlrAux = vlrAux - valorSuframa;
        }
        return vlrAux;
    }

    /**
     * Commission value: each item's net value times its own percentage over 100, summed, then
     * reduced by the same Suframa percentage as in getValorItens.
     */
    private Double getValorComissao() {
        Double vlrAux = 0.0;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + (it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100.00);
        }
        if (percDescontoSuframa != null && percDescontoSuframa > 0.0) {
            Double valorSuframa = (vlrAux * percDescontoSuframa) / 100.00;
            vlrAux = vlrAux - valorSuframa;
        }
        return vlrAux;
    }

    /**
     * The value and the base are reduced by the same Suframa factor, so it cancels out, and the
     * result is the net-value-weighted average of the item percentages. After Calcular sets all
     * items alike, the result equals the typed percentage. A zero or negative value or base gives
     * 0 instead of dividing.
     */
    private Double getPercComissao(Double valorComissao) {
        Double valorItens = getValorItens();
        if (valorComissao > 0.0 && valorItens > 0.0) {
            return (valorComissao / valorItens) * 100.00;
        }
        return 0.0;
    }

    /**
     * Null is how showPedido tells the caller that nothing was confirmed, so the items get back the
     * percentages that Calcular changed.
     */
    private void cancelarTransacao() {
        // Index i pairs each item with the percentage captured at the same position in the
        // constructor, so this relies on the item list keeping the same order and size while the
        // dialog is open.
        for (int i = 0; i < percComissaoItens.size(); i++) {
            pedido.getItemPedido().get(i).setPercComissao(percComissaoItens.get(i));
        }
        pedido = null;
        this.dispose();
    }

}
