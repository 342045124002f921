package mentorcore.service.impl.atualizacaoctps;

import mentorcore.service.CoreService;

public class ServiceAtualizacaoCTPS extends CoreService {
}
