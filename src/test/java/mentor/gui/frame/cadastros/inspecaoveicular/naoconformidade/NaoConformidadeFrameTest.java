/*
 * Checks how the non-conformity screen, opened from the menu, completes a code when its field
 * loses focus. Each test saves two codes in its own group and fires every focus listener of the
 * field directly. It reads the code with mask characters removed. It checks the proposed code and
 * that the analytic option is selected. Each test's `finally` block deletes its two saved records
 * by identifier.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.naoconformidade;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.NaoConformidade;

import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A new non-conformity from the menu, its code left blank: the screen proposes the code after the
 * highest one guardadas, an analytic one.
 */
public class NaoConformidadeFrameTest {

    @Test
    public void codigoEmBrancoTomaOSeguinteAoMaior() throws Exception {
        TelasTeste.entrar();
        // The stored codes are 990100 and 990103, so the highest is 990103 and the next code is
        // 990104.
        List<NaoConformidade> guardadas = Arrays.asList(naoConformidade("990100"), naoConformidade("990103"));
        CoreBdUtil.getInstance().executeWork(s -> {
            guardadas.forEach(s::save);
            return null;
        });
        try {
            NaoConformidadeFrame tela = abrir(NaoConformidadeFrame.class);
            ContatoMaskTextField grupo = campo(tela, "txtGrupo");
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                // A blank field is set, then `focusLost` is called on each listener, just as
                // leaving the field would.
                grupo.setText("");
                for (FocusListener l : grupo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(grupo, FocusEvent.FOCUS_LOST));
                }
            });
            // Non-digits are stripped so the comparison ignores the field's mask.
            assertEquals("990104", grupo.getText().replaceAll("\\D", ""));
            assertTrue(((ContatoRadioButton) campo(tela, "rdbAnalitica")).isSelected());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                guardadas.forEach(n -> s.delete(s.get(NaoConformidade.class, n.getIdentificador())));
                return null;
            });
        }
    }

    /**
     * The code typed in part on a new non-conformity: a group and element (GGEE) take the next
     * number of the element, a group alone (GG) the next of its highest element, and a whole
     * free code that follows the highest is kept, analytic, with no message.
     */
    @Test
    public void codigoDigitadoEmParteSeCompleta() throws Exception {
        TelasTeste.entrar();
        // Group 98 is separate from the other test's group 99, so neither test sees the other's
        // records.
        List<NaoConformidade> guardadas = Arrays.asList(naoConformidade("980100"), naoConformidade("980103"));
        CoreBdUtil.getInstance().executeWork(s -> {
            guardadas.forEach(s::save);
            return null;
        });
        try {
            NaoConformidadeFrame tela = abrir(NaoConformidadeFrame.class);
            ContatoMaskTextField grupo = campo(tela, "txtGrupo");
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            // Messages are cleared here, so the empty check at the end covers only these three
            // entries.
            TelasTeste.MENSAGENS.clear();
            // "9801" is group 98, element 01; the highest code there is 980103, so it becomes
            // 980104. "98" alone leads to the same code, and the full free code 980104 is kept.
            assertEquals("980104", digitar(grupo, "9801"));
            assertEquals("980104", digitar(grupo, "98"));
            assertEquals("980104", digitar(grupo, "980104"));
            assertTrue(((ContatoRadioButton) campo(tela, "rdbAnalitica")).isSelected());
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.isEmpty());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                guardadas.forEach(n -> s.delete(s.get(NaoConformidade.class, n.getIdentificador())));
                return null;
            });
        }
    }

    /**
     * Sets the text and fires every focus-lost listener. It returns the field's digits after the
     * screen's handling.
     */
    private static String digitar(ContatoMaskTextField grupo, String codigo) throws Exception {
        naEdt(() -> {
            grupo.setText(codigo);
            for (FocusListener l : grupo.getFocusListeners()) {
                l.focusLost(new FocusEvent(grupo, FocusEvent.FOCUS_LOST));
            }
        });
        return grupo.getText().replaceAll("\\D", "");
    }

    /**
     * Built but not saved; each test saves these records itself.
     */
    private static NaoConformidade naoConformidade(String codigo) {
        NaoConformidade n = new NaoConformidade();
        n.setCodigo(codigo);
        n.setDescricao("NAO CONFORMIDADE " + codigo);
        n.setDataCadastro(new Date());
        return n;
    }
}
