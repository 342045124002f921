package mentorcore.service.impl.necessidadecompra;

import mentorcore.service.CoreService;

public class ServiceNecessidadeCompra extends CoreService {
}
