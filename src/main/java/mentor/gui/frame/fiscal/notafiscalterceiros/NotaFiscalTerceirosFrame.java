/*
 * Keeps a third-party note's header on screen and in step with the item panel. Every header change
 * calls dadosToItens, which copies supplier, situation, model, UF, entry date, number and series
 * into ItemNotaTerceirosFrame. Leaving any of the four header value fields spreads them over the
 * items again, recomputes the read-only totals and clears the titles; the cleared titles then make
 * screenToCurrentObject drop the stored payments. isValidBeforeSave and confirmAction both read
 * the note that screenToCurrentObject left in currentObject, so that method has to run first.
 * confirmAction saves the note through NotaUtilities and only then stores the pending XML, because
 * the XML needs the saved note's identifier.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.ordemcompra.model.TituloOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.TituloOrdemCompraTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaTerceiros;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The third-party invoice: the supplier's billing unit, number, series, model and situation of
 * the document, issue, entry and competence dates, the items (through ItemNotaTerceirosFrame),
 * the header values apportioned over the items (freight, insurance, discount and accessory
 * expenses, by the items' product value), the note's totals, the payables and the observation.
 * The item panel reads the entry date and pushes totals, apportioning and header enablement
 * back here. The payables are made from the payment condition when the note is saved without
 * them; the note's XML, when it came from one, is stored after the save.
 */
