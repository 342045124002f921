package mentorcore.service.impl.feriado;

import mentorcore.service.CoreService;

public class ServiceFeriado extends CoreService {
}
