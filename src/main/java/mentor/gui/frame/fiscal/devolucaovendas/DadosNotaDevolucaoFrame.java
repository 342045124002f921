/*
 * One step of a wizard, working on two tables whose rows are HashMaps: the invoice table keyed by
 * NOTA, and the item table keyed by GRADE and QTDE. afterShow loads the document situations and,
 * when editing, the return's invoices; the two buttons add and remove invoices through
 * actionPerformed. closePanel with action 1 groups the item rows that have a positive quantity by
 * their sold item and builds the entry invoice through criarNotaPropria. It returns a map of the
 * invoices, the new invoice, the returned items and the options. novaNotaDevolucao and
 * novoItemDevolucao are public static and need no instance of this panel.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasItens;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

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
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas.model.ItensNotaFiscalDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.ItensNotaFiscalDevolucaoTableModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.NotaFiscalDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.NotaFiscalDevolucaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * First step of the sales return: the own invoices returned by the client, the quantity of each
 * of their grade items that comes back, the nature of operation of the own entry invoice that the
 * return generates, and the return's options (write-off of titles, reversal of commissions,
 * keeping the returned invoices' tax rates). Moving on builds that invoice, one item per returned
 * item at the unit value it was sold for, for the next steps.
 */
public class DadosNotaDevolucaoFrame extends JPanel implements WizardInterface, AfterShow, ActionListener {

    private static final Logger logger = Logger.getLogger(DadosNotaDevolucaoFrame.class);
    /**
     * Keys of the row HashMaps. Invoice rows hold the NotaFiscalPropria under NOTA; item rows hold
     * a grade under GRADE and the quantity to return, a Double, under QTDE.
     */
    private static final String NOTA = "NOTA_PROPRIA";
    private static final String GRADE = "GRADE_ITEM_NOTA_PROPRIA";
    private static final String QTDE = "QTDE_DEVOLVER";

    /**
     * Null for a new return; afterShow, popularComboNaturezaOperacao and criarNotaPropria check
     * for that before reading it.
     */
    private final DevolucaoVendas devolucaoVendas;

    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoDocumento;
    private ContatoTable tblNotas;
    private ContatoTable tblItens;
    private ContatoButton btnPesquisarNotaPropria;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcGerarBaixaDevolucao;
    private ContatoCheckBox chcGerarLancEstornoComissao;
    private ContatoDateTextField txtDataLancEstornoComissao;
    private ContatoCheckBox chcRespeitarAliquotaIcms;
    private ContatoCheckBox chcRespeitarAliquotaIpi;
    private ContatoCheckBox chcRespeitarAliquotaPisCofins;

