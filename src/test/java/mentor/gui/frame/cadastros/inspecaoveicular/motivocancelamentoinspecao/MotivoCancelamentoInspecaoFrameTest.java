/*
 * Types a new reason for cancelling an inspection on its screen, opened from the menu, ticks its
 * box and saves it through the toolbar. The test then reads the record back by its unique
 * description. The reason must belong to the logged company and have the flag set to 1. The
 * `finally` block deletes every record with that description, including when an assertion fails.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.motivocancelamentoinspecao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.MotivoCancelamentoInspecao;

import contato.swing.ContatoTextField;

import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A new reason for cancelling an inspection, typed on its screen opened from the menu and saved:
 * it is stored under the logged company, with the box the user ticked.
 */
public class MotivoCancelamentoInspecaoFrameTest {

    @Test
    public void motivoNovoSalvoComAEmpresaLogada() throws Exception {
        TelasTeste.entrar();
        // The `nanoTime` suffix keeps the description unique, so the query finds only this run's
        // record.
        String descricao = "CANCELADA " + System.nanoTime();
        try {
            MotivoCancelamentoInspecaoFrame tela = abrir(MotivoCancelamentoInspecaoFrame.class);
            naEdt(() -> {
                // "Novo" starts an empty record before the fields are filled; "Salvar" then stores
                // it.
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
                ((javax.swing.AbstractButton) campo(tela, "chkNaoExcluirTitulo")).setSelected(true);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            List<MotivoCancelamentoInspecao> salvos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from MotivoCancelamentoInspecao m where m.descricao = :d")
                    .setParameter("d", descricao).list());
            // Exactly one record must carry the description; on failure the screen messages
            // explain why.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvos.size());
            assertEquals(StaticObjects.getLogedEmpresa(), salvos.get(0).getEmpresa());
            // The ticked `chkNaoExcluirTitulo` box must be stored as 1.
            assertEquals((short) 1, salvos.get(0).getNaoExcluirTitulos().shortValue());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from MotivoCancelamentoInspecao m where m.descricao = :d").setParameter("d", descricao).list()) {
                    s.delete(o);
                }
                return null;
            });
        }
    }
}
