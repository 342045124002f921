/*
 * Edits the items of a purchase quotation inside the quotation screen. An item toolbar drives the
 * editing, and the read-only item table mirrors the panel's list. Selecting a row while the
 * toolbar is idle (state 0) loads that item into the fields, and screenToCurrentObject writes the
 * fields back into the same object, linking each supplier quote to it. Quotes come from
 * SetFornecedorDialog and are re-taxed by calcularImpostos after each addition and after each edit
 * of quote column 1 or 2. Nothing is persisted here: confirmAction and deleteAction are empty, and
 * getDAO returns null.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorItemCotacaoCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.FornecedorItemCotacaoCompraTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.ItemCotacaoCompraColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.ItemCotacaoCompraTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The items of a purchase quotation: the product's grade, the quantity with its conversion factor
 * to the stock unit, the nature of operation and the cost centre of the requisition, and the
 * suppliers' quotes (added through the supplier dialog, their values typed in place, one of them
 * chosen), whose taxes and cost are worked out as they change.
 */
public class ItemCotacaoCompraFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(ItemCotacaoCompraFrame.class);

    /**
     * Holds the parent quotation screen; it is only stored and returned here.
     */
    private CotacaoCompraFrame cotacaoCompraFrame;

    private ContatoToolbarItens contatoToolbarItens;
    private GradeCorSearchFrame pnlGradeCor;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoComboBox cmbNaturezaOperacao;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblFornecedores;
    private ContatoButton btnAdicionarFornecedor;
    private ContatoButton btnRemoverFornecedor;
    private ContatoTable tblItens;

    public ItemCotacaoCompraFrame() {
        initComponents();
        contatoToolbarItens.setBasePanel(this);
        // The anonymous subclass hooks cell edits so that a change to column 1 or 2 of any quote
        // recomputes the taxes of every quote in the table. Other columns are stored without
        // recalculation.
        tblFornecedores.setModel(new FornecedorItemCotacaoCompraTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                if (columnIndex == 1 || columnIndex == 2) {
                    calcularImpostos();
                }
            }
        });
        tblFornecedores.setColumnModel(new FornecedorItemCotacaoCompraColumnModel());
        tblFornecedores.setReadWrite();
        tblItens.setModel(new ItemCotacaoCompraTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemCotacaoCompraColumnModel());
        tblItens.setReadOnly();
        // An item is loaded only while the toolbar state is 0, so clicking another row during an
        // insert or edit does not overwrite the fields being typed. currentIndex records the
        // selected row.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            Object obj = tblItens.getSelectedObject();
            if (contatoToolbarItens.getState() == 0 && obj != null) {
                currentObject = obj;
                currentIndex = tblItens.getSelectedRow();
                currentObjectToScreen();
            }
        });
        btnAdicionarFornecedor.addActionListener(e -> adicionarFornecedor());
        // The button does nothing in state 0. Removed rows leave the item's own quote list only
        // when screenToCurrentObject rebuilds that list from the table.
        btnRemoverFornecedor.addActionListener(e -> {
            if (contatoToolbarItens.getState() != 0) {
                tblFornecedores.deleteSelectedRowsFromStandardTableModel();
            }
        });
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        pnlGradeCor = new GradeCorSearchFrame();
        txtQuantidade = new ContatoDoubleTextField(4);
        txtFatorConversao = new ContatoDoubleTextField(6);
        cmbNaturezaOperacao = new ContatoComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        tblFornecedores = new ContatoTable();
        btnAdicionarFornecedor = new ContatoButton();
        btnRemoverFornecedor = new ContatoButton();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());
        // y advances one grid row per block, so each block sits under the previous one.
        int y = 0;
        add(contatoToolbarItens, constraints(0, y++, 4));
        pnlGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto / Grade"));
        add(pnlGradeCor, constraints(0, y++, 4));
        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        campo(pnlDados, 0, "Quantidade", txtQuantidade, 100);
        campo(pnlDados, 1, "Fator Conversão", txtFatorConversao, 100);
        campo(pnlDados, 2, "Natureza de Operação", cmbNaturezaOperacao, 250);
        add(pnlDados, constraints(0, y++, 4));
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo da Requisição"));
        add(pnlCentroCusto, constraints(0, y++, 4));
        btnAdicionarFornecedor.setText("Adicionar Fornecedor");
        btnRemoverFornecedor.setText("Remover Fornecedor");
        // The two buttons share a row, which is why y is incremented only at the remove button.
        add(btnAdicionarFornecedor, constraints(0, y, 1));
        add(btnRemoverFornecedor, constraints(1, y++, 1));
        JScrollPane scrollFornecedores = new JScrollPane(tblFornecedores);
        scrollFornecedores.setMinimumSize(new Dimension(800, 130));
        scrollFornecedores.setPreferredSize(new Dimension(800, 130));
        add(scrollFornecedores, constraints(0, y++, 4));
        JScrollPane scrollItens = new JScrollPane(tblItens);
        scrollItens.setMinimumSize(new Dimension(800, 150));
        scrollItens.setPreferredSize(new Dimension(800, 150));
        GridBagConstraints c = constraints(0, y, 4);
        // Only the item table gets weight, so any extra space on resize goes to it.
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollItens, c);
    }

    /**
     * Builds constraints for cell (x, y) spanning largura columns, anchored top-left with a
     * 5-pixel gap above and to the left. fill stays NONE, so components keep the sizes set on
     * them.
     */
    private static GridBagConstraints constraints(int x, int y, int largura) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    /**
     * Puts a label in row 0 and its field under it in row 1 of column x, and forces the field to
     * largura by 18 pixels. The field drops the top gap so it sits right under its label.
     */
    private static void campo(ContatoPanel painel, int x, String rotulo, Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        painel.add(label, constraints(x, 0, 1));
        campo.setMinimumSize(new Dimension(largura, 18));
        campo.setPreferredSize(new Dimension(largura, 18));
        GridBagConstraints c = constraints(x, 1, 1);
        c.insets = new Insets(0, 5, 0, 0);
        painel.add(campo, c);
    }

    public void setCotacaoCompraFrame(CotacaoCompraFrame cotacaoCompraFrame) {
        this.cotacaoCompraFrame = cotacaoCompraFrame;
    }

    public CotacaoCompraFrame getCotacaoCompraFrame() {
        return cotacaoCompraFrame;
    }

    /**
     * The natures of operation of purchases (entries).
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Searches only natures whose entradaSaida is 0.
            BaseCriteria b = BaseCriteria.create(NaturezaOperacao.class);
            b.and().equal("entradaSaida", (short) 0);
            List naturezas = new ArrayList();
            // The leading null gives the combo an empty choice, so an item with no nature can be
            // shown and saved with null.
            naturezas.add(null);
            naturezas.addAll(CoreService.executeSearch(b));
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The failure is rethrown as FrameDependenceException, so the caller of afterShow sees
            // it instead of getting an empty combo.
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação de entrada.");
        }
    }

    /**
     * The supplier dialog gives the item (the one being edited) a quote of the chosen supplier.
     */
    private void adicionarFornecedor() {
        // State 0 means no item is being included or edited, so there is no item to attach quotes
        // to.
        if (contatoToolbarItens.getState() == 0) {
            DialogsHelper.showInfo("Primeiro, inclua ou edite um item.");
            return;
        }
        // The fields are copied into the item first, creating the item if currentObject is null,
        // so the dialog and the tax step work on the current grade, quantity and quotes.
        screenToCurrentObject();
        ItemCotacaoCompra item = (ItemCotacaoCompra) currentObject;
        if (item.getGradeCor() == null) {
            DialogsHelper.showInfo("Primeiro, informe o produto do item.");
            return;
        }
        // The dialog gets a one-element mutable list holding the item. The quote table is then
        // refilled from the item's quote list, which the dialog may have changed.
        SetFornecedorDialog.showDialog(new ArrayList(Arrays.asList(item)));
        tblFornecedores.addRows(item.getFornecedoresItemCotacaoCompra(), false);
        calcularImpostos();
    }

    /**
     * The taxes and cost of the quotes of the item on the screen, for the company's state.
     */
    private void calcularImpostos() {
        GradeCor gradeCor = (GradeCor) pnlGradeCor.getCurrentObject();
        // With no grade, or with no quotes, there is nothing to compute, and the method returns
        // before touching the table.
        if (gradeCor == null || tblFornecedores.getObjects().isEmpty()) {
            return;
        }
        try {
            Empresa empresa = StaticObjects.getLogedEmpresa();
            // The state comes from the city of the company person's address, and null is passed
            // when the person or the address is missing. The quantity and factor are the values on
            // screen, not those saved in the item.
            CoreUtilityFactory.getUtilityCalculosImpostosFiscaisCotacao().calcularImpostosFiscaisFornecedorItemCotacaoCompra(
                    tblFornecedores.getObjects(), empresa.getPessoa() != null && empresa.getPessoa().getEndereco() != null
                    ? empresa.getPessoa().getEndereco().getCidade().getUf() : null, gradeCor, txtQuantidade.getDouble(),
                    txtFatorConversao.getDouble(), StaticObjects.getEmpresaContabil());
        } catch (ExceptionService | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionCalculoICMS ex) {
            // Any of the four failures is logged and shown, and the table is repainted either way.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os impostos das cotações.\n" + ex.getMessage());
        }
        // The calculation's result is not used, so whatever it changes in the quote objects is
        // what the repaint shows.
        tblFornecedores.repaint();
    }

    @Override
    public void currentObjectToScreen() {
        ItemCotacaoCompra vo = (ItemCotacaoCompra) currentObject;
        // With no current item, the fields are left as they are.
        if (vo == null) {
            return;
        }
        pnlGradeCor.setCurrentObject(vo.getGradeCor());
        pnlGradeCor.currentObjectToScreen();
        txtQuantidade.setDouble(vo.getQuantidade());
        txtFatorConversao.setDouble(vo.getFatorConversao());
        cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
        pnlCentroCusto.setCurrentObject(vo.getCentroCustoReq());
        pnlCentroCusto.currentObjectToScreen();
        // A null quote list shows as an empty table.
        tblFornecedores.addRows(vo.getFornecedoresItemCotacaoCompra() != null ? vo.getFornecedoresItemCotacaoCompra() : new ArrayList(), false);
    }

    /**
     * An item being edited is changed in place, so the list keeps it.
     */
    @Override
    public void screenToCurrentObject() {
        ItemCotacaoCompra vo = currentObject != null ? (ItemCotacaoCompra) currentObject : new ItemCotacaoCompra();
        // The registration date is set only on the first write, so later edits keep the original
        // date.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setQuantidade(txtQuantidade.getDouble());
        // A missing, zero or negative factor is stored as 1.0. For example, a typed 0 becomes 1.0,
        // while 12 stays 12.
        vo.setFatorConversao(txtFatorConversao.getDouble() != null && txtFatorConversao.getDouble() > 0 ? txtFatorConversao.getDouble() : 1.0);
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setCentroCustoReq((CentroCusto) pnlCentroCusto.getCurrentObject());
        List<FornecedorItemCotacaoCompra> fornecedores = new ArrayList<FornecedorItemCotacaoCompra>();
        // Each quote is pointed back at this item before the item's list is replaced. Quotes kept
        // in the table therefore reference the item they are saved with, and quotes removed from
        // the table drop out of the item.
        for (Object o : tblFornecedores.getObjects()) {
            FornecedorItemCotacaoCompra f = (FornecedorItemCotacaoCompra) o;
            f.setItemCotacaoCompra(vo);
            fornecedores.add(f);
        }
        vo.setFornecedoresItemCotacaoCompra(fornecedores);
        // An existing requirements list is kept; only a null list is replaced by an empty one.
        if (vo.getNecessidadesCompra() == null) {
            vo.setNecessidadesCompra(new ArrayList());
        }
        // Stored back so that a newly created item becomes the current object.
        currentObject = vo;
    }

    /**
     * While an item is edited, that item; otherwise (the quotation being saved) every item of the
     * list, and no item may be left being edited.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (contatoToolbarItens.getState() == 0) {
            // Items are checked in list order, stopping at the first invalid one, whose message is
            // shown. A null list passes.
            for (Object o : getList() != null ? getList() : new ArrayList()) {
                if (!isValido((ItemCotacaoCompra) o)) {
                    return false;
                }
            }
            return true;
        }
        // During an insert or edit, only the item on screen is checked.
        return isValido((ItemCotacaoCompra) currentObject);
    }

    private boolean isValido(ItemCotacaoCompra vo) {
        // A null item or one with no grade fails first, which also guards the product name read in
        // the quantity message below.
        if (vo == null || vo.getGradeCor() == null) {
            DialogsHelper.showError("Informe o produto do item da cotação.");
            return false;
        }
        // A missing, zero or negative quantity fails; for example, 0.0 or -1 is rejected.
        if (vo.getQuantidade() == null || vo.getQuantidade() <= 0) {
            DialogsHelper.showError("Informe a quantidade do item " + vo.getGradeCor().getProdutoGrade().getProduto().getNome() + ".");
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new item starts with factor 1.0 and with the default nature from the purchasing
        // options. A null default leaves the combo as it is.
        txtFatorConversao.setDouble(1.0);
        NaturezaOperacao padrao = StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao();
        if (padrao != null) {
            cmbNaturezaOperacao.setSelectedItem(padrao);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The quote table is emptied too, so the previous item's quotes do not carry over to the
        // next one.
        tblFornecedores.clear();
    }

    @Override
    public void setList(List list) {
        // A null list becomes an empty one, so the item table always has a list to be filled from.
        super.setList(list != null ? list : new ArrayList());
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        // After each add, and likewise after each delete, the item table is refilled from the
        // whole list so its rows match the list.
        tblItens.addRows(getList(), false);
    }

    @Override
    public void deleteFromList() {
        super.deleteFromList();
        tblItens.addRows(getList(), false);
    }

    /**
     * The items are kept in the list and saved with the quotation.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // There is no DAO, because items are not saved on their own.
        return null;
    }

    @Override
    public void getFirstFocus() {
        pnlGradeCor.requestFocus();
    }
}
