/*
 * Fills the purchase-order reports from data saved for each run and checks the texts printed in
 * them. The one-time setup logs in and registers a hook on every JasperViewer window. The hook
 * reads the window's JasperPrint through the JRViewer's "viewerContext" field and closes the
 * window. Setup then saves a supplier, a release, a payment condition, a freight type, a
 * third-party note, an order with no quotation and an order tied to a quotation whose supplier
 * item is preferential. The listing tests call the order service by operation name for March 2023.
 * The individual test prints from the order screen's panels and waits for the hook to fill the
 * shared visualizado.
 */
package mentor.service.impl.ordemcompra;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualCompletoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualOrdemCompraFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The purchase-order reports: the order printed on its own (simple and full) and the three
 * inconsistency listings of the period (notes with no order, orders with no quotation, orders
 * bought from a preferential supplier), each filled into its shipped design.
 */
public class RelatoriosOrdemCompraTest {

    /**
     * A name made unique with nanoTime, so the contains checks find this run's supplier and not
     * one left by an earlier run.
     */
    private static String fornecedor;
    private static OrdemCompra semCotacao;
    private static OrdemCompra preferencial;
    /**
     * Written by the viewer hook and cleared by imprimir; it stays null until a report window has
     * opened since the last clear.
     */
    private static JasperPrint visualizado;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // Registered before any print, so the viewer opened by imprimir is caught; disposing each
        // window keeps the two panel prints from leaving windows open.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                visualizado = ((JRViewerController) campo(TelasTeste.procurar(w, JRViewer.class), "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                // The lambda cannot throw a checked exception, so a reflection failure is rethrown
                // unchecked.
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        fornecedor = "FORNECEDOR OC " + System.nanoTime();
        Pessoa p = new Pessoa();
        p.setNome(fornecedor);
        p = salvar(p);
        Fornecedor f = new Fornecedor();
        f.setPessoa(p);
        f = salvar(f);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor(f);
        u = salvar(u);
        LiberacaoOrdemCompra l = new LiberacaoOrdemCompra();
        // The release carries the logged user, which the no-quotation listing is expected to print
        // as "Administrador".
        l.setUsuario(StaticObjects.getUsuario());
        l = salvar(l);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("30 DIAS OC");
        cond.setTipoCondEntrada((short) 1);
        cond = salvar(cond);
        // What the order's screen needs to open.
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("FRETE OC");
        salvar(frete);

        // Dated 05/03/2023, inside the 1 to 31 March period that listagem asks for, and tied to no
        // order; its number and date are what notasSemOrdemDeCompra looks for.
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(u);
        nota.setNumeroNota(4321);
        nota.setSerie("7");
        nota.setDataEntrada(DateUtil.intToDate(2023, 3, 5));
        nota.setValorTotal(812.4);
        salvar(nota);

        // A null quotation makes this the order that ordensSemCotacao expects; its payment
        // condition name must also appear on both individual prints.
        semCotacao = ordem(u, l, null, 1500.0);
        semCotacao.setCondicaoPagamento(cond);
        semCotacao.setParcelas("30");
        semCotacao = salvar(semCotacao);

