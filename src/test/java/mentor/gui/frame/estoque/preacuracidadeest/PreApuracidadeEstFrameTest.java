/*
 * Builds a product with one bar-coded grade and its unique lot, then feeds PreApuracidadeEstFrame
 * two collector files through a file chooser that a dialog handler fills in. coletor writes each
 * file as code;quantity lines. contados flattens the table's rows, which are maps holding an
 * "ITENS" list, into "quantity lot" strings. The saved objects are deleted in reverse order in a
 * finally block, whatever the asserts do.
 */
package mentor.gui.frame.estoque.preacuracidadeest;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoButton;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The pre-count of stock on its screen, opened from the menu: the file of a data collector gives
 * the counted quantity of each grade by its bar code (a code read twice summed), in the product's
 * unique lot; a file read again replaces the quantity of the grade already counted, in the same
 * row; an unknown code is reported.
 */
public class PreApuracidadeEstFrameTest {

    @Test
    public void arquivoDoColetorDaAsQuantidadesContadas() throws Exception {
        TelasTeste.entrar();
        // nanoTime keeps this bar code and product name apart from rows left by other runs.
        String codigo = "PRE" + System.nanoTime();
        List<Object> criados = new ArrayList<>();
        CoreBdUtil.getInstance().executeWork(s -> {
            Produto p = new Produto();
            p.setNome("PARAFUSO CONTADO " + codigo);
            p.setLoteUnico((short) 1);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(p);
            GradeCor g = new GradeCor();
            g.setProdutoGrade(pg);
            g.setCodigoBarras(codigo);
            LoteFabricacao l = new LoteFabricacao();
            l.setProduto(p);
            l.setLoteFabricacao("UNICO");
            l.setUnico((short) 1);
            // The order p, pg, g, l saves each object after the ones it refers to; the cleanup
            // walks the list backwards.
            criados.addAll(Arrays.asList(p, pg, g, l));
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        // A one-slot array lets the handler below read whichever file the test sets just before
        // each import.
        File[] arquivo = new File[1];
        // Registered before the screen opens. When a JDialog holding a JFileChooser appears, the
        // chooser gets arquivo[0] and is approved; a dialog without a chooser is left alone.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo[0]);
                chooser.approveSelection();
            }
        });
        try {
            PreApuracidadeEstFrame tela = abrir(PreApuracidadeEstFrame.class);
            ContatoButton importar = campo(tela, "btnImportarDadosColetor");
            MentorTable produtos = campo(tela, "tblItensApuracidade");
            // Cleared after opening, so only the import's messages are checked.
            TelasTeste.MENSAGENS.clear();
            // Lines are code;quantity. The 2 and 3 for the same code add up to 5.0 in one row. The
            // code prefixed with X matches no grade, so its 1 is dropped and reported.
            arquivo[0] = coletor(codigo + ";2\n" + codigo + ";3\nX" + codigo + ";1\n");
            naEdt(() -> tela.actionPerformed(new ActionEvent(importar, ActionEvent.ACTION_PERFORMED, null)));
            assertEquals("[5.0 UNICO]", contados(produtos).toString());
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Produto/grade com o código de barras não encontrado: X" + codigo + "\n"));

            // A second file gives 4 for the same code. The table still has one row, now showing
            // 4.0 rather than 5 + 4 = 9.
            arquivo[0] = coletor(codigo + ";4\n");
            naEdt(() -> tela.actionPerformed(new ActionEvent(importar, ActionEvent.ACTION_PERFORMED, null)));
            assertEquals("[4.0 UNICO]", contados(produtos).toString());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * Writes the text as UTF-8 to a temporary file that is deleted when the JVM exits.
     */
    private static File coletor(String texto) throws Exception {
        File f = File.createTempFile("precontagem", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Each row is a HashMap whose "ITENS" entry lists PreAcuracidadeEstItem. Every item of every
     * row is listed, so an extra row or item changes the string.
     */
    private static List<String> contados(MentorTable produtos) {
        List<String> ret = new ArrayList<>();
        for (Object o : produtos.getObjects()) {
            for (PreAcuracidadeEstItem i : (List<PreAcuracidadeEstItem>) ((HashMap) o).get("ITENS")) {
                ret.add(i.getQuantidade() + " " + i.getLoteFabricacao().getLoteFabricacao());
            }
        }
        return ret;
    }
}
