/*
 * Drives the receivables screens in order, the way a user would: it imports a chart account, types
 * two titles, settles part of each, moves them in a borderô, saves the remittance and writes its
 * file. The file is then read back to check fixed columns. The settings screens are filled only
 * for the kinds of settings the logged company lacks. Those records are kept in configuracoes and
 * deleted after all tests. Settlement needs the accounting and financial settings to exist first,
 * and the remittance is reached only through the saved borderô's link.
 */
package mentor.gui.frame.cnabnovo.cobranca;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.ImportacaoDadosFrameTest;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaContabilImportBI;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.InstituicaoFinanceiraPanel;
import mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two receivables typed on the titles screen on an account of the imported chart, in the seeded
 * company's own portfolio, settled in part into the seeded cash, handed by a collection borderô to
 * the seeded portfolio at the Banco do Brasil and sent to it in a CNAB 240 remittance, whose file
 * read back asks the bank for what is left of each.
 */
public class RemessaCnabCobrancaFrameTest {

    /**
     * Settings records created by this class, deleted in apagar after every test has run.
     */
    private static final List<Object> configuracoes = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * The company's settings made here are removed (each company has one of each, which their
     * screens' own tests make).
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Each record is merged into the work's session before it is deleted, because the objects
        // held in the list come from other sessions.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : configuracoes) {
                s.delete(s.merge(o));
            }
            return null;
        });
        StaticObjects.clear();
    }

    private static void clicar(String dica) throws Exception {
        // Finds the main toolbar button by its tooltip text and clicks it on the event thread, so
        // it acts on whichever screen is currently shown.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    private static Long seeded(String hql) throws Exception {
        // Each query passed in uses min, so it returns a single row, whose value is null when
        // nothing matches.
        return CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery(hql).uniqueResult());
    }

    /**
     * Whether the logged company has its settings of that kind (other tests' companies may have theirs).
     */
    private static boolean daEmpresaLogada(Class<?> configuracao) throws Exception {
        // The HQL entity name comes from the class's simple name, and the result counts only
        // records of the logged company.
        return CoreBdUtil.getInstance().executeWork(s -> !s.createQuery("from " + configuracao.getSimpleName() + " e where e.empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).list().isEmpty());
    }

    /**
     * The id typed in the finder field, as a user types a code and leaves the field.
     */
    private static void digitar(SearchEntityFrame pnl, Object id) throws Exception {
        pnl.getTxtIdentificadorCodigo().setText(id.toString());
        // The typed text is committed as the field's value before searchEntityId reads it, as
        // happens when a user leaves the field.
        pnl.getTxtIdentificadorCodigo().commitEdit();
        pnl.searchEntityId();
    }

    /**
     * The company's accounting settings made on their screen, with an accountant (a natural person
     * of a CPF, living in Campinas) made on the person screen.
     */
    private static void contabilidade(String n) throws Exception {
        PessoaFrame pessoas = abrir(PessoaFrame.class);
        EnderecoFrame endereco = campo(pessoas, "pnlEndereco");
        // Builds a CPF that passes its check digits. The first nine digits come from n followed by
        // "1234", since n always has five digits. Each check digit is the weighted sum times 10,
        // modulo 11, modulo 10. For n "12345", the digits 123451234 with weights 10 down to 2 sum
        // to 140, which gives 3. The ten digits with weights 11 down to 2 sum to 171, which gives
        // 5, so the CPF is 12345123435.
        int[] d = new int[11];
        for (int i = 0; i < 9; i++) {
            d[i] = (n + "1234").charAt(i) - '0';
        }
        for (int j = 9; j < 11; j++) {
            int soma = 0;
            for (int i = 0; i < j; i++) {
                soma += d[i] * (j + 1 - i);
            }
            d[j] = soma * 10 % 11 % 10;
        }
        StringBuilder cpf = new StringBuilder();
        for (int x : d) {
            cpf.append(x);
        }
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ((ContatoTextField) campo(pessoas, "txtNome")).setText("CONTADOR " + n);
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua Barão de Jaguara");
            ((ContatoTextField) campo(endereco, "txtNumero")).setText("900");
            ((ContatoTextField) campo(endereco, "txtBairro")).setText("Centro");
            // sair runs the CGC field's focus-lost listeners so the screen reacts to the typed
            // CPF.
            JTextField cgc = campo(pessoas.getPnlComplemento(), "txtCGC");
            cgc.setText(cpf.toString());
            sair(cgc);
        });
        // The finder choice is registered before the city search button is clicked, so the finder
        // that opens picks Campinas.
        TelasTeste.escolherNoFinder(Cidade.class, "descricao", "Campinas");
        naEdt(() -> ((SearchEntityFrame) campo(endereco, "pnlCidade")).getBtnPesquisar().doClick());
        clicar("Salvar [Alt + 3]");
        // The person gets an identifier only when the save succeeded. The assertion shows the
        // screen's messages when it did not.
        Long contador = ((Pessoa) pessoas.getCurrentObject()).getIdentificador();
        assertNotNull(TelasTeste.MENSAGENS.toString(), contador);
        EmpresaContabilidadeFrame contabil = abrir(EmpresaContabilidadeFrame.class);
        empresa(contabil);
        // The accountant is typed by the id of the person just saved.
        naEdt(() -> {
            digitar(campo(contabil, "pnlPessoa"), contador);
            ((ContatoTextField) campo(contabil, "txtCrc")).setText("SP123456");
        });
        clicar("Salvar [Alt + 3]");
        assertNotNull(TelasTeste.MENSAGENS.toString(), ((EmpresaContabilidade) contabil.getCurrentObject()).getIdentificador());
        // The saved settings are kept for removal after the class's tests.
        configuracoes.add(contabil.getCurrentObject());
    }

    /**
     * New company settings on their screen, for the logged company typed by its id.
     */
    private static void empresa(Object tela) throws Exception {
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            ContatoLongTextField empresa = campo(tela, "txtIdentificadorEmpresa");
            // Typing the company id and then firing focus-lost lets the screen load the logged
            // company into the new settings.
            empresa.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            sair(empresa);
        });
    }

    private static void sair(Component c) {
        // Calls each focus listener directly with a synthetic FOCUS_LOST event. No real focus
        // change takes place.
        for (FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    private static Titulo titulo(TituloFrame tela, PlanoConta clientes, Long carteira, double valor, String observacao) throws Exception {
        clicar("Novo [Alt + 1]");
        // Both titles go to the logged company's own person, on the imported account, typed by its
        // reduced code, and on the company's portfolio. Their shared observation is what the
        // settlement finder later uses to select them.
        naEdt(() -> {
            ((ContatoComboBox) campo(tela, "cmbPagRec")).setSelectedIndex(1);
            digitar(campo(tela, "pnlPessoa"), StaticObjects.getLogedEmpresa().getPessoa().getIdentificador());
            ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setDate(DateUtil.strToDate("10/05/2031"));
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(valor);
            digitar(campo(tela, "pnlPlanoConta"), clientes.getReduzida());
            digitar(campo(tela, "pnlCarteiraCobranca"), carteira);
            ((ContatoTextField) campo(tela, "txtObservacao")).setText(observacao);
        });
        clicar("Salvar [Alt + 3]");
        Titulo t = (Titulo) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), t.getIdentificador());
        return t;
    }

    @Test
    public void titulosBaixadosEmParteVaoAoBancoPeloSaldo() throws Exception {
        // A five-digit suffix from 10000 to 99998 keeps this run's codes apart from other runs.
        // For example, when nanoTime modulo 89999 is 1234, n is "11234" and the account code is
        // 1020111234.
        String n = String.valueOf(10000 + System.nanoTime() % 89999);
        String observacao = "REMESSA " + n;
        // The BI import's result text must contain "sucesso" before the account is looked up by
        // its code.
        assertTrue(ImportacaoDadosFrameTest.importar(PlanoContaContabilImportBI.class, new Object[]{"10201" + n, "CLIENTES " + n, 1}).toString().contains("sucesso"));
        PlanoConta clientes = CoreBdUtil.getInstance().executeWork(s -> (PlanoConta) s.createQuery("from PlanoConta p where p.codigo = :c")
                .setParameter("c", "10201" + n).uniqueResult());
        // Seeded ids: the company's portfolio described as CARTEIRA, a portfolio whose value
        // account's bank number is 001, and the value account described as CAIXA. min picks one
        // when several match.
        Long carteira = seeded("select min(c.identificador) from CarteiraCobranca c where c.descricao = 'CARTEIRA'");
        Long banco = seeded("select min(c.identificador) from CarteiraCobranca c where c.contaValor.agenciaValor.instituicaoValor.nrBanco = '001'");
        Long caixa = seeded("select min(c.identificador) from ContaValores c where c.descricao = 'CAIXA'");

        TituloFrame titulos = abrir(TituloFrame.class);
        TelasTeste.MENSAGENS.clear();
        Titulo primeiro = titulo(titulos, clientes, carteira, 300.0, observacao);
        Titulo segundo = titulo(titulos, clientes, carteira, 200.0, observacao);

        // The settlement in part: 100.00 of the first and 50.00 of the second, into the cash, which
        // is asked for first; its posting reads the company's accounting settings, made once on
        // their screen (the company's own person as the accountant).
        if (!daEmpresaLogada(EmpresaContabilidade.class)) {
            contabilidade(n);
        }
        if (!daEmpresaLogada(EmpresaFinanceiro.class)) {
            EmpresaFinanceiroFrame financeiro = abrir(EmpresaFinanceiroFrame.class);
            empresa(financeiro);
            clicar("Salvar [Alt + 3]");
            configuracoes.add(financeiro.getCurrentObject());
        }
        BaixaTituloFrame baixa = abrir(BaixaTituloFrame.class);
        clicar("Novo [Alt + 1]");
        // Registered before "Adicionar Títulos" is clicked, so the finder it opens selects by the
        // observation shared by both titles.
        TelasTeste.escolherNoFinder(Titulo.class, "observacao", observacao);
        ContatoTable baixas = campo(baixa, "tblBaixas");
        naEdt(() -> {
            ((ContatoComboBox) campo(baixa, "cmbPagRec")).setSelectedIndex(1);
            botao(baixa, "Adicionar Títulos").doClick();
            // Column 1 of the settlement table holds the title id and column 7 holds the amount
            // settled. The first title gets 100.0 and the other gets 50.0.
            for (int i = 0; i < baixas.getRowCount(); i++) {
                baixas.getModel().setValueAt(((Long) baixas.getModel().getValueAt(i, 1)).equals(primeiro.getIdentificador()) ? 100.0 : 50.0, i, 7);
            }
        });
        assertEquals(2, baixas.getObjects().size());
        TelasTeste.MENSAGENS.clear();
        clicar("Salvar [Alt + 3]");
        // The first save, made without a value account, reports exactly one message.
        assertEquals(Arrays.asList("Informe a Conta de Valores."), TelasTeste.MENSAGENS);
        naEdt(() -> procurar(baixa, InstituicaoFinanceiraPanel.class).pesquisarContaValores(caixa));
        clicar("Salvar [Alt + 3]");
        // MENSAGENS was not cleared after the first save, so still holding just that one message
        // shows that the second save, with the cash account set, added none.
        assertEquals(Arrays.asList("Informe a Conta de Valores."), TelasTeste.MENSAGENS);
        // The balances left are 300 - 100 = 200 and 200 - 50 = 150.
        assertEquals(200.0, saldo(primeiro), 0.001);
        assertEquals(150.0, saldo(segundo), 0.001);

        // The borderô from the company's portfolio to the bank's, of the two titles, then its
        // remittance through the screen's link.
        BorderoTitulosCobrancaFrame bordero = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            // From the company's portfolio to the bank's. The add button must then bring both
            // titles into the borderô.
            digitar(campo(bordero, "pnlCarteiraCobrancaOrigem"), carteira);
            digitar(campo(bordero, "pnlCarteiraCobrancaDestino"), banco);
            ((ContatoButton) campo(bordero, "btnAdicionarTitulos")).doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 2, ((ContatoTable) campo(bordero, "tblTitulos")).getObjects().size());
        clicar("Salvar [Alt + 3]");
        assertNotNull(TelasTeste.MENSAGENS.toString(), ((BorderoTitulos) bordero.getCurrentObject()).getIdentificador());
        // The saved borderô's first link opens the remittance screen, which is then read from the
        // main frame's body panel and saved.
        naEdt(() -> MenuDispatcher.processLinkGoToResource((LinkClass) bordero.getLinks().get(0)));
        RemessaCnabCobrancaFrame remessa = (RemessaCnabCobrancaFrame) MainFrame.getInstance().getBodyPanel().getContent();
        clicar("Salvar [Alt + 3]");
        RemessaCnabCobranca salva = (RemessaCnabCobranca) remessa.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salva.getIdentificador());

        File dir = Files.createTempDirectory("remessa").toFile();
        // Answers the save dialog with a new temporary directory. Option 0 then writes the
        // remittance file into it, which is why the only file listed there is read.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        naEdt(() -> remessa.processOption(OptionMenu.newInstance().setIdOption(0)));
        List<String> linhas = Files.readAllLines(dir.listFiles()[0].toPath(), StandardCharsets.ISO_8859_1);
        assertEquals("file and batch headers, P and Q per title, batch and file trailers", 8, linhas.size());
        assertEquals("001", linhas.get(0).substring(0, 3));
        // Index 0 is the file header and index 1 the batch header, and each title then has a P
        // line and a Q line. That puts the P segments at indexes 2 and 4.
        for (int p : new int[]{2, 4}) {
            // Characters 62 to 76 hold the title id, which tells the two P lines apart whatever
            // their order.
            boolean doPrimeiro = linhas.get(p).substring(62, 77).trim().equals(primeiro.getIdentificador().toString());
            // Characters 85 to 99 hold the title value with two implied decimals, so 300.00
            // becomes 000000000030000. Characters 180 to 194 hold the amount already paid, which
            // for the first title is 100.00, or 000000000010000.
            assertEquals("the title's value", doPrimeiro ? "000000000030000" : "000000000020000", linhas.get(p).substring(85, 100));
            assertEquals("what it was paid, abated", doPrimeiro ? "000000000010000" : "000000000005000", linhas.get(p).substring(180, 195));
        }
    }

    private static double saldo(Titulo t) throws Exception {
        // Reloads the title in a fresh work, so the balance comes from the database and not from
        // the screen's copy.
        return CoreBdUtil.getInstance().executeWork(s -> s.get(Titulo.class, t.getIdentificador())).getValorSaldo();
    }
}
