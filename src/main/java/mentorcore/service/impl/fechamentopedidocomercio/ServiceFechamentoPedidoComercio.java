package mentorcore.service.impl.fechamentopedidocomercio;

import mentorcore.service.CoreService;

public class ServiceFechamentoPedidoComercio extends CoreService {
}
