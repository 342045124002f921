package mentorcore.service.impl.manutencaorotinasperiodicas;

import mentorcore.service.CoreService;

public class ServiceManutencaoRotinasPeriodicas extends CoreService {
}
