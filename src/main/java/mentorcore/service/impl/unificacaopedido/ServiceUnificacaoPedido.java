package mentorcore.service.impl.unificacaopedido;

import mentorcore.service.CoreService;

public class ServiceUnificacaoPedido extends CoreService {
}
