/*
 * The screen keeps one GrupoDeBaixaFormas in grupoFormas, and the panel of the chosen form fills
 * it. Picking another form in the combo replaces grupoFormas with a fresh one and discards what
 * the old panel held. Title rows enter through adicionarTitulos, from the search, exibirTitulos or
 * baixarTitulosCooperados, and every add, edit or removal reruns calcularTotalizadores. Saving
 * runs screenToCurrentObject, isValidBeforeSave and confirmAction in that order: validation reads
 * the settlement list that screenToCurrentObject copied into grupoFormas, and confirmAction reads
 * the group it left in currentObject. currentObjectToScreen reloads only the group's first form.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPagRec;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.popup.BaixaTituloPopup;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.grupodebaixa.ServiceGrupoDeBaixa;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;

/**
 * The settlement of titles (GrupoDeBaixa): the payable or receivable titles settled on a date,
 * each with its value, interest, discount and fine (BaixaTitulo rows, Object[]{baixa, flag} as
 * BaixaTituloTableModel shows them), paid in one form: through a value account
 * (InstituicaoFinanceiraPanel), with third-party cheques (ChequeTerceirosPanel) or against advance
 * titles (AntecipadoPanel). Saving generates the form's bank movement, saves the group through
 * ServiceGrupoDeBaixa (which posts it to accounting) and brings the titles' balance down.
 */
public class BaixaTituloFrame extends BasePanel {

    /**
     * The combo index doubles as the pagRec code (0 for payment, 1 for receipt), so this order
     * must match the codes stored on Titulo and GrupoDeBaixa.
     */
    private static final String[] PAG_REC = {"0 - Pagamento", "1 - Recebimento"};
    /**
     * This array runs parallel to NOMES_FORMAS: combo index i means FORMAS[i], so both arrays must
     * keep the same order and length.
     */
    private static final FormaPagamentoBaixa[] FORMAS = {FormaPagamentoBaixa.CONTA_BANCARIA, FormaPagamentoBaixa.CHEQUE_TERCEIROS,
        FormaPagamentoBaixa.BAIXA_ANTECIPACOES};
    private static final String[] NOMES_FORMAS = {"Conta Bancária", "Cheques de Terceiros", "Baixa com Antecipações"};

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataLiquidacao = new ContatoDateTextField();
    private final ContatoComboBox cmbPagRec = new ContatoComboBox();
    private final ContatoComboBox cmbForma = new ContatoComboBox();
    private final ContatoButton btnAdicionarTitulos = new ContatoButton();
    private final ContatoButton btnRemoverTitulos = new ContatoButton();
    private final ContatoTable tblBaixas = new ContatoTable();
    private final ContatoPanel pnlForma = new ContatoPanel();
    private final ContatoDoubleTextField txtTotalBaixa = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtTotalJuros = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtTotalDesconto = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtTotalMulta = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtTotalOperacao = new ContatoDoubleTextField(2);

    /**
     * This is the form being edited. It is handed to the current form panel in mostrarForma, and
     * isValidBeforeSave reads its contaValor and advance list, which this class never sets itself.
     */
    private GrupoDeBaixaFormas grupoFormas;
    private ChequeTerceirosPanel pnlCheques;
    private AntecipadoPanel pnlAntecipados;
    /**
     * When true, screenToCurrentObject marks the form as grouped (agrupamento 1); newAction turns
     * it off again.
     */
    private boolean agrupa;
    /**
     * Set by baixarTitulosCooperados and used once by confirmAction, which links the saved group
     * to it and then clears it.
     */
    private ApuracaoValoresCooperados apuracaoCooperados;

