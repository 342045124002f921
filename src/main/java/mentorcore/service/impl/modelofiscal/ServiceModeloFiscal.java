package mentorcore.service.impl.modelofiscal;

import mentorcore.service.CoreService;

public class ServiceModeloFiscal extends CoreService {
}
