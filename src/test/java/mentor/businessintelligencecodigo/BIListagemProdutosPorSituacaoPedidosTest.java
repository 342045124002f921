/*
 * Checks the products-by-order-situation BI against a small data set: a company with its own stock
 * centre, one chair product of a given sub-species with a stock balance, and three orders spread
 * over two situations of one situation group. Database setup and teardown, and the grade, saldo
 * and salvar helpers, come from BIEngenhariaProdMatPrimaInsumosTest, to which this class only
 * delegates. The test fills the BI's additional parameters by hand and calls setParams, init and
 * processData in that order. It then reads one row whose situation columns hold the balances and
 * the per-situation quantities.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.grade;
import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.saldo;
import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the products by order situation: for each product of the company, the quantity
 * ordered in each situation of the group, framed by the stock balance on the position date and
 * what is left of it once those orders are taken.
 */
public class BIListagemProdutosPorSituacaoPedidosTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        // Delegates so the database is prepared the same way as for the test class whose helpers
        // are imported above.
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Teardown is delegated to the same class, matching the imported helpers that saved the
        // records.
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Saves one order with a single item of the given product and quantity. The emission date is
     * the current moment, so it falls inside the one-day window set in DATA_EMISSAO_INICIAL and
     * DATA_EMISSAO_FINAL. The item is only attached to the order's list and is not passed to
     * salvar on its own.
     */
    private static void pedido(Empresa empresa, SituacaoPedidos situacao, Produto produto, double quantidade) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(empresa);
        p.setSituacaoPedido(situacao);
        p.setDataEmissao(new Date());
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto(produto);
        i.setQuantidadeTotal(quantidade);
        p.setItemPedido(Arrays.asList(i));
        salvar(p);
    }

    /**
     * Saves the situation first, then the link row that places it in the group, so the link points
     * at a persisted situation. GRUPO_SITUACOES below names only the group, so each situation has
     * to be linked here to show up as a column.
     */
    private static SituacaoPedidos situacao(String nome, GrupoDeSituacoes grupo) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setNome(nome);
        s.setDescricao(nome);
        s = salvar(s);
        GrupoDeSituacoesGrupo g = new GrupoDeSituacoesGrupo();
        g.setSituacaoPedidos(s);
        g.setGrupoDeSituacoes(grupo);
        salvar(g);
        return s;
    }

    @Test
    public void saldoAnteriorMenosOsPedidosDeCadaSituacao() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FILIAL PEDIDOS");
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(pessoa));
        empresa = salvar(empresa);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("PROPRIO");
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        SubEspecie sub = new SubEspecie();
        sub.setNome("CADEIRAS");
        sub = salvar(sub);
        GradeCor g = grade("CADEIRA", "04");
        Produto produto = g.getProdutoGrade().getProduto();
        produto.setSubEspecie(sub);
        // The product reached through the grade is saved again after the sub-species is set, so
        // the stored product carries the sub-species that the SUB_ESPECIE filter below selects.
        new CoreBaseDAO().saveOrUpdate(produto);
        saldo(empresa, centro, g, 50.0, 10.0);
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("CARTEIRA");
        grupo = salvar(grupo);
        SituacaoPedidos aprovado = situacao("APROVADO", grupo);
        SituacaoPedidos separacao = situacao("EM SEPARACAO", grupo);
        // The two EM SEPARACAO orders are expected to be summed into one column (5 + 2), not given
        // a column each.
        pedido(empresa, aprovado, produto, 30.0);
        pedido(empresa, separacao, produto, 5.0);
        pedido(empresa, separacao, produto, 2.0);

        // No dates are passed to DataParamsBI. Every filter travels in the additional-parameters
        // map taken from it next.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // 86400000 ms is one day, so emission dates from 24 hours ago up to now are included.
        p.put("DATA_EMISSAO_INICIAL", new Date(System.currentTimeMillis() - 86400000L));
        p.put("DATA_EMISSAO_FINAL", new Date());
        p.put("GRUPO_SITUACOES", grupo.getIdentificador());
        // Each flag set to 1 enables its initial/final range. Both ends are the one company and
        // the one sub-species, so only this test's product qualifies, hence the single row
        // asserted.
        p.put("FILTRAR_EMPRESA", (short) 1);
        p.put("EMPRESA_INICIAL", empresa.getIdentificador());
        p.put("EMPRESA_FINAL", empresa.getIdentificador());
        p.put("FILTRAR_SUB_ESPECIE", (short) 1);
        p.put("SUB_ESPECIE_INICIAL", sub.getIdentificador());
        p.put("SUB_ESPECIE_FINAL", sub.getIdentificador());
        // The balance position is today, after the saldo call above, so that balance is counted.
        p.put("DATA_POSICAO_SALDO", new Date());
        BIListagemProdutosPorSituacaoPedidos bi = new BIListagemProdutosPorSituacaoPedidos();
        bi.setParams(params);
        bi.init();
        List<Map> linhas = (List) bi.processData().getData();

        assertEquals(1, linhas.size());
        assertEquals(produto.getIdentificador(), linhas.get(0).get("ID_PRODUTO"));
        assertEquals("FILIAL PEDIDOS", linhas.get(0).get("EMPRESA"));
        // Previous balance 50, then APROVADO 30 and EM SEPARACAO 7 (by description), current 13.
        double[] esperado = {50.0, 30.0, 7.0, 13.0};
        // The columns are checked by position: balance first, then each situation, then the
        // remainder, 50 - 30 - 7 = 13.
        List<Map> colunas = (List<Map>) linhas.get(0).get("LIST_SITUACAO_PEDIDO");
        assertEquals(esperado.length, colunas.size());
        for (int i = 0; i < esperado.length; i++) {
            // The situation label is the assertion message, so a failure names the column. The
            // 0.0001 tolerance absorbs floating-point error.
            assertEquals(colunas.get(i).get("SITUACAO_PEDIDO").toString(), esperado[i], (Double) colunas.get(i).get("QUANTIDADE"), 0.0001);
        }
    }
}
