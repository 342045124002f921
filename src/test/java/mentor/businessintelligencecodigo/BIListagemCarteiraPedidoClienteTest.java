/*
 * Saves a client with its billing unit, a representative, an order situation and one product, then
 * two orders of that product, and runs BIListagemCarteiraPedidoCliente filtered to that
 * representative. With breaks by situation and by client, both orders fall into a single row,
 * whose quantity, total and average price the test checks. Setup, cleanup and salvar come from
 * BIEngenhariaProdMatPrimaInsumosTest. The BI is run with setParams followed directly by
 * processData.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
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
 * The BI of the clients' order portfolio: per situation, client and product, the quantity ordered,
 * its value and its average price.
 */
public class BIListagemCarteiraPedidoClienteTest {

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /**
     * Two orders of the client's product, 2 x 10.00 and 3 x 5.00: 5 units, 35.00, at 7.00 each.
     */
    @Test
    public void produtoDosPedidosDoClienteSomado() throws Exception {
        // The representative is saved so the one range switched on, FILTRAR_REPRESENTANTE, can be
        // narrowed to it.
        Pessoa rp = new Pessoa();
        rp.setNome("REPRESENTANTE LESTE");
        Representante representante = new Representante();
        representante.setPessoa(salvar(rp));
        representante = salvar(representante);
        Complemento complemento = new Complemento();
        // The CNPJ stored here comes back as CNPJ_CLIENTE.
        complemento.setCnpj("11222333000181");
        Pessoa cp = new Pessoa();
        cp.setNome("PADARIA CENTRAL");
        cp.setComplemento(salvar(complemento));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(cp));
        // The client is saved with an empty billing record.
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade = salvar(unidade);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("A FATURAR");
        situacao = salvar(situacao);
        Especie especie = new Especie();
        especie.setNome("FARINHAS");
        SubEspecie sub = new SubEspecie();
        sub.setNome("TRIGO");
        Localizacao local = new Localizacao();
        local.setNome("DEPOSITO 1");
        Fabricante fabricante = new Fabricante();
        fabricante.setNome("MOINHO");
        Produto produto = new Produto();
        produto.setNome("FARINHA 5KG");
        produto.setEspecie(salvar(especie));
        produto.setSubEspecie(salvar(sub));
        produto.setLocalizacao(salvar(local));
        produto.setFabricante(salvar(fabricante));
        produto = salvar(produto);
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        // Each pair is {quantity, unit value}: 2 x 10.00 = 20.00 and 3 x 5.00 = 15.00.
        double[][] itens = {{2.0, 10.0}, {3.0, 5.0}};
        // One order per pair, each holding a single item, all under the same company,
        // representative, client unit and situation.
        for (double[] qv : itens) {
            Pedido pedido = new Pedido();
            pedido.setEmpresa(empresa);
            pedido.setRepresentante(representante);
            pedido.setUnidadeFatCliente(unidade);
            pedido.setSituacaoPedido(situacao);
            pedido.setDataEmissao(new Date());
            ItemPedido i = new ItemPedido();
            i.setPedido(pedido);
            i.setProduto(produto);
            i.setQuantidadeTotal(qv[0]);
            i.setValorUnitario(qv[1]);
            pedido.setItemPedido(new ArrayList<>(Arrays.asList(i)));
            salvar(pedido);
        }

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("TIPO_DATA", (short) 0);
        p.put("FILTRAR_DATA", (short) 0);
        p.put("DATA_INICIAL", new Date());
        p.put("DATA_FINAL", new Date());
        // The situation range is one situation, bounded on both sides by its own identifier.
        p.put("SITUACAO", (short) 0);
        p.put("SITUACAO_PEDIDO_INICIAL", situacao.getIdentificador());
        p.put("SITUACAO_PEDIDO_FINAL", situacao.getIdentificador());
        p.put("FILTRAR_REPRESENTANTE", (short) 1);
        p.put("REPRESENTANTE_INICIAL", representante.getIdentificador());
        p.put("REPRESENTANTE_FINAL", representante.getIdentificador());
        // Every other filter switch is put as 0.
        for (String filtro : new String[]{"EMPRESA", "CLIENTE", "GRUPO_PESSOAS", "PRODUTO", "LOCALIZACAO", "ESPECIE", "SUB_ESPECIE", "FABRICANTE"}) {
            p.put("FILTRAR_" + filtro, (short) 0);
        }
        // With the orders sharing situation, client and product, breaking by situation and by
        // client leaves exactly one expected row.
        p.put("QUEBRAR_SITUACAO_PEDIDO", (short) 1);
        p.put("QUEBRAR_CLIENTE", (short) 1);
        p.put("ORDENACAO_CLIENTE", (short) 0);
        p.put("ORDENACAO_PRODUTO", (short) 0);
        BIListagemCarteiraPedidoCliente bi = new BIListagemCarteiraPedidoCliente();
        bi.setParams(params);
        List<Map> linhas = (List) bi.processData().getData();

        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        assertEquals("A FATURAR", l.get("SITUACAO_PEDIDO"));
        assertEquals("PADARIA CENTRAL", l.get("CLIENTE"));
        assertEquals("11222333000181", l.get("CNPJ_CLIENTE"));
        assertEquals("FARINHA 5KG", l.get("PRODUTO"));
        // Quantity 2 + 3 = 5.
        assertEquals(5.0, ((Number) l.get("QUANTIDADE")).doubleValue(), 0.0001);
        // Value 20.00 + 15.00 = 35.00.
        assertEquals(35.0, ((Number) l.get("VALOR_TOTAL")).doubleValue(), 0.0001);
        // 35.00 / 5 = 7.00, the quantity-weighted price; the plain mean of the two unit prices
        // would be 7.50.
        assertEquals(7.0, ((Number) l.get("PRECO_MEDIO")).doubleValue(), 0.0001);
    }
}
