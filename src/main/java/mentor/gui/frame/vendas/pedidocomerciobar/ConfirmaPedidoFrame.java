/*
 * Runs the modal closing step of a commerce order. The cashier sets discount and surcharge by
 * percent or by value, adds payment forms with amounts to a table, and sees the items total, order
 * total, amount received and change before confirming or cancelling. Callers use
 * showFechamentoPedido, which seeds the order, attaches a closing record, shows the dialog and,
 * once it is disposed, returns the order with the confirm flag. Buttons and function keys lead to
 * the same private actions. On-screen figures are recomputed locally and reach the order in
 * confirmar, where the full order calculation runs.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDesconto;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Usuario;

import contatocore.util.ContatoFormatUtil;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.model.PedComFormasPagColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.PedComFormasPagTableModel;
import mentor.gui.frame.vendas.pedidocomerciobar.selectors.FormasPagCPFiscalSelectorFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * One dialog object is its own listener for four sources: button clicks through actionPerformed,
 * focus events on the four adjustment fields, keys passed in through ouvirEventosTeclado, and
 * payment-form picks from the selector through formasPagCupomFiscalSelecionada.
 */
public class ConfirmaPedidoFrame extends javax.swing.JDialog implements ActionListener, FocusListener, OuvirEventosTeclado, FormasPagCPFiscalSelectorFrame.FormasPagCPFiscalSelectorListener {

