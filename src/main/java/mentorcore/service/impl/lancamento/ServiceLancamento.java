package mentorcore.service.impl.lancamento;

import mentorcore.service.CoreService;

public class ServiceLancamento extends CoreService {
}
