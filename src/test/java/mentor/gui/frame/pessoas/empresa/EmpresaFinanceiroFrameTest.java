package mentor.gui.frame.pessoas.empresa;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import org.junit.Test;

/**
 * The company of the financial settings typed by its code on their screen: a company that exists
 * is shown with its name; an unknown code says so and empties the company.
 */
public class EmpresaFinanceiroFrameTest {

    @Test
    public void empresaDigitadaPeloCodigo() throws Exception {
        TelasTeste.entrar();
        EmpresaFinanceiroFrame tela = TelasTeste.abrir(EmpresaFinanceiroFrame.class);
        ContatoLongTextField codigo = campo(tela, "txtIdentificadorEmpresa");
        ContatoTextField nome = campo(tela, "txtNomeEmpresa");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            codigo.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), StaticObjects.getLogedEmpresa().getPessoa().getNome(), nome.getText());
        naEdt(() -> {
            codigo.setLong(StaticObjects.getLogedEmpresa().getIdentificador() + 999999L);
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
        assertEquals("[Empresa inexistente!]", TelasTeste.MENSAGENS.toString());
        assertNull(codigo.getLong());
        assertEquals("", nome.getText());
    }
}
