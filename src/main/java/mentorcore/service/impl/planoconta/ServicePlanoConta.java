package mentorcore.service.impl.planoconta;

import mentorcore.service.CoreService;

public class ServicePlanoConta extends CoreService {
}
