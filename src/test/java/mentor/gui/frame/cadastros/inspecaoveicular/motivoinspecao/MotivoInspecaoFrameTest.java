/*
 * Saves a new inspection reason from its screen, opened from the menu, with an inspection type
 * picked in the finder. The type is saved first under a description based on the reason's. The
 * toolbar starts the record, the description is typed, the finder picks the type, and the add
 * button and the toolbar save finish the screen work. The stored reason must belong to the logged
 * company and hold that type. The `finally` block removes the reasons and then the type.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.motivoinspecao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.MotivoInspecaoVeicular;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoButton;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A new inspection reason, with an inspection type picked in the finder, saved through its screen
 * opened from the menu: it is stored under the logged company with its type.
 */
public class MotivoInspecaoFrameTest {

    @Test
    public void motivoNovoSalvoComAEmpresaLogada() throws Exception {
        TelasTeste.entrar();
        String descricao = "MOTIVO " + System.nanoTime();
        TipoInspecao tipo = new TipoInspecao();
        tipo.setDescricao("TIPO " + descricao);
        tipo.setDataCadastro(new Date());
        // The type is saved with no company set.
        CoreBdUtil.getInstance().executeWork(s -> s.save(tipo));
        try {
            MotivoInspecaoFrame tela = abrir(MotivoInspecaoFrame.class);
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
            });
            // The finder runs between the two blocks: after the description is typed and before
            // `btnAddTipoInspecao` adds the chosen type.
            TelasTeste.escolherNoFinder(TipoInspecao.class, "descricao", tipo.getDescricao());
            naEdt(() -> {
                ((ContatoButton) campo(tela, "btnAddTipoInspecao")).doClick();
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            List<MotivoInspecaoVeicular> salvos = CoreBdUtil.getInstance().executeWork(s -> {
                List<MotivoInspecaoVeicular> l = s.createQuery("from MotivoInspecaoVeicular m where m.descricao = :d").setParameter("d", descricao).list();
                // Calling `size()` inside the session loads each reason's type list, so the
                // assertions can read it after `executeWork` returns.
                l.forEach(m -> m.getTipoInspecao().size());
                return l;
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvos.size());
            assertEquals(StaticObjects.getLogedEmpresa(), salvos.get(0).getEmpresa());
            // The first entry of the reason's type list wraps the saved type, which
            // `getTipoInspecao()` returns.
            assertEquals(tipo, salvos.get(0).getTipoInspecao().get(0).getTipoInspecao());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from MotivoInspecaoVeicular m where m.descricao = :d").setParameter("d", descricao).list()) {
                    s.delete(o);
                }
                // The flush makes the reason deletes run before the type they point to is deleted.
                // The type is merged because it was saved in another session.
                s.flush();
                s.delete(s.merge(tipo));
                return null;
            });
        }
    }
}
