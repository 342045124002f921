/*
 * Builds a paint product, two ingredient products and a formulation of them, plus a production
 * line order with one subdivision of 10 units using that formulation. It then runs
 * BIIndividualOSLinhaFormulacaoPesagem with the order picked by its code and checks the rows for
 * blocks of 4 and the scaled item quantities. Each helper saves through salvar, which keeps what
 * was saved in CRIADOS, and apagar deletes all of it newest first after the class.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the weighing of a production line order: each subdivision with its formulation's
 * items for the quantity foreseen, in blocks of units.
 */
public class BIIndividualOSLinhaFormulacaoPesagemTest {

    /**
     * Each object salvar returned, once, in save order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Each object is reloaded by its Long identifier, read through reflection, and deleted
        // through Service. Every class saved here must therefore have getIdentificador.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * A subdivision of 10 units in blocks of 4 gives three copies, counting from 1, 5 and 9; its
     * formulation of 2 kg of resin plus 10 % and 0.02 kg of pigment, times 10, asks for 22 kg and
     * 0.2 kg (shown as 200 GR), 22.2 in all.
     */
    @Test
    public void formulacaoDaSubOSEmBlocosDeUnidades() throws Exception {
        // The unit KG is looked up by its abbreviation, not saved, so it is not deleted.
        UnidadeMedida kg = semeado(UnidadeMedida.class, "sigla", "KG");
        Especie especie = new Especie();
        especie.setNome("Tintas");
        SubEspecie sub = new SubEspecie();
        sub.setEspecie(salvar(especie));
        sub.setNome("Esmaltes");
        Cor cor = new Cor();
        cor.setNome("Branco");
        // The species, subspecies and colour are saved once here and reused for the ingredients'
        // grades.
        GradeCor tinta = grade("Esmalte branco", kg, salvar(sub), salvar(cor));
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Esmalte padrao");
        formula.setGradeCor(tinta);
        formula.setItemGradeFormulaProduto(new ArrayList<>());
        // Indexes 1 and 2 set the item order, and the resin is expected first.
        item(formula, grade("Resina", kg, sub, cor), 2.0, 10.0, 1);
        item(formula, grade("Pigmento", kg, sub, cor), 0.02, 0.0, 2);
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Setembro");
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        // The code varies per run, and it is the value the BI is asked to select by.
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setPeriodoProducao(salvar(periodo));
        os.setQuantidadePrevProd(10.0);
        os.setDescricaoServico("Lote de esmalte");
        // Keeps the returned object, since salvar returns what simpleSave gives back.
        os = salvar(os);
        SubdivisaoOSProdLinhaProd subOs = new SubdivisaoOSProdLinhaProd();
        subOs.setOrdemServicoProdLinhaProd(os);
        subOs.setNrOrdem((short) 1);
        subOs.setGradeCor(tinta);
        // The formulation is saved with its item list; the items are not passed to salvar, so they
        // are not in CRIADOS.
        subOs.setGradeFormulaProduto(salvar(formula));
        subOs.setQuantidadePrevista(10.0);
        salvar(subOs);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), new Empresa(), null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // Each of these flags is set to 0. Only P_FILTRAR_OS gets 1, together with the order's
        // code.
        for (String filtro : new String[]{"SUBOS", "PLANEJAMENTO", "CELULA_PROD", "ESPECIE", "SUBESPECIE", "PERIODO_PRODUCAO", "DATA_PREV_SUBOS"}) {
            p.put("P_FILTRAR_" + filtro, (short) 0);
        }
        p.put("P_FILTRAR_OS", (short) 1);
        p.put("P_CODIGO_OS", os.getCodigo());
        // With the multiply flag at 1, item quantities are scaled by the subdivision's 10, as the
        // expected 22.0 shows; the blocks are of 4 units.
        p.put("P_MULTIPLICAR_QTD_SUBOS", (short) 1);
        p.put("P_GERAR_CONF_QTD_SUB_OS", (short) 1);
        p.put("P_QUEBRAR_POR_MULTIPLOS", (short) 4);
        BIIndividualOSLinhaFormulacaoPesagem bi = new BIIndividualOSLinhaFormulacaoPesagem();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        // isValidData reports problems in params.getErros(), which must be empty before
        // processing.
        assertEquals(new ArrayList<>(), params.getErros());
        List<Map> linhas = bi.processData().getData();

        // 10 units in blocks of 4 need ceil(10 / 4) = 3 rows.
        assertEquals(3, linhas.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(1 + 4 * i, linhas.get(i).get("F_START_CONTADOR"));
            assertEquals("Lote de esmalte", linhas.get(i).get("F_DESCRICAO"));
        }
        List<Map> itens = (List<Map>) linhas.get(0).get("F_GRADE_FORMULA_PRODUTO");
        assertEquals(2, itens.size());
        assertEquals("Resina", itens.get(0).get("F_NOME_PROD"));
        // 2.0 × 1.10 × 10 = 22.0.
        assertEquals(22.0, (Double) itens.get(0).get("F_QTD_FORMULACAO"), 0.0001);
        assertEquals("KG", itens.get(0).get("F_SIGLA"));
        assertEquals(200.0, (Double) itens.get(1).get("F_QTD_FORMULACAO"), 0.0001);
        assertEquals("GR", itens.get(1).get("F_SIGLA"));
        // The running total is kept in kg: 22.0 + 0.2, although the pigment itself is shown in
        // grams.
        assertEquals(22.2, (Double) itens.get(1).get("F_QTD_ACUMULADA"), 0.0001);
    }

    /**
     * Saves a product, its ProdutoGrade and a GradeCor in that order, each pointing at the one
     * before.
     */
    private static GradeCor grade(String nome, UnidadeMedida un, SubEspecie sub, Cor cor) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setUnidadeMedida(un);
        produto.setEspecie(sub.getEspecie());
        produto.setSubEspecie(sub);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(produto));
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc.setCor(cor);
        return salvar(gc);
    }

    private static void item(GradeFormulaProduto formula, GradeCor gc, double quantidade, double percAdicional, int indice) {
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(gc);
        item.setQuantidade(quantidade);
        item.setPercAdicional(percAdicional);
        item.setIndice((short) indice);
        formula.getItemGradeFormulaProduto().add(item);
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        // Keeps each object once, so apagar deletes it once.
        if (!CRIADOS.contains(salvo)) {
            CRIADOS.add(salvo);
        }
        return salvo;
    }
}
