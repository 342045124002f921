/*
 * Two tests of the receipt model screen. One types a token in the auxiliary-token dialog through a
 * handler registered before the screen opens it, then checks where the token lands in the title.
 * The other fills the title and content and checks that the preview holds exactly those two texts.
 */
package mentor.gui.frame.configuracoes.recibo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import contato.swing.ContatoTextField;

import java.util.Arrays;
import java.util.List;

import javax.swing.text.JTextComponent;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.tokens.TokensAuxFrame;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

/**
 * A receipt model from the menu: the auxiliary token named in its dialog goes into the title at
 * the caret, wrapped in "@" like the fixed tokens.
 */
public class ModeloReciboFrameTest {

    @Test
    public void tokenAuxiliarEntraNoTitulo() throws Exception {
        TelasTeste.entrar();
        // Registered before the button opens the dialog; it types the token with a leading @ and a
        // trailing space, then confirms with Ok.
        TelasTeste.aoAbrir(TokensAuxFrame.class, w -> {
            try {
                ((ContatoTextField) campo(w, "txtToken")).setText("@numeroContrato ");
            } catch (ReflectiveOperationException ex) {
                // campo's checked exception is rethrown unchecked so that the handler can stay a
                // lambda.
                throw new IllegalStateException(ex);
            }
            botao(w, "Ok").doClick();
        });
        ModeloReciboFrame tela = abrir(ModeloReciboFrame.class);
        JTextComponent titulo = campo(tela, "txtTitulo");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            titulo.setText("Contrato  ");
            // Title "Contrato" plus two spaces with the caret at 9, after the first space: the
            // typed @ and trailing space give @numeroContrato@ between the spaces, and the second
            // space stays last.
            titulo.setCaretPosition(9);
            botao(tela, "Tokens Auxiliares").doClick();
        });
        assertEquals("Contrato @numeroContrato@ ", titulo.getText());
    }

    /**
     * The preview shows the receipt with the title and the text as they stand in the editors.
     */
    @Test
    public void previewComTituloEConteudoDosEditores() throws Exception {
        TelasTeste.entrar();
        ModeloReciboFrame tela = abrir(ModeloReciboFrame.class);
        // Cleared so that a null print is explained by this preview's messages only.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((JTextComponent) campo(tela, "txtTitulo")).setText("Recibo de Aluguel");
            ((JTextComponent) campo(tela, "txtConteudo")).setText("Recebemos a quantia do aluguel de marco.");
        });
        JasperPrint visto = RelatoriosTeste.visualizado(() -> botao(tela, "Preview").doClick());
        assertNotNull(TelasTeste.MENSAGENS.toString(), visto);
        List<String> textos = RelatoriosTeste.textos(visto);
        // Only the two typed texts, title first, are expected in the printed report.
        assertEquals(Arrays.asList("Recibo de Aluguel", "Recebemos a quantia do aluguel de marco."), textos);
    }
}
