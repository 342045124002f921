/*
 * Modal dialog that closes an order: it shows the order's totals, lets the user enter header-level
 * discount, freight, insurance and accessory expenses as a percentage or as a value, recomputes
 * the order through the calling order frame, previews payment titles, and finally validates and
 * saves the order through the order service. The order lives in a static field that the
 * constructor sets, that every recalculation and the save replace, and that showFechamentoPedido
 * reads once the modal dialog returns. Each input edit follows the same path: focusLost zeroes the
 * paired field, setarValoresPedido copies the screen into the order, calcularValoresPedido
 * recomputes it and pedidoToScreen rewrites the fields. F1, F2 and F3 reach the dialog through the
 * OuvirEventosTeclado callback and map to confirm, cancel and title preview, the same as the three
 * buttons.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDescontoMaster;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.InfPagamentoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.InfPagamentoPedidoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import util.ExceptionUtilities;

/**
 * Acts as ActionListener for the buttons, radio buttons and checkbox, as FocusListener for the
 * eight input fields and as OuvirEventosTeclado for forwarded function keys; these are all wired
 * to this same instance, so each handler tells events apart by their source or key code.
 */
public class ConfirmaPedidoFrame2 extends javax.swing.JDialog implements ActionListener, FocusListener, OuvirEventosTeclado, ItemListener {

