/*
 * A modal editor of one ItemPedido's discount and surcharge. The constructor fills each field from
 * the item's percentage or its value, depending on its type flag (null or 0 means percentage).
 * confirmar turns both entries into values and validates them. It then writes type, value and
 * derived percentage back onto the same item object, recomputes the total and the total with
 * taxes, and sets retorno. showDialog registers the dialog as the frame's key listener so F1, F3
 * and Escape reach ouvirEventosTeclado, and returns retorno after the modal dialog closes.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.ItemPedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.ContatoFormatUtil;

/**
 * The discount and the surcharge (accessory expenses) of one order item, each as a percentage of
 * its gross value or as a value, given to the item itself: F1 applies them and gives the item
 * back with its total recomputed; F3 or Escape gives nothing.
 */
public class InformarDescAcresItemPedidoFrame extends JDialog implements OuvirEventosTeclado {

    private static final String PERCENTUAL = "Percentual";
    private static final String VALOR = "Valor";
    private final ItemPedido item;
    /**
     * The entries map to type flags in confirmar: PERCENTUAL is written as 0 and VALOR as 1.
     */
    private final JComboBox<String> cmbTipoDesconto = new JComboBox<>(new String[]{PERCENTUAL, VALOR});
    private final ContatoDoubleTextField txtDesconto = new ContatoDoubleTextField();
    private final JComboBox<String> cmbTipoAcrescimo = new JComboBox<>(new String[]{PERCENTUAL, VALOR});
    private final ContatoDoubleTextField txtAcrescimo = new ContatoDoubleTextField();
    /**
     * Stays null unless confirmar passes validation, so cancelling returns null.
     */
    private ItemPedido retorno;

    private InformarDescAcresItemPedidoFrame(ItemPedido item) {
        super(MainFrame.getInstance(), "Desconto/Acréscimo do item " + item.getProduto().getNome(), true);
        this.item = item;
        ContatoPanel campos = new ContatoPanel(new GridBagLayout());
        Celulas.add(campos, "Desconto em", cmbTipoDesconto, 0, 0);
        Celulas.add(campos, "Desconto", txtDesconto, 1, 0, 100);
        Celulas.add(campos, "Acréscimo em", cmbTipoAcrescimo, 0, 1);
        Celulas.add(campos, "Acréscimo", txtAcrescimo, 1, 1, 100);
        // A null type flag is read as a percentage, the same as 0.
        boolean descPerc = item.getTipoDesconto() == null || item.getTipoDesconto() == 0;
        cmbTipoDesconto.setSelectedItem(descPerc ? PERCENTUAL : VALOR);
        txtDesconto.setDouble(descPerc ? item.getPercDesconto() : item.getValorDesconto());
        boolean acresPerc = item.getTipoDespAcessoria() == null || item.getTipoDespAcessoria() == 0;
        cmbTipoAcrescimo.setSelectedItem(acresPerc ? PERCENTUAL : VALOR);
        txtAcrescimo.setDouble(acresPerc ? item.getPercDespesaAcessoria() : item.getValorDespesaAcessoria());
        ContatoButton btnConfirmar = new ContatoButton("F1 - Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The item with its discount and surcharge, or null.
     */
    public static ItemPedido showDialog(PedidoOtimizadoFrame frame, ItemPedido item) {
        InformarDescAcresItemPedidoFrame d = new InformarDescAcresItemPedidoFrame(item);
        if (frame != null) {
            // Keys pressed on the order screen are handed to this dialog while it is open.
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
        return d.retorno;
    }

    /**
     * A percentage of 100 or more, or a discount above the gross value, is refused. The total is
     * the gross value less the discount plus the surcharge, freight and insurance.
     */
    private void confirmar() {
        // Null amounts count as zero through nz.
        double bruto = nz(item.getValorTotalBruto());
        double desconto = nz(txtDesconto.getDouble());
        double acrescimo = nz(txtAcrescimo.getDouble());
        boolean descPerc = PERCENTUAL.equals(cmbTipoDesconto.getSelectedItem());
        boolean acresPerc = PERCENTUAL.equals(cmbTipoAcrescimo.getSelectedItem());
        // In percentage mode the value comes from the gross: 10% of 200 gives 20.00. In value mode
        // the entry is used as the value itself.
        double valorDesconto = descPerc ? arredondar(bruto * desconto / 100) : desconto;
        double valorAcrescimo = acresPerc ? arredondar(bruto * acrescimo / 100) : acrescimo;
        // The surcharge has no upper bound. In value mode a discount equal to the gross passes:
        // 200 off 200 is accepted, while 100% is refused.
        if (desconto < 0 || acrescimo < 0 || (descPerc && desconto >= 100) || valorDesconto > bruto) {
            DialogsHelper.showError("Desconto inválido para o item.");
            return;
        }
        // From here the item passed in is changed in place, and retorno is that same object.
        item.setDescontoItem((short) 1);
        item.setTipoDesconto(descPerc ? (short) 0 : (short) 1);
        item.setValorDesconto(valorDesconto);
        // The stored percentage is derived from the value. For example, 15 off a gross of 200
        // stores 7.5. A zero gross stores 0 instead of dividing.
        item.setPercDesconto(bruto > 0 ? valorDesconto / bruto * 100 : 0.0);
        item.setDespAcessItem((short) 1);
        item.setTipoDespAcessoria(acresPerc ? (short) 0 : (short) 1);
        item.setValorDespesaAcessoria(valorAcrescimo);
        item.setPercDespesaAcessoria(bruto > 0 ? valorAcrescimo / bruto * 100 : 0.0);
        // The taxes the item carried over its total stay over the new total.
        double impostos = Math.max(nz(item.getValorTotalComImpostos()) - nz(item.getValorTotal()), 0.0);
        // Example: gross 200, discount 20, surcharge 5, freight 10, insurance 0 gives 195.00.
        double total = arredondar(bruto - valorDesconto + valorAcrescimo + nz(item.getValorFrete()) + nz(item.getValorSeguro()));
        // The new total is set only after impostos was read from the old total; otherwise the
        // taxes' difference would be lost.
        item.setValorTotal(total);
        // Example: an old total of 180 with 198 including taxes carries 18 onto a new 195, giving
        // 213.00.
        item.setValorTotalComImpostos(arredondar(total + impostos));
        retorno = item;
        dispose();
    }

    /**
     * Null is treated as zero.
     */
    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }

    /**
     * Rounds to two decimal places.
     */
    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 follows the same path as the Confirmar button. F3 and Escape close without setting
        // retorno.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }
}
