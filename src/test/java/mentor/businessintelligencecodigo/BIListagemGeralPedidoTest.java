/*
 * Saves a representative, a client unit, an order situation, a location and one order with two
 * items, then runs the general order BI filtered to that representative. It checks the single row
 * returned and its item list. The company is the first one found in the database, so at least one
 * must exist. Records go through the shared save helper, whose log the teardown uses.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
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
 * The BI of the orders in general: one row per order, with its value before discounts summed from
 * its items, and the list of its items.
 */
public class BIListagemGeralPedidoTest {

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
     * Only the product is saved here; the item enters through the order's list, with its total set
     * to quantity times unit value: 2 × 10.00 = 20 and 3 × 5.00 = 15.
     */
    private static ItemPedido item(Pedido pedido, String nome, Localizacao local, double quantidade, double valor) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setLocalizacao(local);
        ItemPedido i = new ItemPedido();
        i.setPedido(pedido);
        i.setProduto(salvar(p));
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(valor);
        i.setValorTotal(quantidade * valor);
        return i;
    }

    /**
     * The representative's order of 2 x 10.00 and 3 x 5.00: 35.00 summed from its two items.
     */
    @Test
    public void pedidoComOValorSomadoDosItens() throws Exception {
        Representante representante = new Representante();
        representante.setPessoa(pessoa("REPRESENTANTE SUL"));
        // The saved instance is kept because the order and the representative filter need its
        // identifier.
        representante = salvar(representante);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("MERCADO DA PRACA"));
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade = salvar(unidade);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("EM CARTEIRA");
        situacao = salvar(situacao);
        Localizacao local = new Localizacao();
        local.setNome("PRATELEIRA 3");
        local = salvar(local);
        // get(0) throws when the database holds no company.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(empresa);
        pedido.setRepresentante(representante);
        pedido.setUnidadeFatCliente(unidade);
        pedido.setSituacaoPedido(situacao);
        pedido.setDataEmissao(new Date());
        pedido.setNrPedidoCliente("GP-12");
        // The header total is set to the items' sum, 20 + 15.
        pedido.setValorTotal(35.0);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item(pedido, "TORNEIRA", local, 2.0, 10.0), item(pedido, "REGISTRO", local, 3.0, 5.0))));
        salvar(pedido);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // The date filter is off; the representative filter is on with both bounds at this
        // representative, which keeps other orders out of the result.
        p.put("TIPO_DATA", (short) 0);
        p.put("FILTRAR_DATA", (short) 0);
        p.put("DATA_INICIAL", new Date());
        p.put("DATA_FINAL", new Date());
        p.put("SITUACAO", (short) 0);
        p.put("SITUACAO_PEDIDO_INICIAL", situacao.getIdentificador());
        p.put("SITUACAO_PEDIDO_FINAL", situacao.getIdentificador());
        p.put("FILTRAR_REPRESENTANTE", (short) 1);
        p.put("REPRESENTANTE_INICIAL", representante.getIdentificador());
        p.put("REPRESENTANTE_FINAL", representante.getIdentificador());
        // Company, client, person group, product and location filters each get their flag off and
        // a range of 0 to 0.
        for (String filtro : new String[]{"EMPRESA", "CLIENTE", "GRUPO_PESSOAS", "PRODUTO", "LOCALIZACAO"}) {
            p.put("FILTRAR_" + filtro, (short) 0);
            p.put(filtro + "_INICIAL", 0L);
            p.put(filtro + "_FINAL", 0L);
        }
        p.put("ORDENACAO", (short) 0);
        BIListagemGeralPedido bi = new BIListagemGeralPedido();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        List<Map> linhas = (List) bi.processData().getData();

        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        // One row per order, with the client and the representative shown by person name.
        assertEquals(pedido.getIdentificador(), l.get("ID_PEDIDO"));
        assertEquals("MERCADO DA PRACA", l.get("CLIENTE"));
        assertEquals("REPRESENTANTE SUL", l.get("REPRESENTANTE"));
        // The value before discount is 35 on the row and again as the sum of the two items'
        // values.
        assertEquals(35.0, ((Number) l.get("VALOR_PEDIDO_SEM_DESCONTO")).doubleValue(), 0.0001);
        List<Map> itens = (List<Map>) l.get("LIST_ITEM_PEDIDO");
        assertEquals(2, itens.size());
        double soma = 0;
        for (Map i : itens) {
            soma += ((Number) i.get("VALOR_SEM_DESCONTO")).doubleValue();
        }
        assertEquals(35.0, soma, 0.0001);
    }
}
