/*
 * Checks the mobile options screen, opened from the menu as a user would open it. One run on the
 * Swing event thread creates or edits the options with customer registration and stock blocking
 * both ticked, and saving is refused with the required-field message. A second run unticks
 * registration, saves again and opens the synchronization options. The saved record is then read
 * back from the database by its new identifier, and its two flags must match the boxes. MENSAGENS
 * collects the messages the screen shows, so it is cleared before the save and serves as the
 * failure text of each assertion.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesmobile;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.OpcoesMobile;

import contato.swing.ContatoCheckBox;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The mobile options, on their screen opened from the menu: a customer registration allowed on
 * the mobile asks its defaults; without it the options are saved and found again.
 */
public class OpcoesMobileFrameTest {

    @Test
    public void opcoesSalvasEEncontradas() throws Exception {
        TelasTeste.entrar();
        OpcoesMobileFrame tela = abrir(OpcoesMobileFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        MENSAGENS.clear();
        naEdt(() -> {
            // The toolbar offers Novo when the screen has no current record and Editar when one is
            // loaded, so the test works whether or not options were saved by an earlier run.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(),
                    tela.getCurrentObject() == null ? "Novo [Alt + 1]" : "Editar [Alt + 2]").doClick();
            ((ContatoCheckBox) campo(tela, "chcPermitirCadastroCliente")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcBloquearCasoSemEstoque")).setSelected(true);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // With customer registration allowed, the save is expected to stop on the required
        // activity-branch default rather than persist.
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Ramo atividade é obrigatório."));
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcPermitirCadastroCliente")).setSelected(false);
            // With registration unticked, the same save no longer needs the branch and is expected
            // to go through.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            // "Opções de sincronização" opens its dialog, which does nothing more
            tela.processOption(OptionMenu.newInstance().setIdOption(1));
        });
        // The identifier is only present if the second save succeeded, so a null here means that
        // save failed too.
        Long id = ((OpcoesMobile) tela.getCurrentObject()).getIdentificador();
        assertNotNull(MENSAGENS.toString(), id);
        // The record is read in its own session by its key, so the check sees what was stored
        // rather than the screen's object.
        OpcoesMobile lida = CoreBdUtil.getInstance().executeWork(s -> s.get(OpcoesMobile.class, id));
        // Check boxes are persisted as shorts, 1 for ticked and 0 for unticked.
        assertEquals(Short.valueOf((short) 1), lida.getBloquearSemEstoque());
        assertEquals(Short.valueOf((short) 0), lida.getPermitirCadastroCliente());
    }
}
