package mentorcore.service.impl.laudotecnico;

import mentorcore.service.CoreService;

public class ServiceLaudoTecnico extends CoreService {
}
