package mentor.gui.frame.vendas.pretabelaprecobase;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.Map;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarPrecoVendaDialog;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The pre-table of prices, on its screen opened from the menu.
 */
public class PreTabelaPrecoBaseFrameTest {

    /**
     * "Alterar Margem Lucro" subtracting 40 from the selected product's margin of 100 % moves its
     * sale price from the cost of 50.00 to 80.00; "Alterar Preço Venda" replacing it by 90.00
     * moves the margin to 80 %. The product not selected keeps its prices.
     */
    @Test
    public void alteraMargemEPrecoDoSelecionado() throws Exception {
        TelasTeste.entrar();
        PreTabelaPrecoBase pre = CoreBdUtil.getInstance().executeWork(s -> {
            PreTabelaPrecoBase p = new PreTabelaPrecoBase();
            p.setDescricao("REAJUSTE " + System.nanoTime());
            p.setDataEstimada(new Date());
            p.setProdutos(new ArrayList<>());
            for (String nome : new String[]{"ALICATE", "MARTELO"}) {
                Produto produto = new Produto();
                produto.setNome(nome + " " + System.nanoTime());
                s.save(produto);
                PreTabelaPrecoBaseProduto l = new PreTabelaPrecoBaseProduto();
                l.setPreTabelaPrecoBase(p);
                l.setProduto(produto);
                l.setValorCusto(50.0);
                l.setMargemLucro(100.0);
                l.setValorVenda(100.0);
                p.getProdutos().add(l);
            }
            s.save(p);
            return p;
        });
        Deque<Object[]> respostas = new ArrayDeque<>(Arrays.asList(new Object[]{"rdbSubtrair", 40.0}, new Object[]{"rdbSubstituir", 90.0}));
        TelasTeste.aoAbrir(AlterarPrecoVendaDialog.class, w -> {
            try {
                Object[] r = respostas.poll();
                ((AbstractButton) TelasTeste.campo(w, (String) r[0])).setSelected(true);
                ((ContatoDoubleTextField) TelasTeste.campo(w, "txtValor")).setDouble((Double) r[1]);
                TelasTeste.botao(w, "Confirmar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        try {
            PreTabelaPrecoBaseFrame tela = TelasTeste.abrir(PreTabelaPrecoBaseFrame.class);
            ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                tela.currentObjectToScreen();
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                produtos.getSelectionModel().setSelectionInterval(0, 0);
                ((AbstractButton) TelasTeste.campo(tela, "btnAlterarMargemLucro")).doClick();
            });
            PreTabelaPrecoBaseProduto escolhido = (PreTabelaPrecoBaseProduto) ((Map) produtos.getObjects().get(0)).get("item");
            assertEquals(TelasTeste.MENSAGENS.toString(), 60.0, escolhido.getMargemLucro(), 0.000001);
            assertEquals(80.0, escolhido.getValorVenda(), 0.000001);
            TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(tela, "btnAlterarPrecoVenda")).doClick());
            assertEquals(90.0, escolhido.getValorVenda(), 0.000001);
            assertEquals(80.0, escolhido.getMargemLucro(), 0.000001);
            PreTabelaPrecoBaseProduto outro = (PreTabelaPrecoBaseProduto) ((Map) produtos.getObjects().get(1)).get("item");
            assertEquals(100.0, outro.getValorVenda(), 0.000001);
            assertEquals(100.0, outro.getMargemLucro(), 0.000001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                PreTabelaPrecoBase p = (PreTabelaPrecoBase) s.get(PreTabelaPrecoBase.class, pre.getIdentificador());
                s.delete(p);
                s.flush();
                for (PreTabelaPrecoBaseProduto l : p.getProdutos()) {
                    s.delete(l.getProduto());
                }
                return null;
            });
        }
    }

    /**
     * The pre-table saved from its screen: a product's minimum price typed above its sale price
     * is refused and nothing saved; typed below it, the pre-table is saved with that minimum.
     */
    @Test
    public void salvaSoComOMinimoAteOPrecoDeVenda() throws Exception {
        TelasTeste.entrar();
        PreTabelaPrecoBase pre = CoreBdUtil.getInstance().executeWork(s -> {
            Produto produto = new Produto();
            produto.setNome("SERROTE " + System.nanoTime());
            s.save(produto);
            PreTabelaPrecoBase p = new PreTabelaPrecoBase();
            p.setDescricao("MINIMOS " + System.nanoTime());
            p.setDataEstimada(new Date());
            p.setPercValorMax(0.0);
            PreTabelaPrecoBaseProduto l = new PreTabelaPrecoBaseProduto();
            l.setPreTabelaPrecoBase(p);
            l.setProduto(produto);
            l.setValorCusto(50.0);
            l.setValorVenda(100.0);
            l.setVlrMinimo(90.0);
            l.setVlrMaximo(110.0);
            p.setProdutos(new ArrayList<>(Arrays.asList(l)));
            s.save(p);
            return p;
        });
        try {
            PreTabelaPrecoBaseFrame tela = TelasTeste.abrir(PreTabelaPrecoBaseFrame.class);
            ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                tela.currentObjectToScreen();
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                produtos.getModel().setValueAt(120.0, 0, 9);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            assertEquals(Arrays.asList("Preço minimo deve ser menor ou igual ao Preço de venda."), TelasTeste.MENSAGENS);
            assertEquals(90.0, minimoSalvo(pre), 0.000001);
            TelasTeste.naEdt(() -> {
                produtos.getModel().setValueAt(95.0, 0, 9);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 95.0, minimoSalvo(pre), 0.000001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                PreTabelaPrecoBase p = (PreTabelaPrecoBase) s.get(PreTabelaPrecoBase.class, pre.getIdentificador());
                s.delete(p);
                s.flush();
                s.delete(p.getProdutos().get(0).getProduto());
                return null;
            });
        }
    }

    private static double minimoSalvo(PreTabelaPrecoBase pre) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return ((PreTabelaPrecoBase) s.get(PreTabelaPrecoBase.class, pre.getIdentificador())).getProdutos().get(0).getVlrMinimo();
        });
    }
}
