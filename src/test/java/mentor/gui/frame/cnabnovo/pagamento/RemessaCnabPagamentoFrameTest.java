/*
 * Seeds through the DAO a bank with a branch, account and collection wallet, one service type with
 * two launch forms, a payee account, and two borderôs. The first borderô has three items, one of
 * them not marked to make up the remittance. The second has a single item with no payee account.
 * The test then drives the remittance screen: the second borderô must fail validation with the
 * payee-account message, and the first is filled in, saved and reread. Its file is then generated
 * into a temporary directory and read back at fixed CNAB 240 positions. All setup runs once and is
 * shared through the static fields.
 */
package mentor.gui.frame.cnabnovo.pagamento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.FormaLancamentoCnabPagamento;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CNAB 240 payment remittance of a borderô made on the remittance screen: only the items
 * marked to make up the remittance go, one batch per launch form (a TED in segment A with the
 * payee's account, a bank slip in segment J with its bar code), and an item without the payee's
 * account keeps the borderô from the bank.
 */
public class RemessaCnabPagamentoFrameTest {

    /**
     * Bar code given to the bank-slip title; the test expects it unchanged in characters 18 to 61
     * of the segment J line.
     */
    private static final String BARRAS = "34191790010104351004791020150008291070026000";
    /**
     * Borderô saved with three items, two of them marked to make up the remittance; it is filled
     * into the screen and saved as the remittance.
     */
    private static BorderoPagamento bordero;
    /**
     * Borderô whose only item has no payee account; it is used only to see the screen's validation
     * refuse it.
     */
    private static BorderoPagamento semConta;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // Logs in first, since the bank, branch, wallet, titles and borderôs below take the logged
        // company or its person.
        TelasTeste.entrar();
        InstituicaoValores banco = new InstituicaoValores();
        banco.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        banco.setNrBanco("237");
        // Each save reassigns the variable to what saveOrUpdate returns, and that object is what
        // the next record points to.
        banco = salvar(banco);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setInstituicaoValor(banco);
        agencia = salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(agencia);
        conta.setDescricao("CONTA PAGAMENTOS CNAB");
        conta = salvar(conta);
        CarteiraCobranca carteira = new CarteiraCobranca();
        // nanoTime makes the wallet's description differ between runs on the same database.
        carteira.setDescricao("CARTEIRA PAGAMENTOS " + System.nanoTime());
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setContaValor(conta);
        carteira = salvar(carteira);
        TipoServicoCnabPagamento servico = new TipoServicoCnabPagamento();
        servico.setCodigo("20");
        servico = salvar(servico);
        // The form kept as ted carries code 41 and the one kept as boleto code 31; the batch
        // headers are expected to show 41 in batch 1 and 31 in batch 2.
        FormaLancamentoCnabPagamento ted = salvar(forma(servico, "41"));
        FormaLancamentoCnabPagamento boleto = salvar(forma(servico, "31"));
        // Payee of the TED items: branch 1234 with digit 5 and account 98765 with digit 0 come out
        // in segment A as 012345 followed by 000000098765.
        ContaSalarioColaborador favorecido = new ContaSalarioColaborador();
        favorecido.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        favorecido.setInstituicaoValor(banco);
        favorecido.setAgencia("1234");
        favorecido.setDvAgencia("5");
        favorecido.setContaCorrente("98765");
        favorecido.setDvContaCorrente("0");
        favorecido.setCnpj("11222333000181");
        favorecido.setAtivo((short) 1);
        favorecido = salvar(favorecido);

        bordero = novoBordero(carteira);
        // First item, a 300.00 TED to the payee marked 1, becomes batch 1; its segment A value is
        // 000000000030000, which is 300.00 with two implied decimals padded to 15 digits.
        item(bordero, titulo(300.0, null), ted, favorecido, 300.0, (short) 1);
        // Second item, a 120.50 slip with the bar code and no payee account, is marked and becomes
        // batch 2 with value 000000000012050.
        item(bordero, titulo(120.5, BARRAS), boleto, null, 120.5, (short) 1);
        // The third item is unmarked (0), so the saved remittance has two items, not three, and no
        // third batch is written.
        item(bordero, titulo(99.0, null), ted, favorecido, 99.0, (short) 0);
        // The items have no save of their own here; they are only in the borderô's list when the
        // borderô is saved.
        bordero = salvar(bordero);
        semConta = novoBordero(carteira);
        // An item marked to go but with no payee account; the validation is expected to refuse the
        // whole borderô because of it.
        item(semConta, titulo(50.0, null), ted, null, 50.0, (short) 1);
        semConta = salvar(semConta);
    }

    /**
     * Builds an unsaved launch form under the given service type, with the code repeated in its
     * description; the caller saves it.
     */
    private static FormaLancamentoCnabPagamento forma(TipoServicoCnabPagamento servico, String codigo) {
        FormaLancamentoCnabPagamento f = new FormaLancamentoCnabPagamento();
        f.setTipoServico(servico);
        f.setCodigo(codigo);
        f.setDescricao("FORMA " + codigo);
        return f;
    }

    /**
     * Unsaved borderô for the logged company and the wallet, dated now, with an empty item list
     * that item() appends to.
     */
    private static BorderoPagamento novoBordero(CarteiraCobranca carteira) {
        BorderoPagamento b = new BorderoPagamento();
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setCarteiraCobranca(carteira);
        b.setDataBordero(new Date());
        b.setDataCadastro(new Date());
        b.setItemBordero(new ArrayList<>());
        return b;
    }

    /**
     * Saved title of the logged company's own person, due today, with its balance equal to its
     * value; barras may be null, as for the TED titles.
     */
    private static Titulo titulo(double valor, String barras) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setDataCadastro(new Date());
        t.setDataEmissao(new Date());
        t.setDataVencimento(new Date());
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setCodigoDeBarras(barras);
        return salvar(t);
    }

    /**
     * Appends an item to b's list and points it back at b; the value paid equals the title's here,
     * and compoe decides whether it makes up the remittance.
     */
    private static void item(BorderoPagamento b, Titulo t, FormaLancamentoCnabPagamento forma, ContaSalarioColaborador conta, double valor, short compoe) {
        ItemBorderoPagamento i = new ItemBorderoPagamento();
        i.setBorderoPagamento(b);
        i.setTitulo(t);
        i.setFormaLancamento(forma);
        i.setContaBancaria(conta);
        i.setValorPago(valor);
        i.setDataPagamento(new Date());
        i.setCompoeRemessa(compoe);
        b.getItemBordero().add(i);
    }

    /**
     * Unchecked cast of what saveOrUpdate returns to the caller's type, so callers keep their
     * static type without casting.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Clicks the main toolbar button found by the text dica, through naEdt.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    @Test
    public void remessaDePagamentoGravadaPorFormaDeLancamento() throws Exception {
        RemessaCnabPagamentoFrame tela = abrir(RemessaCnabPagamentoFrame.class);
        // A new remittance is started before any borderô is filled in or saved.
        clicar("Novo [Alt + 1]");
        // Cleared so that the first message afterwards is the validation's.
        TelasTeste.MENSAGENS.clear();
        // One-element array because the lambda cannot assign a local variable; it carries the
        // validation result out.
        boolean[] valido = new boolean[1];
        naEdt(() -> {
            // The borderô without a payee account is filled in and validated only; nothing is
            // saved from it.
            tela.preencherPnlBorderoTitulosPagamento(semConta);
            valido[0] = tela.validarBorderoTitulosPagamento(semConta);
        });
        assertFalse(valido[0]);
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(0).contains("conta bancária do favorecido"));

        // Filling in the good borderô replaces the refused one before Salvar.
        naEdt(() -> tela.preencherPnlBorderoTitulosPagamento(bordero));
        clicar("Salvar [Alt + 3]");
        RemessaCnabPagamento remessa = (RemessaCnabPagamento) tela.getCurrentObject();
        // A null identifier means nothing was saved, and the messages are shown to tell why.
        assertNotNull(TelasTeste.MENSAGENS.toString(), remessa.getIdentificador());
        // Reread by primary key so that the item count is the saved remittance's, not the screen
        // object's.
        remessa = (RemessaCnabPagamento) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaCnabPagamento(), remessa.getIdentificador());
        assertEquals("the item left out of the remittance does not go", 2, remessa.getItemRemessaPagamento().size());

        File dir = Files.createTempDirectory("remessapag").toFile();
        // Registered before the option runs, since the dialog opens inside processOption; a dialog
        // without a file chooser is left alone.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        // Option 0 writes the remittance file into the directory chosen by the handler above.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));
        File[] arquivos = dir.listFiles();
        // Exactly one file is expected in the fresh directory; otherwise the messages explain.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, arquivos.length);
        List<String> linhas = Files.readAllLines(arquivos[0].toPath(), StandardCharsets.ISO_8859_1);
        // 8 lines = file header + 2 batches of (header, one segment, trailer) + file trailer; the
        // unmarked item adds none.
        assertEquals("file header, two batches of header, one segment and trailer, file trailer", 8, linhas.size());
        assertEquals("1", linhas.get(1).substring(7, 8));
        assertEquals("41", linhas.get(1).substring(11, 13));
        assertEquals("A", linhas.get(2).substring(13, 14));
        // Characters 18 to 20 of segment A, which the message names TED.
        assertEquals("TED", "018", linhas.get(2).substring(17, 20));
        assertEquals("payee's branch and account", "012345000000098765", linhas.get(2).substring(23, 29) + linhas.get(2).substring(29, 41));
        // Characters 120 to 134 hold 300.00 as 15 digits with two implied decimals.
        assertEquals("000000000030000", linhas.get(2).substring(119, 134));
        assertEquals("0002", linhas.get(4).substring(3, 7));
        assertEquals("31", linhas.get(4).substring(11, 13));
        assertEquals("J", linhas.get(5).substring(13, 14));
        assertEquals(BARRAS, linhas.get(5).substring(17, 61));
        // Characters 153 to 167 hold 120.50 as 000000000012050.
        assertEquals("000000000012050", linhas.get(5).substring(152, 167));
        assertEquals("batches of the file", "000002", linhas.get(7).substring(17, 23));
    }
}
