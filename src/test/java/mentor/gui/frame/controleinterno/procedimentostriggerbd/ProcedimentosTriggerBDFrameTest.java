/*
 * Saves a database procedure from its screen the way the toolbar would: the screen is copied to
 * its object, checked, and confirmed only when the check passes. The first check runs with only a
 * description and must fail. The second runs with content, the trigger option and the
 * include-in-version box set, and the saved row is then looked up by its unique description,
 * checked and deleted.
 */
package mentor.gui.frame.controleinterno.procedimentostriggerbd;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import mentor.gui.TelasTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A database procedure saved from its screen as the toolbar does: refused while its content is
 * blank, then saved as a trigger, marked for the version, with what the screen holds.
 */
public class ProcedimentosTriggerBDFrameTest {

    @Test
    public void conteudoObrigatorioEntaoSalvaComoTrigger() throws Exception {
        TelasTeste.entrar();
        // nanoTime makes the description unique, so the lookup after saving finds just this
        // record.
        String descricao = "TRIGGER TESTE " + System.nanoTime();
        ProcedimentosTriggerBDFrame tela = abrir(ProcedimentosTriggerBDFrame.class);
        // Cleared so the message count after the run covers only this run.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // Starts a new record, so the fields typed below are those of a new procedure.
            tela.newAction();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
            // The check reads the object, not the screen, so the screen must be copied into it
            // first.
            tela.screenToCurrentObject();
            assertFalse(tela.isValidBeforeSave());
            ((ContatoTextArea) campo(tela, "txtConteudo")).setText("CREATE TRIGGER t AFTER INSERT ON x EXECUTE PROCEDURE p()");
            ((ContatoRadioButton) campo(tela, "rdbTrigger")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcIncluirVersao")).setSelected(true);
            tela.screenToCurrentObject();
            // Confirms only when the check passes, as the toolbar does.
            if (tela.isValidBeforeSave()) {
                tela.confirmAction();
            }
        });
        // Exactly one message is expected from the whole run, counting both the refusal and the
        // save.
        assertEquals(1, TelasTeste.MENSAGENS.size());
        // uniqueResult would throw if two rows shared the description; the unique description
        // avoids that.
        ProcedimentosTriggerBD salvo = CoreBdUtil.getInstance().executeWork(s -> (ProcedimentosTriggerBD) s.createQuery("from ProcedimentosTriggerBD p where p.descricao = :d")
                .setParameter("d", descricao).uniqueResult());
        try {
            // Choosing the trigger radio button stores type 1.
            assertEquals(Short.valueOf((short) 1), salvo.getTipo());
            assertEquals("CREATE TRIGGER t AFTER INSERT ON x EXECUTE PROCEDURE p()", salvo.getConteudo());
            // The checked include-in-version box is stored as 1.
            assertEquals(Short.valueOf((short) 1), salvo.getIncluirVersao());
        } finally {
            // The saved row is removed even when a check above fails.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(salvo));
                return null;
            });
        }
    }
}
