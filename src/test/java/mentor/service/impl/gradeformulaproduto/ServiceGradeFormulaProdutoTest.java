/*
 * Builds one production period whose order has three sub-orders, runs the service's
 * "calcularMaterialNecessarioSubOsAbertas" operation by name, and checks the result both as a list
 * and as the printed listing. The assembled product's formula has a reference quantity of 1.0 and
 * uses two materials, 2.0 of chapa and 0.5 of parafuso. Two sub-orders of 10 and 4 stay open and
 * one of 100 is closed, so only 14 units count. The fields set in preparar are shared by both
 * tests and by pedido, so they must be filled before any request is built, which @BeforeClass
 * guarantees.
 */
package mentor.service.impl.gradeformulaproduto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejProdLinProdPrevConsProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.RelatoriosTeste;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The forecast of materials of the production line listing, called by name as the listing calls
 * it: the materials of the open sub-orders of the period, each formulation item times the
 * sub-order's reference quantity, summed by material (a closed sub-order left out), with what lacks
 * against the stock; the product range keeps only its materials.
 */
public class ServiceGradeFormulaProdutoTest {

    private static Empresa empresa;
    private static PeriodoProducao periodo;
    private static GradeCor chapa;
    private static GradeCor parafuso;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        empresa = (Empresa) new CoreBaseDAO(Empresa.class).findAll().get(0);
        periodo = new PeriodoProducao();
        periodo.setAtivo((short) 1);
        periodo.setDescricao("PERIODO MATERIAIS TESTE");
        periodo.setEmpresa(empresa);
        periodo = salvar(periodo);
        Cor cor = new Cor();
        cor.setNome("UNICA");
        cor = salvar(cor);
        GradeCor montado = grade("PRODUTO MONTADO", cor);
        chapa = grade("CHAPA", cor);
        parafuso = grade("PARAFUSO", cor);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setGradeCor(montado);
        formula.setEmpresa(empresa);
        formula.setAtivo((short) 1);
        formula.setQuantidadeReferenciaProd(1.0);
        formula = salvar(formula);
        item(formula, chapa, 2.0);
        item(formula, parafuso, 0.5);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        // The code is derived from the clock and kept below 10^9, so each run gets a fresh code.
        os.setCodigo(System.currentTimeMillis() % 1000000000L);
        os.setEmpresa(empresa);
        os.setPeriodoProducao(periodo);
        os.setGradeCor(montado);
        os.setGradeFormulaProduto(formula);
        os.setDataEmissao(new Date());
        os = salvar(os);
        // A null closing date leaves the sub-order open; the third one gets a closing date so the
        // calculation has to leave its 100 out.
        subOS(os, formula, 10.0, null);
        subOS(os, formula, 4.0, null);
        subOS(os, formula, 100.0, new Date());
    }

    private static GradeCor grade(String nome, Cor cor) throws Exception {
        Produto produto = new Produto();
        // The nanoTime suffix gives each run new product names, which the listing test searches
        // for among the printed texts.
        produto.setNome(nome + " " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        pg = salvar(pg);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(pg);
        gc.setCor(cor);
        gc.setAtivo((short) 1);
        return salvar(gc);
    }

    private static void item(GradeFormulaProduto formula, GradeCor gradeCor, Double quantidade) throws Exception {
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(gradeCor);
        item.setQuantidade(quantidade);
        // The quantity and the reference quantity are given the same value, so the per-unit use is
        // the figure passed in (2.0 or 0.5).
        item.setQtdReferencia(quantidade);
        salvar(item);
    }

    private static void subOS(OrdemServicoProdLinhaProd os, GradeFormulaProduto formula, Double referencia, Date fechamento) throws Exception {
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setGradeCor(os.getGradeCor());
        sub.setGradeFormulaProduto(formula);
        sub.setQuantidadeRefPrevProd(referencia);
        // The planned quantity matches the reference quantity, so whichever one the calculation
        // reads, the sub-order counts 10, 4 or 100.
        sub.setQuantidadePrevista(referencia);
        sub.setDataFechamento(fechamento);
        salvar(sub);
    }

    private static <T> T salvar(T vo) throws Exception {
        // The caller keeps the returned object rather than the one passed in, so later links point
        // at the saved instance.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    private static List calcular(Short filtrarProduto) throws Exception {
        // FILTRAR_PRODUTO is the only attribute that changes between calls: 0 returns every
        // material, and 1 applies the product range set in pedido.
        return (List) ServiceFactory.getServiceGradeFormulaProduto().execute(pedido(filtrarProduto), "calcularMaterialNecessarioSubOsAbertas");
    }

    private static CoreRequestContext pedido(Short filtrarProduto) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("DATA_CONSULTA", new Date());
        request.setAttribute("TIPO_RELATORIO", (short) 1);
        request.setAttribute("FILTRAR_DATA", (short) 0);
        request.setAttribute("EMPRESA", empresa);
        request.setAttribute("ID_PERIODO_PRODUCAO", periodo.getIdentificador());
        request.setAttribute("FILTRAR_PRODUTO", filtrarProduto);
        // The initial and final product are both chapa's product, so the range holds that one
        // product and excludes parafuso.
        request.setAttribute("ID_PRODUTO_INICIAL", chapa.getProdutoGrade().getProduto().getIdentificador());
        request.setAttribute("ID_PRODUTO_FINAL", chapa.getProdutoGrade().getProduto().getIdentificador());
        request.setAttribute("FILTRAR_ESPECIE", (short) 0);
        request.setAttribute("FILTRAR_SUBESPECIE", (short) 0);
        request.setAttribute("FILTRAR_FABRICANTE", (short) 0);
        return request;
    }

    @Test
    public void materiaisDasSubOSAbertasDoPeriodo() throws Exception {
        List materiais = calcular((short) 0);
        assertEquals(2, materiais.size());
        PlanejProdLinProdPrevConsProd m0 = (PlanejProdLinProdPrevConsProd) materiais.get(0);
        PlanejProdLinProdPrevConsProd m1 = (PlanejProdLinProdPrevConsProd) materiais.get(1);
        // The list's order is not assumed, so the chapa entry is picked by its grade and parafuso
        // is the other one.
        PlanejProdLinProdPrevConsProd c = chapa.equals(m0.getGradeCor()) ? m0 : m1;
        PlanejProdLinProdPrevConsProd p = c == m0 ? m1 : m0;
        assertEquals(chapa, c.getGradeCor());
        assertEquals(parafuso, p.getGradeCor());
        // 2.0 × (10 + 4) = 28; if the closed sub-order were counted, 2.0 × 100 would be added on
        // top.
        assertEquals(28.0, c.getQtdeNecessaria(), 0.0001);
        // One item per open sub-order, two in all, which the 28 is summed from.
        assertEquals(2, c.getItemPlanejProdLinProdPrevConsProd().size());
        // 0.5 × (10 + 4) = 7.
        assertEquals(7.0, p.getQtdeNecessaria(), 0.0001);
        assertEquals(0.0, c.getQtdeEstoque(), 0.0001);
        // No stock exists for a product made in this run, so the shortfall is the whole 28 − 0.
        assertEquals(28.0, c.getQtdeFalta(), 0.0001);

        List filtrados = calcular((short) 1);
        assertEquals(1, filtrados.size());
        assertEquals(chapa, ((PlanejProdLinProdPrevConsProd) filtrados.get(0)).getGradeCor());
    }

    /**
     * The listing of the forecast screen: the materials filled into the shipped design with the
     * request as its parameters, as ListagemPrevisaoConsProdutosFrame prints them.
     */
    @Test
    public void listagemDaPrevisaoDeConsumo() throws Exception {
        CoreRequestContext request = pedido((short) 0);
        List materiais = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(request, "calcularMaterialNecessarioSubOsAbertas");
        // The request's attributes go in as the report parameters, and the material list is the
        // data source.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathReports() + "manufatura/linhaproducao/listagens/listagemformulacaoprodutos/LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper",
                request.toHashMap(), materiais, RelatorioService.VISUALIZAR);
        List<String> textos = RelatoriosTeste.textos(jp);
        assertTrue(textos.toString(), textos.contains(chapa.getProdutoGrade().getProduto().getNome()));
        assertTrue(textos.toString(), textos.contains(parafuso.getProdutoGrade().getProduto().getNome()));
        // the screen gives no locale: the numbers are in the program's own
        DecimalFormat numero = new DecimalFormat("#,##0.00");
        assertTrue(textos.toString(), textos.contains(numero.format(28.0)));
        // 35 = 28 for chapa + 7 for parafuso, the sum over both materials.
        assertTrue("total needed", textos.contains(numero.format(35.0)));
    }
}
