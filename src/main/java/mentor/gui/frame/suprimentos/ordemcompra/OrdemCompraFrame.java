/*
 * Edits a purchase order through a header panel and three tabs for items, due dates with payables,
 * and observations. currentObjectToScreen copies the order into the widgets. screenToCurrentObject
 * copies them back: it rebuilds the item, due-date and payable lists with links to the order and
 * recomputes the total. The supplier search panel reports each selection to objectChanged, which
 * passes the unit to the items panel, may pick a payment condition, and recalculates item taxes
 * and the total. The status lives in a field between loading or creating an order and saving it,
 * because its text box only shows a label.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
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
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualCompletoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.model.TituloOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.TituloOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.VencOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.VencOrdemCompraTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The purchase order: the supplier's billing unit, issue and expected billing dates, payment
 * condition (or its own due dates, each with its share of the value), freight and carrier, the
 * items with their grades and the taxes the supplier's invoice will bring, the payables the order
 * foresees and its observations. A new order starts open and blocked, waiting for its release;
 * its payables are made from the condition or the due dates when it is saved without them.
 * An order already received can no longer be changed or deleted.
 */
public class OrdemCompraFrame extends BasePanel implements EntityChangedListener {

    /**
     * Receives the failures of payable generation, tax recalculation and save checks, logged under
     * the exception's class before the user sees the message.
     */
    private static final Logger logger = Logger.getLogger(OrdemCompraFrame.class);

    /**
     * Set by currentObjectToScreen and newAction, written back by screenToCurrentObject and reset
     * by clearScreen.
     */
    private StatusOrdemCompra statusOrdemCompra;

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevFaturamento;
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    private MentorComboBox cmbCondicaoPagamento;
    private ContatoTextField txtParcelas;
    private MentorComboBox cmbTipoFrete;
    private SearchEntityFrame pnlTransportador;
    private ContatoTextField txtStatus;
    private ContatoLongTextField txtCotacao;
    private ContatoTextField txtLiberacao;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoTabbedPane tabbedPane;
    private ItemOrdemCompraFrame pnlItens;
    private ContatoTable tblVencimentos;
    private ContatoButton btnAdicionarVencimento;
    private ContatoButton btnRemoverVencimento;
    private ContatoTable tblTitulos;
    private ContatoButton btnGerarTitulos;
    private ObservacaoOrdemCompraFrame pnlObservacoes;

    /**
     * initFields configures the components that initComponents creates, so the two must run in
     * this order.
     */
    public OrdemCompraFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataPrevFaturamento = new ContatoDateTextField();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        cmbCondicaoPagamento = new MentorComboBox();
        txtParcelas = new ContatoTextField();
        cmbTipoFrete = new MentorComboBox();
        pnlTransportador = new SearchEntityFrame();
        txtStatus = new ContatoTextField();
        txtCotacao = new ContatoLongTextField();
        txtLiberacao = new ContatoTextField();
        txtValorTotal = new ContatoDoubleTextField(2);
        tabbedPane = new ContatoTabbedPane();
        pnlItens = new ItemOrdemCompraFrame();
        tblVencimentos = new ContatoTable();
        btnAdicionarVencimento = new ContatoButton();
        btnRemoverVencimento = new ContatoButton();
        tblTitulos = new ContatoTable();
        btnGerarTitulos = new ContatoButton();
        pnlObservacoes = new ObservacaoOrdemCompraFrame();

