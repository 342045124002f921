package mentorcore.service.impl.tomadorprestadorrps;

import mentorcore.service.CoreService;

public class ServiceTomadorPrestadorRPS extends CoreService {
}
