/*
 * Checks on the product classification screen that a registration date survives a round trip
 * through the screen's fields, and that the code field, on losing focus, accepts a code only under
 * a registered higher level. It uses one classification saved for the test and deleted afterwards.
 */
package mentor.gui.frame.vendas.classificacaoprodutos;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;

import contato.swing.ContatoMaskTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The product classification's code checked as its field is left: a code whose level above is not
 * registered is refused and cleared; one under a registered level stands.
 */
public class ClassificacaoProdutosFrameTest {

    /**
     * Calls each focus listener's focusLost directly, as leaving the field would, so no window
     * needs real focus.
     */
    private static void sair(ContatoMaskTextField campo) {
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    @Test
    public void codigoSoSobClassificacaoAnteriorCadastrada() throws Exception {
        TelasTeste.entrar();
        ClassificacaoProdutos grupo = new ClassificacaoProdutos();
        grupo.setCodigo("901000000");
        grupo.setDescricao("GRUPO DE TESTE");
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        // A fixed date, so the assertion compares exactly the value saved.
        Date cadastro = new SimpleDateFormat("dd/MM/yyyy").parse("15/01/2020");
        grupo.setDataCadastro(cadastro);
        CoreBdUtil.getInstance().executeWork(s -> s.save(grupo));
        try {
            ClassificacaoProdutosFrame tela = abrir(ClassificacaoProdutosFrame.class);
            // Saved again, a classification keeps its registration date.
            naEdt(() -> {
                // Shown on the screen and read back without saving; the date must come back
                // unchanged from the fields.
                tela.setCurrentObject(grupo);
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
            });
            assertEquals(cadastro, ((ClassificacaoProdutos) tela.getCurrentObject()).getDataCadastro());
            ContatoMaskTextField codigo = campo(tela, "txtGrupo");
            MENSAGENS.clear();
            naEdt(() -> {
                // No classification with first level 902 exists, so the code is refused and the
                // field emptied.
                codigo.setText("902.003.000");
                sair(codigo);
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Classificação anterior não cadastrada."));
            // Only digits are compared, so the mask's separators do not count.
            assertEquals("", codigo.getText().replaceAll("\\D", ""));
            MENSAGENS.clear();
            naEdt(() -> {
                // 901 is the saved group's first level, so this code stands.
                codigo.setText("901.003.000");
                sair(codigo);
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.isEmpty());
            assertEquals("901003000", codigo.getText().replaceAll("\\D", ""));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The group was saved in another session, so it is merged into this one before
                // being deleted.
                s.delete(s.merge(grupo));
                return null;
            });
        }
    }
}
