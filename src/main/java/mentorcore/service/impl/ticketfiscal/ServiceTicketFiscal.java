/*
 * Lists the weighing tickets whose status holds the open value of EnumConstTicketFiscalStatus,
 * read through the shared CoreBdUtil session; nothing here writes.
 */
package mentorcore.service.impl.ticketfiscal;

import com.touchcomp.basementor.constants.enums.ticketfiscal.EnumConstTicketFiscalStatus;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Weighing tickets.
 */
public class ServiceTicketFiscal extends CoreService {

    /**
     * The tickets still open (neither closed nor cancelled), oldest first.
     */
    public List pesquisarTicketFiscalEmAberto(CoreRequestContext request) {
        // Ties on opening date are broken by identifier, so the order stays stable between calls;
        // no attribute of the request is read, and the raw List holds TicketFiscal entities.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from TicketFiscal t where t.status = :aberto order by t.dataAbertura, t.identificador")
                .setParameter("aberto", EnumConstTicketFiscalStatus.ABERTO.value).list();
    }
}
