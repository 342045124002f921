/*
 * Screen tests of the production packaging frame, each run after TelasTeste.entrar logs in and
 * driven on the Swing event thread through naEdt. Quantities reach the items in three ways:
 * through the table model, through the "Remover quantidade" button with answers queued in
 * TelasTeste.TEXTOS, or as barcodes typed into txtCodigo and confirmed with Enter. The totals are
 * then read from the screen's fields. Tests that need stored rows save them through CoreBdUtil and
 * delete them in a finally block, so the rows go even when an assertion fails.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The packaging of production on its screen: the quantities typed on the items of the box make
 * its total, 2.5 + 4 = 6.5.
 */
public class EmbalagemProducaoFrameTest {

    @Test
    public void quantidadesDigitadasFazemOTotal() throws Exception {
        TelasTeste.entrar();
        EmbalagemProducaoFrame tela = abrir(EmbalagemProducaoFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
        ContatoTable itens = campo(tela, "tblItensExpedicao");
        naEdt(() -> {
            itens.addRows(Arrays.asList(item(), item()), false);
            // Column 4 of the model takes the typed quantity; setting it through the model makes
            // the screen recompute the total.
            itens.getModel().setValueAt(2.5, 0, 4);
            itens.getModel().setValueAt(4.0, 1, 4);
        });
        assertEquals(6.5, ((ContatoDoubleTextField) campo(tela, "txtQtdTotal")).getDouble(), 0.0001);
    }

    /**
     * "Remover quantidade" takes the quantity typed from the item chosen; a text that is no number
     * is refused and leaves it.
     */
    @Test
    public void quantidadeDigitadaRemovidaDoItem() throws Exception {
        TelasTeste.entrar();
        // The screen opens once a box is registered.
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA DO TESTE");
        CoreBdUtil.getInstance().executeWork(s -> s.save(caixa));
        EmbalagemProducaoFrame tela = abrir(EmbalagemProducaoFrame.class);
        ContatoTable itens = campo(tela, "tblItensExpedicao");
        ItemEmbalagemProducao item = item();
        item.setQuantidade(6.0);
        // Answers for the screen's input prompts, taken in order: "dois" for the first click and
        // "2.5" for the second.
        TelasTeste.TEXTOS.addAll(Arrays.asList("dois", "2.5"));
        try {
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // Novo comes first, so the screen is in edit mode before the item is added and
                // selected.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                itens.addRows(Arrays.asList(item), false);
                itens.setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(tela, "btnRemoverQuantidade")).doClick();
                // Checked right after the first click: "dois" is no number, so the quantity stays
                // 6.0.
                assertEquals(6.0, item.getQuantidade(), 0.0001);
                ((AbstractButton) campo(tela, "btnRemoverQuantidade")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Valor inválido."));
            // The second click takes 2.5 off: 6.0 − 2.5 = 3.5.
            assertEquals(3.5, item.getQuantidade(), 0.0001);
        } finally {
            // Emptied so no unused answer reaches a later test.
            TelasTeste.TEXTOS.clear();
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                // merge gives a copy of the box attached to the current session, and that copy is
                // deleted.
                s.delete(s.merge(caixa));
                return null;
            });
        }
    }

    /**
     * A product's barcode read into a new box of the chosen type: the grade of that code becomes
     * a row, and each reading adds one unit and the product's unit weight (0.5) to the net weight;
     * the code of a pack of 12 of that grade adds 12 units and 6.0; an unknown code is refused
     * with its message and adds nothing.
     */
    @Test
    public void codigoDeBarrasLidoSomaNaCaixa() throws Exception {
        TelasTeste.entrar();
        // A 12-character code, "78" followed by ten digits from nanoTime, new on each run.
        String codigo = String.format("78%010d", System.nanoTime() % 10000000000L);
        Embalagem caixa = new Embalagem();
        caixa.setNome("CAIXA LIDA");
        caixa.setPeso(0.0);
        caixa.setVolume(0.0);
        GradeCor grade = item().getGradeCor();
        Produto produto = grade.getProdutoGrade().getProduto();
        produto.setAtivo((short) 1);
        produto.setEntradaSaida(1);
        produto.setPesoUnitario(0.5);
        produto.setVolume(0.0);
        grade.setAtivo((short) 1);
        grade.setCodigoBarras(codigo);
        grade.getCor().setNome("LIDA");
        com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao pacote = new com.touchcomp.basementor.model.vo.CodigoBarrasEmbProducao();
        pacote.setCodigoBarras("1" + codigo);
        pacote.setGradeCor(grade);
        pacote.setQuantidade(12.0);
        // Saved in this order, so each row goes in after the rows it refers to; the cleanup
        // deletes them in reverse.
        List<Object> criados = new ArrayList<>(Arrays.asList(caixa, produto, grade.getProdutoGrade(), grade.getCor(), grade, pacote));
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
            EmbalagemProducaoFrame tela = abrir(EmbalagemProducaoFrame.class);
            ContatoTable itens = campo(tela, "tblItensExpedicao");
            JTextComponent txtCodigo = campo(tela, "txtCodigo");
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((contato.swing.ContatoComboBox) campo(tela, "cmbCaixa")).setSelectedItem(caixa);
                ((AbstractButton) campo(tela, "rdbIndividual")).doClick();
                // Two readings of the grade's own code, one of the pack code and one unknown code
                // made by adding a 9.
                for (String lido : new String[]{codigo, codigo, "1" + codigo, codigo + "9"}) {
                    txtCodigo.setText(lido);
                    for (KeyListener l : txtCodigo.getKeyListeners()) {
                        // Enter is sent straight to each key listener of the field, the way a
                        // reading would be confirmed.
                        l.keyPressed(new KeyEvent(txtCodigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                    }
                }
            });
            // All readings of the same grade add up in one row.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getObjects().size());
            ItemEmbalagemProducao lido = (ItemEmbalagemProducao) itens.getObjects().get(0);
            assertEquals(grade, lido.getGradeCor());
            // 1 + 1 + 12 = 14 units, and the net weight is 14 × 0.5 = 7.0.
            assertEquals(14.0, lido.getQuantidade(), 0.0001);
            assertEquals(7.0, ((ContatoDoubleTextField) campo(tela, "txtPesoLiquido")).getDouble(), 0.0001);
            // The list holds exactly the one message for the unknown code; the three known
            // readings add none.
            assertEquals(Arrays.asList("Não foi encontrado nenhuma Grade com o código de barras informado."), TelasTeste.MENSAGENS);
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
     * Builds an unsaved item with quantity 0 whose grade links to a new product grade, product and
     * colour; codigoDeBarrasLidoSomaNaCaixa takes this chain from it and saves it.
     */
    private static ItemEmbalagemProducao item() {
        Produto p = new Produto();
        p.setNome("PARAFUSO EMBALADO");
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(new Cor());
        ItemEmbalagemProducao i = new ItemEmbalagemProducao();
        i.setGradeCor(g);
        i.setQuantidade(0.0);
        return i;
    }
}
