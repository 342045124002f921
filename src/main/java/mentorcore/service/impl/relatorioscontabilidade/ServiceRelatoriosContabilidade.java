package mentorcore.service.impl.relatorioscontabilidade;

import mentorcore.service.CoreService;

public class ServiceRelatoriosContabilidade extends CoreService {
}
