/*
 * Saves an invoice observation directly in the database, then drives the freight type screen on
 * the event thread. A new record with no description must fail validation. It is then given a
 * description, has the observation added twice, and is saved. The saved record is reloaded with a
 * cleared session and checked for its upper-cased description and for exactly one observation, the
 * one saved first. The class-level login runs before any screen is opened.
 */
package mentor.gui.frame.dadosbasicos.tipofrete;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A freight type, one of the register screens that other screens link to, opened from the menu and
 * saved through the screen with its invoice observation; without a description it is refused.
 */
public class TipoFreteFrameTest {

    /**
     * Logs in once for the whole class, before any screen is opened.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void salvaOTipoDeFreteComSuasObservacoes() throws Exception {
        ObsFaturamento obs = new ObsFaturamento();
        // nanoTime makes the name unique, so a lookup by "nome" matches this observation and not
        // one left by an earlier run.
        obs.setNome("FRETE " + System.nanoTime());
        obs.setObservacao("Frete por conta do destinatário");
        obs.setAtivo(1);
        // Saved in a plain session, outside the screen, so the observation already exists when the
        // screen looks it up.
        CoreBdUtil.getInstance().executeWork(s -> s.save(obs));
        TipoFreteFrame tela = abrir(TipoFreteFrame.class);
        assertNotNull(tela);

        String descricao = "cif " + System.nanoTime();
        // Called before the clicks below, so the observation lookup they start resolves to the one
        // just saved, by its unique name.
        TelasTeste.escolherNoFinder(ObsFaturamento.class, "nome", obs.getNome());
        naEdt(() -> {
            barra("Novo [Alt + 1]").doClick();
            tela.screenToCurrentObject();
            // The screen just cleared by "Novo" has no description yet, so validation must refuse
            // it before the description is typed.
            assertFalse(tela.isValidBeforeSave());
            ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
            // the observation found is added once, however often it is chosen
            ((AbstractButton) campo(tela, "btnAdicionarObservacoes")).doClick();
            ((AbstractButton) campo(tela, "btnAdicionarObservacoes")).doClick();
            barra("Salvar [Alt + 3]").doClick();
        });

        // After saving, the screen's current object carries the generated id.
        Long id = ((TipoFrete) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the next lookup read the row from the database instead of
        // returning the cached instance the screen saved.
        CoreBdUtil.getInstance().getSession().clear();
        TipoFrete salvo = (TipoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoFrete(), id);
        // The description is stored upper-cased, so "cif 123" comes back as "CIF 123".
        assertEquals(descricao.toUpperCase(), salvo.getDescricao());
        assertEquals(1, salvo.getObservacoes().size());
        assertEquals(obs.getIdentificador(), salvo.getObservacoes().get(0).getIdentificador());
    }

    /**
     * Returns the button of the main window's basic operation toolbar that matches the given hint
     * string, such as "Salvar [Alt + 3]".
     */
    private static AbstractButton barra(String dica) {
        return TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
