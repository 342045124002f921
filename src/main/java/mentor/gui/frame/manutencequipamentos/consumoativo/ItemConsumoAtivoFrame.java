/*
 * Edits a single consumption item inside a parent ConsumoAtivoFrame, which supplies the movement
 * date and the default cost center. The user picks a movement type, cost center and stock center,
 * and a supplier for external moves, then enters a product code. findProduto loads the product,
 * its requisition natures, its grades (with manufacturing lots for Interno) and a unit price
 * chosen by the maintenance options. Each grid edit recomputes Quantidade Total and Valor Total.
 * screenToCurrentObject builds a fresh ItemConsumoAtivo and isValidBeforeSave checks it. The
 * fields produto, unidadeFatFornecedor and codigo carry state between handlers, and
 * setConsumoAtivoFrame must be called before any code that reads the movement date.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.GoResourceImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.GradeItemConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.GradeItemConsumoAtivoSaldoColumnModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.GradeItemConsumoAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.ItensConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.ItensConsumoAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.LancCtbGerencialItemConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.LancCtbGerencialItemConsumoAtivoTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ConsumoAtivoUtilities;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The panel is its own action, focus and entity-changed listener, so actionPerformed, focusLost
 * and objectFindChanged each branch on the event source to tell the widgets apart.
 */
public class ItemConsumoAtivoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener, EntityChangedListener {

    /**
     * Product currently shown; set by findProduto or currentObjectToScreen, nulled by clearProduto
     * and clearScreen, and copied into the item by screenToCurrentObject.
     */
    private Produto produto;
    /**
     * Supplier billing unit picked through pesquisarFornecedor or loaded with an item; it feeds
     * the table price lookup and is dropped when the movement switches to Interno.
     */
    private UnidadeFatFornecedor unidadeFatFornecedor;
    private final static Logger logger = Logger.getLogger(ItemConsumoAtivoFrame.class);
    /**
     * Parent frame; lookUpDataMovimentacao and lookUpCentroCusto dereference it directly, so it
     * must be assigned through setConsumoAtivoFrame before newAction, findProduto or
     * currentObjectToScreen run.
     */
    private ConsumoAtivoFrame consumoAtivoFrame;
    /**
     * Product code text captured when the code field gains focus; focusLost compares it with the
     * current text so a lookup only runs when the code really changed. clearScreen resets it to an
     * empty string.
     */
    private String codigo;
    /**
     * Navigator goToEntity uses to open the supplier record.
     */
    private GoResourceInterface goResource;

    /**
     * Order matters: the widgets must exist before initFields binds them, initTable swaps the
     * placeholder models for the real ones, and listeners are attached last so that none fire
     * during setup.
     */
    public ItemConsumoAtivoFrame() {
        initComponents();
        initFields();
        initTable();
        initListeners();
        setGoResource(new GoResourceImp());
    }

