package mentorcore.service.impl.lotefabricacao;

import mentorcore.service.CoreService;

public class ServiceLoteFabricacao extends CoreService {
}
