package mentor.service.impl;

import mentor.service.Service;

public class GradeItemPedidoService extends Service {
}