    /**
     * Builds the layout: toolbar, identifier label and field in column 0 above the tab pane, and
     * the item list in column 1 spanning five rows. Tabs are added as Dados, Produto and
     * Lançamentos Gerenciais, so they sit at indexes 0, 1 and 2. confirmAction and
     * focuDadosParaProduto select them by those indexes.
     */
    private void initComponents() {

        groupTipoMovimento = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlTipoMovimento = new ContatoPanel();
        rdbInterno = new ContatoRadioButton();
        rdbExterno = new ContatoRadioButton();
        rdbInternoSemBaixa = new ContatoRadioButton();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlFornecedor = new ContatoPanel();
        lblIdFornedor = new ContatoLabel();
        txtIdFornecedor = new ContatoMaskTextField();
        txtDescFornecedor = new ContatoTextField();
        btnPesquisarFornecedor = new ContatoButton();
        btnDetailedEntity = new ContatoButton();
        lblDescFornecedor = new ContatoLabel();
        chkGerarPagamentoAgregado = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        pnlProduto = new ContatoPanel();
        btnPesquisarProduto = new ContatoSearchButton();
        txtProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeMedida = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtCodProduto = new ContatoTextField();
        pnlValoresItem = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField(6);
        txtValorDesconto = new ContatoDoubleTextField(6);
        lblValorProduto = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(6);
        lblValorUnitario = new ContatoLabel();
        lblValorTotal1 = new ContatoLabel();
        lblValorUnitario2 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(6);
        new ContatoDoubleTextField(6);
        jScrollPane1 = new JScrollPane();
        // Placeholder grid; initTable later installs the GradeItemConsumoAtivoTableModel that the
        // rest of the class casts to.
        tblGradeItem = new ContatoTable(false, null);
        tblGradeItem.setReadWrite();
        lblNaturezaRequisicao = new ContatoLabel();
        cmbNaturezaRequisicao = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLancamentoCtbGerencial = new MentorTable();
        jScrollPane2 = new JScrollPane();
        tblItem = new ContatoTable();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        // The three radio buttons below share groupTipoMovimento, so at most one movement type is
        // selected; their choice maps to movInterno codes 0, 1 and 3.
        pnlTipoMovimento.setBorder(BorderFactory.createTitledBorder("Tipo de Movimento"));
        pnlTipoMovimento.setMinimumSize(new Dimension(250, 50));
        pnlTipoMovimento.setPreferredSize(new java.awt.Dimension(350, 50));

        groupTipoMovimento.add(rdbInterno);
        rdbInterno.setText("Interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoMovimento.add(rdbInterno, gridBagConstraints);

        groupTipoMovimento.add(rdbExterno);
        rdbExterno.setText("Externo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoMovimento.add(rdbExterno, gridBagConstraints);

        // Interno - sem baixa estoque joins the group but is not registered in initListeners, so
        // choosing it calls neither habilitarFornecedor nor a column-model swap.
        groupTipoMovimento.add(rdbInternoSemBaixa);
        rdbInternoSemBaixa.setText("Interno - sem baixa estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoMovimento.add(rdbInternoSemBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlTipoMovimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlCentroEstoque, gridBagConstraints);

        // Supplier block: code field, read-only name, search button and a button that opens the
        // supplier record; its access state is toggled by habilitarFornecedor.
        pnlFornecedor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFornecedor.setMinimumSize(new Dimension(641, 44));
        pnlFornecedor.setPreferredSize(new Dimension(641, 44));

        lblIdFornedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlFornecedor.add(lblIdFornedor, gridBagConstraints);

        txtIdFornecedor.setMinimumSize(new Dimension(120, 20));
        txtIdFornecedor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlFornecedor.add(txtIdFornecedor, gridBagConstraints);

        txtDescFornecedor.setMinimumSize(new Dimension(350, 20));
        txtDescFornecedor.setPreferredSize(new Dimension(350, 20));
        txtDescFornecedor.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtDescFornecedor, gridBagConstraints);

        btnPesquisarFornecedor.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarFornecedor.setText("Pesquisar");
        btnPesquisarFornecedor.setMinimumSize(new Dimension(120, 20));
        btnPesquisarFornecedor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFornecedor.add(btnPesquisarFornecedor, gridBagConstraints);

        btnDetailedEntity.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFornecedor.add(btnDetailedEntity, gridBagConstraints);

        lblDescFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(lblDescFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlFornecedor, gridBagConstraints);

        // Defaults to checked in newAction; its flag is stored as gerarPagamentoAgregado.
        chkGerarPagamentoAgregado.setText("Gerar Pagamento do Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkGerarPagamentoAgregado, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel1);

        btnPesquisarProduto.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisarProduto, gridBagConstraints);

        txtProduto.setToolTipText("Descrição do Produto");
        txtProduto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeMedida.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeMedida.setMinimumSize(new Dimension(60, 18));
        txtUnidadeMedida.setPreferredSize(new Dimension(60, 18));
        txtUnidadeMedida.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeMedida, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        txtCodProduto.setMinimumSize(new Dimension(100, 18));
        txtCodProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlProduto.add(txtCodProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlProduto, gridBagConstraints);

        // Valor Total is read-only; it is only written by calcularValorTotal and by
        // currentObjectToScreen.
        txtValorTotal.setToolTipText("Valor total");
        txtValorTotal.setMinimumSize(new Dimension(110, 18));
        txtValorTotal.setPreferredSize(new Dimension(110, 18));
        txtValorTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(txtValorTotal, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor do produto");
        txtValorDesconto.setMinimumSize(new Dimension(110, 18));
        txtValorDesconto.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(txtValorDesconto, gridBagConstraints);

        lblValorProduto.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorProduto, gridBagConstraints);

        txtValorUnitario.setToolTipText("Informe o valor unitário do item");
        txtValorUnitario.setMinimumSize(new Dimension(110, 18));
        txtValorUnitario.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorUnitario, gridBagConstraints);

        lblValorUnitario.setText("Quantidade Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorUnitario, gridBagConstraints);

        lblValorTotal1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorTotal1, gridBagConstraints);

        lblValorUnitario2.setText("Valor Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorUnitario2, gridBagConstraints);

        // Quantidade Total is read-only and is filled only by calcularQuantidadeTotal from the
        // grid rows.
        txtQuantidadeTotal.setToolTipText("Informe o valor unitário do item");
        txtQuantidadeTotal.setMinimumSize(new Dimension(110, 18));
        txtQuantidadeTotal.setPreferredSize(new Dimension(110, 18));
        txtQuantidadeTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidadeTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel2.add(pnlValoresItem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(650, 180));
        jScrollPane1.setName("");
        jScrollPane1.setPreferredSize(new Dimension(650, 180));

        // Empty placeholder model, replaced in initTable.
        tblGradeItem.setModel(new DefaultTableModel(
                new Object[][]{{}, {}, {}, {}},
                new String[]{}));
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        lblNaturezaRequisicao.setText("Natureza da requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblNaturezaRequisicao, gridBagConstraints);

        cmbNaturezaRequisicao.setMinimumSize(new Dimension(500, 20));
        cmbNaturezaRequisicao.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbNaturezaRequisicao, gridBagConstraints);

        contatoTabbedPane1.addTab("Produto", contatoPanel2);

        // Placeholder rows and titles, replaced in initTable by the managerial entry model.
        tblLancamentoCtbGerencial.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblLancamentoCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Gerenciais", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model for the list of items, replaced in initTable.
        tblItem.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The large top inset pushes the item list down to line up with the tab pane rather than
        // the toolbar.
        gridBagConstraints.insets = new Insets(116, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * Binds the toolbar to this panel and gives the stock center search its DAO. The supplier
     * panel starts with ACCESS 0, the same value habilitarFornecedor sets for internal movements,
     * and ManageComponents applies that state at once.
     */
    private void initFields() {
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlCentroEstoque.setBaseDAO(
                DAOFactory.getInstance().getDAOCentroEstoque());
        pnlFornecedor.putClientProperty(
                "ACCESS", 0);
        ManageComponents.manageComponentsState(pnlFornecedor,
                0, Boolean.FALSE);
    }

    /**
     * Only Interno and Externo trigger habilitarFornecedor. Focus loss on the product code,
     * discount, unit value, supplier code and cost center code drives lookups, totals and tab
     * jumps in focusLost.
     */
    private void initListeners() {
        btnPesquisarProduto.addActionListener(this);
        rdbExterno.addActionListener(this);
        rdbInterno.addActionListener(this);
        btnPesquisarFornecedor.addActionListener(this);
        btnDetailedEntity.addActionListener(this);
        txtCodProduto.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtValorUnitario.addFocusListener(this);
        txtIdFornecedor.addFocusListener(this);
        pnlCentroEstoque.addEntityChangedListener(this);
        pnlCentroCusto.getTxtIdentificadorCodigo().addFocusListener(this);

    }

    /**
     * The grid model is subclassed so every cell edit also runs calcularQuantidadeTotal. Without
     * it, Quantidade Total and Valor Total would not follow the quantities typed in the grid.
     */
    private void initTable() {
        tblGradeItem.setModel(new GradeItemConsumoAtivoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        tblGradeItem.setColumnModel(new GradeItemConsumoAtivoColumnModel());
        tblGradeItem.setFocusCycleRoot(false);
        tblGradeItem.setReadWrite();

        tblItem.setModel(new ItensConsumoAtivoTableModel(new ArrayList<>()));
        tblItem.setColumnModel(new ItensConsumoAtivoColumnModel());
        tblItem.setReadWrite();
        // Selecting a row in the item list loads that item into the form, but only while the
        // toolbar state is 0, so a selection made in any other toolbar state cannot overwrite the
        // fields on screen.
        tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override

            public void valueChanged(ListSelectionEvent e) {
                if (tblItem.getSelectedObject() != null && toolbarItensBasicButtons1.getState() == 0) {
                    ItemConsumoAtivo item = (ItemConsumoAtivo) tblItem.getSelectedObject();
                    setCurrentObject(item);
                    setCurrentIndex(tblItem.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }

        });
        tblItem.setDontController();

        // Managerial entries are shown here; screenToCurrentObject stores the first selected row
        // of this table in the item.
        tblLancamentoCtbGerencial.setModel(new LancCtbGerencialItemConsumoAtivoTableModel(new ArrayList<>()));
        tblLancamentoCtbGerencial.setColumnModel(new LancCtbGerencialItemConsumoAtivoColumnModel());
        tblLancamentoCtbGerencial.setReadWrite();
    }

    /**
     * Selects the first requisition nature when the combo has any entries; an empty combo is left
     * alone.
     */
    public void setNaturezaRequisicaoIfExists() {
        if (cmbNaturezaRequisicao.getItemCount() > 0) {
            cmbNaturezaRequisicao.setSelectedIndex(0);
        }
    }

    /**
     * Copies an item onto the form. movInterno must be non-null because it is unboxed: 0 selects
     * Interno with the balance-column grid, 1 Externo and 3 Interno sem baixa with the plain grid,
     * and any other value leaves the radios unchanged. Supplier and product are shown first so
     * setNaturezasRequisicao can rebuild the combo for that product before the saved nature is
     * selected in it. The grid model receives product, date, stock center and any requisition
     * before its rows are added.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ItemConsumoAtivo vo = (ItemConsumoAtivo) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            if (vo.getMovInterno().shortValue() == 0) {
                rdbInterno.setSelected(true);
                tblGradeItem.setColumnModel(new GradeItemConsumoAtivoSaldoColumnModel(true));
            } else if (vo.getMovInterno().shortValue() == 1) {
                rdbExterno.setSelected(true);
                tblGradeItem.setColumnModel(new GradeItemConsumoAtivoColumnModel());
            } else if (vo.getMovInterno().shortValue() == 3) {
                rdbInternoSemBaixa.setSelected(true);
                tblGradeItem.setColumnModel(new GradeItemConsumoAtivoColumnModel());
            }
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            unidadeFatFornecedor = vo.getUnidadeFatFornecedor();
            preecherUnidadeFatFornecedor();
            produto = vo.getProduto();
            produtoToScreen();
            setNaturezasRequisicao();
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            txtValorUnitario.setDouble(vo.getValorUnitario());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setProduto(vo.getProduto());
            ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setDataMovimentacao(lookUpDataMovimentacao());
            ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setCentroEstoque(vo.getCentroEstoque());
            if (vo.getConsumoAtivo() != null && vo.getConsumoAtivo().getRequisicao() != null) {
                ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setRequisicao(vo.getConsumoAtivo().getRequisicao());
            }
            // Totals are recomputed from the grid, so Valor Total becomes quantity times unit
            // value minus discount. It does not keep the stored total: rows of 2 and 3 at 10.00
            // with a 5.00 discount give 45.00.
            tblGradeItem.addRows(vo.getGradeItemConsumoAtivo(), false);
            updateTableItens();
            calcularQuantidadeTotal();

            // The item holds at most one managerial entry, so it is wrapped in a one-element list
            // for the table.
            if (vo.getLancamentoCtbGerencial() != null) {
                List list = new ArrayList();
                list.add(vo.getLancamentoCtbGerencial());
                tblLancamentoCtbGerencial.addRows(list, false);
            }

            // The stored flag is pushed to the checkbox through its flag setter rather than as a
            // boolean.
            chkGerarPagamentoAgregado.setSelectedFlag(vo.getGerarPagamentoAgregado());
        }
    }

    /**
     * Always builds a new ItemConsumoAtivo from the widgets, so any item property not set here
     * stays at its default instead of coming from the loaded object. The identifier is copied only
     * when it is positive, which leaves new items without one.
     */
    @Override
    public void screenToCurrentObject() {
        ItemConsumoAtivo vo = new ItemConsumoAtivo();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // These are the same codes as in currentObjectToScreen. When no movement type is chosen,
        // movInterno stays null and isValidBeforeSave refuses the save.
        if (rdbInterno.isSelected()) {
            vo.setMovInterno(Short.valueOf((short) 0));
        } else if (rdbInternoSemBaixa.isSelected()) {
            vo.setMovInterno(Short.valueOf((short) 3));
        } else if (rdbExterno.isSelected()) {
            vo.setMovInterno(Short.valueOf((short) 1));
        }
        // Stock center, cost center and supplier unit come from their search panels and fields as
        // they stand, and may be null; isValidBeforeSave rejects a missing cost center or stock
        // center.
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setUnidadeFatFornecedor(unidadeFatFornecedor);
        vo.setProduto(produto);
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setValorUnitario(txtValorUnitario.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        // Only grid rows with a positive quantity become grades; see setGradeItemConsumoAtivo.
        vo.setGradeItemConsumoAtivo(setGradeItemConsumoAtivo(vo));
        // With no row selected in the managerial entries table, the item is saved without a
        // managerial entry.
        if (tblLancamentoCtbGerencial.getSelectedObjects() != null
                && !tblLancamentoCtbGerencial.getSelectedObjects().isEmpty()) {
            vo.setLancamentoCtbGerencial((LancamentoCtbGerencial) tblLancamentoCtbGerencial.getSelectedObjects().get(0));
        }
        vo.setGerarPagamentoAgregado(chkGerarPagamentoAgregado.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Refuses to start a new item until the parent has a movement date, throwing before
     * super.newAction so the screen is left as it was. Afterwards it checks the aggregate payment
     * box, copies the parent's cost center and, when maintenance options exist, presets their
     * stock center. It then clears the grid model's balances and reloads the item list.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (this.lookUpDataMovimentacao() == null) {
            throw new ExceptionService("Primeiro informe a Data de Movimentação!");
        }

        super.newAction();
        rdbInterno.setSelected(false);
        rdbExterno.setSelected(false);
        chkGerarPagamentoAgregado.setSelected(true);
        pnlCentroCusto.setCurrentObject(lookUpCentroCusto());
        pnlCentroCusto.currentObjectToScreen();
        if (StaticObjects.getOpcoesManutencEquip() != null) {
            pnlCentroEstoque.setCurrentObject(
                    StaticObjects.getOpcoesManutencEquip().getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
        }

        ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).clearSaldos();
        updateTableItens();
    }

    /**
     * Returns to the Dados tab and reloads the item list so the confirmed item appears in it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        contatoTabbedPane1.setSelectedIndex(0);
        updateTableItens();
    }

    /**
     * Replaces the item list rows with getList and keeps the table enabled, so it stays clickable
     * for the selection listener.
     */
    private void updateTableItens() {
        tblItem.addRows(getList(), false);
        tblItem.setEnabled(true);
    }

    /**
     * Reloads the item list after the base cancel so the list matches the restored state.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        updateTableItens();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * The product search button passes null instead of the typed code, so
     * ProdutoUtilities.findProduto receives no code. Switching between Interno and Externo
     * reconfigures the supplier panel and grid.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProduto)) {
            findProduto(null);
        } else if (e.getSource().equals(rdbInterno)) {
            habilitarFornecedor(false);
        } else if (e.getSource().equals(rdbExterno)) {
            habilitarFornecedor(true);
        } else if (e.getSource().equals(btnPesquisarFornecedor)) {
            pesquisarFornecedor(null);
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }
    }

    /**
     * Snapshot taken on entry so focusLost can tell whether the code was edited.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(txtCodProduto)) {
            codigo = txtCodProduto.getText();
        }
    }

    /**
     * The product lookup runs only when the code differs from the snapshot, so tabbing through the
     * field does not repeat the lookup or the update question.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodProduto) && !codigo.equals(txtCodProduto.getText())) {
            findProdutoPorCodigo();
        } else if (e.getSource().equals(txtValorDesconto)) {
            if (txtValorDesconto.getDouble() != null) {
                calcularValorTotal();
            }
            toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
        } else if (e.getSource().equals(txtValorUnitario)) {
            if (txtValorUnitario.getDouble() != null) {
                calcularValorTotal();
            }
        } else if (e.getSource().equals(txtIdFornecedor)) {
            if (txtIdFornecedor.getText() != null && txtIdFornecedor.getText().length() > 0) {
                pesquisarFornecedor(Long.valueOf(txtIdFornecedor.getText()));
            }
            focuDadosParaProduto();
        } else if (e.getSource().equals(pnlCentroCusto.getTxtIdentificadorCodigo()) && rdbInterno.isSelected()) {
            focuDadosParaProduto();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Grades and balances depend on the stock center, so a change clears the grid and the product
     * before the grid model gets the new stock center.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCentroEstoque)) {
            tblGradeItem.clear();
            clearProduto();
            ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setCentroEstoque(
                    (CentroEstoque) pnlCentroEstoque.getCurrentObject());
        }
    }

    /**
     * The maintenance option permitirAltPreco = 1 gives the unit value field ACCESS 1; any other
     * value, null included, gives ACCESS 0. The maintenance options must be loaded, since
     * getOpcoesManutencEquip is dereferenced without a check here.
     */
    @Override
    public void afterShow() {
        if (StaticObjects.getOpcoesManutencEquip().getPermitirAltPreco() != null
                && StaticObjects.getOpcoesManutencEquip().getPermitirAltPreco().shortValue() == (short) 1) {
            txtValorUnitario.putClientProperty(
                    "ACCESS",
                    1);
            ManageComponents.manageComponentsState(
                    txtValorUnitario,
                    0, Boolean.FALSE);
        } else {
            txtValorUnitario.putClientProperty(
                    "ACCESS",
                    0);
            ManageComponents.manageComponentsState(
                    txtValorUnitario,
                    0, Boolean.FALSE);
        }
    }

    /**
     * Besides the base clear, it drops the product and supplier unit and sets codigo to an empty
     * string, so the next focusLost comparison starts from blank. It also clears the objects held
     * by the grid model.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        produto = null;
        codigo = "";
        unidadeFatFornecedor = null;
        ((GradeItemConsumoAtivoTableModel)
                tblGradeItem.getModel()).clearObjectsItem();
    }

    /**
     * true sets up an external movement: plain grid columns and an editable supplier panel (ACCESS
     * 1). false sets up an internal one: balance columns, ACCESS 0, and the supplier panel and
     * unit are cleared. Both paths empty the prices and the grid, because grades, lots and prices
     * depend on the movement type.
     */
    private void habilitarFornecedor(Boolean b) {
        if (b) {
            tblGradeItem.setColumnModel(new GradeItemConsumoAtivoColumnModel());
            pnlFornecedor.putClientProperty(
                    "ACCESS", 1);
            ManageComponents.manageComponentsState(pnlFornecedor,
                    0,
                    Boolean.FALSE);
            clearGrade();
        } else {
            tblGradeItem.setColumnModel(new GradeItemConsumoAtivoSaldoColumnModel(true));
            pnlFornecedor.putClientProperty(
                    "ACCESS", 0);
            ManageComponents.manageComponentsState(pnlFornecedor,
                    0,
                    Boolean.FALSE);
            pnlFornecedor.clear();
            unidadeFatFornecedor = null;
            clearGrade();
        }
        // If a product code is already typed, the product is looked up again so grades, lots and
        // price are derived for the new movement type.
        if (txtCodProduto.getText() != null && !txtCodProduto.getText().isEmpty()) {
            findProduto(txtCodProduto.getText());
        }
    }

    /**
     * Expects currentObject to be the item built by screenToCurrentObject. The checks run in order
     * and stop at the first failure, which shows its message and focuses the field concerned. The
     * order is movement type, cost center, product, stock center, requisition nature (only when
     * Interno is selected), at least one grade with a positive quantity, and a total above zero.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        ItemConsumoAtivo vo = (ItemConsumoAtivo) currentObject;
        retValue = TextValidation.validateRequired(vo.getMovInterno());
        if (!retValue) {
            ContatoDialogsHelper.showError(
                    "Campo Tipo de Movimento é obrigatório!"
            );
            rdbInterno.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError(
                    "Campo Centro de Custo é obrigatório!"
            );
            pnlCentroCusto.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            ContatoDialogsHelper.showError(
                    "Campo Produto é obrigatório!"
            );
            txtCodProduto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            ContatoDialogsHelper.showError(
                    "Campo Centro Estoque é obrigatório!"
            );
            pnlCentroEstoque.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (rdbInterno.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getNaturezaRequisicao());
            if (!retValue) {
                ContatoDialogsHelper.showError(
                        "Campo Natureza de Requisição é obrigatório!"
                );
                cmbNaturezaRequisicao.requestFocus();
                return false;
            }
        }
        // The grade list is already filtered, so a grid whose quantities are all zero or empty
        // fails here even though the grid has rows.
        retValue = vo.getGradeItemConsumoAtivo() != null && !vo.getGradeItemConsumoAtivo().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError(
                    "Informe ao menos uma Grade para o Produto!"
            );
            tblGradeItem.requestFocus();
            return false;
        }
        // Valor Total is unboxed here. A total of 0.00, or a negative one when the discount
        // exceeds quantity times price, is refused.
        retValue = vo.getValorTotal() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError(
                    "Valor Total do Item deve ser maior do que 0,00 !"
            );
            return false;
        }
        return true;
    }

    /**
     * Keeps only rows whose quantity is non-null and above 0; quantities 0, null and 2.5 yield one
     * grade. The kept rows are the grid's own objects: they are linked back to the item and
     * stamped with the current date and the logged-in company before being returned.
     */
    private List<GradeItemConsumoAtivo> setGradeItemConsumoAtivo(ItemConsumoAtivo vo) {
        List<GradeItemConsumoAtivo> gradeItens = new ArrayList<>();
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) o;
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                g.setItemConsumoAtivo(vo);
                g.setDataCadastro(new Date());
                g.setEmpresa(StaticObjects.getLogedEmpresa());
                gradeItens.add(g);
            }
        }
        return gradeItens;
    }

    /**
     * A blank code clears the product. Otherwise a movement type must be chosen first, because
     * findProduto's grade, lot and price steps depend on it. When a product is already loaded and
     * the toolbar allows actions, the user is asked first and the lookup runs only for answer 0.
     */
    public void findProdutoPorCodigo() {
        // CASO SEJA DIGITADO UM CODIGO
        if (txtCodProduto.getText() != null && txtCodProduto.getText().trim().length() > 0) {
            // VERIFICAR SE O TIPO DE MOVIMENTO FOI INFORMADO
            if (!rdbExterno.isSelected() && !rdbInterno.isSelected() && !rdbInternoSemBaixa.isSelected()) {
                DialogsHelper.showError("Primeiro, informe o Tipo de Movimento.");
                rdbInterno.requestFocus();
                return;
            }
            if (produto != null && toolbarItensBasicButtons1.isAllowAction()) {
                int op = DialogsHelper.showQuestion("Deseja atualizar o produto e seus valores?");
                if (op == 0) {
                    findProduto(txtCodProduto.getText());
                }
            } else {
                findProduto(txtCodProduto.getText());
            }
        } // CASO NÃO SEJA INFORMADO
        else {
            clearProduto();
        }
    }

    /**
     * Needs a stock center and the parent's movement date; without either it shows a notice and
     * returns with the product unchanged. It then loads the product, its natures and its grades
     * for that stock center and date. Grades are initialized and given lots only for Interno,
     * which is the movement with stock write-off. The price is looked up next, and the grid model
     * gets the product before the rows are added.
     */
    private void findProduto(String codProduto) {
        try {
            CentroEstoque centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
            if (centroEstoque == null) {
                ContatoDialogsHelper.showInfo(
                        "Primeiro informe o Centro de Estoque!"
                );
                return;
            }
            Date dataMovimentacao = lookUpDataMovimentacao();
            if (dataMovimentacao == null) {
                ContatoDialogsHelper.showInfo(
                        "Primeiro informe a Data de Movimentação!"
                );
                return;
            }
            produto = ProdutoUtilities.findProduto(codProduto);
            produtoToScreen();
            setNaturezasRequisicao();
            // Grades are fetched for every movement type; Externo and Interno sem baixa show them
            // without lots.
            List<GradeItemConsumoAtivo> grades = ConsumoAtivoUtilities.findGradesItemConsumoExclusiveAll(produto, centroEstoque, dataMovimentacao);
            if (rdbInterno.isSelected()) {
                initializeGrades(grades);
                findLoteFabricacao(grades);
            }
            findValorProduto();
            ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setProduto(produto);
            tblGradeItem.addRows(grades, false);

        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nâo foi encontrado lotes para o produto.");
            clearProduto();
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto sem Grades.");
            clearProduto();
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto não encontrado.");
            clearProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            clearProduto();
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
            clearProduto();
        }
    }

    /**
     * Clears the product and everything derived from it: code, name, unit, the three values and
     * the grid.
     */
    private void clearProduto() {
        produto = null;
        txtCodProduto.clear();
        txtProduto.clear();
        txtUnidadeMedida.clear();
        txtValorDesconto.clear();
        txtValorUnitario.clear();
        txtValorTotal.clear();
        tblGradeItem.clear();

    }

    /**
     * Like clearProduto, but keeps the product and its code and name, clearing only the values and
     * the grid.
     */
    private void clearGrade() {
        txtValorDesconto.clear();
        txtValorUnitario.clear();
        txtValorTotal.clear();
        tblGradeItem.clear();

    }

    /**
     * Initializes the product through its DAO before reading its fields. With the billing option
     * usarCodigoAuxProduto = 1, the code field shows the auxiliary code, falling back to the
     * identifier when that code is null or blank (a code of spaces shows the identifier).
     * Otherwise the identifier is always shown. A null product clears the product fields.
     */
    private void produtoToScreen() {
        if (produto != null) {
            initializeObject(DAOFactory.getInstance().getProdutoDAO(), produto, 1);
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                    && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto().shortValue() == (short) 1) {
                txtCodProduto.setText(produto.getCodigoAuxiliar());
                if (produto.getCodigoAuxiliar() == null
                        || produto.getCodigoAuxiliar().trim().length() == 0) {
                    txtCodProduto.setText(produto.getIdentificador().toString());
                }
            } else {
                txtCodProduto.setText(produto.getIdentificador().toString());
            }
            txtProduto.setText(produto.getNome());
            txtUnidadeMedida.setText(produto.getUnidadeMedida().getSigla());
        } else {
            clearProduto();
        }
    }

    /**
     * Asks the requisition parametrization service for the natures allowed for this product and
     * the logged-in company's group. The combo model is replaced and its first entry selected. On
     * a service error the message is shown and the old combo contents stay.
     */
    private void setNaturezasRequisicao() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            @SuppressWarnings("unchecked")
            List<Object> found = (List<Object>) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(request, "findNaturezaRequisicaoProduto");
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(found.toArray()));
            if (cmbNaturezaRequisicao.getObjects().size() > 0) {
                cmbNaturezaRequisicao.setSelectedIndex(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas da Requisição.");
        }
    }

    /**
     * Initializes each grade, then its GradeCor, then that ProdutoGrade. This order lets
     * findLoteFabricacao walk grade to GradeCor to ProdutoGrade to Produto, so it must run after
     * this method.
     */
    private void initializeGrades(List grades) {
        for (Object o : grades) {
            GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) o;
            initializeObject(DAOFactory.getInstance().getDAOGradeItemConsumoAtivo(), g, 1);
            initializeObject(CoreDAOFactory.getInstance().getDAOGradeCor(), g.getGradeCor(), 1);
            initializeObject(DAOFactory.getInstance().getProdutoGradeDAO(), g.getGradeCor().getProdutoGrade(), 1);
        }
    }

