package mentorcore.service.impl.itemordemservico;

import mentorcore.service.CoreService;

public class ServiceItemOrdemServico extends CoreService {
}
