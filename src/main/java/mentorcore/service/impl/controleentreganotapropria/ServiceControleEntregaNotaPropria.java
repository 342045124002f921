package mentorcore.service.impl.controleentreganotapropria;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Delivery control of own invoices: what was delivered of each item.
 */
public class ServiceControleEntregaNotaPropria extends CoreService {

    /**
     * The quantity already delivered of the invoice item "itemNotaPropria" (0 when none).
     */
    public Double getQtdeEntregueItemNotaPropria(CoreRequestContext request) {
        Double q = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.quantidadeEntregue) from ItemControleEntregaNotaPropria i where i.itemNotaFiscalPropria = :item")
                .setEntity("item", request.getAttribute("itemNotaPropria")).uniqueResult();
        return q == null ? 0.0 : q;
    }

    /**
     * The delivery items already recorded for the invoice "notaFiscalPropria".
     */
    public List getSaldoItemControleEntrega(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemControleEntregaNotaPropria i where i.controleEntregaNotaPropria.notaFiscalPropria = :nota order by i.identificador")
                .setEntity("nota", request.getAttribute("notaFiscalPropria")).list();
    }
}
