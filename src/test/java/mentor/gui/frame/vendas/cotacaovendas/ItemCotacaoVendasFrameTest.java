package mentor.gui.frame.vendas.cotacaovendas;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The last sale prices the quotation item screen shows for a product, as it asks the service: the
 * price of the product's latest order, and that of the client's latest order of it.
 */
public class ItemCotacaoVendasFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void venda(UnidadeFatCliente unidade, Produto produto, double valor, int diasAtras) throws Exception {
        Pedido p = new Pedido();
        p.setUnidadeFatCliente(unidade);
        p.setDataEmissao(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
        salvar(p);
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto(produto);
        i.setValorUnitario(valor);
        salvar(i);
    }

    @Test
    public void ultimosPrecosDeVenda() throws Exception {
        Produto produto = new Produto();
        produto.setNome("CIMENTO " + System.nanoTime());
        salvar(produto);
        UnidadeFatCliente antigo = salvar(new UnidadeFatCliente());
        UnidadeFatCliente recente = salvar(new UnidadeFatCliente());
        venda(antigo, produto, 30.0, 20);
        venda(recente, produto, 28.0, 10);
        venda(recente, produto, 31.5, 2);

        CoreRequestContext rq = new CoreRequestContext();
        rq.setAttribute("unidadeFatCliente", recente);
        rq.setAttribute("produto", produto);
        assertEquals(31.5, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProduto"), 0.0001);
        assertEquals(31.5, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProdCliente"), 0.0001);
    }
}
