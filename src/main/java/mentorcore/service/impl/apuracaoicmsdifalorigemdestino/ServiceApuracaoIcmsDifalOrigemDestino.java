package mentorcore.service.impl.apuracaoicmsdifalorigemdestino;

import mentorcore.service.CoreService;

public class ServiceApuracaoIcmsDifalOrigemDestino extends CoreService {
}
