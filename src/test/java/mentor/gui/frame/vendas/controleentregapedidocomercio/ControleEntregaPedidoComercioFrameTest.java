/*
 * Checks the counter-order delivery screen against rows the test saves itself: an order of bricks
 * with items of 1000, 100 and 50, and an earlier delivery of 400 from the first item. Every saved
 * row goes through salvar, which records it so the class tear-down can remove it. The test sets
 * the order in the screen's order finder and reads the table rows the screen fills. It then adds a
 * row of its own and edits that row's quantity through the table model to check the balance and
 * the limit.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The delivery control of counter orders, opened from the menu: picking an order lists its items
 * not cancelled with what is still to deliver after the earlier deliveries, and a delivery's item
 * shows the balance left of its order item.
 */
public class ControleEntregaPedidoComercioFrameTest {

    /**
     * Rows are kept in save order; items point at the order and product saved before them, so
     * deletion walks the list backwards, newest first.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Each object is detached from the session that saved it, so merge brings it into
                // this session before the delete.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // The row is recorded only after the save returns, so a save that throws is not queued for
        // deletion.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static ItemPedidoComercio item(PedidoComercio p, Produto produto, double quantidade, Short cancelado) throws Exception {
        ItemPedidoComercio i = new ItemPedidoComercio();
        i.setPedidoComercio(p);
        i.setProduto(produto);
        i.setQuantidadeTotal(quantidade);
        i.setItemCancelado(cancelado);
        return salvar(i);
    }

    @Test
    public void itensDoPedidoComOQueFaltaEntregar() throws Exception {
        Produto tijolo = new Produto();
        tijolo.setNome("TIJOLO " + System.nanoTime());
        salvar(tijolo);
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        salvar(pedido);
        ItemPedidoComercio mil = item(pedido, tijolo, 1000.0, null);
        ItemPedidoComercio cem = item(pedido, tijolo, 100.0, (short) 0);
        item(pedido, tijolo, 50.0, (short) 1);
        // The order's in-memory list holds only the 1000 and 100 items; the item marked cancelled
        // with 1 is left out.
        pedido.setItensPedido(new ArrayList<>(Arrays.asList(mil, cem)));
        ControleEntregaPedidoComercio anterior = new ControleEntregaPedidoComercio();
        anterior.setPedidoComercio(pedido);
        anterior.setDataEntrega(new Date());
        salvar(anterior);
        ItemControleEntregaPedidoComercio entregue = new ItemControleEntregaPedidoComercio();
        entregue.setControleEntregaPedidoComercio(anterior);
        entregue.setItemPedidoComercio(mil);
        entregue.setQuantidadeEntregue(400.0);
        salvar(entregue);

        ControleEntregaPedidoComercioFrame tela = TelasTeste.abrir(ControleEntregaPedidoComercioFrame.class);
        Object pnlPedido = TelasTeste.campo(tela, "pnlPedidoComercio");
        ContatoTable itens = TelasTeste.campo(tela, "tblItens");
        TelasTeste.naEdt(() -> {
            ((mentor.gui.components.swing.entityfinder.SearchEntityFrame) pnlPedido).setCurrentObject(pedido);
            // Setting the finder's object and then calling objectFindChanged stands in for a pick
            // in the finder, and after it the screen has filled tblItens.
            tela.objectFindChanged(pedido, pnlPedido);
        });
        assertEquals(2, itens.getObjects().size());
        ItemControleEntregaPedidoComercio a = (ItemControleEntregaPedidoComercio) itens.getObjects().get(0);
        // 1000 ordered less the 400 already delivered leaves 600 on the first item's row.
        assertEquals(600.0, a.getQuantidadeEntregue(), 0.0001);
        // The second item has no earlier delivery, so its whole 100 is still to deliver.
        assertEquals(100.0, ((ItemControleEntregaPedidoComercio) itens.getObjects().get(1)).getQuantidadeEntregue(), 0.0001);

        // A delivery opened again works its item's balance out of what was delivered.
        ItemControleEntregaPedidoComercio outra = new ItemControleEntregaPedidoComercio();
        outra.setItemPedidoComercio(mil);
        TelasTeste.naEdt(() -> itens.addRows(new ArrayList<>(Arrays.asList(outra)), false));
        assertSame(outra, itens.getObjects().get(0));
        // Column 5 shows the balance of 600 for a row that has no id yet.
        assertEquals(600.0, (Double) itens.getModel().getValueAt(0, 5), 0.0001);

        // Saved with 100, its quantity edited twice stays within those 100 and the 600 left.
        outra.setIdentificador(1L);
        // An id and a quantity of 100 make the row count as saved, so its own 100 is added back to
        // what it may take: 100 + 600 = 700.
        outra.setQuantidadeEntregue(100.0);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            itens.getModel().setValueAt(700.0, 0, 6);
            itens.getModel().setValueAt(701.0, 0, 6);
        });
        // 700 is accepted, while 701, one over, is turned down with a single message and leaves
        // the quantity at 700.
        assertEquals(700.0, outra.getQuantidadeEntregue(), 0.0001);
        assertEquals(1, TelasTeste.MENSAGENS.size());
    }
}
