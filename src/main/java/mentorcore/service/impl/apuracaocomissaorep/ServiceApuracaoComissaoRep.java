package mentorcore.service.impl.apuracaocomissaorep;

import mentorcore.service.CoreService;

public class ServiceApuracaoComissaoRep extends CoreService {
}
