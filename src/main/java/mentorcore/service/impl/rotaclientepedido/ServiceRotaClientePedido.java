package mentorcore.service.impl.rotaclientepedido;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Delivery routes of orders.
 */
public class ServiceRotaClientePedido extends CoreService {

    /**
     * The route entry of the order "pedido"; null when it has no route.
     */
    public Object findRotaClientePedidoPedidoPorPedido(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from RotaClientePedidoPedido r where r.pedido = :pedido order by r.identificador desc")
                .setEntity("pedido", request.getAttribute("pedido")).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
