/*
 * Drives the salary account screen without saving anything. The first test sets accounts directly
 * as the current object and calls isValidBeforeSave. The second fires the CPF/CNPJ field's
 * focus-lost listeners by hand. The third shows two accounts in a row and reads the screen back,
 * checking that no DAC carries over.
 */
package mentor.gui.frame.pessoas.colaborador;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import contato.swing.ContatoMaskTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;

import org.junit.Test;

/**
 * A salary account is refused on saving while its agency or account number holds anything but
 * digits: "12A4" as the agency, then "98X7" as the account of the agency "1234"; the holder's
 * CPF/CNPJ typed is cleared when its check digits fail and shown formatted when they hold.
 */
public class ContaSalarioColaboradorFrameTest {

    @Test
    public void agenciaEContaSomenteComNumeros() throws Exception {
        TelasTeste.entrar();
        ContaSalarioColaboradorFrame tela = abrir(ContaSalarioColaboradorFrame.class);
        List<Object> vistos = new ArrayList<>();
        naEdt(() -> {
            // Each pair is agency then account, with exactly one bad field: first the agency, then
            // the account.
            for (String[] digitados : new String[][]{{"12A4", "9876"}, {"1234", "98X7"}}) {
                ContaSalarioColaborador conta = new ContaSalarioColaborador();
                conta.setAgencia(digitados[0]);
                conta.setContaCorrente(digitados[1]);
                tela.setCurrentObject(conta);
                // Messages are cleared on each pass, so vistos holds each validation result
                // followed by only the messages that validation produced.
                TelasTeste.MENSAGENS.clear();
                vistos.add(tela.isValidBeforeSave());
                vistos.addAll(TelasTeste.MENSAGENS);
            }
        });
        assertEquals(Arrays.asList(false, "O Nº da Agencia possui caracteres inválidos!", false, "O Nº da Conta possui caracteres inválidos!"), vistos);
    }

    @Test
    public void cpfCnpjDoTitularValidadoAoSairDoCampo() throws Exception {
        TelasTeste.entrar();
        ContaSalarioColaboradorFrame tela = abrir(ContaSalarioColaboradorFrame.class);
        ContatoMaskTextField cgc = campo(tela, "txtCGC");
        List<Object> vistos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            for (String digitado : new String[]{"11222333000182", "11222333000181"}) {
                cgc.setText(digitado);
                // The focus-lost listeners are called directly, because no real focus change
                // happens in the test.
                for (FocusListener l : cgc.getFocusListeners()) {
                    l.focusLost(new FocusEvent(cgc, FocusEvent.FOCUS_LOST));
                }
                // A null text counts as empty, like a cleared field.
                vistos.add(cgc.getText() == null ? "" : cgc.getText().trim());
            }
        });
        // Only the first value, whose check digits fail, may raise a message; the second must pass
        // silently.
        assertEquals(Arrays.asList("CPF/CNPJ inválido."), TelasTeste.MENSAGENS);
        assertEquals(Arrays.asList("", "11.222.333/0001-81"), vistos);
    }

    /**
     * An account without DAC, shown after one with it, keeps none when saved.
     */
    @Test
    public void contaSemDacDepoisDeUmaComDac() throws Exception {
        TelasTeste.entrar();
        ContaSalarioColaboradorFrame tela = abrir(ContaSalarioColaboradorFrame.class);
        naEdt(() -> {
            // The DAC "7" is shown first and then an account with a null DAC. Reading the screen
            // after the second one shows whether the field was emptied or kept the earlier digit.
            for (String dac : new String[]{"7", null}) {
                ContaSalarioColaborador conta = new ContaSalarioColaborador();
                conta.setAgencia("1234");
                conta.setContaCorrente("9876");
                conta.setDac(dac);
                tela.setCurrentObject(conta);
                tela.currentObjectToScreen();
            }
            tela.screenToCurrentObject();
        });
        String dac = ((ContaSalarioColaborador) tela.getCurrentObject()).getDac();
        // Both null and an empty string count as no DAC.
        assertTrue(dac, dac == null || dac.isEmpty());
    }
}
