/*
 * Edits a sales quotation on a form. afterShow loads the nature-of-operation, payment-terms and
 * freight-type combos, and newAction presets the date and the nature. currentObjectToScreen and
 * screenToCurrentObject copy a CotacaoVendas to and from the fields and the item panel. Items are
 * added through the item panel or through itemAdicionado from the price consultation.
 * screenToCurrentObject and itemAdicionado both run ratearValoresAcessorios, which recomputes
 * every item's charges and totals and writes the quotation total into a read-only field.
 * enableDisableCliente locks the client and pricing terms once items exist, and the item panel is
 * told the client whenever it changes.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame2;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;

/**
 * A sales quotation: the client's billing unit, the representative, the nature of operation, the
 * payment terms and freight type under which its items are priced, and the items themselves
 * (ItemCotacaoVendasFrame). The quotation's freight is spread over the items that do not carry
 * their own, and its total is the sum of the items'.
 */
public class CotacaoVendasFrame extends BasePanel implements New, ConsultaPrecoProdutoFrame.ConsultaPrecoListener {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidadeProposta = new ContatoDateTextField();
    private final UnidadeFatClienteSearchFrame pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
    private final SearchEntityFrame pnlRepresentante = new SearchEntityFrame();
    private final ContatoComboBox cmbNaturezaOperacao = new ContatoComboBox();
    private final ContatoComboBox cmbCondicoesPagamento = new ContatoComboBox();
    /**
     * Free text saved as the quotation's condPagMut; itemAdicionado can fill it from the
     * consultation's parcelas.
     */
    private final ContatoTextField txtParcelas = new ContatoTextField();
    private final ContatoComboBox cmbTipoFrete = new ContatoComboBox();
    /**
     * Quotation freight that ratearValoresAcessorios spreads over the items.
     */
    private final ContatoDoubleTextField txtValorFrete = new ContatoDoubleTextField();
    /**
     * Read-only; it is written by ratearValoresAcessorios and when a quotation is shown, and
     * screenToCurrentObject copies it into the entity.
     */
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    /**
     * Holds the item list; the constructor gives it a back reference to this frame, and the
     * listener below keeps it informed of the current client.
     */
    private final ItemCotacaoVendasFrame pnlItens = new ItemCotacaoVendasFrame();

    public CotacaoVendasFrame() {
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlItens.setCotacaoVendasFrame(this);
        // The items' ICMS rate and tax forecast are of the quotation's client, which the item panel keeps.
        pnlUnidadeFatCliente.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object currentObject, Object source) {
                pnlItens.setUnidadeFatCliente((UnidadeFatCliente) currentObject);
            }

