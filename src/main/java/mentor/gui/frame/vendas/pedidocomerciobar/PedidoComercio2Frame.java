/*
 * An order-entry screen where the operator picks a product or a price-table kit, enters a
 * quantity, and confirms it as an ItemPedidoComercio row in tblItensPedido. After every added,
 * cancelled or annotated line, salvarPedido rebuilds the PedidoComercio from the chosen client,
 * consumption card and table rows, and persists it through the inherited confirmAction, so the
 * order is stored as it grows. Function keys reach ouvirEventosTeclado through a custom EventQueue
 * and run the same actions as the buttons in actionPerformed. After each modal dialog,
 * currentListener must be pointed back at this frame. Adding, cancelling and closing need a
 * logged-in user who is also a Representante, and cancelling and closing also check the user's
 * group.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LogItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesPedComSitItemPed;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKit;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKitItem;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.produto.ProdutoSelectorFrame;
import mentor.gui.frame.vendas.pedido.prevenda.PreVendaPedidoDialog;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioIndResPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioPedidoResumidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatorioPedidoResumidoMod2Frame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.InformarUsuarioFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.pedidocomerciobar.util.UtilImprimirPedidoComercio;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The frame is its own listener for several sources. It gets callbacks from the product selector
 * (produtoSelecionado, kitSelecionado), clicks from every shortcut button, and focus changes from
 * the quantity and unit price fields. Key events are forwarded from the event queue through
 * ouvirEventosTeclado. Order-level state lives in cliente, cartoesConsumo, currentObject and the
 * table, and clearScreen resets it. Line-level state lives in produto, kitProdutos,
 * currentItemPedido and the product fields, and clearProdutoItem resets it.
 */
