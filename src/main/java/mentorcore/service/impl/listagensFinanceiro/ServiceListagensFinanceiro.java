package mentorcore.service.impl.listagensFinanceiro;

import mentorcore.service.CoreService;

public class ServiceListagensFinanceiro extends CoreService {
}
