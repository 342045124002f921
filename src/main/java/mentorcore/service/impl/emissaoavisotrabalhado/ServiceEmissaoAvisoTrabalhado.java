package mentorcore.service.impl.emissaoavisotrabalhado;

import mentorcore.service.CoreService;

public class ServiceEmissaoAvisoTrabalhado extends CoreService {
}