public class NotaFiscalTerceirosFrame extends BasePanel implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(NotaFiscalTerceirosFrame.class);

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoDateTextField txtDataCadastro;
    private ContatoIntegerTextField txtNumeroNota;
    private ContatoTextField txtSerie;
    private ContatoTextField txtChaveNFe;
    private ContatoDateTextField txtDataEmissao;
    /**
     * Final and built here, so the instance placed in the layout is the same one that
     * getTxtDataEntrada hands to the item panel.
     */
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private ContatoDateTextField txtDataCompetencia;
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    private MentorComboBox cmbSituacaoDocumento;
    private MentorComboBox cmbModeloDocFiscal;
    private MentorComboBox cmbUfPrestacao;
    private MentorComboBox cmbCondicoesPagamento;
    private ContatoTextField txtParcelas;
    private MentorComboBox cmbMeioPagamento;
    private MentorComboBox cmbTipoFrete;
    private SearchEntityFrame pnlTransportador;
    /**
     * The four informed header values. Their focus listener spreads them over the items, and they
     * are stored as the informed values of ValoresNfTerceiros.
     */
    private final ContatoDoubleTextField txtValorFrete = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorSeguro = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDespAcessorias = new ContatoDoubleTextField();
    /**
     * The products and total fields are read-only and are set only by calcularTotalizadoresItens,
     * from the items.
     */
    private final ContatoDoubleTextField txtValorProdutos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private ContatoTabbedPane tabbedPane;
    /**
     * Built with the field so the constructor can link it back to this frame after the layout is
     * made.
     */
    private final ItemNotaTerceirosFrame pnlItens = new ItemNotaTerceirosFrame();
    private ContatoTable tblTitulos;
    private ContatoTextArea txtObservacao;
    /**
     * Observation lists kept for the items. atualizarObservacoes, atualizarObservacoesIntFisco and
     * clearScreen replace them with new empty lists.
     */
    private List observacoes = new ArrayList();
    private List observacoesIntFisco = new ArrayList();
    /**
     * Titles shown in tblTitulos. They are loaded from the note's payments, emptied by
     * clearTitulos and replaced by the generated titles in confirmAction. While the list is empty,
     * screenToCurrentObject gives the note an empty payment list.
     */
    private List titulos = new ArrayList();
    /**
     * XML waiting to be stored with the note. setXmlNfeTerceiros or setXMLFile sets it,
     * salvarXMLNota writes and clears it after a save, and clearScreen clears it.
     */
    private XMLNfeTerceiros xmlNfeTerceiros;

    public NotaFiscalTerceirosFrame() {
        // Components are created before initFields sets their DAOs and listeners, and the link to
        // the item panel comes last.
        initComponents();
        initFields();
        pnlItens.setNotaFiscalFrame(this);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtNumeroNota = new ContatoIntegerTextField();
        txtSerie = new ContatoTextField();
        txtChaveNFe = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        cmbSituacaoDocumento = new MentorComboBox();
        cmbModeloDocFiscal = new MentorComboBox();
        cmbUfPrestacao = new MentorComboBox();
        cmbCondicoesPagamento = new MentorComboBox();
        txtParcelas = new ContatoTextField();
        cmbMeioPagamento = new MentorComboBox();
        cmbTipoFrete = new MentorComboBox();
        pnlTransportador = new SearchEntityFrame();
        tabbedPane = new ContatoTabbedPane();
        tblTitulos = new ContatoTable();
        txtObservacao = new ContatoTextArea();

        // Each campo takes two grid rows, the label at y and the field at y+1, so header rows
        // advance by two. Fields sit at rows 0-1, the supplier finder at 2, dates and key at 3-4,
        // combos at 5-6, payment at 7-8, the transporter at 9 and values at 10-13.
        setLayout(new GridBagLayout());
        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        campo(pnlDados, 0, 0, "Identificador", txtIdentificador, 100);
        campo(pnlDados, 1, 0, "Empresa", txtEmpresa, 250);
        campo(pnlDados, 2, 0, "Data de Cadastro", txtDataCadastro, 90);
        campo(pnlDados, 3, 0, "Número", txtNumeroNota, 90);
        campo(pnlDados, 4, 0, "Série", txtSerie, 50);
        // The supplier and transporter finders span five columns, wider than any single field.
        GridBagConstraints c = constraints(0, 2, 5, 5);
        pnlFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder("Fornecedor"));
        pnlDados.add(pnlFornecedor, c);
        campo(pnlDados, 0, 3, "Data de Emissão", txtDataEmissao, 90);
        campo(pnlDados, 1, 3, "Data de Entrada", txtDataEntrada, 90);
        campo(pnlDados, 2, 3, "Data de Competência", txtDataCompetencia, 90);
        campo(pnlDados, 3, 3, "Chave NF-e", txtChaveNFe, 300);
        campo(pnlDados, 0, 5, "Situação do Documento", cmbSituacaoDocumento, 200);
        campo(pnlDados, 1, 5, "Modelo do Documento Fiscal", cmbModeloDocFiscal, 200);
        campo(pnlDados, 2, 5, "UF de Prestação", cmbUfPrestacao, 120);
        campo(pnlDados, 3, 5, "Tipo de Frete", cmbTipoFrete, 200);
        campo(pnlDados, 0, 7, "Condição de Pagamento", cmbCondicoesPagamento, 200);
        campo(pnlDados, 1, 7, "Parcelas (ex.: 30/60/90)", txtParcelas, 150);
        campo(pnlDados, 2, 7, "Meio de Pagamento", cmbMeioPagamento, 200);
        c = constraints(0, 9, 5, 5);
        pnlTransportador.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador"));
        pnlDados.add(pnlTransportador, c);
        campo(pnlDados, 0, 10, "Valor do Frete", txtValorFrete, 100);
        campo(pnlDados, 1, 10, "Valor do Seguro", txtValorSeguro, 100);
        campo(pnlDados, 2, 10, "Valor do Desconto", txtValorDesconto, 100);
        campo(pnlDados, 3, 10, "Desp. Acessórias", txtValorDespAcessorias, 100);
        campo(pnlDados, 0, 12, "Valor dos Produtos", txtValorProdutos, 100);
        campo(pnlDados, 1, 12, "Valor Total", txtValorTotal, 100);
        add(pnlDados, constraints(0, 0, 1, 5));

        // The item panel scrolls inside its tab, while the titles and observations get fixed
        // minimum and preferred sizes.
        ContatoScrollPane scrollItens = new ContatoScrollPane();
        scrollItens.setViewportView(pnlItens);
        tabbedPane.addTab("Itens", scrollItens);

        JScrollPane scrollTitulos = new JScrollPane(tblTitulos);
        scrollTitulos.setMinimumSize(new Dimension(750, 180));
        scrollTitulos.setPreferredSize(new Dimension(750, 180));
        tabbedPane.addTab("Títulos", scrollTitulos);

        JScrollPane scrollObs = new JScrollPane(txtObservacao);
        scrollObs.setMinimumSize(new Dimension(600, 120));
        scrollObs.setPreferredSize(new Dimension(600, 120));
        tabbedPane.addTab("Observações", scrollObs);

        // Only the tab pane takes extra space, in both directions; the header panel above keeps
        // its preferred size.
        c = constraints(0, 1, 1, 5);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabbedPane, c);
    }

    /**
     * Every cell is anchored top-left and spaced only above and to the left.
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
     * Lays a label over its field in one column. Combo boxes are 25 pixels high and other fields
     * 18. Setting the minimum and preferred sizes alike keeps GridBagLayout from shrinking a field
     * when space is short. The field has no top inset, so it sits right under its label.
     */
    private static void campo(ContatoPanel painel, int x, int y, String rotulo, Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        painel.add(label, constraints(x, y, 1, 5));
        Dimension d = new Dimension(largura, campo instanceof MentorComboBox ? 25 : 18);
        campo.setMinimumSize(d);
        campo.setPreferredSize(d);
        GridBagConstraints c = constraints(x, y + 1, 1, 5);
        c.insets = new Insets(0, 5, 0, 0);
        painel.add(campo, c);
    }

    /**
     * The totals, company and registration date are read-only because the code fills them. Each
     * combo and finder gets the DAO it lists its entries from.
     */
    private void initFields() {
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtValorProdutos.setReadOnly();
        txtValorTotal.setReadOnly();
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        // Supplier changes arrive in objectChanged.
        pnlFornecedor.addEntityChangedListener(this);
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());
        cmbSituacaoDocumento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOSituacaoDocumento());
        cmbModeloDocFiscal.setCoreBaseDAO(DAOFactory.getInstance().getModeloDocFiscalDAO());
        cmbUfPrestacao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        cmbCondicoesPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento());
        cmbMeioPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOMeioPagamento());
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        // Only SELECTED events count, because a selection change also fires DESELECTED for the old
        // item; this way dadosToItens runs once per change.
        cmbSituacaoDocumento.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                dadosToItens();
            }
        });
        cmbModeloDocFiscal.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                dadosToItens();
            }
        });
        cmbUfPrestacao.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                dadosToItens();
            }
        });
        // Leaving the entry date, number or series pushes the header to the items.
        FocusAdapter dados = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                dadosToItens();
            }
        };
        txtDataEntrada.addFocusListener(dados);
        txtNumeroNota.addFocusListener(dados);
        txtSerie.addFocusListener(dados);
        // Leaving a value field overwrites the shares of all items (somenteVazios false),
        // recomputes the totals from the items and clears the titles, which were computed from the
        // old values.
        FocusAdapter valores = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                ratearValoresItens(false);
                calcularTotalizadoresItens(pnlItens.getList());
                clearTitulos();
            }
        };
        txtValorFrete.addFocusListener(valores);
        txtValorSeguro.addFocusListener(valores);
        txtValorDesconto.addFocusListener(valores);
        txtValorDespAcessorias.addFocusListener(valores);
        // The titles table uses the purchase-order title models and is made editable through
        // setReadWrite.
        tblTitulos.setModel(new TituloOrdemCompraTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloOrdemCompraColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * The item panel works with the header as it stands: supplier, document situation and model,
     * movement (entry) date, number, series and the UF where the service was rendered.
     */
    private void dadosToItens() {
        // The values are copied at call time, so every change to one of them needs another call.
        // Loading, new, edit, supplier changes and the header listeners make that call.
        pnlItens.setFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        pnlItens.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        pnlItens.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        pnlItens.setUfPrestacao((UnidadeFederativa) cmbUfPrestacao.getSelectedItem());
        // The entry date becomes the item panel's movement date.
        pnlItens.setDataMovimento(txtDataEntrada.getDate());
        pnlItens.setNrNota(txtNumeroNota.getInteger());
        pnlItens.setSerieNota(txtSerie.getText());
    }

    /**
     * A new supplier brings its payment condition and, when none is chosen yet, the UF of its
     * address as the UF of rendering.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        // Only events from the supplier finder are handled.
        if (source == pnlFornecedor) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) change;
            // Defaults are filled only for a supplier actually chosen, and only when the frame's
            // state is other than 0.
            if (u != null && getCurrentState() != 0) {
                // An existing choice is never overridden. The supplier's payment condition fills
                // only an empty combo, and the UF of its address city does the same.
                if (u.getFornecedor() != null && u.getFornecedor().getCondicaoPagamento() != null && cmbCondicoesPagamento.getSelectedItem() == null) {
                    cmbCondicoesPagamento.setSelectedItem(u.getFornecedor().getCondicaoPagamento());
                }
                if (u.getEndereco() != null && u.getEndereco().getCidade() != null && cmbUfPrestacao.getSelectedItem() == null) {
                    cmbUfPrestacao.setSelectedItem(u.getEndereco().getCidade().getUf());
                }
            }
            // Runs even when the supplier was cleared, so the items then see a null supplier.
            dadosToItens();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    public ContatoDateTextField getTxtDataEntrada() {
        return txtDataEntrada;
    }

    public ItemNotaTerceirosFrame getPnlItens() {
        return pnlItens;
    }

    /**
     * The header data can be changed only while the note has no items being edited.
     */
    public void enableDisableDados(boolean enable) {
        // Only the entry date and the four value fields change; number, series, supplier and the
        // combos stay as they were.
        txtDataEntrada.setEnabled(enable);
        txtValorFrete.setEnabled(enable);
        txtValorSeguro.setEnabled(enable);
        txtValorDesconto.setEnabled(enable);
        txtValorDespAcessorias.setEnabled(enable);
    }

    /**
     * In a goods reception the supplier comes from the purchase orders and is not typed here.
     */
    public void disableFornecedor() {
        ContatoManageComponents.setAccess(pnlFornecedor, 0);
    }

    /**
     * Spreads the header's freight, insurance, discount and accessory expenses over the items in
     * proportion to their product value; the last item takes the rounding rest. With
     * somenteVazios, items that already have a value keep it.
     */
    public void ratearValoresItens(boolean somenteVazios) {
        // The base is the sum of the items' product values, with nulls counting as zero.
        List<ItemNotaTerceiros> itens = pnlItens.getList();
        double total = 0.0;
        for (ItemNotaTerceiros i : itens) {
            total += nz(i.getVrProduto());
        }
        double frete = nz(txtValorFrete.getDouble());
        double seguro = nz(txtValorSeguro.getDouble());
        double desconto = nz(txtValorDesconto.getDouble());
        double despesas = nz(txtValorDespAcessorias.getDouble());
        double[] rateado = new double[4];
        // Worked example: products of 100, 200 and 300 (total 600) with a freight of 10.00 give
        // factors of 1/6 and 2/6, so shares of 1.67 and 3.33. The last item takes 10.00 - 5.00 =
        // 5.00, so the shares add up to the header value.
        for (int k = 0; k < itens.size(); k++) {
            ItemNotaTerceiros i = itens.get(k);
            boolean ultimo = k == itens.size() - 1;
            // When the total is zero every factor is zero, so every item but the last gets 0 and
            // the last item takes the whole value.
            double fator = total > 0 ? nz(i.getVrProduto()) / total : 0.0;
            double[] valores = new double[]{frete, seguro, desconto, despesas};
            double[] parte = new double[4];
            for (int v = 0; v < 4; v++) {
                // Index 0 is freight, 1 insurance, 2 discount and 3 accessory expenses, in both
                // valores and rateado.
                parte[v] = ultimo ? arredondar(valores[v] - rateado[v]) : arredondar(valores[v] * fator);
                // Every computed share is added to rateado even when the item keeps its own value
                // below. The last item's share therefore subtracts the computed shares, not the
                // kept ones.
                rateado[v] += parte[v];
            }
            // With somenteVazios, a null or zero value counts as empty and is replaced; any
            // nonzero value stays.
            if (!somenteVazios || nz(i.getValorFrete()) == 0) {
                i.setValorFrete(parte[0]);
            }
            if (!somenteVazios || nz(i.getVrSeguro()) == 0) {
                i.setVrSeguro(parte[1]);
            }
            if (!somenteVazios || nz(i.getValorDesconto()) == 0) {
                i.setValorDesconto(parte[2]);
            }
            if (!somenteVazios || nz(i.getValorDespAcessoria()) == 0) {
                i.setValorDespAcessoria(parte[3]);
            }
        }
        // The items' fiscal book and forecast taxes on the values spread, as the screens that build
        // a supplier's note compute them.
        try {
            // The UF comes from the city of the logged company's address. It is null when the
            // company has no address or the address has no city.
            Endereco e = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
            UnidadeFederativa uf = e != null && e.getCidade() != null ? e.getCidade().getUf() : null;
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
            // Both calculations run on the items just as the values were spread, with the entry
            // date and the supplier on screen; the fiscal-book calculation runs first, then the
            // forecast.
            CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(txtDataEntrada.getDate(), itens, u, uf, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, true, true, true, true, true, StaticObjects.getEmpresaContabil(), 0.0);
            CalculosImpPrevNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(txtDataEntrada.getDate(), itens, u, uf, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, true, true, true, true, true, StaticObjects.getEmpresaContabil(), 0.0);
        } catch (Exception ex) {
            // A failure only shows its message; the spread values stay set on the items.
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The note's product value and total (products plus freight, insurance and expenses, less
     * discount) from the items.
     */
    public void calcularTotalizadoresItens(List itens) {
        // Uses the items' own values, not the header fields, so header values reach the total only
        // after ratearValoresItens has spread them. For example, a product value of 100 with
        // freight 5, insurance 2, expenses 3 and discount 10 gives a total of 100.00.
        double produtos = 0.0;
        double total = 0.0;
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            produtos += nz(i.getVrProduto());
            total += nz(i.getVrProduto()) + nz(i.getValorFrete()) + nz(i.getVrSeguro()) + nz(i.getValorDespAcessoria()) - nz(i.getValorDesconto());
        }
        txtValorProdutos.setDouble(arredondar(produtos));
        txtValorTotal.setDouble(arredondar(total));
    }

    /**
     * Drops the observations built for the previous items; they are built again from the items
     * when the note is saved.
     */
    public void atualizarObservacoes() {
        observacoes = new ArrayList();
    }

    public void atualizarObservacoesIntFisco() {
        observacoesIntFisco = new ArrayList();
    }

    /**
     * Titles computed for other item values no longer hold.
     */
    public void clearTitulos() {
        // Both the title list and the table are emptied. The next screenToCurrentObject then drops
        // the payments, and confirmAction makes new titles from the payment condition.
        titulos = new ArrayList();
        tblTitulos.clear();
    }

    /**
     * The stored XML of an imported note; it is written for the note when the note is saved.
     */
    public void setXmlNfeTerceiros(XMLNfeTerceiros xmlNfeTerceiros) {
        this.xmlNfeTerceiros = xmlNfeTerceiros;
    }

    /**
     * The XML file the note was read from; its content is stored with the note when saved.
     */
    public void setXMLFile(File file) {
        // A null file drops any pending XML.
        if (file == null) {
            xmlNfeTerceiros = null;
            return;
        }
        try {
            XMLNfeTerceiros x = new XMLNfeTerceiros();
            // The whole file is read as UTF-8 text. On failure the previous pending XML stays, and
            // the error is logged and shown.
            x.setConteudoXML(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            xmlNfeTerceiros = x;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo XML " + file.getName() + ".\n" + ex.getMessage());
        }
    }

    /**
     * Stores the XML the note came from under the saved note; a note typed by hand has none.
     */
    public void salvarXMLNota() throws ExceptionService {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        // Nothing is written without a pending XML, or before the note has an identifier, that is,
        // before it has been saved.
        if (xmlNfeTerceiros == null || vo == null || vo.getIdentificador() == null) {
            return;
        }
        try {
            // A record found or made for the note is updated; when none comes back, the pending
            // object itself is saved.
            XMLNfeTerceiros x = NotaUtilities.findOrCreateXMLNfeTerceiros(vo);
            if (x == null) {
                x = xmlNfeTerceiros;
            }
            x.setIdNotaTerceiros(vo.getIdentificador());
            x.setChaveNFe(vo.getChaveNFE());
            // Identifier, key and content are set from the saved note and the pending XML in every
            // case.
            x.setConteudoXML(xmlNfeTerceiros.getConteudoXML());
            NotaUtilities.saveOrUpdateXMLNotaTerceiros(x);
            // Cleared only after a successful write. A failure keeps the XML pending and is
            // rethrown as ExceptionService.
            xmlNfeTerceiros = null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao salvar o XML da nota.\n" + ex.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The combos load in this order. The first failure throws, so the later combos and the
        // item panel's afterShow are skipped.
        super.afterShow();
        atualizarCombo(cmbSituacaoDocumento, "as Situações de Documento");
        atualizarCombo(cmbModeloDocFiscal, "os Modelos de Documento Fiscal");
        atualizarCombo(cmbUfPrestacao, "as UFs");
        atualizarCombo(cmbCondicoesPagamento, "as Condições de Pagamento");
        atualizarCombo(cmbMeioPagamento, "os Meios de Pagamento");
        atualizarCombo(cmbTipoFrete, "os Tipos de Frete");
        pnlItens.afterShow();
    }

    /**
     * A search error is logged and reported as a failed search. An empty table is not logged; the
     * message asks the user to register the data first, such as "Primeiro, cadastre as UFs." for
     * the UF combo.
     */
    private void atualizarCombo(MentorComboBox cmb, String descricao) throws FrameDependenceException {
        try {
            cmb.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar " + descricao + ".");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre " + descricao + ".");
        }
    }

    @Override
    public void currentObjectToScreen() {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        // With no note, the screen keeps what it shows.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setDate(vo.getDataCadastro());
        txtNumeroNota.setInteger(vo.getNumeroNota());
        txtSerie.setText(vo.getSerie());
        txtChaveNFe.setText(vo.getChaveNFE());
        txtDataEmissao.setDate(vo.getDataEmissao());
        txtDataEntrada.setDate(vo.getDataEntrada());
        txtDataCompetencia.setDate(vo.getDataCompetencia());
        // Each finder needs its object set and then its own currentObjectToScreen call to show it.
        pnlFornecedor.setCurrentObject(vo.getUnidadeFatFornecedor());
        pnlFornecedor.currentObjectToScreen();
        cmbSituacaoDocumento.setSelectedItem(vo.getSituacaoDocumento());
        cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
        cmbUfPrestacao.setSelectedItem(vo.getUfPrestacao());
        cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
        txtParcelas.setText(vo.getParcelas());
        cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
        cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
        pnlTransportador.setCurrentObject(vo.getTransportador());
        pnlTransportador.currentObjectToScreen();
        txtObservacao.setText(vo.getObservacao());
        ValoresNfTerceiros v = vo.getValoresNfTerceiros();
        // Only the four informed values are loaded; products and total are recomputed from the
        // items below.
        if (v != null) {
            txtValorFrete.setDouble(v.getValorFreteInf());
            txtValorSeguro.setDouble(v.getValorSeguroInf());
            txtValorDesconto.setDouble(v.getValorDescontoInf());
            txtValorDespAcessorias.setDouble(v.getValorDespAcessoriaInf());
        }
        // The header is pushed before the item list, so the item panel has the note's context when
        // the items load.
        dadosToItens();
        // A note without items shows an empty list.
        pnlItens.setList(vo.getItemNotaTerceiros() != null ? vo.getItemNotaTerceiros() : new ArrayList());
        pnlItens.first();
        calcularTotalizadoresItens(pnlItens.getList());
        // The titles of all payments are joined into one list; payments without titles add
        // nothing.
        titulos = new ArrayList();
        if (vo.getInfPagamentoNfTerceiros() != null) {
            for (InfPagamentoNfTerceiros inf : vo.getInfPagamentoNfTerceiros()) {
                if (inf.getTitulos() != null) {
                    titulos.addAll(inf.getTitulos());
                }
            }
        }
        tblTitulos.addRows(titulos, false);
    }

    /**
     * The note on screen is changed in place, so what the screen does not show (its release,
     * accounting lot, requisition, manifest event) stays with it. Typed titles stay under their
     * payment; cleared titles drop the payment so that it is made again from the condition.
     */
    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded note, so fields that have no place on the screen keep their values; a
        // new note is made only when none is loaded.
        NotaFiscalTerceiros vo = currentObject != null ? (NotaFiscalTerceiros) currentObject : new NotaFiscalTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company falls back to the logged company, and the registration date to now.
        vo.setEmpresa(txtEmpresa.getEmpresa() != null ? txtEmpresa.getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate() != null ? txtDataCadastro.getDate() : new Date());
        vo.setNumeroNota(txtNumeroNota.getInteger());
        vo.setSerie(txtSerie.getText());
        // The key and the installments are trimmed, and blank text is stored as null.
        vo.setChaveNFE(txtChaveNFe.getText() != null && !txtChaveNFe.getText().trim().isEmpty() ? txtChaveNFe.getText().trim() : null);
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataEntrada(txtDataEntrada.getDate());
        // The competence date defaults to the entry date.
        vo.setDataCompetencia(txtDataCompetencia.getDate() != null ? txtDataCompetencia.getDate() : txtDataEntrada.getDate());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setUfPrestacao((UnidadeFederativa) cmbUfPrestacao.getSelectedItem());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText() != null && !txtParcelas.getText().trim().isEmpty() ? txtParcelas.getText().trim() : null);
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        List<ItemNotaTerceiros> itens = new ArrayList<ItemNotaTerceiros>();
        // Every item is pointed at this note, and every grade at its item, before the list is
        // stored.
        for (Object o : pnlItens.getList()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            i.setNotaFiscalTerceiros(vo);
            if (i.getGrade() != null) {
                for (GradeItemNotaTerceiros g : i.getGrade()) {
                    g.setItemNotaTerceiros(i);
                }
            }
            itens.add(i);
        }
        vo.setItemNotaTerceiros(itens);
        // The summary of its fiscal books, as the screens that build a supplier's note make it.
        try {
            // The summary is built from the items just collected and the note's current books. On
            // failure the message is shown and the previous books stay.
            vo.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(itens, vo.getLivrosFiscais(),
                    vo.getModeloDocFiscal(), vo.getSituacaoDocumento(), vo.getUfPrestacao(), vo.getCidadePrestacao()));
        } catch (Exception ex) {
            DialogsHelper.showError(ex.getMessage());
        }
        // An existing values record is reused, so its other fields keep their values.
        ValoresNfTerceiros v = vo.getValoresNfTerceiros() != null ? vo.getValoresNfTerceiros() : new ValoresNfTerceiros();
        v.setValorFreteInf(nz(txtValorFrete.getDouble()));
        v.setValorSeguroInf(nz(txtValorSeguro.getDouble()));
        v.setValorDescontoInf(nz(txtValorDesconto.getDouble()));
        v.setValorDespAcessoriaInf(nz(txtValorDespAcessorias.getDouble()));
        // Totals are recomputed from these same items, so the stored product value and total match
        // the items.
        calcularTotalizadoresItens(itens);
        v.setValorProduto(txtValorProdutos.getDouble());
        v.setValorTotal(txtValorTotal.getDouble());
        vo.setValoresNfTerceiros(v);
        vo.setValorTotal(v.getValorTotal());
        // A non-empty title list leaves the note's payments as they were loaded.
        if (titulos.isEmpty()) {
            vo.setInfPagamentoNfTerceiros(new ArrayList<InfPagamentoNfTerceiros>());
        }
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) o;
        // The note, then each item and its grade, then each payment's titles are passed to the DAO
        // initialization, all with the same argument 1; null lists are skipped.
        initializeObject(getDAO(), o, 1);
        if (vo.getItemNotaTerceiros() != null) {
            for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
                initializeObject(getDAO(), i, 1);
                initializeObject(getDAO(), i.getGrade(), 1);
            }
        }
        if (vo.getInfPagamentoNfTerceiros() != null) {
            for (InfPagamentoNfTerceiros inf : vo.getInfPagamentoNfTerceiros()) {
                initializeObject(getDAO(), inf.getTitulos(), 1);
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNumeroNota.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the note built by screenToCurrentObject, not the fields. The checks run in order,
        // and the first failure shows its message, focuses the matching field when there is one,
        // and blocks the save.
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getUnidadeFatFornecedor() == null) {
            DialogsHelper.showError("Informe o Fornecedor.");
            pnlFornecedor.requestFocus();
            return false;
        }
        if (vo.getNumeroNota() == null) {
            DialogsHelper.showError("Informe o Número da Nota.");
            txtNumeroNota.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a Data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getDataEntrada() == null) {
            DialogsHelper.showError("Informe a Data de Entrada.");
            txtDataEntrada.requestFocus();
            return false;
        }
        // before is strict, so an entry at the same moment as the emission passes and only an
        // earlier entry fails.
        if (vo.getDataEntrada().before(vo.getDataEmissao())) {
            DialogsHelper.showError("A Data de Entrada não pode ser anterior à Data de Emissão.");
            txtDataEntrada.requestFocus();
            return false;
        }
        if (vo.getSituacaoDocumento() == null) {
            DialogsHelper.showError("Informe a Situação do Documento.");
            cmbSituacaoDocumento.requestFocus();
            return false;
        }
        if (vo.getModeloDocFiscal() == null) {
            DialogsHelper.showError("Informe o Modelo do Documento Fiscal.");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        if (vo.getItemNotaTerceiros() == null || vo.getItemNotaTerceiros().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item.");
            return false;
        }
        // The item panel checks each item, and the first invalid one stops the loop.
        for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
            if (!pnlItens.isValidBeforeSave(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new note is entered today by the logged company, with the purchase options' payment
     * condition and the regular document situation first in the list.
     */
    @Override
    public void newAction() throws ExceptionService {
        // The registration, entry and competence dates all start as today.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEntrada.setDate(new Date());
        txtDataCompetencia.setDate(new Date());
        // The purchase options' payment condition is used only when both the options and their
        // condition exist.
        if (StaticObjects.getOpcoesCompraSuprimentos() != null && StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento() != null) {
            cmbCondicoesPagamento.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento());
        }
        enableDisableDados(true);
        // The header is enabled and pushed to the item panel, so new items start with this
        // context.
        dadosToItens();
    }

    @Override
    public void editAction() throws ExceptionService {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        // A note with a release record is refused before anything is pushed to the items.
        if (vo != null && vo.getLiberacaoNFTerceiros() != null) {
            throw new ExceptionService("Nota Fiscal já em conferência/liberação: não pode ser alterada.");
        }
        dadosToItens();
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the item panel, observation lists, titles and pending XML are
        // reset, so nothing of the previous note carries into the next one.
        super.clearScreen();
        pnlItens.setFornecedor(null);
        pnlItens.setCurrentObject(null);
        pnlItens.setList(new ArrayList());
        observacoes = new ArrayList();
        observacoesIntFisco = new ArrayList();
        clearTitulos();
        xmlNfeTerceiros = null;
    }

    /**
     * The payables are made from the payment condition when the note has none; then the note is
     * saved (with its accounting and requisition as NotaUtilities does it) and its XML stored.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
        // Null or empty payments, as left after the titles were cleared, lead to titles generated
        // from the note, the accounting company and the financial option. A generation error is
        // logged and rethrown.
        if (vo.getInfPagamentoNfTerceiros() == null || vo.getInfPagamentoNfTerceiros().isEmpty()) {
            try {
                titulos = new ArrayList(CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getEmpresaContabil(), StaticObjects.getOpcaoFinanceira()));
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService("Erro ao gerar os títulos da nota.\n" + ex.getMessage());
            }
        }
        // Before saving, each payment is pointed at the note and each of its titles at the
        // payment.
        for (InfPagamentoNfTerceiros inf : vo.getInfPagamentoNfTerceiros()) {
            inf.setNotaFiscalTerceiros(vo);
            if (inf.getTitulos() != null) {
                for (Titulo t : inf.getTitulos()) {
                    t.setInfPagamentoNfTerceiros(inf);
                }
            }
        }
        // currentObject becomes the note returned by the save, so salvarXMLNota sees its
        // identifier; before the save, salvarXMLNota would write nothing.
        currentObject = NotaUtilities.salvarNotaFiscalTerceiros(vo);
        salvarXMLNota();
    }

    /**
     * Treats null as zero, so the sums and comparisons never unbox null.
     */
    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }

    private static double arredondar(double d) {
        // Rounds to two decimals with Math.round; for example, 1.666... becomes 1.67 and 3.333...
        // becomes 3.33.
        return Math.round(d * 100.0) / 100.0;
    }
}
