package mentorcore.service.impl.centralcobranca;

import mentorcore.service.CoreService;

public class ServiceCentralCobranca extends CoreService {
}
