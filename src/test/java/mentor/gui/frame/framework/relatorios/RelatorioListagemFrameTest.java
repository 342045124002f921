/*
 * Saves one bank entry model directly, opens its screen, sets the list report's identifier range
 * to that model alone and prints it for viewing. The printed texts must hold the model's name and
 * a total of one record, and the model is deleted in the finally block whatever the outcome.
 */
package mentor.gui.frame.framework.relatorios;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import contato.swing.ContatoLongTextField;

import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.ModeloLancamentoBancarioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

/**
 * The list report that the toolbar's Imprimir offers on the bank entry models' screen, whose list
 * query selects the identifier, name and flag into the model.
 */
public class RelatorioListagemFrameTest {

    @Test
    public void listagemDosModelosDeLancamentoBancario() throws Exception {
        TelasTeste.entrar();
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setNome("LISTADO " + System.nanoTime());
        modelo.setAtivo((short) 1);
        // Saved directly so its identifier is known for the range below.
        CoreBdUtil.getInstance().executeWork(s -> s.save(modelo));
        try {
            TelasTeste.abrir(ModeloLancamentoBancarioFrame.class);
            // Cleared so that a failed print reports only the messages of this test.
            TelasTeste.MENSAGENS.clear();
            RelatorioListagemFrame listagem = RelatoriosTeste.painelImpresso(RelatorioListagemFrame.class);
            JasperPrint impresso = RelatoriosTeste.visualizado(() -> {
                ((ContatoLongTextField) TelasTeste.campo(listagem, "txtIdInicial")).setLong(modelo.getIdentificador());
                ((ContatoLongTextField) TelasTeste.campo(listagem, "txtIdFinal")).setLong(modelo.getIdentificador());
                // The print shows the range from the model's identifier to the same identifier,
                // which is a single record.
                listagem.print("", RelatorioService.VISUALIZAR);
            });
            assertNotNull(TelasTeste.MENSAGENS.toString(), impresso);
            List<String> textos = RelatoriosTeste.textos(impresso);
            assertTrue(textos.toString(), textos.contains(modelo.getNome()) && textos.contains("Total de registros: 1"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // merge brings the model into this session before it is deleted.
                s.delete(s.merge(modelo));
                return null;
            });
        }
    }
}
