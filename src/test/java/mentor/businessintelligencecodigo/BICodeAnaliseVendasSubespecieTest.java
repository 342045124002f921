/*
 * Runs BICodeAnaliseVendasSubespecie on records saved for each test and checks the rows it
 * returns, each a map with F_SUBESPECIE, F_VALOR_TOTAL, F_QTD_TOTAL and F_PESO_TOTAL. Database
 * start and cleanup are delegated to BIEngenhariaProdMatPrimaInsumosTest, and records are saved
 * with its salvar helper. Both tests drive the BI the same way: parameters are put into the
 * additional-data map, then setParams, init, isValidData and processData are called in that order.
 * P_TIPO_ANALISE 0 reads orders of a situation group, while 1 reads invoices built with
 * BIListagemCurvaABCTest's helpers.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the sales by sub-species, taken from the orders of a situation group.
 */
public class BICodeAnaliseVendasSubespecieTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        // Each class-level start and cleanup is the other test class's own, so both classes use
        // the same database setup.
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Items of one sub-species, 2 x 10.00 and 3 x 5.00 of a product weighing 2 kg: 35.00, 5
     * units, 10 kg; the item whose fiscal model does not make up the sales flow is left out.
     */
    @Test
    public void itensDosPedidosSomadosPorSubespecie() throws Exception {
        // The order's situation is linked to the group through a GrupoDeSituacoesGrupo row, which
        // is how P_ID_GRUPO_SIT reaches the order.
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("VENDAS DO MES");
        grupo = salvar(grupo);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("FATURADO");
        situacao = salvar(situacao);
        GrupoDeSituacoesGrupo g = new GrupoDeSituacoesGrupo();
        g.setSituacaoPedidos(situacao);
        g.setGrupoDeSituacoes(grupo);
        salvar(g);
        ModeloFiscal venda = new ModeloFiscal();
        venda.setDescricao("VENDA");
        // Only the sale model makes up the sales flow (1); the gift model (0) is what the BI must
        // leave out.
        venda.setCompoeFluxoVenda((short) 1);
        venda = salvar(venda);
        ModeloFiscal brinde = new ModeloFiscal();
        brinde.setDescricao("BRINDE");
        brinde.setCompoeFluxoVenda((short) 0);
        brinde = salvar(brinde);
        SubEspecie sub = new SubEspecie();
        sub.setNome("TINTAS");
        sub = salvar(sub);
        Produto produto = new Produto();
        produto.setNome("TINTA AZUL");
        produto.setSubEspecie(sub);
        // A unit weight of 2 kg makes the weight total twice the quantity, for example 5 units
        // giving 10 kg.
        produto.setPesoUnitario(2.0);
        produto = salvar(produto);
        // The order uses the first company found, and the BI is filtered on that company's id.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(empresa);
        pedido.setSituacaoPedido(situacao);
        pedido.setDataEmissao(new Date());
        pedido.setItemPedido(new ArrayList<>());
        // Each row is quantity and unit price, so valorTotal is 20.00, 15.00 and 4.00; the third
        // item gets the gift model (k is 2), so the expected sums are 35.00, 5 units and 10 kg.
        double[][] itens = {{2.0, 10.0}, {3.0, 5.0}, {4.0, 1.0}};
        for (int k = 0; k < itens.length; k++) {
            ItemPedido i = new ItemPedido();
            i.setPedido(pedido);
            i.setProduto(produto);
            i.setModeloFiscal(k < 2 ? venda : brinde);
            i.setQuantidadeTotal(itens[k][0]);
            i.setValorTotal(itens[k][0] * itens[k][1]);
            pedido.getItemPedido().add(i);
        }
        salvar(pedido);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // The range runs from 86400000 ms (one day) before now to now, covering the order's issue
        // date of the moment of the test.
        p.put("P_DATA_INICIAL", new Date(System.currentTimeMillis() - 86400000L));
        p.put("P_DATA_FINAL", new Date());
        p.put("P_ID_EMPRESA_INICIAL", empresa.getIdentificador());
        p.put("P_ID_EMPRESA_FINAL", empresa.getIdentificador());
        p.put("P_ID_GRUPO_SIT", grupo.getIdentificador());
        // Type 0 takes the orders of the situation group given just above.
        p.put("P_TIPO_ANALISE", (short) 0);
        BICodeAnaliseVendasSubespecie bi = new BICodeAnaliseVendasSubespecie();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        List<Map> linhas = (List) bi.processData().getData();

        // All counted items share one sub-species, so a single row holds the sums.
        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        assertEquals("TINTAS", l.get("F_SUBESPECIE"));
        assertEquals(35.0, ((Number) l.get("F_VALOR_TOTAL")).doubleValue(), 0.0001);
        assertEquals(5.0, ((Number) l.get("F_QTD_TOTAL")).doubleValue(), 0.0001);
        assertEquals(10.0, ((Number) l.get("F_PESO_TOTAL")).doubleValue(), 0.0001);
    }

    /**
     * Own invoices: a regular one with 2 x 10.00 of a paint and 3 x 5.00 of a varnish, and a
     * cancelled one (situation 02) with 10 x 10.00 of the paint, left out.
     */
    @Test
    public void notasPorSubespecieSemAsCanceladas() throws Exception {
        // A new company keeps other tests' invoices out of this company's id range.
        Empresa empresa = salvar(new Empresa());
        ModeloFiscal venda = BIListagemCurvaABCTest.modeloVenda();
        Produto tinta = produto("TINTAS NF", "TINTA VERDE");
        Produto verniz = produto("VERNIZES NF", "VERNIZ");
        // The same fixed day is the invoices' date and both ends of the range.
        Date dia = DateUtil.intToDate(2032, 4, 12);
        // The regular invoice (situation 00) holds two items, 2 x 10.00 of paint and 3 x 5.00 of
        // varnish; the cancelled one (02) adds 10 x 10.00 of paint, which must not appear in the
        // totals.
        BIListagemCurvaABCTest.nota(empresa, null, "00", dia, venda, tinta, 2.0, 10.0, verniz, 3.0, 5.0);
        BIListagemCurvaABCTest.nota(empresa, null, "02", dia, venda, tinta, 10.0, 10.0);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_DATA_INICIAL", dia);
        p.put("P_DATA_FINAL", dia);
        p.put("P_ID_EMPRESA_INICIAL", empresa.getIdentificador());
        p.put("P_ID_EMPRESA_FINAL", empresa.getIdentificador());
        // No situation group is given (0L), since this analysis reads invoices.
        p.put("P_ID_GRUPO_SIT", 0L);
        p.put("P_TIPO_ANALISE", (short) 1);
        BICodeAnaliseVendasSubespecie bi = new BICodeAnaliseVendasSubespecie();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        List<Map> linhas = (List) bi.processData().getData();

        // One row per sub-species: paint 20.00, 2 units and 4 kg at 2 kg each, then varnish 15.00
        // and 3 units.
        assertEquals(2, linhas.size());
        assertEquals("TINTAS NF", linhas.get(0).get("F_SUBESPECIE"));
        assertEquals(20.0, ((Number) linhas.get(0).get("F_VALOR_TOTAL")).doubleValue(), 0.0001);
        assertEquals(2.0, ((Number) linhas.get(0).get("F_QTD_TOTAL")).doubleValue(), 0.0001);
        assertEquals(4.0, ((Number) linhas.get(0).get("F_PESO_TOTAL")).doubleValue(), 0.0001);
        assertEquals("VERNIZES NF", linhas.get(1).get("F_SUBESPECIE"));
        assertEquals(15.0, ((Number) linhas.get(1).get("F_VALOR_TOTAL")).doubleValue(), 0.0001);
        assertEquals(3.0, ((Number) linhas.get(1).get("F_QTD_TOTAL")).doubleValue(), 0.0001);
    }

    /**
     * Each call saves a new sub-species and a 2 kg product in it, so the two products fall into
     * separate rows.
     */
    private static Produto produto(String subespecie, String nome) throws Exception {
        SubEspecie sub = new SubEspecie();
        sub.setNome(subespecie);
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setSubEspecie(salvar(sub));
        produto.setPesoUnitario(2.0);
        return salvar(produto);
    }
}
