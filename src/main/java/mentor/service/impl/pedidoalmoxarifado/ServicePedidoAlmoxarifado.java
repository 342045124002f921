package mentor.service.impl.pedidoalmoxarifado;

import mentor.service.Service;

public class ServicePedidoAlmoxarifado extends Service {
}