        // The chain product, grade, grade colour and quotation item leads to the supplier item
        // whose preferential flag, justification and motive the preferential listing prints.
        Cor cor = new Cor();
        cor.setNome("UNICA OC");
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("PRODUTO COTADO " + System.nanoTime());
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg = salvar(pg);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(pg);
        gc.setCor(cor);
        gc = salvar(gc);
        CotacaoCompra cotacao = salvar(new CotacaoCompra());
        ItemCotacaoCompra ic = new ItemCotacaoCompra();
        ic.setCotacaoCompra(cotacao);
        ic.setGradeCor(gc);
        ic = salvar(ic);
        MotivoAquisicaoPref motivo = new MotivoAquisicaoPref();
        motivo.setDescricao("UNICO DISTRIBUIDOR");
        motivo = salvar(motivo);
        FornecedorItemCotacaoCompra fic = new FornecedorItemCotacaoCompra();
        fic.setItemCotacaoCompra(ic);
        fic.setUnidadeFaturamentoFornecedor(u);
        fic.setAquisicaoPreferencial((short) 1);
        fic.setJustficativaAquisicaoPreferencial("PRAZO DE ENTREGA");
        fic.setMotivoAquisPref(motivo);
        salvar(fic);
        // Shares both the quotation and the quoted product with the preferential supplier item.
        preferencial = ordem(u, l, cotacao, 990.0);
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setOrdemCompra(preferencial);
        item.setProduto(produto);
        // The item is attached before the order's save and is never saved on its own here.
        preferencial.setItemOrdemCompra(Arrays.asList(item));
        preferencial = salvar(preferencial);
    }

    /**
     * Builds an unsaved order for the logged company, issued 10/03/2023, which falls inside the
     * March period and is the date the individual prints must show.
     */
    private static OrdemCompra ordem(UnidadeFatFornecedor u, LiberacaoOrdemCompra l, CotacaoCompra c, double valor) {
        OrdemCompra oc = new OrdemCompra();
        oc.setEmpresa(StaticObjects.getLogedEmpresa());
        oc.setUnidadeFatFornecedor(u);
        oc.setLiberacaoOrdemCompra(l);
        oc.setCotacaoCompra(c);
        oc.setDataEmissao(DateUtil.intToDate(2023, 3, 10));
        oc.setValorTotal(valor);
        return oc;
    }

    /**
     * Returns what saveOrUpdate gives back, so callers reassign their variable and keep the
     * instance that carries the identifier.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Every listing gets the same March 2023 period, the logged company and a "fecho" text;
     * notasSemOrdemDeCompra checks that this text is printed.
     */
    private static List<String> listagem(String operacao) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", DateUtil.intToDate(2023, 3, 1));
        r.setAttribute("dataFinal", DateUtil.intToDate(2023, 3, 31));
        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("fecho", "FECHO OC");
        return RelatoriosTeste.textos((JasperPrint) ServiceFactory.getOrdemCompraService().execute(r, operacao));
    }

    private static List<String> imprimir(JPanel tela) throws Exception {
        // Cleared first, so the wait below sees this panel's report and not the previous panel's.
        visualizado = null;
        // VISUALIZAR opens the viewer window, which the hook catches; the call runs on the event
        // thread like a screen action.
        naEdt(() -> ((PrintReportListener) tela).print("", RelatorioService.VISUALIZAR));
        // Polls until the hook has set visualizado; on timeout the failure message holds the
        // messages the screens raised.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> visualizado != null));
        return RelatoriosTeste.textos(visualizado);
    }

    @Test
    public void ordemDeCompraIndividual() throws Exception {
        // The order shown on its screen, printed from the panels its Imprimir offers.
        OrdemCompraFrame ordens = TelasTeste.abrir(OrdemCompraFrame.class);
        // The order is set on the screen first, because the panels print the screen's current
        // order.
        naEdt(() -> ordens.setCurrentObject(semCotacao));
        for (Class<? extends JPanel> painel : Arrays.asList(RelatorioIndividualOrdemCompraFrame.class, RelatorioIndividualCompletoOrdemCompraFrame.class)) {
            // May give null when the panel cannot be obtained; the assertion then shows the
            // collected messages.
            JPanel tela = RelatoriosTeste.painelImpresso(painel);
            assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
            List<String> textos = imprimir(tela);
            assertTrue(textos.toString(), textos.contains(String.valueOf(semCotacao.getIdentificador())));
            assertTrue(textos.toString(), textos.contains(fornecedor));
            assertTrue(textos.toString(), textos.contains("30 DIAS OC"));
            assertTrue(textos.toString(), textos.contains("10/03/2023"));
        }
    }

    @Test
    public void notasSemOrdemDeCompra() throws Exception {
        List<String> textos = listagem(OrdemCompraService.GET_JASPER_NOTA_TERCEIROS_SEM_ORDEM_COMPRA);
        assertTrue(textos.toString(), textos.contains(fornecedor));
        assertTrue(textos.toString(), textos.contains("4321"));
        assertTrue(textos.toString(), textos.contains("05/03/2023"));
        assertTrue(textos.toString(), textos.contains("FECHO OC"));
    }

    @Test
    public void ordensSemCotacao() throws Exception {
        List<String> textos = listagem(OrdemCompraService.GET_JASPER_ORDENS_COMPRA_SEM_COTACOES);
        assertTrue(textos.toString(), textos.contains(String.valueOf(semCotacao.getIdentificador())));
        assertTrue(textos.toString(), textos.contains(fornecedor));
        assertTrue(textos.toString(), textos.contains("Administrador"));
    }

    @Test
    public void ordensComAquisicaoPreferencial() throws Exception {
        List<String> textos = listagem(OrdemCompraService.GET_JASPER_ORDENS_COMPRA_AQUISICAO_PREFERENCIAL);
        assertTrue(textos.toString(), textos.contains(String.valueOf(preferencial.getIdentificador())));
        assertTrue(textos.toString(), textos.contains("UNICO DISTRIBUIDOR"));
        assertTrue(textos.toString(), textos.contains("PRAZO DE ENTREGA"));
    }
}
