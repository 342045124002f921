package mentor.gui.frame.locacao.leituraprodativos;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.Test;

/**
 * The reading of the products of an asset, opened from the menu: "Calcular" lists the asset's
 * stock items only with the reading's date and the asset given, saying which is missing.
 */
public class LeituraProdAtivosFrameTest {

    @Test
    public void calcularSoComDataEAtivo() throws Exception {
        TelasTeste.entrar();
        LeituraProdAtivosFrame tela = abrir(LeituraProdAtivosFrame.class);
        MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTimeTextField) campo(tela, "txtDataMovimento")).setDate(null);
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
            ((ContatoDateTimeTextField) campo(tela, "txtDataMovimento")).setDate(new Date());
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
        });
        assertEquals("[Informe a data da leitura., Informe o ativo.]", MENSAGENS.toString());
        assertEquals(0, ((ContatoTable) campo(tela, "tblLeituraProdutosAtivosSaida")).getObjects().size());
    }
}