public class PedidoComercio2Frame extends BasePanel implements ProdutoSelectorFrame.ProdutoSelectorListener, ActionListener, FocusListener, OptionMenuClass, AfterShow, OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(ConsultaPrecoProdutoFrame.class);
    private Pessoa cliente;
    /**
     * The single product being entered. It is never set at the same time as kitProdutos:
     * produtoSelecionado clears the kit, and kitSelecionado clears this field. confirmarItem uses
     * this to decide between the single-product path and the kit path.
     */
    private Produto produto;
    /**
     * The line being built or edited. editarItem sets it to a row taken out of the table, and
     * confirmarProduto then updates and re-adds that same object. When it is null,
     * confirmarProduto creates a fresh item. It is reset to null after every confirmation.
     */
    private ItemPedidoComercio currentItemPedido;
    private CartoesConsumo cartoesConsumo;
    private ProdutoSelectorFrame produtoSelector;
    /**
     * The kit chosen in the product selector. When it is set, confirmarItem expands it into one
     * order line per kit item through confirmarKitProduto.
     */
    private TabelaPrecoCupomKit kitProdutos;
    /**
     * The receiver of the key-released events forwarded by the queue pushed in
     * iniciarOuvinteEvento. Every flow that opens a modal dialog sets it back to this frame
     * afterwards, so the function-key shortcuts act on this screen again.
     */
    private OuvirEventosTeclado currentListener;
    /**
     * The operator who is logged in for item operations, which is separate from
     * StaticObjects.getUsuario() stamped on the order itself. Only logarUsuario sets it.
     * logoutUsuario clears it, and so does userIsRepresentante when the person has no
     * Representante record.
     */
    private Usuario usuarioCorrente;
    /**
     * The Representante found for usuarioCorrente's person by userIsRepresentante. It is copied
     * onto each item confirmed while that user is logged in.
     */
    private Representante representante;

    /**
     * The order of these calls matters. initComponents creates every widget. initFields then
     * builds produtoSelector, which initListeners needs for setListener. initTables replaces the
     * placeholder table model set during layout. Adding TAB to the forward traversal keys of both
     * the panel and txtQuantidade ensures TAB moves focus forward from those components.
     */
    public PedidoComercio2Frame() {
        initComponents();
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtQuantidade.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        initFields();
        initListeners();
        initTables();
        putClientProperty("ACCESS", -10);
        setCurrentListener(this);
    }

    /**
     * Builds the layout with GridBagLayout. On the left, pnlLeftSide holds the product entry row
     * (description, quantity, stock, unit price, line total) and the order header labels. On the
     * right, pnlItensPedido holds the item table and the yellow order-total field. Below,
     * pnlControls holds a grid of buttons whose captions name the function key that runs the same
     * action. The table is made by createTable so it gets the custom renderer for cancelled rows.
     */
    private void initComponents() {

        pnlMain = new contato.swing.ContatoPanel();
        pnlLeftSide = new contato.swing.ContatoPanel();
        pnlProdutoValores = new contato.swing.ContatoPanel();
        pnlProduto = new contato.swing.ContatoPanel();
        txtDescricaoProduto = new contato.swing.ContatoTextField();
        lblCodigo2 = new contato.swing.ContatoLabel();
        pnlValoresProduto = new contato.swing.ContatoPanel();
        txtVlrUnitario = new contato.swing.ContatoDoubleTextField();
        lblCodigo3 = new contato.swing.ContatoLabel();
        lblCodigo4 = new contato.swing.ContatoLabel();
        txtQuantidade = new contato.swing.ContatoDoubleTextField(3);
        lblCodigo5 = new contato.swing.ContatoLabel();
        txtVlrTotal = new contato.swing.ContatoDoubleTextField();
        txtEstoque = new contato.swing.ContatoDoubleTextField();
        lblCodigo7 = new contato.swing.ContatoLabel();
        pnlInformacoes = new contato.swing.ContatoPanel();
        pnlLabels = new contato.swing.ContatoPanel();
        lblNomeCliente = new contato.swing.ContatoLabel();
        lblIdPedido = new contato.swing.ContatoLabel();
        lblCartao = new contato.swing.ContatoLabel();
        lblDataEntrada = new contato.swing.ContatoLabel();
        lblTipo = new contato.swing.ContatoLabel();
        pnlValues = new contato.swing.ContatoPanel();
        lblCliente = new contato.swing.ContatoLabel();
        lblIdentificadorPedido = new contato.swing.ContatoLabel();
        lblCartaoConsumo = new contato.swing.ContatoLabel();
        lblDataEmissao = new contato.swing.ContatoLabel();
        lblTipoPedido = new contato.swing.ContatoLabel();
        pnlItensPedido = new contato.swing.ContatoPanel();
        scrollItensPedido = new javax.swing.JScrollPane();
        tblItensPedido = createTable();
        pnlValorTotalPedido = new contato.swing.ContatoPanel();
        lblValorTotalPedido = new contato.swing.ContatoLabel();
        txtValorTotalPedido = new contato.swing.ContatoDoubleTextField();
        lblNenhumUsuarioLogado = new contato.swing.ContatoLabel();
        pnlControls = new contato.swing.ContatoPanel();
        btnProdutoMais = new contato.swing.ContatoButton();
        btnQuantidadeValor = new contato.swing.ContatoButton();
        btnConfirmaProduto = new contato.swing.ContatoButton();
        btnCliente = new contato.swing.ContatoButton();
        btnPesProduto = new contato.swing.ContatoButton();
        btnItens = new contato.swing.ContatoButton();
        btnConfirmaPedido = new contato.swing.ContatoButton();
        btnPesquisarPedido = new contato.swing.ContatoButton();
        btnLoggoutUsuario = new contato.swing.ContatoButton();
        btnResumirPedido = new contato.swing.ContatoButton();
        btnMais = new contato.swing.ContatoButton();
        btnNovoPedido = new contato.swing.ContatoButton();
        contatoButton1 = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        pnlProdutoValores.setMinimumSize(new java.awt.Dimension(580, 200));
        pnlProdutoValores.setPreferredSize(new java.awt.Dimension(580, 200));

        // Most visible fields and labels derive their font from the default font plus 9 points, so
        // they can be read from a distance. lblCartao and lblCartaoConsumo use a fixed 50-point
        // font instead.
        txtDescricaoProduto.setFont(txtDescricaoProduto.getFont().deriveFont(txtDescricaoProduto.getFont().getSize() + 9f));
        txtDescricaoProduto.setMinimumSize(new java.awt.Dimension(500, 40));
        txtDescricaoProduto.setPreferredSize(new java.awt.Dimension(500, 40));
        txtDescricaoProduto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDescricaoProdutoKeyPressed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

        lblCodigo2.setText("Produto");
        lblCodigo2.setFont(lblCodigo2.getFont().deriveFont(lblCodigo2.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(lblCodigo2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProdutoValores.add(pnlProduto, gridBagConstraints);

        txtVlrUnitario.setEnabled(false);
        txtVlrUnitario.setFont(txtVlrUnitario.getFont().deriveFont(txtVlrUnitario.getFont().getSize() + 9f));
        txtVlrUnitario.setMaximumSize(new java.awt.Dimension(140, 40));
        txtVlrUnitario.setMinimumSize(new java.awt.Dimension(140, 40));
        txtVlrUnitario.setPreferredSize(new java.awt.Dimension(140, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValoresProduto.add(txtVlrUnitario, gridBagConstraints);

        lblCodigo3.setText("Vlr Unitário");
        lblCodigo3.setFont(lblCodigo3.getFont().deriveFont(lblCodigo3.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValoresProduto.add(lblCodigo3, gridBagConstraints);

        lblCodigo4.setText("Quantidade");
        lblCodigo4.setFont(lblCodigo4.getFont().deriveFont(lblCodigo4.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValoresProduto.add(lblCodigo4, gridBagConstraints);

        txtQuantidade.setFont(txtQuantidade.getFont().deriveFont(txtQuantidade.getFont().getSize() + 9f));
        txtQuantidade.setMaximumSize(new java.awt.Dimension(140, 40));
        txtQuantidade.setMinimumSize(new java.awt.Dimension(110, 40));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(110, 40));
        txtQuantidade.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtQuantidadeKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlValoresProduto.add(txtQuantidade, gridBagConstraints);

        lblCodigo5.setText("Vlr Total");
        lblCodigo5.setFont(lblCodigo5.getFont().deriveFont(lblCodigo5.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValoresProduto.add(lblCodigo5, gridBagConstraints);

        txtVlrTotal.setEnabled(false);
        txtVlrTotal.setFont(txtVlrTotal.getFont().deriveFont(txtVlrTotal.getFont().getSize() + 9f));
        txtVlrTotal.setMaximumSize(new java.awt.Dimension(140, 40));
        txtVlrTotal.setMinimumSize(new java.awt.Dimension(140, 40));
        txtVlrTotal.setPreferredSize(new java.awt.Dimension(140, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValoresProduto.add(txtVlrTotal, gridBagConstraints);

        txtEstoque.setEnabled(false);
        txtEstoque.setFont(txtEstoque.getFont().deriveFont(txtEstoque.getFont().getSize() + 9f));
        txtEstoque.setMaximumSize(new java.awt.Dimension(140, 40));
        txtEstoque.setMinimumSize(new java.awt.Dimension(140, 40));
        txtEstoque.setPreferredSize(new java.awt.Dimension(140, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValoresProduto.add(txtEstoque, gridBagConstraints);

        lblCodigo7.setText("Estoque");
        lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValoresProduto.add(lblCodigo7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutoValores.add(pnlValoresProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        pnlLeftSide.add(pnlProdutoValores, gridBagConstraints);

        lblNomeCliente.setText("Cliente: ");
        lblNomeCliente.setFont(lblNomeCliente.getFont().deriveFont(lblNomeCliente.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        pnlLabels.add(lblNomeCliente, gridBagConstraints);

        lblIdPedido.setText("Id. Pedido: ");
        lblIdPedido.setFont(lblIdPedido.getFont().deriveFont(lblIdPedido.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLabels.add(lblIdPedido, gridBagConstraints);

        lblCartao.setText("Cartão:");
        lblCartao.setFont(lblCartao.getFont().deriveFont(50.0f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLabels.add(lblCartao, gridBagConstraints);

        lblDataEntrada.setText("Entrada: ");
        lblDataEntrada.setFont(lblDataEntrada.getFont().deriveFont(lblDataEntrada.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLabels.add(lblDataEntrada, gridBagConstraints);

        lblTipo.setText("Tipo:");
        lblTipo.setFont(lblTipo.getFont().deriveFont(lblTipo.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLabels.add(lblTipo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlInformacoes.add(pnlLabels, gridBagConstraints);

        lblCliente.setForeground(new java.awt.Color(51, 0, 255));
        lblCliente.setText("não informado");
        lblCliente.setFont(lblCliente.getFont().deriveFont(lblCliente.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlValues.add(lblCliente, gridBagConstraints);

        lblIdentificadorPedido.setForeground(new java.awt.Color(51, 0, 255));
        lblIdentificadorPedido.setText("não informado");
        lblIdentificadorPedido.setFont(lblIdentificadorPedido.getFont().deriveFont(lblIdentificadorPedido.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlValues.add(lblIdentificadorPedido, gridBagConstraints);

        lblCartaoConsumo.setForeground(new java.awt.Color(51, 0, 255));
        lblCartaoConsumo.setText("não informado");
        lblCartaoConsumo.setFont(lblCartaoConsumo.getFont().deriveFont(50.0f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlValues.add(lblCartaoConsumo, gridBagConstraints);

        lblDataEmissao.setForeground(new java.awt.Color(51, 0, 255));
        lblDataEmissao.setText("não informado");
        lblDataEmissao.setFont(lblDataEmissao.getFont().deriveFont(lblDataEmissao.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlValues.add(lblDataEmissao, gridBagConstraints);

        lblTipoPedido.setForeground(new java.awt.Color(51, 0, 255));
        lblTipoPedido.setText("não informado");
        lblTipoPedido.setFont(lblTipoPedido.getFont().deriveFont(lblTipoPedido.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlValues.add(lblTipoPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInformacoes.add(pnlValues, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlLeftSide.add(pnlInformacoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlMain.add(pnlLeftSide, gridBagConstraints);

        // This four-row DefaultTableModel is only a placeholder from the layout. initTables
        // replaces it with ItemPedidoComercioTableModel and ItemPedidoComercioColumnModel as soon
        // as the constructor reaches it.
        tblItensPedido.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblItensPedido.setFont(tblItensPedido.getFont().deriveFont(tblItensPedido.getFont().getStyle() | java.awt.Font.BOLD, tblItensPedido.getFont().getSize() + 2));
        tblItensPedido.setRowHeight(20);
        // When the table loses focus, the focus listener clears the selection. The renderer skips
        // the yellow highlight on selected rows, so clearing lets cancelled rows show yellow again
        // once the operator leaves the table.
        tblItensPedido.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tblItensPedidoFocusLost(evt);
            }
        });
        tblItensPedido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblItensPedidoKeyPressed(evt);
            }
        });
        scrollItensPedido.setViewportView(tblItensPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensPedido.add(scrollItensPedido, gridBagConstraints);

        lblValorTotalPedido.setText("Valor Total Pedido");
        lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);

        // The order total gets the same colour for background and caret, and it cannot take focus.
        // Together with setEditable(false) in initFields, it is display-only, and only
        // calcularValorTotalPedido writes to it.
        txtValorTotalPedido.setBackground(new java.awt.Color(255, 255, 51));
        txtValorTotalPedido.setCaretColor(new java.awt.Color(255, 255, 51));
        txtValorTotalPedido.setFocusable(false);
        txtValorTotalPedido.setFont(txtValorTotalPedido.getFont().deriveFont(txtValorTotalPedido.getFont().getStyle() | java.awt.Font.BOLD, txtValorTotalPedido.getFont().getSize() + 9));
        txtValorTotalPedido.setMaximumSize(new java.awt.Dimension(180, 40));
        txtValorTotalPedido.setMinimumSize(new java.awt.Dimension(180, 40));
        txtValorTotalPedido.setPreferredSize(new java.awt.Dimension(180, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtValorTotalPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets( 5, 0, 0, 5);
        pnlItensPedido.add(pnlValorTotalPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMain.add(pnlItensPedido, gridBagConstraints);

        lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
        lblNenhumUsuarioLogado.setFont(new java.awt.Font("Tahoma", 0, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        pnlMain.add(lblNenhumUsuarioLogado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlMain, gridBagConstraints);

        btnProdutoMais.setText("F2 - Produtos +");
        btnProdutoMais.setFont(btnProdutoMais.getFont().deriveFont(btnProdutoMais.getFont().getStyle() | java.awt.Font.BOLD, btnProdutoMais.getFont().getSize() + 4));
        btnProdutoMais.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProdutoMais.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProdutoMais.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProdutoMais.setMinimumSize(new java.awt.Dimension(220, 25));
        btnProdutoMais.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnProdutoMais, gridBagConstraints);

        btnQuantidadeValor.setText("F3 - Foco produdo");
        btnQuantidadeValor.setFont(btnQuantidadeValor.getFont().deriveFont(btnQuantidadeValor.getFont().getStyle() | java.awt.Font.BOLD, btnQuantidadeValor.getFont().getSize() + 4));
        btnQuantidadeValor.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnQuantidadeValor.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnQuantidadeValor.setMaximumSize(new java.awt.Dimension(220, 25));
        btnQuantidadeValor.setMinimumSize(new java.awt.Dimension(220, 25));
        btnQuantidadeValor.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnQuantidadeValor, gridBagConstraints);

        btnConfirmaProduto.setText("F1 - Conf. Produto");
        btnConfirmaProduto.setFont(btnConfirmaProduto.getFont().deriveFont(btnConfirmaProduto.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmaProduto.getFont().getSize() + 4));
        btnConfirmaProduto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnConfirmaProduto.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnConfirmaProduto.setMaximumSize(new java.awt.Dimension(220, 25));
        btnConfirmaProduto.setMinimumSize(new java.awt.Dimension(220, 25));
        btnConfirmaProduto.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnConfirmaProduto, gridBagConstraints);

        btnCliente.setText("F6 - Cliente");
        btnCliente.setFont(btnCliente.getFont().deriveFont(btnCliente.getFont().getStyle() | java.awt.Font.BOLD, btnCliente.getFont().getSize() + 4));
        btnCliente.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCliente.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnCliente.setMaximumSize(new java.awt.Dimension(220, 25));
        btnCliente.setMinimumSize(new java.awt.Dimension(220, 25));
        btnCliente.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnCliente, gridBagConstraints);

        btnPesProduto.setText("F4 - Pesq. Produto");
        btnPesProduto.setFont(btnPesProduto.getFont().deriveFont(btnPesProduto.getFont().getStyle() | java.awt.Font.BOLD, btnPesProduto.getFont().getSize() + 4));
        btnPesProduto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnPesProduto.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnPesProduto.setMaximumSize(new java.awt.Dimension(220, 25));
        btnPesProduto.setMinimumSize(new java.awt.Dimension(220, 25));
        btnPesProduto.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnPesProduto, gridBagConstraints);

        btnItens.setText("F5 - Itens");
        btnItens.setFont(btnItens.getFont().deriveFont(btnItens.getFont().getStyle() | java.awt.Font.BOLD, btnItens.getFont().getSize() + 4));
        btnItens.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnItens.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnItens.setMaximumSize(new java.awt.Dimension(220, 25));
        btnItens.setMinimumSize(new java.awt.Dimension(220, 25));
        btnItens.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnItens, gridBagConstraints);

        btnConfirmaPedido.setText("F12 - Confirma Pedido");
        btnConfirmaPedido.setFont(btnConfirmaPedido.getFont().deriveFont(btnConfirmaPedido.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmaPedido.getFont().getSize() + 4));
        btnConfirmaPedido.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnConfirmaPedido.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnConfirmaPedido.setMaximumSize(new java.awt.Dimension(220, 25));
        btnConfirmaPedido.setMinimumSize(new java.awt.Dimension(220, 25));
        btnConfirmaPedido.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnConfirmaPedido, gridBagConstraints);

        btnPesquisarPedido.setText("F7 - Pesquisar Pedido");
        btnPesquisarPedido.setFont(btnPesquisarPedido.getFont().deriveFont(btnPesquisarPedido.getFont().getStyle() | java.awt.Font.BOLD, btnPesquisarPedido.getFont().getSize() + 4));
        btnPesquisarPedido.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnPesquisarPedido.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnPesquisarPedido.setMaximumSize(new java.awt.Dimension(220, 25));
        btnPesquisarPedido.setMinimumSize(new java.awt.Dimension(220, 25));
        btnPesquisarPedido.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnPesquisarPedido, gridBagConstraints);

        btnLoggoutUsuario.setText("F11 - Logout Usuário");
        btnLoggoutUsuario.setFont(btnLoggoutUsuario.getFont().deriveFont(btnLoggoutUsuario.getFont().getStyle() | java.awt.Font.BOLD, btnLoggoutUsuario.getFont().getSize() + 4));
        btnLoggoutUsuario.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnLoggoutUsuario.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnLoggoutUsuario.setMaximumSize(new java.awt.Dimension(220, 25));
        btnLoggoutUsuario.setMinimumSize(new java.awt.Dimension(220, 25));
        btnLoggoutUsuario.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnLoggoutUsuario, gridBagConstraints);

        btnResumirPedido.setText("F8 - Resumir Pedido");
        btnResumirPedido.setFont(btnResumirPedido.getFont().deriveFont(btnResumirPedido.getFont().getStyle() | java.awt.Font.BOLD, btnResumirPedido.getFont().getSize() + 4));
        btnResumirPedido.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnResumirPedido.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnResumirPedido.setMaximumSize(new java.awt.Dimension(220, 25));
        btnResumirPedido.setMinimumSize(new java.awt.Dimension(220, 25));
        btnResumirPedido.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnResumirPedido, gridBagConstraints);

        btnMais.setText("F9 - Imprimir Item");
        btnMais.setFont(btnMais.getFont().deriveFont(btnMais.getFont().getStyle() | java.awt.Font.BOLD, btnMais.getFont().getSize() + 4));
        btnMais.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnMais.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnMais.setMaximumSize(new java.awt.Dimension(220, 25));
        btnMais.setMinimumSize(new java.awt.Dimension(220, 25));
        btnMais.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnMais, gridBagConstraints);

        btnNovoPedido.setText("F10 - Novo Pedido");
        btnNovoPedido.setFont(btnNovoPedido.getFont().deriveFont(btnNovoPedido.getFont().getStyle() | java.awt.Font.BOLD, btnNovoPedido.getFont().getSize() + 4));
        btnNovoPedido.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnNovoPedido.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnNovoPedido.setMaximumSize(new java.awt.Dimension(220, 25));
        btnNovoPedido.setMinimumSize(new java.awt.Dimension(220, 25));
        btnNovoPedido.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 4);
        pnlControls.add(btnNovoPedido, gridBagConstraints);

        // Unlike the other buttons, this one is not wired to actionPerformed. It pushes a fresh
        // key-forwarding queue and makes this frame the current listener, which restores the
        // shortcuts if they have stopped reaching this screen.
        contatoButton1.setText("Ativar teclado");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        pnlControls.add(contatoButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlControls, gridBagConstraints);
    }

    /**
     * This is a key listener on the description field itself, separate from the global forwarder.
     * Down arrow moves focus into the product selector's list. Escape closes the selector.
     */
    private void txtDescricaoProdutoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoProdutoKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            produtoSelector.close();
        }
    }

    private void tblItensPedidoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            deletarItem();
        } else if (evt.getKeyCode() == KeyEvent.VK_E) {
            editarItem();
        } else if (evt.getKeyCode() == KeyEvent.VK_I) {
            informarObservacao();
        }
    }

    private void tblItensPedidoFocusLost(java.awt.event.FocusEvent evt) {
        tblItensPedido.clearSelection();
    }

    private void txtQuantidadeKeyPressed(java.awt.event.KeyEvent evt) {
    }

    /**
     * Runs the same setup as afterShow's first step, for when the operator needs the shortcuts
     * re-armed by hand.
     */
    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        iniciarOuvinteEvento();
        setCurrentListener(this);
    }

    /**
     * Creates the product selector attached to txtDescricaoProduto, so typing in that field can
     * pop up matches. It then locks the computed fields and shows or hides the card, client, order
     * id and entry date labels according to the order-entry options in StaticObjects.
     */
    private void initFields() {
        putClientProperty("ACCESS", -10);
        produtoSelector = new ProdutoSelectorFrame(txtDescricaoProduto);
        txtEstoque.setReadOnly();
        txtVlrTotal.setReadOnly();
        txtValorTotalPedido.setEditable(false);
        txtVlrTotal.setReadOnly();
        txtVlrUnitario.setReadOnly();
        txtDescricaoProduto.requestFocus();
        txtValorTotalPedido.setDontController();
        exibirLabelCartaoConsumo();
        exibrLabelCliente();
        exibrLabelIdPedido();
        exibirLabelDataEntrada();
    }

    /**
     * Every shortcut button shares one ActionListener, this frame, which dispatches on the event
     * source. The focus listener on quantity and unit price makes the line total recompute
     * whenever either field loses focus.
     */
    private void initListeners() {
        initEnterEvent(txtDescricaoProduto, KeyEvent.VK_TAB);
        produtoSelector.setListener(this);
        btnItens.addActionListener(this);
        btnProdutoMais.addActionListener(this);
        btnCliente.addActionListener(this);
        btnPesProduto.addActionListener(this);
        btnConfirmaPedido.addActionListener(this);
        btnConfirmaProduto.addActionListener(this);
        btnQuantidadeValor.addActionListener(this);
        btnPesquisarPedido.addActionListener(this);
        btnLoggoutUsuario.addActionListener(this);
        btnResumirPedido.addActionListener(this);
        btnMais.addActionListener(this);
        btnNovoPedido.addActionListener(this);
        txtVlrUnitario.addFocusListener(this);
        txtQuantidade.addFocusListener(this);
    }

    private void txtDescricaoProdutoKeyPressed() {
        produtoSelector.requestFocus();
    }

    private ContatoButton btnCliente;
    private ContatoButton btnConfirmaPedido;
    private ContatoButton btnConfirmaProduto;
    private ContatoButton btnItens;
    private ContatoButton btnLoggoutUsuario;
    private ContatoButton btnMais;
    private ContatoButton btnNovoPedido;
    private ContatoButton btnPesProduto;
    private ContatoButton btnPesquisarPedido;
    private ContatoButton btnProdutoMais;
    private ContatoButton btnQuantidadeValor;
    private ContatoButton btnResumirPedido;
    private ContatoButton contatoButton1;
    private ContatoLabel lblCartao;
    private ContatoLabel lblCartaoConsumo;
    private ContatoLabel lblCliente;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo3;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo5;
    private ContatoLabel lblCodigo7;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEntrada;
    private ContatoLabel lblIdPedido;
    private ContatoLabel lblIdentificadorPedido;
    private ContatoLabel lblNenhumUsuarioLogado;
    private ContatoLabel lblNomeCliente;
    private ContatoLabel lblTipo;
    private ContatoLabel lblTipoPedido;
    private ContatoLabel lblValorTotalPedido;
    private contato.swing.ContatoPanel pnlControls;
    private ContatoPanel pnlInformacoes;
    private ContatoPanel pnlItensPedido;
    private ContatoPanel pnlLabels;
    private ContatoPanel pnlLeftSide;
    private ContatoPanel pnlMain;
    private contato.swing.ContatoPanel pnlProduto;
    private contato.swing.ContatoPanel pnlProdutoValores;
    private contato.swing.ContatoPanel pnlValorTotalPedido;
    private contato.swing.ContatoPanel pnlValoresProduto;
    private contato.swing.ContatoPanel pnlValues;
    private javax.swing.JScrollPane scrollItensPedido;
    private ContatoTable tblItensPedido;
    private ContatoTextField txtDescricaoProduto;
    private ContatoDoubleTextField txtEstoque;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValorTotalPedido;
    private ContatoDoubleTextField txtVlrTotal;
    private ContatoDoubleTextField txtVlrUnitario;

    /**
     * Builds a new set from the component's current forward traversal keys, adds the given key
     * with no modifiers, and sets it back. Copying is needed because the set returned by
     * getFocusTraversalKeys is not modified in place here.
     */
    private void initEnterEvent(JComponent comp, int keyCode) {
        HashSet conj = new HashSet(comp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(keyCode, 0));
        comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Fires when txtQuantidade or txtVlrUnitario loses focus, so txtVlrTotal always matches the
     * two fields once the operator moves on.
     */
    @Override
    public void focusLost(FocusEvent e) {
        calculaValorTotal();
    }

    /**
     * The line total is quantity times unit price. For example, a quantity of 2.000 at 3.50 gives
     * 7.00. An empty field reads as whatever getDouble returns for it, and a zero in either field
     * makes the total zero, which validarItem then rejects.
     */
    private void calculaValorTotal() {
        txtVlrTotal.setDouble(txtQuantidade.getDouble() * txtVlrUnitario.getDouble());
    }

    /**
     * The client dialog returns a two-element array: index 0 is the Pessoa and index 1 is the
     * CartoesConsumo. Both replace the current values, even when null. The order is then saved at
     * once, and salvarPedido's validation stops the save and shows an error if no client was
     * chosen.
     */
    private void pesqCliente() {
        Object[] ob = SelecionarClienteFrame.showDialog(getCartoesConsumo(), getCliente(), this);
        setCurrentListener(this);
        setCliente((Pessoa) ob[0]);
        setCartoesConsumo((CartoesConsumo) ob[1]);
        clienteToScreen();
        cartaoConsumoToScreen();
        salvarPedido();
    }

    private void clienteToScreen() {
        if (getCliente() != null) {
            lblCliente.setText(getCliente().getNome());
        } else {
            lblCliente.setText("não informado");
        }
    }

    /**
     * Recomputes the line total first, so the txtVlrTotal check in validarItem sees the current
     * quantity and price. The item's first GradeCor is required. If currentItemPedido came from
     * editarItem, that object is updated and re-added; otherwise newItemPedido builds one. Any
     * Throwable, including the ExceptionService newItemPedido raises for a product with no
     * matching situation, is logged and shown, and the line stays on screen.
     */
    private void confirmarProduto() {
        try {
            calculaValorTotal();
            if (!validarItem()) {
                return;
            }
            GradeCor gc = getGradeCor(produto);
            if (gc == null) {
                DialogsHelper.showInfo("Produto sem grades.");
                return;
            }
            // Reusing an edited item keeps its existing log and situation. Only new items get a
            // fresh situation and log from newItemPedido.
            if (currentItemPedido == null) {
                currentItemPedido = newItemPedido(produto, usuarioCorrente, "");
            }
            currentItemPedido.setValorUnitario(txtVlrUnitario.getDouble());
            currentItemPedido.setValorTotal(txtVlrUnitario.getDouble() * txtQuantidade.getDouble());
            currentItemPedido.setProduto(produto);
            currentItemPedido.setGradeCor(gc);
            currentItemPedido.setQuantidadeTotal(txtQuantidade.getDouble());
            currentItemPedido.setRepresentante(representante);
            currentItemPedido.setUsuario(usuarioCorrente);
            // The row is added before the total is recalculated and before the entry fields are
            // cleared. calcularValorTotalPedido sums the table rows, and clearProdutoItem nulls
            // produto, which the item already holds.
            tblItensPedido.addRow(currentItemPedido);
            calcularValorTotalPedido();
            clearProdutoItem();
            currentItemPedido = null;
            setCurrentListener(this);
            salvarPedido();
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o item do pedido.\n" + ex.getMessage());
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message, moves focus to the
     * offending field and returns false. The order is product, quantity, unit price, line total,
     * and then stock. A stock of zero or less does not block the line by itself: the operator is
     * asked, and only a reply of 0 lets it continue.
     */
    private boolean validarItem() {
        if (getProduto() == null) {
            DialogsHelper.showError("Informe o produto.");
            txtDescricaoProduto.requestFocus();
            return false;
        }
        if (txtQuantidade.getDouble() <= 0) {
            DialogsHelper.showError("Informe a quantidade.");
            txtQuantidade.requestFocus();
            return false;
        }
        if (txtVlrUnitario.getDouble() <= 0) {
            DialogsHelper.showError("Informe o valor unitario.");
            txtVlrUnitario.requestFocus();
            return false;
        }
        if (txtVlrTotal.getDouble() <= 0) {
            DialogsHelper.showError("Informe o valor total.");
            txtVlrTotal.requestFocus();
            return false;
        }
        if ((txtEstoque.getDouble() <= 0) && (0 != DialogsHelper.showQuestion("Produto sem estoque, continuar?"))) {
            txtDescricaoProduto.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Same checks as validarItem, but against the kit, and without the stock question, because
     * txtEstoque is not filled for a kit. It relies on calculaPrecoKit having already set
     * txtVlrTotal, because confirmarKitProduto only recalculates after this returns.
     */
    private boolean validarKitProdutos() {
        if (kitProdutos == null) {
            DialogsHelper.showError("Informe o kit de produtos produto.");
            txtDescricaoProduto.requestFocus();
            return false;
        }
        if (txtQuantidade.getDouble() <= 0) {
            DialogsHelper.showError("Informe a quantidade.");
            txtQuantidade.requestFocus();
            return false;
        }
        if (txtVlrUnitario.getDouble() <= 0) {
            DialogsHelper.showError("Informe o valor unitario.");
            txtVlrUnitario.requestFocus();
            return false;
        }
        if (txtVlrTotal.getDouble() <= 0) {
            DialogsHelper.showError("Informe o valor total.");
            txtVlrTotal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Adds one order line per kit item, each with the kit item's sale price. Quantity is the typed
     * quantity times the kit item's quantity. The line value is the kit item's price times the
     * typed quantity only. For example, 2 kits with an item of quantity 3 priced at 5.00 give a
     * quantity of 6 and a value of 10.00.
     */
    private void confirmarKitProduto() {
        try {
            if (!validarKitProdutos()) {
                return;
            }
            calculaValorTotal();
            for (TabelaPrecoCupomKitItem item : kitProdutos.getItensTabelaPrecoCPKit()) {
                // The produto field is overwritten with each kit item's product while the loop
                // runs. clearProdutoItem nulls it again afterwards.
                produto = item.getItemKitProdutos().getProduto();
                GradeCor gc = getGradeCor(produto);
                // On a product without grades the method returns at once. Rows already added for
                // earlier kit items stay in the table, and this call neither recalculates the
                // total nor saves the order.
                if (gc == null) {
                    DialogsHelper.showInfo("Produto sem grades: " + produto.getNome());
                    return;
                }
                currentItemPedido = newItemPedido(produto, usuarioCorrente, "");
                Double valorVenda = item.getValorVendaKit();
                currentItemPedido.setGradeCor(gc);
                currentItemPedido.setValorUnitario(valorVenda);
                currentItemPedido.setValorTotal(valorVenda * txtQuantidade.getDouble());
                currentItemPedido.setProduto(produto);
                currentItemPedido.setQuantidadeTotal(txtQuantidade.getDouble() * item.getItemKitProdutos().getQuantidade());
                currentItemPedido.setRepresentante(representante);
                currentItemPedido.setUsuario(usuarioCorrente);
                tblItensPedido.addRow(currentItemPedido);
            }
            calcularValorTotalPedido();
            clearProdutoItem();
            currentItemPedido = null;
            setCurrentListener(this);
            salvarPedido();
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os itens do pedido.\n" + ex.getMessage());
        }
    }

    /**
     * The common entry for F1, Enter in the quantity field, and the confirm-product button. It
     * requires a client. It also requires a consumption card when the options have
     * ObrigarCartaoConsumo equal to 1, and rejects a fractional quantity for products flagged as
     * non-fractional. It then ensures a logged-in representative before choosing the product path
     * or the kit path. Focus returns to the description field whatever the outcome.
     */
    private void confirmarItem() {
        if (cliente == null) {
            DialogsHelper.showInfo("Informe o cliente.");
            return;
        }
        if ((cartoesConsumo == null)
                && (StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() != null
                && StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() == 1)) {
            DialogsHelper.showInfo("Informe o cartão de consumo.");
            return;
        }
        if (!validarNumeroFracionado(txtQuantidade.getDouble())) {
            DialogsHelper.showInfo("O produto não aceita quantidade fracionada!");
            return;
        }
        if (!logarUsuario()) {
            return;
        }
        if (produto != null) {
            confirmarProduto();
        } else if (kitProdutos != null) {
            confirmarKitProduto();
        } else {
            DialogsHelper.showInfo("Selecione um produto ou kit de produtos.");
        }
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Installs the real item table model and column model. The two flags turn off the table's own
     * focus movement, so Tab or Enter in the last cell does not move focus out of the table, and
     * focus entering the table does not jump to the first cell.
     */
    private void initTables() {
        tblItensPedido.setReadWrite();
        tblItensPedido.setModel(new ItemPedidoComercioTableModel(null));
        tblItensPedido.setColumnModel(new ItemPedidoComercioColumnModel());
        tblItensPedido.setGetOutTableLastCell(false);
        tblItensPedido.setProcessFocusFirstCell(false);
    }

    private void itens() {
        tblItensPedido.requestFocus();
        tblItensPedido.setSelectRows(0, 0);
    }

    /**
     * Cancelling never removes a row. It marks the item with itemCancelado = 1 and records the
     * canceller and a reason. The renderer then paints the row yellow, and
     * calcularValorTotalPedido leaves it out. Login and the group permission are checked before a
     * row needs to be selected, so an unauthorised user is stopped first.
     */
    private void deletarItem() {
        ItemPedidoComercio itemPedido = (ItemPedidoComercio) tblItensPedido.getSelectedObject();
        if (!logarUsuario()) {
            return;
        }
        // The user's group must be one of the groups listed in the options as allowed to cancel
        // items. An empty list blocks everyone.
        if (!usuarioLiberadoParaFechar(usuarioCorrente, StaticObjects.getOpcoesPedidoComercio().getGrupoCancelaItemPed())) {
            DialogsHelper.showInfo("Usuário sem permissões para cancelar o item.");
            return;
        }
        if (itemPedido == null) {
            DialogsHelper.showInfo("Primeiro, selecione um item para ser cancelado.");
            return;
        }
        if ((itemPedido.getItemCancelado() != null) && (itemPedido.getItemCancelado() == 1)) {
            DialogsHelper.showInfo("Item já cancelado.");
            return;
        }
        int op = DialogsHelper.showQuestion("Deseja realmente cancelar o item?");
        if (op != JOptionPane.YES_OPTION) {
            return;
        }
        // A null or blank reason aborts the cancellation. The item stays active and nothing is
        // saved.
        String str = DialogsHelper.showInputDialog("Informe o motivo do cancelamento", "");
        if ((str != null) && (str.trim().length() > 0)) {
            // If the cancelled object is the line currently loaded for editing, the entry fields
            // are cleared so it cannot be re-confirmed as an active line.
            if (itemPedido == currentItemPedido) {
                clearProdutoItem();
            }
            itemPedido.setItemCancelado((short) 1);
            itemPedido.setUsuarioCancelamento(usuarioCorrente);
            itemPedido.setMotivoCancelamento(str);
            tblItensPedido.repaint();
            calcularValorTotalPedido();
            txtDescricaoProduto.requestFocus();
            tblItensPedido.clearSelection();
            setCurrentListener(this);
            salvarPedido();
        } else {
            DialogsHelper.showInfo("Motivo de cancelamento é obrigatório.");
        }
    }

    /**
     * Editing takes the selected row out of the table and loads it into the entry fields. The item
     * only returns to the table when confirmarProduto re-adds currentItemPedido. The order total
     * is not recalculated here, so it keeps counting the removed row until the next confirmation,
     * cancellation or reload.
     */
    private void editarItem() {
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }
        this.currentItemPedido = ((ItemPedidoComercio) tblItensPedido.getSelectedObject());
        tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        itemToScreen();
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Loads the product and values into the fields but not the stock. The description shows
     * identifier and name, for example "123 - Name", while preencherProduto shows only the name.
     */
    private void itemToScreen() {
        if (currentItemPedido != null) {
            this.produto = currentItemPedido.getProduto();
            txtDescricaoProduto.setText(currentItemPedido.getProduto().getIdentificador() + " - " + currentItemPedido.getProduto().getNome());
            txtVlrTotal.setDouble(currentItemPedido.getValorTotal());
            txtVlrUnitario.setDouble(currentItemPedido.getValorUnitario());
            txtQuantidade.setDouble(currentItemPedido.getQuantidadeTotal());
        } else {
            clearProdutoItem();
        }
    }

    /**
     * The save rules: a client is always required, and a consumption card is required only when
     * ObrigarCartaoConsumo is 1. A null option value means no card is required.
     */
    private boolean isValidSavePedido() {
        if (getCliente() == null) {
            DialogsHelper.showError("Informe o cliente.");
            return false;
        }
        if ((StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() != null
                && StaticObjects.getOpcoesPedidoComercio().getObrigarCartaoConsumo() == 1)
                && (getCartoesConsumo() == null)) {
            DialogsHelper.showError("Informe o cartão de consumo.");
            return false;
        }
        return true;
    }

    /**
     * Builds the order to persist. It reuses currentObject when there is one, so later saves
     * update the same order. Each call stamps the system user, the current time as both cadastro
     * and emissão date, the logged company, the card and the client. It then attaches the table
     * rows with their back-reference set, and lets the utility compute the totals.
     */
    private PedidoComercio getPedido() throws ExceptionService {
        PedidoComercio pedido = (PedidoComercio) currentObject;
        if (pedido == null) {
            pedido = new PedidoComercio();
        }
        pedido.setUsuario(StaticObjects.getUsuario());
        pedido.setDataCadastro(new Date());
        pedido.setDataEmissao(pedido.getDataCadastro());
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setCartaoConsumo(cartoesConsumo);
        pedido.setCliente(cliente);
        pedido.setItensPedido(getItensPedido(pedido));
        calcularValores(pedido);
        return pedido;
    }

    /**
     * F3 cycles focus through the entry fields. From the description it goes to quantity. From
     * quantity it goes to unit price only when that field is enabled. Any other case, including
     * quantity with a disabled price field, returns to the description.
     */
    private void qtdValor() {
        if ((FocusManager.getCurrentManager().getFocusOwner() != null) && (FocusManager.getCurrentManager().getFocusOwner() == txtQuantidade) && (txtVlrUnitario.isEnabled())) {
            txtVlrUnitario.requestFocus();
        } else if ((FocusManager.getCurrentManager().getFocusOwner() != null) && (FocusManager.getCurrentManager().getFocusOwner() == txtDescricaoProduto)) {
            txtQuantidade.requestFocus();
        } else {
            txtDescricaoProduto.requestFocus();
        }
    }

    /**
     * The order total is the sum of getValorTotal over the rows whose itemCancelado is not 1. For
     * example, rows of 10.00, 5.00 (cancelled) and 2.50 give 12.50.
     */
    private void calcularValorTotalPedido() {
        double vlr = 0;
        for (Object o : tblItensPedido.getObjects()) {
            ItemPedidoComercio i = (ItemPedidoComercio) o;
            if ((i.getItemCancelado() != null) && (i.getItemCancelado() == 1)) {
                continue;
            }
            vlr += i.getValorTotal();
        }
        txtValorTotalPedido.setDouble(vlr);
    }

    /**
     * Opens the relationship screen through the menu dispatcher. The dispatcher makes it the body
     * content, so it can then be read back and given the client.
     */
    private void goToMarketing() {
        if (getCliente() != null) {
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estatísticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            r.pessoaToScreen(getCliente());
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    /**
     * Passes the raw currentObject, which can be null, to the closing-options dialog. The
     * shortcuts are then handed back to this frame.
     */
    private void showMoreOptions() {
        OutrasOpcoesFechPedidoFrame.showDialog((PedidoComercio) currentObject, this);
        setCurrentListener(this);
    }

    /**
     * Called after the frame is shown. It pushes the key-forwarding queue, so the function keys
     * work from the start, and shows txtEstoque with its label only when ExibirEstoquePedido is 1.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        iniciarOuvinteEvento();
        txtDescricaoProduto.requestFocus();
        if (StaticObjects.getOpcoesPedidoComercio().getExibirEstoquePedido() != null
                && StaticObjects.getOpcoesPedidoComercio().getExibirEstoquePedido() == 1) {
            txtEstoque.setVisible(true);
            lblCodigo7.setVisible(true);
        } else {
            lblCodigo7.setVisible(false);
            txtEstoque.setVisible(false);
        }
    }

    /**
     * Asks the stock utility for the product's grade-level balance, for now, in the options' stock
     * centre and the logged company, loading quantity only. When no balance is found, the field
     * shows 0. A failed lookup is logged and reported, and the field keeps its previous value.
     */
    private void calculaEstoque() {
        try {
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(
                    produto, null, new Date(), StaticObjects.getOpcoesPedidoComercio().getCentroEstoque(),
                    StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    (short) 9, (short) 1, null);
            txtEstoque.setDouble(saldo != null ? saldo.getQuantidade() : 0d);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o saldo de estoque do produto.");
        }
    }

    private void cancelarPedido() {
        if (0 == DialogsHelper.showQuestion("Deseja cancelar o pedido?")) {
            clearScreen();
            try {
                newAction();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Hands the frame's list of saved orders to the pre-sale dialog. It then empties that list,
     * moves to the first position, and starts a new order through newAction, which clears the line
     * and asks for a client.
     */
    private void gerarPreVenda() {
        PreVendaPedidoDialog.showDialog(getList());
        setCurrentListener(this);
        setList(new ArrayList<Object>());
        first();
        try {
            newAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    @Override
    public void initializeObject(Object o) {
        PedidoComercio vo = (PedidoComercio) o;
    }

    /**
     * The frame's menu offers ids 2 to 4: pre-sale, order print and non-fiscal print.
     * processOption also accepts id 1, which opens the client's relationship statistics.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Pre-Venda"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Imprimir Pedido"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Imprimir Não Fiscal"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            goToMarketing();
        } else if (option.getIdOption() == 2) {
            // A null pre-sale permission on the user allows it. Only an explicit value other than
            // 1 blocks it.
            if ((StaticObjects.getUsuario().getPermitirGeracaoPreVenda() != null)
                    && (StaticObjects.getUsuario().getPermitirGeracaoPreVenda() != 1)) {
                DialogsHelper.showWarning("Usuario não tem permissão para emitir pré-vendas!");
            } else {
                gerarPreVenda();
            }
        } else if (option.getIdOption() == 3) {
            OutrasOpcoesFechPedidoFrame.imprimirRomaneioBI((PedidoComercio) currentObject);
        } else if (option.getIdOption() == 4) {
            imprimirNaoFiscal();
        }
    }

    /**
     * Registers five report layouts under their titles and shows the shared report window.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual Detalhado", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.putPanel("Individual Resumido Mod. 1", new RelatorioPedidoResumidoFrame());
        relatorio.putPanel("Individual Somente Qtd", new RelatorioIndResPedidoFrame());
        relatorio.putPanel("Individual Resumido Mod. 2", new RelatorioPedidoResumidoMod2Frame());
        relatorio.setVisible(true);
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Shows an order that was loaded or just saved: its identifier, or "Novo pedido" when it has
     * none, plus client, items, total, card and emission date. The rows are added on top of
     * whatever the table holds, so callers clear the table first (pesquisarPedido through
     * clearScreen) or rely on the table's own handling in addRows.
     */
    @Override
    public void currentObjectToScreen() {
        PedidoComercio vo = (PedidoComercio) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                lblIdentificadorPedido.setText(vo.getIdentificador().toString());
            } else {
                lblIdentificadorPedido.setText("Novo pedido");
            }
            cliente = vo.getCliente();
            clienteToScreen();
            tblItensPedido.addRows(vo.getItensPedido(), false);
            calcularValorTotalPedido();
            setCartoesConsumo(vo.getCartaoConsumo());
            cartaoConsumoToScreen();
            lblDataEmissao.setText(DateUtil.dateToStr(vo.getDataEmissao(), "dd/MM/yyyy HH:mm"));
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public boolean isValidBeforeSave() {
        return false;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedidoComercio();
    }

    private Double pedidosNaoFaturados() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("produto", produto);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        Double qtde = (Double) ServiceFactory.getPedidoService().execute(request, "qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais");
        return qtde;
    }

    /**
     * Selector callback for a kit. It clears produto so confirmarItem takes the kit path, then
     * shows the kit description and price.
     */
    @Override
    public void kitSelecionado(TabelaPrecoCupomKit c) {
        kitProdutos = c;
        produto = null;
        processaKitProdutos();
    }

    /**
     * Selector callback for a single product. It clears the kit, then fills the description, price
     * and stock and moves focus to the quantity.
     */
    @Override
    public void produtoSelecionado(Produto c) {
        produto = c;
        kitProdutos = null;
        processaProduto();
    }

    /**
     * F4 opens the product search by species and subspecies, titled with the client's name when
     * one is chosen. A cancelled search, one that returns null, clears the entry line.
     */
    private void findProduto() {
        String titulo = "Selecionar pedidos";
        if (getCliente() != null) {
            titulo = "Cliente " + getCliente().getNome();
        }
        setProduto(SelecionarProdutoEspSubFrame.showDialog(this, titulo));
        setCurrentListener(this);
        if (produto != null) {
            processaProduto();
        } else {
            clearProdutoItem();
        }
    }

    /**
     * Fills the description, looks up the price, refreshes the stock and then focuses the
     * quantity. A failed price lookup clears the line and puts focus back on the description. Both
     * focus calls are made so the description gets focus even when the window is not the focused
     * one.
     */
    private void processaProduto() {
        try {
            preencherProduto(getProduto());
            calculaPreco();
            calculaEstoque();
            txtQuantidade.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearProdutoItem();
            txtDescricaoProduto.requestFocus();
            txtDescricaoProduto.requestFocusInWindow();
        }
    }

    /**
     * For a kit, the price comes from the kit itself, so no service call is made. Stock is not
     * looked up.
     */
    private void processaKitProdutos() {
        try {
            preencherKitProduto(kitProdutos);
            calculaPrecoKit();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearProdutoItem();
            txtDescricaoProduto.requestFocus();
            txtDescricaoProduto.requestFocusInWindow();
        }
    }

    /**
     * Queries the coupon price table for the product, for today and the logged company. The same
     * valorVenda entry is copied into valorVenda, valorMinimo and valorMaximo of the returned
     * context.
     */
    private CoreRequestContext getPreco(Produto p) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("produto", p);
        request.setAttribute("data", new Date());
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        CoreRequestContext st = new CoreRequestContext();
        HashMap h = (HashMap) ServiceFactory.getServiceTabelaPrecoCupomFiscalProduto().execute(request, "findPrecoProdutoTabelaPrecoCupomFiscal");
        st.setAttribute("valorVenda", h.get("valorVenda"));
        st.setAttribute("valorMinimo", h.get("valorVenda"));
        st.setAttribute("valorMaximo", h.get("valorVenda"));
        return st;
    }

    /**
     * Sets the unit price from the price table and recomputes the line total. For example, a price
     * of 4.25 with the quantity reset to 1 gives a total of 4.25.
     */
    private void calculaPreco() throws ExceptionService {
        CoreRequestContext st = getPreco(produto);
        Double valorVenda = (Double) st.getAttribute("valorVenda");
        txtVlrUnitario.setDouble(valorVenda);
        calculaValorTotal();
    }

    private void calculaPrecoKit() throws ExceptionService {
        Double valorVenda = kitProdutos.getValorVendaKit();
        txtVlrUnitario.setDouble(valorVenda);
        calculaValorTotal();
    }

    private void preencherProduto(Produto produto) {
        txtDescricaoProduto.setText(produto.getNome());
    }

    private void preencherKitProduto(TabelaPrecoCupomKit tabela) {
        txtDescricaoProduto.setText(tabela.getKitProdutos().getDescricao());
    }

    /**
     * Resets only the entry line, not the order. Product and kit become null, the quantity goes
     * back to 1, and the other fields are emptied. Focus returns to the description.
     */
    private void clearProdutoItem() {
        this.produto = null;
        this.kitProdutos = null;
        txtDescricaoProduto.clear();
        txtQuantidade.setDouble(1.0d);
        txtVlrTotal.clear();
        txtVlrUnitario.clear();
        txtDescricaoProduto.requestFocus();
        txtEstoque.clear();
    }

    private void setProduto(Produto produto) {
        this.produto = produto;
    }

    private Produto getProduto() {
        return produto;
    }

    /**
     * The handler for every key release the custom queue forwards. It acts only while this frame
     * is the main window's body content, so the same keys do nothing on other screens. The first
     * matching branch wins: Escape always matches its early branch, and Enter is handled
     * differently depending on whether quantity or description has focus.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
		if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoComercio2Frame) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
				produtosMaisPedidos();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
				txtDescricaoProduto.requestFocus();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
				qtdValor();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
				confirmarItem();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
				findProduto();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
				itens();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F6)) {
				pesqCliente();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F12)) {
				confirmarPedido();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtQuantidade.hasFocus()) {
				confirmarItem();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F7)) {
				pesquisarPedido();
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtDescricaoProduto.hasFocus()) {
				// Enter in the description accepts the highlighted suggestion when the selector
				// popup is open, then moves on to the quantity either way.
				if (produtoSelector.isVisible()) {
					produtoSelector.selecionarProduto();
				}
				txtQuantidade.requestFocus();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) && txtDescricaoProduto.hasFocus()) {

			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F11)) {
				logoutUsuario();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F8)) {
				resumirPedido();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F9)) {
				imprimirUltimoItem();
			} else if ((keyEvent.getKeyCode() == KeyEvent.VK_F10)) {
				novoPedido();
			}
		}
	}

    public void setCurrentListener(OuvirEventosTeclado currentListener) {
        this.currentListener = currentListener;
    }

    // Repassa as teclas soltas em toda a aplicação ao ouvinte atual
    private void iniciarOuvinteEvento() {
        // super.dispatchEvent runs first, so the focused component has already processed the
        // key-released event before the shortcut handler sees it. Each call pushes another queue
        // on top of the system queue.
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_RELEASED) {
                    if (currentListener != null) {
                        currentListener.ouvirEventosTeclado((KeyEvent) event);
                    }
                }
            }
        };
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * Clears the screen before asking for an order id. Cancelling the dialog therefore also leaves
     * an empty screen.
     */
    private void pesquisarPedido() {
        clearScreen();
        PedidoComercio ped = InformarPedidoIDFrame.showDialog(this);
        setCurrentListener(this);
        if (ped == null) {
            return;
        }
        // Only orders with status 0, or no status, can be edited here. The screen is already
        // cleared, so a rejected order leaves it empty.
        if ((ped.getStatusPedido() == null) || (ped.getStatusPedido() == 0)) {
            currentObject = ped;
            currentObjectToScreen();
        } else {
            DialogsHelper.showInfo("Status do pedido não permite realizar modificações nesta tela.");
        }
    }

    /**
     * The buttons map one-to-one to the function-key branches in ouvirEventosTeclado, so a click
     * and the matching key run the same method.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProdutoMais)) {
            produtosMaisPedidos();
        } else if (e.getSource().equals(btnQuantidadeValor)) {
            qtdValor();
        } else if (e.getSource().equals(btnConfirmaProduto)) {
            confirmarItem();
        } else if (e.getSource().equals(btnPesProduto)) {
            findProduto();
        } else if (e.getSource().equals(btnItens)) {
            itens();
        } else if (e.getSource().equals(btnCliente)) {
            pesqCliente();
        } else if (e.getSource().equals(btnConfirmaPedido)) {
            confirmarPedido();
        } else if (e.getSource().equals(btnPesquisarPedido)) {
            pesquisarPedido();
        } else if (e.getSource().equals(btnLoggoutUsuario)) {
            logoutUsuario();
        } else if (e.getSource().equals(btnResumirPedido)) {
            resumirPedido();
        } else if (e.getSource().equals(btnMais)) {
            imprimirUltimoItem();
        } else if (e.getSource().equals(btnNovoPedido)) {
            novoPedido();
        }
    }

    /**
     * Every new item gets the options' stock centre, a situation chosen from the product's
     * subspecies, and a one-entry log for the given user and observation. It throws
     * ExceptionService when no situation matches, and callers treat that as a failed line.
     */
    private ItemPedidoComercio newItemPedido(Produto produto, Usuario usuario, String obs) throws ExceptionService {
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setCentroEstoque(StaticObjects.getOpcoesPedidoComercio().getCentroEstoque());
        setSituacaoItemPed(item, produto);
        setLogItemPedido(item, usuario, obs);
        return item;
    }

    /**
     * Called after each change to client, items or observations. Validation failures show a
     * message and skip the save. On success the server-returned currentObject is redisplayed, and
     * added to the frame's list when it is not already there. Other failures are logged and shown,
     * and the screen is left as it was.
     */
    private void salvarPedido() {
        try {
            if (!isValidSavePedido()) {
                return;
            }
            currentObject = getPedido();
            confirmAction();
            currentObjectToScreen();
            if (!getList().contains(currentObject)) {
                getList().add(currentObject);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("O pedido não foi salvo.\n" + ex.getMessage());
        }
    }

    /**
     * Closing the order requires a logged-in representative, a valid order, and a user group
     * listed in the options' GrupoConfimarPed. The closing dialog returns a two-element array:
     * index 0 is the possibly changed order and index 1 is whether the operator confirmed. Only a
     * confirmation records the closing user, saves the closing, shows the extra options and clears
     * the screen.
     */
    private void confirmarPedido() {
        try {
            if (!logarUsuario()) {
                return;
            }
            if (!isValidSavePedido()) {
                return;
            }
            if (!usuarioLiberadoParaFechar(usuarioCorrente, StaticObjects.getOpcoesPedidoComercio().getGrupoConfimarPed())) {
                DialogsHelper.showInfo("Usuário sem permissões para fechar o pedido.");
                return;
            }
            PedidoComercio p = getPedido();
            Object[] o = ConfirmaPedidoFrame.showFechamentoPedido(p, PedidoComercio2Frame.this);
            setCurrentListener(this);
            currentObject = o[0];
            Boolean conf = (Boolean) o[1];
            if (conf) {
                ((PedidoComercio) currentObject).setUsuarioFechamento(usuarioCorrente);
                salvarAndFecharPedido();
                if (!getList().contains(currentObject)) {
                    getList().add(currentObject);
                }
                showMoreOptions();
                clearScreen();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public CartoesConsumo getCartoesConsumo() {
        return cartoesConsumo;
    }

    public void setCartoesConsumo(CartoesConsumo cartoesConsumo) {
        this.cartoesConsumo = cartoesConsumo;
    }

    /**
     * Shows the card number, or "não informado" when there is none.
     */
    private void cartaoConsumoToScreen() {
        if (getCartoesConsumo() != null) {
            lblCartaoConsumo.setText(getCartoesConsumo().getNumeroCartao());
        } else {
            lblCartaoConsumo.setText("não informado");
        }
    }

    public Pessoa getCliente() {
        return cliente;
    }

    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * A new order starts by clearing the entry line and opening the client dialog, which also
     * saves the new order once a client is chosen.
     */
    @Override
    public void newAction() throws ExceptionService {
        clearProdutoItem();
        pesqCliente();
    }

    /**
     * Sets each row's back-reference to the order being built and returns the table's own object
     * list as the order's items.
     */
    private List<ItemPedidoComercio> getItensPedido(PedidoComercio pedido) {
        for (Object o : tblItensPedido.getObjects()) {
            ((ItemPedidoComercio) o).setPedidoComercio(pedido);
        }
        return tblItensPedido.getObjects();
    }

    /**
     * Resets all order state and labels on top of the base class reset. The logged-in user and
     * representative are left alone, so the operator stays logged in across orders.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItensPedido.clear();
        produto = null;
        currentObject = null;
        currentItemPedido = null;
        cartoesConsumo = null;
        cliente = null;
        lblCliente.setText("não informado");
        lblIdentificadorPedido.setText("não informado");
        lblCartaoConsumo.setText("não informado");
        lblDataEmissao.setText("não informado");
    }

    @Override
    public void findFromPrimaryKey(Object key) {
        DialogsHelper.showInfo("Operação não permitida.");
    }

    @Override
    public void getFirstFocus() {
        txtDescricaoProduto.requestFocus();
    }

    /**
     * The item's log starts as a new list holding one LogItemPedido. That entry records the
     * current time, the user, the observation and the item's situation at that moment.
     * setSituacaoItemPed must therefore run first, as newItemPedido does, or the log records a
     * null situation. informarObservacao later edits this first entry.
     */
    private void setLogItemPedido(ItemPedidoComercio currentItemPedido, Usuario usuario, String obs) {
        LogItemPedido log = new LogItemPedido();
        log.setDataLog(new Date());
        log.setItemPedido(currentItemPedido);
        log.setUsuario(usuario);
        log.setObservacao(obs);
        log.setSituacaoAtual(currentItemPedido.getSituacaoItemPedido());
        List ret = new ArrayList();
        ret.add(log);
        currentItemPedido.setLogItemPedido(ret);
    }

    private void setSituacaoItemPed(ItemPedidoComercio currentItemPedido, Produto produto) throws ExceptionService {
        SituacaoItemPedido sit = getSituacaoItemPed(produto);
        if (sit == null) {
            throw new ExceptionService("Nenhuma situação encontrada para o produto: " + produto.getNome() + ". Verifique se a subespecie foi informada em Opções Pedido Comercio.");
        }
        currentItemPedido.setSituacaoItemPedido(sit);
    }

    /**
     * Scans the situation options in order and returns the situation of the first option whose
     * subspecies list contains the product's subspecies. A product with no subspecies, or one not
     * listed anywhere, yields null.
     */
    private SituacaoItemPedido getSituacaoItemPed(Produto produto) {
        for (OpcoesPedComSitItemPed op : StaticObjects.getOpcoesPedidoComercio().getOpcoesSituacaoItemPed()) {
            for (SubEspecie sub : op.getSubespecies()) {
                if ((produto.getSubEspecie() != null) && (sub.equals(produto.getSubEspecie()))) {
                    return op.getSituacaoItemPedido();
                }
            }
        }
        return null;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * The anonymous table paints cancelled rows, where itemCancelado is 1, yellow, except while
     * they are selected. The view row is converted to the model index before the lookup so the
     * right item is found when the view is sorted or filtered.
     */
    private ContatoTable createTable() {
        return ((ContatoTable) new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                ItemPedidoComercio m = (ItemPedidoComercio) getObject(aux);
                if ((m != null) && (!isLineSelected(row)) && (m.getItemCancelado() != null && m.getItemCancelado() == 1)) {
                    comp.setBackground(Color.YELLOW);
                }
                return comp;
            }

            // Checks the view row against tblItensPedido's selected rows. It reads the field
            // rather than this table, and the field holds this same instance once initComponents
            // has assigned it.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItensPedido.getSelectedRows().length; i++) {
                    if (tblItensPedido.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Membership test: true when the user's group equals any group in the list. A user with no
     * group, or an empty list, gives false. It is used for both cancelling items and closing
     * orders.
     */
    private boolean usuarioLiberadoParaFechar(Usuario usuario, List<Grupo> grupos) {
        for (Grupo g : grupos) {
            if ((usuario.getGrupo() != null) && (usuario.getGrupo().equals(g))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The observation lives on the item's first log entry, so an item with an empty log cannot
     * take one. Cancelling the input dialog keeps the old text. Any other answer, including an
     * empty string, replaces it and saves the order.
     */
    private void informarObservacao() {
        ItemPedidoComercio item = (ItemPedidoComercio) tblItensPedido.getSelectedObject();
        if (item == null) {
            return;
        }
        if (item.getLogItemPedido().isEmpty()) {
            DialogsHelper.showInfo("Não é possível adicionar observação a este item.");
            return;
        }
        LogItemPedido l = (LogItemPedido) item.getLogItemPedido().get(0);
        String info = DialogsHelper.showInputDialog("Obervação", "Obervação", l.getObservacao());
        if (info == null) {
            return;
        }
        l.setObservacao(info);
        salvarPedido();
    }

    /**
     * Logout forgets the operator and representative, clears the order, and opens the order-id
     * prompt, so the next step is loading or choosing an order.
     */
    private void logoutUsuario() {
        usuarioCorrente = null;
        representante = null;
        clearScreen();
        usuarioToScreen();
        pesquisarPedido();
    }

    private void usuarioToScreen() {
        if (usuarioCorrente != null) {
            lblNenhumUsuarioLogado.setText("Usuário logado: " + usuarioCorrente.getPessoa().getNome());
        } else {
            lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
        }
    }

    /**
     * Prompts for a user only when none is logged in. The representative lookup runs on every
     * call, so an operator whose Representante record is removed is logged out the next time any
     * guarded action runs.
     */
    private boolean logarUsuario() {
        if (usuarioCorrente == null) {
            try {
                usuarioCorrente = InformarUsuarioFrame.showDialog(PedidoComercio2Frame.this, usuarioCorrente);
                setCurrentListener(this);
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao pesquisar o usuário.");
                return false;
            }
        }
        usuarioToScreen();
        if (usuarioCorrente == null) {
            DialogsHelper.showInfo("Deve haver um usuário logado.");
            return false;
        }
        if (!userIsRepresentante()) {
            return false;
        }
        return true;
    }

    /**
     * Opens the product summary for the current rows and order, then returns the shortcuts to this
     * frame.
     */
    private void resumirPedido() {
        ResumirProdutosFrame.showDialog(this, tblItensPedido.getObjects(), (PedidoComercio) currentObject);
        setCurrentListener(this);
    }

    private void maisOpcoes() {
        if ((currentObject != null) && (((PedidoComercio) currentObject).getIdentificador() != null)) {
            showMoreOptions();
        } else {
            DialogsHelper.showInfo("Selecione um Pedido.");
        }
    }

    private void novoPedido() {
        try {
            clearScreen();
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    /**
     * F2 lets the operator pick from the most-ordered products. A pick goes through
     * produtoSelecionado, then the quantity is forced to 1. No pick clears the line. The listener
     * is reset on both paths.
     */
    private void produtosMaisPedidos() {
        produto = ProdutosMaisPedidosFrame.showDialog(PedidoComercio2Frame.this);
        if (produto != null) {
            PedidoComercio2Frame.this.setCurrentListener(PedidoComercio2Frame.this);
            produtoSelecionado(produto);
            txtQuantidade.requestFocus();
            txtQuantidade.setDouble(1.0);
        } else {
            clearProdutoItem();
            PedidoComercio2Frame.this.setCurrentListener(PedidoComercio2Frame.this);
        }
    }

    /**
     * Looks up a Representante for the logged user's person and keeps it in representante. When
     * none exists, the user is logged out and shown an error. A service failure returns false
     * without logging the user out.
     */
    private boolean userIsRepresentante() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pessoa", usuarioCorrente.getPessoa());
            representante = (Representante) ServiceFactory.getRepresentanteService().execute(r, "findRepresentantePorPessoa");
            if (representante != null) {
                return true;
            } else {
                DialogsHelper.showError("O usuário logado não está cadastrado como um Representante!");
                usuarioCorrente = null;
                usuarioToScreen();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }

    /**
     * Returns the first grade/colour the service finds for the product. confirmarProduto and
     * confirmarKitProduto treat null as a product without grades.
     */
    private GradeCor getGradeCor(Produto produto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
    }

    /**
     * Finder search that accepts only orders whose status is null or 0, the same rule
     * pesquisarPedido uses. An accepted order becomes the frame's single-element list.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        List findReturn = null;
        PedidoComercio ped = (PedidoComercio) FinderFrame.findOne(getDAO());
        if (ped == null) {
            return false;
        }
        if ((ped.getStatusPedido() != null) && (ped.getStatusPedido() != 0)) {
            DialogsHelper.showError("Status do pedido não permite alterações por este recurso.");
            return false;
        }
        findReturn = new ArrayList<Object>();
        findReturn.add(ped);
        setList(findReturn);
        return true;
    }

    /**
     * Sends every row to the print dialog, each wrapped in a map with ITEM and an IMPRIMIR flag,
     * and sets the flag true only for the last row. With three rows the flags are false, false,
     * true. It needs a current order and a non-empty table.
     */
    private void imprimirUltimoItem() {
        if ((currentObject != null)
                && (tblItensPedido.getObjects() != null)
                && (!tblItensPedido.getObjects().isEmpty())) {
            List<HashMap> itens = new ArrayList<HashMap>();
            int nrItens = tblItensPedido.getObjects().size();
            int cont = 1;
            for (Object o : tblItensPedido.getObjects()) {
                ItemPedidoComercio item = (ItemPedidoComercio) o;
                HashMap hash = new HashMap();
                hash.put("ITEM", item);
                if (cont == nrItens) {
                    hash.put("IMPRIMIR", true);
                } else {
                    hash.put("IMPRIMIR", false);
                }
                cont++;
                itens.add(hash);
            }
            try {
                ImprimirItemPedidoFrame.showDialog(this, itens);
                setCurrentListener(this);
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Nenhum pedido selecionado!");
        }
    }

    /**
     * Saves the order's FechamentoPedidoComercio through the closing service. It then replaces
     * currentObject with the first order in the returned closing, so later steps use the persisted
     * order.
     */
    private void salvarAndFecharPedido() throws ExceptionService {
        FechamentoPedidoComercio fechamento = ((PedidoComercio) currentObject).getFechamentoPedidoComercio();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("fechamentoPedidoComercio", fechamento);
        fechamento = (FechamentoPedidoComercio) CoreServiceFactory.getServiceFechamentoPedidoComercio().execute(r, "salvarFechamentoPedidoComercio");
        currentObject = (PedidoComercio) fechamento.getPedidosComercio().get(0);
    }

    /**
     * The four label helpers compare an option value with 1 to show both the caption and the value
     * label, and hide both for any other value.
     */
    private void exibirLabelCartaoConsumo() {
        if (StaticObjects.getOpcoesPedidoComercio().getExibirNumeroCartao() == 1) {
            lblCartao.setVisible(true);
            lblCartaoConsumo.setVisible(true);
        } else {
            lblCartao.setVisible(false);
            lblCartaoConsumo.setVisible(false);
        }
    }

    private void exibrLabelCliente() {
        if (StaticObjects.getOpcoesPedidoComercio().getExibirNomeCliente() == 1) {
            lblNomeCliente.setVisible(true);
            lblCliente.setVisible(true);
        } else {
            lblNomeCliente.setVisible(false);
            lblCliente.setVisible(false);
        }
    }

    private void exibrLabelIdPedido() {
        if (StaticObjects.getOpcoesPedidoComercio().getExibirIdentificadorPedido() == 1) {
            lblIdPedido.setVisible(true);
            lblIdentificadorPedido.setVisible(true);
        } else {
            lblIdPedido.setVisible(false);
            lblIdentificadorPedido.setVisible(false);
        }
    }

    private void exibirLabelDataEntrada() {
        if (StaticObjects.getOpcoesPedidoComercio().getExibirDataEntrada() == 1) {
            lblDataEmissao.setVisible(true);
            lblDataEntrada.setVisible(true);
        } else {
            lblDataEntrada.setVisible(false);
            lblDataEmissao.setVisible(false);
        }
    }

    /**
     * Non-fiscal printing of the current order. A success or failure message is shown either way.
     * Without an order it only asks the operator to select one.
     */
    private void imprimirNaoFiscal() {
        if (currentObject != null) {
            try {
                UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
                u.imprimirNaoFiscal((PedidoComercio) currentObject);
                DialogsHelper.showInfo("Romaneio impresso com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro, selecione um Pedido!");
        }
    }

    /**
     * Only products whose QtdeNaoFracionada is 1 are restricted: 3.0 passes, while 2.5 is greater
     * than floor 2.0 and fails. With no product, as on the kit path, any quantity passes.
     */
    private boolean validarNumeroFracionado(Double valor) {
        if ((produto != null) && (produto.getQtdeNaoFracionada() == 1)) {
            if (valor > Math.floor(valor)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Delegates the order's total calculation to the shared order utility. getPedido calls it
     * after the items are attached, so the totals include every table row.
     */
    private void calcularValores(PedidoComercio pedido) throws ExceptionService {
        CoreUtilityFactory.getUtilityPedidoComercio().calculaValoresTotaisPedido(pedido);
    }
}
