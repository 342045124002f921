package mentorcore.service.impl.cliente;

import mentorcore.service.CoreService;

public class ServiceCliente extends CoreService {
}
