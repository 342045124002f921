/*
 * Saves a representative, a client unit, an operation, an order situation and one order with two
 * products of the seeded PC unit, then runs the per-representative order BI with only the
 * representative filter on. It checks that each item of the order becomes a row, sorted by product
 * name. Each row repeats the representative, client, client order number and unit, and holds its
 * own product and value. The company is the first one found in the database, and saving and
 * cleanup use the shared helpers of the engineering BI test.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the orders per representative: one row per item of the representative's orders, with
 * the client, the order and the item's value.
 */
public class BIListagemPedidosPorRepresentanteTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        return salvar(p);
    }

    /**
     * Only the product is saved; the item enters with the order, and no item total is set here.
     */
    private static ItemPedido item(Pedido pedido, String nome, UnidadeMedida un, double quantidade, double valor) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setUnidadeMedida(un);
        ItemPedido i = new ItemPedido();
        i.setPedido(pedido);
        i.setProduto(salvar(p));
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(valor);
        return i;
    }

    /**
     * The items of the representative's order, sorted by product name: 3 x 5.00 and 2 x 10.00.
     */
    @Test
    public void itensDosPedidosDoRepresentante() throws Exception {
        Representante representante = new Representante();
        representante.setPessoa(pessoa("REPRESENTANTE NORTE"));
        representante = salvar(representante);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("LOJA DO PORTO"));
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade = salvar(unidade);
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA");
        natureza = salvar(natureza);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("ABERTO");
        situacao = salvar(situacao);
        // The PC unit is an existing record found by its abbreviation, so that abbreviation is
        // what the rows show.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "PC");
        // get(0) throws when the database holds no company.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(empresa);
        pedido.setRepresentante(representante);
        pedido.setUnidadeFatCliente(unidade);
        pedido.setNaturezaOperacao(natureza);
        pedido.setSituacaoPedido(situacao);
        pedido.setDataEmissao(new Date());
        pedido.setNrPedidoCliente("PC-77");
        // Header total 20 + 15.
        pedido.setValorTotal(35.0);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item(pedido, "PARAFUSO", un, 2.0, 10.0), item(pedido, "ARRUELA", un, 3.0, 5.0))));
        salvar(pedido);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("TIPO_DATA", (short) 0);
        p.put("FILTRAR_DATA", (short) 0);
        p.put("DATA_INICIAL", new Date());
        p.put("DATA_FINAL", new Date());
        p.put("SITUACAO", (short) 0);
        p.put("SITUACAO_PEDIDO_INICIAL", situacao.getIdentificador());
        p.put("SITUACAO_PEDIDO_FINAL", situacao.getIdentificador());
        // Only the representative filter narrows the search, to this representative alone.
        p.put("FILTRAR_REPRESENTANTE", (short) 1);
        p.put("REPRESENTANTE_INICIAL", representante.getIdentificador());
        p.put("REPRESENTANTE_FINAL", representante.getIdentificador());
        // Company, product and operation filters each get their flag off and a range of 0 to 0.
        for (String filtro : new String[]{"EMPRESA", "PRODUTO", "NATUREZA_OPERACAO"}) {
            p.put("FILTRAR_" + filtro, (short) 0);
            p.put(filtro + "_INICIAL", 0L);
            p.put(filtro + "_FINAL", 0L);
        }
        // Sort by product name, so ARRUELA comes before PARAFUSO although it was added second.
        p.put("ORDENACAO_PRODUTO", (short) 1);
        BIListagemPedidosPorRepresentante bi = new BIListagemPedidosPorRepresentante();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        List<Map> linhas = (List) bi.processData().getData();

        // One row per item, both from the same order.
        assertEquals(2, linhas.size());
        String[] produtos = {"ARRUELA", "PARAFUSO"};
        // Expected values are quantity times unit value: 3 × 5.00 = 15 for ARRUELA and 2 × 10.00 =
        // 20 for PARAFUSO.
        double[] valores = {15.0, 20.0};
        for (int i = 0; i < 2; i++) {
            Map l = linhas.get(i);
            assertEquals("REPRESENTANTE NORTE", l.get("REPRESENTANTE"));
            assertEquals("LOJA DO PORTO", l.get("CLIENTE"));
            assertEquals("PC-77", l.get("NUMERO_PEDIDO_CLIENTE"));
            assertEquals("PC", l.get("UNIDADE_MEDIDA_PRODUTO"));
            assertEquals(produtos[i], l.get("PRODUTO"));
            assertEquals(valores[i], ((Number) l.get("VALOR")).doubleValue(), 0.0001);
        }
    }
}