    public DadosNotaDevolucaoFrame(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
        initComponents();
        tblNotas.setModel(new NotaFiscalDevolucaoTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NotaFiscalDevolucaoColumnModel());
        tblNotas.setReadOnly();
        tblItens.setModel(new ItensNotaFiscalDevolucaoTableModel(new ArrayList(), true));
        tblItens.setColumnModel(new ItensNotaFiscalDevolucaoColumnModel());
        tblItens.setReadWrite();
        // Both buttons share this panel as listener; actionPerformed tells them apart by the event
        // source.
        btnPesquisarNotaPropria.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {
        cmbNaturezaOperacao = new ContatoComboBox();
        cmbSituacaoDocumento = new ContatoComboBox();
        tblNotas = new ContatoTable();
        tblItens = new ContatoTable();
        btnPesquisarNotaPropria = new ContatoButton();
        btnRemover = new ContatoButton();
        chcGerarBaixaDevolucao = new ContatoCheckBox();
        chcGerarLancEstornoComissao = new ContatoCheckBox();
        txtDataLancEstornoComissao = new ContatoDateTextField();
        chcRespeitarAliquotaIcms = new ContatoCheckBox();
        chcRespeitarAliquotaIpi = new ContatoCheckBox();
        chcRespeitarAliquotaPisCofins = new ContatoCheckBox();
        btnPesquisarNotaPropria.setText("Pesquisar Nota Própria");
        btnRemover.setText("Remover");
        chcGerarBaixaDevolucao.setText("Gerar baixa dos títulos pela devolução");
        chcGerarLancEstornoComissao.setText("Gerar lançamento de estorno de comissão");
        chcRespeitarAliquotaIcms.setText("Respeitar alíquota de ICMS da nota devolvida");
        chcRespeitarAliquotaIpi.setText("Respeitar alíquota de IPI da nota devolvida");
        chcRespeitarAliquotaPisCofins.setText("Respeitar alíquotas de PIS/COFINS da nota devolvida");

        // Three grid columns: combos and date first, then the option boxes, then the buttons. The
        // two tables span all three columns and split the extra height 30 to 70, invoices above
        // items.
        setLayout(new GridBagLayout());
        add(new ContatoLabel("Natureza de Operação"), constraints(0, 0));
        add(cmbNaturezaOperacao, constraints(0, 1));
        add(new ContatoLabel("Situação do Documento"), constraints(1, 0));
        add(cmbSituacaoDocumento, constraints(1, 1));
        add(new ContatoLabel("Data Lanç. Estorno"), constraints(2, 0));
        add(txtDataLancEstornoComissao, constraints(2, 1));
        add(chcGerarBaixaDevolucao, constraints(0, 2));
        add(chcGerarLancEstornoComissao, constraints(1, 2));
        add(chcRespeitarAliquotaIcms, constraints(0, 3));
        add(chcRespeitarAliquotaIpi, constraints(1, 3));
        add(chcRespeitarAliquotaPisCofins, constraints(2, 3));
        add(btnPesquisarNotaPropria, constraints(0, 4));
        add(btnRemover, constraints(1, 4));
        GridBagConstraints c = constraints(0, 5);
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 0.3;
        add(new JScrollPane(tblNotas), c);
        c = constraints(0, 6);
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 0.7;
        add(new JScrollPane(tblItens), c);
    }

    /**
     * Shared cell settings: top-left anchor with a 3-pixel top and 5-pixel left gap. Callers widen
     * or stretch the result as needed.
     */
    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Loads the document situations and, for a return being edited, its invoices and write-off option.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // A failed search is logged and rethrown as FrameDependenceException carrying the
            // service message.
            List situacoes = Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
            cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(situacoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de Documento." + ex.getMessage());
        }
        // An edited return's invoices go through adicionarNotas like new ones, so each grade
        // starts again at its full sold quantity, not at what was returned before.
        if (devolucaoVendas != null) {
            List<NotaFiscalPropria> notas = new ArrayList<NotaFiscalPropria>();
            for (DevolucaoVendasNFPropria d : devolucaoVendas.getNotasPropriaDevolvida()) {
                notas.add(d.getNotaFiscalPropria());
            }
            adicionarNotas(notas);
            // The write-off option is the only saved option this method puts back on screen.
            chcGerarBaixaDevolucao.setSelectedFlag(devolucaoVendas.getGerarTituloBaixaDevolucao());
        }
    }

    /**
     * The active entry natures of operation; for a return being edited, the one of its invoice.
     */
    public void popularComboNaturezaOperacao() {
        try {
            List naturezas = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
            // Index -1 leaves no nature chosen for a new return, which isValidNext then refuses
            // until the user picks one.
            cmbNaturezaOperacao.setSelectedIndex(-1);
            if (devolucaoVendas != null && devolucaoVendas.getNotaPropriaGerada() != null) {
                // JComboBox selects only an item equal to one in the list, so an edited return
                // whose nature is no longer among the active ones leaves the combo empty.
                cmbNaturezaOperacao.setSelectedItem(devolucaoVendas.getNotaPropriaGerada().getNaturezaOperacao());
            }
        } catch (ExceptionService ex) {
            // Errors are shown rather than thrown, leaving the combo as it was.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            // A null result adds nothing.
            List notas = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
            if (notas != null) {
                adicionarNotas(notas);
            }
        } else if (e.getSource().equals(btnRemover)) {
            removerNotas();
        }
    }

