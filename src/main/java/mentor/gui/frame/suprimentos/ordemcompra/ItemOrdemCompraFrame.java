/*
 * Edits the items of one purchase order as a list. The toolbar switches between browsing, where
 * selecting a row of tblItens shows that item, and editing, where choosing a product loads its
 * active grades and the fiscal models that fit. Edits to grade cells, the value fields, the nature
 * or the model lead to calcularValores, which fills a scratch ItemOrdemCompra through
 * preencherItem, runs the tax calculation and shows the fiscal-book values. The supplier unit,
 * company and issue date come in through setters and feed the model search and the tax
 * calculation; without a supplier unit nothing is calculated and newAction throws. The item is
 * kept in the list and saved with the order.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.GradeItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.GradeItemOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.ItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.ItemOrdemCompraTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisOrdemCompra;

import org.apache.log4j.Logger;

/**
 * The items of a purchase order: a product with the quantity of each of its colour grades, the
 * nature of operation and fiscal model of the purchase, the unit value (or one of the product's
 * last purchase prices), discount, freight, insurance and expenses, and the taxes the supplier's
 * invoice will bring, worked out as the values change. The order screen hands in the supplier,
 * the company and the issue date.
 */
public class ItemOrdemCompraFrame extends BasePanel implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ItemOrdemCompraFrame.class);

    /**
     * Null until the order screen sets it. While it is null, the model search and the tax
     * calculation are skipped and newAction throws.
     */
    private UnidadeFatFornecedor unidadeFatFornecedor;
    /**
     * When null, getEmpresa falls back to the logged company.
     */
    private Empresa empresa;
    /**
     * When null, the tax calculation uses the current moment instead.
     */
    private Date dataEmissao;

    private ContatoToolbarItens contatoToolbarItens;
    private ProdutoSearchFrame pnlProduto;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItens;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoButton btnUltimosPrecos;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorDespAcessoria;
    private ContatoDoubleTextField txtAliquotaIcms;
    private ContatoDoubleTextField txtValorIcms;
    private ContatoDoubleTextField txtAliquotaIpi;
    private ContatoDoubleTextField txtValorIpi;
    private ContatoDoubleTextField txtValorIcmsSt;
    private ContatoDoubleTextField txtValorTotal;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoCheckBox chkGerarReqLancarNota;

    public ItemOrdemCompraFrame() {
        initComponents();
        contatoToolbarItens.setBasePanel(this);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProduto.addEntityChangedListener(this);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        txtQuantidadeTotal.setReadOnly();
        txtAliquotaIcms.setReadOnly();
        txtValorIcms.setReadOnly();
        txtAliquotaIpi.setReadOnly();
        txtValorIpi.setReadOnly();
        txtValorIcmsSt.setReadOnly();
        txtValorTotal.setReadOnly();
        // The model is subclassed so that every cell edit in the grade table runs calcularValores
        // right after the value is stored, keeping the total quantity and the taxes in step with
        // each edit.
        tblGradeItem.setModel(new GradeItemOrdemCompraTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularValores();
            }
        });
        tblGradeItem.setColumnModel(new GradeItemOrdemCompraColumnModel());
        tblGradeItem.setReadWrite();
        tblItens.setModel(new ItemOrdemCompraTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemOrdemCompraColumnModel());
        tblItens.setReadOnly();
        // A selected row is shown only in state 0, which the rest of the class treats as not
        // editing, so a selection made while editing leaves the item on screen alone. currentIndex
        // records the row for the base list operations.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            Object obj = tblItens.getSelectedObject();
            if (contatoToolbarItens.getState() == 0 && obj != null) {
                currentObject = obj;
                currentIndex = tblItens.getSelectedRow();
                currentObjectToScreen();
            }
        });
        // These fields recalculate when they lose focus, not on each keystroke, so a typed value
        // counts once the user leaves the field.
        FocusAdapter recalcular = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                calcularValores();
            }
        };
        txtValorUnitario.addFocusListener(recalcular);
        txtValorDesconto.addFocusListener(recalcular);
        txtValorFrete.addFocusListener(recalcular);
        txtValorSeguro.addFocusListener(recalcular);
        txtValorDespAcessoria.addFocusListener(recalcular);
        // Only SELECTED events count; the combo also fires DESELECTED for the previous item, which
        // would run the calculation twice.
        cmbModeloFiscal.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                calcularValores();
            }
        });
        // Models are reloaded only while editing. In state 0, currentObjectToScreen sets the
        // nature, and that must not replace the saved item's model list.
        cmbNaturezaOperacao.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED && contatoToolbarItens.getState() != 0) {
                procurarModelosFiscais();
            }
        });
        btnUltimosPrecos.addActionListener(e -> mostrarUltimosPrecos());
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        pnlProduto = new ProdutoSearchFrame();
        tblGradeItem = new ContatoTable();
        tblItens = new ContatoTable();
        cmbNaturezaOperacao = new ContatoComboBox();
        cmbModeloFiscal = new ContatoComboBox();
        txtQuantidadeTotal = new ContatoDoubleTextField(4);
        txtValorUnitario = new ContatoDoubleTextField(6);
        btnUltimosPrecos = new ContatoButton();
        txtValorDesconto = new ContatoDoubleTextField(2);
        txtValorFrete = new ContatoDoubleTextField(2);
        txtValorSeguro = new ContatoDoubleTextField(2);
        txtValorDespAcessoria = new ContatoDoubleTextField(2);
        txtAliquotaIcms = new ContatoDoubleTextField(2);
        txtValorIcms = new ContatoDoubleTextField(2);
        txtAliquotaIpi = new ContatoDoubleTextField(2);
        txtValorIpi = new ContatoDoubleTextField(2);
        txtValorIcmsSt = new ContatoDoubleTextField(2);
        txtValorTotal = new ContatoDoubleTextField(2);
        pnlCentroCusto = new CentroCustoSearchFrame();
        chkGerarReqLancarNota = new ContatoCheckBox();

        setLayout(new GridBagLayout());
        // y moves down one row per block, so the item list lands in the last row and is the only
        // part given weight to grow.
        int y = 0;
        add(contatoToolbarItens, constraints(0, y++, 4, 0));
        add(pnlProduto, constraints(0, y++, 4, 5));

        JScrollPane scrollGrades = new JScrollPane(tblGradeItem);
        scrollGrades.setMinimumSize(new Dimension(600, 120));
        scrollGrades.setPreferredSize(new Dimension(600, 120));
        add(scrollGrades, constraints(0, y++, 4, 5));

        ContatoPanel pnlFiscal = new ContatoPanel();
        pnlFiscal.setLayout(new GridBagLayout());
        campo(pnlFiscal, 0, 0, "Natureza de Operação", cmbNaturezaOperacao, 250);
        campo(pnlFiscal, 1, 0, "Modelo Fiscal", cmbModeloFiscal, 300);
        add(pnlFiscal, constraints(0, y++, 4, 5));

        ContatoPanel pnlValores = new ContatoPanel();
        pnlValores.setLayout(new GridBagLayout());
        campo(pnlValores, 0, 0, "Quantidade Total", txtQuantidadeTotal, 100);
        campo(pnlValores, 1, 0, "Valor Unitário", txtValorUnitario, 100);
        btnUltimosPrecos.setText("Últimos Preços");
        // The button takes row 1 of the values panel, in line with the fields below their labels
        // in row 0.
        GridBagConstraints c = constraints(2, 1, 1, 5);
        pnlValores.add(btnUltimosPrecos, c);
        campo(pnlValores, 3, 0, "Desconto", txtValorDesconto, 90);
        campo(pnlValores, 4, 0, "Frete", txtValorFrete, 90);
        campo(pnlValores, 5, 0, "Seguro", txtValorSeguro, 90);
        campo(pnlValores, 6, 0, "Desp. Acessórias", txtValorDespAcessoria, 90);
        campo(pnlValores, 0, 2, "Alíquota ICMS", txtAliquotaIcms, 90);
        campo(pnlValores, 1, 2, "Valor ICMS", txtValorIcms, 90);
        campo(pnlValores, 3, 2, "Alíquota IPI", txtAliquotaIpi, 90);
        campo(pnlValores, 4, 2, "Valor IPI", txtValorIpi, 90);
        campo(pnlValores, 5, 2, "Valor ICMS ST", txtValorIcmsSt, 90);
        campo(pnlValores, 6, 2, "Valor Total", txtValorTotal, 90);
        add(pnlValores, constraints(0, y++, 4, 5));

        add(pnlCentroCusto, constraints(0, y++, 4, 5));
        chkGerarReqLancarNota.setText("Gerar Requisição ao lançar a Nota");
        add(chkGerarReqLancarNota, constraints(0, y++, 4, 5));

        JScrollPane scrollItens = new JScrollPane(tblItens);
        scrollItens.setMinimumSize(new Dimension(750, 150));
        scrollItens.setPreferredSize(new Dimension(750, 150));
        GridBagConstraints ci = constraints(0, y, 4, 5);
        ci.weightx = 1.0;
        ci.weighty = 1.0;
        add(scrollItens, ci);
    }

    /**
     * largura is the width in grid cells and margem the top and left inset in pixels.
     */
    private static GridBagConstraints constraints(int x, int y, int largura, int margem) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(margem, margem, 0, 0);
        return c;
    }

    /**
     * Puts the label in row y and the field in row y + 1 of the given panel. The field is fixed at
     * 18 pixels high and the given width, and sits with no top gap under its label.
     */
    private static void campo(ContatoPanel painel, int x, int y, String rotulo, java.awt.Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        painel.add(label, constraints(x, y, 1, 5));
        Dimension d = new Dimension(largura, 18);
        campo.setMinimumSize(d);
        campo.setPreferredSize(d);
        GridBagConstraints c = constraints(x, y + 1, 1, 5);
        c.insets = new Insets(0, 5, 0, 0);
        painel.add(campo, c);
    }

    /**
     * The natures of operation of purchases (entries); the one of the purchase options comes
     * first selected for a new item.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            BaseCriteria b = BaseCriteria.create(NaturezaOperacao.class);
            // Filtering on entradaSaida equal to 0 is what narrows the natures to entries. A
            // failed search is reported from afterShow as a FrameDependenceException.
            b.and().equal("entradaSaida", (short) 0);
            List naturezas = CoreService.executeSearch(b);
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação de entrada.");
        }
    }

    /**
     * The order screen passes its state through these three setters; changing one does not
     * recalculate existing items until recalcularItens is called.
     */
    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
        // Product changes made in state 0, such as currentObjectToScreen setting the product, are
        // ignored, so a saved item's grades are not rebuilt just by viewing it.
        if (source == pnlProduto && contatoToolbarItens.getState() != 0) {
            processProduto((Produto) currentObject);
        }
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
    }

    /**
     * The product's active colour grades, each with no quantity yet, and the fiscal models that
     * fit it.
     */
    private void processProduto(Produto produto) {
        // The grades are cleared first, so clearing the product empties the table and returns
        // before any model search.
        tblGradeItem.clear();
        if (produto == null) {
            return;
        }
        try {
            BaseCriteria b = BaseCriteria.create(GradeCor.class);
            b.and().equal("produtoGrade.produto", produto);
            b.and().equal("ativo", (short) 1);
            List grades = new ArrayList();
            for (Object o : CoreService.executeSearch(b)) {
                // Each active GradeCor becomes a new line with quantity 0, so the total starts at
                // 0 and preencherItem drops any line the user leaves untouched.
                GradeItemOrdemCompra g = new GradeItemOrdemCompra((GradeCor) o);
                g.setQuantidade(0.0);
                grades.add(g);
            }
            // A product without active grades is reported, but the empty table is still set and
            // the model search still runs.
            if (grades.isEmpty()) {
                DialogsHelper.showError("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            tblGradeItem.addRows(grades, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar as grades do Produto.\n" + ex.getMessage());
        }
        // Runs even after the grade search fails, because the models depend only on the product,
        // nature and supplier unit.
        procurarModelosFiscais();
    }

    /**
     * The fiscal models of the nature of operation for the product and the supplier (its state,
     * registrations and category) in the company.
     */
    private void procurarModelosFiscais() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        NaturezaOperacao natureza = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        // The current model is remembered so that it stays selected when the new list still
        // contains an equal model.
        Object selecionado = cmbModeloFiscal.getSelectedItem();
        List modelos = new ArrayList();
        // If any input is missing, the list stays empty and the combo is cleared rather than
        // keeping models found for other data.
        if (produto != null && natureza != null && unidadeFatFornecedor != null) {
            try {
                // The CNPJ comes from the supplier unit's own complement when it has one, or else
                // from the supplier person's complement; getUfFornecedor follows the same rule for
                // the state.
                modelos = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(natureza, produto, getUfFornecedor(),
                        unidadeFatFornecedor.getComplemento() != null ? unidadeFatFornecedor.getComplemento().getCnpj()
                        : unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getCnpj(),
                        unidadeFatFornecedor.getInscricaoEstadual(), unidadeFatFornecedor.getFornecedor().getCategoriaPessoa(), null, getEmpresa());
            } catch (ExceptionService | ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        // The recalculation at the end covers the new model whether or not the combo fired an item
        // event when its model was replaced.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel(modelos.toArray()));
        if (selecionado != null && modelos.contains(selecionado)) {
            cmbModeloFiscal.setSelectedItem(selecionado);
        }
        calcularValores();
    }

    /**
     * The unit's own address takes precedence over the supplier person's address; either path
     * expects the city and its state to be filled.
     */
    private UnidadeFederativa getUfFornecedor() {
        if (unidadeFatFornecedor.getEndereco() != null) {
            return unidadeFatFornecedor.getEndereco().getCidade().getUf();
        }
        return unidadeFatFornecedor.getFornecedor().getPessoa().getEndereco().getCidade().getUf();
    }

    private Empresa getEmpresa() {
        return empresa != null ? empresa : StaticObjects.getLogedEmpresa();
    }

    /**
     * The last purchase prices of the product in the company (as many as the purchase options
     * ask, ten when they do not say); the one chosen becomes the unit value.
     */
    private void mostrarUltimosPrecos() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            DialogsHelper.showInfo("Primeiro, informe o Produto.");
            return;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            // The service is asked for 10 prices of the product in the company.
            r.setAttribute("qtdeItensPesquisados", (short) 10);
            r.setAttribute("empresa", getEmpresa());
            List<HashMap> precos = (List<HashMap>) ServiceFactory.getOrdemCompraService().execute(r, OrdemCompraService.PESQUISAR_ULTIMOS_PRECOS_COMPRA);
            if (precos == null || precos.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma compra anterior do produto.");
                return;
            }
            // The dialog returns the chosen row as a map, or null when nothing is chosen. Its
            // "VALOR_UNITARIO" is used only while editing.
            HashMap escolhido = ExibirUltimosPrecoCompraPanel.showDados(precos, produto);
            if (escolhido != null && contatoToolbarItens.getState() != 0) {
                txtValorUnitario.setDouble((Double) escolhido.get("VALOR_UNITARIO"));
                calcularValores();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os últimos preços de compra.\n" + ex.getMessage());
        }
    }

    /**
     * Adds up every grade line, counting a null quantity as 0. Example: lines of 3.0, null and 2.5
     * give 5.5.
     */
    private double getQuantidadeTotal() {
        double total = 0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            total += g.getQuantidade() != null ? g.getQuantidade() : 0;
        }
        return total;
    }

    /**
     * The total quantity and the taxes of the item as it stands on the screen.
     */
    private void calcularValores() {
        // The total quantity is refreshed even while browsing; the tax part needs editing state, a
        // product and a supplier unit.
        txtQuantidadeTotal.setDouble(getQuantidadeTotal());
        if (contatoToolbarItens.getState() == 0 || pnlProduto.getCurrentObject() == null || unidadeFatFornecedor == null) {
            return;
        }
        // A scratch item is filled and calculated, so currentObject stays unchanged until
        // screenToCurrentObject. preencherItem also points the kept grade lines at this scratch
        // item; screenToCurrentObject points them back at the real item.
        ItemOrdemCompra item = new ItemOrdemCompra();
        preencherItem(item);
        try {
            calcularImpostos(item);
            // The tax fields show the fiscal book that the calculation stored in the item.
            livroToScreen(item.getItemOrdemCompraLF());
        } catch (ExceptionService | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os impostos do item.\n" + ex.getMessage());
        }
    }

    private void calcularImpostos(ItemOrdemCompra item) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Taxes depend on the supplier unit, the company and the issue date, with the current
        // moment used when no date has been set.
        CalculosImpFiscaisOrdemCompra.calcularImpostosFiscaisItemOrdemCompra(item, unidadeFatFornecedor, getEmpresa(),
                dataEmissao != null ? dataEmissao : new Date());
    }

    private void livroToScreen(ItemOrdemCompraLivroFiscal lf) {
        // An item without a fiscal book leaves the tax fields as they were.
        if (lf == null) {
            return;
        }
        txtAliquotaIcms.setDouble(lf.getAliquotaIcms());
        txtValorIcms.setDouble(lf.getVrIcms());
        txtAliquotaIpi.setDouble(lf.getAliquotaIpi());
        // The IPI shown is the industry IPI plus the commerce IPI, with nulls counted as 0.
        // Example: 12.5 and null show 12.5.
        txtValorIpi.setDouble(sum(lf.getVrIpiIndustria(), lf.getVrIpiComercio()));
        txtValorIcmsSt.setDouble(lf.getVrIcmsSt());
        txtValorTotal.setDouble(lf.getValorTotal());
    }

    private static double sum(Double a, Double b) {
        return (a != null ? a : 0.0) + (b != null ? b : 0.0);
    }

    /**
     * The product, grades with their quantity, nature, model, values and requisition data of the
     * screen in the item.
     */
    private void preencherItem(ItemOrdemCompra vo) {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        vo.setProduto(produto);
        // The unit of measure and the conversion factor are filled only when empty, so an edited
        // item keeps its own; a new item takes the product's unit and a factor of 1.0.
        if (vo.getUnidadeMedida() == null && produto != null) {
            vo.setUnidadeMedida(produto.getUnidadeMedida());
        }
        if (vo.getFatorConversao() == null) {
            vo.setFatorConversao(1.0);
        }
        List<GradeItemOrdemCompra> grades = new ArrayList<GradeItemOrdemCompra>();
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            // Only lines with a quantity above 0 go into the item, each pointed back at it.
            // Example: grades with 5, 0 and null keep one line.
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                g.setItemOrdemCompra(vo);
                grades.add(g);
            }
        }
        vo.setGradeItemOrdemCompra(grades);
        vo.setQuantidadeTotal(getQuantidadeTotal());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        vo.setValorUnitario(txtValorUnitario.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setVrSeguro(txtValorSeguro.getDouble());
        vo.setValorDespAcessoria(txtValorDespAcessoria.getDouble());
        vo.setCentroCustoReq((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setGerarReqLancarNota(chkGerarReqLancarNota.isSelectedFlag());
    }

    @Override
    public void currentObjectToScreen() {
        ItemOrdemCompra vo = (ItemOrdemCompra) currentObject;
        if (vo == null) {
            return;
        }
        pnlProduto.setCurrentObject(vo.getProduto());
        pnlProduto.currentObjectToScreen();
        // A null grade list is shown as an empty table.
        tblGradeItem.addRows(vo.getGradeItemOrdemCompra() != null ? vo.getGradeItemOrdemCompra() : new ArrayList(), false);
        txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
        cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
        // The model combo gets only the saved model, with no search, so browsing needs no supplier
        // data; the full list returns when a product is chosen or the nature changes while
        // editing.
        List modelos = new ArrayList();
        if (vo.getModeloFiscal() != null) {
            modelos.add(vo.getModeloFiscal());
        }
        cmbModeloFiscal.setModel(new DefaultComboBoxModel(modelos.toArray()));
        txtValorUnitario.setDouble(vo.getValorUnitario());
        txtValorDesconto.setDouble(vo.getValorDesconto());
        txtValorFrete.setDouble(vo.getValorFrete());
        txtValorSeguro.setDouble(vo.getVrSeguro());
        txtValorDespAcessoria.setDouble(vo.getValorDespAcessoria());
        pnlCentroCusto.setCurrentObject(vo.getCentroCustoReq());
        pnlCentroCusto.currentObjectToScreen();
        chkGerarReqLancarNota.setSelectedFlag(vo.getGerarReqLancarNota());
        // The taxes shown come from the stored fiscal book and are not recalculated.
        livroToScreen(vo.getItemOrdemCompraLF());
    }

    /**
     * An item being edited is changed in place, so the list keeps it; its taxes are worked out
     * again with the values of the screen.
     */
    @Override
    public void screenToCurrentObject() {
        // Without a current object a new item is created. The calculation runs only when a
        // supplier unit and a product are set, and a failed calculation is reported while the item
        // is still kept.
        ItemOrdemCompra vo = currentObject != null ? (ItemOrdemCompra) currentObject : new ItemOrdemCompra();
        preencherItem(vo);
        try {
            if (unidadeFatFornecedor != null && vo.getProduto() != null) {
                calcularImpostos(vo);
            }
        } catch (ExceptionService | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os impostos do item.\n" + ex.getMessage());
        }
        currentObject = vo;
    }

    /**
     * Recalculates the taxes of every item, e.g. after the supplier or the date changed.
     */
    public void recalcularItens() throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Does nothing without a supplier unit or a list. A failure on one item throws out of the
        // loop and leaves the later items as they were.
        if (unidadeFatFornecedor == null || getList() == null) {
            return;
        }
        for (Object o : getList()) {
            calcularImpostos((ItemOrdemCompra) o);
        }
        // The table is repainted so it shows the values recalculated in the items.
        tblItens.repaint();
    }

    @Override
    public boolean isValidBeforeSave() {
        ItemOrdemCompra vo = (ItemOrdemCompra) currentObject;
        // The checks run in this order: a product, at least one grade with a quantity above 0 (the
        // only lines preencherItem keeps), a positive unit value, a nature, and a cost centre when
        // the requisition flag is 1. The fiscal model is not required.
        if (vo.getProduto() == null) {
            DialogsHelper.showError("Informe o Produto.");
            pnlProduto.requestFocus();
            return false;
        }
        if (vo.getGradeItemOrdemCompra().isEmpty()) {
            DialogsHelper.showError("Informe a quantidade de ao menos uma grade.");
            tblGradeItem.requestFocus();
            return false;
        }
        if (vo.getValorUnitario() == null || vo.getValorUnitario() <= 0) {
            DialogsHelper.showError("Informe o Valor Unitário.");
            txtValorUnitario.requestFocus();
            return false;
        }
        if (vo.getNaturezaOperacao() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação.");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        if (vo.getGerarReqLancarNota() != null && vo.getGerarReqLancarNota() == 1 && vo.getCentroCustoReq() == null) {
            DialogsHelper.showError("Informe o Centro de Custo da requisição.");
            pnlCentroCusto.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Throwing here stops a new item before any model search or tax calculation could run
        // without the supplier unit.
        if (unidadeFatFornecedor == null) {
            throw new ExceptionService("Primeiro, informe o Fornecedor.");
        }
        // The nature set in the purchase options is preselected when there is one; the model list
        // starts empty until a product is chosen.
        NaturezaOperacao padrao = StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao();
        if (padrao != null) {
            cmbNaturezaOperacao.setSelectedItem(padrao);
        }
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The grade rows are cleared so that the next item does not start with the previous
        // product's lines.
        tblGradeItem.clear();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // The item table mirrors the base list: setting, adding and deleting all reload it from
        // the list.
        tblItens.addRows(list, false);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        tblItens.addRows(getList(), false);
    }

    @Override
    public void deleteFromList() {
        super.deleteFromList();
        tblItens.addRows(getList(), false);
    }

    /**
     * The items are kept in the list and saved with the order that holds them.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO is returned, in line with the empty confirm and delete actions.
        return null;
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }
}
