package mentorcore.service.impl.seguroctecliente;

import mentorcore.service.CoreService;

public class ServiceSeguroCTeCliente extends CoreService {
}
