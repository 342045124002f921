package mentorcore.service.impl.ordemservico;

import mentorcore.service.CoreService;

public class ServiceOrdemServico extends CoreService {
}
