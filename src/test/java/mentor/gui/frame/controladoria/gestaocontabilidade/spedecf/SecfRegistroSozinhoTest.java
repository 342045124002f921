/*
 * Checks three SPED ECF register screens opened on their own. For each pair in TELAS, the test
 * clicks New on the toolbar, adds two rows with the screen's own New button and saves. It then
 * reloads each saved row by its id and deletes it through the entity class paired with the screen.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;

/**
 * A register of the SPED ECF opened alone from the menu: New, two rows added with its own button,
 * Save; both rows are saved and the screen finds each again by its id.
 */
public class SecfRegistroSozinhoTest {

    /**
     * Pairs each screen with the entity class of its rows. The entity class is needed to delete a
     * row by its id.
     */
    private static final Object[][] TELAS = {
        {SecfRegistroL210Frame.class, SecfInfComposicaoCustosLucroReal.class},
        {SecfRegistroM300Frame.class, SecfLancParteALalur.class},
        {SecfRegistroX300Frame.class, SecfOperExteriorExportacao.class}};

    @Test
    public void cadaRegistroSalvaSuasDuasLinhasEAsAchaDeNovo() throws Exception {
        // Logs in once before the loop, so every screen opens in the same session.
        TelasTeste.entrar();
        for (Object[] t : TELAS) {
            SecfRegistroBaseFrame tela = (SecfRegistroBaseFrame) abrir((Class<?>) t[0]);
            ContatoTable tabela = campo(tela, "tblRegistros");
            naEdt(() -> {
                barra("Novo [Alt + 1]").doClick();
                botao(tela, "Novo").doClick();
                botao(tela, "Novo").doClick();
                barra("Salvar [Alt + 3]").doClick();
            });
            // Copied because findFromPrimaryKey replaces the table's contents while the saved rows
            // are still being walked.
            List<Object> salvos = new ArrayList<>(tabela.getObjects());
            assertEquals(t[0] + " " + TelasTeste.MENSAGENS, 2, salvos.size());
            for (Object o : salvos) {
                Long id = (Long) PropertyUtils.getProperty(o, "identificador");
                assertNotNull(t[0] + " " + TelasTeste.MENSAGENS, id);
                naEdt(() -> tela.findFromPrimaryKey(id, false));
                // After the lookup, the first row must be the one with that id.
                assertEquals(t[0].toString(), id, PropertyUtils.getProperty(tabela.getObjects().get(0), "identificador"));
                // Deletes the row by its entity class and id right after checking it, so no
                // cleanup list is needed.
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.get((Class<?>) t[1], id));
                    return null;
                });
            }
        }
    }

    /**
     * Finds a main toolbar button by its tooltip, for example "Salvar [Alt + 3]".
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
