package mentor.gui.frame.pessoas.colaborador;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;

import org.junit.Test;

/**
 * A salary account is refused on saving while its agency or account number holds anything but
 * digits: "12A4" as the agency, then "98X7" as the account of the agency "1234".
 */
public class ContaSalarioColaboradorFrameTest {

    @Test
    public void agenciaEContaSomenteComNumeros() throws Exception {
        TelasTeste.entrar();
        ContaSalarioColaboradorFrame tela = abrir(ContaSalarioColaboradorFrame.class);
        List<Object> vistos = new ArrayList<>();
        naEdt(() -> {
            for (String[] digitados : new String[][]{{"12A4", "9876"}, {"1234", "98X7"}}) {
                ContaSalarioColaborador conta = new ContaSalarioColaborador();
                conta.setAgencia(digitados[0]);
                conta.setContaCorrente(digitados[1]);
                tela.setCurrentObject(conta);
                TelasTeste.MENSAGENS.clear();
                vistos.add(tela.isValidBeforeSave());
                vistos.addAll(TelasTeste.MENSAGENS);
            }
        });
        assertEquals(Arrays.asList(false, "O Nº da Agencia possui caracteres inválidos!", false, "O Nº da Conta possui caracteres inválidos!"), vistos);
    }
}
