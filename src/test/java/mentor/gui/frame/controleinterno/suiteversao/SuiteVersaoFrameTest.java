/*
 * Drives the version suite screen end to end against an in-process fake FTP server and the test
 * database. Class setup starts the server on a free port and writes a web archive into a temp
 * folder. It then saves an FTP server, a version and a database kind, and registers handlers that
 * answer the database test dialog and the web file dialog whenever they open. The tests share the
 * three saved records through registros and share the in-memory FTP disk. Teardown stops the
 * server, then deletes any suites of the version before deleting the records themselves.
 */
package mentor.gui.frame.controleinterno.suiteversao;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.io.File;
import java.awt.Window;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.RelacionamentosVersaoFrame;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.TesteBDSuiteVersaoFrame;
import mentor.gui.frame.controleinterno.suiteversao.model.SuiteVersaoItemTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.SwingUtilities;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * A version suite made on its screen from the menu: the web item's file picked in its dialog and
 * packed in the version's zip, the suite saved and published by "Enviar versão" to an FTP server on
 * this machine, where the zip and the configuration file naming it are read back.
 */
public class SuiteVersaoFrameTest {

    private static FakeFtpServer ftp;
    /**
     * In-memory file system behind the server. The tests read it directly to find what was
     * uploaded, and delete from it between steps.
     */
    private static UnixFakeFileSystem disco;
    /**
     * Fixed order: index 0 is the FTP server, 1 the version and 2 the database kind. Tests select
     * these in combos and match table rows against index 2.
     */
    private static Object[] registros;
    /**
     * Archive in a temp directory whose path is typed into the web file dialog. Its fixed text
     * content is what the zip packs.
     */
    private static File war;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        disco = new UnixFakeFileSystem();
        disco.add(new DirectoryEntry("/"));
        ftp = new FakeFtpServer();
        // Port 0 lets the server take any free port. The real port is read back after start, both
        // for the saved server's address and for the expected URL.
        ftp.setServerControlPort(0);
        ftp.addUserAccount(new UserAccount("versoes", "segredo", "/"));
        ftp.setFileSystem(disco);
        ftp.start();
        war = new File(Files.createTempDirectory("suite").toFile(), "mentor-web.war");
        Files.write(war.toPath(), "conteudo da aplicacao web".getBytes(StandardCharsets.UTF_8));
        // The three entities are saved in one unit of work and returned in the order the tests
        // index them.
        registros = CoreBdUtil.getInstance().executeWork(s -> {
            ServidorFTP servidor = new ServidorFTP();
            servidor.setEndereco("localhost:" + ftp.getServerControlPort());
            servidor.setUsuario("versoes");
            servidor.setSenha("segredo");
            VersaoMentor versao = new VersaoMentor();
            versao.setCodigo("2026.12");
            versao.setDescricao("Versão de dezembro");
            versao.setAtivo((short) 1);
            TipoBDVersao tipo = new TipoBDVersao();
            tipo.setDescricao("Aplicação web");
            tipo.setTipo((short) 2);
            // System code 7 is the number that appears later in the zip name, the properties entry
            // and the modifications page name.
            tipo.setCodigoSistema((short) 7);
            tipo.setAtivo((short) 1);
            tipo.setObrigarInfModificacoes((short) 0);
            Object[] r = {servidor, versao, tipo};
            for (Object o : r) {
                s.save(o);
            }
            return r;
        });
        // These handlers run each time the named window opens. The database test dialog is started
        // at once, and the web file dialog gets the archive path and is confirmed, so no step
        // waits for input.
        TelasTeste.aoAbrir(TesteBDSuiteVersaoFrame.class, w -> botao(w, "Iniciar Testes").doClick());
        TelasTeste.aoAbrir(SuiteVersaoWebFileFrame.class, w -> {
            TelasTeste.procurar(w, ContatoTextField.class).setText(war.getAbsolutePath());
            botao(w, "Confirmar").doClick();
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        ftp.stop();
        CoreBdUtil.getInstance().executeWork(s -> {
            // Suites saved by the tests reference the version, so they are deleted before the
            // records they point to.
            for (Object suite : s.createQuery("from SuiteVersao s where s.versaoMentor = :v").setParameter("v", registros[1]).list()) {
                s.delete(suite);
            }
            for (Object o : registros) {
                // merge attaches each record to this session before it is deleted.
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    @Test
    public void empacotaEPublica() throws Exception {
        SuiteVersaoFrame tela = abrir(SuiteVersaoFrame.class);
        assertNotNull(tela);
        // Messages are cleared after opening, so the failure text in later asserts shows only what
        // this test produced.
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        ContatoTable itens = campo(tela, "tblVersoes");
        // One-element array so the EDT lambda can hand the matching row index back. It stays -1 if
        // no row has the saved kind.
        int[] linha = {-1};
        naEdt(() -> {
            ((MentorComboBox) campo(tela, "cmbVersao")).setSelectedItem(registros[1]);
            ((ContatoComboBox) campo(tela, "cmbServidorFTP")).setSelectedItem(registros[0]);
            ((ContatoComboBox) campo(tela, "cmbMaturidadeVersao")).setSelectedItem((short) 2);
            // Picks the row whose database kind equals the saved one among the rows the new suite
            // lists.
            for (int i = 0; i < itens.getObjects().size(); i++) {
                if (((SuiteVersaoItem) itens.getObjects().get(i)).getTipoBDVersao().equals(registros[2])) {
                    linha[0] = i;
                }
            }
            // The row is selected before the action on column 3 runs. Afterwards the item is
            // flagged 1 and names the built zip, with the archive path supplied by the handler
            // registered at setup.
            itens.setRowSelectionInterval(linha[0], linha[0]);
            ((SuiteVersaoItemTableModel) itens.getModel()).action(itens, linha[0], 3);
        });
        SuiteVersaoItem item = (SuiteVersaoItem) itens.getObjects().get(linha[0]);
        assertEquals(MENSAGENS.toString(), 1, item.getArquivoCarregado().intValue());
        File zip = new File(item.getArquivo());
        // The name joins system code 7 and the version code as versao_<system>_<version>.zip.
        assertEquals("versao_7_2026.12.zip", zip.getName());
        try (ZipFile z = new ZipFile(zip)) {
            List<String> nomes = new ArrayList<>();
            for (ZipEntry e : Collections.list(z.entries())) {
                nomes.add(e.getName());
            }
            // Entry order is checked too: the properties entry comes before the archive.
            assertEquals("[versao.properties, mentor-web.war]", nomes.toString());
            String props = new String(z.getInputStream(z.getEntry("versao.properties")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(props, props.contains("versao=2026.12") && props.contains("codigoSistema=7"));
        }

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // A non-null identifier shows the save reached the database. The messages are printed if
        // it did not.
        assertNotNull(MENSAGENS.toString(), ((SuiteVersao) tela.getCurrentObject()).getIdentificador());
        // Option 1 posts the version while the test keeps running, so the test polls for the
        // completion message instead of asserting at once.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Versão postada.")));

        // The upload path is /atualizacao/<version code>/ followed by the zip name.
        FileEntry enviado = (FileEntry) disco.getEntry("/atualizacao/2026.12/versao_7_2026.12.zip");
        assertNotNull(disco.listNames("/atualizacao/2026.12").toString(), enviado);
        // A size equal to the local zip shows the whole file arrived.
        assertEquals(zip.length(), enviado.getSize());
        String conf;
        try (InputStream in = ((FileEntry) disco.getEntry("/atualizacao/2026.12/configuracao.xml")).createInputStream()) {
            conf = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The configuration entry carries the version code, maturity 2 chosen in the combo, the
        // system code, the file name and the byte size.
        assertTrue(conf, conf.contains("<versao codigo=\"2026.12\" maturidade=\"2\""));
        assertTrue(conf, conf.contains("codigoSistema=\"7\"") && conf.contains("arquivo=\"versao_7_2026.12.zip\"")
                && conf.contains("tamanho=\"" + zip.length() + "\""));

        // "Atualizar arquivo Configuração" writes the configuration again and sends no file.
        // The message is shown before the task ends; a second one of its name is refused until then.
        assertTrue(TelasTeste.esperarTarefas(SuiteVersaoFrame.class));
        // Both files are removed first, so their presence or absence afterwards shows what option
        // 2 wrote.
        disco.delete("/atualizacao/2026.12/versao_7_2026.12.zip");
        disco.delete("/atualizacao/2026.12/configuracao.xml");
        MENSAGENS.clear();
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Versão postada.")));
        assertNotNull(disco.listNames("/atualizacao/2026.12").toString(), disco.getEntry("/atualizacao/2026.12/configuracao.xml"));
        assertNull(disco.getEntry("/atualizacao/2026.12/versao_7_2026.12.zip"));
    }

    /**
     * The modifications of a version: the item's "URL" button lists the contacts to be delivered in
     * the version, and closing the list publishes their page on the FTP server, named by the
     * item's system, and keeps its address on the item.
     */
    @Test
    public void publicaAsModificacoesDaVersao() throws Exception {
        // Saves a new origin and a contact relationship that names the saved version as the one it
        // is delivered in. The origin is saved first because the relationship references it.
        Object[] rel = CoreBdUtil.getInstance().executeWork(s -> {
            ProcedenciaSolicitacaoContato procedencia = new ProcedenciaSolicitacaoContato();
            procedencia.setDescricao("Melhoria");
            procedencia.setEmpresa(StaticObjects.getLogedEmpresa());
            procedencia.setTipoProcedencia((short) 1);
            RelPessoaContato r = new RelPessoaContato();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setProcedenciaSolicitacaoContato(procedencia);
            r.setVersaoSerDisponibilizada((VersaoMentor) registros[1]);
            r.setDescricaoTecnica("Nova coluna no relatorio de vendas");
            s.save(procedencia);
            s.save(r);
            return new Object[]{r, procedencia};
        });
        // The handler closes the list dialog as soon as it opens, so the action below returns with
        // the page already sent.
        TelasTeste.aoAbrir(RelacionamentosVersaoFrame.class, w -> botao(w, "Fechar").doClick());
        try {
            SuiteVersaoFrame tela = abrir(SuiteVersaoFrame.class);
            MENSAGENS.clear();
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            ContatoTable itens = campo(tela, "tblVersoes");
            // Holder so the EDT lambda can hand the chosen item back for the URL check.
            SuiteVersaoItem[] item = new SuiteVersaoItem[1];
            naEdt(() -> {
                ((MentorComboBox) campo(tela, "cmbVersao")).setSelectedItem(registros[1]);
                ((ContatoComboBox) campo(tela, "cmbServidorFTP")).setSelectedItem(registros[0]);
                // With the row of the saved kind selected, the column 6 action opens the contact
                // list dialog.
                for (int i = 0; i < itens.getObjects().size(); i++) {
                    if (((SuiteVersaoItem) itens.getObjects().get(i)).getTipoBDVersao().equals(registros[2])) {
                        itens.setRowSelectionInterval(i, i);
                        item[0] = (SuiteVersaoItem) itens.getObjects().get(i);
                        ((SuiteVersaoItemTableModel) itens.getModel()).action(itens, i, 6);
                    }
                }
            });
            // The page name is the system code followed by _index.html, under the version's
            // modificacoes folder.
            FileEntry pagina = (FileEntry) disco.getEntry("/atualizacao/2026.12/modificacoes/7_index.html");
            assertNotNull(MENSAGENS.toString(), pagina);
            String html;
            try (InputStream in = pagina.createInputStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The protocol shown is the relationship's identifier, and the type is the origin's
            // description.
            assertTrue(html, html.contains("<b>Protocolo: </b>" + ((RelPessoaContato) rel[0]).getIdentificador() + "<br/>"));
            assertTrue(html, html.contains("<b>Tipo: </b>Melhoria<br/>") && html.contains("Nova coluna no relatorio de vendas"));
            // The URL kept on the item is the ftp scheme, the server address with the live port,
            // and the same path.
            assertEquals("ftp://localhost:" + ftp.getServerControlPort() + "/atualizacao/2026.12/modificacoes/7_index.html", item[0].getUrlModificacoes());
            // Cancel discards the unsaved suite, so only the relationship and origin remain for
            // the finally block.
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            // The relationship is deleted before the origin it references, in the order they were
            // returned.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : rel) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * "Testar banco de dados": every entity of the program is read from this database, and none
     * is reported as failing.
     */
    @Test
    public void bancoServeTodasAsEntidades() throws Exception {
        SuiteVersaoFrame tela = abrir(SuiteVersaoFrame.class);
        MENSAGENS.clear();
        // Queued with invokeLater, without waiting, and the test thread then polls for the finish
        // message.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(5)));
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Teste finalizado com sucesso.")));
        String[] problemas = new String[1];
        naEdt(() -> {
            // The result dialog is found among the open windows and disposed after reading, so it
            // does not stay open for other tests.
            for (Window w : Window.getWindows()) {
                if (w instanceof TesteBDSuiteVersaoFrame && w.isDisplayable()) {
                    problemas[0] = ((ContatoTextArea) campo(w, "txtProblemasEncontrados")).getText();
                    w.dispose();
                }
            }
        });
        assertEquals("", problemas[0]);
    }

    /**
     * "Atualizar Itens" on a new suite adds the row of a kind of database activated since, once.
     */
    @Test
    public void atualizarItensTrazOTipoAtivadoDepois() throws Exception {
        SuiteVersaoFrame tela = abrir(SuiteVersaoFrame.class);
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // This kind is saved after the new suite is already open, so only Atualizar Itens can
        // bring its row in.
        TipoBDVersao novo = new TipoBDVersao();
        novo.setDescricao("Banco novo");
        novo.setAtivo((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(novo));
        ContatoTable itens = campo(tela, "tblVersoes");
        long[] linhas = new long[2];
        try {
            naEdt(() -> {
                // Clicking twice and counting after each click shows that the refresh adds the row
                // once and does not add it again on the second click.
                for (int i = 0; i < 2; i++) {
                    botao(tela, "Atualizar Itens").doClick();
                    linhas[i] = itens.getObjects().stream().filter(o -> novo.equals(((SuiteVersaoItem) o).getTipoBDVersao())).count();
                }
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(novo));
                return null;
            });
        }
        // Asserted only after the finally block, so the saved kind is deleted even when the counts
        // differ.
        assertEquals(MENSAGENS.toString(), "[1, 1]", java.util.Arrays.toString(linhas));
    }
}
