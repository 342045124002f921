package mentorcore.service.impl.cipp;

import mentorcore.service.CoreService;

public class ServiceCipp extends CoreService {
}
