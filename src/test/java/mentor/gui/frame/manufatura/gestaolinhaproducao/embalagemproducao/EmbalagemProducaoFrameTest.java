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

import java.util.Arrays;

import javax.swing.AbstractButton;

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
        TelasTeste.TEXTOS.addAll(Arrays.asList("dois", "2.5"));
        try {
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                itens.addRows(Arrays.asList(item), false);
                itens.setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(tela, "btnRemoverQuantidade")).doClick();
                assertEquals(6.0, item.getQuantidade(), 0.0001);
                ((AbstractButton) campo(tela, "btnRemoverQuantidade")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Valor inválido."));
            assertEquals(3.5, item.getQuantidade(), 0.0001);
        } finally {
            TelasTeste.TEXTOS.clear();
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(caixa));
                return null;
            });
        }
    }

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
