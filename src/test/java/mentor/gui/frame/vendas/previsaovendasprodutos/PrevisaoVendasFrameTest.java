/*
 * Drives the sales forecast screen through its toolbar and fields: a product and a base price
 * table pricing it at 12.50 are saved first, and the product finder is primed so the screen's
 * product search picks that product. A first save with the end date before the start must show the
 * refusal, clear the end date and leave the record without an identifier. A second save with a
 * valid end is then checked against the forecast read back from the database. The finally block
 * deletes the forecast, when one was saved, then the table and the product.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasProdutoProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * A sales forecast by product made on its screen and saved: the product picked comes priced by
 * the base price table, its quantity gives the total; a period that ends before it starts is
 * refused with its end cleared and nothing saved.
 */
public class PrevisaoVendasFrameTest {

    @Test
    public void salvaAPrevisaoDoProdutoNoPeriodo() throws Exception {
        TelasTeste.entrar();
        Produto produto = new Produto();
        produto.setNome("PRODUTO PREVISTO " + System.nanoTime());
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA DA PREVISAO");
        TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
        linha.setTabelaPrecoBase(tabela);
        linha.setProduto(produto);
        linha.setAtivo((short) 1);
        linha.setValorVenda(12.5);
        tabela.setProdutos(new ArrayList<>());
        tabela.getProdutos().add(linha);
        // The product is saved before the table, since the table's line refers to it.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(produto);
            return s.save(tabela);
        });
        // Primes the finder so the next product search returns this product by its identifier.
        TelasTeste.escolherNoFinder(Produto.class, "identificador", produto.getIdentificador());
        // One-element array so the lambda given to naEdt can hand back the saved forecast, and the
        // finally block can tell whether one exists.
        PrevVendasProduto[] salva = new PrevVendasProduto[1];
        try {
            PrevisaoVendasFrame tela = abrir(PrevisaoVendasFrame.class);
            ContatoDateTextField fim = campo(tela, "txtDataFinal");
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricao")).setText("PREVISAO DO SEMESTRE");
                ((SearchEntityFrame) campo(tela, "pnlTabelaPrecoBase")).setAndShowCurrentObject(tabela);
                ((ContatoRadioButton) campo(tela, "rdbProduto")).setSelected(true);
                ((AbstractButton) campo(tela, "btnPesquisarProduto")).doClick();
                ((ContatoTable) campo(tela, "tblProdutos")).getModel().setValueAt(4.0, 0, 3);
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.intToDate(2032, 7, 1));
                // 30 June 2032 ends before the 1 July start, so this first save is refused.
                fim.setDate(DateUtil.intToDate(2032, 6, 30));
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Data Final não pode ser menor que Data Inicial"));
            // The refusal clears the end date, which is why it is typed again before the second
            // save.
            assertNull(fim.getDate());
            assertNull(((PrevVendasProduto) tela.getCurrentObject()).getIdentificador());
            naEdt(() -> {
                fim.setDate(DateUtil.intToDate(2032, 12, 31));
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                salva[0] = (PrevVendasProduto) tela.getCurrentObject();
            });
            assertNotNull(MENSAGENS.toString(), salva[0].getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                PrevVendasProduto p = s.get(PrevVendasProduto.class, salva[0].getIdentificador());
                assertEquals(DateUtil.intToDate(2032, 12, 31), p.getDataFinal());
                assertEquals(Short.valueOf((short) 1), p.getTipoPrevisao());
                assertEquals(1, p.getPrevVendasProdutoProduto().size());
                PrevVendasProdutoProduto item = p.getPrevVendasProdutoProduto().get(0);
                assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
                // The unit price comes from the base price table's line for the product, 12.50.
                assertEquals(12.5, item.getValorUnitario(), 0.0001);
                // 4 x 12.50 = 50.00, the quantity typed in column 3 times the unit price.
                assertEquals(50.0, item.getValorTotal(), 0.0001);
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Guarded because the test may stop before any save succeeds, leaving no forecast
                // to delete.
                if (salva[0] != null && salva[0].getIdentificador() != null) {
                    s.delete(s.get(PrevVendasProduto.class, salva[0].getIdentificador()));
                }
                // merge attaches the detached table and product; the table goes first because its
                // line refers to the product.
                s.delete(s.merge(tabela));
                s.delete(s.merge(produto));
                return null;
            });
        }
    }
}