            @Override
            public void objectFindChanged(Object currentObject, Object source) {
                // A client found through search is handled exactly like one changed directly.
                pnlItens.setUnidadeFatCliente((UnidadeFatCliente) currentObject);
            }
        });
        txtValorTotal.setReadOnly();
        txtParcelas.setColumns(15);
        setLayout(new GridBagLayout());
        // Fields come in label/field pairs: the label goes on row y and the field on row y + 1, in
        // columns 0 to 2. The client and representative panels take rows 2 and 3 across four
        // columns, and the items start at row 8.
        addField("Identificador", txtIdentificador, 0, 0);
        addField("Data Emissão", txtDataEmissao, 1, 0);
        addField("Validade da Proposta", txtDataValidadeProposta, 2, 0);
        add(pnlUnidadeFatCliente, 0, 2, 4);
        add(pnlRepresentante, 0, 3, 4);
        addField("Natureza de Operação", cmbNaturezaOperacao, 0, 4);
        addField("Condição de Pagamento", cmbCondicoesPagamento, 1, 4);
        addField("Parcelas", txtParcelas, 2, 4);
        addField("Tipo de Frete", cmbTipoFrete, 0, 6);
        addField("Valor Frete", txtValorFrete, 1, 6);
        addField("Valor Total", txtValorTotal, 2, 6);
        // The item panel is the only component given weights, so it takes all the extra width and
        // height.
        GridBagConstraints c = constraints(0, 8, 4);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItens, c);
    }

    /**
     * Puts the label at (x, y) and the field one row below it at (x, y + 1), each one cell wide.
     */
    private void addField(String label, Component field, int x, int y) {
        add(new ContatoLabel(label), constraints(x, y, 1));
        add(field, x, y + 1, 1);
    }

    private void add(Component c, int x, int y, int width) {
        add(c, constraints(x, y, width));
    }

    /**
     * Anchors each cell top-left with a 3-pixel top gap and a 5-pixel left gap, and sets no fill
     * or weight, so ordinary fields keep their preferred size.
     */
    private static GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * The quotation needs natures of operation, payment terms and freight types to price its
     * items; without them it names the screen that registers them.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Natures are the active outgoing ones. Each of the three lists must be non-empty, or
            // exigir aborts the screen with a link to the registration screen, leaving the later
            // combos unset.
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(exigir(NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(),
                    NaturezaOperacaoFrame.class, "Primeiro, cadastre as naturezas de operação!").toArray()));
            // Payment terms are the outgoing ones, fetched through the service layer with a new
            // request context.
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(exigir((List) CoreServiceFactory.getServiceCondicoesPagamento()
                    .execute(new CoreRequestContext(), "findCondicoesPagamentoSaida"), CondicoesPagamentoFrame.class,
                    "Primeiro, cadastre as condições de pagamento!").toArray()));
            cmbTipoFrete.setModel(new DefaultComboBoxModel(exigir((Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete()),
                    TipoFreteFrame.class, "Primeiro, cadastre os Tipos de Fretes.").toArray()));
        } catch (ExceptionService ex) {
            // A service failure becomes a FrameDependenceException, with the service message
            // appended directly after the fixed text.
            throw new FrameDependenceException("Erro ao pesquisar os dados da cotação." + ex.getMessage());
        }
        // Reached only when all three lists loaded, because any failure above leaves the method
        // first.
        pnlItens.afterShow();
    }

    /**
     * Returns the collection unchanged when it has at least one element; null and empty both raise
     * a dependence exception that links to tela with msg as its text.
     */
    private static Collection exigir(Collection lista, Class tela, String msg) throws FrameDependenceException {
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(tela).setTexto(msg));
        }
        return lista;
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataEmissao.setDate(new Date());
        // The preferred billing nature is preselected only when billing options exist.
        if (StaticObjects.getOpcoesFaturamento() != null) {
            cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        }
        // Locks or unlocks the client and terms to match the item list as it stands.
        enableDisableCliente();
    }

    @Override
    public void currentObjectToScreen() {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        // With no quotation loaded, the fields are left untouched.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataValidadeProposta.setDate(vo.getDataValidadeProposta());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            txtParcelas.setText(vo.getCondPagMut());
            txtValorFrete.setDouble(vo.getValorFrete());
            // Shows the total as it was saved; it is not recomputed here.
            txtValorTotal.setDouble(vo.getValorTotal());
            pnlItens.setList(vo.getItemCotacaoVendas());
            pnlItens.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Updates the loaded quotation in place, or builds a new one when none is loaded.
        CotacaoVendas vo = currentObject != null ? (CotacaoVendas) currentObject : new CotacaoVendas();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is always set to the logged-in one, replacing any company on a loaded
        // quotation.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataValidadeProposta(txtDataValidadeProposta.getDate());
        vo.setUnidadeFatCliente(getUnidadeFatCliente());
        vo.setRepresentante(getRepresentante());
        vo.setNaturezaOperacao(getNaturezaOperacao());
        vo.setCondicoesPagamento(getCondicoesPagamento());
        vo.setCondPagMut(getParcelas());
        vo.setTipoFrete(getTipoFrete());
        // The user is set only once, so later saves keep the original user.
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        vo.setValorFrete(txtValorFrete.getDouble());
        // Copies the panel's list so the entity gets its own list, then points each item back at
        // this quotation.
        List<ItemCotacaoVendas> itens = new ArrayList<>(pnlItens.getList());
        for (ItemCotacaoVendas i : itens) {
            i.setCotacaoVendas(vo);
        }
        vo.setItemCotacaoVendas(itens);
        // Must run before the next line: ratearValoresAcessorios writes txtValorTotal, which is
        // then stored, so swapping the two lines would save a stale total.
        ratearValoresAcessorios(itens);
        vo.setValorTotal(txtValorTotal.getDouble());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the fields in a fixed order and reports only the first one missing. For example,
        // with no client and no items the message is "Informe o Cliente!".
        String falta = getUnidadeFatCliente() == null ? "o Cliente" : getRepresentante() == null ? "o Representante"
                : getNaturezaOperacao() == null ? "a Natureza de Operação" : getCondicoesPagamento() == null ? "a Condição de Pagamento"
                : getTipoFrete() == null ? "o Tipo de Frete" : pnlItens.getList().isEmpty() ? "ao menos um Item" : null;
        if (falta != null) {
            DialogsHelper.showError("Informe " + falta + "!");
            return false;
        }
        return true;
    }

    /**
     * The client and the pricing terms stay fixed while the quotation has items.
     */
    public void enableDisableCliente() {
        // A null list counts as having no items. The representative and the freight type are never
        // locked here.
        boolean semItens = pnlItens.getList() == null || pnlItens.getList().isEmpty();
        pnlUnidadeFatCliente.setEnabled(semItens);
        cmbCondicoesPagamento.setEnabled(semItens);
        cmbNaturezaOperacao.setEnabled(semItens);
    }

    /**
     * The quotation's freight is spread over the items without their own freight in proportion to
     * their gross values, the last taking what rounding leaves; then each item's discount,
     * expenses, freight and insurance follow its percentage or value, and its total is the gross
     * value less the discount plus the others. The quotation's total is the items' sum.
     */
    public void ratearValoresAcessorios(List itens) {
        List<ItemCotacaoVendas> rateados = new ArrayList<>();
        double brutoRateado = 0.0;
        for (Object o : itens) {
            ItemCotacaoVendas i = (ItemCotacaoVendas) o;
            // The gross value is quantity times unit price, rounded to two places, with nulls
            // counted as zero; for example, 3 × 10.50 gives 31.50.
            i.setValorTotalBruto(arredondar(nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario())));
            // Items whose freteItem is 1 keep their own freight. All others, including those with
            // null, share the quotation's freight and add their gross value to the base.
            if (i.getFreteItem() == null || i.getFreteItem() != 1) {
                rateados.add(i);
                brutoRateado += i.getValorTotalBruto();
            }
        }
        // An empty freight field counts as zero, so every sharing item then gets 0.
        double frete = nz(txtValorFrete.getDouble());
        double restante = frete;
        for (int k = 0; k < rateados.size(); k++) {
            ItemCotacaoVendas i = rateados.get(k);
            // Each share is freight × item gross / base, rounded, and the last sharing item takes
            // what is left, so the shares add up exactly to the freight. For example, 10.00 over
            // grosses of 100, 100 and 100 gives 3.33, 3.33 and 3.34. With a zero base, every item
            // but the last gets 0 and the last takes the whole freight.
            double parte = k == rateados.size() - 1 ? arredondar(restante) : brutoRateado > 0 ? arredondar(frete * i.getValorTotalBruto() / brutoRateado) : 0.0;
            restante -= parte;
            // Type 1 marks the share as a value, so the next pass keeps it rather than applying
            // percFrete.
            i.setTipoFrete((short) 1);
            i.setValorFrete(parte);
        }
        double total = 0.0;
        // This pass covers every item, whether it shares the freight or not; items with their own
        // freight resolve it from their own type, percentage and value.
        for (Object o : itens) {
            ItemCotacaoVendas i = (ItemCotacaoVendas) o;
            double bruto = i.getValorTotalBruto();
            // Each charge is resolved to a value first, and its percentage is then recomputed from
            // that value, so percentage and value always agree afterwards.
            i.setValorDesconto(valor(bruto, i.getTipoDesconto(), i.getPercDesconto(), i.getValorDesconto()));
            i.setValorDespesaAcessoria(valor(bruto, i.getTipoDespAcessoria(), i.getPercDespesaAcessoria(), i.getValorDespesaAcessoria()));
            i.setValorFrete(valor(bruto, i.getTipoFrete(), i.getPercFrete(), i.getValorFrete()));
            i.setValorSeguro(valor(bruto, i.getTipoSeguro(), i.getPercSeguro(), i.getValorSeguro()));
            i.setPercDesconto(perc(bruto, i.getValorDesconto()));
            i.setPercDespesaAcessoria(perc(bruto, i.getValorDespesaAcessoria()));
            i.setPercFrete(perc(bruto, i.getValorFrete()));
            i.setPercSeguro(perc(bruto, i.getValorSeguro()));
            // For example, gross 100, discount 5, expenses 2, freight 3.33 and insurance 0 give
            // 100.33.
            i.setValorTotal(arredondar(bruto - i.getValorDesconto() + i.getValorDespesaAcessoria() + i.getValorFrete() + i.getValorSeguro()));
            // Raises the total with taxes to at least the item total; a larger value already on
            // the item is kept.
            if (i.getValorTotalComImpostos() == null || i.getValorTotalComImpostos() < i.getValorTotal()) {
                i.setValorTotalComImpostos(i.getValorTotal());
            }
            total += i.getValorTotal();
        }
        // The quotation total is the sum of the rounded item totals, rounded again to two places.
        txtValorTotal.setDouble(arredondar(total));
    }

    /**
     * Type 0 takes the percentage of the gross value, any other type the value as given.
     */
    private static double valor(double bruto, Short tipo, Double perc, Double valor) {
        // For example, gross 200 with type 0 and 2.5 gives 5.00. A null type takes the value as
        // given, and a null value counts as zero.
        return tipo != null && tipo == 0 ? arredondar(bruto * nz(perc) / 100) : nz(valor);
    }

    private static double perc(double bruto, double valor) {
        // A gross of zero or less gives 0 instead of dividing, and the result is not rounded; for
        // example, 5 of 200 is 2.5.
        return bruto > 0 ? valor / bruto * 100 : 0.0;
    }

    private static double nz(Double v) {
        return v != null ? v : 0.0;
    }

    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }

    /**
     * An item sent by the price consultation: the client, representative, freight type and payment
     * condition it was priced for fill the quotation's when these are empty, and the product with
     * the grades chosen and the condition's prices becomes a new item, its charges given as values.
     */
    @Override
    public void itemAdicionado(HashMap item) {
        // Each header field is filled only while it is empty, so an existing client,
        // representative, freight type or condition is never replaced.
        if (getUnidadeFatCliente() == null) {
            pnlUnidadeFatCliente.setAndShowCurrentObject(item.get("cliente"));
        }
        if (getRepresentante() == null) {
            pnlRepresentante.setAndShowCurrentObject(item.get("representante"));
        }
        if (getTipoFrete() == null) {
            cmbTipoFrete.setSelectedItem(item.get("tipoFrete"));
        }
        // Parcelas is copied only together with the condition, and only when the item carries a
        // condition.
        if (getCondicoesPagamento() == null && item.get("condicoesPagamento") != null) {
            cmbCondicoesPagamento.setSelectedItem(item.get("condicoesPagamento"));
            txtParcelas.setText((String) item.get("parcelas"));
        }
        // The map must carry a non-null product, because its unit of measure is read straight
        // away.
        Produto produto = (Produto) item.get("produto");
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setProduto(produto);
        i.setUnidadeMedida(produto.getUnidadeMedida());
        i.setTipoDeFrete(getTipoFrete());
        double quantidade = 0.0;
        // The map must hold a grades list, even an empty one. The list is copied, each grade is
        // pointed at the new item, and the quantity is the sum of the grade quantities; for
        // example, grades of 2 and 3 give 5.
        List<GradeItemCotVendas> grades = new ArrayList<>((List<GradeItemCotVendas>) item.get("grades"));
        for (GradeItemCotVendas g : grades) {
            g.setItemCotacaoVendas(i);
            quantidade += g.getQuantidade();
        }
        i.setGrade(grades);
        i.setQuantidadeTotal(quantidade);
        // The unit price is the price typed in the consultation, and valorVenda becomes the
        // suggested price.
        i.setValorUnitario((Double) item.get("valor"));
        i.setValorSugerido((Double) item.get("valorVenda"));
        i.setValorMaximo((Double) item.get("valorMaximo"));
        i.setValorMinimo((Double) item.get("valorMinimo"));
        i.setPercComissao((Double) item.get("percComissao"));
        // Type 1 on every charge makes ratearValoresAcessorios use the charge values rather than
        // percentages.
        short valor = 1;
        i.setTipoDesconto(valor);
        i.setTipoDespAcessoria(valor);
        i.setTipoFrete(valor);
        i.setTipoSeguro(valor);
        // Works on a copy of the panel list, numbers the new item one past the current count, and
        // hands the enlarged list back to the panel.
        List itens = new ArrayList(pnlItens.getList());
        i.setNumeroItem(itens.size() + 1);
        itens.add(i);
        pnlItens.setList(itens);
        pnlItens.last();
        // Recomputes shares and totals with the new item included; enableDisableCliente then locks
        // the client and terms.
        ratearValoresAcessorios(itens);
        enableDisableCliente();
    }

    /**
     * These getters read the live widgets and return null until something is chosen;
     * isValidBeforeSave and itemAdicionado rely on that null to detect empty fields.
     */
    public UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
    }

    public Representante getRepresentante() {
        return (Representante) pnlRepresentante.getCurrentObject();
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
    }

    public String getParcelas() {
        return txtParcelas.getText();
    }

    public TipoFrete getTipoFrete() {
        return (TipoFrete) cmbTipoFrete.getSelectedItem();
    }

    public Date getDataEmissao() {
        return txtDataEmissao.getDate();
    }

    /**
     * The orders made from the quotation shown.
     */
    public List<Pedido> getPedidos() {
        // Returns null when no quotation is loaded.
        return currentObject != null ? ((CotacaoVendas) currentObject).getPedido() : null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoVendas();
    }

    @Override
    public void print() throws ExceptionService {
        // Both report panels are created on each call and registered under their tab names before
        // the report window is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualCotacaoVendasFrame());
        relatorio.putPanel("Individual Mod. 2", new RelatorioIndividualCotacaoVendasFrame2());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        pnlUnidadeFatCliente.requestFocus();
    }
}