    /**
     * Adds the invoices of the client of those already listed, each grade item with all its
     * quantity to return; an invoice of another client is refused.
     */
    private void adicionarNotas(List<NotaFiscalPropria> notas) {
        boolean recusadas = false;
        for (NotaFiscalPropria n : notas) {
            // An invoice already listed, as judged by equals, is skipped without a message.
            if (getNotas().contains(n)) {
                continue;
            }
            // getNotas re-reads the table on each call, so an invoice accepted earlier in the same
            // batch counts. For example, adding A of client X and B of client Y to an empty table
            // keeps A and refuses B.
            if (!getNotas().isEmpty() && !getNotas().get(0).getUnidadeFatCliente().getCliente().equals(n.getUnidadeFatCliente().getCliente())) {
                recusadas = true;
                continue;
            }
            // Each invoice row is a HashMap with only the NOTA key.
            HashMap h = new HashMap();
            h.put(NOTA, n);
            tblNotas.addRow(h);
            // One item row is added per grade of every item of the invoice.
            for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
                for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                    HashMap linha = new HashMap();
                    linha.put(GRADE, g);
                    // The quantity to return starts at the grade's full quantity; a quantity of 0
                    // or less later leaves the grade out of the return.
                    linha.put(QTDE, g.getQuantidade());
                    tblItens.addRow(linha);
                }
            }
        }
        // One message covers every refused invoice of the batch.
        if (recusadas) {
            DialogsHelper.showError("Algumas notas não puderam ser adicionadas, pois os clientes das notas são diferentes!");
        }
    }

    private void removerNotas() {
        // The selected invoices are collected before their rows are deleted, so the item rows can
        // still be matched against them afterwards.
        List<NotaFiscalPropria> removidas = new ArrayList<NotaFiscalPropria>();
        for (Object o : tblNotas.getSelectedObjects()) {
            removidas.add((NotaFiscalPropria) ((HashMap) o).get(NOTA));
        }
        tblNotas.deleteSelectedRowsFromStandardTableModel(true);
        List manter = new ArrayList();
        for (Object o : tblItens.getObjects()) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ((HashMap) o).get(GRADE);
            // An item row belongs to an invoice through its grade's item. Rows of any removed
            // invoice are dropped, and the rest are kept in order.
            if (!removidas.contains(g.getItemNotaFiscalPropria().getNotaFiscalPropria())) {
                manter.add(o);
            }
        }
        tblItens.addRows(manter, false);
    }

    private List<NotaFiscalPropria> getNotas() {
        // Built fresh from the table on each call, in table order; the first entry supplies the
        // client and terms of the new invoice.
        List<NotaFiscalPropria> notas = new ArrayList<NotaFiscalPropria>();
        for (Object o : tblNotas.getObjects()) {
            notas.add((NotaFiscalPropria) ((HashMap) o).get(NOTA));
        }
        return notas;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        // Only action 1 builds the result; any other action returns an empty map.
        if (action != 1) {
            return h;
        }
        // Quantities to return of each returned item, its grades in table order.
        Map<ItemNotaFiscalPropria, List<HashMap>> porItem = new LinkedHashMap<ItemNotaFiscalPropria, List<HashMap>>();
        for (Object o : tblItens.getObjects()) {
            HashMap linha = (HashMap) o;
            Double qtde = (Double) linha.get(QTDE);
            // Rows with no quantity, or with zero or less, are left out, so an item whose grades
            // are all 0 gets no line on the new invoice.
            if (qtde == null || qtde <= 0) {
                continue;
            }
            ItemNotaFiscalPropria item = ((GradeItemNotaFiscalPropria) linha.get(GRADE)).getItemNotaFiscalPropria();
            // The LinkedHashMap groups grades by their sold item, using that item's equals and
            // hashCode. It keeps the order in which items first appear, which sets the new item
            // numbers.
            if (!porItem.containsKey(item)) {
                porItem.put(item, new ArrayList<HashMap>());
            }
            porItem.get(item).add(linha);
        }
        List<DevolucaoVendasItens> itensDevolvidos = new ArrayList<DevolucaoVendasItens>();
        // criarNotaPropria also fills itensDevolvidos, with one entry per grouped item.
        NotaFiscalPropria nota = criarNotaPropria(porItem, itensDevolvidos);
        // Each key names one value of the map this step returns. The third-party entries are an
        // empty list and null, as only own invoices are handled here.
        h.put("notasPropriasDevolvidas", getNotas());
        h.put("notasTerceirosDevolvidas", new ArrayList<NotaFiscalTerceiros>());
        h.put("notaPropriaGerada", nota);
        h.put("notaTerceirosGerada", null);
        h.put("tipoNota", (short) 0);
        h.put("tipoDevolucao", (short) 1);
        h.put("itensDevolvidos", itensDevolvidos);
        h.put("gerarBaixaDevolucao", chcGerarBaixaDevolucao.isSelectedFlag());
        h.put("gerarLancEstornoComissao", chcGerarLancEstornoComissao.isSelectedFlag());
        h.put("dataLancEstornoComissao", txtDataLancEstornoComissao.getDate());
        h.put("respeitarAliquotaIcmsDevolucao", chcRespeitarAliquotaIcms.isSelectedFlag());
        h.put("respeitarAliquotaIpiDevolucao", chcRespeitarAliquotaIpi.isSelectedFlag());
        h.put("respeitarAliquotaPisCofinsDevolucao", chcRespeitarAliquotaPisCofins.isSelectedFlag());
        h.put("respeitarPlanoConta", (short) 0);
        h.put("devolucaoVendas", devolucaoVendas);
        return h;
    }

    /**
     * The own entry invoice of the return, issued today to the client of the returned invoices,
     * on the condition of payment of the first of them.
     */
    private NotaFiscalPropria criarNotaPropria(Map<ItemNotaFiscalPropria, List<HashMap>> porItem, List<DevolucaoVendasItens> itensDevolvidos) {
        // get(0) needs at least one listed invoice, which isValidNext requires. That invoice gives
        // the client unit, payment condition, final consumer indicator and state contributor flag.
        NotaFiscalPropria origem = getNotas().get(0);
        // When editing, the invoice the return already generated is reused and refilled. The
        // selected nature must not be null, since novaNotaDevolucao reads its document model.
        NotaFiscalPropria vo = novaNotaDevolucao(devolucaoVendas != null ? devolucaoVendas.getNotaPropriaGerada() : null,
                (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(), (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                origem.getUnidadeFatCliente(), origem.getCondicaoPagamento(), origem.getIndicadorConsumidorFinal(), origem.getContribuinteEstado());
        List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
        int numero = 1;
        for (Map.Entry<ItemNotaFiscalPropria, List<HashMap>> e : porItem.entrySet()) {
            ItemNotaFiscalPropria ip = e.getKey();
            // Items are numbered from 1 in grouping order and priced at the unit value the item
            // was sold for, in its unit of measure and stock center.
            ItemNotaFiscalPropria item = novoItemDevolucao(vo, numero++, ip.getProduto(), ip.getValorUnitario(), ip.getUnidadeMedida(), ip.getCentroEstoque());
            // Null percentages from the sold item become 0.0.
            item.setPercDesconto(nz(ip.getPercDesconto()));
            item.setPercFrete(nz(ip.getPercFrete()));
            item.setPercSeguro(nz(ip.getPercSeguro()));
            item.setPercDespAcessoria(nz(ip.getPercDespAcessoria()));
            double quantidade = 0.0;
            for (HashMap linha : e.getValue()) {
                GradeItemNotaFiscalPropria gt = (GradeItemNotaFiscalPropria) linha.get(GRADE);
                // Each grade copies color, manufacturing lot and cost from the sold grade. Its
                // quantity is the amount to return and its date is the new invoice's entry date.
                GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
                g.setItemNotaFiscalPropria(item);
                g.setDataEntradaSaida(vo.getDataEntradaSaida());
                g.setGradeCor(gt.getGradeCor());
                g.setLoteFabricacao(gt.getLoteFabricacao());
                g.setValorCusto(gt.getValorCusto());
                g.setQuantidade((Double) linha.get(QTDE));
                item.getGradesNotaFiscalPropria().add(g);
                // Worked example: grades of 2.0 and 3.0 at a unit value of 10.0 give a total
                // quantity of 5.0 and a product value of 50.0.
                quantidade += g.getQuantidade();
            }
            item.setQuantidadeTotal(quantidade);
            item.setVrProduto(item.getValorUnitario() * quantidade);
            itens.add(item);
            // The return record points at the sold item, not the new one, and carries the summed
            // quantity.
            DevolucaoVendasItens d = new DevolucaoVendasItens();
            d.setItemNotaPropria(ip);
            d.setQtdeDevolver(quantidade);
            itensDevolvidos.add(d);
        }
        // The item list is replaced, so an edited invoice loses the items it had before.
        vo.setItensNotaPropria(itens);
        return vo;
    }

    /**
     * The own entry invoice of a return (purpose 4), issued today by the logged company to the
     * client's billing unit, with empty values, payments and observations for the next steps to
     * fill; the return's invoice itself when it is edited.
     */
    public static NotaFiscalPropria novaNotaDevolucao(NotaFiscalPropria gerada, NaturezaOperacao natureza, SituacaoDocumento situacao,
            UnidadeFatCliente unidade, CondicoesPagamento condicao, Short indicadorConsumidorFinal, Short contribuinteEstado) {
        // An edited invoice is refilled in place: its dates and times become now, its nature,
        // client and terms are replaced, and a new access code is generated.
        NotaFiscalPropria vo = gerada != null ? gerada : new NotaFiscalPropria();
        // The payment means comes from the financial options, or stays null when there are none.
        vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira() != null ? StaticObjects.getOpcaoFinanceira().getMeioPagamento() : null);
        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissaoNota(new Date());
        vo.setDataEntradaSaida(new Date());
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());
        vo.setIndicadorPresencaConsumidor((short) 9);
        vo.setNaturezaOperacao(natureza);
        // natureza may not be null; its document model becomes the invoice's.
        vo.setModeloDocFiscal(natureza.getModeloDocFiscal());
        vo.setUnidadeFatCliente(unidade);
        vo.setIndicadorConsumidorFinal(indicadorConsumidorFinal);
        vo.setCondicaoPagamento(condicao);
        vo.setNotaManual((short) 0);
        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        // The access code is made for the NF-e version set on the line above, so the two lines
        // must stay in this order.
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
        vo.setSituacaoDocumento(situacao);
        vo.setStatus((short) 217);
        // An existing values object is kept, while payments and observations below are replaced
        // with empty lists for the later steps to fill.
        if (vo.getValoresNfPropria() == null) {
            vo.setValoresNfPropria(new ValoresNfPropria());
        }
        vo.setFinalidadeEmissao((short) 4);
        vo.setContribuinteEstado(contribuinteEstado);
        vo.setInfPagamentoNfPropria(new ArrayList<InfPagamentoNfPropria>());
        vo.setObservacaoNota(new ArrayList<ObservacaoNotaPropria>());
        vo.setObservacaoIntFiscalNotaFiscalPropria(new ArrayList<ObservacaoIntFiscalNotaFiscalPropria>());
        return vo;
    }

    /**
     * An item of a return invoice, its grades and fiscal book to be filled.
     */
    public static ItemNotaFiscalPropria novoItemDevolucao(NotaFiscalPropria vo, int numero, Produto produto, Double valorUnitario,
            UnidadeMedida unidadeMedida, CentroEstoque centroEstoque) {
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(vo);
        item.setNumeroItem(numero);
        item.setProduto(produto);
        item.setValorUnitario(valorUnitario);
        item.setIndicadorTotal((short) 1);
        item.setFatorConversao(1.00);
        item.setUnidadeMedida(unidadeMedida);
        item.setCentroEstoque(centroEstoque);
        // The fiscal book entry and the item point at each other.
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.getItemNotaLivroFiscal().setItemNotaFiscalPropria(item);
        // Starts empty; criarNotaPropria adds one grade for each row being returned.
        item.setGradesNotaFiscalPropria(new ArrayList<GradeItemNotaFiscalPropria>());
        return item;
    }

    /**
     * Turns null into 0.0; other values pass unchanged.
     */
    private static Double nz(Double d) {
        return d != null ? d : 0.0;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Checks run in order (nature, invoices, reversal date, quantities) and stop at the first
        // failure, moving focus to the field at fault.
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        if (getNotas().isEmpty()) {
            DialogsHelper.showError("Informe as notas devolvidas!");
            btnPesquisarNotaPropria.requestFocus();
            return false;
        }
        // The date is required only when the commission reversal box is ticked.
        if (chcGerarLancEstornoComissao.isSelected() && txtDataLancEstornoComissao.getDate() == null) {
            DialogsHelper.showError("Informe a data do lançamento de estorno da comissão!");
            txtDataLancEstornoComissao.requestFocus();
            return false;
        }
        // At least one item row needs a positive quantity, matching the rows closePanel keeps; if
        // all quantities are 0, the step fails.
        boolean temQtde = false;
        for (Object o : tblItens.getObjects()) {
            Double qtde = (Double) ((HashMap) o).get(QTDE);
            if (qtde != null && qtde > 0) {
                temQtde = true;
            }
        }
        if (!temQtde) {
            DialogsHelper.showError("Informe a quantidade a devolver!");
            tblItens.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is never blocked by this step.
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
