/*
 * Keyboard-driven sales order entry. A user logs in and picks a client, which creates the Pedido
 * kept in currentObject; products are then added one at a time, and the order is closed in a
 * confirmation dialog. Choosing a product builds an ItemPedido priced by the price-table utility,
 * with its first fiscal model and grade, held in currentItemPedido; leaving the quantity or price
 * field recomputes its totals. Confirming an item appends it to the order and refreshes the table
 * and screen totals. Confirming the order numbers the items, applies the stock reservation and
 * recalculates everything before the closing dialog.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKit;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.pedidootimizado.model.ItemPedidoOtimizadoColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.ItemPedidoOtimizadoTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener throughout. One actionPerformed dispatches every function-key button.
 * focusLost on the quantity field, the unit-price field and the item confirm button keeps the
 * current item's totals in step. The product selector reports picks back through
 * produtoSelecionado. The keyEvent callback forwards key releases to whichever OuvirEventosTeclado
 * is current, normally this panel.
 */
public class PedidoOtimizadoFrame extends BasePanel implements ProdutoSelectorFrame.ProdutoSelectorListener, ActionListener, FocusListener, AfterShow, OuvirEventosTeclado, PedidoOtimizadoMainFrame.EventListener {

    /**
     * Log entries from this panel are recorded under the ConsultaPrecoProdutoFrame logger
     * category, so search for that name when reading logs.
     */
    private static final Logger logger = Logger.getLogger(ConsultaPrecoProdutoFrame.class);
    /**
     * Client billing unit chosen in pesqCliente. criarPedido copies it into the new order,
     * validarPesquisarFinanceiroCliente reads it for the credit check, and confirmarItem refuses
     * items while it is null. clearScreen and currentObjectToScreen overwrite it.
     */
    private UnidadeFatCliente unidadeFatCliente;
    /**
     * Product currently in the entry fields. When it is non-null, confirmarItem takes the product
     * path into confirmarProduto. validarNumeroFracionado reads its no-fraction flag.
     * clearProdutoItem sets it back to null after each confirmed item.
     */
    private Produto produto;
    /**
     * Item being built or edited. criarItemAndCalcularPreco creates it and editarItem takes it
     * from the table. calculaValorTotal overwrites its price, quantity and totals each time a
     * watched field loses focus. It is null between items, and calculaValorTotal then does
     * nothing.
     */
    private ItemPedido currentItemPedido;
    private String observacao;
    /**
     * Time of the last key release, stamped in keyEvent. The timeout thread compares it with the
     * current time to decide whether to log the user out.
     */
    private Date ultimaData;
    /**
     * Suggestion popup attached to the description field. It is created in initFields, which must
     * run before initListeners registers this panel as its listener.
     */
    private ProdutoSelectorFrame produtoSelector;
    private TabelaPrecoCupomKit kitProdutos;
    /**
     * Receiver of forwarded key releases. The panel points it back at itself after its selection
     * dialogs close, so the function keys keep working once a dialog returns.
     */
    private OuvirEventosTeclado currentListener;
    private Usuario usuarioCorrente;
    private Representante representante;
    /**
     * Order block flag. setBloquearPedido mirrors a value of 1 into the red status label.
     * processaProduto refuses new products while this flag is 1 and isBloqueioAnaliseFinanceiraAnt
     * is true.
     */
    private short bloquearPedido;
    /**
     * Commission percentage for the product. clearProdutoItem resets it to 0.0, and
     * setComissaoItemPedido reads it when the cupom options select commission type 2.
     */
    private Double percComissaoProd;

    /**
     * The order of these calls matters. initComponents creates the widgets that initFields uses.
     * initFields builds produtoSelector, and initListeners then needs it. initTables replaces the
     * placeholder table model that initComponents installed.
     */
    public PedidoOtimizadoFrame() {
        initComponents();
        initFields();
        initListeners();
        initTables();
        setCurrentListener(this);
        putClientProperty("ACCESS", -10);
    }


