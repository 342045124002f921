/*
 * Drives the managerial index screen through its toolbar and line buttons on the event thread,
 * then checks the outcome. The first test saves an index, reads it back from the database and
 * deletes it there. The second checks that a variable given at the prompt lands in both the
 * formula field and the selected line. The formula field edits whichever row is selected, so each
 * test selects a row before typing.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A managerial index typed on its screen opened from the menu: lines added and removed are
 * numbered in the table's order, each with the expression typed for it, and saved in that order.
 */
public class IndiceGerencialFrameTest {

    @Test
    public void indiceSalvoComSuasLinhasNumeradas() throws Exception {
        TelasTeste.entrar();
        IndiceGerencialFrame tela = abrir(IndiceGerencialFrame.class);
        ContatoTable linhas = campo(tela, "tblLinhas");
        JTextComponent formula = campo(campo(tela, "pnlExpressao"), "txtFormula");
        naEdt(() -> {
            // The toolbar button is found by its label, shortcut text included.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("margem");
            for (int i = 0; i < 3; i++) {
                ((AbstractButton) campo(tela, "btnNovaLinha")).doClick();
            }
            // Three lines are added and the first is removed, leaving two. They come back numbered
            // 1 and 2, so numbering follows table position, not the order added.
            linhas.setRowSelectionInterval(0, 0);
            ((AbstractButton) campo(tela, "btnRemoverLinha")).doClick();
            String[][] dados = {{"RECEITA", "@3100@"}, {"DOBRO", "@linha_1@ * 2"}};
            for (int i = 0; i < 2; i++) {
                // The row must be selected before typing, because the formula field writes into
                // the selected line.
                linhas.setRowSelectionInterval(i, i);
                // Column 2 holds the line's description.
                linhas.getModel().setValueAt(dados[i][0], i, 2);
                formula.setText(dados[i][1]);
            }
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        IndiceGerencial salvo = (IndiceGerencial) tela.getCurrentObject();
        // An identifier exists only if the save went through; otherwise the captured messages show
        // why.
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvo.getIdentificador());
        List<String> lidas = CoreBdUtil.getInstance().executeWork(s -> {
            List<String> ret = new ArrayList<>();
            IndiceGerencial i = s.get(IndiceGerencial.class, salvo.getIdentificador());
            ret.add(i.getDescricao());
            for (LinhasIndiceGerencial l : i.getLinhas()) {
                ret.add(l.getIndice() + " " + l.getDescricao() + " " + l.getExpressao());
            }
            // The index is deleted in the same unit of work that read it, so nothing is left
            // behind.
            s.delete(i);
            return ret;
        });
        // The description comes back as MARGEM, though it was typed as margem.
        assertEquals("[MARGEM, 1.0 RECEITA @3100@, 2.0 DOBRO @linha_1@ * 2]", lidas.toString());
    }

    /**
     * "Variável" puts the variable named in its prompt, between its marks, where the cursor
     * stands in the line's expression.
     */
    @Test
    public void variavelDigitadaEntraNaExpressao() throws Exception {
        TelasTeste.entrar();
        IndiceGerencialFrame tela = abrir(IndiceGerencialFrame.class);
        ContatoTable linhas = campo(tela, "tblLinhas");
        JTextComponent formula = campo(campo(tela, "pnlExpressao"), "txtFormula");
        // Queued answer for the variable prompt, cleared in finally so it cannot answer a prompt
        // in a later test.
        TelasTeste.TEXTOS.add("meta");
        try {
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AbstractButton) campo(tela, "btnNovaLinha")).doClick();
                linhas.setRowSelectionInterval(0, 0);
                formula.setText("@3100@ / ");
                // With the caret at the end, the variable is appended after the slash.
                formula.setCaretPosition(formula.getText().length());
                ((AbstractButton) campo(campo(tela, "pnlExpressao"), "btnVariavel")).doClick();
            });
            assertEquals("@3100@ / @var_meta@", formula.getText());
            // The line's own expression matches the field, so the insertion reached the selected
            // line and not just the text.
            assertEquals("@3100@ / @var_meta@", ((LinhasIndiceGerencial) linhas.getObjects().get(0)).getExpressao());
        } finally {
            TelasTeste.TEXTOS.clear();
        }
    }
}
