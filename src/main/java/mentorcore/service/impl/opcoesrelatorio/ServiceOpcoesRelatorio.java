package mentorcore.service.impl.opcoesrelatorio;

import mentorcore.service.CoreService;

public class ServiceOpcoesRelatorio extends CoreService {
}
