/*
 * Seeds one production notice holding two products with unit-value grade lines, runs
 * BIListagemAnaliseEstProducao over them and checks the per-product statistics it returns. Every
 * record the test saves goes through salvar, which appends it to CRIADOS, and apagar walks that
 * list backwards once the class has run. The test builds species, sub-species, colour and products
 * first, lets produto attach one item per product to the shared notice, and saves the notice last.
 * It then fills the BI's additional parameters and calls setParams, init and isValidData in that
 * order before reading the rows from processData.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the statistics of the unit values that the production notices gave each product.
 */
public class BIListagemAnaliseEstProducaoTest {

    /**
     * Records saved by salvar, in save order; apagar deletes them from the end, so a record is
     * removed before the ones it was saved on top of.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * One day serves as every grade line's movement date and as both bounds of the date filter, so
     * all lines fall inside the range.
     */
    private static final Date DIA = DateUtil.strToDate("03/09/2026", "dd/MM/yyyy");

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            // The identifier is read by reflection because the list holds entities of many types;
            // each record is reloaded by that key and the reloaded copy is deleted.
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * A product made at 2 and at 4 (mean 3, variance 1, deviation 1, quantities 1 + 3) and one made
     * twice at 10 (deviation 0): one row each, the lower deviation first.
     */
    @Test
    public void estatisticasDosValoresPorProdutoMenorDesvioPrimeiro() throws Exception {
        Empresa empresa = (Empresa) new CoreBaseDAO(Empresa.class).findAll().get(0);
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "KG");
        Especie especie = new Especie();
        especie.setNome("Ferragens");
        SubEspecie sub = new SubEspecie();
        sub.setEspecie(salvar(especie));
        sub.setNome("Chapas");
        Cor cor = new Cor();
        cor.setNome("Natural");
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(empresa);
        // The item list starts empty so that produto can append to it.
        comunicado.setItemComunicadoProducao(new ArrayList<>());
        // Values 2 and 4 with quantities 1 and 3: the expected mean uses the values alone, (2 + 4)
        // / 2 = 3, where a quantity-weighted mean would be (2 + 12) / 4 = 3.5. The variance
        // divides by the count, ((2 - 3) squared + (4 - 3) squared) / 2 = 1, where dividing by the
        // count minus one would give 2.
        Produto variado = produto("Chapa variada", un, sub, salvar(cor), comunicado, new double[][]{{2, 1}, {4, 3}});
        // Two lines at 10 leave no spread, so the variance and deviation are 0 and this row is
        // expected ahead of the other.
        Produto constante = produto("Chapa constante", un, sub, cor, comunicado, new double[][]{{10, 2}, {10, 2}});
        // Saved only after both products have added their items, since neither the items nor the
        // grade lines are saved anywhere else in this test.
        salvar(comunicado);

        // The company passed here is a blank instance; the company the data was saved under is
        // given to the BI as P_ID_EMPRESA below.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), new Empresa(), null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_ORDENACAO", (short) 0);
        p.put("P_QUEBRA", (short) 0);
        p.put("P_FILTRAR_DATA", (short) 1);
        p.put("P_DATA_INICIAL", DIA);
        p.put("P_DATA_FINAL", DIA);
        // Puts a switch and two bounds for each range filter, all at 0; the product switch and
        // bounds are then overwritten below.
        for (String filtro : new String[]{"ESPECIE", "SUBESPECIE", "PRODUTO"}) {
            p.put("P_FILTRAR_" + filtro, (short) 0);
            p.put("P_" + filtro + "_INICIAL", 0L);
            p.put("P_" + filtro + "_FINAL", 0L);
        }
        p.put("P_FILTRAR_PRODUTO", (short) 1);
        // The range runs from the first product's identifier to the second's, so it covers both
        // only if the second save received the higher identifier.
        p.put("P_PRODUTO_INICIAL", variado.getIdentificador());
        p.put("P_PRODUTO_FINAL", constante.getIdentificador());
        p.put("P_ID_EMPRESA", empresa.getIdentificador());
        BIListagemAnaliseEstProducao bi = new BIListagemAnaliseEstProducao();
        bi.setParams(params);
        bi.init();
        // Problems found are read back from params.getErros(), which the next line expects to be
        // empty.
        bi.isValidData(params);
        assertEquals(new ArrayList<>(), params.getErros());
        List<Map> linhas = bi.processData().getData();

        assertEquals(2, linhas.size());
        assertEquals(constante.getIdentificador(), linhas.get(0).get("F_ID_PRODUTO"));
        // The constant product comes first, with deviation 0 against 1.
        assertEquals(0.0, (Double) linhas.get(0).get("F_DESVIO_PADRAO"), 0.0001);
        Map l = linhas.get(1);
        assertEquals("Chapa variada", l.get("F_PRODUTO"));
        assertEquals(3.0, (Double) l.get("F_MEDIA"), 0.0001);
        assertEquals(1.0, (Double) l.get("F_VARIANCIA"), 0.0001);
        assertEquals(1.0, (Double) l.get("F_DESVIO_PADRAO"), 0.0001);
        assertEquals(2.0, (Double) l.get("F_VALOR_MINIMO"), 0.0001);
        assertEquals(4.0, (Double) l.get("F_VALOR_MAXIMO"), 0.0001);
        // F_QTD_TOT sums the quantities, 1 + 3 = 4.
        assertEquals(4.0, (Double) l.get("F_QTD_TOT"), 0.0001);
    }

    /**
     * A product and its notice item, one grade line for each {unit value, quantity}.
     */
    private static Produto produto(String nome, UnidadeMedida un, SubEspecie sub, Cor cor, ComunicadoProducao comunicado, double[][] linhas) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setUnidadeMedida(un);
        produto.setEspecie(sub.getEspecie());
        // salvar(sub) runs on every call, so the same sub-species is saved once per product.
        produto.setSubEspecie(salvar(sub));
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        // Each save feeds the next link in the chain: the product, then its grade, then the colour
        // grade that the lines point to.
        gc.setProdutoGrade(salvar(pg));
        gc.setCor(cor);
        salvar(gc);
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setProduto(produto);
        // Each {value, quantity} pair becomes one grade line on the item, all dated DIA and all on
        // the same colour grade.
        for (double[] l : linhas) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setItemComunicadoProducao(item);
            g.setGradeCor(gc);
            g.setValorUnitario(l[0]);
            g.setQuantidade(l[1]);
            g.setDataMovimentacao(DIA);
            item.getGradeItemComunicadoProducao().add(g);
        }
        // The item is not saved here; it joins the notice, which the caller saves.
        comunicado.getItemComunicadoProducao().add(item);
        return produto;
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        // The contains check keeps a record from being listed twice when it is saved again, as the
        // sub-species is, so apagar does not meet it twice.
        if (!CRIADOS.contains(salvo)) {
            CRIADOS.add(salvo);
        }
        return salvo;
    }
}
