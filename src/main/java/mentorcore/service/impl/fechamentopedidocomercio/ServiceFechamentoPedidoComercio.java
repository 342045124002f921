/*
 * Saves a closing of counter orders. It first stamps the creation date if that is missing, then
 * links each order and payment form back to the closing, and merges it in one session.
 */
package mentorcore.service.impl.fechamentopedidocomercio;

import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The closings of the counter's orders.
 */
public class ServiceFechamentoPedidoComercio extends CoreService {

    /**
     * Saves the closing "fechamentoPedidoComercio" with its orders and its payment forms, each
     * pointed at it, and gives back the closing saved.
     */
    public FechamentoPedidoComercio salvarFechamentoPedidoComercio(CoreRequestContext request) {
        FechamentoPedidoComercio f = (FechamentoPedidoComercio) request.getAttribute("fechamentoPedidoComercio");
        // A closing saved before keeps its original creation date.
        if (f.getDataCadastro() == null) {
            f.setDataCadastro(new Date());
        }
        // The back-references are set before merge so that the orders and payment forms are saved
        // pointing at this closing. Null lists are left alone.
        if (f.getPedidosComercio() != null) {
            for (PedidoComercio p : f.getPedidosComercio()) {
                p.setFechamentoPedidoComercio(f);
            }
        }
        if (f.getFormasPagCupomFiscal() != null) {
            for (PedComercioFormasPag forma : f.getFormasPagCupomFiscal()) {
                forma.setFechamentoPedidoComercio(f);
            }
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // merge returns the session's copy, and that copy is what the caller gets. flush sends the
        // SQL now, so database errors surface in this call.
        f = (FechamentoPedidoComercio) s.merge(f);
        s.flush();
        return f;
    }
}
