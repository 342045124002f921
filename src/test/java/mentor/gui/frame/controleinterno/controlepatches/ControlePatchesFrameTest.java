/*
 * Checks the patch control screen against a local FTP server running on an in-memory file system.
 * That file system starts with a patch list file holding one older patch. A file dialog handler
 * picks a temp zip, and a queued prompt text supplies the description. After the test loads,
 * removes and adds a patch through the buttons, it reads the list file back from the file system
 * and checks what the screen uploaded. The finally block clears the queued texts, stops the server
 * and deletes the temp file and the saved records.
 */
package mentor.gui.frame.controleinterno.controlepatches;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoComboBox;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import mentor.gui.TelasTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The patch control screen, opened from the menu, over an FTP server on this machine.
 */
public class ControlePatchesFrameTest {

    /**
     * "Carregar" reads the server's list of patches; "Novo" sends the zip picked under a number of
     * its own, with the description typed in its prompt and the version chosen, and sends back the
     * list with the new patch (today's) before the older one.
     */
    @Test
    public void patchEnviadoAoFtpComADescricaoDigitada() throws Exception {
        TelasTeste.entrar();
        // The patch directory and its list file, holding one older patch numbered 111.
        UnixFakeFileSystem disco = new UnixFakeFileSystem();
        disco.add(new DirectoryEntry("/www/mentor/patch"));
        disco.add(new FileEntry("/www/mentor/patch/paths.touch", "<mentor><path numero=\"111\" descricao=\"Anterior\" caminho=\"a.zip\""
                + " url=\"u\" responsavel=\"Outro\" Data=\"01/12/2020\" versaoPath=\"V1\"/></mentor>"));
        FakeFtpServer ftp = new FakeFtpServer();
        // Port 0 lets the server pick a free port, which is read back when the server record's
        // address is built.
        ftp.setServerControlPort(0);
        // The account the saved server record logs in with; its home is the root of the fake file
        // system.
        ftp.addUserAccount(new UserAccount("patches", "segredo", "/"));
        ftp.setFileSystem(disco);
        ftp.start();
        // The zip's content is arbitrary; only its length is compared with the uploaded file.
        File zip = File.createTempFile("correcao", ".zip");
        Files.write(zip.toPath(), "conteudo do patch".getBytes(StandardCharsets.UTF_8));
        // Both records are saved in one unit of work, and both are returned: one to be picked in
        // the combo box, both to be deleted at the end.
        Object[] registros = CoreBdUtil.getInstance().executeWork(s -> {
            ServidorFTP servidor = new ServidorFTP();
            servidor.setEndereco("localhost:" + ftp.getServerControlPort());
            servidor.setUsuario("patches");
            servidor.setSenha("segredo");
            // Lower case sorts after the other versions' descriptions: the one offered first.
            VersaoMentor versao = new VersaoMentor();
            versao.setCodigo("2026.P");
            versao.setDescricao("versão do patch");
            versao.setAtivo((short) 1);
            s.save(servidor);
            s.save(versao);
            return new Object[]{servidor, versao};
        });
        try {
            ControlePatchesFrame tela = abrir(ControlePatchesFrame.class);
            // Every dialog the screen opens goes through this handler, but only one holding a file
            // chooser gets the zip selected and approved.
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(zip);
                    chooser.approveSelection();
                }
            });
            // Queues the answer the screen's description prompt receives.
            TelasTeste.TEXTOS.add("Correção do faturamento");
            // Cleared so the wait below looks only at messages from these clicks.
            MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoComboBox) campo(tela, "cmbServidorFTP")).setSelectedItem(registros[0]);
                // Before the list is read, removing sends nothing: the server's list stays whole.
                ((AbstractButton) campo(tela, "btnRemover")).doClick();
                ((AbstractButton) campo(tela, "btnCarregar")).doClick();
                ((AbstractButton) campo(tela, "btnNovo")).doClick();
            });
            // The upload ends with this message; the test waits for it because the steps may
            // outlast the event thread work.
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Arquivo upado com sucesso.")));
            List<Element> paths;
            // Reads the list file back from the fake file system, as rewritten by the screen.
            try (InputStream in = ((FileEntry) disco.getEntry("/www/mentor/patch/paths.touch")).createInputStream()) {
                paths = new SAXBuilder().build(in).getRootElement().getChildren("path");
            }
            assertEquals(2, paths.size());
            // The new patch is written before the older one, so it comes first.
            Element novo = paths.get(0);
            String numero = novo.getAttributeValue("numero");
            assertEquals("Correção do faturamento", novo.getAttributeValue("descricao"));
            // The version is stored as its description in upper case.
            assertEquals("VERSÃO DO PATCH", novo.getAttributeValue("versaoPath"));
            // The responsible person is the name of the user logged in by TelasTeste.
            assertEquals("Administrador", novo.getAttributeValue("responsavel"));
            // The link is built from the new patch's number, with that number as the zip's name.
            assertEquals("http://www.patch-host.example/mentor/patch/arquivos/" + numero + ".zip", novo.getAttributeValue("url"));
            // The zip is stored under its number in the arquivos folder, with the same size as the
            // temp file.
            assertEquals(zip.length(), ((FileEntry) disco.getEntry("/www/mentor/patch/arquivos/" + numero + ".zip")).getSize());
            assertEquals("111", paths.get(1).getAttributeValue("numero"));
            // Removing the older one afterwards sends the list again, now with the new patch alone.
            naEdt(() -> {
                ((JTable) campo(tela, "tblPatches")).setRowSelectionInterval(1, 1);
                ((AbstractButton) campo(tela, "btnRemover")).doClick();
            });
            try (InputStream in = ((FileEntry) disco.getEntry("/www/mentor/patch/paths.touch")).createInputStream()) {
                paths = new SAXBuilder().build(in).getRootElement().getChildren("path");
            }
            // The removal rewrote the list file, leaving only the new patch.
            assertEquals(MENSAGENS.toString(), 1, paths.size());
            assertEquals(numero, paths.get(0).getAttributeValue("numero"));
        } finally {
            TelasTeste.TEXTOS.clear();
            ftp.stop();
            zip.delete();
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : registros) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
