/*
 * Creates a productive cell with one phase, a species with a subspecies, and two made-to-order
 * orders whose subdivisions are foreseen for the same day. It runs the BI with only the cell
 * filter on. It checks the nested result: one cell, one foreseen date and two products, with
 * totals summed over both orders and, for the closed order, its delay. Every save goes through a
 * local helper that logs the saved instance, and the teardown reloads and deletes them newest
 * first.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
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
 * The BI of the made-to-order production orders by productive cell and foreseen closing of their
 * subdivisions.
 */
public class BIListagemOrdemServicoSobEncomendaTest {

    /**
     * Saved instances in save order, without repeats.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Newest first, so subdivisions and orders go before the phases, products and cell they
        // refer to; each record is reloaded by its identifier through reflection, so every logged
        // type needs getIdentificador.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * Two orders of the cell whose subdivisions are foreseen for the same day, of 10 and 4 units,
     * one closed two days after its foreseen closing: one cell, one day of 14 units with both
     * products.
     */
    @Test
    public void ordensDaCelulaPorDataPrevistaComTotais() throws Exception {
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Montagem");
        celula.setAtivo((short) 1);
        FaseProdutiva fase = new FaseProdutiva();
        // The cell is saved inline; the phase itself is saved when it is first passed to the order
        // helper.
        fase.setCelulaProdutiva(salvar(celula));
        fase.setAtivo(1);
        Especie especie = new Especie();
        especie.setNome("Maquinas");
        SubEspecie sub = new SubEspecie();
        sub.setEspecie(salvar(especie));
        sub.setNome("Prensas");
        Date dia = DateUtil.strToDate("10/08/2026", "dd/MM/yyyy");
        // Arguments are saved before the helper runs, so the second call reuses the saved phase
        // and subspecies.
        OrdemServicoProdSobEnc fechada = ordem("Prensa A", 10.0, salvar(fase), salvar(sub), dia);
        // Closing two days after the foreseen day gives F_DIFERENCA 2 for Prensa A.
        fechada.setDataFechamento(DateUtil.strToDate("12/08/2026", "dd/MM/yyyy"));
        salvar(fechada);
        ordem("Prensa B", 4.0, fase, sub, dia);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), new Empresa(), null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // Every filter starts off, date ranges at the day and id ranges at 0; the cell filter is
        // switched on just below.
        for (String filtro : new String[]{"DATA_CADASTRO", "DATA_PREV_FECHAMENTO", "DATA_FECHAMENTO_SUB_OS", "CELULA_PRODUTIVA", "ESPECIE", "SUB_ESPECIE"}) {
            p.put("P_FILTRAR_" + filtro, (short) 0);
            p.put("P_" + filtro + "_INICIAL", filtro.startsWith("DATA") ? dia : (Object) 0L);
            p.put("P_" + filtro + "_FINAL", filtro.startsWith("DATA") ? dia : (Object) 0L);
        }
        p.put("P_FILTRAR_CELULA_PRODUTIVA", (short) 1);
        p.put("P_CELULA_PRODUTIVA_INICIAL", celula.getIdentificador());
        p.put("P_CELULA_PRODUTIVA_FINAL", celula.getIdentificador());
        p.put("P_FILTRAR_PEDIDO", (short) 0);
        p.put("P_PEDIDO", 0L);
        p.put("P_EXIBIR_PEDIDOS", (short) 0);
        // With descriptions shown, each product row carries its order's service description.
        p.put("P_EXIBIR_DESCRICAO", (short) 1);
        BIListagemOrdemServicoSobEncomenda bi = new BIListagemOrdemServicoSobEncomenda();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        // An empty error list shows validation passed before processing.
        assertEquals(new ArrayList<>(), params.getErros());
        List<Map> celulas = bi.processData().getData();

        assertEquals(1, celulas.size());
        assertEquals("Montagem", celulas.get(0).get("F_CELULA_PRODUTIVA"));
        // 10 + 4 = 14 at cell level and again for the single foreseen date.
        assertEquals(14.0, (Double) celulas.get(0).get("F_TOTAL_QUANTIDADE_CELULA_PRODUTIVA"), 0.0001);
        List<Map> datas = (List<Map>) celulas.get(0).get("F_LIST_DATA_PREV_FECHAMENTO_SUB_OS");
        assertEquals(1, datas.size());
        assertEquals(14.0, (Double) datas.get(0).get("F_TOTAL_QUANTIDADE_DATA"), 0.0001);
        List<Map> produtos = (List<Map>) datas.get(0).get("F_LIST_PRODUTO");
        assertEquals(2, produtos.size());
        for (Map produto : produtos) {
            if ("Prensa A".equals(produto.get("F_PRODUTO"))) {
                assertEquals(2.0, (Double) produto.get("F_DIFERENCA"), 0.0001);
                assertEquals("Prensa A sob encomenda", produto.get("F_DESCRICAO"));
            }
        }
    }

    /**
     * Chains product, grade and colour grade to a saved order with a foreseen quantity and day,
     * then adds subdivision number 1 on the given phase with the same foreseen day, which links
     * the order to the phase's cell.
     */
    private static OrdemServicoProdSobEnc ordem(String nome, double quantidade, FaseProdutiva fase, SubEspecie sub, Date dia) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setEspecie(sub.getEspecie());
        produto.setSubEspecie(sub);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setGradeCor(salvar(gc));
        os.setQuantidadePrevProd(quantidade);
        os.setDataPrevFechamento(dia);
        os.setDescricaoServico(nome + " sob encomenda");
        os = salvar(os);
        SubdivisaoOSProdSobEnc s = new SubdivisaoOSProdSobEnc();
        s.setOrdemServicoProdSobEnc(os);
        s.setFaseProdutiva(fase);
        s.setNrOrdem((short) 1);
        s.setDataPrevFechamento(dia);
        salvar(s);
        return os;
    }

    private static <T> T salvar(T vo) throws Exception {
        // contains prevents a second entry when a record such as the closed order is saved again
        // and comes back equal to the logged one.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        if (!CRIADOS.contains(salvo)) {
            CRIADOS.add(salvo);
        }
        return salvo;
    }
}
