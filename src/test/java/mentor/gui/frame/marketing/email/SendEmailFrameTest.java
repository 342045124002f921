package mentor.gui.frame.marketing.email;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import contato.swing.ContatoTable;

import java.util.Arrays;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;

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
        TelasTeste.TEXTOS.addAll(Arrays.asList("  ", "compras@cliente.example"));
        try {
            naEdt(() -> {
                ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
                ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
            });
            assertEquals(Arrays.asList("compras@cliente.example"), ((ContatoTable) campo(tela, "tblDestinatarios")).getObjects());
        } finally {
            TelasTeste.TEXTOS.clear();
        }
    }
}
