package mentorcore.service.impl.transfcentroestoque;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Transfers between stock centres.
 */
public class ServiceTransfCentroEstoque extends CoreService {

    /**
     * The last item transferred for an attendance of warehouse orders (a transfer that an
     * attendance holds, as the attendance screen saves it, or one that names its attendance); its
     * origin and destination are the defaults of the next; null when none.
     */
    public Object findUltimoItemTransfAtendPedAlmox(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemTransfCentroEstoque i where i.transfCentroEstoque.atendPedidoAlmox is not null"
                        + " or i.transfCentroEstoque in (select a.transferenciaCentroEst from AtendPedidoAlmox a) order by i.identificador desc")
                .setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
