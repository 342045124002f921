package mentorcore.service.impl.integracaocomunicadoproducao;

import mentorcore.service.CoreService;

public class CoreServiceIntegracaoComunicadoProducao extends CoreService {
}
