/*
 * Checks the dynamic observation screen. It saves an observation whose text holds two distinct
 * tokens, one of them twice, and chooses it by typing its id and losing focus. The token table
 * must list each token once in first-seen order. The value typed for each token must replace every
 * occurrence in the rebuilt text. The observation is deleted at the end.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.event.FocusEvent;
import java.util.Arrays;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The dynamic observation screen, opened from the menu: the observation chosen by its code lists
 * its typed tokens once each, and the text is built again with each value typed in the table.
 */
public class ObjectObsDinamicaPanelFrameTest {

    @Test
    public void tokensDaObservacaoEscolhidaMontamOTexto() throws Exception {
        TelasTeste.entrar();
        ObjectObsDinamica obs = CoreBdUtil.getInstance().executeWork(s -> {
            ObjectObsDinamica o = new ObjectObsDinamica();
            // Tokens are the names between @ signs: aux.data appears twice and aux.motorista once,
            // so the table should have two rows.
            o.setObservacao("Entrega em @aux.data@ por @aux.motorista@; confirmar @aux.data@.");
            s.save(o);
            return o;
        });
        try {
            ObjectObsDinamicaPanelFrame tela = TelasTeste.abrir(ObjectObsDinamicaPanelFrame.class);
            SearchEntityFrame observacao = campo(tela, "pnlObservacao");
            TelasTeste.MENSAGENS.clear();
            ContatoTable tokens = campo(tela, "tblTokens");
            naEdt(() -> {
                // Typing the id and firing focusLost is how the search panel looks a record up by
                // code without the finder.
                observacao.getTxtIdentificadorCodigo().setText(obs.getIdentificador().toString());
                observacao.focusLost(new FocusEvent(observacao.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, tokens.getRowCount());
            // Column 0 holds the token names in the order they first appear in the text.
            assertEquals(Arrays.asList("aux.data", "aux.motorista"), Arrays.asList(tokens.getValueAt(0, 0), tokens.getValueAt(1, 0)));
            naEdt(() -> {
                // Column 1 takes the value. "15/03" must replace both aux.data occurrences, as the
                // expected text shows.
                tokens.setValueAt("15/03", 0, 1);
                tokens.setValueAt("Joao", 1, 1);
            });
            assertEquals("Entrega em 15/03 por Joao; confirmar 15/03.", ((ContatoTextArea) campo(tela, "txtObservacao")).getText());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(ObjectObsDinamica.class, obs.getIdentificador()));
                return null;
            });
        }
    }
}
