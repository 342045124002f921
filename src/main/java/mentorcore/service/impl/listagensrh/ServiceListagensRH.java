package mentorcore.service.impl.listagensrh;

import mentorcore.service.CoreService;

public class ServiceListagensRH extends CoreService {
}