    /**
     * Builds the fixed layout. The left side holds the product entry fields above the client,
     * order and date labels. The right side holds the item table above the weight and value
     * totals. Status labels sit below both sides, and a three-row grid of function-key buttons
     * sits at the bottom. Every component is created first, then configured and added with its own
     * GridBagConstraints.
     */
    private void initComponents() {
        pnlMain = new ContatoPanel();
        pnlLeftSide = new ContatoPanel();
        pnlProdutoValores = new ContatoPanel();
        pnlProduto = new ContatoPanel();
        txtDescricaoProduto = new ContatoTextField();
        lblCodigo2 = new ContatoLabel();
        pnlValoresProduto = new ContatoPanel();
        lblCodigo3 = new ContatoLabel();
        lblCodigo4 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        lblCodigo5 = new ContatoLabel();
        txtVlrTotal = new ContatoDoubleTextField();
        txtEstoque = new ContatoDoubleTextField();
        lblCodigo7 = new ContatoLabel();
        btnConfirmarItem = new ContatoButton();
        lblCodigo6 = new ContatoLabel();
        txtVlrUnitarioTabela = new ContatoDoubleTextField();
        txtVlrUnitario = new ContatoDoubleTextField();
        txtVlrMaximo = new ContatoDoubleTextField();
        txtVlrMinimo = new ContatoDoubleTextField();
        lblCodigo8 = new ContatoLabel();
        lblCodigo9 = new ContatoLabel();
        pnlInformacoes = new ContatoPanel();
        pnlLabels = new ContatoPanel();
        lblNomeCliente = new ContatoLabel();
        lblIdPedido = new ContatoLabel();
        lblDataEntrada = new ContatoLabel();
        pnlValues = new ContatoPanel();
        lblCliente = new ContatoLabel();
        lblIdentificadorPedido = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        chcReservarEstoque = new ContatoCheckBox();
        pnlItensPedido = new ContatoPanel();
        scrollItensPedido = new JScrollPane();
        // The table comes from createTable, which subclasses ContatoTable to hook cell rendering,
        // rather than being a plain instance.
        tblItensPedido = createTable();
        pnlValorTotalPedido = new ContatoPanel();
        lblValorTotalPedido = new ContatoLabel();
        txtValorTotalPedido = new ContatoDoubleTextField();
        txtPesoTotalPedido = new ContatoDoubleTextField();
        lblValorTotalPedido1 = new ContatoLabel();
        lblNenhumUsuarioLogado = new ContatoLabel();
        lblStatusBloqueioPedido = new ContatoLabel();
        pnlControls = new ContatoPanel();
        btnProdutoMais = new ContatoButton();
        btnQuantidadeValor = new ContatoButton();
        btnConfirmaProduto = new ContatoButton();
        btnPesProduto = new ContatoButton();
        btnItens = new ContatoButton();
        btnConfirmaPedido = new ContatoButton();
        btnPesquisarPedido = new ContatoButton();
        btnLoggoutUsuario = new ContatoButton();
        btnResumirPedido = new ContatoButton();
        btnNovoPedido = new ContatoButton();
        btnConsultarItem = new ContatoButton();

        setLayout(new GridBagLayout());

        pnlMain.setMinimumSize(new Dimension(1097, 400));
        pnlMain.setPreferredSize(new Dimension(1097, 400));

        pnlProdutoValores.setMinimumSize(new Dimension(635, 200));
        pnlProdutoValores.setPreferredSize(new Dimension(635, 200));

        pnlProduto.setMinimumSize(new Dimension(520, 65));
        pnlProduto.setPreferredSize(new Dimension(520, 65));

        // Entry fields use the default font enlarged by 9 points, and their captions by 5 points.
        // The same derivation is repeated for each field below.
        txtDescricaoProduto.setFont(txtDescricaoProduto.getFont().deriveFont(txtDescricaoProduto.getFont().getSize()+9f));
        txtDescricaoProduto.setMinimumSize(new Dimension(500, 40));
        txtDescricaoProduto.setPreferredSize(new Dimension(500, 40));
        // Down, Escape and Enter on the description field drive the product suggestion popup; see
        // txtDescricaoProdutoKeyPressed.
        txtDescricaoProduto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDescricaoProdutoKeyPressed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

        lblCodigo2.setText("Produto");
        lblCodigo2.setFont(lblCodigo2.getFont().deriveFont(lblCodigo2.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(lblCodigo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutoValores.add(pnlProduto, gridBagConstraints);

        pnlValoresProduto.setMinimumSize(new Dimension(595, 120));
        pnlValoresProduto.setPreferredSize(new Dimension(595, 120));

        lblCodigo3.setText("Vlr Unitário Tab");
        lblCodigo3.setFont(lblCodigo3.getFont().deriveFont(lblCodigo3.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo3, gridBagConstraints);

        lblCodigo4.setText("Quantidade");
        lblCodigo4.setFont(lblCodigo4.getFont().deriveFont(lblCodigo4.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlValoresProduto.add(lblCodigo4, gridBagConstraints);

        txtQuantidade.setFont(txtQuantidade.getFont().deriveFont(txtQuantidade.getFont().getSize()+9f));
        txtQuantidade.setMaximumSize(new Dimension(140, 35));
        txtQuantidade.setMinimumSize(new Dimension(110, 35));
        txtQuantidade.setPreferredSize(new Dimension(110, 35));
        txtQuantidade.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtQuantidadeKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlValoresProduto.add(txtQuantidade, gridBagConstraints);

        lblCodigo5.setText("Vlr Mínimo");
        lblCodigo5.setFont(lblCodigo5.getFont().deriveFont(lblCodigo5.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo5, gridBagConstraints);

        // Total, stock, table price, minimum and maximum are disabled display-only fields.
        // criarItemAndCalcularPreco, itemToScreen and calculaEstoque fill them; the user cannot
        // type into them.
        txtVlrTotal.setEnabled(false);
        txtVlrTotal.setFont(txtVlrTotal.getFont().deriveFont(txtVlrTotal.getFont().getSize()+9f));
        txtVlrTotal.setMaximumSize(new Dimension(140, 35));
        txtVlrTotal.setMinimumSize(new Dimension(110, 35));
        txtVlrTotal.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrTotal, gridBagConstraints);

        txtEstoque.setEnabled(false);
        txtEstoque.setFont(txtEstoque.getFont().deriveFont(txtEstoque.getFont().getSize()+9f));
        txtEstoque.setMaximumSize(new Dimension(140, 35));
        txtEstoque.setMinimumSize(new Dimension(110, 35));
        txtEstoque.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtEstoque, gridBagConstraints);

        lblCodigo7.setText("Estoque");
        lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo7, gridBagConstraints);

        // The icon-only confirm button is also watched for focus loss, so tabbing through it
        // recomputes the item totals before the click runs confirmarItem.
        btnConfirmarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmarItem.setMinimumSize(new Dimension(51, 35));
        btnConfirmarItem.setPreferredSize(new Dimension(51, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(btnConfirmarItem, gridBagConstraints);

        lblCodigo6.setText("Vlr Unitário");
        lblCodigo6.setFont(lblCodigo6.getFont().deriveFont(lblCodigo6.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo6, gridBagConstraints);

        txtVlrUnitarioTabela.setEnabled(false);
        txtVlrUnitarioTabela.setFont(txtVlrUnitarioTabela.getFont().deriveFont(txtVlrUnitarioTabela.getFont().getSize()+9f));
        txtVlrUnitarioTabela.setMaximumSize(new Dimension(140, 35));
        txtVlrUnitarioTabela.setMinimumSize(new Dimension(110, 35));
        txtVlrUnitarioTabela.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrUnitarioTabela, gridBagConstraints);

        // The unit price is the one editable money field. enabledDisabledValorUnitario may disable
        // it according to the billing options, and qtdValor then skips it.
        txtVlrUnitario.setFont(new Font("Tahoma", Font.PLAIN, 20)); 
        txtVlrUnitario.setMinimumSize(new Dimension(140, 35)); 
        txtVlrUnitario.setPreferredSize(new Dimension(140, 35)); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlValoresProduto.add(txtVlrUnitario, gridBagConstraints);

        txtVlrMaximo.setEnabled(false);
        txtVlrMaximo.setFont(txtVlrMaximo.getFont().deriveFont(txtVlrMaximo.getFont().getSize()+9f));
        txtVlrMaximo.setMaximumSize(new Dimension(140, 35));
        txtVlrMaximo.setMinimumSize(new Dimension(110, 35));
        txtVlrMaximo.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrMaximo, gridBagConstraints);

        txtVlrMinimo.setEnabled(false);
        txtVlrMinimo.setFont(txtVlrMinimo.getFont().deriveFont(txtVlrMinimo.getFont().getSize()+9f));
        txtVlrMinimo.setMaximumSize(new Dimension(140, 35));
        txtVlrMinimo.setMinimumSize(new Dimension(110, 35));
        txtVlrMinimo.setPreferredSize(new Dimension(110, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(txtVlrMinimo, gridBagConstraints);

        lblCodigo8.setText("Vlr Máximo");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo8, gridBagConstraints);

        lblCodigo9.setText("Vlr Total");
        lblCodigo9.setFont(lblCodigo9.getFont().deriveFont(lblCodigo9.getFont().getSize()+5f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresProduto.add(lblCodigo9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutoValores.add(pnlValoresProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlLeftSide.add(pnlProdutoValores, gridBagConstraints);

        lblNomeCliente.setText("Cliente: ");
        lblNomeCliente.setFont(lblNomeCliente.getFont().deriveFont(lblNomeCliente.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlLabels.add(lblNomeCliente, gridBagConstraints);

        lblIdPedido.setText("Id. Pedido: ");
        lblIdPedido.setFont(lblIdPedido.getFont().deriveFont(lblIdPedido.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLabels.add(lblIdPedido, gridBagConstraints);

        lblDataEntrada.setText("Emissão:");
        lblDataEntrada.setFont(lblDataEntrada.getFont().deriveFont(lblDataEntrada.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLabels.add(lblDataEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlInformacoes.add(pnlLabels, gridBagConstraints);

        // Value labels are shown in blue and read "não informado" until clienteToScreen,
        // currentObjectToScreen or dataEmissaoToScreen fill them.
        lblCliente.setForeground(new Color(51, 0, 255));
        lblCliente.setText("não informado");
        lblCliente.setFont(lblCliente.getFont().deriveFont(lblCliente.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValues.add(lblCliente, gridBagConstraints);

        lblIdentificadorPedido.setForeground(new Color(51, 0, 255));
        lblIdentificadorPedido.setText("não informado");
        lblIdentificadorPedido.setFont(lblIdentificadorPedido.getFont().deriveFont(lblIdentificadorPedido.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValues.add(lblIdentificadorPedido, gridBagConstraints);

        lblDataEmissao.setForeground(new Color(51, 0, 255));
        lblDataEmissao.setText("não informado");
        lblDataEmissao.setFont(lblDataEmissao.getFont().deriveFont(lblDataEmissao.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlValues.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInformacoes.add(pnlValues, gridBagConstraints);

        // The checkbox's own action handler is empty. Its state only matters when confirmarPedido
        // calls setarEstoqueReserva, while afterShow and novoPedido set its visibility and
        // starting state.
        chcReservarEstoque.setText("Reservar Estoque");
        chcReservarEstoque.setFont(new Font("Tahoma", 0, 24));
        chcReservarEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcReservarEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlInformacoes.add(chcReservarEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlLeftSide.add(pnlInformacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMain.add(pnlLeftSide, gridBagConstraints);

        // Placeholder model with four empty rows. initTables replaces it with the order-item
        // models.
        tblItensPedido.setModel(new DefaultTableModel(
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
        tblItensPedido.setFont(tblItensPedido.getFont().deriveFont(tblItensPedido.getFont().getStyle() | Font.BOLD, tblItensPedido.getFont().getSize()+2));
        tblItensPedido.setRowHeight(20);
        // Clearing the selection on focus loss means Delete, E and Enter only act on a row picked
        // after returning to the table, for example through itens.
        tblItensPedido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                tblItensPedidoFocusLost(evt);
            }
        });
        tblItensPedido.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblItensPedidoKeyPressed(evt);
            }
        });
        scrollItensPedido.setViewportView(tblItensPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensPedido.add(scrollItensPedido, gridBagConstraints);

        lblValorTotalPedido.setText("Total Pedido");
        lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);

        // The order total is not focusable, so keyboard traversal skips it, and it is highlighted
        // in yellow. txtPesoTotalPedido is handled the same way but without the background.
        txtValorTotalPedido.setBackground(new Color(255, 255, 51));
        txtValorTotalPedido.setCaretColor(new Color(255, 255, 51));
        txtValorTotalPedido.setFocusable(false);
        txtValorTotalPedido.setFont(txtValorTotalPedido.getFont().deriveFont(txtValorTotalPedido.getFont().getStyle() | Font.BOLD, txtValorTotalPedido.getFont().getSize()+9f));
        txtValorTotalPedido.setMaximumSize(new Dimension(180, 40));
        txtValorTotalPedido.setMinimumSize(new Dimension(180, 40));
        txtValorTotalPedido.setPreferredSize(new Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtValorTotalPedido, gridBagConstraints);

        txtPesoTotalPedido.setCaretColor(new Color(255, 255, 51));
        txtPesoTotalPedido.setFocusable(false);
        txtPesoTotalPedido.setFont(txtPesoTotalPedido.getFont().deriveFont(txtPesoTotalPedido.getFont().getStyle() | Font.BOLD, txtPesoTotalPedido.getFont().getSize()+9f));
        txtPesoTotalPedido.setMaximumSize(new Dimension(180, 40));
        txtPesoTotalPedido.setMinimumSize(new Dimension(150, 40));
        txtPesoTotalPedido.setPreferredSize(new Dimension(150, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtPesoTotalPedido, gridBagConstraints);

        lblValorTotalPedido1.setText("Peso");
        lblValorTotalPedido1.setFont(lblValorTotalPedido1.getFont().deriveFont(lblValorTotalPedido1.getFont().getSize()+9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        pnlItensPedido.add(pnlValorTotalPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMain.add(pnlItensPedido, gridBagConstraints);

        lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
        lblNenhumUsuarioLogado.setFont(new Font("Tahoma", 0, 14)); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlMain.add(lblNenhumUsuarioLogado, gridBagConstraints);

        // Red status line. setBloquearPedido writes "Pedido bloqueado." into it or empties it.
        lblStatusBloqueioPedido.setForeground(new Color(255, 51, 51));
        lblStatusBloqueioPedido.setFont(new Font("Tahoma", 0, 18)); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlMain.add(lblStatusBloqueioPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlMain, gridBagConstraints);

        // Each button caption names the function key that ouvirEventosTeclado maps to the same
        // action. The grid holds F1 to F4 in the first row, F5 to F8 in the second, and F10 to F12
        // in the third.
        btnProdutoMais.setText("<html><b>F2</b> Pesquisar Produtos</html>");
        // Deriving with style & ~BOLD clears bold and adds 2 points, so only the key name wrapped
        // in the HTML b tag appears bold.
        btnProdutoMais.setFont(btnProdutoMais.getFont().deriveFont(btnProdutoMais.getFont().getStyle() & ~Font.BOLD, btnProdutoMais.getFont().getSize()+2));
        btnProdutoMais.setHorizontalAlignment(SwingConstants.LEFT);
        btnProdutoMais.setHorizontalTextPosition(SwingConstants.LEFT);
        btnProdutoMais.setMaximumSize(new Dimension(220, 25));
        btnProdutoMais.setMinimumSize(new Dimension(220, 25));
        btnProdutoMais.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnProdutoMais, gridBagConstraints);

        btnQuantidadeValor.setText("<html><b>F3</b> Foco produto</html>");
        btnQuantidadeValor.setFont(btnQuantidadeValor.getFont().deriveFont(btnQuantidadeValor.getFont().getStyle() & ~Font.BOLD, btnQuantidadeValor.getFont().getSize()+2));
        btnQuantidadeValor.setHorizontalAlignment(SwingConstants.LEFT);
        btnQuantidadeValor.setHorizontalTextPosition(SwingConstants.LEFT);
        btnQuantidadeValor.setMaximumSize(new Dimension(220, 25));
        btnQuantidadeValor.setMinimumSize(new Dimension(220, 25));
        btnQuantidadeValor.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnQuantidadeValor, gridBagConstraints);

        btnConfirmaProduto.setText("<html><b>F1</b> Conf. Produto</html>");
        btnConfirmaProduto.setFont(btnConfirmaProduto.getFont().deriveFont(btnConfirmaProduto.getFont().getStyle() & ~Font.BOLD, btnConfirmaProduto.getFont().getSize()+2));
        btnConfirmaProduto.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmaProduto.setHorizontalTextPosition(SwingConstants.LEFT);
        btnConfirmaProduto.setMaximumSize(new Dimension(220, 25));
        btnConfirmaProduto.setMinimumSize(new Dimension(220, 25));
        btnConfirmaProduto.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnConfirmaProduto, gridBagConstraints);

        btnPesProduto.setText("<html><b>F4</b> Pesq. Produto por Espécie</html>");
        btnPesProduto.setFont(btnPesProduto.getFont().deriveFont(btnPesProduto.getFont().getStyle() & ~Font.BOLD, btnPesProduto.getFont().getSize()+2));
        btnPesProduto.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesProduto.setHorizontalTextPosition(SwingConstants.LEFT);
        btnPesProduto.setMaximumSize(new Dimension(220, 25));
        btnPesProduto.setMinimumSize(new Dimension(220, 25));
        btnPesProduto.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnPesProduto, gridBagConstraints);

        btnItens.setText("<html><b>F5</b> Itens</html>");
        btnItens.setFont(btnItens.getFont().deriveFont(btnItens.getFont().getStyle() & ~Font.BOLD, btnItens.getFont().getSize()+2));
        btnItens.setHorizontalAlignment(SwingConstants.LEFT);
        btnItens.setHorizontalTextPosition(SwingConstants.LEFT);
        btnItens.setMaximumSize(new Dimension(220, 25));
        btnItens.setMinimumSize(new Dimension(220, 25));
        btnItens.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnItens, gridBagConstraints);

        btnConfirmaPedido.setText("<html><b>F12</b> Confirma Pedido</html>");
        btnConfirmaPedido.setFont(btnConfirmaPedido.getFont().deriveFont(btnConfirmaPedido.getFont().getStyle() & ~Font.BOLD, btnConfirmaPedido.getFont().getSize()+2));
        btnConfirmaPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmaPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnConfirmaPedido.setMaximumSize(new Dimension(220, 25));
        btnConfirmaPedido.setMinimumSize(new Dimension(220, 25));
        btnConfirmaPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnConfirmaPedido, gridBagConstraints);

        btnPesquisarPedido.setText("<html><b>F7</b> Pesquisar Pedido</html>");
        btnPesquisarPedido.setFont(btnPesquisarPedido.getFont().deriveFont(btnPesquisarPedido.getFont().getStyle() & ~Font.BOLD, btnPesquisarPedido.getFont().getSize()+2));
        btnPesquisarPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesquisarPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnPesquisarPedido.setMaximumSize(new Dimension(220, 25));
        btnPesquisarPedido.setMinimumSize(new Dimension(220, 25));
        btnPesquisarPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnPesquisarPedido, gridBagConstraints);

        btnLoggoutUsuario.setText("<html><b>F11</b> Logout Usuário</html>");
        btnLoggoutUsuario.setFont(btnLoggoutUsuario.getFont().deriveFont(btnLoggoutUsuario.getFont().getStyle() & ~Font.BOLD, btnLoggoutUsuario.getFont().getSize()+2));
        btnLoggoutUsuario.setHorizontalAlignment(SwingConstants.LEFT);
        btnLoggoutUsuario.setHorizontalTextPosition(SwingConstants.LEFT);
        btnLoggoutUsuario.setMaximumSize(new Dimension(220, 25));
        btnLoggoutUsuario.setMinimumSize(new Dimension(220, 25));
        btnLoggoutUsuario.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnLoggoutUsuario, gridBagConstraints);

        btnResumirPedido.setText("<html><b>F8</b> Resumir Pedido</html>");
        btnResumirPedido.setFont(btnResumirPedido.getFont().deriveFont(btnResumirPedido.getFont().getStyle() & ~Font.BOLD, btnResumirPedido.getFont().getSize()+2));
        btnResumirPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnResumirPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnResumirPedido.setMaximumSize(new Dimension(220, 25));
        btnResumirPedido.setMinimumSize(new Dimension(220, 25));
        btnResumirPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnResumirPedido, gridBagConstraints);

        btnNovoPedido.setText("<html><b>F10</b> Novo Pedido</html>");
        btnNovoPedido.setFont(btnNovoPedido.getFont().deriveFont(btnNovoPedido.getFont().getStyle() & ~Font.BOLD, btnNovoPedido.getFont().getSize()+2));
        btnNovoPedido.setHorizontalAlignment(SwingConstants.LEFT);
        btnNovoPedido.setHorizontalTextPosition(SwingConstants.LEFT);
        btnNovoPedido.setMaximumSize(new Dimension(220, 25));
        btnNovoPedido.setMinimumSize(new Dimension(220, 25));
        btnNovoPedido.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnNovoPedido, gridBagConstraints);

        btnConsultarItem.setText("<html><b>F6</b> Consultar Preços</html>");
        btnConsultarItem.setFont(btnConsultarItem.getFont().deriveFont(btnConsultarItem.getFont().getStyle() & ~Font.BOLD, btnConsultarItem.getFont().getSize()+2));
        btnConsultarItem.setHorizontalAlignment(SwingConstants.LEFT);
        btnConsultarItem.setHorizontalTextPosition(SwingConstants.LEFT);
        btnConsultarItem.setMaximumSize(new Dimension(220, 25));
        btnConsultarItem.setMinimumSize(new Dimension(220, 25));
        btnConsultarItem.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 5, 4);
        pnlControls.add(btnConsultarItem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlControls, gridBagConstraints);
    }

    /**
     * Keys pressed in the description field. Down moves focus into the popup, Escape closes it,
     * and Enter picks its first entry. ouvirEventosTeclado also handles Enter from this field on
     * key release, so both paths run for one Enter stroke.
     */
    private void txtDescricaoProdutoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoProdutoKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            produtoSelector.close();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            produtoSelector.selectFirst();
        }
    }

    /**
     * Table shortcuts: Delete removes the selected item, E moves it back into the entry fields for
     * editing, and Enter opens the discount and surcharge dialog for it.
     */
    private void tblItensPedidoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            deletarItem();
        } else if (evt.getKeyCode() == KeyEvent.VK_E) {
            editarItem();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            setarDescontoAcrescimoItem();
        }
    }

    private void tblItensPedidoFocusLost(FocusEvent evt) {
        tblItensPedido.clearSelection();
    }

    private void txtQuantidadeKeyPressed(KeyEvent evt) {
    }

    private void chcReservarEstoqueActionPerformed(ActionEvent evt) {
    }

    private ContatoButton btnConfirmaPedido;

    private ContatoButton btnConfirmaProduto;

    private ContatoButton btnConfirmarItem;

    private ContatoButton btnConsultarItem;

    private ContatoButton btnItens;

    private ContatoButton btnLoggoutUsuario;

    private ContatoButton btnNovoPedido;

    private ContatoButton btnPesProduto;

    private ContatoButton btnPesquisarPedido;

    private ContatoButton btnProdutoMais;

    private ContatoButton btnQuantidadeValor;

    private ContatoButton btnResumirPedido;

    private ContatoCheckBox chcReservarEstoque;

    private ContatoLabel lblCliente;

    private ContatoLabel lblCodigo2;

    private ContatoLabel lblCodigo3;

    private ContatoLabel lblCodigo4;

    private ContatoLabel lblCodigo5;

    private ContatoLabel lblCodigo6;

    private ContatoLabel lblCodigo7;

    private ContatoLabel lblCodigo8;

    private ContatoLabel lblCodigo9;

    private ContatoLabel lblDataEmissao;

    private ContatoLabel lblDataEntrada;

    private ContatoLabel lblIdPedido;

    private ContatoLabel lblIdentificadorPedido;

    private ContatoLabel lblNenhumUsuarioLogado;

    private ContatoLabel lblNomeCliente;

    private ContatoLabel lblStatusBloqueioPedido;

    private ContatoLabel lblValorTotalPedido;

    private ContatoLabel lblValorTotalPedido1;

    private ContatoPanel pnlControls;

    private ContatoPanel pnlInformacoes;

    private ContatoPanel pnlItensPedido;

    private ContatoPanel pnlLabels;

    private ContatoPanel pnlLeftSide;

    private ContatoPanel pnlMain;

    private ContatoPanel pnlProduto;

    private ContatoPanel pnlProdutoValores;

    private ContatoPanel pnlValorTotalPedido;

    private ContatoPanel pnlValoresProduto;

    private ContatoPanel pnlValues;

    private JScrollPane scrollItensPedido;

    private ContatoTable tblItensPedido;

    private ContatoTextField txtDescricaoProduto;

    private ContatoDoubleTextField txtEstoque;

    private ContatoDoubleTextField txtPesoTotalPedido;

    private ContatoDoubleTextField txtQuantidade;

    private ContatoDoubleTextField txtValorTotalPedido;

    private ContatoDoubleTextField txtVlrMaximo;

    private ContatoDoubleTextField txtVlrMinimo;

    private ContatoDoubleTextField txtVlrTotal;

    private ContatoDoubleTextField txtVlrUnitario;

    private ContatoDoubleTextField txtVlrUnitarioTabela;

    /**
     * Binds the suggestion popup to the description field and sets the display fields read-only.
     * The unit-price enable rule is read from the billing options only here, at construction time.
     * The label helpers just make the client, order and date labels visible.
     */
    private void initFields() {
        produtoSelector = new ProdutoSelectorFrame(txtDescricaoProduto);
        txtEstoque.setReadOnly();
        txtVlrTotal.setReadOnly();
        txtValorTotalPedido.setEditable(false);
        txtVlrTotal.setReadOnly();
        txtDescricaoProduto.requestFocus();
        txtValorTotalPedido.setDontController();
        txtPesoTotalPedido.setDontController();


        exibrLabelCliente();
        exibrLabelIdPedido();
        exibirLabelDataEntrada();
        enabledDisabledValorUnitario();
        btnConfirmarItem.setFocusable(true);
    }

    /**
     * Adds Tab to the description field's forward traversal keys. It registers this panel for
     * every button, and as focus listener on the quantity, unit-price and confirm-button
     * components, so leaving any of them runs calculaValorTotal.
     */
    private void initListeners() {
        initEnterEvent(txtDescricaoProduto, KeyEvent.VK_TAB);
        produtoSelector.setListener(this);

        btnItens.addActionListener(this);
        btnProdutoMais.addActionListener(this);
        btnPesProduto.addActionListener(this);
        btnConfirmaPedido.addActionListener(this);
        btnConfirmaProduto.addActionListener(this);
        btnQuantidadeValor.addActionListener(this);
        btnPesquisarPedido.addActionListener(this);
        btnLoggoutUsuario.addActionListener(this);
        btnResumirPedido.addActionListener(this);
        btnConsultarItem.addActionListener(this);
        btnNovoPedido.addActionListener(this);
        txtVlrUnitario.addFocusListener(this);
        txtQuantidade.addFocusListener(this);
        btnConfirmarItem.addActionListener(this);
        btnConfirmarItem.addFocusListener(this);
    }

    private void txtDescricaoProdutoKeyPressed() {
        produtoSelector.requestFocus();
    }

    /**
     * The current traversal set is copied into a new HashSet before adding the key, because the
     * set returned by getFocusTraversalKeys cannot be modified in place.
     */
    private void initEnterEvent(JComponent comp, int keyCode) {
        final HashSet conj = new HashSet(comp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(keyCode, 0));
        comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Derives the item totals from the two editable fields. For example, quantity 3 and unit price
     * 12.50 give 37.50, which is written into valorTotal, valorTotalBruto and
     * valorTotalComImpostos alike, since no discount or tax is applied at this stage. The first
     * grade entry gets the whole quantity, because getGradeItensPedido attaches at most one grade.
     * Without a current item nothing changes.
     */
    private void calculaValorTotal() {
        if (getCurrentItemPedido() != null) {
            txtVlrTotal.setDouble(txtQuantidade.getDouble() * txtVlrUnitario.getDouble());
            getCurrentItemPedido().setValorUnitario(txtVlrUnitario.getDouble());
            getCurrentItemPedido().setQuantidadeTotal(txtQuantidade.getDouble());
            ((GradeItemPedido) getCurrentItemPedido().getGradeItemPedido().get(0)).setQuantidade(txtQuantidade.getDouble());
            getCurrentItemPedido().setValorTotal(txtVlrTotal.getDouble());
            getCurrentItemPedido().setValorTotalBruto(txtVlrTotal.getDouble());
            getCurrentItemPedido().setValorTotalComImpostos(txtVlrTotal.getDouble());
        }
    }

    /**
     * Needs a logged user before the client dialog opens. The dialog returns five positions:
     * billing unit, observation, payment conditions, installment string and nature of operation.
     * The unit is stored in the field before the financial check because that check reads the
     * field. If the check throws, criarPedido is skipped and no order exists. The local observacao
     * shadows the field, so the field keeps its old value.
     */
    private void pesqCliente() throws ExceptionService {
        if (!logarUsuario()) {
            return;
        }
        Object[] ob = SelecionarClienteFrame.showDialog(unidadeFatCliente, getObservacao(), this);
        setCurrentListener(this);
        unidadeFatCliente = (UnidadeFatCliente) ob[0];

        String observacao = (String) ob[1];
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) ob[2];
        String parcelas = (String) ob[3];
        NaturezaOperacao natOperacao = (NaturezaOperacao) ob[4];

        validarPesquisarFinanceiroCliente();
        criarPedido(unidadeFatCliente, observacao, condicoesPagamento, parcelas, natOperacao);

        clienteToScreen();
        dataEmissaoToScreen();
        txtDescricaoProduto.requestFocus();
    }

    //EXIBÇÃO DE LABELS.

    private void clienteToScreen() {
        // Shows the client's person name, or "não informado" when no billing unit is set.
        if (getUnidadeFatCliente() != null) {
            lblCliente.setText(getUnidadeFatCliente().getCliente().getPessoa().getNome());
        } else {
            lblCliente.setText("não informado");
        }
    }

    //INICIO METODOS PARA ITEMPEDIDO

    private void confirmarProduto() {
        // calculaValorTotal runs first so the item reflects the fields even if focus never left
        // them. An item opened through editarItem is the same instance already in the order's
        // list, so the contains check keeps it from being added twice. The totals are refreshed
        // before clearProdutoItem empties the entry fields and clears currentItemPedido. Any
        // Throwable is logged and shown.
        try {
            Pedido pedido = (Pedido) currentObject;

            calculaValorTotal();

            if (!validarItem()) {
                return;
            }
            if (!pedido.getItemPedido().contains(getCurrentItemPedido())) {
                pedido.getItemPedido().add(getCurrentItemPedido());
            }

            calcularValorTotalPedido();
            calcularPesoTotalPedido();

            clearProdutoItem();
            tblItensPedido.addRows(pedido.getItemPedido(), false);

            setCurrentListener(this);
            currentObject = pedido;
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o item do pedido.\n" + ex.getMessage());
        }
    }

    /**
     * Checks run in a fixed order: product, quantity, unit price, total. The first failure shows a
     * message, focuses the offending field and returns false. After that, the shared release
     * component validates the item against the billing and financial options.
     */
    private boolean validarItem() throws ExceptionService, ExceptionValidacaoPedidos {
        if (getProduto() == null) {
            DialogsHelper.showError("Informe o produto.");
            txtDescricaoProduto.requestFocus();
            return false;
        }
        if (txtQuantidade.getDouble() <= 0.0d) {
            DialogsHelper.showError("Informe a quantidade.");
            txtQuantidade.requestFocus();
            return false;
        }
        if (txtVlrUnitario.getDouble() <= 0.0d) {
            DialogsHelper.showError("Informe o valor unitario.");
            txtVlrUnitario.requestFocus();
            return false;
        }
        if (txtVlrTotal.getDouble() <= 0.0d) {
            DialogsHelper.showError("Informe o valor total.");
            txtVlrTotal.requestFocus();
            return false;
        }

        if (txtQuantidade.getDouble() <= 0.0d) {
            if (DialogsHelper.showQuestion("Produto sem estoque, continuar?") != 0) {
                txtDescricaoProduto.requestFocus();
                return false;
            }
        }

        ValidacaoPedidoItem val = CompValidacaoLiberacaoPedido.validarItemPedido(StaticObjects.getOpcoesFaturamento(), getCurrentItemPedido(), null, StaticObjects.getOpcaoFinanceira(), EnumValidacaoPedido.PEDIDO);

        // 2: erro que impede o item; 1: apenas alerta
        if (val.contemErro((short) 2)) {
            // Blocking problems are listed and the item is rejected. Alert-level problems below
            // are listed, but the method still returns true.
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            return false;
        }
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }

        return true;
    }

    /**
     * Applies the same quantity, unit-price and total checks as validarItem, but requires a kit
     * instead of a product and skips the release validation.
     */
    private boolean validarKitProdutos() {
        if (kitProdutos == null) {
            DialogsHelper.showError("Informe o kit de produtos produto.");
            txtDescricaoProduto.requestFocus();
            return false;
        }
        if (txtQuantidade.getDouble() <= 0.0d) {
            DialogsHelper.showError("Informe a quantidade.");
            txtQuantidade.requestFocus();
            return false;
        }
        if (txtVlrUnitario.getDouble() <= 0.0d) {
            DialogsHelper.showError("Informe o valor unitario.");
            txtVlrUnitario.requestFocus();
            return false;
        }
        if (txtVlrTotal.getDouble() <= 0.0d) {
            DialogsHelper.showError("Informe o valor total.");
            txtVlrTotal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The checks run in this order: client chosen, whole quantity when the product forbids
     * fractions, logged user (which may open the login dialog), then a positive unit price. Only a
     * non-null product leads to confirmarProduto. When only a kit is set, nothing is added. Focus
     * returns to the description field in every case that passes the early checks.
     */
    private void confirmarItem() {
        if (getUnidadeFatCliente() == null) {
            DialogsHelper.showInfo("Informe o cliente.");
            return;
        }
        if (!validarNumeroFracionado(txtQuantidade.getDouble())) {
            DialogsHelper.showInfo("O produto não aceita quantidade fracionada!");
            return;
        }
        if (!logarUsuario()) {
            return;
        }
        if (txtVlrUnitario.getDouble() <= 0) {
            DialogsHelper.showInfo("O valor unitário tem que ser maior que zero!");
            return;
        }
        if (produto != null) {
            confirmarProduto();
        } else if (kitProdutos == null) {
            DialogsHelper.showInfo("Selecione um produto ou kit de produtos.");
        }
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Installs the order-item table and column models in place of the placeholder. The table is
     * left read-write.
     */
    private void initTables() {
        tblItensPedido.setReadWrite();
        tblItensPedido.setModel(new ItemPedidoOtimizadoTableModel(null));
        tblItensPedido.setColumnModel(new ItemPedidoOtimizadoColumnModel());
        tblItensPedido.setGetOutTableLastCell(false);
        tblItensPedido.setProcessFocusFirstCell(false);
    }

    /**
     * Moves focus into the table and selects the first row, so Delete, E and Enter have a target
     * right away.
     */
    private void itens() {
        tblItensPedido.requestFocus();
        tblItensPedido.setSelectRows(0, 0);
    }

    /**
     * The selected row is removed from the table, and the order's item list is then rebuilt from
     * the remaining table objects, so the table is the source for removal. calcularValores redoes
     * apportioning, taxes and totalizers before the screen totals are refreshed from the updated
     * items.
     */
    private void deletarItem() {
        ItemPedido itemPedido = (ItemPedido) tblItensPedido.getSelectedObject();
        if (itemPedido == null) {
            DialogsHelper.showInfo("Primeiro, selecione um item para ser excluído.");
            return;

        }
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }
        setCurrentItemPedido(null);
        tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        tblItensPedido.repaint();
        Pedido p = (Pedido) currentObject;
        p.setItemPedido(tblItensPedido.getObjects());
        this.calcularValores(p);
        txtDescricaoProduto.requestFocus();
        tblItensPedido.clearSelection();
        setCurrentListener(this);

        this.calcularValorTotalPedido();
        calcularPesoTotalPedido();
    }

    /**
     * The selected row leaves the table, but the item stays in the order's list. When
     * confirmarProduto runs later, its contains check finds the item and only the table is
     * refilled. itemToScreen also sets produto, so confirmarItem takes the product path.
     */
    private void editarItem() {
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }
        setCurrentItemPedido((ItemPedido) tblItensPedido.getSelectedObject());
        tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        itemToScreen();
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Shows the item as "identifier - name", whereas preencherProduto shows only the name. The
     * table-price field gets the item's suggested value. Without an item the entry fields are
     * cleared.
     */
    private void itemToScreen() {
        if (getCurrentItemPedido() != null) {
            produto = getCurrentItemPedido().getProduto();
            txtDescricaoProduto.setText(getCurrentItemPedido().getProduto().getIdentificador() + " - " + getCurrentItemPedido().getProduto().getNome());
            txtVlrTotal.setDouble(getCurrentItemPedido().getValorTotal());
            txtVlrUnitario.setDouble(getCurrentItemPedido().getValorUnitario());
            txtVlrMinimo.setDouble(getCurrentItemPedido().getValorMinimo());
            txtVlrMaximo.setDouble(getCurrentItemPedido().getValorMaximo());
            txtVlrUnitarioTabela.setDouble(getCurrentItemPedido().getValorSugerido());
            txtQuantidade.setDouble(getCurrentItemPedido().getQuantidadeTotal());
        } else {
            clearProdutoItem();
        }
    }

    /**
     * Alterna o foco entre produto, quantidade e valor unitário.
     */
    private void qtdValor() {
        // Cycles focus with F3. From quantity it goes to the unit price when that field is
        // enabled, and from the description it goes to quantity. Anything else, including the unit
        // price itself or a disabled price field, sends focus back to the description.
        if ((FocusManager.getCurrentManager().getFocusOwner() != null) && (FocusManager.getCurrentManager().getFocusOwner() == txtQuantidade) && (txtVlrUnitario.isEnabled())) {
            txtVlrUnitario.requestFocus();
        } else if (FocusManager.getCurrentManager().getFocusOwner() != null && FocusManager.getCurrentManager().getFocusOwner() == txtDescricaoProduto) {
            txtQuantidade.requestFocus();
        } else {
            txtDescricaoProduto.requestFocus();
        }
    }

    /**
     * Opens the relationship frame through the menu dispatcher, then casts the body panel's
     * current content to that frame and loads the client's person into it. Without a client, only
     * an error is shown.
     */
    private void goToMarketing() {
        if (getUnidadeFatCliente() != null) {
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estatísticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            r.pessoaToScreen(getUnidadeFatCliente().getCliente().getPessoa());
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    /**
     * Runs only when the billing option for showing stock equals 1, the same flag afterShow uses
     * to show the field. The balance is taken for the current product, today and the logged
     * company. A null result shows 0. On a service error the field keeps its previous value and a
     * message is shown.
     */
    private void calculaEstoque() {
        if ((StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() != null) && (StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque().shortValue() == 1)) {
            try {
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new Date(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
                txtEstoque.setDouble(saldo != null ? saldo.getQuantidade() : 0d);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular o saldo de estoque do produto.");
            }
        }
    }

    /**
     * A return of 0 from the question dialog is taken as yes. clearScreen also logs the user out,
     * so newAction, through novoPedido, asks for login again before the client dialog.
     */
    private void cancelarPedido() {
        if (DialogsHelper.showQuestion("Deseja cancelar o pedido?") == 0) {
            clearScreen();
            try {
                newAction();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    //FIM METODOS PARA ITEMPEDIDO.

    @Override
    public void currentObjectToScreen() {
        // Paints a loaded or new order. A null identifier reads "Novo pedido". The value and
        // weight totals come from the order's stored fields and are not recalculated here. The
        // reservation checkbox takes the order's flag.
        Pedido vo = (Pedido) currentObject;

        if (vo != null) {

            if (vo.getIdentificador() != null) {
                lblIdentificadorPedido.setText(vo.getIdentificador().toString());
            } else {
                lblIdentificadorPedido.setText("Novo pedido");
            }
            setUnidadeFatCliente(vo.getUnidadeFatCliente());
            clienteToScreen();

            tblItensPedido.addRows(vo.getItemPedido(), false);
            txtValorTotalPedido.setDouble(vo.getValorTotal());
            txtPesoTotalPedido.setDouble(vo.getPesoTotal());
            setObservacao(vo.getObservacao());

            lblDataEmissao.setText(DateUtil.dateToStr(vo.getDataEmissao(), "dd/MM/yyyy"));
            chcReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * All persistence and finder lookups for this panel go through the order DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedido();
    }

    /**
     * Direct lookup by key is refused; orders are opened through pesquisarPedido or findAction.
     */
    @Override
    public void findFromPrimaryKey(Object key) {
        DialogsHelper.showInfo("Operação não permitida.");
    }

    @Override
    public void getFirstFocus() {
        txtDescricaoProduto.requestFocus();
    }

    /**
     * Resets the panel to its idle state: empty table, no client, product, order or item, block
     * flag 0 and its label cleared, label texts back to "não informado", and no observation. It
     * also logs the user out, which resets the tab title and the user label.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItensPedido.clear();
        unidadeFatCliente = null;
        produto = null;
        currentObject = null;
        setCurrentItemPedido(null);
        setUnidadeFatCliente(null);
        setBloquearPedido((short) 0);
        lblStatusBloqueioPedido.setText("");
        lblCliente.setText("não informado");
        lblIdentificadorPedido.setText("não informado");
        lblDataEmissao.setText("não informado");
        setObservacao(null);
        setUsuarioCorrente(null);
        usuarioToScreen();

    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Buttons run the same actions as their function keys in ouvirEventosTeclado. Both the F1
     * button and the icon confirm button call confirmarItem.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnProdutoMais)) {
            this.produtosMaisPedidos();
        } else if (e.getSource().equals(btnQuantidadeValor)) {
            qtdValor();
        } else if (e.getSource().equals(btnConfirmaProduto)) {
            confirmarItem();
        } else if (e.getSource().equals(btnPesProduto)) {
            findProduto();
        } else if (e.getSource().equals(btnItens)) {
            itens();
        } else if (e.getSource().equals(btnConfirmaPedido)) {
            confirmarPedido();
        } else if (e.getSource().equals(btnPesquisarPedido)) {
            pesquisarPedido();
        } else if (e.getSource().equals(btnLoggoutUsuario)) {
            logoutUsuario();
        } else if (e.getSource().equals(btnResumirPedido)) {
            resumirPedido();
        } else if (e.getSource().equals(btnNovoPedido)) {
            novoPedido();
        } else if (e.getSource().equals(btnConsultarItem)) {
            consultarPrecosProdutos();
        } else if (e.getSource().equals(btnConfirmarItem)) {
            confirmarItem();
        }

    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Fires for the quantity field, the unit-price field and the confirm button, keeping the
     * current item's totals in step with what was typed.
     */
    @Override
    public void focusLost(FocusEvent e) {
        calculaValorTotal();
    }

    @Override
    public boolean isValidBeforeSave() {
        return false;
    }

    @Override
    public void newAction() throws ExceptionService {
        novoPedido();
    }

    /**
     * Applies the billing options each time the panel is shown. Stock quantity is visible only
     * when its flag is 1. The reservation checkbox is visible and pre-checked only when the
     * reservation flag is 1; otherwise it is hidden and unchecked. novoPedido repeats the
     * reservation rule for every new order.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        txtDescricaoProduto.requestFocus();

        if ((StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() != null) && (StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque().shortValue() == 1)) {
            txtEstoque.setVisible(true);
            lblCodigo7.setVisible(true);
        } else {
            lblCodigo7.setVisible(false);
            txtEstoque.setVisible(false);
        }

        if ((StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() != null) && (StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() == 1)) {
            chcReservarEstoque.setVisible(true);
            chcReservarEstoque.setSelectedFlag((short) 1);
        } else {
            chcReservarEstoque.setVisible(false);
            chcReservarEstoque.setSelectedFlag((short) 0);
        }
    }


    @Override
    public void initializeObject(Object o) {
        Pedido vo = (Pedido) o;
    }

    /**
     * Menu option ids map to actions: 0 prints the BI packing list for the current order, 1 opens
     * the extra options, 2 reloads the order from the database, and 3 reopens the report dialog.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            OutrasOpcoesFechPedidoFrame.imprimirRomaneioBI((Pedido) currentObject);
        } else if (option.getIdOption() == 1) {
            maisOpcoes();
        } else if (option.getIdOption() == 2) {
            recarregarPedido();
        } else if (option.getIdOption() == 3) {
            reimprimirPedido();
        }
    }

    /**
     * Opens the order report dialog for the current order, or shows an error when none is loaded;
     * reimprimirPedido behaves the same way.
     */
    @Override
    public void print() throws ExceptionService {
        if (currentObject != null) {
            Pedido pedido = (Pedido) currentObject;
            RelatoriosPedidoDialogFrame.showDialog(pedido);
        } else {
            DialogsHelper.showError("Primeiro, selecione um Pedido!");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * PRODUTOS NÃO FATURADOS DO CLIENTE.
     */
    private Double pedidosNaoFaturados() throws ExceptionService {
        // Asks the order service operation named
        // qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais for a quantity, passing the
        // current product and the logged company, and returns the Double it yields unchanged.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("produto", produto);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        Double qtde = (Double) ServiceFactory.getPedidoService().execute(request, "qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais");
        return qtde;
    }//fim pegar metodo pedidosNaoFaturados

    @Override
    public void kitSelecionado(TabelaPrecoCupomKit kit) {
        produto = null;
    }//fim selecionado listener kit produtos.

    /**
     * Called by the suggestion popup. A picked product replaces any kit and goes straight through
     * processaProduto, the same path the finder dialogs use.
     */
    @Override
    public void produtoSelecionado(Produto selecionado) {
        produto = selecionado;
        kitProdutos = null;
        processaProduto();
    }//fim selecionado listener produtos.

    /**
     * FINDER PRODUTO
     */
    private void findProduto() {
        // The dialog title names the client when one is set. A null result clears the entry fields
        // instead of keeping the previous product.
        String titulo = "Selecionar pedidos";
        if (getUnidadeFatCliente() != null) {
            titulo = "Cliente " + getUnidadeFatCliente().getCliente().getPessoa().getNome();
        }
        setProduto(SelecionarProdutoEspSubFrame.showDialog(this, titulo));
        setCurrentListener(this);
        if (produto != null) {
            processaProduto();
        } else {
            clearProdutoItem();
        }
    }//fim finder produto.

    /**
     * Shared path for every way of picking a product. It fills the description, builds and prices
     * a new item, reads stock, and then sets quantity 1 with focus on it so the user types the
     * real amount. A missing order, fiscal model or grade ends up in the catch block, which shows
     * the message and clears the entry.
     */
    private void processaProduto() {

        try {
            if (isBloqueioAnaliseFinanceiraAnt() && getBloquearPedido() == 1) {
                DialogsHelper.showInfo("Pedido bloqueado.");
                return;
            }
            preencherProduto(getProduto());
            criarItemAndCalcularPreco();
            calculaEstoque();
            txtQuantidade.setDouble(1d);
            txtQuantidade.requestFocus();
        } catch (ExceptionService | ExceptionModeloFiscalNotFound | ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearProdutoItem();
            txtDescricaoProduto.requestFocus();
            txtDescricaoProduto.requestFocusInWindow();
        }
    }//fim processar produto.

    /**
     * Requires an order, which means a client has been chosen. Without one, the entry is cleared
     * and an exception carries the message that processaProduto shows. Prices, limits, cost and
     * commission come from the price-table utility, using the order's payment terms, currency,
     * issue date, client, representative and nature of operation. With quantity 1, all three
     * totals equal the unit price: a suggested value of 8.90 gives 8.90 each.
     */
    private ItemPedido criarItemPedido(Produto p) throws ExceptionService, ExceptionModeloFiscalNotFound, ProdutoSemGradesException {

        Pedido pedido = (Pedido) currentObject;
        if (pedido == null) {
            clearProdutoItem();
            throw new ExceptionService("Primeiro, informe o Cliente para o novo Pedido!");
        }
        ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(pedido.getCondicoesPagamento(), pedido.getCondPagMut(), StaticObjects.getOpcoesFaturamento().getMoeda(), pedido.getDataEmissao(), null, pedido.getUnidadeFatCliente(), pedido.getRepresentante(), p, pedido.getNaturezaOperacao(), null);

        Double valorCusto = val.getValorCusto();
        Double valorMaximo = val.getValorMaximo();
        Double valorMinimo = val.getValorMinimo();
        Double percComissao = val.getComissaoItemPedido().getPercComissao();
        Double valorVenda = val.getValorSugerido();

        ItemPedido itemPedido = new ItemPedido();
        itemPedido.setPedido(pedido);
        itemPedido.setProduto(p);
        itemPedido.setUnidadeMedida(p.getUnidadeMedida());
        itemPedido.setValorUnitario(valorVenda);
        itemPedido.setFatorConversao(1d);
        itemPedido.setQuantidadeTotal(1d);

        itemPedido.setValorTotalBruto(itemPedido.getValorUnitario() * itemPedido.getQuantidadeTotal());
        itemPedido.setValorTotal(itemPedido.getValorUnitario() * itemPedido.getQuantidadeTotal());
        itemPedido.setValorTotalComImpostos(itemPedido.getValorUnitario() * itemPedido.getQuantidadeTotal());

        itemPedido.setValorMaximo(valorMaximo);
        itemPedido.setValorMinimo(valorMinimo);
        itemPedido.setValorCusto(valorCusto);
        itemPedido.setPercComissao(percComissao);

        // Each item gets the first matching fiscal model and at most one grade. An empty
        // ItemPedidoFiscal is linked in both directions, leaving its tax values to be filled later
        // by calcularImpostos.
        itemPedido.setModeloFiscal(findModelosFiscais(itemPedido));
        itemPedido.setGradeItemPedido(getGradeItensPedido(itemPedido));

        ItemPedidoFiscal itemPedidoFiscal = new ItemPedidoFiscal();
        itemPedidoFiscal.setItemPedido(itemPedido);
        itemPedido.setItemPedidoFiscal(itemPedidoFiscal);

        itemPedido.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
        itemPedido.setFormTabDinCalcComissao(val.getComissaoItemPedido().getAvaliadorExpFormulasCalComissao());
        itemPedido.setTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());

        return itemPedido;
    }//fim criar item pedido e calcular o preço do item.

    /**
     * Todo o processo de criação de item e calculação de seus valores.
     */
    private void criarItemAndCalcularPreco() throws ExceptionService, ExceptionModeloFiscalNotFound, ProdutoSemGradesException {
        // Stores the new item as current and shows its prices. The table-price field keeps the
        // priced value for comparison while the user edits the unit price. calculaValorTotal uses
        // whatever quantity is in the field at this moment. processaProduto then resets the field
        // to 1, and the next focus loss recomputes.
        ItemPedido itemPedido = criarItemPedido(getProduto());
        currentItemPedido = itemPedido;
        txtVlrUnitario.setDouble(itemPedido.getValorUnitario());
        txtVlrMinimo.setDouble(itemPedido.getValorMinimo());
        txtVlrMaximo.setDouble(itemPedido.getValorMaximo());
        txtVlrUnitarioTabela.setDouble(itemPedido.getValorUnitario());
        calculaValorTotal();
    }

    /**
     * Preenche formulário com o produto selecionado
     */
    private void preencherProduto(Produto produto) {
        // Only the product name is shown here, while itemToScreen prefixes the identifier.
        txtDescricaoProduto.setText(produto.getNome());
    }//fim preencher produto

    /**
     * Limpa o produto no formulário.
     */
    private void clearProdutoItem() {
        // Quantity resets to 1 rather than empty, so the next product starts with a usable amount.
        // Clearing currentItemPedido makes later focus losses do nothing until another product is
        // priced. The commission percentage returns to 0.0.
        setProduto(null);
        kitProdutos = null;
        txtDescricaoProduto.clear();
        txtQuantidade.setDouble(1d);
        txtVlrTotal.clear();
        txtVlrUnitario.clear();
        txtVlrUnitarioTabela.clear();
        txtVlrMinimo.clear();
        txtVlrMaximo.clear();
        txtDescricaoProduto.requestFocus();
        txtEstoque.clear();
        setCurrentItemPedido(null);
        percComissaoProd = 0.0;
    }//fim clear tela de produtos.

    private void setProduto(Produto produto) {
        this.produto = produto;
    }

    private Produto getProduto() {
        return produto;
    }

    /**
     * Central function-key dispatcher, fed on key release by keyEvent. Escape only returns focus
     * to the description field. Enter counts only while the description field has focus: it
     * accepts the first suggestion if the popup is open and always moves on to quantity.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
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
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F12) {
            confirmarPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
            pesquisarPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && txtDescricaoProduto.hasFocus()) {
            if (produtoSelector.isVisible()) {
                produtoSelector.selectFirst();
            }
            txtQuantidade.requestFocus();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F11) {
            logoutUsuario();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
            resumirPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F10) {
            novoPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            consultarPrecosProdutos();
        }
    }//fim ouvir eventos de tecla.

    /**
     * Replaced only by this panel. The calls after dialogs return point it back at this panel so
     * the function keys reach it again.
     */
    public void setCurrentListener(OuvirEventosTeclado currentListener) {
        this.currentListener = currentListener;
    }

    /**
     * Ações dos botoes.
     */
    private void pesquisarPedido() {
        // With an order in progress, a non-zero answer keeps it. The screen is cleared, and the
        // user logged out, before the id dialog opens, so a rejected or cancelled search leaves an
        // empty panel. Orders are rejected when they belong to another company, when their
        // situation cancels titles, when their first expedition has an own invoice, or when their
        // situation blocks editing.
        if (currentObject != null) {
            int showQuestion = DialogsHelper.showQuestion("Deseja pesquisar um novo pedido, e descartar o pedido que está sendo feito?");
            if (showQuestion != 0) {
                return;
            }
        }
        this.clearScreen();
        Pedido p = InformarIdPedidoFrame.showDialog(this);
        setCurrentListener(this);

        if (p != null) {
            if (!p.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Pedido não `foi feito na empresa logada. " + p.getEmpresa().getPessoa().getNome());
                return;
            }
            if ((p != null) && (p.getSituacaoPedido().getCancelarTitulos() != null) && (p.getSituacaoPedido().getCancelarTitulos().equals((short) 1))) {
                DialogsHelper.showInfo("Não é permitido a edição de um pedido cancelado!");
                return;
            }
            if ((p != null) && (p.getExpedicao() != null) && (!p.getExpedicao().isEmpty())) {
                Expedicao expedicao = p.getExpedicao().get(0);
                if (expedicao.getNotaFiscalPropria() != null) {
                    DialogsHelper.showInfo("Não é permitido a edição de um pedido que já foi faturado!");
                    return;
                }

            }
            if ((p != null) && (p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals((short) 1))) {
                DialogsHelper.showInfo("Não é permitido a edição de um pedido com a situação do pedido: " + p.getSituacaoPedido().getDescricao() + " !");
                return;
            }
        }
        currentObject = p;
        currentObjectToScreen();
    }//fim pesquisar pedidos.

    /**
     * Only builds an order when none exists; otherwise the arguments are ignored. All four dates
     * are today. Carrier and freight type come from the client's billing data when set, falling
     * back to the billing options. The sequence number starts at 1, and the situation comes from
     * the options. The tab title then switches to the user's first name.
     */
    private void criarPedido(UnidadeFatCliente unidadeFatCliente, String observacao, CondicoesPagamento condicoesPagamento, String parcelas, NaturezaOperacao naturezaOperacao) {
        Pedido pedido = (Pedido) currentObject;
        if (pedido == null) {
            pedido = new Pedido();
            boolean bloq = isBloqueioAnaliseFinanceiraAnt();
            if (bloq) {
                bloquearPedido = 1;
            }

            pedido.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            pedido.setUsuario(getUsuarioCorrente());
            pedido.setRepresentante(getRepresentante());
            pedido.setDataCadastro(new Date());
            pedido.setDataEmissao(new Date());
            pedido.setDataPrevisaoFat(new Date());
            pedido.setDataPrevisaoSaida(new Date());
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setUnidadeFatCliente(unidadeFatCliente);
            pedido.setObservacao(observacao);
            pedido.setCondicoesPagamento(condicoesPagamento);
            pedido.setCondPagMut(parcelas);

            if ((pedido.getUnidadeFatCliente() != null) && (pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora() != null)) {
                pedido.setTransportador(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
            } else {
                pedido.setTransportador(StaticObjects.getOpcoesFaturamento().getTransportador());
            }

            if ((pedido.getUnidadeFatCliente() != null) && (pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete() != null)) {
                pedido.setTipoFrete(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
            } else {
                pedido.setTipoFrete(StaticObjects.getOpcoesFaturamento().getTipoFrete());
            }

            pedido.setMoeda(StaticObjects.getOpcoesFaturamento().getMoeda());
            pedido.setNaturezaOperacao(naturezaOperacao);
            pedido.setNrSequencialPedido(1);
            pedido.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());

            if (pedido.getUnidadeFatCliente() != null) {
                pedido.setTipoConsumidor(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor());
            }
            pedido.setTipoDataTitulo((short) 0);

            changeTabTitle();
        }
        currentObject = pedido;
    }//fim criar pedido

    /**
     * Needs a logged user, a reserve stock center whenever reservation is checked, and at least
     * one table row. A failing financial check throws into the catch block, which shows its
     * message. The closing dialog returns the order and a Boolean. Only on true is the order added
     * to the list, shown in the extra-options dialog and cleared; otherwise the returned order
     * stays current.
     */
    private void confirmarPedido() {
        try {
            if (!logarUsuario()) {
                return;
            }

            if (chcReservarEstoque.isSelected() && (StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva() == null)) {
                DialogsHelper.showError("Primeiro, informe o Centro de Estoque Reserva em Opções de Faturamento.");
                return;
            }
            if (tblItensPedido.getObjects().isEmpty()) {
                DialogsHelper.showError("Informe os itens do Pedido.");
                return;
            }
            validarPesquisarFinanceiroCliente();
            Pedido p = (Pedido) currentObject;


            setarNrSequencialItens(p);
            setarEstoqueReserva(p);

            this.calcularValores(p);
            Object[] o = ConfirmaPedidoFrame2.showFechamentoPedido(p, this);
            setCurrentListener(this);
            currentObject = o[0];
            Boolean conf = (Boolean) o[1];
            if (conf) {
                getList().add(currentObject);

                showMoreOptions((Pedido) currentObject);
                clearScreen();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }//fim confirmar pedido.

    /**
     * Deleting orders from this panel is refused with an exception.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * The renderer override resolves the ItemPedido behind each model row so per-item styling can
     * be applied. As written it returns the default component for every cell.
     */
    private ContatoTable createTable() {
        ContatoTable table = new ContatoTable() {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                ItemPedido m = (ItemPedido) getObject(aux);
                if ((m != null) && (!isLineSelected(row))) {
                }
                return comp;
            }

            // Compares a view row index against the table's selected view rows with a linear scan.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItensPedido.getSelectedRows().length; i++) {
                    if (tblItensPedido.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };

        return table;
    }

    /**
     * True when the user's group equals any group in the list. A user without a group, or an empty
     * list, gives false.
     */
    private boolean usuarioLiberadoParaFechar(Usuario usuario, List<Grupo> grupos) {
        for (Grupo g : grupos) {
            if ((usuario.getGrupo() != null) && (usuario.getGrupo().equals(g))) {
                return true;
            }
        }
        return false;
    }

    private void logoutUsuario() {
        setUsuarioCorrente(null);
        usuarioToScreen();
    }

    private void usuarioToScreen() {
        if (getUsuarioCorrente() != null) {
            lblNenhumUsuarioLogado.setText("Usuário logado: " + getUsuarioCorrente().getPessoa().getNome());
        } else {
            lblNenhumUsuarioLogado.setText("Nenhum usuário logado");
        }
    }

    /**
     * Opens the login dialog only when nobody is logged in. setRepresentante can throw when the
     * user is not a representative; it logs the user out first, and this method then shows the
     * message and returns false. A cancelled dialog leaves no user, which the final check reports
     * with "Deve haver um usuário logado.".
     */
    private boolean logarUsuario() {
        if (getUsuarioCorrente() == null) {
            try {
                setUsuarioCorrente(InformarUsuarioFrame.showDialog(this, getUsuarioCorrente()));
                setCurrentListener(this);
                setRepresentante();
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao pesquisar o usuário.\n" + ex.getMessage());
                return false;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao pesquisar o usuário.\n" + ex.getMessage());
                return false;
            }
        }
        usuarioToScreen();
        if (getUsuarioCorrente() == null) {
            DialogsHelper.showInfo("Deve haver um usuário logado.");
            return false;
        }
        return true;
    }

    /**
     * Passes the table's items and the current order to the summary dialog.
     */
    private void resumirPedido() {
        ResumirProdutosFrame.showDialog(this, tblItensPedido.getObjects(), (Pedido) currentObject);
        setCurrentListener(this);
    }

    /**
     * Only saved orders, those with an identifier, open the extra-options dialog.
     */
    private void maisOpcoes() {
        if ((currentObject != null) && (((Pedido) currentObject).getIdentificador() != null)) {
            showMoreOptions(((Pedido) currentObject));
        } else {
            DialogsHelper.showInfo("Selecione um Pedido.");
        }
    }

    /**
     * Always starts from a cleared screen. The client dialog opens only after a successful login.
     * The reservation checkbox is reset from the options even when login fails. A financial-check
     * failure from pesqCliente is shown here.
     */
    private void novoPedido() {
        try {
            clearScreen();
            if (logarUsuario()) {
                pesqCliente();
            }
            if ((StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() != null) && (StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() == 1)) {
                chcReservarEstoque.setVisible(true);
                chcReservarEstoque.setSelectedFlag((short) 1);
            } else {
                chcReservarEstoque.setVisible(false);
                chcReservarEstoque.setSelectedFlag((short) 0);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }//fim novo pedido.

    /**
     * Bound to F2. It opens the generic finder over the product DAO and treats the result like any
     * other pick; no selection clears the entry fields.
     */
    private void produtosMaisPedidos() {
        produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getDAOProduto());
        if (produto != null) {
            processaProduto();
        } else {
            clearProdutoItem();
        }
    }

    /**
     * Looks up the representative for the user's person. If none is found, the user is logged out
     * and an exception is thrown. With an open order, the order's user is always replaced, but its
     * representative changes only when the billing option allowing that is 1.
     */
    private void setRepresentante() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        if (getUsuarioCorrente() != null) {
            r.setAttribute("pessoa", this.getUsuarioCorrente().getPessoa());
            setRepresentante((Representante) ServiceFactory.getRepresentanteService().execute(r, "findRepresentantePorPessoa"));
            if (getRepresentante() == null) {
                setUsuarioCorrente(null);
                usuarioToScreen();
                throw new ExceptionService("O usuário logado não está cadastrado como um Representante!");
            }

            if (currentObject != null) {
                Pedido pedido = (Pedido) currentObject;
                pedido.setUsuario(getUsuarioCorrente());

                if ((StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() != null) && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed().shortValue() == 1)) {
                    pedido.setRepresentante(getRepresentante());
                }
            }
        }
    }


    /**
     * Procura a primeira grade cor do produto.
     */
    private GradeCor getGradeCor(Produto produto) throws ExceptionService {
        // Fetches the product's first color grade from the grade-color service.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
    }

    /**
     * Lets the user pick one order through the finder and hands it over as a one-element list. It
     * returns false when nothing is chosen.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        List findReturn = null;
        Pedido ped = (Pedido) FinderFrame.findOne(getDAO());
        if (ped == null) {
            return false;
        }
        findReturn = new ArrayList<Pedido>();
        findReturn.add(ped);
        setList(findReturn);
        return true;

    }

    private void salvarAndFecharPedido() throws ExceptionService {
    }

    /**
     * Label cliente.
     */
    private void exibrLabelCliente() {
        lblNomeCliente.setVisible(true);
        lblCliente.setVisible(true);
    }

    /**
     * id pedido.
     */
    private void exibrLabelIdPedido() {
        lblIdPedido.setVisible(true);
        lblIdentificadorPedido.setVisible(true);
    }

    /**
     * data emissão.
     */
    private void exibirLabelDataEntrada() {
        lblDataEmissao.setVisible(true);
        lblDataEntrada.setVisible(true);
    }

    /**
     * Only products whose no-fraction flag is 1 are checked. The value must equal its floor: 2.0
     * passes, 2.5 fails. With no product every value passes.
     */
    private boolean validarNumeroFracionado(Double valor) {
        if (produto != null && produto.getQtdeNaoFracionada() == 1) {
            if (valor.doubleValue() > Math.floor(valor.doubleValue())) {
                return false;
            }
            return true;
        }
        return true;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }


    /**
     * TABELA PREÇOS
     */
    private void consultarPrecosProdutos() {
        // The price dialog receives the current order, possibly null, and the representative. The
        // missing-client error is shown only after the dialog closes. A product returned under the
        // key PRODUCT, written PRODUTO, is priced through processaProduto.
        if (!logarUsuario()) {
            return;
        }
        HashMap h = ConsultaPrecoVariosProdutoFrame.showDialog((Pedido) currentObject, getRepresentante());
        setCurrentListener(this);
        if (this.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe os dados do Cliente!");
            return;
        }

        if ((h != null) && (h.get("PRODUTO") != null)) {
            produto = (Produto) h.get("PRODUTO");
            processaProduto();
        }

    }

    /**
     * Skipped when there is no client or the client's financial record is flagged 1 for no
     * evaluation. A non-zero credit-analysis type with a group of persons analyses the group;
     * otherwise the client alone is analysed. A cause named ExceptionClienteInabilitadoAviso is
     * only shown as a warning. Any other failure is shown and rethrown so callers stop.
     */
    private void validarPesquisarFinanceiroCliente() throws ExceptionService {
        if (this.getUnidadeFatCliente() == null) {
            return;
        }
        if ((getUnidadeFatCliente().getCliente().getFinanceiro().getNaoAvaliarFinanceiro() != null) && (getUnidadeFatCliente().getCliente().getFinanceiro().getNaoAvaliarFinanceiro() == 1)) {
            return;
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unidadeFatCliente", this.getUnidadeFatCliente());
        r.setAttribute("grupoPessoas", this.getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
        r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
        r.setAttribute("valorAdicional", 0d);
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

        try {
            if (!StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0) && (this.getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas() != null)) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            if (!ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
                throw new ExceptionService(ex.getMessage());
            } else {
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }//fim Avaliar Financeiro Cliente

    private void iniciarEventoTimeOutUsuario(final Double tempoTimeOutUsuario) {
        Thread thread = new Thread() {
            // Loops for the life of the thread. It sleeps one second more than the timeout, so a
            // timeout of 60 sleeps 61 seconds, then logs the user out if more than 60 seconds
            // passed since ultimaData. It expects keyEvent to have set ultimaData before the first
            // check. An interruption is logged and the loop continues.
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep((long) (1000d * (1.0 + tempoTimeOutUsuario)));
                        Date atual = new Date();
                        long dif = atual.getTime() - ultimaData.getTime();
                        if (dif > tempoTimeOutUsuario * 1000d) {
                            setUsuarioCorrente(null);
                            usuarioToScreen();
                        }
                    } catch (InterruptedException ex) {
                        java.util.logging.Logger.getLogger(PedidoOtimizadoFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        };
        thread.start();
    }//fim iniciar evento do timeOutUsuario.

    private boolean isBloqueioAnaliseFinanceiraAnt() {
        return false;
    }

    private Pedido getCurrentPedidoOtimizado() {
        return (Pedido) currentObject;
    }

    /**
     * Re-reads the current order by identifier from the order DAO, repaints it, and reports its
     * status: release flag 1 reads Liberado, anything else Bloqueado.
     */
    private void recarregarPedido() {
        Pedido ped = getCurrentPedidoOtimizado();
        if (ped == null) {
            DialogsHelper.showInfo("Nenhum pedido corrente.");
            return;
        }
        try {
            ped = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedido(), ped.getIdentificador());
            setCurrentObject(ped);
            currentObjectToScreen();
            DialogsHelper.showInfo("Pedido nr. " + ped.getIdentificador().toString() + " recarregado. Status: " + (ped.getLiberacaoPedidoPed().getLiberado().shortValue() == 1 ? "Liberado" : "Bloqueado"));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível carregar o pedido.");
        }

    }

    public short getBloquearPedido() {
        return bloquearPedido;
    }

    /**
     * Keeps the red status label in step: 1 shows "Pedido bloqueado.", and any other value empties
     * it.
     */
    public void setBloquearPedido(short bloquearPedido) {
        this.bloquearPedido = bloquearPedido;
        if (bloquearPedido == 1) {
            lblStatusBloqueioPedido.setText("Pedido bloqueado.");
        } else {
            lblStatusBloqueioPedido.setText("");
        }
    }

    /**
     * Starts a new order and turns a failure into an unchecked exception after showing it.
     */
    private void initScreen() {
        try {
            this.newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
    }

    public Usuario getUsuarioCorrente() {
        return usuarioCorrente;
    }

    /**
     * Every change of user, including logout, resets the tab title to "Venda"; changeTabTitle
     * later replaces it with the order title.
     */
    public void setUsuarioCorrente(Usuario usuarioCorrente) {
        this.usuarioCorrente = usuarioCorrente;
        PedidoOtimizadoMainFrame.changeTitle("Venda", this);
    }

    /**
     * Only key releases count. Each one refreshes the inactivity timestamp before being forwarded,
     * so typing in any field keeps the user logged in.
     */
    @Override
    public void keyEvent(KeyEvent key) {
        if (key.getID() == KeyEvent.KEY_RELEASED && currentListener != null) {
            ultimaData = new Date();
            currentListener.ouvirEventosTeclado(key);
        }
    }

    /**
     * Muda o título da aba com o primeiro nome do usuário corrente.
     */
    private void changeTabTitle() {
        // Uses the user's trade name, or the full name when that is blank, cut at the first space:
        // "Loja Central" becomes "Pedido Loja". A name starting with a space is kept whole because
        // indexOf must be greater than 0.
        if (getUsuarioCorrente() != null) {
            String name = getUsuarioCorrente().getPessoa().getNomeFantasia();
            if ((name == null) || (name.trim().length() == 0)) {
                name = getUsuarioCorrente().getPessoa().getNome();
            }
            if (name.indexOf(" ") > 0) {
                name = name.substring(0, name.indexOf(" "));
            }
            PedidoOtimizadoMainFrame.changeTitle("Pedido " + name, this);
        }
    }

    private void reimprimirPedido() {
        if (currentObject != null) {
            Pedido pedido = (Pedido) currentObject;
            RelatoriosPedidoDialogFrame.showDialog(pedido);
        } else {
            DialogsHelper.showError("Primeiro, selecione um Pedido!");
        }
    }

    /**
     * Opens the post-closing options dialog for the given order and then takes keyboard routing
     * back.
     */
    private void showMoreOptions(Pedido ped) {
        OutrasOpcoesFechPedidoFrame.showDialog(((Pedido) ped), this);
        setCurrentListener(this);
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public ItemPedido getCurrentItemPedido() {
        return currentItemPedido;
    }

    public void setCurrentItemPedido(ItemPedido currentItemPedido) {
        this.currentItemPedido = currentItemPedido;
    }

    /**
     * With commission type 2 the product percentage is written first. Without a representative an
     * exception is thrown. Otherwise the representative's percentage is written last, so it is the
     * value the item keeps.
     */
    private void setComissaoItemPedido(ItemPedido item) throws ExceptionService {
        if (StaticObjects.getOpcoesCupomFiscal().getTipoComissao().shortValue() == 2) {
            item.setPercComissao(getPercComissaoProd());
        }
        if (getRepresentante() == null) {
            throw new ExceptionService("É necessário logar com um usuário represenante.");
        } else {
            item.setPercComissao(getRepresentante().getPercentualComissao());
        }
    }//fim pegar comissão.

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    private void setPercComissaoProd(Double valorComissaoProd) {
        this.percComissaoProd = valorComissaoProd;
    }

    public Double getPercComissaoProd() {
        return percComissaoProd;
    }

    /**
     * Recalculates the whole order in place and in a fixed sequence. Header discount, expenses,
     * freight and insurance are apportioned to the items, item values are computed, taxes are
     * added when enabled, and the totalizers are summed. A service error shows a message and
     * returns the order as far as it got.
     */
    public Pedido calcularValores(Pedido pedido) {
        try {
            CoreUtilityFactory.getUtilityPedido().ratearValoresAcessorios(pedido.getItemPedido(), pedido.getValorDescontoInf(), pedido.getPercDescontoInf(), pedido.getTipoDesconto(), pedido.getValorDespAcessoriaInf(), pedido.getPercDespAcessoriaInf(), pedido.getTipoDespAcessInf(), pedido.getValorFreteInf(), pedido.getPercFreteInf(), pedido.getTipoFreteInf(), pedido.getValorSeguroInf(), pedido.getPercSeguroInf(), pedido.getTipoSeguroInf(), StaticObjects.getOpcoesFaturamento());
            CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(pedido.getItemPedido(), pedido.getRepresentante(), pedido.getNaturezaOperacao(), pedido.getEmpresa(), pedido.getDataEmissao(), pedido.getUnidadeFatCliente(), StaticObjects.getOpcoesFaturamento());
            calcularImpostos(pedido);
            calcularTotalizadores(pedido);
            return pedido;
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao calcular valores do Pedido!");
            logger.error(ex.getMessage());
            return pedido;
        }

    }//fim calcular valores do pedido.

    private void calcularImpostos(Pedido pedido) {
        // Runs only with a client and the billing option for preview taxes set to 1. Tax failures
        // are shown but not rethrown, so order confirmation carries on with whatever values the
        // items hold.
        if ((pedido.getUnidadeFatCliente() != null) && (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null) && (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido().shortValue() == 1)) {
            try {
                CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(pedido.getItemPedido(), pedido.getUnidadeFatCliente().getEndereco().getCidade().getUf(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getTipoCalculoST(), pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(), pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(), StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(), pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(), StaticObjects.getEmpresaContabil(), getUnidadeFatCliente(), StaticObjects.getOpcoesFaturamento().getVersaoNFe(), StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao calcular os impostos.");
            } catch (ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }//fim aplicar impostos, somente se tiver marcado como true.

    /**
     * Sums the item values into the order. The Inf sums take only items whose per-item flag is
     * null or 0, the ones that received header-level amounts. Weight counts only condition type 0:
     * 0.5 kg × 10 units × factor 1 gives 5. A bonus with credit/debit 0 adds, any other value
     * subtracts.
     */
    private void calcularTotalizadores(Pedido pedido) {
        Double valorTotalBruto = 0d, valorTotal = 0d, valorTotalComImpostos = 0d, valorDesconto = 0d, valorDescontoInf = 0d, valorBrutoDescontoInf = 0d, valorDesp = 0d, valorDespInf = 0d, valorBrutoDespInf = 0d, valorSeguro = 0d, valorSeguroInf = 0d, valorBrutoSeguroInf = 0d, valorFrete = 0d, valorFreteInf = 0d, valorBrutoFreteInf = 0d, pesoTotal = 0d, volumeTotal = 0d, valorBonusRepTotal = 0d, valorDescFinanc = 0d, valorFaturado = 0d, valorNaoFaturado = 0d, valorBancoCredito = 0d;
        for (ItemPedido it : pedido.getItemPedido()) {
            valorTotalBruto += it.getValorTotalBruto();
            valorTotal += it.getValorTotal();
            valorTotalComImpostos += it.getValorTotalComImpostos();
            valorDesconto += it.getValorDesconto();
            valorDesp += it.getValorDespesaAcessoria();
            valorSeguro += it.getValorSeguro();
            valorFrete += it.getValorFrete();
            if (it.getValorDescFinanceiro() != null) {
                valorDescFinanc += it.getValorDescFinanceiro() * it.getQuantidadeTotal();
            }
            if (it.getBonusRepItem() != null) {
                if (it.getBonusRepItem().getCredDeb() == 0) {
                    valorBonusRepTotal += it.getBonusRepItem().getValorLiquido();
                } else {
                    valorBonusRepTotal -= it.getBonusRepItem().getValorLiquido();
                }
            }
            if (it.getDescontoItem() == null || it.getDescontoItem() == 0) {
                valorDescontoInf += it.getValorDesconto();
                valorBrutoDescontoInf += it.getValorTotalBruto();
            }
            if (it.getFreteItem() == null || it.getFreteItem() == 0) {
                valorFreteInf += it.getValorFrete();
                valorBrutoFreteInf += it.getValorTotalBruto();
            }
            if (it.getSeguroItem() == null || it.getSeguroItem() == 0) {
                valorSeguroInf += it.getValorSeguro();
                valorBrutoSeguroInf += it.getValorTotalBruto();
            }
            if (it.getDespAcessItem() == null || it.getDespAcessItem() == 0) {
                valorDespInf += it.getValorDespesaAcessoria();
                valorBrutoDespInf += it.getValorTotalBruto();
            }
            if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == 0) {
                pesoTotal += it.getProduto().getPesoUnitario() * (it.getQuantidadeTotal() * it.getFatorConversao());
            }
            if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == 0 && it.getProduto().getVolume() != null) {
                volumeTotal += it.getProduto().getVolume() * it.getQuantidadeTotal();
            }
            if (it.getValorFaturado() != null) {
                valorFaturado = valorFaturado + it.getValorFaturado();
            }
            if (it.getValorNaoFaturado() != null) {
                valorNaoFaturado = valorNaoFaturado + it.getValorNaoFaturado();
            }
            if (it.getValorBancoCredito() != null) {
                valorBancoCredito = valorBancoCredito + it.getValorBancoCredito();
            }

        }

        pedido.setValorTotalBruto(valorTotalBruto);

        pedido.setValorTotal(valorTotal);
        pedido.setValorTotalComImpostos(valorTotalComImpostos);
        pedido.setPesoTotal(pesoTotal);
        pedido.setVolumeTotal(volumeTotal);
        pedido.setValorBonusRep(valorBonusRepTotal);
        // The bonus percentage divides by 1 when the total is not positive, so it avoids division
        // by zero: a bonus of 20 on a total of 400 gives 5%.
        pedido.setPercBonusRep((valorBonusRepTotal / (valorTotal > 0d ? valorTotal : 1d)) * 100);
        pedido.setValorBancoCredito(valorBancoCredito);

        getTotalizadorDesconto(valorDesconto, valorDescontoInf, valorTotalBruto, valorBrutoDescontoInf, pedido);
        getTotalizadorFrete(valorFrete, valorFreteInf, valorTotalBruto, valorBrutoFreteInf, pedido);
        getTotalizadorSeguro(valorSeguro, valorSeguroInf, valorTotalBruto, valorBrutoSeguroInf, pedido);
        getTotalizadorDespAcessoria(valorDesp, valorDespInf, valorTotalBruto, valorBrutoDespInf, pedido);
        calcularComissao(pedido);
    }

    /**
     * The dialog returns the changed item or null. The original row is reselected, deleted and
     * replaced by the returned item, which lands at the end of the table. The screen totals are
     * then recomputed from the order's item list.
     */
    private void setarDescontoAcrescimoItem() {
        if (tblItensPedido.getSelectedObject() == null) {
            return;
        }

        ItemPedido old = (ItemPedido) tblItensPedido.getSelectedObject();
        int row = tblItensPedido.getSelectedRow();

        ItemPedido ped = InformarDescAcresItemPedidoFrame.showDialog(this, old);
        setCurrentListener(this);

        if (ped != null) {
            tblItensPedido.setSelectRows(row, row);
            tblItensPedido.deleteSelectedRowsFromStandardTableModel();
            tblItensPedido.addRow(ped);
        }
        calcularValorTotalPedido();
        calcularPesoTotalPedido();
    }//fim setar desconto acrescimo no item



    //INICIO CALCULO - ITENS.
    private ModeloFiscal findModelosFiscais(ItemPedido itemPedido) throws ExceptionService, ExceptionModeloFiscalNotFound {
        // Searches by nature of operation, product, client state, CNPJ, state registration, person
        // category, Suframa flag and logged company, and keeps the first model. An empty or null
        // result throws with the product's identifier and name.
        UnidadeFatCliente cliente = itemPedido.getPedido().getUnidadeFatCliente();
        List lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(itemPedido.getPedido().getNaturezaOperacao(), itemPedido.getProduto(), cliente.getEndereco().getCidade().getUf(), cliente.getCliente().getPessoa().getComplemento().getCnpj(), cliente.getCliente().getPessoa().getComplemento().getInscEst(), cliente.getCliente().getFaturamento().getCategoriaPessoa(), cliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
        if ((lista != null) && (!lista.isEmpty())) {
            return (ModeloFiscal) lista.get(0);
        } else {
            throw new ExceptionService("Nenhum Modelo Fiscal encontrado para o produto: " + itemPedido.getProduto().getIdentificador() + " - " + itemPedido.getProduto().getNome());
        }
    }//fim procurar modelos fiscais para produto.

    /**
     * Keeps only the first grade the utility returns, gives it quantity 1 and links it to the
     * item. A product without grades yields an empty list.
     */
    private List<GradeItemPedido> getGradeItensPedido(ItemPedido itemPedido) throws ProdutoSemGradesException, ExceptionService {
        List<GradeItemPedido> grades = new ArrayList<GradeItemPedido>();
        List lista = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(itemPedido.getProduto(), new ArrayList<GradeItemPedido>(), false);

        if ((lista != null) && (!lista.isEmpty())) {
            GradeItemPedido grade = (GradeItemPedido) lista.get(0);
            grade.setQuantidade(1d);
            grade.setItemPedido(itemPedido);
            grades.add(grade);
            return grades;
        }
        return grades;
    }//fim procurar grades do produto baseado no item pedido.


    /**
     * Screen-only total: the sum of item valorTotal, for example 37.50 + 8.90 = 46.40. With no
     * order it shows 0.
     */
    private void calcularValorTotalPedido() {
        Pedido vo = (Pedido) currentObject;
        Double valorTotal = 0d;
        if (vo != null) {
            for (ItemPedido itemPedido : vo.getItemPedido()) {
                valorTotal += itemPedido.getValorTotal();
            }
        }
        txtValorTotalPedido.setDouble(valorTotal);
    }


    /**
     * Same weight rule as calcularTotalizadores, only condition type 0 counts, but it updates the
     * screen field without touching the order.
     */
    private void calcularPesoTotalPedido() {
        Pedido vo = (Pedido) currentObject;
        Double pesoTotal = 0d;
        if (vo != null) {
            for (ItemPedido it : vo.getItemPedido()) {
                if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == 0) {
                    pesoTotal += it.getProduto().getPesoUnitario() * (it.getQuantidadeTotal() * it.getFatorConversao());
                }
            }
        }
        txtPesoTotalPedido.setDouble(pesoTotal);
    }

    /**
     * Shows the issue date as dd/MM/yyyy, or "não informado" with no order.
     */
    private void dataEmissaoToScreen() {
        Pedido vo = (Pedido) currentObject;
        if (vo != null) {
            lblDataEmissao.setText(DateUtil.dateToStr(vo.getDataEmissao(), "dd/MM/yyyy"));
        } else {
            lblDataEmissao.setText("não informado");
        }
    }

    /**
     * With discount type 0 the summed value is stored. Otherwise the percentage is derived from
     * items without an item-level discount: 10 on 200 gives 5%. When either sum is 0 the old
     * percentage stays. The overall percentage uses every item and is 0 when gross is 0.
     */
    private void getTotalizadorDesconto(Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf, Pedido pedido) {
        if (pedido.getTipoDesconto() == 0) {
            pedido.setValorDescontoInf(valorDescontoInf);
        } else {
            if ((valorDescontoInf > 0d) && (valorTotalBrutoInf > 0d)) {
                pedido.setPercDescontoInf((valorDescontoInf / valorTotalBrutoInf) * 100);
            }
        }
        pedido.setValorDesconto(valorDesconto);

        pedido.setPercDesconto(valorTotalBruto > 0d ? (valorDesconto / valorTotalBruto) * 100 : 0d);
    }

    /**
     * Freight follows the discount rule. Type 0 stores the value; otherwise 15 of freight on 300
     * gross gives 5%. The overall percentage falls back to 0 on zero gross.
     */
    private void getTotalizadorFrete(Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf, Pedido pedido) {
        if (pedido.getTipoFreteInf() == 0) {
            pedido.setValorFreteInf(valorFreteInf);
        } else {
            if ((valorFreteInf > 0d) && (valorTotalBrutoInf > 0d)) {
                pedido.setPercFreteInf((valorFreteInf / valorTotalBrutoInf) * 100);
            }
        }
        pedido.setValorFrete(valorFrete);

        pedido.setPercFrete(valorTotalBruto > 0d ? (valorFrete / valorTotalBruto) * 100 : 0d);
    }

    /**
     * Insurance follows the discount rule: the value is stored for type 0, otherwise a percentage
     * is taken over items without their own insurance, kept unchanged when a sum is 0.
     */
    private void getTotalizadorSeguro(Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf, Pedido pedido) {
        if (pedido.getTipoSeguroInf() == 0) {
            pedido.setValorSeguroInf(valorSeguroInf);
        } else {
            if ((valorSeguroInf > 0d) && (valorTotalBrutoInf > 0d)) {
                pedido.setPercSeguroInf((valorSeguroInf / valorTotalBrutoInf) * 100);
            }
        }
        pedido.setValorSeguro(valorSeguro);

        pedido.setPercSeguro(valorTotalBruto > 0d ? (valorSeguro / valorTotalBruto) * 100 : 0d);
    }

    /**
     * Accessory expenses follow the same rule. Type 0 stores the value; otherwise 4 on 80 gross
     * gives 5%, computed only from items without their own expense.
     */
    private void getTotalizadorDespAcessoria(Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf, Pedido pedido) {
        if (pedido.getTipoDespAcessInf() == 0) {
            pedido.setValorDespAcessoriaInf(valorDespInf);
        } else {
            if ((valorDespInf > 0d) && (valorTotalBrutoInf > 0d)) {
                pedido.setPercDespAcessoriaInf((valorDespInf / valorTotalBrutoInf) * 100);
            }
        }
        pedido.setValorDespAcessoria(valorDesp);

        pedido.setPercDespAcessoria(valorTotalBruto > 0d ? (valorDesp / valorTotalBruto) * 100 : 0d);
    }

    /**
     * Stores the summed commission value and its percentage over the net item value.
     */
    private void calcularComissao(Pedido pedido) {
        Double valorComissao = getValorComissao(pedido);
        Double percComissao = getPercComissao(valorComissao, pedido);
        pedido.setTotalComissao(valorComissao);
        pedido.setPercComissao(percComissao);
    }

    /**
     * Net item value is gross minus discount, summed over all items.
     */
    private Double getValorItens(Pedido pedido) {
        Double vlrAux = 0d;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux += (it.getValorTotalBruto() - it.getValorDesconto());
        }
        return vlrAux;
    }

    /**
     * Each item contributes net value times its percentage: gross 100, discount 10 and 5% give
     * 4.5.
     */
    private Double getValorComissao(Pedido pedido) {
        Double vlrAux = 0d;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux += (it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100d);
        }
        return vlrAux;
    }

    /**
     * A weighted average: 4.5 of commission over 90 net gives 5%. It returns 0 when either amount
     * is not positive.
     */
    private Double getPercComissao(Double valorComissao, Pedido pedido) {
        Double valorItens = getValorItens(pedido);
        if (valorComissao > 0 && valorItens > 0) {
            return (valorComissao / valorItens) * 100;
        }
        return 0d;
    }

    /**
     * Numbers items 1, 2, 3… in list order, so the numbering follows any additions and removals
     * made before confirming.
     */
    private void setarNrSequencialItens(Pedido p) {
        Integer count = 1;
        for (ItemPedido i : p.getItemPedido()) {
            i.setNrSequencial(count++);
        }
    }

    /**
     * Copies the checkbox flag into the order. The reserve stock center from the options is set
     * only when the flag is 1, and cleared otherwise.
     */
    private void setarEstoqueReserva(Pedido p) {
        p.setReservarEstoque(chcReservarEstoque.isSelectedFlag());
        if (p.getReservarEstoque().equals((short) 1)) {
            p.setCentroEstoqueReserva(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        } else {
            p.setCentroEstoqueReserva(null);
        }
    }

    /**
     * A billing option value of 1 locks the unit price to the priced value; any other value, or
     * null, leaves it editable.
     */
    private void enabledDisabledValorUnitario() {
        if (StaticObjects.getOpcoesFaturamento().getBloquearVrUnitarioItemPedido() != null && StaticObjects.getOpcoesFaturamento().getBloquearVrUnitarioItemPedido().equals((short) 1)) {
            txtVlrUnitario.setEnabled(false);
        } else {
            txtVlrUnitario.setEnabled(true);
        }
    }

}
