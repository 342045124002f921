/*
 * Logs in once, then saves a bank entry model with a unique name and a fixed registration date.
 * The test points the listing's menu node at its jasper report, opens the listing screen and
 * limits the code range to the saved model's identifier. It checks the rendered text for the name,
 * the date, the flag texts and the one-record total. The model is deleted in finally whether or
 * not the check passes.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.gui.ImpressaoTeste.relatorioDoNodo;
import static mentor.gui.ImpressaoTeste.visualizar;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import contato.swing.ContatoIntegerTextField;

import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.relatorios.ListatemModeloLancamentoBancario;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The basic data's listings, printed from their screens opened from the menu.
 */
public class RelatoriosDadosBasicosTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * The bank entry models of the codes typed, with the list report set on the menu node.
     */
    @Test
    public void modelosDeLancamentoBancario() throws Exception {
        ModeloLancBancario modelo = new ModeloLancBancario();
        // The nanoTime suffix keeps the name unique between runs, so the contains check finds this
        // record.
        modelo.setNome("TARIFA BANCARIA " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setNaoContabilizarMov((short) 0);
        // GregorianCalendar months start at zero, so 2 is March and the report shows 14/03/2026.
        modelo.setDataCadastro(new GregorianCalendar(2026, 2, 14).getTime());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        ModeloLancBancario salvo = (ModeloLancBancario) Service.simpleSave(new CoreBaseDAO(), modelo);
        try {
            relatorioDoNodo(ListatemModeloLancamentoBancario.class, "LISTAGEM_MODELO_LANCAMENTO_BANCARIO.jasper");
            ListatemModeloLancamentoBancario tela = abrir(ListatemModeloLancamentoBancario.class);
            // Start and end code are the same identifier, so only this model is listed, giving
            // "Total geral (1 registros)".
            naEdt(() -> {
                ((ContatoIntegerTextField) campo(tela, "txtCodigoInicial")).setInteger(salvo.getIdentificador().intValue());
                ((ContatoIntegerTextField) campo(tela, "txtCodigoFinal")).setInteger(salvo.getIdentificador().intValue());
            });
            List<String> t = visualizar(tela);
            // Sim must come directly before Não in the rendered text, matching the flags set to 1
            // and 0 above.
            assertTrue(t.toString(), t.contains(salvo.getNome()) && t.contains("14/03/2026") && t.indexOf("Sim") + 1 == t.indexOf("Não")
                    && t.contains("Total geral (1 registros)"));
        } finally {
            Service.simpleDelete(new CoreBaseDAO(), salvo);
        }
    }
}
