package mentorcore.service.impl.saneamentocolaboradoresocial;

import mentorcore.service.CoreService;

public class ServiceSaneamentoColaboradorEsocial extends CoreService {
}
