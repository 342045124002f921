package mentor.service.impl.controleentregaequipamento;

import mentor.service.Service;

public class ServiceControleEntregaEquipamento extends Service {
}
