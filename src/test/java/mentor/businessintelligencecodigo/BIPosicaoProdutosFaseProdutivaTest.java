/*
 * Checks that the BI of production position by phase yields one row per productive cell a service
 * order passes through, not one per subdivision. The test saves a product grade, a service order
 * for 10 pieces, and two phases, each with its own active cell. It adds three subdivisions, two on
 * the cutting phase and one on sewing. It runs the BI with the date filter off and keeps only the
 * rows of its own order.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the products' position by productive phase: the subdivisions of the production
 * orders, one row for each productive cell they pass through.
 */
public class BIPosicaoProdutosFaseProdutivaTest {

    /**
     * Holds the instances returned by saveOrUpdate. They are deleted newest first after the class,
     * so subdivisions go before the order and the phases.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void umaLinhaPorCelulaProdutiva() throws Exception {
        // The unit is looked up among seeded records by its sigla, not created, so teardown does
        // not delete it.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "PC");
        Produto produto = new Produto();
        produto.setNome("Produto da fase");
        produto.setUnidadeMedida(un);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        Cor cor = new Cor();
        cor.setNome("Azul");
        GradeCor gc = new GradeCor();
        gc.setCor(salvar(cor));
        gc.setProdutoGrade(salvar(pg));
        gc = salvar(gc);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setGradeCor(gc);
        os.setQuantidadePrevProd(10.0);
        os = salvar(os);
        FaseProdutiva corte = fase("CORTE");
        FaseProdutiva costura = fase("COSTURA");
        // Orders 1 and 2 share the CORTE phase, so their cell must appear in a single row.
        subdivisao(os, corte, 1);
        subdivisao(os, corte, 2);
        subdivisao(os, costura, 3);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), new Empresa(), null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // The date filter is off (0). The dates are still put in the map, but the order is
        // expected to appear regardless of them.
        p.put("P_FILTRAR_DATA_EM_OS", (short) 0);
        p.put("P_DATA_INICIAL", new Date());
        p.put("P_DATA_FINAL", new Date());
        BIPosicaoProdutosFaseProdutiva bi = new BIPosicaoProdutosFaseProdutiva();
        bi.setParams(params);
        bi.init();
        List<Map> linhas = bi.processData().getData();

        List celulas = new ArrayList();
        // Matching F_ID_OS drops rows the BI returns for other orders in the database.
        for (Map l : linhas) {
            if (os.getIdentificador().equals(l.get("F_ID_OS"))) {
                celulas.add(l.get("F_CELULA_PRODUTIVA"));
            }
        }
        assertEquals(2, celulas.size());
        // The cells are compared as sets, so row order does not matter. Together with the size
        // check, this means each cell appears exactly once.
        assertEquals(new HashSet<>(Arrays.asList("CORTE", "COSTURA")), new HashSet<>(celulas));
    }

    /**
     * Each phase gets a new active cell with the given description, which is what
     * F_CELULA_PRODUTIVA is expected to show.
     */
    private static FaseProdutiva fase(String celula) throws Exception {
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao(celula);
        c.setAtivo((short) 1);
        FaseProdutiva f = new FaseProdutiva();
        f.setCelulaProdutiva(salvar(c));
        return salvar(f);
    }

    private static void subdivisao(OrdemServicoProdSobEnc os, FaseProdutiva fase, int ordem) throws Exception {
        SubdivisaoOSProdSobEnc s = new SubdivisaoOSProdSobEnc();
        s.setOrdemServicoProdSobEnc(os);
        s.setFaseProdutiva(fase);
        s.setNrOrdem((short) ordem);
        salvar(s);
    }

    /**
     * Records and returns the instance from saveOrUpdate, so later links point at the saved
     * instance.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
