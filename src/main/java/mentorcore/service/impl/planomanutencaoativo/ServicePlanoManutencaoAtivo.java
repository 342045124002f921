package mentorcore.service.impl.planomanutencaoativo;

import mentorcore.service.CoreService;

public class ServicePlanoManutencaoAtivo extends CoreService {
}
