/*
 * Rows of tblItens are HashMaps pairing an ItemPedidoComercio under ITEM with the quantity to
 * return under QTDE. afterShow fills them from a return being edited, and the search button fills
 * them from the item search. Selecting a saved invoice's nature relies on the entries
 * popularComboNaturezaOperacao has loaded. setarNatOperacaoAndCentroEstoque also sets the fallback
 * stock centre later read by criarNotaPropria. When the wizard advances, isValidNext checks the
 * inputs, then closePanel turns the rows into returned items, the distinct orders and the
 * generated invoice, all handed on in a map under fixed string keys.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioItens;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas.DadosNotaDevolucaoFrame;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItensPedidoComercioDevolucaoColumnModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItensPedidoComercioDevolucaoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * First step of the return of counter orders: the items returned (searched by client and product)
 * with the quantity of each to return, the nature of operation of the own entry invoice that the
 * return generates, and whether the return writes off titles and reverses commissions. Moving on
 * builds that invoice, one item per returned item, for the next step.
 */
public class DadosPedidoComercioDevolucaoFrame extends JPanel implements WizardInterface, AfterShow, ActionListener {

    private static final Logger logger = Logger.getLogger(DadosPedidoComercioDevolucaoFrame.class);
    /**
     * Map keys of one table row, written by linha and read back in closePanel.
     */
    private static final String ITEM = "ITEM_PEDIDO_COMERCIO";
    private static final String QTDE = "QTDE_DEVOLVER";

    /**
     * Null when a new return is being created, and every use here checks for that.
     */
    private final DevolucaoPedComercio devolucaoPedComercio;
    /**
     * Stays null until setarNatOperacaoAndCentroEstoque finds a centre in the options. Each
     * invoice item falls back to it when its order item has no centre of its own.
     */
    private CentroEstoque centroEstoque;

    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoDocumento;
    private ContatoTable tblItens;
    private ContatoButton btnPesquisarItens;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcGerarBaixaDevolucao;
    private ContatoCheckBox chcGerarLancEstornoComissao;
    private ContatoDateTextField txtDataLancEstornoComissao;

    public DadosPedidoComercioDevolucaoFrame(DevolucaoPedComercio devolucaoPedComercio) {
        this.devolucaoPedComercio = devolucaoPedComercio;
        initComponents();
        // The model goes in before the column model so the columns bind to it. The table starts
        // with no rows.
        tblItens.setModel(new ItensPedidoComercioDevolucaoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItensPedidoComercioDevolucaoColumnModel());
        // Makes the table editable, so the quantity to return can be changed after a row is added.
        tblItens.setReadWrite();
        btnPesquisarItens.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {
        cmbNaturezaOperacao = new ContatoComboBox();
        cmbSituacaoDocumento = new ContatoComboBox();
        tblItens = new ContatoTable();
        btnPesquisarItens = new ContatoButton();
        btnRemover = new ContatoButton();
        chcGerarBaixaDevolucao = new ContatoCheckBox();
        chcGerarLancEstornoComissao = new ContatoCheckBox();
        txtDataLancEstornoComissao = new ContatoDateTextField();
        btnPesquisarItens.setText("Pesquisar Itens");
        btnRemover.setText("Remover");
        chcGerarBaixaDevolucao.setText("Gerar baixa dos títulos pela devolução");
        chcGerarLancEstornoComissao.setText("Gerar lançamento de estorno de comissão");

        // Labels sit above their fields in columns 0 to 2, with checkboxes in row 2 and buttons in
        // row 3.
        setLayout(new GridBagLayout());
        add(new ContatoLabel("Natureza de Operação"), constraints(0, 0));
        add(cmbNaturezaOperacao, constraints(0, 1));
        add(new ContatoLabel("Situação do Documento"), constraints(1, 0));
        add(cmbSituacaoDocumento, constraints(1, 1));
        add(chcGerarBaixaDevolucao, constraints(0, 2));
        add(chcGerarLancEstornoComissao, constraints(1, 2));
        add(new ContatoLabel("Data Lanç. Estorno"), constraints(2, 0));
        add(txtDataLancEstornoComissao, constraints(2, 1));
        add(btnPesquisarItens, constraints(0, 3));
        add(btnRemover, constraints(1, 3));
        // The table spans the three columns and absorbs all extra space in both directions.
        GridBagConstraints c = constraints(0, 4);
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(new JScrollPane(tblItens), c);
    }

    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Loads the document situations and, for a return being edited, its items.
     */
    @Override
    public void afterShow() {
        try {
            // Loads every document situation without a filter.
            List situacoes = Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
            cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(situacoes.toArray()));
        } catch (ExceptionService ex) {
            // On failure the combo keeps its previous model, and the error is shown to the user.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações de Documento." + ex.getMessage());
        }
        // When editing, the rows are rebuilt from the saved items, keeping each saved quantity to
        // return.
        if (devolucaoPedComercio != null && devolucaoPedComercio.getDevolucaoItens() != null) {
            for (DevolucaoPedComercioItens i : devolucaoPedComercio.getDevolucaoItens()) {
                tblItens.addRow(linha(i.getItemPedidoComercio(), i.getQtdeDevolver()));
            }
        }
    }

