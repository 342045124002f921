/*
 * Holds three independent tests of the CIPP screen, each logging in on its own. The first checks
 * that saving a second CIPP in force for the same order is refused. The second checks that the
 * cancelled radio buttons enable and clear the cancellation fields. The third runs the photo
 * upload option against an FTP server running inside the test. That test swaps the static
 * inspection options and a system property while it runs and restores both in finally, so later
 * tests see the previous values.
 */
package mentor.gui.frame.inspecaoveicular.cipp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextArea;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * A new CIPP saved from its screen for a service order that already has a CIPP in force is
 * refused.
 */
public class CippFrameTest {

    @Test
    public void segundoCippDaMesmaOSRecusado() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        try {
            OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DO CIPP"), dados.tomador("CLIENTE DO CIPP"), (short) 1);
            // A cancelled CIPP listed before the one in force lets no second one through.
            Cipp cancelado = new Cipp();
            cancelado.setEmpresa(StaticObjects.getLogedEmpresa());
            cancelado.setOrdem(os);
            cancelado.setCancelado((short) 1);
            dados.salvar(cancelado);
            Cipp emVigor = new Cipp();
            emVigor.setEmpresa(StaticObjects.getLogedEmpresa());
            emVigor.setOrdem(os);
            emVigor.setCancelado((short) 0);
            dados.salvar(emVigor);
            CippFrame tela = abrir(CippFrame.class);
            Cipp novo = new Cipp();
            novo.setEmpresa(StaticObjects.getLogedEmpresa());
            novo.setOrdem(os);
            novo.setCancelado((short) 0);
            // confirmAction must throw; reaching fail means the second CIPP was accepted. The
            // ExceptionService is expected to reach this caller out of naEdt.
            try {
                naEdt(() -> {
                    tela.setCurrentObject(novo);
                    tela.confirmAction();
                });
                fail("Salvo um segundo CIPP da OS");
            } catch (ExceptionService ex) {
                // The exact refusal message is compared, so a different validation failure does
                // not pass.
                assertEquals("Já Existe um CIPP com esta OS!", ex.getMessage());
            }
        } finally {
            dados.apagar();
        }
    }

    /**
     * A CIPP marked cancelled frees its cancellation reason and date; marked not cancelled, they
     * are locked and what was typed is discarded.
     */
    @Test
    public void camposDoCancelamentoSoComOCippCancelado() throws Exception {
        TelasTeste.entrar();
        CippFrame tela = abrir(CippFrame.class);
        naEdt(() -> {
            // Novo first, so the fields start from a blank new record.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ContatoTextArea motivo = TelasTeste.campo(tela, "txtMotivoCancelamento");
            ContatoDateTextField data = TelasTeste.campo(tela, "txtDataCancelamento");
            ((AbstractButton) TelasTeste.campo(tela, "rdbSimCancelado")).doClick();
            assertTrue(motivo.isEnabled() && data.isEnabled());
            motivo.setText("TANQUE CONDENADO");
            data.setDate(new Date());
            ((AbstractButton) TelasTeste.campo(tela, "rdbNaoCancelado")).doClick();
            assertTrue(!motivo.isEnabled() && !data.isEnabled());
            assertEquals("", motivo.getText());
            assertEquals(null, data.getDate());
        });
    }

    /**
     * "Salvar Fotos." sends the photos picked to the FTP server of the settings (here one on this
     * machine), in the laudo's folder named by the company's OIA number, the LI and the CIPP number.
     */
    @Test
    public void fotosEnviadasAoFtpNaPastaDoLaudo() throws Exception {
        TelasTeste.entrar();
        // The fake file system starts with only its root, so the nested folders checked below must
        // be created by the upload.
        UnixFakeFileSystem disco = new UnixFakeFileSystem();
        disco.add(new DirectoryEntry("/"));
        FakeFtpServer ftp = new FakeFtpServer();
        // Port 0 lets the server pick a free port, which is read back after start for the system
        // property.
        ftp.setServerControlPort(0);
        ftp.addUserAccount(new UserAccount("USUARIO_FTP", "SENHA_FTP", "/"));
        ftp.setFileSystem(disco);
        ftp.start();
        File foto = File.createTempFile("tanque", ".jpg");
        Files.write(foto.toPath(), "imagem do tanque".getBytes(StandardCharsets.UTF_8));
        OpcoesInspecaoVeicular opcoes = new OpcoesInspecaoVeicular();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setNrOIAPP("OIA77");
        // Reflection reaches the private static field, so its previous value can be kept and put
        // back in finally.
        Field estatica = StaticObjects.class.getDeclaredField("opcoesInspecaoVeicular");
        estatica.setAccessible(true);
        Object anterior = estatica.get(null);
        // Points the CIPP upload at the fake server's chosen port.
        System.setProperty("mentor.servidor.ftp.cipp", "localhost:" + ftp.getServerControlPort());
        try {
            estatica.set(null, opcoes);
            Cipp cipp = new Cipp();
            cipp.setEmpresa(StaticObjects.getLogedEmpresa());
            // The folder name joins the OIA number and the LI, so OIA77 and LI5 give OIA77-LI5,
            // with the CIPP number 123 as a subfolder below it.
            cipp.setNrLi("LI5");
            cipp.setNrCpp(123L);
            CippFrame tela = abrir(CippFrame.class);
            // Registered before the option runs, so the chooser dialog is answered when it opens.
            // Dialogs without a file chooser are left alone.
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFiles(new File[]{foto});
                    chooser.approveSelection();
                }
            });
            // Cleared, so the exact comparison below sees only the upload's message.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setCurrentObject(cipp);
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
            assertEquals("[AS FOTOS FORAM ENVIADAS COM SUCESSO!]", TelasTeste.MENSAGENS.toString());
            FileEntry enviada = (FileEntry) disco.getEntry("/public_html/cipp/cipp/OIA77-LI5/123/" + foto.getName());
            // Equal sizes show that the whole file arrived: "imagem do tanque" is 16 bytes in
            // UTF-8.
            assertEquals(foto.length(), enviada.getSize());
        } finally {
            // Restored in finally whatever the outcome; the server stops and the temporary photo
            // is deleted after that.
            System.clearProperty("mentor.servidor.ftp.cipp");
            estatica.set(null, anterior);
            ftp.stop();
            foto.delete();
        }
    }
}
