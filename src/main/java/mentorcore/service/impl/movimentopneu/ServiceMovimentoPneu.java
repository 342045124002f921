package mentorcore.service.impl.movimentopneu;

import mentorcore.service.CoreService;

public class ServiceMovimentoPneu extends CoreService {
}