    /**
     * The active entry natures of operation, none selected.
     */
    public void popularComboNaturezaOperacao() {
        try {
            List naturezas = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
            // Leaves the combo with no selection, so the user must choose one; isValidNext rejects
            // a null nature.
            cmbNaturezaOperacao.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
    }

    /**
     * The nature of the invoice of a return being edited, and the stock centre of the counter
     * orders' options (the invoicing one when the counter has none), where returned goods go.
     */
    public void setarNatOperacaoAndCentroEstoque() {
        if (devolucaoPedComercio != null && devolucaoPedComercio.getNotaPropriaGerada() != null) {
            // Only selects an entry the combo already holds.
            cmbNaturezaOperacao.setSelectedItem(devolucaoPedComercio.getNotaPropriaGerada().getNaturezaOperacao());
        }
        // The counter orders' own centre wins. If neither options object supplies a centre,
        // centroEstoque keeps its previous value.
        if (StaticObjects.getOpcoesPedidoComercio() != null && StaticObjects.getOpcoesPedidoComercio().getCentroEstoque() != null) {
            centroEstoque = StaticObjects.getOpcoesPedidoComercio().getCentroEstoque();
        } else if (StaticObjects.getOpcoesFaturamento() != null) {
            centroEstoque = StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarItens)) {
            // Every item picked in the search is added with its whole quantity as the default to
            // return.
            for (Object o : PesquisaItemPedidoComercioPanel.showProdutos()) {
                ItemPedidoComercio i = (ItemPedidoComercio) o;
                tblItens.addRow(linha(i, i.getQuantidadeTotal()));
            }
        } else if (e.getSource().equals(btnRemover)) {
            // Removes the selected rows from the table model.
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    private static HashMap linha(ItemPedidoComercio item, Double qtdeDevolver) {
        HashMap h = new HashMap();
        h.put(ITEM, item);
        h.put(QTDE, qtdeDevolver);
        return h;
    }

    /**
     * Intentionally empty; the panel's data is loaded in afterShow instead.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        // Only action 1 builds the result; any other action hands back an empty map.
        if (action != 1) {
            return h;
        }
        List<PedidoComercio> pedidos = new ArrayList<PedidoComercio>();
        List<DevolucaoPedComercioItens> itens = new ArrayList<DevolucaoPedComercioItens>();
        // One DevolucaoPedComercioItens is created per table row, in table order.
        for (Object o : tblItens.getObjects()) {
            HashMap linha = (HashMap) o;
            DevolucaoPedComercioItens d = new DevolucaoPedComercioItens();
            d.setItemPedidoComercio((ItemPedidoComercio) linha.get(ITEM));
            d.setQtdeDevolver((Double) linha.get(QTDE));
            itens.add(d);
            // Collects the distinct orders in first-seen order, compared with the orders' equals.
            if (!pedidos.contains(d.getItemPedidoComercio().getPedidoComercio())) {
                pedidos.add(d.getItemPedidoComercio().getPedidoComercio());
            }
        }
        h.put("pedidosDevolvidos", pedidos);
        h.put("itensDevolvidos", itens);
        // Building the invoice can throw ContatoWizardException, which stops the wizard before the
        // map is returned.
        h.put("notaPropriaGerada", criarNotaPropria(itens));
        h.put("gerarBaixaDevolucao", chcGerarBaixaDevolucao.isSelectedFlag());
        h.put("gerarLancEstornoComissao", chcGerarLancEstornoComissao.isSelectedFlag());
        h.put("dataLancEstornoComissao", txtDataLancEstornoComissao.getDate());
        h.put("devolucaoVendas", devolucaoPedComercio);
        return h;
    }

    /**
     * The own entry invoice of the return, issued today to the client of the orders, one item per
     * returned item at the unit value it was sold for.
     */
    private NotaFiscalPropria criarNotaPropria(List<DevolucaoPedComercioItens> itens) throws ContatoWizardException {
        // The billing unit is looked up by the CNPJ of the first row's order client and used for
        // the whole invoice. isValidNext ensures at least one row exists.
        UnidadeFatCliente unidade;
        try {
            unidade = ClienteUtilities.findUnidadeFatCliente(itens.get(0).getItemPedidoComercio().getPedidoComercio().getCliente().getComplemento().getCnpj());
        } catch (ExceptionService | ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            // Wrapping the error lets the wizard stop and show the message.
            throw new ContatoWizardException(ex.getMessage());
        }
        // When editing, the invoice already generated for the return is passed along; otherwise
        // null. The nature and situation come from the combos, and billing data from the client.
        NotaFiscalPropria vo = DadosNotaDevolucaoFrame.novaNotaDevolucao(devolucaoPedComercio != null ? devolucaoPedComercio.getNotaPropriaGerada() : null,
                (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(), (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(), unidade,
                unidade.getCliente().getFaturamento().getCondicaoPagamento(), unidade.getCliente().getFaturamento().getTipoConsumidor(),
                unidade.getCliente().getPessoa().getComplemento().getContribuinteEstado());
        List<ItemNotaFiscalPropria> itensNota = new ArrayList<ItemNotaFiscalPropria>();
        // Invoice items are numbered from 1 in row order.
        int numero = 1;
        for (DevolucaoPedComercioItens d : itens) {
            ItemPedidoComercio ip = d.getItemPedidoComercio();
            // The unit value is the order item's total divided by its quantity; 90.00 over 3 units
            // gives 30.00. The stock centre is the item's own, or the fallback one.
            ItemNotaFiscalPropria item = DadosNotaDevolucaoFrame.novoItemDevolucao(vo, numero++, ip.getProduto(), ip.getValorTotal() / ip.getQuantidadeTotal(),
                    ip.getProduto().getUnidadeMedida(), ip.getCentroEstoque() != null ? ip.getCentroEstoque() : centroEstoque);
            // The quantity is replaced with the quantity returned, and the product value
            // recomputed from it; 30.00 × 2 gives 60.00.
            item.setQuantidadeTotal(d.getQtdeDevolver());
            item.setVrProduto(item.getValorUnitario() * item.getQuantidadeTotal());
            // Discount, freight, insurance and accessory expense percentages are zeroed on each
            // returned item.
            item.setPercDesconto(0.0);
            item.setPercFrete(0.0);
            item.setPercSeguro(0.0);
            item.setPercDespAcessoria(0.0);
            // One grade line per item carries the sold grade colour and lot, the quantity
            // returned, and the invoice's entry or exit date.
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
            g.setItemNotaFiscalPropria(item);
            g.setDataEntradaSaida(vo.getDataEntradaSaida());
            g.setGradeCor(ip.getGradeCor());
            g.setLoteFabricacao(ip.getLoteFabricacao());
            g.setQuantidade(d.getQtdeDevolver());
            item.getGradesNotaFiscalPropria().add(g);
            itensNota.add(item);
        }
        vo.setItensNotaPropria(itensNota);
        return vo;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Checks run in order, and the first failure shows its message and blocks moving on.
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        if (tblItens.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe os itens a devolver!");
            return false;
        }
        // A reversal date is required only when the commission reversal box is checked.
        if (chcGerarLancEstornoComissao.isSelected() && txtDataLancEstornoComissao.getDate() == null) {
            DialogsHelper.showError("Informe a data do lançamento de estorno da comissão!");
            txtDataLancEstornoComissao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is always allowed.
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Dados da Devolução";
    }
}
