/*
 * Types a lowercase description on a new express machine product classification and saves it from
 * the toolbar. It then checks that exactly one row exists under the uppercase description,
 * belonging to the logged company. That row is deleted afterwards even when an assertion fails.
 */
package mentor.gui.frame.cadastros.locacao.classificacaoprodutosmaquinasexpresso;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;

import contato.swing.ContatoTextField;

import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A new classification of the express machines' products, typed in lower case on its screen
 * opened from the menu and saved: it is stored in upper case under the logged company.
 */
public class ClassificacaoProdMaqExpressoFrameTest {

    @Test
    public void classificacaoNovaSalvaComAEmpresaLogada() throws Exception {
        TelasTeste.entrar();
        // Lowercase text makes the uppercase conversion visible, and the nanoTime suffix keeps the
        // description unique to this run.
        String descricao = "betoneiras " + System.nanoTime();
        try {
            ClassificacaoProdMaqExpressoFrame tela = abrir(ClassificacaoProdMaqExpressoFrame.class);
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // Searched under the uppercase form, since that is what the save stores.
            List<ClassificacaoProdMaqExpresso> salvas = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from ClassificacaoProdMaqExpresso c where c.descricao = :d")
                    .setParameter("d", descricao.toUpperCase()).list());
            // One row, not zero or two; the screen messages are the failure text.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvas.size());
            assertEquals(StaticObjects.getLogedEmpresa(), salvas.get(0).getEmpresa());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Delete by the uppercase description so a row saved under it is found.
                for (Object o : s.createQuery("from ClassificacaoProdMaqExpresso c where c.descricao = :d").setParameter("d", descricao.toUpperCase()).list()) {
                    s.delete(o);
                }
                return null;
            });
        }
    }
}
