package mentorcore.service.impl.aberturaperiodo;

import mentorcore.service.CoreService;

public class ServiceAberturaPeriodo extends CoreService {
}
