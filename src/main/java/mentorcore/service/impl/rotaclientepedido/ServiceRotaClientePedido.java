package mentorcore.service.impl.rotaclientepedido;

import mentorcore.service.CoreService;

public class ServiceRotaClientePedido extends CoreService {
}
