package mentorcore.service.impl.pedidocomercio;

import mentorcore.service.CoreService;

public class ServicePedidoComercio extends CoreService {
}
