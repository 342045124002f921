/*
 * Builds one company, client, product, consumption card, five orders and three items once for the
 * whole class, then calls the order service by method name through a request context and compares
 * the results by identifier. Each saved object is appended to CRIADOS in the order it was created,
 * and the class teardown deletes them in reverse, so items go before their orders and orders go
 * before the company, client and card they reference. The order of the expected lists matters,
 * because they are compared with list equality.
 */
package mentorcore.service.impl.pedidocomercio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The counter orders' searches, asked of the service by name as their screens ask them: the open
 * orders screen, the card's open order when a card is read, the financial sales of a period and
 * the items of a product a client bought, for a return.
 */
public class ServicePedidoComercioTest {

    /**
     * Objects in the order they were saved; deleting from the end removes dependents before what
     * they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static Pessoa cliente;
    private static Produto produto;
    private static CartoesConsumo cartao;
    private static PedidoComercio abertoSemCartao;
    private static PedidoComercio abertoDoCartao;
    private static PedidoComercio vendaNoPeriodo;
    private static ItemPedidoComercio itemVendido;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        empresa = salvar(new Empresa());
        cliente = new Pessoa();
        cliente.setNome("CLIENTE FIEL");
        salvar(cliente);
        produto = new Produto();
        // The nanoTime suffix gives the product a new name on every run.
        produto.setNome("PAO " + System.nanoTime());
        salvar(produto);
        cartao = new CartoesConsumo();
        cartao.setNumeroCartao("0042");
        salvar(cartao);
        // Status 0 with type 1 gives the two open orders; the card's status 1 order is not open
        // and must not be returned for the card.
        abertoSemCartao = pedido((short) 0, (short) 1, "10/12/2026", null);
        abertoDoCartao = pedido((short) 0, (short) 1, "10/12/2026", cartao);
        pedido((short) 1, (short) 1, "10/12/2026", cartao);
        // Status 1 with type 2: the first is dated inside the 01/12–15/12 range used below, the
        // 20/11 one falls outside it.
        vendaNoPeriodo = pedido((short) 1, (short) 2, "05/12/2026", null);
        pedido((short) 1, (short) 2, "20/11/2026", null);
        // Only the item whose cancelled flag is null, on the sold order, is expected; the item
        // flagged 1 and the item on the open order are not.
        itemVendido = item(vendaNoPeriodo, null);
        item(vendaNoPeriodo, (short) 1);
        item(abertoSemCartao, null);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge attaches the object to this session before the delete, since it was saved
                // in another unit of work.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // The save runs in its own unit of work and gives the object its identifier, which the
        // assertions read later.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Date data(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(d);
    }

    private static PedidoComercio pedido(short status, short tipo, String emissao, CartoesConsumo c) throws Exception {
        PedidoComercio p = new PedidoComercio();
        p.setEmpresa(empresa);
        p.setCliente(cliente);
        p.setStatusPedido(status);
        p.setTipoPedido(tipo);
        p.setDataCadastro(new Date());
        p.setDataEmissao(data(emissao));
        p.setCartaoConsumo(c);
        return salvar(p);
    }

    private static ItemPedidoComercio item(PedidoComercio p, Short cancelado) throws Exception {
        ItemPedidoComercio i = new ItemPedidoComercio();
        i.setPedidoComercio(p);
        i.setProduto(produto);
        i.setQuantidadeTotal(2.0);
        i.setValorUnitario(1.5);
        i.setItemCancelado(cancelado);
        return salvar(i);
    }

    /**
     * Reads getIdentificador by reflection, so one helper serves both orders and items; the result
     * is cast to Long.
     */
    private static List<Long> ids(List l) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (Object o : l) {
            ids.add((Long) o.getClass().getMethod("getIdentificador").invoke(o));
        }
        return ids;
    }

    private static Object executar(String metodo, CoreRequestContext cq) throws Exception {
        return CoreServiceFactory.getServicePedidoComercio().execute(cq, metodo);
    }

    @Test
    public void pedidosAbertosEOAbertoDoCartao() throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", empresa);
        List abertos = (List) executar("pesquisarPedidoAberto", cq);
        // Both status 0 orders come back, in creation order, and no other orders are included.
        assertEquals(List.of(abertoSemCartao.getIdentificador(), abertoDoCartao.getIdentificador()), ids(abertos));

        cq.setAttribute("cartao", cartao);
        PedidoComercio doCartao = (PedidoComercio) executar("pesquisarPedidoAbertoCartao", cq);
        assertEquals(abertoDoCartao.getIdentificador(), doCartao.getIdentificador());
        // Switches to the first other company by identifier; the same card under that company must
        // find no open order.
        cq.setAttribute("empresa", CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Empresa e where e.identificador <> :e order by e.identificador")
                .setParameter("e", empresa.getIdentificador()).setMaxResults(1).uniqueResult()));
        assertNull(executar("pesquisarPedidoAbertoCartao", cq));
    }

    @Test
    public void vendasFinanceirasDoPeriodoEItensDoClienteParaDevolucao() throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", empresa);
        cq.setAttribute("dataInicial", data("01/12/2026"));
        cq.setAttribute("dataFinal", data("15/12/2026"));
        // Only the type 2 order dated within the range comes back.
        assertEquals(List.of(vendaNoPeriodo.getIdentificador()), ids((List) executar("pesquisarPedidoVendaFinanceira", cq)));

        cq.setAttribute("produto", produto);
        cq.setAttribute("pessoa", cliente);
        // Of the client's items for the product, the cancelled item and the open order's item are
        // left out.
        assertEquals(List.of(itemVendido.getIdentificador()), ids((List) executar("pesquisarItemPedidoPorProdutoAndPessoa", cq)));
    }
}
