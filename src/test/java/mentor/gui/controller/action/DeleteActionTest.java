/*
 * Seeds or reads the state with sigla AC, shows it on the state screen, and presses the toolbar's
 * Delete. The test then expects the linked-records message naming cidade and id_uf with the
 * state's identifier, and the state still in the database.
 */
package mentor.gui.controller.action;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.gui.TelasTeste;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolbar's Delete on a record that others still refer to: the database refuses, the record
 * stays, and the user is told which table holds the records linked to it.
 */
public class DeleteActionTest {

    private static UnidadeFederativa uf;

    /**
     * semeado gives the seeded AC state, which other records are expected to refer to.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            uf = semeado(s, UnidadeFederativa.class, "sigla", "AC");
            return null;
        });
    }

    @Test
    public void registroVinculadoNaoEhApagadoEDizQuemOUsa() throws Exception {
        UnidadeFederativaFrame tela = abrir(UnidadeFederativaFrame.class);
        MENSAGENS.clear();
        // Setting, showing and deleting all run on the event thread in that order, so the delete
        // acts on the record just put on screen.
        naEdt(() -> {
            tela.setCurrentObject(uf);
            tela.currentObjectToScreen();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick();
        });
        // The message names the referring table and column, e.g. "cidade (id_uf = 12)" for a state
        // with identifier 12.
        String esperada = "Existem registros vinculados ao registro que você está tentando excluir. cidade (id_uf = " + uf.getIdentificador() + ")";
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains(esperada));
        // Read again in a fresh work, the state must still be there.
        assertNotNull(CoreBdUtil.getInstance().executeWork(s -> s.get(UnidadeFederativa.class, uf.getIdentificador())));
    }
}
