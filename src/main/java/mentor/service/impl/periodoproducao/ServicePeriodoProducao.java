package mentor.service.impl.periodoproducao;

import mentor.service.Service;

public class ServicePeriodoProducao extends Service {
}
