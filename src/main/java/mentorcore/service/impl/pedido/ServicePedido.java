package mentorcore.service.impl.pedido;

import mentorcore.service.CoreService;

public class ServicePedido extends CoreService {
}