    private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ConfirmaPedidoFrame.class);
    /**
     * Static, so every instance shares it and it holds the order passed to the most recently
     * constructed dialog. Every calculation, validation, confirm and cancel step reads and writes
     * this one object.
     */
    private static PedidoComercio pedido;
    /**
     * Result flag handed back by showFechamentoPedido. It is set to true only at the end of a
     * fully successful confirmar, and set to false by cancelar.
     */
    private boolean confirmar = false;
    private EventQueue eventQueue;
    /**
     * Selector bound to the payment-form text field; when the user picks a form, it calls back
     * formasPagCupomFiscalSelecionada on this dialog.
     */
    private FormasPagCPFiscalSelectorFrame condicoesPagSelector;
    /**
     * Payment entry being built or edited. It is null between entries, created on the first pick,
     * replaced by a table row when editing, and reset to null after it is committed to the order.
     */
    private PedComercioFormasPag currentFormasPag;

    /**
     * The steps run in a fixed order: components must exist before listeners are attached and
     * before the selector binds to txtFormasPagamento. initTable must run before
     * showFechamentoPedido calls getFechamentoPedidoComercio, because that method adds rows to the
     * table model installed here.
     */
    public ConfirmaPedidoFrame(java.awt.Frame parent, boolean modal, PedidoComercio pedido) {
        super(parent, modal);
        initComponents();
        this.pedido = pedido;
        initOtherEvents();
        condicoesPagSelector = new FormasPagCPFiscalSelectorFrame(txtFormasPagamento);
        condicoesPagSelector.setListener(this);
        initTable();

        // Closing from the window frame goes through cancelar, so the order is reset the same way
        // as with F3, Escape or the cancel button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Two panels hold the controls. contatoPanel1 holds the payment-form field and its amount
        // field. contatoPanel5 holds the totals panel contatoPanel4 and a grid of function-key
        // buttons. The payments table sits between them and is the only part that grows with the
        // window.
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblCodigo8 = new contato.swing.ContatoLabel();
        txtFormasPagamento = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtValorForma = new contato.swing.ContatoDoubleTextField();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        btnValorDesconto = new contato.swing.ContatoButton();
        btnConfirmarForma = new contato.swing.ContatoButton();
        btnPercentualDesconto = new contato.swing.ContatoButton();
        btnValorAcrescimo = new contato.swing.ContatoButton();
        btnPercentualAcrescimo = new contato.swing.ContatoButton();
        btnEditarForma = new contato.swing.ContatoButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        txtTotalPedido = new contato.swing.ContatoDoubleTextField();
        jLabel1 = new contato.swing.ContatoLabel();
        lblTotalItens = new contato.swing.ContatoLabel();
        txtTotalItens = new contato.swing.ContatoDoubleTextField();
        txtTotalRecebido = new contato.swing.ContatoDoubleTextField();
        jLabel2 = new contato.swing.ContatoLabel();
        lblVlrDesconto3 = new contato.swing.ContatoLabel();
        txtVlrDesconto = new contato.swing.ContatoDoubleTextField();
        new contato.swing.ContatoDoubleTextField();
        txtPercDesconto = new contato.swing.ContatoDoubleTextField(4);
        lblPercDesconto4 = new contato.swing.ContatoLabel();
        lblVlrDesconto4 = new contato.swing.ContatoLabel();
        txtVlrAcrescimo = new contato.swing.ContatoDoubleTextField();
        lblPercDesconto5 = new contato.swing.ContatoLabel();
        new contato.swing.ContatoDoubleTextField();
        txtPercAcrescimo = new contato.swing.ContatoDoubleTextField(4);
        jLabel3 = new contato.swing.ContatoLabel();
        txtTroco = new contato.swing.ContatoDoubleTextField();
        btnFocusForma = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblFormasPagamento = new contato.swing.ContatoTable();

        // Disposal on close follows the windowClosing listener added in the constructor, so
        // cancelar has already reset the order by the time the dialog goes away.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblCodigo8.setText("Formas de Pagamento");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize() + 9f));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigo8, gridBagConstraints);

        txtFormasPagamento.setFont(txtFormasPagamento.getFont().deriveFont(txtFormasPagamento.getFont().getSize() + 9f));
        txtFormasPagamento.setMinimumSize(new java.awt.Dimension(650, 40));
        txtFormasPagamento.setPreferredSize(new java.awt.Dimension(650, 40));
        // Arrow-down and Escape in this field are handled in txtFormasPagamentoKeyPressed to move
        // into or close the selector list.
        txtFormasPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFormasPagamentoKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtFormasPagamento, gridBagConstraints);

        contatoLabel1.setText("Valor");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtValorForma.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtValorForma.setMinimumSize(new java.awt.Dimension(100, 40));
        txtValorForma.setPreferredSize(new java.awt.Dimension(100, 40));
        txtValorForma.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtValorFormaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorForma, gridBagConstraints);

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoPanel5.setMinimumSize(new java.awt.Dimension(700, 150));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(700, 210));

        // The button captions name the function keys that ouvirEventosTeclado maps to the same
        // actions. Both paths reach the same private methods.
        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize()+4));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize()+4));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnCancelar, gridBagConstraints);

        btnValorDesconto.setText("F5 - $ Desconto");
        btnValorDesconto.setFont(btnValorDesconto.getFont().deriveFont(btnValorDesconto.getFont().getStyle() | java.awt.Font.BOLD, btnValorDesconto.getFont().getSize()+4));
        btnValorDesconto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnValorDesconto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnValorDesconto, gridBagConstraints);

        btnConfirmarForma.setText("F8 - Confirmar Forma");
        btnConfirmarForma.setFont(btnConfirmarForma.getFont().deriveFont(btnConfirmarForma.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmarForma.getFont().getSize()+4));
        btnConfirmarForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmarForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnConfirmarForma, gridBagConstraints);

        btnPercentualDesconto.setText("F4 - % Desconto");
        btnPercentualDesconto.setFont(btnPercentualDesconto.getFont().deriveFont(btnPercentualDesconto.getFont().getStyle() | java.awt.Font.BOLD, btnPercentualDesconto.getFont().getSize()+4));
        btnPercentualDesconto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPercentualDesconto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnPercentualDesconto, gridBagConstraints);

        btnValorAcrescimo.setText("F7 - $ Acrescimo");
        btnValorAcrescimo.setFont(btnValorAcrescimo.getFont().deriveFont(btnValorAcrescimo.getFont().getStyle() | java.awt.Font.BOLD, btnValorAcrescimo.getFont().getSize()+4));
        btnValorAcrescimo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnValorAcrescimo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnValorAcrescimo, gridBagConstraints);

        btnPercentualAcrescimo.setText("F6 - % Acrescimo");
        btnPercentualAcrescimo.setFont(btnPercentualAcrescimo.getFont().deriveFont(btnPercentualAcrescimo.getFont().getStyle() | java.awt.Font.BOLD, btnPercentualAcrescimo.getFont().getSize()+4));
        btnPercentualAcrescimo.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPercentualAcrescimo.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnPercentualAcrescimo, gridBagConstraints);

        btnEditarForma.setText("F9 - Editar Forma");
        btnEditarForma.setFont(btnEditarForma.getFont().deriveFont(btnEditarForma.getFont().getStyle() | java.awt.Font.BOLD, btnEditarForma.getFont().getSize()+4));
        btnEditarForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnEditarForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnEditarForma, gridBagConstraints);

        // contatoPanel4 is a four-column grid. Columns 0 to 3 hold percent discount, value
        // discount, percent surcharge and value surcharge, with labels in row 2 and editable
        // fields in row 3. Rows 4 and 5 hold the labels and read-only totals: items, order,
        // received and change.
        txtTotalPedido.setToolTipText("Valor Total do Pedido");
        txtTotalPedido.setEnabled(false);
        txtTotalPedido.setFont(txtTotalPedido.getFont().deriveFont(txtTotalPedido.getFont().getSize() + 9f));
        txtTotalPedido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalPedido, gridBagConstraints);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel1.setText("Total recebido ");
        jLabel1.setToolTipText("Valor Total do Pedido");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel1, gridBagConstraints);

        lblTotalItens.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(lblTotalItens.getFont().deriveFont(lblTotalItens.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblTotalItens, gridBagConstraints);

        txtTotalItens.setToolTipText("Total dos itens");
        txtTotalItens.setEnabled(false);
        txtTotalItens.setFont(txtTotalItens.getFont().deriveFont(txtTotalItens.getFont().getSize() + 9f));
        txtTotalItens.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalItens, gridBagConstraints);

        txtTotalRecebido.setToolTipText("Valor Total do Item");
        txtTotalRecebido.setEnabled(false);
        txtTotalRecebido.setFont(txtTotalRecebido.getFont().deriveFont(txtTotalRecebido.getFont().getSize() + 9f));
        txtTotalRecebido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalRecebido.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtTotalRecebido, gridBagConstraints);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Total Pedido");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getSize() + 9f));
        jLabel2.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel2.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel2, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto3.setText("Valor Desconto");
        lblVlrDesconto3.setFont(lblVlrDesconto3.getFont().deriveFont(lblVlrDesconto3.getFont().getSize() + 9f));
        lblVlrDesconto3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblVlrDesconto3, gridBagConstraints);

        // Editable. When Enter is pressed here, the discount becomes value-driven and the percent
        // field is recomputed from it.
        txtVlrDesconto.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDesconto.setFont(txtVlrDesconto.getFont().deriveFont(txtVlrDesconto.getFont().getSize() + 9f));
        txtVlrDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtVlrDesconto, gridBagConstraints);

        // Editable. When Enter is pressed here, the discount becomes percent-driven and the value
        // field is recomputed from it.
        txtPercDesconto.setToolTipText("Percentual de Desconto");
        txtPercDesconto.setFont(txtPercDesconto.getFont().deriveFont(txtPercDesconto.getFont().getSize() + 9f));
        txtPercDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercDesconto, gridBagConstraints);

        lblPercDesconto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto4.setText("% Desconto");
        lblPercDesconto4.setFont(lblPercDesconto4.getFont().deriveFont(lblPercDesconto4.getFont().getSize() + 9f));
        lblPercDesconto4.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto4, gridBagConstraints);

        lblVlrDesconto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto4.setText("Valor Acréscimo");
        lblVlrDesconto4.setFont(lblVlrDesconto4.getFont().deriveFont(lblVlrDesconto4.getFont().getSize() + 9f));
        lblVlrDesconto4.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblVlrDesconto4, gridBagConstraints);

        txtVlrAcrescimo.setToolTipText("Valor de Desconto dos Itens");
        txtVlrAcrescimo.setFont(txtVlrAcrescimo.getFont().deriveFont(txtVlrAcrescimo.getFont().getSize() + 9f));
        txtVlrAcrescimo.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrAcrescimo.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtVlrAcrescimo, gridBagConstraints);

        lblPercDesconto5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto5.setText("% Acréscimo");
        lblPercDesconto5.setFont(lblPercDesconto5.getFont().deriveFont(lblPercDesconto5.getFont().getSize() + 9f));
        lblPercDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(lblPercDesconto5, gridBagConstraints);

        txtPercAcrescimo.setToolTipText("Percentual de Desconto");
        txtPercAcrescimo.setFont(txtPercAcrescimo.getFont().deriveFont(txtPercAcrescimo.getFont().getSize() + 9f));
        txtPercAcrescimo.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercAcrescimo.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel4.add(txtPercAcrescimo, gridBagConstraints);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Troco/Falta");
        jLabel3.setToolTipText("Valor Total do Pedido");
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getSize() + 9f));
        jLabel3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(jLabel3, gridBagConstraints);

        // Shows received minus order total. A negative figure means money is still missing; for
        // example, 150.00 received against 190.00 shows -40.00.
        txtTroco.setToolTipText("Valor Total do Item");
        txtTroco.setEnabled(false);
        txtTroco.setFont(txtTroco.getFont().deriveFont(txtTroco.getFont().getSize() + 9f));
        txtTroco.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTroco.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtTroco, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel5.add(contatoPanel4, gridBagConstraints);

        btnFocusForma.setText("F10 - Focus Forma");
        btnFocusForma.setFont(btnFocusForma.getFont().deriveFont(btnFocusForma.getFont().getStyle() | java.awt.Font.BOLD, btnFocusForma.getFont().getSize()+4));
        btnFocusForma.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFocusForma.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel5.add(btnFocusForma, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 250));
        jScrollPane1.setRequestFocusEnabled(false);

        // This placeholder model with four empty rows is replaced in the constructor by initTable
        // with the payment-entry model and columns.
        tblFormasPagamento.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblFormasPagamento.setFont(new java.awt.Font("Tahoma", 0, 14));
        tblFormasPagamento.setGetOutTableLastCell(false);
        tblFormasPagamento.setShowHorizontalLines(false);
        tblFormasPagamento.setShowVerticalLines(false);
        // Enter and Delete on the table are forwarded to the int overload of this handler, which
        // edits or removes the selected payment entry.
        tblFormasPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblFormasPagamentoKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblFormasPagamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtFormasPagamentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFormasPagamentoKeyPressed
        // Arrow-down passes focus into the selector list so a form can be picked. Escape closes
        // the list without picking anything.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            condicoesPagSelector.close();
        }
    }//GEN-LAST:event_txtFormasPagamentoKeyPressed

    private void tblFormasPagamentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblFormasPagamentoKeyPressed
        tblFormasPagamentoKeyPressed(evt.getKeyCode());
    }//GEN-LAST:event_tblFormasPagamentoKeyPressed

    private void txtValorFormaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValorFormaKeyReleased
    }//GEN-LAST:event_txtValorFormaKeyReleased

    /**
     * Despite its name, it only moves focus into the payment-form selector.
     */
    private void txtDescricaoClienteKeyPressed() {
        condicoesPagSelector.requestFocus();
    }

    /**
     * Exibe o fechamento do pedido.
     * Retorna Object[0] - pedido e Object[1] - confirmar
     */
    public static Object[] showFechamentoPedido(PedidoComercio pedido, PedidoComercio2Frame pedidoComercioFrame) {
        // Modal dialog owned by the main frame. The constructor also stores the order in the
        // shared static field that every later call here uses.
        ConfirmaPedidoFrame c = new ConfirmaPedidoFrame(MainFrame.getInstance(), true, pedido);
        // Registers the dialog with the order frame as its current listener. The function-key
        // handling lives in ouvirEventosTeclado.
        pedidoComercioFrame.setCurrentListener(c);
        // Type 0 means percent-driven for both adjustments, so the first calculation derives the
        // money values from the percentages seeded just after from the global order options.
        pedido.setTipoAcrescimo((short) 0);
        pedido.setTipoDesconto((short) 0);
        pedido.setPercAcrescimo(StaticObjects.getOpcoesPedidoComercio().getPercentualAcrescimo());
        pedido.setPercDesconto(StaticObjects.getOpcoesPedidoComercio().getPercentualDesconto());
        // Must come after the seeding, because getFechamentoPedidoComercio copies the order's
        // adjustment values and types into the closing record. The record also has to exist before
        // any payment entry is added.
        pedido.setFechamentoPedidoComercio(c.getFechamentoPedidoComercio());
        // Puts the seeded percentages into the fields before the partial calculation reads them.
        // For example, a 10% surcharge on 50.00 of items yields 5.00 and an order total of 55.00.
        c.pedidoToScreen();
        c.calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());

        c.setSize(900, 600);
        c.setLocationRelativeTo(null);
        // Because the dialog is modal, this call blocks until confirmar or cancelar disposes it.
        // The flag read next therefore holds the final outcome, and the same order instance is
        // returned with its changes.
        c.setVisible(true);
        Object[] ob = new Object[2];
        ob[0] = pedido;
        ob[1] = c.confirmar;
        return ob;
    }

    /**
     * Runs the full order calculation through the core utility, then rewrites every screen field
     * from the order. The calculation can throw ExceptionService, which callers catch and show.
     */
    private void calcularValoresPedido(PedidoComercio pedido) throws ExceptionService {
        CoreUtilityFactory.getUtilityPedidoComercio().calculaValoresTotaisPedido(pedido);
        pedidoToScreen();
    }

    /**
     * A closing record that already has an identifier is kept but loses all its payment entries. A
     * record without one is detached from the order. In both cases the four adjustment fields are
     * zeroed, while the type codes are left as they are.
     */
    private void cancelar() {
        if ((pedido.getFechamentoPedidoComercio() != null) && (pedido.getFechamentoPedidoComercio().getIdentificador() != null)) {
            pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().clear();
        } else {
            pedido.setFechamentoPedidoComercio(null);
        }
        pedido.setPercAcrescimo(0.0);
        pedido.setPercDesconto(0.0);
        pedido.setValorAcrescimo(0.0);
        pedido.setValorDesconto(0.0);
        this.confirmar = false;
        dispose();
        if (eventQueue != null) {
        }
    }

    /**
     * Runs only after validation, including the user's explicit yes. The screen adjustments are
     * written to the order, then the full recalculation runs and also rewrites the screen fields
     * from the order. Items and payment forms are then
     * linked back to their owners before the flag is set, so the caller sees true only if every
     * step completed. Any exception is logged and shown, and the dialog stays open.
     */
    private void confirmar() {
        try {
            if (isValidBefore()) {
                // If the full calculation below throws, these four values stay on the order even
                // though the dialog remains open.
                pedido.setPercDesconto(txtPercDesconto.getDouble());
                pedido.setValorDesconto(txtVlrDesconto.getDouble());
                pedido.setPercAcrescimo(txtPercAcrescimo.getDouble());
                pedido.setValorAcrescimo(txtVlrAcrescimo.getDouble());
                calcularValoresPedido(pedido);
                for (ItemPedidoComercio itemPedido : pedido.getItensPedido()) {
                    itemPedido.setPedidoComercio(pedido);
                }
                // The order status is set to 1 before its payment entries are linked to the
                // closing record.
                pedido.setStatusPedido((short) 1);
                gerarFechamentoPedido();
                confirmar = true;
                dispose();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void percDesconto() {
        txtPercDesconto.requestFocus();
    }

    private void vlrDesconto() {
        txtVlrDesconto.requestFocus();
    }

    private void percAcrescimo() {
        txtPercAcrescimo.requestFocus();
    }

    private void vlrAcrescimo() {
        txtVlrAcrescimo.requestFocus();
    }
    

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnPercentualDesconto)) {
            percDesconto();
        } else if (e.getSource().equals(btnValorDesconto)) {
            vlrDesconto();
        } else if (e.getSource().equals(btnPercentualAcrescimo)) {
            percAcrescimo();
        } else if (e.getSource().equals(btnValorAcrescimo)) {
            vlrAcrescimo();
        } else if (e.getSource().equals(btnConfirmarForma)) {
            confirmarFormaPagamento();
        } else if (e.getSource().equals(btnEditarForma)) {
            focusTabela();
        } else if (e.getSource().equals(btnFocusForma)) {
            focusForma();
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Action listeners are attached here rather than in the layout code. All nine buttons report
     * to actionPerformed, and the four adjustment fields report focus events to this dialog.
     */
    private void initOtherEvents() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPercentualDesconto.addActionListener(this);
        btnConfirmarForma.addActionListener(this);
        btnValorDesconto.addActionListener(this);
        btnPercentualAcrescimo.addActionListener(this);
        btnValorAcrescimo.addActionListener(this);
        btnEditarForma.addActionListener(this);
        btnFocusForma.addActionListener(this);
        txtPercDesconto.addFocusListener(this);
        txtVlrDesconto.addFocusListener(this);
        txtPercAcrescimo.addFocusListener(this);
        txtVlrAcrescimo.addFocusListener(this);

    }

    /**
     * Received and change are taken from the closing record rather than summed from the table, and
     * they are left untouched when the order has no record.
     */
    private void pedidoToScreen() {
        txtPercDesconto.setDouble(pedido.getPercDesconto());
        txtVlrDesconto.setDouble(pedido.getValorDesconto());
        txtPercAcrescimo.setDouble(pedido.getPercAcrescimo());
        txtVlrAcrescimo.setDouble(pedido.getValorAcrescimo());
        txtTotalItens.setDouble(pedido.getValorTotalBruto());
        txtTotalPedido.setDouble(pedido.getValorTotal());
        if (pedido.getFechamentoPedidoComercio() != null) {
            txtTotalRecebido.setDouble(pedido.getFechamentoPedidoComercio().getValorRecebido());
            txtTroco.setDouble(pedido.getFechamentoPedidoComercio().getValorTroco());
        }
    }

    /**
     * Checks run in order and stop at the first failure. First the discount ceiling, which may
     * require a supervisor login. Then the payment list must exist. Then the received total must
     * cover the order total. Finally the user must answer the confirmation question.
     */
    private boolean isValidBefore() {
        Boolean validarDesconto;
        // For example, with a general limit of 5 and 8 entered, the supervisor check runs. With 5
        // or less it is skipped entirely.
        if (txtPercDesconto.getDouble() > StaticObjects.getOpcoesPedidoComercio().getLimitePercDescontoGeral()) {
            DialogsHelper.showInfo("O percentual de desconto do pedido excede o percentual máximo permitido. Informe o usuário e senha que pode realizar esse desconto!");
            validarDesconto = getValidacaoDesconto(txtPercDesconto.getDouble());
            if (validarDesconto == false) {
                return false;
            }
        }

        // Requires the order to have a closing record, which showFechamentoPedido always attaches.
        // An empty list passes this check; the received-total comparison below then stops it
        // whenever the order total is above zero.
        if (pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal() == null) {
            DialogsHelper.showError("Campo formas de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return false;
        }

        // Compares the on-screen totals. Equality passes, so 190.00 received on 190.00 is
        // accepted, as is 200.00 with 10.00 change.
        if (txtTotalPedido.getDouble() > txtTotalRecebido.getDouble()) {
            DialogsHelper.showError("Valor recebido deve ser maior ou igual ao valor do pedido.");
            txtFormasPagamento.requestFocus();
            return false;
        }
        // The question shows the total stored on the order, not the one on screen. Any answer
        // other than 0 aborts the confirmation.
        if (DialogsHelper.showQuestion("Confirma Pedido no valor de " + ContatoFormatUtil.formataNumero(pedido.getValorTotal(), 2) + "?") != 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns true without asking anything when the percentage is zero or negative. Otherwise it
     * needs configured groups and a supervisor login. The first group matching the supervisor's
     * group decides: for example, a group ceiling of 10 allows 8 and records the authorising user
     * on the order, while it rejects 12.
     */
    private boolean getValidacaoDesconto(Double percDescontoInformado) {
        if (percDescontoInformado > 0) {
        List<OpcoesPedidoComercioGrupoDesconto> grupos = StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDesconto();
        
        if (grupos != null && !grupos.isEmpty()) { 
        Usuario usuarioDesconto = exibirTelaLoginMaster();

        // A null user also results when the login dialog fails with FrameDependenceException,
        // which exibirTelaLoginMaster logs before returning null.
        if (usuarioDesconto == null) {
            DialogsHelper.showError("Informe o Usuário que poderá realizar essa operação!");
            return false;
        } else {
            for (OpcoesPedidoComercioGrupoDesconto op : StaticObjects.getOpcoesPedidoComercio().getOpcoesPedidoComercioGrupoDesconto()) {
                if (op.getGrupo().getIdGrupo().equals(usuarioDesconto.getGrupo().getIdGrupo())) {
                    if (op.getPercentualDesconto() < percDescontoInformado) {
                        DialogsHelper.showError("O desconto informado é maior que o permitido para este usuário. Máximo Desconto: " + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%");
                        return false;
                    } else {
                        pedido.setUsuarioAutorizacaoDesconto(usuarioDesconto);
                        return true;
                    }
                }
            }
            // Reached when no configured group matches the supervisor's group, so the discount is
            // refused.
            DialogsHelper.showError("O usuário informado não pertence ao grupo de que poderá realizar essa operação!");
            return false;  
        }
        } else {
            DialogsHelper.showError("Informe em Opções de Pedido Otimizado os grupos de usuários que poderão realizar a operação de desconto!");
            return false;
        }
        }

        return true;
    }

     /**
      * Public so it can be called from outside, and it may return null. It either reports a failed
      * dialog in the log or passes on whatever the login dialog returns.
      */
     public Usuario exibirTelaLoginMaster() {
        Usuario usuario = null;
        try {
            usuario = mentor.gui.frame.vendas.pedidocomerciobalcao.InformarUsuarioFrame.showDialog(null, null);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
        }
        return usuario;
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            percDesconto();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            vlrDesconto();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            percAcrescimo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
            vlrAcrescimo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtPercDesconto.getDouble() >= 0 && txtPercDesconto.hasFocus()) {
            pedido.setTipoDesconto((short) 0);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtVlrDesconto.getDouble() >= 0 && txtVlrDesconto.hasFocus()) {
            pedido.setTipoDesconto((short) 1);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtPercAcrescimo.getDouble() >= 0 && txtPercAcrescimo.hasFocus()) {
            pedido.setTipoAcrescimo((short) 0);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtVlrAcrescimo.getDouble() >= 0 && txtVlrAcrescimo.hasFocus()) {
            pedido.setTipoAcrescimo((short) 1);
            calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
            confirmarFormaPagamento();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F9) {
            focusTabela();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F10) {
            focusForma();
        }
    }

    @Override
    public void formasPagCupomFiscalSelecionada(FormasPagCupomFiscal c) {
        if (currentFormasPag == null) {
            currentFormasPag = new PedComercioFormasPag();
        }
        txtFormasPagamento.setText(c.getDescricao());
        currentFormasPag.setFormasPagCupomFiscal(c);
        txtValorForma.requestFocus();
    }

    private void initTable() {
        tblFormasPagamento.setModel(new PedComFormasPagTableModel(null));
        tblFormasPagamento.setColumnModel(new PedComFormasPagColumnModel());
    }

    /**
     * Needs a picked form and an amount above zero. The entry is added to the order's closing
     * record unless it is already there. The table is then refreshed, the fields cleared and the
     * totals recomputed, and finally the entry is released so the next pick starts a fresh one.
     */
    private void confirmarFormaPagamento() {
        if (currentFormasPag == null) {
            DialogsHelper.showInfo("Forma de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return;
        }
        if (currentFormasPag.getFormasPagCupomFiscal() == null) {
            DialogsHelper.showInfo("Forma de pagamento é obrigatório.");
            txtFormasPagamento.requestFocus();
            return;
        }
        if ((txtValorForma.getDouble() == null) || (txtValorForma.getDouble() <= 0)) {
            DialogsHelper.showInfo("Informe o valor da forma de pagamento.");
            txtValorForma.requestFocus();
            return;
        }
        currentFormasPag.setValor(txtValorForma.getDouble());
        // The identity check keeps an edited entry, already in the list, from being added a second
        // time.
        if (!contemForma(pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal(), currentFormasPag)) {
            pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().add(currentFormasPag);
        }
        // Gives the table the whole list rather than just the new entry. This must happen before
        // the recalculation, because getTotalRecebido sums the table's rows.
        tblFormasPagamento.addRows(pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal(), false);
        txtFormasPagamento.clear();
        txtValorForma.clear();
        txtFormasPagamento.requestFocus();
        calcularValoresParciaisPedido(pedido, pedido.getTipoAcrescimo(), pedido.getTipoDesconto());
        currentFormasPag = null;
    }

    /**
     * Compares with == rather than equals. Two separate entries with the same form and amount are
     * both kept; only the very same instance counts as contained.
     */
    private boolean contemForma(List<?> formas, Object forma) {
        for (Object o : formas) {
            if (o == forma) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects the first row so that Enter or Delete immediately acts on a row.
     */
    private void focusTabela() {
        tblFormasPagamento.requestFocus();
        tblFormasPagamento.setSelectRows(0, 0);
    }

    private void tblFormasPagamentoKeyPressed(int keyCode) {
        if (keyCode == KeyEvent.VK_ENTER) {
            selecionaFormaEditar();
        } else if (keyCode == KeyEvent.VK_DELETE) {
            removerForma();
        }
    }

    private void selecionaFormaEditar() {
        // Loads the selected row into currentFormasPag. If this yields null,
        // currentFormasPagToScreen clears both fields, and the next pick starts a fresh entry.
        currentFormasPag = (PedComercioFormasPag) tblFormasPagamento.getSelectedObject();
        currentFormasPagToScreen();
        txtFormasPagamento.requestFocus();
    }

    /**
     * Deletes the selected rows only after a yes (0) answer. Totals are then refreshed by the full
     * order calculation, not the screen-only one, so received and change come from the closing
     * record.
     */
    private void removerForma() {
        int op = DialogsHelper.showQuestion("Remover Formas selecionadas?");
        if (op == 0) {
            try {
                tblFormasPagamento.deleteSelectedRowsFromStandardTableModel();
                calcularValoresPedido(pedido);
                txtFormasPagamento.requestFocus();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular o pedido.\n" + ex.getMessage());
            }
        }
    }

    private void currentFormasPagToScreen() {
        if (currentFormasPag != null) {
            txtFormasPagamento.setText(currentFormasPag.getFormasPagCupomFiscal().getDescricao());
            txtValorForma.setDouble(currentFormasPag.getValor());
        } else {
            txtFormasPagamento.clear();
            txtValorForma.clear();
        }
    }

    private void focusForma() {
        txtFormasPagamento.requestFocus();
    }

    private void showMoreOptions() {
        OutrasOpcoesFechPedidoFrame.showDialog(pedido, null);
    }

    /**
     * Sets each payment entry's back-reference to the order's closing record. Every list element
     * is cast, so the list must hold only PedComercioFormasPag objects.
     */
    private void gerarFechamentoPedido() {
        for (Object o : pedido.getFechamentoPedidoComercio().getFormasPagCupomFiscal()) {
            PedComercioFormasPag p = (PedComercioFormasPag) o;
            p.setFechamentoPedidoComercio(pedido.getFechamentoPedidoComercio());
        }
    }

    /**
     * Reuses the order's record when it has one and loads its existing payments into the table.
     * Otherwise it creates a record stamped with the current date that lists this order. In both
     * cases the order's current totals, adjustments and type codes are copied in.
     */
    private FechamentoPedidoComercio getFechamentoPedidoComercio() {
        FechamentoPedidoComercio f = null;
        if (pedido.getFechamentoPedidoComercio() == null) {
            f = new FechamentoPedidoComercio();
            f.setDataCadastro(new Date());
            f.getPedidosComercio().add(pedido);
        } else {
            f = pedido.getFechamentoPedidoComercio();
            tblFormasPagamento.addRows(f.getFormasPagCupomFiscal(), false);
        }
        f.setValorTotal(pedido.getValorTotal());
        f.setValorTotalBruto(pedido.getValorTotalBruto());
        f.setValorAcrescimo(pedido.getValorAcrescimo());
        f.setValorDesconto(pedido.getValorDesconto());
        f.setTipoAcrescimo(pedido.getTipoAcrescimo());
        f.setTipoDesconto(pedido.getTipoDesconto());
        return f;
    }

    /**
     * Works on screen fields only, apart from reading the items total from the order. Type 0
     * derives the money value from the percent, and any other type derives the percent from the
     * value. For example, items 200.00 with a 10% surcharge and a 30.00 discount value give a
     * surcharge of 20.00 and a discount of 15.00%. The total is 200.00 + 20.00 - 30.00 = 190.00,
     * and received payments of 200.00 leave 10.00 change.
     */
    private void calcularValoresParciaisPedido(PedidoComercio pedido, Short tipoAcrescimo, Short tipoDesconto) {

        txtTotalItens.setDouble(pedido.getValorTotalBruto());
        //atualiza valores de acrescimo
        if (tipoAcrescimo == 0) {
            Double valorAcrescimo = ContatoFormatUtil.arrredondarNumero((txtTotalItens.getDouble() * txtPercAcrescimo.getDouble() / 100), 2);
            txtVlrAcrescimo.setDouble(valorAcrescimo);
        } else {
            // This is double division, so an items total of zero does not raise an exception here.
            Double percAcrescimo = ContatoFormatUtil.arrredondarNumero((txtVlrAcrescimo.getDouble() * 100) / txtTotalItens.getDouble(), 2);
            txtPercAcrescimo.setDouble(percAcrescimo);
        }
        //atualiza valores de desconto
        if (tipoDesconto == 0) {
            Double valorDesconto = ContatoFormatUtil.arrredondarNumero((txtTotalItens.getDouble() * txtPercDesconto.getDouble() / 100), 2);
            txtVlrDesconto.setDouble(valorDesconto);
        } else {
            Double percDesconto = ContatoFormatUtil.arrredondarNumero((txtVlrDesconto.getDouble() * 100) / txtTotalItens.getDouble(), 2);
            txtPercDesconto.setDouble(percDesconto);
        }

        // Order total is items plus surcharge minus discount, rounded to two places before
        // display. Change is then computed from the rounded figures shown on screen.
        Double total = txtTotalItens.getDouble() + txtVlrAcrescimo.getDouble() - txtVlrDesconto.getDouble();
        txtTotalPedido.setDouble(ContatoFormatUtil.arrredondarNumero(total, 2));
        txtTotalRecebido.setDouble(getTotalRecebido());
        txtTroco.setDouble(txtTotalRecebido.getDouble() - txtTotalPedido.getDouble());

    }

    /**
     * Sums the amounts of the rows currently in the table, which are not necessarily the order's
     * list. It returns 0.0 when the table holds no object list; for example, rows of 100.00 and
     * 50.00 give 150.00.
     */
    private Double getTotalRecebido() {
        Double valorRec = 0.0;
        if (tblFormasPagamento.getObjects() != null) {
            for (Object o : tblFormasPagamento.getObjects()) {
                PedComercioFormasPag p = (PedComercioFormasPag) o;
                valorRec += p.getValor();
            }
        }
        return valorRec;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnConfirmarForma;
    private contato.swing.ContatoButton btnEditarForma;
    private contato.swing.ContatoButton btnFocusForma;
    private contato.swing.ContatoButton btnPercentualAcrescimo;
    private contato.swing.ContatoButton btnPercentualDesconto;
    private contato.swing.ContatoButton btnValorAcrescimo;
    private contato.swing.ContatoButton btnValorDesconto;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoLabel jLabel1;
    private contato.swing.ContatoLabel jLabel2;
    private contato.swing.ContatoLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblCodigo8;
    private contato.swing.ContatoLabel lblPercDesconto4;
    private contato.swing.ContatoLabel lblPercDesconto5;
    private contato.swing.ContatoLabel lblTotalItens;
    private contato.swing.ContatoLabel lblVlrDesconto3;
    private contato.swing.ContatoLabel lblVlrDesconto4;
    private contato.swing.ContatoTable tblFormasPagamento;
    private contato.swing.ContatoTextField txtFormasPagamento;
    private contato.swing.ContatoDoubleTextField txtPercAcrescimo;
    private contato.swing.ContatoDoubleTextField txtPercDesconto;
    private contato.swing.ContatoDoubleTextField txtTotalItens;
    private contato.swing.ContatoDoubleTextField txtTotalPedido;
    private contato.swing.ContatoDoubleTextField txtTotalRecebido;
    private contato.swing.ContatoDoubleTextField txtTroco;
    private contato.swing.ContatoDoubleTextField txtValorForma;
    private contato.swing.ContatoDoubleTextField txtVlrAcrescimo;
    private contato.swing.ContatoDoubleTextField txtVlrDesconto;
    // End of variables declaration//GEN-END:variables
}
