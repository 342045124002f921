package mentor.service.impl.controleentregapedidocomercio;

import mentor.service.Service;

public class ServiceControleEntregaPedidoComercio extends Service {
}
