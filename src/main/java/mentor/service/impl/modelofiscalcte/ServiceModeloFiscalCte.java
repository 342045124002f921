package mentor.service.impl.modelofiscalcte;

import mentor.service.Service;

public class ServiceModeloFiscalCte extends Service {
}