    /**
     * A product with loteUnico = 1 gets its single lot. Any other product gets the best
     * manufacturing lot for the grade's color, with the code 1 passed as is. A
     * NotFoundLotesException on any grade aborts the loop and reaches findProduto, which clears
     * the product.
     */
    private void findLoteFabricacao(List<GradeItemConsumoAtivo> grades) throws ExceptionService, NotFoundLotesException {
        for (GradeItemConsumoAtivo g : grades) {
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), (short) 1));
            }
        }
    }

    /**
     * Externo uses the external rule. Both internal types, sem baixa included, use the internal
     * rule.
     */
    private void findValorProduto() {
        if (rdbExterno.isSelected()) {
            findValorProdutoExterno();
        } else {
            findValorProdutoInterno();
        }
    }

    /**
     * For external movements a price is looked up only when tpPesqConsExternoTab = 1, and then
     * with the internal rule; otherwise the unit value is left as it is.
     */
    private void findValorProdutoExterno() {
        if (StaticObjects.getOpcoesManutencEquip().getTpPesqConsExternoTab() != null
                && StaticObjects.getOpcoesManutencEquip().getTpPesqConsExternoTab().shortValue() == (short) 1) {
            findValorProdutoInterno();
        }
    }

    /**
     * tipoPrecoConsumo 0 uses the average price and 1 the base price table. A null or other value
     * looks up nothing. A table failure shows its message and empties the unit value, and this
     * branch does not recalculate the total.
     */
    private void findValorProdutoInterno() {
        if (StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo() != null
                && StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo().shortValue() == (short) 0) {
            findValorPrecoMedioProduto();
        } else if (StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo() != null
                && StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo().shortValue() == (short) 1) {
            try {
                findValorProdutoTabela();
            } catch (ProdutoSemTabPrecoException | ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                txtValorUnitario.clear();
            }
        }
    }

    /**
     * Reads the product's average price at the movement date for the logged-in company, passing
     * the constants as given, and then recalculates the total. On a service error it shows a
     * message and leaves the previous unit value.
     */
    private void findValorPrecoMedioProduto() {
        try {
            Double valorMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(
                    this.lookUpDataMovimentacao(),
                    produto,
                    StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                    (short) 9,
                    (short) 1,
                    null);
            txtValorUnitario.setDouble(valorMedio);
            calcularValorTotal();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar valor unitário do produto.");
        }
    }

    /**
     * Valor Total = Quantidade Total × Valor Unitário − Valor Desconto; 5 units at 9.50 with a
     * 2.00 discount give 45.50. The three Double values are unboxed, so all three fields need a
     * number when this runs.
     */
    private void calcularValorTotal() {
        txtValorTotal.setDouble(
                (txtQuantidadeTotal.getDouble() * txtValorUnitario.getDouble()) - txtValorDesconto.getDouble());
    }

    /**
     * With a supplier unit, the supplier's person and the state of the unit's address are also
     * sent, so the price can depend on the supplier. Without one, only the product is sent. A null
     * product does nothing. When the service wraps a ProdutoSemTabPrecoException, that cause is
     * thrown instead, so the caller shows its own message.
     */
    private void findValorProdutoTabela() throws ProdutoSemTabPrecoException, ExceptionService {
        try {
            if (produto != null) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("produto", produto);
                if (unidadeFatFornecedor != null) {
                    request.setAttribute("pessoaCli", unidadeFatFornecedor.getFornecedor().getPessoa());
                    request.setAttribute("unidadeFederativa", unidadeFatFornecedor.getEndereco().getCidade().getUf());
                }
                CoreRequestContext response = (CoreRequestContext) ServiceFactory.getTabelaPrecoService().execute(request, "findPrecoProdutoTabelaBasePessoa");
                Double valorVenda = (Double) response.getAttribute("valorVenda");
                txtValorUnitario.setDouble(valorVenda);
            }
        } catch (ExceptionService ex) {
            if (ex.getCause() instanceof ProdutoSemTabPrecoException) {
                throw (ProdutoSemTabPrecoException) ex.getCause();
            }
            throw ex;
        }
    }

    /**
     * Besides returning the parent's movement date, which may be null, it pushes that date into
     * the grid model. Callers that only check the date still refresh the model.
     */
    public Date lookUpDataMovimentacao() {
        ((GradeItemConsumoAtivoTableModel) tblGradeItem.getModel()).setDataMovimentacao(
                consumoAtivoFrame.getDataMovimentacao());
        return consumoAtivoFrame.getDataMovimentacao();
    }

    /**
     * Default cost center for new items, taken from the parent frame.
     */
    private CentroCusto lookUpCentroCusto() {
        return consumoAtivoFrame.getCentroCusto();
    }

    //<editor-fold defaultstate="collapsed" desc="VARIAVEIS">
    private ContatoButton btnDetailedEntity;
    private ContatoButton btnPesquisarFornecedor;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoCheckBox chkGerarPagamentoAgregado;
    private ContatoComboBox cmbNaturezaRequisicao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Keeps the three movement type radios exclusive.
     */
    private ContatoButtonGroup groupTipoMovimento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDescFornecedor;
    private ContatoLabel lblIdFornedor;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorProduto;
    private ContatoLabel lblNaturezaRequisicao;
    private ContatoLabel lblProduto;
    private ContatoLabel lblUnMedida;
    private ContatoLabel lblValorProduto;
    private ContatoLabel lblValorTotal1;
    private ContatoLabel lblValorUnitario;
    private ContatoLabel lblValorUnitario2;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlFornecedor;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlTipoMovimento;
    private ContatoPanel pnlValoresItem;
    private ContatoRadioButton rdbExterno;
    private ContatoRadioButton rdbInterno;
    private ContatoRadioButton rdbInternoSemBaixa;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItem;
    private MentorTable tblLancamentoCtbGerencial;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCodProduto;
    private ContatoTextField txtDescFornecedor;
    private ContatoMaskTextField txtIdFornecedor;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtProduto;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
