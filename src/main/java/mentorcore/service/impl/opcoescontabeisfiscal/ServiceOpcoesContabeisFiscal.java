package mentorcore.service.impl.opcoescontabeisfiscal;

import mentorcore.service.CoreService;

public class ServiceOpcoesContabeisFiscal extends CoreService {
}
