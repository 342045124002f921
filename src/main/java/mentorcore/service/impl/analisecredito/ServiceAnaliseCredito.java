package mentorcore.service.impl.analisecredito;

import mentorcore.service.CoreService;

public class ServiceAnaliseCredito extends CoreService {
}
