/*
 * Edits one order item at a time for the order screen, which must be set through setPedido before
 * products are picked or the list changes. Picking a product fills the fiscal-model choices, unit
 * price and commission, and keeps the price table's values in valoresPreco. Saving copies the
 * screen into the item, fills default charges, unit, fiscal part and grade, then validates it.
 * Confirming spreads the order's charges over a copy of the list that includes the item. Adding or
 * deleting refreshes the order's item grid; adding also refreshes its observations.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The items of the order shown by PedidoFrame, one at a time: the product, its fiscal model, the
 * quantity and the unit price, which starts at the price tables' suggested value. Confirming or
 * removing an item spreads the order's charges over all its items again and refreshes the order's
 * item grid and totals.
 */
public class ItemPedidoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ItemPedidoFrame.class);
    /**
     * The owning order screen: product picks read its client, terms and nature of operation, and
     * every list change refreshes it, so it is dereferenced without a null check everywhere but
     * setList.
     */
    private PedidoFrame pedido;
    /**
     * Passed as the date of the price lookup; it stays null until setDataMovimentacao is called.
     */
    private Date dataMovimentacao;
    /**
     * The prices of the product last picked, from its table: the item saved takes them.
     */
    private ValoresPrecoItemPedido valoresPreco;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNrSequencial;
    private SearchEntityFrame pnlProduto;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtVrUnitario;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtVrTotal;

    /**
     * The product search notifies this panel through objectChanged. The total is only shown,
     * because screenToCurrentObject never reads it.
     */
    public ItemPedidoFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlProduto.addEntityChangedListener(this);
        txtVrTotal.setReadOnly();
    }

    /**
     * The toolbar spans four columns of row 0, and each label and field pair takes two rows: rows
     * 1 and 2 for ids, row 3 for the product, rows 4 and 5 for the fiscal model, rows 6 and 7 for
     * values. The weighted empty label in row 8 pushes everything to the top left.
     */
    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        txtNrSequencial = new ContatoIntegerTextField();
        pnlProduto = new SearchEntityFrame();
        cmbModeloFiscal = new ContatoComboBox();
        txtQuantidade = new ContatoDoubleTextField(4);
        txtVrUnitario = new ContatoDoubleTextField(4);
        txtPercComissao = new ContatoDoubleTextField();
        txtVrTotal = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, c);
        addField("Identificador", txtIdentificador, 0, 1);
        addField("Nr. Seq.", txtNrSequencial, 1, 1);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlProduto, c);
        addField("Modelo Fiscal", cmbModeloFiscal, 0, 4);
        addField("Quantidade", txtQuantidade, 0, 6);
        addField("Valor Unitário", txtVrUnitario, 1, 6);
        addField("Comissão %", txtPercComissao, 2, 6);
        addField("Valor Total", txtVrTotal, 3, 6);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 8;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * Puts the label at (x, y) and its field just below at (x, y + 1), so callers step y by two
     * per line of fields.
     */
    private void addField(String label, Component field, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel(label), c);
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        ItemPedido vo = (ItemPedido) currentObject;
        // Cleared so a loaded item never takes the price-table values of a product picked earlier;
        // with no item, the fields keep what they show.
        valoresPreco = null;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrSequencial.setInteger(vo.getNrSequencial());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // The combo gets only the item's own fiscal model; the full choice returns only when a
            // product is picked again.
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            model.addElement(vo.getModeloFiscal());
            cmbModeloFiscal.setModel(model);
            cmbModeloFiscal.setSelectedItem(vo.getModeloFiscal());
            txtQuantidade.setDouble(vo.getQuantidadeTotal());
            txtVrUnitario.setDouble(vo.getValorUnitario());
            txtPercComissao.setDouble(vo.getPercComissao());
            txtVrTotal.setDouble(vo.getValorTotal());
        }
    }

    /**
     * Fills the item being edited, or a new product item in the product's unit. A new item's whole
     * quantity goes to the product's first active grade; an item with one grade keeps its grade
     * with the new quantity.
     */
    @Override
    public void screenToCurrentObject() {
        // With no current item, a new one is built and becomes the current object at the end.
        ItemPedido vo = currentObject != null ? (ItemPedido) currentObject : new ItemPedido();
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNrSequencial(txtNrSequencial.getInteger());
        // When the product changes, the unit, conversion factor and grades are cleared, so the
        // steps below refill them from the new product.
        if (vo.getProduto() != null && !vo.getProduto().equals(produto)) {
            vo.setUnidadeMedida(null);
            vo.setFatorConversao(null);
            if (vo.getGradeItemPedido() != null) {
                vo.getGradeItemPedido().clear();
            }
        }
        vo.setProduto(produto);
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        vo.setQuantidadeTotal(txtQuantidade.getDouble());
        vo.setValorUnitario(txtVrUnitario.getDouble());
        vo.setPercComissao(txtPercComissao.getDouble());
        // Only set when a product was picked since the item was loaded; otherwise the item keeps
        // its stored table values.
        if (valoresPreco != null) {
            vo.setValorMaximo(valoresPreco.getValorMaximo());
            vo.setValorMinimo(valoresPreco.getValorMinimo());
            vo.setValorSugerido(valoresPreco.getValorSugerido());
            vo.setValorCusto(valoresPreco.getValorCusto());
            vo.setFormTabDinCalcPreco(valoresPreco.getAvaliadorExpFormulasCalPreco());
        }
        // A missing condition type becomes 0, which isValidBeforeSave treats as a product item
        // that needs a product and grades.
        if (vo.getTipoCondicao() == null) {
            vo.setTipoCondicao((short) 0);
        }
        // The product's unit is taken only when the item has none, and a missing factor becomes
        // 1.0, so existing values survive an edit.
        if (produto != null && vo.getUnidadeMedida() == null) {
            vo.setUnidadeMedida(produto.getUnidadeMedida());
        }
        if (vo.getFatorConversao() == null) {
            vo.setFatorConversao(1.0);
        }
        if (vo.getValorCusto() == null) {
            vo.setValorCusto(0.0);
        }
        // Charges and their types left null become 0; values already set stay unchanged.
        vo.setDescontoItem(zeroIfNull(vo.getDescontoItem()));
        vo.setFreteItem(zeroIfNull(vo.getFreteItem()));
        vo.setSeguroItem(zeroIfNull(vo.getSeguroItem()));
        vo.setDespAcessItem(zeroIfNull(vo.getDespAcessItem()));
        vo.setTipoDesconto(zeroIfNull(vo.getTipoDesconto()));
        vo.setTipoFrete(zeroIfNull(vo.getTipoFrete()));
        vo.setTipoSeguro(zeroIfNull(vo.getTipoSeguro()));
        vo.setTipoDespAcessoria(zeroIfNull(vo.getTipoDespAcessoria()));
        // The fiscal part is created once and linked back to the item.
        if (vo.getItemPedidoFiscal() == null) {
            ItemPedidoFiscal fiscal = new ItemPedidoFiscal();
            fiscal.setItemPedido(vo);
            vo.setItemPedidoFiscal(fiscal);
        }
        // Runs last because it needs the product and the quantity already set on the item.
        gradesToItem(vo);
        currentObject = vo;
    }

    private static Short zeroIfNull(Short value) {
        return value != null ? value : (short) 0;
    }

    /**
     * An empty grade list with a product gets the first grade the utility returns. If the lookup
     * fails or returns nothing, get(0) throws, the error is shown, and the item stays without
     * grades, so validation later reports it.
     */
    private void gradesToItem(ItemPedido vo) {
        if (vo.getGradeItemPedido() == null) {
            vo.setGradeItemPedido(new ArrayList<>());
        }
        if (vo.getGradeItemPedido().isEmpty() && vo.getProduto() != null) {
            try {
                List grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(vo.getProduto(), new ArrayList(), false);
                vo.getGradeItemPedido().add((GradeItemPedido) grades.get(0));
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                return;
            }
        }
        // With one grade, it takes the whole item quantity: quantity 12 gives that grade 12. With
        // two or more grades, their quantities are left as they are.
        if (vo.getGradeItemPedido().size() == 1) {
            GradeItemPedido grade = vo.getGradeItemPedido().get(0);
            grade.setItemPedido(vo);
            grade.setQuantidade(vo.getQuantidadeTotal());
        }
    }

    /**
     * The screen's values go into the item before they are checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The current item is replaced by the filled one even when the check fails.
        screenToCurrentObject();
        return isValidBeforeSave((ItemPedido) currentObject);
    }

    /**
     * A product item needs its product and grades, and every item a positive quantity and unit
     * price; the first failure is reported.
     */
    public boolean isValidBeforeSave(ItemPedido vo) {
        // A product item is named by its product, and any other item by its auxiliary description.
        String item = vo.getProduto() != null ? vo.getProduto().getNome() : vo.getDescricaoAux();
        // Only condition type 0 needs a product and grades; every item needs quantity and price.
        if (vo.getTipoCondicao() != null && vo.getTipoCondicao() == 0) {
            if (vo.getProduto() == null) {
                DialogsHelper.showError("Informe o Produto!");
                pnlProduto.requestFocus();
                return false;
            }
            if (vo.getGradeItemPedido() == null || vo.getGradeItemPedido().isEmpty()) {
                DialogsHelper.showError("Produto " + item + " sem grades!");
                return false;
            }
        }
        // Zero and negative values are rejected, and focus goes to the field to correct.
        if (vo.getQuantidadeTotal() == null || vo.getQuantidadeTotal() <= 0.0) {
            DialogsHelper.showError("Informe a quantidade do item " + item + "!");
            txtQuantidade.requestFocus();
            return false;
        }
        if (vo.getValorUnitario() == null || vo.getValorUnitario() <= 0.0) {
            DialogsHelper.showError("Informe o valor unitário do item " + item + "!");
            txtVrUnitario.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The order's charges are spread over its items with this one among them before it joins the
     * list, so the totals take it in.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        // Works on a copy, so the real list is not changed here; the copy holds the same item
        // objects. A new item is found by equals and numbered after the others: with three items
        // it gets 4.
        List itens = new ArrayList(getList() != null ? getList() : new ArrayList());
        if (!itens.contains(currentObject)) {
            ((ItemPedido) currentObject).setNrSequencial(itens.size() + 1);
            itens.add(currentObject);
        }
        pedido.ratearValoresAcessorios(itens);
    }

    @Override
    public void addCurrentObjectToList() {
        // The item joins the list first, so the refreshed grid and observations include it.
        super.addCurrentObjectToList();
        pedido.upgateTableItens();
        pedido.atualizarObservacoes();
        pedido.atualizarObservacoesIntFisco();
    }

    @Override
    public void deleteFromList() {
        // After removal, charges are spread again over the remaining items before the grid is
        // refreshed.
        super.deleteFromList();
        pedido.ratearValoresAcessorios(getList());
        pedido.upgateTableItens();
    }

    /**
     * The order's item grid shows the list set here.
     */
    @Override
    public void setList(List list) {
        // The list can arrive before setPedido, hence the null check.
        super.setList(list);
        if (pedido != null) {
            pedido.upgateTableItens();
        }
    }

    /**
     * A product picked for a new item brings its fiscal models for the order's client and nature of
     * operation, and its suggested price and commission; the item saved keeps the table's minimum,
     * maximum, suggested and cost values.
     */
    @Override
    public void objectChanged(Object currentObject, Object source) {
        // No work is done without a product or when the toolbar state is 0; the previous price
        // values are then kept.
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null || contatoToolbarItens1.getState() == 0) {
            return;
        }
        UnidadeFatCliente unidade = pedido.getUnidadeFatCliente();
        try {
            // Fiscal models are searched only when the order has both a client unit and a nature
            // of operation; otherwise the combo keeps its current models.
            if (unidade != null && pedido.getNaturezaOperacao() != null) {
                List<ModeloFiscal> modelos = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(pedido.getNaturezaOperacao(), produto,
                        unidade.getEndereco().getCidade().getUf(), unidade.getCliente().getPessoa().getComplemento().getCnpj(),
                        unidade.getCliente().getPessoa().getComplemento().getInscEst(), unidade.getCliente().getFaturamento().getCategoriaPessoa(),
                        unidade.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                cmbModeloFiscal.setModel(new DefaultComboBoxModel(modelos.toArray()));
            }
            // A null result still replaces valoresPreco, so the item then takes no table values,
            // while the price and commission fields keep what they show.
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(pedido.getCondicoesPagamento(), pedido.getParcelas(), pedido.getMoeda(),
                    dataMovimentacao, pedido.getTipoFrete(), unidade, pedido.getRepresentante(), produto, pedido.getNaturezaOperacao(), null);
            valoresPreco = val;
            if (val != null) {
                txtVrUnitario.setDouble(val.getValorSugerido());
                txtPercComissao.setDouble(val.getComissaoItemPedido().getPercComissao());
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
    }

    public void setPedido(PedidoFrame pedido) {
        this.pedido = pedido;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    /**
     * The item is saved and removed with its order, not on its own.
     */
    @Override
    public void confirmAction() {
    }

    @Override
    public void deleteAction() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getItemPedidoDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }
}