//</editor-fold>

    public ConsumoAtivoFrame getConsumoAtivoFrame() {
        return consumoAtivoFrame;
    }

    /**
     * Sums every non-null grid quantity, so rows of 2, null and 3 give 5. It then recalculates
     * Valor Total. The sum covers all rows, while saving keeps only rows with a positive quantity.
     */
    private void calcularQuantidadeTotal() {
        double quantidadeTotal = 0.0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) o;
            if (g.getQuantidade() != null) {
                quantidadeTotal += g.getQuantidade();
            }
        }
        txtQuantidadeTotal.setDouble(quantidadeTotal);
        this.calcularValorTotal();
    }

    /**
     * Must be called before the panel is used, since the date and cost center lookups read this
     * frame directly.
     */
    public void setConsumoAtivoFrame(ConsumoAtivoFrame consumoAtivoFrame) {
        this.consumoAtivoFrame = consumoAtivoFrame;

    }

    /**
     * The cast holds because initTable installs a GradeItemConsumoAtivoTableModel subclass on the
     * grid.
     */
    public GradeItemConsumoAtivoTableModel getTableModel() {
        return (GradeItemConsumoAtivoTableModel) tblGradeItem.getModel();
    }

    /**
     * Writes the quantity into the first grid row only and recalculates the totals. On an empty
     * grid it does nothing.
     */
    public void setValorGrade(Double valor) {
        if (!tblGradeItem.getObjects().isEmpty()) {
            ((GradeItemConsumoAtivo) tblGradeItem.getObjects().get(0)).setQuantidade(valor);
            calcularQuantidadeTotal();
        }

    }

    /**
     * null comes from the search button and a parsed code comes from the code field. On success
     * the fields are filled and external items are re-priced. Each failure logs, clears the unit
     * and the supplier fields and shows its message.
     */
    private void pesquisarFornecedor(Long identificador) {
        try {
            unidadeFatFornecedor = FornecedorUtilities.findUnidadeFatFornecedor(identificador);
            preecherUnidadeFatFornecedor();
            verificarValorProduto();
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Fornecedor não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        } catch (FornecedorNotActiveException ex) {
            clearUnidadeFatFornecedor();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo!");
        }
    }

    private void clearUnidadeFatFornecedor() {
        unidadeFatFornecedor = null;
        // Empties every Contato component in the supplier block, code and name included.
        ContatoClearUtil.clearContainerContatoComponents(pnlFornecedor);
    }

    /**
     * Shows the supplier code and "name / unit description". A null unit clears the block instead.
     */
    private void preecherUnidadeFatFornecedor() {
        if (unidadeFatFornecedor != null) {
            txtIdFornecedor.setText(unidadeFatFornecedor.getFornecedor().getIdentificador().toString());
            txtDescFornecedor.setText(unidadeFatFornecedor.getFornecedor().getPessoa().getNome()
                    + " / " + unidadeFatFornecedor.getDescricao());
        } else {
            clearUnidadeFatFornecedor();
        }
    }

    /**
     * Only external items are re-priced after a supplier change, because only their table price
     * lookup can use the supplier.
     */
    private void verificarValorProduto() {
        if (rdbExterno.isSelected()) {
            findValorProdutoExterno();
        }
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    /**
     * Opens the supplier of the current billing unit, or passes null when no unit is chosen.
     * Navigation errors are logged and their message is shown.
     */
    private void goToEntity() {
        try {
            if (unidadeFatFornecedor != null) {
                getGoResource().goToResource(CoreDAOFactory.getInstance().getDAOFornecedor(), unidadeFatFornecedor.getFornecedor());
            } else {
                getGoResource().goToResource(CoreDAOFactory.getInstance().getDAOFornecedor(), null);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Tab index 1 is the Produto tab, so this moves the user to the product code field as the next
     * entry step.
     */
    private void focuDadosParaProduto() {
        contatoTabbedPane1.setSelectedIndex(1);
        txtCodProduto.requestFocus();
    }
}
