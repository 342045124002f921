/*
 * Builds two products, each with a production-notice item whose grade lines carry one unit value
 * each at quantity 1. It then runs BIListagemAnaliseEstatisiticaValorVenda over a product range
 * covering both and checks the mean, variance, deviation and maximum of each product. Database
 * preparation, cleanup and the salvar used to store records all come from
 * BIEngenhariaProdMatPrimaInsumosTest. The static fields hold the species, sub-species, unit and
 * colour that produto stamps on each product, so the test must set them before its first call to
 * produto.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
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

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the statistics of the products' unit values, from the grades of the production
 * communications: mean, variance and standard deviation of each product, sorted by deviation.
 */
public class BIListagemAnaliseEstatisiticaValorVendaTest {

    /**
     * Assigned inside the test and read by produto; null until then.
     */
    private static Especie especie;
    private static SubEspecie sub;
    private static UnidadeMedida un;
    private static Cor cor;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Each value becomes one grade line of quantity 1, so a product's statistics are those of its
     * values alone.
     */
    private static Produto produto(String nome, double... valores) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setEspecie(especie);
        p.setSubEspecie(sub);
        p.setUnidadeMedida(un);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc.setCor(cor);
        gc = salvar(gc);
        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setProduto(p);
        // The list is created here, before the grade lines are appended to it.
        i.setGradeItemComunicadoProducao(new ArrayList<>());
        for (double v : valores) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setItemComunicadoProducao(i);
            g.setGradeCor(gc);
            g.setQuantidade(1.0);
            g.setValorUnitario(v);
            // Dated with the current time, the same kind of value the test passes as the date
            // bounds.
            g.setDataMovimentacao(new Date());
            i.getGradeItemComunicadoProducao().add(g);
        }
        // The item is saved only after all its grade lines have been attached.
        salvar(i);
        return p;
    }

    /**
     * Unit values 10.00 and 20.00 (mean 15, variance 25, deviation 5) and 7.00 and 9.00 (mean 8,
     * variance 1, deviation 1): the smaller deviation first.
     */
    @Test
    public void estatisticasDosValoresDeCadaProduto() throws Exception {
        especie = new Especie();
        especie.setNome("METAIS");
        especie = salvar(especie);
        sub = new SubEspecie();
        sub.setNome("CHAPAS");
        sub = salvar(sub);
        un = semeado(UnidadeMedida.class, "sigla", "KG");
        cor = new Cor();
        cor.setNome("NATURAL");
        cor = salvar(cor);
        // 10 and 20: mean 15, variance ((10 - 15) squared + (20 - 15) squared) / 2 = 25, deviation
        // 5.
        Produto largo = produto("CHAPA LARGA", 10.0, 20.0);
        // 7 and 9: mean 8, variance ((7 - 8) squared + (9 - 8) squared) / 2 = 1, deviation 1, so
        // this product is expected first.
        Produto estreito = produto("CHAPA ESTREITA", 7.0, 9.0);

        // Uses the first company the DAO returns.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_QUEBRA", (short) 0);
        p.put("P_ORDENACAO", (short) 0);
        p.put("P_FILTRAR_DATA", (short) 0);
        p.put("P_DATA_INICIAL", new Date());
        p.put("P_DATA_FINAL", new Date());
        // Switch 0 and bounds 0L for species, sub-species and representative; the product filter
        // is set on its own below.
        for (String filtro : new String[]{"ESPECIE", "SUBESPECIE", "REPRESENTANTE"}) {
            p.put("P_FILTRAR_" + filtro, (short) 0);
            p.put("P_" + filtro + "_INICIAL", 0L);
            p.put("P_" + filtro + "_FINAL", 0L);
        }
        p.put("P_FILTRAR_PRODUTO", (short) 1);
        // The range covers both products only if the second one saved received the higher
        // identifier.
        p.put("P_PRODUTO_INICIAL", largo.getIdentificador());
        p.put("P_PRODUTO_FINAL", estreito.getIdentificador());
        BIListagemAnaliseEstatisiticaValorVenda bi = new BIListagemAnaliseEstatisiticaValorVenda();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        List<Map> linhas = (List) bi.processData().getData();

        assertEquals(2, linhas.size());
        // Expected order: deviation 1 before deviation 5.
        assertEquals("CHAPA ESTREITA", linhas.get(0).get("F_PRODUTO"));
        assertEquals(8.0, (Double) linhas.get(0).get("F_MEDIA"), 0.0001);
        assertEquals(1.0, (Double) linhas.get(0).get("F_VARIANCIA"), 0.0001);
        assertEquals(1.0, (Double) linhas.get(0).get("F_DESVIO_PADRAO"), 0.0001);
        assertEquals("CHAPA LARGA", linhas.get(1).get("F_PRODUTO"));
        assertEquals(15.0, (Double) linhas.get(1).get("F_MEDIA"), 0.0001);
        assertEquals(25.0, (Double) linhas.get(1).get("F_VARIANCIA"), 0.0001);
        assertEquals(5.0, (Double) linhas.get(1).get("F_DESVIO_PADRAO"), 0.0001);
        assertEquals(20.0, (Double) linhas.get(1).get("F_VALOR_MAXIMO"), 0.0001);
    }
}