        // The data panel sits in row 0 of the frame and the tabs in row 1. Inside it, campo puts
        // each label in row y and its field in row y + 1, so fields take rows 0-1, 3-4 and 6-7,
        // leaving rows 2 and 5 for the supplier and carrier panels.
        setLayout(new GridBagLayout());
        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        campo(pnlDados, 0, 0, "Identificador", txtIdentificador, 100);
        campo(pnlDados, 1, 0, "Empresa", txtEmpresa, 250);
        campo(pnlDados, 2, 0, "Data de Emissão", txtDataEmissao, 90);
        campo(pnlDados, 3, 0, "Prev. Faturamento", txtDataPrevFaturamento, 90);
        campo(pnlDados, 4, 0, "Status", txtStatus, 90);
        // Spans the five field columns, so the supplier panel is as wide as the whole header.
        GridBagConstraints c = constraints(0, 2, 5, 5);
        pnlFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder("Fornecedor"));
        pnlDados.add(pnlFornecedor, c);
        campo(pnlDados, 0, 3, "Condição de Pagamento", cmbCondicaoPagamento, 200);
        campo(pnlDados, 1, 3, "Parcelas (ex.: 30/60/90)", txtParcelas, 150);
        campo(pnlDados, 2, 3, "Tipo de Frete", cmbTipoFrete, 150);
        campo(pnlDados, 3, 3, "Cotação", txtCotacao, 90);
        campo(pnlDados, 4, 3, "Liberada por", txtLiberacao, 150);
        c = constraints(0, 5, 5, 5);
        pnlTransportador.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador"));
        pnlDados.add(pnlTransportador, c);
        campo(pnlDados, 0, 6, "Valor Total", txtValorTotal, 120);
        add(pnlDados, constraints(0, 0, 1, 5));

        ContatoScrollPane scrollItens = new ContatoScrollPane();
        scrollItens.setViewportView(pnlItens);
        tabbedPane.addTab("Itens", scrollItens);

        ContatoPanel pnlFinanceiro = new ContatoPanel();
        pnlFinanceiro.setLayout(new GridBagLayout());
        ContatoLabel lblVencimentos = new ContatoLabel();
        lblVencimentos.setText("Vencimentos (em vez da condição de pagamento)");
        pnlFinanceiro.add(lblVencimentos, constraints(0, 0, 3, 5));
        btnAdicionarVencimento.setText("Adicionar");
        btnRemoverVencimento.setText("Remover");
        pnlFinanceiro.add(btnAdicionarVencimento, constraints(0, 1, 1, 5));
        pnlFinanceiro.add(btnRemoverVencimento, constraints(1, 1, 1, 5));
        // The minimum size matches the preferred one so GridBagLayout does not collapse the table
        // when space is short.
        JScrollPane scrollVenc = new JScrollPane(tblVencimentos);
        scrollVenc.setMinimumSize(new Dimension(500, 120));
        scrollVenc.setPreferredSize(new Dimension(500, 120));
        pnlFinanceiro.add(scrollVenc, constraints(0, 2, 3, 5));
        btnGerarTitulos.setText("Gerar Títulos");
        pnlFinanceiro.add(btnGerarTitulos, constraints(0, 3, 1, 5));
        JScrollPane scrollTitulos = new JScrollPane(tblTitulos);
        scrollTitulos.setMinimumSize(new Dimension(750, 180));
        scrollTitulos.setPreferredSize(new Dimension(750, 180));
        // The payables table gets both weights so it takes the space left over in the Financeiro
        // tab.
        c = constraints(0, 4, 3, 5);
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlFinanceiro.add(scrollTitulos, c);
        tabbedPane.addTab("Financeiro", pnlFinanceiro);

        tabbedPane.addTab("Observações", pnlObservacoes);

        // Fill BOTH with full weights lets the tabs take all the room below the header; without
        // them the tabs would keep their preferred size.
        c = constraints(0, 1, 1, 5);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabbedPane, c);
    }

    /**
     * Anchors at the top left with a margin only above and to the left. For example,
     * constraints(1, 1, 1, 5) gives gridx 1, gridy 1, gridwidth 1 and insets (5, 5, 0, 0).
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
     * Puts a label in cell (x, y) and its field just below it in (x, y + 1), with no top margin so
     * the two stay together. For example, campo(pnlDados, 0, 3, ..., 200) puts the label at (0, 3)
     * and a 200 by 25 combo at (0, 4).
     */
    private static void campo(ContatoPanel painel, int x, int y, String rotulo, Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        painel.add(label, constraints(x, y, 1, 5));
        // Combos are 25 pixels high and other fields 18. Both minimum and preferred sizes are set
        // so the layout keeps this width.
        Dimension d = new Dimension(largura, campo instanceof MentorComboBox ? 25 : 18);
        campo.setMinimumSize(d);
        campo.setPreferredSize(d);
        GridBagConstraints c = constraints(x, y + 1, 1, 5);
        c.insets = new Insets(0, 5, 0, 0);
        painel.add(campo, c);
    }

    private void initFields() {
        // Registering this frame as a listener is what routes supplier selections to
        // objectChanged.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        pnlFornecedor.addEntityChangedListener(this);
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());
        // Only conditions whose tipoCondEntrada is 1 are offered, ordered by nome. The combo is
        // filled in afterShow by updateComboBox.
        cmbCondicaoPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(),
                Arrays.asList(new BaseFilter("tipoCondEntrada", BaseEnumCriteria.EQUAL, (short) 1)), Arrays.asList(new BaseOrder("nome")));
        // A change of selection also fires a DESELECTED event for the old item; reacting only to
        // SELECTED runs habilitarParcelas once per change.
        cmbCondicaoPagamento.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                habilitarParcelas();
            }
        });
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        // These four show values derived from other records or computed, so the user cannot type
        // in them.
        txtStatus.setReadOnly();
        txtCotacao.setReadOnly();
        txtLiberacao.setReadOnly();
        txtValorTotal.setReadOnly();
        // A typed emission date reaches the items panel only when the field loses focus.
        txtDataEmissao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pnlItens.setDataEmissao(txtDataEmissao.getDate());
            }
        });
        // Both tables start with empty models; rows come later through addRows or
        // adicionarVencimento.
        tblVencimentos.setModel(new VencOrdemCompraTableModel(new ArrayList()));
        tblVencimentos.setColumnModel(new VencOrdemCompraColumnModel());
        tblVencimentos.setReadWrite();
        tblTitulos.setModel(new TituloOrdemCompraTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloOrdemCompraColumnModel());
        tblTitulos.setReadWrite();
        btnAdicionarVencimento.addActionListener(e -> adicionarVencimento());
        // Removal works straight on the table's model. The order's list only changes on the next
        // screenToCurrentObject.
        btnRemoverVencimento.addActionListener(e -> tblVencimentos.deleteSelectedRowsFromStandardTableModel());
        btnGerarTitulos.addActionListener(e -> gerarTitulos());
        // Gives the observations panel a reference back to this frame.
        pnlObservacoes.setOrdemCompraFrame(this);
    }

    /**
     * The typed installments ("30/60/90") are used only by a changing condition.
     */
    private void habilitarParcelas() {
        CondicoesPagamento c = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
        // A null condition, or a null or other condMutante value, counts as not changing.
        boolean mutante = c != null && c.getCondMutante() != null && c.getCondMutante() == 1;
        // State 0 is treated here as not editing, as in gerarTitulos, which asks the user to edit
        // first.
        txtParcelas.setEnabled(mutante && getCurrentState() != 0);
        // Clearing keeps a leftover installment text from a previous condition from being saved by
        // screenToCurrentObject.
        if (!mutante) {
            txtParcelas.clear();
        }
    }

    private void adicionarVencimento() {
        // Rows are only added while editing.
        if (getCurrentState() == 0) {
            return;
        }
        OrdemCompraVencimentos v = new OrdemCompraVencimentos();
        // The new row falls due on the billing forecast, else on the emission date, and stays null
        // when both are empty.
        v.setDataVencimento(txtDataPrevFaturamento.getDate() != null ? txtDataPrevFaturamento.getDate() : txtDataEmissao.getDate());
        // The new row takes the share still free, with null shares counted as 0. With rows of 50
        // and 30 it gets 20; when shares already exceed 100 it gets 0 through Math.max.
        double usado = 0;
        for (Object o : tblVencimentos.getObjects()) {
            Double p = ((OrdemCompraVencimentos) o).getPercPagOrdemCompra();
            usado += p != null ? p : 0;
        }
        v.setPercPagOrdemCompra(Math.max(0.0, 100.0 - usado));
        tblVencimentos.addRow(v);
    }

    /**
     * Makes the payables again from the screen as it stands: the due dates when there are any,
     * else the payment condition.
     */
    private void gerarTitulos() {
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Primeiro, edite a Ordem de Compra.");
            return;
        }
        // The screen is copied first so the utility sees the current items, condition and due
        // dates, not those last saved.
        screenToCurrentObject();
        OrdemCompra vo = (OrdemCompra) currentObject;
        // Uses the same financial checks as saving, so a missing condition or shares that don't
        // total 100% stop here with a message.
        if (!validarFinanceiro(vo)) {
            return;
        }
        try {
            // The table is filled from the generated list; the order's list is rebuilt from the
            // table on the next screenToCurrentObject.
            vo.setTitulos(null);
            tblTitulos.addRows(criarTitulos(vo), false);
        } catch (ExceptionGeracaoTitulos ex) {
            // On failure the error is shown and the table keeps its previous rows.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Hands the order and the financial options to the titles utility and returns its list;
     * callers decide what to do with it.
     */
    private List<Titulo> criarTitulos(OrdemCompra vo) throws ExceptionGeracaoTitulos {
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira());
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Only the supplier panel has this frame as a listener; other sources are ignored.
        if (source == pnlFornecedor) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) change;
            // The items panel gets the unit even when it is null or the screen is not editing.
            pnlItens.setUnidadeFatFornecedor(u);
            if (u != null && getCurrentState() != 0) {
                // The supplier's own condition only fills an empty combo; a condition already
                // chosen is kept.
                if (u.getFornecedor() != null && u.getFornecedor().getCondicaoPagamento() != null && cmbCondicaoPagamento.getSelectedItem() == null) {
                    cmbCondicaoPagamento.setSelectedItem(u.getFornecedor().getCondicaoPagamento());
                }
                try {
                    // Item taxes are recomputed for the new supplier before the total is refreshed
                    // from them.
                    pnlItens.recalcularItens();
                    atualizarValorTotal();
                } catch (ExceptionService | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao recalcular os impostos dos itens.\n" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Changes from a search panel's find are not used by this screen.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The condition combo is loaded before the freight combo, so a failure on the first stops
        // before the second. ExceptionNotFound means no rows to fill, reported as a dependency to
        // register first.
        super.afterShow();
        try {
            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento.");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre uma Condição de Pagamento de entrada.");
        }
        try {
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete.");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre um Tipo de Frete.");
        }
        // The items panel loads its own dependencies only after both combos succeed.
        pnlItens.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        OrdemCompra vo = (OrdemCompra) currentObject;
        // With no order there is nothing to show and the widgets keep their contents.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataEmissao.setDate(vo.getDataEmissao());
        txtDataPrevFaturamento.setDate(vo.getDataPrevFaturamento());
        // The search panel needs its object set and then painted; setting the object alone does
        // not update its fields.
        pnlFornecedor.setCurrentObject(vo.getUnidadeFatFornecedor());
        pnlFornecedor.currentObjectToScreen();
        cmbCondicaoPagamento.setSelectedItem(vo.getCondicaoPagamento());
        // Set after the condition, so a clear done by habilitarParcelas on that selection cannot
        // wipe the loaded text.
        txtParcelas.setText(vo.getParcelas());
        cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
        pnlTransportador.setCurrentObject(vo.getTransportador());
        pnlTransportador.currentObjectToScreen();
        // Kept in the field so screenToCurrentObject can write the same status back.
        statusOrdemCompra = vo.getStatusOrdemCompra();
        txtStatus.setText(getDescricaoStatus(statusOrdemCompra));
        // Shows the quotation's identificador, or nothing when the order has no quotation.
        txtCotacao.setLong(vo.getCotacaoCompra() != null ? vo.getCotacaoCompra().getIdentificador() : null);
        txtLiberacao.setText(vo.getLiberacaoOrdemCompra() != null && vo.getLiberacaoOrdemCompra().getUsuario() != null
                ? vo.getLiberacaoOrdemCompra().getUsuario().toString() : null);
        txtValorTotal.setDouble(vo.getValorTotal());
        // The items panel receives supplier, company and date as context along with the item list.
        pnlItens.setUnidadeFatFornecedor(vo.getUnidadeFatFornecedor());
        pnlItens.setEmpresa(vo.getEmpresa());
        pnlItens.setDataEmissao(vo.getDataEmissao());
        pnlItens.setList(vo.getItemOrdemCompra() != null ? vo.getItemOrdemCompra() : new ArrayList());
        pnlItens.first();
        // Null lists from the order are shown as empty tables.
        tblVencimentos.addRows(vo.getVencimentosOrdemCompra() != null ? vo.getVencimentosOrdemCompra() : new ArrayList(), false);
        tblTitulos.addRows(vo.getTitulos() != null ? vo.getTitulos() : new ArrayList(), false);
        pnlObservacoes.setList(vo.getObservacaoOrdemCompra() != null ? vo.getObservacaoOrdemCompra() : new ArrayList());
        pnlObservacoes.first();
        // The observations panel writes out its final observation text after the list is loaded.
        pnlObservacoes.escreverObservacaoFinal();
    }

    /**
     * Maps the open, closed and cancelled codes to labels. Any other code is shown as its number,
     * and a missing status as nothing.
     */
    private static String getDescricaoStatus(StatusOrdemCompra s) {
        if (s == null || s.getStatus() == null) {
            return null;
        }
        if (s.getStatus() == EnumConstOrdemCompraStatus.ABERTO.value) {
            return "Aberta";
        } else if (s.getStatus() == EnumConstOrdemCompraStatus.FECHADA.value) {
            return "Fechada";
        } else if (s.getStatus() == EnumConstOrdemCompraStatus.CANCELADO.value) {
            return "Cancelada";
        }
        return String.valueOf(s.getStatus());
    }

    /**
     * The order being edited is changed in place, so what the screen does not show (its quotation,
     * release, receptions) stays with it; the items are numbered and the total is the value to pay.
     */
    @Override
    public void screenToCurrentObject() {
        // Without a current order a new one is created; either way it ends up in currentObject.
        OrdemCompra vo = currentObject != null ? (OrdemCompra) currentObject : new OrdemCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataPrevFaturamento(txtDataPrevFaturamento.getDate());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        // Blank or all-space text is stored as null, so validarFinanceiro treats it as missing
        // installments.
        vo.setParcelas(txtParcelas.getText() != null && !txtParcelas.getText().trim().isEmpty() ? txtParcelas.getText().trim() : null);
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setStatusOrdemCompra(statusOrdemCompra);
        List<ItemOrdemCompra> itens = new ArrayList<ItemOrdemCompra>();
        for (Object o : pnlItens.getList()) {
            ItemOrdemCompra i = (ItemOrdemCompra) o;
            // Each item and each of its grades get their parent link set, so the saved tree points
            // back to this order.
            i.setOrdemCompra(vo);
            for (GradeItemOrdemCompra g : i.getGradeItemOrdemCompra()) {
                g.setItemOrdemCompra(i);
            }
            itens.add(i);
        }
        // Sequence numbers follow the order of the items panel's list.
        new UtilOrdemCompra().setarNrSequencial(itens);
        vo.setItemOrdemCompra(itens);
        List<OrdemCompraVencimentos> vencimentos = new ArrayList<OrdemCompraVencimentos>();
        for (Object o : tblVencimentos.getObjects()) {
            OrdemCompraVencimentos v = (OrdemCompraVencimentos) o;
            // Due-date rows and payables get the same parent link as the items.
            v.setOrdemCompra(vo);
            vencimentos.add(v);
        }
        vo.setVencimentosOrdemCompra(vencimentos);
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            t.setOrdemCompra(vo);
            titulos.add(t);
        }
        vo.setTitulos(titulos);
        // Observations are copied into a new list instead of keeping the panel's own list.
        vo.setObservacaoOrdemCompra(new ArrayList<ObservacaoOrdemCompra>(pnlObservacoes.getList()));
        // The total is the "valorTotalICMSST" entry of the utility's map over the rebuilt items,
        // the same entry atualizarValorTotal shows.
        vo.setValorTotal((Double) CoreUtilityFactory.getUtilityTitulos().getValorFinanceiroOC(itens).get("valorTotalICMSST"));
        txtValorTotal.setDouble(vo.getValorTotal());
        currentObject = vo;
    }

    /**
     * Updates only the total on screen. The order's value is set in screenToCurrentObject, and a
     * null item list leaves the field as it is.
     */
    private void atualizarValorTotal() {
        if (pnlItens.getList() != null) {
            HashMap valores = CoreUtilityFactory.getUtilityTitulos().getValorFinanceiroOC(pnlItens.getList());
            txtValorTotal.setDouble((Double) valores.get("valorTotalICMSST"));
        }
    }

    @Override
    public void initializeObject(Object o) {
        OrdemCompra vo = (OrdemCompra) o;
        // Loads the order, then each item with its product and grades, then payables, due dates
        // and observations, each through the base class's initializeObject with the DAO and level
        // shown.
        initializeObject(getDAO(), o, 1);
        if (vo.getItemOrdemCompra() != null) {
            for (ItemOrdemCompra i : vo.getItemOrdemCompra()) {
                initializeObject(getDAO(), i, 1);
                initializeObject(getDAO(), i.getProduto(), 1);
                initializeObject(getDAO(), i.getGradeItemOrdemCompra(), 2);
            }
        }
        initializeObject(getDAO(), vo.getTitulos(), 1);
        initializeObject(getDAO(), vo.getVencimentosOrdemCompra(), 1);
        initializeObject(getDAO(), vo.getObservacaoOrdemCompra(), 1);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOrdemCompraDAO();
    }

    @Override
    public void print() throws ExceptionService {
        // The report frame is shared; its two individual reports are registered under these names
        // before it is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualOrdemCompraFrame());
        relatorio.putPanel("Individual Completo", new RelatorioIndividualCompletoOrdemCompraFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, not the widgets, so it sees what the last screenToCurrentObject
        // copied. Checks run in order, and the first failure shows its message, focuses its field
        // and returns false.
        OrdemCompra vo = (OrdemCompra) currentObject;
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a Data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getDataPrevFaturamento() == null) {
            DialogsHelper.showError("Informe a Data de Previsão de Faturamento.");
            txtDataPrevFaturamento.requestFocus();
            return false;
        }
        // before is strict, so a forecast on the emission day passes; issuing on the 10th with a
        // forecast on the 9th fails.
        if (vo.getDataPrevFaturamento().before(vo.getDataEmissao())) {
            DialogsHelper.showError("A Data de Previsão de Faturamento não pode ser anterior à Data de Emissão.");
            txtDataPrevFaturamento.requestFocus();
            return false;
        }
        if (vo.getUnidadeFatFornecedor() == null) {
            DialogsHelper.showError("Informe o Fornecedor.");
            pnlFornecedor.requestFocus();
            return false;
        }
        if (vo.getTipoFrete() == null) {
            DialogsHelper.showError("Informe o Tipo de Frete.");
            cmbTipoFrete.requestFocus();
            return false;
        }
        if (vo.getItemOrdemCompra() == null || vo.getItemOrdemCompra().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item.");
            return false;
        }
        // Only an order that passes the header and item checks reaches the financial checks.
        return validarFinanceiro(vo);
    }

    /**
     * The payables need a condition (with its installments when it changes) or due dates whose
     * shares make the whole value.
     */
    private boolean validarFinanceiro(OrdemCompra vo) {
        // Due dates take precedence: when any exist, the condition and its installments are not
        // checked.
        if (vo.getVencimentosOrdemCompra() != null && !vo.getVencimentosOrdemCompra().isEmpty()) {
            double total = 0;
            for (OrdemCompraVencimentos v : vo.getVencimentosOrdemCompra()) {
                if (v.getDataVencimento() == null) {
                    DialogsHelper.showError("Informe a data de todos os vencimentos.");
                    // Index 1 is the Financeiro tab, the second one added in initComponents.
                    tabbedPane.setSelectedIndex(1);
                    return false;
                }
                total += v.getPercPagOrdemCompra() != null ? v.getPercPagOrdemCompra() : 0;
            }
            // Shares are doubles, so a small tolerance is allowed; 33.33 + 33.33 + 33.34 passes
            // even if the sum is not exactly 100.0.
            if (Math.abs(total - 100.0) > 0.001) {
                DialogsHelper.showError("A soma dos percentuais dos vencimentos deve ser 100%.");
                tabbedPane.setSelectedIndex(1);
                return false;
            }
            return true;
        }
        if (vo.getCondicaoPagamento() == null) {
            DialogsHelper.showError("Informe a Condição de Pagamento ou os vencimentos.");
            cmbCondicaoPagamento.requestFocus();
            return false;
        }
        // Installments are required only for a condition whose condMutante is 1.
        if (vo.getCondicaoPagamento().getCondMutante() != null && vo.getCondicaoPagamento().getCondMutante() == 1 && vo.getParcelas() == null) {
            DialogsHelper.showError("Informe as parcelas da Condição de Pagamento.");
            txtParcelas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A new order is issued today by the logged company, open and blocked until released, with the
     * purchase options' payment condition and freight.
     */
    @Override
    public void newAction() throws ExceptionService {
        // The items panel gets the date and the logged company directly, since no focus-lost event
        // happens here.
        txtDataEmissao.setDate(new Date());
        pnlItens.setDataEmissao(txtDataEmissao.getDate());
        pnlItens.setEmpresa(StaticObjects.getLogedEmpresa());
        pnlItens.setUnidadeFatFornecedor(null);
        // An ExceptionService from getStatusInicial leaves this method with the status not yet
        // set.
        statusOrdemCompra = getStatusInicial();
        txtStatus.setText(getDescricaoStatus(statusOrdemCompra));
        // The purchase options' condition and freight are used only when configured; otherwise the
        // combos keep their selection.
        if (StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento() != null) {
            cmbCondicaoPagamento.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento());
        }
        if (StaticObjects.getOpcoesCompraSuprimentos().getTipoFrete() != null) {
            cmbTipoFrete.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getTipoFrete());
        }
        // Called directly because setSelectedItem fires no event when no default is configured or
        // the item is already selected.
        habilitarParcelas();
    }

    /**
     * The blocked status of the purchase options, else the open one.
     */
    private StatusOrdemCompra getStatusInicial() throws ExceptionService {
        if (StaticObjects.getOpcoesCompraSuprimentos().getStatusOCBloqueada() != null) {
            return StaticObjects.getOpcoesCompraSuprimentos().getStatusOCBloqueada();
        }
        // Takes the first StatusOrdemCompra whose status is the open code; with none registered
        // the new order cannot start.
        BaseCriteria b = BaseCriteria.create(StatusOrdemCompra.class);
        b.and().equal("status", EnumConstOrdemCompraStatus.ABERTO.value);
        List status = CoreService.executeSearch(b);
        if (status == null || status.isEmpty()) {
            throw new ExceptionService("Primeiro, cadastre o status aberto da Ordem de Compra.");
        }
        return (StatusOrdemCompra) status.get(0);
    }

    @Override
    public void editAction() throws ExceptionService {
        // The check runs before the base action, so a received order never enters editing or
        // deletion.
        verificarRecebida();
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        verificarRecebida();
        super.deleteAction();
    }

    private void verificarRecebida() throws ExceptionService {
        OrdemCompra vo = (OrdemCompra) currentObject;
        // A null order or an empty list of receptions lets the action go on.
        if (vo != null && vo.getRecepcaoMercadorias() != null && !vo.getRecepcaoMercadorias().isEmpty()) {
            throw new ExceptionService("Ordem de Compra já recepcionada: não pode ser alterada.");
        }
    }

    /**
     * As when editing it from a quotation: an order saved without payables gets them, and their
     * sum must match its value.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Reads currentObject, so the screen must already have been copied into it.
        OrdemCompra vo = (OrdemCompra) currentObject;
        try {
            if (vo.getTitulos() == null || vo.getTitulos().isEmpty()) {
                criarTitulos(vo);
            }
            CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(vo);
        } catch (ExceptionGeracaoTitulos | ExceptionValidation ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
        super.confirmAction();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Forgets the status so the next new order takes its own initial status from newAction.
        statusOrdemCompra = null;
        // The items panel and observations are cleared as well as given empty lists, and both
        // tables are emptied, so nothing from the previous order stays on screen.
        pnlItens.clearScreen();
        pnlItens.setList(new ArrayList());
        tblVencimentos.clear();
        tblTitulos.clear();
        pnlObservacoes.setList(new ArrayList());
        pnlObservacoes.clearScreen();
    }
}
