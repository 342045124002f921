package mentorcore.service.impl.esocfechamentofolha;

import mentorcore.service.CoreService;

public class ServiceEsocFechamentoFolha extends CoreService {
}
