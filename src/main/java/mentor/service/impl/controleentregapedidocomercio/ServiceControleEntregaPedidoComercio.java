/*
 * Two Hibernate queries over ItemControleEntregaPedidoComercio, each taking its entity parameter
 * from the request attributes. One sums the delivered quantity of a single order item. The other
 * lists the delivery items of a whole order.
 */
package mentor.service.impl.controleentregapedidocomercio;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The deliveries already made of a shop order's items.
 */
public class ServiceControleEntregaPedidoComercio extends Service {

    public Double getQtdeEntregueItemPedidoComercio(CoreRequestContext request) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.quantidadeEntregue) from ItemControleEntregaPedidoComercio i where i.itemPedidoComercio = :item")
                .setEntity("item", (ItemPedidoComercio) request.getAttribute("itemPedidoComercio")).uniqueResult();
        // SUM over no rows gives null, so an item with no deliveries reports 0.0 instead of null.
        return n == null ? 0.0 : n.doubleValue();
    }

    /**
     * The delivered items of the order's deliveries.
     */
    public List getSaldoItemControleEntrega(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemControleEntregaPedidoComercio i where i.itemPedidoComercio.pedidoComercio = :pedido")
                .setEntity("pedido", (PedidoComercio) request.getAttribute("pedidoComercio")).list();
    }
}
