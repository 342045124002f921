/*
 * Checks, through the real screens, that origins saved on the origin screen reach the prospection
 * screen's origin combo only when active. Each origin is made by cadastrar, which clicks Novo and
 * Salvar on the shared toolbar on the event thread and records the saved object in criadas. apagar
 * deletes everything in criadas once all the class's tests have run. The test then opens the
 * prospection screen and looks each origin up in its combo with indice, which compares by equals.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Origins of prospection registered on their screen, opened from the menu: a new origin starts
 * active, and the prospection of people offers only the active ones.
 */
public class OrigemProspeccaoPessoasFrameTest {

    private static final List<Object> criadas = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (Object o : criadas) {
            new CoreBaseDAO().delete(o);
        }
    }

    @Test
    public void aProspeccaoOfereceSoAsOrigensAtivas() throws Exception {
        // The nanosecond time makes both descriptions unique to this run, so the combo lookups can
        // only match the two origins saved here.
        String marca = String.valueOf(System.nanoTime());
        OrigemProspeccaoPessoas ativa = cadastrar("FEIRA " + marca, true);
        OrigemProspeccaoPessoas inativa = cadastrar("JORNAL " + marca, false);

        ProspeccaoPessoasFrame prospeccao = abrir(ProspeccaoPessoasFrame.class);
        assertNotNull("the screen opens from the menu once an origin exists", prospeccao);
        ContatoComboBox origens = campo(campo(prospeccao, "cmbOrigemProspeccao"), "contatoComboBox");
        // The active origin's check goes through TelasTeste.esperar as a lambda. The inactive one
        // is then checked directly against the same combo.
        assertTrue("the active origin is offered", TelasTeste.esperar(() -> indice(origens, ativa) >= 0));
        assertFalse("the inactive one is not", indice(origens, inativa) >= 0);
    }

    private static OrigemProspeccaoPessoas cadastrar(String descricao, boolean ativa) throws Exception {
        OrigemProspeccaoPessoasFrame tela = abrir(OrigemProspeccaoPessoasFrame.class);
        naEdt(() -> {
            // Novo is clicked before any field is filled, so the assertion after it reads the
            // Ativo box as the new record leaves it. Only then does the test overwrite it with the
            // wanted state.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            assertTrue("a new origin starts active", ((ContatoCheckBox) campo(tela, "chcAtivo")).isSelected());
            ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
            ((ContatoCheckBox) campo(tela, "chcAtivo")).setSelected(ativa);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // After Salvar, the screen's current object is the saved origin. A null identifier fails
        // the test before the origin is recorded for deletion.
        OrigemProspeccaoPessoas salva = (OrigemProspeccaoPessoas) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());
        criadas.add(salva);
        return salva;
    }

    /**
     * Returns the origin's position among the combo's items by equals, or -1 when it is absent.
     * The test uses it only as a membership check.
     */
    private static int indice(ContatoComboBox combo, OrigemProspeccaoPessoas origem) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (origem.equals(combo.getItemAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
