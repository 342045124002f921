/*
 * Checks, against a database, how the order service prices an item and sets its commission from
 * the client's price table, and how saving an order blocks an item priced below the minimum until
 * it is released. Before each test a full set of records is saved: company, product, person,
 * client, billing unit, a base table, the product's line with its prices and commission limits,
 * one commission range, and the person's table with a 10% adjustment for the product. After each
 * test every saved record is deleted, newest first. Most calls pass a CoreRequestContext built by
 * pedido() and name the service method as a string.
 */
package mentorcore.service.impl.pedido;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The prices and the commission an order item gets, as the order screens ask for them: from the
 * client's price table, its adjustment for the product, and the commission by price range.
 */
public class ServicePedidoTest {

    /**
     * Filled by salvar in saving order, plus the order a test saves, so apagar can delete
     * dependents first.
     */
    private final List<Object> criados = new ArrayList<Object>();
    private Empresa empresa;
    private Produto produto;
    private UnidadeFatCliente unidade;
    private TabelaPrecoBaseProduto linha;

    @BeforeClass
    public static void iniciarBanco() {
        // Spring is started only if it is not already fully loaded, so classes run in the same JVM
        // share one start.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @Before
    public void cadastrar() throws Exception {
        empresa = salvar(new Empresa());
        produto = salvar(new Produto());
        Pessoa pessoa = salvar(new Pessoa());
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente = salvar(cliente);
        unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade = salvar(unidade);

        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela do cliente");
        // The table rounds to 2 decimals; the rounding test below depends on this.
        tabela.setNrCasasDec((short) 2);
        tabela.setPercComissaoPad(3.0);
        tabela = salvar(tabela);
        linha = new TabelaPrecoBaseProduto();
        linha.setTabelaPrecoBase(tabela);
        linha.setProduto(produto);
        linha.setAtivo((short) 1);
        linha.setValorVenda(100.0);
        linha.setValorMinimo(90.0);
        linha.setValorMaximo(120.0);
        linha.setValorCusto(60.0);
        // The line's default commission is 5%, allowed between 2% and 8%.
        linha.setPercComissaoPadrao(5.0);
        linha.setPercMinimoComissao(2.0);
        linha.setPercMaximoComissao(8.0);
        linha = salvar(linha);
        TabelaPrecoBaseProdutoComissao faixa = new TabelaPrecoBaseProdutoComissao();
        faixa.setTabelaPrecoBaseProduto(linha);
        faixa.setAtivo((short) 1);
        // Prices from 121 to 200 earn 7%, which overrides any commission typed in.
        faixa.setValorVendaInicial(121.0);
        faixa.setValorVendaFinal(200.0);
        faixa.setPercComissao(7.0);
        salvar(faixa);

        TabelaPrecoPessoa tpp = new TabelaPrecoPessoa();
        tpp.setPessoa(pessoa);
        tpp.setEmpresa(empresa);
        tpp.setTabelaBase(tabela);
        tpp = salvar(tpp);
        TabelaPrecoPessoaProduto reajuste = new TabelaPrecoPessoaProduto();
        reajuste.setTabPrecoPessoa(tpp);
        reajuste.setProduto(produto);
        reajuste.setAtivo((short) 1);
        // The client's 10% adjustment raises the sale, minimum and maximum prices, but not the
        // cost.
        reajuste.setPercReajuste(10.0);
        salvar(reajuste);
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void precosDaTabelaDoClienteComReajuste() throws Exception {
        ValoresPrecoItemPedido v = (ValoresPrecoItemPedido) CoreServiceFactory.getServicePedido().execute(pedido(), "avaliarCalcularPrecosItemPed");

        // 100 × 1.10 = 110; the minimum 90 becomes 99 and the maximum 120 becomes 132, while the
        // cost stays 60. The commission is the line's 5%, with the line's maximum of 8%.
        assertEquals(110.0, v.getValorSugerido(), 0.001);
        assertEquals(99.0, v.getValorMinimo(), 0.001);
        assertEquals(132.0, v.getValorMaximo(), 0.001);
        assertEquals(60.0, v.getValorCusto(), 0.001);
        assertEquals(5.0, v.getComissaoItemPedido().getPercComissao(), 0.001);
        assertEquals(8.0, v.getComissaoItemPedido().getPercComissaoMax(), 0.001);
    }

    /**
     * A sale price of 2.05 raised by the client's 10 % is 2.255, an exact half: it rounds up.
     */
    @Test
    public void precoNaMetadeDoCentavoArredondaParaCima() throws Exception {
        linha.setValorVenda(2.05);
        // The line is stored again so the service reads the new price of 2.05.
        new CoreBaseDAO().saveOrUpdate(linha);
        ValoresPrecoItemPedido v = (ValoresPrecoItemPedido) CoreServiceFactory.getServicePedido().execute(pedido(), "avaliarCalcularPrecosItemPed");
        // The tolerance is tight enough that 2.25 would fail.
        assertEquals(2.26, v.getValorSugerido(), 0.000001);
    }

    /**
     * With the billing options' "Sem tabela de preço" the item gets no table's values, even where the client has a
     * table, and no refusal: the user types the price.
     */
    @Test
    public void semTabelaDePrecoNenhumValorDeTabela() throws Exception {
        CoreRequestContext r = pedido();
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        // Table type 2 is the option with no price table.
        opcoes.setTipoTabelaPreco((short) 2);
        r.setAttribute("opcoesFaturamento", opcoes);
        ValoresPrecoItemPedido v = (ValoresPrecoItemPedido) CoreServiceFactory.getServicePedido().execute(r, "avaliarCalcularPrecosItemPed");
        // Both suggested and minimum price come out as 0, even though the client has a table.
        assertEquals(0.0, v.getValorSugerido(), 0.001);
        assertEquals(0.0, v.getValorMinimo(), 0.001);
    }

    @Test
    public void comissaoPelaFaixaOuPeloInformado() throws Exception {
        CoreRequestContext r = pedido();
        r.setAttribute("valorUnitario", 125.0);
        r.setAttribute("percComissao", 4.0);
        ComissaoItemPedido c = (ComissaoItemPedido) CoreServiceFactory.getServicePedido().execute(r, "avaliarCalcularPercComissao");
        // the price falls in the range of 121 to 200
        assertEquals(7.0, c.getPercComissao(), 0.001);

        r.setAttribute("valorUnitario", 110.0);
        c = (ComissaoItemPedido) CoreServiceFactory.getServicePedido().execute(r, "avaliarCalcularPercComissao");
        // out of the ranges the one informed stands, being within 2 and 8
        assertEquals(4.0, c.getPercComissao(), 0.001);

        r.setAttribute("percComissao", 9.5);
        c = (ComissaoItemPedido) CoreServiceFactory.getServicePedido().execute(r, "avaliarCalcularPercComissao");
        // 9.5 is above the 8% maximum, so the line's default 5% replaces it, not the maximum 8.
        assertEquals(5.0, c.getPercComissao(), 0.001);
    }

    /**
     * Saving an order as the order screen does (step PEDIDO): an item priced below the table's
     * minimum is blocked with a release item kept on it, and once released the order saves clean
     * with no second release item.
     */
    @Test
    public void salvaOPedidoBloqueandoOItemAbaixoDoMinimo() throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(empresa);
        pedido.setUnidadeFatCliente(unidade);
        pedido.setDataEmissao(new Date());
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(1.0);
        // 80 is below both the item's and the table's minimum of 90, which triggers the block.
        item.setValorUnitario(80.0);
        item.setValorMinimo(90.0);
        item.setValorMaximo(120.0);
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", pedido);
        r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
        // The saved order is added last, so apagar deletes it before the records it points to.
        criados.add(val.getPedido());

        // The error check uses code 2, and the message names the minimum of 90.0.
        assertTrue(val.contemErro((short) 2));
        assertTrue(val.getProblemasEncontrados().contains("abaixo do mínimo 90.0"));
        Pedido salvo = lido(val.getPedido().getIdentificador());
        List<LiberacaoPedidoPedItem> liberacoes = salvo.getItemPedido().get(0).getLiberacaoPedPedItem();
        // Exactly one release item is stored on the item, and it is not yet released (0).
        assertEquals(1, liberacoes.size());
        assertEquals(Short.valueOf((short) 0), liberacoes.get(0).getLiberado());

        // Releasing that item and saving the same order again must give no errors and must not add
        // a second release item.
        liberacoes.get(0).setLiberado((short) 1);
        r.setAttribute("pedido", salvo);
        val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
        assertFalse(val.hasErros());
        salvo = lido(salvo.getIdentificador());
        assertEquals(1, salvo.getItemPedido().get(0).getLiberacaoPedPedItem().size());
    }

    /**
     * Calling size() inside the unit of work loads the first item's release list before the
     * session closes, so the assertions can read it afterwards.
     */
    private static Pedido lido(Long id) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            Pedido p = s.get(Pedido.class, id);
            p.getItemPedido().get(0).getLiberacaoPedPedItem().size();
            return p;
        });
    }

    /**
     * Product, billing unit, company and issue date are enough for the price and commission calls;
     * tests add their own attributes on top.
     */
    private CoreRequestContext pedido() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("unidadeFatCliente", unidade);
        r.setAttribute("empresa", empresa);
        r.setAttribute("dataEmissao", new Date());
        return r;
    }

    /**
     * Keeps the instance that saveOrUpdate returns, both for the caller and for deletion in
     * apagar.
     */
    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
