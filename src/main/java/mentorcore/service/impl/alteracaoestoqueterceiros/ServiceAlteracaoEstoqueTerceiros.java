package mentorcore.service.impl.alteracaoestoqueterceiros;

import mentorcore.service.CoreService;

public class ServiceAlteracaoEstoqueTerceiros extends CoreService {
}
