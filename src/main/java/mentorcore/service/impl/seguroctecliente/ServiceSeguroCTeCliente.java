package mentorcore.service.impl.seguroctecliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The insurance of the cargo that a client of the transport gives for its CT-e.
 */
public class ServiceSeguroCTeCliente extends CoreService {

    /**
     * The insurance of the client ("cliente"), the latest registered; null when it has none.
     */
    public SeguroCTeCliente pesquisarSeguroCteClientePorCliente(CoreRequestContext request) {
        Cliente cliente = (Cliente) request.getAttribute("cliente");
        List<SeguroCTeCliente> ret = CoreBdUtil.getInstance().getSession().createQuery("from SeguroCTeCliente s where s.cliente = :cliente order by s.identificador desc")
                .setEntity("cliente", cliente).setMaxResults(1).list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