    private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ConfirmaPedidoFrame2.class);

    /**
     * Shared by every instance because it is static: the constructor overwrites it,
     * calcularValoresPedido and salvarPedido replace it with the order they get back, and
     * showFechamentoPedido returns whatever it holds once the dialog closes.
     */
    private static Pedido pedido;
    /**
     * Becomes true only in confirmar after the save returns; cancelar and any failure leave it
     * false, and showFechamentoPedido hands it back as the second result element.
     */
    private boolean confirmar = false;
    /**
     * Calling order frame; it performs the recalculation in calcularValoresPedido and is the owner
     * passed to the master user dialog.
     */
    PedidoOtimizadoFrame pedidoOtimizadoFrame; //tela que chamou esta tela

    /**
     * Builds the widgets before anything reads the order, stores the order, then fills the screen.
     * The order of calls matters: pedidoToScreen selects the radio buttons from the order's type
     * codes, and only afterwards do the habilitaDesabilita methods enable the percentage or the
     * value field of each pair, because setSelected does not raise the action events that would
     * otherwise run them.
     */
    public ConfirmaPedidoFrame2(java.awt.Frame parent, boolean modal, Pedido pedido, PedidoOtimizadoFrame pedidoComercioFrame) {
        super(parent, modal);
        initComponents();
        ConfirmaPedidoFrame2.pedido = pedido;
        initOtherEvents();
        
        // Hands this dialog to the calling frame as its current listener; the OuvirEventosTeclado
        // callback is the route by which key presses from that frame arrive here.
        pedidoComercioFrame.setCurrentListener(this);
        this.pedidoOtimizadoFrame = pedidoComercioFrame;

        pedidoToScreen();
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaDespAcess();
        habilitaDesabilitaSeguro();
        setVisiblePanelSeguroDepsAcessorias();
        
        // Installs the real models for both tables after the first pedidoToScreen, replacing the
        // placeholder models created in initComponents; the payment rows then reach the new model
        // through the pedidoToScreen call in showFechamentoPedido.
        initTableInfPagamentoNfPropria();
        initTable();
        
        // Closing through the title bar runs the same cancel path as F2, so the entered extras are
        // zeroed and the order recomputed before the dialog goes away.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });

        //CONFIGURANDO TECLA ENTER TAMBEM PARA DALI PARA A PROXIMA
        HashSet conj = new HashSet(super.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        // Copies the dialog's default forward traversal keys and adds Enter, so inside this dialog
        // Enter moves focus to the next field just as Tab does.
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        super.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // The two discount input fields get a fresh set holding only Tab, which replaces the
        // inherited set for them: pressing Enter in those fields does not move focus away.
        conj = new HashSet<KeyStroke>();
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtVlrDescontoInf.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtPercDescontoInf.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        //FIM
    }

    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPreverTitulos;
    private ContatoCheckBox chcExibirOutrasDespesas;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDesconto2;
    private ContatoLabel lblPercDesconto3;
    private ContatoLabel lblTotalItens;
    private ContatoLabel lblVlrDesconto;
    private ContatoLabel lblVlrDesconto1;
    private ContatoLabel lblVlrDesconto2;
    private ContatoLabel lblVlrDesconto3;
    private ContatoLabel lblVlrDesconto4;
    private ContatoLabel lblVlrDesconto5;
    private ContatoLabel lblVlrDesconto6;
    private ContatoLabel lblVlrDesconto7;
    private ContatoLabel lblVlrDesconto8;
    private ContatoPanel pnlDesconto;
    private ContatoPanel pnlDespAcess;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlSeguro;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    /**
     * Payment info rows of the order; selecting one lists that row's titles in tblTitulosGerados
     * through the selection listener set up in initTableInfPagamentoNfPropria.
     */
    private ContatoTable tblInfPagamento;
    /**
     * Shows the titles of the currently selected payment row only, not the titles of every row.
     */
    private ContatoTable tblTitulosGerados;
    /**
     * Fields ending in Inf hold what the user types and are copied into the order by
     * setarValoresPedido; within each percent/value pair only one is enabled at a time, chosen by
     * that pair's radio buttons.
     */
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    /**
     * Fields without Inf are display-only totals, disabled in initComponents and written by
     * pedidoToScreen from the recomputed order.
     */
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtTotalPedido;
    private ContatoDoubleTextField txtTotalPedidoImpostos;
    private ContatoDoubleTextField txtVlrComissao;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcess;
    private ContatoDoubleTextField txtVlrDespAcessInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;

    /**
     * Builds the layout with GridBagLayout: the totals panel with the preview button on top, the
     * input panels below it (discount and freight shown, insurance and accessory expenses toggled
     * by the checkbox), then the payment and title tables and the confirm and cancel buttons.
     * Apart from the two table key listeners it only creates and places widgets; the button,
     * radio, checkbox and focus listeners are added later by initOtherEvents.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        lblVlrDesconto5 = new ContatoLabel();
        lblVlrDesconto6 = new ContatoLabel();
        lblVlrDesconto7 = new ContatoLabel();
        lblVlrDesconto8 = new ContatoLabel();
        txtVlrComissao = new ContatoDoubleTextField();
        txtVlrSeguro = new ContatoDoubleTextField();
        lblVlrDesconto3 = new ContatoLabel();
        txtVlrDesconto = new ContatoDoubleTextField();
        txtVlrFrete = new ContatoDoubleTextField();
        txtVlrDespAcess = new ContatoDoubleTextField();
        lblTotalItens = new ContatoLabel();
        txtTotalItens = new ContatoDoubleTextField();
        jLabel2 = new ContatoLabel();
        txtTotalPedido = new ContatoDoubleTextField();
        jLabel3 = new ContatoLabel();
        txtTotalPedidoImpostos = new ContatoDoubleTextField();
        btnPreverTitulos = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        pnlSeguro = new ContatoPanel();
        lblPercDesconto3 = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrDesconto4 = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        pnlDespAcess = new ContatoPanel();
        lblPercDesconto2 = new ContatoLabel();
        txtPercDespAcessInf = new ContatoDoubleTextField(4);
        lblVlrDesconto2 = new ContatoLabel();
        txtVlrDespAcessInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        pnlFrete = new ContatoPanel();
        lblPercDesconto1 = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrDesconto1 = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        rdbFretePercentual = new ContatoRadioButton();
        rdbFreteValor = new ContatoRadioButton();
        pnlDesconto = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto = new ContatoLabel();
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        chcExibirOutrasDespesas = new ContatoCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTitulosGerados = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblInfPagamento = new ContatoTable();

        // Disposing on close pairs with the window listener registered in the constructor, which
        // runs cancelar when the user closes the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        // Totals row: every label sits at gridy 6 and its value field at gridy 7 in the same
        // column, so each label stays above its value when the fonts are enlarged.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Totalizadores", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        contatoPanel2.setMinimumSize(new java.awt.Dimension(1400, 111));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(1120, 111));

        lblVlrDesconto5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto5.setText("Vr. Frete");
        // Font is the default size plus 9 points; every totals label and field gets the same
        // enlargement.
        lblVlrDesconto5.setFont(lblVlrDesconto5.getFont().deriveFont(lblVlrDesconto5.getFont().getSize()+9f));
        lblVlrDesconto5.setPreferredSize(new java.awt.Dimension(134, 25));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto5, gridBagConstraints);

        lblVlrDesconto6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto6.setText("Vr. Desp Acess.");
        lblVlrDesconto6.setFont(lblVlrDesconto6.getFont().deriveFont(lblVlrDesconto6.getFont().getSize()+9f));
        lblVlrDesconto6.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto6, gridBagConstraints);

        lblVlrDesconto7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto7.setText("Vr. Seguro");
        lblVlrDesconto7.setFont(lblVlrDesconto7.getFont().deriveFont(lblVlrDesconto7.getFont().getSize()+9f));
        lblVlrDesconto7.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto7, gridBagConstraints);

        lblVlrDesconto8.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto8.setText("Vr. Comissão");
        lblVlrDesconto8.setFont(lblVlrDesconto8.getFont().deriveFont(lblVlrDesconto8.getFont().getSize()+9f));
        lblVlrDesconto8.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto8, gridBagConstraints);

        txtVlrComissao.setToolTipText("Total dos itens");
        txtVlrComissao.setEnabled(false);
        txtVlrComissao.setFont(txtVlrComissao.getFont().deriveFont(txtVlrComissao.getFont().getSize()+9f));
        txtVlrComissao.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrComissao.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrComissao, gridBagConstraints);

        txtVlrSeguro.setToolTipText("Total dos itens");
        txtVlrSeguro.setEnabled(false);
        txtVlrSeguro.setFont(txtVlrSeguro.getFont().deriveFont(txtVlrSeguro.getFont().getSize()+9f));
        txtVlrSeguro.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrSeguro.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrSeguro, gridBagConstraints);

        lblVlrDesconto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto3.setText("Vr. Desconto");
        lblVlrDesconto3.setFont(lblVlrDesconto3.getFont().deriveFont(lblVlrDesconto3.getFont().getSize()+9f));
        lblVlrDesconto3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblVlrDesconto3, gridBagConstraints);

        txtVlrDesconto.setToolTipText("Total dos itens");
        txtVlrDesconto.setEnabled(false);
        txtVlrDesconto.setFont(txtVlrDesconto.getFont().deriveFont(txtVlrDesconto.getFont().getSize()+9f));
        txtVlrDesconto.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDesconto.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrDesconto, gridBagConstraints);

        txtVlrFrete.setToolTipText("Total dos itens");
        txtVlrFrete.setEnabled(false);
        txtVlrFrete.setFont(txtVlrFrete.getFont().deriveFont(txtVlrFrete.getFont().getSize()+9f));
        txtVlrFrete.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrFrete.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrFrete, gridBagConstraints);

        txtVlrDespAcess.setToolTipText("Total dos itens");
        txtVlrDespAcess.setEnabled(false);
        txtVlrDespAcess.setFont(txtVlrDespAcess.getFont().deriveFont(txtVlrDespAcess.getFont().getSize()+9f));
        txtVlrDespAcess.setMinimumSize(new java.awt.Dimension(155, 40));
        txtVlrDespAcess.setPreferredSize(new java.awt.Dimension(155, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVlrDespAcess, gridBagConstraints);

        lblTotalItens.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(lblTotalItens.getFont().deriveFont(lblTotalItens.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(lblTotalItens, gridBagConstraints);

        txtTotalItens.setToolTipText("Total dos itens");
        txtTotalItens.setEnabled(false);
        txtTotalItens.setFont(txtTotalItens.getFont().deriveFont(txtTotalItens.getFont().getSize()+9f));
        txtTotalItens.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalItens.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTotalItens, gridBagConstraints);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel2.setText("Pedido c/ Impostos");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getSize()+9f));
        jLabel2.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel2.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(jLabel2, gridBagConstraints);

        txtTotalPedido.setToolTipText("Valor Total do Pedido");
        txtTotalPedido.setCaretColor(new java.awt.Color(255, 255, 51));
        txtTotalPedido.setEnabled(false);
        txtTotalPedido.setFont(txtTotalPedido.getFont().deriveFont(txtTotalPedido.getFont().getSize()+9f)
        );
        txtTotalPedido.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalPedido.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the two order total fields carry weight in the totals panel, so extra width goes to
        // them rather than to the smaller totals.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTotalPedido, gridBagConstraints);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel3.setText("Total Pedido");
        jLabel3.setToolTipText("Valor Total do Pedido");
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getSize()+9f));
        jLabel3.setMinimumSize(new java.awt.Dimension(134, 25));
        jLabel3.setPreferredSize(new java.awt.Dimension(134, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(jLabel3, gridBagConstraints);

        txtTotalPedidoImpostos.setToolTipText("Valor Total do Pedido");
        txtTotalPedidoImpostos.setEnabled(false);
        txtTotalPedidoImpostos.setFont(txtTotalPedidoImpostos.getFont().deriveFont(txtTotalPedidoImpostos.getFont().getSize()+9f));
        txtTotalPedidoImpostos.setMinimumSize(new java.awt.Dimension(150, 40));
        txtTotalPedidoImpostos.setPreferredSize(new java.awt.Dimension(150, 40));
        txtTotalPedidoImpostos.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTotalPedidoImpostos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 0, 0);
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        // The F3 label matches the key handled in ouvirEventosTeclado; a click reaches
        // preverTitulos through actionPerformed.
        btnPreverTitulos.setText("F3- Prever Titulos");
        btnPreverTitulos.setFont(btnPreverTitulos.getFont().deriveFont(btnPreverTitulos.getFont().getStyle() | java.awt.Font.BOLD, btnPreverTitulos.getFont().getSize() + 4));
        btnPreverTitulos.setMinimumSize(new java.awt.Dimension(200, 25));
        btnPreverTitulos.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        contatoPanel5.add(btnPreverTitulos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(contatoPanel5, gridBagConstraints);

        // Holds the input panels; the discount and freight panels sit on row 1, the checkbox on
        // row 2 and the accessory and insurance panels on row 3 of its inner panel.
        contatoPanel4.setPreferredSize(new java.awt.Dimension(800, 300));

        pnlSeguro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Seguro", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlSeguro.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlSeguro.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto3.setText("% Seguro");
        lblPercDesconto3.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblPercDesconto3.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlSeguro.add(lblPercDesconto3, gridBagConstraints);

        txtPercSeguroInf.setToolTipText("Percentual de Desconto");
        txtPercSeguroInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtPercSeguroInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercSeguroInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSeguro.add(txtPercSeguroInf, gridBagConstraints);

        lblVlrDesconto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto4.setText("Valor Seguro");
        lblVlrDesconto4.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblVlrDesconto4.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlSeguro.add(lblVlrDesconto4, gridBagConstraints);

        txtVlrSeguroInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrSeguroInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtVlrSeguroInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrSeguroInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSeguro.add(txtVlrSeguroInf, gridBagConstraints);

        // Each percent/value pair shares its own button group, so choosing Percentual deselects
        // Valor for the same item: group 1 is discount, 2 freight, 3 accessory expenses and 4
        // insurance.
        contatoButtonGroup4.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        rdbSeguroPercentual.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlSeguro.add(rdbSeguroPercentual, gridBagConstraints);

        contatoButtonGroup4.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        rdbSeguroValor.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlSeguro.add(rdbSeguroValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlSeguro, gridBagConstraints);

        pnlDespAcess.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Desp. Acessorias", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlDespAcess.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlDespAcess.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto2.setText("% Desp Acess.");
        lblPercDesconto2.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblPercDesconto2.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDespAcess.add(lblPercDesconto2, gridBagConstraints);

        txtPercDespAcessInf.setToolTipText("Percentual de Desconto");
        txtPercDespAcessInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtPercDespAcessInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDespAcessInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDespAcess.add(txtPercDespAcessInf, gridBagConstraints);

        lblVlrDesconto2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto2.setText("Valor Desp Acess.");
        lblVlrDesconto2.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblVlrDesconto2.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDespAcess.add(lblVlrDesconto2, gridBagConstraints);

        txtVlrDespAcessInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDespAcessInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtVlrDespAcessInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDespAcessInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDespAcess.add(txtVlrDespAcessInf, gridBagConstraints);

        contatoButtonGroup3.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        rdbDespAcessPercentual.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDespAcess.add(rdbDespAcessPercentual, gridBagConstraints);

        contatoButtonGroup3.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        rdbDespAcessValor.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDespAcess.add(rdbDespAcessValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlDespAcess, gridBagConstraints);

        pnlFrete.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Frete", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlFrete.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlFrete.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto1.setText("% Frete");
        lblPercDesconto1.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblPercDesconto1.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFrete.add(lblPercDesconto1, gridBagConstraints);

        txtPercFreteInf.setToolTipText("Percentual de Desconto");
        txtPercFreteInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtPercFreteInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercFreteInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlFrete.add(txtPercFreteInf, gridBagConstraints);

        lblVlrDesconto1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto1.setText("Valor Frete");
        lblVlrDesconto1.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblVlrDesconto1.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFrete.add(lblVlrDesconto1, gridBagConstraints);

        txtVlrFreteInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrFreteInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtVlrFreteInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrFreteInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlFrete.add(txtVlrFreteInf, gridBagConstraints);

        contatoButtonGroup2.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFrete.add(rdbFretePercentual, gridBagConstraints);

        contatoButtonGroup2.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        rdbFreteValor.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFrete.add(rdbFreteValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlFrete, gridBagConstraints);

        pnlDesconto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Descontos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        pnlDesconto.setMinimumSize(new java.awt.Dimension(350, 120));
        pnlDesconto.setPreferredSize(new java.awt.Dimension(350, 120));

        lblPercDesconto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblPercDesconto.setText("% Desconto");
        lblPercDesconto.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblPercDesconto.setPreferredSize(new java.awt.Dimension(75, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDesconto.add(lblPercDesconto, gridBagConstraints);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        txtPercDescontoInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtPercDescontoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtPercDescontoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDesconto.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblVlrDesconto.setText("Valor Desconto");
        lblVlrDesconto.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        lblVlrDesconto.setPreferredSize(new java.awt.Dimension(90, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlDesconto.add(lblVlrDesconto, gridBagConstraints);

        contatoButtonGroup1.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        rdbDescontoPercentual.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoPercentual, gridBagConstraints);

        contatoButtonGroup1.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        rdbDescontoValor.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoValor, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        txtVlrDescontoInf.setFont(new java.awt.Font("Tahoma", 0, 20)); // NOI18N
        txtVlrDescontoInf.setMinimumSize(new java.awt.Dimension(150, 40));
        txtVlrDescontoInf.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlDesconto.add(txtVlrDescontoInf, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlDesconto, gridBagConstraints);

        // Its action event drives setVisiblePanelSeguroDepsAcessorias through actionPerformed.
        chcExibirOutrasDespesas.setText("Exibir Desp. Acessorias e Seguro");
        chcExibirOutrasDespesas.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(chcExibirOutrasDespesas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 220));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 220));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder four-column model; initTable swaps it for the title model in the
        // constructor.
        tblTitulosGerados.setModel(new javax.swing.table.DefaultTableModel(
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
        tblTitulosGerados.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        tblTitulosGerados.setGetOutTableLastCell(false);
        tblTitulosGerados.setShowHorizontalLines(false);
        tblTitulosGerados.setShowVerticalLines(false);
        // Forwards key presses to tblTitulosGeradosKeyPressed, which has no body, so keys on this
        // table get only the table's own handling.
        tblTitulosGerados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblTitulosGeradosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosGerados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        // The F1 and F2 labels match the keys handled in ouvirEventosTeclado; clicks reach
        // confirmar and cancelar through actionPerformed.
        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize() + 4));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel3.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("F2 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize() + 4));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        contatoPanel3.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(252, 120));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(252, 120));
        jScrollPane2.setRequestFocusEnabled(false);

        // Placeholder model; initTableInfPagamentoNfPropria swaps it for the payment info model in
        // the constructor.
        tblInfPagamento.setModel(new javax.swing.table.DefaultTableModel(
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
        tblInfPagamento.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        tblInfPagamento.setGetOutTableLastCell(false);
        tblInfPagamento.setShowHorizontalLines(false);
        tblInfPagamento.setShowVerticalLines(false);
        tblInfPagamento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblInfPagamentoKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblInfPagamento);

        // The payment table sits at row 7 above the titles table at row 8; both scroll panes carry
        // 0.1 weight in each direction, so they share extra space equally.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        // Sizes the dialog to its preferred layout; showFechamentoPedido later overrides this with
        // setSize.
        pack();
    }

    private void tblTitulosGeradosKeyPressed(java.awt.event.KeyEvent evt) {
    }

    private void tblInfPagamentoKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Opens the dialog over the main frame and blocks until it is disposed, because the dialog is
     * modal. It then returns a two-element array: index 0 holds the static order (the saved order
     * after a confirm, or the order recomputed with zeroed extras after a cancel) and index 1
     * holds the Boolean confirm flag. pedidoToScreen runs a second time here, after the tables
     * received their real models in the constructor.
     */
    public static Object[] showFechamentoPedido(Pedido p, PedidoOtimizadoFrame pedidoComercioFrame) {
        ConfirmaPedidoFrame2 c = new ConfirmaPedidoFrame2(MainFrame.getInstance(), true, p, pedidoComercioFrame);
        c.pedidoToScreen();
        // Sizes the dialog to the main frame's maximum on-screen size and centres it on the
        // screen, since the reference component passed is null.
        c.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        c.setLocationRelativeTo(null);
        c.setVisible(true);

        // Built only after setVisible returns, so both values reflect how the dialog was closed.
        Object[] ob = new Object[2];
        ob[0] = pedido;
        ob[1] = c.confirmar;

        return ob;
    }

    /**
     * Gives the order to the calling frame and keeps the order it returns, so every later read of
     * the static field sees the recomputed totals. Its ExceptionService is handled by each caller:
     * cancelar and focusLost only log it, confirmar and preverTitulos also show it to the user.
     */
    private void calcularValoresPedido() throws ExceptionService {
        pedido = pedidoOtimizadoFrame.calcularValores(pedido);
    }

    /**
     * Undoes the header-level input: the order is reset to zero values in value mode with no
     * payment info, recomputed and shown, then the flag is set false and the dialog disposed. An
     * ExceptionService from the recalculation is only logged, with no message to the user.
     */
    private void cancelar() {
        try {
            setarValoresZerados();
            calcularValoresPedido();
            pedidoToScreen();
            confirmar = false;
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
    }

    private void confirmar() {
        try {
            // Recomputes first so the validation, the confirmation prompt and the saved order all
            // work from freshly computed totals.
            calcularValoresPedido();

            // isValidBefore may show errors and ask questions; a false result leaves the dialog
            // open with nothing saved.
            if (isValidBefore()) {
                // The table's rows, including any edits made in the table, become the order's
                // payment info before the titles are checked, because validarTitulosPedido reads
                // them from the order.
                pedido.setInfPagamentoPedido(tblInfPagamento.getObjects());

                validarTitulosPedido(pedido);
                // Numbering runs after every check has passed and right before the save, so the
                // saved items carry sequence numbers 1 to n in list order.
                setarNrSequencialItensAndQtdeTotal(pedido);

                // The service result replaces the static order, so the caller of
                // showFechamentoPedido receives the saved instance.
                pedido = salvarPedido(pedido);

                confirmar = true;
                this.dispose();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Dispatches on the event source. Both radio buttons of a pair call the same method, which
     * reads the current selection, so a click on either leaves exactly one field of the pair
     * enabled.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnPreverTitulos)) {
            preverTitulos();
        } else if (e.getSource().equals(rdbDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbDespAcessPercentual)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(rdbDespAcessValor)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(chcExibirOutrasDespesas)) {
            setVisiblePanelSeguroDepsAcessorias();
        }
    }

    /**
     * Nothing happens on focus gain; all recalculation is triggered when an input field loses
     * focus.
     */
    public void focusGained(FocusEvent e) {

    }

    /**
     * Recalculates after the user leaves one of the eight input fields. The field just left wins
     * over its partner: leaving % Desconto holding 10 sets Valor Desconto to 0.0, so the order
     * then receives percent 10 and value 0 along with the selected type. Focus events from any
     * other source are skipped by the outer check.
     */
    public void focusLost(FocusEvent e) {
        Object source = e.getSource();
        if (source.equals(txtVlrDescontoInf) || source.equals(txtPercDescontoInf)
                || source.equals(txtVlrDespAcessInf) || source.equals(txtPercDespAcessInf)
                || source.equals(txtPercFreteInf) || source.equals(txtVlrFreteInf)
                || source.equals(txtPercSeguroInf) || source.equals(txtVlrSeguroInf)) {

            if (source.equals(txtVlrDescontoInf)) {
                txtPercDescontoInf.setDouble(0.0);
            } else if (source.equals(txtPercDescontoInf)) {
                txtVlrDescontoInf.setDouble(0.0);
            } else if (source.equals(txtVlrDespAcessInf)) {
                txtPercDespAcessInf.setDouble(0.0);
            } else if (source.equals(txtPercDespAcessInf)) {
                txtVlrDespAcessInf.setDouble(0.0);
            } else if (source.equals(txtVlrSeguroInf)) {
                txtPercSeguroInf.setDouble(0.0);
            } else if (source.equals(txtPercSeguroInf)) {
                txtVlrSeguroInf.setDouble(0.0);
            } else if (source.equals(txtVlrFreteInf)) {
                txtPercFreteInf.setDouble(0.0);
            } else if (source.equals(txtPercFreteInf)) {
                txtVlrFreteInf.setDouble(0.0);
            }

            // Screen to order, recompute, order to screen: the fields are rewritten from the
            // recomputed order rather than left as typed.
            try {
                setarValoresPedido();
                calcularValoresPedido();
                pedidoToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
            }
        }
    }

    /**
     * Attaches this dialog as listener to the buttons, checkbox, radio buttons and input fields.
     * It runs before pedidoToScreen, whose setSelected calls still raise no action events, so the
     * constructor calls the habilitaDesabilita methods itself.
     */
    private void initOtherEvents() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);

        btnPreverTitulos.addActionListener(this);

        chcExibirOutrasDespesas.addActionListener(this);

        rdbDescontoPercentual.addActionListener(this);
        rdbDescontoValor.addActionListener(this);
        rdbSeguroPercentual.addActionListener(this);
        rdbSeguroValor.addActionListener(this);
        rdbFretePercentual.addActionListener(this);
        rdbFreteValor.addActionListener(this);
        rdbDespAcessPercentual.addActionListener(this);
        rdbDespAcessValor.addActionListener(this);

        // Only the eight input fields get the focus listener, and focusLost checks for exactly
        // these eight sources; a new input field needs to be added in both places.
        txtPercDescontoInf.addFocusListener(this);
        txtVlrDescontoInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);
        txtPercDespAcessInf.addFocusListener(this);
        txtVlrDespAcessInf.addFocusListener(this);
    }

    private void pedidoToScreen() {
        // The display-only totals come straight from the order's getters; the calculation that
        // fills them is done by the calling frame in calcularValoresPedido.
        txtTotalItens.setDouble(pedido.getValorTotalBruto());
        txtTotalPedido.setDouble(pedido.getValorTotal());
        txtTotalPedidoImpostos.setDouble(pedido.getValorTotalComImpostos());
        txtVlrComissao.setDouble(pedido.getTotalComissao());

        txtVlrDesconto.setDouble(pedido.getValorDesconto());
        txtPercDescontoInf.setDouble(pedido.getPercDescontoInf());
        txtVlrDescontoInf.setDouble(pedido.getValorDescontoInf());

        txtVlrFrete.setDouble(pedido.getValorFrete());
        txtVlrFreteInf.setDouble(pedido.getValorFreteInf());
        txtPercFreteInf.setDouble(pedido.getPercFreteInf());

        txtVlrSeguro.setDouble(pedido.getValorSeguro());
        txtVlrSeguroInf.setDouble(pedido.getValorSeguroInf());
        txtPercSeguroInf.setDouble(pedido.getPercSeguroInf());

        txtVlrDespAcess.setDouble(pedido.getValorDespAcessoria());
        txtVlrDespAcessInf.setDouble(pedido.getValorDespAcessoriaInf());
        txtPercDespAcessInf.setDouble(pedido.getPercDespAcessoriaInf());

        // A type of 0 selects Percentual; 1, any other number or null selects Valor, which matches
        // setarValoresPedido writing 0 or 1 back. The same rule is applied to freight, insurance
        // and accessory expenses below.
        if (pedido.getTipoDesconto() != null && pedido.getTipoDesconto() == (short) 0) {
            rdbDescontoPercentual.setSelected(true);
        } else {
            rdbDescontoValor.setSelected(true);
        }
        if (pedido.getTipoFreteInf() != null && pedido.getTipoFreteInf() == (short) 0) {
            rdbFretePercentual.setSelected(true);
        } else {
            rdbFreteValor.setSelected(true);
        }
        if (pedido.getTipoSeguroInf() != null && pedido.getTipoSeguroInf() == (short) 0) {
            rdbSeguroPercentual.setSelected(true);
        } else {
            rdbSeguroValor.setSelected(true);
        }
        if (pedido.getTipoDespAcessInf() != null && pedido.getTipoDespAcessInf() == (short) 0) {
            rdbDespAcessPercentual.setSelected(true);
        } else {
            rdbDespAcessValor.setSelected(true);
        }
        tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
    }

    /**
     * Checks in this order and stops at the first failure: an order must exist, it must have at
     * least one item, the discount must pass validarDescontos when the billing options switch that
     * check on, and the user must confirm the total.
     */
    private boolean isValidBefore() {
        if (pedido == null) {
            DialogsHelper.showError("Primeiro, informe os dados do Pedido!");
            return false;
        } else if (pedido.getItemPedido() == null || pedido.getItemPedido().isEmpty()) {
            DialogsHelper.showError("Informe o valor/itens do Pedido.");
            return false;
        }

        // A value of 1 in the billing options switches the discount check on; any other value
        // skips it.
        if (StaticObjects.getOpcoesFaturamento().getValidarDescontoPedidoOtimizado().equals((short) 1)){//parametrização de opções de faturamento
            Boolean retValue = validarDescontos();
            if (!retValue){
                return false;
            }
        }

        // The prompt shows the displayed order total with two decimals; 0 is the value of
        // JOptionPane.YES_OPTION, which the discount questions compare against, so any other
        // answer aborts the confirmation.
        if (0 != DialogsHelper.showQuestion("Confirma Pedido no valor de " + ContatoFormatUtil.formataNumero(txtTotalPedido.getDouble(), 2) + "?")) {
            return false;
        }

        return true;
    }

    //interface para ouvir o metodo keyPressed de outros frames
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 confirms, F2 cancels and F3 previews titles, the same as the three buttons; other
        // keys are ignored.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            preverTitulos();
        }
    }

    /**
     * Replaces the placeholder with the title model over an empty list; rows arrive later from the
     * payment table's selection listener.
     */
    private void initTable() {
        tblTitulosGerados.setModel(new TituloGeradoAntecipadoTableModel(new ArrayList()));
        tblTitulosGerados.setColumnModel(new TituloGeradoAntecipadoColumnModel());
        tblTitulosGerados.setFocusCycleRoot(false);
        tblTitulosGerados.setReadWrite();
    }

    /**
     * No work on item changes: the radio buttons and the checkbox are handled through their action
     * events instead.
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Adds up the gross total of every item; for example items of 100.0 and 50.0 give 150.0. A
     * missing order or item list gives 0.0.
     */
    private Double getValorItensNaoInfDesconto() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                valor = valor + i.getValorTotalBruto();
            }
        }
        return valor;
    }

    /**
     * Same loop as getValorItensNaoInfDesconto but summing each item's discount; for example
     * discounts of 5.0 and 2.5 give 7.5, and a missing order or item list gives 0.0.
     */
    private Double getValorDescontInfItens() {
        Double valor = 0.0;
        if (pedido != null && pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                valor = valor + i.getValorDesconto();
            }
        }
        return valor;
    }

    /**
     * Gives the items sequence numbers 1 to n in list order and stores n and the sum of item
     * quantities on the order. For example three items with quantities 2, 1.5 and 4 get numbers 1,
     * 2 and 3, a total of 3 items (cont ends at 4, minus 1) and quantity 7.5. The item list must
     * not be null or empty here; isValidBefore has rejected those cases before confirmar calls
     * this.
     */
    private void setarNrSequencialItensAndQtdeTotal(Pedido pedido) {
        int cont = 1;
        Double qtdeTotal = 0.0;
        for (ItemPedido i : pedido.getItemPedido()) {
            i.setNrSequencial(cont);
            cont++;
            qtdeTotal = qtdeTotal + i.getQuantidadeTotal();
        }
        pedido.setNrTotalItens(cont - 1);
        pedido.setQtdeTotalItens(qtdeTotal);
    }

    /**
     * Regenerates payment titles for the current order unless a title shown in the titles table is
     * marked as advance (antecipado 1). That check covers only the titles currently shown, which
     * belong to the selected payment row. After generation the payment table is reloaded from the
     * order and row 0 is selected, which makes the selection listener show that row's titles. Both
     * branches of the null check run the same generation steps.
     */
    private void preverTitulos() {
        if (pedido != null) {
            try {
                // Recomputes first so the titles are generated from the current totals.
                calcularValoresPedido();
                if (tblTitulosGerados.getObjects() != null) {
                    for (Object o : tblTitulosGerados.getObjects()) {
                        Titulo t = (Titulo) o;
                        // A title with antecipado 1 stops the preview with an explanation and
                        // leaves payment info and titles as they are; a null flag does not block.
                        if (t.getAntecipado() != null && t.getAntecipado() == 1) {
                            DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\n" +
                                    "Se o título não foi baixado ou utilizado em algum borderô,desmarque a opção antecipado e gere novamente os títulos,\n" +
                                    "caso contrário, altere os outros títulos manualmente.");
                            return;
                        }
                    }
                    criarTitulos(pedido);
                    tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
                    tblInfPagamento.setSelectRows(0, 0);
                } else {
                    criarTitulos(pedido);
                    tblInfPagamento.addRows(pedido.getInfPagamentoPedido(), false);
                    tblInfPagamento.setSelectRows(0, 0);
                }
            } catch (ExceptionService ex) {
                // Recalculation and generation errors are both logged and shown; the payment table
                // keeps its previous rows.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Delegates title generation for the order to the titles utility with the global financial
     * options; its ExceptionGeracaoTitulos reaches preverTitulos, which shows the message.
     */
    private void criarTitulos(Pedido pedido) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedido, StaticObjects.getOpcaoFinanceira());
    }

    /**
     * Keeps exactly one field of the discount pair editable: Percentual enables the percent field,
     * otherwise the value field. The three methods below apply the same rule to freight, insurance
     * and accessory expenses.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbDescontoPercentual.isSelected()) {
            txtPercDescontoInf.setEnabled(true);
            txtVlrDescontoInf.setEnabled(false);
        } else {
            txtPercDescontoInf.setEnabled(false);
            txtVlrDescontoInf.setEnabled(true);
        }
    }

    /**
     * Same rule for freight; run once by the constructor and by actionPerformed for both freight
     * radio buttons.
     */
    private void habilitaDesabilitaFrete() {
        if (rdbFretePercentual.isSelected()) {
            txtPercFreteInf.setEnabled(true);
            txtVlrFreteInf.setEnabled(false);
        } else {
            txtPercFreteInf.setEnabled(false);
            txtVlrFreteInf.setEnabled(true);
        }
    }

    /**
     * Same rule for insurance; run once by the constructor and by actionPerformed for both
     * insurance radio buttons.
     */
    private void habilitaDesabilitaSeguro() {
        if (rdbSeguroPercentual.isSelected()) {
            txtPercSeguroInf.setEnabled(true);
            txtVlrSeguroInf.setEnabled(false);
        } else {
            txtPercSeguroInf.setEnabled(false);
            txtVlrSeguroInf.setEnabled(true);
        }
    }

    /**
     * Same rule for accessory expenses; run once by the constructor and by actionPerformed for
     * both of its radio buttons.
     */
    private void habilitaDesabilitaDespAcess() {
        if (rdbDespAcessPercentual.isSelected()) {
            txtPercDespAcessInf.setEnabled(true);
            txtVlrDespAcessInf.setEnabled(false);
        } else {
            txtPercDespAcessInf.setEnabled(false);
            txtVlrDespAcessInf.setEnabled(true);
        }
    }

    /**
     * Copies all eight input fields to the order, including the zero that focusLost wrote into the
     * partner field, and encodes each radio pair as 0 for Percentual and 1 for Valor, the codes
     * pedidoToScreen reads back.
     */
    private void setarValoresPedido() {
        pedido.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        pedido.setValorFreteInf(txtVlrFreteInf.getDouble());
        pedido.setValorSeguroInf(txtVlrSeguroInf.getDouble());
        pedido.setValorDespAcessoriaInf(txtVlrDespAcessInf.getDouble());
        pedido.setPercDescontoInf(txtPercDescontoInf.getDouble());
        pedido.setPercFreteInf(txtPercFreteInf.getDouble());
        pedido.setPercSeguroInf(txtPercSeguroInf.getDouble());
        pedido.setPercDespAcessoriaInf(txtPercDespAcessInf.getDouble());
        if (rdbDescontoPercentual.isSelected()) {
            pedido.setTipoDesconto((short) 0);
        } else {
            pedido.setTipoDesconto((short) 1);
        }
        if (rdbFretePercentual.isSelected()) {
            pedido.setTipoFreteInf((short) 0);
        } else {
            pedido.setTipoFreteInf((short) 1);
        }
        if (rdbSeguroPercentual.isSelected()) {
            pedido.setTipoSeguroInf((short) 0);
        } else {
            pedido.setTipoSeguroInf((short) 1);
        }
        if (rdbDespAcessPercentual.isSelected()) {
            pedido.setTipoDespAcessInf((short) 0);
        } else {
            pedido.setTipoDespAcessInf((short) 1);
        }
    }

    /**
     * Resets the eight inputs to 0.0, every type to 1 (value mode) and the payment info to an
     * empty list, so the recalculation in cancelar runs with no entered extras and no payment
     * rows.
     */
    private void setarValoresZerados() {
        pedido.setValorDescontoInf(0.0);
        pedido.setValorFreteInf(0.0);
        pedido.setValorSeguroInf(0.0);
        pedido.setValorDespAcessoriaInf(0.0);
        pedido.setPercDescontoInf(0.0);
        pedido.setPercFreteInf(0.0);
        pedido.setPercSeguroInf(0.0);
        pedido.setPercDespAcessoriaInf(0.0);
        pedido.setTipoDesconto((short) 1);
        pedido.setTipoFreteInf((short) 1);
        pedido.setTipoSeguroInf((short) 1);
        pedido.setTipoDespAcessInf((short) 1);
        pedido.setInfPagamentoPedido(new ArrayList());
    }

    /**
     * Returns true as soon as one title has antecipado 1; an empty list gives false and a null
     * flag counts as not advance. preverTitulos applies the same test inline.
     */
    private boolean isTitulosAntecipados(List<Titulo> titulos) {
        for (Titulo t : titulos) {
            if (t.getAntecipado() != null && t.getAntecipado() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The insurance and accessory panels are shown or hidden together, following the checkbox; the
     * constructor calls this once so the panels match the checkbox's starting state. Hiding a
     * panel does not clear its fields, and setarValoresPedido still copies them into the order.
     */
    private void setVisiblePanelSeguroDepsAcessorias() {
        if (chcExibirOutrasDespesas.isSelected()) {
            pnlDespAcess.setVisible(true);
            pnlSeguro.setVisible(true);
        } else {
            pnlDespAcess.setVisible(false);
            pnlSeguro.setVisible(false);
        }
    }

    /**
     * Sends the order together with the global user and option objects to the order service's
     * salvarPedido operation in PEDIDO validation mode and returns the order held in the
     * validation result. Problems flagged by contemErro with code 1 are shown in a large info
     * dialog, yet the order is still returned and confirmar completes. Any exception is logged;
     * one whose message chain contains UNQ1_EXPEDICAO is rethrown as an ExceptionService with the
     * message Pedido já Expedido!, others are rethrown unchanged.
     */
    private Pedido salvarPedido(Pedido p) throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedido", p);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
            // The cast relies on this service operation returning a ValidacaoPedidoItem.
            ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
            if (val.contemErro((short) 1)) {
                DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            }
            return val.getPedido();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EXPEDICAO")) {
                throw new ExceptionService("Pedido já Expedido!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Gathers every title of every payment row and passes them, with the order's payment condition
     * and the financial options, to the titles utility; an ExceptionService from it stops
     * confirmar before numbering and saving.
     */
    private void validarTitulosPedido(Pedido p) throws ExceptionService {
        CoreUtilityFactory.getUtilityTitulos().validarTitulos(p.getCondicoesPagamento(), StaticObjects.getOpcaoFinanceira(), getTitulosAll(p.getInfPagamentoPedido()));
    }

    /**
     * Flattens the titles of each payment row in row order; for example rows holding 2 and 3
     * titles give a list of 5, and an empty list of rows gives an empty list. The list passed in
     * must not be null.
     */
    private List<Titulo> getTitulosAll(List<InfPagamentoPedido> infPagamentoPedido) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (InfPagamentoPedido i : infPagamentoPedido) {
            titulos.addAll(i.getTitulos());
        }
        return titulos;
    }

    /**
     * Sets up the payment table: an editable model that refreshes the whole table after every cell
     * edit, a selection listener that mirrors the selected row's titles into tblTitulosGerados,
     * and a Pesquisar button in column 6.
     */
    private void initTableInfPagamentoNfPropria() {
        tblInfPagamento.setModel(new InfPagamentoPedidoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // After the normal update, fireTableDataChanged makes every row redraw, not only
                // the edited cell.
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
            }
        });
        tblInfPagamento.setColumnModel(new InfPagamentoPedidoColumnModel());
        tblInfPagamento.setReadWrite();

        tblInfPagamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                int index = tblInfPagamento.getSelectedRow();
                // getSelectedRow returns -1 when nothing is selected, and in that case the titles
                // table is cleared.
                if (index > -1) {
                    InfPagamentoPedido inf = (InfPagamentoPedido) tblInfPagamento.getSelectedObject();
                    // The selected row's own title list is what the titles table shows, so the
                    // table always mirrors exactly one payment row.
                    List dados = inf.getTitulos();
                    tblTitulosGerados.addRows(dados, false);
                } else {
                    tblTitulosGerados.clear();
                }
            }
        });

        // The button column's listener is the table model itself, so the model installed above
        // must implement ContatoButtonColumnListener or this cast fails at runtime.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfPagamento, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfPagamento.getModel());
    }

    /**
     * Tests the order's overall discount percent from getPercDesconto, not the typed percent
     * field; a percent of 0 or less passes without further checks.
     */
    private boolean validarDescontos(){
        if (pedido.getPercDesconto()>0.0){
            return getValidacaoDesconto(pedido.getPercDesconto());
        } else{
            return true;
        }
    }

    /**
     * Checks a positive discount percent against the discount groups in the billing options. No
     * configured groups is an error, and so is an order without a user. The first group whose id
     * equals the user's group id decides: a limit at least equal to the percent records the
     * order's user as authoriser, a lower limit (for example 5.0 against 7.5) asks whether a
     * master user should release it. No matching group also leads to the master question; a limit
     * equal to the percent passes, since the test is strict less-than.
     */
    private boolean getValidacaoDesconto(Double percDescontoInformado) {
        if (percDescontoInformado > 0.0) {
            List<OpcoesPedidoOtimizadoGrupoDesconto> grupos = StaticObjects.getOpcoesFaturamento().getOpcoesPedidoOtimizadoGrupoDesconto();
            if (grupos != null && !grupos.isEmpty()) {
                // The user recorded on the order is the one whose group limit is applied.
                Usuario usuarioDesconto = pedido.getUsuario();
                //Usuário que poderá realizar o desconto informado
                if (usuarioDesconto == null) {
                    DialogsHelper.showError("Informe o Usuário que poderá realizar essa operação!");
                    return false;
                } else {
                    // Returns inside the loop for the first matching group, so later entries with
                    // the same group id are never consulted.
                    for (OpcoesPedidoOtimizadoGrupoDesconto op : StaticObjects.getOpcoesFaturamento().getOpcoesPedidoOtimizadoGrupoDesconto()) {
                        if (op.getGrupo().getIdGrupo().equals(usuarioDesconto.getGrupo().getIdGrupo())) {
                            if (op.getPercentualDesconto() < percDescontoInformado) {
                                int question = DialogsHelper.showQuestion("O desconto informado é maior que o permitido para este usuário. Máximo Desconto: "
                                        + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%.  Deseja liberar o desconto através de um usuário Master?");
                                // Only a yes answer goes on to the master check; any other answer
                                // rejects the discount.
                                if (question == JOptionPane.YES_OPTION) {
                                    return validarDescontoMaster(percDescontoInformado);
                                } else {
                                    return false;
                                }
                            } else {
                                // The authorising user is stored on the order only when the check
                                // passes, so a rejected check leaves any earlier value in place.
                                pedido.setUsuarioAutorizacaoDesconto(usuarioDesconto);
                                return true;
                            }
                        }
                    }
                    int question = DialogsHelper.showQuestion("O usuário informado não pertence ao grupo de que poderá realizar essa operação!  Deseja liberar o desconto através de um usuário Master?");
                    if (question == JOptionPane.YES_OPTION) {
                        return validarDescontoMaster(percDescontoInformado);
                    } else {
                        return false;
                    }
                }
            } else {
                // Without configured groups no positive discount can pass, so the error points the
                // user to the billing options.
                DialogsHelper.showError("Informe em Opções de Faturamento os grupos de usuários que poderão realizar a operação de desconto!");
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for a master user through InformarUsuarioFrame and checks the percent against the
     * master discount groups in the same way: the first group matching the master's group decides,
     * approval stores the master as authorising user, and a lower limit shows the maximum and
     * rejects. A null user from the dialog, or a master whose group has no entry, rejects without
     * any message.
     */
    private boolean validarDescontoMaster(Double percDescontoInformado) {
        try {
            Usuario usuarioMaster = InformarUsuarioFrame.showDialog(pedidoOtimizadoFrame,null);
            if (usuarioMaster != null) {
                for (OpcoesPedidoOtimizadoGrupoDescontoMaster op : StaticObjects.getOpcoesFaturamento().getOpcoesPedidoOtimizadoGrupoDescontoMaster()) {
                    if (op.getGrupo().getIdGrupo().equals(usuarioMaster.getGrupo().getIdGrupo())) {
                        if (op.getPercentualDesconto() < percDescontoInformado) {
                            DialogsHelper.showError("O desconto informado é maior que o permitido para este usuário master. Máximo Desconto: " + ContatoFormatUtil.formataNumero(op.getPercentualDesconto(), 2) + "%. ");
                            return false;
                        } else {
                            pedido.setUsuarioAutorizacaoDesconto(usuarioMaster);
                            return true;
                        }
                    }
                }
                return false;
            } else {
                return false;
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }
}
