/*
 * Drives the collection borderô screen against a live database. A class-level setup logs in and
 * saves a bank, an agency, an active account, an origin wallet with two receivable titles, and a
 * destination wallet tied to that account. The two wallets are kept in static fields that several
 * tests reuse. Each test opens the screen, presses toolbar buttons on the Swing event thread
 * through clicar, fills the wallet finders and loads or adds titles. It then checks the outcome by
 * reading the records back through the DAOs, with the screen's messages as the failure text. Tests
 * that need titles of their own save fresh wallets whose names carry System.nanoTime, so runs do
 * not collide.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A collection borderô made on its screen from the titles of a wallet, then its CNAB 240
 * remittance saved on the remittance screen and written: the file read back holds one P and one Q
 * segment per title, with the wallet's bank, the due dates and values, and the totals.
 */
public class BorderoTitulosCobrancaFrameTest {

    /**
     * Wallet the setup's two titles are saved in; the first test loads them from it and the
     * inactive-wallet test sets it as origin.
     */
    private static CarteiraCobranca origem;
    /**
     * Wallet tied to the bank's account, so the remittance built from the first test's borderô
     * takes this wallet and that bank; other tests reuse it as a destination.
     */
    private static CarteiraCobranca destino;

    @BeforeClass
    public static void cadastrar() throws Exception {
        // Login comes first, since everything saved below takes the logged company from
        // StaticObjects.
        TelasTeste.entrar();
        InstituicaoValores banco = new InstituicaoValores();
        banco.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        banco.setNrBanco("341");
        // The bank number set here is what the first test expects at the start of every line of
        // the remittance file.
        banco = salvar(banco);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setInstituicaoValor(banco);
        agencia = salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(agencia);
        conta.setDescricao("CONTA COBRANCA CNAB");
        conta.setAtivo((short) 1);
        conta = salvar(conta);
        // The origin wallet has no account; only the destination is linked to the bank's account.
        origem = salvar(carteira("CARTEIRA ORIGEM " + System.nanoTime(), null));
        destino = salvar(carteira("CARTEIRA BANCO " + System.nanoTime(), conta));
        // NN0001 at 150.25 and NN0002 at 80.00 make a total of 230.25, which the batch trailer
        // must show as 23025.
        titulo("NN0001", 150.25, 10);
        titulo("NN0002", 80.0, 40);
    }

    /**
     * Builds, without saving, an active wallet of the logged company whose description and name
     * are both the given text; a null account leaves it with no bank account.
     */
    private static CarteiraCobranca carteira(String descricao, ContaValores conta) {
        CarteiraCobranca c = new CarteiraCobranca();
        c.setDescricao(descricao);
        c.setNome(descricao);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setContaValor(conta);
        return c;
    }

    /**
     * Saves a title in the static origin wallet; only the setup calls this form, after origem has
     * been assigned.
     */
    private static Titulo titulo(String nossoNumero, double valor, int dias) throws Exception {
        return titulo(nossoNumero, valor, dias, origem);
    }

