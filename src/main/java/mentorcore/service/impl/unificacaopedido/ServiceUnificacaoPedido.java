package mentorcore.service.impl.unificacaopedido;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The unification of orders into one (the master order), in one unit of work.
 */
public class ServiceUnificacaoPedido extends CoreService {

    /**
     * Saves the master order with the items it took over, the unification with the orders merged
     * into it (each pointing at it, in the situation the screen gave them), and takes the merged
     * orders out of the delivery routes ("rotasASeremExcluidas") their master keeps.
     */
    public UnificacaoPedido salvarUnificacaoPedido(CoreRequestContext request) {
        UnificacaoPedido vo = (UnificacaoPedido) request.getAttribute("unificacaoPedido");
        List<RotaClientePedidoPedido> rotas = (List<RotaClientePedidoPedido>) request.getAttribute("rotasASeremExcluidas");
        Session s = CoreBdUtil.getInstance().getSession();
        vo.setPedido((Pedido) s.merge(vo.getPedido()));
        if (vo.getPedidosUnificados() != null) {
            for (Pedido p : vo.getPedidosUnificados()) {
                p.setUnificacaoPedido(vo);
            }
        }
        UnificacaoPedido salvo = (UnificacaoPedido) s.merge(vo);
        if (rotas != null) {
            for (RotaClientePedidoPedido r : rotas) {
                Object persistente = s.get(RotaClientePedidoPedido.class, r.getIdentificador());
                if (persistente != null) {
                    s.delete(persistente);
                }
            }
        }
        return salvo;
    }
}
