/*
 * Checks the cost-of-goods-sold integration screen: a period search against an integration saved
 * in class setup, the removal of a product from a day, and the save of a found integration.
 * preparar stores a bare integration of the logged company, with no accounting, management or
 * analytic entries, so it only occupies its period; apagar removes it. The other tests build their
 * integration in memory and put it on the screen with setCurrentObject and
 * callCurrentObjectToScreen. In a finally block they delete every account, product and management
 * account they stored, all kept in a local criados list.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search of the cost of goods sold to post, on the screen opened from the menu: a period that
 * touches an integration already saved for the company is refused (BloqueioContabilDAO); a period
 * clear of them is searched.
 */
public class IntegrandoCustoProdVendidoFrameTest {

    /**
     * Message that ends a search refused because an integration overlaps the period.
     */
    private static final String AVISO = "Já existe uma Integração de Custo de Produto vendido no período informado.";
    /**
     * Message that ends the search of a free period with nothing to post.
     */
    private static final String NADA = "Não existem Custo de Produto vendido a ser contabilizado no período informado.";
    /**
     * Integration saved in preparar and deleted in apagar; its period is the one the first test
     * overlaps.
     */
    private static IntegracaoCustoProdVendido integracao;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        integracao = new IntegracaoCustoProdVendido();
        integracao.setEmpresa(StaticObjects.getLogedEmpresa());
        integracao.setDataInicial(DateUtil.strToDate("01/03/2032", "dd/MM/yyyy"));
        integracao.setDataFinal(DateUtil.strToDate("31/03/2032", "dd/MM/yyyy"));
        // All three flags off, so this integration makes no batch or entry and only occupies its
        // period.
        integracao.setGerarContabil((short) 0);
        integracao.setGerarGerencial((short) 0);
        integracao.setGerarLancAnalitico((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(integracao));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // merge gives the current session its own instance of the integration stored by an
            // earlier session, and that instance is deleted.
            s.delete(s.merge(integracao));
            return null;
        });
    }

    /**
     * Types a period, clicks search and waits for the expected closing message; returns a copy of
     * every message from that search.
     */
    private static List<String> pesquisar(IntegrandoCustoProdVendidoFrame tela, String inicio, String fim, String fimDaPesquisa) throws Exception {
        // Cleared first so the list holds only this search's messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate(inicio, "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate(fim, "dd/MM/yyyy"));
            ((ContatoButton) campo(tela, "btnPesquisarComunicados")).doClick();
        });
        // Fails with the messages so far if esperar gives up before the closing message appears.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains(fimDaPesquisa)));
        // A copy, since the next search clears the shared list.
        return new ArrayList<>(TelasTeste.MENSAGENS);
    }

    @Test
    public void periodoJaIntegradoRecusado() throws Exception {
        IntegrandoCustoProdVendidoFrame tela = abrir(IntegrandoCustoProdVendidoFrame.class);
        assertNotNull(tela);
        // Novo starts a new integration before the searches.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // The period's end falls inside the saved integration.
        assertEquals("[" + AVISO + "]", pesquisar(tela, "20/02/2032", "10/03/2032", AVISO).toString());
        // A period clear of the saved integration; the bracketed form shows NADA is the only
        // message.
        assertEquals("[" + NADA + "]", pesquisar(tela, "01/05/2032", "03/05/2032", NADA).toString());
    }

    /**
     * Products taken out of a day of the integration on the screen (the day chosen, the product's
     * row selected, Remover): the day's accounting batch and management entries are made again
     * from the products left, grouped by their pair of accounts (50 + 30 from the same debit and
     * credit give one entry of 80) and by their management account.
     */
    @Test
    public void removerProdutoRefazOsLancamentosDoDia() throws Exception {
        // Entities stored by this test, deleted front to back in finally; products and management
        // accounts are put at the front, so they go before the accounts that conta appends.
        List<Object> criados = new ArrayList<>();
        PlanoConta custo = conta("CPVA", criados);
        PlanoConta estoque = conta("CPVB", criados);
        PlanoConta outro = conta("CPVC", criados);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        // The prefixes 8 and 9 keep the two codes apart even if both get the same clock remainder.
        gerencial.setCodigo("8" + System.nanoTime() % 100000000L);
        gerencial.setMarca(1);
        PlanoContaGerencial outroGerencial = new PlanoContaGerencial();
        outroGerencial.setCodigo("9" + System.nanoTime() % 100000000L);
        outroGerencial.setMarca(1);
        // The unit comes from semeado and is not added to criados, so it is left in place.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "UN");
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : new Object[]{gerencial, outroGerencial}) {
                s.save(o);
                criados.add(0, o);
            }
            return null;
        });
        IntegCustoProdVendidoData dia = new IntegCustoProdVendidoData();
        dia.setDataIntegracao(DateUtil.strToDate("15/04/2032", "dd/MM/yyyy"));
        // Items 0 and 1 share debit, credit and management account (50 and 30); item 2, worth 20,
        // has another credit account and another management account.
        dia.setIntegCustoProdVendItem(new ArrayList<>(Arrays.asList(item(dia, custo, estoque, gerencial, 50.0, un, criados),
                item(dia, custo, estoque, gerencial, 30.0, un, criados), item(dia, custo, outro, outroGerencial, 20.0, un, criados))));
        IntegracaoCustoProdVendido vo = new IntegracaoCustoProdVendido();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setGerarContabil((short) 1);
        vo.setGerarGerencial((short) 1);
        vo.setGerarLancAnalitico((short) 0);
        // The integration itself is never saved; only its accounts and products are stored.
        vo.setItemIntegCustoProdVendData(new ArrayList<>(Arrays.asList(dia)));
        try {
            IntegrandoCustoProdVendidoFrame tela = abrir(IntegrandoCustoProdVendidoFrame.class);
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                tela.setCurrentObject(vo);
                // Shows the in-memory integration, so the day list and product table are filled
                // from it.
                tela.callCurrentObjectToScreen();
                ((JList) campo(tela, "listDatas")).setSelectedIndex(0);
                ((ContatoTable) campo(tela, "tblProdutos")).setRowSelectionInterval(2, 2);
                ((AbstractButton) campo(tela, "btnRemover")).doClick();
            });
            // Row 2, the item worth 20, was removed; the items worth 50 and 30 remain.
            assertEquals(2, dia.getIntegCustoProdVendItem().size());
            // Read straight from the in-memory day, which the remove rebuilt.
            List<Lancamento> lancamentos = dia.getLoteContabil().getLancamentos();
            assertEquals(1, lancamentos.size());
            // 50 + 30 = 80 on the shared pair; the history names the day.
            assertEquals(Arrays.asList(custo, estoque, 80.0, "Custo do produto vendido em 15/04/2032"), Arrays.asList(lancamentos.get(0).getPlanoContaDeb(),
                    lancamentos.get(0).getPlanoContaCred(), lancamentos.get(0).getValor(), lancamentos.get(0).getHistorico()));
            // Only the gerencial account is left, so there is one management entry.
            assertEquals(1, dia.getLancamentosCtbGerenciais().size());
            LancamentoCtbGerencial g = dia.getLancamentosCtbGerenciais().get(0).getLacamentoCtbGerencial();
            assertEquals(gerencial, g.getPlanoContaGerencial());
            assertEquals(80.0, g.getValor(), 0.001);
        } finally {
            // Runs even when an assertion fails, so no account or product is left behind.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * An integration found for a period and saved from the screen holds the stock block at the
     * period's last day, of the logged company.
     */
    @Test
    public void salvaNaTelaComOBloqueioNoFimDoPeriodo() throws Exception {
        // Entities stored by this test, deleted after the integration in the finally block.
        List<Object> criados = new ArrayList<>();
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "UN");
        IntegCustoProdVendidoData dia = new IntegCustoProdVendidoData();
        dia.setDataIntegracao(DateUtil.strToDate("15/06/2032", "dd/MM/yyyy"));
        // A single item of 40 with no management account.
        dia.setIntegCustoProdVendItem(new ArrayList<>(Arrays.asList(item(dia, conta("CPVD", criados), conta("CPVE", criados), null, 40.0, un, criados))));
        IntegracaoCustoProdVendido vo = new IntegracaoCustoProdVendido();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataInicial(DateUtil.strToDate("01/06/2032", "dd/MM/yyyy"));
        vo.setDataFinal(DateUtil.strToDate("30/06/2032", "dd/MM/yyyy"));
        // Only the period and the day are set; no generation flag is given.
        vo.setItemIntegCustoProdVendData(new ArrayList<>(Arrays.asList(dia)));
        IntegrandoCustoProdVendidoFrame tela = abrir(IntegrandoCustoProdVendidoFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            tela.setCurrentObject(vo);
            tela.callCurrentObjectToScreen();
            // Saves through the toolbar button, as the user would.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // The screen's current object after the save, used to find its block.
        IntegracaoCustoProdVendido salva = (IntegracaoCustoProdVendido) tela.getCurrentObject();
        try {
            // Reads the date and company of the stock block that belongs to the saved integration.
            Object[] bloqueio = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select b.dataBloqueio, b.empresa from IntegracaoCustoProdVendido i"
                    + " join i.bloqueioAlteracaoEstoque b where i.identificador = :id").setParameter("id", salva.getIdentificador()).uniqueResult());
            // The messages are shown on failure to explain a refused save.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(vo.getDataFinal(), StaticObjects.getLogedEmpresa()), Arrays.asList(bloqueio));
        } finally {
            // Deleted through the screen only when the save stored it.
            if (salva.getIdentificador() != null) {
                naEdt(tela::deleteAction);
            }
            // Accounts and products are deleted after the integration that pointed to them.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }

    /**
     * Saves an account at once and appends it to criados; its code is the prefix plus up to five
     * digits taken from the clock.
     */
    private static PlanoConta conta(String codigo, List<Object> criados) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setDescricao(codigo);
        c.setMarca(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        criados.add(c);
        return c;
    }

    private static IntegCustoProdVendidoItem item(IntegCustoProdVendidoData dia, PlanoConta debito, PlanoConta credito, PlanoContaGerencial gerencial,
            Double valor, UnidadeMedida un, List<Object> criados) throws Exception {
        // One product per item, named by its value and saved at once; it is put at the front of
        // criados so it is deleted before the accounts.
        Produto p = new Produto();
        p.setNome("PRODUTO VENDIDO " + valor);
        p.setUnidadeMedida(un);
        CoreBdUtil.getInstance().executeWork(s -> s.save(p));
        criados.add(0, p);
        // The item itself stays unsaved and is linked back to its day.
        IntegCustoProdVendidoItem i = new IntegCustoProdVendidoItem();
        i.setIntegCustoProdVendData(dia);
        i.setProduto(p);
        i.setPcDebito(debito);
        i.setPcCredito(credito);
        i.setPlanoContaGerencial(gerencial);
        // Quantity 1, so the average price and the total both equal valor.
        i.setQuantidade(1.0);
        i.setPrecoMedio(valor);
        i.setValorTotal(valor);
        return i;
    }
}
