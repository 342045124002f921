/*
 * Runs the product-engineering BI over a table made of tops and a top made of wood, then checks
 * the tree of VOEngenhariaProdutos it returns, level by level. Saving and cleanup go through the
 * static helpers and list of BIEngenhariaProdMatPrimaInsumosTest, whose setup and teardown this
 * class calls.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.formulacao;
import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.grade;
import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.saldo;
import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the product engineering: the product's formulation exploded level by level for the
 * reference quantity, each material valued at its average price, the search, indirect cost and
 * productive capacity options read from the BI's parameters.
 */
public class BIEngenhariaProdutosTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    @Test
    public void engenhariaDoProdutoPelaFormulacao() throws Exception {
        Empresa empresa = salvar(new Empresa());
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("PROPRIO");
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        GradeCor acabado = grade("MESA", "04");
        GradeCor tampo = grade("TAMPO", "06");
        GradeCor madeira = grade("MADEIRA", "01");
        // No box and no stock for the table here. The top-level quantity comes from
        // QTDE_REFERENCIA, not from a balance.
        formulacao(acabado, tampo, 2.0, 10.0);
        formulacao(tampo, madeira, 3.0, 0.0);
        // Only the wood has a balance. Its 4.00 unit value is the only price in the tree.
        saldo(empresa, centro, madeira, 10.0, 4.0);

        Long id = acabado.getProdutoGrade().getProduto().getIdentificador();
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_SOMENTE_FORM_ATIVAS", (short) 1);
        p.put("TIPO_REL", (short) 0);
        p.put("ID_INICIAL", id);
        p.put("ID_FINAL", id);
        p.put("FILTRAR_ESPECIE", (short) 0);
        p.put("FILTRAR_SUB_ESPECIE", (short) 0);
        // Sets the top-level quantity that mesa.getQuantidadeCalculada is checked against, and
        // from which every lower level is multiplied.
        p.put("QTDE_REFERENCIA", 5.0);
        p.put("DATA_CONSULTA", new Date());
        p.put("ID_EMPRESA", empresa.getIdentificador());
        p.put("TIPO_ANALISE_CUSTO_IND", (short) 0);
        p.put("VALIDAR_EXISTE_ROTEIRO", (short) 0);
        BIEngenhariaProdutos bi = new BIEngenhariaProdutos();
        bi.setParams(params);
        // The data is cast unchecked to the VO list. Each element is one top-level product, and
        // its getItens holds the next level down.
        List<VOEngenhariaProdutos> linhas = (List) bi.processData().getData();

        assertEquals(1, linhas.size());
        VOEngenhariaProdutos mesa = linhas.get(0);
        assertEquals(id, mesa.getIdProduto());
        assertEquals(5.0, mesa.getQuantidadeCalculada(), 0.0001);
        // 5 tables take 11 tops (10% more), and 11 tops 33 of wood at 4.00 on average.
        VOEngenhariaProdutos t = mesa.getItens().get(0);
        assertEquals(11.0, t.getQuantidadeCalculada(), 0.0001);
        VOEngenhariaProdutos m = t.getItens().get(0);
        assertEquals(madeira.getIdentificador(), m.getIdGradeCor());
        assertEquals(33.0, m.getQuantidadeCalculada(), 0.0001);
        // The top-level total gathers the value of the wood two levels down. The top has no
        // balance, so it adds no price of its own.
        assertEquals(132.0, mesa.getTotalGeralUltPrecoMedio(), 0.0001);
    }
}
