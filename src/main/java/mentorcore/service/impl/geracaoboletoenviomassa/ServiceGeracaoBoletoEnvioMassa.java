package mentorcore.service.impl.geracaoboletoenviomassa;

import mentorcore.service.CoreService;

public class ServiceGeracaoBoletoEnvioMassa extends CoreService {
}
