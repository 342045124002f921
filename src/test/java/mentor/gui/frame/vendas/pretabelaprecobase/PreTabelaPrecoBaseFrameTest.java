/*
 * Drives the pre-table of prices screen through its buttons with the TelasTeste helpers; each test
 * calls TelasTeste.entrar first, seeds its own rows in one unit of work and deletes them in a
 * finally block. Screen actions run inside TelasTeste.naEdt, and a dialog is answered either by a
 * hook given to aoAbrir or by an AWT window listener that ticks options as the window opens, while
 * a date prompt takes its answer from TelasTeste.TEXTOS. Results are read from the line objects
 * behind the product table's rows, and minimoSalvo re-reads the stored minimum with the session
 * cleared.
 */
package mentor.gui.frame.vendas.pretabelaprecobase;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarPrecoVendaDialog;
import mentor.service.StaticObjects;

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
            // System.nanoTime keeps the description and product names different from one run to
            // the next.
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
                // Cost 50.00, margin 100 % and sale 100.00 agree, as 50 x (1 + 100/100) = 100;
                // both products start alike, so any change to the unselected one would show.
                l.setValorCusto(50.0);
                l.setMargemLucro(100.0);
                l.setValorVenda(100.0);
                p.getProdutos().add(l);
            }
            s.save(p);
            return p;
        });
        // One answer per dialog, taken in order: the margin button's dialog subtracts 40, the sale
        // price button's dialog replaces the price by 90.
        Deque<Object[]> respostas = new ArrayDeque<>(Arrays.asList(new Object[]{"rdbSubtrair", 40.0}, new Object[]{"rdbSubstituir", 90.0}));
        TelasTeste.aoAbrir(AlterarPrecoVendaDialog.class, w -> {
            try {
                Object[] r = respostas.poll();
                ((AbstractButton) TelasTeste.campo(w, (String) r[0])).setSelected(true);
                ((ContatoDoubleTextField) TelasTeste.campo(w, "txtValor")).setDouble((Double) r[1]);
                TelasTeste.botao(w, "Confirmar").doClick();
            } catch (ReflectiveOperationException ex) {
                // The reflective lookup's checked exception is rethrown unchecked, as the hook
                // does not declare it.
                throw new IllegalStateException(ex);
            }
        });
        try {
            PreTabelaPrecoBaseFrame tela = TelasTeste.abrir(PreTabelaPrecoBaseFrame.class);
            ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                tela.currentObjectToScreen();
                // The toolbar's edit button puts the loaded pre-table into editing before the row
                // is selected and the margin button pressed.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                // Only row 0 is selected; row 1 is the product expected to keep its prices.
                produtos.getSelectionModel().setSelectionInterval(0, 0);
                ((AbstractButton) TelasTeste.campo(tela, "btnAlterarMargemLucro")).doClick();
            });
            // Each table row is a Map whose "item" entry is the line object itself, so its fields
            // show what the screen changed.
            PreTabelaPrecoBaseProduto escolhido = (PreTabelaPrecoBaseProduto) ((Map) produtos.getObjects().get(0)).get("item");
            // 100 - 40 = 60 %, and 50 x 1.60 = 80.00; the collected messages are the failure text,
            // so a dialog shown instead explains a mismatch.
            assertEquals(TelasTeste.MENSAGENS.toString(), 60.0, escolhido.getMargemLucro(), 0.000001);
            assertEquals(80.0, escolhido.getValorVenda(), 0.000001);
            TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(tela, "btnAlterarPrecoVenda")).doClick());
            assertEquals(90.0, escolhido.getValorVenda(), 0.000001);
            // (90 - 50) / 50 = 0.80, so the margin becomes 80 %.
            assertEquals(80.0, escolhido.getMargemLucro(), 0.000001);
            PreTabelaPrecoBaseProduto outro = (PreTabelaPrecoBaseProduto) ((Map) produtos.getObjects().get(1)).get("item");
            assertEquals(100.0, outro.getValorVenda(), 0.000001);
            assertEquals(100.0, outro.getMargemLucro(), 0.000001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                PreTabelaPrecoBase p = s.get(PreTabelaPrecoBase.class, pre.getIdentificador());
                s.delete(p);
                // flush sends the pre-table's delete before the products its lines point to are
                // deleted; the loaded lines still name those products.
                s.flush();
                for (PreTabelaPrecoBaseProduto l : p.getProdutos()) {
                    s.delete(l.getProduto());
                }
                return null;
            });
        }
    }

    /**
     * "Buscar Preço Custo" answered with "Preço médio", the sale price to follow, and the date
     * asked given as 15/03/2024: the selected product's cost becomes its average price in the
     * logged company's stock at that date, an entry after it not counted, and its sale price that
     * cost plus its margin of 100 %.
     */
    @Test
    public void precoMedioNaDataInformadaMoveOPrecoDeVenda() throws Exception {
        TelasTeste.entrar();
        // Every object saved, in save order; the finally block deletes them from the end, so each
        // goes before what it refers to.
        List<Object> meus = new ArrayList<>();
        PreTabelaPrecoBase pre = CoreBdUtil.getInstance().executeWork(s -> {
            Produto produto = new Produto();
            produto.setNome("SERROTE " + System.nanoTime());
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            GradeCor cor = new GradeCor();
            cor.setProdutoGrade(pg);
            CentroEstoque deposito = new CentroEstoque();
            deposito.setEmpresa(StaticObjects.getLogedEmpresa());
            deposito.setTipoEstProprioTerceiros((short) 1);
            deposito.setTipoCentroEstoque((short) 9);
            meus.addAll(Arrays.asList(produto, pg, cor, deposito));
            // Each row is month (zero-based for GregorianCalendar), day, quantity and unit cost:
            // 10 February 4 x 5.00, 1 March 4 x 8.00, 1 April 10 x 20.00.
            for (Object[] e : new Object[][]{{1, 10, 4.0, 5.0}, {2, 1, 4.0, 8.0}, {3, 1, 10.0, 20.0}}) {
                NotaFiscalTerceiros n = new NotaFiscalTerceiros();
                n.setEmpresa(StaticObjects.getLogedEmpresa());
                n.setDataEntrada(new GregorianCalendar(2024, (Integer) e[0], (Integer) e[1]).getTime());
                ItemNotaTerceiros i = new ItemNotaTerceiros();
                i.setNotaFiscalTerceiros(n);
                i.setProduto(produto);
                i.setCentroEstoque(deposito);
                i.setFatorConversao(1.0);
                GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
                g.setItemNotaTerceiros(i);
                g.setGradeCor(cor);
                g.setQuantidade((Double) e[2]);
                g.setValorCusto((Double) e[3]);
                g.setMovimentacaoFisica((short) 1);
                i.setGrade(new ArrayList<>(Arrays.asList(g)));
                n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
                meus.add(n);
            }
            // Saved in list order, so the product, grade, colour and stock centre exist before the
            // notes that use them.
            for (Object o : meus) {
                s.save(o);
            }
            PreTabelaPrecoBase p = new PreTabelaPrecoBase();
            p.setDescricao("REAJUSTE " + System.nanoTime());
            p.setDataEstimada(new Date());
            PreTabelaPrecoBaseProduto l = new PreTabelaPrecoBaseProduto();
            l.setPreTabelaPrecoBase(p);
            l.setProduto(produto);
            l.setValorCusto(1.0);
            l.setMargemLucro(100.0);
            l.setValorVenda(2.0);
            p.setProdutos(new ArrayList<>(Arrays.asList(l)));
            s.save(p);
            meus.add(p);
            return p;
        });
        // Ticks "Preço médio" and the option to update the sale price only in a window that offers
        // them; other windows are left alone.
        java.awt.event.AWTEventListener escolha = e -> {
            java.awt.Window w = ((java.awt.event.WindowEvent) e).getWindow();
            // The mask given at registration sends only window events, so the cast to WindowEvent
            // holds.
            if (e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED && TelasTeste.botao(w, "Preço médio") != null) {
                TelasTeste.botao(w, "Preço médio").setSelected(true);
                TelasTeste.botao(w, "Atualizar o preço de venda (senão, a margem de lucro)").setSelected(true);
            }
        };
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(escolha, java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            PreTabelaPrecoBaseFrame tela = TelasTeste.abrir(PreTabelaPrecoBaseFrame.class);
            ContatoTable produtos = TelasTeste.campo(tela, "tblProdutos");
            // Cleared so the assertion message shows only this test's dialogs.
            TelasTeste.MENSAGENS.clear();
            // The date prompt's answer, 15 March, after the first two entries and before the 1
            // April entry, which is left out of the average.
            TelasTeste.TEXTOS.add("15/03/2024");
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(pre);
                tela.currentObjectToScreen();
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                produtos.getSelectionModel().setSelectionInterval(0, 0);
                ((AbstractButton) TelasTeste.campo(tela, "btnBuscarUltPrecoCusto")).doClick();
            });
            PreTabelaPrecoBaseProduto vo = (PreTabelaPrecoBaseProduto) ((Map) produtos.getObjects().get(0)).get("item");
            // (4 x 5.00 + 4 x 8.00) / 8, and 100 % over it
            assertEquals(TelasTeste.MENSAGENS.toString(), 6.5, vo.getValorCusto(), 0.000001);
            assertEquals(13.0, vo.getValorVenda(), 0.000001);
        } finally {
            // Removed even on failure, or it would tick options in later tests' windows; TEXTOS is
            // cleared so an unused answer cannot feed a later prompt.
            java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(escolha);
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = meus.size() - 1; i >= 0; i--) {
                    // merge reattaches each detached object before its delete; the reverse order
                    // deletes the pre-table and notes before the product, grade and stock centre.
                    s.delete(s.merge(meus.get(i)));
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
            // The minimum 90.00 and maximum 110.00 lie around the sale price of 100.00, so the
            // stored minimum starts valid.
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
                // Column 9 takes the minimum; 120.00 is above the sale price of 100.00, so the
                // save that follows is refused.
                produtos.getModel().setValueAt(120.0, 0, 9);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // The refusal is the only message, and the stored minimum stays at its seeded 90.00.
            assertEquals(Arrays.asList("Preço minimo deve ser menor ou igual ao Preço de venda."), TelasTeste.MENSAGENS);
            assertEquals(90.0, minimoSalvo(pre), 0.000001);
            TelasTeste.naEdt(() -> {
                // 95.00 is within the sale price of 100.00, so this save stores it.
                produtos.getModel().setValueAt(95.0, 0, 9);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 95.0, minimoSalvo(pre), 0.000001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                PreTabelaPrecoBase p = s.get(PreTabelaPrecoBase.class, pre.getIdentificador());
                s.delete(p);
                // flush deletes the pre-table and its line before the product the line points to.
                s.flush();
                s.delete(p.getProdutos().get(0).getProduto());
                return null;
            });
        }
    }

    /**
     * s.clear drops the objects held by the session, so get reads the line from the database after
     * the screen's save rather than a cached copy.
     */
    private static double minimoSalvo(PreTabelaPrecoBase pre) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return s.get(PreTabelaPrecoBase.class, pre.getIdentificador()).getProdutos().get(0).getVlrMinimo();
        });
    }
}
