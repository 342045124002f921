package mentorcore.service.impl.locacaobens.contratolocacao;

import mentorcore.service.CoreService;

public class ServiceContratoLocacao extends CoreService {
}
