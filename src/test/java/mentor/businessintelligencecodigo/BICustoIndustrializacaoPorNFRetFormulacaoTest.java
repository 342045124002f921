/*
 * Checks the industrialization-cost BI for a pair of third-party notes, one sent to be
 * industrialized and its return. Three grades are saved, given the unit of measure UN, and a
 * formulation for the table uses wood. Notes are built by nota, one item and one grade per
 * product. The BI runs on the same instance twice: once plain, and once after
 * P_AJUSTAR_NOTA_COM_NOTA_RETORNO is set and init is called again. Setup, salvar and cleanup are
 * shared with BIEngenhariaProdMatPrimaInsumosTest.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.grade;
import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the cost of an industrialization by its return note: each grade sent to be
 * industrialized takes its active formulation, and each input of it is priced at the average unit
 * value, less discount, that the return note charged for it.
 */
public class BICustoIndustrializacaoPorNFRetFormulacaoTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Each grade gets its own item with a conversion factor of 1, vrProduto and quantity, and one
     * grade line of the same quantity. The note's product value is the item value times the number
     * of grades. Example: two grades at 300 give 600.
     */
    private static NotaFiscalTerceiros nota(double quantidade, double vrProduto, double valorUnitario, double desconto, GradeCor... grades) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.getValoresNfTerceiros().setValorProduto(vrProduto * grades.length);
        nota.setItemNotaTerceiros(new ArrayList<>());
        for (GradeCor g : grades) {
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(nota);
            item.setProduto(g.getProdutoGrade().getProduto());
            item.setFatorConversao(1.0);
            item.setQuantidadeTotal(quantidade);
            item.setVrProduto(vrProduto);
            item.setValorUnitario(valorUnitario);
            item.setValorDesconto(desconto);
            GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
            gi.setItemNotaTerceiros(item);
            gi.setGradeCor(g);
            gi.setQuantidade(quantidade);
            item.setGrade(new ArrayList<>(Arrays.asList(gi)));
            nota.getItemNotaTerceiros().add(item);
        }
        return salvar(nota);
    }

    @Test
    public void custoDosInsumosPelaNotaDeRetorno() throws Exception {
        // The unit with sigla UN, obtained through FiscalTeste.semeado.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "UN");
        GradeCor mesa = grade("MESA", "04");
        GradeCor madeira = grade("MADEIRA", "01");
        GradeCor cadeira = grade("CADEIRA", "04");
        // Each product is saved again, since the unit is set after grade created it.
        for (GradeCor g : Arrays.asList(mesa, madeira, cadeira)) {
            g.getProdutoGrade().getProduto().setUnidadeMedida(un);
            new CoreBaseDAO().saveOrUpdate(g.getProdutoGrade().getProduto());
        }
        // The table's only active formulation, for a reference quantity of 1. Its single input is
        // wood, 3 against a reference of 3.
        GradeFormulaProduto f = new GradeFormulaProduto();
        f.setGradeCor(mesa);
        f.setAtivo((short) 1);
        f.setDescricao("MESA PADRAO");
        f.setQuantidadeReferenciaProd(1.0);
        ItemGradeFormulaProduto it = new ItemGradeFormulaProduto();
        it.setGradeFormulaProduto(f);
        it.setGradeCor(madeira);
        it.setQuantidade(3.0);
        it.setQtdReferencia(3.0);
        it.setNaoRequisitarAutomatico((short) 0);
        f.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(it)));
        f = salvar(f);
        // 10 tables and 10 chairs at 300 each. Only the table has a formulation.
        NotaFiscalTerceiros industrializacao = nota(10.0, 300.0, 30.0, 0.0, mesa, cadeira);
        // 100 of wood came back, product value 500, unit 5.00 and discount 20.
        NotaFiscalTerceiros retorno = nota(100.0, 500.0, 5.0, 20.0, madeira);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), null, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_ID_NOTA_FISCAL_INDUSTRIALIZACAO", industrializacao.getIdentificador());
        p.put("P_ID_NOTA_FISCAL_RETORNO", retorno.getIdentificador());
        BICustoIndustrializacaoPorNFRetFormulacao bi = new BICustoIndustrializacaoPorNFRetFormulacao();
        bi.setParams(params);
        bi.init();
        List<Map> linhas = (List) bi.processData().getData();

        // One row for each grade sent to be industrialized, the table and the chair.
        assertEquals(2, linhas.size());
        // The row order is not assumed, so the table is picked by its name.
        Map m = "MESA".equals(linhas.get(0).get("F_PRODUTO")) ? linhas.get(0) : linhas.get(1);
        assertEquals(f.getIdentificador(), m.get("F_ID_FORMULACAO"));
        assertEquals(300.0, (Double) m.get("F_VALOR"), 0.0001);
        // 10 tables take 30 of wood, which came back at 5.00 less 20 of discount over 100: 4.80.
        Map insumo = ((List<Map>) m.get("F_ITENS")).get(0);
        assertEquals(30.0, (Double) insumo.get("F_QUANTIDADE"), 0.0001);
        assertEquals(4.8, (Double) insumo.get("F_VALOR_UNIT"), 0.0001);
        // 30 of wood at 4.80 each: 30 × 4.80 = 144.
        assertEquals(144.0, (Double) m.get("F_VALOR_TOT"), 0.0001);

        // Adjusted to the return note's products, 500.00: each row in the share of its total, the
        // chair, with no formulation, none.
        p.put("P_AJUSTAR_NOTA_COM_NOTA_RETORNO", (short) 1);
        // init runs again so that the new flag is read, and the rows are then rebuilt.
        bi.init();
        linhas = (List) bi.processData().getData();
        assertEquals(500.0, (Double) linhas.get(0).get("F_VALOR_TOT"), 0.0001);
        assertEquals(0.0, (Double) linhas.get(1).get("F_VALOR_TOT"), 0.0001);
    }
}
