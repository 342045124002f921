package mentorcore.service.impl.ordemservicoinspecao;

import mentorcore.service.CoreService;

public class ServiceOrdemServicoInspecao extends CoreService {
}
