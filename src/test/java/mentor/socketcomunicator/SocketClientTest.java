/*
 * Starts a ServidorLicencaSocket on a free local port once and points the client's system
 * properties at it, then checks what the server recorded after SocketClient's
 * sendInfoUserLoggedIn. The first test polls the server's list because the message can arrive
 * after the call returns. The second expects an ExceptionService about CNPJ/CPF.
 */
package mentor.socketcomunicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import servidorlicenca.ServidorLicencaSocket;

/**
 * The client tells the licence server named by the settings (here the stand-in on this machine)
 * of each user who logs in; a user with no CNPJ/CPF is refused before anything is sent.
 */
public class SocketClientTest {

    private static ServidorLicencaSocket servidor;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        // Port 0 lets the system choose a free port; getPort, read after start, gives the one in
        // use.
        servidor = new ServidorLicencaSocket(0);
        servidor.start();
        // Set in @BeforeClass, so both properties are in place before either test calls the
        // client.
        System.setProperty("mentor.servidor.licencas", "localhost");
        System.setProperty("mentor.porta.servidor.licencas", String.valueOf(servidor.getPort()));
    }

    @AfterClass
    public static void pararServidor() throws Exception {
        servidor.fechar();
    }

    private static Usuario usuario(Long id, String cnpj) {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        Pessoa p = new Pessoa();
        p.setComplemento(c);
        Usuario u = new Usuario();
        u.setIdentificador(id);
        u.setPessoa(p);
        return u;
    }

    @Test
    public void avisaServidorDoUsuarioConectado() throws Exception {
        Empresa emp = new Empresa();
        emp.setIdentificador(3L);
        SocketClient.getInstance().sendInfoUserLoggedIn(usuario(7L, "11222333000181"), emp);
        List<Map> recebidos = servidor.getUsuariosConectados();
        // Polls at most 100 times, 50 ms apart (about 5 seconds), and stops as soon as anything
        // arrives.
        for (int i = 0; i < 100 && recebidos.isEmpty(); i++) {
            Thread.sleep(50);
            recebidos = servidor.getUsuariosConectados();
        }
        assertEquals(1, recebidos.size());
        assertEquals(ConstantsSocket.COD_MSG_USER_CONNECTED, recebidos.get(0).get("codMsg"));
        // Compared through Number.intValue, since the received map may hold the ids as any numeric
        // type.
        assertEquals(7, ((Number) recebidos.get(0).get("idUser")).intValue());
        assertEquals(3, ((Number) recebidos.get(0).get("idEmp")).intValue());
    }

    @Test
    public void usuarioSemCnpjNaoEAvisado() throws Exception {
        try {
            // A CNPJ of a single space counts as none; the empty company shows the refusal comes
            // from the user alone.
            SocketClient.getInstance().sendInfoUserLoggedIn(usuario(8L, " "), new Empresa());
            fail("usuário sem CNPJ/CPF");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage().contains("CNPJ/CPF"));
        }
    }
}
