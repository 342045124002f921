package mentorcore.service.impl.dadosfiscaisuf;

import mentorcore.service.CoreService;

public class ServiceDadosFiscaisUF extends CoreService {
}
