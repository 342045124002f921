package mentorcore.service.impl.ticketfiscal;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Weighing tickets.
 */
public class ServiceTicketFiscal extends CoreService {

    /**
     * The tickets still open (not closed), oldest first.
     */
    public List pesquisarTicketFiscalEmAberto(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from TicketFiscal t where t.fechado is null or t.fechado = 0 order by t.dataAbertura, t.identificador").list();
    }
}
