package mentor.gui.frame.cadastros.inspecaoveicular.evidenciaobjetiva;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.EvidenciaObjetiva;

import contato.swing.ContatoMaskTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The code of a new objective evidence, completed on leaving its field as the screen opened from
 * the menu does it: a blank field takes the next code after the highest, an element (four digits)
 * or a group (two) its next evidence, and a full code already in use or past the next free one is
 * refused.
 */
public class EvidenciaObjetivaFrameTest {

    private static final EvidenciaObjetiva PRIMEIRA = evidencia("990100");
    private static final EvidenciaObjetiva ULTIMA = evidencia("990103");

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(PRIMEIRA);
            s.save(ULTIMA);
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (EvidenciaObjetiva e : Arrays.asList(PRIMEIRA, ULTIMA)) {
                s.delete(s.get(EvidenciaObjetiva.class, e.getIdentificador()));
            }
            return null;
        });
    }

    @Test
    public void completaOCodigoAoSairDoCampoERecusaOsInvalidos() throws Exception {
        EvidenciaObjetivaFrame tela = abrir(EvidenciaObjetivaFrame.class);
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        ContatoMaskTextField grupo = campo(tela, "txtGrupo");

        assertEquals("990104", sair(grupo, ""));
        assertEquals("990104", sair(grupo, "9901"));
        assertEquals("990104", sair(grupo, "99"));
        MENSAGENS.clear();
        recusar(grupo, "990103");
        recusar(grupo, "990105");
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.size() >= 2));
        // a screen opened before in the same run may answer a refusal twice; each refusal says its own message
        assertEquals(Arrays.asList("Este codigo já esta em uso!", "Primeiro cadastre um codigo anterior!"), new ArrayList<>(new LinkedHashSet<>(MENSAGENS)));
    }

    private static String sair(ContatoMaskTextField campo, String texto) throws Exception {
        naEdt(() -> {
            campo.setText(texto);
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
        return campo.getText().replaceAll("\\D", "");
    }

    /**
     * A refused code clears the field; the screen's type check then reads the cleared field and
     * throws, as the screen does, after the refusal is shown.
     */
    private static void recusar(ContatoMaskTextField campo, String texto) throws Exception {
        try {
            sair(campo, texto);
        } catch (StringIndexOutOfBoundsException ex) {
            assertEquals("", campo.getText().replaceAll("\\D", ""));
        }
    }

    private static EvidenciaObjetiva evidencia(String codigo) {
        EvidenciaObjetiva e = new EvidenciaObjetiva();
        e.setCodigo(codigo);
        e.setDescricao("EVIDENCIA " + codigo);
        e.setDataCadastro(new Date());
        return e;
    }
}
