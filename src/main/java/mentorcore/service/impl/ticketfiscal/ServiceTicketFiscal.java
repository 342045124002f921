package mentorcore.service.impl.ticketfiscal;

import mentorcore.service.CoreService;

public class ServiceTicketFiscal extends CoreService {
}