    public BaixaTituloFrame() {
        txtIdentificador.setEditable(false);
        cmbPagRec.setModel(new DefaultComboBoxModel(PAG_REC));
        cmbForma.setModel(new DefaultComboBoxModel(NOMES_FORMAS));
        // Every change of form starts a new GrupoDeBaixaFormas, so cheques, advances and account
        // chosen under the old form are lost.
        cmbForma.addActionListener(e -> novaForma());
        cmbPagRec.addItemListener(e -> {
            // Rebuilding the panel keeps the same grupoFormas but tells it the new direction. The
            // null check skips events fired before novaForma, at the end of the constructor, has
            // created the form.
            if (e.getStateChange() == ItemEvent.SELECTED && grupoFormas != null) {
                mostrarForma();
            }
        });
        btnAdicionarTitulos.setText("Adicionar Títulos");
        btnAdicionarTitulos.addActionListener(e -> pesquisarTitulos());
        btnRemoverTitulos.setText("Remover Títulos");
        btnRemoverTitulos.addActionListener(e -> {
            tblBaixas.deleteSelectedRowsFromStandardTableModel(true);
            calcularTotalizadores();
        });
        // Editing value, interest, discount or fine in a cell immediately recomputes each row's
        // total and the screen totals.
        tblBaixas.setModel(new BaixaTituloTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularTotalizadores();
            }
        });
        Short tipoAlteracao = StaticObjects.getOpcaoFinanceira() != null ? StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() : null;
        // The column layout depends on the financial option's type of settlement change; when
        // there is no option or no type, mode 0 is used.
        tblBaixas.setColumnModel(new BaixaTituloColumnModel(tipoAlteracao != null ? tipoAlteracao : (short) 0));
        tblBaixas.setReadWrite();
        tblBaixas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The popup opens only on a right click while a row is selected.
                if (e.getButton() == MouseEvent.BUTTON3 && tblBaixas.getSelectedObject() != null) {
                    new BaixaTituloPopup(BaixaTituloFrame.this, tblBaixas, getCurrentState()).show(tblBaixas, e.getX(), e.getY());
                }
            }
        });
        for (ContatoDoubleTextField t : new ContatoDoubleTextField[]{txtTotalBaixa, txtTotalJuros, txtTotalDesconto, txtTotalMulta, txtTotalOperacao}) {
            t.setEditable(false);
            t.putClientProperty("ACCESS", 0);
        }
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Data de Liquidação", txtDataLiquidacao, 1, 0);
        Celulas.add(this, "Tipo", cmbPagRec, 2, 0);
        Celulas.add(this, "Forma de Pagamento", cmbForma, 3, 0);
        Celulas.add(this, null, btnAdicionarTitulos, 4, 0);
        Celulas.add(this, null, btnRemoverTitulos, 5, 0);
        Celulas.addArea(this, "Títulos", new JScrollPane(tblBaixas), 0, 1, 6);
        ContatoPanel totais = new ContatoPanel();
        Celulas.add(totais, "Total Baixa", txtTotalBaixa, 0, 0, 100);
        Celulas.add(totais, "Total Juros", txtTotalJuros, 1, 0, 100);
        Celulas.add(totais, "Total Desconto", txtTotalDesconto, 2, 0, 100);
        Celulas.add(totais, "Total Multa", txtTotalMulta, 3, 0, 100);
        Celulas.add(totais, "Total Operação", txtTotalOperacao, 4, 0, 100);
        GridBagConstraints c = Celulas.constraints(0, 4);
        c.gridwidth = 6;
        add(totais, c);
        Celulas.addArea(this, null, pnlForma, 0, 3, 6);
        // This call must come after the panel pnlForma has been laid out, because it fills that
        // panel and creates the first grupoFormas.
        novaForma();
    }

    /**
     * The rows of the table (Object[]{BaixaTitulo, Boolean}).
     */
    public List getBaixaTitulos() {
        return tblBaixas.getObjects();
    }

    public void setAgrupa(boolean agrupa) {
        this.agrupa = agrupa;
    }

    /**
     * Recomputes each settlement's total (value plus interest and fine, less discount) and the
     * totals of the screen.
     */
    public void calcularTotalizadores() {
        double baixa = 0, juros = 0, desconto = 0, multa = 0, total = 0;
        for (Object o : tblBaixas.getObjects()) {
            BaixaTitulo b = (BaixaTitulo) ((Object[]) o)[0];
            // The row total is stored on the settlement itself, because isValidBeforeSave sums
            // these stored values. For example, value 100, interest 5, fine 2 and discount 3 give
            // 104.00.
            b.setTotalOperacao(arredondar(nz(b.getValor()) + nz(b.getVrJuros()) + nz(b.getVrMulta()) - nz(b.getVrDesconto())));
            baixa += nz(b.getValor());
            juros += nz(b.getVrJuros());
            desconto += nz(b.getVrDesconto());
            multa += nz(b.getVrMulta());
            total += b.getTotalOperacao();
        }
        txtTotalBaixa.setDouble(arredondar(baixa));
        txtTotalJuros.setDouble(arredondar(juros));
        txtTotalDesconto.setDouble(arredondar(desconto));
        txtTotalMulta.setDouble(arredondar(multa));
        txtTotalOperacao.setDouble(arredondar(total));
        tblBaixas.repaint();
    }

    /**
     * Puts the title on the screen to be settled, for its whole balance, with its direction.
     */
    public void exibirTitulos(Titulo titulo) {
        if (titulo.getPagRec() != null) {
            // Selecting the title's direction first matters because adicionarTitulos refuses
            // titles whose pagRec differs from the combo.
            cmbPagRec.setSelectedIndex(titulo.getPagRec());
        }
        adicionarTitulos(Arrays.asList(titulo));
    }

    /**
     * Puts the titles of an apuração of the cooperated members on the screen, in the direction
     * given; once saved, the settlement is linked to the apuração.
     */
    public void baixarTitulosCooperados(List titulos, short pagRec, ApuracaoValoresCooperados apuracao) {
        // The direction is set before adding, so that titles of the other direction are refused.
        cmbPagRec.setSelectedIndex(pagRec);
        adicionarTitulos(titulos);
        this.apuracaoCooperados = apuracao;
    }

    private void pesquisarTitulos() {
        List<BaseFilter> filtros = new ArrayList<BaseFilter>();
        // The search offers only titles of the current direction and company with a balance above
        // zero.
        filtros.add(new BaseFilter("pagRec", BaseEnumCriteria.EQUAL, (short) cmbPagRec.getSelectedIndex()));
        filtros.add(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        filtros.add(new BaseFilter("valorSaldo", BaseEnumCriteria.GREATER, 0.0));
        List titulos = FinderFrame.find(DAOFactory.getInstance().getDAOTitulo(), filtros);
        // A null result, as when the search is closed without a choice, adds nothing.
        if (titulos != null) {
            adicionarTitulos(titulos);
        }
    }

    /**
     * One settlement per title not yet on the screen, for the title's balance; titles of the other
     * direction or already settled are left out with a message.
     */
    private void adicionarTitulos(List titulos) {
        if (txtDataLiquidacao.getDate() == null) {
            // The liquidation date defaults to today when none has been entered.
            txtDataLiquidacao.setDate(new Date());
        }
        StringBuilder recusados = new StringBuilder();
        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            if (jaListado(t)) {
                // A title that is already on the screen is skipped silently and not reported as
                // refused.
                continue;
            }
            // Without a stored balance, the title's full value is used. For example, valorSaldo
            // null and valor 250 settle 250.00, while valorSaldo 0 refuses the title.
            double saldo = t.getValorSaldo() != null ? t.getValorSaldo() : nz(t.getValor());
            if (saldo <= 0 || t.getPagRec() == null || t.getPagRec() != cmbPagRec.getSelectedIndex()) {
                recusados.append(" ").append(t.getIdentificador());
                continue;
            }
            BaixaTitulo b = new BaixaTitulo();
            b.setTitulo(t);
            b.setValor(arredondar(saldo));
            b.setVrJuros(0.0);
            b.setVrDesconto(0.0);
            b.setVrMulta(0.0);
            tblBaixas.addRow(new Object[]{b, Boolean.TRUE});
        }
        if (recusados.length() > 0) {
            DialogsHelper.showInfo("Títulos sem saldo ou de outro tipo não foram adicionados:" + recusados);
        }
        if (pnlAntecipados != null) {
            // The advances panel reloads its titles because the settled titles have changed.
            pnlAntecipados.carregaTitulosAntecipados();
        }
        calcularTotalizadores();
    }

    private boolean jaListado(Titulo t) {
        for (Object o : tblBaixas.getObjects()) {
            if (((BaixaTitulo) ((Object[]) o)[0]).getTitulo().equals(t)) {
                return true;
            }
        }
        return false;
    }

    private FormaPagamentoBaixa getForma() {
        // An index of -1, meaning no selection, falls back to the first form, the bank account.
        return FORMAS[Math.max(cmbForma.getSelectedIndex(), 0)];
    }

    /**
     * Starts a new form of the kind chosen and shows its panel.
     */
    private void novaForma() {
        // A fresh form starts ungrouped with empty settlement, advance and movement lists, so
        // later code can add to them without null checks.
        grupoFormas = new GrupoDeBaixaFormas();
        grupoFormas.setFormaPagamento(getForma().getCodigo());
        grupoFormas.setAgrupamento((short) 0);
        grupoFormas.setBaixaTitulo(new ArrayList<BaixaTitulo>());
        grupoFormas.setBaixaTitulosAntecipados(new ArrayList<BaixaTituloAntecipado>());
        grupoFormas.setMovimentoBancario(new ArrayList<>());
        mostrarForma();
    }

    private void mostrarForma() {
        pnlForma.removeAll();
        // Both panel references are dropped so that screenToCurrentObject and adicionarTitulos
        // only reach the panel of the form now shown.
        pnlCheques = null;
        pnlAntecipados = null;
        short pagRec = (short) cmbPagRec.getSelectedIndex();
        java.awt.Component p;
        if (getForma() == FormaPagamentoBaixa.CHEQUE_TERCEIROS) {
            pnlCheques = new ChequeTerceirosPanel();
            pnlCheques.setBaixaTituloFrame(this);
            pnlCheques.setPagRec(pagRec);
            pnlCheques.setGrupoFormas(grupoFormas);
            pnlCheques.currentObjectToScreen(grupoFormas);
            p = pnlCheques;
        } else if (getForma() == FormaPagamentoBaixa.BAIXA_ANTECIPACOES) {
            pnlAntecipados = new AntecipadoPanel(this);
            pnlAntecipados.setParams(grupoFormas, pagRec);
            p = pnlAntecipados;
        } else {
            // The bank-account panel receives true when the direction is receipt, compared by the
            // saldo enum's receipt code.
            p = new InstituicaoFinanceiraPanel(this, pagRec == EnumConstSaldoTitPagRec.TIPO_TITULO_REC.value, grupoFormas);
        }
        Celulas.addArea(pnlForma, null, p, 0, 0, 1);
        pnlForma.revalidate();
        pnlForma.repaint();
    }

    @Override
    public void currentObjectToScreen() {
        GrupoDeBaixa g = (GrupoDeBaixa) currentObject;
        if (g == null) {
            return;
        }
        txtIdentificador.setLong(g.getIdentificador());
        txtDataLiquidacao.setDate(g.getDataLiquidacao());
        // A group without a direction is shown as a payment.
        cmbPagRec.setSelectedIndex(g.getPagRec() != null ? g.getPagRec() : 0);
        tblBaixas.clearTable();
        if (g.getGrupoDeBaixaFormas() != null && !g.getGrupoDeBaixaFormas().isEmpty()) {
            GrupoDeBaixaFormas gbf = g.getGrupoDeBaixaFormas().get(0);
            for (int i = 0; i < FORMAS.length; i++) {
                if (FORMAS[i].getCodigo().equals(gbf.getFormaPagamento())) {
                    // Selecting the index can fire the combo's listener and call novaForma. The
                    // assignment to grupoFormas below must therefore come after this loop, or the
                    // saved form would be replaced by an empty one.
                    cmbForma.setSelectedIndex(i);
                }
            }
            grupoFormas = gbf;
            // The panel is rebuilt only after grupoFormas points to the saved form, so the panel
            // shows that form's data.
            mostrarForma();
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                tblBaixas.addRow(new Object[]{b, Boolean.TRUE});
            }
            if (pnlAntecipados != null) {
                // Advances are shown only when the saved form is the advances form, because only
                // then does mostrarForma create this panel.
                pnlAntecipados.showTitAntecipados(gbf.getBaixaTitulosAntecipados());
            }
        }
        calcularTotalizadores();
    }

    @Override
    public void screenToCurrentObject() {
        // A new group is built when nothing is loaded yet.
        GrupoDeBaixa g = currentObject instanceof GrupoDeBaixa ? (GrupoDeBaixa) currentObject : new GrupoDeBaixa();
        // Company and registration date are set only the first time, so editing a saved group
        // keeps its originals.
        if (g.getEmpresa() == null) {
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setDataCadastro(new Date());
        }
        g.setDataLiquidacao(txtDataLiquidacao.getDate());
        g.setPagRec((short) cmbPagRec.getSelectedIndex());
        grupoFormas.setGrupoDeBaixa(g);
        grupoFormas.setFormaPagamento(getForma().getCodigo());
        // Only grouping is set here: a form created by novaForma starts at 0 and stays 0 unless
        // agrupa is true.
        if (agrupa) {
            grupoFormas.setAgrupamento((short) 1);
        }
        // The settlement list is rebuilt from the table on every call, and each settlement is
        // linked back to the form, so rows removed on screen drop out of the saved form.
        List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
        for (Object o : tblBaixas.getObjects()) {
            BaixaTitulo b = (BaixaTitulo) ((Object[]) o)[0];
            b.setGrupoDeBaixaFormas(grupoFormas);
            baixas.add(b);
        }
        grupoFormas.setBaixaTitulo(baixas);
        if (pnlCheques != null) {
            List<ChequeTerceiros> cheques = new ArrayList<ChequeTerceiros>(pnlCheques.getChequesTerceiros());
            for (ChequeTerceiros c : cheques) {
                // A cheque is linked on the payment side or the receipt side of the form,
                // according to the group's direction.
                if (g.getPagRec() == EnumConstSaldoTitPagRec.TIPO_TITULO_PAG.value) {
                    c.setGrupoDeBaixaFormasPag(grupoFormas);
                } else {
                    c.setGrupoDeBaixaFormasRec(grupoFormas);
                }
            }
            if (g.getPagRec() == EnumConstSaldoTitPagRec.TIPO_TITULO_PAG.value) {
                grupoFormas.setChequeTerceirosPag(cheques);
            } else {
                grupoFormas.setChequeTerceirosRec(cheques);
            }
        }
        // The group always ends with exactly this one form, replacing any list it held before.
        g.setGrupoDeBaixaFormas(new ArrayList<GrupoDeBaixaFormas>(Arrays.asList(grupoFormas)));
        currentObject = g;
    }

    /**
     * A date, at least one title with a positive value and, when paid through an account or with
     * cheques, the value account; cheques and advances must add up to the operation's total.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoDeBaixa g = (GrupoDeBaixa) currentObject;
        String erro = null;
        double total = 0;
        // A zero or negative value sets a message, but any later check that fails below overrides
        // it. The date, title list, account, cheque and advance messages therefore take priority.
        for (BaixaTitulo b : grupoFormas.getBaixaTitulo()) {
            total += nz(b.getTotalOperacao());
            if (nz(b.getValor()) <= 0) {
                erro = "Informe o valor da baixa do título " + b.getTitulo().getIdentificador() + ".";
            }
        }
        // Rounding to cents lets the exact comparisons below work. For example, cheques of 60.10
        // and 40.00 match a total of 100.10 only after both sides are rounded.
        total = arredondar(total);
        if (g.getDataLiquidacao() == null) {
            erro = "Informe a Data de Liquidação.";
        } else if (grupoFormas.getBaixaTitulo().isEmpty()) {
            erro = "Adicione os títulos a baixar.";
        } else if (getForma() != FormaPagamentoBaixa.BAIXA_ANTECIPACOES && grupoFormas.getContaValor() == null) {
            erro = "Informe a Conta de Valores.";
        } else if (getForma() == FormaPagamentoBaixa.CHEQUE_TERCEIROS && arredondar(somaCheques()) != total) {
            erro = "O total dos cheques difere do total da operação (" + total + ").";
        } else if (getForma() == FormaPagamentoBaixa.BAIXA_ANTECIPACOES && arredondar(somaAntecipados()) != total) {
            erro = "O total das antecipações difere do total da operação (" + total + ").";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    private double somaCheques() {
        double s = 0;
        // pnlCheques is not null here, because this is reached only under the cheque form, for
        // which mostrarForma creates it.
        for (Object o : pnlCheques.getChequesTerceiros()) {
            s += nz(((ChequeTerceiros) o).getValor());
        }
        return s;
    }

    private double somaAntecipados() {
        double s = 0;
        for (BaixaTituloAntecipado a : grupoFormas.getBaixaTitulosAntecipados()) {
            s += nz(a.getValor());
        }
        return s;
    }

    /**
     * Generates the bank movement of the form (but for advances, which move no money), saves the
     * group, brings the settled titles' balance down to their value less their settlements, and
     * links the group to the apuração of cooperated members it came from.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoDeBaixa g = (GrupoDeBaixa) currentObject;
        if (getForma() != FormaPagamentoBaixa.BAIXA_ANTECIPACOES) {
            // The movements are generated into grupoFormas before the save, so they are saved with
            // the group.
            UtilityFinanceiro.gerarMovimentosBancarios(grupoFormas, g.getEmpresa());
        }
        // The group returned by the service replaces the local one, and the balance update and
        // apuração link below use it.
        g = (GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(CoreRequestContext.newInstance().setAttribute("grupoDeBaixa", g),
                ServiceGrupoDeBaixa.SALVAR_BAIXA_TITULO);
        atualizarSaldos(g);
        if (apuracaoCooperados != null) {
            ServiceFactory.getBaixaTituloService().execute(CoreRequestContext.newInstance().setAttribute("grupoDeBaixa", g)
                    .setAttribute("apuracaoValores", apuracaoCooperados), ServiceGrupoDeBaixa.VINCULAR_GRUPO_BAIXA_APURACAO_VALORES);
            // Clearing the apuração makes the link happen only once, even if the same screen is
            // saved again.
            apuracaoCooperados = null;
        }
        currentObject = g;
        // From here on, the screen works on the saved form, so a later save acts on the persisted
        // instance.
        grupoFormas = g.getGrupoDeBaixaFormas().get(0);
    }

    /**
     * Each title of the group gets as balance its value less the sum of its settlements.
     */
    static void atualizarSaldos(GrupoDeBaixa g) throws ExceptionService {
        List<Long> ids = new ArrayList<Long>();
        // The identifiers of every title settled in any of the group's forms are gathered.
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                ids.add(b.getTitulo().getIdentificador());
            }
        }
        try {
            // A bulk HQL update recomputes the balance from all saved settlements of the title,
            // not only this group's. For example, value 500 with settlements 200 and 150 leaves a
            // balance of 150.
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("update Titulo t set t.valorSaldo = t.valor"
                    + " - (select coalesce(sum(b.valor), 0) from BaixaTitulo b where b.titulo = t) where t.identificador in (:ids)")
                    .setParameterList("ids", ids).executeUpdate());
        } catch (Exception ex) {
            // Any database failure is rethrown as ExceptionService, keeping the cause.
            throw new ExceptionService("Erro ao atualizar o saldo dos títulos.\n" + ex.getMessage(), ex);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new group starts dated today, with no apuração link, ungrouped and with a fresh form
        // of the current kind.
        txtDataLiquidacao.setDate(new Date());
        apuracaoCooperados = null;
        agrupa = false;
        novaForma();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clearing the table and recomputing brings every total back to 0.00.
        tblBaixas.clearTable();
        calcularTotalizadores();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupodeBaixaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataLiquidacao.requestFocus();
    }

    private static double nz(Double d) {
        // A null amount counts as zero, so settlements with missing interest, discount or fine
        // still add up.
        return d == null ? 0 : d;
    }

    private static double arredondar(double v) {
        // Rounds to two decimals. For example, 3.14159 becomes 314.159, then 314, then 3.14.
        return Math.round(v * 100.0) / 100.0;
    }
}
