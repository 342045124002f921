/*
 * Runs finance report screens end to end and checks the printed text. Each test saves its own
 * records through `salvar`, which adds every saved entity to `CRIADOS`. It then opens a screen
 * with `abrir`, sets its filter fields by name through `campo`, prints through `imprimir`, and
 * asserts on the text lines read from the resulting `JasperPrint`. `entrar` runs once before all
 * tests and `apagar` deletes the recorded entities after all of them. Dates are offsets from the
 * single instant `HOJE`. Names carry a `System.nanoTime()` suffix so that each expected name
 * differs from those of other records.
 */
package mentor.gui.frame.financeiro;

import static mentor.RelatoriosTeste.textos;
import static mentor.RelatoriosTeste.visualizado;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemevolucaosaldodevedor.ListagemEvolucaoSaldoDevedorFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.listagens.ListagemFechamentoAdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.relatorios.ListagemExtratoBancarioFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEmissaoChequeTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEntradaChequeTerceirosDataEntradaFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemGeralTitulosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemSaldoTitPessoaAbertoFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPRPorDataPRFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosReceberDataVencimentoFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosSemCobrancaFrame;
import mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca.ListagemChequesTerceirosCarteiraCobrancaFrame;
import mentor.gui.frame.locacao.faturamentocontrato.FaturamentoContratoFrame;
import mentor.gui.frame.patrimonio.listagembaixasbens.ListagemBaixasBensFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The finance listings that their screens fill with their own query, printed as the user does
 * (Visualizar on the screen's print panel) over the records each test saves, read back as shown.
 */
public class RelatoriosFinanceirosTest {

    /**
     * Holds every entity saved through `salvar`, in save order, shared by all tests and read only
     * by `apagar`. Objects re-saved directly with `Service.simpleSave`, as after setting a wallet,
     * are not added a second time.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Taken once when the class loads, so every test's "today" and every `dias` offset come from
     * the same instant.
     */
    private static final Date HOJE = new Date();

    @BeforeClass
    public static void entrar() throws Exception {
        // Runs once for the whole class, before any builder below reads
        // `StaticObjects.getLogedEmpresa`.
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks the list backwards so each entity is deleted before the ones it points to, which
        // were saved earlier. For example, a cheque goes before its `BaixaChequeTerceiros`, and a
        // `BaixaTitulo` before its `GrupoDeBaixaFormas` and `GrupoDeBaixa`. If one delete throws,
        // the loop stops and the earlier entries stay.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        // The unchecked cast trusts `simpleSave` to return the same type. The returned object, not
        // the argument, is recorded and handed back, so callers keep using the result, as in
        // `carteira = salvar(carteira)`.
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    private static Date dias(int n) {
        // Steps whole 24-hour blocks of 86,400,000 ms; the `L` makes `n * 86400000L` a long
        // product. In int arithmetic any `|n|` above 24 would overflow. For example, 30 ×
        // 86,400,000 = 2,592,000,000 exceeds 2,147,483,647, so `dias(30)` would wrap without the
        // `L`.
        return new Date(HOJE.getTime() + n * 86400000L);
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        // The suffix makes the name differ from earlier rows, so `contains(nome(...))` matches
        // only this record. For example, "EMITENTE ENTRADA" becomes "EMITENTE ENTRADA " followed
        // by the nano count.
        p.setNome(nome + " " + System.nanoTime());
        return salvar(p);
    }

    /**
     * The report shown when Visualizar is confirmed on the screen's print panel.
     */
    private static List<String> imprimir(Container tela, TelasTeste.Acao preencher) throws Exception {
        // Empties the shared message list so the failure text below shows only what was raised
        // during this print.
        TelasTeste.MENSAGENS.clear();
        // The action fills the filters first and only then clicks OK, so the query runs with the
        // values just set.
        JasperPrint jp = visualizado(() -> {
            preencher.run();
            PrintReportPanel p = TelasTeste.procurar(tela, PrintReportPanel.class);
            // The option is set before the click so that OK acts on it.
            p.getCmbPrintCombo().setSelectedIndex(0);
            p.getBtnOk().doClick();
        });
        // A null print means nothing was shown. The collected messages then become the failure
        // text, which usually says why the screen refused.
        assertNotNull(TelasTeste.MENSAGENS.toString(), jp);
        // The tests check this list with `List.contains`, which compares with `equals`. Each
        // expected text must therefore equal a whole text element, such as "1.234,50", not just
        // appear inside one.
        return textos(jp);
    }

    private static void marcar(Object tela, String... campos) throws Exception {
        for (String c : campos) {
            ((AbstractButton) campo(tela, c)).setSelected(true);
        }
    }

    private static void data(Object tela, String campo, Date d) throws Exception {
        ((ContatoDateTextField) campo(tela, campo)).setDate(d);
    }

    /**
     * A cheque of a new issuer, entered and due on the days given, of the value, written off with
     * the observation when there is one, compensated when a compensation is given.
     */
    private static ChequeTerceiros cheque(String emitente, Date entrada, Date vencimento, double valor, String observacao,
            CompensacaoChequeTerceiros compensacao) throws Exception {
        ChequeTerceiros c = new ChequeTerceiros();
        c.setPessoa(pessoa(emitente));
        // The remainder keeps the number between 0 and 999,999, which fits the int cast.
        c.setNumero((int) (System.nanoTime() % 1000000));
        c.setBanco("001");
        c.setAgencia("1234");
        c.setContaCorrente("55555-5");
        c.setDataEntrada(entrada);
        c.setDataVencimento(vencimento);
        c.setValor(valor);
        // A null observation means no write-off is created at all; when one is created, it is
        // dated on the entry day.
        if (observacao != null) {
            BaixaChequeTerceiros b = new BaixaChequeTerceiros();
            b.setDataBaixa(entrada);
            b.setObservacao(observacao);
            // The write-off is saved before the cheque, so the cheque refers to a stored row, and
            // `apagar` later removes the cheque first.
            c.setBaixaChequeTerceiros(salvar(b));
        }
        // Null leaves the cheque without compensation, which the compensation tests use as the
        // open case.
        c.setCompensacaoCheque(compensacao);
        return salvar(c);
    }

    private static CompensacaoChequeTerceiros compensacao(Date data, Short tipo) throws Exception {
        CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
        c.setDataCompensacao(data);
        // Without a type the compensation carries none. The wallet test passes 2 for the returned
        // cheque and 1 for the compensated one.
        if (tipo != null) {
            TipoCompensacaoChTerceiros t = new TipoCompensacaoChTerceiros();
            t.setCodigo(tipo);
            c.setTipoCompensacaoChTerceiros(salvar(t));
        }
        return salvar(c);
    }

    private static String nome(ChequeTerceiros c) {
        // Returns the full suffixed name, which is what the assertions look for in the report.
        return c.getPessoa().getNome();
    }

    /**
     * The cheques entered in the period, with the write-off's observation when asked; one entered
     * before the period is not listed.
     */
    @Test
    public void chequesTerceirosPorDataEntrada() throws Exception {
        // Entered on `HOJE`, inside the period `dias(-1)`..`dias(1)`. The other cheque, entered on
        // `dias(-10)`, falls before it, even though its due day `dias(5)` is later.
        ChequeTerceiros cheque = cheque("EMITENTE ENTRADA", HOJE, dias(30), 1234.5, "DEPOSITADO NO CAIXA", null);
        ChequeTerceiros antigo = cheque("EMITENTE ANTIGO", dias(-10), dias(5), 99.0, null, null);
        ListagemEntradaChequeTerceirosDataEntradaFrame tela = abrir(ListagemEntradaChequeTerceirosDataEntradaFrame.class);
        List<String> textos = imprimir(tela, () -> {
            data(tela, "txtDataInicial", dias(-1));
            data(tela, "txtDataFinal", dias(1));
            marcar(tela, "chkMostrarObservacao");
        });
        assertTrue(textos.toString(), textos.contains(nome(cheque)));
        // 1234.5 printed with dot grouping and a comma decimal, the form every amount check in
        // this class uses.
        assertTrue(textos.toString(), textos.contains("1.234,50"));
        assertTrue(textos.toString(), textos.contains("Observação: DEPOSITADO NO CAIXA"));
        assertFalse(textos.toString(), textos.contains(nome(antigo)));
    }

    /**
     * The compensated cheques due in the period, with their compensation date; one not compensated
     * is not listed.
     */
    @Test
    public void compensacaoChequesTerceirosCompensados() throws Exception {
        // Compensated on `dias(2)`, a day outside the due-date range. This shows the listing
        // prints the compensation date even when it falls outside the filter.
        ChequeTerceiros compensado = cheque("EMITENTE COMPENSADO", HOJE, HOJE, 300.0, null, compensacao(dias(2), null));
        ChequeTerceiros aberto = cheque("EMITENTE EM ABERTO", HOJE, HOJE, 400.0, null, null);
        ListagemCompensacaoChequesTerceirosFrame tela = abrir(ListagemCompensacaoChequesTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            // The range is applied to the due date, which is `HOJE` for both cheques, so they
            // differ only in having a compensation.
            marcar(tela, "chkVencimento", "rdbCompensados");
            data(tela, "txtDataVencimentoInicial", dias(-1));
            data(tela, "txtDataVencimentoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(compensado)));
        // Same `dd/MM/yyyy` form as the report's dates, so it equals a whole element: the
        // compensation date, two days after `HOJE`.
        assertTrue(textos.toString(), textos.contains(new java.text.SimpleDateFormat("dd/MM/yyyy").format(dias(2))));
        assertFalse(textos.toString(), textos.contains(nome(aberto)));
    }

    /**
     * The cheques not compensated: the compensated one is left out.
     */
    @Test
    public void compensacaoChequesTerceirosNaoCompensados() throws Exception {
        // Both cheques are entered and due on `HOJE`, so the compensated or not-compensated choice
        // alone decides which one is listed.
        ChequeTerceiros compensado = cheque("EMITENTE COMPENSADO", HOJE, HOJE, 300.0, null, compensacao(HOJE, null));
        ChequeTerceiros aberto = cheque("EMITENTE EM ABERTO", HOJE, HOJE, 400.0, null, null);
        ListagemCompensacaoChequesTerceirosFrame tela = abrir(ListagemCompensacaoChequesTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkEmissao", "rdbNaoCompensados");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(aberto)));
        assertTrue(textos.toString(), textos.contains("400,00"));
        assertFalse(textos.toString(), textos.contains(nome(compensado)));
    }

    /**
     * The cheques by entry date in the period: one entered before it but due in it is not listed.
     */
    @Test
    public void emissaoChequesTerceirosPorDataEntrada() throws Exception {
        // The two tests build the same pair: one entered today and due in 40 days, one entered 40
        // days ago and due today. Each cheque falls in the period under exactly one of the two
        // dates.
        ChequeTerceiros novo = cheque("EMITENTE NOVO", HOJE, dias(40), 250.0, null, null);
        ChequeTerceiros antigo = cheque("EMITENTE ANTIGO", dias(-40), HOJE, 150.0, null, null);
        ListagemEmissaoChequeTerceirosFrame tela = abrir(ListagemEmissaoChequeTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            // The radio chooses which cheque date the shared period fields filter on.
            marcar(tela, "rdbEntrada");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(novo)));
        assertFalse(textos.toString(), textos.contains(nome(antigo)));
    }

    /**
     * The cheques by due date in the period: one entered in it but due later is not listed.
     */
    @Test
    public void emissaoChequesTerceirosPorDataVencimento() throws Exception {
        ChequeTerceiros novo = cheque("EMITENTE NOVO", HOJE, dias(40), 250.0, null, null);
        ChequeTerceiros antigo = cheque("EMITENTE ANTIGO", dias(-40), HOJE, 150.0, null, null);
        ListagemEmissaoChequeTerceirosFrame tela = abrir(ListagemEmissaoChequeTerceirosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            // With due date chosen, only the cheque due on `HOJE` is in `dias(-1)`..`dias(1)`.
            marcar(tela, "rdbVencimento");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(nome(antigo)));
        assertFalse(textos.toString(), textos.contains(nome(novo)));
    }

    /**
     * The cheques of the collection wallet under it: the returned one (compensation of type 2)
     * is listed as returned, the compensated and the open ones are not.
     */
    @Test
    public void chequesTerceirosCarteiraCobrancaDevolvidos() throws Exception {
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA CHEQUES " + System.nanoTime());
        carteira = salvar(carteira);
        // Only the compensation type separates the returned cheque from the compensated one; the
        // open one has no compensation.
        ChequeTerceiros devolvido = cheque("EMITENTE DEVOLVIDO", HOJE, HOJE, 800.0, null, compensacao(HOJE, (short) 2));
        ChequeTerceiros compensado = cheque("EMITENTE COMPENSADO", HOJE, HOJE, 300.0, null, compensacao(HOJE, (short) 1));
        ChequeTerceiros aberto = cheque("EMITENTE EM ABERTO", HOJE, HOJE, 400.0, null, null);
        // The cheques were saved without a wallet, so it is set on the saved instances and written
        // again. These re-saves are not added to `CRIADOS` a second time.
        for (ChequeTerceiros c : new ChequeTerceiros[]{devolvido, compensado, aberto}) {
            c.setCarteiraCobranca(carteira);
            Service.simpleSave(new CoreBaseDAO(), c);
        }
        ListagemChequesTerceirosCarteiraCobrancaFrame tela = abrir(ListagemChequesTerceirosCarteiraCobrancaFrame.class);
        List<String> textos = imprimir(tela, () -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarDataVencimento")).setSelected(true);
            // The result type of `campo` is inferred from the variable, so this field must be a
            // `ContatoRangeDateField`.
            ContatoRangeDateField periodo = campo(tela, "pnlDataVencimento");
            periodo.setCurrentObjectInicial(dias(-1));
            periodo.setCurrentObjectFinal(dias(1));
            marcar(tela, "rdbDevolvido");
        });
        // The report's group header for the wallet, compared as one whole text.
        assertTrue(textos.toString(), textos.contains("Carteira de Cobrança: " + carteira.getNome()));
        assertTrue(textos.toString(), textos.contains(nome(devolvido)));
        assertFalse(textos.toString(), textos.contains(nome(compensado)) || textos.contains(nome(aberto)));
    }

    /**
     * A title of a new person, of the kind (0 pay, 1 receive) and provision (0 provisioned,
     * 1 realized), issued and due on the days given, of the logged company.
     */
    private static Titulo titulo(String pessoa, short pagRec, short provisao, Date emissao, Date vencimento, double valor) throws Exception {
        Titulo t = new Titulo();
        // The company is the logged one read from `StaticObjects`, which `entrar` has run before.
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(pessoa(pessoa));
        t.setPagRec(pagRec);
        t.setProvisao(provisao);
        t.setDataEmissao(emissao);
        t.setDataVencimento(vencimento);
        // The base due date copies the due date.
        t.setDataVencimentoBase(vencimento);
        t.setValor(valor);
        return salvar(t);
    }

    private static String nome(Titulo t) {
        return t.getPessoa().getNome();
    }

    /**
     * The general listing of the titles to receive issued in the period, largest value first:
     * a title to pay and one issued before the period are not listed.
     */
    @Test
    public void geralTitulos() throws Exception {
        // Three titles are issued on `dias(-200)` and the fourth on `dias(-230)`, outside the
        // emission range `dias(-201)`..`dias(-199)`. The two receivables differ in provision, and
        // both are expected in the listing.
        Titulo menor = titulo("CLIENTE MENOR", (short) 1, (short) 1, dias(-200), dias(10), 100.0);
        Titulo maior = titulo("CLIENTE MAIOR", (short) 1, (short) 0, dias(-200), dias(20), 2500.0);
        Titulo pagar = titulo("FORNECEDOR PAGAR", (short) 0, (short) 1, dias(-200), dias(10), 700.0);
        Titulo antigo = titulo("CLIENTE ANTIGO", (short) 1, (short) 1, dias(-230), dias(10), 900.0);
        ListagemGeralTitulosFrame tela = abrir(ListagemGeralTitulosFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkDatas", "chkDataEmissao", "rdbRecebimento", "rdbTodos", "rdbMaiorValor");
            data(tela, "txtDataEmissaoInicial", dias(-201));
            data(tela, "txtDataEmissaoFinal", dias(-199));
        });
        // `indexOf` is -1 when a name is missing. If `menor` were absent, `maior`'s index could
        // not be below -1. So this checks that both appear and that the larger one comes first.
        assertTrue(textos.toString(), textos.indexOf(nome(maior)) >= 0 && textos.indexOf(nome(maior)) < textos.indexOf(nome(menor)));
        // 2500 + 100 = 2600, the total of the two listed receivables. The 700 to pay and the 900
        // issued earlier would change it.
        assertTrue(textos.toString(), textos.contains("2.600,00"));
        assertFalse(textos.toString(), textos.contains(nome(pagar)) || textos.contains(nome(antigo)));
    }

    /**
     * The open titles to receive due in the period, under each due date with its subtotal and
     * their balance at today: the part paid today is off the balance; a title to pay is not listed.
     */
    @Test
    public void titulosDataVencimento() throws Exception {
        // 1000 less the 400 settled today leaves 600 at the balance date `HOJE`. Adding the 250
        // due on `dias(51)` makes the 850 checked below.
        Titulo hoje = titulo("CLIENTE HOJE", (short) 1, (short) 1, HOJE, dias(50), 1000.0);
        baixa(hoje, 400.0);
        Titulo amanha = titulo("CLIENTE AMANHA", (short) 1, (short) 1, HOJE, dias(51), 250.0);
        Titulo pagar = titulo("FORNECEDOR PAGAR", (short) 0, (short) 1, HOJE, dias(50), 700.0);
        ListagemTitulosReceberDataVencimentoFrame tela = abrir(ListagemTitulosReceberDataVencimentoFrame.class);
        List<String> textos = imprimir(tela, () -> {
            // The balance is taken at `HOJE`, the day the write-off is settled, so the 400 is
            // already off it.
            data(tela, "txtDataPosicaoSaldo", HOJE);
            marcar(tela, "chkFiltrarDataVencimento", "rdbRecebimento", "rdbTodos", "rdbNomePessoa");
            ContatoRangeDateField periodo = campo(tela, "pnlDataDeVencimento");
            periodo.setCurrentObjectInicial(dias(50));
            periodo.setCurrentObjectFinal(dias(51));
        });
        // The group header for the first due date of the range, in the same date form as the
        // report.
        assertTrue(textos.toString(), textos.contains("Vencimento: " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(dias(50))));
        assertTrue(textos.toString(), textos.contains(nome(hoje)) && textos.contains(nome(amanha)));
        assertTrue(textos.toString(), textos.contains("600,00") && textos.contains("850,00"));
        assertFalse(textos.toString(), textos.contains(nome(pagar)));
    }

    /**
     * A write-off of the value settled today on the title.
     */
    private static void baixa(Titulo t, double valor) throws Exception {
        // Passes no payment form; the three-argument version stores it as given.
        baixa(t, valor, null);
    }

    /**
     * A write-off of the value settled today on the title in the payment form (code of
     * FormaPagamentoBaixa).
     */
    private static void baixa(Titulo t, double valor, Short forma) throws Exception {
        // The chain is `GrupoDeBaixa`, then `GrupoDeBaixaFormas`, then `BaixaTitulo`, each saved
        // before the next refers to it, so `apagar` removes them in the opposite order.
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        // Every write-off here is settled on `HOJE`, which decides whether each report counts it
        // before or after its reference dates.
        g.setDataLiquidacao(HOJE);
        // The group takes the title's pay/receive kind, so a write-off of a receivable is grouped
        // as receiving.
        g.setPagRec(t.getPagRec());
        GrupoDeBaixaFormas f = new GrupoDeBaixaFormas();
        f.setGrupoDeBaixa(salvar(g));
        f.setFormaPagamento(forma);
        BaixaTitulo b = new BaixaTitulo();
        b.setGrupoDeBaixaFormas(salvar(f));
        b.setTitulo(t);
        b.setValor(valor);
        salvar(b);
    }

    /**
     * The balance of the open titles to receive by person, analytic: each title under its person
     * with its write-offs and balance, the person's subtotal; a settled title is not listed.
     */
    @Test
    public void saldoTitulosAbertosPessoa() throws Exception {
        Titulo aberto = titulo("CLIENTE SALDO", (short) 1, (short) 1, HOJE, dias(100), 1000.0);
        // 1000 − 300 leaves 700 open, and both the 300 write-off and the 700 balance are checked.
        // The second title is settled in full, 200 − 200 = 0, so its person must not be listed.
        baixa(aberto, 300.0);
        Titulo quitado = titulo("CLIENTE QUITADO", (short) 1, (short) 1, HOJE, dias(100), 200.0);
        baixa(quitado, 200.0);
        List<String> textos = saldoPorPessoa("rdbAnalitico");
        // The person line is the identifier, " - " and the name, as one whole text.
        assertTrue(textos.toString(), textos.contains(aberto.getPessoa().getIdentificador() + " - " + nome(aberto)));
        assertTrue(textos.toString(), textos.contains(aberto.getIdentificador().toString()));
        assertTrue(textos.toString(), textos.contains("300,00") && textos.contains("700,00"));
        assertFalse(textos.toString(), textos.contains(quitado.getPessoa().getIdentificador() + " - " + nome(quitado)));
    }

    /**
     * The synthetic form broken by wallet shows the person's totals under the wallet, without its
     * titles.
     */
    @Test
    public void saldoTitulosAbertosPessoaSinteticoPorCarteira() throws Exception {
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA SALDO " + System.nanoTime());
        carteira = salvar(carteira);
        Titulo aberto = titulo("CLIENTE SINTETICO", (short) 1, (short) 1, HOJE, dias(100), 1000.0);
        // The wallet is set after the first save and written again without adding the title to
        // `CRIADOS` twice.
        aberto.setCarteiraCobranca(carteira);
        Service.simpleSave(new CoreBaseDAO(), aberto);
        List<String> textos = saldoPorPessoa("rdbSintetico", "chcQuebrarCarteira");
        assertTrue(textos.toString(), textos.contains("Carteira de Cobrança: " + carteira.getNome()));
        assertTrue(textos.toString(), textos.contains(aberto.getPessoa().getIdentificador() + " - " + nome(aberto)));
        assertTrue(textos.toString(), textos.contains("1.000,00"));
        // In the synthetic form the title's own identifier must not appear, only the person's
        // totals.
        assertFalse(textos.toString(), textos.contains(aberto.getIdentificador().toString()));
    }

    /**
     * Screen setup shared by the two balance tests. The common filters are ticked first and the
     * variant ones in `formas` after them. The due range `dias(99)`..`dias(101)` surrounds the
     * titles' due day `dias(100)`.
     */
    private static List<String> saldoPorPessoa(String... formas) throws Exception {
        ListagemSaldoTitPessoaAbertoFrame tela = abrir(ListagemSaldoTitPessoaAbertoFrame.class);
        return imprimir(tela, () -> {
            data(tela, "txtDataPosicaoSaldo", HOJE);
            marcar(tela, "rdbRecebimento", "rdbAbertos", "chkFiltrarDataVencimento");
            marcar(tela, formas);
            data(tela, "txtDataVencimentoInicial", dias(99));
            data(tela, "txtDataVencimentoFinal", dias(101));
        });
    }

    /**
     * The titles received today by the payment forms ticked: the write-off through a bank account
     * is listed under today's date with its title's observation; one by cheque, not ticked, is not.
     */
    @Test
    public void titulosPagosRecebidosPorData() throws Exception {
        Titulo conta = titulo("CLIENTE CONTA", (short) 1, (short) 1, HOJE, HOJE, 500.0);
        conta.setObservacao("RECEBIDO NO BANCO");
        Service.simpleSave(new CoreBaseDAO(), conta);
        // Per this test's comment, form 1 is the bank-account write-off that should be listed, and
        // form 0 is the cheque one, which is left unticked.
        baixa(conta, 480.0, (short) 1);
        Titulo cheque = titulo("CLIENTE CHEQUE", (short) 1, (short) 1, HOJE, HOJE, 300.0);
        baixa(cheque, 300.0, (short) 0);
        ListagemTitulosPRPorDataPRFrame tela = abrir(ListagemTitulosPRPorDataPRFrame.class);
        List<String> textos = imprimir(tela, () -> {
            // Every other payment-form box on the screen is cleared, so only the forms ticked
            // below select write-offs.
            for (String c : new String[]{"chcCheque", "chcDevolucao", "chcFaltaPagamento", "chcChequeTerceiros", "chcBorderoCobranca",
                "chcAntecipado", "chcRenegociacao", "chcCartaoDebito", "chcCartaoCredito"}) {
                ((AbstractButton) campo(tela, c)).setSelected(false);
            }
            // `chcAgenciaValores` is the only form ticked afterwards, and the observation option
            // makes the title's observation print.
            marcar(tela, "rdbRecebimento", "chcAgenciaValores", "chkFiltrarData", "chkExibirObservacao");
            data(tela, "txtDataInicial", HOJE);
            data(tela, "txtDataFinal", HOJE);
        });
        assertTrue(textos.toString(), textos.contains("Data: " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(HOJE)));
        // 480 is the settled amount, not the title's 500, so the line shows what was received.
        assertTrue(textos.toString(), textos.contains(nome(conta)) && textos.contains("Conta Bancária") && textos.contains("480,00"));
        assertTrue(textos.toString(), textos.contains("Observação: RECEBIDO NO BANCO"));
        assertFalse(textos.toString(), textos.contains(nome(cheque)));
    }

    /**
     * The titles to receive without a collection wallet issued and due in the periods: one in a
     * wallet and one to pay are not listed.
     */
    @Test
    public void titulosSemCobranca() throws Exception {
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA TITULOS " + System.nanoTime());
        carteira = salvar(carteira);
        // Titles are issued on `dias(-300)` and due on `dias(-290)`. Each of the two ranges below
        // spans one day on each side of these.
        Titulo semCarteira = titulo("CLIENTE SEM COBRANCA", (short) 1, (short) 1, dias(-300), dias(-290), 640.0);
        Titulo comCarteira = titulo("CLIENTE COM COBRANCA", (short) 1, (short) 1, dias(-300), dias(-290), 320.0);
        comCarteira.setCarteiraCobranca(carteira);
        // Only this title gets the wallet, so it is the one the screen must leave out.
        Service.simpleSave(new CoreBaseDAO(), comCarteira);
        Titulo pagar = titulo("FORNECEDOR SEM COBRANCA", (short) 0, (short) 1, dias(-300), dias(-290), 100.0);
        ListagemTitulosSemCobrancaFrame tela = abrir(ListagemTitulosSemCobrancaFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkData", "rdbNomePessoa");
            data(tela, "txtDataEmissaoInicial", dias(-301));
            data(tela, "txtDataEmissaoFinal", dias(-299));
            data(tela, "txtDataVencimentoInicial", dias(-291));
            data(tela, "txtDataVencimentoFinal", dias(-289));
        });
        assertTrue(textos.toString(), textos.contains(nome(semCarteira)) && textos.contains("640,00"));
        assertFalse(textos.toString(), textos.contains(nome(comCarteira)) || textos.contains(nome(pagar)));
    }

    /**
     * Launch and compensation dates are set to the same day, so either date filter sees the
     * movement on that day.
     */
    private static MovimentoBancario movimento(ContaValores conta, Date data, short debCred, double valor, String historico) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDataLancamento(data);
        m.setDataCompensacao(data);
        m.setDebCred(debCred);
        m.setValor(valor);
        m.setHistorico(historico);
        return salvar(m);
    }

    /**
     * The statement of the account listed on the screen: the balance before the period, each
     * movement of the period with the running balance; a movement of another account is not
     * listed.
     */
    @Test
    public void extratoMovimentoBancario() throws Exception {
        ContaValores conta = new ContaValores();
        conta.setDescricao("CONTA EXTRATO " + System.nanoTime());
        conta = salvar(conta);
        ContaValores outra = new ContaValores();
        outra.setDescricao("OUTRA CONTA " + System.nanoTime());
        outra = salvar(outra);
        // Dated before the period, this movement only feeds the opening balance: its 1000 shows as
        // "Saldo anterior" and its history text is not listed.
        movimento(conta, dias(-10), (short) 1, 1000.0, "SALDO INICIAL");
        movimento(conta, HOJE, (short) 1, 250.0, "DEPOSITO DO DIA");
        // From the asserted figures, `debCred` 1 adds and 0 subtracts: 1000 + 250 = 1250, then
        // 1250 − 400 = 850.
        movimento(conta, HOJE, (short) 0, 400.0, "PAGAMENTO DO DIA");
        movimento(outra, HOJE, (short) 1, 77.0, "DEPOSITO EM OUTRA");
        ListagemExtratoBancarioFrame tela = abrir(ListagemExtratoBancarioFrame.class);
        // The lambda needs an effectively final variable, and `conta` was reassigned when saved,
        // so this copy is captured instead.
        ContaValores listada = conta;
        List<String> textos = imprimir(tela, () -> {
            ((MentorTable) campo(tela, "tblContasValores")).addRow(listada);
            data(tela, "txtDataInicial", dias(-1));
            data(tela, "txtDataFinal", dias(1));
            marcar(tela, "rdbDataEmissao");
        });
        // The account header is the identifier and description, then four spaces and the opening
        // balance, all as one text.
        assertTrue(textos.toString(), textos.contains("Conta " + conta.getIdentificador() + " - " + conta.getDescricao() + "    Saldo anterior: 1.000,00"));
        assertTrue(textos.toString(), textos.contains("DEPOSITO DO DIA") && textos.contains("1.250,00"));
        assertTrue(textos.toString(), textos.contains("PAGAMENTO DO DIA") && textos.contains("850,00"));
        assertFalse(textos.toString(), textos.contains("DEPOSITO EM OUTRA") || textos.contains("SALDO INICIAL"));
    }

    private static ApuracaoLocacaoContrato apuracao(String cliente, Date emissao, double liquido) throws Exception {
        Cliente c = new Cliente();
        c.setPessoa(pessoa(cliente));
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setCliente(salvar(c));
        GrupoApuracaoLocacao g = new GrupoApuracaoLocacao();
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataEmissao(emissao);
        g.setCliente(c);
        ApuracaoLocacaoContrato a = new ApuracaoLocacaoContrato();
        // The contract and group are saved before the apuration that refers to them; the discount
        // is fixed at 10.
        a.setContratoLocacao(salvar(contrato));
        a.setGrupoApuracao(salvar(g));
        a.setValorDesconto(10.0);
        a.setValorTotalLiquido(liquido);
        return salvar(a);
    }

    /**
     * The billing of the lease contracts apurated in groups issued in the period: the contract of
     * a group issued before it is not listed.
     */
    @Test
    public void faturamentoContratoLocacao() throws Exception {
        // The group issued on `HOJE` falls in the emission range; the one from `dias(-60)` does
        // not.
        ApuracaoLocacaoContrato apurado = apuracao("CLIENTE LOCACAO", HOJE, 1890.0);
        ApuracaoLocacaoContrato antigo = apuracao("CLIENTE LOCACAO ANTIGO", dias(-60), 500.0);
        FaturamentoContratoFrame tela = abrir(FaturamentoContratoFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkDataEmisao");
            data(tela, "txtDataEmissaoInicial", dias(-1));
            data(tela, "txtDataEmissaoFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(apurado.getContratoLocacao().getCliente().getPessoa().getNome()));
        // The contract's identifier and the 1890 net value must each appear as a whole text.
        assertTrue(textos.toString(), textos.contains(apurado.getContratoLocacao().getIdentificador().toString()) && textos.contains("1.890,00"));
        assertFalse(textos.toString(), textos.contains(antigo.getContratoLocacao().getCliente().getPessoa().getNome()));
    }

    private static AdiantamentoViagem adiantamento(String pessoa, Date fechamento, double valor, double despesa) throws Exception {
        FechamAdiantamentoViagem f = new FechamAdiantamentoViagem();
        f.setVrDespesa(despesa);
        AdiantamentoViagem a = new AdiantamentoViagem();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setPessoa(pessoa(pessoa));
        a.setValorAdiantamento(valor);
        // The balance is the advance minus the expense: 1500 − 1320 = 180, the value checked in
        // the closing test.
        a.setSaldo(valor - despesa);
        a.setDataFechamento(fechamento);
        // The single closing is wrapped in a new `ArrayList` rather than passed as the fixed-size
        // `Arrays.asList` view.
        a.setFechamAdiantamentoViagem(new ArrayList<>(java.util.Arrays.asList(f)));
        return salvar(a);
    }

    /**
     * The travel advances closed in the period with their closing's expenses and balance: an open
     * advance is not listed.
     */
    @Test
    public void fechamentoAdiantamentoViagem() throws Exception {
        AdiantamentoViagem fechado = adiantamento("VIAJANTE FECHADO", HOJE, 1500.0, 1320.0);
        // A null closing date is the open advance, which the closed-advances choice must leave
        // out.
        AdiantamentoViagem aberto = adiantamento("VIAJANTE ABERTO", null, 800.0, 0.0);
        ListagemFechamentoAdiantamentoViagemFrame tela = abrir(ListagemFechamentoAdiantamentoViagemFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "rdbAdiantamentosFechados", "chkFiltrarData", "rdbNomePessoa");
            data(tela, "txtDataInicial", dias(-1));
            data(tela, "txtDataFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(fechado.getPessoa().getNome()));
        assertTrue(textos.toString(), textos.contains("1.320,00") && textos.contains("180,00"));
        assertFalse(textos.toString(), textos.contains(aberto.getPessoa().getNome()));
    }

    private static BaixaBem baixaBem(String descricao, Date data, double depreciacao) throws Exception {
        Bem bem = new Bem();
        bem.setDescricao(descricao + " " + System.nanoTime());
        bem.setEmpresa(StaticObjects.getLogedEmpresa());
        // Every asset gets the same purchase value of 12000 and is written off at 100%, so only
        // the date and the depreciation differ.
        bem.setValorCompra(12000.0);
        BaixaBem b = new BaixaBem();
        b.setBem(salvar(bem));
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setDataBaixa(data);
        b.setPercentualBaixa(100.0);
        b.setValorDepreciacaoAcumulada(depreciacao);
        return salvar(b);
    }

    /**
     * The write-offs of assets in the period with the accumulated depreciation: one written off
     * before the period is not listed.
     */
    @Test
    public void baixasBens() throws Exception {
        // Written off on `HOJE`, inside the period; the other is written off on `dias(-90)`. The
        // 9876.5 depreciation is checked as "9.876,50".
        BaixaBem baixa = baixaBem("EMPILHADEIRA", HOJE, 9876.5);
        BaixaBem antiga = baixaBem("TORNO ANTIGO", dias(-90), 100.0);
        ListagemBaixasBensFrame tela = abrir(ListagemBaixasBensFrame.class);
        List<String> textos = imprimir(tela, () -> {
            marcar(tela, "chkFiltrarData");
            data(tela, "txtDataInicial", dias(-1));
            data(tela, "txtDataFinal", dias(1));
        });
        assertTrue(textos.toString(), textos.contains(baixa.getBem().getDescricao()) && textos.contains("9.876,50"));
        assertFalse(textos.toString(), textos.contains(antiga.getBem().getDescricao()));
    }

    /**
     * The evolution of the debtor balance of the titles to receive due in the range: the balance
     * at the base date, the part settled after it up to the limit and what is left; a title
     * issued after the base date is not listed.
     */
    @Test
    public void evolucaoSaldoDevedor() throws Exception {
        // Issued on `dias(-20)`, before the base date `dias(-10)`, so the full 1000 is owed at the
        // base. The 350 settled on `HOJE` falls between the base and the limit `dias(1)`, leaving
        // 1000 − 350 = 650.
        Titulo devedor = titulo("CLIENTE DEVEDOR", (short) 1, (short) 1, dias(-20), dias(200), 1000.0);
        baixa(devedor, 350.0);
        // Issued on `HOJE`, after the base date, so it must not be listed even though it is due in
        // the same range.
        Titulo novo = titulo("CLIENTE NOVO", (short) 1, (short) 1, HOJE, dias(200), 500.0);
        ListagemEvolucaoSaldoDevedorFrame tela = abrir(ListagemEvolucaoSaldoDevedorFrame.class);
        List<String> textos = imprimir(tela, () -> {
            data(tela, "txtDataBase", dias(-10));
            data(tela, "txtDataLimite", dias(1));
            marcar(tela, "chkDataVencimento");
            // The range `dias(199)`..`dias(201)` surrounds the shared due day `dias(200)`.
            data(tela, "txtDataVencimentoInicial", dias(199));
            data(tela, "txtDataVencimentoFinal", dias(201));
        });
        assertTrue(textos.toString(), textos.contains(nome(devedor)));
        assertTrue(textos.toString(), textos.contains("1.000,00") && textos.contains("350,00") && textos.contains("650,00"));
        assertFalse(textos.toString(), textos.contains(nome(novo)));
    }
}
