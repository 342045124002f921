/*
 * Checks how trataExcecoesCTe turns a failure into a CteException whose message starts with a
 * fixed text, chosen by a cause found anywhere in the exception's chain. Each case passes one
 * exception to assertMensagem and names the expected start of the message.
 */
package mentor.service.impl.cte;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cteapplication2.exception.CteException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import mentorcore.exceptions.ExceptionCadastro;

import org.junit.Test;

/**
 * How a failure while talking to the CT-e service reaches the user: the cause is looked for
 * along the whole chain of the exception.
 */
public class AuxProcessaDadosTest {

    /**
     * Passes if a CteException comes out with a message starting with inicio; a normal return
     * fails the test, and any other exception ends it with an error.
     */
    private static void assertMensagem(Throwable causa, String inicio) {
        try {
            new AuxProcessaDados().trataExcecoesCTe(causa);
            fail("trataExcecoesCTe sempre lança CteException");
        } catch (CteException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith(inicio));
        }
    }

    @Test
    public void trataExcecoesCTePelaCausa() {
        String conexao = "Não foi possível estabelecer conexão com o servidor CTe.";
        // The unknown host is the direct cause of the outer exception.
        assertMensagem(new Exception("envio", new UnknownHostException("cte.sefaz")), conexao);
        // The timeout reaches the same connection message through a RuntimeException.
        assertMensagem(new RuntimeException(new SocketTimeoutException("Read timed out")), conexao);
        // The locked-PIN text is the message of the inner exception, one level down.
        assertMensagem(new Exception(new Exception("CKR_PIN_LOCKED")), "Seu certificado está bloqueado");
        // The registration message is carried into the CteException as its start.
        assertMensagem(new ExceptionCadastro("Cadastro do seguro não contém qual é o responsável pelo seguro!"), "Cadastro do seguro não contém");
        // Any other cause gets the generic start.
        assertMensagem(new IllegalStateException("outro"), "Erro ainda não tratado");
    }
}
