package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.Arrays;

import mentor.gui.TelasTeste;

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
