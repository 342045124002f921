package mentorcore.service.impl.devolucaopedcomercio;

import mentorcore.service.CoreService;

public class ServiceDevolucaoPedComercio extends CoreService {
}