    /**
     * Saves a provisioned title of the logged company, with the company's own person, whose
     * balance starts at its whole value and whose due date is dias days from now.
     */
    private static Titulo titulo(String nossoNumero, double valor, int dias, CarteiraCobranca origem) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setDataCadastro(new Date());
        t.setDataEmissao(new Date());
        // The L suffix keeps the product long. For 40 days it is 3,456,000,000 ms, past the int
        // limit of 2,147,483,647, and any dias above 24 would overflow.
        t.setDataVencimento(new Date(System.currentTimeMillis() + dias * 86400000L));
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setNumeroBanco(nossoNumero);
        t.setCarteiraCobranca(origem);
        return salvar(t);
    }

    /**
     * Returns what saveOrUpdate hands back, cast to the caller's type, so callers keep that
     * returned instance rather than the one they passed in.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Presses the main frame's toolbar button that botao finds under the text dica, on the event
     * thread; the texts carry their shortcut, as in "Salvar [Alt + 3]".
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    /**
     * Saves a borderô of the two setup titles and a remittance from it. It then writes the file
     * into a temporary folder and checks the CNAB 240 layout field by field. Finally it checks
     * that the same borderô is refused for a second remittance.
     */
    @Test
    public void borderoSalvoTemRemessaCnabGravadaELida() throws Exception {
        BorderoTitulosCobrancaFrame tela = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        // The wait below polls this table's row count, so the check follows the load instead of
        // reading the table right after the click.
        ContatoTable titulos = campo(tela, "tblTitulos");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
            ((ContatoButton) campo(tela, "btnCarregarTitulos")).doClick();
        });
        // The message list is the failure text, so a notice the screen showed instead of loading
        // appears in the report.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> titulos.getObjects().size() == 2));
        clicar("Salvar [Alt + 3]");
        // A null identifier right after Salvar means the save did not go through.
        BorderoTitulos bordero = (BorderoTitulos) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), bordero.getIdentificador());
        // Read again from the database so the item count is what was stored, not what the screen
        // holds.
        bordero = (BorderoTitulos) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoTitulos(), bordero.getIdentificador());
        assertEquals(2, bordero.getItemBorderoCobranca().size());
        // Saved again, the screen looks for later borderôs holding its titles, reading their ids as
        // Integers.
        List ids = (List) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("id_titulo",
                bordero.getItemBorderoCobranca().get(0).getTitulo().getIdentificador().intValue()), "verificarBorderoNoTitulo1");
        // The query returns Integer ids, which are widened here to compare with the Long
        // identifier; the borderô just saved is expected first.
        assertEquals(bordero.getIdentificador(), Long.valueOf(((Integer) ids.get(0)).longValue()));

        RemessaCnabCobrancaFrame remessaTela = abrir(RemessaCnabCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        // Copy held in a variable that is never reassigned, since bordero is reassigned above and
        // a lambda may only capture effectively final locals.
        BorderoTitulos salvo = bordero;
        naEdt(() -> remessaTela.preencherPnlBorderoTitulosCobranca(salvo));
        clicar("Salvar [Alt + 3]");
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) remessaTela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), remessa.getIdentificador());
        remessa = (RemessaCnabCobranca) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaCnabCobranca(), remessa.getIdentificador());
        assertEquals(2, remessa.getItemRemessaCobranca().size());
        // The remittance takes the borderô's destination wallet, the one linked to the bank's
        // account.
        assertEquals(destino, remessa.getCarteiraCobranca());

        // A new, empty folder, so the one file found in it after processing is the remittance just
        // written.
        File dir = Files.createTempDirectory("remessa").toFile();
        // Registers, before the option runs, a handler for the dialog it opens. When a file
        // chooser is inside, the folder is selected and approved, so no person has to answer.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            }
        });
        // Option 0 is the one that, as the checks after it show, writes the remittance into the
        // chosen folder.
        naEdt(() -> remessaTela.processOption(OptionMenu.newInstance().setIdOption(0)));
        File[] arquivos = dir.listFiles();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, arquivos.length);
        // ISO-8859-1 reads one byte per character, so the 240-character length check counts bytes
        // of the record.
        List<String> linhas = Files.readAllLines(arquivos[0].toPath(), StandardCharsets.ISO_8859_1);
        // One file header, one batch header, a P and a Q segment for each of the two titles, a
        // batch trailer and a file trailer: 1 + 1 + 4 + 1 + 1 = 8.
        assertEquals("file and batch headers, P and Q per title, batch and file trailers", 8, linhas.size());
        for (String l : linhas) {
            assertEquals(240, l.length());
            // Every record begins with the bank number saved in the setup.
            assertEquals("341", l.substring(0, 3));
        }
        // The file header carries, at positions 18 to 31, the fourteen characters the test expects
        // for the logged company.
        assertEquals("11222333000181", linhas.get(0).substring(18, 32));
        assertEquals("P", linhas.get(2).substring(13, 14));
        assertEquals("Q", linhas.get(3).substring(13, 14));
        // the titles in the order the wallet's titles were loaded, which the borderô's query leaves open
        int primeiro = "NN0001".equals(linhas.get(2).substring(37, 57).trim()) ? 2 : 4;
        assertEquals("NN0001", linhas.get(primeiro).substring(37, 57).trim());
        // 150.25 in cents, zero-padded to fifteen digits: 15025.
        assertEquals("000000000015025", linhas.get(primeiro).substring(85, 100));
        assertEquals("NN0002", linhas.get(6 - primeiro).substring(37, 57).trim());
        assertEquals("EMPRESA MODELO LTDA", linhas.get(3).substring(33, 73).trim());
        // Batch header, four segments and batch trailer: 6 records.
        assertEquals("registers of the batch", "000006", linhas.get(6).substring(17, 23));
        // 150.25 + 80.00 = 230.25, in cents and zero-padded to seventeen digits.
        assertEquals("total of the titles", "00000000000023025", linhas.get(6).substring(29, 46));
        // The file trailer counts all 8 lines of the file.
        assertEquals("registers of the file", "000008", linhas.get(7).substring(23, 29));

        clicar("Novo [Alt + 1]");
        // One-element array, so the lambda run on the event thread can hand its result back.
        boolean[] valido = new boolean[1];
        naEdt(() -> {
            remessaTela.preencherPnlBorderoTitulosCobranca(salvo);
            valido[0] = remessaTela.validarBorderoTitulosCobranca(salvo);
        });
        assertFalse("a borderô goes to the bank once", valido[0]);
        // Cancelar takes the remittance screen out of the new record it was left in.
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * A borderô deleted from its screen gives its titles back to the wallet they came from.
     */
    @Test
    public void borderoApagadoDevolveOsTitulosACarteiraDeOrigem() throws Exception {
        // New wallets, neither with an account, so the title saved below is the only one the
        // origin wallet holds.
        CarteiraCobranca deOrigem = salvar(carteira("CARTEIRA APAGAR " + System.nanoTime(), null));
        CarteiraCobranca banco = salvar(carteira("CARTEIRA BANCO APAGAR " + System.nanoTime(), null));
        Titulo titulo = titulo("NN0003", 99.9, 20, deOrigem);
        BorderoTitulosCobrancaFrame tela = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        ContatoTable titulos = campo(tela, "tblTitulos");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(deOrigem);
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(banco);
            ((ContatoButton) campo(tela, "btnCarregarTitulos")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> titulos.getObjects().size() == 1));
        clicar("Salvar [Alt + 3]");
        BorderoTitulos bordero = (BorderoTitulos) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), bordero.getIdentificador());
        // Saving the borderô moved the title into the destination wallet, read from the database
        // to show it was stored.
        assertEquals(banco, ((Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), titulo.getIdentificador())).getCarteiraCobranca());
        clicar("Apagar [Alt + 5]");
        // A null lookup means the delete removed the borderô itself.
        assertEquals(TelasTeste.MENSAGENS.toString(), null, Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoTitulos(), bordero.getIdentificador()));
        assertEquals(deOrigem, ((Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), titulo.getIdentificador())).getCarteiraCobranca());
    }

    /**
     * A title removed from a saved borderô on its screen (Editar, the row marked, Remover answered
     * yes, Salvar) goes back to the origin wallet; the one left stays in the bank's.
     */
    @Test
    public void tituloRemovidoDoBorderoVoltaACarteiraDeOrigem() throws Exception {
        // New wallets holding only the two titles below, so the load gives exactly two rows.
        CarteiraCobranca deOrigem = salvar(carteira("CARTEIRA REMOVER " + System.nanoTime(), null));
        CarteiraCobranca banco = salvar(carteira("CARTEIRA BANCO REMOVER " + System.nanoTime(), null));
        Titulo removido = titulo("NN0006", 30.0, 20, deOrigem);
        Titulo mantido = titulo("NN0007", 40.0, 20, deOrigem);
        BorderoTitulosCobrancaFrame tela = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        ContatoTable titulos = campo(tela, "tblTitulos");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(deOrigem);
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(banco);
            ((ContatoButton) campo(tela, "btnCarregarTitulos")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> titulos.getObjects().size() == 2));
        clicar("Salvar [Alt + 3]");
        // Editar reopens the saved borderô so its rows can be removed.
        clicar("Editar [Alt + 2]");
        naEdt(() -> {
            // The load order is not fixed, so the row is chosen by the first row's title: row 0 if
            // it is removido, row 1 otherwise.
            int linha = ((ItemBorderoCobranca) titulos.getObjects().get(0)).getTitulo().equals(removido) ? 0 : 1;
            titulos.setRowSelectionInterval(linha, linha);
            ((ContatoButton) campo(tela, "btnRemoverMarcados")).doClick();
        });
        clicar("Salvar [Alt + 3]");
        assertEquals(TelasTeste.MENSAGENS.toString(), deOrigem, ((Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), removido.getIdentificador())).getCarteiraCobranca());
        assertEquals(banco, ((Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), mantido.getIdentificador())).getCarteiraCobranca());
        // Re-read by the screen's current identifier to count what stayed on the stored borderô.
        BorderoTitulos bordero = (BorderoTitulos) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoTitulos(), ((BorderoTitulos) tela.getCurrentObject()).getIdentificador());
        assertEquals(1, bordero.getItemBorderoCobranca().size());
        assertEquals(mantido, bordero.getItemBorderoCobranca().get(0).getTitulo());
    }

    /**
     * "Títulos sem borderô" ticked, the titles of the origin wallet that a borderô already holds
     * are not loaded.
     */
    @Test
    public void soOsTitulosSemBorderoSaoCarregados() throws Exception {
        CarteiraCobranca deOrigem = salvar(carteira("CARTEIRA SEM BORDERO " + System.nanoTime(), null));
        Titulo livre = titulo("NN0004", 10.0, 20, deOrigem);
        Titulo emBordero = titulo("NN0005", 20.0, 20, deOrigem);
        // Another borderô holding emBordero, saved straight through the DAO rather than the
        // screen, so that title already belongs to a borderô when the screen loads.
        BorderoTitulos outro = new BorderoTitulos();
        outro.setEmpresa(StaticObjects.getLogedEmpresa());
        outro.setDataBordero(new Date());
        outro.setCarteiraOrigem(deOrigem);
        ItemBorderoCobranca item = new ItemBorderoCobranca();
        item.setBorderoCobranca(outro);
        item.setTitulo(emBordero);
        outro.setItemBorderoCobranca(new java.util.ArrayList<>(java.util.Arrays.asList(item)));
        salvar(outro);
        BorderoTitulosCobrancaFrame tela = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        ContatoTable titulos = campo(tela, "tblTitulos");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(deOrigem);
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
            ((contato.swing.ContatoCheckBox) campo(tela, "chkTitulosSemBordero")).setSelected(true);
            ((ContatoButton) campo(tela, "btnCarregarTitulos")).doClick();
        });
        // Waits for any row; the exact count after it then shows the title held by the other
        // borderô was left out.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !titulos.getObjects().isEmpty()));
        assertEquals(1, titulos.getObjects().size());
        assertEquals(livre, ((ItemBorderoCobranca) titulos.getObjects().get(0)).getTitulo());
        clicar("Cancelar [Alt + 4]");
    }
    /**
     * "Adicionar Títulos": of the titles picked in the finder, the receivable of the origin wallet
     * enters the table; one of another wallet is refused with the screen's notice.
     */
    @Test
    public void tituloEscolhidoNoFinderEntraSeForDaCarteiraDeOrigem() throws Exception {
        // A number shared by the two titles below, cut to at most eight digits after the prefix so
        // it changes from run to run.
        String numero = "NA" + System.nanoTime() % 100000000L;
        CarteiraCobranca deOrigem = salvar(carteira("CARTEIRA ADICIONAR " + System.nanoTime(), null));
        Titulo daOrigem = titulo(numero, 30.0, 20, deOrigem);
        // Same number in another wallet, so the pick holds one title that belongs to the origin
        // and one that does not.
        titulo(numero, 40.0, 20, salvar(carteira("CARTEIRA OUTRA " + System.nanoTime(), null)));
        // Sets up the finder's choice by numeroBanco before the screen asks for it.
        TelasTeste.escolherNoFinder(Titulo.class, "numeroBanco", numero);
        BorderoTitulosCobrancaFrame tela = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        ContatoTable titulos = campo(tela, "tblTitulos");
        // Cleared so the refusal notice is the first message.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(deOrigem);
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
            ((ContatoButton) campo(tela, "btnAdicionarTitulos")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !titulos.getObjects().isEmpty()));
        assertEquals(1, titulos.getObjects().size());
        assertEquals(daOrigem, ((ItemBorderoCobranca) titulos.getObjects().get(0)).getTitulo());
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(0).startsWith("Alguns títulos não puderam ser adicionados:"));
        clicar("Cancelar [Alt + 4]");
    }

    /**
     * An inactive wallet typed as origin or as destination is refused and emptied; titles are not
     * added before the destination wallet is given.
     */
    @Test
    public void carteiraInativaRecusadaESemDestinoNadaEAdicionado() throws Exception {
        // Saved with ativo 0, so the screen's lookup meets an inactive wallet.
        CarteiraCobranca inativa = carteira("CARTEIRA INATIVA " + System.nanoTime(), null);
        inativa.setAtivo((short) 0);
        CarteiraCobranca salva = salvar(inativa);
        BorderoTitulosCobrancaFrame tela = abrir(BorderoTitulosCobrancaFrame.class);
        clicar("Novo [Alt + 1]");
        ContatoTable titulos = campo(tela, "tblTitulos");
        java.util.List<Object> vistos = new java.util.ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // Each panel gets the id typed into its code field, committed and searched as a user
            // would. That way the screen's own lookup, not setAndShowCurrentObject, handles the
            // inactive wallet.
            for (String painel : java.util.Arrays.asList("pnlCarteiraCobrancaOrigem", "pnlCarteiraCobrancaDestino")) {
                SearchEntityFrame pnl = campo(tela, painel);
                pnl.getTxtIdentificadorCodigo().setText(salva.getIdentificador().toString());
                pnl.getTxtIdentificadorCodigo().commitEdit();
                pnl.searchEntityId();
                // Records what the panel holds after the refusal: null when it was emptied.
                vistos.add(pnl.getCurrentObject());
            }
            ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(origem);
            ((ContatoButton) campo(tela, "btnAdicionarTitulos")).doClick();
            // The destination panel was emptied above, so adding is refused and the table stays at
            // 0 rows.
            vistos.add(titulos.getObjects().size());
        });
        // Exactly these three notices, in this order: one per panel, then the missing-destination
        // one.
        assertEquals(java.util.Arrays.asList("Carteira de Cobrança inativa!", "Carteira de Cobrança inativa!",
                "Primeiro informe a Carteira de Cobrança de Destino do Filtro!"), TelasTeste.MENSAGENS);
        assertEquals(java.util.Arrays.asList(null, null, 0), vistos);
        clicar("Cancelar [Alt + 4]");
    }
}
