/*
 * Exercises SendEmailFrame from the menu. It adds recipients through the typed-text prompt fed
 * from TelasTeste.TEXTOS, and sends a templated e-mail through a local socket standing in for the
 * mail server. The receiving loop is CotacaoCompraFrameTest.receber, run on a daemon thread that
 * collects the lines it reads into a synchronized list. Queued texts are cleared in finally
 * blocks, and the saved server and template are deleted after the send test.
 */
package mentor.gui.frame.marketing.email;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.swing.ContatoTable;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import mentor.gui.TelasTeste;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrameTest;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The e-mail sending screen, opened from the menu.
 */
public class SendEmailFrameTest {

    /**
     * "Adicionar" of the recipients adds the address typed; a blank one adds nothing.
     */
    @Test
    public void destinatarioDigitadoAdicionado() throws Exception {
        TelasTeste.entrar();
        SendEmailFrame tela = abrir(SendEmailFrame.class);
        // Queues two answers in order: the first click gets the blank text and adds nothing, the
        // second gets the address, as the table assertion expects.
        TelasTeste.TEXTOS.addAll(Arrays.asList("  ", "compras@cliente.example"));
        try {
            naEdt(() -> {
                ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
                ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
            });
            assertEquals(Arrays.asList("compras@cliente.example"), ((ContatoTable) campo(tela, "tblDestinatarios")).getObjects());
        } finally {
            // Cleared even on failure, so leftover answers do not feed prompts in later tests.
            TelasTeste.TEXTOS.clear();
        }
    }

    /**
     * "Enviar Email": the e-mail added with the recipient typed, its server and its template
     * chosen (the template's title and text as its subject and body), reaches that server for
     * that address.
     */
    @Test
    public void emailEnviadoPeloServidorEscolhido() throws Exception {
        TelasTeste.entrar();
        List<String> recebido = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, and the server setup below reads it back with
        // getLocalPort.
        try (ServerSocket smtp = new ServerSocket(0)) {
            // The receiver writes from another thread, hence the synchronized list. It is a daemon
            // thread, so it cannot keep the test run alive.
            Thread t = new Thread(() -> CotacaoCompraFrameTest.receber(smtp, recebido));
            t.setDaemon(true);
            t.start();
            ServidorEmail servidor = new ServidorEmail();
            servidor.setServidor("localhost");
            servidor.setPortaEmail(smtp.getLocalPort());
            servidor.setEmail("marketing@empresa.example");
            ModeloEmail modelo = new ModeloEmail();
            modelo.setTituloEmail("Novidades do mes");
            modelo.setModelo("Conheca os lancamentos.".getBytes());
            // Server and template are saved in one work so both have identifiers before the screen
            // lists them.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.save(servidor);
                return s.save(modelo);
            });
            try {
                SendEmailFrame tela = abrir(SendEmailFrame.class);
                // The recipient answer for the Adicionar prompt; messages are cleared so only this
                // send's messages are compared.
                TelasTeste.TEXTOS.add("cliente@cliente.example");
                TelasTeste.MENSAGENS.clear();
                naEdt(() -> {
                    ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
                    ((AbstractButton) campo(tela, "btnAdicionarEmail")).doClick();
                    ((ContatoTable) campo(tela, "tblEmails")).getSelectionModel().setSelectionInterval(0, 0);
                    ((JComboBox) campo(tela, "cmbServidorEmail")).setSelectedItem(servidor);
                    ((JComboBox) campo(tela, "cmbModeloEmail")).setSelectedItem(modelo);
                    ((JTextField) campo(tela, "txtTempoEspera")).setText("0");
                    ((AbstractButton) campo(tela, "btnEnviarEmail")).doClick();
                });
                // Sending finishes after the clicks return, so the test waits for the success
                // message and then for the screen's tasks.
                TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Emails enviados com sucesso."));
                TelasTeste.esperarTarefas(SendEmailFrame.class);

                // the recipient's prompt, then the end of the sending, with no error
                assertEquals(Arrays.asList("", "Emails enviados com sucesso."), TelasTeste.MENSAGENS);
                // The received lines must carry the recipient, the template title as the subject,
                // and the template text as the body.
                assertTrue(recebido.toString(), recebido.contains("To: cliente@cliente.example"));
                assertTrue(recebido.contains("Subject: Novidades do mes"));
                assertTrue(recebido.contains("Conheca os lancamentos."));
            } finally {
                TelasTeste.TEXTOS.clear();
                CoreBdUtil.getInstance().executeWork(s -> {
                    // The instances saved earlier belong to a closed session, so they are merged
                    // into this one and the merged copies are deleted.
                    s.delete(s.merge(modelo));
                    s.delete(s.merge(servidor));
                    return null;
                });
            }
        }
    }
}
