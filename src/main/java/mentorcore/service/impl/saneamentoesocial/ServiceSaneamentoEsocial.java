package mentorcore.service.impl.saneamentoesocial;

import mentorcore.service.CoreService;

public class ServiceSaneamentoEsocial extends CoreService {
}
