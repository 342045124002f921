/*
 * Checks the PER/DCOMP file screen, which it opens after logging in. The test ticks the option to
 * give a successor company's CNPJ and types an invalid one. It fires the field's focus-lost
 * listeners, reads what is left, then sets a quarterly period and year and asks for the file. Only
 * the two expected messages may be reported, in that order.
 */
package mentor.gui.frame.controladoria.gestaotributos.arquivoperdcomp;

import static org.junit.Assert.assertEquals;

import contato.swing.ContatoIntegerTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;

import org.junit.Test;

/**
 * The PER/DCOMP file screen opened from the menu.
 */
public class GeracaoArquivoPerdCompFrameTest {

    /**
     * An invalid CNPJ typed for the successor company is refused and wiped; the file is then not
     * generated while the successor's CNPJ is asked for.
     */
    @Test
    public void cnpjDaSucedidaInvalidoApagadoEArquivoNaoGerado() throws Exception {
        TelasTeste.entrar();
        GeracaoArquivoPerdCompFrame tela = TelasTeste.abrir(GeracaoArquivoPerdCompFrame.class);
        // Read as a plain text component, so any mask characters can be stripped later.
        JTextComponent cnpj = TelasTeste.campo(tela, "txtCnpjSucedida");
        List<Object> vistos = new ArrayList<>();
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            ((AbstractButton) TelasTeste.campo(tela, "chcInformarCnpjSucedida")).doClick();
            cnpj.setText("11222333000100");
            // The focus-lost listeners are called by hand because no real focus change takes
            // place, and the field's check runs there.
            for (FocusListener l : cnpj.getFocusListeners()) {
                l.focusLost(new FocusEvent(cnpj, FocusEvent.FOCUS_LOST));
            }
            // Only the digits are kept, so an empty string means the CNPJ was wiped rather than
            // left behind a mask.
            vistos.add(cnpj.getText().replaceAll("[^0-9]", ""));
            ((AbstractButton) TelasTeste.campo(tela, "rdbPeriodoTrimestral")).doClick();
            ((ContatoIntegerTextField) TelasTeste.campo(tela, "txtAno")).setInteger(2025);
            ((AbstractButton) TelasTeste.campo(tela, "btnGerarArquivo")).doClick();
        });
        assertEquals(Arrays.asList(""), vistos);
        // The list must hold exactly these two messages in order: the CNPJ refusal first, then the
        // refusal to generate the file.
        assertEquals(Arrays.asList("CPF/CNPJ inválido.", "Primeiro, informe o CNPJ da Sucedida"), TelasTeste.MENSAGENS);
    }
}
