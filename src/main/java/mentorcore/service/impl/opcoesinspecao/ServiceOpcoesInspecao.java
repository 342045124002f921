package mentorcore.service.impl.opcoesinspecao;

import mentorcore.service.CoreService;

public class ServiceOpcoesInspecao extends CoreService {
}
