package mentorcore.service.impl.feriascolaborador;

import mentorcore.service.CoreService;

public class ServiceFeriasColaborador extends CoreService {
}
