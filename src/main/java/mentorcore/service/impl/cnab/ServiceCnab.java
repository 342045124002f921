package mentorcore.service.impl.cnab;

import mentorcore.service.CoreService;

public class ServiceCnab extends CoreService {
}
