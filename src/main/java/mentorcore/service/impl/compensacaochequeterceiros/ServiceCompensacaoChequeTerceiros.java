package mentorcore.service.impl.compensacaochequeterceiros;

import mentorcore.service.CoreService;

public class ServiceCompensacaoChequeTerceiros extends CoreService {
}
