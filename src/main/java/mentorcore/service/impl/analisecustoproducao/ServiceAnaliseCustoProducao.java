package mentorcore.service.impl.analisecustoproducao;

import mentorcore.service.CoreService;

public class ServiceAnaliseCustoProducao extends CoreService {
}
