package mentorcore.service.impl.listageminspecaorealizadas;

import mentorcore.service.CoreService;

public class ServiceListagemInspecaoRealizadas extends CoreService {
}
